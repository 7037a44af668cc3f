/*
 * Tests GetFilesService directly. make creates empty files under Robolectric's external storage.
 * scan runs one request synchronously, appends every result code to codes, keeps the last
 * "FilesList" in files, and returns its sorted names. The tests cover each action, the folders a
 * scan skips, extension case, and how the AllImages type picks file kinds and folders.
 */
package com.telreDex.PhotoAlbum.Services;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.telreDex.PhotoAlbum.Fragments.Model.MediaFileListModel;
import com.telreDex.PhotoAlbum.Fragments.Tabs.LockUnlockFiles;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GetFilesServiceTest
{
    /**
     * codes accumulates across all scans within a test, while files is overwritten by each result.
     */
    private final List<Integer> codes = new ArrayList<>();
    private ArrayList<MediaFileListModel> files;

    // makes empty files on the device's storage
    public static void make(String... paths) throws IOException
    {
        for (String path : paths)
        {
            File file = new File(Environment.getExternalStorageDirectory(), path);
            // mkdirs creates any missing parent folders, and createNewFile leaves an existing file
            // unchanged.
            file.getParentFile().mkdirs();
            file.createNewFile();
        }
    }

    // runs the service as the system would and gives the sorted names of the files it sends back
    private List<String> scan(String action, String key, String value)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetFilesService.class);
        intent.putExtra("action", action);
        if (key != null)
            intent.putExtra(key, value);
        intent.putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper()))
        {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData)
            {
                codes.add(resultCode);
                files = resultData.getParcelableArrayList("FilesList");
            }
        });
        // handleIntent runs the service's work on the test thread. Idling the main looper then
        // delivers the receiver callbacks posted to the main handler.
        Robolectric.buildIntentService(GetFilesService.class, intent).create().handleIntent();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        // files must have been set by a result. If the first scan of a test gets none, files is
        // still null and this loop throws.
        for (MediaFileListModel file : files)
            names.add(file.getFileName());
        Collections.sort(names);
        return names;
    }

    @Test
    public void answersEachActionWithLoadingThenTheFiles() throws IOException
    {
        make("DCIM/Camera/a.jpg", "DCIM/b.mp4", "Pictures/c.png");
        // Robolectric has no SD card: its path lookup throws and the scan goes on without it

        assertEquals(Arrays.asList("a.jpg", "b.mp4"), scan("Camera", "albumDirPath", ""));
        // Checked after the first scan only: one request sends LOADING_FILES before the success
        // code. With an empty albumDirPath, Camera returned a.jpg and b.mp4 but not c.png.
        assertEquals(Arrays.asList(GetFilesService.LOADING_FILES, GetFilesService.LOADING_FILES_SUCCESSFULLY), codes);
        // Giving the Pictures path limits the Camera action to that folder, which yields only
        // c.png.
        assertEquals(Arrays.asList("c.png"), scan("Camera", "albumDirPath", new File(Environment.getExternalStorageDirectory(), "Pictures").getPath()));
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "c.png"), scan("Album", null, null));
        assertEquals(Arrays.asList("a.jpg", "b.mp4", "c.png"), scan("AllAlbum", null, null));
    }

    @Test
    public void skipsHiddenAndroidAndIntermediatesFoldersAndIgnoresExtensionCase() throws IOException
    {
        make(".thumbs/a.jpg", "Android/data/b.jpg", "x/Intermediates/c.jpg", "Pictures/D.JPG",
                "Pictures/.e.Png", "Movies/f.Mp4", "Docs/g.txt");

        // .e.Png, D.JPG and f.Mp4 are kept. Files under .thumbs, Android or Intermediates are
        // skipped, g.txt is no media file, extensions match in any case, and a file whose own name
        // starts with a dot is still found.
        assertEquals(Arrays.asList(".e.Png", "D.JPG", "f.Mp4"), scan("AllAlbum", null, null));
    }

    @Test
    public void allImagesTypeChoosesKindAndFolder() throws IOException
    {
        make("Pictures/a.jpg", "Pictures/v.mp4", "Movies/b.mp4");
        // any other type scans only LockUnlockFiles.SDCARD_PATH, for both kinds
        LockUnlockFiles.SDCARD_PATH = new File(Environment.getExternalStorageDirectory(), "Pictures").getPath();

        // photos returns only the image in Pictures, and videos returns both videos across
        // Pictures and Movies. "both" returns every media file in the folder set above and nothing
        // else.
        assertEquals(Arrays.asList("a.jpg"), scan("AllImages", "type", "photos"));
        assertEquals(Arrays.asList("b.mp4", "v.mp4"), scan("AllImages", "type", "videos"));
        assertEquals(Arrays.asList("a.jpg", "v.mp4"), scan("AllImages", "type", "both"));
    }
}

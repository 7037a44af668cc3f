/*
 * Drives MainActivity end to end under Robolectric. Each test launches it from the launcher intent
 * over fixed files on emulated storage, then runs the GetFilesService scans the tabs requested,
 * because Robolectric only records started services. Helpers switch tabs, find pager fragments by
 * FragmentPagerAdapter's tag, and read a list fragment's rows sorted, so assertions don't depend
 * on scan order. Album tests reach the album's current list through AllAlbumMain's child fragment
 * in R.id.frame_ly.
 */
package com.telreDex.PhotoAlbum;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.telreDex.PhotoAlbum.Services.GetFilesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.telreDex.PhotoAlbum.Services.GetFilesServiceTest.make;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    private Intent launch;
    private MainActivity activity;
    private ViewPager pager;

    // starts the app from the manifest's launcher and runs the scans that its tabs start
    @Before
    public void startFromLauncher() throws IOException
    {
        // Two Camera files, one in Pictures, and a text file that no expected list contains.
        make("DCIM/Camera/a.jpg", "DCIM/Camera/b.mp4", "Pictures/c.png", "Docs/d.txt");
        Context context = RuntimeEnvironment.getApplication();
        launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        pager = activity.findViewById(R.id.pager);
        // Runs the Photos tab's scan that setup started, so every test begins with tab 0 already
        // filled.
        runStartedServices();
    }

    // lets pending fragment changes start their scans, then runs those as the system would
    private void runStartedServices()
    {
        // Idling first lets fragment transactions posted to the main looper commit, so their
        // onCreateView calls start services.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service;
        // getNextStartedService removes each intent it returns, so the loop ends once every
        // recorded start has been run through handleIntent.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
            Robolectric.buildIntentService(GetFilesService.class, service).create().handleIntent();
        // Idling again delivers the ResultReceiver callbacks posted to the main handler, which
        // fill the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showTab(int position)
    {
        pager.setCurrentItem(position);
        runStartedServices();
    }

    private Fragment tab(int position)
    {
        // FragmentPagerAdapter tags each page as "android:switcher:" plus the pager id and
        // position, which is how a tab's fragment is found.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
    }

    private Fragment albumChild()
    {
        return tab(1).getChildFragmentManager().findFragmentById(R.id.frame_ly);
    }

    // the sorted rows that a list fragment shows
    private static List<String> rows(Fragment fragment)
    {
        ListView list = (ListView) fragment.getView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            rows.add(list.getAdapter().getItem(i).toString());
        Collections.sort(rows);
        return rows;
    }

    private void openCameraAlbum()
    {
        showTab(1);
        ListView albums = (ListView) albumChild().getView();
        int row = 0;
        // Searches for the row because album order follows scan order. A missing row runs past the
        // end and throws.
        while (!albums.getAdapter().getItem(row).equals("Camera (2)"))
            row++;
        // Fires the list's click listener, which asks AllAlbumMain to show the Camera folder.
        // runStartedServices then runs that folder's scan.
        albums.performItemClick(null, row, row);
        runStartedServices();
    }

    @Test
    public void launcherShowsPhotosAndAlbumTabs()
    {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Photos", pager.getAdapter().getPageTitle(0));
        assertEquals("Album", pager.getAdapter().getPageTitle(1));
    }

    @Test
    public void albumTabListsFoldersWithTheirCounts()
    {
        showTab(1);
        assertEquals(Arrays.asList("Camera (2)", "Pictures (1)"), rows(albumChild()));
    }

    @Test
    public void tappingAnAlbumListsItsFiles()
    {
        openCameraAlbum();
        assertEquals(Arrays.asList("a.jpg", "b.mp4"), rows(albumChild()));
    }

    @Test
    public void photosTabListsEveryPhoto()
    {
        // Only images appear: b.mp4 and d.txt exist but are left out.
        assertEquals(Arrays.asList("a.jpg", "c.png"), rows(tab(0)));
    }

    @Test
    public void showingAlbumTabAgainShowsTheListAndBroadcastsEachChange()
    {
        openCameraAlbum();
        showTab(0);
        showTab(1);
        // After leaving and returning, the tab shows the album list again, not the Camera folder
        // it showed last.
        assertEquals(Arrays.asList("Camera (2)", "Pictures (1)"), rows(albumChild()));

        int broadcasts = 0;
        // Counts only intents with the action tabChnageBroadcast and the extra from "Album", so
        // broadcasts from other senders are not counted.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if (intent.getAction().equals("tabChnageBroadcast") && "Album".equals(intent.getStringExtra("from")))
                broadcasts++;
        // shown, hidden, shown again
        assertEquals(3, broadcasts);
    }
}

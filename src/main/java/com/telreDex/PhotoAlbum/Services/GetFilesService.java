/*
 * Scans storage folders on a background worker for image and video files and returns them to the
 * caller through a ResultReceiver. onHandleIntent sends LOADING_FILES first, then resolves the
 * internal and external storage roots. It uses the "action" extra to choose which roots to scan
 * and which type filter to apply. getAllFile walks each root recursively, isValidFile filters
 * files by extension, and FileDetails turns each accepted file into a MediaFileListModel that is
 * appended to FilesList. Exceptions during the scan are swallowed. The reply is always
 * LOADING_FILES_SUCCESSFULLY, carrying whatever FilesList holds at that point under the key
 * "FilesList".
 */
package com.telreDex.PhotoAlbum.Services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.ResultReceiver;

import com.telreDex.PhotoAlbum.Fragments.Model.AlbumListModel;
import com.telreDex.PhotoAlbum.Fragments.Model.MediaFileListModel;
import com.telreDex.PhotoAlbum.Fragments.Tabs.LockUnlockFiles;
import com.telreDex.PhotoAlbum.Utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class GetFilesService extends IntentService {

    private String action="";
    private ArrayList<MediaFileListModel> FilesList;
    private ArrayList<AlbumListModel> AlbumsList;
    private CountDownTimer countDown;
    private String InternalStoragePath="",ExternalStoragePath="";
    public static final int LOADING_FILES=10;
    public static final int LOADING_FILES_SUCCESSFULLY=11;
    private Utils utils;
    private boolean emptyAlbum;
    public GetFilesService() {
        super("GetFilesService");
    }

    public GetFilesService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        // The caller must put its ResultReceiver under the extra "receiver"; both the progress
        // signal and the final list go through it.
        ResultReceiver rec = intent.getParcelableExtra("receiver");

        rec.send(LOADING_FILES, Bundle.EMPTY);
        utils=new Utils(GetFilesService.this);

        try{
            action = intent.getStringExtra("action");

            // A failure resolving either storage path is ignored, and the paths keep whatever
            // values they held before.
            try{
               InternalStoragePath=utils.StoragePath("InternalStorage");
               ExternalStoragePath=utils.StoragePath("ExternalStorage");
           }
            catch (Exception e)
            {}
            // These action checks are not chained with else, but because the action strings
            // differ, a given action matches at most one block.
            if(action.equalsIgnoreCase("AllImages"))
            {
                emptyAlbum=false;
                FilesList = new ArrayList<>();
                FilesList.clear();
                String albumDirPath=intent.getStringExtra("type");
                // "photos" and "videos" scan both storage roots with the matching filter. Any
                // other type scans LockUnlockFiles.SDCARD_PATH with "both", which isValidFile
                // treats as images plus videos.
                if(albumDirPath.equals("photos"))
                {
                    LoadCAMERAAudioVideo(InternalStoragePath,albumDirPath);
                    LoadCAMERAAudioVideo(ExternalStoragePath, albumDirPath);
                }
                else if(albumDirPath.equals("videos"))
                {
                    LoadCAMERAAudioVideo(InternalStoragePath,albumDirPath);
                    LoadCAMERAAudioVideo(ExternalStoragePath,albumDirPath);
                }
                else
                {
                    LoadCAMERAAudioVideo(LockUnlockFiles.SDCARD_PATH, "both");
                }
            }
            if(action.equalsIgnoreCase("Camera"))
            {
                FilesList = new ArrayList<>();
                FilesList.clear();
                String albumDirPath=intent.getStringExtra("albumDirPath");
                // An empty album path scans the DCIM folder under both roots. A non-empty one is
                // scanned directly. Either way the path is also passed as the type, so unless it
                // equals "photos" or "videos", isValidFile accepts both kinds.
                if(albumDirPath.equals(""))
                {
                    LoadCAMERAAudioVideo(InternalStoragePath+"/DCIM",albumDirPath);
                    LoadCAMERAAudioVideo(ExternalStoragePath+"/DCIM",albumDirPath);
                }
                else
                {
                    LoadCAMERAAudioVideo(albumDirPath,albumDirPath);
                }
            }
            if(action.equalsIgnoreCase("Album"))
            {
                // "Album" and "AllAlbum" run the same scan of both roots with both kinds accepted;
                // they differ only in emptyAlbum.
                emptyAlbum=true;
                FilesList = new ArrayList<>();
                FilesList.clear();
                AlbumsList = new ArrayList<>();
                AlbumsList.clear();
                LoadCAMERAAudioVideo(InternalStoragePath,"");
                LoadCAMERAAudioVideo(ExternalStoragePath,"");
            }
            if(action.equalsIgnoreCase("AllAlbum"))
            {
                emptyAlbum=false;
                FilesList = new ArrayList<>();
                FilesList.clear();
                AlbumsList = new ArrayList<>();
                AlbumsList.clear();
                LoadCAMERAAudioVideo(InternalStoragePath,"");
                LoadCAMERAAudioVideo(ExternalStoragePath,"");
            }

        }
        catch (Exception e) {

        }

        //return filesList
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("FilesList",FilesList);
        rec.send(LOADING_FILES_SUCCESSFULLY,bundle);
    }

    private void LoadCAMERAAudioVideo(String albumDirPath ,String type) {
        getAllFile(new File(albumDirPath),type);
    }
    // walks the directory tree, skipping hidden, "Android" and "intermediates" folders
    public void getAllFile(File dir,String type)
    {
        // listFiles returns null for a path that is not a directory or cannot be read; that case
        // is treated like an empty folder and adds nothing.
        File[] lstFile = dir.listFiles();
        if(lstFile!=null && lstFile.length>0)
        {
            for (int i = 0; i < lstFile.length; i++)
            {
                if (lstFile[i].isDirectory())
                {
                    // Hidden folders (names starting with '.') and folders named Android or
                    // intermediates, matched in any letter case, are not searched.
                    if(lstFile[i].getName().charAt(0)=='.' || lstFile[i].getName().equalsIgnoreCase("Android") || lstFile[i].getName().equalsIgnoreCase("intermediates"))
                        continue;
                    else
                        getAllFile(lstFile[i],type);

                }
                else
                {
                    // Files are appended in the order listFiles returns them, folder by folder,
                    // with no sorting here.
                    if(isValidFile(lstFile[i],type))
                    {
                        FilesList.add(FileDetails(lstFile[i]));
                    }
                }
            }
        }
    }

    private boolean isValidFile(File f,String type)
    {
        boolean result=false;
        String str = f.getName(),sub_ext;
        // The extension is the text after the last dot, so "IMG.01.JPG" gives "JPG", which matches
        // case-insensitively. A name with no dot yields the whole name.
        sub_ext= str.substring(str.lastIndexOf(".") + 1);
        if (type.equalsIgnoreCase("photos")) {
            if (sub_ext.equalsIgnoreCase("png") || sub_ext.equalsIgnoreCase("jpg") || sub_ext.equalsIgnoreCase("jpeg") || sub_ext.equalsIgnoreCase("gif") || sub_ext.equalsIgnoreCase("tiff"))
                result = true;
            else
                result = false;
        }
        else if (type.equalsIgnoreCase("Videos"))
        {
            if (sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi"))
                result = true;
            else
                result = false;
        }
        else
        {
            // Every type other than photos or videos, including "both", an empty string or a
            // folder path, accepts the union of the image and video extensions.
            if (sub_ext.equalsIgnoreCase("png") || sub_ext.equalsIgnoreCase("jpg") || sub_ext.equalsIgnoreCase("jpeg") || sub_ext.equalsIgnoreCase("gif") || sub_ext.equalsIgnoreCase("tiff") || sub_ext.equalsIgnoreCase("m4v") || sub_ext.equalsIgnoreCase("wmv") || sub_ext.equalsIgnoreCase("3gp") || sub_ext.equalsIgnoreCase("mp4") || sub_ext.equalsIgnoreCase("mkv") || sub_ext.equalsIgnoreCase("flv") || sub_ext.equalsIgnoreCase("avi"))
                result = true;
            else
                result = false;
        }
        return result;
    }

    private MediaFileListModel FolderDetails(File f)
    {
        MediaFileListModel files = new MediaFileListModel();
        /** filename */
        files.setFileName(f.getName());
        /** filePath */
        files.setFilePath(f.getAbsolutePath());
        // Unlike FileDetails, the parent fields here hold the folder's own name and path.
        files.setParentDirectory(f.getName());
        files.setParentDirectoryPath(f.getPath());

        try {
            // Sizes use integer division: 3,500,000 bytes becomes 3417 KB, then 3 MB, while 500
            // bytes shows as 0 KB.
            long FileSize = f.length();
            FileSize = FileSize / 1024;
            if(FileSize >= 1024){
                FileSize = FileSize / 1024;

                files.setFileSize(FileSize + " MB");
            }else{
                files.setFileSize(FileSize + " KB");
            }

            Date d = new Date(f.lastModified());
            files.setFileCreatedTime(d.toString());
            files.setFileCreatedTimeDate(d);
        }catch (Exception e){
            files.setFileSize("unknown");
        }
        String str = f.toString();
        String sub_ext="";
        sub_ext= str.substring(str.lastIndexOf(".") + 1);
        files.setFileType(sub_ext);


        return files;
    }

    private MediaFileListModel FileDetails(File f)
    {
        MediaFileListModel files = new MediaFileListModel();

        /** filename */
        files.setFileName(f.getName());

        /** filePath */
        files.setFilePath(f.getAbsolutePath());

        /** parentDirectory */
        File file1 = new File(f.getParent());
        // For /storage/DCIM/Camera/a.jpg this gives "Camera", and the path below gives
        // /storage/DCIM/Camera.
        files.setParentDirectory(file1.getName());

        files.setParentDirectoryPath(file1.getPath());

        try {
            long FileSize = f.length();
            // The exact byte count is stored before it is truncated into the KB or MB label.
            files.setFileSizeLong(FileSize);
            FileSize = FileSize / 1024;
            if(FileSize >= 1024){
                FileSize = FileSize / 1024;

                files.setFileSize(FileSize + " MB");
            }else{
                files.setFileSize(FileSize + " KB");
            }

            Date d = new Date(f.lastModified());
            files.setFileCreatedTime(d.toString());
            files.setFileCreatedTimeDate(d);
        }catch (Exception e){
            // If this fails, the created time fields are left unset and only the size reads
            // "unknown".
            files.setFileSize("unknown");
        }
        String str = f.toString();
        String sub_ext="";
        // The type is taken from the full path string after its last dot, the same rule
        // isValidFile uses on the name.
        sub_ext= str.substring(str.lastIndexOf(".") + 1);
        files.setFileType(sub_ext);


        return files;
    }
}

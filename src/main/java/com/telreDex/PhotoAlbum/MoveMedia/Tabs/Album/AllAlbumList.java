/*
 * Starts GetFilesService with action "AllAlbum" when its view is created, and receives the result
 * on the main thread through a ResultReceiver. On success, the files are grouped by parent folder
 * path into AlbumListModel rows shown as "name (count)". AlbumsList keeps those models in the same
 * order as the rows, so a tap at a position maps to that folder's path, which is sent to the
 * FragmentChange listener.
 */
package com.telreDex.PhotoAlbum.MoveMedia.Tabs.Album;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telreDex.PhotoAlbum.Fragments.Model.AlbumListModel;
import com.telreDex.PhotoAlbum.Fragments.Model.MediaFileListModel;
import com.telreDex.PhotoAlbum.Interfaces.FragmentChange;
import com.telreDex.PhotoAlbum.R;
import com.telreDex.PhotoAlbum.Services.GetFilesService;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Lists one row per folder that holds photos or videos; tapping a row asks the host to open it.
 */
public class AllAlbumList extends Fragment
{
    private FragmentChange fragmentChangeListener;
    private ArrayList<AlbumListModel> AlbumsList = new ArrayList<>();
    private ListView albumsView;

    public static AllAlbumList newInstance(FragmentChange fragmentChangeListener)
    {
        AllAlbumList fragment = new AllAlbumList();
        fragment.fragmentChangeListener = fragmentChangeListener;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        albumsView = (ListView) inflater.inflate(R.layout.fragment_files_list, container, false);
        albumsView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id)
            {
                // position indexes AlbumsList, which showAlbums fills in the same order as the
                // adapter rows. Before the first result both are empty, so no row can be tapped.
                fragmentChangeListener.OnFragmentChange(AllAlbumMain.INNERALBUM_FRAGMENT, AllAlbumMain.INNER_FRAGMENTTAG, AlbumsList.get(position).getFolderPath());
            }
        });

        Intent intent = new Intent(getActivity(), GetFilesService.class);
        intent.putExtra("action", "AllAlbum");
        // A Handler on the main looper makes onReceiveResult run on the UI thread, where the
        // ListView may be touched.
        intent.putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper()))
        {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData)
            {
                // Other codes, such as the LOADING_FILES that the service test sees first, are
                // ignored here.
                if (resultCode == GetFilesService.LOADING_FILES_SUCCESSFULLY)
                    showAlbums(resultData.<MediaFileListModel>getParcelableArrayList("FilesList"));
            }
        });
        getActivity().startService(intent);
        return albumsView;
    }

    // groups the files by their parent folder's path, one album each
    private void showAlbums(ArrayList<MediaFileListModel> FilesList)
    {
        // A LinkedHashMap keeps folders in the order their first file arrived, so rows follow the
        // service's order without any sorting. For example, a.jpg and b.mp4 in DCIM/Camera plus
        // c.png in Pictures give two keys, holding lists of 2 and 1.
        LinkedHashMap<String, ArrayList<MediaFileListModel>> folders = new LinkedHashMap<>();
        for (MediaFileListModel file : FilesList)
        {
            if (!folders.containsKey(file.getParentDirectoryPath()))
                folders.put(file.getParentDirectoryPath(), new ArrayList<MediaFileListModel>());
            folders.get(file.getParentDirectoryPath()).add(file);
        }
        // Cleared before refilling, so a repeated result leaves no stale models behind the new
        // rows.
        AlbumsList.clear();
        ArrayList<String> rows = new ArrayList<>();
        for (ArrayList<MediaFileListModel> files : folders.values())
        {
            // Every grouped list holds at least one file, so files.get(0) supplies the folder's
            // name and path. The example above yields "Camera (2)" and "Pictures (1)".
            AlbumListModel album = new AlbumListModel(files.get(0).getParentDirectory(), files.get(0).getParentDirectoryPath(), files.size());
            AlbumsList.add(album);
            rows.add(album.getFolderName() + " (" + album.getFilesCount() + ")");
        }
        albumsView.setAdapter(new ArrayAdapter<>(albumsView.getContext(), android.R.layout.simple_list_item_1, rows));
    }
}

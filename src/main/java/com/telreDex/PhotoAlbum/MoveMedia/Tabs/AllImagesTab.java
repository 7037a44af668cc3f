/*
 * Starts GetFilesService when its view is created, then lists the returned file names in the order
 * they arrive. The "from" argument chooses the request. "Album" sends action "Camera" with the
 * folder in albumDirPath; anything else sends "AllImages" with path as the type. The result comes
 * back through a ResultReceiver on the main looper, and only the success code fills the list.
 */
package com.telreDex.PhotoAlbum.MoveMedia.Tabs;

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
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telreDex.PhotoAlbum.Fragments.Model.MediaFileListModel;
import com.telreDex.PhotoAlbum.Interfaces.FragmentChange;
import com.telreDex.PhotoAlbum.R;
import com.telreDex.PhotoAlbum.Services.GetFilesService;

import java.util.ArrayList;

/**
 * Lists photos and videos by file name: every photo for the Photos tab, or one folder's files when
 * opened from the Album tab.
 */
public class AllImagesTab extends Fragment
{
    private ListView filesView;

    // path is the type to scan ("photos") or, from "Album", the folder to list
    public static AllImagesTab newInstance(String path, FragmentChange fragmentChangeListener, String from)
    {
        AllImagesTab fragment = new AllImagesTab();
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("from", from);
        // Arguments survive the system recreating the fragment, so onCreateView can still read
        // path and from afterwards.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        filesView = (ListView) inflater.inflate(R.layout.fragment_files_list, container, false);

        Intent intent = new Intent(getActivity(), GetFilesService.class);
        String path = getArguments().getString("path");
        // from must not be null because equals is called on it. MainActivity passes "AllImages",
        // so the Photos tab takes the else branch with type "photos".
        if (getArguments().getString("from").equals("Album"))
        {
            intent.putExtra("action", "Camera");
            intent.putExtra("albumDirPath", path);
        }
        else
        {
            intent.putExtra("action", "AllImages");
            intent.putExtra("type", path);
        }
        intent.putExtra("receiver", new ResultReceiver(new Handler(Looper.getMainLooper()))
        {
            @Override
            protected void onReceiveResult(int resultCode, Bundle resultData)
            {
                if (resultCode == GetFilesService.LOADING_FILES_SUCCESSFULLY)
                    showFiles(resultData.<MediaFileListModel>getParcelableArrayList("FilesList"));
            }
        });
        getActivity().startService(intent);
        return filesView;
    }

    /**
     * Replaces the adapter with one row per file name, kept in the service's order. An empty list
     * shows no rows.
     */
    private void showFiles(ArrayList<MediaFileListModel> FilesList)
    {
        ArrayList<String> names = new ArrayList<>();
        for (MediaFileListModel file : FilesList)
            names.add(file.getFileName());
        filesView.setAdapter(new ArrayAdapter<>(filesView.getContext(), android.R.layout.simple_list_item_1, names));
    }
}

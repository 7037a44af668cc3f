/*
 * Shows one child fragment at a time in frame_ly: either the album list or, for one opened album,
 * an images tab for that album's path. Each child gets this fragment as its FragmentChange
 * listener and calls OnFragmentChange to switch the view. That call goes through loadFragments,
 * and getFragments builds the child and records which kind is showing in navCurrentIndex. When the
 * tab becomes visible while an album is open, it falls back to the album list. Once the activity
 * is known, each visibility change also broadcasts "tabChnageBroadcast" with "from" set to
 * "Album".
 */
package com.telreDex.PhotoAlbum.MoveMedia.Tabs.Album;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.telreDex.PhotoAlbum.Advertize.InnerPurchase;
import com.telreDex.PhotoAlbum.Interfaces.FragmentChange;
import com.telreDex.PhotoAlbum.MainActivityHelper;
import com.telreDex.PhotoAlbum.MoveMedia.Tabs.AllImagesTab;
import com.telreDex.PhotoAlbum.R;
import com.telreDex.PhotoAlbum.Utils.Utils;

public class AllAlbumMain extends Fragment implements FragmentChange
{
    public static final String ALBUM_FRAGMENTTAG="album_fragment";
    public static final String INNER_FRAGMENTTAG="inneralbum_fragment";
    public static final int ALBUMFRAGMENT=0;
    public static final int INNERALBUM_FRAGMENT=1;

    private FragmentActivity mContext; // context of mainactivity
    private FragmentChange fragmentChangeListener;
    private int navCurrentIndex = ALBUMFRAGMENT; // index of the child fragment that is currently shown
    private AllAlbumMain context; // for local usage
    private Utils utils;
    private InnerPurchase innerPurchase;
    private MainActivityHelper mainActivityHelper;
    public Dialog create_album;
    private MenuItem menu_removeads;

    public static AllAlbumMain newInstance() {
        AllAlbumMain fragment = new AllAlbumMain();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser)
        {
            // Coming back to this tab while an album's images are showing always resets the view
            // to the album list.
            if(navCurrentIndex == INNERALBUM_FRAGMENT)
                loadFragments(ALBUMFRAGMENT,ALBUM_FRAGMENTTAG,"");
        }
        // mContext is only set in onCreateView, so visibility hints that arrive before the view
        // exists send no broadcast.
        if(mContext !=null)
        {
            Intent tabChnageBroadcast=new Intent("tabChnageBroadcast");
            tabChnageBroadcast.putExtra("from","Album");
            mContext.sendBroadcast(tabChnageBroadcast);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view=inflater.inflate(R.layout.fragment_album_main,container,false);
        context=this;
        // This must be set before loadFragments below, because getFragments passes it to each new
        // child as its change listener.
        fragmentChangeListener = this;
        mContext=getActivity();
        mainActivityHelper =new MainActivityHelper(mContext);
        utils=new Utils(mContext);
        loadFragments(ALBUMFRAGMENT,ALBUM_FRAGMENTTAG,"");
        innerPurchase =new InnerPurchase(mContext);
        setHasOptionsMenu(true);
        return view;
    }

    // replaces the child fragment shown in frame_ly
    public void loadFragments(int navIndex,String TAG,String Path)
    {
        // selecting appropriate main fragment
        Fragment fragment = getFragments(navIndex, Path);

        // shwoing selected fragment on page
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_ly, fragment, TAG);
        // Allowing state loss lets the swap run even after the activity has saved its state, for
        // example when it is triggered from setUserVisibleHint; such a change may be lost on
        // restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    // it creates the new fragment from index
    private Fragment getFragments(int navItemIndex,String path) {
        Fragment fragment;
        // Any index other than ALBUMFRAGMENT, not just INNERALBUM_FRAGMENT, opens the images tab,
        // and only that branch uses path.
        switch (navItemIndex) {
            case ALBUMFRAGMENT: // album files Fragment
                navCurrentIndex = ALBUMFRAGMENT;
                fragment = AllAlbumList.newInstance(fragmentChangeListener);
                break;
            default: // gallery Frament
                navCurrentIndex=INNERALBUM_FRAGMENT;
                fragment = AllImagesTab.newInstance(path,fragmentChangeListener,"Album");
                break;
        }

        return fragment;
    }

    /**
     * Child fragments call this with the target index, tag and album path to switch the frame's
     * content.
     */
    @Override
    public void OnFragmentChange(int Index, String Tag, String Path)
    {
        loadFragments(Index,Tag,Path);
    }
}

/*
 * Keeps the FragmentActivity passed to its constructor in a private field and offers no methods.
 */
package com.telreDex.PhotoAlbum;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in: AllAlbumMain only constructs it, so it holds the activity it is given and nothing more.
 */
public class MainActivityHelper
{
    private FragmentActivity mContext;

    public MainActivityHelper(FragmentActivity mContext)
    {
        this.mContext = mContext;
    }
}

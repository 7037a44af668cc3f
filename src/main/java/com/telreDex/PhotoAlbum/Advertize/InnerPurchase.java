/*
 * Keeps the Context passed to its constructor in a private field and exposes no other behaviour.
 */
package com.telreDex.PhotoAlbum.Advertize;

import android.content.Context;

/**
 * Stand-in for the in-app purchase (billing) helper: AllAlbumMain only constructs it, so it holds
 * the context it is given and nothing more. No billing is done.
 */
public class InnerPurchase
{
    private Context mContext;

    public InnerPurchase(Context mContext)
    {
        this.mContext = mContext;
    }
}

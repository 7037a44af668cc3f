/*
 * Resolves a storage root path by name. The Context is used only to ask for the app's files folder
 * on each external volume.
 */
package com.telreDex.PhotoAlbum.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Utils
{
    private Context mContext;

    public Utils(Context mContext)
    {
        this.mContext = mContext;
    }

    // "InternalStorage" gives the root of the primary shared storage, "ExternalStorage" the root of
    // the removable SD card, and throws where there is none.
    public String StoragePath(String StorageType)
    {
        // Any other string, not just "ExternalStorage", takes the removable-card branch, and a
        // null StorageType throws here.
        if (StorageType.equals("InternalStorage"))
            return Environment.getExternalStorageDirectory().getAbsolutePath();
        // after the primary storage's entry, each app folder lies on a removable card:
        // <card root>/Android/data/<package>/files
        File[] dirs = mContext.getExternalFilesDirs(null);
        // A short array and a null second entry both mean no second volume is available.
        if (dirs.length < 2 || dirs[1] == null)
            throw new IllegalStateException("no SD card");
        String path = dirs[1].getAbsolutePath();
        // Cutting at the first "/Android/data/" keeps the card root, so
        // "/storage/card/Android/data/pkg/files" gives "/storage/card".
        return path.substring(0, path.indexOf("/Android/data/"));
    }
}

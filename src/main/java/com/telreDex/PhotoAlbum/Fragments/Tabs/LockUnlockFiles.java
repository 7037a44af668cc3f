/*
 * A public, non-final static path, evaluated once at class load, which other code may overwrite at
 * run time.
 */
package com.telreDex.PhotoAlbum.Fragments.Tabs;

import android.os.Environment;

public class LockUnlockFiles
{
    // root of the primary external storage
    public static String SDCARD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
}

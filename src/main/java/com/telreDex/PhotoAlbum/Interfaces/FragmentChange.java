/*
 * AllAlbumList calls this with a fragment index, a tag and an album folder path.
 */
package com.telreDex.PhotoAlbum.Interfaces;

/**
 * Lets a child fragment ask its host to show another fragment in its place.
 */
public interface FragmentChange
{
    void OnFragmentChange(int Index, String Tag, String Path);
}

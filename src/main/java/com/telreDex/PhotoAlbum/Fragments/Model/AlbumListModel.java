/*
 * Holds one album row: the folder's display name, its full path and how many files were grouped
 * into it. The constructor sets these once, and afterwards they can only be read.
 */
package com.telreDex.PhotoAlbum.Fragments.Model;

/**
 * One album: a folder that holds photos or videos.
 */
public class AlbumListModel
{
    private String folderName, folderPath;
    private int filesCount;

    public AlbumListModel(String folderName, String folderPath, int filesCount)
    {
        this.folderName = folderName;
        this.folderPath = folderPath;
        this.filesCount = filesCount;
    }

    public String getFolderName()
    {
        return folderName;
    }

    public String getFolderPath()
    {
        return folderPath;
    }

    public int getFilesCount()
    {
        return filesCount;
    }
}

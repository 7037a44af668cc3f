/*
 * Carries one scanned media file's name, path, parent folder, size and time values between
 * GetFilesService and the list fragments. It implements Parcelable so a whole list can travel in a
 * ResultReceiver Bundle under "FilesList". writeToParcel flattens the fields, and the Parcel
 * constructor, reached through CREATOR, reads them back. Instances are built empty and filled
 * through the setters.
 */
package com.telreDex.PhotoAlbum.Fragments.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One photo or video found by GetFilesService.
 */
public class MediaFileListModel implements Parcelable
{
    /**
     * Nothing here keeps fileSize in step with fileSizeLong, or fileCreatedTime with
     * fileCreatedTimeDate, because each one is set on its own.
     */
    private String fileName, filePath, parentDirectory, parentDirectoryPath, fileSize, fileCreatedTime, fileType;
    private long fileSizeLong;
    private Date fileCreatedTimeDate;

    public MediaFileListModel()
    {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. A Parcel has no field names,
     * so adding or reordering a field in only one of the two methods shifts every later value.
     */
    protected MediaFileListModel(Parcel in)
    {
        fileName = in.readString();
        filePath = in.readString();
        parentDirectory = in.readString();
        parentDirectoryPath = in.readString();
        fileSize = in.readString();
        fileCreatedTime = in.readString();
        fileType = in.readString();
        fileSizeLong = in.readLong();
        // The Date travels through Java serialization, so a null date written by writeSerializable
        // comes back as null.
        fileCreatedTimeDate = (Date) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(fileName);
        dest.writeString(filePath);
        dest.writeString(parentDirectory);
        dest.writeString(parentDirectoryPath);
        dest.writeString(fileSize);
        dest.writeString(fileCreatedTime);
        dest.writeString(fileType);
        dest.writeLong(fileSizeLong);
        dest.writeSerializable(fileCreatedTimeDate);
    }

    @Override
    public int describeContents()
    {
        // Zero declares that none of the flattened fields holds a file descriptor.
        return 0;
    }

    /**
     * Android finds this public static field by name to rebuild instances, for example when
     * getParcelableArrayList unpacks "FilesList". newArray sizes the arrays used for such lists.
     */
    public static final Creator<MediaFileListModel> CREATOR = new Creator<MediaFileListModel>()
    {
        @Override
        public MediaFileListModel createFromParcel(Parcel in)
        {
            return new MediaFileListModel(in);
        }

        @Override
        public MediaFileListModel[] newArray(int size)
        {
            return new MediaFileListModel[size];
        }
    };

    public String getFileName()
    {
        return fileName;
    }

    public void setFileName(String fileName)
    {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath)
    {
        this.filePath = filePath;
    }

    public String getParentDirectory()
    {
        return parentDirectory;
    }

    public void setParentDirectory(String parentDirectory)
    {
        this.parentDirectory = parentDirectory;
    }

    public String getParentDirectoryPath()
    {
        return parentDirectoryPath;
    }

    public void setParentDirectoryPath(String parentDirectoryPath)
    {
        this.parentDirectoryPath = parentDirectoryPath;
    }

    public void setFileSize(String fileSize)
    {
        this.fileSize = fileSize;
    }

    public void setFileSizeLong(long fileSizeLong)
    {
        this.fileSizeLong = fileSizeLong;
    }

    public void setFileCreatedTime(String fileCreatedTime)
    {
        this.fileCreatedTime = fileCreatedTime;
    }

    public void setFileCreatedTimeDate(Date fileCreatedTimeDate)
    {
        this.fileCreatedTimeDate = fileCreatedTimeDate;
    }

    public void setFileType(String fileType)
    {
        this.fileType = fileType;
    }
}

/*
 * Groups the media files of one gallery folder with its id, name, cover path, date, type and
 * selection flag, and carries them across processes as a Parcelable. Files enter through
 * addMediaFile or setMediaFiles, both of which drop entries whose path FileChecker rejects, while
 * setMediaFilesList stores a list as given. Equality and hashing depend on type: photo folders
 * compare id and name, and video folders compare name only.
 */
package com.ks.frame.camera.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import infra.util.file.path.check.FileChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 媒体文件夹
 * <p>
 * 系统图库中，媒体文件一般都放在不同的文件夹中
 */
public class MediaFileDirectory implements Parcelable {

    /**
     * Takes part in equality only for photo folders, where an empty id makes the folder equal to
     * nothing but itself.
     */
    public String id;

    /**
     * 封面路径
     */
    public String coverPath = "";

    /**
     * 文件夹名称
     */
    public String name = "";

    /**
     * 媒体文件列表
     */
    public List<MediaFile> mediaFiles = new ArrayList<>();


    /**
     * Expected to be MediaFile.photo or MediaFile.video.
     */
    public int type = -1;


    /**
     * 创建时间
     */
    public long dateAdded;

    /**
     * 是否被选中
     */
    public boolean selected;

    public MediaFileDirectory() {

    }

    /**
     * A path that FileChecker rejects is skipped without error, so the list may end up shorter
     * than the number of calls.
     */
    public void addMediaFile(int type, String path, String name, long dateAdded, int imageWidth, long imageHeight) {
        if (!FileChecker.isValidFile(path))
            return;
        mediaFiles.add(new MediaFile(type, path, name, dateAdded, imageWidth, imageHeight));
    }

    @Override
    public boolean equals(Object target) {
        if(this == target){
            return true;
        }

        if (!(target instanceof MediaFileDirectory)) {
            return false;
        }

        MediaFileDirectory directory = (MediaFileDirectory) target;
        // The branch is chosen by the other folder's type. A type of -1, or any value besides
        // photo and video, makes the result false for every instance except this one.
        if (directory.type == MediaFile.photo) {
            if (TextUtils.isEmpty(this.id) || TextUtils.isEmpty(directory.id)) {
                return false;
            }

            if (!TextUtils.equals(this.id, directory.id)) {
                return false;
            }

            return TextUtils.equals(this.name, directory.name);
        } else if (directory.type == MediaFile.video) {
            return TextUtils.equals(this.name, directory.name);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // An empty id or a video directory (equal by name alone) hashes by name alone, and an empty
        // name then gives 0. Example: photo id "a", name "b" gives 97 * 31 + 98 = 3105.
        if (TextUtils.isEmpty(id) || type == MediaFile.video) {
            return TextUtils.isEmpty(name) ? 0 : name.hashCode();
        }

        int hash = id.hashCode();
        if (!TextUtils.isEmpty(name)) {
            hash = hash * 31 + name.hashCode();
        }
        return hash;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public long getDateAdded() {
        return dateAdded;
    }

    public String getId() {
        return id;
    }

    /**
     * Builds a new list on each call, in the same order as mediaFiles.
     */
    public List<String> getMediaFilePaths() {
        List<String> imagePaths = new ArrayList<>(mediaFiles.size());
        for (MediaFile mediaFile : mediaFiles) {
            imagePaths.add(mediaFile.getPath());
        }
        return imagePaths;
    }

    public List<MediaFile> getMediaFilesList() {
        // Returns the live list, so changes made through it change this folder.
        return this.mediaFiles;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setDateAdded(long dateAdded) {
        this.dateAdded = dateAdded;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Filters the given list in place and then keeps that same list, so the caller's list also
     * loses its null and invalid entries. A null argument leaves the current files unchanged.
     */
    public void setMediaFiles(List<MediaFile> mediaFiles) {
        if (mediaFiles == null)
            return;


        int len = mediaFiles.size();
        int index = 0;
        // Runs once per original element, while index advances only past kept items, because
        // remove shifts the rest down. Example: for [a, null, b], a is kept and index becomes 1;
        // the null at 1 is removed so b moves to 1; then b is checked at 1 and kept.
        for (int i = 0; i < len; i++) {
            MediaFile mediaFile = mediaFiles.get(index);
            if (mediaFile == null || !FileChecker.isValidFile(mediaFile.getPath())) {
                mediaFiles.remove(index);
                continue;
            }
            index++;
        }

        this.mediaFiles = mediaFiles;
    }

    public void setMediaFilesList(List<MediaFile> mediaFiles) {
        // Stores the list as given, without the path check that setMediaFiles applies.
        this.mediaFiles = mediaFiles;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        // Write order must match the read order in the Parcel constructor: id, cover, name, date,
        // selected as a byte, type, then the file list.
        parcel.writeString(this.id);
        parcel.writeString(this.coverPath);
        parcel.writeString(this.name);
        parcel.writeLong(this.dateAdded);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeInt(this.type);
        parcel.writeList(this.mediaFiles);
    }

    public static final Creator<MediaFileDirectory> CREATOR = new Creator<MediaFileDirectory>() {
        @Override
        public MediaFileDirectory createFromParcel(Parcel parcel) {
            return new MediaFileDirectory(parcel);
        }

        @Override
        public MediaFileDirectory[] newArray(int paramAnonymousInt) {
            return new MediaFileDirectory[paramAnonymousInt];
        }
    };

    public MediaFileDirectory(Parcel parcel) {
        this.id = parcel.readString();
        this.coverPath = parcel.readString();
        this.name = parcel.readString();
        this.dateAdded = parcel.readLong();
        this.selected = parcel.readByte() != 0;
        this.type = parcel.readInt();
        // A new list is filled by readList using MediaFile's class loader, replacing the default
        // empty list.
        this.mediaFiles = new java.util.ArrayList();
        parcel.readList(this.mediaFiles, MediaFile.class.getClassLoader());
    }

}

/*
 * Holds an album's id and title. It is not Parcelable itself. Track calls its readFromParcel and
 * writeToParcel to place the two strings inside the track's parcel in the same order, with Track
 * writing the presence flag that precedes them.
 */
package com.ks.component.audioplayer.data.protocol;

import android.os.Parcel;

/**
 * The album a Track belongs to.
 */
public class SubordinatedAlbum extends KsDataSupport {
    private String albumId;
    private String albumTitle;

    public String getAlbumId() {
        return this.albumId;
    }

    public void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public String getAlbumTitle() {
        return this.albumTitle;
    }

    public void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public void readFromParcel(Parcel source) {
        this.albumId = source.readString();
        this.albumTitle = source.readString();
    }

    public void writeToParcel(Parcel dest) {
        dest.writeString(this.albumId);
        dest.writeString(this.albumTitle);
    }
}

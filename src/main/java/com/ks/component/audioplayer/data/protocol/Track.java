/*
 * Describes one playable audio item: title, intro, duration, three cover URLs and an optional
 * album, on top of PlayableModel's id and type. writeToParcel writes the base fields first, then
 * its own fields in a fixed order. After them comes an int flag, followed by the album's two
 * strings only when an album is present. readFromParcel reads in the same order, so adding a field
 * means changing both methods the same way. trackTags and authorKey are public and are not
 * parceled, so they come back null after a round trip.
 */
package com.ks.component.audioplayer.data.protocol;

import android.os.Parcel;

/**
 * One story/audio in the player list: title, intro, duration (seconds), covers and its album.
 */
public class Track extends PlayableModel {
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            // Reading through this CREATOR gives back a Track, not a bare PlayableModel.
            Track track = new Track();
            track.readFromParcel(source);
            return track;
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
    private String trackTitle;
    private String trackIntro;
    private int duration;
    private String coverUrlSmall;
    private String coverUrlMiddle;
    private String coverUrlLarge;
    private SubordinatedAlbum album;
    public String trackTags, authorKey; // retry mark and download auth key, read and written by KsPlayerService

    public String getTrackTitle() {
        return this.trackTitle;
    }

    public void setTrackTitle(String trackTitle) {
        this.trackTitle = trackTitle;
    }

    public String getTrackIntro() {
        return this.trackIntro;
    }

    public void setTrackIntro(String trackIntro) {
        this.trackIntro = trackIntro;
    }

    public int getDuration() {
        return this.duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getCoverUrlSmall() {
        return this.coverUrlSmall;
    }

    public void setCoverUrlSmall(String coverUrlSmall) {
        this.coverUrlSmall = coverUrlSmall;
    }

    public String getCoverUrlMiddle() {
        return this.coverUrlMiddle;
    }

    public void setCoverUrlMiddle(String coverUrlMiddle) {
        this.coverUrlMiddle = coverUrlMiddle;
    }

    public String getCoverUrlLarge() {
        return this.coverUrlLarge;
    }

    public void setCoverUrlLarge(String coverUrlLarge) {
        this.coverUrlLarge = coverUrlLarge;
    }

    public SubordinatedAlbum getAlbum() {
        return this.album;
    }

    public void setAlbum(SubordinatedAlbum album) {
        this.album = album;
    }

    /**
     * Read order must match writeToParcel: the PlayableModel fields, then title, intro, duration,
     * covers, and the album behind a presence flag.
     */
    @Override
    public void readFromParcel(Parcel source) {
        // The base fields come first because writeToParcel writes them first. Reading them later
        // would shift every following value.
        super.readFromParcel(source);
        this.trackTitle = source.readString();
        this.trackIntro = source.readString();
        this.duration = source.readInt();
        this.coverUrlSmall = source.readString();
        this.coverUrlMiddle = source.readString();
        this.coverUrlLarge = source.readString();
        // Any non-zero flag means the album's two strings follow. For example, flag 1 is followed
        // by albumId and albumTitle, while flag 0 is followed by nothing.
        if (source.readInt() != 0) {
            this.album = new SubordinatedAlbum();
            this.album.readFromParcel(source);
        } else {
            // An absent album leaves album null rather than keeping an earlier value.
            this.album = null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.trackTitle);
        dest.writeString(this.trackIntro);
        dest.writeInt(this.duration);
        dest.writeString(this.coverUrlSmall);
        dest.writeString(this.coverUrlMiddle);
        dest.writeString(this.coverUrlLarge);
        // The flag is what lets the reader tell a missing album from one whose id and title are
        // both null.
        if (this.album != null) {
            dest.writeInt(1);
            this.album.writeToParcel(dest);
        } else {
            dest.writeInt(0);
        }
    }
}

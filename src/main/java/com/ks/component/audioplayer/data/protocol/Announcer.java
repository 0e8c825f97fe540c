/*
 * Describes an announcer with id, nickname, avatar URL and kind, so it can be read from JSON by
 * Gson and passed between Android components as a Parcelable. Gson maps the keys id, nick_name and
 * avatar_url through the annotations, and kind by its field name. Parceling is symmetric:
 * writeToParcel and readFromParcel must keep the same field order and types, or the fields are
 * read back into the wrong places.
 */
package com.ks.component.audioplayer.data.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Announcer extends KsDataSupport implements Parcelable {
    /**
     * Builds an empty Announcer and fills it from the parcel, so the class needs its no-argument
     * constructor.
     */
    public static final Creator<Announcer> CREATOR = new Creator<Announcer>() {
        @Override
        public Announcer createFromParcel(Parcel source) {
            Announcer announcer = new Announcer();
            announcer.readFromParcel(source);
            return announcer;
        }

        @Override
        public Announcer[] newArray(int size) {
            return new Announcer[size];
        }
    };
    @SerializedName("id")
    private long announcerId;
    private String kind;
    @SerializedName("nick_name")
    private String nickname;
    @SerializedName("avatar_url")
    private String avatarUrl;

    public long getAnnouncerId() {
        return this.announcerId;
    }

    public String getAvatarUrl() {
        return this.avatarUrl;
    }

    public String getKind() {
        return this.kind;
    }

    public String getNickname() {
        return this.nickname;
    }

    /**
     * Reads the long id, then nickname, avatar URL and kind as strings, matching the order
     * writeToParcel uses; a field added to one method must be added to the other at the same
     * position.
     */
    public void readFromParcel(Parcel source) {
        this.announcerId = source.readLong();
        this.nickname = source.readString();
        this.avatarUrl = source.readString();
        this.kind = source.readString();
    }

    public void setAnnouncerId(long announcerId) {
        this.announcerId = announcerId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String toString() {
        return "Announcer{announcerId=" + this.announcerId + ", nickname=\'" + this.nickname + "\', avatarUrl=\'" + this.avatarUrl + "\', kind=\'" + this.kind + "\'}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (id, nickname, avatarUrl, kind) defines the parcel layout that
     * readFromParcel relies on, and flags does not affect the output.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.announcerId);
        dest.writeString(this.nickname);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.kind);
    }
}

/*
 * Base class for items the player can play. It holds a data id and a type and parcels them as two
 * strings. Track extends readFromParcel and writeToParcel and calls these versions first, so these
 * two strings lead a Track's parcel.
 */
package com.ks.component.audioplayer.data.protocol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Anything the player list can play, known by its data id.
 */
public class PlayableModel extends KsDataSupport implements Parcelable {
    public static final Creator<PlayableModel> CREATOR = new Creator<PlayableModel>() {
        @Override
        public PlayableModel createFromParcel(Parcel source) {
            // This CREATOR always builds a plain PlayableModel. A subclass needs its own CREATOR,
            // as Track has, to come back as its own type.
            PlayableModel model = new PlayableModel();
            model.readFromParcel(source);
            return model;
        }

        @Override
        public PlayableModel[] newArray(int size) {
            return new PlayableModel[size];
        }
    };
    private String dataId;
    private String type;

    public String getDataId() {
        return this.dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Read order must match writeToParcel: dataId, type.
     */
    public void readFromParcel(Parcel source) {
        // Both strings may be null; the parcel keeps a null and gives it back as null.
        this.dataId = source.readString();
        this.type = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataId);
        dest.writeString(this.type);
    }
}

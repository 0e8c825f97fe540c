/*
 * Carries a player error kind, a detail code and a message, and can be written to a Parcel and
 * rebuilt from one. The three fields are public and mutable. getMessage returns mMessage instead
 * of the message stored by Exception, so changing mMessage changes what getMessage reports. A
 * parcel carries only these three fields; the stack trace and any cause are not written.
 */
package com.ks.component.audioplayer.data.exception;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A play error handed between the player service and its clients: what (error kind), extra (detail
 * code) and a message.
 */
public class KsPlayerException extends Exception implements Parcelable {
    public static final Creator<KsPlayerException> CREATOR = new Creator<KsPlayerException>() {
        @Override
        public KsPlayerException createFromParcel(Parcel source) {
            // The exception is created with zero codes and no message, then all three fields are
            // overwritten from the parcel.
            KsPlayerException exception = new KsPlayerException(0, 0);
            exception.readFromParcel(source);
            return exception;
        }

        @Override
        public KsPlayerException[] newArray(int size) {
            return new KsPlayerException[size];
        }
    };
    public int mWhat;
    public int mExtra;
    public String mMessage;

    public KsPlayerException(int what, int extra) {
        this(what, extra, null);
    }

    public KsPlayerException(int what, int extra, String message) {
        super(message);
        this.mWhat = what;
        this.mExtra = extra;
        this.mMessage = message;
    }

    public KsPlayerException(String message) {
        // In this message-only form, what and extra are both 0.
        this(0, 0, message);
    }

    @Override
    public String getMessage() {
        return this.mMessage;
    }

    /**
     * Read order must match writeToParcel: what, extra, message.
     */
    public void readFromParcel(Parcel source) {
        this.mWhat = source.readInt();
        this.mExtra = source.readInt();
        this.mMessage = source.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mWhat);
        dest.writeInt(this.mExtra);
        dest.writeString(this.mMessage);
    }
}

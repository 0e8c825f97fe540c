/*
 * Carries an error event's type, the player State and an integer code through a Parcel. Rebuilding
 * goes through the Parcel constructor, which calls readFromParcel.
 */
package com.ks.component.videoplayer.event

import android.os.Parcel
import android.os.Parcelable

import com.ks.component.videoplayer.player.State

class RemoteErrorEvent() : Parcelable {
    var mEventType:Int = 0
    var mState: State? = null
    var code = 0
    /**
     * Not written by writeToParcel, so an event rebuilt from a Parcel always has this null.
     */
    var any:Any? = null

    /**
     * Must mirror writeToParcel's order: an int, then the state, then the code.
     */
    fun readFromParcel(parcel: Parcel) {
        mEventType = parcel.readInt()
        mState = parcel.readParcelable(State::class.java.classLoader)
        code = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mEventType)
        parcel.writeParcelable(mState, flags)
        parcel.writeInt(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel):this(){
        readFromParcel(parcel)
    }

    companion object CREATOR : Parcelable.Creator<RemoteErrorEvent> {
        override fun createFromParcel(parcel: Parcel): RemoteErrorEvent {
            return RemoteErrorEvent(parcel)
        }

        override fun newArray(size: Int): Array<RemoteErrorEvent?> {
            return arrayOfNulls(size)
        }
    }
}

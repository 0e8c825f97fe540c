/*
 * Carries a buffering event's type and the player State through a Parcel, so the event can be
 * written out and rebuilt on the other side. The Parcel constructor and CREATOR both rebuild
 * through readFromParcel.
 */
package com.ks.component.videoplayer.event

import android.os.Parcel
import android.os.Parcelable

import com.ks.component.videoplayer.player.State

class RemoteBufferEvent() : Parcelable {
    var mEventType:Int = 0
    var mState: State? = null

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side
     * misaligns every later value. A null state written by writeParcelable comes back as null.
     */
    fun readFromParcel(parcel: Parcel) {
        mEventType = parcel.readInt()
        mState = parcel.readParcelable(State::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mEventType)
        parcel.writeParcelable(mState, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RemoteBufferEvent> {
        override fun createFromParcel(parcel: Parcel): RemoteBufferEvent {
            return RemoteBufferEvent(parcel)
        }

        override fun newArray(size: Int): Array<RemoteBufferEvent?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel):this(){
        readFromParcel(parcel)
    }
}

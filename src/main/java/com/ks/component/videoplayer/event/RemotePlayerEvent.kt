/*
 * Carries a player event through a Parcel: its type and state, the current source and source list,
 * video size and rotation, position, duration, buffer percent and mode. writeToParcel and
 * readFromParcel form a fixed-order pair; the CREATOR and the Parcel constructor both rebuild
 * through readFromParcel.
 */
package com.ks.component.videoplayer.event

import android.os.Parcel
import android.os.Parcelable

import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.player.State

class RemotePlayerEvent() : Parcelable {
    var mEventType:Int = 0
    var mState: State? = null
    var mDataSource: DataSource? = null
    var mVideoWidth = 0
    var mVideoHeight = 0
    var mVideoSarNum = 0
    var mVideoSarDen = 0
    var curr = 0L
    var duration = 0L
    var bufferPercent = 0
    var mVideoRotation=0
    var playerMode = 0
    var mDataSourceList : List<DataSource>? = null

    /**
     * Reads in writeToParcel's exact sequence: an int, two parcelables, four ints, two longs,
     * three ints, then the typed list. Adding a field means inserting its read and write at the
     * same position in both methods, or every later value is read from the wrong bytes.
     */
    fun readFromParcel(parcel: Parcel) {
        mEventType = parcel.readInt()
        mState = parcel.readParcelable(State::class.java.classLoader)
        mDataSource = parcel.readParcelable(DataSource::class.java.classLoader)
        mVideoWidth = parcel.readInt()
        mVideoHeight = parcel.readInt()
        mVideoSarNum = parcel.readInt()
        mVideoSarDen = parcel.readInt()
        // curr and duration are Longs, so they need readLong here and writeLong below. An Int read
        // here would misread every later field.
        curr = parcel.readLong()
        duration = parcel.readLong()
        bufferPercent = parcel.readInt()
        mVideoRotation= parcel.readInt()
        playerMode = parcel.readInt()
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null. So a null list stays null, and an empty list stays empty.
        mDataSourceList = parcel.createTypedArrayList(DataSource.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mEventType)
        parcel.writeParcelable(mState, flags)
        parcel.writeParcelable(mDataSource, flags)
        parcel.writeInt(mVideoWidth)
        parcel.writeInt(mVideoHeight)
        parcel.writeInt(mVideoSarNum)
        parcel.writeInt(mVideoSarDen)
        parcel.writeLong(curr)
        parcel.writeLong(duration)
        parcel.writeInt(bufferPercent)
        parcel.writeInt(mVideoRotation)
        parcel.writeInt(playerMode)
        parcel.writeTypedList(mDataSourceList)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    companion object CREATOR : Parcelable.Creator<RemotePlayerEvent> {
        override fun createFromParcel(parcel: Parcel): RemotePlayerEvent {
            return RemotePlayerEvent(parcel)
        }

        override fun newArray(size: Int): Array<RemotePlayerEvent?> {
            return arrayOfNulls(size)
        }
    }
}

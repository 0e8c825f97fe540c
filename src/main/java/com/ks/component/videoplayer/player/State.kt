/*
 * Holds a snapshot of the player: buffered percentage, duration, current position, a state code, a
 * buffering flag, the current source and the source list, and passes it along as a Parcelable.
 * writeToParcel and both readers, the Parcel constructor and readFromParcel, share one field order
 * and must be changed together. The sources are serialized through DataSource's own parceling, so
 * a change to DataSource's field order also changes what State writes and reads.
 */
package com.ks.component.videoplayer.player

import android.os.Parcel
import android.os.Parcelable
import com.ks.component.videoplayer.entity.DataSource
import kotlin.jvm.JvmField

/**
 * 功能：播放器状态
 */
open class State : Parcelable {
    open var mBufferedPercent: Int = 0
    open var mDuration: Long = 0
    open var mCurrentPosition: Long = 0

    //播放器状态，主要是指播放器的内核状态
    open var mStateType: Int = 0
    open var mIsBuffering = false
    open var mDataSource: DataSource? = null
    open var mDataSourceList: List<DataSource>? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mBufferedPercent)
        parcel.writeLong(mDuration)
        parcel.writeLong(mCurrentPosition)
        parcel.writeInt(mStateType)
        parcel.writeByte((if (mIsBuffering) 1 else 0).toByte())
        // The source is written with its class name and its own writeToParcel, and it may be null.
        parcel.writeParcelable(mDataSource, flags)
        // writeTypedList marks a null list so that createTypedArrayList returns null on read,
        // which keeps null apart from empty.
        parcel.writeTypedList(mDataSourceList)
    }

    fun readFromParcel(parcel: Parcel) {
        mBufferedPercent = parcel.readInt()
        mDuration = parcel.readLong()
        mCurrentPosition = parcel.readLong()
        mStateType = parcel.readInt()
        mIsBuffering = parcel.readByte().toInt() != 0
        mDataSource = parcel.readParcelable(DataSource::class.java.classLoader)
        mDataSourceList = parcel.createTypedArrayList(DataSource.CREATOR)
    }

    constructor(parcel: Parcel) : this() {
        mBufferedPercent = parcel.readInt()
        mDuration = parcel.readLong()
        mCurrentPosition = parcel.readLong()
        mStateType = parcel.readInt()
        mIsBuffering = parcel.readByte().toInt() != 0
        mDataSource = parcel.readParcelable(DataSource::class.java.classLoader)
        mDataSourceList = parcel.createTypedArrayList(DataSource.CREATOR)
    }

    companion object {
        /**
         * Codes for mStateType: ERROR and END are negative, and the rest run from IDLE at 0 to
         * PLAYBACK_COMPLETE at 6.
         */
        const val STATE_ERROR = -1
        const val STATE_IDLE = 0
        const val STATE_INITIALIZED = 1
        const val STATE_PREPARED = 2
        const val STATE_STARTED = 3
        const val STATE_PAUSED = 4
        const val STATE_STOPPED = 5
        const val STATE_PLAYBACK_COMPLETE = 6
        const val STATE_END = -2

        @JvmField
        val CREATOR: Parcelable.Creator<State> = object : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }
    }
}

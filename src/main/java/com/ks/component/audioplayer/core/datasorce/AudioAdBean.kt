/*
 * Holds one audio ad (id, name, URL, start time) and moves it across Parcels. The start time uses
 * AD_POS_START and AD_POS_END to mark head and end ads, which DataSource looks up.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcel
import android.os.Parcelable

/**
 * This start time marks an ad played before the audio, and getHeadAd matches on it.
 */
const val AD_POS_START = 0

/**
 * This start time marks an ad played after the audio, and getEndAd matches on it.
 */
const val AD_POS_END = -1

class AudioAdBean(var adId: String? = null,
                  var adName: String? = null,
                  var adUrl: String? = null,
                  var adStartTime: Int? = null
                  ):Parcelable{
    /**
     * Reads the fields in writeToParcel order; a null parcel yields a bean whose fields are all
     * null.
     */
    constructor(parcel: android.os.Parcel?) : this(
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readString(),
        parcel?.readInt()
    ) {
    }


    override fun writeToParcel(dest: android.os.Parcel?, flags: Int) {
        dest?.writeString(adId)
        dest?.writeString(adName)
        dest?.writeString(adUrl)
        // A null start time is written as -2 and reads back as -2, not null, so it matches neither
        // AD_POS_START nor AD_POS_END.
        dest?.writeInt(adStartTime?:-2)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudioAdBean> = object : Parcelable.Creator<AudioAdBean> {
            // 通过反射调用 Parcel 构造方法
            override fun createFromParcel(source: android.os.Parcel?): AudioAdBean {
                return AudioAdBean::class.java.getDeclaredConstructor(Parcel::class.java).newInstance(source)
            }

            override fun newArray(size: Int): Array<AudioAdBean?> {
                return arrayOfNulls(size)
            }
        }
    }

}

/*
 * Describes an audio source reached by URL, with an optional resource id and a start position that
 * can be set later. The player reads its key, type and start point through the DataSource methods,
 * and toMap flattens the same values. Only resId, url and progress survive a trip through a
 * Parcel.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

class UrlDataSource(val resId: String?, val url: String) : DataSource {
    var progress: Long? = null

    constructor(resId: String?, url: String, progress: Long?) : this(resId, url) {
        this.progress = progress
    }

    var param: Map<String, String>? = null
        set(value) {
            field = value
        }

    constructor(resId: String?, url: String, param: Map<String, String>?) : this(resId, url) {
        this.param = param
    }

    override fun checkCanPlay(): Boolean {
        return !TextUtils.isEmpty(url)
    }

    override fun getKey(): String {
        // Uses resId when present, else the url, so sources with no id and the same url share a
        // key.
        return resId ?: url
    }

    override fun startProgress(): Long {
        return progress ?: 0
    }

    override fun setStartProgress(startProgress: Long) {
        this.progress = startProgress
    }

    override fun sourceType(): Byte {
        return 1
    }

    override var audioAdList: List<AudioAdBean>? = null

    override fun toMap(): Map<String, Any> {
        return mapOf(
            "s_t" to 1.toByte(),
            "s_id" to getKey(),
            "u" to url,
            "progress" to startProgress()
        )
    }

    /**
     * Reads the fields in the order writeToParcel wrote them; a null parcel gives an empty url,
     * which checkCanPlay rejects.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString(),
        parcel?.readString() ?: ""
    ) {
        progress = parcel?.readLong()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resId)
        parcel.writeString(url)
        // A null progress is written as 0, so it reads back as 0 rather than null.
        parcel.writeLong(progress ?: 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UrlDataSource> {
        override fun createFromParcel(parcel: Parcel?): UrlDataSource {
            return UrlDataSource(parcel)
        }

        override fun newArray(size: Int): Array<UrlDataSource?> {
            return arrayOfNulls(size)
        }
    }
}

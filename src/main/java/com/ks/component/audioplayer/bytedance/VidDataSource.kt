/*
 * Describes a playable item by a resource id, a vid and its auth token, plus an optional start
 * progress, download flag and ad list. It passes through a Parcel: writeToParcel and the Parcel
 * constructor handle the fields in the same order, and CREATOR rebuilds instances. toMap flattens
 * the item to short keys. The secondary constructors set progress and hasDownload after the
 * primary one runs.
 */
package com.ks.component.audioplayer.bytedance

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.ks.component.audioplayer.core.datasorce.AudioAdBean
import com.ks.component.audioplayer.core.datasorce.DataSource

class VidDataSource(
    val resId: String,
    val vid: String,
    val authorToken: String//鉴权
) : DataSource {
    /**
     * 当前播放位置
     */
    var progress: Long? = null

    /**
     * 下载标识
     */
    var hasDownload: Boolean = false

    /**
     * 广告列表
     */
    override var audioAdList: List<AudioAdBean>? = null

    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    ) {
        // The order must match writeToParcel: three strings, then the ad list, the download byte
        // and the nullable progress. Missing strings become empty.
        audioAdList = parcel.readArrayList(AudioAdBean::class.java.classLoader) as MutableList<AudioAdBean>?
        hasDownload = parcel.readByte() != 0.toByte()
        progress = parcel.readValue(Long::class.java.classLoader) as Long?
    }

    constructor(
        resId: String,
        vid: String,
        authorToken: String,
        progress: Long
    ) : this(resId, vid, authorToken) {
        this.progress = progress
    }

    /**
     * This delegates through the progress constructor, so progress is 0 here rather than null.
     */
    constructor(
        resId: String,
        vid: String,
        authorToken: String,
        hasDownload: Boolean
    ) : this(resId, vid, authorToken, 0) {
        this.hasDownload = hasDownload
    }

    constructor(
        resId: String,
        vid: String,
        authorToken: String,
        progress: Long,
        hasDownload: Boolean
    ) : this(resId, vid, authorToken) {
        this.progress = progress
        this.hasDownload = hasDownload
    }

    /**
     * Only the vid is checked, so an empty auth token still counts as playable.
     */
    override fun checkCanPlay(): Boolean {
        return !TextUtils.isEmpty(vid)
    }

    /**
     * The resource id, not the vid, serves as the key.
     */
    override fun getKey(): String = resId

    override fun sourceType(): Byte = 2

    override fun setStartProgress(startProgress: Long) {
        this.progress = startProgress
    }

    /**
     * A null progress, as left by the three-argument constructor, reads as 0.
     */
    override fun startProgress(): Long {
        return progress ?: 0L
    }

    /**
     * sourceType gives 2 for this type. progress goes through startProgress, so a null progress
     * appears as 0.
     */
    override fun toMap() = mapOf(
        "s_t" to sourceType(),
        "s_id" to resId,
        "v" to vid,
        "v_t" to authorToken,
        "v_d" to hasDownload,
        "progress" to startProgress()
    )

    override fun toString(): String {
        return "resId = $resId ,vid=$vid"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resId)
        parcel.writeString(vid)
        parcel.writeString(authorToken)
        parcel.writeList(audioAdList)
        parcel.writeByte(if (hasDownload) 1 else 0)
        parcel.writeValue(progress)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VidDataSource> = object : Parcelable.Creator<VidDataSource> {
            // Builds the instance by calling the Parcel constructor, which it finds by reflection.
            override fun createFromParcel(source: Parcel?): VidDataSource =
                VidDataSource::class.java.getDeclaredConstructor(Parcel::class.java).newInstance(source)

            override fun newArray(size: Int): Array<VidDataSource?> = arrayOfNulls(size)
        }
    }
}

/*
 * Describes a local audio file by path, with an optional resource id, an authorKey carried in the
 * map as f_t, and a start progress. checkCanPlay looks at the file on disk. getKey and toMap
 * prefer resId and fall back to the path. The Parcel form writes resId, path, authorKey and
 * progress in that order.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * 本地文件
 */
class FileDataSource(val resId: String?,
                     val filePath: String,
                     val authorKey: String?
): DataSource{
    /**
     * A missing path reads back as an empty string, which checkCanPlay then rejects.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readString(),
        parcel?.readString() ?: "",
        parcel?.readString()
    ) {
        // Progress is read last; because writeToParcel stores null as 0, an unset progress comes
        // back as 0 rather than null.
        progress = parcel?.readLong()
    }

    constructor(resId: String?, filePath: String, authorKey: String?, process: Long?) : this(resId, filePath, authorKey) {
        this.progress = process
    }

    override var audioAdList: List<AudioAdBean>? = null

    var progress: Long? = null
    override fun checkCanPlay(): Boolean {

        val file = File(filePath)
        // A directory or a missing path is not playable; only an existing regular file passes.
        return file.exists() && file.isFile
    }

    override fun sourceType(): Byte {
        return 3
    }

    override fun toMap(): Map<String, Any> {
        return mapOf(
            "s_t" to 3.toByte(),
            "s_id" to (resId ?: filePath),
            "f_p" to filePath,
            "f_t" to (authorKey ?: ""),
            "progress" to startProgress()
        )
    }

    override fun setStartProgress(startProgress: Long) {
        this.progress = startProgress
    }

    override fun startProgress(): Long {
        return progress?:0
    }

    override fun getKey(): String {
        // Falls back to filePath, so two sources without a resId share a key only when their paths
        // are the same.
        return resId?:filePath
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resId)
        parcel.writeString(filePath)
        parcel.writeString(authorKey)
        parcel.writeLong(progress?:0)
    }


    companion object CREATOR : Parcelable.Creator<FileDataSource> {
        override fun createFromParcel(parcel: Parcel?): FileDataSource {
            return FileDataSource(parcel)
        }

        override fun newArray(size: Int): Array<FileDataSource?> {
            return arrayOfNulls(size)
        }
    }
}

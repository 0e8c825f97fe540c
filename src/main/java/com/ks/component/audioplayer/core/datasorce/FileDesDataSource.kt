/*
 * Wraps an open file descriptor with an offset and length, plus an optional resource id and file
 * name used for the key. It always claims to be playable, uses type 4 and has an empty map form.
 * The Parcel form writes a flag before the descriptor so that a null descriptor can be skipped,
 * and the reading constructor follows the same order.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcel
import android.os.Parcelable
import android.system.Os
import java.io.FileDescriptor

/**
 * 文件描述符
 */
class FileDesDataSource(var resId: String?,
                        val fd: FileDescriptor?,
                        var offset: Long,
                        var length: Long,
                        var file:String?
): DataSource {
    override var audioAdList: List<AudioAdBean>? = null

    /**
     * Reads resId, a descriptor flag and the descriptor if it is set, offset, length, file, then
     * progress, matching writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
            // A dup of its own: the read wrapper closes its descriptor here, not when it is collected.
            if (parcel.readInt() != 0) parcel.readFileDescriptor()?.use { Os.dup(it.fileDescriptor) } else null,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()
    ) {
        // Read with readValue to match writeValue, so an unset progress stays null after a round
        // trip.
        progress = parcel.readValue(Long::class.java.classLoader) as? Long
    }

    override fun checkCanPlay(): Boolean {
        // Returns true without looking at fd, so a null descriptor is still reported as playable.
        return true
    }

    override fun sourceType(): Byte {
        return 4
    }

    override fun toMap(): Map<String, Any> {
        // The map is empty, with no s_t or s_id entries, unlike the other sources.
        return mapOf()
    }

    var progress: Long? = null
    override fun startProgress(): Long {
        return progress?:0
    }

    override fun setStartProgress(startProgress: Long) {
        this.progress = startProgress
    }

    override fun getKey(): String {
        // The key falls back from resId to file, and then to an empty string when both are null.
        return resId?:file?:""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(resId)
        // The 0/1 flag must come before the descriptor, because the reading constructor checks it
        // before calling readFileDescriptor.
        parcel.writeInt(if (fd != null) 1 else 0)
        fd?.apply {
            parcel.writeFileDescriptor(fd)
        }
        parcel.writeLong(offset)
        parcel.writeLong(length)
        parcel.writeString(file)
        parcel.writeValue(progress)
    }

    companion object CREATOR : Parcelable.Creator<FileDesDataSource> {
        override fun createFromParcel(parcel: Parcel): FileDesDataSource {
            return FileDesDataSource(parcel)
        }

        override fun newArray(size: Int): Array<FileDesDataSource?> {
            return arrayOfNulls(size)
        }
    }

}

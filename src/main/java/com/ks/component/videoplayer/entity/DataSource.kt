/*
 * Describes one playable source, which can be located by URL, Uri, asset path or raw resource id,
 * along with display text, thumbnails, start position, A-B play start and end positions and extra
 * data, and carries it between components as a Parcelable. writeToParcel flattens a fixed subset
 * of fields in a fixed order. Both the Parcel constructor and readFromParcel read them back in
 * that same order, so all three must change together. The companion object builds asset and
 * raw-resource Uris, opens asset file descriptors and exposes CREATOR, which State uses to rebuild
 * sources.
 */
package com.ks.component.videoplayer.entity

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import java.io.IOException
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

/**
 * 功能：多来源播放support
 */
open class DataSource : Parcelable {
    var tag: String? = null
    var sid: String? = null
    var url: String? = null
    var title: String? = null
    var subtitle: String? = null
    var id: Long = 0
    var uri: Uri? = null
    var assetsPath: String? = null
    var rawId = -1
    var startPos: Long = 0
    var isLive = false
    var isAbPlayModeSource = false
    var mABPlayStartPos: Long = -1
    var mABPlayEndPos: Long = -1
    /**
     * objExtra is not written to the parcel, so it is null on any copy rebuilt from one.
     */
    var objExtra: HashMap<String, Any>? = null

    /**
     * 存放播放封面地址[STRING]
     *
     * 缩略图较大的url
     */
    var thumbBig: String? = null

    /**
     * 存放播放封面地址[STRING]
     *
     * 缩略图中等的url
     */
    var thumbMid: String? = null

    /**
     * 存放播放封面地址 [STRING]
     *
     * 缩略图较小的url
     */
    var thumbSmal: String? = null
    var hasLock = false
    var stringExtra: HashMap<String, String>? = null
    /**
     * Like objExtra, videoId, vid, authorToken, playToken and downloadedAndNoNet are left out of
     * writeToParcel, so a parcelled copy carries null or false for them.
     */
    var videoId: String? = null
    var vid: String? = null
    var authorToken: String? = null
    var playToken: String? = null
    var downloadedAndNoNet = false

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes fields in a fixed order with no tags, and both readers depend on that exact order;
     * adding, removing or reordering a write here without the same change in both readers shifts
     * every later value into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(sid)
        parcel.writeString(url)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeLong(id)
        // The Uri is written with its class name, which is why the readers use readParcelable with
        // a class loader.
        parcel.writeParcelable(uri, flags)
        parcel.writeString(assetsPath)
        parcel.writeInt(rawId)
        parcel.writeLong(startPos)
        // Booleans travel as a single byte, 1 or 0, and the readers treat any nonzero byte as
        // true.
        parcel.writeByte((if (isLive) 1 else 0).toByte())
        parcel.writeByte((if (isAbPlayModeSource) 1 else 0).toByte())
        parcel.writeLong(mABPlayStartPos)
        parcel.writeLong(mABPlayEndPos)
        parcel.writeString(thumbBig)
        parcel.writeString(thumbMid)
        parcel.writeString(thumbSmal)
        parcel.writeByte((if (hasLock) 1 else 0).toByte())
        // A null map is accepted here and comes back as null from readHashMap, not as an empty
        // map.
        parcel.writeMap(stringExtra)
    }

    /**
     * Refills an existing instance in writeToParcel order; fields that are not parcelled keep
     * whatever values this instance already held.
     */
    fun readFromParcel(parcel: Parcel) {
        tag = parcel.readString()
        sid = parcel.readString()
        url = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        id = parcel.readLong()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        assetsPath = parcel.readString()
        rawId = parcel.readInt()
        startPos = parcel.readLong()
        isLive = parcel.readByte().toInt() != 0
        isAbPlayModeSource = parcel.readByte().toInt() != 0
        mABPlayStartPos = parcel.readLong()
        mABPlayEndPos = parcel.readLong()
        thumbBig = parcel.readString()
        thumbMid = parcel.readString()
        thumbSmal = parcel.readString()
        hasLock = parcel.readByte().toInt() != 0
        // The cast is unchecked, so the entries are not verified to be String to String.
        stringExtra = parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>?
    }

    /**
     * Used by CREATOR: it starts from the default field values and then reads in writeToParcel
     * order.
     */
    constructor(parcel: Parcel) : this() {
        tag = parcel.readString()
        sid = parcel.readString()
        url = parcel.readString()
        title = parcel.readString()
        subtitle = parcel.readString()
        id = parcel.readLong()
        uri = parcel.readParcelable(Uri::class.java.classLoader)
        assetsPath = parcel.readString()
        rawId = parcel.readInt()
        startPos = parcel.readLong()
        isLive = parcel.readByte().toInt() != 0
        isAbPlayModeSource = parcel.readByte().toInt() != 0
        mABPlayStartPos = parcel.readLong()
        mABPlayEndPos = parcel.readLong()
        thumbBig = parcel.readString()
        thumbMid = parcel.readString()
        thumbSmal = parcel.readString()
        hasLock = parcel.readByte().toInt() != 0
        stringExtra = parcel.readHashMap(HashMap::class.java.classLoader) as HashMap<String, String>?
    }

    companion object {
        @JvmStatic
        fun buildAssetsUri(assetsPath: String): Uri? {
            return Uri.parse("file:///android_asset/$assetsPath")
        }

        @JvmStatic
        fun buildRawPath(packageName: String, id: Int): Uri? {
            return Uri.parse("android.resource://$packageName/$id")
        }

        @JvmStatic
        fun getAssetsFileDescriptor(context: Context, assetsPath: String?): AssetFileDescriptor? {
            var fd: AssetFileDescriptor? = null
            try {
                if (!TextUtils.isEmpty(assetsPath)) fd = context.assets.openFd(assetsPath!!)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return fd
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DataSource> = object : Parcelable.Creator<DataSource> {
            override fun createFromParcel(parcel: Parcel): DataSource {
                return DataSource(parcel)
            }

            override fun newArray(size: Int): Array<DataSource?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/*
 * Holds the media picker's settings as one Parcelable value, so a whole config can travel in an
 * Intent or Bundle between screens. A config comes either from the primary constructor, where
 * every field has a default, or from Builder, whose build() hands itself to the secondary
 * constructor.
 */
package com.ks.ks_media_picker.ui.config

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the media picker lists and how it compresses what is picked. queryMode 2000-2005 (see
 * MediaQueryTask); sizes in bytes (query limits) or KB (compress sizes), durations in ms but
 * videoMaxDuration, which is in seconds.
 */
@Parcelize
class MediaConfig(
    @JvmField var maxSelectCount: Int = 9,
    @JvmField var maxSelectVideoCount: Int = 9,
    @JvmField var spanCount: Int = 4,
    @JvmField var compressMinSize: Int = 0,
    @JvmField var compressMaxSize: Int = 0,
    @JvmField var videoMinDuration: Long = 0,
    @JvmField var videoMaxDuration: Int = 0,
    @JvmField var isCompress: Boolean = false,
    @JvmField var mUseage: Int = 0,
    @JvmField var compressPath: String? = null,
    @JvmField var compressPhotoSize: Int = 0,
    @JvmField var compressQuality: Int = 0,
    @JvmField var compressWidth: Int = 0,
    @JvmField var compressHeight: Int = 0,
    @JvmField var folderPath: String? = null,
    @JvmField var queryMode: Int = 2002,
    @JvmField var queryPicLimitSize: Long = 0,
    @JvmField var queryVideoLimitSize: Long = 0,
    @JvmField var queryVideoLimitDuration: Long = 0
) : Parcelable {

    /**
     * Copies only the seven Builder fields. The other twelve, such as the compress options and the
     * query limits, keep their primary-constructor defaults; for example, queryMode stays 2002.
     */
    constructor(builder: Builder) : this(
        builder.maxSelectCount, builder.maxVideoSelectCount, builder.spanCount,
        builder.compressMinSize, builder.compressMaxSize, builder.videoMinDuration, builder.videoMaxDuration
    )

    /**
     * Its starting values match the constructor defaults, so build() with nothing set gives the
     * same config as MediaConfig().
     */
    class Builder {
        var maxSelectCount: Int = 9
        var maxVideoSelectCount: Int = 9
        var spanCount: Int = 4
        var compressMinSize: Int = 0
        var compressMaxSize: Int = 0
        var videoMinDuration: Long = 0
        var videoMaxDuration: Int = 0

        fun setMaxCount(count: Int): Builder = apply { maxSelectCount = count }

        // The value is taken as seconds and passed through unchanged, unlike the millisecond
        // durations.
        fun setVideoMaxDuration(seconds: Int): Builder = apply { videoMaxDuration = seconds }

        fun build(): MediaConfig = MediaConfig(this)
    }
}

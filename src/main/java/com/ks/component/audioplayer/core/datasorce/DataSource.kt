/*
 * Sets the common contract for playable sources. Each implementation reports whether it can play,
 * a type byte, a map form and a key, and keeps a start progress. The default methods here pick
 * head, middle and end ads out of audioAdList by their start time.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcelable
import android.text.TextUtils

interface DataSource : Parcelable {

    var audioAdList: List<AudioAdBean>?

    fun checkCanPlay(): Boolean

    fun sourceType(): Byte

    fun toMap(): Map<String, Any>

    fun startProgress(): Long

    fun setStartProgress(startProgress: Long)

    fun getKey(): String

    /**
     * True only when audioAdList is non-null and has at least one entry.
     */
    fun hasAd() = !(audioAdList?.isEmpty() ?: true)
    /**
     * A null start time counts as 0, so only ads with a positive start time count as middle ads;
     * head ads at 0 and end ads at -1 are left out.
     */
    fun hasMiddleAd() = audioAdList?.any { it.adStartTime ?: 0 > 0 } ?: false

    fun removeAdsAt(progress: Int) {
        audioAdList?.apply {
            // Goes through the list's own iterator to remove, in place, every ad whose start time
            // equals progress.
            val iterator = iterator() as MutableIterator<AudioAdBean>
            while (iterator.hasNext()) {
                if (iterator.next().adStartTime == progress) {
                    iterator.remove()
                }
            }
        }
    }

    fun getEndAd(): AudioAdBean? {
        return audioAdList?.find {
            it.adStartTime == AD_POS_END && !TextUtils.isEmpty(it.adUrl)
        }
    }

    fun getHeadAd(): AudioAdBean? {
        return audioAdList?.find {
            it.adStartTime == AD_POS_START && !TextUtils.isEmpty(it.adUrl)
        }
    }
}

/*
 * Carries an optional error code, message and cause for a source that failed; checkCanPlay always
 * returns false, so it is never played.
 */
package com.ks.component.videoplayer.source.impl

import kotlinx.parcelize.Parcelize

@Parcelize
class ErrorVideoSource(val code: Int?, val msg: String?, val error: Throwable?) : VideoSource {
    override fun checkCanPlay(): Boolean {
        return false
    }

    override fun getKey(): String = code?.toString() ?: ""

    override fun describeContents() = 0
}

package com.ks.component.videoplayer

/**
 * The "not set" value of the players' A-B positions (DataSource.mABPlayStartPos/EndPos start at it).
 */
object DefaultValues {
    const val NO_POSITION: Long = -1L
    const val defaultAbPosition: Long = -1L
    const val defaultLong: Long = -1L
}

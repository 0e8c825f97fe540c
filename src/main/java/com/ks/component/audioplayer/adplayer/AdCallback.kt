package com.ks.component.audioplayer.adplayer

/**
 * Receives ADPlayer's ad events; event is one of the constants below.
 */
interface AdCallback {
    companion object {
        const val AD_START = 1
        const val AD_END = 2
        const val AD_ERROR = 3
    }

    /**
     * playedPerCent is 0 for start and error, and ignorNext mirrors stop's argument.
     */
    fun onAdEvent(
        seesionId: String,
        event: Int,
        adId: String?, adName: String?, url: String,
        startProgress: Int, playedPerCent: Int,
        ignorNext: Boolean
    )
}

/*
 * Decodes an SVGA animation from assets with one shared parser and hands the result to a callback.
 */
package com.ks.belvabex.base.ktx

import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

/**
 * SVGA动画
 */
object SvgaKtx {
    /**
     * Created on first use and reused for every later call.
     */
    private val parser by lazy {
        SVGAParser.shareParser()
    }

    fun showSvga(
        assetName: String, onParseComplete: ((videoItem: SVGAVideoEntity) -> Unit),
    ) {
        val mParser = parser
        mParser.decodeFromAssets( assetName, object : SVGAParser.ParseCompletion {
            // Parse errors are ignored, so the callback is never called when decoding fails.
            override fun onError() {
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
               onParseComplete(videoItem)
            }
        })

    }
}

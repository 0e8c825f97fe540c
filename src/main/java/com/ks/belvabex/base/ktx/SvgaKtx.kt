package com.ks.belvabex.base.ktx

import com.opensource.svgaplayer.SVGAParser
import np.i_2

/**
 * SVGA动画
 */
object SvgaKtx {
    /**
     * One shared parser is created on first use and then reused.
     */
    private val parser by lazy {
        SVGAParser.shareParser()
    }

    fun showSvga(
        assetName: String, onParseComplete: ((videoItem: i_2) -> Unit),
    ) {
        val mParser = parser
        mParser.t( assetName, object : SVGAParser.ParseCompletion {
            // Parse errors are dropped, so onParseComplete runs only when parsing succeeds.
            override fun onError() {
            }

            override fun onComplete(videoItem: i_2) {
               onParseComplete(videoItem)
            }
        })

    }
}

/*
 * Maps an integer type code to a CollectType: 2 gives Audio, 1 gives Video, and any other value,
 * including 3, falls to Mix.
 */
package com.ks.belvabex.base.bean.expand

object CollectFactory {
    fun getCollectType(type: Int): CollectType {
        return when {
            isSingleAudio(type) -> CollectType.Audio
            isSingleVideo(type) -> CollectType.Video
            else -> CollectType.Mix
        }
    }

    private fun isMix(type: Int) = type == 3

    private fun isSingleVideo(type: Int) = type == 1

    private fun isSingleAudio(type: Int) = type == 2
}

/*
 * Audio item fields; DataSource.from and MediaMetadataCompat.Builder.from map these, with null
 * defaults filled in.
 */
package com.ks.belvabex.audio.model.bean

data class AudioInfo(
        val cover: String? = null,
        val duration: Long? = 0,
        val durationText: String? = null,
        val feeType: Int? = null,
        val icon: String? = null,
        val mediaId: Long? = null, //音频id
        val mediaName: String? = null, //音频名称
        val subhead: String? = null //音频副标题
)

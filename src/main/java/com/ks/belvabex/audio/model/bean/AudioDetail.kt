/*
 * Audio detail payload: article id, audio info, share data and play time.
 */
package com.ks.belvabex.audio.model.bean

data class AudioDetail(
        val articleId: Long? = 0L, // 文章id
        val audioInfo: AudioInfo? = null,
        val share: Share? = null,
        val playTime: Int? = 0
)

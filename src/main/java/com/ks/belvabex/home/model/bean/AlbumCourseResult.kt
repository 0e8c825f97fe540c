package com.ks.belvabex.home.model.bean

/**
 * 故事相册课への答え
 */
data class AlbumCourseResult(
    val courseInfos: List<AlbumInfo>? = null
)

/*
 * Carries one album's fields as nullable values that all default to null, with two helpers that
 * read isLearn and lastLearnStoryName.
 */
package com.ks.belvabex.home.model.bean

/**
 * 故事相册課情報
 */
data class AlbumInfo(
    val albumId: String? = null,
    val albumName: String? = null,
    val coverUrl: String? = null,
    val createTime: String? = null,
    val isLearn: String? = null,
    val albumDescribe: String? = null,
    val lastLearnStoryId: String? = null,
    val lastLearnStoryName: String? = null,
    val lastLearnStorySort: Int? = null,
) {
    /**
     * 是否已学习（isLearn 为 "1"）
     * @return 学习完了返回 true
     */
    fun hasLearn(): Boolean = isLearn == "1"

    /**
     * 最終学習ストーリー名を取得
     * @return 为空时返回 ""
     */
    fun lastLearnCourseNoText(): String {
        // Null and empty both yield ""; otherwise the name itself is returned, since toString on a
        // String gives the same text.
        return if (lastLearnStoryName.isNullOrEmpty()) "" else lastLearnStoryName.toString()
    }
}

/*
 * Describes a video stored at a local path. It is playable only while that path names an existing
 * regular file, and it is keyed by resId when present, otherwise by the path.
 */
package com.ks.component.videoplayer.source.impl

import kotlinx.parcelize.Parcelize
import java.io.File

/**
 * 本地文件播放源
 *
 * @property filePath 文件路径
 * @property authorKey 当前资源所属用户
 * @property resId 当前视频资源ID
 */
@Parcelize
class FileVideoSource(
    val filePath: String,
    val authorKey: String?,
    val resId: String?
) : VideoSource {

    override fun getKey(): String = resId ?: filePath
    override fun checkCanPlay(): Boolean {
        val file = File(filePath)
        return file.exists() && file.isFile
    }

    override fun describeContents(): Int = 0
}

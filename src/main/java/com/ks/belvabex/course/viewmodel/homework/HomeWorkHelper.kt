package com.ks.belvabex.course.viewmodel.homework

import android.webkit.URLUtil
import app.homework.HomeworkMediaInfo
import app.homework.Media
import app.util.FileNameUtils
import com.ks.belvabex.course.model.bean.OfflineHomeWorkBean
import com.ks.belvabex.course.model.bean.WorkMediaDTO

/**
 * This is one object for the whole process, so urlCache and both keys are shared by every caller.
 * urlCache is never cleared; clearCachedKeys resets only the two keys.
 */
object HomeWorkHelper {
    /**
     * 保存 OSS URL 和本地文件的映射
     * key: OSS 上传后的 URL
     * value: 本地文件路径
     */
    private val urlCache: MutableMap<String, String> = mutableMapOf()

    private var currentKey: String = ""

    private var lastKey: String = ""

    /**
     * 筛选本地目录中"未完成"（非网络 URL）的作业数据
     * @param mediaDTOs 原始作业数据
     * @return 新列表，包含所有未上传到 OSS 的数据
     */
    fun extractMediaDtos(
        mediaDTOs: List<WorkMediaDTO>?,
    ): List<WorkMediaDTO>? {
        // A null input gives null, not an empty list. An item counts as uploaded only when its
        // workUrl is a network URL.
        return pairWithNetworkFlag(mediaDTOs)
            ?.filterNot { it.isUploaded }
            ?.map { it.workDTO }
    }

    /**
     * 检查是否包含添加项
     * @param mediaDTOs 作业数据
     * @return true=包含添加项，false=不包含
     */
    fun hasAddItems(mediaDTOs: List<WorkMediaDTO>?): Boolean {
        val count =
            mediaDTOs?.filter { it.isAdd() }?.size ?: 0
        return count > 0
    }

    /**
     * 计算剩余可添加视频数量（最多允许1个视频）
     * @param mediaDTOs 作业数据
     * @return 剩余可添加数量（0=不可添加）
     */
    fun remainingVideoSlots(
        mediaDTOs: List<WorkMediaDTO>?,
    ): Int {
        val videoCount =
            filterValidMedia(mediaDTOs)?.filter { it.isVideo() }?.size ?: 0
        // At most one video is allowed. With 0 videos this returns 1, with 1 it returns 0, and
        // coerceAtLeast turns 2 videos into 0 instead of -1.
        return (1 - videoCount).coerceAtLeast(0)
    }

    /**
     * 过滤有效资源（排除 workType = -100 的项）
     * @param mediaDTOs 原始作业数据
     * @return 过滤后的列表
     */
    fun filterValidMedia(
        mediaDTOs: List<WorkMediaDTO>?,
    ): List<WorkMediaDTO>? {
        // Entries with workType -100 are also dropped by formatUploadedCount and buildMediaItems,
        // but not by hasImageOrVideo or extractMediaDtos.
        return mediaDTOs?.filter { it.workType != -100 }
    }

    /**
     * 检查是否包含图片/视频列表项
     * @param mediaDTOs 作业数据
     * @return true=包含，false=不包含
     */
    fun hasImageOrVideo(mediaDTOs: List<WorkMediaDTO>?): Boolean {
        if(mediaDTOs.isNullOrEmpty()) return false
        for (item in mediaDTOs) {
            if(item.workType == 1||item.workType == 2) return true
        }
        return false
    }

    /**
     * 检查所有数据是否均为网络资源
     * @param mediaDTOs 作业数据
     * @return true=全部为网络资源，false=至少一个不是网络资源
     */
    fun allLocal(mediaDTOs: List<WorkMediaDTO>): Boolean {
        for (item in mediaDTOs) {
            // Returns true only if every workUrl is a network URL, and a null URL fails. An empty
            // list returns true.
            if (!URLUtil.isNetworkUrl(item.workUrl)) return false
        }
        return true
    }

    /**
     * 判断缓存 key 是否更新
     * @param sectionId Section ID
     * @param mediaDTOs 作业数据
     * @return true=缓存key更新，false=无更新
     */
    fun updateKeyIfChanged(sectionId: String?, mediaDTOs: List<WorkMediaDTO>?): Boolean {
        // currentKey changes only through setCurrentKey or clearCachedKeys, so this keeps
        // returning true until the caller records the new key.
        lastKey = buildCacheKey(sectionId, mediaDTOs)
        return currentKey != lastKey
    }

    /**
     * 作业数据变化回调（空实现）
     * @param mediaDTOs 作业数据
     */
    fun onMediaListChanged(mediaDTOs: List<WorkMediaDTO>?) {

    }

    fun setCurrentKey(sectionId: String?, mediaDTOs: List<WorkMediaDTO>?) {
        currentKey = buildCacheKey(sectionId, mediaDTOs)
    }

    fun buildCacheKey(
        sectionId: String?,
        mediaDTOs: List<WorkMediaDTO>?
    ): String {
        // A null sectionId gives "keynull". The key follows each item's toString, so it changes
        // only when that output changes.
        val cacheKey = StringBuilder("key$sectionId")
        mediaDTOs?.forEach {
            cacheKey.append(FileNameUtils.sanitize(it.toString()))
        }
        return FileNameUtils.sanitize(cacheKey.toString())
    }

    /**
     * 构建提交状态
     * @param isLocalWorkPage 是否离线作业页面
     * @param isRetryOfflineWork 是否重试离线作业
     * @return 提交状态
     */
    fun buildDisplayState(isLocalWorkPage: Boolean, isRetryOfflineWork: Boolean): HomeworkState.SubmitState {
        // isLocalWorkPage is checked first, so Immediate (graded) wins when both flags are true.
        val submitMode = when {
            isLocalWorkPage -> SubmitMode.Immediate
            isRetryOfflineWork -> SubmitMode.Retry
            else -> SubmitMode.Deferred
        }
        return HomeworkState.SubmitState(submitMode)
    }

    /**
     * 格式化已上传数量
     * @param mediaDTOs 作业数据
     * @return 已上传文件的数量
     */
    fun formatUploadedCount(
        mediaDTOs: List<WorkMediaDTO>?
    ): String {
        val uploadCount =
            mediaDTOs?.filter { it.workType != -100 }?.size ?: 0
        return if (uploadCount > 0) "(已上传${uploadCount})" else "(已上传0)"
    }

    /**
     * 将网络 URL 标记为"已上传"，本地 URL 标记为"待上传"
     * @param mediaDTOs 原始作业数据
     * @return 带标记的 List<HomeworkMediaInfo>
     */
    private fun pairWithNetworkFlag(
        mediaDTOs: List<WorkMediaDTO>?
    ): List<HomeworkMediaInfo>? {
        return mediaDTOs?.map { HomeworkMediaInfo(URLUtil.isNetworkUrl(it.workUrl), it) }
    }

    /**
     * 将本地 URL 替换为 OSS 返回的 URL（直接修改原数据）
     * @param mediaDTOs 原始作业数据
     * @param oldUrl 原本的 URL（通常是本地文件路径）
     * @param newUrl OSS 上传后返回的 URL
     */
    fun replaceUploadedUrl(
        mediaDTOs: List<WorkMediaDTO>,
        oldUrl: String,
        newUrl: String
    ) {
        // 缓存 URL 映射信息
        cacheUrlMapping(newUrl, oldUrl)
        // Entries already holding a network URL are never rewritten. Every entry matching oldUrl
        // is changed, not just the first.
        extractMediaDtos(mediaDTOs)?.forEach {
            if (it.workUrl == oldUrl) {
                it.workUrl = newUrl
            }
        }
    }

    /**
     * 缓存 OSS URL 与本地文件路径的映射关系
     * @param url OSS 返回的 URL
     * @param localPath 本地文件路径
     */
    fun cacheUrlMapping(url: String, localPath: String) {
        // A repeated OSS URL overwrites the earlier local path.
        urlCache[url] = localPath
    }

    /**
     * 清空缓存 key
     */
    fun clearCachedKeys() {
        currentKey=""
        lastKey=""
    }

    /**
     * 尝试通过缓存解析 URL（如果传入的是 OSS URL，返回对应的本地路径）
     * @param urlOrPath 要解析的 URL 或路径，若为 null 或空串，直接原样返回
     * @return 如果在缓存中找到映射，返回本地路径；否则返回原始 urlOrPath
     */
    fun resolveCachedUrl(urlOrPath: String?): String? {
        // 如果传入 URL 是网络 URL，尝试从缓存中获取本地路径
        if (URLUtil.isNetworkUrl(urlOrPath)) {
            // An empty cached path falls back to the URL itself. Non-network input, including
            // null, is returned unchanged.
            return urlCache[urlOrPath]?.takeIf { it.isNotEmpty() } ?: urlOrPath
        }
        return urlOrPath
    }

    /**
     * 将作业数据转换为 UI 渲染用的 Media 列表
     * @param offline  离线数据（可选，仅离线模式使用）
     * @param works   作业资源列表（可选，仅离线模式忽略）
     * @param isLocal 是否为离线数据（决定数据来源）
     */
    fun buildMediaItems(
        offline: OfflineHomeWorkBean?,
        works: List<WorkMediaDTO>?,
        isLocal: Boolean,
    ): List<Media>? {
        return if (isLocal) {
            offline?.stemImageUrls
                ?.filter { it.isNotEmpty() }
                ?.map { url -> Media(url, MediaType.Image2) }
        } else {
            works?.filter {
                    // workType 1 becomes Video and any other kept type becomes Image2. Null or
                    // empty URLs are filtered out before the non-null assertion below.
                    !it.workUrl.isNullOrEmpty() && it.workType != -100 }?.map { media ->
                Media(
                    path = media.workUrl!!,
                    mediaType = if (media.workType == 1)
                        MediaType.Video
                    else MediaType.Image2,
                    videoCover = media.videoCoverUrl)
            }
        }
    }

    /**
     * 提取非网络 URL 的附件地址（本地路径）
     * @param mediaDTOs 原始作业数据
     * @return 非网络 URL 的地址列表（本地路径）
     */
    fun collectLocalPaths(mediaDTOs: List<WorkMediaDTO>?): List<String>? {
        // An entry with a null workUrl counts as local and appears as "".
        return mediaDTOs?.filter { !URLUtil.isNetworkUrl(it.workUrl) }
            ?.map { it.workUrl.orEmpty() }
    }
}

/*
 * Converts picker results into Media items and passes them to the supplied callback. Local paths
 * whose file is missing are dropped with a toast, network URLs skip the check, and a null list
 * arrives as null.
 */
package com.ks.belvabex.course.viewmodel.homework

import android.webkit.URLUtil
import app.homework.Media
import util.ToastUtils
import com.ks.frame.base.BaseApplication
import com.ks.media.bean.MediaData
import java.io.File
import mediapicker.MediaResultListener

class UserMediaCallBack(private val action: (List<Media>?) -> Unit) : MediaResultListener {

    override fun onResult(list: MutableList<MediaData>?) {
        buildMediaItems(list, action)
    }

    /**
     * Cancelling never calls action, so the caller receives no result.
     */
    override fun onCancel() {
    }

    private fun buildMediaItems(list: MutableList<MediaData>?, action: (List<Media>?) -> Unit) {
        val mediaItems = list
            ?.filter {
                when {
                    URLUtil.isNetworkUrl(it.path) -> true
                    !File(it.path).exists() -> {
                        ToastUtils.showShortToast(BaseApplication.context, "${it.path}不存在，或文件已损坏")
                        return@filter false
                    }

                    else -> true
                }
            }
            ?.map {
                // mediaType 3000 becomes Video, and any other value becomes Image2.
                Media(it.path.orEmpty(), if (it.mediaType == 3000) MediaType.Video else MediaType.Image2, it.coverUrl)
            }
        action(mediaItems)
    }

}

package com.ks.belvabex.course.ui.adapter

import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.course.model.bean.WorkMediaDTO
import com.ks.belvabex.course.viewmodel.homework.HomeWorkHelper
import app.util.setGone
import app.util.setVisible
import image.ImageLoader

class OfflineHomeworkImageAdapter : BaseQuickAdapter<WorkMediaDTO, BaseViewHolder>(com.ks.belvabex.course.R.layout.course_offline_image_info) {

    override fun convert(holder: BaseViewHolder, item: WorkMediaDTO) {
        val sdvImage = holder.getView<SimpleDraweeView>(com.ks.belvabex.course.R.id.sdv)
        val playIcon = holder.getView<ImageView>(com.ks.belvabex.course.R.id.ivPlay)
        val addLay = holder.getView<View>(com.ks.belvabex.course.R.id.addLay)
        // Any other workType changes no visibility and loads nothing, so the cell keeps what its
        // previous item left.
        when (item.workType) {
            // image item
            1 -> {
                sdvImage.setVisible()
                addLay?.setGone()
                playIcon?.setGone()
                // With no URL the image is cleared and nothing new is loaded.
                val url = item.workUrl ?: run {
                    sdvImage.setImageURI(null as String?)
                    return
                }
                val showUrl = HomeWorkHelper.resolveCachedUrl(url).let { if (URLUtil.isNetworkUrl(it)) it else "file://$it" }
                loadImage(sdvImage, showUrl)
            }
            // video item, shows its cover with a play icon
            2 -> {
                sdvImage.setVisible()
                playIcon.setVisible()
                addLay?.setGone()
                // Without workUrl the branch returns before loading, even if a cover URL exists,
                // and unlike the image branch it does not clear the old image.
                val url = item.workUrl ?: return
                var showUrl = HomeWorkHelper.resolveCachedUrl(url)
                item.videoCoverUrl?.takeIf { it.isNotEmpty() }?.let { cover ->
                    showUrl = cover
                }
                if (!URLUtil.isNetworkUrl(showUrl)) {
                    showUrl = "file://$showUrl"
                }
                loadImage(sdvImage, showUrl)
            }
            // "add" placeholder item
            -100 -> {
                // The play icon is hidden here.
                playIcon?.setGone()
                addLay?.setVisible()
                sdvImage.setGone()
            }
        }
    }

    /**
     * A null URL is skipped, which leaves the view showing whatever it last loaded.
     */
    fun loadImage(sdvImage: SimpleDraweeView, showUrl: String?) {
        if (showUrl != null) {
            ImageLoader.loadUrl(sdvImage, showUrl)
        }
    }
}

/*
 * Fills a static cover with an end image, a title and an author line, and hides the title when it
 * is missing.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.util.setGone
import com.bumptech.glide.Glide
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.R
import com.ks.belvabex.course.databinding.CourseBelbeVanVideoMergeBinding

class CourseBelbeVanVideoMergeCoverView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding = CourseBelbeVanVideoMergeBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    fun bindContent(videoEndImgUrl: String?, singTitle: String?, userName: String?) {
        // With a null or empty url no image is requested, so the thumbnail keeps whatever it
        // showed before.
        videoEndImgUrl?.takeIf { it.isNotEmpty() }?.let { url ->
            Glide.with(BaseApplication.instance)
                .load(url)
                .placeholder(R.drawable.default_can_scale_bg)
                .into(binding.videoThumbnail)
        }
        // A null or empty title hides tvSingTitle. A present one sets the text and makes the view
        // visible again, so a reused view recovers from an earlier hide.
        singTitle?.takeIf { it.isNotEmpty() }?.let {
            binding.tvSingTitle.text = it
            binding.tvSingTitle.visibility = View.VISIBLE
        } ?: binding.tvSingTitle.setGone()
        // A null or empty name leaves tvSingUser's previous text in place.
        userName?.takeIf { it.isNotEmpty() }?.let {
            binding.tvSingUser.text = "作者:$it"
        }
    }
}

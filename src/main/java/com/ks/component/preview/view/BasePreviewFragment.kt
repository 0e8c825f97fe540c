package com.ks.component.preview.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.ks.component.preview.PreviewActivity
import com.ks.component.preview.wight.SmoothImageView
import com.ks.media.bean.MediaData

/**
 * One page of the media preview: the picture (or a video's cover frame) in a SmoothImageView on a
 * black page. The page first shown transforms in; a tap closes the preview.
 */
open class BasePreviewFragment : Fragment() {

    protected var imageView: SmoothImageView? = null
    private var root: View? = null

    protected val media: MediaData?
        get() = arguments?.getParcelable(KEY_MEDIA)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = FrameLayout(inflater.context).apply { setBackgroundColor(Color.BLACK) }
        val image = SmoothImageView(inflater.context)
        layout.addView(image, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        image.setOnClickListener { (activity as? PreviewActivity)?.exitWithAnimation() }
        imageView = image
        root = layout
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = media?.path ?: media?.coverUrl
        imageView?.let { Glide.with(this).load(path).into(it) }
        if (arguments?.getBoolean(KEY_IS_CURRENT) == true) {
            arguments?.putBoolean(KEY_IS_CURRENT, false)
            transformIn()
        }
    }

    fun transformIn() {
        imageView?.transformIn()
    }

    fun transformOut(listener: SmoothImageView.TransformOutListener?) {
        val image = imageView
        if (image == null) listener?.onTransformComplete(SmoothImageView.TransformState.STATE_OUT)
        else image.transformOut(listener)
    }

    /** Sets the page's background colour (0 lets the screen below show through). */
    fun changeBackground(color: Int) {
        root?.setBackgroundColor(color)
    }

    companion object {
        const val KEY_MEDIA = "key_item"
        const val KEY_IS_CURRENT = "is_trans_photo"
        const val KEY_SING_FLING = "isSingleFling"
        const val KEY_DRAG = "isDrag"
        const val KEY_SENSITIVITY = "sensitivity"

        @JvmStatic
        fun newInstance(
            fragmentClass: Class<out BasePreviewFragment>,
            item: MediaData,
            isCurrent: Boolean,
            isSingleFling: Boolean,
            isDrag: Boolean,
            sensitivity: Float
        ): BasePreviewFragment {
            val fragment = fragmentClass.newInstance()
            fragment.arguments = Bundle().apply {
                putParcelable(KEY_MEDIA, item)
                putBoolean(KEY_IS_CURRENT, isCurrent)
                putBoolean(KEY_SING_FLING, isSingleFling)
                putBoolean(KEY_DRAG, isDrag)
                putFloat(KEY_SENSITIVITY, sensitivity)
            }
            return fragment
        }
    }
}

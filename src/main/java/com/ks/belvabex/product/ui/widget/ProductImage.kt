/*
 * Compound view that inflates a title, an image and a check-outline button, exposes setters for
 * each and loads remote images through Fresco. setImage fetches a decoded bitmap and sets a copy
 * of it on the image view on the UI thread; empty URLs and failed loads leave the current image
 * unchanged. setCheckScheduleListener wires one action to both the button and the image.
 */
package com.ks.belvabex.product.ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ks.belvabex.product.R
import util.setThrottledClickListener
import com.facebook.datasource.DataSource
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber

/**
 * JvmOverloads gives XML inflation the two-argument constructor it calls.
 */
class ProductImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var tv_title: TextView
    var iv_content: ImageView
    var tv_check_outline: TextView

    /**
     * The views are looked up right after inflation, so the non-null fields are set before any
     * setter can run.
     */
    init {
        LayoutInflater.from(getContext()).inflate(R.layout.product_layout_product_image_view, this)

        tv_title = findViewById(R.id.tv_title)
        iv_content = findViewById(R.id.iv_content)
        tv_check_outline = findViewById(R.id.tv_check_outline)
    }

    fun setCheckBtn(isShow:Boolean){
        tv_check_outline.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * Both the outline button and the image run the same action through a throttled click listener
     * with a click effect.
     */
    fun setCheckScheduleListener(action: () -> Unit){
        tv_check_outline.setThrottledClickListener(withEffect = true){
          action.invoke()
        }
        iv_content.setThrottledClickListener(withEffect = true){
            action.invoke()
        }
    }

    /**
     * A null or empty URL returns without touching the current image.
     */
    fun setImage( imgUrl: String?){
        if (!TextUtils.isEmpty(imgUrl)) {
            Fresco.getImagePipeline()
                .fetchDecodedImage(ImageRequest.fromUri(imgUrl), context)
                .subscribe(object : BaseBitmapDataSubscriber() {
                    override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {}
                    override fun onNewResultImpl(bitmap: Bitmap?) {
                        // Fresco's bitmap is only guaranteed valid during this callback, so a copy
                        // is set instead; it keeps the source config, or ARGB_8888 when the config
                        // is null.
                        if (null != bitmap && !bitmap.isRecycled) {
                            val copy = bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
                            if (iv_content != null && copy != null) {
                                iv_content.setImageBitmap(copy)
                            }
                        }
                    }
                }, UiThreadImmediateExecutorService.getInstance())
        }
    }

    fun setTabTitle(title: String?){
        tv_title.text = title
    }
}

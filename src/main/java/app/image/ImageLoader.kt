/*
 * Loads an image from a web URL or a local file path into a plain ImageView using Fresco. All
 * entry points end in displayImage, which adjusts the layout size, builds a URI, and keeps a
 * DraweeHolder in the view's tag under R.id.baseline. A later call on the same view therefore
 * reuses that holder and its controller. AttachStateListener makes the holder follow the view's
 * attach state, and ImageRequestListener turns Fresco controller events into LoadCallback success
 * or failure.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.ks.belvabex.base.R
import com.facebook.drawee.controller.ControllerListener
import image.ImageLoadEngine
import image.LoadCallback

class ImageLoader : ImageLoadEngine {
    override fun loadImageWithOptions(
        context: Context?,
        imageView: ImageView?,
        uri: String?,
        width: Int,
        applyScaleType: Boolean
    ) {
        displayImage(context, imageView, uri, width, applyScaleType, null)
    }

    /**
     * Loads with width 0, no scale type change and no callback.
     */
    override fun loadImage(context: Context?, imageView: ImageView?, uri: String?) {
        loadImageWithOptions(context, imageView, uri, 0, false)
    }

    override fun loadImageWithCallback(
        context: Context?,
        imageView: ImageView?,
        uri: String?,
        width: Int,
        applyScaleType: Boolean,
        listener: LoadCallback?
    ) {
        displayImage(context, imageView, uri, width, applyScaleType, listener)
    }

    override fun displayImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        width: Int,
        applyScaleType: Boolean,
        listener: LoadCallback?
    ) {
        // A view without layout params gets a new 200 by 200 params object. WRAP_CONTENT in either
        // dimension becomes MATCH_PARENT before the params are set back on the view, so
        // WRAP_CONTENT by 300 turns into MATCH_PARENT by 300.
        var layoutParams = imageView?.layoutParams
        if (layoutParams == null) {
            layoutParams = ViewGroup.LayoutParams(200, 200)
        }
        if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        imageView?.layoutParams = layoutParams
        val resources = imageView?.context?.resources
        val hierarchyBuilder = com.facebook.drawee.generic.GenericDraweeHierarchyBuilder.newInstance(resources!!)

        // This is the holder saved by an earlier call on this view, or null on the first call.
        // Whether it exists decides below both controller reuse and listener registration.
        var holder: com.facebook.drawee.view.DraweeHolder<com.facebook.drawee.generic.GenericDraweeHierarchy>? =
            imageView?.getTag(R.id.baseline) as com.facebook.drawee.view.DraweeHolder<com.facebook.drawee.generic.GenericDraweeHierarchy>?
        val uri =
            if (TextUtils.isEmpty(url)) {
                url?.let { Uri.parse(it) }
            } else {
                if (!url!!.startsWith("http")) {
                    Uri.parse("file://$url")
                } else {
                    Uri.parse(url)
                }
            }

        // A null url returns here before the holder or drawable is touched, although the layout
        // params above have already been changed.
        if (uri == null) {
            return
        }
        // A hierarchy is built on every call but only used when no holder exists yet. A reused
        // holder keeps its earlier hierarchy, so the FIT_CENTER choice only takes effect on the
        // first call for a view.
        val hierarchy = hierarchyBuilder.build()
        if (applyScaleType) {
            hierarchy?.setActualImageScaleType(com.facebook.drawee.drawable.ScalingUtils.ScaleType.FIT_CENTER)
        }
        // setAutoPlayAnimations starts animated images once they load, and setImageRequest sets an
        // explicit ImageRequest for the same URI.
        val requestBuilder =
            com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true) as com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
        requestBuilder.setImageRequest(com.facebook.imagepipeline.request.ImageRequestBuilder.newBuilderWithSource(uri).build())
        if (null != listener) {
            requestBuilder.setControllerListener(
                ImageRequestListener(
                    listener
                )
            )
        }
        // Captured before holder is assigned below, because it decides whether the attach listener
        // gets registered.
        val isNewHolder = null == holder
        val reqController: com.facebook.drawee.controller.AbstractDraweeController<*, *>
        reqController = if (null != holder) {
            // reuse the previous controller of the view's holder
            (requestBuilder.setOldController(holder.controller) as com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder).build()
        } else {
            holder = com.facebook.drawee.view.DraweeHolder(hierarchy)
            requestBuilder.build()
        }

        // The request is bound to the holder's hierarchy here; loading and display depend on the
        // holder being attached.
        holder.controller = reqController
        val listener: View.OnAttachStateChangeListener =
            AttachStateListener(holder)
        // Only the first call for a view registers a listener, so repeated loads into the same
        // view do not stack listeners. That listener keeps the same holder that later calls reuse.
        if (isNewHolder) {
            imageView?.addOnAttachStateChangeListener(listener)
        }
        // A view that is already attached gets no further attach event, so onAttach() is called here
        // directly. Otherwise AttachStateListener calls it on attach.
        if (null != imageView && ViewCompat.isAttachedToWindow(
                imageView
            )
        ) {
            holder.onAttach()
        }
        // Saves the holder for the next call on this view. Setting its top-level drawable on the
        // ImageView is what makes the Fresco image appear there.
        imageView?.setTag(R.id.baseline, holder)
        imageView?.setImageDrawable(holder.topLevelDrawable)
    }

    /**
     * Forwards view attach to onAttach() and detach to onDetach() on the given holder.
     */
    class AttachStateListener(val target: com.facebook.drawee.view.DraweeHolder<*>?) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            target?.onAttach()
        }

        override fun onViewDetachedFromWindow(v: View) {
            target?.onDetach()
        }
    }

    /**
     * Only onFinalImageSet reports success. Both onIntermediateImageFailed and onFailure report failure, and onRelease, onIntermediateImageSet and onSubmit are ignored.
     */
    class ImageRequestListener(private val callback: LoadCallback?) :
        ControllerListener<Any> {
        override fun onRelease(id: String?) {
        }

        override fun onIntermediateImageSet(id: String?, throwable: Any?) {
        }

        override fun onFinalImageSet(id: String?, imageInfo: Any?, animatable: Animatable?) {
            callback?.onSuccess()
        }

        /**
         * Because an intermediate failure also reports onFailure, one request can report failure
         * first and success later.
         */
        override fun onIntermediateImageFailed(id: String?, throwable: Throwable?) {
            callback?.onFailure()
        }

        override fun onSubmit(id: String?, throwable: Any?) {
        }

        override fun onFailure(id: String?, throwable: Throwable?) {
            callback?.onFailure()
        }
    }
}

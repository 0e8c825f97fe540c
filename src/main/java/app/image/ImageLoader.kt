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
import g7.d_2
import image.CropCallback
import image.LoadCallback

/**
 * Loads images into an ImageView and keeps per-view load state in the view's tag, so repeated
 * loads into the same view build on the state left there.
 */
class ImageLoader : CropCallback {
    override fun loadImageWithOptions(
        context: Context?,
        imageView: ImageView?,
        uri: String?,
        width: Int,
        applyScaleType: Boolean
    ) {
        displayImage(context, imageView, uri, width, false, null)
    }

    /**
     * Passes width 0 and no scale type.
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
        // A view with no layout params gets 200x200 pixels. Width or height set to WRAP_CONTENT is
        // turned into MATCH_PARENT before the params are written back to the view.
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
        val hierarchyBuilder = k7.b_2.u(resources)

        // The holder stored under R.id.baseline by an earlier call is read back here. It is reused
        // when present and stored again below.
        var holder: m7.a_2<k7.a_2>? =
            imageView?.getTag(R.id.baseline) as m7.a_2<k7.a_2>?
        val uri =
            if (TextUtils.isEmpty(url)) {
                Uri.parse(url)
            } else {
                if (!url!!.startsWith("http")) {
                    Uri.parse("file://$url")
                } else {
                    Uri.parse(url)
                }
            }

        if (uri == null) {
            return
        }
        val hierarchy = hierarchyBuilder.a()
        if (applyScaleType) {
            hierarchy?.y(j7.s_2.c_2.c)
        }
        val requestBuilder =
            b7.d_2.i().a(uri).G(true) as b7.f_2
        requestBuilder.O(u8.e_2.t(uri).a())
        // The request listener is attached only when the caller supplied a callback.
        if (null != listener) {
            requestBuilder.J(
                ImageRequestListener(
                    listener
                )
            )
        }
        val reqController: g7.a_2
        reqController = if (null != holder) {
            // reuse the previous controller of the view's holder
            (requestBuilder.d(holder.f()) as b7.f_2).build()
        } else {
            holder = m7.a_2(hierarchy)
            requestBuilder.build()
        }

        holder.q(reqController)
        val listener: View.OnAttachStateChangeListener =
            AttachStateListener(holder)
        imageView?.addOnAttachStateChangeListener(listener)
        // A view that is already attached gets no further attach event, so m() is called here
        // directly. Otherwise AttachStateListener calls it on attach.
        if (null != imageView && ViewCompat.isAttachedToWindow(
                imageView
            )
        ) {
            holder.m()
        }
        imageView?.setTag(R.id.baseline, holder)
        imageView?.setImageDrawable(holder.i())
    }

    /**
     * Forwards view attach to m() and detach to n() on the given holder.
     */
    class AttachStateListener(val target: m7.a_2<*>?) : View.OnAttachStateChangeListener {

        override fun onViewAttachedToWindow(v: View) {
            target?.m()
        }

        override fun onViewDetachedFromWindow(v: View) {
            target?.n()
        }
    }

    /**
     * Only d reports success. Both b and f report failure, and c, a and e are ignored.
     */
    class ImageRequestListener(private val callback: LoadCallback?) :
        d_2<Any> {
        override fun c(id: String?) {
        }

        override fun a(id: String?, throwable: Any?) {
        }

        override fun d(id: String?, imageInfo: Any?, animatable: Animatable?) {
            callback?.onSuccess()
        }

        override fun b(id: String?, throwable: Throwable?) {
            callback?.onFailure()
        }

        override fun e(id: String?, throwable: Any?) {
        }

        override fun f(id: String?, throwable: Throwable?) {
            callback?.onFailure()
        }
    }
}

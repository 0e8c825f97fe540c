/*
 * Stand-in for the status-view library repackaged as com.ks.ui.loadinglayout (not served by any
 * registry): a FrameLayout that wraps a content view and shows one of content / empty / error /
 * loading. Written from its callers (com.ks.frame.base.BaseActivity / BaseFragment), only the
 * members they use. A state whose layout id is 0 gets a plain TextView / ProgressBar.
 */
package com.ks.ui.loadinglayout

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

class LoadingLayout(context: Context) : FrameLayout(context) {

    var mEmptyResId: Int = 0
    var mLoadingResId: Int = 0
    var mErrorResId: Int = 0
    var loadingClickListener: View.OnClickListener? = null
    var errorClickListener: View.OnClickListener? = null
    var emptyClickListener: View.OnClickListener? = null

    /** State views by layout key (content is CONTENT). */
    val mLayouts: MutableMap<Int, View> = HashMap()

    private var emptyImage = 0
    private var emptyText: CharSequence? = null
    private var errorImage = 0
    private var errorText: CharSequence? = null

    fun setEmptyImage(resId: Int) = apply { emptyImage = resId; mLayouts[EMPTY]?.let { image(it, resId) } }

    fun setEmptyText(text: String?) = apply { emptyText = text; mLayouts[EMPTY]?.let { text(it, text) } }

    fun setErrorImage(resId: Int) = apply { errorImage = resId; mLayouts[ERROR]?.let { image(it, resId) } }

    fun setErrorText(text: String?) = apply { errorText = text; mLayouts[ERROR]?.let { text(it, text) } }

    fun showContent() = show(CONTENT)

    fun showEmpty() = show(EMPTY)

    fun showError() = show(ERROR)

    fun showLoading() = show(LOADING)

    private fun show(key: Int) {
        val target = layout(key) ?: return
        for (v in mLayouts.values) v.visibility = if (v === target) View.VISIBLE else View.GONE
    }

    private fun layout(key: Int): View? {
        mLayouts[key]?.let { return it }
        if (key == CONTENT) return null
        val res = when (key) { EMPTY -> mEmptyResId; ERROR -> mErrorResId; else -> mLoadingResId }
        val view = if (res != 0) LayoutInflater.from(context).inflate(res, this, false)
        else if (key == LOADING) ProgressBar(context)
        else TextView(context).apply { gravity = Gravity.CENTER }
        val lp = if (res != 0) view.layoutParams else LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        addView(view, lp ?: LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mLayouts[key] = view
        when (key) {
            EMPTY -> { image(view, emptyImage); text(view, emptyText); view.setOnClickListener(emptyClickListener) }
            ERROR -> { image(view, errorImage); text(view, errorText); view.setOnClickListener(errorClickListener) }
            else -> view.setOnClickListener(loadingClickListener)
        }
        return view
    }

    private fun image(view: View, resId: Int) {
        if (resId != 0) find(view, ImageView::class.java)?.setImageResource(resId)
    }

    private fun text(view: View, text: CharSequence?) {
        if (text != null) find(view, TextView::class.java)?.text = text
    }

    private fun <T : View> find(view: View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    companion object {
        private const val CONTENT = 0
        private const val EMPTY = 1
        private const val ERROR = 2
        private const val LOADING = 3

        /** Puts a LoadingLayout where view stands in its parent, with view inside as the content. */
        @JvmStatic
        fun wrap(view: View?): LoadingLayout {
            requireNotNull(view)
            val layout = LoadingLayout(view.context)
            val parent = view.parent as? ViewGroup
            if (parent != null) {
                val index = parent.indexOfChild(view)
                val lp = view.layoutParams
                parent.removeView(view)
                parent.addView(layout, index, lp)
            }
            layout.addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            layout.mLayouts[CONTENT] = view
            return layout
        }
    }
}

/*
 * Base adapter for choice lists that keeps a selectable flag and a selected position (-1 means
 * none), plus helpers that subclasses call while binding items. The setters only store values and
 * trigger no rebind, so callers refresh the list themselves.
 */
package com.ks.belvabex.course.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.course.model.bean.QuestionInfo
import path.PathUtils

abstract class CourseChoiceBaseAdapter<T, B : BaseViewHolder>(layoutResId: Int) :
    BaseQuickAdapter<T, B>(layoutResId) {

    /**
     * 是否可选
     */
    private var selectable: Boolean = false

    /**
     * 选中的下标
     */
    private var selectedIndex: Int = -1

    fun getSelectedIndex(): Int {
        return selectedIndex
    }

    fun isSelectable(): Boolean {
        return selectable
    }

    /**
     * 判断是否有错误解析
     */
    fun hasErrorAnalyzingMedia( item:QuestionInfo?): Boolean {
        val audio = PathUtils.choosePath(
            item?.errorAnalyzingAudioLocalPath,
            item?.errorAnalyzingAudioUrl
        )
        val img = PathUtils.choosePath(
            item?.errorAnalyzingImgLocalPath,
            item?.errorAnalyzingImgUrl
        )
        // True only when both the image path and the audio path are non-empty; if either is null
        // or empty, the result is false.
        return !(img.isNullOrEmpty() || audio.isNullOrEmpty())
    }

    fun wobbleView(view: View) {
        // Swings from -5 to 5 degrees and settles back at 0 over 1000 ms.
        val animator = ObjectAnimator.ofFloat(view, "rotation", -5f, 5f, 0f)
        animator.duration = 1000
        animator.start()
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun setSelectedIndex(selectedIndex: Int) {
        this.selectedIndex = selectedIndex
    }
}

/*
 * Manages where the player view sits in the view tree. attachContainer does nothing if the target
 * is already the parent. Otherwise it detaches the view, optionally releasing the renderer first,
 * adds the view filling the new container, then reapplies mRenderType.
 */
package com.ks.component.videoplayer.view

import android.content.Context
import android.view.ViewGroup

/**
 * 该类提供了一些用来管理[KsSuperPlayer]使用的函数，建议使用
 */
open class KsSuperPlayer @JvmOverloads constructor(context: Context) : KSVideoView(context.applicationContext) {
    /**
     * 将自身添加到[userContainer]
     * @param userContainer ViewGroup? 用户提供的容器，如果希望播放器不显示，传null，表示remove自身
     * @param releaseRender Boolean 是否释放掉当前的渲染器，默认为false
     */
    fun attachContainer(userContainer: ViewGroup?, releaseRender: Boolean = false) {
        //如果已经是要加入的容器，返回
        if (isAttachedTo(userContainer)) {
            // Also reached for null when the view has no parent, so nothing is released or reset.
            return
        }
        //从原容器移除
        releaseContainer(releaseRender)
        //添加到要加入的容器
        userContainer?.addView(this, ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT))

        //更换容器后重新设置渲染类型
        setRenderType(mRenderType)
    }

    /**
     * 从父视图中移除
     */
    fun removeFromParent() {
        // With no parent, or a parent that is not a ViewGroup, the view stays where it is.
        parent?.let {
            if (it is ViewGroup) {
                it.removeView(this)
            }
        }
    }

    /**
     * 隐藏自身（留在容器中，不释放）
     */
    fun hide() {
        // Nothing in this class sets visibility back, so attachContainer does not undo this.
        visibility = android.view.View.GONE
    }

    /**
     * 检查[userContainer]和自身的父视图是否相等
     * @param userContainer ViewGroup
     */
    fun isAttachedTo(userContainer: ViewGroup?): Boolean = parent == userContainer

    /**
     * 移除掉自身, 并释放掉渲染器
     * @param releaseRender Boolean 是否要释放，默认为false
     * @see KsSuperPlayer.releaseRenderer 渲染器的释放函数
     */
    fun releaseContainer(releaseRender: Boolean = false) {
        if (releaseRender) {
            releaseRenderer()
        }
        removeFromParent()
    }

}

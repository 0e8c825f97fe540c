/*
 * Makes the skin container a transparent FrameLayout and has subclasses build their layers into it
 * through initLayers and addLayer.
 */
package com.ks.component.videoplayer.receiver.skin

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 皮肤的容器
 *
 * **/
abstract class LayerSkinContainer constructor(context: Context) : AbsSkinContainer(context) {
    init {
        // Runs after the base class has built the container, so addLayer can add to it.
        initLayers()
    }

    abstract fun initLayers()

    override fun createContainer(): ViewGroup {
        val viewGroup = FrameLayout(context)
        viewGroup.setBackgroundColor(Color.TRANSPARENT)
        return viewGroup
    }

    fun addLayer(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams?) {
        getSkinContainer()?.addView(viewGroup, layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}

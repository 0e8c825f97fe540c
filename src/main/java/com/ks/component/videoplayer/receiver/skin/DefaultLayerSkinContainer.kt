/*
 * Splits the container into three transparent, full-size layers stacked in the order they are
 * added, so later layers draw above earlier ones. Each skin's view is placed into one layer,
 * chosen from the skin's mode.
 */
package com.ks.component.videoplayer.receiver.skin

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import player.view.PlayerSurface

class DefaultLayerSkinContainer(context: Context) : LayerSkinContainer(context) {
    lateinit var mFirstLayer: FrameLayout
    lateinit var mSencondLayer: FrameLayout
    lateinit var mThirdLayer: FrameLayout
    /**
     * Called from the base constructor. The lateinit fields have no initializer, so the values
     * assigned here are kept when this class's own initialization runs.
     */
    override fun initLayers() {
        mFirstLayer = FrameLayout(context)
        mFirstLayer.setBackgroundColor(Color.TRANSPARENT)
        mSencondLayer = FrameLayout(context)
        mSencondLayer.setBackgroundColor(Color.TRANSPARENT)
        mThirdLayer = FrameLayout(context)
        mThirdLayer.setBackgroundColor(Color.TRANSPARENT)
        addLayer(mFirstLayer, null)
        addLayer(mSencondLayer, null)
        addLayer(mThirdLayer, null)
    }

    override fun onSkinAdding(skin: BaseSkin) {

    }

    override fun onSkinAdded(skin: BaseSkin) {
        val mode = skin.getMode()
        // Modes below PADDING_MEDIUM go to the first layer, modes below PADDING_LARGE go to the
        // second, and the rest go to the third.
        if (mode< PlayerSurface.SurfaceDefaults.PADDING_MEDIUM){
            mFirstLayer.addView(skin.getView(), createLayoutParams())
        }else if (mode<PlayerSurface.SurfaceDefaults.PADDING_LARGE){
            mSencondLayer.addView(skin.getView(), createLayoutParams())
        }else{
            mThirdLayer.addView(skin.getView(), createLayoutParams())
        }
    }

    override fun onSkinsCleared() {
        mFirstLayer.removeAllViews()
        mSencondLayer.removeAllViews()
        mThirdLayer.removeAllViews()
    }

    override fun onSkinRemoving(skin: BaseSkin) {
    }

    override fun onSkinRemoved(skin: BaseSkin) {
        // Which layer holds the view is not recorded, so the view is removed from all three;
        // removeView ignores a view that is not a child.
        mFirstLayer.removeView(skin.getView())
        mSencondLayer.removeView(skin.getView())
        mThirdLayer.removeView(skin.getView())
    }

    fun createLayoutParams():ViewGroup.LayoutParams{
        return ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)
    }
}

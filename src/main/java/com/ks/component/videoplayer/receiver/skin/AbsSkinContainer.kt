/*
 * Keeps a list of skins and one container view, and turns each add, remove and clear into calls on
 * abstract hooks where subclasses place or drop skin views. createContainer runs once, during
 * construction.
 */
package com.ks.component.videoplayer.receiver.skin

import android.content.Context
import android.view.ViewGroup
import player.view.SkinHost

/**
 * 皮肤的容器
 *
 * **/
abstract class AbsSkinContainer constructor(val context: Context) : SkinHost {
    private val skins = mutableListOf<BaseSkin>()
    private val container: ViewGroup = createContainer()

    override fun getSkinContainer(): ViewGroup? {
        return container
    }

    /**
     * onSkinAdding runs for every skin, but only a skin with a view is stored and handed to
     * onSkinAdded; duplicates are not rejected.
     */
    override fun addSkin(skin: BaseSkin) {
        onSkinAdding(skin)
        if (!hasNoView(skin)) {
            skins.add(skin)
            onSkinAdded(skin)
        }
    }

    override fun removeSkin(skin: BaseSkin) {
        onSkinRemoving(skin)
        if (!hasNoView(skin)) {
            skins.remove(skin)
            onSkinRemoved(skin)
        }
    }

    fun hasNoView(skin: BaseSkin): Boolean {
        return skin.getView() == null
    }

    override fun hasSkin(skin: BaseSkin): Boolean {
        return skins.contains(skin)
    }

    override fun size(): Int {
        return skins.size
    }

    override fun clearSkins() {
        // onSkinRemoved is not called for each skin, so onSkinsCleared must detach every view
        // itself.
        skins.clear()
        onSkinsCleared()
    }

    abstract fun createContainer(): ViewGroup
    abstract fun onSkinAdding(skin:BaseSkin)
    abstract fun onSkinAdded(skin:BaseSkin)
    abstract fun onSkinRemoving(skin:BaseSkin)
    abstract fun onSkinRemoved(skin:BaseSkin)
    abstract fun onSkinsCleared()
}

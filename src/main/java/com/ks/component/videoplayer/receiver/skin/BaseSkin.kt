/*
 * Base for a skin: it builds its view through the abstract createView, listens to that view's
 * attach and detach events, and forwards them to the overridable onAttached and onDetached.
 * Binding to an event hub also creates a PlayerController for the skin, so controller stays null
 * until bind runs.
 */
package com.ks.component.videoplayer.receiver.skin

import android.content.Context
import android.view.View
import app.component.BaseComponent
import control.PlayerController
import eventbus.EventHub
import eventbus.SubscriptionManager
import player.view.PlayerSurface

abstract class BaseSkin(val context: Context) : BaseComponent(), PlayerSurface,
    View.OnAttachStateChangeListener {
    /**
     * createView runs in the base constructor, before subclass fields are initialized, so an
     * override must not rely on them.
     */
    var skinView: View = createView(context)
    var controller: PlayerController? = null

    init {
        skinView.addOnAttachStateChangeListener(this)
    }

    override fun getView(): View? {
        return skinView
    }

    override fun getMode(): Int {
        return PlayerSurface.SurfaceDefaults.PADDING_NONE
    }

    // Maps a level into the range of the first layer.
    fun firstLayerLevel(level: Int): Int {
        // Kotlin's % keeps the sign of the dividend, so a negative level yields a value below
        // PADDING_NONE.
        return PlayerSurface.SurfaceDefaults.PADDING_NONE + level % PlayerSurface.SurfaceDefaults.PADDING_RANGE
    }

    // Maps a level into the range of the second layer.
    fun secondLayerLevel(level: Int): Int {
        return PlayerSurface.SurfaceDefaults.PADDING_MEDIUM + level % PlayerSurface.SurfaceDefaults.PADDING_RANGE
    }

    override fun onViewAttachedToWindow(v: View) {
        onAttached()
    }

    override fun onViewDetachedFromWindow(v: View) {
        onDetached()
    }

    abstract fun createView(context: Context): View

    override fun bind(eventHub: EventHub?, subscriptions: SubscriptionManager?) {
        super.bind(eventHub, subscriptions)
        controller = PlayerController(this)
    }

    open fun onAttached() {

    }

    open fun onDetached() {

    }

    override fun setVisibility(visibility: Int) {
        skinView.visibility = visibility
    }
}

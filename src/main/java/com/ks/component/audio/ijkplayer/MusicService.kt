package com.ks.component.audio.ijkplayer

/**
 * Action name for player intents, shared package-wide as a top-level constant.
 */
const val ACTION_KS_PLAYER = "ks.intent.action.Player"

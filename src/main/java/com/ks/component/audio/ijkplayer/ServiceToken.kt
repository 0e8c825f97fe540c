package com.ks.component.audio.ijkplayer

import android.content.ContextWrapper

/**
 * What MainProcessPlayer.bindService hands back: the wrapper context the binding was made with,
 * which unbindService needs.
 */
class ServiceToken(val mWrappedContext: ContextWrapper)

package com.ks.component.audioplayer.player.dispatcher

import com.ks.component.audioplayer.utils.KsPlayerLogUtil

internal fun String.print() = KsPlayerLogUtil.i(this)

package com.ks.component.audioplayer.player

import android.content.Context
import com.ks.component.audioplayer.bytedance.ByteDanceAudioPlayer
import com.ks.component.audioplayer.core.IKsPlayer

/**
 * KsMediaPlayerFactory 交给调用方的播放器：所有调用转给内部的播放引擎。
 * 本工程只有一个 IKsPlayer 引擎（ByteDanceAudioPlayer），系统播放器模式也用它；playerTag 交给引擎。
 */
class KsMediaPlayerWrapper(
    context: Context,
    isAudio: Boolean,
    useSystemPlayer: Boolean,
    playerTag: String?
) : IKsPlayer by ByteDanceAudioPlayer(context, playerTag)

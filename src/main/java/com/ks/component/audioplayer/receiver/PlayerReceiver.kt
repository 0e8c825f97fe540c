/*
 * Handles notification broadcasts for close, previous, next and play/pause by routing them to the
 * running KsPlayerService. onReceive takes the service reference at receive time and runs
 * handleAction through PlayerHandler.runTask, always with autoPlay false. Previous and next share
 * one lastClickTime, so a tap on either within 600 ms of the last accepted one is dropped.
 */
package com.ks.component.audioplayer.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.ks.component.audioplayer.constants.KsPlayerConstant
import com.ks.component.audioplayer.player.client.KsPlayerManager
import com.ks.component.audioplayer.service.KsPlayerService
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import com.ks.component.audioplayer.utils.PlayerHandler

/**
 * 播放器广播，用于处理播放器上下一曲相关控制
 */
open class PlayerReceiver : BroadcastReceiver() {
    /**
     * Updated only when a previous or next press is accepted. Example: next accepted at 1000 ms,
     * previous at 1400 is dropped (400 is not above 600), previous at 1700 runs (700 > 600).
     */
    private var lastClickTime = 0L
    val clickGap = 600

    override fun onReceive(context: Context?, intent: Intent?) {
        if(intent == null){
            // A null intent unbinds the client manager instead of dispatching any action.
            KsPlayerManager.unBind()
            return
        }

        var playerService:KsPlayerService? = KsPlayerService.playerSrvice
        // A main close with no service ends here; other actions without a service are still
        // scheduled, but handleAction returns at once.
        if (playerService == null && KsPlayerConstant.ACTIION_CLOSE_MAIN == intent.action) {
            return
        }
        PlayerHandler.runTask {
            handleAction(intent, playerService, false)
        }
    }

    private fun handleAction(intent: Intent, playerService: KsPlayerService?,autoPlay:Boolean) {
        if (playerService == null) {
            return
        }
        if (KsPlayerConstant.ACTIION_CLOSE == intent.action || KsPlayerConstant.ACTIION_CLOSE_MAIN == intent.action) {
            playerService.closeNotification()
        } else if (KsPlayerConstant.ACTIION_PLAY_PRE == intent.action|| KsPlayerConstant.ACTIION_PLAY_PRE_MAIN == intent.action) {
            KsPlayerLogUtil.i("playPre() start")
            var current = System.currentTimeMillis()

            if(current - lastClickTime > clickGap ) {
                lastClickTime = current
                playerService.playPre()
                KsPlayerLogUtil.i("playPre() end")
            }

        } else if (KsPlayerConstant.ACTIION_PLAY_NEXT == intent.action|| KsPlayerConstant.ACTIION_PLAY_NEXT_MAIN == intent.action) {
            KsPlayerLogUtil.i("playNext() start")
            var current = System.currentTimeMillis()
            if(current - lastClickTime > clickGap ) {
                lastClickTime = current
                playerService.playNext()
                KsPlayerLogUtil.i("playNext() end")
            }
        } else if (KsPlayerConstant.ACTIION_START_PAUSE == intent.action|| KsPlayerConstant.ACTIION_START_PAUSE_MAIN == intent.action) {
            // A playing service pauses; otherwise it either replays the list's current index or
            // resumes through startPlay.
            if (playerService.isPlaying()) {
                playerService.pausePlay()
            } else {
                val control = playerService.getPlayControl()
                val listControl = playerService.getPlayListControl()
                //播放器处于状态4时按当前索引重新播放
                if(control!=null && listControl!=null && control.getPlayerState() == 4){
                    val currIndex = listControl.currIndex
                    // With currIndex -1 nothing is started, not even startPlay.
                    if(currIndex == -1){
                        return
                    } else {
                        playerService.play(currIndex)
                        return
                    }
                }
                playerService.startPlay(autoPlay)
            }
        }
    }


}

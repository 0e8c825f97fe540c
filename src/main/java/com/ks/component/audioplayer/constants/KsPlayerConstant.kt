/*
 * Holds the intent action strings, notification channel IDs and extra keys that the audio player's
 * notification controls and player broadcasts use. Most values are built by prefixing
 * PACKAGE_NAME, which keeps them distinct from other apps' actions.
 */
package com.ks.component.audioplayer.constants

object KsPlayerConstant {
    /**
     * The string templates below read this prefix when the object is initialized, so each action
     * built from it stays unique to this component.
     */
    val PACKAGE_NAME = "com.ks.component.audioplayer"
    /**Service 通知栏*/
    // 下一首按钮点击事件
    val ACTIION_PLAY_NEXT = "$PACKAGE_NAME.ACTION_CONTROL_PLAY_NEXT"
    /**
     * Each control has a plain action and a _MAIN variant that differ only in suffix. A receiver
     * must match the exact string it is meant to handle.
     */
    val ACTIION_PLAY_NEXT_MAIN = "$PACKAGE_NAME.ACTION_CONTROL_PLAY_NEXT_MAIN"

    // 上一首按钮点击事件
    val ACTIION_PLAY_PRE = "$PACKAGE_NAME.ACTION_CONTROL_PLAY_PRE"
    val ACTIION_PLAY_PRE_MAIN = "$PACKAGE_NAME.ACTION_CONTROL_PLAY_PRE_MAIN"

    // 播放/暂停更改按钮点击事件
    val ACTIION_START_PAUSE = "$PACKAGE_NAME.ACTION_CONTROL_START_PAUSE"
    val ACTIION_START_PAUSE_MAIN = "$PACKAGE_NAME.ACTION_CONTROL_START_PAUSE_MAIN"

    // 收藏按钮点击事件
    val ACTIION_COLLECT = "$PACKAGE_NAME.ACTION_CONTROL_COLLECT"

    // 关闭按钮点击事件
    val ACTIION_CLOSE = "$PACKAGE_NAME.ACTION_CONTROL_CLOSE"
    val ACTIION_CLOSE_MAIN = "$PACKAGE_NAME.ACTION_CONTROL_CLOSE_MAIN"

    /**音频播放器*/
    // 通道ID
    val NOTIFICATION_CHANNELID = "$PACKAGE_NAME.sdk"
    /**
     * Unlike the entries above, these are declared var and can be reassigned at runtime. Senders
     * and receivers only agree if both read them after the same assignment.
     */
    var NOTIFICATION_EXTRY_KEY = "notification_extry_key"
    var NOTIFICATION_EXTRY_EVENT = "$PACKAGE_NAME.EXTRY_NOTIFICATION_TO_MAINACTIVITY"
    var ACTION_PLAY_PAUSE = "$PACKAGE_NAME.ACTION_PLAY_PAUSE"
    var ACTION_PLAY_START= "$PACKAGE_NAME.ACTION_PLAY_START"
    var ACTION_COMPLETE= "$PACKAGE_NAME.ACTION_COMPLETE"
    var ACTION_INIT_UI= "$PACKAGE_NAME.ACTION_INIT_UI"

    /**服务端*/
    val NOTIFICATION_CHANNEL_NAME_PLAY = "播放控制"
    /**
     * This channel is separate from NOTIFICATION_CHANNELID above.
     */
    val NOTIFICATION_CHANNEL_ID_PLAY = "notification_play"
}

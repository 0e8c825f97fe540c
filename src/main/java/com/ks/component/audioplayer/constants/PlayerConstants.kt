/*
 * Defines compile-time constants shared across the player. They cover tags for the player kind,
 * integer playback states, byte codes for the data source kind, and short keys for passing
 * request, error and progress values between layers.
 */
package com.ks.component.audioplayer.constants

object PlayerConstants {
    const val PLAYER_TAG_AUDIO = "Audio"
    const val PLAYER_TAG_SHORT = "Shortvoice"
    const val PLAYER_TAG_SONG = "Song"
    const val PLAYER_TAG_AD = "Ad"

    /**
     * PREPARING is numbered 9, after END, so numeric order does not follow lifecycle order.
     * Compare states by equality, not with < or >.
     */
    const val STATE_IDLE = 0
    const val STATE_INITIALIZED = 1
    const val STATE_PREPARED = 2
    const val STATE_STARTED = 3
    const val STATE_STOPPED = 4
    const val STATE_PAUSED = 5
    const val STATE_COMPLETED = 6
    const val STATE_ERROR = 7
    const val STATE_END = 8
    const val STATE_PREPARING = 9

    /**
     * These are Byte constants produced by toByte(), so comparisons need a Byte operand rather
     * than an Int literal.
     */
    const val DATASOURCE_NON = 0.toByte()
    const val DATASOURCE_URL = 1.toByte()
    const val DATASOURCE_VID = 2.toByte()
    const val DATASOURCE_FILE = 3.toByte()
    const val DATASOURCE_FD = 4.toByte()
    const val DATASOURCE_ERROR = 5.toByte()

    //主要是上层调起一个播放逻辑时，异常时提供的信息
    const val KEY_ERROR_CODE = "error_code"
    const val KEY_ERROR_MSG = "error_msg"
    // 请求具体播放内容相关
    const val KEY_VID = "v"
    /**
     * Keys are abbreviated to short strings. Values put under them must be read back with these
     * same constants, not retyped literals.
     */
    const val KEY_VID_TOKEN = "v_t"
    const val KEY_VID_DOWNLOAD = "v_d"
    const val KEY_URL = "u"
    const val KEY_SOURCE_TYPE = "s_t"
    const val KEY_SOURCE_ID = "s_id"
    const val KEY_AD_ID = "kad_id"
    const val KEY_AD_START_TIME = "kad_st"
    const val KEY_AD_URL = "kad_url"
    const val KEY_FILE_PATH = "f_p"
    const val KEY_FILE_TOKEN = "f_t"

    //播放中，播放进来返回的一些参数信息
    const val KEY_PROGRESS = "progress"

    const val dnserror = -1414092869
    const val dnserror2 = -1094995529
}

/*
 * Holds top-level constants compiled into the JVM class MusicSourceHelperKt and shared across the
 * player code. ACTION_PLAY_PAUSE, ACTION_NEXT and ACTION_PREVIOUS are the intent actions the
 * notification buttons send to KsMusicService. ACTION_SET_MEDIA_STATE and
 * ACTION_UPDATE_NOTIFICATION are custom session actions matched by MediaSessionCallback.
 * TAG_NOTIFICATION marks activity launches from the notification.
 */
@file:JvmName("MusicSourceHelperKt")

package com.ks.component.audioplayer

const val REPEAT_MODE = "repeat_mode"

const val ACTION_PLAY_PAUSE = "action_play_pause"
const val ACTION_NEXT = "action_next"
const val ACTION_PREVIOUS = "action_previous"

const val ACTION_SET_MEDIA_STATE = "action_set_media_state"
const val ACTION_UPDATE_NOTIFICATION = "action_update_notification"

const val TAG_NOTIFICATION = "tag_notification"

/**
 * 保存当前播放信息
 * */
const val DATA_SOURCE_ARTICLE_ID = "data_source_article_id"
const val DATA_SOURCE_ALBUM_ID = "data_source_album_id"
const val DATA_SOURCE_PLAY_TIME = "data_source_play_time"
const val DATA_SOURCE_DURATION = "data_source_duration"
const val DATA_SOURCE_DURATION_TXT = "data_source_duration_txt"
const val DATA_SOURCE_FEE_TYPE = "data_source_fee_type"

const val KSMP = "KS_MUSIC_PLAYER"
const val KSMP_ROOT = "/" // ksmp root
const val KSMP_RECENT = "_RECENT_"

const val KEY_IS_PLAYING = "key_is_playing"
const val KEY_DURATION_STR = "key_duration_str"

const val KSMP_DATASOURCE = "ksmp_datasource"
const val KSMP_AUDIO_DURATION = "ksmp_audio_duration"

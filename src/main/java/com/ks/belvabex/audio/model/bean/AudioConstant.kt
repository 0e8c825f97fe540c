/*
 * Holds a shared key constant for the audio module.
 */
package com.ks.belvabex.audio.model.bean

const val NEED_CHECK_NET_WORK = "need_check_net_work" // 是否需要验证网络

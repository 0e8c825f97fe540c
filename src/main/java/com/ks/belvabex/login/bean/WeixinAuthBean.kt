/*
 * Wraps a login result map and exposes its entries as properties through Kotlin map delegation:
 * reads come from the map and var writes go back into it.
 */
package com.ks.belvabex.login.bean

import java.io.Serializable

class WeixinAuthBean(val map: MutableMap<String, Any?>) : Serializable {
    /**
     * A delegated read throws when its key is absent from the map. The fallbacks in headImageUrl
     * and nickName therefore apply only when the key is present with a null value.
     */
    private val name: String? by map
    private val screen_name: String? by map
    var unionid: String? by map
    var openid: String? by map
    val accessToken: String? by map
    val access_token: String? by map
    val appsecret: String? by map
    private var gender: String? by map
    var birthday: String? by map
    val city: String? by map
    val country: String? by map
    val expiration: String? by map
    val expires_in: String? by map
    val iconurl: String? by map
    val language: String? by map
    val privilege: String? by map
    private val profile_image_url: String? by map
    val province: String? by map
    private var sex: String? by map
    val refreshToken: String? by map
    val uid: String? by map

    /**
     * These four are plain fields, not map entries, so they live outside the wrapped map.
     */
    var mobile: String? = ""
    var smsCode: String? = ""
    var appid: String? = ""
    var channelid: String? = ""

    fun headImageUrl(): String {
        return profile_image_url ?: iconurl ?: ""
    }

    fun nickName(): String {
        return name ?: screen_name ?: ""
    }
}

/*
 * Holds a video's remote address, name, id, stream token and local path, all nullable and Java
 * Serializable.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class VideoModule(
    val videoUrl: String? = null, //视频url
    val videoUrlName: String? = null, //视频名称
    val vid: String? = null,  //视频id
    val token: String? = null, //拉流token
    val videoLocalPath: String? = null //本地视频地址
) : Serializable

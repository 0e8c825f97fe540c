/*
 * Holds one serializable picture-book page: remote and local locations for its image, voice and
 * activity audio, its display text, hidden-character entries and image size, plus a text indicator
 * that is set after construction.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class
PictureBooksInfo(
    val contentImageUrl: String?=null,//资源绘本图片
    val contentImageUrlName: String?=null,//资源图片名称
    val contentImageLocalPath: String?=null,//图片本地url
    val contentVoiceUrl: String?=null,//资源绘本语音
    val contentVoiceLocalPath: String?=null,//语音本地url
    val contentVoiceUrlName: String?=null,//资源语音名称
    val text: String?=null,//识字包含绘本字(包含指示器)
    val activeStatus: String?=null,//0：图片  1：语音  2：左交换  3：右交换
    val gongGeSort: String?=null,//绘本口诀 1,2,3,4
    val activeVoiceUrl: String?=null,//绘本活动语音
    val activeVoiceLocalPath: String?=null,//绘本活动语音本地路径
    val activeVoiceUrlName: String?=null,//绘本活动语音名称
    val pictureBooksInsides: List<PicBooksInside>?=null, // 隐藏字列表
    val contentImageUrlWidth: Int?=0,
    val contentImageUrlHeight: Int?=0,
    val coverLocalPath: String?=null,
    val coverVoiceLocalPath: String?=null
): Serializable {
    // 文字指示器
    var textIndicator: String?=null

    // Sets textIndicator on this same instance and returns it for chaining. Because the field sits
    // outside the primary constructor, equals, hashCode, toString and copy() ignore it, so a
    // copied page starts with a null indicator.
    fun withTextIndicator(txt: String?): PictureBooksInfo {
        textIndicator = txt
        return this
    }
}

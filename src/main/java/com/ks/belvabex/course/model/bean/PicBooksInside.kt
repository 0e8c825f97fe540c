/*
 * Holds one tappable hotspot on a picture-book page: its position, its default and triggered
 * icons, and the audio, image or video it plays. It is Serializable so it can be passed as a
 * whole. interactType() turns the numeric insideType into an InteractType, and key() derives an
 * identifier from the full field dump built by toString().
 */
package com.ks.belvabex.course.model.bean

import util.toMd5
import java.io.Serializable

/**
 * @description 点读绘本-点读内容
 */
data class PicBooksInside(
    val coordinateX: String?, // 坐标x
    val coordinateY: String?, // 坐标y
    val iconDefaultUrl: String?, // 默认图标
    val iconDefaultName: String?, // 默认图片名称
    val iconDefaultUrlWidth: Int?, // 默认图标宽度
    val iconDefaultUrlHeight: Int?, // 默认图标高度
    val iconTriggerUrl: String?, // 触发后图标
    val iconTriggerName: String?, // 触发后图标名称
    val iconTriggerUrlWidth: Int?, // 触发后图标宽度
    val iconTriggerUrlHeight: Int?, // 触发后图标高度
    val insideType: Int?, // 互动框类型（2有声，3视频，4图文）
    val interactionAudioUrl: String?, // 互动音频
    val interactionAudioUrlLocalPath: String?, // 互动音频本地地址
    val interactionAudioUrlName: String?, // 互动音频名称
    val interactionPicUrl: String?, // 互动图片
    val interactionPicUrlHeight: Int?, // 互动图片高度
    val interactionPicUrlLocalPath: String?, // 互动图片本地地址
    val interactionPicUrlName: String?, // 互动图片名称
    val interactionPicUrlWidth: Int?, // 互动图片宽度
    val interactionVideoUrl: String?, // 互动视频
    val interactionVideoUrlHeight: Int?, // 互动视频高度
    val interactionVideoUrlName: String?, // 互动视频名称
    val interactionVideoUrlWidth: Int?, // 互动视频宽度
    val showStatus: Int? = 2, // 展示状态
    val delayedSeconds: Int? = 0, // 出现延迟时间（秒）
    val iconDefaultPlayTimes: Int? = 0, // 默认图标播放次数
    val iconTriggerPlayTimes: Int? = 0, // 触发后图标播放次数
    val sort: Int? // 排序
) : Serializable {


    /**
     * Maps insideType to the kind of interaction: 2 gives Voice, 3 Video and 4 ImageAudio. Null or
     * any other code, such as 1, falls to None, so callers never get a null result.
     */
    fun interactType(): InteractType {
        return when (insideType) {
            2 -> InteractType.Voice
            4 -> InteractType.ImageAudio
            3 -> InteractType.Video
            else -> {
                InteractType.None
            }
        }
    }

    /**
     * Builds the key from toString(), so two instances with identical field values get the same
     * key, and a change in any listed field gives a different input to toMd5.
     */
    fun key(): String {
        return this.toString().toMd5()
    }

    /**
     * Lists every constructor field in declaration order, with nulls printed as "null". A field
     * added to the class but not listed here would be ignored by key().
     */
    override fun toString(): String {
        return "PicBooksInside(coordinateX=$coordinateX, coordinateY=$coordinateY, iconDefaultUrl=$iconDefaultUrl, iconDefaultName=$iconDefaultName, iconDefaultUrlWidth=$iconDefaultUrlWidth, iconDefaultUrlHeight=$iconDefaultUrlHeight, iconTriggerUrl=$iconTriggerUrl, iconTriggerName=$iconTriggerName, iconTriggerUrlWidth=$iconTriggerUrlWidth, iconTriggerUrlHeight=$iconTriggerUrlHeight, insideType=$insideType, interactionAudioUrl=$interactionAudioUrl, interactionAudioUrlLocalPath=$interactionAudioUrlLocalPath, interactionAudioUrlName=$interactionAudioUrlName, interactionPicUrl=$interactionPicUrl, interactionPicUrlHeight=$interactionPicUrlHeight, interactionPicUrlLocalPath=$interactionPicUrlLocalPath, interactionPicUrlName=$interactionPicUrlName, interactionPicUrlWidth=$interactionPicUrlWidth, interactionVideoUrl=$interactionVideoUrl, interactionVideoUrlHeight=$interactionVideoUrlHeight, interactionVideoUrlName=$interactionVideoUrlName, interactionVideoUrlWidth=$interactionVideoUrlWidth, showStatus=$showStatus, delayedSeconds=$delayedSeconds, iconDefaultPlayTimes=$iconDefaultPlayTimes, iconTriggerPlayTimes=$iconTriggerPlayTimes, sort=$sort)"
    }
}

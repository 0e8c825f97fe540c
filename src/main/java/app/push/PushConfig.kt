/*
 * Holds push settings: a reassignable label and channel, plus fixed click sources, default delay
 * and storage key.
 */
package app.push

object PushConfig {

    var pushLabel: String = "推送" // 推送标签

    var pushChannel: String = "notification_push" //  推送渠道

    // 通知点击来源
    const val wechatSource = "wx"
    const val timelineSource = "timeline"

    // 默认延时1秒
    const val defaultDelayMs: Int = 1000

    //将配置信息保存到KV中所用的键
    const val configInfoKey = "key_config_info"

}

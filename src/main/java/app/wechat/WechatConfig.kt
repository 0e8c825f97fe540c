/*
 * Process-wide settings; WechatLoginHelper reads appId when it builds the token refresh request.
 */
package app.wechat

class WechatConfig {

    companion object {
        @JvmField
        var appId: String = "YOUR_WECHAT_APP_ID"
        @JvmField
        var pendingToken: String = ""
    }
}

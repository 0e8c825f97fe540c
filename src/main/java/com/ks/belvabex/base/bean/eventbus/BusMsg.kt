/*
 * Generic event-bus message: an integer code says which event it is, and an optional payload of
 * any type rides along with it. The companion lists the codes, grouped by feature, that senders
 * set and receivers compare against.
 */
package com.ks.belvabex.base.bean.eventbus

/**
 * Both fields are var, so whoever holds the message can change the code or the payload after it is
 * built; data may be null.
 */
class BusMsg<T>(var code: Int, var data: T?) {
    /**
     * Prints as EventMessage{code=..., data=...}, using the payload's own toString or null.
     */
    override fun toString(): String {
        return "EventMessage{" +
                "code=" + code +
                ", data=" + data +
                '}'
    }

    /**
     * No two codes below share a value; a message carries nothing else to tell events apart, so a
     * new code must use an unused number.
     */
    companion object {
        /**
         * 微信授权
         */
        const val WEBVIEW_AUTH_WECHAT = 73729
        const val PLAY_VIDEO_EVENT = 73730

        /**
         * 选择优惠券
         */
        const val COUPON_POP_SELECTED_ITEM = 69633
        /**
         * The coupon codes form one run of values: popup title update, popup selected item, then
         * the mine-list title update.
         */
        const val COUPON_POP_TITLE_UPDATE = 69632 //优惠券选择列表更新标题
        const val COUPON_MINE_TITLE_UPDATE = 69634 //优惠券列表更新标题

        const val SIGN_IN = 196609 //登录广播
        const val SIGN_OUT = 196610 //未登录广播
        const val UPDATE_USER_INFO = 196611 //更新用户信息
        const val LOGIN_CLOSE_LOGIN_PAGE_EVENT = 196612 //关闭登录页面
        const val JUMP_LIMIT_LOGIN_PAGE = 196613 //是否跳转到受限登录页面
        const val JUMP_WRITTEN_OFF_PAGE = 196614 //是否跳转到受限注销页面


        /**
         * 选择收货地址，然后回传数据
         */
        const val PRODUCT_ADDRESS_SELECT_EVENT = 131073 //  发送选中收获地址的消息
        const val PRODUCT_ADDRESS_ADD_SELECT_EVENT =
            131074  // 添加地址时自动选中
        const val PRODUCT_ADDRESS_UPDATE_SELECT_EVENT = 131075
        const val PRODUCT_ADDRESS_DELETE_ALL_EVENT = 131076

        /**
         * 图片选择
         */
        const val PICTURE_SELECT_EVENT = 327680
        /**
         * This is a String key, not an Int event code, so it cannot match a BusMsg code.
         */
        const val PICTURE_SELECT_REQUESTCODE_KEY = "PICTURE_SELECT_REQUESTCODE_KEY" //图片选择结果回传requestCode的key

        /**
         * 支付成功过
         */
        const val PAY_COURSE_RESULT_EVENT = 262144

        /**
         *推荐页面刷新
         */
        const val REC_COURSE_REFRESH = 0x060000
        /**
         * Main Tab 切换
         */
        const val MAINTAB_RESUME = 0x060001
        /**
         *预约状态刷新
         */
        const val HOME_PLAN_REFRESH_OVER = 0x060005
        const val STATUS_BAR_COLOR_PRIMARY = 0x060003
        const val STATUS_BAR_COLOR_WHITE = 0x060004
        const val NEED_REFRESH_CURRENT_PET = 0x060002
        const val NEED_CHECK_MINIPLAYER_WORK = 0x992999

        /***
        课程列表 跳转到作业列表
         */
        const val COURSE_LIST_TO_HOMEWORK_TAB = 0x0080001


        /**
         *上传失败
         */
        const val UPLOAD_FAILED = 0x080002


        /**
         * 断网监听
         */
        const val NET_WORK_CHANGED = 0x090003


        /**
         * 断网
         */
        const val NET_WORK_DIS_CONNECTED = 0x90002


        /**
         * 供网
         */
        const val NET_WORK_IS_CONNECTED = 0x90001


        /**
         *学枚陪学音频播放状态
         */
        const val STUDY_ACCOMPANY_STATUS = 0x070001
        /**
         * 切换到 wifi
         */
        const val NET_CHANGE_TO_WIFI = 0x070000

        /**
         * 学枝陪学弹窗事件
         */
        const val COURSE_DETAIN_DIALOG_SHOW = 0x070002
        const val COURSE_DETAIN_DIALOG_HIDE = 0x070003
        const val COURSE_DETAIN_DIALOG_STAY_EVENT = 0x070004
        const val COURSE_DETAIN_DIALOG_LEAVE_EVENT = 0x070005

        /**
         * 音频课文章广播
         */
        const val AUDIO_ARTICLE_REFRESH = 0x13002
        const val FINISH_AUDIO_PLAYER = 0x13003

        /**
         * 网络异常
         */
        const val NET_WORK_ERROR = 0x13005
        /**
         * Sits by value among the audio and network codes, though its name refers to the web view
         * resuming.
         */
        const val WEBVIEW_ONRESUM = 0x13004

        /**
         * H5 模块
         */
        const val ON_H5_MODULE_END = 0x13000
        const val ON_H5_MODULE_REFRESH = 0x13001
    }


}

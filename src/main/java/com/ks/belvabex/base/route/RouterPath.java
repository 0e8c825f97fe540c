/*
 * Collects the route path strings the modules use with ARouter, one nested class per route group
 * plus STARTER for the module providers. Each path is "/group/" followed by a name, built by
 * joining a per-class prefix and a suffix. For example, Course.COURSE_SCHEDULE_PAGE resolves to
 * "/ks_belvabex_course/course_schedule_page". The classes hold only constants, and nothing here
 * creates instances of them.
 */
package com.ks.belvabex.base.route;

//模块路由
public class RouterPath {
    /**
     * Full literal paths for the module providers. Each repeats its module's group prefix by hand,
     * so renaming a prefix below does not update these; e.g. COURSE_PROVIDER must keep
     * "/ks_belvabex_course/" in step with Course.
     */
    public static class STARTER{
        public static final String COURSE_PROVIDER = "/ks_belvabex_course/init_course_provider";
        public static final String AUDIO_PROVIDER = "/ks_belvabex_audio/init_audio_provider";
        public static final String LOGIN_PROVIDER ="/belvabex_module_login/login_provider";
        public static final String HOME_PROVIDER ="/ks_belvabex_home/home_provider";
        public static final String PRODUCT_PROVIDER ="/ks_belvabex_product/product_provider";
        public static final String PAY_PROVIDER ="/ks_belvabex_pay/ks_paypay_provider";
        public static final String MINE_PROVIDER ="/ks_belvabex_mine/mine_provider";
    }
    /**
     * Unlike the other groups' prefixes, KS_BELVABEX_BASE is public, so code outside this package
     * can build further base-group paths from it. The other prefixes are package-private and reach
     * callers only through their full-path constants.
     */
    public static class Base {
        public static final String KS_BELVABEX_BASE = "/ks_belvabex_base/";
        /**
         * Resolves to "/ks_belvabex_base/code_interceptor". All these fields are compile-time
         * constants, so callers in other modules hold a copied value and must be rebuilt when a
         * path changes.
         */
        public static final String COMMON_CODE_INTERCEPTOR = KS_BELVABEX_BASE + "code_interceptor";

    }

    /**
     * The audio group "/ks_belvabex_audio/", the same group as STARTER.AUDIO_PROVIDER.
     * COURSE_AUDIO_PLAYER sits here, not in Course, although its name starts with COURSE.
     */
    public static class Audio {
        static final String KS_BELVABEX_AUDIO = "/ks_belvabex_audio/";
        public static final String COURSE_AUDIO_PLAYER = KS_BELVABEX_AUDIO + "course_audio_player";
    }

    /**
     * The course group, shared with STARTER.COURSE_PROVIDER. Every constant below, including the
     * four audio-player entries at the end, resolves under "/ks_belvabex_course/".
     */
    public static class Course {
        static final String KS_BELVABEX_COURSE = "/ks_belvabex_course/";
        public static final String COURSE_SINGLE_COURSE_NORMAL_UNIT_OPEN = KS_BELVABEX_COURSE + "course_single_course_normal_unit_open";
        public static final String COURSE_SINGLE_COURSE_NORMAL_UNIT_SETTLE = KS_BELVABEX_COURSE + "course_single_course_normal_unit_settle";
        public static final String COURSE_SINGLE_COURSE_NORMAL_UNIT_SETTLE_LAST = KS_BELVABEX_COURSE + "course_single_course_normal_unit_settle_last";
        public static final String COURSE_SINGLE_COURSE_DETAIL = KS_BELVABEX_COURSE + "course_single_course_detail";

        public static final String COURSE_OFFLINE_HOMEWORK = KS_BELVABEX_COURSE + "course_offline_homework";
        public static final String COURSE_EXPAND_PAGE = KS_BELVABEX_COURSE + "course_expand_page";
        public static final String COURSE_EXPAND_LEARN_BOX_SINGLE = KS_BELVABEX_COURSE + "course_expand_learn_box_single";
        public static final String COURSE_EXPAND_LEARN_BOX_COLLECT = KS_BELVABEX_COURSE + "course_expand_learn_box_collect";
        public static final String COURSE_PET_DOWNLOAD_CHECK = KS_BELVABEX_COURSE + "pet_download_check";
        public static final String COURSE_SCHEDULE_PAGE = KS_BELVABEX_COURSE + "course_schedule_page";
        public static final String COURSE_LEVEL_LIST_PAGE = KS_BELVABEX_COURSE + "course_level_list_page";
        public static final String COURSE_MAKEUP_LIST_PAGE = KS_BELVABEX_COURSE + "course_makeup_list_page";
        public static final String COURSE_MIDDLE_INFO_LIST = KS_BELVABEX_COURSE + "course_middle_info_list";
        public static final String COURSE_MIDDLE_EXPAND_PROVIDER = KS_BELVABEX_COURSE + "course_middle_expand_provider";//扩展中板
        public static final String COURSE_MIDDLE_ERROR_PROVIDER = KS_BELVABEX_COURSE + "course_middle_error_provider";//检测错误码问题
        public static final String COURSE_WEBVIEW_SOURCE_PROVIDER = KS_BELVABEX_COURSE + "course_webview_source_provider";//webView资源适配回调
        public static final String COURSE_GLOBAL_BACKGROUND_MUSIC = KS_BELVABEX_COURSE + "global_background_music";//全局-背景音乐

        /**
         * Resolves to "/ks_belvabex_course/course_middle_expand_audio_player". It differs from
         * Audio.COURSE_AUDIO_PLAYER in both group and name, so the two are not interchangeable.
         */
        public static final String COURSE_MIDDLE_EXPAND_AUDIO_PLAYER = KS_BELVABEX_COURSE + "course_middle_expand_audio_player";//音频播放
        /**
         * Resolves to "/ks_belvabex_course/course_middle_expand_audio_player_param_lable". The
         * spelling "lable" is part of the stored value, so anything matched against it must use
         * the same letters.
         */
        public static final String COURSE_MIDDLE_EXPAND_AUDIO_PLAYER_PARAM_LABLE = KS_BELVABEX_COURSE + "course_middle_expand_audio_player_param_lable";//音频播放
        public static final String COURSE_MIDDLE_EXPAND_AUDIO_PLAYER_PARAM_COLLECTION_ID = KS_BELVABEX_COURSE + "course_middle_expand_audio_player_param_collection_id";//音频播放
        public static final String COURSE_MIDDLE_EXPAND_AUDIO_PLAYER_PARAM_ITEM_ID = KS_BELVABEX_COURSE + "course_middle_expand_audio_player_param_item_id";//音频播放

    }

    public static class Login {
        /**
         * The group is "belvabex_module_login", without the ks_ prefix the other groups use;
         * STARTER.LOGIN_PROVIDER shares it.
         */
        public static final String KS_LOGIN_CENTER = "/belvabex_module_login/";
        public static final String LOGIN_PAGE = KS_LOGIN_CENTER + "login_page";
        public static final String LOGIN_BY_PHONE_PAGE = KS_LOGIN_CENTER + "login_by_phone_page";
        public static final String LOGIN_IMPROVE_USERINFO_PAGE = KS_LOGIN_CENTER + "login_improve_userinfo_page";
        public static final String LOGIN_GET_SMS_CODE_PAGE = KS_LOGIN_CENTER + "login_get_sms_code_page";
        public static final String USER_INFO_PROVIDER = KS_LOGIN_CENTER + "userinfo_provider";
    }

    /**
     * The home group "/ks_belvabex_home/". Field names and values do not always line up: SCAN_CODE
     * holds "scancode" and CommonWebView holds "common_webview", so trace a route by its value.
     */
    public static class Home {
        static final String KS_BELVABEX_HOME = "/ks_belvabex_home/";
        public static final String SCAN_CODE = KS_BELVABEX_HOME + "scancode";
        public static final String CommonWebView = KS_BELVABEX_HOME + "common_webview";
        public static final String CommonWebViewLandScape = KS_BELVABEX_HOME + "common_webview_landscape";
        public static final String MAIN_COURSE_ALL = KS_BELVABEX_HOME + "course_all";
        public static final String HOME_APP_UPDATE = KS_BELVABEX_HOME + "app_update";
        public static final String HOME_APP_UPDATE_PAGE = KS_BELVABEX_HOME + "app_update_page";
        public static final String HOME_WEBVIEW_PROVIDER = KS_BELVABEX_HOME + "home_webview_provider";
        public static final String HOME_INIT_MITT = KS_BELVABEX_HOME + "home_init_mitt";
        /**
         * Resolves to "/ks_belvabex_home/init_home_provider". That is a different path from
         * STARTER.HOME_PROVIDER ("/ks_belvabex_home/home_provider"), though both sit in the home
         * group.
         */
        public static final String INIT_PROVIDE = KS_BELVABEX_HOME + "init_home_provider";
        public static final String MAIN_TAB = KS_BELVABEX_HOME + "main_tab";

        public static final String HOME_APP_CONFIG = KS_BELVABEX_HOME + "home_app_config";

    }

    public static class Pay {
        static final String KS_BELVABEX_PAY = "/ks_belvabex_pay/";

        /**
         * Resolves to "/ks_belvabex_pay/ks_pay". The pay group holds two provider paths as
         * separate strings: STARTER.PAY_PROVIDER ends in "ks_paypay_provider" and
         * PAY_INIT_PROVIDER ends in "pay_init_provider".
         */
        public static final String PAY_PAGE = KS_BELVABEX_PAY + "ks_pay";
        public static final String PAY_INIT_PROVIDER = KS_BELVABEX_PAY + "pay_init_provider";

    }

    public static class Product {
        static final String KS_BELVABEX_PRODUCT = "/ks_belvabex_product/";
        public static final String PRODUCT_DETAIL = KS_BELVABEX_PRODUCT + "product_detail";
        public static final String USERINFO_ADDRESS = KS_BELVABEX_PRODUCT + "userinfo_address";
        public static final String NEW_OR_EDIT_USERINFO_ADDRESS = KS_BELVABEX_PRODUCT + "new_or_edit_userinfo_address";
        public static final String USERINFO_ORDER_LIST = KS_BELVABEX_PRODUCT + "userinfo_order_list";
        public static final String USERINFO_ORDER_CONFIRM = KS_BELVABEX_PRODUCT + "userinfo_order_confirm";
        public static final String USERINFO_LOGISTICS_INFO = KS_BELVABEX_PRODUCT + "userinfo_logistics_info";
        public static final String PRODUCT_PHOTO_PREVIEW = KS_BELVABEX_PRODUCT + "photo_preview";
        /**
         * Resolves to "/ks_belvabex_product/product_module_intecepter_provider". The value keeps
         * the same spelling as the field, and any route matched to it must use it exactly.
         */
        public static final String PRODUCT_MODULE_INTECEPTER_PROVIDER = KS_BELVABEX_PRODUCT + "product_module_intecepter_provider";
        public static final String REGISTER_SUCCESS = KS_BELVABEX_PRODUCT + "register_success";

    }

    public static class Mine {
        static final String KS_BELVABEX_MINE = "/ks_belvabex_mine/";
        public static final String USERINFO_COUPON = KS_BELVABEX_MINE + "userinfo_coupon";
        //优惠券弹窗路由
        public static final String USERINFO_COUPON_POP = KS_BELVABEX_MINE + "userinfo_coupon_pop";

        public static final String EDIT_USERINFO_PAGE = KS_BELVABEX_MINE + "edit_userinfo_page";

        public static final String MINE_SETTING_PAGE = KS_BELVABEX_MINE + "mine_setting_page";
        public static final String USER_AGREEMENT_PROVIDER = KS_BELVABEX_MINE + "user_agreement_provider";
        /**
         * The field name and value differ: USE_COUPON resolves to
         * "/ks_belvabex_mine/use_coupon_num".
         */
        public static final String USE_COUPON = KS_BELVABEX_MINE + "use_coupon_num";
        public static final String MINE_WRITE_OFF = KS_BELVABEX_MINE + "mine_write_off";
        public static final String MINE_GLOBAL_LOGIN_OUT = KS_BELVABEX_MINE + "global_login_out";
        //我的家教
        public static final String MINE_TEACHRE_PAGE = KS_BELVABEX_MINE + "mine_teacher_page";
    }


    public static class PictureSelect {
        /**
         * The group "ks_belvabex_picture_select" has no STARTER entry; its init provider is
         * PICTURE_SELECT_INIT_PROVIDER.
         */
        static final String KS_BELVABEX_PSU = "/ks_belvabex_picture_select/";

        /**
         * Resolves to "/ks_belvabex_picture_select/picture_select_useage". The spelling "useage"
         * is part of the value.
         */
        public static final String PICTURE_SELECT_USEAGE = KS_BELVABEX_PSU + "picture_select_useage";

        public static final String PICTURE_SELECT_INIT_PROVIDER = KS_BELVABEX_PSU + "picture_select_init_provider";

    }
}

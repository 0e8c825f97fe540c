/*
 * Collects the string keys that pages use to pass extras to each other, as compile-time constants
 * in a companion object, so callers write RouterExtra.X without an instance. The values are
 * case-sensitive and mix camelCase, snake_case and upper-case styles, so the writer and the reader
 * of an extra must both use the same constant rather than retyping the string. Only some keys
 * carry FieldAnnotation; the rest are plain constants.
 */
package com.ks.belvabex.base.route

import app.fieldmeta.FieldAnnotation

/**
 * 页面传递参数keyextension 字段为 后端对齐字段 为 FieldAnnotation
 */
class RouterExtra {
    companion object {

        const val EXTRA_PARAMS = "extra_params"

        /**
         * 专辑ID
         */
        @FieldAnnotation
        const val ALBUM_ID = "albumId"

        /**
         * 课程ID
         */
        @FieldAnnotation
        const val KEY_COURSE_ID = "courseId"

        // 二级分类
        @FieldAnnotation
        const val PERIOD_NAME = "periodName"

        // 产品ID
        const val PRODUCT_ID = "product_id"

        // 产品名称
        const val TITLE_NAME = "titleName"
        /**
         * TYPE, INDEX and ID use bare words as values, so any other value put under "type",
         * "index" or "id" in the same extras replaces it.
         */
        const val TYPE = "type"
        @FieldAnnotation
        const val KEY_STAGE_ID = "stageId"
        /**
         * The value mixes snake_case with a capital I, so a lookup with "course_work_id" would not
         * match.
         */
        const val KEY_WORK_ID = "course_work_Id"

        @FieldAnnotation
        const val KEY_COURSE_NO = "courseNo"

        //视频播放ID
        @FieldAnnotation
        const val MEDIA_ID = "mediaId"

        //播放来源
        const val PLAY_SOURCE = "play_source"

        const val SCREEN_ORIENTATION = "screen_orientation"

        //web需要固定横竖屏幕，传递此参数
        const val NEED_FULL_SCREEN = "need_full_screen"

        // Web页面需要显示标题栏
        const val NEED_TITLE_VIEW = "need_title_view"

        // 页面来源
        const val PAGE_SOURCE = "source_page"

        // 使用自动化侵入式状态栏（开启后，不需要额外去设置沉浸色或隐藏色）
        const val NEED_SYSTEM_IN = "need_system_in"

        // 页面类型
        const val KEY_UNIT_TYPE = "key_unit_type"

        // 课程ID列表
        const val KEY_UNITID_LIST = "key_unitid_list"

        // 课程map
        const val kEY_UNITID_UNITTYPE_MAP = "key_unitid_unittype_map"

        //根据具体配置决定是否需要加载分享出去显示的引导图
        const val NEED_SHOW_LOADING_IMG = "hasLoading"

        // 列表底部展示的默认配图
        const val LIST_IMG = "list_img"

        // web单独展示的KEY
        const val WEB_KERNEL_FORCE = "web_kernel_force"
        /**
         * WEB_URL and WEB_HIDE_TITLE use lower snake_case values, while WEB_BG_IMG_URL's value is
         * its own upper-case name, so the three keys do not follow one case pattern.
         */
        const val WEB_URL = "web_url"
        const val WEB_HIDE_TITLE = "web_hide_title"
        const val WEB_BG_IMG_URL = "WEB_BG_IMG_URL"

        // 传递数据模型类
        const val KEY_DATA_MODEL = "KEY_DATA_MODEL"

        // 专题收藏选题用Key
        const val KEY_EXPAND_COLLECT_FLAG = "KEY_EXPAND_COLLECT_FLAG" //选中状态
        const val KEY_EXPAND_COLLECT_ID = "KEY_EXPAND_COLLECT_ID" // 资源ID
        const val KEY_EXPAND_COLLECT_NAME = "KEY_EXPAND_COLLECT_NAME" // 资源名称
        const val KEY_EXPAND_COLLECT_COVER_IMG = "KEY_EXPAND_COLLECT_COVER_IMG" // 资源头图
        const val KEY_EXPAND_COLLECT_BTN_TEXT = "KEY_EXPAND_COLLECT_BTN_TEXT" // 资源底部按钮文案
        const val KEY_EXPAND_COLLECT_PARAMS = "KEY_EXPAND_COLLECT_PARAMS" // 资源点击Post参数

        // 是否需要Activity返回按钮
        const val NEED_ACTIVITY_BACK_BUTTON = "need_activity_back_button"
        /**
         * PERIOD_ID is camelCase like the annotated PERIOD_NAME above, but it carries no
         * FieldAnnotation.
         */
        const val PERIOD_ID = "periodId"
        // 下单页支付幂等标识
        @FieldAnnotation
        const val NEED_PAY = "needPay"

        //下单页课程无线路购买标志
        @FieldAnnotation
        const val KEY_BUY_STATUS = "buyStatus"

        //下单页 采购课程标记（暂定）
        const val KEY_PURCHASECOURSE = "purchaseCourse"

        //历史板块列表顺序下标
        const val INDEX = "index"

        //历史板块列表
        const val ID = "id"

        // json 字符串实体数据
        const val KEY_DATA_JSON = "key_data_json"

        // 分享海报定制模块参数
        const val KEY_MODULE_ID = "key_module_id"

        // 状态栏Y修改为黑色
        const val NEED_SYSTEM_IN_COLOR = "need_system_in_color"
        const val KEY_POSITION_DETAIL_LIST = "key_position_detail_list" //模块与位置分类列表

        /**
         * These four keys are lower snake_case, but KEY_IS_REVISEQUESTION below uses an upper-case
         * value, so copying the pattern by hand would miss it.
         */
        const val KEY_IS_H5_IN_MODULE_START = "key_is_h5_in_module_start"
        const val KEY_IS_H5_IN_MODULE_END = "key_is_h5_in_module_end"
        const val KEY_IS_ANSWER_ONLINE = "key_is_answer_online"
        const val KEY_IS_H5_ANSWER_MODULE = "key_is_h5_answer_module"
        const val KEY_IS_REVISEQUESTION = "KEY_IS_REVISEQUESTION" // H5离线包 是否为重做答题

        /** 优惠券 弹窗所需数据 */
        const val KEY_POP_COUPON_SKU_PARAMS = "key_pop_coupon_sku_params"

        /**
         * The key_pop_coupon_ prefix keeps these keys distinct from PRODUCT_ID, whose value is
         * "product_id".
         */
        const val KEY_POP_COUPON_PRODUCT_ID = "key_pop_coupon_product_id"

        const val KEY_POP_COUPON_PRODUCT_PRICE = "key_pop_coupon_product_price"

        const val KEY_POP_COUPON_SELECTED_COUPON = "key_pop_coupon_selected_coupon"

        const val KEY_POP_COUPON_USESTATUS = "key_pop_coupon_usestatus"

        const val KEY_COUPON_UNUSED_NUM = "key_coupon_unused_num"
        //用于缓存数据
        @FieldAnnotation
        const val LAST_LEVEL_ID = "lastLevelId"
        /**
         * LEVEL_ID and LAST_LEVEL_ID are separate keys, and both carry FieldAnnotation.
         */
        @FieldAnnotation
        const val LEVEL_ID = "levelId"
    }
}

package com.ks.belvabex.product;

public final class R {

    public static final class color {
        public static int product_green_normal = 2131100207;
        public static int product_green_pressed = 2131100208;
        public static int product_red_normal = 2131100209;
        public static int product_red_pressed = 2131100210;

        private color() {
        }
    }

    public static final class drawable {
        public static int product_activity_logistics_info_empty = 2131231488;
        public static int product_dialog_paylist_close = 2131231489;
        public static int product_icon_download = 2131231490;
        public static int product_icon_shipin = 2131231491;
        public static int product_icon_wechat_grey = 2131231492;
        public static int product_icon_wechat_light = 2131231493;
        public static int product_item_address_selected = 2131231494;
        public static int product_item_user_address_default_icon = 2131231495;
        public static int product_item_user_address_edit_icon = 2131231496;
        public static int product_logistics_info_icon_default = 2131231497;
        public static int product_logistics_info_icon_selected = 2131231498;
        public static int product_myaddress_default_off = 2131231499;
        public static int product_myaddress_default_on = 2131231500;
        public static int product_myaddress_default_selector = 2131231501;
        public static int product_order_confirm_empty_address_location_icon = 2131231502;
        public static int product_order_confirm_icon_address = 2131231503;
        public static int product_order_confirm_icon_enter = 2131231504;
        public static int product_register_success_right_icon = 2131231505;
        public static int product_selector_address_swipe_delete = 2131231506;
        public static int product_selector_address_swipe_set_default = 2131231507;
        public static int product_shape_round_ff8015 = 2131231508;
        public static int product_user_address_empty = 2131231509;
        public static int product_user_order_list_empty = 2131231510;

        private drawable() {
        }
    }

    public static final class id_2 {
        public static int bottom_container = 2131296417;
        public static int btnMid = 2131296434;
        public static int btn_item_product_order_copy = 2131296446;
        public static int btn_item_product_order_list_order_detail = 2131296447;
        public static int btn_item_product_order_list_order_price_left = 2131296448;
        public static int btn_new_or_edit_save = 2131296459;
        public static int btn_product_dialog_register_big_tips = 2131296466;
        public static int btn_product_main_check_login = 2131296467;
        public static int btn_product_main_mine_order = 2131296468;
        public static int btn_product_main_order_confirm = 2131296469;
        public static int btn_product_main_order_detail = 2131296470;
        public static int btn_product_main_product_detail = 2131296471;
        public static int btn_product_main_register_success = 2131296472;
        public static int btn_product_main_useraddress = 2131296473;
        public static int btn_product_new_user_address = 2131296474;
        public static int btn_product_new_user_address_empty = 2131296475;
        public static int btn_product_order_confirm_bottom_upload = 2131296476;
        public static int btn_register_success_bottom_copy = 2131296478;
        public static int card_address = 2131296576;
        public static int card_address_empty = 2131296577;
        public static int card_second = 2131296578;
        public static int clayout_product_user_address = 2131296620;
        public static int cllayout_logistics_info = 2131296625;
        public static int ctl_limit_price = 2131296671;
        public static int detail_player = 2131296698;
        public static int dtv_origin_price = 2131296734;
        public static int edt_new_or_edit_address_detail = 2131296746;
        public static int edt_new_or_edit_name = 2131296747;
        public static int edt_new_or_edit_phone_number = 2131296748;
        public static int flSendWechat = 2131296807;
        public static int hpc_count_down = 2131296877;
        public static int htb_title = 2131296885;
        public static int im_back = 2131296899;
        public static int im_back2 = 2131296900;
        public static int im_center_playicon = 2131296902;
        public static int im_cover = 2131296903;
        public static int imgCastScreen = 2131296922;
        public static int img_item_product_order_list_icon = 2131296933;
        public static int img_item_user_address_default = 2131296934;
        public static int img_item_user_address_icon = 2131296935;
        public static int img_logistics_info_circle = 2131296942;
        public static int img_new_or_edit_address_select_content = 2131296949;
        public static int img_new_or_edit_set_default_address = 2131296950;
        public static int img_product_dialog_register_gif_show = 2131296963;
        public static int img_product_dialog_register_success_close = 2131296964;
        public static int img_product_new_user_address_empty = 2131296965;
        public static int img_product_order_confirm_address_empty_location = 2131296966;
        public static int img_product_order_confirm_course_detail = 2131296967;
        public static int img_register_success_big_teacher_icon = 2131296968;
        public static int indicator_tab = 2131296985;
        public static int itemCouponLay = 2131296995;
        public static int ivArrow = 2131297004;
        public static int ivSignUpSuccessWechatIcon = 2131297093;
        public static int iv_content = 2131297122;
        public static int iv_download = 2131297125;
        public static int llSendTeacherWechat = 2131297225;
        public static int llTimer = 2131297229;
        public static int ll_container = 2131297236;
        public static int ll_indicator_tab = 2131297243;
        public static int ll_sign_up = 2131297253;
        public static int ll_top = 2131297254;
        public static int ll_top2 = 2131297255;
        public static int llayout_product_new_user_address_content = 2131297265;
        public static int llayout_register_success_top = 2131297266;
        public static int nsv_content = 2131297389;
        public static int parentLay = 2131297405;
        public static int play_state = 2131297433;
        public static int product_register_success_show = 2131297446;
        public static int rf_limit_tag = 2131297484;
        public static int rlayout_product_logistics_info_empty = 2131297516;
        public static int rlayout_product_new_user_address_empty = 2131297517;
        public static int rlayout_product_order_confirm_preferential_price = 2131297518;
        public static int rlayout_product_orderlist_empty = 2131297519;
        public static int rlayout_product_user_address_selected = 2131297520;
        public static int rv_mine_order_list = 2131297553;
        public static int rv_product_logistics_info_time_lines = 2131297554;
        public static int rv_product_user_address = 2131297555;
        public static int sdv_pic = 2131297608;
        public static int seek_bar = 2131297620;
        public static int sendItem = 2131297623;
        public static int switch_screen = 2131297704;
        public static int tag_group = 2131297715;
        public static int title_bar = 2131297759;
        public static int toolbar = 2131297764;
        public static int topBarLay = 2131297772;
        public static int tvAdd = 2131297805;
        public static int tvCoupon = 2131297820;
        public static int tvDiscount = 2131297869;
        public static int tvTeacherIntroduction = 2131297923;
        public static int tvTimeMinutes = 2131297927;
        public static int tvTimeSeconds = 2131297928;
        public static int tvWhiteBorder = 2131297947;
        public static int tv_check_outline = 2131297959;
        public static int tv_course_count = 2131297969;
        public static int tv_curr_time = 2131297971;
        public static int tv_day = 2131297973;
        public static int tv_hour = 2131297988;
        public static int tv_join_count = 2131297991;
        public static int tv_limit_tip = 2131297996;
        public static int tv_minute = 2131298006;
        public static int tv_price = 2131298025;
        public static int tv_product_name = 2131298028;
        public static int tv_second = 2131298038;
        public static int tv_sign_up = 2131298041;
        public static int tv_start_date = 2131298044;
        public static int tv_title = 2131298052;
        public static int tv_tool_title = 2131298059;
        public static int tv_total_time = 2131298061;
        public static int tv_unit = 2131298063;
        public static int twinkling_refresh_layout = 2131298068;
        public static int txt_item_product_order_list_course_date = 2131298074;
        public static int txt_item_product_order_list_number = 2131298075;
        public static int txt_item_product_order_list_order_price_price = 2131298076;
        public static int txt_item_product_order_list_title = 2131298077;
        public static int txt_item_user_address_detail = 2131298078;
        public static int txt_item_user_address_name = 2131298079;
        public static int txt_logistics_info_current_state = 2131298092;
        public static int txt_logistics_info_current_time = 2131298093;
        public static int txt_new_or_edit_address_detail = 2131298099;
        public static int txt_new_or_edit_address_select = 2131298100;
        public static int txt_new_or_edit_address_select_content = 2131298101;
        public static int txt_new_or_edit_name = 2131298102;
        public static int txt_new_or_edit_phone_number = 2131298103;
        public static int txt_new_or_edit_set_default_address = 2131298104;
        public static int txt_new_or_edit_tips = 2131298105;
        public static int txt_product_dialog_register_big_tips = 2131298113;
        public static int txt_product_dialog_register_copy_tips = 2131298114;
        public static int txt_product_new_user_address_empty = 2131298115;
        public static int txt_product_order_confirm_address = 2131298116;
        public static int txt_product_order_confirm_address_empty_tips = 2131298117;
        public static int txt_product_order_confirm_bottom_price = 2131298118;
        public static int txt_product_order_confirm_bottom_price_prefix = 2131298119;
        public static int txt_product_order_confirm_bottom_price_prefix_tips = 2131298120;
        public static int txt_product_order_confirm_course_detail_real_price = 2131298121;
        public static int txt_product_order_confirm_course_detail_real_price_prefix = 2131298122;
        public static int txt_product_order_confirm_course_detail_start_time = 2131298123;
        public static int txt_product_order_confirm_course_detail_subtitle = 2131298124;
        public static int txt_product_order_confirm_course_detail_title = 2131298125;
        public static int txt_product_order_confirm_freight_type = 2131298126;
        public static int txt_product_order_confirm_name = 2131298127;
        public static int txt_product_order_confirm_phone_number = 2131298128;
        public static int txt_product_order_confirm_preferential_price = 2131298129;
        public static int txt_register_success_big_teacher_name = 2131298130;
        public static int txt_register_success_big_tips = 2131298131;
        public static int txt_user_address_phone_number = 2131298133;
        public static int view_item_product_order_list_order_detail_holder = 2131298191;
        public static int view_logistics_info_current_indicator = 2131298192;
        public static int view_pager = 2131298195;
        public static int view_product_order_confirm_course_detail_indicator = 2131298198;
        public static int view_register_success = 2131298201;
        public static int web_content = 2131298220;

        private id_2() {
        }
    }

    public static final class layout {
        public static int product_activity_logistics_info = 2131493378;
        public static int product_activity_main = 2131493379;
        public static int product_activity_new_or_edit_user_address = 2131493380;
        public static int product_activity_order_confirm = 2131493381;
        public static int product_activity_order_list = 2131493382;
        public static int product_activity_photo_view = 2131493383;
        public static int product_activity_product_detail = 2131493384;
        public static int product_activity_register_success = 2131493385;
        public static int product_activity_user_address = 2131493386;
        public static int product_dialog_register_success_copy = 2131493387;
        public static int product_footer_logistics_info = 2131493388;
        public static int product_footer_orderlist = 2131493389;
        public static int product_header_logistics_info = 2131493390;
        public static int product_item_logistics_info = 2131493391;
        public static int product_item_oder_list = 2131493392;
        public static int product_item_user_address = 2131493393;
        public static int product_layout_product_count_down = 2131493394;
        public static int product_layout_product_image_view = 2131493395;
        public static int product_layout_product_info = 2131493396;
        public static int product_layout_product_video = 2131493397;
        public static int product_layout_product_web_text = 2131493398;
        public static int product_layout_tab_indicator_title = 2131493399;
        public static int product_player_controller = 2131493400;

        private layout() {
        }
    }

    public static final class string {
        public static int product_app_name = 2131886389;
        public static int product_can_not_get = 2131886390;
        public static int product_check_schedule = 2131886391;
        public static int product_countdown_days = 2131886392;
        public static int product_image_download_failed = 2131886393;
        public static int product_image_download_success = 2131886394;
        public static int product_image_index = 2131886395;
        public static int product_limit_tag_price = 2131886396;
        public static int product_order_submit = 2131886397;
        public static int product_price_dollar = 2131886398;
        public static int product_product_course_count = 2131886399;
        public static int product_product_detail = 2131886400;
        public static int product_product_join_count = 2131886401;
        public static int product_product_limit_tip = 2131886402;
        public static int product_product_start_date = 2131886403;
        public static int product_register_success_first_tip = 2131886404;
        public static int product_register_success_second_tip = 2131886405;
        public static int product_register_success_third_tip = 2131886406;
        public static int product_register_success_title = 2131886407;
        public static int product_share_subtitle = 2131886408;
        public static int product_sign = 2131886409;
        public static int product_sign_up = 2131886410;
        public static int product_sign_up_free = 2131886411;
        public static int product_sign_up_full = 2131886412;
        public static int product_sign_up_price = 2131886413;
        public static int product_sign_up_start_time = 2131886414;
        public static int product_sign_up_success = 2131886415;
        public static int product_teacher_name = 2131886416;

        private string() {
        }
    }
}

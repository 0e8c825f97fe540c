package com.ks.belvabex.mine;

public final class R {

    public static final class color {
        public static int mine_color_ffe35b = 2131100130;

        private color() {
        }
    }

    public static final class drawable {
        public static int mine_coupon_right_gray = 2131231430;
        public static int mine_coupon_right_red = 2131231431;
        public static int mine_edit_userinfo_right_arrow = 2131231432;
        public static int mine_icon_check_false = 2131231433;
        public static int mine_icon_check_true = 2131231434;
        public static int mine_icon_has_outtime = 2131231435;
        public static int mine_icon_has_used = 2131231436;
        public static int mine_icon_pop_close = 2131231437;
        public static int mine_icon_select_gray = 2131231438;
        public static int mine_icon_select_yellow = 2131231439;
        public static int mine_icon_teacher_empty = 2131231440;
        public static int mine_icon_teacher_indicator = 2131231441;
        public static int mine_icon_unused = 2131231442;
        public static int mine_icon_warning_tip = 2131231443;
        public static int mine_icon_x_close = 2131231444;
        public static int mine_no_coupon_icon = 2131231445;
        public static int mine_point_ffe35b = 2131231447;
        public static int mine_selector_write_off_check_box = 2131231448;

        private drawable() {
        }
    }

    public static final class id {
        public static int arrow_about = 2131296366;
        public static int arrow_agreement = 2131296367;
        public static int arrow_chenge_net = 2131296368;
        public static int arrow_child_protect = 2131296369;
        public static int arrow_clear_cache = 2131296370;
        public static int arrow_notification = 2131296371;
        public static int arrow_personal_service = 2131296372;
        public static int arrow_secret = 2131296373;
        public static int arrow_secret_setting = 2131296374;
        public static int arrow_service = 2131296375;
        public static int arrow_write_off = 2131296376;
        public static int bar_title = 2131296396;
        public static int bottomLay = 2131296410;
        public static int bottomSpace = 2131296413;
        public static int btn = 2131296428;
        public static int btnCancel = 2131296429;
        public static int btnSure = 2131296439;
        public static int btn_dns_switch = 2131296445;
        public static int btn_mine_main_edit_userinfo = 2131296453;
        public static int btn_mine_main_mine_setting = 2131296454;
        public static int btn_mine_main_mine_sobot = 2131296455;
        public static int btn_mine_main_mine_teacher = 2131296456;
        public static int btn_mine_main_order_list = 2131296457;
        public static int btn_mine_main_useraddress = 2131296458;
        public static int btn_recommend_switch = 2131296477;
        public static int check_risk = 2131296595;
        public static int check_update = 2131296596;
        public static int couponContainer = 2131296651;
        public static int couponLay = 2131296652;
        public static int datepicker_dialog_age_select = 2131296686;
        public static int edt_mine_edit_userinfo_nickname = 2131296745;
        public static int etNickName = 2131296763;
        public static int feedback = 2131296771;
        public static int fl_content = 2131296813;
        public static int fragment_container = 2131296831;
        public static int img_mine_edit_userinfo_enter = 2131296944;
        public static int img_mine_edit_userinfo_enter_birthday = 2131296945;
        public static int img_mine_edit_userinfo_enter_nickname = 2131296946;
        public static int img_mine_edit_userinfo_enter_sex = 2131296947;
        public static int img_mine_edit_userinfo_icon = 2131296948;
        public static int infoLay = 2131296987;
        public static int itra_notification = 2131296999;
        public static int ivBottomRight = 2131297009;
        public static int ivChecked = 2131297011;
        public static int ivClose = 2131297012;
        public static int ivIcon = 2131297058;
        public static int ivLeftState = 2131297065;
        public static int ivMineIndicator = 2131297072;
        public static int ivNewVersionDot = 2131297074;
        public static int ivRightArrow = 2131297086;
        public static int ivTeacherHead = 2131297100;
        public static int ivTeacherTopBg = 2131297101;
        public static int ivTopRight = 2131297106;
        public static int iv_close = 2131297121;
        public static int llTeacherContainer = 2131297227;
        public static int llTeacherEmptyView = 2131297228;
        public static int llUpdateApp = 2131297230;
        public static int ll_agreement = 2131297232;
        public static int magicIndicator = 2131297301;
        public static int magic_indicator_teacher = 2131297303;
        public static int mine_about_kaishu_xuetang = 2131297319;
        public static int mine_agreement = 2131297320;
        public static int mine_notification_manage = 2131297321;
        public static int mine_personal_service_manage = 2131297322;
        public static int mine_private_setting = 2131297323;
        public static int mine_setting = 2131297324;
        public static int mine_write_off = 2131297325;
        public static int mobile_navigation = 2131297329;
        public static int nav_host_fragment = 2131297367;
        public static int rcCoupon = 2131297459;
        public static int rcCourseList = 2131297461;
        public static int refreshContent = 2131297475;
        public static int rlBackgroundMusicControl = 2131297489;
        public static int rlButtonVoiceSwitchControl = 2131297490;
        public static int rl_btn_dns = 2131297506;
        public static int rl_recommend = 2131297514;
        public static int rootBg = 2131297523;
        public static int scContentView = 2131297559;
        public static int swich_serv_rec = 2131297697;
        public static int switchButtonBgMusicChange = 2131297701;
        public static int switchButtonVoiceChange = 2131297702;
        public static int title_bar = 2131297759;
        public static int toolbar = 2131297764;
        public static int topLay = 2131297778;
        public static int triangle = 2131297801;
        public static int tvBgMusicChange = 2131297811;
        public static int tvButtonVoiceSwitch = 2131297814;
        public static int tvCopyRight = 2131297818;
        public static int tvCopyRightInfo = 2131297819;
        public static int tvCourseTitle = 2131297865;
        public static int tvCurrentVersionName = 2131297866;
        public static int tvGoSignUp = 2131297876;
        public static int tvLeftState = 2131297888;
        public static int tvMineMagicTitle = 2131297894;
        public static int tvNickInfo = 2131297901;
        public static int tvScope = 2131297911;
        public static int tvSendTeacherWx = 2131297912;
        public static int tvTeacherDesc = 2131297922;
        public static int tvTeacherName = 2131297924;
        public static int tvTime = 2131297926;
        public static int tvTitle = 2131297930;
        public static int tvUpdateTips = 2131297936;
        public static int tvUse = 2131297938;
        public static int tvWrittenOffAccount = 2131297948;
        public static int tv_agreement = 2131297950;
        public static int tv_btn_dns = 2131297954;
        public static int tv_call = 2131297955;
        public static int tv_content = 2131297963;
        public static int tv_exit = 2131297980;
        public static int tv_openstatus_ablum = 2131298017;
        public static int tv_openstatus_call = 2131298018;
        public static int tv_openstatus_camara = 2131298019;
        public static int tv_openstatus_voice = 2131298020;
        public static int tv_recommend_manage = 2131298032;
        public static int tv_title = 2131298052;
        public static int txt_dialog_age_select_cancel = 2131298072;
        public static int txt_dialog_age_select_complete = 2131298073;
        public static int txt_mine_dialog_edit_userinfo_cancel = 2131298094;
        public static int txt_mine_dialog_edit_userinfo_icon_boy = 2131298095;
        public static int txt_mine_dialog_edit_userinfo_icon_girl = 2131298096;
        public static int txt_mine_edit_userinfo_icon_birthday = 2131298097;
        public static int txt_mine_edit_userinfo_icon_sex = 2131298098;
        public static int versionChannelTv = 2131298150;
        public static int view_album_bar = 2131298186;
        public static int view_call_bar = 2131298187;
        public static int view_camara_bar = 2131298188;
        public static int view_voice_bar = 2131298207;
        public static int viewline = 2131298209;
        public static int viewpagerCoupon = 2131298210;
        public static int viewpagerTeacher = 2131298211;

        private id() {
        }
    }

    public static final class layout {
        public static int mine_activity_coupon = 2131493290;
        public static int mine_activity_coupon_pop = 2131493291;
        public static int mine_activity_edit_userinfo = 2131493292;
        public static int mine_activity_global_login_out = 2131493293;
        public static int mine_activity_main = 2131493294;
        public static int mine_activity_setting = 2131493295;
        public static int mine_activity_teacher = 2131493296;
        public static int mine_activity_write_off = 2131493297;
        public static int mine_dialog_age_select = 2131493298;
        public static int mine_dialog_edit_nick_name = 2131493299;
        public static int mine_dialog_sex_select = 2131493300;
        public static int mine_fragment_about_us = 2131493301;
        public static int mine_fragment_agreement = 2131493302;
        public static int mine_fragment_coupon = 2131493303;
        public static int mine_fragment_coupon_pop = 2131493304;
        public static int mine_fragment_notification_manage = 2131493305;
        public static int mine_fragment_personal_service_manage = 2131493306;
        public static int mine_fragment_private_setting = 2131493307;
        public static int mine_fragment_setting = 2131493308;
        public static int mine_fragment_teacher = 2131493309;
        public static int mine_fragment_write_off = 2131493310;
        public static int mine_item_coupon = 2131493311;
        public static int mine_item_coupon_pop = 2131493312;
        public static int mine_item_coupon_skeleton = 2131493313;
        public static int mine_item_my_teacher = 2131493314;
        public static int mine_layout_teacher_empty = 2131493315;
        public static int mine_magicindicator_titleview_coupon = 2131493316;
        public static int mine_magicindicator_titleview_teacher = 2131493317;
        public static int mine_popwindow_teacher = 2131493318;

        private layout() {
        }
    }

    public static final class navigation {
        public static int mine_setting_navigation = 2131689473;

        private navigation() {
        }
    }

    public static final class string {
        public static int mine_about_kaishu_xuetang = 2131886258;
        public static int mine_age_tip = 2131886259;
        public static int mine_agreement = 2131886260;
        public static int mine_agreement_child_protect = 2131886261;
        public static int mine_agreement_secret = 2131886262;
        public static int mine_agreement_secret_setting = 2131886263;
        public static int mine_agreement_service = 2131886264;
        public static int mine_app_name = 2131886265;
        public static int mine_cancel = 2131886266;
        public static int mine_change_bg_music = 2131886267;
        public static int mine_change_button_voice = 2131886268;
        public static int mine_change_net = 2131886269;
        public static int mine_change_net_fail = 2131886270;
        public static int mine_change_net_success = 2131886271;
        public static int mine_clear_cache = 2131886272;
        public static int mine_clear_cache_info = 2131886273;
        public static int mine_clear_cache_title = 2131886274;
        public static int mine_cleared_cache = 2131886275;
        public static int mine_copy_wx = 2131886276;
        public static int mine_coupon = 2131886277;
        public static int mine_coupon_cannot_use_0 = 2131886278;
        public static int mine_coupon_use_0 = 2131886279;
        public static int mine_downloading = 2131886280;
        public static int mine_edit_input_nickname_tips = 2131886281;
        public static int mine_edit_user_info = 2131886282;
        public static int mine_effective_time = 2131886283;
        public static int mine_exit_failed = 2131886284;
        public static int mine_exit_sign = 2131886285;
        public static int mine_exit_success = 2131886286;
        public static int mine_go_sign_up = 2131886287;
        public static int mine_has_open = 2131886288;
        public static int mine_has_use = 2131886289;
        public static int mine_head_tip = 2131886290;
        public static int mine_logout_procol = 2131886291;
        public static int mine_man = 2131886292;
        public static int mine_my_coupon = 2131886293;
        public static int mine_my_teacher = 2131886294;
        public static int mine_net_info = 2131886295;
        public static int mine_net_optimization = 2131886296;
        public static int mine_new_version = 2131886297;
        public static int mine_nick_not_null = 2131886298;
        public static int mine_no_coupon_info = 2131886299;
        public static int mine_no_open = 2131886300;
        public static int mine_notification_manage = 2131886301;
        public static int mine_notification_system = 2131886302;
        public static int mine_now_no_coupon = 2131886303;
        public static int mine_now_no_use_coupon = 2131886304;
        public static int mine_over_time = 2131886305;
        public static int mine_personal_service = 2131886306;
        public static int mine_private_policy = 2131886307;
        public static int mine_private_setting = 2131886308;
        public static int mine_protocol = 2131886309;
        public static int mine_recomment_manage = 2131886310;
        public static int mine_recomment_manage_desc = 2131886311;
        public static int mine_select_birthday = 2131886312;
        public static int mine_selected_sex = 2131886313;
        public static int mine_setting = 2131886314;
        public static int mine_teacher_info_1 = 2131886315;
        public static int mine_teacher_info_2 = 2131886316;
        public static int mine_teacher_info_3 = 2131886317;
        public static int mine_teacher_info_4 = 2131886318;
        public static int mine_teacher_service = 2131886319;
        public static int mine_update_success = 2131886320;
        public static int mine_upload_tip = 2131886321;
        public static int mine_woman = 2131886322;
        public static int mine_write_off = 2131886323;
        public static int mine_write_off_call = 2131886324;
        public static int mine_write_off_can_not_back = 2131886325;
        public static int mine_write_off_tip = 2131886326;
        public static int mine_write_off_tip_buy_can_not = 2131886327;
        public static int mine_write_off_tip_no_buy = 2131886328;
        public static int mine_write_off_tip_remove_all = 2131886329;
        public static int mine_write_off_tip_risk = 2131886330;

        private string() {
        }
    }

    public static final class style {
        public static int mine_tv_item_info = 2131952477;

        private style() {
        }
    }
}

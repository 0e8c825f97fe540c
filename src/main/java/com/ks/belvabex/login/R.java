package com.ks.belvabex.login;

public final class R {

    public static final class color {
        public static int login_color_FF68 = 2131100098;
        public static int login_color_dialog_age_select_complete = 2131100099;
        public static int login_color_hint = 2131100100;
        public static int login_color_login_shape_bg = 2131100101;

        private color() {
        }
    }

    public static final class drawable {
        public static int login_icon_boy_selected = 2131231397;
        public static int login_icon_boy_unselect = 2131231398;
        public static int login_icon_girl_selected = 2131231399;
        public static int login_icon_girl_unselect = 2131231400;
        public static int login_improve_userinfo_bg = 2131231401;
        public static int login_phone_icon_close = 2131231402;
        public static int login_selector_sms_code = 2131231403;
        public static int login_shape_improve_userinfo_button_confirm = 2131231404;
        public static int login_shape_improve_userinfo_button_selected_bg = 2131231405;
        public static int login_shape_improve_userinfo_button_unselect_bg = 2131231406;
        public static int login_shape_phone_input_phonenumber = 2131231407;

        private drawable() {
        }
    }

    public static final class id {
        public static int btn_login_get_smscode = 2131296450;
        public static int btn_login_improve_birthday_select = 2131296451;
        public static int btn_login_improve_userinfo_confirm = 2131296452;
        public static int cardvidew_login_improve_userinfo_cardvidew = 2131296579;
        public static int check_view = 2131296597;
        public static int customview_login_sms_code = 2131296681;
        public static int datepicker_dialog_age_select = 2131296686;
        public static int edt_login_improve_nickname = 2131296743;
        public static int edt_login_phone_mobile = 2131296744;
        public static int img_login_improve_boy = 2131296939;
        public static int img_login_improve_girl = 2131296940;
        public static int img_login_phone_clear_number = 2131296941;
        public static int llayout_login_bottom_first_protocol = 2131297260;
        public static int llayout_login_bottom_second_protocol = 2131297261;
        public static int llayout_login_improve_boy = 2131297262;
        public static int llayout_login_improve_girl = 2131297263;
        public static int llayout_login_sms_code_tips = 2131297264;
        public static int toolbar = 2131297764;
        public static int txt_dialog_age_select_cancel = 2131298072;
        public static int txt_dialog_age_select_complete = 2131298073;
        public static int txt_login_bottom_third_protocol = 2131298081;
        public static int txt_login_chilldren_protocol = 2131298082;
        public static int txt_login_improve_boy = 2131298083;
        public static int txt_login_improve_girl = 2131298084;
        public static int txt_login_improve_userinfo_title = 2131298085;
        public static int txt_login_phone_title = 2131298086;
        public static int txt_login_service_protocol = 2131298087;
        public static int txt_login_sms_code_phone_number = 2131298088;
        public static int txt_login_sms_code_retry = 2131298089;
        public static int txt_login_sms_code_title = 2131298090;
        public static int txt_login_user_protocol = 2131298091;

        private id() {
        }
    }

    public static final class layout {
        public static int login_dialog_age_select = 2131493279;
        public static int login_fragment_improve_userinfo = 2131493280;
        public static int login_fragment_login_phone = 2131493281;
        public static int login_fragment_sms_code = 2131493282;

        private layout() {
        }
    }

    public static final class string {
        public static int login_app_name = 2131886244;

        private string() {
        }
    }

    public static final class style {
        public static int loginDebugBaseStyle = 2131952475;

        private style() {
        }
    }
}

package androidx.lifecycle.extensions;

/**
 * Class for accessing all of the resources in this library.
 */
public final class R {
    private R() {}

    public static final class anim {
        private anim()
        {
        }

        public static int fragment_fast_out_extra_slow_in = 2130772010;
    }

    public static final class attr {
        private attr()
        {
        }

        public static int alpha = 2130968628;
        public static int font = 2130969266;
        public static int fontProviderAuthority = 2130969268;
        public static int fontProviderCerts = 2130969269;
        public static int fontProviderFetchStrategy = 2130969270;
        public static int fontProviderFetchTimeout = 2130969271;
        public static int fontProviderPackage = 2130969272;
        public static int fontProviderQuery = 2130969273;
        public static int fontStyle = 2130969275;
        public static int fontVariationSettings = 2130969276;
        public static int fontWeight = 2130969277;
        public static int ttcIndex = 2130970094;
    }

    public static final class color {
        private color()
        {
        }

        public static int notification_action_color_filter = 2131100182;
        public static int notification_icon_bg_color = 2131100183;
        public static int ripple_material_light = 2131100216;
        public static int secondary_text_default_material_light = 2131100218;
    }

    public static final class dimen {
        private dimen()
        {
        }

        public static int compat_button_inset_horizontal_material = 2131165368;
        public static int compat_button_inset_vertical_material = 2131165369;
        public static int compat_button_padding_horizontal_material = 2131165370;
        public static int compat_button_padding_vertical_material = 2131165371;
        public static int compat_control_corner_material = 2131165372;
        public static int compat_notification_large_icon_max_height = 2131165373;
        public static int compat_notification_large_icon_max_width = 2131165374;
        public static int notification_action_icon_size = 2131167812;
        public static int notification_action_text_size = 2131167813;
        public static int notification_big_circle_margin = 2131167814;
        public static int notification_content_margin_start = 2131167815;
        public static int notification_large_icon_height = 2131167816;
        public static int notification_large_icon_width = 2131167817;
        public static int notification_main_column_padding_top = 2131167818;
        public static int notification_media_narrow_margin = 2131167819;
        public static int notification_right_icon_size = 2131167820;
        public static int notification_right_side_padding_top = 2131167821;
        public static int notification_small_icon_background_padding = 2131167822;
        public static int notification_small_icon_size_as_large = 2131167823;
        public static int notification_subtext_size = 2131167824;
        public static int notification_top_pad = 2131167825;
        public static int notification_top_pad_large_text = 2131167826;
    }

    public static final class drawable {
        private drawable()
        {
        }

        public static int notification_action_background = 2131231459;
        public static int notification_bg = 2131231460;
        public static int notification_bg_low = 2131231461;
        public static int notification_bg_low_normal = 2131231462;
        public static int notification_bg_low_pressed = 2131231463;
        public static int notification_bg_normal = 2131231464;
        public static int notification_bg_normal_pressed = 2131231465;
        public static int notification_icon_background = 2131231466;
        public static int notification_template_icon_bg = 2131231468;
        public static int notification_template_icon_low_bg = 2131231469;
        public static int notification_tile_bg = 2131231470;
        public static int notify_panel_notification_icon_bg = 2131231471;
    }

    public static final class id {
        private id()
        {
        }

        public static int accessibility_action_clickable_span = 2131296277;
        public static int accessibility_custom_action_0 = 2131296278;
        public static int accessibility_custom_action_1 = 2131296279;
        public static int accessibility_custom_action_10 = 2131296280;
        public static int accessibility_custom_action_11 = 2131296281;
        public static int accessibility_custom_action_12 = 2131296282;
        public static int accessibility_custom_action_13 = 2131296283;
        public static int accessibility_custom_action_14 = 2131296284;
        public static int accessibility_custom_action_15 = 2131296285;
        public static int accessibility_custom_action_16 = 2131296286;
        public static int accessibility_custom_action_17 = 2131296287;
        public static int accessibility_custom_action_18 = 2131296288;
        public static int accessibility_custom_action_19 = 2131296289;
        public static int accessibility_custom_action_2 = 2131296290;
        public static int accessibility_custom_action_20 = 2131296291;
        public static int accessibility_custom_action_21 = 2131296292;
        public static int accessibility_custom_action_22 = 2131296293;
        public static int accessibility_custom_action_23 = 2131296294;
        public static int accessibility_custom_action_24 = 2131296295;
        public static int accessibility_custom_action_25 = 2131296296;
        public static int accessibility_custom_action_26 = 2131296297;
        public static int accessibility_custom_action_27 = 2131296298;
        public static int accessibility_custom_action_28 = 2131296299;
        public static int accessibility_custom_action_29 = 2131296300;
        public static int accessibility_custom_action_3 = 2131296301;
        public static int accessibility_custom_action_30 = 2131296302;
        public static int accessibility_custom_action_31 = 2131296303;
        public static int accessibility_custom_action_4 = 2131296304;
        public static int accessibility_custom_action_5 = 2131296305;
        public static int accessibility_custom_action_6 = 2131296306;
        public static int accessibility_custom_action_7 = 2131296307;
        public static int accessibility_custom_action_8 = 2131296308;
        public static int accessibility_custom_action_9 = 2131296309;
        public static int action_container = 2131296321;
        public static int action_divider = 2131296323;
        public static int action_image = 2131296324;
        public static int action_text = 2131296330;
        public static int actions = 2131296331;
        public static int async = 2131296378;
        public static int blocking = 2131296407;
        public static int chronometer = 2131296609;
        public static int dialog_button = 2131296699;
        public static int forever = 2131296825;
        public static int fragment_container_view_tag = 2131296832;
        public static int icon = 2131296892;
        public static int icon_group = 2131296893;
        public static int info = 2131296986;
        public static int italic = 2131296993;
        public static int line1 = 2131297192;
        public static int line3 = 2131297193;
        public static int normal = 2131297384;
        public static int notification_background = 2131297386;
        public static int notification_main_column = 2131297387;
        public static int notification_main_column_container = 2131297388;
        public static int right_icon = 2131297486;
        public static int right_side = 2131297487;
        public static int tag_accessibility_actions = 2131297711;
        public static int tag_accessibility_clickable_spans = 2131297712;
        public static int tag_accessibility_heading = 2131297713;
        public static int tag_accessibility_pane_title = 2131297714;
        public static int tag_screen_reader_focusable = 2131297719;
        public static int tag_transition_group = 2131297721;
        public static int tag_unhandled_key_event_manager = 2131297722;
        public static int tag_unhandled_key_listeners = 2131297723;
        public static int text = 2131297730;
        public static int text2 = 2131297731;
        public static int time = 2131297754;
        public static int title = 2131297756;
        public static int visible_removing_fragment_view_tag = 2131298213;
    }

    public static final class integer {
        private integer()
        {
        }

        public static int status_bar_notification_info_maxnum = 2131361821;
    }

    public static final class layout {
        private layout()
        {
        }

        public static int custom_dialog = 2131493177;
        public static int notification_action = 2131493347;
        public static int notification_action_tombstone = 2131493348;
        public static int notification_template_custom_big = 2131493355;
        public static int notification_template_icon_group = 2131493356;
        public static int notification_template_part_chronometer = 2131493360;
        public static int notification_template_part_time = 2131493361;
    }

    public static final class string {
        private string()
        {
        }

        public static int status_bar_notification_info_overflow = 2131886420;
    }

    public static final class style {
        private style()
        {
        }

        public static int TextAppearance_Compat_Notification = 2131952004;
        public static int TextAppearance_Compat_Notification_Info = 2131952005;
        public static int TextAppearance_Compat_Notification_Line2 = 2131952007;
        public static int TextAppearance_Compat_Notification_Time = 2131952010;
        public static int TextAppearance_Compat_Notification_Title = 2131952012;
        public static int Widget_Compat_NotificationActionContainer = 2131952246;
        public static int Widget_Compat_NotificationActionText = 2131952247;
    }

    public static final class styleable {
        private styleable()
        {
        }

        public static int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968628, 2130969408};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;

        public static int[] FontFamily = new int[]{2130969268, 2130969269, 2130969270, 2130969271, 2130969272, 2130969273, 2130969274};
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFetchStrategy = 2;
        public static int FontFamily_fontProviderFetchTimeout = 3;
        public static int FontFamily_fontProviderPackage = 4;
        public static int FontFamily_fontProviderQuery = 5;
        public static int FontFamily_fontProviderSystemFontFamily = 6;

        public static int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969266, 2130969275, 2130969276, 2130969277, 2130970094};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;

        public static int[] Fragment = new int[]{16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = new int[]{16842755, 16842961};
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;

        public static int[] GradientColorItem = new int[]{16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
    }
}

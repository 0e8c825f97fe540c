package com.ks.belvabex.course;

public final class R {
  public static final class anim {
    public static int course_anim_course_rank_slide_left_in = 2130772000;

    public static int course_anim_course_rank_slide_left_out = 2130772001;

    public static int course_anim_slide_left_out = 2130772002;

    public static int course_anim_slide_right_in = 2130772003;

    private anim() {}
  }

  public static final class attr {
    public static int course_drawBackgroundOutsideProgress = 2130969090;

    public static int course_duration = 2130969091;

    public static int course_lineColor = 2130969092;

    public static int course_lineSpace = 2130969093;

    public static int course_lineType = 2130969094;

    public static int course_lineWidth = 2130969095;

    public static int course_line_count = 2130969096;

    public static int course_line_horizontal_num = 2130969097;

    public static int course_line_vertical_num = 2130969098;

    public static int course_line_width = 2130969099;

    public static int course_progress_background_color = 2130969101;

    public static int course_progress_end_color = 2130969102;

    public static int course_progress_shader = 2130969103;

    public static int course_progress_start_color = 2130969104;

    public static int course_progress_start_degree = 2130969105;

    public static int course_progress_stroke_cap = 2130969106;

    public static int course_progress_stroke_width = 2130969107;

    public static int course_progress_text_color = 2130969108;

    public static int course_progress_text_size = 2130969109;

    public static int course_rect_radius = 2130969110;

    public static int course_showLines = 2130969111;

    public static int course_style = 2130969112;

    public static int course_waveMode = 2130969113;

    private attr() {}
  }

  public static final class drawable {
    public static int course_ai_default = 2131230953;

    public static int course_ai_selected = 2131230954;

    public static int course_anim_homework_voice_animation = 2131230955;

    public static int course_answer_wrong_dialog_top_img = 2131230956;

    public static int course_arrow_white = 2131230957;

    public static int course_auto = 2131230958;

    public static int course_auto_disabled = 2131230959;

    public static int course_bg_open_vocie_recorder = 2131230960;

    public static int course_bottom_right_29 = 2131230961;

    public static int course_button_record_default = 2131230962;

    public static int course_change_yellow = 2131230963;

    public static int course_default_header_icon_1 = 2131230964;

    public static int course_default_header_icon_2 = 2131230965;

    public static int course_default_header_icon_3 = 2131230966;

    public static int course_default_header_icon_4 = 2131230967;

    public static int course_detail_download_fail_border_bg = 2131230968;

    public static int course_detail_tab_selected_png = 2131230969;

    public static int course_dialog_pet_update = 2131230970;

    public static int course_download_icon = 2131230971;

    public static int course_egg_star_cover = 2131230972;

    public static int course_expand_buy_icon = 2131230973;

    public static int course_expand_course_unbuy_dialog_icon = 2131230974;

    public static int course_expand_course_uncomplete_dialog_icon = 2131230975;

    public static int course_expand_video_back = 2131230976;

    public static int course_expand_video_icon_cast = 2131230977;

    public static int course_expand_video_icon_lock = 2131230978;

    public static int course_expand_video_icon_unlock = 2131230979;

    public static int course_expand_video_next = 2131230980;

    public static int course_expand_video_pause_full = 2131230981;

    public static int course_expand_video_pause_small = 2131230982;

    public static int course_expand_video_play_full = 2131230983;

    public static int course_expand_video_play_small = 2131230984;

    public static int course_expand_video_replay = 2131230985;

    public static int course_expand_video_toggle = 2131230986;

    public static int course_finger_00 = 2131230987;

    public static int course_finger_01 = 2131230988;

    public static int course_finger_02 = 2131230989;

    public static int course_finger_03 = 2131230990;

    public static int course_finger_04 = 2131230991;

    public static int course_finger_05 = 2131230992;

    public static int course_finger_06 = 2131230993;

    public static int course_finger_07 = 2131230994;

    public static int course_finger_08 = 2131230995;

    public static int course_finger_09 = 2131230996;

    public static int course_finger_10 = 2131230997;

    public static int course_finger_11 = 2131230998;

    public static int course_finger_12 = 2131230999;

    public static int course_finger_13 = 2131231000;

    public static int course_finger_anim = 2131231001;

    public static int course_follow_arrow = 2131231002;

    public static int course_follow_read_default_voice = 2131231003;

    public static int course_follow_selected_label = 2131231004;

    public static int course_follow_sing_merge_info_laba = 2131231005;

    public static int course_follow_sing_merge_info_person = 2131231006;

    public static int course_follow_sing_selected = 2131231007;

    public static int course_follow_sing_success = 2131231008;

    public static int course_follow_sing_upload_failed = 2131231009;

    public static int course_follow_uploading = 2131231010;

    public static int course_four_star = 2131231011;

    public static int course_grieived = 2131231012;

    public static int course_homework_icon = 2131231013;

    public static int course_homework_info = 2131231014;

    public static int course_ic_open_voice_next = 2131231015;

    public static int course_ic_open_voice_not_record = 2131231016;

    public static int course_ic_open_voice_user_voice = 2131231017;

    public static int course_ic_playlist_lock = 2131231018;

    public static int course_icon_answer_online_star = 2131231019;

    public static int course_icon_answer_online_star_gray = 2131231020;

    public static int course_icon_arrow_bottom = 2131231021;

    public static int course_icon_best_work = 2131231022;

    public static int course_icon_close = 2131231023;

    public static int course_icon_cn_excellent = 2131231024;

    public static int course_icon_cn_good = 2131231025;

    public static int course_icon_cn_great = 2131231026;

    public static int course_icon_cn_nice_try = 2131231027;

    public static int course_icon_course_detail_finished = 2131231028;

    public static int course_icon_course_detail_learning = 2131231029;

    public static int course_icon_course_detail_locked = 2131231030;

    public static int course_icon_current = 2131231031;

    public static int course_icon_dark_lock = 2131231032;

    public static int course_icon_default_avatar = 2131231033;

    public static int course_icon_detail_dot = 2131231034;

    public static int course_icon_download = 2131231035;

    public static int course_icon_eight = 2131231036;

    public static int course_icon_en_excellent = 2131231037;

    public static int course_icon_en_good = 2131231038;

    public static int course_icon_en_great = 2131231039;

    public static int course_icon_en_nice_try = 2131231040;

    public static int course_icon_finished = 2131231041;

    public static int course_icon_five = 2131231042;

    public static int course_icon_flow_tip = 2131231043;

    public static int course_icon_follow_read_avatar_play = 2131231044;

    public static int course_icon_follow_read_next = 2131231045;

    public static int course_icon_follow_read_score_big_than_20_bg = 2131231046;

    public static int course_icon_follow_read_score_big_than_60_bg = 2131231047;

    public static int course_icon_follow_read_score_big_than_80_bg = 2131231048;

    public static int course_icon_follow_read_score_big_than_zero_bg = 2131231049;

    public static int course_icon_follow_read_yellow_bg = 2131231050;

    public static int course_icon_follow_sing_great_hand = 2131231051;

    public static int course_icon_follow_sing_nice_try_heart = 2131231052;

    public static int course_icon_follow_sing_score_big_than_20_bg = 2131231053;

    public static int course_icon_follow_sing_score_big_than_60_bg = 2131231054;

    public static int course_icon_follow_sing_score_big_than_80_bg = 2131231055;

    public static int course_icon_follow_sing_score_big_than_zero_bg = 2131231056;

    public static int course_icon_four = 2131231057;

    public static int course_icon_green_finished = 2131231058;

    public static int course_icon_homework_answer_right = 2131231059;

    public static int course_icon_homework_answer_wrong = 2131231060;

    public static int course_icon_homework_offline_title = 2131231061;

    public static int course_icon_homework_online_title = 2131231062;

    public static int course_icon_homework_tips_close = 2131231063;

    public static int course_icon_homework_voice_animation_01 = 2131231064;

    public static int course_icon_homework_voice_animation_02 = 2131231065;

    public static int course_icon_homework_voice_animation_03 = 2131231066;

    public static int course_icon_homework_voice_animation_04 = 2131231067;

    public static int course_icon_homework_voice_animation_05 = 2131231068;

    public static int course_icon_homework_voice_animation_06 = 2131231069;

    public static int course_icon_homework_voice_animation_07 = 2131231070;

    public static int course_icon_homework_voice_animation_08 = 2131231071;

    public static int course_icon_homework_voice_animation_09 = 2131231072;

    public static int course_icon_homework_voice_animation_10 = 2131231073;

    public static int course_icon_kaishulaile = 2131231074;

    public static int course_icon_light_lock = 2131231075;

    public static int course_icon_lock = 2131231076;

    public static int course_icon_locked = 2131231077;

    public static int course_icon_more = 2131231078;

    public static int course_icon_nine = 2131231079;

    public static int course_icon_no_finished = 2131231080;

    public static int course_icon_offline_video_play = 2131231081;

    public static int course_icon_one = 2131231082;

    public static int course_icon_pause = 2131231083;

    public static int course_icon_prepare_record_loading = 2131231084;

    public static int course_icon_replay = 2131231085;

    public static int course_icon_review_1 = 2131231086;

    public static int course_icon_review_2 = 2131231087;

    public static int course_icon_review_3 = 2131231088;

    public static int course_icon_seven = 2131231089;

    public static int course_icon_single_course_normal_unit_back = 2131231090;

    public static int course_icon_single_course_normal_unit_crown = 2131231091;

    public static int course_icon_single_course_normal_unit_more = 2131231092;

    public static int course_icon_single_course_normal_unit_next = 2131231093;

    public static int course_icon_single_course_normal_unit_next_gray = 2131231094;

    public static int course_icon_single_course_normal_unit_stars = 2131231095;

    public static int course_icon_single_course_normal_unit_stars_grey = 2131231096;

    public static int course_icon_six = 2131231097;

    public static int course_icon_standvoice_default = 2131231098;

    public static int course_icon_star = 2131231099;

    public static int course_icon_star_gray = 2131231100;

    public static int course_icon_stem_play_default = 2131231101;

    public static int course_icon_tab_green_bg = 2131231102;

    public static int course_icon_three = 2131231103;

    public static int course_icon_two = 2131231104;

    public static int course_icon_voice_play = 2131231105;

    public static int course_icon_wenzidianping = 2131231106;

    public static int course_icon_yuyindianping = 2131231107;

    public static int course_icon_zero = 2131231108;

    public static int course_item_expand_lock_icon = 2131231109;

    public static int course_item_expand_play_icon = 2131231110;

    public static int course_kaibao_normal = 2131231111;

    public static int course_kaishu = 2131231112;

    public static int course_layer_list_progress_pet_download_drawable = 2131231113;

    public static int course_learn_box_back = 2131231114;

    public static int course_learn_box_child = 2131231115;

    public static int course_learn_word_border_bg = 2131231116;

    public static int course_makeup_topbg = 2131231117;

    public static int course_middle_choice_text_bg = 2131231118;

    public static int course_middle_detain_grey_button = 2131231119;

    public static int course_middle_detain_yellow_button = 2131231120;

    public static int course_middle_icon_back = 2131231121;

    public static int course_middle_record_again_icon = 2131231122;

    public static int course_middle_review_rank_png = 2131231123;

    public static int course_middle_small_hand = 2131231124;

    public static int course_middle_task_manifest_finish_bg = 2131231125;

    public static int course_middle_wan_liu = 2131231126;

    public static int course_num_bg = 2131231127;

    public static int course_o_my_god = 2131231128;

    public static int course_online_homework_voice_anim_bg = 2131231129;

    public static int course_open_voice_bg = 2131231130;

    public static int course_option_right_icon = 2131231131;

    public static int course_option_wrong_icon = 2131231132;

    public static int course_pet_arrow_right = 2131231133;

    public static int course_pet_close_new = 2131231134;

    public static int course_pet_star = 2131231135;

    public static int course_pet_star_new_icon = 2131231136;

    public static int course_pet_upgrade_icon = 2131231137;

    public static int course_pic_book_inicator = 2131231138;

    public static int course_pic_dog = 2131231139;

    public static int course_pic_mask = 2131231140;

    public static int course_poem_audio_1 = 2131231141;

    public static int course_poem_audio_2 = 2131231142;

    public static int course_poem_audio_3 = 2131231143;

    public static int course_poem_voice_gif_anim = 2131231144;

    public static int course_read_commoditypage_icon_lock = 2131231145;

    public static int course_read_myread_icon_intoarrows = 2131231146;

    public static int course_read_myread_pic_last_time = 2131231147;

    public static int course_read_myread_pic_mhbg = 2131231148;

    public static int course_record_button_long_press = 2131231149;

    public static int course_review_settle_rank_one_bg = 2131231150;

    public static int course_review_settle_rank_three_bg = 2131231151;

    public static int course_review_settle_rank_two_bg = 2131231152;

    public static int course_round_fff8f5f0_r19 = 2131231153;

    public static int course_round_fffdfa_r23 = 2131231154;

    public static int course_schedule_empty = 2131231155;

    public static int course_seek_bar_icon = 2131231156;

    public static int course_select_pet_less_star = 2131231157;

    public static int course_select_pet_no_new_pet = 2131231158;

    public static int course_shape_course_teacher_item_text_bg = 2131231159;

    public static int course_shape_gradient_ff6f15_ff8b43 = 2131231160;

    public static int course_shape_gradient_ffe34a_ffc717 = 2131231161;

    public static int course_sing_merge = 2131231162;

    public static int course_sing_next = 2131231163;

    public static int course_sing_record = 2131231164;

    public static int course_sing_title_bg = 2131231165;

    public static int course_single_normal_unit_settle_button_bg = 2131231166;

    public static int course_single_normal_unit_settle_button_yellow_bg = 2131231167;

    public static int course_single_normal_unit_settle_star = 2131231168;

    public static int course_single_picture_book_first_border_bg = 2131231169;

    public static int course_single_voice_gif_ainm = 2131231170;

    public static int course_small_ok_icon = 2131231171;

    public static int course_smile = 2131231172;

    public static int course_stem_voice1 = 2131231173;

    public static int course_stem_voice10 = 2131231174;

    public static int course_stem_voice11 = 2131231175;

    public static int course_stem_voice12 = 2131231176;

    public static int course_stem_voice13 = 2131231177;

    public static int course_stem_voice2 = 2131231178;

    public static int course_stem_voice3 = 2131231179;

    public static int course_stem_voice4 = 2131231180;

    public static int course_stem_voice5 = 2131231181;

    public static int course_stem_voice6 = 2131231182;

    public static int course_stem_voice7 = 2131231183;

    public static int course_stem_voice8 = 2131231184;

    public static int course_stem_voice9 = 2131231185;

    public static int course_stem_voice_gif_anim = 2131231186;

    public static int course_success = 2131231187;

    public static int course_text_option_right_icon = 2131231188;

    public static int course_text_option_wrong_icon = 2131231189;

    public static int course_tip_bg = 2131231190;

    public static int course_top_cat = 2131231191;

    public static int course_tri_icon = 2131231192;

    public static int course_ui_gradient_80dd7c_51d44a = 2131231193;

    public static int course_ui_gradient_ccffffff_fffafafa = 2131231194;

    public static int course_ui_gradient_ff542a_ff542a = 2131231195;

    public static int course_ui_gradient_ff6f15_ff8b43 = 2131231196;

    public static int course_ui_gradient_ff6f6f_fffd7e31 = 2131231197;

    public static int course_ui_gradient_ff8b43_ff6f15 = 2131231198;

    public static int course_ui_gradient_ffe34a_ffc717 = 2131231199;

    public static int course_ui_round_f8f5f0 = 2131231200;

    public static int course_ui_round_fffcf6_all_r23_border_80dd7c = 2131231201;

    public static int course_ui_round_fffcf6_all_r23_border_ffe34a = 2131231202;

    public static int course_ui_round_fffcf6_all_r23_border_white = 2131231203;

    public static int course_ui_round_ffffff_all_r17_border_d8d8d8 = 2131231204;

    public static int course_ui_round_ffffff_all_r17_border_ffe34a = 2131231205;

    public static int course_upload_icon = 2131231206;

    public static int course_video_play_icon = 2131231207;

    public static int course_video_seek_progress = 2131231208;

    public static int course_video_stroke = 2131231209;

    public static int course_voice_10 = 2131231210;

    public static int course_voice_11 = 2131231211;

    public static int course_voice_12 = 2131231212;

    public static int course_voice_6 = 2131231213;

    public static int course_voice_7 = 2131231214;

    public static int course_voice_8 = 2131231215;

    public static int course_voice_9 = 2131231216;

    private drawable() {}
  }

  public static final class ResourceIds {
    public static int addLay = 2131296336;

    public static int all_view_container = 2131296344;

    public static int animate_wvCourseFollowReadRight = 2131296349;

    public static int anmat_voice = 2131296350;

    public static int anmate_wvCourseFollowReadLeft = 2131296351;

    public static int appbar = 2131296355;

    public static int bannerView = 2131296391;

    public static int bar_chart = 2131296392;

    public static int bg_common_bar = 2131296405;

    public static int bottomPetLay = 2131296411;

    public static int bottomStarLay = 2131296414;

    public static int bottomTvStarInfo = 2131296416;

    public static int bottom_progressbar = 2131296418;

    public static int bt_play = 2131296426;

    public static int btm_flow = 2131296427;

    public static int btnMerge = 2131296433;

    public static int btnNext = 2131296435;

    public static int btnPlay = 2131296436;

    public static int btnPlayer = 2131296437;

    public static int btnReRecord = 2131296438;

    public static int btn_know = 2131296449;

    public static int btn_still_play = 2131296479;

    public static int butt = 2131296480;

    public static int card = 2131296573;

    public static int cardBg = 2131296574;

    public static int cardContent = 2131296575;

    public static int centerStarInfoLay = 2131296585;

    public static int centerStarIv = 2131296586;

    public static int centerTvAfterInfo = 2131296587;

    public static int centerTvNum = 2131296588;

    public static int centerTvPreInfo = 2131296589;

    public static int choiceGroup = 2131296605;

    public static int choiceView1 = 2131296606;

    public static int choiceView2 = 2131296607;

    public static int choiceView3 = 2131296608;

    public static int clDetain = 2131296614;

    public static int clDialogMain = 2131296615;

    public static int clStandVoiceView = 2131296616;

    public static int collapsingToolbarLayout = 2131296631;

    public static int collectLay = 2131296632;

    public static int container = 2131296637;

    public static int contentContainer = 2131296639;

    public static int contentLay = 2131296640;

    public static int coordinateVoiceView = 2131296648;

    public static int courseTopTitleLay = 2131296653;

    public static int course_muti_picture_first_flow_tip = 2131296654;

    public static int course_muti_picture_flow_tip = 2131296655;

    public static int course_pet_source_download_mobile = 2131296656;

    public static int course_pet_source_download_type = 2131296657;

    public static int course_pet_source_download_wifi = 2131296658;

    public static int course_progressbar = 2131296659;

    public static int course_textview = 2131296660;

    public static int coverView = 2131296661;

    public static int current = 2131296672;

    public static int custom_layout = 2131296679;

    public static int detail_player = 2131296698;

    public static int downLoadError = 2131296720;

    public static int downloadLay = 2131296721;

    public static int ecvCourseMiddleStemVideoPlayer = 2131296739;

    public static int emptyContainer = 2131296749;

    public static int emptyLay = 2131296750;

    public static int emptyLayout = 2131296751;

    public static int etHomeworkDesc = 2131296762;

    public static int expandEmpty = 2131296767;

    public static int flCourseDialogAnswer = 2131296788;

    public static int flCourseFollowReadAvatar = 2131296789;

    public static int flCourseFollowReadAvatarPlay = 2131296790;

    public static int flCourseFollowReadPicIcon = 2131296791;

    public static int flCourseFollowReadStemVoiceAnim = 2131296792;

    public static int flCourseBelbeVanAvatar = 2131296793;

    public static int flCourseBelbeVanAvatarPlay = 2131296794;

    public static int flCourseBelbeVanBottomContainer = 2131296795;

    public static int flCourseOptionIcon = 2131296796;

    public static int flCourseOptionVoiceView = 2131296797;

    public static int flCourseSingleChoiceIcon = 2131296798;

    public static int flCourseState = 2131296799;

    public static int flCourseTaskManifestFinish = 2131296800;

    public static int flDownloadOverflow = 2131296801;

    public static int flBelbeVanBottomBg = 2131296802;

    public static int flIGotIt = 2131296803;

    public static int flPic1 = 2131296804;

    public static int flDalteNixDialog = 2131296805;

    public static int flProgressBgColor = 2131296806;

    public static int flTeacherImgComment = 2131296808;

    public static int flTitle = 2131296809;

    public static int flVideoPlayer = 2131296810;

    public static int fl_title = 2131296818;

    public static int footerLay = 2131296824;

    public static int fr_circle = 2131296827;

    public static int fr_loading = 2131296828;

    public static int fr_video = 2131296829;

    public static int fragmentContainer = 2131296830;

    public static int fragment_container = 2131296831;

    public static int full_screen = 2131296837;

    public static int gridView = 2131296844;

    public static int gridVoiceView = 2131296845;

    public static int groupNext = 2131296847;

    public static int groupPet = 2131296848;

    public static int groupStar = 2131296850;

    public static int guide_horizontal = 2131296854;

    public static int gvVoiceView = 2131296855;

    public static int handLine = 2131296857;

    public static int hangIcon = 2131296858;

    public static int homeworkTopLay = 2131296873;

    public static int icArrow = 2131296886;

    public static int ic_next = 2131296888;

    public static int ic_user = 2131296889;

    public static int ic_user_voice = 2131296890;

    public static int ic_user_voice_bg = 2131296891;

    public static int im_back = 2131296899;

    public static int im_lock = 2131296904;

    public static int im_next = 2131296905;

    public static int im_not_record = 2131296906;

    public static int im_play = 2131296907;

    public static int im_play_border = 2131296908;

    public static int im_play_list = 2131296909;

    public static int im_playmode = 2131296910;

    public static int im_prev = 2131296911;

    public static int imgBack = 2131296921;

    public static int imgFullBack = 2131296923;

    public static int imgVideoCastScreen = 2131296924;

    public static int img_background = 2131296925;

    public static int img_blur = 2131296927;

    public static int img_course_muti_picture_first_left = 2131296929;

    public static int img_course_muti_picture_first_voice_play = 2131296930;

    public static int img_course_muti_picture_voice_bg = 2131296931;

    public static int img_course_muti_picture_voice_play = 2131296932;

    public static int img_toolbar_left_icon = 2131296972;

    public static int include_book_content = 2131296975;

    public static int include_book_square = 2131296976;

    public static int include_content_3 = 2131296977;

    public static int include_content_content = 2131296978;

    public static int include_content_square = 2131296979;

    public static int include_download_overflow = 2131296980;

    public static int include_offline_homework = 2131296981;

    public static int include_offline_title = 2131296982;

    public static int infoLay = 2131296987;

    public static int ipLottieView = 2131296990;

    public static int ipLottieViewNoLrc = 2131296991;

    public static int itemVideoLay = 2131296996;

    public static int iv3_play = 2131297001;

    public static int ivArrow = 2131297004;

    public static int ivAudioRecord = 2131297005;

    public static int ivAuto = 2131297006;

    public static int ivBack = 2131297007;

    public static int ivBuy = 2131297010;

    public static int ivClose = 2131297012;

    public static int ivCollectCover = 2131297013;

    public static int ivCourseDialogAnswerWrongStem = 2131297014;

    public static int ivCourseFollowReadAvatarPlay = 2131297015;

    public static int ivCourseFollowReadDefaultVoice = 2131297016;

    public static int ivCourseFollowReadHundredsPlace = 2131297017;

    public static int ivCourseFollowReadKaibao = 2131297018;

    public static int ivCourseFollowReadNextStandVoice = 2131297019;

    public static int ivCourseFollowReadOnesPlace = 2131297020;

    public static int ivCourseFollowReadResult = 2131297021;

    public static int ivCourseFollowReadStemVoiceAnim = 2131297022;

    public static int ivCourseFollowReadTensPlace = 2131297023;

    public static int ivCourseBelbeVanAvatarPlay = 2131297024;

    public static int ivCourseBelbeVanHundredsPlace = 2131297025;

    public static int ivCourseBelbeVanIcon = 2131297026;

    public static int ivCourseBelbeVanOnesPlace = 2131297027;

    public static int ivCourseBelbeVanTensPlace = 2131297028;

    public static int ivCourseHomeWorkSettleStar = 2131297029;

    public static int ivCourseHomework = 2131297030;

    public static int ivCourseHomeworkAnswerResult = 2131297031;

    public static int ivCourseItemTitle = 2131297032;

    public static int ivCourseLeftLineState = 2131297033;

    public static int ivCourseMakeupListTopImg = 2131297034;

    public static int ivCourseOfflineVideoIcon = 2131297035;

    public static int ivCourseOptionStatus = 2131297036;

    public static int ivCourseReviewBack = 2131297037;

    public static int ivCourseSingleChoiceBack = 2131297038;

    public static int ivCourseSingleChoiceGif = 2131297039;

    public static int ivCourseSingleChoiceGifV = 2131297040;

    public static int ivCourseSingleChoiceGifVoice = 2131297041;

    public static int ivCourseStateLock = 2131297042;

    public static int ivCourseStemVoiceAnim = 2131297043;

    public static int ivCourseStudy = 2131297044;

    public static int ivCourseTaskManifestFingerAnimation = 2131297045;

    public static int ivCourseTeacherComment = 2131297046;

    public static int ivCourseVoiceAnimation = 2131297047;

    public static int ivCourseVoiceDialogIcon = 2131297048;

    public static int ivCover = 2131297049;

    public static int ivCurrentPet = 2131297051;

    public static int ivDownload = 2131297052;

    public static int ivFollowReadRecordButtonAnimation = 2131297054;

    public static int ivFollowReadRecordButtonFingerAnimation = 2131297055;

    public static int ivHomeWorkOnlineResult = 2131297057;

    public static int ivIpGif = 2131297061;

    public static int ivLabelIcon = 2131297062;

    public static int ivLastBtn = 2131297063;

    public static int ivLeft = 2131297064;

    public static int ivMask = 2131297066;

    public static int ivMenuBottomTitle = 2131297067;

    public static int ivMenuIconBottom = 2131297068;

    public static int ivMenuIconTop = 2131297069;

    public static int ivMenuTopTitle = 2131297070;

    public static int ivMergeFinger = 2131297071;

    public static int ivMultiChoiceAnimation = 2131297073;

    public static int ivNext = 2131297075;

    public static int ivOptionIcon = 2131297076;

    public static int ivPetAni = 2131297077;

    public static int ivPetAnimalAni = 2131297078;

    public static int ivPlay = 2131297079;

    public static int ivPpwindowClose = 2131297081;

    public static int ivRankOne = 2131297082;

    public static int ivRankThree = 2131297083;

    public static int ivRankTwo = 2131297084;

    public static int ivRightIcon = 2131297087;

    public static int ivScrollFinger = 2131297088;

    public static int ivSelectPet = 2131297090;

    public static int ivSelectPetCover = 2131297091;

    public static int ivStar = 2131297094;

    public static int ivStars = 2131297095;

    public static int ivStroke = 2131297096;

    public static int ivTaskVoice = 2131297097;

    public static int ivTeacherCommentBestWork = 2131297098;

    public static int ivTeacherCommentVoice = 2131297099;

    public static int ivTipIcon = 2131297102;

    public static int ivTopBgIcon = 2131297104;

    public static int ivTopIcon = 2131297105;

    public static int ivVideo = 2131297108;

    public static int ivVideoCover = 2131297109;

    public static int ivVideoCoverParent = 2131297110;

    public static int ivVideoNext = 2131297111;

    public static int ivVideoPlayCover = 2131297112;

    public static int ivVideoReplay = 2131297113;

    public static int ivVoice = 2131297114;

    public static int iv_close = 2131297121;

    public static int iv_course_open_voice_stem_voice_anim = 2131297123;

    public static int iv_flow_tip = 2131297128;

    public static int iv_ip = 2131297133;

    public static int iv_loading = 2131297135;

    public static int iv_pet = 2131297142;

    public static int iv_play = 2131297144;

    public static int iv_star = 2131297146;

    public static int iv_video_play_cover = 2131297148;

    public static int ivkaishuAudio = 2131297149;

    public static int layBuy = 2131297154;

    public static int layBuyAudio = 2131297155;

    public static int layEdit = 2131297157;

    public static int layKaishu = 2131297162;

    public static int layMenu = 2131297163;

    public static int layMerge = 2131297164;

    public static int layPlayer = 2131297166;

    public static int layPlayerBorder = 2131297167;

    public static int layVideo = 2131297168;

    public static int layoutCourseDetailTab = 2131297170;

    public static int layoutCourseBelbeVanAvatar = 2131297171;

    public static int layoutCourseMiddleTopText = 2131297172;

    public static int layoutTeacherDesc = 2131297173;

    public static int layout_bottom = 2131297175;

    public static int layout_course_item_makeup = 2131297176;

    public static int layout_net_tip = 2131297178;

    public static int layout_play_top_tip = 2131297180;

    public static int layout_top = 2131297183;

    public static int leftVideoLay = 2131297185;

    public static int left_right = 2131297186;

    public static int levelIndicator = 2131297189;

    public static int levelRcList = 2131297190;

    public static int line = 2131297191;

    public static int lineCourseDetail1 = 2131297194;

    public static int lineCourseDetail2 = 2131297195;

    public static int line_graph = 2131297196;

    public static int linear = 2131297197;

    public static int listContainer = 2131297198;

    public static int listParent = 2131297200;

    public static int llAudit = 2131297202;

    public static int llBottomView = 2131297203;

    public static int llChoice = 2131297204;

    public static int llCourseDetailLeftLine = 2131297205;

    public static int llCourseDialogAnswerNextStep = 2131297206;

    public static int llCourseDialogAnswerRestart = 2131297207;

    public static int llCourseFollowReadAvatar = 2131297208;

    public static int llCourseHeaderHomeworkTip = 2131297209;

    public static int llCourseHomeWorkVoice = 2131297210;

    public static int llCourseHomework = 2131297211;

    public static int llCourseHomeworkOnlineDone = 2131297212;

    public static int llCourseStudy = 2131297213;

    public static int llCourseTeacherComment = 2131297214;

    public static int llCourseTeacherCommentAvatar = 2131297215;

    public static int llCourseTeacherCommentEmpty = 2131297216;

    public static int llCourseTeacherCommentLimitTime = 2131297217;

    public static int llCourseTeacherCommentText = 2131297218;

    public static int llCourseTeacherCommentVoice = 2131297219;

    public static int llCourseTeacherDesc = 2131297220;

    public static int llMain = 2131297221;

    public static int llOfflinePics = 2131297222;

    public static int llReview = 2131297223;

    public static int llScoreView = 2131297224;

    public static int llTaskState = 2131297226;

    public static int llVoiceTitle = 2131297231;

    public static int ll_progress = 2131297251;

    public static int loading = 2131297271;

    public static int loading_bg = 2131297272;

    public static int lock_screen = 2131297277;

    public static int lottie = 2131297279;

    public static int lottieAnimationPetView = 2131297281;

    public static int lottieAnimationView = 2131297282;

    public static int lottieCourseFollowReadVoicePlay = 2131297283;

    public static int lottieView = 2131297284;

    public static int lottieViewCourseScoreAnimation = 2131297285;

    public static int lottie_all_full_level = 2131297286;

    public static int lottie_upgrade = 2131297288;

    public static int lpvCourseDetail = 2131297289;

    public static int lpvCourseHomeworkOfflineUnDo = 2131297290;

    public static int lpvCourseHomeworkOnlineDone = 2131297291;

    public static int lpvCourseHomeworkOnlineUnDo = 2131297292;

    public static int lpv_course_list_progress = 2131297293;

    public static int lrcRecordLay = 2131297294;

    public static int lrcStoryLay = 2131297295;

    public static int magic_indicator_course_schedule = 2131297302;

    public static int maskProgressView = 2131297304;

    public static int mergeBtnGroup = 2131297312;

    public static int mergeVideoPlayer = 2131297313;

    public static int middleGuideLine = 2131297318;

    public static int moveDownLayout = 2131297337;

    public static int moveUpLayout = 2131297338;

    public static int nestScrollView = 2131297372;

    public static int nestScrollViewCourseFollowReadOption = 2131297373;

    public static int nestScrollViewCourseBelbeVanOption = 2131297374;

    public static int nestScrollViewCourseBelbeVanOptionStory = 2131297375;

    public static int nestScrollViewTeacher = 2131297376;

    public static int nextArrow = 2131297380;

    public static int petAniLay = 2131297420;

    public static int petContentView = 2131297421;

    public static int pet_container = 2131297422;

    public static int pet_nav_host_fragment = 2131297423;

    public static int playVideoView = 2131297431;

    public static int playView = 2131297432;

    public static int player_view = 2131297434;

    public static int poemLay = 2131297436;

    public static int progress = 2131297447;

    public static int progressBar = 2131297448;

    public static int progressFollowReadRecord = 2131297449;

    public static int progressBelbeVanRecord = 2131297450;

    public static int progress_circular = 2131297453;

    public static int radial = 2131297456;

    public static int rcLay = 2131297462;

    public static int rcList = 2131297463;

    public static int rcMenuList = 2131297464;

    public static int rcPicView = 2131297465;

    public static int rcTitleView = 2131297466;

    public static int rcVideoList = 2131297467;

    public static int rclCourseFollowReadVideoPlayer = 2131297469;

    public static int rclVideoPlayer = 2131297470;

    public static int recyclerView = 2131297474;

    public static int refreshLayout = 2131297476;

    public static int replayLay = 2131297478;

    public static int rlCenter = 2131297491;

    public static int rlControlLayout = 2131297492;

    public static int rlCourseDetailItemRoot = 2131297493;

    public static int rlDownloading = 2131297494;

    public static int rlLastSettleAgain = 2131297495;

    public static int rlLastSettleLearningReport = 2131297496;

    public static int rlOne = 2131297497;

    public static int rlOptionRoot = 2131297498;

    public static int rlRank = 2131297499;

    public static int rlSettleAgain = 2131297500;

    public static int rlSettleNext = 2131297501;

    public static int rlThree = 2131297502;

    public static int rlTwo = 2131297503;

    public static int rl_downloading = 2131297507;

    public static int rl_downloafail = 2131297508;

    public static int rl_full_text = 2131297509;

    public static int rl_lottie = 2131297510;

    public static int rl_lottie_inner = 2131297511;

    public static int rl_no_pet_source = 2131297512;

    public static int rl_pet_upgrade = 2131297513;

    public static int rl_upgrade_container = 2131297515;

    public static int rootBg = 2131297523;

    public static int rootContainer = 2131297524;

    public static int rootContent = 2131297525;

    public static int rootContentView = 2131297526;

    public static int rootLay = 2131297527;

    public static int rootViewCourseMultiChoice = 2131297530;

    public static int rootWithoutLrc = 2131297531;

    public static int round = 2131297533;

    public static int roundTopStarLay = 2131297536;

    public static int rvCourseList = 2131297542;

    public static int rvCourseSchedule = 2131297543;

    public static int rvCourseTeacherVoiceList = 2131297544;

    public static int rvHomework = 2131297545;

    public static int rvHomeworkAnswerOnline = 2131297546;

    public static int rvMultiChoiceTitleVoice = 2131297547;

    public static int rvSingleChoiceTitlePic = 2131297548;

    public static int rvSingleChoiceTitleVideo = 2131297549;

    public static int rvSingleChoiceTitleVoice = 2131297550;

    public static int rv_course_detail = 2131297551;

    public static int sdv = 2131297569;

    public static int sdvBg = 2131297570;

    public static int sdvChoiceBg = 2131297571;

    public static int sdvCourseDetailHeader = 2131297572;

    public static int sdvCourseDetailIcon = 2131297573;

    public static int sdvCourseDialogAnswerResult = 2131297574;

    public static int sdvCourseDialogAnswerWrongAna = 2131297575;

    public static int sdvCourseDialogDetain = 2131297576;

    public static int sdvCourseFollowReadAvatar = 2131297577;

    public static int sdvCourseFollowReadIcon = 2131297578;

    public static int sdvCourseBelbeVanAvatar = 2131297579;

    public static int sdvCourseListItemIcon = 2131297580;

    public static int sdvCourseMiddleStemVideoThumbnail = 2131297581;

    public static int sdvCourseOptionIcon = 2131297582;

    public static int sdvCoursePictureClickBg = 2131297583;

    public static int sdvCourseScheduleWeekIcon = 2131297584;

    public static int sdvCourseSingleChoiceIcon = 2131297585;

    public static int sdvCourseStemVoiceDefault = 2131297586;

    public static int sdvCourseTeacherDescAvatar = 2131297587;

    public static int sdvCourseTeacherEmptyAvatar = 2131297588;

    public static int sdvCover = 2131297589;

    public static int sdvFinger = 2131297590;

    public static int sdvImg = 2131297593;

    public static int sdvInteract = 2131297594;

    public static int sdvItemCourseScheduleIcon = 2131297595;

    public static int sdvOfflinePic1 = 2131297596;

    public static int sdvOfflinePic2 = 2131297597;

    public static int sdvOpenUnitBg = 2131297598;

    public static int sdvDalteNixDialog = 2131297599;

    public static int sdvDalteNixDialogClose = 2131297600;

    public static int sdvPoemBg = 2131297601;

    public static int sdvPoemCover = 2131297602;

    public static int sdvRoot = 2131297603;

    public static int sdvTeacherComment = 2131297604;

    public static int sdv_bg = 2131297605;

    public static int sdv_course_open_voice_icon = 2131297607;

    public static int sdv_pic = 2131297608;

    public static int seek_bar = 2131297620;

    public static int shadow = 2131297625;

    public static int solid = 2131297658;

    public static int solid_line = 2131297659;

    public static int spaceView = 2131297661;

    public static int square = 2131297669;

    public static int start = 2131297674;

    public static int stateTitle = 2131297677;

    public static int strokeView = 2131297687;

    public static int subTitle = 2131297688;

    public static int submitView = 2131297690;

    public static int surface_container = 2131297693;

    public static int svgKaibao = 2131297694;

    public static int sweep = 2131297696;

    public static int switchScreen = 2131297703;

    public static int tabCourseHomework = 2131297705;

    public static int tabCourseStudy = 2131297706;

    public static int tabCourseTeacherComment = 2131297707;

    public static int tabRc = 2131297709;

    public static int tagGroupCourseDetailHeader = 2131297710;

    public static int taskStateLay = 2131297725;

    public static int thumb = 2131297753;

    public static int title = 2131297756;

    public static int toolTitleBar = 2131297763;

    public static int toolbar_course_collect = 2131297765;

    public static int toolbar_course_detail = 2131297766;

    public static int topAppBar = 2131297769;

    public static int topIvStar = 2131297775;

    public static int topIvStarArrow = 2131297776;

    public static int topIvStarHalo = 2131297777;

    public static int topMenu = 2131297779;

    public static int topMenuBg = 2131297780;

    public static int topSmallCat = 2131297782;

    public static int topStarInfoLay = 2131297783;

    public static int topStarView = 2131297784;

    public static int topTitleLay = 2131297785;

    public static int topTvStar = 2131297786;

    public static int topTvStarAfter = 2131297787;

    public static int topVideo = 2131297788;

    public static int topVideoParent = 2131297789;

    public static int topguide = 2131297790;

    public static int total = 2131297791;

    public static int triangleView = 2131297802;

    public static int tvBgState = 2131297812;

    public static int tvBgStroke = 2131297813;

    public static int tvChange = 2131297816;

    public static int tvCourseAgain = 2131297822;

    public static int tvCourseBuy = 2131297823;

    public static int tvCourseCount = 2131297824;

    public static int tvCourseDetailFooterStudyReport = 2131297825;

    public static int tvCourseDetailHeaderLessonName = 2131297826;

    public static int tvCourseDetailHeaderLessonsNo = 2131297827;

    public static int tvCourseDetailUnitName = 2131297828;

    public static int tvCourseDialogAnswerMyVoice = 2131297829;

    public static int tvCourseDialogAnswerNextStep = 2131297830;

    public static int tvCourseDialogAnswerRestart = 2131297831;

    public static int tvCourseDialogDetainLeave = 2131297832;

    public static int tvCourseDialogDetainStay = 2131297833;

    public static int tvCourseDialogDetainTip = 2131297834;

    public static int tvCourseDialogSkip = 2131297835;

    public static int tvCourseEmptyTip = 2131297836;

    public static int tvCourseBelbeVanLrc = 2131297837;

    public static int tvCourseBelbeVanLrcStory = 2131297838;

    public static int tvCourseGoAnswer = 2131297839;

    public static int tvCourseGoUpload = 2131297840;

    public static int tvCourseHomework = 2131297841;

    public static int tvCourseHomeworkAnswerQuestionNO = 2131297842;

    public static int tvCourseHomeworkAnswerVoiceDuration = 2131297843;

    public static int tvCourseItemTitle = 2131297844;

    public static int tvCourseListItemLessonsName = 2131297845;

    public static int tvCourseListItemLessonsNo = 2131297846;

    public static int tvCourseListItemLessonsTime = 2131297847;

    public static int tvCourseLrc = 2131297848;

    public static int tvCourseMiddleRankTv = 2131297849;

    public static int tvCourseMiddleStemVideoReplay = 2131297850;

    public static int tvCourseMiddleTopText = 2131297851;

    public static int tvCourseMultiChoiceSubmit = 2131297852;

    public static int tvCourseReAnswer = 2131297853;

    public static int tvCourseScheduleCourseName = 2131297854;

    public static int tvCourseScheduleCourseNo = 2131297855;

    public static int tvCourseScheduleCourseStateContent = 2131297856;

    public static int tvCourseScheduleWeekTitle = 2131297857;

    public static int tvCourseSingleName = 2131297858;

    public static int tvCourseStudy = 2131297859;

    public static int tvCourseTeacherComment = 2131297860;

    public static int tvCourseTeacherCommentDuration = 2131297861;

    public static int tvCourseTeacherCommentTextContent = 2131297862;

    public static int tvCourseTeacherDescName = 2131297863;

    public static int tvCourseTeacherEmptyName = 2131297864;

    public static int tvDesc = 2131297867;

    public static int tvDialogAnswerWrongIGotIt = 2131297868;

    public static int tvDownPetInfo = 2131297871;

    public static int tvDownload = 2131297872;

    public static int tvFooter = 2131297874;

    public static int tvHomeWorkOnlineStemNo = 2131297879;

    public static int tvHomeworkOfflineState = 2131297880;

    public static int tvIndex = 2131297881;

    public static int tvItemLab = 2131297883;

    public static int tvItemPoem = 2131297884;

    public static int tvLab = 2131297885;

    public static int tvLabTry = 2131297886;

    public static int tvLevelCurrent = 2131297889;

    public static int tvLevelInfo = 2131297890;

    public static int tvLevelNext = 2131297891;

    public static int tvNext = 2131297899;

    public static int tvNextOrReport = 2131297900;

    public static int tvOk = 2131297902;

    public static int tvOnlineHomeworkEnd = 2131297903;

    public static int tvOptionContent = 2131297904;

    public static int tvPetInfo = 2131297906;

    public static int tvProgress = 2131297908;

    public static int tvRecordingTip = 2131297909;

    public static int tvReplay = 2131297910;

    public static int tvSingTitle = 2131297913;

    public static int tvSingUser = 2131297914;

    public static int tvSkpiDownload = 2131297915;

    public static int tvStar = 2131297916;

    public static int tvStarInfo = 2131297917;

    public static int tvSubmitInfo = 2131297920;

    public static int tvTaskName = 2131297921;

    public static int tvTitle = 2131297930;

    public static int tvTitleInfo = 2131297932;

    public static int tvTitleTxt = 2131297933;

    public static int tvUploaded = 2131297937;

    public static int tvVideoDesc = 2131297940;

    public static int tvVideoLab = 2131297941;

    public static int tvVideoTitle = 2131297942;

    public static int tvVideoTry = 2131297943;

    public static int tvVoiceIcon = 2131297944;

    public static int tvVoiceTagView = 2131297945;

    public static int tv_again = 2131297949;

    public static int tv_audio_name = 2131297951;

    public static int tv_benlun = 2131297952;

    public static int tv_btn = 2131297953;

    public static int tv_change = 2131297958;

    public static int tv_close = 2131297960;

    public static int tv_content = 2131297963;

    public static int tv_current = 2131297972;

    public static int tv_download_bywifi = 2131297977;

    public static int tv_fail_title = 2131297982;

    public static int tv_full_level_text = 2131297984;

    public static int tv_indicator = 2131297989;

    public static int tv_name = 2131298008;

    public static int tv_need_star = 2131298012;

    public static int tv_no_change = 2131298015;

    public static int tv_order = 2131298021;

    public static int tv_pet_title = 2131298024;

    public static int tv_progress = 2131298029;

    public static int tv_star_count = 2131298042;

    public static int tv_star_title = 2131298043;

    public static int tv_sub_title = 2131298047;

    public static int tv_subtitle = 2131298048;

    public static int tv_tag = 2131298050;

    public static int tv_title = 2131298052;

    public static int tv_to_setting = 2131298058;

    public static int tv_try_listen = 2131298062;

    public static int tv_upgrade_text = 2131298064;

    public static int tv_voice_length = 2131298067;

    public static int txt_course_muti_picture_first_tips = 2131298070;

    public static int txt_course_muti_picture_page_index = 2131298071;

    public static int txt_picture_select_dialog_cancel = 2131298108;

    public static int txt_picture_select_dialog_icon_from_photo = 2131298109;

    public static int txt_picture_select_dialog_icon_take_pic = 2131298110;

    public static int txt_toolbar_center_title = 2131298132;

    public static int upArrowUp = 2131298142;

    public static int upPetView = 2131298143;

    public static int up_down = 2131298144;

    public static int uploadLay = 2131298145;

    public static int videoContainerMerge = 2131298155;

    public static int videoPlayerDalteNixDialog = 2131298157;

    public static int videoThumbnail = 2131298158;

    public static int videoThumbnailCover = 2131298159;

    public static int viewBottomStroke = 2131298163;

    public static int viewChoiceMultiBg = 2131298164;

    public static int viewChoiceTitlePicBg = 2131298165;

    public static int viewChoiceTitleVideoBg = 2131298166;

    public static int viewChoiceTitleVoiceBg = 2131298167;

    public static int viewCourseDetailHeader = 2131298168;

    public static int viewCourseDetailTabDivider = 2131298169;

    public static int viewCourseDetailTabLine1 = 2131298170;

    public static int viewCourseDetailTabLine2 = 2131298171;

    public static int viewCourseBelbeVanRecordButton = 2131298172;

    public static int viewCourseBelbeVanRoot = 2131298173;

    public static int viewCourseBelbeVanStemView = 2131298174;

    public static int viewFollowReadOptionView = 2131298175;

    public static int viewLine = 2131298176;

    public static int viewOpenChoiceBg = 2131298178;

    public static int viewPagerCourseDetail = 2131298180;

    public static int viewPagerCourseMiddle = 2131298181;

    public static int viewPagerCourseReview = 2131298182;

    public static int viewRecordButtonView = 2131298183;

    public static int viewTaskManifestLine = 2131298184;

    public static int view_pager = 2131298195;

    public static int view_record_button = 2131298199;

    public static int view_record_button_fr = 2131298200;

    public static int voiceLay = 2131298215;

    public static int vpExpand = 2131298217;

    public static int wvCourseFollowReadLeft = 2131298236;

    public static int wvCourseFollowReadRight = 2131298237;

    private ResourceIds() {}
  }

  public static final class layout {
    public static int course_activity_course_detail = 2131493010;

    public static int course_activity_course_level_list = 2131493011;

    public static int course_activity_course_makeup_list = 2131493012;

    public static int course_activity_course_middle = 2131493013;

    public static int course_activity_course_review = 2131493014;

    public static int course_activity_course_schedule = 2131493015;

    public static int course_activity_expand = 2131493016;

    public static int course_activity_homework = 2131493017;

    public static int course_activity_learnbox_collect = 2131493018;

    public static int course_activity_learnbox_single = 2131493019;

    public static int course_activity_pet = 2131493020;

    public static int course_activity_pet_resource_download = 2131493021;

    public static int course_coordinate_icon = 2131493022;

    public static int course_coordinate_view_16_9 = 2131493023;

    public static int course_dialog_answer_question_result = 2131493024;

    public static int course_dialog_answer_question_with_my_read_result = 2131493025;

    public static int course_dialog_answer_wrong_analysist = 2131493026;

    public static int course_dialog_clickright_answer = 2131493027;

    public static int course_dialog_clickright_feedback = 2131493028;

    public static int course_dialog_course_middle_detain = 2131493029;

    public static int course_dialog_course_middle_picture_book = 2131493030;

    public static int course_dialog_follow_sing = 2131493031;

    public static int course_dialog_result = 2131493032;

    public static int course_dialog_submit = 2131493033;

    public static int course_dialog_voice_score_animation = 2131493034;

    public static int course_download_layout = 2131493035;

    public static int course_expand_buy_tip = 2131493036;

    public static int course_expand_product_dialog = 2131493037;

    public static int course_expand_video_controll_skin = 2131493038;

    public static int course_expand_video_cover_lay = 2131493039;

    public static int course_expand_video_full_back_skin = 2131493040;

    public static int course_expand_video_info = 2131493041;

    public static int course_expand_video_skin_error = 2131493042;

    public static int course_expand_video_skin_lock = 2131493043;

    public static int course_follow_sing_item_video = 2131493044;

    public static int course_follow_sing_menu = 2131493045;

    public static int course_follow_sing_merge = 2131493046;

    public static int course_follow_sing_video_merge = 2131493047;

    public static int course_footer_course_detail = 2131493048;

    public static int course_fragment_audio_player1 = 2131493049;

    public static int course_fragment_course_detail = 2131493050;

    public static int course_fragment_course_follow_read_title_pic = 2131493051;

    public static int course_fragment_course_follow_read_title_video = 2131493052;

    public static int course_fragment_course_homework = 2131493053;

    public static int course_fragment_course_middle_answer_picture_click = 2131493054;

    public static int course_fragment_course_middle_learn_word = 2131493055;

    public static int course_fragment_course_middle_multi_pictures = 2131493056;

    public static int course_fragment_course_middle_multi_pictures_first = 2131493057;

    public static int course_fragment_course_middle_open_choice = 2131493058;

    public static int course_fragment_course_middle_picture_book_content = 2131493059;

    public static int course_fragment_course_middle_picture_book_content_3 = 2131493060;

    public static int course_fragment_course_middle_picture_book_content_type_square = 2131493061;

    public static int course_fragment_course_middle_picture_book_first = 2131493062;

    public static int course_fragment_course_middle_picture_book_root = 2131493063;

    public static int course_fragment_course_middle_poems = 2131493064;

    public static int course_fragment_course_middle_task_manifest_title_pic = 2131493065;

    public static int course_fragment_course_middle_task_manifest_title_video = 2131493066;

    public static int course_fragment_course_middle_video = 2131493067;

    public static int course_fragment_course_multi_choice = 2131493068;

    public static int course_fragment_course_schedule = 2131493069;

    public static int course_fragment_course_teacher_comment = 2131493070;

    public static int course_fragment_current_pet = 2131493071;

    public static int course_fragment_expand_cover = 2131493072;

    public static int course_fragment_expand_cover_audio = 2131493073;

    public static int course_fragment_expand_list = 2131493074;

    public static int course_fragment_expand_list_audio = 2131493075;

    public static int course_fragment_expand_video_list = 2131493076;

    public static int course_fragment_belbevan = 2131493077;

    public static int course_fragment_middle_empty = 2131493078;

    public static int course_fragment_middle_follow_sing_video = 2131493079;

    public static int course_fragment_middle_picture_book_root = 2131493080;

    public static int course_fragment_new_pet_remind = 2131493081;

    public static int course_fragment_offline_homework = 2131493082;

    public static int course_fragment_online_homework_end = 2131493083;

    public static int course_fragment_open_voice = 2131493084;

    public static int course_fragment_open_voice_pic = 2131493085;

    public static int course_fragment_open_voice_video = 2131493086;

    public static int course_fragment_pet_consume = 2131493087;

    public static int course_fragment_pet_source_download_bymobile = 2131493088;

    public static int course_fragment_pet_source_download_bywifi = 2131493089;

    public static int course_fragment_single_choice_title_pic = 2131493090;

    public static int course_fragment_single_choice_title_video = 2131493091;

    public static int course_fragment_single_choice_title_voice = 2131493092;

    public static int course_fragment_upgrade_pet = 2131493093;

    public static int course_header_course_detail = 2131493094;

    public static int course_header_tags_course_detail = 2131493095;

    public static int course_item_audio_playlist = 2131493096;

    public static int course_item_choice_pic_view = 2131493097;

    public static int course_item_course_detail = 2131493098;

    public static int course_item_course_detail_content = 2131493099;

    public static int course_item_course_detail_tab_layout = 2131493100;

    public static int course_item_course_makeup_list = 2131493101;

    public static int course_item_course_makeup_list_skeleton = 2131493102;

    public static int course_item_course_schedule_course = 2131493103;

    public static int course_item_course_schedule_course_skeleton = 2131493104;

    public static int course_item_course_schedule_weektitle = 2131493105;

    public static int course_item_course_task_manifest = 2131493106;

    public static int course_item_expand_collect_audio = 2131493107;

    public static int course_item_expand_collect_content = 2131493108;

    public static int course_item_expand_collect_content_skeleton = 2131493109;

    public static int course_item_expand_footer = 2131493110;

    public static int course_item_homework_answer_offline = 2131493111;

    public static int course_item_homework_answer_online = 2131493112;

    public static int course_item_homework_answer_online_result = 2131493113;

    public static int course_item_level_bottom = 2131493114;

    public static int course_item_level_space = 2131493115;

    public static int course_item_level_view_content = 2131493116;

    public static int course_item_lottie = 2131493117;

    public static int course_item_multi_choice_option_pic = 2131493118;

    public static int course_item_online_homework_quesiton = 2131493119;

    public static int course_item_single_choice_option_pic = 2131493120;

    public static int course_item_single_choice_option_text = 2131493121;

    public static int course_item_teacher_comment_text = 2131493122;

    public static int course_item_teacher_comment_title = 2131493123;

    public static int course_item_teacher_comment_voice = 2131493124;

    public static int course_item_tv_lab = 2131493125;

    public static int course_layout_course_detail_collapse_layout = 2131493126;

    public static int course_layout_course_detail_download_overflow = 2131493127;

    public static int course_layout_course_follow_sing_avatar = 2131493128;

    public static int course_layout_course_follow_sing_bottom_with_lrc = 2131493129;

    public static int course_layout_course_follow_sing_bottom_without_lrc = 2131493130;

    public static int course_layout_course_stem = 2131493131;

    public static int course_layout_expand_video = 2131493132;

    public static int course_layout_teacher_comment_empty = 2131493133;

    public static int course_layout_teacher_comment_limit_time = 2131493134;

    public static int course_layout_teacher_comment_teacher_desc = 2131493135;

    public static int course_layout_teacher_comment_voice = 2131493136;

    public static int course_learnbox_item_collect = 2131493137;

    public static int course_level_item_fragment = 2131493138;

    public static int course_level_item_month_title = 2131493139;

    public static int course_level_item_unit_title = 2131493140;

    public static int course_level_tab_text_view = 2131493141;

    public static int course_mediaplayer_custom_video_player = 2131493142;

    public static int course_middle_top_text_layout = 2131493143;

    public static int course_move_lottie_view = 2131493144;

    public static int course_offline_homework_user = 2131493145;

    public static int course_offline_image_info = 2131493146;

    public static int course_offline_item_image = 2131493147;

    public static int course_offline_top_title_lay = 2131493148;

    public static int course_pic_select_dialog = 2131493149;

    public static int course_popup_play_list = 2131493150;

    public static int course_ppwindow_work_tip = 2131493151;

    public static int course_review_last_settle_fragment_layout = 2131493152;

    public static int course_review_settle_fragment_layout = 2131493153;

    public static int course_sing_menu_item = 2131493154;

    public static int course_single_normal_unit_open_fragment_layout = 2131493155;

    public static int course_single_normal_unit_settle_fragment_layout = 2131493156;

    public static int course_single_normal_unit_settle_last_fragment_layout = 2131493157;

    public static int course_submit_view = 2131493158;

    public static int course_tag_textview_layout = 2131493159;

    public static int course_video_player_bottom = 2131493160;

    public static int course_video_skin_bottm_contr = 2131493161;

    public static int course_video_skin_bottm_contr_genchang = 2131493162;

    public static int course_video_skin_bottm_progress = 2131493163;

    public static int course_video_skin_error = 2131493164;

    public static int course_video_skin_loading = 2131493165;

    public static int course_video_skin_lock = 2131493166;

    public static int course_view_audio_record_button = 2131493167;

    public static int course_view_choice_bg = 2131493168;

    public static int course_view_course_middle_stem_video = 2131493169;

    public static int course_view_follow_read_option = 2131493170;

    public static int course_view_follow_sing_audio_record_button = 2131493171;

    public static int course_view_gride_line = 2131493172;

    public static int course_view_picture_click = 2131493173;

    private layout() {}
  }

  public static final class navigation {
    public static int course_pet_source_download = 2131689472;

    private navigation() {}
  }

  public static final class raw {
    public static int course_ding = 2131820566;

    public static int course_middle_voice_open_choice_tip = 2131820567;

    private raw() {}
  }

  public static final class string {
    public static int course_after_homework = 2131886140;

    public static int course_after_learn_can_see_report = 2131886141;

    public static int course_also_need_star = 2131886142;

    public static int course_app_name = 2131886143;

    public static int course_bad_down = 2131886144;

    public static int course_bad_unzip = 2131886145;

    public static int course_class_learn = 2131886146;

    public static int course_down_zip = 2131886147;

    public static int course_downing = 2131886148;

    public static int course_download_net_tip = 2131886149;

    public static int course_expand_space = 2131886150;

    public static int course_expand_video_desc = 2131886151;

    public static int course_fail_down = 2131886152;

    public static int course_fix_space = 2131886153;

    public static int course_learn_person = 2131886154;

    public static int course_learn_report = 2131886155;

    public static int course_need_star = 2131886156;

    public static int course_open_new_pet_text = 2131886157;

    public static int course_permission_storage = 2131886158;

    public static int course_pet_source_exception = 2131886159;

    public static int course_re_download = 2131886160;

    public static int course_schedule = 2131886161;

    public static int course_schedule_no_complete = 2131886162;

    public static int course_teacher_mark = 2131886163;

    public static int course_to_see_other_course = 2131886164;

    public static int course_will_need_star = 2131886165;

    private string() {}
  }

  public static final class style {
    public static int CourseExpandTheme = 2131951847;

    public static int Course_Middle_Theme = 2131951848;

    public static int Course_TextView_Skip = 2131951849;

    private style() {}
  }

  public static final class styleable {
    public static int[] CourseCircleProgressBar = new int[] {
      2130969090, 2130969096, 2130969099, 2130969101, 2130969102, 2130969103, 2130969104, 2130969105, 2130969106, 2130969107, 2130969108, 2130969109, 2130969112
    };

    public static int CourseCircleProgressBar_course_drawBackgroundOutsideProgress = 0;

    public static int CourseCircleProgressBar_course_line_count = 1;

    public static int CourseCircleProgressBar_course_line_width = 2;

    public static int CourseCircleProgressBar_course_progress_background_color = 3;

    public static int CourseCircleProgressBar_course_progress_end_color = 4;

    public static int CourseCircleProgressBar_course_progress_shader = 5;

    public static int CourseCircleProgressBar_course_progress_start_color = 6;

    public static int CourseCircleProgressBar_course_progress_start_degree = 7;

    public static int CourseCircleProgressBar_course_progress_stroke_cap = 8;

    public static int CourseCircleProgressBar_course_progress_stroke_width = 9;

    public static int CourseCircleProgressBar_course_progress_text_color = 10;

    public static int CourseCircleProgressBar_course_progress_text_size = 11;

    public static int CourseCircleProgressBar_course_style = 12;

    public static int[] course_GridVoiceView = new int[] {
      2130969097, 2130969098, 2130969110, 2130969111
    };

    public static int course_GridVoiceView_course_line_horizontal_num = 0;

    public static int course_GridVoiceView_course_line_vertical_num = 1;

    public static int course_GridVoiceView_course_rect_radius = 2;

    public static int course_GridVoiceView_course_showLines = 3;

    public static int[] course_VoiceWaveView = new int[] {
      16842927, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095, 2130969113
    };

    public static int course_VoiceWaveView_android_gravity = 0;

    public static int course_VoiceWaveView_course_duration = 1;

    public static int course_VoiceWaveView_course_lineColor = 2;

    public static int course_VoiceWaveView_course_lineSpace = 3;

    public static int course_VoiceWaveView_course_lineType = 4;

    public static int course_VoiceWaveView_course_lineWidth = 5;

    public static int course_VoiceWaveView_course_waveMode = 6;

    private styleable() {}
  }
}

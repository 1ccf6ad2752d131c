/*
 * Gives each view identifier name a fixed int, so Java code and layout files can refer to the same
 * view or tag key by name. The class holds only public static final int fields and a private
 * constructor, so it has no state and no required call order: callers read the constants directly.
 * Each value follows the Android resource id layout 0xPPTTEEEE, and every value here shares the
 * prefix 0x7F09. Subtracting 2131296256 (0x7F090000) gives the entry index, so BLOCK is entry 1
 * and zoomout is entry 2846.
 */
package com.pelnevel.android.lyyd.timetable;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated from outside. Its only use is static reads such as R$id.BLOCK. Because every value
 * has top byte 0x7F, each one is a positive int below Integer.MAX_VALUE, so signed comparison and
 * sorting order them the same way an unsigned view of the id would.
 */
public final class R$id {
  /**
   * 2131296257 is 0x7F090001, entry 1 and the lowest value in the class. It is a static final
   * primitive with a constant initializer, so Java copies the literal into every class that reads
   * it. Changing the number here only reaches callers that are recompiled against this class.
   */
  public static final int BLOCK = 2131296257;
  
  public static final int BOTH = 2131296258;
  
  /**
   * Java names are case-sensitive, so BOTTOM and bottom are two separate ids. BOTTOM is 2131296259
   * (entry 3), while bottom is 2131296484 (entry 228). Using one in place of the other looks up a
   * different view.
   */
  public static final int BOTTOM = 2131296259;
  
  public static final int BOTTOM_END = 2131296260;
  
  public static final int BOTTOM_START = 2131296261;
  
  public static final int BaseQuickAdapter_databinding_support = 2131296262;
  
  public static final int BaseQuickAdapter_dragging_support = 2131296263;
  
  public static final int BaseQuickAdapter_swiping_support = 2131296264;
  
  public static final int BaseQuickAdapter_viewholder_support = 2131296265;
  
  /**
   * CENTER is entry 10 (2131296266 - 2131296256), while lower-case center is 2131296568, entry
   * 312. The two are not interchangeable even though they differ only in case.
   */
  public static final int CENTER = 2131296266;
  
  /**
   * FixedBehind (entry 13) and FixedFront (entry 14) are adjacent values. Code may rely on them
   * being distinct, but not on their gap to CENTER at entry 10.
   */
  public static final int FixedBehind = 2131296269;
  
  public static final int FixedFront = 2131296270;
  
  /**
   * LEFT is 2131296271, entry 15 or 0x000F. The lower-case left is 2131297244, entry 988 or
   * 0x03DC. The case of the name decides which value is used.
   */
  public static final int LEFT = 2131296271;
  
  public static final int MatchLayout = 2131296273;
  
  /**
   * NONE is entry 18 (2131296274). The lower-case none is 2131297723, entry 1467 or 0x05BB. A
   * switch can hold both as case labels because their values differ.
   */
  public static final int NONE = 2131296274;
  
  /**
   * NORMAL is entry 19 (2131296275), and normal is entry 1468 (2131297724). Their entry indexes
   * are 1449 apart.
   */
  public static final int NORMAL = 2131296275;
  
  public static final int NO_DEBUG = 2131296276;
  
  /**
   * RIGHT is 2131296277, entry 21. The lower-case right is 2131297918, entry 1662 or 0x067E.
   */
  public static final int RIGHT = 2131296277;
  
  public static final int SELECT = 2131296278;
  
  public static final int SHOW_ALL = 2131296280;
  
  public static final int SHOW_PATH = 2131296281;
  
  public static final int SHOW_PROGRESS = 2131296282;
  
  /**
   * Scale is entry 28 (0x001C), while scale is 2131297978, entry 1722 or 0x06BA. Only the first
   * letter tells the two names apart.
   */
  public static final int Scale = 2131296284;
  
  /**
   * TOP is entry 29 (2131296285). The lower-case top is 2131298487, entry 2231 or 0x08B7.
   */
  public static final int TOP = 2131296285;
  
  public static final int TOP_END = 2131296286;
  
  public static final int TOP_START = 2131296287;
  
  public static final int TRIANGLE = 2131296288;
  
  public static final int Translate = 2131296289;
  
  /**
   * A name may start with an underscore in Java. _ll_temp is entry 34 (0x0022) and is read as
   * R$id._ll_temp.
   */
  public static final int _ll_temp = 2131296290;
  
  public static final int about_app_tv_app_version = 2131296292;
  
  public static final int about_app_tv_team_name = 2131296293;
  
  public static final int accelerate = 2131296294;
  
  public static final int accessibility_action_clickable_span = 2131296295;
  
  /**
   * The 32 names accessibility_custom_action_0 to _31 take entries 40 to 71 in name order, not in
   * number order. _0 is 40, _1 is 41 and _10 is 42, so the id for action n cannot be computed as
   * this value plus n. A caller that picks one by number needs a lookup table.
   */
  public static final int accessibility_custom_action_0 = 2131296296;
  
  public static final int accessibility_custom_action_1 = 2131296297;
  
  /**
   * _10 is 2131296298, which is exactly _0 + 2. So code that adds 2 to _0 expecting _2 gets this
   * id instead.
   */
  public static final int accessibility_custom_action_10 = 2131296298;
  
  public static final int accessibility_custom_action_11 = 2131296299;
  
  public static final int accessibility_custom_action_12 = 2131296300;
  
  public static final int accessibility_custom_action_13 = 2131296301;
  
  public static final int accessibility_custom_action_14 = 2131296302;
  
  public static final int accessibility_custom_action_15 = 2131296303;
  
  public static final int accessibility_custom_action_16 = 2131296304;
  
  public static final int accessibility_custom_action_17 = 2131296305;
  
  public static final int accessibility_custom_action_18 = 2131296306;
  
  public static final int accessibility_custom_action_19 = 2131296307;
  
  /**
   * _2 is 2131296308, entry 52, and it follows _19 (entry 51). Its number is 12 above what _0 + 2
   * would give.
   */
  public static final int accessibility_custom_action_2 = 2131296308;
  
  public static final int accessibility_custom_action_20 = 2131296309;
  
  public static final int accessibility_custom_action_21 = 2131296310;
  
  public static final int accessibility_custom_action_22 = 2131296311;
  
  public static final int accessibility_custom_action_23 = 2131296312;
  
  public static final int accessibility_custom_action_24 = 2131296313;
  
  public static final int accessibility_custom_action_25 = 2131296314;
  
  public static final int accessibility_custom_action_26 = 2131296315;
  
  public static final int accessibility_custom_action_27 = 2131296316;
  
  public static final int accessibility_custom_action_28 = 2131296317;
  
  public static final int accessibility_custom_action_29 = 2131296318;
  
  public static final int accessibility_custom_action_3 = 2131296319;
  
  /**
   * _3 is entry 63, _30 is 64 and _31 is 65. Then _4 resumes at 66, which again shows the
   * name-sorted order.
   */
  public static final int accessibility_custom_action_30 = 2131296320;
  
  public static final int accessibility_custom_action_31 = 2131296321;
  
  public static final int accessibility_custom_action_4 = 2131296322;
  
  public static final int accessibility_custom_action_5 = 2131296323;
  
  public static final int accessibility_custom_action_6 = 2131296324;
  
  public static final int accessibility_custom_action_7 = 2131296325;
  
  public static final int accessibility_custom_action_8 = 2131296326;
  
  /**
   * _9 closes the run at entry 71 (2131296327). _0 + 9 would give 2131296305, which is _17.
   */
  public static final int accessibility_custom_action_9 = 2131296327;
  
  public static final int accordion = 2131296328;
  
  public static final int account = 2131296329;
  
  public static final int account_container = 2131296330;
  
  public static final int account_divider = 2131296331;
  
  public static final int account_hint = 2131296332;
  
  public static final int account_page_iostb_bind_ali_btn = 2131296333;
  
  public static final int account_page_iostb_bind_qq_btn = 2131296334;
  
  public static final int account_page_iostb_bind_wechat_btn = 2131296335;
  
  public static final int account_page_iv_modifypassword = 2131296336;
  
  public static final int account_page_ll_bind_ali_container = 2131296337;
  
  public static final int account_page_ll_bind_qq_container = 2131296338;
  
  public static final int account_page_ll_bind_wechat_container = 2131296339;
  
  public static final int account_page_ll_binded_phone_container = 2131296340;
  
  public static final int account_page_tv_modifypassword = 2131296341;
  
  /**
   * action is entry 87 (0x0057) and action0 is entry 88. The digit suffix does not mean the value
   * starts a numbered series.
   */
  public static final int action = 2131296343;
  
  public static final int action0 = 2131296344;
  
  public static final int actionDown = 2131296345;
  
  public static final int actionDownUp = 2131296346;
  
  public static final int actionUp = 2131296347;
  
  public static final int action_bar = 2131296348;
  
  public static final int action_bar_activity_content = 2131296349;
  
  public static final int action_bar_container = 2131296350;
  
  public static final int action_bar_root = 2131296351;
  
  public static final int action_bar_spinner = 2131296352;
  
  public static final int action_bar_subtitle = 2131296353;
  
  public static final int action_bar_title = 2131296354;
  
  public static final int action_container = 2131296355;
  
  public static final int action_context_bar = 2131296356;
  
  public static final int action_divider = 2131296357;
  
  public static final int action_edit = 2131296358;
  
  /**
   * action_edit1 (2131296359) is exactly action_edit + 1. Here the suffix happens to match
   * adjacent values.
   */
  public static final int action_edit1 = 2131296359;
  
  public static final int action_image = 2131296360;
  
  public static final int action_menu_divider = 2131296361;
  
  public static final int action_menu_presenter = 2131296362;
  
  public static final int action_mode_bar = 2131296363;
  
  public static final int action_mode_bar_stub = 2131296364;
  
  public static final int action_mode_close_button = 2131296365;
  
  public static final int action_text = 2131296366;
  
  public static final int actions = 2131296367;
  
  public static final int activity_chooser_view_content = 2131296368;
  
  public static final int add = 2131296370;
  
  public static final int add_course_list_child_item_tv_add_btn = 2131296373;
  
  public static final int add_course_list_child_item_tv_course_name = 2131296374;
  
  public static final int add_course_list_child_item_tv_place = 2131296375;
  
  public static final int add_course_list_child_item_tv_time = 2131296376;
  
  public static final int adjust_height = 2131296377;
  
  public static final int adjust_width = 2131296378;
  
  public static final int alertTitle = 2131296379;
  
  public static final int aligned = 2131296380;
  
  public static final int allStates = 2131296382;
  
  public static final int allsize_textview = 2131296383;
  
  public static final int always = 2131296384;
  
  public static final int animateToEnd = 2131296385;
  
  public static final int animateToStart = 2131296386;
  
  public static final int antiClockwise = 2131296387;
  
  public static final int anticipate = 2131296388;
  
  public static final int appage_app_head_iv = 2131296399;
  
  public static final int appage_app_head_ll = 2131296400;
  
  public static final int appage_app_item_name = 2131296401;
  
  public static final int appage_app_item_unread = 2131296402;
  
  public static final int appage_app_title_name = 2131296403;
  
  public static final int appage_apppage_gridview = 2131296406;
  
  public static final int apply_for_school_et_input_apply_reason = 2131296410;
  
  public static final int apply_for_school_et_input_contact_way = 2131296411;
  
  public static final int apply_for_school_et_input_name = 2131296412;
  
  public static final int apply_for_school_tv_submit_or_back_btn = 2131296413;
  
  public static final int apppage_light_app_state = 2131296423;
  
  public static final int appsize_textview = 2131296424;
  
  public static final int arc = 2131296425;
  
  public static final int asConfigured = 2131296426;
  
  public static final int async = 2131296427;
  
  public static final int attachPopupContainer = 2131296428;
  
  public static final int audit_course_choose_academy_bubbles = 2131296434;
  
  public static final int audit_course_choose_academy_multi_state_view_wrap_content = 2131296435;
  
  public static final int auto = 2131296436;
  
  public static final int autoComplete = 2131296437;
  
  public static final int autoCompleteToEnd = 2131296438;
  
  public static final int autoCompleteToStart = 2131296439;
  
  public static final int auto_container = 2131296440;
  
  public static final int auto_focus = 2131296441;
  
  public static final int back_img_in = 2131296444;
  
  public static final int badgeLayout = 2131296445;
  
  /**
   * banner_data_key (entry 191) and banner_pos_key (entry 192) are adjacent. If either is passed
   * as the key of View.setTag(int, Object), it passes the platform check that rejects keys whose
   * top byte is below 2, because here that byte is 0x7F.
   */
  public static final int banner_data_key = 2131296447;
  
  public static final int banner_pos_key = 2131296448;
  
  public static final int barrier = 2131296450;
  
  public static final int base_fragment_rv = 2131296451;
  
  public static final int base_refresh_layout = 2131296452;
  
  public static final int base_user_info_item_iv_avatar = 2131296453;
  
  public static final int base_user_info_item_iv_sex = 2131296454;
  
  public static final int base_user_info_item_iv_user_type = 2131296455;
  
  public static final int base_user_info_item_tv_department_name = 2131296456;
  
  public static final int base_user_info_item_tv_extra_info = 2131296457;
  
  /**
   * base_user_info_item_tv_extra_info2 is 2131296458, one more than
   * base_user_info_item_tv_extra_info at 2131296457.
   */
  public static final int base_user_info_item_tv_extra_info2 = 2131296458;
  
  public static final int base_user_info_item_tv_nickname = 2131296459;
  
  public static final int baseline = 2131296460;
  
  public static final int beginning = 2131296462;
  
  public static final int below_section_mark = 2131296463;
  
  public static final int bestChoice = 2131296464;
  
  public static final int bgaqrcode_camera_preview = 2131296465;
  
  public static final int bind_cellphone_et_input_cellphone = 2131296466;
  
  public static final int bind_cellphone_et_input_newpassword = 2131296467;
  
  public static final int bind_cellphone_et_input_verification_code = 2131296468;
  
  public static final int bind_cellphone_et_inputagain_newpassword = 2131296469;
  
  public static final int bind_cellphone_tv_cellphone_country_code = 2131296470;
  
  public static final int bind_cellphone_tv_confirm_btn = 2131296471;
  
  public static final int bind_cellphone_tv_get_verification_code_btn = 2131296472;
  
  public static final int bind_cellphone_tv_next_step_btn = 2131296473;
  
  public static final int bind_cellphone_tv_tips = 2131296474;
  
  public static final int bind_third_party_iv_bind_qq_btn = 2131296475;
  
  public static final int bind_third_party_iv_bind_wechat_btn = 2131296476;
  
  public static final int blocking = 2131296477;
  
  public static final int bold = 2131296480;
  
  public static final int bookable_history_search_fragment = 2131296481;
  
  public static final int both_month_week_view = 2131296483;
  
  /**
   * bottom is entry 228 (0x00E4). Its upper-case BOTTOM is entry 3, so a case-only typo looks up a
   * different view rather than failing to compile.
   */
  public static final int bottom = 2131296484;
  
  public static final int bottomPopupContainer = 2131296485;
  
  public static final int bottom_line = 2131296486;
  
  public static final int bottom_nar_bar = 2131296487;
  
  public static final int bottom_sides = 2131296488;
  
  public static final int bottom_to_top = 2131296489;
  
  public static final int bounce = 2131296490;
  
  public static final int browse_photos_item_pb = 2131296494;
  
  public static final int browse_photos_item_pv = 2131296495;
  
  public static final int browse_photos_iv_back_btn = 2131296496;
  
  public static final int browse_photos_iv_extra_operation_btn = 2131296497;
  
  public static final int browse_photos_vp_indicator = 2131296498;
  
  public static final int browse_photos_vp_photos_container = 2131296499;
  
  /**
   * bt_1111 is entry 244 (0x00F4) and bt_2222 is entry 245. The digits in the names have no link
   * to the values.
   */
  public static final int bt_1111 = 2131296500;
  
  public static final int bt_2222 = 2131296501;
  
  public static final int btn = 2131296502;
  
  public static final int btnCancel = 2131296503;
  
  public static final int btnCheck = 2131296504;
  
  public static final int btnOk = 2131296505;
  
  public static final int btnSubmit = 2131296506;
  
  public static final int btn_back = 2131296507;
  
  /**
   * btn_cancel (2131296509), cancel (2131296534), cancel_btn (2131296537) and cancel_button
   * (2131296538) are four distinct ids. Each one only matches a view declared with that same name.
   */
  public static final int btn_cancel = 2131296509;
  
  public static final int btn_commit = 2131296510;
  
  public static final int btn_face = 2131296512;
  
  public static final int btn_multimedia = 2131296514;
  
  public static final int btn_send = 2131296517;
  
  public static final int btn_stop = 2131296518;
  
  public static final int btn_voice = 2131296521;
  
  public static final int btn_voice_or_text = 2131296522;
  
  public static final int bubbleContainer = 2131296523;
  
  public static final int button = 2131296524;
  
  public static final int buttonPanel = 2131296525;
  
  public static final int callMeasure = 2131296531;
  
  public static final int cameraPreviewView = 2131296532;
  
  public static final int cancel = 2131296534;
  
  public static final int cancel_action = 2131296535;
  
  public static final int cancel_bg = 2131296536;
  
  public static final int cancel_btn = 2131296537;
  
  public static final int cancel_button = 2131296538;
  
  public static final int cancel_imageview = 2131296539;
  
  public static final int capture_layout = 2131296540;
  
  public static final int carryVelocity = 2131296541;
  
  public static final int cb_check = 2131296559;
  
  public static final int cb_check_all = 2131296560;
  
  public static final int cb_original = 2131296562;
  
  public static final int cb_refuse = 2131296564;
  
  /**
   * center is entry 312 (0x0138), 302 entries above CENTER.
   */
  public static final int center = 2131296568;
  
  public static final int centerPopupContainer = 2131296569;
  
  public static final int center_dialog_item = 2131296570;
  
  public static final int cet_search = 2131296573;
  
  public static final int chain = 2131296574;
  
  /**
   * chain2 is 2131296575, which is chain + 1.
   */
  public static final int chain2 = 2131296575;
  
  public static final int check_view = 2131296577;
  
  public static final int checkbox = 2131296578;
  
  public static final int checked = 2131296582;
  
  public static final int chip = 2131296585;
  
  /**
   * chip1 to chip3 are chip + 1 to chip + 3 (2131296586 to 2131296588). chip + 4 is chip_group,
   * not a fourth chip.
   */
  public static final int chip1 = 2131296586;
  
  public static final int chip2 = 2131296587;
  
  public static final int chip3 = 2131296588;
  
  public static final int chip_group = 2131296589;
  
  public static final int choose_course_section_tv_done_btn = 2131296590;
  
  public static final int choose_course_section_wheelview_between_start_end_section = 2131296591;
  
  public static final int choose_course_section_wheelview_day = 2131296592;
  
  public static final int choose_course_section_wheelview_day_of_week = 2131296593;
  
  public static final int choose_course_section_wheelview_end_section = 2131296594;
  
  public static final int choose_course_section_wheelview_hour = 2131296595;
  
  public static final int choose_course_section_wheelview_second = 2131296596;
  
  public static final int choose_course_section_wheelview_start_section = 2131296597;
  
  public static final int choose_course_week_cb_all_week = 2131296598;
  
  public static final int choose_course_week_cb_even_week = 2131296599;
  
  public static final int choose_course_week_cb_odd_week = 2131296600;
  
  public static final int choose_course_week_gv_select_week = 2131296601;
  
  public static final int choose_course_week_item_tv_week_num = 2131296602;
  
  public static final int choose_course_week_tv_done_btn = 2131296603;
  
  public static final int choose_school = 2131296606;
  
  public static final int choose_school_et = 2131296607;
  
  public static final int choose_school_head_et_input_school_name = 2131296608;
  
  public static final int choose_school_head_tv_search_btn = 2131296609;
  
  public static final int choose_school_iv_arrrow = 2131296610;
  
  public static final int choose_school_tv_extra_info = 2131296611;
  
  public static final int choose_school_tv_school_name = 2131296612;
  
  public static final int chronometer = 2131296613;
  
  public static final int circle_center = 2131296614;
  
  /**
   * Declaration order is not value order here. class_attendance is entry 362 (0x016A) and comes
   * before clamp, which is entry 361. Code that needs these ids sorted must sort them by value.
   */
  public static final int class_attendance = 2131296618;
  
  /**
   * clamp is 2131296617, one less than class_attendance just above it.
   */
  public static final int clamp = 2131296617;
  
  public static final int clean_input_btn = 2131296620;
  
  public static final int clear_text = 2131296621;
  
  public static final int clockwise = 2131296624;
  
  public static final int closest = 2131296625;
  
  public static final int collapseActionView = 2131296626;
  
  public static final int color = 2131296627;
  
  public static final int comment_dialog_et_input_comment = 2131296629;
  
  public static final int comment_dialog_expressions_layout = 2131296630;
  
  public static final int comment_dialog_iv_show_expressions_btn = 2131296631;
  
  public static final int comment_dialog_tv_submit_comment_btn = 2131296632;
  
  public static final int common_head_name = 2131296633;
  
  public static final int common_ios_toggle_btn = 2131296634;
  
  public static final int common_ll = 2131296635;
  
  public static final int common_ll_tab_indicator = 2131296636;
  
  public static final int common_ll_type_tab = 2131296637;
  
  public static final int common_ll_type_tab_new = 2131296638;
  
  public static final int common_ll_v4vp = 2131296639;
  
  public static final int common_lv = 2131296640;
  
  public static final int common_lv_multi_state_view = 2131296641;
  
  public static final int common_multi_state_view = 2131296642;
  
  public static final int common_refresh_expandlv = 2131296643;
  
  public static final int common_refresh_layout = 2131296644;
  
  public static final int common_refresh_lv = 2131296645;
  
  public static final int common_refresh_pinned_header_expandlv = 2131296646;
  
  public static final int common_refresh_wv = 2131296647;
  
  public static final int common_rl_expandlv = 2131296648;
  
  public static final int common_rl_lv = 2131296649;
  
  public static final int common_rl_pinned_header_expandlv = 2131296650;
  
  public static final int common_rl_type_tab = 2131296651;
  
  public static final int common_rl_vp = 2131296652;
  
  public static final int common_rl_wv = 2131296653;
  
  public static final int common_single_lv_sub = 2131296654;
  
  public static final int common_sv_rg = 2131296655;
  
  public static final int common_trail_name = 2131296656;
  
  public static final int compatible = 2131296657;
  
  public static final int confirm_button = 2131296658;
  
  public static final int constraint = 2131296660;
  
  public static final int container = 2131296661;
  
  public static final int content = 2131296662;
  
  public static final int contentPanel = 2131296664;
  
  public static final int content_container = 2131296665;
  
  public static final int content_layout = 2131296666;
  
  public static final int content_textview = 2131296667;
  
  public static final int content_txt = 2131296668;
  
  public static final int contiguous = 2131296669;
  
  public static final int continuousVelocity = 2131296670;
  
  public static final int controls_shadow = 2131296671;
  
  public static final int controls_wrapper = 2131296672;
  
  public static final int coordinator = 2131296675;
  
  public static final int cos = 2131296677;
  
  public static final int counterclockwise = 2131296678;
  
  public static final int course_box_item_tv_course_base_info = 2131296680;
  
  public static final int course_detail_extra = 2131296683;
  
  public static final int course_detail_teacher = 2131296686;
  
  public static final int cover_preview = 2131296691;
  
  public static final int cover_preview_bg = 2131296692;
  
  public static final int cubein = 2131296694;
  
  public static final int cubeout = 2131296695;
  
  public static final int currentState = 2131296696;
  
  public static final int custom = 2131296697;
  
  public static final int customFloatButton = 2131296698;
  
  public static final int customPanel = 2131296699;
  
  public static final int customTableSelector = 2131296700;
  
  public static final int cut = 2131296701;
  
  public static final int dark = 2131296703;
  
  public static final int date_picker_actions = 2131296711;
  
  public static final int day = 2131296714;
  
  public static final int day_course_appwidget_container = 2131296715;
  
  public static final int day_course_appwidget_content = 2131296716;
  
  public static final int day_course_appwidget_course = 2131296717;
  
  public static final int day_course_appwidget_empty = 2131296718;
  
  public static final int day_course_appwidget_location = 2131296719;
  
  public static final int day_course_appwidget_login = 2131296720;
  
  public static final int day_course_appwidget_section = 2131296721;
  
  public static final int day_course_appwidget_teacher = 2131296722;
  
  public static final int decelerate = 2131296723;
  
  public static final int decelerateAndComplete = 2131296724;
  
  /**
   * decode is 2131296725 and scankit_decode is 2131297984, so the two are distinct. The same holds
   * for the decode_failed, decode_succeeded, quit and restart_preview names and their scankit_
   * counterparts, which lets both sets share one switch without duplicate case labels.
   */
  public static final int decode = 2131296725;
  
  public static final int decode_failed = 2131296726;
  
  public static final int decode_succeeded = 2131296727;
  
  public static final int decor_content_parent = 2131296728;
  
  public static final int default_activity_button = 2131296729;
  
  public static final int default_mode = 2131296730;
  
  public static final int deltaRelative = 2131296732;
  
  public static final int design_bottom_sheet = 2131296736;
  
  public static final int design_menu_item_action_area = 2131296737;
  
  public static final int design_menu_item_action_area_stub = 2131296738;
  
  public static final int design_menu_item_text = 2131296739;
  
  public static final int design_navigation_view = 2131296740;
  
  public static final int desk_widget_timetable_empty = 2131296741;
  
  public static final int desk_widget_timetable_empty_transparent_bg_tv_no_class = 2131296742;
  
  public static final int desk_widget_timetable_login = 2131296743;
  
  public static final int dialog_button = 2131296746;
  
  public static final int dialog_custom_content_rl_content_container = 2131296747;
  
  public static final int dialog_custom_content_tv_cancel_btn = 2131296748;
  
  public static final int dialog_custom_content_tv_sure_btn = 2131296749;
  
  public static final int dialog_custom_content_tv_title = 2131296750;
  
  public static final int dialog_detail_key_value_close_btn_container = 2131296751;
  
  public static final int dialog_detail_key_value_ll_content_container = 2131296752;
  
  public static final int dialog_detail_key_value_tv_additional_btn = 2131296753;
  
  public static final int dialog_detail_key_value_tv_close_btn = 2131296754;
  
  public static final int dialog_lv = 2131296755;
  
  public static final int dialog_sure_btn = 2131296756;
  
  /**
   * dialog_tilte is entry 501 (0x01F5). Any layout or lookup must use this exact spelling.
   */
  public static final int dialog_tilte = 2131296757;
  
  public static final int disableHome = 2131296760;
  
  public static final int disabled = 2131296764;
  
  public static final int disjoint = 2131296765;
  
  public static final int divider = 2131296766;
  
  public static final int divider_thin = 2131296767;
  
  public static final int download_info_progress = 2131296776;
  
  public static final int dragAnticlockwise = 2131296777;
  
  public static final int dragClockwise = 2131296778;
  
  public static final int dragDown = 2131296779;
  
  public static final int dragEnd = 2131296780;
  
  public static final int dragLeft = 2131296781;
  
  public static final int dragRight = 2131296782;
  
  public static final int dragStart = 2131296783;
  
  public static final int dragUp = 2131296784;
  
  public static final int drawerContentContainer = 2131296785;
  
  public static final int drawerLayout = 2131296786;
  
  public static final int drop = 2131296787;
  
  public static final int dropdown_menu = 2131296788;
  
  public static final int easeIn = 2131296789;
  
  public static final int easeInOut = 2131296790;
  
  public static final int easeOut = 2131296791;
  
  public static final int east = 2131296792;
  
  public static final int edit = 2131296803;
  
  public static final int edit_account = 2131296804;
  
  public static final int edit_course_et_input_coursename = 2131296808;
  
  public static final int edit_course_et_input_place = 2131296810;
  
  public static final int edit_course_iv_delete_coursename_btn = 2131296813;
  
  public static final int edit_course_iv_delete_place_btn = 2131296815;
  
  public static final int edit_course_section_num_container = 2131296818;
  
  public static final int edit_course_tv_confirm_btn = 2131296820;
  
  public static final int edit_course_tv_section_num = 2131296821;
  
  public static final int edit_course_tv_week_num = 2131296823;
  
  public static final int edit_course_week_num_container = 2131296824;
  
  public static final int edit_pass = 2131296825;
  
  public static final int edit_personal_info_et_input_text = 2131296826;
  
  public static final int edit_personal_info_tv_tips = 2131296827;
  
  public static final int edit_query = 2131296828;
  
  public static final int elastic = 2131296829;
  
  public static final int empty = 2131296830;
  
  public static final int empty_choose_close = 2131296831;
  
  public static final int empty_choose_container = 2131296832;
  
  public static final int empty_choose_content = 2131296833;
  
  public static final int empty_root = 2131296835;
  
  public static final int empty_view_iv_empty_photo = 2131296837;
  
  public static final int empty_view_linear = 2131296838;
  
  public static final int empty_view_tv_but = 2131296839;
  
  public static final int empty_view_tv_text_tips = 2131296840;
  
  public static final int enable_service_text = 2131296841;
  
  public static final int encode_failed = 2131296842;
  
  public static final int encode_succeeded = 2131296843;
  
  public static final int end = 2131296844;
  
  public static final int endToStart = 2131296845;
  
  public static final int end_padder = 2131296846;
  
  public static final int error = 2131296849;
  
  public static final int error_root = 2131296850;
  
  public static final int error_view_iv_error_photo = 2131296851;
  
  public static final int error_view_tv_retry = 2131296852;
  
  public static final int error_view_tv_text_tips = 2131296853;
  
  public static final int etCode = 2131296854;
  
  public static final int etContent = 2131296855;
  
  public static final int et_account = 2131296859;
  
  public static final int et_chat = 2131296861;
  
  public static final int et_input = 2131296864;
  
  public static final int et_input_phonenumber = 2131296865;
  
  public static final int et_input_qq = 2131296866;
  
  public static final int et_phonenumber = 2131296867;
  
  public static final int et_verifycode = 2131296868;
  
  public static final int expand = 2131296874;
  
  public static final int expand_activities_button = 2131296875;
  
  public static final int expanded_menu = 2131296876;
  
  public static final int extra = 2131296877;
  
  public static final int extra_teacher = 2131296878;
  
  public static final int fade = 2131296879;
  
  public static final int fileName = 2131296886;
  
  public static final int fill = 2131296889;
  
  public static final int fillCenter = 2131296890;
  
  public static final int fillEnd = 2131296891;
  
  public static final int fillStart = 2131296892;
  
  public static final int fill_base_user_info_et_input_nickname = 2131296893;
  
  public static final int fill_base_user_info_iv_avatar = 2131296894;
  
  public static final int fill_base_user_info_tv_done_btn = 2131296895;
  
  public static final int filled = 2131296898;
  
  public static final int first_image = 2131296899;
  
  public static final int fitCenter = 2131296900;
  
  public static final int fitEnd = 2131296901;
  
  public static final int fitStart = 2131296902;
  
  public static final int fixed = 2131296904;
  
  public static final int fl_bg = 2131296910;
  
  public static final int fl_check = 2131296911;
  
  public static final int fl_container = 2131296912;
  
  public static final int fl_nodata = 2131296916;
  
  public static final int fl_quick_tags = 2131296919;
  
  public static final int flash_light_ll = 2131296920;
  
  public static final int flash_light_text = 2131296921;
  
  public static final int flip = 2131296922;
  
  public static final int fliphorizontal = 2131296923;
  
  public static final int flipvertical = 2131296924;
  
  public static final int floating = 2131296926;
  
  public static final int focus_view = 2131296929;
  
  public static final int folder_list = 2131296930;
  
  public static final int forever = 2131296934;
  
  public static final int fragment_container = 2131296935;
  
  public static final int fragment_container_view_tag = 2131296936;
  
  public static final int frameContent = 2131296938;
  
  public static final int frost = 2131296945;
  
  public static final int fullPopupContainer = 2131296946;
  
  public static final int ghost_view = 2131296947;
  
  public static final int ghost_view_holder = 2131296948;
  
  /**
   * glide_custom_view_target_tag is entry 694 (0x02B6). Its top byte 0x7F meets the
   * View.setTag(int, Object) key rule.
   */
  public static final int glide_custom_view_target_tag = 2131296950;
  
  public static final int gone = 2131296951;
  
  public static final int grid = 2131296956;
  
  public static final int gridview = 2131296959;
  
  public static final int group_divider = 2131296961;
  
  public static final int guideline = 2131296966;
  
  public static final int head = 2131296968;
  
  public static final int header_title = 2131296974;
  
  public static final int hms_message_text = 2131296982;
  
  public static final int hms_progress_bar = 2131296983;
  
  public static final int hms_progress_text = 2131296984;
  
  public static final int home = 2131296985;
  
  public static final int homeAsUp = 2131296986;
  
  public static final int honorRequest = 2131296987;
  
  public static final int horizontal = 2131296988;
  
  public static final int horizontal_only = 2131296989;
  
  public static final int hour = 2131296990;
  
  public static final int hsv_toolbar = 2131296991;
  
  public static final int ic_facekeyboard = 2131296993;
  
  public static final int icon = 2131296994;
  
  public static final int icon_group = 2131296995;
  
  public static final int icon_only = 2131296996;
  
  public static final int id_stickynavlayout_indicator = 2131296999;
  
  public static final int id_stickynavlayout_innerscrollview = 2131297000;
  
  public static final int id_stickynavlayout_topview = 2131297001;
  
  public static final int id_stickynavlayout_viewpager = 2131297002;
  
  public static final int ifRoom = 2131297003;
  
  public static final int ignore = 2131297004;
  
  public static final int ignoreRequest = 2131297005;
  
  public static final int image = 2131297006;
  
  /**
   * imageView is 2131297007 (entry 751) and imageview is 2131297017 (entry 761). They are 10 apart
   * and differ only in case.
   */
  public static final int imageView = 2131297007;
  
  public static final int image_flash = 2131297010;
  
  public static final int image_switch = 2131297011;
  
  public static final int image_view_crop = 2131297012;
  
  public static final int image_view_logo = 2131297013;
  
  public static final int image_view_state_aspect_ratio = 2131297014;
  
  public static final int image_view_state_rotate = 2131297015;
  
  public static final int image_view_state_scale = 2131297016;
  
  public static final int imageview = 2131297017;
  
  public static final int img = 2131297018;
  
  public static final int imgBottom = 2131297022;
  
  public static final int imgClose = 2131297024;
  
  public static final int imgLayout = 2131297030;
  
  public static final int imgLeft = 2131297031;
  
  public static final int imgMinus = 2131297032;
  
  public static final int imgPlus = 2131297037;
  
  public static final int imgPost = 2131297038;
  
  public static final int imgReSell = 2131297040;
  
  public static final int imgRemove = 2131297041;
  
  public static final int imgRight = 2131297042;
  
  public static final int imgSold = 2131297044;
  
  public static final int imgTop = 2131297047;
  
  public static final int img_btn = 2131297049;
  
  public static final int immediateStop = 2131297051;
  
  public static final int immersion_fits_layout_overlap = 2131297052;
  
  public static final int immersion_navigation_bar_view = 2131297053;
  
  public static final int immersion_status_bar_view = 2131297054;
  
  public static final int included = 2131297055;
  
  public static final int indicator_container = 2131297057;
  
  public static final int info = 2131297058;
  
  public static final int inside = 2131297059;
  
  public static final int invisible = 2131297079;
  
  public static final int inward = 2131297080;
  
  public static final int italic = 2131297088;
  
  public static final int italic_bold = 2131297089;
  
  public static final int item_iv_face = 2131297090;
  
  /**
   * item_touch_helper_previous_elevation is entry 842 (0x034A).
   */
  public static final int item_touch_helper_previous_elevation = 2131297098;
  
  public static final int ivBack = 2131297103;
  
  /**
   * ivClose (2131297117), iv_close (2131297168) and imgClose (2131297024) are three separate ids.
   */
  public static final int ivClose = 2131297117;
  
  public static final int ivEditor = 2131297124;
  
  public static final int ivFlash = 2131297129;
  
  public static final int ivGifImage = 2131297130;
  
  public static final int ivImage = 2131297133;
  
  public static final int ivLeftIcon = 2131297141;
  
  public static final int ivLeftIcon1 = 2131297142;
  
  public static final int ivLeftIcon2 = 2131297143;
  
  public static final int ivLight = 2131297144;
  
  public static final int ivLine = 2131297145;
  
  public static final int ivPicture = 2131297148;
  
  public static final int ivPlay = 2131297149;
  
  public static final int ivRightIcon = 2131297154;
  
  public static final int ivScan = 2131297157;
  
  /**
   * iv_close is 51 above ivClose. A lookup with the wrong one of the two finds a different view,
   * or none.
   */
  public static final int iv_close = 2131297168;
  
  public static final int iv_deleteicon = 2131297170;
  
  public static final int iv_dir_cover = 2131297171;
  
  public static final int iv_icon = 2131297173;
  
  public static final int iv_image = 2131297174;
  
  public static final int iv_logotips = 2131297176;
  
  public static final int iv_name = 2131297179;
  
  public static final int iv_nodata = 2131297180;
  
  public static final int iv_pager = 2131297181;
  
  public static final int iv_photo = 2131297182;
  
  public static final int iv_place = 2131297183;
  
  public static final int iv_play_back = 2131297184;
  
  public static final int iv_play_fast = 2131297185;
  
  public static final int iv_play_video = 2131297186;
  
  public static final int iv_right_arrow = 2131297189;
  
  public static final int iv_tab_icon = 2131297192;
  
  public static final int jumpToEnd = 2131297196;
  
  public static final int jumpToStart = 2131297197;
  
  public static final int labeled = 2131297198;
  
  public static final int lagin_activity_container = 2131297199;
  
  public static final int launch_product_query = 2131297201;
  
  public static final int layout = 2131297202;
  
  public static final int layoutBottom = 2131297203;
  
  public static final int layoutClass = 2131297205;
  
  public static final int layoutContainer = 2131297207;
  
  public static final int layoutFindOne = 2131297211;
  
  public static final int layoutPrivacy = 2131297222;
  
  public static final int layoutRight = 2131297224;
  
  public static final int layoutThird = 2131297230;
  
  public static final int layoutTop = 2131297233;
  
  public static final int layoutWeek = 2131297234;
  
  public static final int layout_aspect_ratio = 2131297239;
  
  public static final int layout_rotate_wheel = 2131297241;
  
  public static final int layout_scale_wheel = 2131297242;
  
  public static final int leave_student_list_view = 2131297243;
  
  /**
   * left is entry 988 (0x03DC), against LEFT at entry 15.
   */
  public static final int left = 2131297244;
  
  public static final int leftToRight = 2131297245;
  
  public static final int left_to_right = 2131297246;
  
  public static final int light = 2131297248;
  
  public static final int line = 2131297249;
  
  /**
   * line1 is 2131297250 and line3 is 2131297251, so they are adjacent. line1 + 2 gives linear
   * (2131297252), not line3.
   */
  public static final int line1 = 2131297250;
  
  public static final int line3 = 2131297251;
  
  public static final int linear = 2131297252;
  
  public static final int linear_course_item_class_name = 2131297256;
  
  public static final int linear_course_ll_input_coursename = 2131297257;
  
  public static final int linear_course_ll_input_place = 2131297259;
  
  public static final int linear_input_phone = 2131297262;
  
  public static final int linear_input_qq = 2131297263;
  
  public static final int linear_moifypassword = 2131297264;
  
  public static final int listMode = 2131297266;
  
  public static final int list_item = 2131297268;
  
  public static final int llAlbum = 2131297272;
  
  public static final int llCopyLayout = 2131297284;
  
  public static final int llLayout = 2131297301;
  
  public static final int llLight = 2131297307;
  
  public static final int llLine = 2131297308;
  
  public static final int llMain = 2131297309;
  
  /**
   * llProgress (2131297319) and ll_progress (2131297369) differ by 50 and are not interchangeable.
   */
  public static final int llProgress = 2131297319;
  
  public static final int llSearch = 2131297328;
  
  public static final int llSelect = 2131297331;
  
  public static final int llTopLayout = 2131297338;
  
  public static final int ll_check_all_text = 2131297343;
  
  public static final int ll_content = 2131297345;
  
  public static final int ll_contenttips = 2131297346;
  
  public static final int ll_date = 2131297348;
  
  public static final int ll_evaluate = 2131297350;
  
  public static final int ll_gkl = 2131297356;
  
  public static final int ll_gkv_line = 2131297357;
  
  public static final int ll_item = 2131297359;
  
  public static final int ll_lszgf = 2131297360;
  
  public static final int ll_lszgf_line = 2131297361;
  
  public static final int ll_perlineview = 2131297363;
  
  public static final int ll_pjf = 2131297366;
  
  public static final int ll_pjf_line = 2131297367;
  
  public static final int ll_play_menu = 2131297368;
  
  public static final int ll_progress = 2131297369;
  
  public static final int ll_tap = 2131297374;
  
  public static final int ll_timetable = 2131297375;
  
  public static final int ll_tongmendizi = 2131297376;
  
  public static final int ll_tongmendizi_line = 2131297377;
  
  public static final int ll_tongmendizibili = 2131297378;
  
  public static final int ll_top = 2131297379;
  
  public static final int ll_underLine = 2131297380;
  
  public static final int ll_week = 2131297383;
  
  public static final int ll_zgfbcz = 2131297384;
  
  public static final int ll_zgfbcz_line = 2131297385;
  
  public static final int loadProgress = 2131297386;
  
  public static final int load_more_load_end_view = 2131297388;
  
  public static final int load_more_load_fail_view = 2131297389;
  
  public static final int load_more_loading_view = 2131297390;
  
  public static final int loading = 2131297391;
  
  public static final int loading_progress = 2131297392;
  
  public static final int loading_root = 2131297393;
  
  public static final int loading_text = 2131297394;
  
  public static final int loadview = 2131297395;
  
  public static final int location_access_dialog_content = 2131297397;
  
  public static final int location_access_dialog_setting = 2131297398;
  
  public static final int location_access_dialog_tips = 2131297399;
  
  public static final int location_access_dialog_title = 2131297400;
  
  public static final int login_activity_linear = 2131297401;
  
  public static final int login_activity_school_choose = 2131297402;
  
  public static final int login_activity_school_login = 2131297403;
  
  public static final int login_activity_school_name = 2131297404;
  
  public static final int login_activity_school_question = 2131297405;
  
  public static final int login_center_horizontal_dot = 2131297406;
  
  public static final int login_center_horizontal_dot1 = 2131297407;
  
  public static final int login_et_input_password = 2131297408;
  
  public static final int login_et_input_user_id = 2131297409;
  
  public static final int login_iv_clean_input_btn = 2131297410;
  
  public static final int login_ll_qq_login_btn = 2131297411;
  
  public static final int login_ll_wechat_login_btn = 2131297412;
  
  public static final int login_logo = 2131297413;
  
  public static final int login_rl = 2131297414;
  
  public static final int login_rl_whole_page = 2131297415;
  
  public static final int login_sl_whole_page = 2131297416;
  
  public static final int login_tv_choose_school_btn = 2131297417;
  
  public static final int login_tv_login_btn = 2131297418;
  
  public static final int login_tv_login_phone_btn = 2131297419;
  
  public static final int login_tv_login_qq_btn = 2131297420;
  
  public static final int login_tv_login_wechat_btn = 2131297421;
  
  public static final int login_tv_school_name = 2131297422;
  
  public static final int login_tv_show_password_btn = 2131297423;
  
  public static final int logout_or_exit_app_dialog_iv_icon = 2131297424;
  
  public static final int logout_or_exit_app_dialog_tv_name = 2131297425;
  
  public static final int ly_foot_func = 2131297427;
  
  public static final int ly_tool = 2131297428;
  
  public static final int mGifView = 2131297437;
  
  public static final int mProgressBar = 2131297443;
  
  /**
   * mRecyclerView1 and mRecyclerView2 are mRecyclerView + 1 and + 2 (2131297447 and 2131297448).
   * The plain recyclerView is 2131297907 and recycler is 2131297906.
   */
  public static final int mRecyclerView = 2131297446;
  
  public static final int mRecyclerView1 = 2131297447;
  
  public static final int mRecyclerView2 = 2131297448;
  
  public static final int mRightImage1 = 2131297450;
  
  public static final int mRightImage2 = 2131297451;
  
  public static final int mRightText = 2131297452;
  
  public static final int mRootView = 2131297453;
  
  public static final int mSurfaceView = 2131297455;
  
  public static final int mTabLayout = 2131297458;
  
  /**
   * mWebView is 2131297469 and webview is 2131299074. These are distinct ids, 1605 apart.
   */
  public static final int mWebView = 2131297469;
  
  public static final int mZXingView = 2131297471;
  
  public static final int ma_fragment_head_big_person = 2131297472;
  
  public static final int ma_fragment_head_my_person = 2131297473;
  
  public static final int ma_fragment_head_person = 2131297474;
  
  public static final int ma_fragment_item_iv = 2131297475;
  
  public static final int ma_fragment_item_name = 2131297476;
  
  public static final int magical = 2131297477;
  
  public static final int main_bottom_bar = 2131297479;
  
  public static final int main_bottom_bar_rb_apps_btn = 2131297480;
  
  public static final int main_bottom_bar_rb_my_btn = 2131297481;
  
  public static final int main_bottom_bar_rb_report_btn = 2131297482;
  
  public static final int main_bottom_bar_rb_social_btn = 2131297483;
  
  public static final int main_bottom_bar_rg = 2131297484;
  
  public static final int main_fl_fragment_container = 2131297487;
  
  public static final int market_buy = 2131297517;
  
  public static final int market_deal = 2131297518;
  
  public static final int market_sell = 2131297522;
  
  public static final int masked = 2131297529;
  
  public static final int match_constraint = 2131297530;
  
  public static final int match_parent = 2131297531;
  
  public static final int material_clock_display = 2131297532;
  
  public static final int material_clock_face = 2131297533;
  
  public static final int material_clock_hand = 2131297534;
  
  public static final int material_clock_period_am_button = 2131297535;
  
  public static final int material_clock_period_pm_button = 2131297536;
  
  public static final int material_clock_period_toggle = 2131297537;
  
  public static final int material_hour_text_input = 2131297538;
  
  public static final int material_hour_tv = 2131297539;
  
  public static final int material_label = 2131297540;
  
  public static final int material_minute_text_input = 2131297541;
  
  public static final int material_minute_tv = 2131297542;
  
  public static final int material_textinput_timepicker = 2131297543;
  
  public static final int material_timepicker_cancel_button = 2131297544;
  
  public static final int material_timepicker_container = 2131297545;
  
  public static final int material_timepicker_edit_text = 2131297546;
  
  public static final int material_timepicker_mode_button = 2131297547;
  
  public static final int material_timepicker_ok_button = 2131297548;
  
  public static final int material_timepicker_view = 2131297549;
  
  public static final int material_value_index = 2131297550;
  
  public static final int media_actions = 2131297551;
  
  public static final int menu_crop = 2131297578;
  
  public static final int menu_loader = 2131297579;
  
  public static final int message = 2131297580;
  
  public static final int message_social_item_context = 2131297582;
  
  public static final int message_social_item_time = 2131297583;
  
  public static final int message_social_item_type = 2131297584;
  
  public static final int message_social_name = 2131297585;
  
  public static final int middle = 2131297586;
  
  public static final int min = 2131297587;
  
  public static final int mini = 2131297588;
  
  public static final int mirror = 2131297589;
  
  public static final int mlkit_camera_auto_focus = 2131297590;
  
  public static final int mlkit_camera_ha_quit = 2131297591;
  
  public static final int mlkit_camera_picture_ha_begin = 2131297592;
  
  public static final int mlkit_camera_picture_ha_end = 2131297593;
  
  public static final int mlkit_camera_preview_ha_begin = 2131297594;
  
  public static final int mlkit_camera_preview_ha_end = 2131297595;
  
  public static final int mode_all = 2131297604;
  
  public static final int mode_fix = 2131297605;
  
  public static final int mode_only_current = 2131297606;
  
  public static final int mon = 2131297607;
  
  public static final int month = 2131297608;
  
  public static final int month_grid = 2131297609;
  
  public static final int month_navigation_bar = 2131297610;
  
  public static final int month_navigation_fragment_toggle = 2131297611;
  
  public static final int month_navigation_next = 2131297612;
  
  public static final int month_navigation_previous = 2131297613;
  
  public static final int month_title = 2131297614;
  
  public static final int motion_base = 2131297616;
  
  public static final int msv_wb = 2131297617;
  
  public static final int mtrl_anchor_parent = 2131297618;
  
  public static final int mtrl_calendar_day_selector_frame = 2131297619;
  
  public static final int mtrl_calendar_days_of_week = 2131297620;
  
  public static final int mtrl_calendar_frame = 2131297621;
  
  public static final int mtrl_calendar_main_pane = 2131297622;
  
  public static final int mtrl_calendar_months = 2131297623;
  
  public static final int mtrl_calendar_selection_frame = 2131297624;
  
  public static final int mtrl_calendar_text_input_frame = 2131297625;
  
  public static final int mtrl_calendar_year_selector_frame = 2131297626;
  
  public static final int mtrl_card_checked_layer_id = 2131297627;
  
  public static final int mtrl_child_content_container = 2131297628;
  
  public static final int mtrl_internal_children_alpha_tag = 2131297629;
  
  public static final int mtrl_motion_snapshot_view = 2131297630;
  
  public static final int mtrl_picker_fullscreen = 2131297631;
  
  public static final int mtrl_picker_header = 2131297632;
  
  public static final int mtrl_picker_header_selection_text = 2131297633;
  
  public static final int mtrl_picker_header_title_and_selection = 2131297634;
  
  public static final int mtrl_picker_header_toggle = 2131297635;
  
  public static final int mtrl_picker_text_input_date = 2131297636;
  
  public static final int mtrl_picker_text_input_range_end = 2131297637;
  
  public static final int mtrl_picker_text_input_range_start = 2131297638;
  
  public static final int mtrl_picker_title_text = 2131297639;
  
  public static final int mtrl_view_tag_bottom_padding = 2131297640;
  
  public static final int multiStateView = 2131297641;
  
  public static final int multiply = 2131297644;
  
  public static final int music_seek_bar = 2131297645;
  
  public static final int my_fragment_head = 2131297647;
  
  public static final int my_fragment_head_fans = 2131297648;
  
  public static final int my_fragment_head_fans_num = 2131297649;
  
  public static final int my_fragment_head_follow = 2131297650;
  
  public static final int my_fragment_head_follow_num = 2131297651;
  
  public static final int my_fragment_head_person_detail = 2131297652;
  
  public static final int my_fragment_head_post = 2131297653;
  
  public static final int my_fragment_head_post_num = 2131297654;
  
  public static final int my_fragment_head_property = 2131297655;
  
  public static final int my_fragment_head_share = 2131297656;
  
  public static final int my_fragment_linear = 2131297657;
  
  public static final int my_user_big_person = 2131297668;
  
  /**
   * my_user_datail_scoial_head keeps this spelling. It is entry 1413, one below
   * my_user_detail_add.
   */
  public static final int my_user_datail_scoial_head = 2131297669;
  
  public static final int my_user_detail_add = 2131297670;
  
  public static final int my_user_detail_add_iv = 2131297671;
  
  public static final int my_user_detail_add_tv = 2131297672;
  
  public static final int my_user_detail_button = 2131297673;
  
  public static final int my_user_detail_info_class = 2131297674;
  
  public static final int my_user_detail_info_linearLayout = 2131297675;
  
  public static final int my_user_detail_info_major = 2131297676;
  
  public static final int my_user_detail_info_name = 2131297677;
  
  public static final int my_user_detail_info_remark = 2131297678;
  
  public static final int my_user_detail_info_remark_l = 2131297679;
  
  public static final int my_user_detail_info_school = 2131297680;
  
  /**
   * my_user_detail_info_ture_name is entry 1425 (0x0591). Lookups must use this exact name.
   */
  public static final int my_user_detail_info_ture_name = 2131297681;
  
  public static final int my_user_detail_scoial_container = 2131297682;
  
  public static final int my_user_detail_scoial_container_layout = 2131297683;
  
  public static final int my_user_detail_scoial_container_title = 2131297684;
  
  public static final int my_user_detail_scoial_more = 2131297685;
  
  public static final int my_user_detail_sl = 2131297686;
  
  public static final int my_user_detail_talk = 2131297687;
  
  public static final int my_user_detail_text1 = 2131297688;
  
  public static final int my_user_detail_text2 = 2131297689;
  
  public static final int my_user_linear1 = 2131297690;
  
  public static final int my_user_linear2 = 2131297691;
  
  public static final int my_user_linear3 = 2131297692;
  
  public static final int my_user_my_backguoud = 2131297693;
  
  public static final int my_user_my_person = 2131297694;
  
  public static final int my_user_person = 2131297695;
  
  public static final int name_layout = 2131297698;
  
  public static final int name_textview = 2131297699;
  
  public static final int navigation_bar_item_icon_view = 2131297701;
  
  public static final int navigation_bar_item_labels_group = 2131297702;
  
  public static final int navigation_bar_item_large_label_view = 2131297703;
  
  public static final int navigation_bar_item_small_label_view = 2131297704;
  
  public static final int navigation_bar_normale_iv_left_btn = 2131297705;
  
  public static final int navigation_bar_normale_iv_right_btn = 2131297706;
  
  public static final int navigation_bar_normale_tv_center_title = 2131297707;
  
  public static final int navigation_bar_normale_tv_left_title = 2131297708;
  
  public static final int navigation_bar_normale_tv_right_title = 2131297709;
  
  public static final int navigation_bar_search_et_input_search_key = 2131297711;
  
  public static final int navigation_bar_search_iv_left_btn = 2131297712;
  
  public static final int navigation_bar_search_iv_search_btn = 2131297713;
  
  public static final int navigation_bar_search_tv_right_btn = 2131297714;
  
  public static final int navigation_header_container = 2131297715;
  
  public static final int never = 2131297716;
  
  public static final int neverCompleteToEnd = 2131297717;
  
  public static final int neverCompleteToStart = 2131297718;
  
  public static final int next_course_button = 2131297719;
  
  public static final int next_course_icon = 2131297720;
  
  public static final int noState = 2131297722;
  
  /**
   * none is entry 1467 (0x05BB), and NONE is entry 18.
   */
  public static final int none = 2131297723;
  
  /**
   * normal is entry 1468, one above none.
   */
  public static final int normal = 2131297724;
  
  public static final int north = 2131297725;
  
  public static final int notification_background = 2131297727;
  
  public static final int notification_bar_image = 2131297728;
  
  /**
   * notification_large_icon1 is 2131297730 and notification_large_icon2 is 2131297731.
   */
  public static final int notification_large_icon1 = 2131297730;
  
  public static final int notification_large_icon2 = 2131297731;
  
  public static final int notification_main_column = 2131297732;
  
  public static final int notification_main_column_container = 2131297733;
  
  public static final int notification_text = 2131297734;
  
  public static final int notification_title = 2131297735;
  
  public static final int number = 2131297737;
  
  public static final int off = 2131297741;
  
  public static final int on = 2131297742;
  
  /**
   * only_month_view is 2131297748 and only_week_view is 2131297749.
   */
  public static final int only_month_view = 2131297748;
  
  public static final int only_week_view = 2131297749;
  
  /**
   * options1 to options3 equal 2131297749 + n for n = 1 to 3. n = 0 would give only_week_view, and
   * optionspicker at 2131297753 follows options3.
   */
  public static final int options1 = 2131297750;
  
  public static final int options2 = 2131297751;
  
  public static final int options3 = 2131297752;
  
  public static final int optionspicker = 2131297753;
  
  public static final int original = 2131297754;
  
  public static final int outline = 2131297755;
  
  public static final int outmost_container = 2131297756;
  
  public static final int outward = 2131297757;
  
  public static final int oval = 2131297758;
  
  public static final int overshoot = 2131297759;
  
  public static final int packed = 2131297760;
  
  public static final int pager = 2131297761;
  
  public static final int parallax = 2131297763;
  
  public static final int parent = 2131297764;
  
  public static final int parentPanel = 2131297765;
  
  public static final int parentRelative = 2131297766;
  
  public static final int parent_matrix = 2131297767;
  
  public static final int pass_container = 2131297768;
  
  public static final int pass_divider = 2131297769;
  
  public static final int pass_hint = 2131297770;
  
  public static final int pass_tip = 2131297771;
  
  public static final int password_toggle = 2131297773;
  
  public static final int path = 2131297774;
  
  public static final int pathRelative = 2131297775;
  
  public static final int percent = 2131297777;
  
  public static final int performance = 2131297778;
  
  public static final int personal_info_iv_avatar = 2131297779;
  
  public static final int personal_info_tv_key = 2131297781;
  
  public static final int personal_info_tv_value = 2131297782;
  
  public static final int phone_list = 2131297785;
  
  public static final int photoPagerFragment = 2131297787;
  
  public static final int photoPickerFragment = 2131297788;
  
  public static final int photoViewContainer = 2131297789;
  
  public static final int photo_pager_bottom_bar = 2131297790;
  
  public static final int photo_pager_navigation_bar = 2131297791;
  
  public static final int photo_pager_tv_selected_state = 2131297792;
  
  public static final int photo_picker_btn_preview = 2131297793;
  
  public static final int pin = 2131297794;
  
  public static final int placeholderView = 2131297795;
  
  public static final int popup_add_course_filter_rg_all_course_period = 2131297797;
  
  public static final int popup_add_course_filter_rg_course_time = 2131297798;
  
  public static final int popup_add_course_filter_rg_free_course_period = 2131297799;
  
  public static final int popup_add_course_filter_time_filter_container = 2131297800;
  
  public static final int popup_choose_course_filter_all_majors_container = 2131297803;
  
  public static final int popup_choose_course_filter_gv_all_majors = 2131297804;
  
  public static final int popup_choose_course_filter_gv_grade = 2131297805;
  
  public static final int popup_choose_course_filter_iv_show_all_majors_btn = 2131297806;
  
  public static final int popup_choose_course_filter_major_container = 2131297807;
  
  public static final int popup_choose_course_filter_tv_chosen_major = 2131297808;
  
  public static final int popup_choose_course_filter_tv_major_key = 2131297809;
  
  public static final int position = 2131297812;
  
  public static final int positionPopupContainer = 2131297813;
  
  public static final int postLayout = 2131297815;
  
  public static final int post_publish_chosen_photo_item_iv_photo = 2131297827;
  
  public static final int preview_image = 2131297831;
  
  public static final int previous_course_button = 2131297832;
  
  public static final int previous_course_icon = 2131297833;
  
  public static final int privacy_setting_item_tv_is_hide_tips = 2131297834;
  
  public static final int privacy_setting_item_tv_name = 2131297835;
  
  public static final int progress = 2131297849;
  
  public static final int progressBar = 2131297850;
  
  public static final int progressView = 2131297851;
  
  public static final int progress_circular = 2131297852;
  
  public static final int progress_horizontal = 2131297853;
  
  public static final int ps_bottomView = 2131297854;
  
  public static final int ps_complete_select = 2131297855;
  
  public static final int ps_iv_arrow = 2131297856;
  
  public static final int ps_iv_delete = 2131297857;
  
  public static final int ps_iv_left_back = 2131297858;
  
  public static final int ps_rl_album_bg = 2131297859;
  
  public static final int ps_rl_album_click = 2131297860;
  
  public static final int ps_tv_cancel = 2131297861;
  
  public static final int ps_tv_complete = 2131297862;
  
  public static final int ps_tv_editor = 2131297863;
  
  public static final int ps_tv_photo = 2131297864;
  
  public static final int ps_tv_preview = 2131297865;
  
  public static final int ps_tv_select_num = 2131297866;
  
  public static final int ps_tv_selected = 2131297867;
  
  public static final int ps_tv_selected_word = 2131297868;
  
  public static final int ps_tv_title = 2131297869;
  
  public static final int ps_tv_video = 2131297870;
  
  public static final int pull_to_load_footer_progressbar = 2131297872;
  
  public static final int pull_to_load_footer_tv_hint = 2131297873;
  
  public static final int qr_scan_sv_preview_camera = 2131297876;
  
  public static final int qr_scan_tv_cancel = 2131297877;
  
  public static final int quit = 2131297878;
  
  public static final int radial = 2131297880;
  
  public static final int radio = 2131297881;
  
  public static final int range_mode = 2131297886;
  
  public static final int rate = 2131297887;
  
  public static final int rbBuy = 2131297891;
  
  public static final int rbGroup = 2131297892;
  
  public static final int rbSale = 2131297895;
  
  public static final int readonly_content = 2131297903;
  
  public static final int rectangle = 2131297904;
  
  public static final int rectangles = 2131297905;
  
  public static final int recycler = 2131297906;
  
  /**
   * recyclerView is entry 1651. It differs from mRecyclerView (entry 1190) and from recycler
   * (entry 1650).
   */
  public static final int recyclerView = 2131297907;
  
  public static final int recycler_gallery = 2131297908;
  
  public static final int repeat = 2131297909;
  
  public static final int repoer_index_img = 2131297910;
  
  public static final int repoer_index_text = 2131297911;
  
  public static final int restart_preview = 2131297914;
  
  public static final int return_scan_result = 2131297915;
  
  public static final int reverseSawtooth = 2131297916;
  
  /**
   * right is entry 1662 (0x067E), against RIGHT at entry 21.
   */
  public static final int right = 2131297918;
  
  public static final int rightToLeft = 2131297919;
  
  public static final int right_icon = 2131297920;
  
  public static final int right_side = 2131297921;
  
  public static final int right_to_left = 2131297922;
  
  public static final int ring = 2131297923;
  
  public static final int rl_content = 2131297939;
  
  public static final int rl_input = 2131297940;
  
  public static final int rl_input_verification = 2131297941;
  
  public static final int rl_multi_and_send = 2131297942;
  
  public static final int rl_parent = 2131297943;
  
  public static final int rl_perfloatview = 2131297944;
  
  public static final int rl_title_bar = 2131297948;
  
  public static final int rootView = 2131297949;
  
  public static final int rootViewBg = 2131297950;
  
  public static final int rotate_scroll_wheel = 2131297951;
  
  public static final int rotatedown = 2131297952;
  
  public static final int rotateup = 2131297953;
  
  public static final int round_group = 2131297954;
  
  public static final int rounded = 2131297955;
  
  /**
   * row_index_key is entry 1700 (0x06A4). Its 0x7F top byte meets the View.setTag(int, Object) key
   * rule.
   */
  public static final int row_index_key = 2131297956;
  
  public static final int rtv_msg_tip = 2131297957;
  
  public static final int rv_cell_state_root_layout = 2131297959;
  
  public static final int rv_load_more_root = 2131297962;
  
  public static final int rv_path = 2131297964;
  
  public static final int rv_photos = 2131297965;
  
  public static final int rv_recyclerview_horizontal = 2131297969;
  
  public static final int rv_selector = 2131297971;
  
  public static final int rv_topbar = 2131297972;
  
  public static final int sat = 2131297973;
  
  public static final int save_non_transition_alpha = 2131297974;
  
  public static final int save_overlay_view = 2131297975;
  
  public static final int sawtooth = 2131297976;
  
  /**
   * scale is entry 1722 (0x06BA), against Scale at entry 28.
   */
  public static final int scale = 2131297978;
  
  public static final int scale_scroll_wheel = 2131297979;
  
  public static final int scan_off_back_img_out = 2131297980;
  
  public static final int scan_off_corn = 2131297981;
  
  public static final int scan_title = 2131297982;
  
  public static final int scan_touch_view = 2131297983;
  
  /**
   * scankit_decode through scankit_return_scan_result are consecutive, at entries 1728 to 1734
   * (2131297984 to 2131297990).
   */
  public static final int scankit_decode = 2131297984;
  
  public static final int scankit_decode_failed = 2131297985;
  
  public static final int scankit_decode_succeeded = 2131297986;
  
  public static final int scankit_launch_product_query = 2131297987;
  
  public static final int scankit_quit = 2131297988;
  
  public static final int scankit_restart_preview = 2131297989;
  
  public static final int scankit_return_scan_result = 2131297990;
  
  public static final int school_big_icon = 2131298010;
  
  public static final int school_name = 2131298017;
  
  public static final int school_small_icon = 2131298018;
  
  public static final int screen = 2131298077;
  
  public static final int scrollIndicatorDown = 2131298085;
  
  public static final int scrollIndicatorUp = 2131298086;
  
  /**
   * scrollView (2131298087), scroll_view (2131298090) and scroll_container (2131298088) are
   * separate ids. Only the exact name matches.
   */
  public static final int scrollView = 2131298087;
  
  public static final int scroll_container = 2131298088;
  
  public static final int scroll_layout = 2131298089;
  
  public static final int scroll_view = 2131298090;
  
  public static final int scrollable = 2131298091;
  
  public static final int search_badge = 2131298094;
  
  public static final int search_bar = 2131298095;
  
  public static final int search_book_contents_failed = 2131298096;
  
  public static final int search_book_contents_succeeded = 2131298097;
  
  public static final int search_box_et_input_search_key = 2131298098;
  
  public static final int search_button = 2131298099;
  
  public static final int search_close_btn = 2131298100;
  
  public static final int search_edit_frame = 2131298101;
  
  public static final int search_go_btn = 2131298102;
  
  public static final int search_history_item_iv_clear_btn = 2131298103;
  
  public static final int search_history_item_tv_search_key = 2131298104;
  
  public static final int search_history_list_ll_whole_container = 2131298105;
  
  public static final int search_history_list_lv = 2131298106;
  
  public static final int search_history_list_tv_clear_histroy_btn = 2131298107;
  
  public static final int search_mag_icon = 2131298108;
  
  public static final int search_plate = 2131298109;
  
  public static final int search_src_text = 2131298110;
  
  public static final int search_voice_btn = 2131298111;
  
  public static final int second = 2131298112;
  
  public static final int selectLayout = 2131298114;
  
  public static final int select_click_area = 2131298117;
  
  public static final int select_dialog_listview = 2131298119;
  
  public static final int selected = 2131298121;
  
  public static final int selection_type = 2131298122;
  
  public static final int settings_function_item_iv_jump_indicator = 2131298123;
  
  public static final int settings_function_item_tv_extra_info = 2131298124;
  
  public static final int settings_function_item_tv_name = 2131298125;
  
  public static final int shader = 2131298126;
  
  public static final int sharedValueSet = 2131298128;
  
  public static final int sharedValueUnset = 2131298129;
  
  public static final int shortcut = 2131298132;
  
  public static final int showCustom = 2131298133;
  
  public static final int showHome = 2131298134;
  
  public static final int showTitle = 2131298135;
  
  public static final int shrink = 2131298137;
  
  public static final int sides = 2131298138;
  
  public static final int sign_in_content = 2131298140;
  
  public static final int sign_in_result = 2131298141;
  
  public static final int sin = 2131298142;
  
  public static final int single_mode = 2131298144;
  
  public static final int size_layout = 2131298145;
  
  public static final int skipped = 2131298147;
  
  public static final int slide = 2131298148;
  
  public static final int snackbar_action = 2131298149;
  
  public static final int snackbar_text = 2131298150;
  
  public static final int social_dialog_cancel = 2131298158;
  
  public static final int social_dialog_item = 2131298159;
  
  public static final int social_dialog_lv = 2131298160;
  
  public static final int social_fragment_post_item_iv_avatar = 2131298181;
  
  public static final int social_message_content = 2131298195;
  
  public static final int social_message_time = 2131298198;
  
  public static final int social_message_type = 2131298199;
  
  public static final int social_news_head_linear = 2131298202;
  
  public static final int south = 2131298218;
  
  public static final int spacer = 2131298219;
  
  public static final int special_effects_controller_view_tag = 2131298220;
  
  public static final int spline = 2131298221;
  
  public static final int split_action_bar = 2131298222;
  
  public static final int spread = 2131298223;
  
  public static final int spread_inside = 2131298224;
  
  public static final int spring = 2131298225;
  
  public static final int square = 2131298226;
  
  public static final int src_atop = 2131298227;
  
  public static final int src_in = 2131298228;
  
  public static final int src_over = 2131298229;
  
  public static final int srl_classics_arrow = 2131298230;
  
  public static final int srl_classics_center = 2131298231;
  
  public static final int srl_classics_progress = 2131298232;
  
  public static final int srl_classics_title = 2131298233;
  
  public static final int srl_classics_update = 2131298234;
  
  public static final int srl_tag = 2131298235;
  
  public static final int ssdk_sina_web_title_id = 2131298236;
  
  public static final int ssdk_sms_id_clCountry = 2131298237;
  
  public static final int ssdk_sms_id_et_put_identify = 2131298238;
  
  public static final int ssdk_sms_id_ivSearch = 2131298239;
  
  public static final int ssdk_sms_id_iv_clear = 2131298240;
  
  public static final int ssdk_sms_id_llSearch = 2131298241;
  
  public static final int ssdk_sms_id_llTitle = 2131298242;
  
  public static final int ssdk_sms_id_ll_back = 2131298243;
  
  public static final int ssdk_sms_id_tv_title = 2131298244;
  
  public static final int stack = 2131298245;
  
  public static final int standard = 2131298246;
  
  public static final int start = 2131298247;
  
  public static final int startHorizontal = 2131298248;
  
  public static final int startToEnd = 2131298249;
  
  public static final int startVertical = 2131298250;
  
  public static final int state_aspect_ratio = 2131298251;
  
  public static final int state_rotate = 2131298252;
  
  public static final int state_scale = 2131298253;
  
  public static final int staticLayout = 2131298254;
  
  public static final int staticPostLayout = 2131298255;
  
  public static final int status_bar_latest_event_content = 2131298256;
  
  public static final int statusbarutil_fake_status_bar_view = 2131298257;
  
  public static final int statusbarutil_translucent_view = 2131298258;
  
  public static final int stop = 2131298259;
  
  public static final int stretch = 2131298260;
  
  public static final int strike = 2131298261;
  
  public static final int submenuarrow = 2131298274;
  
  public static final int submit_area = 2131298275;
  
  public static final int subscribe_msg_item_iostb_subscribe_btn = 2131298276;
  
  public static final int subscribe_msg_item_tv_msg_name = 2131298277;
  
  public static final int subscribe_msg_item_tv_tips = 2131298278;
  
  public static final int sun = 2131298279;
  
  public static final int support_container = 2131298323;
  
  public static final int surfaceView = 2131298324;
  
  public static final int sv_report = 2131298326;
  
  public static final int swap = 2131298327;
  
  public static final int sweep = 2131298328;
  
  public static final int tabMode = 2131298334;
  
  public static final int tab_this_month_txt = 2131298335;
  
  public static final int tablet = 2131298337;
  
  /**
   * tag_accessibility_actions (entry 2082, 0x0822) through tag_window_insets_animation_callback
   * (entry 2097) all have top byte 0x7F. Each is therefore a legal View.setTag(int, Object) key.
   */
  public static final int tag_accessibility_actions = 2131298338;
  
  public static final int tag_accessibility_clickable_spans = 2131298339;
  
  public static final int tag_accessibility_heading = 2131298340;
  
  public static final int tag_accessibility_pane_title = 2131298341;
  
  public static final int tag_layout_helper_bg = 2131298343;
  
  public static final int tag_on_apply_window_listener = 2131298345;
  
  public static final int tag_on_receive_content_listener = 2131298346;
  
  public static final int tag_on_receive_content_mime_types = 2131298347;
  
  public static final int tag_screen_reader_focusable = 2131298348;
  
  public static final int tag_state_description = 2131298349;
  
  public static final int tag_transition_group = 2131298350;
  
  public static final int tag_unhandled_key_event_manager = 2131298351;
  
  public static final int tag_unhandled_key_listeners = 2131298352;
  
  public static final int tag_window_insets_animation_callback = 2131298353;
  
  public static final int temp_icon = 2131298356;
  
  public static final int test_ac = 2131298357;
  
  public static final int test_checkbox_android_button_tint = 2131298358;
  
  public static final int test_checkbox_app_button_tint = 2131298359;
  
  public static final int test_radiobutton_android_button_tint = 2131298360;
  
  public static final int test_radiobutton_app_button_tint = 2131298361;
  
  /**
   * text is entry 2106 (0x083A), and text2 is entry 2107.
   */
  public static final int text = 2131298362;
  
  public static final int text2 = 2131298363;
  
  public static final int textImage = 2131298365;
  
  public static final int textSpacerNoButtons = 2131298366;
  
  public static final int textSpacerNoTitle = 2131298367;
  
  public static final int text_input_end_icon = 2131298375;
  
  public static final int text_input_error_icon = 2131298376;
  
  public static final int text_input_start_icon = 2131298377;
  
  public static final int text_view_crop = 2131298381;
  
  public static final int text_view_rotate = 2131298382;
  
  public static final int text_view_scale = 2131298383;
  
  public static final int textinput_counter = 2131298388;
  
  public static final int textinput_error = 2131298389;
  
  public static final int textinput_helper_text = 2131298390;
  
  public static final int textinput_placeholder = 2131298391;
  
  public static final int textinput_prefix_text = 2131298392;
  
  public static final int textinput_suffix_text = 2131298393;
  
  public static final int thinWorm = 2131298394;
  
  public static final int third_app_dl_progress_text = 2131298395;
  
  public static final int third_app_dl_progressbar = 2131298396;
  
  public static final int third_app_warn_text = 2131298397;
  
  public static final int time = 2131298400;
  
  public static final int timepicker = 2131298403;
  
  public static final int timetable_content_container = 2131298404;
  
  public static final int timetable_course_detail_ll_teacher_container = 2131298405;
  
  public static final int timetable_course_detail_tv_edit_btn = 2131298406;
  
  /**
   * timetable_desk_container_n equals 2131298406 + n for n = 1 to 7. For example, container_7 is
   * 2131298413. A loop that runs to n = 8 reaches timetable_desk_container_box (2131298414), not
   * an eighth container.
   */
  public static final int timetable_desk_container_1 = 2131298407;
  
  public static final int timetable_desk_container_2 = 2131298408;
  
  public static final int timetable_desk_container_3 = 2131298409;
  
  public static final int timetable_desk_container_4 = 2131298410;
  
  public static final int timetable_desk_container_5 = 2131298411;
  
  public static final int timetable_desk_container_6 = 2131298412;
  
  public static final int timetable_desk_container_7 = 2131298413;
  
  /**
   * timetable_desk_container_box is container_7 + 1. It is therefore the next value after the
   * numbered run.
   */
  public static final int timetable_desk_container_box = 2131298414;
  
  public static final int timetable_desk_down = 2131298415;
  
  public static final int timetable_desk_down_layout = 2131298416;
  
  /**
   * timetable_desk_head_name_n equals 2131298416 + n for n = 1 to 7. Adding 8 gives
   * timetable_desk_head_view (2131298424).
   */
  public static final int timetable_desk_head_name1 = 2131298417;
  
  public static final int timetable_desk_head_name2 = 2131298418;
  
  public static final int timetable_desk_head_name3 = 2131298419;
  
  public static final int timetable_desk_head_name4 = 2131298420;
  
  public static final int timetable_desk_head_name5 = 2131298421;
  
  public static final int timetable_desk_head_name6 = 2131298422;
  
  public static final int timetable_desk_head_name7 = 2131298423;
  
  public static final int timetable_desk_head_view = 2131298424;
  
  public static final int timetable_desk_ll_date = 2131298425;
  
  /**
   * timetable_desk_time_item_name_n equals 2131298425 + n for n = 1 to 8. For example, name8 is
   * 2131298433, and adding 9 gives timetable_desk_up (2131298434).
   */
  public static final int timetable_desk_time_item_name1 = 2131298426;
  
  public static final int timetable_desk_time_item_name2 = 2131298427;
  
  public static final int timetable_desk_time_item_name3 = 2131298428;
  
  public static final int timetable_desk_time_item_name4 = 2131298429;
  
  public static final int timetable_desk_time_item_name5 = 2131298430;
  
  public static final int timetable_desk_time_item_name6 = 2131298431;
  
  public static final int timetable_desk_time_item_name7 = 2131298432;
  
  public static final int timetable_desk_time_item_name8 = 2131298433;
  
  public static final int timetable_desk_up = 2131298434;
  
  public static final int timetable_desk_up_layout = 2131298435;
  
  public static final int timetable_desk_view_course_box = 2131298436;
  
  public static final int timetable_desk_view_course_box_iv = 2131298437;
  
  public static final int timetable_desk_view_course_box_linerr = 2131298438;
  
  public static final int timetable_iv_audit_class_btn = 2131298439;
  
  public static final int timetable_iv_custom_class_btn = 2131298440;
  
  public static final int timetable_iv_open_class_btn = 2131298441;
  
  public static final int timetable_multi_courses_dialog_gv_courses_container = 2131298442;
  
  public static final int timetable_tv_month = 2131298443;
  
  public static final int timetable_week_container = 2131298444;
  
  public static final int timetable_week_view_course_box = 2131298445;
  
  public static final int timetable_week_view_lv = 2131298446;
  
  public static final int timetable_week_view_section_item_content_container = 2131298447;
  
  public static final int timetable_week_view_section_item_tv_section = 2131298448;
  
  public static final int timetable_week_view_section_item_tv_start_time = 2131298449;
  
  public static final int timitable_desk_layout = 2131298450;
  
  /**
   * title (2131298451), toolBar_title (2131298478), toolbar_title (2131298486), tvTitle
   * (2131298780) and tv_title (2131298913) are five distinct ids.
   */
  public static final int title = 2131298451;
  
  public static final int titleDividerNoCustom = 2131298452;
  
  public static final int title_bar = 2131298453;
  
  public static final int title_bar_line = 2131298454;
  
  public static final int title_container = 2131298455;
  
  public static final int title_scan = 2131298457;
  
  public static final int title_template = 2131298460;
  
  public static final int toast_icon = 2131298463;
  
  public static final int toast_root = 2131298464;
  
  public static final int toast_text = 2131298465;
  
  /**
   * toolBar is 2131298474 and toolbar is 2131298480. Differing only in case, they are still 6
   * apart.
   */
  public static final int toolBar = 2131298474;
  
  public static final int toolBarView = 2131298475;
  
  public static final int toolBar_image_left_but = 2131298476;
  
  public static final int toolBar_lefttext = 2131298477;
  
  public static final int toolBar_title = 2131298478;
  
  public static final int toolbar = 2131298480;
  
  public static final int toolbar_container = 2131298483;
  
  public static final int toolbar_normal = 2131298484;
  
  public static final int toolbar_title = 2131298486;
  
  /**
   * top is entry 2231 (0x08B7), against TOP at entry 29.
   */
  public static final int top = 2131298487;
  
  public static final int topBtn = 2131298488;
  
  public static final int topPanel = 2131298489;
  
  public static final int top_line = 2131298490;
  
  public static final int top_status_bar = 2131298491;
  
  public static final int top_to_bottom = 2131298492;
  
  public static final int touch_outside = 2131298493;
  
  public static final int transition_current_scene = 2131298496;
  
  public static final int transition_layout_save = 2131298497;
  
  public static final int transition_position = 2131298498;
  
  public static final int transition_scene_layoutid_cache = 2131298499;
  
  public static final int transition_transform = 2131298500;
  
  public static final int triangle = 2131298501;
  
  public static final int tv = 2131298502;
  
  public static final int tvAlbum = 2131298514;
  
  public static final int tvCamera = 2131298553;
  
  /**
   * tvCancel (2131298554), tvCancle (2131298557) and tv_cancel (2131298817) are three ids. Each
   * name must be used exactly as declared.
   */
  public static final int tvCancel = 2131298554;
  
  public static final int tvCancle = 2131298557;
  
  public static final int tvCheck = 2131298560;
  
  public static final int tvClass = 2131298564;
  
  public static final int tvClose = 2131298567;
  
  /**
   * tvConfirm is 2131298573, while tv_confirm is 2131298824.
   */
  public static final int tvConfirm = 2131298573;
  
  public static final int tvContent = 2131298575;
  
  public static final int tvCost = 2131298583;
  
  public static final int tvCount = 2131298584;
  
  public static final int tvCourseSection = 2131298587;
  
  public static final int tvDay = 2131298592;
  
  public static final int tvGetCode = 2131298635;
  
  public static final int tvHours = 2131298640;
  
  public static final int tvLeft = 2131298653;
  
  public static final int tvLeftBtn = 2131298654;
  
  public static final int tvLeftText = 2131298655;
  
  public static final int tvLeftView = 2131298656;
  
  public static final int tvLight = 2131298657;
  
  public static final int tvLine = 2131298659;
  
  public static final int tvLocation = 2131298661;
  
  public static final int tvLogin = 2131298662;
  
  public static final int tvLogout = 2131298663;
  
  public static final int tvName = 2131298674;
  
  public static final int tvNext = 2131298678;
  
  public static final int tvOk = 2131298684;
  
  public static final int tvPassword = 2131298691;
  
  public static final int tvPhone = 2131298695;
  
  public static final int tvProgress = 2131298702;
  
  public static final int tvRight = 2131298723;
  
  public static final int tvRightBtn = 2131298724;
  
  public static final int tvRightText = 2131298725;
  
  public static final int tvRightView = 2131298726;
  
  public static final int tvSearch = 2131298735;
  
  public static final int tvSettingTips = 2131298743;
  
  public static final int tvSubmit = 2131298758;
  
  /**
   * tvSure is 2131298759 and tv_sure is 2131298903. They differ by 144.
   */
  public static final int tvSure = 2131298759;
  
  public static final int tvTakePhoto = 2131298763;
  
  public static final int tvTeacher = 2131298764;
  
  public static final int tvTime = 2131298774;
  
  public static final int tvTipsexplain = 2131298779;
  
  public static final int tvTitle = 2131298780;
  
  public static final int tvToast = 2131298784;
  
  public static final int tvUnit = 2131298790;
  
  public static final int tvWeek = 2131298801;
  
  public static final int tv_account = 2131298805;
  
  public static final int tv_audio_name = 2131298810;
  
  public static final int tv_average_score = 2131298811;
  
  public static final int tv_bind = 2131298812;
  
  public static final int tv_boynum = 2131298814;
  
  public static final int tv_btn1 = 2131298815;
  
  public static final int tv_btn2 = 2131298816;
  
  public static final int tv_cancel = 2131298817;
  
  public static final int tv_chooseterm = 2131298818;
  
  public static final int tv_class = 2131298819;
  
  public static final int tv_class_name = 2131298820;
  
  public static final int tv_classstudent = 2131298821;
  
  public static final int tv_classtime = 2131298822;
  
  public static final int tv_confirm = 2131298824;
  
  public static final int tv_content = 2131298826;
  
  public static final int tv_courese_highestscore = 2131298827;
  
  public static final int tv_course_highestscorepeople = 2131298829;
  
  public static final int tv_coursename = 2131298831;
  
  public static final int tv_current_data_time = 2131298833;
  
  public static final int tv_current_time = 2131298834;
  
  public static final int tv_curweek = 2131298835;
  
  public static final int tv_data_empty = 2131298836;
  
  public static final int tv_date = 2131298837;
  
  public static final int tv_department = 2131298838;
  
  public static final int tv_dir_count = 2131298839;
  
  public static final int tv_dir_name = 2131298840;
  
  public static final int tv_duration = 2131298842;
  
  public static final int tv_end_date = 2131298844;
  
  public static final int tv_finish = 2131298849;
  
  public static final int tv_folder_name = 2131298850;
  
  public static final int tv_girlnum = 2131298851;
  
  public static final int tv_jsjc = 2131298852;
  
  public static final int tv_ksjc = 2131298854;
  
  public static final int tv_login = 2131298856;
  
  public static final int tv_media_tag = 2131298857;
  
  public static final int tv_msg = 2131298858;
  
  public static final int tv_name = 2131298861;
  
  public static final int tv_no_pass_rate = 2131298862;
  
  public static final int tv_noticemessage = 2131298866;
  
  public static final int tv_number = 2131298867;
  
  public static final int tv_number_key = 2131298868;
  
  public static final int tv_number_value = 2131298869;
  
  public static final int tv_pager_indicator = 2131298870;
  
  public static final int tv_perlineboy = 2131298871;
  
  public static final int tv_perlinegirl = 2131298872;
  
  public static final int tv_phone = 2131298873;
  
  public static final int tv_place = 2131298874;
  
  public static final int tv_profession = 2131298878;
  
  public static final int tv_promot_msg = 2131298879;
  
  public static final int tv_promot_sure = 2131298880;
  
  public static final int tv_prompt = 2131298881;
  
  public static final int tv_reason = 2131298882;
  
  public static final int tv_replace = 2131298883;
  
  public static final int tv_rollcall_havecall = 2131298885;
  
  public static final int tv_rollcall_notcall = 2131298886;
  
  public static final int tv_save = 2131298887;
  
  public static final int tv_select_tag = 2131298889;
  
  public static final int tv_selected = 2131298890;
  
  public static final int tv_selected_count = 2131298891;
  
  public static final int tv_selected_text = 2131298892;
  
  public static final int tv_session = 2131298894;
  
  public static final int tv_setexamtimetitle = 2131298895;
  
  public static final int tv_start_date = 2131298899;
  
  public static final int tv_student_no = 2131298900;
  
  public static final int tv_sumbit_defaulttx = 2131298902;
  
  public static final int tv_sure = 2131298903;
  
  public static final int tv_tab_title = 2131298905;
  
  public static final int tv_teacher = 2131298906;
  
  public static final int tv_text = 2131298908;
  
  /**
   * tv_title is entry 2657 (0x0A61).
   */
  public static final int tv_title = 2131298913;
  
  public static final int tv_total_duration = 2131298914;
  
  public static final int tv_update = 2131298916;
  
  public static final int tv_user = 2131298917;
  
  public static final int tv_verifycode = 2131298919;
  
  public static final int tv_version = 2131298920;
  
  public static final int tv_week = 2131298921;
  
  public static final int tv_weektime = 2131298922;
  
  public static final int txtLog = 2131298924;
  
  public static final int txtResult = 2131298925;
  
  public static final int type_tab_bottom_divider = 2131298926;
  
  public static final int type_tab_btn_scroll_right = 2131298927;
  
  public static final int type_tab_content_container = 2131298928;
  
  public static final int type_tab_horizontal_linear = 2131298929;
  
  public static final int type_tab_horizontal_sv = 2131298930;
  
  public static final int type_tab_tv_date = 2131298931;
  
  public static final int type_tab_tv_type_name = 2131298932;
  
  public static final int type_tab_tv_type_num = 2131298933;
  
  public static final int type_tab_tv_week = 2131298934;
  
  public static final int u_push_notification_banner_image = 2131298935;
  
  public static final int u_push_notification_content = 2131298936;
  
  public static final int u_push_notification_icon = 2131298937;
  
  public static final int u_push_notification_title = 2131298938;
  
  public static final int u_push_notification_top = 2131298939;
  
  public static final int ucrop = 2131298940;
  
  public static final int ucrop_frame = 2131298941;
  
  public static final int ucrop_multiple = 2131298942;
  
  public static final int ucrop_photobox = 2131298943;
  
  public static final int um_dl_app = 2131298944;
  
  public static final int um_dl_app_perms_layout = 2131298945;
  
  public static final int um_dl_btm = 2131298946;
  
  public static final int um_dl_btn_action = 2131298947;
  
  public static final int um_dl_btn_close = 2131298948;
  
  public static final int um_dl_divider = 2131298949;
  
  public static final int um_dl_iv_app_icon = 2131298950;
  
  public static final int um_dl_tv_app_name = 2131298951;
  
  public static final int um_dl_tv_app_owner = 2131298952;
  
  public static final int um_dl_tv_app_perms = 2131298953;
  
  public static final int um_dl_tv_app_privacy = 2131298954;
  
  public static final int um_dl_tv_app_time = 2131298955;
  
  public static final int um_dl_tv_app_version = 2131298956;
  
  public static final int um_dl_web_divider = 2131298957;
  
  public static final int um_dl_web_ib_back = 2131298958;
  
  public static final int um_dl_web_layout = 2131298959;
  
  public static final int um_dl_web_view = 2131298960;
  
  public static final int um_download_notification_btn = 2131298961;
  
  public static final int um_download_notification_btn_rl = 2131298962;
  
  public static final int um_download_notification_iv = 2131298963;
  
  public static final int um_download_notification_pg_tv = 2131298964;
  
  public static final int um_download_notification_pgbar = 2131298965;
  
  public static final int um_download_notification_rl = 2131298966;
  
  public static final int um_download_notification_title = 2131298967;
  
  public static final int um_ib_back = 2131298968;
  
  public static final int um_ib_close = 2131298969;
  
  public static final int um_interstitial_bottom = 2131298970;
  
  public static final int um_interstitial_btn_detail = 2131298971;
  
  public static final int um_interstitial_content = 2131298972;
  
  public static final int um_interstitial_frame = 2131298973;
  
  public static final int um_interstitial_iv_close = 2131298974;
  
  public static final int um_interstitial_iv_logo = 2131298975;
  
  public static final int um_interstitial_tv_content = 2131298976;
  
  public static final int um_interstitial_tv_title = 2131298977;
  
  public static final int um_landingpage_error_iv = 2131298978;
  
  public static final int um_landingpage_webview = 2131298979;
  
  public static final int um_pb = 2131298980;
  
  public static final int um_tv_title = 2131298981;
  
  public static final int umeng_fi_close = 2131298982;
  
  public static final int umeng_fi_img = 2131298983;
  
  public static final int umeng_fi_mark = 2131298984;
  
  public static final int umeng_fi_tag_cls1 = 2131298985;
  
  public static final int umeng_fi_tag_cls2 = 2131298986;
  
  public static final int umeng_splash_action = 2131298987;
  
  public static final int umeng_splash_action_layout = 2131298988;
  
  public static final int umeng_splash_content = 2131298989;
  
  public static final int umeng_splash_countdown_tv = 2131298990;
  
  public static final int umeng_splash_mark = 2131298991;
  
  public static final int umeng_splash_shake = 2131298992;
  
  public static final int unchecked = 2131298993;
  
  public static final int underline = 2131298994;
  
  public static final int uniform = 2131298995;
  
  public static final int unlabeled = 2131298996;
  
  public static final int up = 2131298998;
  
  public static final int upgrade_tip_cancel = 2131299000;
  
  public static final int upgrade_tip_content = 2131299001;
  
  public static final int upgrade_tip_head = 2131299002;
  
  public static final int upgrade_tip_linear = 2131299003;
  
  public static final int upgrade_tip_sure = 2131299004;
  
  public static final int upgrade_tip_tip = 2131299005;
  
  /**
   * upush_notification1 and upush_notification2 are adjacent (2131299008 and 2131299009). They are
   * unrelated to the u_push_notification_ names, which lie at 2131298935 to 2131298939.
   */
  public static final int upush_notification1 = 2131299008;
  
  public static final int upush_notification2 = 2131299009;
  
  public static final int us_currency = 2131299010;
  
  public static final int useLogo = 2131299011;
  
  public static final int vLine = 2131299015;
  
  public static final int vSelect = 2131299023;
  
  public static final int v_mask = 2131299033;
  
  public static final int v_selected = 2131299034;
  
  public static final int v_spit = 2131299035;
  
  public static final int version_layout = 2131299036;
  
  public static final int version_textview = 2131299038;
  
  public static final int vertical = 2131299039;
  
  public static final int vertical_only = 2131299040;
  
  public static final int video_line = 2131299041;
  
  public static final int video_play_preview = 2131299042;
  
  public static final int view = 2131299043;
  
  public static final int viewBorder = 2131299044;
  
  public static final int view_current_select = 2131299050;
  
  public static final int view_eiv = 2131299051;
  
  public static final int view_epv = 2131299052;
  
  public static final int view_etv = 2131299053;
  
  public static final int view_line = 2131299054;
  
  public static final int view_offset_helper = 2131299055;
  
  public static final int view_overlay = 2131299056;
  
  public static final int view_spit1 = 2131299057;
  
  public static final int view_spit2 = 2131299058;
  
  public static final int view_transition = 2131299059;
  
  /**
   * view_tree_lifecycle_owner, view_tree_saved_state_registry_owner and
   * view_tree_view_model_store_owner are consecutive, at entries 2804 to 2806.
   */
  public static final int view_tree_lifecycle_owner = 2131299060;
  
  public static final int view_tree_saved_state_registry_owner = 2131299061;
  
  public static final int view_tree_view_model_store_owner = 2131299062;
  
  public static final int viewfinderView = 2131299063;
  
  public static final int viewfinder_view = 2131299064;
  
  public static final int visible = 2131299065;
  
  public static final int visible_removing_fragment_view_tag = 2131299066;
  
  public static final int vp_month = 2131299068;
  
  public static final int vp_photos = 2131299070;
  
  public static final int vp_week = 2131299071;
  
  public static final int vv_divider = 2131299072;
  
  public static final int wb_test = 2131299073;
  
  /**
   * webview is entry 2818, and wb_test just before it is entry 2817.
   */
  public static final int webview = 2131299074;
  
  public static final int west = 2131299076;
  
  public static final int wide = 2131299077;
  
  public static final int withText = 2131299078;
  
  public static final int withinBounds = 2131299079;
  
  public static final int wl_chooseterm = 2131299081;
  
  public static final int worm = 2131299083;
  
  public static final int wrap = 2131299084;
  
  public static final int wrap_content = 2131299085;
  
  public static final int wrap_content_constrained = 2131299086;
  
  public static final int wrapper_controls = 2131299087;
  
  public static final int wrapper_reset_rotate = 2131299088;
  
  public static final int wrapper_rotate_by_angle = 2131299089;
  
  public static final int wrapper_states = 2131299090;
  
  public static final int x_left = 2131299094;
  
  public static final int x_right = 2131299095;
  
  public static final int xpopup_divider = 2131299096;
  
  public static final int xpopup_divider1 = 2131299097;
  
  public static final int xpopup_divider2 = 2131299098;
  
  public static final int year = 2131299099;
  
  public static final int zero_corner_chip = 2131299100;
  
  public static final int zoomin = 2131299101;
  
  /**
   * zoomout is the highest value, 2131299102 or 0x7F090B1E, entry 2846. The 16-bit entry field
   * still has room up to 0xFFFF within the 0x7F09 prefix.
   */
  public static final int zoomout = 2131299102;
  
  /**
   * This private empty constructor can only be called from inside the class, and nothing here
   * calls it, so no R$id object is ever created.
   */
  private R$id() {}
}

/*
 * Holds the int constants that Android code passes to calls such as findViewById to name views,
 * each marked @IdRes so that lint can check that an id, and not some other int, is passed. Most
 * fields have a literal initializer, which makes them compile-time constants that javac copies
 * into every class that reads them. The other 43 are blank finals that the static block at the end
 * fills in, so they are read from this class at run time and cause it to be initialized on first
 * read. The class keeps no mutable state and cannot be instantiated or subclassed.
 */
package com.pelnevel.android.lyyd.base;

import androidx.annotation.IdRes;

/**
 * Declared final, with a private constructor further down, so the class serves only as a holder of
 * static ids and no code can create or extend it.
 */
public final class R$id {
  /**
   * A field with a literal initializer is a constant variable: javac copies 2131296257 into each
   * class that reads BLOCK. Reading it never runs the static block below, it may appear as a case
   * label in a switch, and a changed value reaches callers only after they are recompiled.
   */
  @IdRes
  public static final int BLOCK = 2131296257;

  @IdRes
  public static final int BOTH = 2131296258;

  /**
   * BOTTOM and bottom are different fields because Java names are case-sensitive. They hold
   * 2131296259 and 2131296484, so a lookup with one does not find a view whose id is the other.
   */
  @IdRes
  public static final int BOTTOM = 2131296259;

  @IdRes
  public static final int BOTTOM_END = 2131296260;

  @IdRes
  public static final int BOTTOM_START = 2131296261;

  /**
   * The four BaseQuickAdapter_ fields hold the consecutive values 2131296262 through 2131296265,
   * in the order they are declared.
   */
  @IdRes
  public static final int BaseQuickAdapter_databinding_support = 2131296262;

  @IdRes
  public static final int BaseQuickAdapter_dragging_support = 2131296263;

  @IdRes
  public static final int BaseQuickAdapter_swiping_support = 2131296264;

  @IdRes
  public static final int BaseQuickAdapter_viewholder_support = 2131296265;

  /**
   * CENTER holds 2131296266 and the lowercase center holds 2131296568, so the two names are not
   * interchangeable.
   */
  @IdRes
  public static final int CENTER = 2131296266;

  @IdRes
  public static final int FixedBehind = 2131296269;

  @IdRes
  public static final int FixedFront = 2131296270;

  /**
   * LEFT (2131296271) and left (2131297244) are separate ids, even though only the letter case
   * differs.
   */
  @IdRes
  public static final int LEFT = 2131296271;

  @IdRes
  public static final int MatchLayout = 2131296273;

  /**
   * NONE holds 2131296274 and none holds 2131297723, so a check against one value is false for the
   * other.
   */
  @IdRes
  public static final int NONE = 2131296274;

  /**
   * NORMAL is 2131296275 and normal is 2131297724; the two are distinct fields with distinct
   * values.
   */
  @IdRes
  public static final int NORMAL = 2131296275;

  @IdRes
  public static final int NO_DEBUG = 2131296276;

  /**
   * RIGHT (2131296277) and right (2131297918) are separate ids.
   */
  @IdRes
  public static final int RIGHT = 2131296277;

  @IdRes
  public static final int SELECT = 2131296278;

  @IdRes
  public static final int SHOW_ALL = 2131296280;

  @IdRes
  public static final int SHOW_PATH = 2131296281;

  @IdRes
  public static final int SHOW_PROGRESS = 2131296282;

  /**
   * Scale, with a capital S, holds 2131296284, while scale holds 2131297978.
   */
  @IdRes
  public static final int Scale = 2131296284;

  /**
   * TOP is 2131296285 and top is 2131298487; a lookup with the wrong case finds a different view
   * or none at all.
   */
  @IdRes
  public static final int TOP = 2131296285;

  @IdRes
  public static final int TOP_END = 2131296286;

  @IdRes
  public static final int TOP_START = 2131296287;

  /**
   * TRIANGLE (2131296288) and triangle (2131298501) are two distinct ids.
   */
  @IdRes
  public static final int TRIANGLE = 2131296288;

  @IdRes
  public static final int Translate = 2131296289;

  /**
   * Java allows an identifier to begin with an underscore, so _ll_temp is an ordinary constant
   * holding 2131296290.
   */
  @IdRes
  public static final int _ll_temp = 2131296290;

  @IdRes
  public static final int about_app_tv_app_version = 2131296292;

  @IdRes
  public static final int about_app_tv_team_name = 2131296293;

  @IdRes
  public static final int accelerate = 2131296294;

  @IdRes
  public static final int accessibility_action_clickable_span = 2131296295;

  /**
   * The 32 accessibility_custom_action_ fields hold 2131296296 through 2131296327, but they are
   * ordered by the text of their names and not by number. As a result, _0 plus an index n gives
   * the field with suffix n only for n equal to 0 or 1. For example, _0 + 2 is 2131296298, which
   * is the value of _10, not _2.
   */
  @IdRes
  public static final int accessibility_custom_action_0 = 2131296296;

  /**
   * Holds 2131296297, one above _0; this is the last suffix whose offset from _0 matches its
   * number.
   */
  @IdRes
  public static final int accessibility_custom_action_1 = 2131296297;

  /**
   * Holds 2131296298, directly after _1, because "10" sorts before "2". Suffixes _10 through _19
   * fill offsets 2 through 11 from _0.
   */
  @IdRes
  public static final int accessibility_custom_action_10 = 2131296298;

  @IdRes
  public static final int accessibility_custom_action_11 = 2131296299;

  @IdRes
  public static final int accessibility_custom_action_12 = 2131296300;

  @IdRes
  public static final int accessibility_custom_action_13 = 2131296301;

  @IdRes
  public static final int accessibility_custom_action_14 = 2131296302;

  @IdRes
  public static final int accessibility_custom_action_15 = 2131296303;

  @IdRes
  public static final int accessibility_custom_action_16 = 2131296304;

  @IdRes
  public static final int accessibility_custom_action_17 = 2131296305;

  @IdRes
  public static final int accessibility_custom_action_18 = 2131296306;

  @IdRes
  public static final int accessibility_custom_action_19 = 2131296307;

  /**
   * Holds 2131296308, which is 12 above _0 and not 2, because the ten fields _10 to _19 come
   * before it.
   */
  @IdRes
  public static final int accessibility_custom_action_2 = 2131296308;

  /**
   * Holds 2131296309, directly after _2; offsets 13 through 22 belong to _20 through _29.
   */
  @IdRes
  public static final int accessibility_custom_action_20 = 2131296309;

  @IdRes
  public static final int accessibility_custom_action_21 = 2131296310;

  @IdRes
  public static final int accessibility_custom_action_22 = 2131296311;

  @IdRes
  public static final int accessibility_custom_action_23 = 2131296312;

  @IdRes
  public static final int accessibility_custom_action_24 = 2131296313;

  @IdRes
  public static final int accessibility_custom_action_25 = 2131296314;

  @IdRes
  public static final int accessibility_custom_action_26 = 2131296315;

  @IdRes
  public static final int accessibility_custom_action_27 = 2131296316;

  @IdRes
  public static final int accessibility_custom_action_28 = 2131296317;

  @IdRes
  public static final int accessibility_custom_action_29 = 2131296318;

  /**
   * Holds 2131296319, 23 above _0. It is followed by _30 (2131296320) and _31 (2131296321), and
   * only after those comes _4.
   */
  @IdRes
  public static final int accessibility_custom_action_3 = 2131296319;

  @IdRes
  public static final int accessibility_custom_action_30 = 2131296320;

  /**
   * _31 holds 2131296321, an offset of 25 from _0, even though its suffix is the highest of the
   * group.
   */
  @IdRes
  public static final int accessibility_custom_action_31 = 2131296321;

  @IdRes
  public static final int accessibility_custom_action_4 = 2131296322;

  @IdRes
  public static final int accessibility_custom_action_5 = 2131296323;

  @IdRes
  public static final int accessibility_custom_action_6 = 2131296324;

  @IdRes
  public static final int accessibility_custom_action_7 = 2131296325;

  @IdRes
  public static final int accessibility_custom_action_8 = 2131296326;

  /**
   * Holds 2131296327, which is 31 above _0 and the largest of the 32 action ids. A loop that adds
   * 0 to 31 to _0 visits every field once, but in the order _0, _1, _10 … _19, _2, _20 and so on.
   */
  @IdRes
  public static final int accessibility_custom_action_9 = 2131296327;

  @IdRes
  public static final int accordion = 2131296328;

  @IdRes
  public static final int account = 2131296329;

  @IdRes
  public static final int account_container = 2131296330;

  @IdRes
  public static final int account_divider = 2131296331;

  @IdRes
  public static final int account_hint = 2131296332;

  @IdRes
  public static final int account_page_iostb_bind_ali_btn = 2131296333;

  @IdRes
  public static final int account_page_iostb_bind_qq_btn = 2131296334;

  @IdRes
  public static final int account_page_iostb_bind_wechat_btn = 2131296335;

  @IdRes
  public static final int account_page_iv_modifypassword = 2131296336;

  @IdRes
  public static final int account_page_ll_bind_ali_container = 2131296337;

  @IdRes
  public static final int account_page_ll_bind_qq_container = 2131296338;

  @IdRes
  public static final int account_page_ll_bind_wechat_container = 2131296339;

  @IdRes
  public static final int account_page_ll_binded_phone_container = 2131296340;

  @IdRes
  public static final int account_page_tv_modifypassword = 2131296341;

  /**
   * action (2131296343) and action0 (2131296344) are separate fields with adjacent values, not one
   * id under two names.
   */
  @IdRes
  public static final int action = 2131296343;

  @IdRes
  public static final int action0 = 2131296344;

  @IdRes
  public static final int actionDown = 2131296345;

  @IdRes
  public static final int actionDownUp = 2131296346;

  @IdRes
  public static final int actionUp = 2131296347;

  @IdRes
  public static final int action_bar = 2131296348;

  @IdRes
  public static final int action_bar_activity_content = 2131296349;

  @IdRes
  public static final int action_bar_container = 2131296350;

  @IdRes
  public static final int action_bar_root = 2131296351;

  @IdRes
  public static final int action_bar_spinner = 2131296352;

  @IdRes
  public static final int action_bar_subtitle = 2131296353;

  @IdRes
  public static final int action_bar_title = 2131296354;

  @IdRes
  public static final int action_container = 2131296355;

  @IdRes
  public static final int action_context_bar = 2131296356;

  @IdRes
  public static final int action_divider = 2131296357;

  /**
   * action_edit and action_edit1 hold the adjacent values 2131296358 and 2131296359.
   */
  @IdRes
  public static final int action_edit = 2131296358;

  @IdRes
  public static final int action_edit1 = 2131296359;

  @IdRes
  public static final int action_image = 2131296360;

  @IdRes
  public static final int action_menu_divider = 2131296361;

  @IdRes
  public static final int action_menu_presenter = 2131296362;

  @IdRes
  public static final int action_mode_bar = 2131296363;

  @IdRes
  public static final int action_mode_bar_stub = 2131296364;

  @IdRes
  public static final int action_mode_close_button = 2131296365;

  @IdRes
  public static final int action_text = 2131296366;

  @IdRes
  public static final int actions = 2131296367;

  @IdRes
  public static final int activity_chooser_view_content = 2131296368;

  @IdRes
  public static final int add = 2131296370;

  @IdRes
  public static final int add_course_list_child_item_tv_add_btn = 2131296373;

  @IdRes
  public static final int add_course_list_child_item_tv_course_name = 2131296374;

  @IdRes
  public static final int add_course_list_child_item_tv_place = 2131296375;

  @IdRes
  public static final int add_course_list_child_item_tv_time = 2131296376;

  @IdRes
  public static final int adjust_height = 2131296377;

  @IdRes
  public static final int adjust_width = 2131296378;

  @IdRes
  public static final int alertTitle = 2131296379;

  @IdRes
  public static final int aligned = 2131296380;

  @IdRes
  public static final int allStates = 2131296382;

  @IdRes
  public static final int allsize_textview = 2131296383;

  @IdRes
  public static final int always = 2131296384;

  @IdRes
  public static final int animateToEnd = 2131296385;

  @IdRes
  public static final int animateToStart = 2131296386;

  @IdRes
  public static final int antiClockwise = 2131296387;

  @IdRes
  public static final int anticipate = 2131296388;

  @IdRes
  public static final int appage_app_head_iv = 2131296399;

  @IdRes
  public static final int appage_app_head_ll = 2131296400;

  @IdRes
  public static final int appage_app_item_name = 2131296401;

  @IdRes
  public static final int appage_app_item_unread = 2131296402;

  @IdRes
  public static final int appage_app_title_name = 2131296403;

  @IdRes
  public static final int appage_apppage_gridview = 2131296406;

  @IdRes
  public static final int apply_for_school_et_input_apply_reason = 2131296410;

  @IdRes
  public static final int apply_for_school_et_input_contact_way = 2131296411;

  @IdRes
  public static final int apply_for_school_et_input_name = 2131296412;

  @IdRes
  public static final int apply_for_school_tv_submit_or_back_btn = 2131296413;

  @IdRes
  public static final int apppage_light_app_state = 2131296423;

  @IdRes
  public static final int appsize_textview = 2131296424;

  @IdRes
  public static final int arc = 2131296425;

  @IdRes
  public static final int asConfigured = 2131296426;

  @IdRes
  public static final int async = 2131296427;

  @IdRes
  public static final int attachPopupContainer = 2131296428;

  @IdRes
  public static final int auto = 2131296436;

  @IdRes
  public static final int autoComplete = 2131296437;

  @IdRes
  public static final int autoCompleteToEnd = 2131296438;

  @IdRes
  public static final int autoCompleteToStart = 2131296439;

  @IdRes
  public static final int auto_container = 2131296440;

  @IdRes
  public static final int auto_focus = 2131296441;

  @IdRes
  public static final int back_img_in = 2131296444;

  @IdRes
  public static final int badgeLayout = 2131296445;

  @IdRes
  public static final int banner_data_key = 2131296447;

  @IdRes
  public static final int banner_pos_key = 2131296448;

  @IdRes
  public static final int barrier = 2131296450;

  @IdRes
  public static final int base_fragment_rv = 2131296451;

  @IdRes
  public static final int base_refresh_layout = 2131296452;

  @IdRes
  public static final int base_user_info_item_iv_avatar = 2131296453;

  @IdRes
  public static final int base_user_info_item_iv_sex = 2131296454;

  @IdRes
  public static final int base_user_info_item_iv_user_type = 2131296455;

  @IdRes
  public static final int base_user_info_item_tv_department_name = 2131296456;

  @IdRes
  public static final int base_user_info_item_tv_extra_info = 2131296457;

  @IdRes
  public static final int base_user_info_item_tv_extra_info2 = 2131296458;

  @IdRes
  public static final int base_user_info_item_tv_nickname = 2131296459;

  @IdRes
  public static final int baseline = 2131296460;

  @IdRes
  public static final int beginning = 2131296462;

  @IdRes
  public static final int below_section_mark = 2131296463;

  @IdRes
  public static final int bestChoice = 2131296464;

  @IdRes
  public static final int bgaqrcode_camera_preview = 2131296465;

  @IdRes
  public static final int bind_cellphone_et_input_cellphone = 2131296466;

  @IdRes
  public static final int bind_cellphone_et_input_newpassword = 2131296467;

  @IdRes
  public static final int bind_cellphone_et_input_verification_code = 2131296468;

  @IdRes
  public static final int bind_cellphone_et_inputagain_newpassword = 2131296469;

  @IdRes
  public static final int bind_cellphone_tv_cellphone_country_code = 2131296470;

  @IdRes
  public static final int bind_cellphone_tv_confirm_btn = 2131296471;

  @IdRes
  public static final int bind_cellphone_tv_get_verification_code_btn = 2131296472;

  @IdRes
  public static final int bind_cellphone_tv_next_step_btn = 2131296473;

  @IdRes
  public static final int bind_cellphone_tv_tips = 2131296474;

  @IdRes
  public static final int bind_third_party_iv_bind_qq_btn = 2131296475;

  @IdRes
  public static final int bind_third_party_iv_bind_wechat_btn = 2131296476;

  @IdRes
  public static final int blocking = 2131296477;

  @IdRes
  public static final int bold = 2131296480;

  @IdRes
  public static final int bookable_history_search_fragment = 2131296481;

  @IdRes
  public static final int both_month_week_view = 2131296483;

  @IdRes
  public static final int bottom = 2131296484;

  @IdRes
  public static final int bottomPopupContainer = 2131296485;

  @IdRes
  public static final int bottom_line = 2131296486;

  @IdRes
  public static final int bottom_nar_bar = 2131296487;

  @IdRes
  public static final int bottom_sides = 2131296488;

  /**
   * bottom_to_top holds 2131296489, and the mirrored top_to_bottom further down holds 2131298492.
   */
  @IdRes
  public static final int bottom_to_top = 2131296489;

  @IdRes
  public static final int bounce = 2131296490;

  @IdRes
  public static final int browse_photos_item_pb = 2131296494;

  @IdRes
  public static final int browse_photos_item_pv = 2131296495;

  @IdRes
  public static final int browse_photos_iv_back_btn = 2131296496;

  @IdRes
  public static final int browse_photos_iv_extra_operation_btn = 2131296497;

  @IdRes
  public static final int browse_photos_vp_indicator = 2131296498;

  @IdRes
  public static final int browse_photos_vp_photos_container = 2131296499;

  @IdRes
  public static final int bt_1111 = 2131296500;

  @IdRes
  public static final int bt_2222 = 2131296501;

  @IdRes
  public static final int btn = 2131296502;

  /**
   * btnCancel (2131296503) differs from btn_cancel (2131296509), cancel (2131296534), cancel_btn
   * (2131296537) and cancel_button (2131296538). A view found by one of these names is not found
   * by the others.
   */
  @IdRes
  public static final int btnCancel = 2131296503;

  @IdRes
  public static final int btnCheck = 2131296504;

  @IdRes
  public static final int btnOk = 2131296505;

  @IdRes
  public static final int btnSubmit = 2131296506;

  @IdRes
  public static final int btn_back = 2131296507;

  /**
   * btn_cancel holds 2131296509; the camel-case btnCancel above holds 2131296503.
   */
  @IdRes
  public static final int btn_cancel = 2131296509;

  @IdRes
  public static final int btn_commit = 2131296510;

  @IdRes
  public static final int btn_face = 2131296512;

  @IdRes
  public static final int btn_multimedia = 2131296514;

  @IdRes
  public static final int btn_send = 2131296517;

  @IdRes
  public static final int btn_stop = 2131296518;

  @IdRes
  public static final int btn_voice = 2131296521;

  @IdRes
  public static final int btn_voice_or_text = 2131296522;

  @IdRes
  public static final int bubbleContainer = 2131296523;

  @IdRes
  public static final int button = 2131296524;

  @IdRes
  public static final int buttonPanel = 2131296525;

  @IdRes
  public static final int callMeasure = 2131296531;

  @IdRes
  public static final int cameraPreviewView = 2131296532;

  @IdRes
  public static final int cancel = 2131296534;

  @IdRes
  public static final int cancel_action = 2131296535;

  @IdRes
  public static final int cancel_bg = 2131296536;

  @IdRes
  public static final int cancel_btn = 2131296537;

  @IdRes
  public static final int cancel_button = 2131296538;

  @IdRes
  public static final int cancel_imageview = 2131296539;

  @IdRes
  public static final int capture_layout = 2131296540;

  @IdRes
  public static final int carryVelocity = 2131296541;

  /**
   * A blank final with no initializer here. The static block assigns it 2131296559, so it is not a
   * constant expression: it cannot be a case label, and reading it initializes this class.
   */
  @IdRes
  public static final int cb_check;

  /**
   * A blank final set to 2131296560 in the static block, one above cb_check, even though the block
   * assigns it first.
   */
  @IdRes
  public static final int cb_check_all;

  /**
   * cb_original holds a literal 2131296562, so unlike the two cb_check fields above it is inlined
   * by javac.
   */
  @IdRes
  public static final int cb_original = 2131296562;

  @IdRes
  public static final int cb_refuse = 2131296564;

  @IdRes
  public static final int center = 2131296568;

  @IdRes
  public static final int centerPopupContainer = 2131296569;

  @IdRes
  public static final int center_dialog_item = 2131296570;

  /**
   * A blank final, set to 2131296573 in the static block, just below chain (2131296574).
   */
  @IdRes
  public static final int cet_search;

  @IdRes
  public static final int chain = 2131296574;

  @IdRes
  public static final int chain2 = 2131296575;

  @IdRes
  public static final int check_view = 2131296577;

  @IdRes
  public static final int checkbox = 2131296578;

  @IdRes
  public static final int checked = 2131296582;

  /**
   * chip holds 2131296585, and chip1, chip2 and chip3 follow with 2131296586, 2131296587 and
   * 2131296588.
   */
  @IdRes
  public static final int chip = 2131296585;

  @IdRes
  public static final int chip1 = 2131296586;

  @IdRes
  public static final int chip2 = 2131296587;

  @IdRes
  public static final int chip3 = 2131296588;

  @IdRes
  public static final int chip_group = 2131296589;

  @IdRes
  public static final int choose_course_section_tv_done_btn = 2131296590;

  @IdRes
  public static final int choose_course_section_wheelview_between_start_end_section = 2131296591;

  @IdRes
  public static final int choose_course_section_wheelview_day = 2131296592;

  @IdRes
  public static final int choose_course_section_wheelview_day_of_week = 2131296593;

  @IdRes
  public static final int choose_course_section_wheelview_end_section = 2131296594;

  @IdRes
  public static final int choose_course_section_wheelview_hour = 2131296595;

  @IdRes
  public static final int choose_course_section_wheelview_second = 2131296596;

  @IdRes
  public static final int choose_course_section_wheelview_start_section = 2131296597;

  @IdRes
  public static final int choose_course_week_cb_all_week = 2131296598;

  @IdRes
  public static final int choose_course_week_cb_even_week = 2131296599;

  @IdRes
  public static final int choose_course_week_cb_odd_week = 2131296600;

  @IdRes
  public static final int choose_course_week_gv_select_week = 2131296601;

  @IdRes
  public static final int choose_course_week_item_tv_week_num = 2131296602;

  @IdRes
  public static final int choose_course_week_tv_done_btn = 2131296603;

  @IdRes
  public static final int choose_school = 2131296606;

  @IdRes
  public static final int choose_school_et = 2131296607;

  @IdRes
  public static final int choose_school_head_et_input_school_name = 2131296608;

  @IdRes
  public static final int choose_school_head_tv_search_btn = 2131296609;

  @IdRes
  public static final int choose_school_iv_arrrow = 2131296610;

  @IdRes
  public static final int choose_school_tv_extra_info = 2131296611;

  @IdRes
  public static final int choose_school_tv_school_name = 2131296612;

  @IdRes
  public static final int chronometer = 2131296613;

  @IdRes
  public static final int circle_center = 2131296614;

  @IdRes
  public static final int clamp = 2131296617;

  @IdRes
  public static final int clean_input_btn = 2131296620;

  @IdRes
  public static final int clear_text = 2131296621;

  @IdRes
  public static final int clockwise = 2131296624;

  @IdRes
  public static final int closest = 2131296625;

  @IdRes
  public static final int collapseActionView = 2131296626;

  @IdRes
  public static final int color = 2131296627;

  @IdRes
  public static final int comment_dialog_et_input_comment = 2131296629;

  @IdRes
  public static final int comment_dialog_expressions_layout = 2131296630;

  @IdRes
  public static final int comment_dialog_iv_show_expressions_btn = 2131296631;

  @IdRes
  public static final int comment_dialog_tv_submit_comment_btn = 2131296632;

  @IdRes
  public static final int common_head_name = 2131296633;

  @IdRes
  public static final int common_ios_toggle_btn = 2131296634;

  @IdRes
  public static final int common_ll = 2131296635;

  @IdRes
  public static final int common_ll_tab_indicator = 2131296636;

  @IdRes
  public static final int common_ll_type_tab = 2131296637;

  @IdRes
  public static final int common_ll_type_tab_new = 2131296638;

  @IdRes
  public static final int common_ll_v4vp = 2131296639;

  /**
   * A blank final, set to 2131296640 in the static block. It sits between common_ll_v4vp
   * (2131296639) and common_lv_multi_state_view (2131296641), which are literal constants.
   */
  @IdRes
  public static final int common_lv;

  /**
   * common_lv_multi_state_view is a literal 2131296641, while common_multi_state_view just below
   * it is a blank final; the two names and values differ.
   */
  @IdRes
  public static final int common_lv_multi_state_view = 2131296641;

  /**
   * A blank final, set to 2131296642 in the static block. It cannot be used in a switch case,
   * whereas common_refresh_expandlv just below can.
   */
  @IdRes
  public static final int common_multi_state_view;

  @IdRes
  public static final int common_refresh_expandlv = 2131296643;

  /**
   * A blank final, set to 2131296644 in the static block, between common_refresh_expandlv
   * (2131296643) and common_refresh_lv (2131296645).
   */
  @IdRes
  public static final int common_refresh_layout;

  /**
   * A blank final, set to 2131296645 in the static block. It is one below
   * common_refresh_pinned_header_expandlv (2131296646), which is a literal.
   */
  @IdRes
  public static final int common_refresh_lv;

  @IdRes
  public static final int common_refresh_pinned_header_expandlv = 2131296646;

  @IdRes
  public static final int common_refresh_wv = 2131296647;

  @IdRes
  public static final int common_rl_expandlv = 2131296648;

  @IdRes
  public static final int common_rl_lv = 2131296649;

  @IdRes
  public static final int common_rl_pinned_header_expandlv = 2131296650;

  @IdRes
  public static final int common_rl_type_tab = 2131296651;

  @IdRes
  public static final int common_rl_vp = 2131296652;

  @IdRes
  public static final int common_rl_wv = 2131296653;

  @IdRes
  public static final int common_single_lv_sub = 2131296654;

  @IdRes
  public static final int common_sv_rg = 2131296655;

  @IdRes
  public static final int common_trail_name = 2131296656;

  @IdRes
  public static final int compatible = 2131296657;

  @IdRes
  public static final int confirm_button = 2131296658;

  @IdRes
  public static final int constraint = 2131296660;

  @IdRes
  public static final int container = 2131296661;

  @IdRes
  public static final int content = 2131296662;

  @IdRes
  public static final int contentPanel = 2131296664;

  @IdRes
  public static final int content_container = 2131296665;

  @IdRes
  public static final int content_layout = 2131296666;

  @IdRes
  public static final int content_textview = 2131296667;

  @IdRes
  public static final int content_txt = 2131296668;

  @IdRes
  public static final int contiguous = 2131296669;

  @IdRes
  public static final int continuousVelocity = 2131296670;

  @IdRes
  public static final int controls_shadow = 2131296671;

  @IdRes
  public static final int controls_wrapper = 2131296672;

  @IdRes
  public static final int coordinator = 2131296675;

  @IdRes
  public static final int cos = 2131296677;

  @IdRes
  public static final int counterclockwise = 2131296678;

  @IdRes
  public static final int course_box_item_tv_course_base_info = 2131296680;

  @IdRes
  public static final int cover_preview = 2131296691;

  @IdRes
  public static final int cover_preview_bg = 2131296692;

  @IdRes
  public static final int cubein = 2131296694;

  @IdRes
  public static final int cubeout = 2131296695;

  @IdRes
  public static final int currentState = 2131296696;

  @IdRes
  public static final int custom = 2131296697;

  @IdRes
  public static final int customFloatButton = 2131296698;

  @IdRes
  public static final int customPanel = 2131296699;

  @IdRes
  public static final int customTableSelector = 2131296700;

  @IdRes
  public static final int cut = 2131296701;

  @IdRes
  public static final int dark = 2131296703;

  @IdRes
  public static final int date_picker_actions = 2131296711;

  @IdRes
  public static final int day = 2131296714;

  @IdRes
  public static final int decelerate = 2131296723;

  @IdRes
  public static final int decelerateAndComplete = 2131296724;

  @IdRes
  public static final int decode = 2131296725;

  @IdRes
  public static final int decode_failed = 2131296726;

  @IdRes
  public static final int decode_succeeded = 2131296727;

  @IdRes
  public static final int decor_content_parent = 2131296728;

  @IdRes
  public static final int default_activity_button = 2131296729;

  @IdRes
  public static final int default_mode = 2131296730;

  @IdRes
  public static final int deltaRelative = 2131296732;

  @IdRes
  public static final int design_bottom_sheet = 2131296736;

  @IdRes
  public static final int design_menu_item_action_area = 2131296737;

  @IdRes
  public static final int design_menu_item_action_area_stub = 2131296738;

  @IdRes
  public static final int design_menu_item_text = 2131296739;

  @IdRes
  public static final int design_navigation_view = 2131296740;

  @IdRes
  public static final int dialog_button = 2131296746;

  /**
   * The four dialog_custom_content_ fields are blank finals holding 2131296747 through 2131296750,
   * in declaration order. The static block assigns them in the reverse order, title first and
   * rl_content_container last.
   */
  @IdRes
  public static final int dialog_custom_content_rl_content_container;

  /**
   * A blank final, set to 2131296748 in the static block.
   */
  @IdRes
  public static final int dialog_custom_content_tv_cancel_btn;

  /**
   * A blank final, set to 2131296749 in the static block.
   */
  @IdRes
  public static final int dialog_custom_content_tv_sure_btn;

  /**
   * A blank final, set to 2131296750 in the static block, the highest of the four
   * dialog_custom_content_ ids. It sits just below dialog_detail_key_value_close_btn_container
   * (2131296751).
   */
  @IdRes
  public static final int dialog_custom_content_tv_title;

  @IdRes
  public static final int dialog_detail_key_value_close_btn_container = 2131296751;

  @IdRes
  public static final int dialog_detail_key_value_ll_content_container = 2131296752;

  @IdRes
  public static final int dialog_detail_key_value_tv_additional_btn = 2131296753;

  @IdRes
  public static final int dialog_detail_key_value_tv_close_btn = 2131296754;

  @IdRes
  public static final int dialog_lv = 2131296755;

  @IdRes
  public static final int dialog_sure_btn = 2131296756;

  /**
   * dialog_tilte is spelled this way in the code, and any lookup has to use that exact name.
   */
  @IdRes
  public static final int dialog_tilte = 2131296757;

  @IdRes
  public static final int disableHome = 2131296760;

  @IdRes
  public static final int disabled = 2131296764;

  @IdRes
  public static final int disjoint = 2131296765;

  @IdRes
  public static final int divider = 2131296766;

  @IdRes
  public static final int divider_thin = 2131296767;

  @IdRes
  public static final int download_info_progress = 2131296776;

  @IdRes
  public static final int dragAnticlockwise = 2131296777;

  @IdRes
  public static final int dragClockwise = 2131296778;

  @IdRes
  public static final int dragDown = 2131296779;

  @IdRes
  public static final int dragEnd = 2131296780;

  @IdRes
  public static final int dragLeft = 2131296781;

  @IdRes
  public static final int dragRight = 2131296782;

  @IdRes
  public static final int dragStart = 2131296783;

  @IdRes
  public static final int dragUp = 2131296784;

  @IdRes
  public static final int drawerContentContainer = 2131296785;

  @IdRes
  public static final int drawerLayout = 2131296786;

  @IdRes
  public static final int drop = 2131296787;

  @IdRes
  public static final int dropdown_menu = 2131296788;

  @IdRes
  public static final int easeIn = 2131296789;

  @IdRes
  public static final int easeInOut = 2131296790;

  @IdRes
  public static final int easeOut = 2131296791;

  @IdRes
  public static final int east = 2131296792;

  @IdRes
  public static final int edit = 2131296803;

  @IdRes
  public static final int edit_account = 2131296804;

  @IdRes
  public static final int edit_course_et_input_coursename = 2131296808;

  @IdRes
  public static final int edit_course_et_input_place = 2131296810;

  @IdRes
  public static final int edit_course_iv_delete_coursename_btn = 2131296813;

  @IdRes
  public static final int edit_course_iv_delete_place_btn = 2131296815;

  @IdRes
  public static final int edit_course_section_num_container = 2131296818;

  @IdRes
  public static final int edit_course_tv_confirm_btn = 2131296820;

  @IdRes
  public static final int edit_course_tv_section_num = 2131296821;

  @IdRes
  public static final int edit_course_tv_week_num = 2131296823;

  @IdRes
  public static final int edit_course_week_num_container = 2131296824;

  @IdRes
  public static final int edit_pass = 2131296825;

  @IdRes
  public static final int edit_personal_info_et_input_text = 2131296826;

  @IdRes
  public static final int edit_personal_info_tv_tips = 2131296827;

  @IdRes
  public static final int edit_query = 2131296828;

  @IdRes
  public static final int elastic = 2131296829;

  @IdRes
  public static final int empty = 2131296830;

  @IdRes
  public static final int empty_choose_close = 2131296831;

  @IdRes
  public static final int empty_choose_container = 2131296832;

  @IdRes
  public static final int empty_choose_content = 2131296833;

  @IdRes
  public static final int empty_root = 2131296835;

  /**
   * A blank final, set to 2131296837 in the static block. empty_view_linear (2131296838) and
   * empty_view_tv_but (2131296839) just below are literals.
   */
  @IdRes
  public static final int empty_view_iv_empty_photo;

  @IdRes
  public static final int empty_view_linear = 2131296838;

  @IdRes
  public static final int empty_view_tv_but = 2131296839;

  /**
   * A blank final, set to 2131296840 in the static block, after the two literal empty_view_ ids.
   */
  @IdRes
  public static final int empty_view_tv_text_tips;

  @IdRes
  public static final int enable_service_text = 2131296841;

  @IdRes
  public static final int encode_failed = 2131296842;

  @IdRes
  public static final int encode_succeeded = 2131296843;

  @IdRes
  public static final int end = 2131296844;

  @IdRes
  public static final int endToStart = 2131296845;

  @IdRes
  public static final int end_padder = 2131296846;

  @IdRes
  public static final int error = 2131296849;

  @IdRes
  public static final int error_root = 2131296850;

  /**
   * A blank final, set to 2131296851 in the static block; error_view_tv_retry and
   * error_view_tv_text_tips follow with 2131296852 and 2131296853.
   */
  @IdRes
  public static final int error_view_iv_error_photo;

  /**
   * A blank final, set to 2131296852 in the static block. The block assigns it before
   * error_view_iv_error_photo, which does not matter because each assignment is an independent
   * literal.
   */
  @IdRes
  public static final int error_view_tv_retry;

  /**
   * A blank final, set to 2131296853 in the static block, one below etCode (2131296854).
   */
  @IdRes
  public static final int error_view_tv_text_tips;

  @IdRes
  public static final int etCode = 2131296854;

  @IdRes
  public static final int etContent = 2131296855;

  @IdRes
  public static final int et_account = 2131296859;

  @IdRes
  public static final int et_chat = 2131296861;

  @IdRes
  public static final int et_input = 2131296864;

  @IdRes
  public static final int et_input_phonenumber = 2131296865;

  @IdRes
  public static final int et_input_qq = 2131296866;

  @IdRes
  public static final int et_phonenumber = 2131296867;

  @IdRes
  public static final int et_verifycode = 2131296868;

  @IdRes
  public static final int expand = 2131296874;

  @IdRes
  public static final int expand_activities_button = 2131296875;

  @IdRes
  public static final int expanded_menu = 2131296876;

  @IdRes
  public static final int extra = 2131296877;

  @IdRes
  public static final int fade = 2131296879;

  @IdRes
  public static final int fileName = 2131296886;

  @IdRes
  public static final int fill = 2131296889;

  @IdRes
  public static final int fillCenter = 2131296890;

  @IdRes
  public static final int fillEnd = 2131296891;

  @IdRes
  public static final int fillStart = 2131296892;

  @IdRes
  public static final int fill_base_user_info_et_input_nickname = 2131296893;

  @IdRes
  public static final int fill_base_user_info_iv_avatar = 2131296894;

  @IdRes
  public static final int fill_base_user_info_tv_done_btn = 2131296895;

  @IdRes
  public static final int filled = 2131296898;

  @IdRes
  public static final int first_image = 2131296899;

  @IdRes
  public static final int fitCenter = 2131296900;

  @IdRes
  public static final int fitEnd = 2131296901;

  @IdRes
  public static final int fitStart = 2131296902;

  @IdRes
  public static final int fixed = 2131296904;

  @IdRes
  public static final int fl_bg = 2131296910;

  /**
   * A blank final, set to 2131296911 in the static block, one below fl_container.
   */
  @IdRes
  public static final int fl_check;

  /**
   * A blank final, set to 2131296912 in the static block.
   */
  @IdRes
  public static final int fl_container;

  @IdRes
  public static final int fl_nodata = 2131296916;

  /**
   * A blank final, set to 2131296919 in the static block, one below flash_light_ll (2131296920).
   */
  @IdRes
  public static final int fl_quick_tags;

  @IdRes
  public static final int flash_light_ll = 2131296920;

  @IdRes
  public static final int flash_light_text = 2131296921;

  @IdRes
  public static final int flip = 2131296922;

  @IdRes
  public static final int fliphorizontal = 2131296923;

  @IdRes
  public static final int flipvertical = 2131296924;

  @IdRes
  public static final int floating = 2131296926;

  @IdRes
  public static final int focus_view = 2131296929;

  @IdRes
  public static final int folder_list = 2131296930;

  @IdRes
  public static final int forever = 2131296934;

  @IdRes
  public static final int fragment_container = 2131296935;

  @IdRes
  public static final int fragment_container_view_tag = 2131296936;

  @IdRes
  public static final int frameContent = 2131296938;

  @IdRes
  public static final int frost = 2131296945;

  @IdRes
  public static final int fullPopupContainer = 2131296946;

  @IdRes
  public static final int ghost_view = 2131296947;

  @IdRes
  public static final int ghost_view_holder = 2131296948;

  @IdRes
  public static final int glide_custom_view_target_tag = 2131296950;

  @IdRes
  public static final int gone = 2131296951;

  @IdRes
  public static final int grid = 2131296956;

  @IdRes
  public static final int gridview = 2131296959;

  @IdRes
  public static final int group_divider = 2131296961;

  @IdRes
  public static final int guideline = 2131296966;

  @IdRes
  public static final int head = 2131296968;

  @IdRes
  public static final int header_title = 2131296974;

  @IdRes
  public static final int hms_message_text = 2131296982;

  @IdRes
  public static final int hms_progress_bar = 2131296983;

  @IdRes
  public static final int hms_progress_text = 2131296984;

  @IdRes
  public static final int home = 2131296985;

  @IdRes
  public static final int homeAsUp = 2131296986;

  @IdRes
  public static final int honorRequest = 2131296987;

  @IdRes
  public static final int horizontal = 2131296988;

  @IdRes
  public static final int horizontal_only = 2131296989;

  @IdRes
  public static final int hour = 2131296990;

  @IdRes
  public static final int hsv_toolbar = 2131296991;

  @IdRes
  public static final int ic_facekeyboard = 2131296993;

  /**
   * A blank final, set to 2131296994 in the static block. It sits between ic_facekeyboard
   * (2131296993) and icon_group (2131296995), both of which are literals.
   */
  @IdRes
  public static final int icon;

  @IdRes
  public static final int icon_group = 2131296995;

  @IdRes
  public static final int icon_only = 2131296996;

  @IdRes
  public static final int id_stickynavlayout_indicator = 2131296999;

  @IdRes
  public static final int id_stickynavlayout_innerscrollview = 2131297000;

  @IdRes
  public static final int id_stickynavlayout_topview = 2131297001;

  @IdRes
  public static final int id_stickynavlayout_viewpager = 2131297002;

  @IdRes
  public static final int ifRoom = 2131297003;

  @IdRes
  public static final int ignore = 2131297004;

  @IdRes
  public static final int ignoreRequest = 2131297005;

  @IdRes
  public static final int image = 2131297006;

  /**
   * imageView (2131297007) and imageview (2131297017) differ only in case and hold different ids.
   */
  @IdRes
  public static final int imageView = 2131297007;

  @IdRes
  public static final int image_flash = 2131297010;

  @IdRes
  public static final int image_switch = 2131297011;

  @IdRes
  public static final int image_view_crop = 2131297012;

  @IdRes
  public static final int image_view_logo = 2131297013;

  @IdRes
  public static final int image_view_state_aspect_ratio = 2131297014;

  @IdRes
  public static final int image_view_state_rotate = 2131297015;

  @IdRes
  public static final int image_view_state_scale = 2131297016;

  @IdRes
  public static final int imageview = 2131297017;

  /**
   * A blank final, set to 2131297018 in the static block, one above imageview (2131297017).
   */
  @IdRes
  public static final int img;

  @IdRes
  public static final int imgClose = 2131297024;

  @IdRes
  public static final int imgLayout = 2131297030;

  @IdRes
  public static final int imgMinus = 2131297032;

  @IdRes
  public static final int imgPlus = 2131297037;

  @IdRes
  public static final int imgPost = 2131297038;

  @IdRes
  public static final int imgReSell = 2131297040;

  /**
   * A blank final, set to 2131297041 in the static block, one above imgReSell (2131297040).
   */
  @IdRes
  public static final int imgRemove;

  @IdRes
  public static final int imgSold = 2131297044;

  @IdRes
  public static final int imgTop = 2131297047;

  @IdRes
  public static final int img_btn = 2131297049;

  @IdRes
  public static final int immediateStop = 2131297051;

  @IdRes
  public static final int immersion_fits_layout_overlap = 2131297052;

  @IdRes
  public static final int immersion_navigation_bar_view = 2131297053;

  @IdRes
  public static final int immersion_status_bar_view = 2131297054;

  @IdRes
  public static final int included = 2131297055;

  @IdRes
  public static final int indicator_container = 2131297057;

  @IdRes
  public static final int info = 2131297058;

  @IdRes
  public static final int inside = 2131297059;

  @IdRes
  public static final int invisible = 2131297079;

  @IdRes
  public static final int inward = 2131297080;

  @IdRes
  public static final int italic = 2131297088;

  @IdRes
  public static final int italic_bold = 2131297089;

  @IdRes
  public static final int item_iv_face = 2131297090;

  @IdRes
  public static final int item_touch_helper_previous_elevation = 2131297098;

  @IdRes
  public static final int ivBack = 2131297103;

  /**
   * A blank final, set to 2131297117 in the static block. iv_close further down is a separate
   * literal, 2131297168.
   */
  @IdRes
  public static final int ivClose;

  @IdRes
  public static final int ivEditor = 2131297124;

  @IdRes
  public static final int ivFlash = 2131297129;

  @IdRes
  public static final int ivGifImage = 2131297130;

  @IdRes
  public static final int ivImage = 2131297133;

  @IdRes
  public static final int ivLeftIcon = 2131297141;

  @IdRes
  public static final int ivLeftIcon1 = 2131297142;

  @IdRes
  public static final int ivLeftIcon2 = 2131297143;

  @IdRes
  public static final int ivLight = 2131297144;

  @IdRes
  public static final int ivLine = 2131297145;

  @IdRes
  public static final int ivPicture = 2131297148;

  @IdRes
  public static final int ivPlay = 2131297149;

  @IdRes
  public static final int ivRightIcon = 2131297154;

  @IdRes
  public static final int ivScan = 2131297157;

  /**
   * iv_close holds 2131297168, which is not the same id as ivClose above.
   */
  @IdRes
  public static final int iv_close = 2131297168;

  @IdRes
  public static final int iv_deleteicon = 2131297170;

  @IdRes
  public static final int iv_dir_cover = 2131297171;

  @IdRes
  public static final int iv_icon = 2131297173;

  @IdRes
  public static final int iv_image = 2131297174;

  @IdRes
  public static final int iv_logotips = 2131297176;

  @IdRes
  public static final int iv_name = 2131297179;

  @IdRes
  public static final int iv_nodata = 2131297180;

  @IdRes
  public static final int iv_pager = 2131297181;

  @IdRes
  public static final int iv_photo = 2131297182;

  @IdRes
  public static final int iv_place = 2131297183;

  @IdRes
  public static final int iv_play_back = 2131297184;

  @IdRes
  public static final int iv_play_fast = 2131297185;

  @IdRes
  public static final int iv_play_video = 2131297186;

  @IdRes
  public static final int iv_right_arrow = 2131297189;

  @IdRes
  public static final int iv_tab_icon = 2131297192;

  @IdRes
  public static final int jumpToEnd = 2131297196;

  @IdRes
  public static final int jumpToStart = 2131297197;

  @IdRes
  public static final int labeled = 2131297198;

  @IdRes
  public static final int lagin_activity_container = 2131297199;

  @IdRes
  public static final int launch_product_query = 2131297201;

  @IdRes
  public static final int layout = 2131297202;

  @IdRes
  public static final int layoutBottom = 2131297203;

  @IdRes
  public static final int layoutClass = 2131297205;

  @IdRes
  public static final int layoutFindOne = 2131297211;

  @IdRes
  public static final int layoutPrivacy = 2131297222;

  @IdRes
  public static final int layoutThird = 2131297230;

  @IdRes
  public static final int layoutTop = 2131297233;

  @IdRes
  public static final int layoutWeek = 2131297234;

  @IdRes
  public static final int layout_aspect_ratio = 2131297239;

  @IdRes
  public static final int layout_rotate_wheel = 2131297241;

  @IdRes
  public static final int layout_scale_wheel = 2131297242;

  @IdRes
  public static final int left = 2131297244;

  /**
   * leftToRight (2131297245) and left_to_right (2131297246) are adjacent but distinct ids.
   */
  @IdRes
  public static final int leftToRight = 2131297245;

  @IdRes
  public static final int left_to_right = 2131297246;

  @IdRes
  public static final int light = 2131297248;

  /**
   * A blank final, set to 2131297249 in the static block. line1 (2131297250) and line3
   * (2131297251) follow it directly as literal constants.
   */
  @IdRes
  public static final int line;

  @IdRes
  public static final int line1 = 2131297250;

  @IdRes
  public static final int line3 = 2131297251;

  @IdRes
  public static final int linear = 2131297252;

  @IdRes
  public static final int linear_course_ll_input_coursename = 2131297257;

  @IdRes
  public static final int linear_course_ll_input_place = 2131297259;

  @IdRes
  public static final int linear_input_phone = 2131297262;

  @IdRes
  public static final int linear_input_qq = 2131297263;

  @IdRes
  public static final int linear_moifypassword = 2131297264;

  @IdRes
  public static final int listMode = 2131297266;

  @IdRes
  public static final int list_item = 2131297268;

  @IdRes
  public static final int llAlbum = 2131297272;

  /**
   * A blank final, set to 2131297284 in the static block.
   */
  @IdRes
  public static final int llCopyLayout;

  @IdRes
  public static final int llLayout = 2131297301;

  @IdRes
  public static final int llLight = 2131297307;

  @IdRes
  public static final int llLine = 2131297308;

  @IdRes
  public static final int llMain = 2131297309;

  @IdRes
  public static final int llProgress = 2131297319;

  @IdRes
  public static final int llSearch = 2131297328;

  @IdRes
  public static final int llSelect = 2131297331;

  /**
   * A blank final, set to 2131297338 in the static block.
   */
  @IdRes
  public static final int llTopLayout;

  /**
   * A blank final, set to 2131297343 in the static block, two below ll_content (2131297345).
   */
  @IdRes
  public static final int ll_check_all_text;

  @IdRes
  public static final int ll_content = 2131297345;

  @IdRes
  public static final int ll_contenttips = 2131297346;

  @IdRes
  public static final int ll_date = 2131297348;

  @IdRes
  public static final int ll_item = 2131297359;

  @IdRes
  public static final int ll_play_menu = 2131297368;

  @IdRes
  public static final int ll_progress = 2131297369;

  @IdRes
  public static final int ll_tap = 2131297374;

  @IdRes
  public static final int ll_timetable = 2131297375;

  @IdRes
  public static final int ll_top = 2131297379;

  @IdRes
  public static final int ll_underLine = 2131297380;

  @IdRes
  public static final int ll_week = 2131297383;

  @IdRes
  public static final int loadProgress = 2131297386;

  @IdRes
  public static final int load_more_load_end_view = 2131297388;

  @IdRes
  public static final int load_more_load_fail_view = 2131297389;

  @IdRes
  public static final int load_more_loading_view = 2131297390;

  @IdRes
  public static final int loading = 2131297391;

  @IdRes
  public static final int loading_progress = 2131297392;

  @IdRes
  public static final int loading_root = 2131297393;

  @IdRes
  public static final int loading_text = 2131297394;

  @IdRes
  public static final int loadview = 2131297395;

  @IdRes
  public static final int location_access_dialog_content = 2131297397;

  @IdRes
  public static final int location_access_dialog_setting = 2131297398;

  @IdRes
  public static final int location_access_dialog_tips = 2131297399;

  @IdRes
  public static final int location_access_dialog_title = 2131297400;

  @IdRes
  public static final int login_activity_linear = 2131297401;

  @IdRes
  public static final int login_activity_school_choose = 2131297402;

  @IdRes
  public static final int login_activity_school_login = 2131297403;

  @IdRes
  public static final int login_activity_school_name = 2131297404;

  @IdRes
  public static final int login_activity_school_question = 2131297405;

  @IdRes
  public static final int login_center_horizontal_dot = 2131297406;

  @IdRes
  public static final int login_center_horizontal_dot1 = 2131297407;

  @IdRes
  public static final int login_et_input_password = 2131297408;

  @IdRes
  public static final int login_et_input_user_id = 2131297409;

  @IdRes
  public static final int login_iv_clean_input_btn = 2131297410;

  @IdRes
  public static final int login_ll_qq_login_btn = 2131297411;

  @IdRes
  public static final int login_ll_wechat_login_btn = 2131297412;

  @IdRes
  public static final int login_logo = 2131297413;

  @IdRes
  public static final int login_rl = 2131297414;

  @IdRes
  public static final int login_rl_whole_page = 2131297415;

  @IdRes
  public static final int login_sl_whole_page = 2131297416;

  @IdRes
  public static final int login_tv_choose_school_btn = 2131297417;

  @IdRes
  public static final int login_tv_login_btn = 2131297418;

  @IdRes
  public static final int login_tv_login_phone_btn = 2131297419;

  @IdRes
  public static final int login_tv_login_qq_btn = 2131297420;

  @IdRes
  public static final int login_tv_login_wechat_btn = 2131297421;

  @IdRes
  public static final int login_tv_school_name = 2131297422;

  @IdRes
  public static final int login_tv_show_password_btn = 2131297423;

  @IdRes
  public static final int logout_or_exit_app_dialog_iv_icon = 2131297424;

  @IdRes
  public static final int logout_or_exit_app_dialog_tv_name = 2131297425;

  @IdRes
  public static final int ly_foot_func = 2131297427;

  @IdRes
  public static final int ly_tool = 2131297428;

  @IdRes
  public static final int mGifView = 2131297437;

  @IdRes
  public static final int mProgressBar = 2131297443;

  /**
   * mRecyclerView, mRecyclerView1 and mRecyclerView2 hold the consecutive values 2131297446,
   * 2131297447 and 2131297448.
   */
  @IdRes
  public static final int mRecyclerView = 2131297446;

  @IdRes
  public static final int mRecyclerView1 = 2131297447;

  @IdRes
  public static final int mRecyclerView2 = 2131297448;

  @IdRes
  public static final int mRightImage1 = 2131297450;

  @IdRes
  public static final int mRightImage2 = 2131297451;

  @IdRes
  public static final int mRightText = 2131297452;

  @IdRes
  public static final int mRootView = 2131297453;

  @IdRes
  public static final int mSurfaceView = 2131297455;

  /**
   * A blank final, set to 2131297458 in the static block.
   */
  @IdRes
  public static final int mTabLayout;

  @IdRes
  public static final int mZXingView = 2131297471;

  @IdRes
  public static final int ma_fragment_head_big_person = 2131297472;

  @IdRes
  public static final int ma_fragment_head_my_person = 2131297473;

  @IdRes
  public static final int ma_fragment_head_person = 2131297474;

  @IdRes
  public static final int ma_fragment_item_iv = 2131297475;

  @IdRes
  public static final int ma_fragment_item_name = 2131297476;

  @IdRes
  public static final int magical = 2131297477;

  @IdRes
  public static final int main_bottom_bar = 2131297479;

  @IdRes
  public static final int main_bottom_bar_rb_apps_btn = 2131297480;

  @IdRes
  public static final int main_bottom_bar_rb_my_btn = 2131297481;

  @IdRes
  public static final int main_bottom_bar_rb_report_btn = 2131297482;

  @IdRes
  public static final int main_bottom_bar_rb_social_btn = 2131297483;

  @IdRes
  public static final int main_bottom_bar_rg = 2131297484;

  @IdRes
  public static final int main_fl_fragment_container = 2131297487;

  @IdRes
  public static final int market_buy = 2131297517;

  @IdRes
  public static final int market_deal = 2131297518;

  @IdRes
  public static final int market_sell = 2131297522;

  @IdRes
  public static final int masked = 2131297529;

  @IdRes
  public static final int match_constraint = 2131297530;

  @IdRes
  public static final int match_parent = 2131297531;

  @IdRes
  public static final int material_clock_display = 2131297532;

  @IdRes
  public static final int material_clock_face = 2131297533;

  @IdRes
  public static final int material_clock_hand = 2131297534;

  @IdRes
  public static final int material_clock_period_am_button = 2131297535;

  @IdRes
  public static final int material_clock_period_pm_button = 2131297536;

  @IdRes
  public static final int material_clock_period_toggle = 2131297537;

  @IdRes
  public static final int material_hour_text_input = 2131297538;

  @IdRes
  public static final int material_hour_tv = 2131297539;

  @IdRes
  public static final int material_label = 2131297540;

  @IdRes
  public static final int material_minute_text_input = 2131297541;

  @IdRes
  public static final int material_minute_tv = 2131297542;

  @IdRes
  public static final int material_textinput_timepicker = 2131297543;

  @IdRes
  public static final int material_timepicker_cancel_button = 2131297544;

  @IdRes
  public static final int material_timepicker_container = 2131297545;

  @IdRes
  public static final int material_timepicker_edit_text = 2131297546;

  @IdRes
  public static final int material_timepicker_mode_button = 2131297547;

  @IdRes
  public static final int material_timepicker_ok_button = 2131297548;

  @IdRes
  public static final int material_timepicker_view = 2131297549;

  @IdRes
  public static final int material_value_index = 2131297550;

  @IdRes
  public static final int media_actions = 2131297551;

  @IdRes
  public static final int menu_crop = 2131297578;

  @IdRes
  public static final int menu_loader = 2131297579;

  @IdRes
  public static final int message = 2131297580;

  @IdRes
  public static final int message_social_item_context = 2131297582;

  @IdRes
  public static final int message_social_item_time = 2131297583;

  @IdRes
  public static final int message_social_item_type = 2131297584;

  @IdRes
  public static final int message_social_name = 2131297585;

  @IdRes
  public static final int middle = 2131297586;

  @IdRes
  public static final int min = 2131297587;

  @IdRes
  public static final int mini = 2131297588;

  @IdRes
  public static final int mirror = 2131297589;

  @IdRes
  public static final int mlkit_camera_auto_focus = 2131297590;

  @IdRes
  public static final int mlkit_camera_ha_quit = 2131297591;

  @IdRes
  public static final int mlkit_camera_picture_ha_begin = 2131297592;

  @IdRes
  public static final int mlkit_camera_picture_ha_end = 2131297593;

  @IdRes
  public static final int mlkit_camera_preview_ha_begin = 2131297594;

  @IdRes
  public static final int mlkit_camera_preview_ha_end = 2131297595;

  @IdRes
  public static final int mode_all = 2131297604;

  @IdRes
  public static final int mode_fix = 2131297605;

  @IdRes
  public static final int mode_only_current = 2131297606;

  @IdRes
  public static final int mon = 2131297607;

  @IdRes
  public static final int month = 2131297608;

  @IdRes
  public static final int month_grid = 2131297609;

  @IdRes
  public static final int month_navigation_bar = 2131297610;

  @IdRes
  public static final int month_navigation_fragment_toggle = 2131297611;

  @IdRes
  public static final int month_navigation_next = 2131297612;

  @IdRes
  public static final int month_navigation_previous = 2131297613;

  @IdRes
  public static final int month_title = 2131297614;

  @IdRes
  public static final int motion_base = 2131297616;

  @IdRes
  public static final int msv_wb = 2131297617;

  @IdRes
  public static final int mtrl_anchor_parent = 2131297618;

  @IdRes
  public static final int mtrl_calendar_day_selector_frame = 2131297619;

  @IdRes
  public static final int mtrl_calendar_days_of_week = 2131297620;

  @IdRes
  public static final int mtrl_calendar_frame = 2131297621;

  @IdRes
  public static final int mtrl_calendar_main_pane = 2131297622;

  @IdRes
  public static final int mtrl_calendar_months = 2131297623;

  @IdRes
  public static final int mtrl_calendar_selection_frame = 2131297624;

  @IdRes
  public static final int mtrl_calendar_text_input_frame = 2131297625;

  @IdRes
  public static final int mtrl_calendar_year_selector_frame = 2131297626;

  @IdRes
  public static final int mtrl_card_checked_layer_id = 2131297627;

  @IdRes
  public static final int mtrl_child_content_container = 2131297628;

  @IdRes
  public static final int mtrl_internal_children_alpha_tag = 2131297629;

  @IdRes
  public static final int mtrl_motion_snapshot_view = 2131297630;

  @IdRes
  public static final int mtrl_picker_fullscreen = 2131297631;

  @IdRes
  public static final int mtrl_picker_header = 2131297632;

  @IdRes
  public static final int mtrl_picker_header_selection_text = 2131297633;

  @IdRes
  public static final int mtrl_picker_header_title_and_selection = 2131297634;

  @IdRes
  public static final int mtrl_picker_header_toggle = 2131297635;

  @IdRes
  public static final int mtrl_picker_text_input_date = 2131297636;

  @IdRes
  public static final int mtrl_picker_text_input_range_end = 2131297637;

  @IdRes
  public static final int mtrl_picker_text_input_range_start = 2131297638;

  @IdRes
  public static final int mtrl_picker_title_text = 2131297639;

  @IdRes
  public static final int mtrl_view_tag_bottom_padding = 2131297640;

  @IdRes
  public static final int multiStateView = 2131297641;

  @IdRes
  public static final int multiply = 2131297644;

  @IdRes
  public static final int music_seek_bar = 2131297645;

  @IdRes
  public static final int my_fragment_head = 2131297647;

  @IdRes
  public static final int my_fragment_head_fans = 2131297648;

  @IdRes
  public static final int my_fragment_head_fans_num = 2131297649;

  @IdRes
  public static final int my_fragment_head_follow = 2131297650;

  @IdRes
  public static final int my_fragment_head_follow_num = 2131297651;

  @IdRes
  public static final int my_fragment_head_person_detail = 2131297652;

  @IdRes
  public static final int my_fragment_head_post = 2131297653;

  @IdRes
  public static final int my_fragment_head_post_num = 2131297654;

  @IdRes
  public static final int my_fragment_head_property = 2131297655;

  @IdRes
  public static final int my_fragment_head_share = 2131297656;

  @IdRes
  public static final int my_fragment_linear = 2131297657;

  @IdRes
  public static final int my_user_big_person = 2131297668;

  @IdRes
  public static final int my_user_datail_scoial_head = 2131297669;

  @IdRes
  public static final int my_user_detail_add = 2131297670;

  @IdRes
  public static final int my_user_detail_add_iv = 2131297671;

  @IdRes
  public static final int my_user_detail_add_tv = 2131297672;

  @IdRes
  public static final int my_user_detail_button = 2131297673;

  @IdRes
  public static final int my_user_detail_info_class = 2131297674;

  @IdRes
  public static final int my_user_detail_info_linearLayout = 2131297675;

  @IdRes
  public static final int my_user_detail_info_major = 2131297676;

  @IdRes
  public static final int my_user_detail_info_name = 2131297677;

  @IdRes
  public static final int my_user_detail_info_remark = 2131297678;

  @IdRes
  public static final int my_user_detail_info_remark_l = 2131297679;

  @IdRes
  public static final int my_user_detail_info_school = 2131297680;

  @IdRes
  public static final int my_user_detail_info_ture_name = 2131297681;

  @IdRes
  public static final int my_user_detail_scoial_container = 2131297682;

  @IdRes
  public static final int my_user_detail_scoial_container_layout = 2131297683;

  @IdRes
  public static final int my_user_detail_scoial_container_title = 2131297684;

  @IdRes
  public static final int my_user_detail_scoial_more = 2131297685;

  @IdRes
  public static final int my_user_detail_sl = 2131297686;

  @IdRes
  public static final int my_user_detail_talk = 2131297687;

  @IdRes
  public static final int my_user_detail_text1 = 2131297688;

  @IdRes
  public static final int my_user_detail_text2 = 2131297689;

  @IdRes
  public static final int my_user_linear1 = 2131297690;

  @IdRes
  public static final int my_user_linear2 = 2131297691;

  @IdRes
  public static final int my_user_linear3 = 2131297692;

  @IdRes
  public static final int my_user_my_backguoud = 2131297693;

  @IdRes
  public static final int my_user_my_person = 2131297694;

  @IdRes
  public static final int my_user_person = 2131297695;

  @IdRes
  public static final int name_layout = 2131297698;

  @IdRes
  public static final int name_textview = 2131297699;

  @IdRes
  public static final int navigation_bar_item_icon_view = 2131297701;

  @IdRes
  public static final int navigation_bar_item_labels_group = 2131297702;

  @IdRes
  public static final int navigation_bar_item_large_label_view = 2131297703;

  @IdRes
  public static final int navigation_bar_item_small_label_view = 2131297704;

  @IdRes
  public static final int navigation_bar_normale_iv_left_btn = 2131297705;

  @IdRes
  public static final int navigation_bar_normale_iv_right_btn = 2131297706;

  @IdRes
  public static final int navigation_bar_normale_tv_center_title = 2131297707;

  @IdRes
  public static final int navigation_bar_normale_tv_left_title = 2131297708;

  @IdRes
  public static final int navigation_bar_normale_tv_right_title = 2131297709;

  @IdRes
  public static final int navigation_bar_search_et_input_search_key = 2131297711;

  @IdRes
  public static final int navigation_bar_search_iv_left_btn = 2131297712;

  @IdRes
  public static final int navigation_bar_search_iv_search_btn = 2131297713;

  @IdRes
  public static final int navigation_bar_search_tv_right_btn = 2131297714;

  @IdRes
  public static final int navigation_header_container = 2131297715;

  @IdRes
  public static final int never = 2131297716;

  @IdRes
  public static final int neverCompleteToEnd = 2131297717;

  @IdRes
  public static final int neverCompleteToStart = 2131297718;

  @IdRes
  public static final int noState = 2131297722;

  @IdRes
  public static final int none = 2131297723;

  @IdRes
  public static final int normal = 2131297724;

  @IdRes
  public static final int north = 2131297725;

  @IdRes
  public static final int notification_background = 2131297727;

  @IdRes
  public static final int notification_bar_image = 2131297728;

  @IdRes
  public static final int notification_large_icon1 = 2131297730;

  @IdRes
  public static final int notification_large_icon2 = 2131297731;

  @IdRes
  public static final int notification_main_column = 2131297732;

  @IdRes
  public static final int notification_main_column_container = 2131297733;

  @IdRes
  public static final int notification_text = 2131297734;

  @IdRes
  public static final int notification_title = 2131297735;

  @IdRes
  public static final int number = 2131297737;

  @IdRes
  public static final int off = 2131297741;

  @IdRes
  public static final int on = 2131297742;

  @IdRes
  public static final int only_month_view = 2131297748;

  @IdRes
  public static final int only_week_view = 2131297749;

  /**
   * options1, options2 and options3 hold the consecutive values 2131297750, 2131297751 and
   * 2131297752.
   */
  @IdRes
  public static final int options1 = 2131297750;

  @IdRes
  public static final int options2 = 2131297751;

  @IdRes
  public static final int options3 = 2131297752;

  @IdRes
  public static final int optionspicker = 2131297753;

  @IdRes
  public static final int original = 2131297754;

  @IdRes
  public static final int outline = 2131297755;

  @IdRes
  public static final int outmost_container = 2131297756;

  @IdRes
  public static final int outward = 2131297757;

  @IdRes
  public static final int oval = 2131297758;

  @IdRes
  public static final int overshoot = 2131297759;

  @IdRes
  public static final int packed = 2131297760;

  @IdRes
  public static final int pager = 2131297761;

  @IdRes
  public static final int parallax = 2131297763;

  @IdRes
  public static final int parent = 2131297764;

  @IdRes
  public static final int parentPanel = 2131297765;

  @IdRes
  public static final int parentRelative = 2131297766;

  @IdRes
  public static final int parent_matrix = 2131297767;

  @IdRes
  public static final int pass_container = 2131297768;

  @IdRes
  public static final int pass_divider = 2131297769;

  @IdRes
  public static final int pass_hint = 2131297770;

  @IdRes
  public static final int pass_tip = 2131297771;

  @IdRes
  public static final int password_toggle = 2131297773;

  @IdRes
  public static final int path = 2131297774;

  @IdRes
  public static final int pathRelative = 2131297775;

  @IdRes
  public static final int percent = 2131297777;

  @IdRes
  public static final int performance = 2131297778;

  @IdRes
  public static final int personal_info_iv_avatar = 2131297779;

  @IdRes
  public static final int personal_info_tv_key = 2131297781;

  @IdRes
  public static final int personal_info_tv_value = 2131297782;

  @IdRes
  public static final int phone_list = 2131297785;

  @IdRes
  public static final int photoPagerFragment = 2131297787;

  @IdRes
  public static final int photoPickerFragment = 2131297788;

  @IdRes
  public static final int photoViewContainer = 2131297789;

  @IdRes
  public static final int photo_pager_bottom_bar = 2131297790;

  @IdRes
  public static final int photo_pager_navigation_bar = 2131297791;

  @IdRes
  public static final int photo_pager_tv_selected_state = 2131297792;

  @IdRes
  public static final int photo_picker_btn_preview = 2131297793;

  @IdRes
  public static final int pin = 2131297794;

  @IdRes
  public static final int placeholderView = 2131297795;

  @IdRes
  public static final int popup_add_course_filter_rg_all_course_period = 2131297797;

  @IdRes
  public static final int popup_add_course_filter_rg_course_time = 2131297798;

  @IdRes
  public static final int popup_add_course_filter_rg_free_course_period = 2131297799;

  @IdRes
  public static final int popup_add_course_filter_time_filter_container = 2131297800;

  @IdRes
  public static final int popup_choose_course_filter_all_majors_container = 2131297803;

  @IdRes
  public static final int popup_choose_course_filter_gv_all_majors = 2131297804;

  @IdRes
  public static final int popup_choose_course_filter_gv_grade = 2131297805;

  @IdRes
  public static final int popup_choose_course_filter_iv_show_all_majors_btn = 2131297806;

  @IdRes
  public static final int popup_choose_course_filter_major_container = 2131297807;

  @IdRes
  public static final int popup_choose_course_filter_tv_chosen_major = 2131297808;

  @IdRes
  public static final int popup_choose_course_filter_tv_major_key = 2131297809;

  @IdRes
  public static final int position = 2131297812;

  @IdRes
  public static final int positionPopupContainer = 2131297813;

  @IdRes
  public static final int postLayout = 2131297815;

  @IdRes
  public static final int post_publish_chosen_photo_item_iv_photo = 2131297827;

  @IdRes
  public static final int preview_image = 2131297831;

  @IdRes
  public static final int privacy_setting_item_tv_is_hide_tips = 2131297834;

  @IdRes
  public static final int privacy_setting_item_tv_name = 2131297835;

  @IdRes
  public static final int progress = 2131297849;

  @IdRes
  public static final int progressBar = 2131297850;

  @IdRes
  public static final int progressView = 2131297851;

  @IdRes
  public static final int progress_circular = 2131297852;

  @IdRes
  public static final int progress_horizontal = 2131297853;

  /**
   * A blank final, set to 2131297854 in the static block, one below ps_complete_select
   * (2131297855), which is a literal.
   */
  @IdRes
  public static final int ps_bottomView;

  @IdRes
  public static final int ps_complete_select = 2131297855;

  @IdRes
  public static final int ps_iv_arrow = 2131297856;

  @IdRes
  public static final int ps_iv_delete = 2131297857;

  @IdRes
  public static final int ps_iv_left_back = 2131297858;

  @IdRes
  public static final int ps_rl_album_bg = 2131297859;

  @IdRes
  public static final int ps_rl_album_click = 2131297860;

  @IdRes
  public static final int ps_tv_cancel = 2131297861;

  @IdRes
  public static final int ps_tv_complete = 2131297862;

  @IdRes
  public static final int ps_tv_editor = 2131297863;

  @IdRes
  public static final int ps_tv_photo = 2131297864;

  @IdRes
  public static final int ps_tv_preview = 2131297865;

  @IdRes
  public static final int ps_tv_select_num = 2131297866;

  @IdRes
  public static final int ps_tv_selected = 2131297867;

  @IdRes
  public static final int ps_tv_selected_word = 2131297868;

  @IdRes
  public static final int ps_tv_title = 2131297869;

  @IdRes
  public static final int ps_tv_video = 2131297870;

  @IdRes
  public static final int pull_to_load_footer_progressbar = 2131297872;

  @IdRes
  public static final int pull_to_load_footer_tv_hint = 2131297873;

  @IdRes
  public static final int qr_scan_sv_preview_camera = 2131297876;

  @IdRes
  public static final int qr_scan_tv_cancel = 2131297877;

  @IdRes
  public static final int quit = 2131297878;

  @IdRes
  public static final int radial = 2131297880;

  @IdRes
  public static final int radio = 2131297881;

  @IdRes
  public static final int range_mode = 2131297886;

  @IdRes
  public static final int rate = 2131297887;

  @IdRes
  public static final int rbBuy = 2131297891;

  @IdRes
  public static final int rbGroup = 2131297892;

  @IdRes
  public static final int rbSale = 2131297895;

  @IdRes
  public static final int readonly_content = 2131297903;

  @IdRes
  public static final int rectangle = 2131297904;

  @IdRes
  public static final int rectangles = 2131297905;

  /**
   * recycler (2131297906), recyclerView (2131297907) and recycler_gallery (2131297908) are three
   * separate ids with neighbouring values.
   */
  @IdRes
  public static final int recycler = 2131297906;

  @IdRes
  public static final int recyclerView = 2131297907;

  @IdRes
  public static final int recycler_gallery = 2131297908;

  @IdRes
  public static final int repeat = 2131297909;

  @IdRes
  public static final int repoer_index_img = 2131297910;

  @IdRes
  public static final int repoer_index_text = 2131297911;

  @IdRes
  public static final int restart_preview = 2131297914;

  @IdRes
  public static final int return_scan_result = 2131297915;

  @IdRes
  public static final int reverseSawtooth = 2131297916;

  @IdRes
  public static final int right = 2131297918;

  /**
   * rightToLeft holds 2131297919 and right_to_left holds 2131297922, so the two spellings do not
   * match.
   */
  @IdRes
  public static final int rightToLeft = 2131297919;

  @IdRes
  public static final int right_icon = 2131297920;

  @IdRes
  public static final int right_side = 2131297921;

  @IdRes
  public static final int right_to_left = 2131297922;

  @IdRes
  public static final int ring = 2131297923;

  @IdRes
  public static final int rl_content = 2131297939;

  @IdRes
  public static final int rl_input = 2131297940;

  @IdRes
  public static final int rl_input_verification = 2131297941;

  @IdRes
  public static final int rl_multi_and_send = 2131297942;

  @IdRes
  public static final int rl_parent = 2131297943;

  @IdRes
  public static final int rl_title_bar = 2131297948;

  @IdRes
  public static final int rootView = 2131297949;

  @IdRes
  public static final int rootViewBg = 2131297950;

  @IdRes
  public static final int rotate_scroll_wheel = 2131297951;

  @IdRes
  public static final int rotatedown = 2131297952;

  @IdRes
  public static final int rotateup = 2131297953;

  @IdRes
  public static final int round_group = 2131297954;

  @IdRes
  public static final int rounded = 2131297955;

  @IdRes
  public static final int row_index_key = 2131297956;

  @IdRes
  public static final int rtv_msg_tip = 2131297957;

  @IdRes
  public static final int rv_cell_state_root_layout = 2131297959;

  @IdRes
  public static final int rv_load_more_root = 2131297962;

  /**
   * A blank final, set to 2131297964 in the static block, one below rv_photos (2131297965).
   */
  @IdRes
  public static final int rv_path;

  @IdRes
  public static final int rv_photos = 2131297965;

  @IdRes
  public static final int rv_recyclerview_horizontal = 2131297969;

  /**
   * A blank final, set to 2131297971 in the static block, one below rv_topbar (2131297972).
   */
  @IdRes
  public static final int rv_selector;

  @IdRes
  public static final int rv_topbar = 2131297972;

  @IdRes
  public static final int sat = 2131297973;

  @IdRes
  public static final int save_non_transition_alpha = 2131297974;

  @IdRes
  public static final int save_overlay_view = 2131297975;

  @IdRes
  public static final int sawtooth = 2131297976;

  @IdRes
  public static final int scale = 2131297978;

  @IdRes
  public static final int scale_scroll_wheel = 2131297979;

  @IdRes
  public static final int scan_off_back_img_out = 2131297980;

  @IdRes
  public static final int scan_off_corn = 2131297981;

  @IdRes
  public static final int scan_title = 2131297982;

  @IdRes
  public static final int scan_touch_view = 2131297983;

  @IdRes
  public static final int scankit_decode = 2131297984;

  @IdRes
  public static final int scankit_decode_failed = 2131297985;

  @IdRes
  public static final int scankit_decode_succeeded = 2131297986;

  @IdRes
  public static final int scankit_launch_product_query = 2131297987;

  @IdRes
  public static final int scankit_quit = 2131297988;

  @IdRes
  public static final int scankit_restart_preview = 2131297989;

  @IdRes
  public static final int scankit_return_scan_result = 2131297990;

  @IdRes
  public static final int school_big_icon = 2131298010;

  @IdRes
  public static final int school_name = 2131298017;

  @IdRes
  public static final int school_small_icon = 2131298018;

  @IdRes
  public static final int screen = 2131298077;

  @IdRes
  public static final int scrollIndicatorDown = 2131298085;

  @IdRes
  public static final int scrollIndicatorUp = 2131298086;

  /**
   * scrollView (2131298087) and scroll_view (2131298090) are different ids, and scroll_container
   * and scroll_layout lie between them.
   */
  @IdRes
  public static final int scrollView = 2131298087;

  @IdRes
  public static final int scroll_container = 2131298088;

  @IdRes
  public static final int scroll_layout = 2131298089;

  @IdRes
  public static final int scroll_view = 2131298090;

  @IdRes
  public static final int scrollable = 2131298091;

  @IdRes
  public static final int search_badge = 2131298094;

  @IdRes
  public static final int search_bar = 2131298095;

  @IdRes
  public static final int search_book_contents_failed = 2131298096;

  @IdRes
  public static final int search_book_contents_succeeded = 2131298097;

  @IdRes
  public static final int search_box_et_input_search_key = 2131298098;

  @IdRes
  public static final int search_button = 2131298099;

  @IdRes
  public static final int search_close_btn = 2131298100;

  @IdRes
  public static final int search_edit_frame = 2131298101;

  @IdRes
  public static final int search_go_btn = 2131298102;

  @IdRes
  public static final int search_history_item_iv_clear_btn = 2131298103;

  @IdRes
  public static final int search_history_item_tv_search_key = 2131298104;

  @IdRes
  public static final int search_history_list_ll_whole_container = 2131298105;

  @IdRes
  public static final int search_history_list_lv = 2131298106;

  @IdRes
  public static final int search_history_list_tv_clear_histroy_btn = 2131298107;

  @IdRes
  public static final int search_mag_icon = 2131298108;

  @IdRes
  public static final int search_plate = 2131298109;

  @IdRes
  public static final int search_src_text = 2131298110;

  @IdRes
  public static final int search_voice_btn = 2131298111;

  @IdRes
  public static final int second = 2131298112;

  @IdRes
  public static final int selectLayout = 2131298114;

  @IdRes
  public static final int select_click_area = 2131298117;

  @IdRes
  public static final int select_dialog_listview = 2131298119;

  @IdRes
  public static final int selected = 2131298121;

  @IdRes
  public static final int selection_type = 2131298122;

  @IdRes
  public static final int settings_function_item_iv_jump_indicator = 2131298123;

  @IdRes
  public static final int settings_function_item_tv_extra_info = 2131298124;

  @IdRes
  public static final int settings_function_item_tv_name = 2131298125;

  @IdRes
  public static final int shader = 2131298126;

  @IdRes
  public static final int sharedValueSet = 2131298128;

  @IdRes
  public static final int sharedValueUnset = 2131298129;

  @IdRes
  public static final int shortcut = 2131298132;

  @IdRes
  public static final int showCustom = 2131298133;

  @IdRes
  public static final int showHome = 2131298134;

  @IdRes
  public static final int showTitle = 2131298135;

  @IdRes
  public static final int shrink = 2131298137;

  @IdRes
  public static final int sides = 2131298138;

  @IdRes
  public static final int sign_in_content = 2131298140;

  @IdRes
  public static final int sign_in_result = 2131298141;

  @IdRes
  public static final int sin = 2131298142;

  @IdRes
  public static final int single_mode = 2131298144;

  @IdRes
  public static final int size_layout = 2131298145;

  @IdRes
  public static final int skipped = 2131298147;

  @IdRes
  public static final int slide = 2131298148;

  @IdRes
  public static final int snackbar_action = 2131298149;

  @IdRes
  public static final int snackbar_text = 2131298150;

  @IdRes
  public static final int social_dialog_cancel = 2131298158;

  @IdRes
  public static final int social_dialog_item = 2131298159;

  @IdRes
  public static final int social_dialog_lv = 2131298160;

  @IdRes
  public static final int social_fragment_post_item_iv_avatar = 2131298181;

  @IdRes
  public static final int social_message_content = 2131298195;

  @IdRes
  public static final int social_message_time = 2131298198;

  @IdRes
  public static final int social_message_type = 2131298199;

  @IdRes
  public static final int social_news_head_linear = 2131298202;

  @IdRes
  public static final int south = 2131298218;

  @IdRes
  public static final int spacer = 2131298219;

  @IdRes
  public static final int special_effects_controller_view_tag = 2131298220;

  @IdRes
  public static final int spline = 2131298221;

  @IdRes
  public static final int split_action_bar = 2131298222;

  @IdRes
  public static final int spread = 2131298223;

  @IdRes
  public static final int spread_inside = 2131298224;

  @IdRes
  public static final int spring = 2131298225;

  @IdRes
  public static final int square = 2131298226;

  @IdRes
  public static final int src_atop = 2131298227;

  @IdRes
  public static final int src_in = 2131298228;

  @IdRes
  public static final int src_over = 2131298229;

  @IdRes
  public static final int srl_classics_arrow = 2131298230;

  @IdRes
  public static final int srl_classics_center = 2131298231;

  @IdRes
  public static final int srl_classics_progress = 2131298232;

  @IdRes
  public static final int srl_classics_title = 2131298233;

  @IdRes
  public static final int srl_classics_update = 2131298234;

  @IdRes
  public static final int srl_tag = 2131298235;

  @IdRes
  public static final int ssdk_sina_web_title_id = 2131298236;

  @IdRes
  public static final int ssdk_sms_id_clCountry = 2131298237;

  @IdRes
  public static final int ssdk_sms_id_et_put_identify = 2131298238;

  @IdRes
  public static final int ssdk_sms_id_ivSearch = 2131298239;

  @IdRes
  public static final int ssdk_sms_id_iv_clear = 2131298240;

  @IdRes
  public static final int ssdk_sms_id_llSearch = 2131298241;

  @IdRes
  public static final int ssdk_sms_id_llTitle = 2131298242;

  @IdRes
  public static final int ssdk_sms_id_ll_back = 2131298243;

  @IdRes
  public static final int ssdk_sms_id_tv_title = 2131298244;

  @IdRes
  public static final int stack = 2131298245;

  @IdRes
  public static final int standard = 2131298246;

  @IdRes
  public static final int start = 2131298247;

  @IdRes
  public static final int startHorizontal = 2131298248;

  @IdRes
  public static final int startToEnd = 2131298249;

  @IdRes
  public static final int startVertical = 2131298250;

  @IdRes
  public static final int state_aspect_ratio = 2131298251;

  @IdRes
  public static final int state_rotate = 2131298252;

  @IdRes
  public static final int state_scale = 2131298253;

  @IdRes
  public static final int staticLayout = 2131298254;

  @IdRes
  public static final int staticPostLayout = 2131298255;

  @IdRes
  public static final int status_bar_latest_event_content = 2131298256;

  @IdRes
  public static final int statusbarutil_fake_status_bar_view = 2131298257;

  @IdRes
  public static final int statusbarutil_translucent_view = 2131298258;

  @IdRes
  public static final int stop = 2131298259;

  @IdRes
  public static final int stretch = 2131298260;

  @IdRes
  public static final int strike = 2131298261;

  @IdRes
  public static final int submenuarrow = 2131298274;

  @IdRes
  public static final int submit_area = 2131298275;

  @IdRes
  public static final int subscribe_msg_item_iostb_subscribe_btn = 2131298276;

  @IdRes
  public static final int subscribe_msg_item_tv_msg_name = 2131298277;

  @IdRes
  public static final int subscribe_msg_item_tv_tips = 2131298278;

  @IdRes
  public static final int sun = 2131298279;

  @IdRes
  public static final int support_container = 2131298323;

  @IdRes
  public static final int surfaceView = 2131298324;

  @IdRes
  public static final int sv_report = 2131298326;

  @IdRes
  public static final int swap = 2131298327;

  @IdRes
  public static final int sweep = 2131298328;

  @IdRes
  public static final int tabMode = 2131298334;

  @IdRes
  public static final int tab_this_month_txt = 2131298335;

  @IdRes
  public static final int tablet = 2131298337;

  @IdRes
  public static final int tag_accessibility_actions = 2131298338;

  @IdRes
  public static final int tag_accessibility_clickable_spans = 2131298339;

  @IdRes
  public static final int tag_accessibility_heading = 2131298340;

  @IdRes
  public static final int tag_accessibility_pane_title = 2131298341;

  @IdRes
  public static final int tag_layout_helper_bg = 2131298343;

  @IdRes
  public static final int tag_on_apply_window_listener = 2131298345;

  @IdRes
  public static final int tag_on_receive_content_listener = 2131298346;

  @IdRes
  public static final int tag_on_receive_content_mime_types = 2131298347;

  @IdRes
  public static final int tag_screen_reader_focusable = 2131298348;

  @IdRes
  public static final int tag_state_description = 2131298349;

  @IdRes
  public static final int tag_transition_group = 2131298350;

  @IdRes
  public static final int tag_unhandled_key_event_manager = 2131298351;

  @IdRes
  public static final int tag_unhandled_key_listeners = 2131298352;

  @IdRes
  public static final int tag_window_insets_animation_callback = 2131298353;

  @IdRes
  public static final int temp_icon = 2131298356;

  @IdRes
  public static final int test_ac = 2131298357;

  @IdRes
  public static final int test_checkbox_android_button_tint = 2131298358;

  @IdRes
  public static final int test_checkbox_app_button_tint = 2131298359;

  @IdRes
  public static final int test_radiobutton_android_button_tint = 2131298360;

  @IdRes
  public static final int test_radiobutton_app_button_tint = 2131298361;

  @IdRes
  public static final int text = 2131298362;

  @IdRes
  public static final int text2 = 2131298363;

  @IdRes
  public static final int textImage = 2131298365;

  @IdRes
  public static final int textSpacerNoButtons = 2131298366;

  @IdRes
  public static final int textSpacerNoTitle = 2131298367;

  @IdRes
  public static final int text_input_end_icon = 2131298375;

  @IdRes
  public static final int text_input_error_icon = 2131298376;

  @IdRes
  public static final int text_input_start_icon = 2131298377;

  @IdRes
  public static final int text_view_crop = 2131298381;

  @IdRes
  public static final int text_view_rotate = 2131298382;

  @IdRes
  public static final int text_view_scale = 2131298383;

  @IdRes
  public static final int textinput_counter = 2131298388;

  @IdRes
  public static final int textinput_error = 2131298389;

  @IdRes
  public static final int textinput_helper_text = 2131298390;

  @IdRes
  public static final int textinput_placeholder = 2131298391;

  @IdRes
  public static final int textinput_prefix_text = 2131298392;

  @IdRes
  public static final int textinput_suffix_text = 2131298393;

  @IdRes
  public static final int thinWorm = 2131298394;

  @IdRes
  public static final int third_app_dl_progress_text = 2131298395;

  @IdRes
  public static final int third_app_dl_progressbar = 2131298396;

  @IdRes
  public static final int third_app_warn_text = 2131298397;

  @IdRes
  public static final int time = 2131298400;

  @IdRes
  public static final int timepicker = 2131298403;

  @IdRes
  public static final int timetable_content_container = 2131298404;

  @IdRes
  public static final int timetable_tv_month = 2131298443;

  @IdRes
  public static final int timetable_week_container = 2131298444;

  @IdRes
  public static final int title = 2131298451;

  @IdRes
  public static final int titleDividerNoCustom = 2131298452;

  @IdRes
  public static final int title_bar = 2131298453;

  @IdRes
  public static final int title_bar_line = 2131298454;

  @IdRes
  public static final int title_container = 2131298455;

  @IdRes
  public static final int title_scan = 2131298457;

  @IdRes
  public static final int title_template = 2131298460;

  @IdRes
  public static final int toast_icon = 2131298463;

  @IdRes
  public static final int toast_root = 2131298464;

  @IdRes
  public static final int toast_text = 2131298465;

  /**
   * toolBar (2131298474) and toolbar (2131298480) differ only in case and hold different values.
   */
  @IdRes
  public static final int toolBar = 2131298474;

  @IdRes
  public static final int toolBarView = 2131298475;

  @IdRes
  public static final int toolBar_image_left_but = 2131298476;

  @IdRes
  public static final int toolBar_lefttext = 2131298477;

  @IdRes
  public static final int toolBar_title = 2131298478;

  @IdRes
  public static final int toolbar = 2131298480;

  @IdRes
  public static final int toolbar_container = 2131298483;

  @IdRes
  public static final int toolbar_normal = 2131298484;

  @IdRes
  public static final int toolbar_title = 2131298486;

  @IdRes
  public static final int top = 2131298487;

  @IdRes
  public static final int topBtn = 2131298488;

  @IdRes
  public static final int topPanel = 2131298489;

  @IdRes
  public static final int top_line = 2131298490;

  @IdRes
  public static final int top_status_bar = 2131298491;

  @IdRes
  public static final int top_to_bottom = 2131298492;

  @IdRes
  public static final int touch_outside = 2131298493;

  @IdRes
  public static final int transition_current_scene = 2131298496;

  @IdRes
  public static final int transition_layout_save = 2131298497;

  @IdRes
  public static final int transition_position = 2131298498;

  @IdRes
  public static final int transition_scene_layoutid_cache = 2131298499;

  @IdRes
  public static final int transition_transform = 2131298500;

  @IdRes
  public static final int triangle = 2131298501;

  @IdRes
  public static final int tv = 2131298502;

  @IdRes
  public static final int tvAlbum = 2131298514;

  @IdRes
  public static final int tvCamera = 2131298553;

  /**
   * A blank final, set to 2131298554 in the static block. tvCancle (2131298557) and tv_cancel
   * (2131298817) are separate literal ids.
   */
  @IdRes
  public static final int tvCancel;

  /**
   * tvCancle is a literal 2131298557, three above tvCancel; the two spellings refer to different
   * views.
   */
  @IdRes
  public static final int tvCancle = 2131298557;

  @IdRes
  public static final int tvCheck = 2131298560;

  @IdRes
  public static final int tvClass = 2131298564;

  @IdRes
  public static final int tvClose = 2131298567;

  @IdRes
  public static final int tvConfirm = 2131298573;

  @IdRes
  public static final int tvContent = 2131298575;

  @IdRes
  public static final int tvCost = 2131298583;

  /**
   * A blank final, set to 2131298584 in the static block, one above tvCost (2131298583).
   */
  @IdRes
  public static final int tvCount;

  @IdRes
  public static final int tvGetCode = 2131298635;

  @IdRes
  public static final int tvHours = 2131298640;

  @IdRes
  public static final int tvLeft = 2131298653;

  @IdRes
  public static final int tvLeftBtn = 2131298654;

  @IdRes
  public static final int tvLeftText = 2131298655;

  @IdRes
  public static final int tvLeftView = 2131298656;

  @IdRes
  public static final int tvLight = 2131298657;

  @IdRes
  public static final int tvLogout = 2131298663;

  /**
   * A blank final, set to 2131298674 in the static block. tv_name further down is 2131298861, so
   * the two names are not interchangeable.
   */
  @IdRes
  public static final int tvName;

  /**
   * A blank final, set to 2131298678 in the static block.
   */
  @IdRes
  public static final int tvNext;

  @IdRes
  public static final int tvOk = 2131298684;

  @IdRes
  public static final int tvPassword = 2131298691;

  @IdRes
  public static final int tvPhone = 2131298695;

  @IdRes
  public static final int tvProgress = 2131298702;

  @IdRes
  public static final int tvRight = 2131298723;

  @IdRes
  public static final int tvRightBtn = 2131298724;

  @IdRes
  public static final int tvRightText = 2131298725;

  @IdRes
  public static final int tvRightView = 2131298726;

  @IdRes
  public static final int tvSearch = 2131298735;

  @IdRes
  public static final int tvSettingTips = 2131298743;

  @IdRes
  public static final int tvSubmit = 2131298758;

  @IdRes
  public static final int tvSure = 2131298759;

  @IdRes
  public static final int tvTakePhoto = 2131298763;

  @IdRes
  public static final int tvTime = 2131298774;

  @IdRes
  public static final int tvTipsexplain = 2131298779;

  @IdRes
  public static final int tvTitle = 2131298780;

  @IdRes
  public static final int tvToast = 2131298784;

  @IdRes
  public static final int tvUnit = 2131298790;

  @IdRes
  public static final int tvWeek = 2131298801;

  @IdRes
  public static final int tv_account = 2131298805;

  @IdRes
  public static final int tv_audio_name = 2131298810;

  @IdRes
  public static final int tv_bind = 2131298812;

  @IdRes
  public static final int tv_btn1 = 2131298815;

  @IdRes
  public static final int tv_btn2 = 2131298816;

  /**
   * tv_cancel holds 2131298817, distinct from both tvCancel and tvCancle.
   */
  @IdRes
  public static final int tv_cancel = 2131298817;

  @IdRes
  public static final int tv_confirm = 2131298824;

  @IdRes
  public static final int tv_content = 2131298826;

  @IdRes
  public static final int tv_coursename = 2131298831;

  @IdRes
  public static final int tv_current_data_time = 2131298833;

  @IdRes
  public static final int tv_current_time = 2131298834;

  @IdRes
  public static final int tv_curweek = 2131298835;

  @IdRes
  public static final int tv_data_empty = 2131298836;

  @IdRes
  public static final int tv_date = 2131298837;

  /**
   * A blank final, set to 2131298838 in the static block, one below tv_dir_count (2131298839).
   */
  @IdRes
  public static final int tv_department;

  @IdRes
  public static final int tv_dir_count = 2131298839;

  @IdRes
  public static final int tv_dir_name = 2131298840;

  @IdRes
  public static final int tv_duration = 2131298842;

  /**
   * A blank final, set to 2131298849 in the static block, one below tv_folder_name (2131298850).
   */
  @IdRes
  public static final int tv_finish;

  @IdRes
  public static final int tv_folder_name = 2131298850;

  @IdRes
  public static final int tv_login = 2131298856;

  @IdRes
  public static final int tv_media_tag = 2131298857;

  @IdRes
  public static final int tv_msg = 2131298858;

  /**
   * A blank final, set to 2131298861 in the static block, distinct from tvName (2131298674).
   */
  @IdRes
  public static final int tv_name;

  @IdRes
  public static final int tv_noticemessage = 2131298866;

  @IdRes
  public static final int tv_number_key = 2131298868;

  @IdRes
  public static final int tv_number_value = 2131298869;

  @IdRes
  public static final int tv_pager_indicator = 2131298870;

  @IdRes
  public static final int tv_phone = 2131298873;

  @IdRes
  public static final int tv_place = 2131298874;

  @IdRes
  public static final int tv_promot_msg = 2131298879;

  @IdRes
  public static final int tv_promot_sure = 2131298880;

  @IdRes
  public static final int tv_prompt = 2131298881;

  @IdRes
  public static final int tv_replace = 2131298883;

  @IdRes
  public static final int tv_save = 2131298887;

  @IdRes
  public static final int tv_select_tag = 2131298889;

  /**
   * tv_selected, tv_selected_count and tv_selected_text are blank finals. The static block gives
   * them the consecutive values 2131298890, 2131298891 and 2131298892.
   */
  @IdRes
  public static final int tv_selected;

  /**
   * A blank final, set to 2131298891 in the static block.
   */
  @IdRes
  public static final int tv_selected_count;

  /**
   * A blank final, set to 2131298892 in the static block.
   */
  @IdRes
  public static final int tv_selected_text;

  @IdRes
  public static final int tv_session = 2131298894;

  @IdRes
  public static final int tv_setexamtimetitle = 2131298895;

  @IdRes
  public static final int tv_sumbit_defaulttx = 2131298902;

  @IdRes
  public static final int tv_sure = 2131298903;

  @IdRes
  public static final int tv_tab_title = 2131298905;

  /**
   * A blank final, set to 2131298908 in the static block.
   */
  @IdRes
  public static final int tv_text;

  @IdRes
  public static final int tv_title = 2131298913;

  @IdRes
  public static final int tv_total_duration = 2131298914;

  @IdRes
  public static final int tv_update = 2131298916;

  /**
   * A blank final, set to 2131298917 in the static block.
   */
  @IdRes
  public static final int tv_user;

  @IdRes
  public static final int tv_verifycode = 2131298919;

  @IdRes
  public static final int tv_version = 2131298920;

  @IdRes
  public static final int tv_week = 2131298921;

  @IdRes
  public static final int txtLog = 2131298924;

  @IdRes
  public static final int txtResult = 2131298925;

  @IdRes
  public static final int type_tab_bottom_divider = 2131298926;

  @IdRes
  public static final int type_tab_btn_scroll_right = 2131298927;

  @IdRes
  public static final int type_tab_content_container = 2131298928;

  @IdRes
  public static final int type_tab_horizontal_linear = 2131298929;

  @IdRes
  public static final int type_tab_horizontal_sv = 2131298930;

  @IdRes
  public static final int type_tab_tv_date = 2131298931;

  @IdRes
  public static final int type_tab_tv_type_name = 2131298932;

  @IdRes
  public static final int type_tab_tv_type_num = 2131298933;

  @IdRes
  public static final int type_tab_tv_week = 2131298934;

  @IdRes
  public static final int u_push_notification_banner_image = 2131298935;

  @IdRes
  public static final int u_push_notification_content = 2131298936;

  @IdRes
  public static final int u_push_notification_icon = 2131298937;

  @IdRes
  public static final int u_push_notification_title = 2131298938;

  @IdRes
  public static final int u_push_notification_top = 2131298939;

  @IdRes
  public static final int ucrop = 2131298940;

  @IdRes
  public static final int ucrop_frame = 2131298941;

  @IdRes
  public static final int ucrop_multiple = 2131298942;

  @IdRes
  public static final int ucrop_photobox = 2131298943;

  @IdRes
  public static final int um_dl_app = 2131298944;

  @IdRes
  public static final int um_dl_app_perms_layout = 2131298945;

  @IdRes
  public static final int um_dl_btm = 2131298946;

  @IdRes
  public static final int um_dl_btn_action = 2131298947;

  @IdRes
  public static final int um_dl_btn_close = 2131298948;

  @IdRes
  public static final int um_dl_divider = 2131298949;

  @IdRes
  public static final int um_dl_iv_app_icon = 2131298950;

  @IdRes
  public static final int um_dl_tv_app_name = 2131298951;

  @IdRes
  public static final int um_dl_tv_app_owner = 2131298952;

  @IdRes
  public static final int um_dl_tv_app_perms = 2131298953;

  @IdRes
  public static final int um_dl_tv_app_privacy = 2131298954;

  @IdRes
  public static final int um_dl_tv_app_time = 2131298955;

  @IdRes
  public static final int um_dl_tv_app_version = 2131298956;

  @IdRes
  public static final int um_dl_web_divider = 2131298957;

  @IdRes
  public static final int um_dl_web_ib_back = 2131298958;

  @IdRes
  public static final int um_dl_web_layout = 2131298959;

  @IdRes
  public static final int um_dl_web_view = 2131298960;

  @IdRes
  public static final int um_download_notification_btn = 2131298961;

  @IdRes
  public static final int um_download_notification_btn_rl = 2131298962;

  @IdRes
  public static final int um_download_notification_iv = 2131298963;

  @IdRes
  public static final int um_download_notification_pg_tv = 2131298964;

  @IdRes
  public static final int um_download_notification_pgbar = 2131298965;

  @IdRes
  public static final int um_download_notification_rl = 2131298966;

  @IdRes
  public static final int um_download_notification_title = 2131298967;

  @IdRes
  public static final int um_ib_back = 2131298968;

  @IdRes
  public static final int um_ib_close = 2131298969;

  @IdRes
  public static final int um_interstitial_bottom = 2131298970;

  @IdRes
  public static final int um_interstitial_btn_detail = 2131298971;

  @IdRes
  public static final int um_interstitial_content = 2131298972;

  @IdRes
  public static final int um_interstitial_frame = 2131298973;

  @IdRes
  public static final int um_interstitial_iv_close = 2131298974;

  @IdRes
  public static final int um_interstitial_iv_logo = 2131298975;

  @IdRes
  public static final int um_interstitial_tv_content = 2131298976;

  @IdRes
  public static final int um_interstitial_tv_title = 2131298977;

  @IdRes
  public static final int um_landingpage_error_iv = 2131298978;

  @IdRes
  public static final int um_landingpage_webview = 2131298979;

  @IdRes
  public static final int um_pb = 2131298980;

  @IdRes
  public static final int um_tv_title = 2131298981;

  @IdRes
  public static final int umeng_fi_close = 2131298982;

  @IdRes
  public static final int umeng_fi_img = 2131298983;

  @IdRes
  public static final int umeng_fi_mark = 2131298984;

  @IdRes
  public static final int umeng_fi_tag_cls1 = 2131298985;

  @IdRes
  public static final int umeng_fi_tag_cls2 = 2131298986;

  @IdRes
  public static final int umeng_splash_action = 2131298987;

  @IdRes
  public static final int umeng_splash_action_layout = 2131298988;

  @IdRes
  public static final int umeng_splash_content = 2131298989;

  @IdRes
  public static final int umeng_splash_countdown_tv = 2131298990;

  @IdRes
  public static final int umeng_splash_mark = 2131298991;

  @IdRes
  public static final int umeng_splash_shake = 2131298992;

  @IdRes
  public static final int unchecked = 2131298993;

  @IdRes
  public static final int underline = 2131298994;

  @IdRes
  public static final int uniform = 2131298995;

  @IdRes
  public static final int unlabeled = 2131298996;

  @IdRes
  public static final int up = 2131298998;

  @IdRes
  public static final int upgrade_tip_cancel = 2131299000;

  @IdRes
  public static final int upgrade_tip_content = 2131299001;

  @IdRes
  public static final int upgrade_tip_head = 2131299002;

  @IdRes
  public static final int upgrade_tip_linear = 2131299003;

  @IdRes
  public static final int upgrade_tip_sure = 2131299004;

  @IdRes
  public static final int upgrade_tip_tip = 2131299005;

  @IdRes
  public static final int upush_notification1 = 2131299008;

  @IdRes
  public static final int upush_notification2 = 2131299009;

  @IdRes
  public static final int us_currency = 2131299010;

  @IdRes
  public static final int useLogo = 2131299011;

  @IdRes
  public static final int vLine = 2131299015;

  @IdRes
  public static final int vSelect = 2131299023;

  @IdRes
  public static final int v_mask = 2131299033;

  @IdRes
  public static final int v_selected = 2131299034;

  @IdRes
  public static final int v_spit = 2131299035;

  @IdRes
  public static final int version_layout = 2131299036;

  @IdRes
  public static final int version_textview = 2131299038;

  @IdRes
  public static final int vertical = 2131299039;

  @IdRes
  public static final int vertical_only = 2131299040;

  @IdRes
  public static final int video_line = 2131299041;

  @IdRes
  public static final int video_play_preview = 2131299042;

  @IdRes
  public static final int view = 2131299043;

  @IdRes
  public static final int viewBorder = 2131299044;

  @IdRes
  public static final int view_current_select = 2131299050;

  @IdRes
  public static final int view_eiv = 2131299051;

  @IdRes
  public static final int view_epv = 2131299052;

  @IdRes
  public static final int view_etv = 2131299053;

  @IdRes
  public static final int view_line = 2131299054;

  @IdRes
  public static final int view_offset_helper = 2131299055;

  @IdRes
  public static final int view_overlay = 2131299056;

  /**
   * view_spit1 and view_spit2 hold 2131299057 and 2131299058, separate from v_spit (2131299035).
   */
  @IdRes
  public static final int view_spit1 = 2131299057;

  @IdRes
  public static final int view_spit2 = 2131299058;

  @IdRes
  public static final int view_transition = 2131299059;

  @IdRes
  public static final int view_tree_lifecycle_owner = 2131299060;

  @IdRes
  public static final int view_tree_saved_state_registry_owner = 2131299061;

  @IdRes
  public static final int view_tree_view_model_store_owner = 2131299062;

  /**
   * viewfinderView (2131299063) and viewfinder_view (2131299064) are adjacent but distinct ids.
   */
  @IdRes
  public static final int viewfinderView = 2131299063;

  @IdRes
  public static final int viewfinder_view = 2131299064;

  @IdRes
  public static final int visible = 2131299065;

  @IdRes
  public static final int visible_removing_fragment_view_tag = 2131299066;

  @IdRes
  public static final int vp_month = 2131299068;

  @IdRes
  public static final int vp_photos = 2131299070;

  @IdRes
  public static final int vp_week = 2131299071;

  @IdRes
  public static final int vv_divider = 2131299072;

  @IdRes
  public static final int wb_test = 2131299073;

  @IdRes
  public static final int webview = 2131299074;

  @IdRes
  public static final int west = 2131299076;

  @IdRes
  public static final int wide = 2131299077;

  @IdRes
  public static final int withText = 2131299078;

  @IdRes
  public static final int withinBounds = 2131299079;

  @IdRes
  public static final int worm = 2131299083;

  @IdRes
  public static final int wrap = 2131299084;

  @IdRes
  public static final int wrap_content = 2131299085;

  @IdRes
  public static final int wrap_content_constrained = 2131299086;

  @IdRes
  public static final int wrapper_controls = 2131299087;

  @IdRes
  public static final int wrapper_reset_rotate = 2131299088;

  @IdRes
  public static final int wrapper_rotate_by_angle = 2131299089;

  @IdRes
  public static final int wrapper_states = 2131299090;

  @IdRes
  public static final int x_left = 2131299094;

  @IdRes
  public static final int x_right = 2131299095;

  /**
   * xpopup_divider, xpopup_divider1 and xpopup_divider2 hold the consecutive values 2131299096,
   * 2131299097 and 2131299098.
   */
  @IdRes
  public static final int xpopup_divider = 2131299096;

  @IdRes
  public static final int xpopup_divider1 = 2131299097;

  @IdRes
  public static final int xpopup_divider2 = 2131299098;

  @IdRes
  public static final int year = 2131299099;

  @IdRes
  public static final int zero_corner_chip = 2131299100;

  @IdRes
  public static final int zoomin = 2131299101;

  /**
   * zoomout holds 2131299102, the last field in the list, one above zoomin.
   */
  @IdRes
  public static final int zoomout = 2131299102;

  /**
   * The private constructor is never called here. It removes the default public constructor, so no
   * code outside the class can create an R$id object.
   */
  private R$id() {}

  static {
    // The static initializer runs once, when the class is first initialized, for example on the
    // first read of any of these 43 blank finals. Reading only literal constants such as BLOCK is
    // resolved at compile time and does not start it. Each blank final must be assigned exactly
    // once here, so dropping a line or adding a second assignment to the same field is a compile
    // error. Each statement stores an independent literal, so the order of the statements has no
    // effect.
    line = 2131297249;
    rv_path = 2131297964;
    ivClose = 2131297117;
    llTopLayout = 2131297338;
    ll_check_all_text = 2131297343;
    rv_selector = 2131297971;
    tvCancel = 2131298554;
    tvCount = 2131298584;

    tvName = 2131298674;

    tvNext = 2131298678;

    imgRemove = 2131297041;
    tv_finish = 2131298849;

    tv_selected = 2131298890;
    tv_selected_count = 2131298891;
    tv_selected_text = 2131298892;
    icon = 2131296994;
    img = 2131297018;
    llCopyLayout = 2131297284;
    mTabLayout = 2131297458;
    fl_quick_tags = 2131296919;
    tv_department = 2131298838;
    // cb_check_all is assigned before cb_check, yet its value (2131296560) is one above cb_check's
    // (2131296559); assignment order does not follow value order.
    cb_check_all = 2131296560;
    cb_check = 2131296559;
    fl_container = 2131296912;
    fl_check = 2131296911;
    common_multi_state_view = 2131296642;
    tv_text = 2131298908;
    common_lv = 2131296640;
    common_refresh_layout = 2131296644;
    tv_name = 2131298861;
    cet_search = 2131296573;
    tv_user = 2131298917;
    ps_bottomView = 2131297854;

    common_refresh_lv = 2131296645;

    // The four dialog_custom_content_ ids are assigned from the highest (2131296750) down to the
    // lowest (2131296747).
    dialog_custom_content_tv_title = 2131296750;

    dialog_custom_content_tv_sure_btn = 2131296749;

    dialog_custom_content_tv_cancel_btn = 2131296748;

    dialog_custom_content_rl_content_container = 2131296747;

    // error_view_tv_retry (2131296852) is assigned before error_view_iv_error_photo (2131296851);
    // since no field here reads another, the order has no effect on the values.
    error_view_tv_retry = 2131296852;

    error_view_iv_error_photo = 2131296851;

    error_view_tv_text_tips = 2131296853;

    // Like every assignment in this block, the last two assign the empty_view_ blank finals a
    // literal value and depend on no other field.
    empty_view_iv_empty_photo = 2131296837;

    empty_view_tv_text_tips = 2131296840;
  }
}

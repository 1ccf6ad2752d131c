/*
 * Gives each layout resource a named int id, held in public static final int fields with no
 * behaviour of their own. All but one field take a hex literal, which makes them compile-time
 * constants that javac copies into any class reading them. The exception is
 * student_report_layout_main, which is left blank and assigned in the static initializer, so
 * callers fetch it from this class at run time. Names appear in character order and their values
 * climb with them, so no two fields share a value. The private constructor at the end means the
 * class is only read through its static fields.
 */
package com.pelnevel.android.lyyd.student_report;

/**
 * Being final, with only a private constructor, nothing can extend or create this type. Its whole
 * use is its static int fields, read by name from other code.
 */
public final class R$layout {
  /**
   * A hex literal initializer makes this a compile-time constant, so javac copies 0x7f0b0000 into
   * each class that reads it. A changed number here only reaches those callers once they are
   * recompiled too.
   */
  public static final int _xpopup_adapter_text = 0x7f0b0000;

  public static final int _xpopup_adapter_text_match = 0x7f0b0001;

  public static final int _xpopup_attach_impl_list = 0x7f0b0002;

  public static final int _xpopup_attach_popup_view = 0x7f0b0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0b0004;

  public static final int _xpopup_bottom_popup_view = 0x7f0b0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0b0006;

  public static final int _xpopup_center_impl_confirm = 0x7f0b0007;

  public static final int _xpopup_center_impl_list = 0x7f0b0008;

  public static final int _xpopup_center_impl_loading = 0x7f0b0009;

  /**
   * _xpopup_center_popup_view is 0x7f0b000a, one above the 0x7f0b0009 of the line before. After
   * digit 9 the hex count goes on with a through f, so 0x0a is 10 and the next field's 0x0b is 11.
   */
  public static final int _xpopup_center_popup_view = 0x7f0b000a;

  public static final int _xpopup_divider = 0x7f0b000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0b000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0b000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0b000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0b000f;

  public static final int _xpopup_position_popup_view = 0x7f0b0010;

  /**
   * An underscore sorts before lowercase letters (95 against 97 in ASCII). That is why the
   * _xpopup_ names above take the lowest values and abc_action_bar_title_item follows at
   * 0x7f0b0011, one past 0x7f0b0010.
   */
  public static final int abc_action_bar_title_item = 0x7f0b0011;

  public static final int abc_action_bar_up_container = 0x7f0b0012;

  public static final int abc_action_menu_item_layout = 0x7f0b0013;

  public static final int abc_action_menu_layout = 0x7f0b0014;

  public static final int abc_action_mode_bar = 0x7f0b0015;

  public static final int abc_action_mode_close_item_material = 0x7f0b0016;

  public static final int abc_activity_chooser_view = 0x7f0b0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0b0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0b0019;

  public static final int abc_alert_dialog_material = 0x7f0b001a;

  public static final int abc_alert_dialog_title_material = 0x7f0b001b;

  public static final int abc_cascading_menu_item_layout = 0x7f0b001c;

  public static final int abc_dialog_title_material = 0x7f0b001d;

  public static final int abc_expanded_menu_layout = 0x7f0b001e;

  public static final int abc_list_menu_item_checkbox = 0x7f0b001f;

  public static final int abc_list_menu_item_icon = 0x7f0b0020;

  public static final int abc_list_menu_item_layout = 0x7f0b0021;

  public static final int abc_list_menu_item_radio = 0x7f0b0022;

  public static final int abc_popup_menu_header_item_layout = 0x7f0b0023;

  public static final int abc_popup_menu_item_layout = 0x7f0b0024;

  public static final int abc_screen_content_include = 0x7f0b0025;

  public static final int abc_screen_simple = 0x7f0b0026;

  public static final int abc_screen_simple_overlay_action_mode = 0x7f0b0027;

  public static final int abc_screen_toolbar = 0x7f0b0028;

  public static final int abc_search_dropdown_item_icons_2line = 0x7f0b0029;

  public static final int abc_search_view = 0x7f0b002a;

  public static final int abc_select_dialog_material = 0x7f0b002b;

  public static final int abc_tooltip = 0x7f0b002c;

  public static final int about_app = 0x7f0b002d;

  /**
   * Each field is just an int, so the compiler cannot tell one layout id from another. Passing
   * activity_custom_app_update where activity_custom_timetable was meant still compiles and only
   * shows up at run time.
   */
  public static final int activity_custom_app_update = 0x7f0b002e;

  public static final int activity_custom_timetable = 0x7f0b002f;

  public static final int activity_demo = 0x7f0b0030;

  public static final int activity_endisable_service = 0x7f0b0031;

  public static final int activity_mipush = 0x7f0b0036;

  public static final int activity_photo_pager = 0x7f0b0039;

  public static final int activity_photo_picker = 0x7f0b003a;

  public static final int activity_privacy_settings_ex = 0x7f0b003b;

  public static final int activity_qr_code_scan = 0x7f0b003c;

  public static final int activity_qr_code_scan_result = 0x7f0b003d;

  public static final int activity_readonly_text = 0x7f0b003e;

  public static final int activity_test = 0x7f0b0040;

  public static final int activity_update = 0x7f0b0041;

  public static final int activity_update_background = 0x7f0b0042;

  /**
   * activity_update_type10 (0x7f0b0043) precedes activity_update_type2 (0x7f0b0046) because names
   * sort character by character and '1' comes before '2'. The numeric suffixes therefore run 10,
   * 11, 12, 2, 3 and on to 9 in value order, not 2 to 12.
   */
  public static final int activity_update_type10 = 0x7f0b0043;

  public static final int activity_update_type11 = 0x7f0b0044;

  public static final int activity_update_type12 = 0x7f0b0045;

  public static final int activity_update_type2 = 0x7f0b0046;

  public static final int activity_update_type3 = 0x7f0b0047;

  public static final int activity_update_type4 = 0x7f0b0048;

  public static final int activity_update_type5 = 0x7f0b0049;

  public static final int activity_update_type6 = 0x7f0b004a;

  public static final int activity_update_type7 = 0x7f0b004b;

  public static final int activity_update_type8 = 0x7f0b004c;

  /**
   * activity_update_type9, at 0x7f0b004d, ends that run. It is the highest of the
   * activity_update_type ids even though 9 is the smallest suffix after 2.
   */
  public static final int activity_update_type9 = 0x7f0b004d;

  public static final int add_course = 0x7f0b004e;

  public static final int add_course_list_child_item = 0x7f0b004f;

  public static final int add_course_list_group_item = 0x7f0b0050;

  public static final int anim_edittext = 0x7f0b0051;

  /**
   * The apppage_ names step by exactly one from 0x7f0b0052 to 0x7f0b0057, in the same order as
   * their names.
   */
  public static final int apppage_activity = 0x7f0b0052;

  public static final int apppage_app_head = 0x7f0b0053;

  public static final int apppage_app_item = 0x7f0b0054;

  public static final int apppage_app_title = 0x7f0b0055;

  public static final int apppage_gridview = 0x7f0b0056;

  public static final int apppage_light_app = 0x7f0b0057;

  public static final int audit_course_academy_item = 0x7f0b0063;

  public static final int audit_course_choose_grade_item = 0x7f0b0064;

  public static final int audit_course_choose_major_item = 0x7f0b0065;

  public static final int base_user_info_item = 0x7f0b0067;

  public static final int bookable_history_search = 0x7f0b0068;

  public static final int browse_photos = 0x7f0b0069;

  public static final int browse_photos_item = 0x7f0b006a;

  public static final int brvah_quick_view_load_more = 0x7f0b006b;

  /**
   * choose_course (0x7f0b006c) comes ahead of choose_course_exam (0x7f0b006d) because a name that
   * is a prefix of a longer one sorts first. choose_course_week_item (0x7f0b0070) follows
   * choose_course_week (0x7f0b006f) by the same rule.
   */
  public static final int choose_course = 0x7f0b006c;

  public static final int choose_course_exam = 0x7f0b006d;

  public static final int choose_course_section = 0x7f0b006e;

  public static final int choose_course_week = 0x7f0b006f;

  public static final int choose_course_week_item = 0x7f0b0070;

  public static final int choose_school = 0x7f0b0071;

  public static final int choose_school_head = 0x7f0b0072;

  public static final int comment_dialog = 0x7f0b0073;

  /**
   * The common_ block holds many near-twins that differ only in suffixes such as _rl, _sub,
   * _toolbar and _fixed. Each has its own id, so the wrong suffix inflates a different layout with
   * no compile error.
   */
  public static final int common_expandlv_rl = 0x7f0b0074;

  public static final int common_head_lv_ll = 0x7f0b0075;

  public static final int common_ios_toggle_btn = 0x7f0b0076;

  public static final int common_lv = 0x7f0b0077;

  public static final int common_lv_header_gap = 0x7f0b0078;

  public static final int common_lv_rl = 0x7f0b0079;

  public static final int common_lv_with_search_box = 0x7f0b007a;

  public static final int common_lv_wrap_rl = 0x7f0b007b;

  public static final int common_mini = 0x7f0b007c;

  public static final int common_pinned_header_expandlv_rl = 0x7f0b007d;

  public static final int common_pinned_header_wrap_expandlv_rl = 0x7f0b007e;

  public static final int common_refresh_expandlv_rl = 0x7f0b007f;

  public static final int common_refresh_layout_wrap_expandlv = 0x7f0b0080;

  public static final int common_refresh_layout_wrap_lv = 0x7f0b0081;

  public static final int common_refresh_layout_wrap_lv_sub = 0x7f0b0082;

  public static final int common_refresh_layout_wrap_pinned_header_expandlv = 0x7f0b0083;

  public static final int common_refresh_layout_wrap_wv = 0x7f0b0084;

  public static final int common_refresh_lv_rl = 0x7f0b0085;

  public static final int common_refresh_lv_rl_sub = 0x7f0b0087;

  public static final int common_refresh_lv_rl_toolbar = 0x7f0b0088;

  public static final int common_refresh_lv_rl_toolbar_fixed = 0x7f0b0089;

  public static final int common_refresh_lv_with_search_box = 0x7f0b008a;

  public static final int common_refresh_pinned_header_expandlv_rl = 0x7f0b008b;

  public static final int common_refresh_wv_rl = 0x7f0b008c;

  public static final int common_rg_sv = 0x7f0b008d;

  public static final int common_single_lv = 0x7f0b008e;

  public static final int common_single_lv_sub = 0x7f0b008f;

  public static final int common_social_rb = 0x7f0b0090;

  public static final int common_v4vp_ll = 0x7f0b0091;

  public static final int common_v4vp_ll_new = 0x7f0b0092;

  public static final int common_v4vp_with_tabindicator_ll = 0x7f0b0093;

  public static final int common_vp_rl = 0x7f0b0094;

  public static final int common_wv_rl = 0x7f0b0095;

  public static final int course_box_item = 0x7f0b0096;

  public static final int custom_dialog = 0x7f0b0097;

  public static final int cv_layout_calendar_view = 0x7f0b0098;

  public static final int cv_week_bar = 0x7f0b0099;

  /**
   * The design_ ids count up one at a time. At design_menu_item_action_area the value goes from
   * 0x7f0b009f to 0x7f0b00a0: the low hex digit wraps from f to 0 and the next digit rises, i.e.
   * 159 then 160 in decimal.
   */
  public static final int design_bottom_navigation_item = 0x7f0b009a;

  public static final int design_bottom_sheet_dialog = 0x7f0b009b;

  public static final int design_layout_snackbar = 0x7f0b009c;

  public static final int design_layout_snackbar_include = 0x7f0b009d;

  public static final int design_layout_tab_icon = 0x7f0b009e;

  public static final int design_layout_tab_text = 0x7f0b009f;

  public static final int design_menu_item_action_area = 0x7f0b00a0;

  public static final int design_navigation_item = 0x7f0b00a1;

  public static final int design_navigation_item_header = 0x7f0b00a2;

  public static final int design_navigation_item_separator = 0x7f0b00a3;

  public static final int design_navigation_item_subheader = 0x7f0b00a4;

  public static final int design_navigation_menu = 0x7f0b00a5;

  public static final int design_navigation_menu_item = 0x7f0b00a6;

  public static final int design_text_input_end_icon = 0x7f0b00a7;

  public static final int design_text_input_start_icon = 0x7f0b00a8;

  public static final int dev_login_activity = 0x7f0b00a9;

  public static final int develop_activity_chooseenvironment = 0x7f0b00aa;

  public static final int dialog_add_fast_reply = 0x7f0b00ab;

  /**
   * dialog_confirm, at 0x7f0b00ac, sits one above dialog_add_fast_reply. Its 'c' follows 'a' at
   * the first letter where the two names differ.
   */
  public static final int dialog_confirm = 0x7f0b00ac;

  public static final int dialog_detail_key_value = 0x7f0b00ad;

  public static final int dialog_detail_key_value_additional_btn = 0x7f0b00ae;

  public static final int dialog_detail_key_value_close_btn = 0x7f0b00af;

  public static final int dialog_download = 0x7f0b00b0;

  public static final int dialog_edit = 0x7f0b00b1;

  public static final int dialog_edittext = 0x7f0b00b2;

  public static final int dialog_finger = 0x7f0b00b4;

  public static final int dialog_get_verify_code = 0x7f0b00b6;

  public static final int dialog_location_check = 0x7f0b00b7;

  public static final int dialog_loding = 0x7f0b00b8;

  public static final int dialog_market_post_tips = 0x7f0b00b9;

  public static final int dialog_market_tips = 0x7f0b00ba;

  public static final int dialog_message_channel_select = 0x7f0b00bb;

  /**
   * The two dialog_one_title_custom_content names differ only in the order of cancel and sure. In
   * code, the only thing that tells them apart is 0x7f0b00bc against 0x7f0b00bd.
   */
  public static final int dialog_one_title_custom_content_cancel_sure_btn = 0x7f0b00bc;

  public static final int dialog_one_title_custom_content_sure_cancel_btn = 0x7f0b00bd;

  public static final int dialog_permission_tips = 0x7f0b00be;

  public static final int dialog_privacy_policy = 0x7f0b00bf;

  public static final int dialog_select_image = 0x7f0b00c0;

  public static final int dialog_tip = 0x7f0b00c1;

  public static final int dialog_unread_message = 0x7f0b00c2;

  /**
   * divider_horizontal_darkgrey_noraml (0x7f0b00c5) and its _6dp form (0x7f0b00c6) differ by one.
   * Code elsewhere must spell these names exactly as written here to compile.
   */
  public static final int divider_horizontal_blue_normal = 0x7f0b00c3;

  public static final int divider_horizontal_blue_thin = 0x7f0b00c4;

  public static final int divider_horizontal_darkgrey_noraml = 0x7f0b00c5;

  public static final int divider_horizontal_darkgrey_noraml_6dp = 0x7f0b00c6;

  public static final int divider_horizontal_darkgrey_thin = 0x7f0b00c7;

  public static final int divider_horizontal_grey_normal = 0x7f0b00c8;

  public static final int divider_horizontal_grey_thin = 0x7f0b00c9;

  public static final int divider_vertical_grey_normal = 0x7f0b00ca;

  public static final int divider_vertical_grey_thin = 0x7f0b00cb;

  /**
   * download_dialog_super (0x7f0b00cd) follows download_dialog (0x7f0b00cc), again because the
   * shorter name is a prefix of the longer.
   */
  public static final int download_dialog = 0x7f0b00cc;

  public static final int download_dialog_super = 0x7f0b00cd;

  public static final int edit_course = 0x7f0b00ce;

  public static final int empty_choose_tip = 0x7f0b00cf;

  public static final int empty_view = 0x7f0b00d0;

  public static final int error_view = 0x7f0b00d4;

  public static final int expression_ic_spitview_vertical = 0x7f0b00e2;

  public static final int expression_item_emoticon = 0x7f0b00e3;

  public static final int expression_item_toolbtn = 0x7f0b00e4;

  public static final int expression_view_emoticonstoolbar = 0x7f0b00e5;

  public static final int expression_view_keyboardpopwindow = 0x7f0b00e6;

  public static final int filemgr = 0x7f0b00e7;

  public static final int fragment_image_pager = 0x7f0b00eb;

  public static final int fragment_indexreport = 0x7f0b00ec;

  public static final int fragment_photo_picker = 0x7f0b00f1;

  public static final int fragment_score_comment_list = 0x7f0b00f2;

  public static final int hms_download_progress = 0x7f0b00fd;

  public static final int hwpush_trans_activity = 0x7f0b00fe;

  public static final int include_pickerview_topbar = 0x7f0b0101;

  public static final int index_network_fail = 0x7f0b0102;

  public static final int item_directory = 0x7f0b0115;

  public static final int item_message_channel = 0x7f0b0129;

  public static final int item_pager = 0x7f0b012b;

  public static final int item_photo = 0x7f0b012d;

  public static final int item_webview_menu_share_platform = 0x7f0b0133;

  public static final int layout_basepickerview = 0x7f0b0135;

  public static final int layout_checkbox_container = 0x7f0b0136;

  public static final int layout_dialog_center_list = 0x7f0b0139;

  public static final int layout_dialog_guide_tips = 0x7f0b013a;

  public static final int layout_item_dialog_center_list = 0x7f0b0161;

  public static final int layout_notification = 0x7f0b0166;

  public static final int layout_tab = 0x7f0b0167;

  public static final int layout_tab_bottom = 0x7f0b0168;

  public static final int layout_tab_left = 0x7f0b0169;

  public static final int layout_tab_right = 0x7f0b016d;

  public static final int layout_tab_segment = 0x7f0b016e;

  public static final int layout_tab_top = 0x7f0b016f;

  public static final int layout_webview_menu_dialog = 0x7f0b0172;

  public static final int layout_week_course_appwidget = 0x7f0b0173;

  /**
   * loading_view (0x7f0b0176) and loading_view2 (0x7f0b0177) sit next to each other. A digit
   * appended to a name sorts directly after the bare name when no other name starts the same way.
   */
  public static final int loading_circledot_view = 0x7f0b0174;

  public static final int loading_light_view = 0x7f0b0175;

  public static final int loading_view = 0x7f0b0176;

  public static final int loading_view2 = 0x7f0b0177;

  public static final int location_access_dialog = 0x7f0b0178;

  /**
   * login (0x7f0b0179) comes first among the login names because it is a prefix of all of them.
   * login_activity follows at 0x7f0b017a.
   */
  public static final int login = 0x7f0b0179;

  public static final int login_activity = 0x7f0b017a;

  public static final int login_activity_applyforschool = 0x7f0b017b;

  public static final int login_activity_bindaccount = 0x7f0b017c;

  public static final int login_activity_bindcellphone = 0x7f0b017d;

  public static final int login_activity_bindthirdparty = 0x7f0b017e;

  public static final int login_activity_fillbaseuserinfo = 0x7f0b017f;

  public static final int login_activity_phonelogin = 0x7f0b0180;

  public static final int login_activity_schoolurl = 0x7f0b0181;

  public static final int login_dialog_bind = 0x7f0b0182;

  public static final int login_dialog_sso = 0x7f0b0183;

  public static final int login_dialog_systemnotice = 0x7f0b0184;

  public static final int login_head = 0x7f0b0185;

  public static final int login_input_userid_and_pwd = 0x7f0b0186;

  public static final int login_input_userid_and_pwd_new = 0x7f0b0187;

  /**
   * loginpassworderrortipsdialog lands at 0x7f0b0188, after every login_ name, because '_' (95)
   * sorts before 'p' (112).
   */
  public static final int loginpassworderrortipsdialog = 0x7f0b0188;

  public static final int logout_btn = 0x7f0b0189;

  public static final int logout_or_exit_app_dialog_item = 0x7f0b018a;

  /**
   * m_toolbar (0x7f0b018c) sits ahead of main_bottom_bar_rgroup (0x7f0b018e). After the shared
   * 'm', the '_' sorts below the 'a' of main.
   */
  public static final int m_toolbar = 0x7f0b018c;

  public static final int m_webview_toolbar = 0x7f0b018d;

  public static final int main_bottom_bar_rgroup = 0x7f0b018e;

  public static final int main_fragment_ll = 0x7f0b018f;

  public static final int material_chip_input_combo = 0x7f0b0193;

  public static final int material_clock_display = 0x7f0b0194;

  public static final int material_clock_display_divider = 0x7f0b0195;

  public static final int material_clock_period_toggle = 0x7f0b0196;

  public static final int material_clock_period_toggle_land = 0x7f0b0197;

  public static final int material_clockface_textview = 0x7f0b0198;

  public static final int material_clockface_view = 0x7f0b0199;

  public static final int material_radial_view_group = 0x7f0b019a;

  public static final int material_textinput_timepicker = 0x7f0b019b;

  public static final int material_time_chip = 0x7f0b019c;

  public static final int material_time_input = 0x7f0b019d;

  public static final int material_timepicker = 0x7f0b019e;

  public static final int material_timepicker_dialog = 0x7f0b019f;

  public static final int material_timepicker_textinput_display = 0x7f0b01a0;

  /**
   * message_report_item and message_social_item take 0x7f0b01a1 and 0x7f0b01a2, right after
   * material_timepicker_textinput_display at 0x7f0b01a0.
   */
  public static final int message_report_item = 0x7f0b01a1;

  public static final int message_social_item = 0x7f0b01a2;

  public static final int mobile_campus_base_activity_selector = 0x7f0b01e6;

  public static final int mobile_campus_base_activity_user_selector = 0x7f0b01e7;

  public static final int mobile_campus_base_fragment_person_search_all = 0x7f0b01e8;

  public static final int mobile_campus_base_fragment_person_search_selected = 0x7f0b01e9;

  public static final int mobile_campus_base_fragment_person_selector = 0x7f0b01ea;

  public static final int mobile_campus_base_fragment_selector_search_all = 0x7f0b01eb;

  public static final int mobile_campus_base_fragment_selector_search_selected = 0x7f0b01ec;

  public static final int mobile_campus_base_fragment_user_selector_main = 0x7f0b01ed;

  public static final int mobile_campus_base_indicator = 0x7f0b01ee;

  public static final int mobile_campus_base_item_department = 0x7f0b01ef;

  public static final int mobile_campus_base_item_department_v2 = 0x7f0b01f0;

  public static final int mobile_campus_base_item_search = 0x7f0b01f1;

  public static final int mobile_campus_base_item_user = 0x7f0b01f2;

  public static final int mobile_campus_base_item_user_v2 = 0x7f0b01f3;

  public static final int mobile_campus_base_selector_bottom_view = 0x7f0b01f4;

  public static final int mobile_campus_base_tag_view = 0x7f0b01f5;

  public static final int mobile_campus_base_view_search_cache = 0x7f0b01f6;

  public static final int mobile_campus_base_view_search_footer = 0x7f0b01f7;

  public static final int mobile_campus_base_view_search_header = 0x7f0b01f8;

  public static final int mobile_campus_device_chaneg_dialog = 0x7f0b0220;

  public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure = 0x7f0b0225;

  /**
   * An id here identifies one layout and nothing more. Compare ids only for equality, and never
   * derive one id from another by adding an offset to its value.
   */
  public static final int mobile_campus_toolbar_base_search = 0x7f0b0393;

  public static final int mobile_campus_urgent_message_dialog = 0x7f0b0394;

  public static final int mtrl_alert_dialog = 0x7f0b03e0;

  public static final int mtrl_alert_dialog_actions = 0x7f0b03e1;

  public static final int mtrl_alert_dialog_title = 0x7f0b03e2;

  public static final int mtrl_alert_select_dialog_item = 0x7f0b03e3;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0b03e4;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0b03e5;

  public static final int mtrl_calendar_day = 0x7f0b03e6;

  /**
   * mtrl_calendar_day_of_week (0x7f0b03e7) sorts before mtrl_calendar_days_of_week (0x7f0b03e8)
   * because '_' (95) is below 's' (115).
   */
  public static final int mtrl_calendar_day_of_week = 0x7f0b03e7;

  public static final int mtrl_calendar_days_of_week = 0x7f0b03e8;

  public static final int mtrl_calendar_horizontal = 0x7f0b03e9;

  public static final int mtrl_calendar_month = 0x7f0b03ea;

  public static final int mtrl_calendar_month_labeled = 0x7f0b03eb;

  public static final int mtrl_calendar_month_navigation = 0x7f0b03ec;

  public static final int mtrl_calendar_months = 0x7f0b03ed;

  public static final int mtrl_calendar_vertical = 0x7f0b03ee;

  public static final int mtrl_calendar_year = 0x7f0b03ef;

  public static final int mtrl_layout_snackbar = 0x7f0b03f0;

  public static final int mtrl_layout_snackbar_include = 0x7f0b03f1;

  public static final int mtrl_navigation_rail_item = 0x7f0b03f2;

  public static final int mtrl_picker_actions = 0x7f0b03f3;

  public static final int mtrl_picker_dialog = 0x7f0b03f4;

  public static final int mtrl_picker_fullscreen = 0x7f0b03f5;

  public static final int mtrl_picker_header_dialog = 0x7f0b03f6;

  public static final int mtrl_picker_header_fullscreen = 0x7f0b03f7;

  public static final int mtrl_picker_header_selection_text = 0x7f0b03f8;

  public static final int mtrl_picker_header_title_text = 0x7f0b03f9;

  public static final int mtrl_picker_header_toggle = 0x7f0b03fa;

  public static final int mtrl_picker_text_input_date = 0x7f0b03fb;

  public static final int mtrl_picker_text_input_date_range = 0x7f0b03fc;

  public static final int my_activity_accountbind = 0x7f0b03fd;

  public static final int my_activity_bindphone_modifypassword = 0x7f0b03fe;

  public static final int my_activity_editpersonalinfo = 0x7f0b03ff;

  public static final int my_activity_modifypassword = 0x7f0b0400;

  public static final int my_activity_personalinfo = 0x7f0b0401;

  public static final int my_fragment = 0x7f0b0402;

  public static final int my_fragment_head = 0x7f0b0403;

  public static final int my_fragment_item = 0x7f0b0404;

  /**
   * my_fragment_item2 (0x7f0b0405) directly follows my_fragment_item (0x7f0b0404), and
   * my_fragment_linear (0x7f0b0406) comes after both since 'i' sorts before 'l'.
   */
  public static final int my_fragment_item2 = 0x7f0b0405;

  public static final int my_fragment_linear = 0x7f0b0406;

  public static final int my_item_personalinfo_avatar = 0x7f0b0407;

  public static final int my_item_personalinfo_stringeditable = 0x7f0b0408;

  public static final int my_item_personalinfo_stringnoteditable = 0x7f0b0409;

  public static final int my_toolbar = 0x7f0b040a;

  public static final int my_user_detail = 0x7f0b040b;

  public static final int my_user_detail_info = 0x7f0b040c;

  /**
   * my_user_detail_scoial is used as spelled. Renaming the field would break every reference to
   * it, and each such reference gets its number from a literal copied in at compile time.
   */
  public static final int my_user_detail_scoial = 0x7f0b040d;

  public static final int navigation_bar_normal = 0x7f0b040e;

  public static final int navigation_bar_search = 0x7f0b040f;

  public static final int new_choose_school_head = 0x7f0b0410;

  public static final int new_download_dialog = 0x7f0b0411;

  public static final int notification_action = 0x7f0b0414;

  public static final int notification_action_tombstone = 0x7f0b0415;

  public static final int notification_media_action = 0x7f0b0416;

  public static final int notification_media_cancel_action = 0x7f0b0417;

  public static final int notification_template_big_media = 0x7f0b0418;

  public static final int notification_template_big_media_custom = 0x7f0b0419;

  public static final int notification_template_big_media_narrow = 0x7f0b041a;

  public static final int notification_template_big_media_narrow_custom = 0x7f0b041b;

  public static final int notification_template_custom_big = 0x7f0b041c;

  public static final int notification_template_icon_group = 0x7f0b041d;

  public static final int notification_template_lines_media = 0x7f0b041e;

  public static final int notification_template_media = 0x7f0b041f;

  public static final int notification_template_media_custom = 0x7f0b0420;

  public static final int notification_template_part_chronometer = 0x7f0b0421;

  public static final int notification_template_part_time = 0x7f0b0422;

  public static final int only_text_lv_dialog_item = 0x7f0b0423;

  public static final int pager_navigator_layout = 0x7f0b0424;

  public static final int pager_navigator_layout_no_scroll = 0x7f0b0425;

  public static final int permission_grant_dialog = 0x7f0b0426;

  public static final int phone_choice_dialog = 0x7f0b0427;

  public static final int pickerview_options = 0x7f0b0428;

  /**
   * pickerview_time (0x7f0b0429) follows pickerview_options (0x7f0b0428) because 'o' sorts before
   * 't'.
   */
  public static final int pickerview_time = 0x7f0b0429;

  public static final int picture_camera_view = 0x7f0b042a;

  public static final int popup_add_course_filter = 0x7f0b042b;

  public static final int popup_choose_course_filter = 0x7f0b042c;

  public static final int popup_market_filter = 0x7f0b042d;

  public static final int popup_sign_in_success = 0x7f0b042e;

  public static final int post_publish_chosen_photo_item = 0x7f0b0430;

  public static final int privacy_setting_item = 0x7f0b0431;

  public static final int promot_dialog = 0x7f0b0432;

  public static final int ps_activity_container = 0x7f0b0433;

  public static final int ps_album_folder_item = 0x7f0b0434;

  public static final int ps_alert_dialog = 0x7f0b0435;

  public static final int ps_bottom_nav_bar = 0x7f0b0436;

  public static final int ps_common_dialog = 0x7f0b0437;

  public static final int ps_complete_selected_layout = 0x7f0b0438;

  public static final int ps_custom_preview_image = 0x7f0b0439;

  public static final int ps_dialog_camera_selected = 0x7f0b043a;

  public static final int ps_empty = 0x7f0b043b;

  public static final int ps_fragment_preview = 0x7f0b043c;

  public static final int ps_fragment_selector = 0x7f0b043d;

  public static final int ps_item_grid_audio = 0x7f0b043e;

  public static final int ps_item_grid_camera = 0x7f0b043f;

  public static final int ps_item_grid_image = 0x7f0b0440;

  public static final int ps_item_grid_video = 0x7f0b0441;

  public static final int ps_preview_audio = 0x7f0b0442;

  public static final int ps_preview_gallery_item = 0x7f0b0443;

  public static final int ps_preview_image = 0x7f0b0444;

  public static final int ps_preview_video = 0x7f0b0445;

  public static final int ps_remind_dialog = 0x7f0b0446;

  public static final int ps_title_bar = 0x7f0b0447;

  public static final int ps_window_folder = 0x7f0b0448;

  public static final int pull_to_load_footer = 0x7f0b0449;

  public static final int qr_scan = 0x7f0b044a;

  /**
   * qr_scan_new (0x7f0b044b) sits one above qr_scan (0x7f0b044a). Like the other _new names here,
   * it is a separate id, not a variant chosen at run time.
   */
  public static final int qr_scan_new = 0x7f0b044b;

  public static final int report_item_indextimetable = 0x7f0b044c;

  public static final int report_item_indextimetable_item = 0x7f0b044d;

  public static final int report_item_wv = 0x7f0b044e;

  public static final int rv_base_fragment_layout = 0x7f0b044f;

  public static final int rv_empty_layout = 0x7f0b0450;

  public static final int rv_error_layout = 0x7f0b0451;

  public static final int rv_load_more_layout = 0x7f0b0452;

  public static final int rv_loading_layout = 0x7f0b0453;

  public static final int rv_state_layout = 0x7f0b0454;

  public static final int scankit_dialog_layout = 0x7f0b0455;

  public static final int scankit_layout = 0x7f0b0456;

  public static final int scankit_layout_offsceen = 0x7f0b0457;

  public static final int scankit_post_layout = 0x7f0b0458;

  public static final int scankit_zxl_capture = 0x7f0b0459;

  public static final int scankit_zxl_capture_customed = 0x7f0b045a;

  public static final int scankit_zxl_capture_new = 0x7f0b045b;

  public static final int school_item = 0x7f0b045c;

  public static final int score3_choose_year_item = 0x7f0b045d;

  public static final int search_box = 0x7f0b045e;

  public static final int search_history_item = 0x7f0b045f;

  public static final int search_history_list = 0x7f0b0460;

  public static final int search_layout_history = 0x7f0b0461;

  public static final int select_dialog_item_material = 0x7f0b0462;

  public static final int select_dialog_multichoice_material = 0x7f0b0463;

  public static final int select_dialog_singlechoice_material = 0x7f0b0464;

  public static final int settings_page_function_item = 0x7f0b0465;

  public static final int settings_page_separator_item = 0x7f0b0466;

  public static final int signin_toast = 0x7f0b0468;

  public static final int social_dialog = 0x7f0b046e;

  public static final int social_dialog_item = 0x7f0b046f;

  public static final int srl_classics_footer = 0x7f0b0486;

  public static final int srl_classics_header = 0x7f0b0487;

  public static final int sso_activity_dispatch = 0x7f0b0488;

  /**
   * Declared without a value, so as a blank static final it must be assigned exactly once, in the
   * static block below, or the class fails to compile. With no constant initializer it is not a
   * compile-time constant. Other classes read it from this class at run time instead of copying
   * the number, and it cannot be used as a switch case label or an annotation value.
   */
  public static final int student_report_layout_main;

  /**
   * student_report_part_main is an ordinary literal constant again, at 0x7f0b048a, one above the
   * value the static block gives student_report_layout_main.
   */
  public static final int student_report_part_main = 0x7f0b048a;

  public static final int subscribe_msg_item = 0x7f0b04a0;

  public static final int subscribe_msg_seperator_item = 0x7f0b04a1;

  public static final int support_simple_spinner_dropdown_item = 0x7f0b04a2;

  public static final int tag_item = 0x7f0b04a3;

  public static final int test_action_chip = 0x7f0b04a4;

  public static final int test_activity = 0x7f0b04a5;

  public static final int test_chip_zero_corner_radius = 0x7f0b04a6;

  public static final int test_design_checkbox = 0x7f0b04a7;

  public static final int test_design_radiobutton = 0x7f0b04a8;

  public static final int test_navigation_bar_item_layout = 0x7f0b04a9;

  public static final int test_reflow_chipgroup = 0x7f0b04aa;

  public static final int test_toolbar = 0x7f0b04ab;

  public static final int test_toolbar_custom_background = 0x7f0b04ac;

  public static final int test_toolbar_elevation = 0x7f0b04ad;

  public static final int test_toolbar_surface = 0x7f0b04ae;

  public static final int text_view_with_line_height_from_appearance = 0x7f0b04af;

  /**
   * The text_view_with_line_height_from_ names run 0x7f0b04af, 0x7f0b04b0 and 0x7f0b04b1 in the
   * order appearance, layout, style. text_view_without_line_height comes last at 0x7f0b04b3
   * because '_' (95) sorts before 'o' (111).
   */
  public static final int text_view_with_line_height_from_layout = 0x7f0b04b0;

  public static final int text_view_with_line_height_from_style = 0x7f0b04b1;

  public static final int text_view_with_theme_line_height = 0x7f0b04b2;

  public static final int text_view_without_line_height = 0x7f0b04b3;

  public static final int timetable_choose_week_item = 0x7f0b04b4;

  public static final int toast_custom = 0x7f0b04b5;

  public static final int toast_layout = 0x7f0b04b6;

  public static final int toast_un_login = 0x7f0b04b7;

  public static final int toast_ybg = 0x7f0b04b8;

  public static final int toolbar_normal = 0x7f0b04b9;

  public static final int toolbar_normal_alpha = 0x7f0b04ba;

  public static final int toolbar_search = 0x7f0b04bb;

  public static final int type_tab = 0x7f0b04bc;

  public static final int type_tab_item = 0x7f0b04bd;

  public static final int type_tab_item_new = 0x7f0b04be;

  public static final int type_tab_item_weekplan = 0x7f0b04bf;

  public static final int type_tab_layout = 0x7f0b04c0;

  public static final int type_tab_layout_new = 0x7f0b04c1;

  /**
   * type_tab_new (0x7f0b04c2) follows type_tab_layout_new (0x7f0b04c1) because 'l' sorts before
   * 'n' at the first letter where the names part.
   */
  public static final int type_tab_new = 0x7f0b04c2;

  public static final int ucrop_activity_multiple = 0x7f0b04c3;

  public static final int ucrop_activity_photobox = 0x7f0b04c4;

  public static final int ucrop_aspect_ratio = 0x7f0b04c5;

  public static final int ucrop_controls = 0x7f0b04c6;

  public static final int ucrop_fragment_photobox = 0x7f0b04c7;

  public static final int ucrop_gallery_adapter_item = 0x7f0b04c8;

  public static final int ucrop_layout_rotate_wheel = 0x7f0b04c9;

  public static final int ucrop_layout_scale_wheel = 0x7f0b04ca;

  public static final int ucrop_view = 0x7f0b04cb;

  public static final int umeng_dl_layout = 0x7f0b04cc;

  /**
   * The umeng_ ids go up by one from 0x7f0b04cc to 0x7f0b04d5, matching their order by name.
   */
  public static final int umeng_dl_ntf_layout = 0x7f0b04cd;

  public static final int umeng_dl_simple_layout = 0x7f0b04ce;

  public static final int umeng_dl_web_layout = 0x7f0b04cf;

  public static final int umeng_fi_layout = 0x7f0b04d0;

  public static final int umeng_interstitial_btm_layout = 0x7f0b04d1;

  public static final int umeng_interstitial_layout = 0x7f0b04d2;

  public static final int umeng_ntf_layout = 0x7f0b04d3;

  public static final int umeng_splash_layout = 0x7f0b04d4;

  public static final int umeng_web_layout = 0x7f0b04d5;

  public static final int upgrade_tip = 0x7f0b04d6;

  public static final int upsdk_app_dl_progress_dialog = 0x7f0b04d7;

  /**
   * upsdk_ota_update_view (0x7f0b04d8) comes after upsdk_app_dl_progress_dialog (0x7f0b04d7)
   * because 'a' sorts before 'o'.
   */
  public static final int upsdk_ota_update_view = 0x7f0b04d8;

  public static final int upush_bar_image_notification = 0x7f0b04d9;

  public static final int upush_notification = 0x7f0b04da;

  public static final int upush_notification_banner = 0x7f0b04db;

  public static final int view_custom_table_selector = 0x7f0b04dc;

  public static final int view_keyboardbar = 0x7f0b04dd;

  public static final int view_market_float_button = 0x7f0b04de;

  public static final int view_market_post = 0x7f0b04df;

  public static final int view_market_time = 0x7f0b04e0;

  public static final int view_personal_detail_item = 0x7f0b04e1;

  public static final int view_weekcourse_empty = 0x7f0b04e2;

  /**
   * vpn_empty holds the highest value here, 0x7f0b04e3. Like every value in this class it starts
   * with 0x7f, so as an int it is positive (below 0x80000000). It can never equal -1 or the 0 that
   * an unset int field holds.
   */
  public static final int vpn_empty = 0x7f0b04e3;

  static {
    // Runs once, when the class is first initialized. Reading one of the literal-valued fields
    // from another class does not trigger it, since those numbers are copied into the reader.
    // Accessing student_report_layout_main does. The value 0x7f0b0489 falls between
    // sso_activity_dispatch (0x7f0b0488) and student_report_part_main (0x7f0b048a), so this field
    // keeps the same name-to-value order as the rest.
    student_report_layout_main = 0x7f0b0489;
  }

  /**
   * Private and empty, so no instance can be made outside this class. All members are static, so
   * an instance would carry nothing.
   */
  private R$layout() {}
}

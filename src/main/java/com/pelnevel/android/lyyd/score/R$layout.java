/*
 * Maps layout names to fixed int values, held as public static final int fields that the rest of
 * the program reads through the class name. Most fields get their value from a constant
 * initializer where they are declared. Twenty-two fields with the mobile_campus_score_ prefix are
 * declared blank and are set in the static block at the end, which the language runs once, when
 * the class is first initialized. No field changes after that block, since every field is final
 * and nothing else in the class writes to one. The private constructor blocks instances, so all
 * access goes through the class itself.
 */
package com.pelnevel.android.lyyd.score;

/**
 * The class is final and holds no instance state, so it is only a namespace for the constants
 * below. All values share the upper half 0x7f0d and differ only in the low sixteen bits. Going
 * down the list, the low half rises in step with the names sorted by character code. For example,
 * 0x7f0d0000 for the first name and 0x7f0d04e3 for the last bound the whole range.
 */
public final class R$layout {
    /**
     * The names that start with an underscore come first because '_' is 0x5F, which is below every
     * lowercase letter ('a' is 0x61). That is why this name takes the lowest value, 0x7f0d0000,
     * ahead of every abc_ name.
     */
    public static final int _xpopup_adapter_text = 0x7f0d0000;
    /**
     * A name that is a prefix of another sorts first, so _xpopup_adapter_text gets 0x7f0d0000 and
     * _xpopup_adapter_text_match gets the next value, 0x7f0d0001. The same prefix rule orders
     * other pairs further down, such as the pair ending loading_view and loading_view2.
     */
    public static final int _xpopup_adapter_text_match = 0x7f0d0001;
    public static final int _xpopup_attach_impl_list = 0x7f0d0002;
    public static final int _xpopup_attach_popup_view = 0x7f0d0003;
    public static final int _xpopup_bottom_impl_list = 0x7f0d0004;
    public static final int _xpopup_bottom_popup_view = 0x7f0d0005;
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0d0006;
    public static final int _xpopup_center_impl_confirm = 0x7f0d0007;
    public static final int _xpopup_center_impl_list = 0x7f0d0008;
    public static final int _xpopup_center_impl_loading = 0x7f0d0009;
    /**
     * The low half is hexadecimal, so the value after 0x7f0d0009 is 0x7f0d000a, which is decimal
     * 10, not 0x7f0d0010. A hand-written comparison or table must use these hex literals and not
     * decimal guesses.
     */
    public static final int _xpopup_center_popup_view = 0x7f0d000a;
    public static final int _xpopup_divider = 0x7f0d000b;
    public static final int _xpopup_drawer_popup_view = 0x7f0d000c;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0d000d;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0d000e;
    public static final int _xpopup_partshadow_popup_view = 0x7f0d000f;
    /**
     * Here 0x7f0d0010 is decimal 16 and follows 0x7f0d000f, which is 15. The name's place comes
     * from the character comparison "pa" < "po" against the _xpopup_partshadow entry just above.
     */
    public static final int _xpopup_position_popup_view = 0x7f0d0010;
    /**
     * The abc_ entries start right after the last underscore entry, so 0x7f0d0011 follows
     * 0x7f0d0010 with no break between the two groups.
     */
    public static final int abc_action_bar_title_item = 0x7f0d0011;
    public static final int abc_action_bar_up_container = 0x7f0d0012;
    public static final int abc_action_menu_item_layout = 0x7f0d0013;
    public static final int abc_action_menu_layout = 0x7f0d0014;
    public static final int abc_action_mode_bar = 0x7f0d0015;
    public static final int abc_action_mode_close_item_material = 0x7f0d0016;
    public static final int abc_activity_chooser_view = 0x7f0d0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0d0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0d0019;
    public static final int abc_alert_dialog_material = 0x7f0d001a;
    public static final int abc_alert_dialog_title_material = 0x7f0d001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0d001c;
    public static final int abc_dialog_title_material = 0x7f0d001d;
    public static final int abc_expanded_menu_layout = 0x7f0d001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0d001f;
    public static final int abc_list_menu_item_icon = 0x7f0d0020;
    public static final int abc_list_menu_item_layout = 0x7f0d0021;
    public static final int abc_list_menu_item_radio = 0x7f0d0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0d0023;
    public static final int abc_popup_menu_item_layout = 0x7f0d0024;
    public static final int abc_screen_content_include = 0x7f0d0025;
    public static final int abc_screen_simple = 0x7f0d0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0d0027;
    public static final int abc_screen_toolbar = 0x7f0d0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0d0029;
    public static final int abc_search_view = 0x7f0d002a;
    public static final int abc_select_dialog_material = 0x7f0d002b;
    public static final int abc_tooltip = 0x7f0d002c;
    /**
     * The name about_app follows abc_tooltip because the third characters compare as 'c' < 'o'.
     * Its value, 0x7f0d002d, is one above abc_tooltip's 0x7f0d002c.
     */
    public static final int about_app = 0x7f0d002d;
    public static final int activity_custom_app_update = 0x7f0d002e;
    public static final int activity_custom_timetable = 0x7f0d002f;
    public static final int activity_demo = 0x7f0d0030;
    public static final int activity_endisable_service = 0x7f0d0031;
    /**
     * The values are not always consecutive. The entry above holds 0x7f0d0031 and this one holds
     * 0x7f0d0036, so a value cannot be worked out by counting entries from a known one. Code that
     * needs a value must read the field.
     */
    public static final int activity_mipush = 0x7f0d0036;
    public static final int activity_photo_pager = 0x7f0d0039;
    public static final int activity_photo_picker = 0x7f0d003a;
    public static final int activity_privacy_settings_ex = 0x7f0d003b;
    public static final int activity_qr_code_scan = 0x7f0d003c;
    public static final int activity_qr_code_scan_result = 0x7f0d003d;
    public static final int activity_readonly_text = 0x7f0d003e;
    public static final int activity_test = 0x7f0d0040;
    public static final int activity_update = 0x7f0d0041;
    public static final int activity_update_background = 0x7f0d0042;
    /**
     * The order compares characters, not numbers, so activity_update_type10 (0x7f0d0043) comes
     * before activity_update_type2 (0x7f0d0046). The '1' in "type10" is lower than the '2' in
     * "type2". Any code that walks these by number must not assume the values rise with the
     * numeric suffix.
     */
    public static final int activity_update_type10 = 0x7f0d0043;
    public static final int activity_update_type11 = 0x7f0d0044;
    public static final int activity_update_type12 = 0x7f0d0045;
    public static final int activity_update_type2 = 0x7f0d0046;
    public static final int activity_update_type3 = 0x7f0d0047;
    public static final int activity_update_type4 = 0x7f0d0048;
    public static final int activity_update_type5 = 0x7f0d0049;
    public static final int activity_update_type6 = 0x7f0d004a;
    public static final int activity_update_type7 = 0x7f0d004b;
    public static final int activity_update_type8 = 0x7f0d004c;
    public static final int activity_update_type9 = 0x7f0d004d;
    public static final int add_course = 0x7f0d004e;
    public static final int add_course_list_child_item = 0x7f0d004f;
    public static final int add_course_list_group_item = 0x7f0d0050;
    public static final int anim_edittext = 0x7f0d0051;
    public static final int apppage_activity = 0x7f0d0052;
    public static final int apppage_app_head = 0x7f0d0053;
    public static final int apppage_app_item = 0x7f0d0054;
    public static final int apppage_app_title = 0x7f0d0055;
    public static final int apppage_gridview = 0x7f0d0056;
    public static final int apppage_light_app = 0x7f0d0057;
    public static final int audit_course_academy_item = 0x7f0d0063;
    public static final int audit_course_choose_grade_item = 0x7f0d0064;
    public static final int audit_course_choose_major_item = 0x7f0d0065;
    public static final int base_user_info_item = 0x7f0d0067;
    public static final int bookable_history_search = 0x7f0d0068;
    public static final int browse_photos = 0x7f0d0069;
    public static final int browse_photos_item = 0x7f0d006a;
    public static final int brvah_quick_view_load_more = 0x7f0d006b;
    public static final int choose_course = 0x7f0d006c;
    public static final int choose_course_exam = 0x7f0d006d;
    public static final int choose_course_section = 0x7f0d006e;
    public static final int choose_course_week = 0x7f0d006f;
    public static final int choose_course_week_item = 0x7f0d0070;
    public static final int choose_school = 0x7f0d0071;
    public static final int choose_school_head = 0x7f0d0072;
    public static final int comment_dialog = 0x7f0d0073;
    public static final int common_expandlv_rl = 0x7f0d0074;
    public static final int common_head_lv_ll = 0x7f0d0075;
    public static final int common_ios_toggle_btn = 0x7f0d0076;
    public static final int common_lv = 0x7f0d0077;
    public static final int common_lv_header_gap = 0x7f0d0078;
    public static final int common_lv_rl = 0x7f0d0079;
    public static final int common_lv_with_search_box = 0x7f0d007a;
    public static final int common_lv_wrap_rl = 0x7f0d007b;
    public static final int common_mini = 0x7f0d007c;
    public static final int common_pinned_header_expandlv_rl = 0x7f0d007d;
    public static final int common_pinned_header_wrap_expandlv_rl = 0x7f0d007e;
    public static final int common_refresh_expandlv_rl = 0x7f0d007f;
    public static final int common_refresh_layout_wrap_expandlv = 0x7f0d0080;
    public static final int common_refresh_layout_wrap_lv = 0x7f0d0081;
    public static final int common_refresh_layout_wrap_lv_sub = 0x7f0d0082;
    public static final int common_refresh_layout_wrap_pinned_header_expandlv = 0x7f0d0083;
    public static final int common_refresh_layout_wrap_wv = 0x7f0d0084;
    public static final int common_refresh_lv_rl = 0x7f0d0085;
    /**
     * This value is 0x7f0d0087, while common_refresh_lv_rl just above is 0x7f0d0085. This is
     * another place where adjacent entries are two apart rather than one.
     */
    public static final int common_refresh_lv_rl_sub = 0x7f0d0087;
    public static final int common_refresh_lv_rl_toolbar = 0x7f0d0088;
    public static final int common_refresh_lv_rl_toolbar_fixed = 0x7f0d0089;
    public static final int common_refresh_lv_with_search_box = 0x7f0d008a;
    public static final int common_refresh_pinned_header_expandlv_rl = 0x7f0d008b;
    public static final int common_refresh_wv_rl = 0x7f0d008c;
    /**
     * The name common_rg_sv comes after every common_refresh_ name because 'e' < 'g' at the eighth
     * character. Its value, 0x7f0d008d, continues upward from 0x7f0d008c.
     */
    public static final int common_rg_sv = 0x7f0d008d;
    public static final int common_single_lv = 0x7f0d008e;
    public static final int common_single_lv_sub = 0x7f0d008f;
    public static final int common_social_rb = 0x7f0d0090;
    public static final int common_v4vp_ll = 0x7f0d0091;
    public static final int common_v4vp_ll_new = 0x7f0d0092;
    public static final int common_v4vp_with_tabindicator_ll = 0x7f0d0093;
    public static final int common_vp_rl = 0x7f0d0094;
    public static final int common_wv_rl = 0x7f0d0095;
    public static final int course_box_item = 0x7f0d0096;
    public static final int custom_dialog = 0x7f0d0097;
    public static final int cv_layout_calendar_view = 0x7f0d0098;
    public static final int cv_week_bar = 0x7f0d0099;
    public static final int design_bottom_navigation_item = 0x7f0d009a;
    public static final int design_bottom_sheet_dialog = 0x7f0d009b;
    public static final int design_layout_snackbar = 0x7f0d009c;
    public static final int design_layout_snackbar_include = 0x7f0d009d;
    public static final int design_layout_tab_icon = 0x7f0d009e;
    public static final int design_layout_tab_text = 0x7f0d009f;
    public static final int design_menu_item_action_area = 0x7f0d00a0;
    public static final int design_navigation_item = 0x7f0d00a1;
    public static final int design_navigation_item_header = 0x7f0d00a2;
    public static final int design_navigation_item_separator = 0x7f0d00a3;
    public static final int design_navigation_item_subheader = 0x7f0d00a4;
    public static final int design_navigation_menu = 0x7f0d00a5;
    public static final int design_navigation_menu_item = 0x7f0d00a6;
    public static final int design_text_input_end_icon = 0x7f0d00a7;
    public static final int design_text_input_start_icon = 0x7f0d00a8;
    public static final int dev_login_activity = 0x7f0d00a9;
    /**
     * The name develop_activity_chooseenvironment follows dev_login_activity because the fourth
     * characters compare as '_' (0x5F) < 'e' (0x65). It takes 0x7f0d00aa, one above
     * dev_login_activity's 0x7f0d00a9.
     */
    public static final int develop_activity_chooseenvironment = 0x7f0d00aa;
    public static final int dialog_add_fast_reply = 0x7f0d00ab;
    public static final int dialog_confirm = 0x7f0d00ac;
    public static final int dialog_detail_key_value = 0x7f0d00ad;
    public static final int dialog_detail_key_value_additional_btn = 0x7f0d00ae;
    public static final int dialog_detail_key_value_close_btn = 0x7f0d00af;
    public static final int dialog_download = 0x7f0d00b0;
    public static final int dialog_edit = 0x7f0d00b1;
    public static final int dialog_edittext = 0x7f0d00b2;
    public static final int dialog_finger = 0x7f0d00b4;
    public static final int dialog_get_verify_code = 0x7f0d00b6;
    public static final int dialog_location_check = 0x7f0d00b7;
    /**
     * The name dialog_loding is kept exactly as spelled. Any code that refers to it must use that
     * spelling. It comes after dialog_location_check because "loc" < "lod", and it holds
     * 0x7f0d00b8.
     */
    public static final int dialog_loding = 0x7f0d00b8;
    public static final int dialog_market_post_tips = 0x7f0d00b9;
    public static final int dialog_market_tips = 0x7f0d00ba;
    public static final int dialog_message_channel_select = 0x7f0d00bb;
    public static final int dialog_one_title_custom_content_cancel_sure_btn = 0x7f0d00bc;
    public static final int dialog_one_title_custom_content_sure_cancel_btn = 0x7f0d00bd;
    public static final int dialog_permission_tips = 0x7f0d00be;
    public static final int dialog_privacy_policy = 0x7f0d00bf;
    public static final int dialog_select_image = 0x7f0d00c0;
    public static final int dialog_tip = 0x7f0d00c1;
    public static final int dialog_unread_message = 0x7f0d00c2;
    public static final int divider_horizontal_blue_normal = 0x7f0d00c3;
    public static final int divider_horizontal_blue_thin = 0x7f0d00c4;
    public static final int divider_horizontal_darkgrey_noraml = 0x7f0d00c5;
    public static final int divider_horizontal_darkgrey_noraml_6dp = 0x7f0d00c6;
    public static final int divider_horizontal_darkgrey_thin = 0x7f0d00c7;
    public static final int divider_horizontal_grey_normal = 0x7f0d00c8;
    public static final int divider_horizontal_grey_thin = 0x7f0d00c9;
    public static final int divider_vertical_grey_normal = 0x7f0d00ca;
    public static final int divider_vertical_grey_thin = 0x7f0d00cb;
    public static final int download_dialog = 0x7f0d00cc;
    public static final int download_dialog_super = 0x7f0d00cd;
    public static final int edit_course = 0x7f0d00ce;
    public static final int empty_choose_tip = 0x7f0d00cf;
    public static final int empty_view = 0x7f0d00d0;
    public static final int error_view = 0x7f0d00d4;
    public static final int expression_ic_spitview_vertical = 0x7f0d00e2;
    public static final int expression_item_emoticon = 0x7f0d00e3;
    public static final int expression_item_toolbtn = 0x7f0d00e4;
    public static final int expression_view_emoticonstoolbar = 0x7f0d00e5;
    public static final int expression_view_keyboardpopwindow = 0x7f0d00e6;
    public static final int filemgr = 0x7f0d00e7;
    public static final int fragment_image_pager = 0x7f0d00eb;
    public static final int fragment_indexreport = 0x7f0d00ec;
    public static final int fragment_photo_picker = 0x7f0d00f1;
    public static final int fragment_score_comment_list = 0x7f0d00f2;
    public static final int hms_download_progress = 0x7f0d00fd;
    public static final int hwpush_trans_activity = 0x7f0d00fe;
    public static final int include_pickerview_topbar = 0x7f0d0101;
    public static final int index_network_fail = 0x7f0d0102;
    public static final int item_directory = 0x7f0d0115;
    public static final int item_message_channel = 0x7f0d0129;
    public static final int item_pager = 0x7f0d012b;
    public static final int item_photo = 0x7f0d012d;
    public static final int item_webview_menu_share_platform = 0x7f0d0133;
    public static final int layout_basepickerview = 0x7f0d0135;
    public static final int layout_checkbox_container = 0x7f0d0136;
    public static final int layout_dialog_center_list = 0x7f0d0139;
    public static final int layout_dialog_guide_tips = 0x7f0d013a;
    public static final int layout_item_dialog_center_list = 0x7f0d0161;
    public static final int layout_notification = 0x7f0d0166;
    public static final int layout_tab = 0x7f0d0167;
    public static final int layout_tab_bottom = 0x7f0d0168;
    public static final int layout_tab_left = 0x7f0d0169;
    public static final int layout_tab_right = 0x7f0d016d;
    public static final int layout_tab_segment = 0x7f0d016e;
    public static final int layout_tab_top = 0x7f0d016f;
    public static final int layout_webview_menu_dialog = 0x7f0d0172;
    public static final int layout_week_course_appwidget = 0x7f0d0173;
    public static final int loading_circledot_view = 0x7f0d0174;
    public static final int loading_light_view = 0x7f0d0175;
    public static final int loading_view = 0x7f0d0176;
    /**
     * Since loading_view is a prefix of loading_view2, the shorter name takes 0x7f0d0176 and this
     * one takes 0x7f0d0177. Then location_access_dialog follows because "loa" < "loc".
     */
    public static final int loading_view2 = 0x7f0d0177;
    public static final int location_access_dialog = 0x7f0d0178;
    public static final int login = 0x7f0d0179;
    public static final int login_activity = 0x7f0d017a;
    public static final int login_activity_applyforschool = 0x7f0d017b;
    public static final int login_activity_bindaccount = 0x7f0d017c;
    public static final int login_activity_bindcellphone = 0x7f0d017d;
    public static final int login_activity_bindthirdparty = 0x7f0d017e;
    public static final int login_activity_fillbaseuserinfo = 0x7f0d017f;
    public static final int login_activity_phonelogin = 0x7f0d0180;
    public static final int login_activity_schoolurl = 0x7f0d0181;
    public static final int login_dialog_bind = 0x7f0d0182;
    public static final int login_dialog_sso = 0x7f0d0183;
    public static final int login_dialog_systemnotice = 0x7f0d0184;
    public static final int login_head = 0x7f0d0185;
    public static final int login_input_userid_and_pwd = 0x7f0d0186;
    public static final int login_input_userid_and_pwd_new = 0x7f0d0187;
    /**
     * This name has no underscore after "login", so it sorts after every login_ name because '_' <
     * 'p'. It takes 0x7f0d0188, above login_input_userid_and_pwd_new's 0x7f0d0187.
     */
    public static final int loginpassworderrortipsdialog = 0x7f0d0188;
    public static final int logout_btn = 0x7f0d0189;
    public static final int logout_or_exit_app_dialog_item = 0x7f0d018a;
    /**
     * The name m_toolbar comes before main_bottom_bar_rgroup because the second characters compare
     * as '_' < 'a'. That gives it 0x7f0d018c, lower than the main_ entries at 0x7f0d018e and
     * 0x7f0d018f.
     */
    public static final int m_toolbar = 0x7f0d018c;
    public static final int m_webview_toolbar = 0x7f0d018d;
    public static final int main_bottom_bar_rgroup = 0x7f0d018e;
    public static final int main_fragment_ll = 0x7f0d018f;
    public static final int material_chip_input_combo = 0x7f0d0193;
    public static final int material_clock_display = 0x7f0d0194;
    public static final int material_clock_display_divider = 0x7f0d0195;
    public static final int material_clock_period_toggle = 0x7f0d0196;
    public static final int material_clock_period_toggle_land = 0x7f0d0197;
    public static final int material_clockface_textview = 0x7f0d0198;
    public static final int material_clockface_view = 0x7f0d0199;
    public static final int material_radial_view_group = 0x7f0d019a;
    public static final int material_textinput_timepicker = 0x7f0d019b;
    public static final int material_time_chip = 0x7f0d019c;
    public static final int material_time_input = 0x7f0d019d;
    public static final int material_timepicker = 0x7f0d019e;
    public static final int material_timepicker_dialog = 0x7f0d019f;
    public static final int material_timepicker_textinput_display = 0x7f0d01a0;
    public static final int message_report_item = 0x7f0d01a1;
    public static final int message_social_item = 0x7f0d01a2;
    public static final int mobile_campus_base_activity_selector = 0x7f0d01e6;
    public static final int mobile_campus_base_activity_user_selector = 0x7f0d01e7;
    public static final int mobile_campus_base_fragment_person_search_all = 0x7f0d01e8;
    public static final int mobile_campus_base_fragment_person_search_selected = 0x7f0d01e9;
    public static final int mobile_campus_base_fragment_person_selector = 0x7f0d01ea;
    public static final int mobile_campus_base_fragment_selector_search_all = 0x7f0d01eb;
    public static final int mobile_campus_base_fragment_selector_search_selected = 0x7f0d01ec;
    public static final int mobile_campus_base_fragment_user_selector_main = 0x7f0d01ed;
    public static final int mobile_campus_base_indicator = 0x7f0d01ee;
    public static final int mobile_campus_base_item_department = 0x7f0d01ef;
    public static final int mobile_campus_base_item_department_v2 = 0x7f0d01f0;
    public static final int mobile_campus_base_item_search = 0x7f0d01f1;
    public static final int mobile_campus_base_item_user = 0x7f0d01f2;
    public static final int mobile_campus_base_item_user_v2 = 0x7f0d01f3;
    public static final int mobile_campus_base_selector_bottom_view = 0x7f0d01f4;
    public static final int mobile_campus_base_tag_view = 0x7f0d01f5;
    public static final int mobile_campus_base_view_search_cache = 0x7f0d01f6;
    public static final int mobile_campus_base_view_search_footer = 0x7f0d01f7;
    public static final int mobile_campus_base_view_search_header = 0x7f0d01f8;
    /**
     * The low half jumps from 0x7f0d01f8 to 0x7f0d0220 here. This confirms again that a field's
     * value cannot be found from its position in the list.
     */
    public static final int mobile_campus_device_chaneg_dialog = 0x7f0d0220;
    public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure = 0x7f0d0225;
    /**
     * This field and twenty-one others with the same prefix are blank finals: they are declared
     * without a value. The language requires each one to be assigned exactly once in the static
     * block below. Leaving one out, or assigning it twice, stops the class from compiling. Because
     * they are not constant variables, they cannot serve as switch case labels or annotation
     * values, as constant variables can.
     */
    public static final int mobile_campus_score_activity_score_main;
    public static final int mobile_campus_score_activity_student_list;
    public static final int mobile_campus_score_activity_student_score;
    public static final int mobile_campus_score_activity_student_search;
    public static final int mobile_campus_score_fragment_combined_chart;
    public static final int mobile_campus_score_fragment_score_main;
    public static final int mobile_campus_score_fragment_student_list;
    public static final int mobile_campus_score_fragment_webview;
    public static final int mobile_campus_score_history_record;
    public static final int mobile_campus_score_history_record_footer;
    public static final int mobile_campus_score_item_history_record;
    public static final int mobile_campus_score_item_score_child;
    public static final int mobile_campus_score_item_score_parent;
    public static final int mobile_campus_score_item_student_list;
    public static final int mobile_campus_score_item_tab_view;
    /**
     * Unlike its blank neighbours, this field has a constant initializer, so it is a constant
     * variable. Its 0x7f0d0356 sits between item_tab_view's 0x7f0d0355 and view_bar_chart's
     * 0x7f0d0357. This follows the name order "item" < "toolbar" < "view", even though the
     * neighbours receive their values later, in the static block.
     */
    public static final int mobile_campus_score_toolbar_search = 0x7f0d0356;
    public static final int mobile_campus_score_view_bar_chart;
    public static final int mobile_campus_score_view_combined_chart;
    public static final int mobile_campus_score_view_table;
    public static final int mobile_campus_score_view_table_cell;
    public static final int mobile_campus_score_view_table_column_header;
    public static final int mobile_campus_score_view_table_coner;
    public static final int mobile_campus_score_view_table_row_header;
    /**
     * The name mobile_campus_toolbar_base_search sorts after every mobile_campus_score_ name
     * because 's' < 't'. Its value, 0x7f0d0393, is well above the score group's top value of
     * 0x7f0d035d.
     */
    public static final int mobile_campus_toolbar_base_search = 0x7f0d0393;
    public static final int mobile_campus_urgent_message_dialog = 0x7f0d0394;
    /**
     * The mtrl_ group follows the mobile_ names because the second characters compare as 'o' <
     * 't'. The values resume at 0x7f0d03e0, after mobile_campus_urgent_message_dialog's
     * 0x7f0d0394.
     */
    public static final int mtrl_alert_dialog = 0x7f0d03e0;
    public static final int mtrl_alert_dialog_actions = 0x7f0d03e1;
    public static final int mtrl_alert_dialog_title = 0x7f0d03e2;
    public static final int mtrl_alert_select_dialog_item = 0x7f0d03e3;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0d03e4;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0d03e5;
    public static final int mtrl_calendar_day = 0x7f0d03e6;
    public static final int mtrl_calendar_day_of_week = 0x7f0d03e7;
    public static final int mtrl_calendar_days_of_week = 0x7f0d03e8;
    public static final int mtrl_calendar_horizontal = 0x7f0d03e9;
    public static final int mtrl_calendar_month = 0x7f0d03ea;
    public static final int mtrl_calendar_month_labeled = 0x7f0d03eb;
    public static final int mtrl_calendar_month_navigation = 0x7f0d03ec;
    public static final int mtrl_calendar_months = 0x7f0d03ed;
    public static final int mtrl_calendar_vertical = 0x7f0d03ee;
    public static final int mtrl_calendar_year = 0x7f0d03ef;
    public static final int mtrl_layout_snackbar = 0x7f0d03f0;
    public static final int mtrl_layout_snackbar_include = 0x7f0d03f1;
    public static final int mtrl_navigation_rail_item = 0x7f0d03f2;
    public static final int mtrl_picker_actions = 0x7f0d03f3;
    public static final int mtrl_picker_dialog = 0x7f0d03f4;
    public static final int mtrl_picker_fullscreen = 0x7f0d03f5;
    public static final int mtrl_picker_header_dialog = 0x7f0d03f6;
    public static final int mtrl_picker_header_fullscreen = 0x7f0d03f7;
    public static final int mtrl_picker_header_selection_text = 0x7f0d03f8;
    public static final int mtrl_picker_header_title_text = 0x7f0d03f9;
    public static final int mtrl_picker_header_toggle = 0x7f0d03fa;
    public static final int mtrl_picker_text_input_date = 0x7f0d03fb;
    public static final int mtrl_picker_text_input_date_range = 0x7f0d03fc;
    public static final int my_activity_accountbind = 0x7f0d03fd;
    public static final int my_activity_bindphone_modifypassword = 0x7f0d03fe;
    public static final int my_activity_editpersonalinfo = 0x7f0d03ff;
    public static final int my_activity_modifypassword = 0x7f0d0400;
    public static final int my_activity_personalinfo = 0x7f0d0401;
    public static final int my_fragment = 0x7f0d0402;
    public static final int my_fragment_head = 0x7f0d0403;
    public static final int my_fragment_item = 0x7f0d0404;
    public static final int my_fragment_item2 = 0x7f0d0405;
    public static final int my_fragment_linear = 0x7f0d0406;
    public static final int my_item_personalinfo_avatar = 0x7f0d0407;
    public static final int my_item_personalinfo_stringeditable = 0x7f0d0408;
    public static final int my_item_personalinfo_stringnoteditable = 0x7f0d0409;
    public static final int my_toolbar = 0x7f0d040a;
    public static final int my_user_detail = 0x7f0d040b;
    public static final int my_user_detail_info = 0x7f0d040c;
    public static final int my_user_detail_scoial = 0x7f0d040d;
    public static final int navigation_bar_normal = 0x7f0d040e;
    public static final int navigation_bar_search = 0x7f0d040f;
    public static final int new_choose_school_head = 0x7f0d0410;
    public static final int new_download_dialog = 0x7f0d0411;
    public static final int notification_action = 0x7f0d0414;
    public static final int notification_action_tombstone = 0x7f0d0415;
    public static final int notification_media_action = 0x7f0d0416;
    public static final int notification_media_cancel_action = 0x7f0d0417;
    public static final int notification_template_big_media = 0x7f0d0418;
    public static final int notification_template_big_media_custom = 0x7f0d0419;
    public static final int notification_template_big_media_narrow = 0x7f0d041a;
    public static final int notification_template_big_media_narrow_custom = 0x7f0d041b;
    public static final int notification_template_custom_big = 0x7f0d041c;
    public static final int notification_template_icon_group = 0x7f0d041d;
    public static final int notification_template_lines_media = 0x7f0d041e;
    public static final int notification_template_media = 0x7f0d041f;
    public static final int notification_template_media_custom = 0x7f0d0420;
    public static final int notification_template_part_chronometer = 0x7f0d0421;
    public static final int notification_template_part_time = 0x7f0d0422;
    public static final int only_text_lv_dialog_item = 0x7f0d0423;
    public static final int pager_navigator_layout = 0x7f0d0424;
    public static final int pager_navigator_layout_no_scroll = 0x7f0d0425;
    public static final int permission_grant_dialog = 0x7f0d0426;
    public static final int phone_choice_dialog = 0x7f0d0427;
    public static final int pickerview_options = 0x7f0d0428;
    public static final int pickerview_time = 0x7f0d0429;
    public static final int picture_camera_view = 0x7f0d042a;
    public static final int popup_add_course_filter = 0x7f0d042b;
    public static final int popup_choose_course_filter = 0x7f0d042c;
    public static final int popup_market_filter = 0x7f0d042d;
    public static final int popup_sign_in_success = 0x7f0d042e;
    public static final int post_publish_chosen_photo_item = 0x7f0d0430;
    public static final int privacy_setting_item = 0x7f0d0431;
    public static final int promot_dialog = 0x7f0d0432;
    /**
     * The ps_ group follows promot_dialog because 'r' < 's' at the second character. It occupies
     * 0x7f0d0433 through 0x7f0d0448 without a break, with each entry one above the last.
     */
    public static final int ps_activity_container = 0x7f0d0433;
    public static final int ps_album_folder_item = 0x7f0d0434;
    public static final int ps_alert_dialog = 0x7f0d0435;
    public static final int ps_bottom_nav_bar = 0x7f0d0436;
    public static final int ps_common_dialog = 0x7f0d0437;
    public static final int ps_complete_selected_layout = 0x7f0d0438;
    public static final int ps_custom_preview_image = 0x7f0d0439;
    public static final int ps_dialog_camera_selected = 0x7f0d043a;
    public static final int ps_empty = 0x7f0d043b;
    public static final int ps_fragment_preview = 0x7f0d043c;
    public static final int ps_fragment_selector = 0x7f0d043d;
    public static final int ps_item_grid_audio = 0x7f0d043e;
    public static final int ps_item_grid_camera = 0x7f0d043f;
    public static final int ps_item_grid_image = 0x7f0d0440;
    public static final int ps_item_grid_video = 0x7f0d0441;
    public static final int ps_preview_audio = 0x7f0d0442;
    public static final int ps_preview_gallery_item = 0x7f0d0443;
    public static final int ps_preview_image = 0x7f0d0444;
    public static final int ps_preview_video = 0x7f0d0445;
    public static final int ps_remind_dialog = 0x7f0d0446;
    public static final int ps_title_bar = 0x7f0d0447;
    public static final int ps_window_folder = 0x7f0d0448;
    public static final int pull_to_load_footer = 0x7f0d0449;
    public static final int qr_scan = 0x7f0d044a;
    public static final int qr_scan_new = 0x7f0d044b;
    public static final int report_item_indextimetable = 0x7f0d044c;
    public static final int report_item_indextimetable_item = 0x7f0d044d;
    public static final int report_item_wv = 0x7f0d044e;
    public static final int rv_base_fragment_layout = 0x7f0d044f;
    public static final int rv_empty_layout = 0x7f0d0450;
    public static final int rv_error_layout = 0x7f0d0451;
    public static final int rv_load_more_layout = 0x7f0d0452;
    public static final int rv_loading_layout = 0x7f0d0453;
    public static final int rv_state_layout = 0x7f0d0454;
    public static final int scankit_dialog_layout = 0x7f0d0455;
    public static final int scankit_layout = 0x7f0d0456;
    public static final int scankit_layout_offsceen = 0x7f0d0457;
    public static final int scankit_post_layout = 0x7f0d0458;
    public static final int scankit_zxl_capture = 0x7f0d0459;
    public static final int scankit_zxl_capture_customed = 0x7f0d045a;
    public static final int scankit_zxl_capture_new = 0x7f0d045b;
    public static final int school_item = 0x7f0d045c;
    public static final int score3_choose_year_item = 0x7f0d045d;
    public static final int search_box = 0x7f0d045e;
    public static final int search_history_item = 0x7f0d045f;
    public static final int search_history_list = 0x7f0d0460;
    public static final int search_layout_history = 0x7f0d0461;
    public static final int select_dialog_item_material = 0x7f0d0462;
    public static final int select_dialog_multichoice_material = 0x7f0d0463;
    public static final int select_dialog_singlechoice_material = 0x7f0d0464;
    public static final int settings_page_function_item = 0x7f0d0465;
    public static final int settings_page_separator_item = 0x7f0d0466;
    public static final int signin_toast = 0x7f0d0468;
    public static final int social_dialog = 0x7f0d046e;
    public static final int social_dialog_item = 0x7f0d046f;
    public static final int srl_classics_footer = 0x7f0d0486;
    public static final int srl_classics_header = 0x7f0d0487;
    public static final int sso_activity_dispatch = 0x7f0d0488;
    public static final int subscribe_msg_item = 0x7f0d04a0;
    public static final int subscribe_msg_seperator_item = 0x7f0d04a1;
    public static final int support_simple_spinner_dropdown_item = 0x7f0d04a2;
    public static final int tag_item = 0x7f0d04a3;
    public static final int test_action_chip = 0x7f0d04a4;
    public static final int test_activity = 0x7f0d04a5;
    public static final int test_chip_zero_corner_radius = 0x7f0d04a6;
    public static final int test_design_checkbox = 0x7f0d04a7;
    public static final int test_design_radiobutton = 0x7f0d04a8;
    public static final int test_navigation_bar_item_layout = 0x7f0d04a9;
    public static final int test_reflow_chipgroup = 0x7f0d04aa;
    public static final int test_toolbar = 0x7f0d04ab;
    public static final int test_toolbar_custom_background = 0x7f0d04ac;
    public static final int test_toolbar_elevation = 0x7f0d04ad;
    public static final int test_toolbar_surface = 0x7f0d04ae;
    public static final int text_view_with_line_height_from_appearance = 0x7f0d04af;
    public static final int text_view_with_line_height_from_layout = 0x7f0d04b0;
    public static final int text_view_with_line_height_from_style = 0x7f0d04b1;
    public static final int text_view_with_theme_line_height = 0x7f0d04b2;
    /**
     * The name text_view_without_line_height comes after text_view_with_theme_line_height because,
     * after "with", '_' (0x5F) is lower than 'o' (0x6F). That gives it 0x7f0d04b3.
     */
    public static final int text_view_without_line_height = 0x7f0d04b3;
    public static final int timetable_choose_week_item = 0x7f0d04b4;
    public static final int toast_custom = 0x7f0d04b5;
    public static final int toast_layout = 0x7f0d04b6;
    public static final int toast_un_login = 0x7f0d04b7;
    public static final int toast_ybg = 0x7f0d04b8;
    public static final int toolbar_normal = 0x7f0d04b9;
    public static final int toolbar_normal_alpha = 0x7f0d04ba;
    public static final int toolbar_search = 0x7f0d04bb;
    public static final int type_tab = 0x7f0d04bc;
    public static final int type_tab_item = 0x7f0d04bd;
    public static final int type_tab_item_new = 0x7f0d04be;
    public static final int type_tab_item_weekplan = 0x7f0d04bf;
    public static final int type_tab_layout = 0x7f0d04c0;
    public static final int type_tab_layout_new = 0x7f0d04c1;
    public static final int type_tab_new = 0x7f0d04c2;
    public static final int ucrop_activity_multiple = 0x7f0d04c3;
    public static final int ucrop_activity_photobox = 0x7f0d04c4;
    public static final int ucrop_aspect_ratio = 0x7f0d04c5;
    public static final int ucrop_controls = 0x7f0d04c6;
    public static final int ucrop_fragment_photobox = 0x7f0d04c7;
    public static final int ucrop_gallery_adapter_item = 0x7f0d04c8;
    public static final int ucrop_layout_rotate_wheel = 0x7f0d04c9;
    public static final int ucrop_layout_scale_wheel = 0x7f0d04ca;
    public static final int ucrop_view = 0x7f0d04cb;
    public static final int umeng_dl_layout = 0x7f0d04cc;
    public static final int umeng_dl_ntf_layout = 0x7f0d04cd;
    public static final int umeng_dl_simple_layout = 0x7f0d04ce;
    public static final int umeng_dl_web_layout = 0x7f0d04cf;
    public static final int umeng_fi_layout = 0x7f0d04d0;
    public static final int umeng_interstitial_btm_layout = 0x7f0d04d1;
    public static final int umeng_interstitial_layout = 0x7f0d04d2;
    public static final int umeng_ntf_layout = 0x7f0d04d3;
    public static final int umeng_splash_layout = 0x7f0d04d4;
    public static final int umeng_web_layout = 0x7f0d04d5;
    public static final int upgrade_tip = 0x7f0d04d6;
    public static final int upsdk_app_dl_progress_dialog = 0x7f0d04d7;
    public static final int upsdk_ota_update_view = 0x7f0d04d8;
    public static final int upush_bar_image_notification = 0x7f0d04d9;
    public static final int upush_notification = 0x7f0d04da;
    public static final int upush_notification_banner = 0x7f0d04db;
    public static final int view_custom_table_selector = 0x7f0d04dc;
    public static final int view_keyboardbar = 0x7f0d04dd;
    public static final int view_market_float_button = 0x7f0d04de;
    public static final int view_market_post = 0x7f0d04df;
    public static final int view_market_time = 0x7f0d04e0;
    public static final int view_personal_detail_item = 0x7f0d04e1;
    public static final int view_weekcourse_empty = 0x7f0d04e2;
    /**
     * This is the last and highest entry. Its low half, 0x04e3, is decimal 1251 (4×256 + 14×16 +
     * 3). No field in the class holds a larger value.
     */
    public static final int vpn_empty = 0x7f0d04e3;

    static {
        // This block runs once, when the class is first initialized. Reading any of these
        // twenty-two blank finals from another class triggers that initialization and so runs the
        // block before the read. Reading a constant variable such as about_app does not trigger
        // it. The values assigned here rise from 0x7f0d0347 in the same name order as the
        // declarations.
        mobile_campus_score_activity_score_main = 0x7f0d0347;
        mobile_campus_score_activity_student_list = 0x7f0d0348;
        mobile_campus_score_activity_student_score = 0x7f0d0349;
        mobile_campus_score_activity_student_search = 0x7f0d034a;
        mobile_campus_score_fragment_combined_chart = 0x7f0d034b;
        mobile_campus_score_fragment_score_main = 0x7f0d034c;
        mobile_campus_score_fragment_student_list = 0x7f0d034d;
        mobile_campus_score_fragment_webview = 0x7f0d034e;
        mobile_campus_score_history_record = 0x7f0d034f;
        mobile_campus_score_history_record_footer = 0x7f0d0350;
        mobile_campus_score_item_history_record = 0x7f0d0351;
        mobile_campus_score_item_score_child = 0x7f0d0352;
        mobile_campus_score_item_score_parent = 0x7f0d0353;
        mobile_campus_score_item_student_list = 0x7f0d0354;
        mobile_campus_score_item_tab_view = 0x7f0d0355;
        // The assignments skip 0x7f0d0356 because the toolbar_search field already holds it
        // through its own initializer. This one therefore takes 0x7f0d0357, and the rest continue
        // upward by one.
        mobile_campus_score_view_bar_chart = 0x7f0d0357;
        mobile_campus_score_view_combined_chart = 0x7f0d0358;
        mobile_campus_score_view_table = 0x7f0d0359;
        mobile_campus_score_view_table_cell = 0x7f0d035a;
        mobile_campus_score_view_table_column_header = 0x7f0d035b;
        mobile_campus_score_view_table_coner = 0x7f0d035c;
        // This is the last assignment, at 0x7f0d035d. Together with toolbar_search, the score
        // group covers 0x7f0d0347 through 0x7f0d035d, twenty-three values in all with no gaps.
        mobile_campus_score_view_table_row_header = 0x7f0d035d;
    }

    /**
     * The empty private constructor is the only constructor, so no code outside this class can
     * create an instance. Every member is static and reached through the class name alone.
     */
    private R$layout() {}
}

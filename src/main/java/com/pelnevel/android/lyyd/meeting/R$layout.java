/*
 * Maps layout resource names to the integer ids that the packaged resource table gives them, so
 * Java code can pass a field such as activity_demo wherever the platform expects a layout id, for
 * example to inflate a view or set an activity's content. The class holds only static int fields
 * and a private constructor, so there is no instance state and no call order to respect. Most ids
 * are written inline as constants, while a block of meeting ids and one course id are assigned in
 * the static initializer, which changes how other classes read them but not their values. Each
 * value must match the resource table built with the app, because the platform looks the number up
 * there.
 */
package com.pelnevel.android.lyyd.meeting;

/**
 * Final with a private constructor, so it is never subclassed or instantiated, and callers read
 * its fields as R$layout.name. Each id packs three parts into one int in the platform's resource
 * id layout: a high byte of 0x7f, a next byte of 0x0c that every layout here shares, and a 16-bit
 * entry index in the low half. For example, 0x7f0c002d for about_app splits into 0x7f, 0x0c and
 * entry 0x002d, which is 45.
 */
public final class R$layout {

    /**
     * The names with a leading underscore take the lowest entries, 0x0000 through 0x0010, which is
     * 17 ids in a row, because '_' (0x5F) sorts before any lower-case letter. In the declarations
     * shown, ids rise in the same order as the names sort character by character. That is why this
     * group opens the list and abc_action_bar_title_item follows at 0x7f0c0011.
     */
    public static final int _xpopup_adapter_text = 0x7f0c0000;
    public static final int _xpopup_adapter_text_match = 0x7f0c0001;
    public static final int _xpopup_attach_impl_list = 0x7f0c0002;
    public static final int _xpopup_attach_popup_view = 0x7f0c0003;
    public static final int _xpopup_bottom_impl_list = 0x7f0c0004;
    public static final int _xpopup_bottom_popup_view = 0x7f0c0005;
    public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;
    public static final int _xpopup_center_impl_confirm = 0x7f0c0007;
    public static final int _xpopup_center_impl_list = 0x7f0c0008;
    public static final int _xpopup_center_impl_loading = 0x7f0c0009;
    public static final int _xpopup_center_popup_view = 0x7f0c000a;
    public static final int _xpopup_divider = 0x7f0c000b;
    public static final int _xpopup_drawer_popup_view = 0x7f0c000c;
    public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;
    public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;
    public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;
    public static final int _xpopup_position_popup_view = 0x7f0c0010;
    /**
     * The abc_ run goes from 0x7f0c0011 to 0x7f0c002c with one id per layout and no skipped index,
     * so its entries happen to be contiguous. Later runs do skip indexes, so contiguity is not a
     * rule of the class.
     */
    public static final int abc_action_bar_title_item = 0x7f0c0011;
    public static final int abc_action_bar_up_container = 0x7f0c0012;
    public static final int abc_action_menu_item_layout = 0x7f0c0013;
    public static final int abc_action_menu_layout = 0x7f0c0014;
    public static final int abc_action_mode_bar = 0x7f0c0015;
    public static final int abc_action_mode_close_item_material = 0x7f0c0016;
    public static final int abc_activity_chooser_view = 0x7f0c0017;
    public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;
    public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;
    public static final int abc_alert_dialog_material = 0x7f0c001a;
    public static final int abc_alert_dialog_title_material = 0x7f0c001b;
    public static final int abc_cascading_menu_item_layout = 0x7f0c001c;
    public static final int abc_dialog_title_material = 0x7f0c001d;
    public static final int abc_expanded_menu_layout = 0x7f0c001e;
    public static final int abc_list_menu_item_checkbox = 0x7f0c001f;
    public static final int abc_list_menu_item_icon = 0x7f0c0020;
    public static final int abc_list_menu_item_layout = 0x7f0c0021;
    public static final int abc_list_menu_item_radio = 0x7f0c0022;
    public static final int abc_popup_menu_header_item_layout = 0x7f0c0023;
    public static final int abc_popup_menu_item_layout = 0x7f0c0024;
    public static final int abc_screen_content_include = 0x7f0c0025;
    public static final int abc_screen_simple = 0x7f0c0026;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f0c0027;
    public static final int abc_screen_toolbar = 0x7f0c0028;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;
    public static final int abc_search_view = 0x7f0c002a;
    public static final int abc_select_dialog_material = 0x7f0c002b;
    public static final int abc_tooltip = 0x7f0c002c;
    /**
     * about_app at 0x7f0c002d directly follows abc_tooltip at 0x7f0c002c because "abo" sorts after
     * "abc". Editing a single value here without rebuilding the resources makes inflation load
     * whichever layout really owns that number, or throw Resources.NotFoundException when no
     * layout does.
     */
    public static final int about_app = 0x7f0c002d;
    public static final int activity_custom_app_update = 0x7f0c002e;
    public static final int activity_custom_timetable = 0x7f0c002f;
    public static final int activity_demo = 0x7f0c0030;
    /**
     * The ids are sparse. activity_endisable_service is 0x7f0c0031, and the next declared name is
     * 0x7f0c0036, five entry indexes later. A neighbour's id therefore cannot be computed by
     * adding one; reference the named field instead.
     */
    public static final int activity_endisable_service = 0x7f0c0031;
    public static final int activity_mipush = 0x7f0c0036;
    public static final int activity_photo_pager = 0x7f0c0039;
    public static final int activity_photo_picker = 0x7f0c003a;
    public static final int activity_privacy_settings_ex = 0x7f0c003b;
    public static final int activity_qr_code_scan = 0x7f0c003c;
    public static final int activity_qr_code_scan_result = 0x7f0c003d;
    public static final int activity_readonly_text = 0x7f0c003e;
    public static final int activity_test = 0x7f0c0040;
    public static final int activity_update = 0x7f0c0041;
    public static final int activity_update_background = 0x7f0c0042;
    /**
     * Order follows characters, not the number in the name. activity_update_type10 (0x7f0c0043),
     * type11 and type12 come before activity_update_type2 (0x7f0c0046), because '1' sorts before
     * '2'. Code that picks one of these layouts from a number has to map each number to its own
     * field, not add an offset to type2 or type10.
     */
    public static final int activity_update_type10 = 0x7f0c0043;
    public static final int activity_update_type11 = 0x7f0c0044;
    public static final int activity_update_type12 = 0x7f0c0045;
    public static final int activity_update_type2 = 0x7f0c0046;
    public static final int activity_update_type3 = 0x7f0c0047;
    public static final int activity_update_type4 = 0x7f0c0048;
    public static final int activity_update_type5 = 0x7f0c0049;
    public static final int activity_update_type6 = 0x7f0c004a;
    public static final int activity_update_type7 = 0x7f0c004b;
    public static final int activity_update_type8 = 0x7f0c004c;
    public static final int activity_update_type9 = 0x7f0c004d;
    public static final int add_course = 0x7f0c004e;
    public static final int add_course_list_child_item = 0x7f0c004f;
    public static final int add_course_list_group_item = 0x7f0c0050;
    public static final int anim_edittext = 0x7f0c0051;
    public static final int apppage_activity = 0x7f0c0052;
    public static final int apppage_app_head = 0x7f0c0053;
    public static final int apppage_app_item = 0x7f0c0054;
    public static final int apppage_app_title = 0x7f0c0055;
    public static final int apppage_gridview = 0x7f0c0056;
    public static final int apppage_light_app = 0x7f0c0057;
    /**
     * Another jump: apppage_light_app is 0x7f0c0057 and audit_course_academy_item is 0x7f0c0063,
     * which is 0x63 − 0x57 = 0x0c, or twelve, indexes further on.
     */
    public static final int audit_course_academy_item = 0x7f0c0063;
    public static final int audit_course_choose_grade_item = 0x7f0c0064;
    public static final int audit_course_choose_major_item = 0x7f0c0065;
    public static final int base_user_info_item = 0x7f0c0067;
    public static final int bookable_history_search = 0x7f0c0068;
    public static final int browse_photos = 0x7f0c0069;
    public static final int browse_photos_item = 0x7f0c006a;
    public static final int brvah_quick_view_load_more = 0x7f0c006b;
    public static final int choose_course = 0x7f0c006c;
    /**
     * A blank final. It has no initializer here and receives 0x7f0c006d in the static block,
     * between choose_course at 0x7f0c006c and choose_course_section at 0x7f0c006e. Its value is
     * not a constant expression, so unlike its neighbours it cannot be a case label in a switch
     * statement. Other classes also read it from this class at run time instead of copying the
     * number into their own code.
     */
    public static final int choose_course_exam;
    public static final int choose_course_section = 0x7f0c006e;
    public static final int choose_course_week = 0x7f0c006f;
    public static final int choose_course_week_item = 0x7f0c0070;
    public static final int choose_school = 0x7f0c0071;
    public static final int choose_school_head = 0x7f0c0072;
    public static final int comment_dialog = 0x7f0c0073;
    public static final int common_expandlv_rl = 0x7f0c0074;
    public static final int common_head_lv_ll = 0x7f0c0075;
    public static final int common_ios_toggle_btn = 0x7f0c0076;
    public static final int common_lv = 0x7f0c0077;
    public static final int common_lv_header_gap = 0x7f0c0078;
    public static final int common_lv_rl = 0x7f0c0079;
    public static final int common_lv_with_search_box = 0x7f0c007a;
    public static final int common_lv_wrap_rl = 0x7f0c007b;
    public static final int common_mini = 0x7f0c007c;
    public static final int common_pinned_header_expandlv_rl = 0x7f0c007d;
    public static final int common_pinned_header_wrap_expandlv_rl = 0x7f0c007e;
    public static final int common_refresh_expandlv_rl = 0x7f0c007f;
    public static final int common_refresh_layout_wrap_expandlv = 0x7f0c0080;
    public static final int common_refresh_layout_wrap_lv = 0x7f0c0081;
    public static final int common_refresh_layout_wrap_lv_sub = 0x7f0c0082;
    public static final int common_refresh_layout_wrap_pinned_header_expandlv = 0x7f0c0083;
    public static final int common_refresh_layout_wrap_wv = 0x7f0c0084;
    public static final int common_refresh_lv_rl = 0x7f0c0085;
    /**
     * common_refresh_lv_rl is 0x7f0c0085 while common_refresh_lv_rl_sub is 0x7f0c0087. Even
     * adjacent names that share a prefix can be more than one index apart.
     */
    public static final int common_refresh_lv_rl_sub = 0x7f0c0087;
    public static final int common_refresh_lv_rl_toolbar = 0x7f0c0088;
    public static final int common_refresh_lv_rl_toolbar_fixed = 0x7f0c0089;
    public static final int common_refresh_lv_with_search_box = 0x7f0c008a;
    public static final int common_refresh_pinned_header_expandlv_rl = 0x7f0c008b;
    public static final int common_refresh_wv_rl = 0x7f0c008c;
    public static final int common_rg_sv = 0x7f0c008d;
    public static final int common_single_lv = 0x7f0c008e;
    public static final int common_single_lv_sub = 0x7f0c008f;
    public static final int common_social_rb = 0x7f0c0090;
    public static final int common_v4vp_ll = 0x7f0c0091;
    public static final int common_v4vp_ll_new = 0x7f0c0092;
    public static final int common_v4vp_with_tabindicator_ll = 0x7f0c0093;
    public static final int common_vp_rl = 0x7f0c0094;
    public static final int common_wv_rl = 0x7f0c0095;
    public static final int course_box_item = 0x7f0c0096;
    public static final int custom_dialog = 0x7f0c0097;
    public static final int cv_layout_calendar_view = 0x7f0c0098;
    public static final int cv_week_bar = 0x7f0c0099;
    /**
     * The design_ ids run without a break from 0x7f0c009a to 0x7f0c00a8, fifteen layouts, directly
     * after cv_week_bar at 0x7f0c0099. dev_login_activity then continues at 0x7f0c00a9.
     */
    public static final int design_bottom_navigation_item = 0x7f0c009a;
    public static final int design_bottom_sheet_dialog = 0x7f0c009b;
    public static final int design_layout_snackbar = 0x7f0c009c;
    public static final int design_layout_snackbar_include = 0x7f0c009d;
    public static final int design_layout_tab_icon = 0x7f0c009e;
    public static final int design_layout_tab_text = 0x7f0c009f;
    public static final int design_menu_item_action_area = 0x7f0c00a0;
    public static final int design_navigation_item = 0x7f0c00a1;
    public static final int design_navigation_item_header = 0x7f0c00a2;
    public static final int design_navigation_item_separator = 0x7f0c00a3;
    public static final int design_navigation_item_subheader = 0x7f0c00a4;
    public static final int design_navigation_menu = 0x7f0c00a5;
    public static final int design_navigation_menu_item = 0x7f0c00a6;
    public static final int design_text_input_end_icon = 0x7f0c00a7;
    public static final int design_text_input_start_icon = 0x7f0c00a8;
    public static final int dev_login_activity = 0x7f0c00a9;
    public static final int develop_activity_chooseenvironment = 0x7f0c00aa;
    public static final int dialog_add_fast_reply = 0x7f0c00ab;
    public static final int dialog_confirm = 0x7f0c00ac;
    public static final int dialog_detail_key_value = 0x7f0c00ad;
    public static final int dialog_detail_key_value_additional_btn = 0x7f0c00ae;
    public static final int dialog_detail_key_value_close_btn = 0x7f0c00af;
    public static final int dialog_download = 0x7f0c00b0;
    public static final int dialog_edit = 0x7f0c00b1;
    public static final int dialog_edittext = 0x7f0c00b2;
    /**
     * dialog_edittext at 0x7f0c00b2 is followed by dialog_finger at 0x7f0c00b4, and dialog_finger
     * by dialog_get_verify_code at 0x7f0c00b6, so each step skips one index.
     */
    public static final int dialog_finger = 0x7f0c00b4;
    public static final int dialog_get_verify_code = 0x7f0c00b6;
    public static final int dialog_location_check = 0x7f0c00b7;
    /**
     * dialog_loding sorts after dialog_location_check because "loc" precedes "lod", which puts it
     * at 0x7f0c00b8, one above 0x7f0c00b7. Callers must spell the field exactly as declared or
     * they will not compile.
     */
    public static final int dialog_loding = 0x7f0c00b8;
    public static final int dialog_market_post_tips = 0x7f0c00b9;
    public static final int dialog_market_tips = 0x7f0c00ba;
    public static final int dialog_message_channel_select = 0x7f0c00bb;
    public static final int dialog_one_title_custom_content_cancel_sure_btn = 0x7f0c00bc;
    public static final int dialog_one_title_custom_content_sure_cancel_btn = 0x7f0c00bd;
    public static final int dialog_permission_tips = 0x7f0c00be;
    public static final int dialog_privacy_policy = 0x7f0c00bf;
    public static final int dialog_select_image = 0x7f0c00c0;
    public static final int dialog_tip = 0x7f0c00c1;
    public static final int dialog_unread_message = 0x7f0c00c2;
    /**
     * The divider_ ids are contiguous from 0x7f0c00c3 to 0x7f0c00cb, nine layouts, and
     * download_dialog continues at 0x7f0c00cc.
     */
    public static final int divider_horizontal_blue_normal = 0x7f0c00c3;
    public static final int divider_horizontal_blue_thin = 0x7f0c00c4;
    public static final int divider_horizontal_darkgrey_noraml = 0x7f0c00c5;
    public static final int divider_horizontal_darkgrey_noraml_6dp = 0x7f0c00c6;
    public static final int divider_horizontal_darkgrey_thin = 0x7f0c00c7;
    public static final int divider_horizontal_grey_normal = 0x7f0c00c8;
    public static final int divider_horizontal_grey_thin = 0x7f0c00c9;
    public static final int divider_vertical_grey_normal = 0x7f0c00ca;
    public static final int divider_vertical_grey_thin = 0x7f0c00cb;
    public static final int download_dialog = 0x7f0c00cc;
    public static final int download_dialog_super = 0x7f0c00cd;
    public static final int edit_course = 0x7f0c00ce;
    public static final int empty_choose_tip = 0x7f0c00cf;
    public static final int empty_view = 0x7f0c00d0;
    /**
     * empty_view is 0x7f0c00d0 and error_view is 0x7f0c00d4, four indexes on. The next name jumps
     * to 0x7f0c00e2, fourteen further (0xe2 − 0xd4 = 0x0e).
     */
    public static final int error_view = 0x7f0c00d4;
    public static final int expression_ic_spitview_vertical = 0x7f0c00e2;
    public static final int expression_item_emoticon = 0x7f0c00e3;
    public static final int expression_item_toolbtn = 0x7f0c00e4;
    public static final int expression_view_emoticonstoolbar = 0x7f0c00e5;
    public static final int expression_view_keyboardpopwindow = 0x7f0c00e6;
    public static final int filemgr = 0x7f0c00e7;
    /**
     * filemgr is 0x7f0c00e7 and fragment_image_pager is 0x7f0c00eb. fragment_photo_picker then
     * jumps from fragment_indexreport's 0x7f0c00ec to 0x7f0c00f1.
     */
    public static final int fragment_image_pager = 0x7f0c00eb;
    public static final int fragment_indexreport = 0x7f0c00ec;
    public static final int fragment_photo_picker = 0x7f0c00f1;
    public static final int fragment_score_comment_list = 0x7f0c00f2;
    public static final int hms_download_progress = 0x7f0c00fd;
    public static final int hwpush_trans_activity = 0x7f0c00fe;
    public static final int include_pickerview_topbar = 0x7f0c0101;
    public static final int index_network_fail = 0x7f0c0102;
    public static final int item_directory = 0x7f0c0115;
    public static final int item_message_channel = 0x7f0c0129;
    public static final int item_pager = 0x7f0c012b;
    public static final int item_photo = 0x7f0c012d;
    public static final int item_webview_menu_share_platform = 0x7f0c0133;
    public static final int layout_basepickerview = 0x7f0c0135;
    public static final int layout_checkbox_container = 0x7f0c0136;
    public static final int layout_dialog_center_list = 0x7f0c0139;
    public static final int layout_dialog_guide_tips = 0x7f0c013a;
    /**
     * layout_item_dialog_center_list at 0x7f0c0161 follows layout_dialog_guide_tips at 0x7f0c013a,
     * a jump of 0x27, or 39, entries, because "layout_d" sorts before "layout_i".
     */
    public static final int layout_item_dialog_center_list = 0x7f0c0161;
    public static final int layout_notification = 0x7f0c0166;
    public static final int layout_tab = 0x7f0c0167;
    public static final int layout_tab_bottom = 0x7f0c0168;
    public static final int layout_tab_left = 0x7f0c0169;
    public static final int layout_tab_right = 0x7f0c016d;
    public static final int layout_tab_segment = 0x7f0c016e;
    public static final int layout_tab_top = 0x7f0c016f;
    public static final int layout_webview_menu_dialog = 0x7f0c0172;
    public static final int layout_week_course_appwidget = 0x7f0c0173;
    public static final int loading_circledot_view = 0x7f0c0174;
    public static final int loading_light_view = 0x7f0c0175;
    public static final int loading_view = 0x7f0c0176;
    public static final int loading_view2 = 0x7f0c0177;
    public static final int location_access_dialog = 0x7f0c0178;
    /**
     * login at 0x7f0c0179 precedes login_activity at 0x7f0c017a because a name that is a prefix of
     * another sorts first. The run stays contiguous up to login_input_userid_and_pwd_new at
     * 0x7f0c0187, which is fifteen ids.
     */
    public static final int login = 0x7f0c0179;
    public static final int login_activity = 0x7f0c017a;
    public static final int login_activity_applyforschool = 0x7f0c017b;
    public static final int login_activity_bindaccount = 0x7f0c017c;
    public static final int login_activity_bindcellphone = 0x7f0c017d;
    public static final int login_activity_bindthirdparty = 0x7f0c017e;
    public static final int login_activity_fillbaseuserinfo = 0x7f0c017f;
    public static final int login_activity_phonelogin = 0x7f0c0180;
    public static final int login_activity_schoolurl = 0x7f0c0181;
    public static final int login_dialog_bind = 0x7f0c0182;
    public static final int login_dialog_sso = 0x7f0c0183;
    public static final int login_dialog_systemnotice = 0x7f0c0184;
    public static final int login_head = 0x7f0c0185;
    public static final int login_input_userid_and_pwd = 0x7f0c0186;
    public static final int login_input_userid_and_pwd_new = 0x7f0c0187;
    /**
     * loginpassworderrortipsdialog (0x7f0c0188) sorts after login_input_userid_and_pwd_new
     * (0x7f0c0187) because '_' (0x5F) comes before 'p'. For the same reason m_toolbar at
     * 0x7f0c018c precedes main_bottom_bar_rgroup at 0x7f0c018e.
     */
    public static final int loginpassworderrortipsdialog = 0x7f0c0188;
    public static final int logout_btn = 0x7f0c0189;
    public static final int logout_or_exit_app_dialog_item = 0x7f0c018a;
    public static final int m_toolbar = 0x7f0c018c;
    public static final int m_webview_toolbar = 0x7f0c018d;
    public static final int main_bottom_bar_rgroup = 0x7f0c018e;
    public static final int main_fragment_ll = 0x7f0c018f;
    public static final int material_chip_input_combo = 0x7f0c0193;
    public static final int material_clock_display = 0x7f0c0194;
    public static final int material_clock_display_divider = 0x7f0c0195;
    public static final int material_clock_period_toggle = 0x7f0c0196;
    public static final int material_clock_period_toggle_land = 0x7f0c0197;
    public static final int material_clockface_textview = 0x7f0c0198;
    public static final int material_clockface_view = 0x7f0c0199;
    public static final int material_radial_view_group = 0x7f0c019a;
    public static final int material_textinput_timepicker = 0x7f0c019b;
    public static final int material_time_chip = 0x7f0c019c;
    public static final int material_time_input = 0x7f0c019d;
    public static final int material_timepicker = 0x7f0c019e;
    public static final int material_timepicker_dialog = 0x7f0c019f;
    public static final int material_timepicker_textinput_display = 0x7f0c01a0;
    public static final int message_report_item = 0x7f0c01a1;
    public static final int message_social_item = 0x7f0c01a2;
    /**
     * The mobile_campus_base ids run without a break from 0x7f0c01e6 to 0x7f0c01f8, nineteen
     * layouts. The next name, mobile_campus_device_chaneg_dialog, is 0x7f0c0220, forty entries on
     * (0x220 − 0x1f8 = 0x28).
     */
    public static final int mobile_campus_base_activity_selector = 0x7f0c01e6;
    public static final int mobile_campus_base_activity_user_selector = 0x7f0c01e7;
    public static final int mobile_campus_base_fragment_person_search_all = 0x7f0c01e8;
    public static final int mobile_campus_base_fragment_person_search_selected = 0x7f0c01e9;
    public static final int mobile_campus_base_fragment_person_selector = 0x7f0c01ea;
    public static final int mobile_campus_base_fragment_selector_search_all = 0x7f0c01eb;
    public static final int mobile_campus_base_fragment_selector_search_selected = 0x7f0c01ec;
    public static final int mobile_campus_base_fragment_user_selector_main = 0x7f0c01ed;
    public static final int mobile_campus_base_indicator = 0x7f0c01ee;
    public static final int mobile_campus_base_item_department = 0x7f0c01ef;
    public static final int mobile_campus_base_item_department_v2 = 0x7f0c01f0;
    public static final int mobile_campus_base_item_search = 0x7f0c01f1;
    public static final int mobile_campus_base_item_user = 0x7f0c01f2;
    public static final int mobile_campus_base_item_user_v2 = 0x7f0c01f3;
    public static final int mobile_campus_base_selector_bottom_view = 0x7f0c01f4;
    public static final int mobile_campus_base_tag_view = 0x7f0c01f5;
    public static final int mobile_campus_base_view_search_cache = 0x7f0c01f6;
    public static final int mobile_campus_base_view_search_footer = 0x7f0c01f7;
    public static final int mobile_campus_base_view_search_header = 0x7f0c01f8;
    public static final int mobile_campus_device_chaneg_dialog = 0x7f0c0220;
    public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure = 0x7f0c0225;
    /**
     * The meeting layouts fill entries 0x0272 through 0x029e, 45 ids with none skipped. Forty of
     * them, like this one, are blank finals set in the static block. The five written inline are
     * person_detail (0x7f0c0277), toast (0x7f0c028c), view_item_selector (0x7f0c0291),
     * view_report_btn (0x7f0c0294) and widget_select_layout (0x7f0c029e). Once the class is
     * initialized, reading either kind yields its number in the same way.
     */
    public static final int mobile_campus_meeting_activity;
    public static final int mobile_campus_meeting_activity_add_meeting;
    public static final int mobile_campus_meeting_activity_announcement;
    public static final int mobile_campus_meeting_activity_attend;
    public static final int mobile_campus_meeting_activity_detail;
    /**
     * This inline value, 0x7f0c0277, sits between mobile_campus_meeting_activity_detail
     * (0x7f0c0276) and mobile_campus_meeting_activity_report (0x7f0c0278), and both of those are
     * assigned in the static block. Because the two styles interleave, the sorted sequence can
     * only be checked by reading both places. As a compile-time constant this value may be copied
     * into other classes when they compile, so a changed number reaches them only after they are
     * recompiled.
     */
    public static final int mobile_campus_meeting_activity_person_detail = 0x7f0c0277;
    public static final int mobile_campus_meeting_activity_report;
    public static final int mobile_campus_meeting_activity_report_edit;
    public static final int mobile_campus_meeting_activity_sign;
    public static final int mobile_campus_meeting_activity_staff_situation;
    public static final int mobile_campus_meeting_activity_week_detail;
    public static final int mobile_campus_meeting_contact_toast;
    public static final int mobile_campus_meeting_date_view;
    public static final int mobile_campus_meeting_edite;
    public static final int mobile_campus_meeting_fragment_arrangement;
    public static final int mobile_campus_meeting_fragment_week_plan;
    public static final int mobile_campus_meeting_item_photo;
    public static final int mobile_campus_meeting_item_procedure_leader;
    public static final int mobile_campus_meeting_item_view_announcement;
    public static final int mobile_campus_meeting_item_view_outside_person_vertical_child;
    public static final int mobile_campus_meeting_item_view_staff_situation_group;
    public static final int mobile_campus_meeting_item_view_staff_situation_horizontal;
    public static final int mobile_campus_meeting_item_view_staff_situation_horizontal_child;
    public static final int mobile_campus_meeting_item_view_staff_situation_vertical_child;
    public static final int mobile_campus_meeting_layout_outside_person;
    public static final int mobile_campus_meeting_linear_datecontainer;
    /**
     * Written inline at 0x7f0c028c, the slot between linear_datecontainer (0x7f0c028b) and
     * view_add_schedule_select (0x7f0c028d), which are both set in the static block. This field
     * can serve as a switch case label; the blank finals around it cannot.
     */
    public static final int mobile_campus_meeting_toast = 0x7f0c028c;
    public static final int mobile_campus_meeting_view_add_schedule_select;
    public static final int mobile_campus_meeting_view_attend_choose_btn;
    public static final int mobile_campus_meeting_view_detail_btn;
    public static final int mobile_campus_meeting_view_detail_report_btn;
    public static final int mobile_campus_meeting_view_item_selector = 0x7f0c0291;
    public static final int mobile_campus_meeting_view_main_child;
    public static final int mobile_campus_meeting_view_main_group;
    public static final int mobile_campus_meeting_view_report_btn = 0x7f0c0294;
    public static final int mobile_campus_meeting_view_sign_grid;
    public static final int mobile_campus_meeting_view_weekplan_detail;
    public static final int mobile_campus_meeting_view_weekplan_detail_item;
    public static final int mobile_campus_meeting_view_weekplan_detail_long_text_item;
    public static final int mobile_campus_meeting_view_weekplan_detail_multi_item;
    public static final int mobile_campus_meeting_view_weekplan_file;
    public static final int mobile_campus_meeting_view_weekplan_file_item;
    public static final int mobile_campus_meeting_weekdate_layout;
    public static final int mobile_campus_meeting_widget_announcement_edit;
    /**
     * The last meeting id, 0x7f0c029e. The next declared name, mobile_campus_toolbar_base_search,
     * jumps to 0x7f0c0393, which is 245 entries on (0x393 − 0x29e = 0xf5).
     */
    public static final int mobile_campus_meeting_widget_select_layout = 0x7f0c029e;
    public static final int mobile_campus_toolbar_base_search = 0x7f0c0393;
    public static final int mobile_campus_urgent_message_dialog = 0x7f0c0394;
    /**
     * The mtrl_ ids start at 0x7f0c03e0, after mobile_campus_urgent_message_dialog at 0x7f0c0394,
     * because "mt" sorts after "mo". They then run 29 entries in a row to 0x7f0c03fc, and
     * my_activity_accountbind continues at 0x7f0c03fd.
     */
    public static final int mtrl_alert_dialog = 0x7f0c03e0;
    public static final int mtrl_alert_dialog_actions = 0x7f0c03e1;
    public static final int mtrl_alert_dialog_title = 0x7f0c03e2;
    public static final int mtrl_alert_select_dialog_item = 0x7f0c03e3;
    public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c03e4;
    public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c03e5;
    public static final int mtrl_calendar_day = 0x7f0c03e6;
    public static final int mtrl_calendar_day_of_week = 0x7f0c03e7;
    public static final int mtrl_calendar_days_of_week = 0x7f0c03e8;
    public static final int mtrl_calendar_horizontal = 0x7f0c03e9;
    public static final int mtrl_calendar_month = 0x7f0c03ea;
    public static final int mtrl_calendar_month_labeled = 0x7f0c03eb;
    public static final int mtrl_calendar_month_navigation = 0x7f0c03ec;
    public static final int mtrl_calendar_months = 0x7f0c03ed;
    public static final int mtrl_calendar_vertical = 0x7f0c03ee;
    public static final int mtrl_calendar_year = 0x7f0c03ef;
    public static final int mtrl_layout_snackbar = 0x7f0c03f0;
    public static final int mtrl_layout_snackbar_include = 0x7f0c03f1;
    public static final int mtrl_navigation_rail_item = 0x7f0c03f2;
    public static final int mtrl_picker_actions = 0x7f0c03f3;
    public static final int mtrl_picker_dialog = 0x7f0c03f4;
    public static final int mtrl_picker_fullscreen = 0x7f0c03f5;
    public static final int mtrl_picker_header_dialog = 0x7f0c03f6;
    public static final int mtrl_picker_header_fullscreen = 0x7f0c03f7;
    public static final int mtrl_picker_header_selection_text = 0x7f0c03f8;
    public static final int mtrl_picker_header_title_text = 0x7f0c03f9;
    public static final int mtrl_picker_header_toggle = 0x7f0c03fa;
    public static final int mtrl_picker_text_input_date = 0x7f0c03fb;
    public static final int mtrl_picker_text_input_date_range = 0x7f0c03fc;
    /**
     * The my_ ids are contiguous from 0x7f0c03fd to 0x7f0c040d, seventeen layouts. my_toolbar
     * follows my_item_personalinfo_stringnoteditable because "my_t" sorts after "my_i".
     */
    public static final int my_activity_accountbind = 0x7f0c03fd;
    public static final int my_activity_bindphone_modifypassword = 0x7f0c03fe;
    public static final int my_activity_editpersonalinfo = 0x7f0c03ff;
    public static final int my_activity_modifypassword = 0x7f0c0400;
    public static final int my_activity_personalinfo = 0x7f0c0401;
    public static final int my_fragment = 0x7f0c0402;
    public static final int my_fragment_head = 0x7f0c0403;
    public static final int my_fragment_item = 0x7f0c0404;
    public static final int my_fragment_item2 = 0x7f0c0405;
    public static final int my_fragment_linear = 0x7f0c0406;
    public static final int my_item_personalinfo_avatar = 0x7f0c0407;
    public static final int my_item_personalinfo_stringeditable = 0x7f0c0408;
    public static final int my_item_personalinfo_stringnoteditable = 0x7f0c0409;
    public static final int my_toolbar = 0x7f0c040a;
    public static final int my_user_detail = 0x7f0c040b;
    public static final int my_user_detail_info = 0x7f0c040c;
    public static final int my_user_detail_scoial = 0x7f0c040d;
    public static final int navigation_bar_normal = 0x7f0c040e;
    public static final int navigation_bar_search = 0x7f0c040f;
    public static final int new_choose_school_head = 0x7f0c0410;
    public static final int new_download_dialog = 0x7f0c0411;
    /**
     * notification_action at 0x7f0c0414 follows new_download_dialog at 0x7f0c0411, so 0x0412 and
     * 0x0413 are skipped. From here the notification ids are contiguous through 0x7f0c0422.
     */
    public static final int notification_action = 0x7f0c0414;
    public static final int notification_action_tombstone = 0x7f0c0415;
    public static final int notification_media_action = 0x7f0c0416;
    public static final int notification_media_cancel_action = 0x7f0c0417;
    public static final int notification_template_big_media = 0x7f0c0418;
    public static final int notification_template_big_media_custom = 0x7f0c0419;
    public static final int notification_template_big_media_narrow = 0x7f0c041a;
    public static final int notification_template_big_media_narrow_custom = 0x7f0c041b;
    public static final int notification_template_custom_big = 0x7f0c041c;
    public static final int notification_template_icon_group = 0x7f0c041d;
    public static final int notification_template_lines_media = 0x7f0c041e;
    public static final int notification_template_media = 0x7f0c041f;
    public static final int notification_template_media_custom = 0x7f0c0420;
    public static final int notification_template_part_chronometer = 0x7f0c0421;
    public static final int notification_template_part_time = 0x7f0c0422;
    public static final int only_text_lv_dialog_item = 0x7f0c0423;
    public static final int pager_navigator_layout = 0x7f0c0424;
    public static final int pager_navigator_layout_no_scroll = 0x7f0c0425;
    public static final int permission_grant_dialog = 0x7f0c0426;
    public static final int phone_choice_dialog = 0x7f0c0427;
    public static final int pickerview_options = 0x7f0c0428;
    public static final int pickerview_time = 0x7f0c0429;
    public static final int picture_camera_view = 0x7f0c042a;
    public static final int popup_add_course_filter = 0x7f0c042b;
    public static final int popup_choose_course_filter = 0x7f0c042c;
    public static final int popup_market_filter = 0x7f0c042d;
    public static final int popup_sign_in_success = 0x7f0c042e;
    public static final int post_publish_chosen_photo_item = 0x7f0c0430;
    public static final int privacy_setting_item = 0x7f0c0431;
    public static final int promot_dialog = 0x7f0c0432;
    /**
     * The ps_ run covers 0x7f0c0433 to 0x7f0c0448, 22 layouts. "ps" sorts after "promot" and
     * before "pull", so pull_to_load_footer comes right after at 0x7f0c0449.
     */
    public static final int ps_activity_container = 0x7f0c0433;
    public static final int ps_album_folder_item = 0x7f0c0434;
    public static final int ps_alert_dialog = 0x7f0c0435;
    public static final int ps_bottom_nav_bar = 0x7f0c0436;
    public static final int ps_common_dialog = 0x7f0c0437;
    public static final int ps_complete_selected_layout = 0x7f0c0438;
    public static final int ps_custom_preview_image = 0x7f0c0439;
    public static final int ps_dialog_camera_selected = 0x7f0c043a;
    public static final int ps_empty = 0x7f0c043b;
    public static final int ps_fragment_preview = 0x7f0c043c;
    public static final int ps_fragment_selector = 0x7f0c043d;
    public static final int ps_item_grid_audio = 0x7f0c043e;
    public static final int ps_item_grid_camera = 0x7f0c043f;
    public static final int ps_item_grid_image = 0x7f0c0440;
    public static final int ps_item_grid_video = 0x7f0c0441;
    public static final int ps_preview_audio = 0x7f0c0442;
    public static final int ps_preview_gallery_item = 0x7f0c0443;
    public static final int ps_preview_image = 0x7f0c0444;
    public static final int ps_preview_video = 0x7f0c0445;
    public static final int ps_remind_dialog = 0x7f0c0446;
    public static final int ps_title_bar = 0x7f0c0447;
    public static final int ps_window_folder = 0x7f0c0448;
    public static final int pull_to_load_footer = 0x7f0c0449;
    public static final int qr_scan = 0x7f0c044a;
    public static final int qr_scan_new = 0x7f0c044b;
    public static final int report_item_indextimetable = 0x7f0c044c;
    public static final int report_item_indextimetable_item = 0x7f0c044d;
    public static final int report_item_wv = 0x7f0c044e;
    public static final int rv_base_fragment_layout = 0x7f0c044f;
    public static final int rv_empty_layout = 0x7f0c0450;
    public static final int rv_error_layout = 0x7f0c0451;
    public static final int rv_load_more_layout = 0x7f0c0452;
    public static final int rv_loading_layout = 0x7f0c0453;
    public static final int rv_state_layout = 0x7f0c0454;
    public static final int scankit_dialog_layout = 0x7f0c0455;
    public static final int scankit_layout = 0x7f0c0456;
    public static final int scankit_layout_offsceen = 0x7f0c0457;
    public static final int scankit_post_layout = 0x7f0c0458;
    public static final int scankit_zxl_capture = 0x7f0c0459;
    public static final int scankit_zxl_capture_customed = 0x7f0c045a;
    public static final int scankit_zxl_capture_new = 0x7f0c045b;
    public static final int school_item = 0x7f0c045c;
    public static final int score3_choose_year_item = 0x7f0c045d;
    public static final int search_box = 0x7f0c045e;
    public static final int search_history_item = 0x7f0c045f;
    public static final int search_history_list = 0x7f0c0460;
    public static final int search_layout_history = 0x7f0c0461;
    public static final int select_dialog_item_material = 0x7f0c0462;
    public static final int select_dialog_multichoice_material = 0x7f0c0463;
    public static final int select_dialog_singlechoice_material = 0x7f0c0464;
    public static final int settings_page_function_item = 0x7f0c0465;
    public static final int settings_page_separator_item = 0x7f0c0466;
    /**
     * signin_toast at 0x7f0c0468 follows settings_page_separator_item at 0x7f0c0466, and
     * social_dialog then jumps to 0x7f0c046e. srl_classics_footer at 0x7f0c0486 comes 23 entries
     * after social_dialog_item at 0x7f0c046f.
     */
    public static final int signin_toast = 0x7f0c0468;
    public static final int social_dialog = 0x7f0c046e;
    public static final int social_dialog_item = 0x7f0c046f;
    public static final int srl_classics_footer = 0x7f0c0486;
    public static final int srl_classics_header = 0x7f0c0487;
    public static final int sso_activity_dispatch = 0x7f0c0488;
    public static final int subscribe_msg_item = 0x7f0c04a0;
    public static final int subscribe_msg_seperator_item = 0x7f0c04a1;
    public static final int support_simple_spinner_dropdown_item = 0x7f0c04a2;
    public static final int tag_item = 0x7f0c04a3;
    /**
     * The test_ and text_view_ names are ordinary entries with contiguous ids from 0x7f0c04a4 to
     * 0x7f0c04b3, sixteen layouts. As with every field here, their values mean nothing beyond
     * matching the resource table.
     */
    public static final int test_action_chip = 0x7f0c04a4;
    public static final int test_activity = 0x7f0c04a5;
    public static final int test_chip_zero_corner_radius = 0x7f0c04a6;
    public static final int test_design_checkbox = 0x7f0c04a7;
    public static final int test_design_radiobutton = 0x7f0c04a8;
    public static final int test_navigation_bar_item_layout = 0x7f0c04a9;
    public static final int test_reflow_chipgroup = 0x7f0c04aa;
    public static final int test_toolbar = 0x7f0c04ab;
    public static final int test_toolbar_custom_background = 0x7f0c04ac;
    public static final int test_toolbar_elevation = 0x7f0c04ad;
    public static final int test_toolbar_surface = 0x7f0c04ae;
    public static final int text_view_with_line_height_from_appearance = 0x7f0c04af;
    public static final int text_view_with_line_height_from_layout = 0x7f0c04b0;
    public static final int text_view_with_line_height_from_style = 0x7f0c04b1;
    public static final int text_view_with_theme_line_height = 0x7f0c04b2;
    public static final int text_view_without_line_height = 0x7f0c04b3;
    /**
     * From timetable_choose_week_item at 0x7f0c04b4 to the end of the list, the 48 ids run with no
     * skipped index.
     */
    public static final int timetable_choose_week_item = 0x7f0c04b4;
    public static final int toast_custom = 0x7f0c04b5;
    public static final int toast_layout = 0x7f0c04b6;
    public static final int toast_un_login = 0x7f0c04b7;
    public static final int toast_ybg = 0x7f0c04b8;
    public static final int toolbar_normal = 0x7f0c04b9;
    public static final int toolbar_normal_alpha = 0x7f0c04ba;
    public static final int toolbar_search = 0x7f0c04bb;
    public static final int type_tab = 0x7f0c04bc;
    public static final int type_tab_item = 0x7f0c04bd;
    public static final int type_tab_item_new = 0x7f0c04be;
    public static final int type_tab_item_weekplan = 0x7f0c04bf;
    public static final int type_tab_layout = 0x7f0c04c0;
    public static final int type_tab_layout_new = 0x7f0c04c1;
    public static final int type_tab_new = 0x7f0c04c2;
    public static final int ucrop_activity_multiple = 0x7f0c04c3;
    public static final int ucrop_activity_photobox = 0x7f0c04c4;
    public static final int ucrop_aspect_ratio = 0x7f0c04c5;
    public static final int ucrop_controls = 0x7f0c04c6;
    public static final int ucrop_fragment_photobox = 0x7f0c04c7;
    public static final int ucrop_gallery_adapter_item = 0x7f0c04c8;
    public static final int ucrop_layout_rotate_wheel = 0x7f0c04c9;
    public static final int ucrop_layout_scale_wheel = 0x7f0c04ca;
    public static final int ucrop_view = 0x7f0c04cb;
    public static final int umeng_dl_layout = 0x7f0c04cc;
    public static final int umeng_dl_ntf_layout = 0x7f0c04cd;
    public static final int umeng_dl_simple_layout = 0x7f0c04ce;
    public static final int umeng_dl_web_layout = 0x7f0c04cf;
    public static final int umeng_fi_layout = 0x7f0c04d0;
    public static final int umeng_interstitial_btm_layout = 0x7f0c04d1;
    public static final int umeng_interstitial_layout = 0x7f0c04d2;
    public static final int umeng_ntf_layout = 0x7f0c04d3;
    public static final int umeng_splash_layout = 0x7f0c04d4;
    public static final int umeng_web_layout = 0x7f0c04d5;
    /**
     * upgrade_tip at 0x7f0c04d6 sorts after the names before it because "up" follows "um", and
     * before the next name because "upg" precedes "ups".
     */
    public static final int upgrade_tip = 0x7f0c04d6;
    public static final int upsdk_app_dl_progress_dialog = 0x7f0c04d7;
    public static final int upsdk_ota_update_view = 0x7f0c04d8;
    public static final int upush_bar_image_notification = 0x7f0c04d9;
    public static final int upush_notification = 0x7f0c04da;
    public static final int upush_notification_banner = 0x7f0c04db;
    public static final int view_custom_table_selector = 0x7f0c04dc;
    public static final int view_keyboardbar = 0x7f0c04dd;
    public static final int view_market_float_button = 0x7f0c04de;
    public static final int view_market_post = 0x7f0c04df;
    public static final int view_market_time = 0x7f0c04e0;
    public static final int view_personal_detail_item = 0x7f0c04e1;
    public static final int view_weekcourse_empty = 0x7f0c04e2;
    /**
     * With the run above unbroken, 0x7f0c04e3 is the highest layout id in the class, and its entry
     * index is 0x04e3, or 1251.
     */
    public static final int vpn_empty = 0x7f0c04e3;

    // Assigned here rather than inline so these ids are not compile-time constants.
    static {
        // Java requires each of the 41 blank finals above to be assigned exactly once, here,
        // before the class finishes initializing; dropping a line or assigning a field twice stops
        // compilation. The block runs when the class is initialized, for example on the first read
        // of one of these fields. Reading an inline constant from another class does not trigger
        // it, since that number was copied in at compile time. No two fields may share a number,
        // because each layout needs its own id.
        choose_course_exam = 0x7f0c006d;
        // The meeting assignments follow name order from 0x0272 upward. The holes in this run,
        // such as the step from 0x0276 to 0x0278, are the inline fields, here
        // mobile_campus_meeting_activity_person_detail at 0x0277.
        mobile_campus_meeting_activity = 0x7f0c0272;
        mobile_campus_meeting_activity_add_meeting = 0x7f0c0273;
        mobile_campus_meeting_activity_announcement = 0x7f0c0274;
        mobile_campus_meeting_activity_attend = 0x7f0c0275;
        mobile_campus_meeting_activity_detail = 0x7f0c0276;
        mobile_campus_meeting_activity_report = 0x7f0c0278;
        mobile_campus_meeting_activity_report_edit = 0x7f0c0279;
        mobile_campus_meeting_activity_sign = 0x7f0c027a;
        mobile_campus_meeting_activity_staff_situation = 0x7f0c027b;
        mobile_campus_meeting_activity_week_detail = 0x7f0c027c;
        mobile_campus_meeting_contact_toast = 0x7f0c027d;
        mobile_campus_meeting_date_view = 0x7f0c027e;
        mobile_campus_meeting_edite = 0x7f0c027f;
        mobile_campus_meeting_fragment_arrangement = 0x7f0c0280;
        mobile_campus_meeting_fragment_week_plan = 0x7f0c0281;
        mobile_campus_meeting_item_photo = 0x7f0c0282;
        mobile_campus_meeting_item_procedure_leader = 0x7f0c0283;
        mobile_campus_meeting_item_view_announcement = 0x7f0c0284;
        mobile_campus_meeting_item_view_outside_person_vertical_child = 0x7f0c0285;
        mobile_campus_meeting_item_view_staff_situation_group = 0x7f0c0286;
        mobile_campus_meeting_item_view_staff_situation_horizontal = 0x7f0c0287;
        mobile_campus_meeting_item_view_staff_situation_horizontal_child = 0x7f0c0288;
        mobile_campus_meeting_item_view_staff_situation_vertical_child = 0x7f0c0289;
        mobile_campus_meeting_layout_outside_person = 0x7f0c028a;
        mobile_campus_meeting_linear_datecontainer = 0x7f0c028b;
        // After linear_datecontainer at 0x7f0c028b the next assignment is 0x7f0c028d, because
        // 0x7f0c028c belongs to the inline mobile_campus_meeting_toast. In the same way,
        // 0x7f0c0291 and 0x7f0c0294 are the inline ids skipped around view_main_child and
        // view_main_group.
        mobile_campus_meeting_view_add_schedule_select = 0x7f0c028d;
        mobile_campus_meeting_view_attend_choose_btn = 0x7f0c028e;
        mobile_campus_meeting_view_detail_btn = 0x7f0c028f;
        mobile_campus_meeting_view_detail_report_btn = 0x7f0c0290;
        mobile_campus_meeting_view_main_child = 0x7f0c0292;
        mobile_campus_meeting_view_main_group = 0x7f0c0293;
        mobile_campus_meeting_view_sign_grid = 0x7f0c0295;
        mobile_campus_meeting_view_weekplan_detail = 0x7f0c0296;
        mobile_campus_meeting_view_weekplan_detail_item = 0x7f0c0297;
        mobile_campus_meeting_view_weekplan_detail_long_text_item = 0x7f0c0298;
        mobile_campus_meeting_view_weekplan_detail_multi_item = 0x7f0c0299;
        mobile_campus_meeting_view_weekplan_file = 0x7f0c029a;
        mobile_campus_meeting_view_weekplan_file_item = 0x7f0c029b;
        mobile_campus_meeting_weekdate_layout = 0x7f0c029c;
        // The last assignment, 0x7f0c029d, is one below the inline widget_select_layout at
        // 0x7f0c029e, which closes the meeting range.
        mobile_campus_meeting_widget_announcement_edit = 0x7f0c029d;
    }

    /**
     * The only constructor is private, so no instance can be made and, with the class final, no
     * subclass can exist. All access therefore goes through the static fields.
     */
    private R$layout() {
    }
}

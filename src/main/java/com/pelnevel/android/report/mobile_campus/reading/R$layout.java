/*
 * Holds a fixed table of named int constants that other code refers to instead of spelling out the
 * numbers. Each field is a public static final int set from a literal, so it is a compile-time
 * constant that the Java compiler copies into every class that uses it. A change made here reaches
 * a caller only when that caller is recompiled. The values rise strictly in the same order as the
 * field names compared as strings, from 2131492864 to 2131494115, but with gaps. There are no
 * methods and no instances, so there is no state to share and no call order to keep.
 */
package com.pelnevel.android.report.mobile_campus.reading;

/** @noinspection ALL*/
public final class R$layout {
    /**
     * This is the smallest value in the class. Names that start with an underscore sort first
     * because '_' (0x5F) comes before every lowercase letter (0x61 and up) in character order. The
     * 17 _xpopup_ fields run without a break from 2131492864 to 2131492880, since 2131492880 −
     * 2131492864 = 16.
     */
    public static final int _xpopup_adapter_text = 2131492864;

    /**
     * This is exactly one more than _xpopup_adapter_text (2131492865 = 2131492864 + 1). A name
     * that only extends another name sorts directly after it, and its number follows in the same
     * way.
     */
    public static final int _xpopup_adapter_text_match = 2131492865;

    public static final int _xpopup_attach_impl_list = 2131492866;

    public static final int _xpopup_attach_popup_view = 2131492867;

    public static final int _xpopup_bottom_impl_list = 2131492868;

    public static final int _xpopup_bottom_popup_view = 2131492869;

    public static final int _xpopup_bubble_attach_popup_view = 2131492870;

    public static final int _xpopup_center_impl_confirm = 2131492871;

    public static final int _xpopup_center_impl_list = 2131492872;

    public static final int _xpopup_center_impl_loading = 2131492873;

    public static final int _xpopup_center_popup_view = 2131492874;

    public static final int _xpopup_divider = 2131492875;

    public static final int _xpopup_drawer_popup_view = 2131492876;

    public static final int _xpopup_fullscreen_popup_view = 2131492877;

    public static final int _xpopup_image_viewer_popup_view = 2131492878;

    public static final int _xpopup_partshadow_popup_view = 2131492879;

    public static final int _xpopup_position_popup_view = 2131492880;

    /**
     * The 28 abc_ fields carry straight on from the last _xpopup_ value, 2131492880, running from
     * 2131492881 to 2131492908 with no gap. Code that tests for membership in this group by range
     * would work on these numbers, but the class itself promises no range.
     */
    public static final int abc_action_bar_title_item = 2131492881;

    public static final int abc_action_bar_up_container = 2131492882;

    public static final int abc_action_menu_item_layout = 2131492883;

    public static final int abc_action_menu_layout = 2131492884;

    public static final int abc_action_mode_bar = 2131492885;

    public static final int abc_action_mode_close_item_material = 2131492886;

    public static final int abc_activity_chooser_view = 2131492887;

    public static final int abc_activity_chooser_view_list_item = 2131492888;

    public static final int abc_alert_dialog_button_bar_material = 2131492889;

    public static final int abc_alert_dialog_material = 2131492890;

    public static final int abc_alert_dialog_title_material = 2131492891;

    public static final int abc_cascading_menu_item_layout = 2131492892;

    public static final int abc_dialog_title_material = 2131492893;

    public static final int abc_expanded_menu_layout = 2131492894;

    public static final int abc_list_menu_item_checkbox = 2131492895;

    public static final int abc_list_menu_item_icon = 2131492896;

    public static final int abc_list_menu_item_layout = 2131492897;

    public static final int abc_list_menu_item_radio = 2131492898;

    public static final int abc_popup_menu_header_item_layout = 2131492899;

    public static final int abc_popup_menu_item_layout = 2131492900;

    public static final int abc_screen_content_include = 2131492901;

    public static final int abc_screen_simple = 2131492902;

    public static final int abc_screen_simple_overlay_action_mode = 2131492903;

    public static final int abc_screen_toolbar = 2131492904;

    public static final int abc_search_dropdown_item_icons_2line = 2131492905;

    public static final int abc_search_view = 2131492906;

    public static final int abc_select_dialog_material = 2131492907;

    public static final int abc_tooltip = 2131492908;

    /**
     * This follows abc_tooltip (2131492908) by one. "abc" sorts before "about" because 'c' comes
     * before 'o' at the third character, and the numbers keep that order.
     */
    public static final int about_app = 2131492909;

    public static final int activity_custom_app_update = 2131492910;

    public static final int activity_custom_timetable = 2131492911;

    public static final int activity_demo = 2131492912;

    /**
     * After this value, 2131492913, the next field below, activity_mipush, is 2131492918, a step
     * of 5. Adding 1 to a constant here does not reliably give its neighbour: 2131492914 through
     * 2131492917 match no field in this class.
     */
    public static final int activity_endisable_service = 2131492913;

    public static final int activity_mipush = 2131492918;

    /**
     * activity_photo_pager (2131492921) sits 3 above activity_mipush (2131492918). From here on
     * activity_photo_picker, activity_privacy_settings_ex, activity_qr_code_scan,
     * activity_qr_code_scan_result and activity_readonly_text each step by 1.
     */
    public static final int activity_photo_pager = 2131492921;

    public static final int activity_photo_picker = 2131492922;

    public static final int activity_privacy_settings_ex = 2131492923;

    public static final int activity_qr_code_scan = 2131492924;

    public static final int activity_qr_code_scan_result = 2131492925;

    public static final int activity_readonly_text = 2131492926;

    /**
     * activity_test is 2131492928, which is 2 above activity_readonly_text (2131492926). Near
     * neighbours can still differ by more than one.
     */
    public static final int activity_test = 2131492928;

    /**
     * The 13 fields from activity_update (2131492929) to activity_update_type9 (2131492941) form
     * one unbroken run. 2131492941 − 2131492929 = 12, so there is one value per field.
     */
    public static final int activity_update = 2131492929;

    public static final int activity_update_background = 2131492930;

    /**
     * The type10, type11 and type12 variants sort before type2 because names are compared one
     * character at a time, and '1' comes before '2'. As a result activity_update_type10
     * (2131492931) is 3 below activity_update_type2 (2131492934). The numeric suffix in a name
     * does not predict the order of the values.
     */
    public static final int activity_update_type10 = 2131492931;

    public static final int activity_update_type11 = 2131492932;

    public static final int activity_update_type12 = 2131492933;

    public static final int activity_update_type2 = 2131492934;

    public static final int activity_update_type3 = 2131492935;

    public static final int activity_update_type4 = 2131492936;

    public static final int activity_update_type5 = 2131492937;

    public static final int activity_update_type6 = 2131492938;

    public static final int activity_update_type7 = 2131492939;

    public static final int activity_update_type8 = 2131492940;

    /**
     * This ends the update run. It is followed directly by add_course at 2131492942, so the run
     * and the next name still differ by only 1.
     */
    public static final int activity_update_type9 = 2131492941;

    public static final int add_course = 2131492942;

    public static final int add_course_list_child_item = 2131492943;

    public static final int add_course_list_group_item = 2131492944;

    public static final int anim_edittext = 2131492945;

    public static final int apppage_activity = 2131492946;

    public static final int apppage_app_head = 2131492947;

    public static final int apppage_app_item = 2131492948;

    public static final int apppage_app_title = 2131492949;

    public static final int apppage_gridview = 2131492950;

    public static final int apppage_light_app = 2131492951;

    /**
     * audit_course_academy_item (2131492963) is 12 above apppage_light_app (2131492951). It starts
     * a three-field run that ends at 2131492965.
     */
    public static final int audit_course_academy_item = 2131492963;

    public static final int audit_course_choose_grade_item = 2131492964;

    public static final int audit_course_choose_major_item = 2131492965;

    /**
     * This is 2 above audit_course_choose_major_item (2131492965). From here base_user_info_item,
     * bookable_history_search, browse_photos, browse_photos_item, brvah_quick_view_load_more and
     * the choose_ fields rise by 1 each, up to choose_school_head at 2131492978.
     */
    public static final int base_user_info_item = 2131492967;

    public static final int bookable_history_search = 2131492968;

    public static final int browse_photos = 2131492969;

    public static final int browse_photos_item = 2131492970;

    public static final int brvah_quick_view_load_more = 2131492971;

    public static final int choose_course = 2131492972;

    public static final int choose_course_exam = 2131492973;

    public static final int choose_course_section = 2131492974;

    public static final int choose_course_week = 2131492975;

    public static final int choose_course_week_item = 2131492976;

    public static final int choose_school = 2131492977;

    public static final int choose_school_head = 2131492978;

    public static final int comment_dialog = 2131492979;

    /**
     * The common_ fields start here at 2131492980. They run in steps of 1 until
     * common_refresh_lv_rl (2131492997), but the field after that jumps by 2.
     */
    public static final int common_expandlv_rl = 2131492980;

    public static final int common_head_lv_ll = 2131492981;

    public static final int common_ios_toggle_btn = 2131492982;

    public static final int common_lv = 2131492983;

    public static final int common_lv_header_gap = 2131492984;

    public static final int common_lv_rl = 2131492985;

    public static final int common_lv_with_search_box = 2131492986;

    public static final int common_lv_wrap_rl = 2131492987;

    public static final int common_mini = 2131492988;

    public static final int common_pinned_header_expandlv_rl = 2131492989;

    public static final int common_pinned_header_wrap_expandlv_rl = 2131492990;

    public static final int common_refresh_expandlv_rl = 2131492991;

    public static final int common_refresh_layout_wrap_expandlv = 2131492992;

    public static final int common_refresh_layout_wrap_lv = 2131492993;

    public static final int common_refresh_layout_wrap_lv_sub = 2131492994;

    public static final int common_refresh_layout_wrap_pinned_header_expandlv = 2131492995;

    public static final int common_refresh_layout_wrap_wv = 2131492996;

    public static final int common_refresh_lv_rl = 2131492997;

    /**
     * common_refresh_lv_rl_sub is 2131492999, 2 above common_refresh_lv_rl (2131492997). From here
     * the common_ fields again step by 1 until common_wv_rl at 2131493013.
     */
    public static final int common_refresh_lv_rl_sub = 2131492999;

    public static final int common_refresh_lv_rl_toolbar = 2131493000;

    public static final int common_refresh_lv_rl_toolbar_fixed = 2131493001;

    public static final int common_refresh_lv_with_search_box = 2131493002;

    public static final int common_refresh_pinned_header_expandlv_rl = 2131493003;

    public static final int common_refresh_wv_rl = 2131493004;

    public static final int common_rg_sv = 2131493005;

    public static final int common_single_lv = 2131493006;

    public static final int common_single_lv_sub = 2131493007;

    public static final int common_social_rb = 2131493008;

    public static final int common_v4vp_ll = 2131493009;

    public static final int common_v4vp_ll_new = 2131493010;

    public static final int common_v4vp_with_tabindicator_ll = 2131493011;

    public static final int common_vp_rl = 2131493012;

    public static final int common_wv_rl = 2131493013;

    /**
     * course_box_item (2131493014) follows common_wv_rl (2131493013) with no gap, even though it
     * starts with a different prefix. A shared prefix does not mark a separate numeric block.
     */
    public static final int course_box_item = 2131493014;

    public static final int custom_dialog = 2131493015;

    /**
     * cv_layout_calendar_view and cv_week_bar are 2131493016 and 2131493017. "custom" sorts before
     * "cv" because 'u' comes before 'v'.
     */
    public static final int cv_layout_calendar_view = 2131493016;

    public static final int cv_week_bar = 2131493017;

    /**
     * The 15 design_ fields run without a gap from 2131493018 to 2131493032, since 2131493032 −
     * 2131493018 = 14.
     */
    public static final int design_bottom_navigation_item = 2131493018;

    public static final int design_bottom_sheet_dialog = 2131493019;

    public static final int design_layout_snackbar = 2131493020;

    public static final int design_layout_snackbar_include = 2131493021;

    public static final int design_layout_tab_icon = 2131493022;

    public static final int design_layout_tab_text = 2131493023;

    public static final int design_menu_item_action_area = 2131493024;

    public static final int design_navigation_item = 2131493025;

    public static final int design_navigation_item_header = 2131493026;

    public static final int design_navigation_item_separator = 2131493027;

    public static final int design_navigation_item_subheader = 2131493028;

    public static final int design_navigation_menu = 2131493029;

    public static final int design_navigation_menu_item = 2131493030;

    public static final int design_text_input_end_icon = 2131493031;

    public static final int design_text_input_start_icon = 2131493032;

    /**
     * dev_login_activity and develop_activity_chooseenvironment are consecutive (2131493033,
     * 2131493034). "dev_" sorts before "devel" because '_' comes before 'e'.
     */
    public static final int dev_login_activity = 2131493033;

    public static final int develop_activity_chooseenvironment = 2131493034;

    public static final int dialog_add_fast_reply = 2131493035;

    public static final int dialog_confirm = 2131493036;

    public static final int dialog_detail_key_value = 2131493037;

    public static final int dialog_detail_key_value_additional_btn = 2131493038;

    public static final int dialog_detail_key_value_close_btn = 2131493039;

    public static final int dialog_download = 2131493040;

    public static final int dialog_edit = 2131493041;

    public static final int dialog_edittext = 2131493042;

    /**
     * dialog_finger (2131493044) is 2 above dialog_edittext (2131493042), and
     * dialog_get_verify_code (2131493046) is 2 above dialog_finger. This part of the dialog_ block
     * alternates gaps with single steps.
     */
    public static final int dialog_finger = 2131493044;

    public static final int dialog_get_verify_code = 2131493046;

    /**
     * From dialog_location_check (2131493047) the dialog_ fields rise by 1 each, up to
     * dialog_unread_message at 2131493058.
     */
    public static final int dialog_location_check = 2131493047;

    public static final int dialog_loding = 2131493048;

    public static final int dialog_market_post_tips = 2131493049;

    public static final int dialog_market_tips = 2131493050;

    public static final int dialog_message_channel_select = 2131493051;

    public static final int dialog_one_title_custom_content_cancel_sure_btn = 2131493052;

    public static final int dialog_one_title_custom_content_sure_cancel_btn = 2131493053;

    public static final int dialog_permission_tips = 2131493054;

    public static final int dialog_privacy_policy = 2131493055;

    public static final int dialog_select_image = 2131493056;

    public static final int dialog_tip = 2131493057;

    public static final int dialog_unread_message = 2131493058;

    /**
     * The nine divider_ fields fill 2131493059 to 2131493067 with no gap. "noraml" is spelled here
     * as it appears in the field names.
     */
    public static final int divider_horizontal_blue_normal = 2131493059;

    public static final int divider_horizontal_blue_thin = 2131493060;

    public static final int divider_horizontal_darkgrey_noraml = 2131493061;

    public static final int divider_horizontal_darkgrey_noraml_6dp = 2131493062;

    public static final int divider_horizontal_darkgrey_thin = 2131493063;

    public static final int divider_horizontal_grey_normal = 2131493064;

    public static final int divider_horizontal_grey_thin = 2131493065;

    public static final int divider_vertical_grey_normal = 2131493066;

    public static final int divider_vertical_grey_thin = 2131493067;

    public static final int download_dialog = 2131493068;

    public static final int download_dialog_super = 2131493069;

    public static final int edit_course = 2131493070;

    public static final int empty_choose_tip = 2131493071;

    /**
     * empty_view is 2131493072, and error_view below it is 2131493076, a step of 4.
     */
    public static final int empty_view = 2131493072;

    public static final int error_view = 2131493076;

    /**
     * expression_ic_spitview_vertical (2131493090) is 14 above error_view (2131493076). The five
     * expression_ fields and filemgr then run from 2131493090 to 2131493095 in steps of 1.
     */
    public static final int expression_ic_spitview_vertical = 2131493090;

    public static final int expression_item_emoticon = 2131493091;

    public static final int expression_item_toolbtn = 2131493092;

    public static final int expression_view_emoticonstoolbar = 2131493093;

    public static final int expression_view_keyboardpopwindow = 2131493094;

    public static final int filemgr = 2131493095;

    /**
     * fragment_image_pager (2131493099) and fragment_indexreport (2131493100) are adjacent, but
     * fragment_photo_picker (2131493105) is 5 higher. Fields that share a prefix are not always
     * contiguous.
     */
    public static final int fragment_image_pager = 2131493099;

    public static final int fragment_indexreport = 2131493100;

    public static final int fragment_photo_picker = 2131493105;

    public static final int fragment_score_comment_list = 2131493106;

    /**
     * hms_download_progress is 2131493117, 11 above fragment_score_comment_list (2131493106).
     */
    public static final int hms_download_progress = 2131493117;

    public static final int hwpush_trans_activity = 2131493118;

    public static final int include_pickerview_topbar = 2131493121;

    public static final int index_network_fail = 2131493122;

    /**
     * item_directory (2131493141) is 19 above index_network_fail (2131493122). The item_ fields
     * that follow step by 20, 2, 2 and 6, so this group is sparse.
     */
    public static final int item_directory = 2131493141;

    public static final int item_message_channel = 2131493161;

    public static final int item_pager = 2131493163;

    public static final int item_photo = 2131493165;

    public static final int item_webview_menu_share_platform = 2131493171;

    /**
     * layout_basepickerview (2131493173) begins the layout_ fields. Between
     * layout_dialog_guide_tips (2131493178) and layout_item_dialog_center_list (2131493217) there
     * is a step of 39.
     */
    public static final int layout_basepickerview = 2131493173;

    public static final int layout_checkbox_container = 2131493174;

    public static final int layout_dialog_center_list = 2131493177;

    public static final int layout_dialog_guide_tips = 2131493178;

    public static final int layout_item_dialog_center_list = 2131493217;

    public static final int layout_notification = 2131493222;

    public static final int layout_tab = 2131493223;

    public static final int layout_tab_bottom = 2131493224;

    public static final int layout_tab_left = 2131493225;

    /**
     * layout_tab_right (2131493229) is 4 above layout_tab_left (2131493225). layout_tab_segment
     * and layout_tab_top then follow in steps of 1.
     */
    public static final int layout_tab_right = 2131493229;

    public static final int layout_tab_segment = 2131493230;

    public static final int layout_tab_top = 2131493231;

    public static final int layout_webview_menu_dialog = 2131493234;

    /**
     * From layout_webview_menu_dialog (2131493234) through logout_or_exit_app_dialog_item
     * (2131493258), every field is exactly 1 above the one before it.
     */
    public static final int layout_week_course_appwidget = 2131493235;

    public static final int loading_circledot_view = 2131493236;

    public static final int loading_light_view = 2131493237;

    public static final int loading_view = 2131493238;

    /**
     * loading_view2 is loading_view plus 1 (2131493239 = 2131493238 + 1). A name sorts directly
     * after its own shorter prefix.
     */
    public static final int loading_view2 = 2131493239;

    public static final int location_access_dialog = 2131493240;

    /**
     * The 18 fields from login (2131493241) to logout_or_exit_app_dialog_item (2131493258) are
     * contiguous. A bare name such as login sorts before every name that extends it with an
     * underscore.
     */
    public static final int login = 2131493241;

    public static final int login_activity = 2131493242;

    public static final int login_activity_applyforschool = 2131493243;

    public static final int login_activity_bindaccount = 2131493244;

    public static final int login_activity_bindcellphone = 2131493245;

    public static final int login_activity_bindthirdparty = 2131493246;

    public static final int login_activity_fillbaseuserinfo = 2131493247;

    public static final int login_activity_phonelogin = 2131493248;

    public static final int login_activity_schoolurl = 2131493249;

    public static final int login_dialog_bind = 2131493250;

    public static final int login_dialog_sso = 2131493251;

    public static final int login_dialog_systemnotice = 2131493252;

    public static final int login_head = 2131493253;

    public static final int login_input_userid_and_pwd = 2131493254;

    public static final int login_input_userid_and_pwd_new = 2131493255;

    public static final int loginpassworderrortipsdialog = 2131493256;

    public static final int logout_btn = 2131493257;

    public static final int logout_or_exit_app_dialog_item = 2131493258;

    /**
     * m_toolbar (2131493260) and m_webview_toolbar come before main_bottom_bar_rgroup (2131493262)
     * because '_' sorts before 'a'. m_toolbar is 2 above the previous field.
     */
    public static final int m_toolbar = 2131493260;

    public static final int m_webview_toolbar = 2131493261;

    public static final int main_bottom_bar_rgroup = 2131493262;

    public static final int main_fragment_ll = 2131493263;

    /**
     * The 14 material_ fields run from 2131493267 to 2131493280 with no gap. The first of them is
     * 4 above main_fragment_ll (2131493263).
     */
    public static final int material_chip_input_combo = 2131493267;

    public static final int material_clock_display = 2131493268;

    public static final int material_clock_display_divider = 2131493269;

    public static final int material_clock_period_toggle = 2131493270;

    public static final int material_clock_period_toggle_land = 2131493271;

    public static final int material_clockface_textview = 2131493272;

    public static final int material_clockface_view = 2131493273;

    public static final int material_radial_view_group = 2131493274;

    public static final int material_textinput_timepicker = 2131493275;

    public static final int material_time_chip = 2131493276;

    public static final int material_time_input = 2131493277;

    public static final int material_timepicker = 2131493278;

    public static final int material_timepicker_dialog = 2131493279;

    public static final int material_timepicker_textinput_display = 2131493280;

    public static final int message_report_item = 2131493281;

    public static final int message_social_item = 2131493282;

    /**
     * mobile_campus_base_activity_selector (2131493350) is 68 above message_social_item
     * (2131493282). The 19 mobile_campus_base_ fields then run without a break up to 2131493368.
     */
    public static final int mobile_campus_base_activity_selector = 2131493350;

    public static final int mobile_campus_base_activity_user_selector = 2131493351;

    public static final int mobile_campus_base_fragment_person_search_all = 2131493352;

    public static final int mobile_campus_base_fragment_person_search_selected = 2131493353;

    public static final int mobile_campus_base_fragment_person_selector = 2131493354;

    public static final int mobile_campus_base_fragment_selector_search_all = 2131493355;

    public static final int mobile_campus_base_fragment_selector_search_selected = 2131493356;

    public static final int mobile_campus_base_fragment_user_selector_main = 2131493357;

    public static final int mobile_campus_base_indicator = 2131493358;

    public static final int mobile_campus_base_item_department = 2131493359;

    public static final int mobile_campus_base_item_department_v2 = 2131493360;

    public static final int mobile_campus_base_item_search = 2131493361;

    public static final int mobile_campus_base_item_user = 2131493362;

    public static final int mobile_campus_base_item_user_v2 = 2131493363;

    public static final int mobile_campus_base_selector_bottom_view = 2131493364;

    public static final int mobile_campus_base_tag_view = 2131493365;

    public static final int mobile_campus_base_view_search_cache = 2131493366;

    public static final int mobile_campus_base_view_search_footer = 2131493367;

    public static final int mobile_campus_base_view_search_header = 2131493368;

    /**
     * This field is 40 above mobile_campus_base_view_search_header (2131493368). "chaneg" is
     * spelled as it stands in the name. The next field, 2131493413, is 5 higher again.
     */
    public static final int mobile_campus_device_chaneg_dialog = 2131493408;

    public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure = 2131493413;

    /**
     * The 12 mobile_campus_reading_ fields run from 2131493636 to 2131493647 with no gap. The step
     * into this run, 2131493636 − 2131493413 = 223, is the largest between any two neighbouring
     * fields in the class.
     */
    public static final int mobile_campus_reading_activity = 2131493636;

    public static final int mobile_campus_reading_activity_detail = 2131493637;

    public static final int mobile_campus_reading_activity_search = 2131493638;

    public static final int mobile_campus_reading_fragment = 2131493639;

    public static final int mobile_campus_reading_fragment_detail_find = 2131493640;

    public static final int mobile_campus_reading_fragment_detail_introduction = 2131493641;

    public static final int mobile_campus_reading_item_history = 2131493642;

    public static final int mobile_campus_reading_item_home = 2131493643;

    public static final int mobile_campus_reading_item_search = 2131493644;

    public static final int mobile_campus_reading_tab_item = 2131493645;

    public static final int mobile_campus_reading_view_detail_top = 2131493646;

    public static final int mobile_campus_reading_view_top = 2131493647;

    /**
     * mobile_campus_toolbar_base_search is 2131493779, 132 above mobile_campus_reading_view_top
     * (2131493647). The next field, mobile_campus_urgent_message_dialog, is exactly 1 higher.
     */
    public static final int mobile_campus_toolbar_base_search = 2131493779;

    public static final int mobile_campus_urgent_message_dialog = 2131493780;

    /**
     * The 29 mtrl_ fields run from 2131493856 to 2131493884 with no gap. They are followed
     * directly by the my_ fields at 2131493885, since "mtrl" sorts before "my" ('t' comes before
     * 'y').
     */
    public static final int mtrl_alert_dialog = 2131493856;

    public static final int mtrl_alert_dialog_actions = 2131493857;

    public static final int mtrl_alert_dialog_title = 2131493858;

    public static final int mtrl_alert_select_dialog_item = 2131493859;

    public static final int mtrl_alert_select_dialog_multichoice = 2131493860;

    public static final int mtrl_alert_select_dialog_singlechoice = 2131493861;

    public static final int mtrl_calendar_day = 2131493862;

    public static final int mtrl_calendar_day_of_week = 2131493863;

    public static final int mtrl_calendar_days_of_week = 2131493864;

    public static final int mtrl_calendar_horizontal = 2131493865;

    public static final int mtrl_calendar_month = 2131493866;

    public static final int mtrl_calendar_month_labeled = 2131493867;

    public static final int mtrl_calendar_month_navigation = 2131493868;

    public static final int mtrl_calendar_months = 2131493869;

    public static final int mtrl_calendar_vertical = 2131493870;

    public static final int mtrl_calendar_year = 2131493871;

    public static final int mtrl_layout_snackbar = 2131493872;

    public static final int mtrl_layout_snackbar_include = 2131493873;

    public static final int mtrl_navigation_rail_item = 2131493874;

    public static final int mtrl_picker_actions = 2131493875;

    public static final int mtrl_picker_dialog = 2131493876;

    public static final int mtrl_picker_fullscreen = 2131493877;

    public static final int mtrl_picker_header_dialog = 2131493878;

    public static final int mtrl_picker_header_fullscreen = 2131493879;

    public static final int mtrl_picker_header_selection_text = 2131493880;

    public static final int mtrl_picker_header_title_text = 2131493881;

    public static final int mtrl_picker_header_toggle = 2131493882;

    public static final int mtrl_picker_text_input_date = 2131493883;

    public static final int mtrl_picker_text_input_date_range = 2131493884;

    /**
     * The 17 my_ fields run from 2131493885 to 2131493901. navigation_bar_normal continues at
     * 2131493902 with no gap.
     */
    public static final int my_activity_accountbind = 2131493885;

    public static final int my_activity_bindphone_modifypassword = 2131493886;

    public static final int my_activity_editpersonalinfo = 2131493887;

    public static final int my_activity_modifypassword = 2131493888;

    public static final int my_activity_personalinfo = 2131493889;

    public static final int my_fragment = 2131493890;

    public static final int my_fragment_head = 2131493891;

    public static final int my_fragment_item = 2131493892;

    public static final int my_fragment_item2 = 2131493893;

    public static final int my_fragment_linear = 2131493894;

    public static final int my_item_personalinfo_avatar = 2131493895;

    public static final int my_item_personalinfo_stringeditable = 2131493896;

    public static final int my_item_personalinfo_stringnoteditable = 2131493897;

    public static final int my_toolbar = 2131493898;

    public static final int my_user_detail = 2131493899;

    public static final int my_user_detail_info = 2131493900;

    public static final int my_user_detail_scoial = 2131493901;

    public static final int navigation_bar_normal = 2131493902;

    public static final int navigation_bar_search = 2131493903;

    public static final int new_choose_school_head = 2131493904;

    public static final int new_download_dialog = 2131493905;

    /**
     * notification_action (2131493908) is 3 above new_download_dialog (2131493905). The 15
     * notification_ fields then fill 2131493908 to 2131493922 with no gap.
     */
    public static final int notification_action = 2131493908;

    public static final int notification_action_tombstone = 2131493909;

    public static final int notification_media_action = 2131493910;

    public static final int notification_media_cancel_action = 2131493911;

    public static final int notification_template_big_media = 2131493912;

    public static final int notification_template_big_media_custom = 2131493913;

    public static final int notification_template_big_media_narrow = 2131493914;

    public static final int notification_template_big_media_narrow_custom = 2131493915;

    public static final int notification_template_custom_big = 2131493916;

    public static final int notification_template_icon_group = 2131493917;

    public static final int notification_template_lines_media = 2131493918;

    public static final int notification_template_media = 2131493919;

    public static final int notification_template_media_custom = 2131493920;

    public static final int notification_template_part_chronometer = 2131493921;

    public static final int notification_template_part_time = 2131493922;

    public static final int only_text_lv_dialog_item = 2131493923;

    public static final int pager_navigator_layout = 2131493924;

    public static final int pager_navigator_layout_no_scroll = 2131493925;

    public static final int permission_grant_dialog = 2131493926;

    public static final int phone_choice_dialog = 2131493927;

    /**
     * pickerview_options and pickerview_time are adjacent (2131493928, 2131493929), inside a run
     * that goes unbroken from notification_action up to popup_sign_in_success (2131493934).
     */
    public static final int pickerview_options = 2131493928;

    public static final int pickerview_time = 2131493929;

    public static final int picture_camera_view = 2131493930;

    public static final int popup_add_course_filter = 2131493931;

    public static final int popup_choose_course_filter = 2131493932;

    public static final int popup_market_filter = 2131493933;

    public static final int popup_sign_in_success = 2131493934;

    /**
     * post_publish_chosen_photo_item is 2131493936, 2 above popup_sign_in_success (2131493934).
     * "popup" sorts before "post" because 'p' comes before 's'.
     */
    public static final int post_publish_chosen_photo_item = 2131493936;

    public static final int privacy_setting_item = 2131493937;

    public static final int promot_dialog = 2131493938;

    /**
     * The 22 ps_ fields fill 2131493939 to 2131493960. Together with everything up to
     * settings_page_separator_item (2131493990), they form one unbroken stretch of 30 values that
     * starts at privacy_setting_item (2131493937).
     */
    public static final int ps_activity_container = 2131493939;

    public static final int ps_album_folder_item = 2131493940;

    public static final int ps_alert_dialog = 2131493941;

    public static final int ps_bottom_nav_bar = 2131493942;

    public static final int ps_common_dialog = 2131493943;

    public static final int ps_complete_selected_layout = 2131493944;

    public static final int ps_custom_preview_image = 2131493945;

    public static final int ps_dialog_camera_selected = 2131493946;

    public static final int ps_empty = 2131493947;

    public static final int ps_fragment_preview = 2131493948;

    public static final int ps_fragment_selector = 2131493949;

    public static final int ps_item_grid_audio = 2131493950;

    public static final int ps_item_grid_camera = 2131493951;

    public static final int ps_item_grid_image = 2131493952;

    public static final int ps_item_grid_video = 2131493953;

    public static final int ps_preview_audio = 2131493954;

    public static final int ps_preview_gallery_item = 2131493955;

    public static final int ps_preview_image = 2131493956;

    public static final int ps_preview_video = 2131493957;

    public static final int ps_remind_dialog = 2131493958;

    public static final int ps_title_bar = 2131493959;

    public static final int ps_window_folder = 2131493960;

    public static final int pull_to_load_footer = 2131493961;

    public static final int qr_scan = 2131493962;

    public static final int qr_scan_new = 2131493963;

    public static final int report_item_indextimetable = 2131493964;

    public static final int report_item_indextimetable_item = 2131493965;

    public static final int report_item_wv = 2131493966;

    public static final int rv_base_fragment_layout = 2131493967;

    public static final int rv_empty_layout = 2131493968;

    public static final int rv_error_layout = 2131493969;

    public static final int rv_load_more_layout = 2131493970;

    public static final int rv_loading_layout = 2131493971;

    public static final int rv_state_layout = 2131493972;

    /**
     * The seven scankit_ fields run from 2131493973 to 2131493979 with no gap.
     * scankit_zxl_capture_customed sorts before scankit_zxl_capture_new because 'c' comes before
     * 'n'.
     */
    public static final int scankit_dialog_layout = 2131493973;

    public static final int scankit_layout = 2131493974;

    public static final int scankit_layout_offsceen = 2131493975;

    public static final int scankit_post_layout = 2131493976;

    public static final int scankit_zxl_capture = 2131493977;

    public static final int scankit_zxl_capture_customed = 2131493978;

    public static final int scankit_zxl_capture_new = 2131493979;

    public static final int school_item = 2131493980;

    public static final int score3_choose_year_item = 2131493981;

    public static final int search_box = 2131493982;

    public static final int search_history_item = 2131493983;

    public static final int search_history_list = 2131493984;

    public static final int search_layout_history = 2131493985;

    public static final int select_dialog_item_material = 2131493986;

    public static final int select_dialog_multichoice_material = 2131493987;

    public static final int select_dialog_singlechoice_material = 2131493988;

    public static final int settings_page_function_item = 2131493989;

    public static final int settings_page_separator_item = 2131493990;

    /**
     * signin_toast (2131493992) is 2 above settings_page_separator_item (2131493990).
     * social_dialog (2131493998) is 6 higher still.
     */
    public static final int signin_toast = 2131493992;

    public static final int social_dialog = 2131493998;

    public static final int social_dialog_item = 2131493999;

    /**
     * srl_classics_footer (2131494022) is 23 above social_dialog_item (2131493999). It,
     * srl_classics_header and sso_activity_dispatch step by 1 up to 2131494024.
     */
    public static final int srl_classics_footer = 2131494022;

    public static final int srl_classics_header = 2131494023;

    public static final int sso_activity_dispatch = 2131494024;

    /**
     * subscribe_msg_item (2131494048) is 24 above sso_activity_dispatch. From here to vpn_empty,
     * all 68 fields are contiguous, since 2131494115 − 2131494048 = 67.
     */
    public static final int subscribe_msg_item = 2131494048;

    public static final int subscribe_msg_seperator_item = 2131494049;

    public static final int support_simple_spinner_dropdown_item = 2131494050;

    public static final int tag_item = 2131494051;

    /**
     * The 11 test_ fields run from 2131494052 to 2131494062. Each is still a public constant,
     * usable anywhere the others are.
     */
    public static final int test_action_chip = 2131494052;

    public static final int test_activity = 2131494053;

    public static final int test_chip_zero_corner_radius = 2131494054;

    public static final int test_design_checkbox = 2131494055;

    public static final int test_design_radiobutton = 2131494056;

    public static final int test_navigation_bar_item_layout = 2131494057;

    public static final int test_reflow_chipgroup = 2131494058;

    public static final int test_toolbar = 2131494059;

    public static final int test_toolbar_custom_background = 2131494060;

    public static final int test_toolbar_elevation = 2131494061;

    public static final int test_toolbar_surface = 2131494062;

    /**
     * The five text_view_ fields run from 2131494063 to 2131494067. "with" sorts before "without"
     * because the shorter name is a prefix, and the next character of
     * text_view_with_theme_line_height ('_') comes before 'o'.
     */
    public static final int text_view_with_line_height_from_appearance = 2131494063;

    public static final int text_view_with_line_height_from_layout = 2131494064;

    public static final int text_view_with_line_height_from_style = 2131494065;

    public static final int text_view_with_theme_line_height = 2131494066;

    public static final int text_view_without_line_height = 2131494067;

    public static final int timetable_choose_week_item = 2131494068;

    public static final int toast_custom = 2131494069;

    public static final int toast_layout = 2131494070;

    public static final int toast_un_login = 2131494071;

    public static final int toast_ybg = 2131494072;

    public static final int toolbar_normal = 2131494073;

    public static final int toolbar_normal_alpha = 2131494074;

    public static final int toolbar_search = 2131494075;

    public static final int type_tab = 2131494076;

    public static final int type_tab_item = 2131494077;

    public static final int type_tab_item_new = 2131494078;

    public static final int type_tab_item_weekplan = 2131494079;

    public static final int type_tab_layout = 2131494080;

    public static final int type_tab_layout_new = 2131494081;

    public static final int type_tab_new = 2131494082;

    /**
     * The nine ucrop_ fields fill 2131494083 to 2131494091. The ten umeng_ fields after them carry
     * on from 2131494092.
     */
    public static final int ucrop_activity_multiple = 2131494083;

    public static final int ucrop_activity_photobox = 2131494084;

    public static final int ucrop_aspect_ratio = 2131494085;

    public static final int ucrop_controls = 2131494086;

    public static final int ucrop_fragment_photobox = 2131494087;

    public static final int ucrop_gallery_adapter_item = 2131494088;

    public static final int ucrop_layout_rotate_wheel = 2131494089;

    public static final int ucrop_layout_scale_wheel = 2131494090;

    public static final int ucrop_view = 2131494091;

    public static final int umeng_dl_layout = 2131494092;

    public static final int umeng_dl_ntf_layout = 2131494093;

    public static final int umeng_dl_simple_layout = 2131494094;

    public static final int umeng_dl_web_layout = 2131494095;

    public static final int umeng_fi_layout = 2131494096;

    public static final int umeng_interstitial_btm_layout = 2131494097;

    public static final int umeng_interstitial_layout = 2131494098;

    public static final int umeng_ntf_layout = 2131494099;

    public static final int umeng_splash_layout = 2131494100;

    public static final int umeng_web_layout = 2131494101;

    public static final int upgrade_tip = 2131494102;

    /**
     * upsdk_app_dl_progress_dialog (2131494103) sorts before upush_ because 's' comes before 'u'
     * at the second letter. Their values keep that order.
     */
    public static final int upsdk_app_dl_progress_dialog = 2131494103;

    public static final int upsdk_ota_update_view = 2131494104;

    public static final int upush_bar_image_notification = 2131494105;

    public static final int upush_notification = 2131494106;

    public static final int upush_notification_banner = 2131494107;

    public static final int view_custom_table_selector = 2131494108;

    public static final int view_keyboardbar = 2131494109;

    public static final int view_market_float_button = 2131494110;

    public static final int view_market_post = 2131494111;

    public static final int view_market_time = 2131494112;

    public static final int view_personal_detail_item = 2131494113;

    public static final int view_weekcourse_empty = 2131494114;

    /**
     * This is the largest value. The class spans 2131494115 − 2131492864 = 1251 steps, so 1252
     * possible values, but it holds 505 fields, so most numbers in the span match none of them. It
     * also stays 2147483647 − 2131494115 = 15989532 below Integer.MAX_VALUE, so every value here
     * is a positive int.
     */
    public static final int vpn_empty = 2131494115;

    /**
     * No code in the class calls this constructor, and being private means no code outside the
     * class can call it either. Together with the final class, this leaves the static constants as
     * the only way to use the class.
     */
    private R$layout() {
    }
}

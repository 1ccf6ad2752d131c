/*
 * Declares 1252 public static final int constants and nothing else: no methods, no instance fields
 * and no mutable state. The values start at 0x7f0c0000 and rise by exactly one per declaration,
 * ending at 0x7f0c04e3, so no two names share a value. The declarations follow ascending character
 * order of the names, which is why the numeric order of the values matches the text order of the
 * names. Because each initializer is a literal, every field is a constant variable, and Java
 * copies its value into each class that references it at compile time. Callers read the fields
 * statically, with no call order to respect.
 */
package com.pelnevel.android.lyyd.report;

/**
 * The dollar sign is a legal Java identifier character, so R$layout is an ordinary class name and
 * must be written with the dollar sign wherever it is referenced. Marking the class final means no
 * subclass can add members beside these constants.
 */
public final class R$layout {
  /**
   * Declaring any constructor stops Java from adding the implicit public no-argument one, and
   * making this one private means no code outside the class can create an instance. An instance
   * would carry nothing anyway, since all state here is static and final.
   */
  private R$layout() {}

  /**
   * First constant, at offset 0: 0x7f0c0000 is 2131492864 in decimal, a positive int because its
   * top bit is clear. A leading underscore (0x5F) sorts before every lowercase letter (0x61 and
   * up), which puts these names ahead of the abc_ ones. Subtracting 0x7f0c0000 from any value in
   * this class gives its zero-based position, here 0.
   */
  public static final int _xpopup_adapter_text = 0x7f0c0000;

  /**
   * A name that is a prefix of a longer name sorts first, so the _match variant comes one step
   * after the bare _adapter_text, at 0x7f0c0001, offset 1. Inserting a name between these two
   * would break the one-step sequence unless every later value were moved up by one.
   */
  public static final int _xpopup_adapter_text_match = 0x7f0c0001;

  public static final int _xpopup_attach_impl_list = 0x7f0c0002;

  public static final int _xpopup_attach_popup_view = 0x7f0c0003;

  public static final int _xpopup_bottom_impl_list = 0x7f0c0004;

  /**
   * The words _bottom_impl_list and _bottom_popup_view first differ at 'i' against 'p', so the
   * list entry takes 0x7f0c0004 and this one takes 0x7f0c0005. Only that single differing
   * character decides the order, not name length.
   */
  public static final int _xpopup_bottom_popup_view = 0x7f0c0005;

  public static final int _xpopup_bubble_attach_popup_view = 0x7f0c0006;

  /**
   * 0x7f0c0007 is offset 7. As a compile-time constant, this field can serve as a case label in an
   * int switch or as an annotation element value, which a non-final or computed int field could
   * not.
   */
  public static final int _xpopup_center_impl_confirm = 0x7f0c0007;

  public static final int _xpopup_center_impl_list = 0x7f0c0008;

  public static final int _xpopup_center_impl_loading = 0x7f0c0009;

  public static final int _xpopup_center_popup_view = 0x7f0c000a;

  public static final int _xpopup_divider = 0x7f0c000b;

  public static final int _xpopup_drawer_popup_view = 0x7f0c000c;

  public static final int _xpopup_fullscreen_popup_view = 0x7f0c000d;

  public static final int _xpopup_image_viewer_popup_view = 0x7f0c000e;

  public static final int _xpopup_partshadow_popup_view = 0x7f0c000f;

  /**
   * 0x7f0c0010 is offset 16, not 10: the low part is hexadecimal, so 0x...000f (15) is followed by
   * 0x...0010. This is the last of the 17 underscore-prefixed names, covering offsets 0 through
   * 16.
   */
  public static final int _xpopup_position_popup_view = 0x7f0c0010;

  /**
   * The 28 abc_ names run from 0x7f0c0011 (offset 17) to 0x7f0c002c (offset 44). Two of these ints
   * compared with == compare the literal values copied into the calling class, and since no value
   * repeats here, two different names never compare equal.
   */
  public static final int abc_action_bar_title_item = 0x7f0c0011;

  public static final int abc_action_bar_up_container = 0x7f0c0012;

  public static final int abc_action_menu_item_layout = 0x7f0c0013;

  public static final int abc_action_menu_layout = 0x7f0c0014;

  public static final int abc_action_mode_bar = 0x7f0c0015;

  public static final int abc_action_mode_close_item_material = 0x7f0c0016;

  /**
   * abc_activity_chooser_view (0x17) comes just before abc_activity_chooser_view_list_item (0x18)
   * under the prefix-first rule. Both sit after abc_action_* because 'c' precedes 'i' at the
   * seventh character of "activity" against "action".
   */
  public static final int abc_activity_chooser_view = 0x7f0c0017;

  public static final int abc_activity_chooser_view_list_item = 0x7f0c0018;

  public static final int abc_alert_dialog_button_bar_material = 0x7f0c0019;

  public static final int abc_alert_dialog_material = 0x7f0c001a;

  public static final int abc_alert_dialog_title_material = 0x7f0c001b;

  /**
   * abc_cascading_menu_item_layout (0x1c) comes after all the abc_a* names and before
   * abc_dialog_title_material (0x1d), since 'c' < 'd' at the first character after the prefix.
   */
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

  /**
   * At 0x29 this name precedes abc_search_view (0x2a) because 'd' precedes 'v'. The digit inside
   * "2line" plays no part, since the two names already differ earlier.
   */
  public static final int abc_search_dropdown_item_icons_2line = 0x7f0c0029;

  public static final int abc_search_view = 0x7f0c002a;

  public static final int abc_select_dialog_material = 0x7f0c002b;

  /**
   * 0x7f0c002c, offset 44, is the last abc_ value. about_app follows because "abc" against "abo"
   * differs at 'c' < 'o', so every abc_ name comes before it.
   */
  public static final int abc_tooltip = 0x7f0c002c;

  /**
   * 0x7f0c002d is 2131492909 in decimal, that is 2131492864 plus offset 45, the 46th constant in
   * the class.
   */
  public static final int about_app = 0x7f0c002d;

  public static final int activity_custom_app_update = 0x7f0c002e;

  public static final int activity_custom_timetable = 0x7f0c002f;

  public static final int activity_demo = 0x7f0c0030;

  public static final int activity_endisable_service = 0x7f0c0031;

  /**
   * activity_main is 0x7f0c0032, offset 50. Its neighbours show the character order:
   * activity_endisable_service (e) before it and activity_mark_detail (m, then 'r' after "ma")
   * after it.
   */
  public static final int activity_main = 0x7f0c0032;

  public static final int activity_mark_detail = 0x7f0c0033;

  public static final int activity_market = 0x7f0c0034;

  public static final int activity_market_post = 0x7f0c0035;

  public static final int activity_mipush = 0x7f0c0036;

  public static final int activity_mobile_campus_popupwindow = 0x7f0c0037;

  public static final int activity_mobile_campus_sso = 0x7f0c0038;

  public static final int activity_photo_pager = 0x7f0c0039;

  public static final int activity_photo_picker = 0x7f0c003a;

  public static final int activity_privacy_settings_ex = 0x7f0c003b;

  public static final int activity_qr_code_scan = 0x7f0c003c;

  public static final int activity_qr_code_scan_result = 0x7f0c003d;

  public static final int activity_readonly_text = 0x7f0c003e;

  public static final int activity_supervise_launch = 0x7f0c003f;

  public static final int activity_test = 0x7f0c0040;

  /**
   * activity_update at 0x41 is a prefix of the next twelve names, so it comes first among them.
   * Then activity_update_background (0x42) comes before the _type names because 'b' < 't'.
   */
  public static final int activity_update = 0x7f0c0041;

  public static final int activity_update_background = 0x7f0c0042;

  /**
   * Digits compare as characters, not as numbers. type10, type11 and type12 take 0x43 to 0x45 and
   * come before type2 (0x46), because '1' precedes '2' at the first differing position. So the
   * value does not rise with the number in the name: type2 is 0x7f0c0046 while type10 is
   * 0x7f0c0043.
   */
  public static final int activity_update_type10 = 0x7f0c0043;

  public static final int activity_update_type11 = 0x7f0c0044;

  public static final int activity_update_type12 = 0x7f0c0045;

  /**
   * type2 at 0x7f0c0046 starts the single-digit run that ends with type9 at 0x4d. The whole _type
   * run spans 0x43 to 0x4d, that is 11 names: three two-digit ones followed by eight single-digit
   * ones.
   */
  public static final int activity_update_type2 = 0x7f0c0046;

  public static final int activity_update_type3 = 0x7f0c0047;

  public static final int activity_update_type4 = 0x7f0c0048;

  public static final int activity_update_type5 = 0x7f0c0049;

  public static final int activity_update_type6 = 0x7f0c004a;

  public static final int activity_update_type7 = 0x7f0c004b;

  public static final int activity_update_type8 = 0x7f0c004c;

  /**
   * 0x7f0c004d, offset 77, closes the activity_ names. add_course follows because "ac" < "ad".
   */
  public static final int activity_update_type9 = 0x7f0c004d;

  public static final int add_course = 0x7f0c004e;

  public static final int add_course_list_child_item = 0x7f0c004f;

  public static final int add_course_list_group_item = 0x7f0c0050;

  /**
   * anim_edittext (0x51) follows the add_course_* names ("ad" < "an") and precedes
   * apppage_activity (0x52) ("an" < "ap").
   */
  public static final int anim_edittext = 0x7f0c0051;

  public static final int apppage_activity = 0x7f0c0052;

  public static final int apppage_app_head = 0x7f0c0053;

  public static final int apppage_app_item = 0x7f0c0054;

  public static final int apppage_app_title = 0x7f0c0055;

  public static final int apppage_gridview = 0x7f0c0056;

  public static final int apppage_light_app = 0x7f0c0057;

  /**
   * The attendance_ names run 0x58 (offset 88) to 0x62. "att" sorts after "app" because 't' > 'p'.
   */
  public static final int attendance_activity_main = 0x7f0c0058;

  public static final int attendance_activity_personal = 0x7f0c0059;

  public static final int attendance_fragment_leader = 0x7f0c005a;

  public static final int attendance_fragment_list = 0x7f0c005b;

  public static final int attendance_fragment_personal = 0x7f0c005c;

  public static final int attendance_view_child = 0x7f0c005d;

  public static final int attendance_view_date = 0x7f0c005e;

  public static final int attendance_view_group = 0x7f0c005f;

  public static final int attendance_view_record = 0x7f0c0060;

  public static final int attendance_view_state = 0x7f0c0061;

  public static final int attendance_view_text = 0x7f0c0062;

  /**
   * audit_course_academy_item at 0x63 follows the attendance_ run since 'u' > 't' at the second
   * character.
   */
  public static final int audit_course_academy_item = 0x7f0c0063;

  public static final int audit_course_choose_grade_item = 0x7f0c0064;

  public static final int audit_course_choose_major_item = 0x7f0c0065;

  /**
   * banner_image_title (0x66, offset 102) is the first name starting with 'b'. Its decimal value
   * is 2131492966.
   */
  public static final int banner_image_title = 0x7f0c0066;

  public static final int base_user_info_item = 0x7f0c0067;

  public static final int bookable_history_search = 0x7f0c0068;

  public static final int browse_photos = 0x7f0c0069;

  public static final int browse_photos_item = 0x7f0c006a;

  public static final int brvah_quick_view_load_more = 0x7f0c006b;

  /**
   * choose_course (0x6c) is a prefix of choose_course_exam, _section and _week, so it takes the
   * lowest value of that cluster. choose_course_week_item then follows choose_course_week by the
   * same rule.
   */
  public static final int choose_course = 0x7f0c006c;

  public static final int choose_course_exam = 0x7f0c006d;

  public static final int choose_course_section = 0x7f0c006e;

  public static final int choose_course_week = 0x7f0c006f;

  public static final int choose_course_week_item = 0x7f0c0070;

  public static final int choose_school = 0x7f0c0071;

  public static final int choose_school_head = 0x7f0c0072;

  /**
   * comment_dialog (0x73) comes before all the common_ names because "comme" against "commo"
   * differs at 'e' < 'o'.
   */
  public static final int comment_dialog = 0x7f0c0073;

  public static final int common_expandlv_rl = 0x7f0c0074;

  public static final int common_head_lv_ll = 0x7f0c0075;

  public static final int common_ios_toggle_btn = 0x7f0c0076;

  /**
   * common_lv (0x77) is a prefix of the next four names. Among those, _with_search_box (0x7a)
   * precedes _wrap_rl (0x7b) because 'i' < 'r' after the shared "w".
   */
  public static final int common_lv = 0x7f0c0077;

  public static final int common_lv_header_gap = 0x7f0c0078;

  public static final int common_lv_rl = 0x7f0c0079;

  public static final int common_lv_with_search_box = 0x7f0c007a;

  public static final int common_lv_wrap_rl = 0x7f0c007b;

  public static final int common_mini = 0x7f0c007c;

  public static final int common_pinned_header_expandlv_rl = 0x7f0c007d;

  public static final int common_pinned_header_wrap_expandlv_rl = 0x7f0c007e;

  /**
   * common_refresh_expandlv_rl (0x7f) leads the common_refresh_ names, and the layout_wrap ones
   * come next ('e' < 'l'). 0x7f0c007f is offset 127, and the next value 0x80 is offset 128.
   */
  public static final int common_refresh_expandlv_rl = 0x7f0c007f;

  public static final int common_refresh_layout_wrap_expandlv = 0x7f0c0080;

  public static final int common_refresh_layout_wrap_lv = 0x7f0c0081;

  public static final int common_refresh_layout_wrap_lv_sub = 0x7f0c0082;

  public static final int common_refresh_layout_wrap_pinned_header_expandlv = 0x7f0c0083;

  public static final int common_refresh_layout_wrap_wv = 0x7f0c0084;

  /**
   * common_refresh_lv_rl (0x85) follows every common_refresh_layout_ name because "la" < "lv". The
   * _exam (0x86), _sub (0x87) and _toolbar (0x88) suffixes then extend it in e < s < t order.
   */
  public static final int common_refresh_lv_rl = 0x7f0c0085;

  public static final int common_refresh_lv_rl_exam = 0x7f0c0086;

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

  /**
   * common_v4vp_ll (0x91) sorts before common_vp_rl (0x94) because the character '4' (0x34) is
   * lower than 'p' (0x70). Digits sort ahead of all lowercase letters in these names.
   */
  public static final int common_v4vp_ll = 0x7f0c0091;

  public static final int common_v4vp_ll_new = 0x7f0c0092;

  public static final int common_v4vp_with_tabindicator_ll = 0x7f0c0093;

  public static final int common_vp_rl = 0x7f0c0094;

  /**
   * common_wv_rl at 0x95 is the last common_ name. course_box_item follows because "com" < "cou".
   */
  public static final int common_wv_rl = 0x7f0c0095;

  public static final int course_box_item = 0x7f0c0096;

  public static final int custom_dialog = 0x7f0c0097;

  /**
   * cv_layout_calendar_view (0x98) follows custom_dialog (0x97) because "cu" < "cv", and precedes
   * the design_ names because 'c' < 'd'.
   */
  public static final int cv_layout_calendar_view = 0x7f0c0098;

  public static final int cv_week_bar = 0x7f0c0099;

  /**
   * The 15 design_ names span 0x9a to 0xa8. Within them design_navigation_item (0xa1) is a prefix
   * of _header, _separator and _subheader, which follow it in h < s order; 'e' < 'u' puts
   * _separator before _subheader.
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

  /**
   * dev_login_activity (0xa9) sits between design_ and develop_ because "des" < "dev", and "dev_"
   * < "deve" since '_' < 'e'.
   */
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

  public static final int dialog_electronic_sign_detail = 0x7f0c00b3;

  public static final int dialog_finger = 0x7f0c00b4;

  public static final int dialog_gesture_password = 0x7f0c00b5;

  public static final int dialog_get_verify_code = 0x7f0c00b6;

  public static final int dialog_location_check = 0x7f0c00b7;

  /**
   * dialog_loding (0xb8) follows dialog_location_check (0xb7) because "loc" < "lod" at the third
   * letter. The order goes by the characters as written.
   */
  public static final int dialog_loding = 0x7f0c00b8;

  public static final int dialog_market_post_tips = 0x7f0c00b9;

  public static final int dialog_market_tips = 0x7f0c00ba;

  public static final int dialog_message_channel_select = 0x7f0c00bb;

  /**
   * These two names differ only in word order. "cancel_sure" takes 0xbc and "sure_cancel" takes
   * 0xbd because 'c' < 's' at the first differing character, so the two are separate values.
   */
  public static final int dialog_one_title_custom_content_cancel_sure_btn = 0x7f0c00bc;

  public static final int dialog_one_title_custom_content_sure_cancel_btn = 0x7f0c00bd;

  public static final int dialog_permission_tips = 0x7f0c00be;

  public static final int dialog_privacy_policy = 0x7f0c00bf;

  public static final int dialog_select_image = 0x7f0c00c0;

  public static final int dialog_tip = 0x7f0c00c1;

  public static final int dialog_unread_message = 0x7f0c00c2;

  /**
   * divider_horizontal_blue_normal starts the divider_ names at 0xc3, offset 195. The horizontal
   * ones come before the vertical ones (0xca, 0xcb) because 'h' < 'v'.
   */
  public static final int divider_horizontal_blue_normal = 0x7f0c00c3;

  public static final int divider_horizontal_blue_thin = 0x7f0c00c4;

  public static final int divider_horizontal_darkgrey_noraml = 0x7f0c00c5;

  /**
   * The _6dp variant (0xc6) follows the name it extends (0xc5) under the prefix-first rule, and
   * precedes _darkgrey_thin (0xc7) because "noraml" < "thin".
   */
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

  /**
   * empty_view (0xd0) follows empty_choose_tip (0xcf) since 'c' < 'v'. empty_view is then a prefix
   * of _course, _news and _unify_todo, which take 0xd1 to 0xd3 in c < n < u order.
   */
  public static final int empty_view = 0x7f0c00d0;

  public static final int empty_view_course = 0x7f0c00d1;

  public static final int empty_view_news = 0x7f0c00d2;

  public static final int empty_view_unify_todo = 0x7f0c00d3;

  public static final int error_view = 0x7f0c00d4;

  public static final int error_view_unify_todo = 0x7f0c00d5;

  public static final int exam_activity_addexamlist = 0x7f0c00d6;

  /**
   * examination_attention_iv (0xd7) follows exam_activity_addexamlist (0xd6): "exam_" against
   * "exami" differs at '_' (0x5F) < 'i' (0x69).
   */
  public static final int examination_attention_iv = 0x7f0c00d7;

  public static final int examination_comingfragment = 0x7f0c00d8;

  public static final int examination_dialogtips_content = 0x7f0c00d9;

  public static final int examination_examlist_activity = 0x7f0c00da;

  public static final int examination_handleexam_classmateedit = 0x7f0c00db;

  public static final int examination_handleexamcourse = 0x7f0c00dc;

  public static final int examination_list_item = 0x7f0c00dd;

  public static final int examination_tag = 0x7f0c00de;

  public static final int examination_view_blueline = 0x7f0c00df;

  /**
   * examinationaddexam_list_item (0xe0) comes after every examination_ name, ending with
   * examination_view_blueline at 0xdf, because '_' < 'a' at the twelfth character.
   */
  public static final int examinationaddexam_list_item = 0x7f0c00e0;

  public static final int examinationaddexam_list_itemfooter = 0x7f0c00e1;

  public static final int expression_ic_spitview_vertical = 0x7f0c00e2;

  public static final int expression_item_emoticon = 0x7f0c00e3;

  public static final int expression_item_toolbtn = 0x7f0c00e4;

  public static final int expression_view_emoticonstoolbar = 0x7f0c00e5;

  public static final int expression_view_keyboardpopwindow = 0x7f0c00e6;

  public static final int filemgr = 0x7f0c00e7;

  /**
   * fragment_common_app opens the fragment_ names at 0xe8, offset 232. fragment_more_tab_webview
   * (0xee) precedes fragment_more_tab_webview1 (0xef) by the prefix rule.
   */
  public static final int fragment_common_app = 0x7f0c00e8;

  public static final int fragment_contacts = 0x7f0c00e9;

  public static final int fragment_home = 0x7f0c00ea;

  public static final int fragment_image_pager = 0x7f0c00eb;

  public static final int fragment_indexreport = 0x7f0c00ec;

  public static final int fragment_message = 0x7f0c00ed;

  public static final int fragment_more_tab_webview = 0x7f0c00ee;

  public static final int fragment_more_tab_webview1 = 0x7f0c00ef;

  public static final int fragment_my = 0x7f0c00f0;

  public static final int fragment_photo_picker = 0x7f0c00f1;

  public static final int fragment_score_comment_list = 0x7f0c00f2;

  public static final int fragment_social = 0x7f0c00f3;

  public static final int fragment_sport_steps_rankings = 0x7f0c00f4;

  public static final int fragment_study = 0x7f0c00f5;

  public static final int fragment_tab_news = 0x7f0c00f6;

  public static final int fragment_work = 0x7f0c00f7;

  /**
   * header_home_common_office is 0xf8, offset 248. The header_home_ names follow c < e < n order:
   * common_office, course, examination, news.
   */
  public static final int header_home_common_office = 0x7f0c00f8;

  public static final int header_home_course = 0x7f0c00f9;

  public static final int header_home_examination = 0x7f0c00fa;

  public static final int header_home_news = 0x7f0c00fb;

  public static final int header_market = 0x7f0c00fc;

  public static final int hms_download_progress = 0x7f0c00fd;

  public static final int hwpush_trans_activity = 0x7f0c00fe;

  /**
   * 0x7f0c00ff is offset 255, the largest value whose low part fits in two hex digits. The next
   * declaration carries into the third digit.
   */
  public static final int im_activity_conversation_ry = 0x7f0c00ff;

  /**
   * 0x7f0c0100 is offset 256, decimal 2131493120. Shifting any value in this class right by 16
   * bits gives 0x7f0c (32524), and masking with 0xffff gives the offset.
   */
  public static final int im_activity_conversationlist_ry = 0x7f0c0100;

  /**
   * include_pickerview_topbar (0x101) follows the im_ names because "im" < "in".
   */
  public static final int include_pickerview_topbar = 0x7f0c0101;

  public static final int index_network_fail = 0x7f0c0102;

  /**
   * The inspection_ names start at 0x103 and sit before item_ because "ins" < "ite" ('n' < 't').
   */
  public static final int inspection_activity = 0x7f0c0103;

  public static final int inspection_activity_add_record = 0x7f0c0104;

  public static final int inspection_activity_record = 0x7f0c0105;

  public static final int inspection_activity_recordlist = 0x7f0c0106;

  public static final int inspection_comment_starbar = 0x7f0c0107;

  public static final int inspection_dialog_choose_dormitory = 0x7f0c0108;

  public static final int inspection_item_commented_record = 0x7f0c0109;

  public static final int inspection_item_group = 0x7f0c010a;

  public static final int inspection_item_record = 0x7f0c010b;

  public static final int inspection_view_header = 0x7f0c010c;

  public static final int inspection_view_item = 0x7f0c010d;

  public static final int item_asy_news = 0x7f0c010e;

  public static final int item_asy_schedule = 0x7f0c010f;

  /**
   * item_child (0x110) is a prefix of the four names that follow, up to 0x114.
   * item_child_edit_common_app comes before item_child_edit_common_app_search under the same rule.
   */
  public static final int item_child = 0x7f0c0110;

  public static final int item_child_app_search = 0x7f0c0111;

  public static final int item_child_edit_common_app = 0x7f0c0112;

  public static final int item_child_edit_common_app_search = 0x7f0c0113;

  public static final int item_child_sport_steps_rankings = 0x7f0c0114;

  public static final int item_directory = 0x7f0c0115;

  /**
   * The digit in item_expandable_lv1 (0x116) has no effect on its place, since the name already
   * differs from its neighbours at "ex" against "ch" and "fi".
   */
  public static final int item_expandable_lv1 = 0x7f0c0116;

  public static final int item_file_choose_dialog = 0x7f0c0117;

  public static final int item_footer = 0x7f0c0118;

  public static final int item_function_quick_enter_style_big = 0x7f0c0119;

  public static final int item_function_quick_enter_style_small = 0x7f0c011a;

  public static final int item_function_quick_enter_with_discription1 = 0x7f0c011b;

  public static final int item_function_quick_enter_with_discription2 = 0x7f0c011c;

  public static final int item_header = 0x7f0c011d;

  public static final int item_header_edit_common_app = 0x7f0c011e;

  public static final int item_home_common_app = 0x7f0c011f;

  public static final int item_home_common_office = 0x7f0c0120;

  public static final int item_home_course = 0x7f0c0121;

  public static final int item_home_examination = 0x7f0c0122;

  public static final int item_home_news = 0x7f0c0123;

  public static final int item_home_right_function_enter_dialog = 0x7f0c0124;

  public static final int item_home_schedule = 0x7f0c0125;

  public static final int item_home_unify_todo = 0x7f0c0126;

  public static final int item_icons = 0x7f0c0127;

  public static final int item_message = 0x7f0c0128;

  public static final int item_message_channel = 0x7f0c0129;

  public static final int item_module_display = 0x7f0c012a;

  public static final int item_pager = 0x7f0c012b;

  public static final int item_personal_detail = 0x7f0c012c;

  public static final int item_photo = 0x7f0c012d;

  public static final int item_sport_steps_history = 0x7f0c012e;

  /**
   * The four item_tab_news_style names order as style1 (0x12f), style2_more (0x130), style2_one
   * (0x131), then style_no (0x132). '1' < '2' < '_' in character code, so the underscore form
   * comes last even though it has no digit.
   */
  public static final int item_tab_news_style1_one_big_image = 0x7f0c012f;

  public static final int item_tab_news_style2_more_image = 0x7f0c0130;

  public static final int item_tab_news_style2_one_image = 0x7f0c0131;

  public static final int item_tab_news_style_no_image = 0x7f0c0132;

  public static final int item_webview_menu_share_platform = 0x7f0c0133;

  /**
   * layout_2 (0x134) is the first layout_ name because the digit '2' sorts before every lowercase
   * letter that starts the other layout_ suffixes.
   */
  public static final int layout_2 = 0x7f0c0134;

  public static final int layout_basepickerview = 0x7f0c0135;

  public static final int layout_checkbox_container = 0x7f0c0136;

  public static final int layout_custom_unify_notification_view = 0x7f0c0137;

  public static final int layout_custom_unify_todo_view = 0x7f0c0138;

  public static final int layout_dialog_center_list = 0x7f0c0139;

  public static final int layout_dialog_guide_tips = 0x7f0c013a;

  public static final int layout_dialog_unify_notification_sort = 0x7f0c013b;

  public static final int layout_dialog_unify_notification_tab = 0x7f0c013c;

  public static final int layout_dialog_unify_todo_sort = 0x7f0c013d;

  public static final int layout_dialog_unify_todo_tab = 0x7f0c013e;

  public static final int layout_edit_common_app_search_empty = 0x7f0c013f;

  public static final int layout_file_choose_dialog = 0x7f0c0140;

  public static final int layout_header = 0x7f0c0141;

  public static final int layout_header_edit_common_app = 0x7f0c0142;

  public static final int layout_header_edit_common_app_empty = 0x7f0c0143;

  public static final int layout_home_banner = 0x7f0c0144;

  public static final int layout_home_common_app = 0x7f0c0145;

  public static final int layout_home_common_office = 0x7f0c0146;

  public static final int layout_home_course = 0x7f0c0147;

  public static final int layout_home_examination = 0x7f0c0148;

  public static final int layout_home_function_quick_enter_style_big = 0x7f0c0149;

  public static final int layout_home_function_quick_enter_style_small = 0x7f0c014a;

  public static final int layout_home_function_quick_enter_with_discription = 0x7f0c014b;

  public static final int layout_home_gao_pin_app = 0x7f0c014c;

  public static final int layout_home_line_view = 0x7f0c014d;

  public static final int layout_home_module_display = 0x7f0c014e;

  public static final int layout_home_module_schedule1 = 0x7f0c014f;

  public static final int layout_home_more_tab_webview = 0x7f0c0150;

  /**
   * layout_home_news (0x151), layout_home_news1 (0x152) and layout_home_news_with_webview (0x153)
   * show the order: the bare name first, then '1' (0x31), then '_' (0x5F).
   */
  public static final int layout_home_news = 0x7f0c0151;

  public static final int layout_home_news1 = 0x7f0c0152;

  public static final int layout_home_news_with_webview = 0x7f0c0153;

  public static final int layout_home_notification_message = 0x7f0c0154;

  public static final int layout_home_notification_message1 = 0x7f0c0155;

  public static final int layout_home_right_function_enter_dialog = 0x7f0c0156;

  /**
   * layout_home_schedule (0x157) is followed by _empty, _error and _loading at 0x158 to 0x15a.
   * "empty" precedes "error" because 'm' < 'r' at the second letter.
   */
  public static final int layout_home_schedule = 0x7f0c0157;

  public static final int layout_home_schedule_empty = 0x7f0c0158;

  public static final int layout_home_schedule_error = 0x7f0c0159;

  public static final int layout_home_schedule_loading = 0x7f0c015a;

  public static final int layout_home_unify_notification = 0x7f0c015b;

  public static final int layout_home_unify_todo = 0x7f0c015c;

  public static final int layout_home_unify_todo_empty = 0x7f0c015d;

  public static final int layout_home_unify_todo_empty_with_search = 0x7f0c015e;

  public static final int layout_home_unify_todo_error = 0x7f0c015f;

  public static final int layout_home_unify_todo_loading = 0x7f0c0160;

  public static final int layout_item_dialog_center_list = 0x7f0c0161;

  public static final int layout_message_empty = 0x7f0c0162;

  public static final int layout_message_error = 0x7f0c0163;

  public static final int layout_message_popup_dialog = 0x7f0c0164;

  public static final int layout_navigation = 0x7f0c0165;

  public static final int layout_notification = 0x7f0c0166;

  /**
   * layout_tab (0x167) precedes _bottom, _left, the _news_ trio, _right, _segment and _top, which
   * take 0x168 to 0x16f in b < l < n < r < s < t order.
   */
  public static final int layout_tab = 0x7f0c0167;

  public static final int layout_tab_bottom = 0x7f0c0168;

  public static final int layout_tab_left = 0x7f0c0169;

  public static final int layout_tab_news_empty = 0x7f0c016a;

  public static final int layout_tab_news_error = 0x7f0c016b;

  public static final int layout_tab_news_loading = 0x7f0c016c;

  public static final int layout_tab_right = 0x7f0c016d;

  public static final int layout_tab_segment = 0x7f0c016e;

  public static final int layout_tab_top = 0x7f0c016f;

  public static final int layout_text_size_switch_dialog = 0x7f0c0170;

  public static final int layout_unify_todo_tip_view = 0x7f0c0171;

  public static final int layout_webview_menu_dialog = 0x7f0c0172;

  public static final int layout_week_course_appwidget = 0x7f0c0173;

  public static final int loading_circledot_view = 0x7f0c0174;

  public static final int loading_light_view = 0x7f0c0175;

  /**
   * loading_view (0x176) and loading_view2 (0x177) follow the prefix rule. Both come after
   * loading_circledot_view and loading_light_view because 'v' is the highest of c, l and v.
   */
  public static final int loading_view = 0x7f0c0176;

  public static final int loading_view2 = 0x7f0c0177;

  public static final int location_access_dialog = 0x7f0c0178;

  /**
   * login (0x179) is a prefix of the next fourteen names. It takes the lowest value of them,
   * 0x7f0c0179, offset 377.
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
   * loginpassworderrortipsdialog (0x188) comes after every login_ name because 'p' > '_'.
   * logout_btn follows at 0x189 because "logi" < "logo".
   */
  public static final int loginpassworderrortipsdialog = 0x7f0c0188;

  public static final int logout_btn = 0x7f0c0189;

  public static final int logout_or_exit_app_dialog_item = 0x7f0c018a;

  /**
   * m_select_tab (0x18b) precedes main_bottom_bar_rgroup (0x18e) because "m_" against "ma" differs
   * at '_' < 'a'. m_toolbar and m_webview_toolbar fill 0x18c and 0x18d.
   */
  public static final int m_select_tab = 0x7f0c018b;

  public static final int m_toolbar = 0x7f0c018c;

  public static final int m_webview_toolbar = 0x7f0c018d;

  public static final int main_bottom_bar_rgroup = 0x7f0c018e;

  public static final int main_fragment_ll = 0x7f0c018f;

  /**
   * market_activity_item is 0x7f0c0190, offset exactly 400. The market_ names come before
   * material_ because "mark" < "mate" ('r' < 't').
   */
  public static final int market_activity_item = 0x7f0c0190;

  public static final int market_dialog_top = 0x7f0c0191;

  public static final int market_post_publish_chosen_photo_item = 0x7f0c0192;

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

  /**
   * message_report_item here (0x1a1) and mobile_campus_message_report_item (0x29f) share a tail
   * but are separate names with separate values, 254 positions apart.
   */
  public static final int message_report_item = 0x7f0c01a1;

  public static final int message_social_item = 0x7f0c01a2;

  public static final int mob_authorize_dialog = 0x7f0c01a3;

  /**
   * The mobile_campus_ names start here at 0x1a4 (offset 420) and run through 0x3df (offset 991),
   * 572 consecutive values. That is almost half of the 1252 constants in the class.
   */
  public static final int mobile_campus_about_us = 0x7f0c01a4;

  /**
   * mobile_campus_activity_app_search (0x1a5) and its "1" variant (0x1a6) come before the
   * _app_sport_steps_ names, because '1' and '_' both sort before nothing else here and "search" <
   * "sport" ('e' < 'p').
   */
  public static final int mobile_campus_activity_app_search = 0x7f0c01a5;

  public static final int mobile_campus_activity_app_search1 = 0x7f0c01a6;

  public static final int mobile_campus_activity_app_sport_steps_detail = 0x7f0c01a7;

  public static final int mobile_campus_activity_app_sport_steps_history = 0x7f0c01a8;

  public static final int mobile_campus_activity_app_sport_steps_rankings = 0x7f0c01a9;

  public static final int mobile_campus_activity_app_sport_steps_rankings1 = 0x7f0c01aa;

  public static final int mobile_campus_activity_app_sport_steps_setting = 0x7f0c01ab;

  public static final int mobile_campus_activity_bind_phone = 0x7f0c01ac;

  public static final int mobile_campus_activity_center_bottom = 0x7f0c01ad;

  public static final int mobile_campus_activity_contact_class_address_book = 0x7f0c01ae;

  public static final int mobile_campus_activity_custom_apps = 0x7f0c01af;

  public static final int mobile_campus_activity_edit_common_app = 0x7f0c01b0;

  public static final int mobile_campus_activity_edit_common_app_search = 0x7f0c01b1;

  public static final int mobile_campus_activity_emc_message_detail = 0x7f0c01b2;

  public static final int mobile_campus_activity_file_manager = 0x7f0c01b3;

  public static final int mobile_campus_activity_finger_login = 0x7f0c01b4;

  public static final int mobile_campus_activity_font_size_setting = 0x7f0c01b5;

  public static final int mobile_campus_activity_gesture_pwd_setting = 0x7f0c01b6;

  public static final int mobile_campus_activity_gesture_pwd_verify = 0x7f0c01b7;

  public static final int mobile_campus_activity_input_identify_code = 0x7f0c01b8;

  public static final int mobile_campus_activity_light = 0x7f0c01b9;

  /**
   * mobile_campus_activity_login (0x1ba) precedes mobile_campus_activity_login_new (0x1bb) by the
   * prefix rule. The main, main_custom and main_notification names follow, since "log" < "mai".
   */
  public static final int mobile_campus_activity_login = 0x7f0c01ba;

  public static final int mobile_campus_activity_login_new = 0x7f0c01bb;

  public static final int mobile_campus_activity_main = 0x7f0c01bc;

  public static final int mobile_campus_activity_main_custom = 0x7f0c01bd;

  /**
   * main_notification (0x1be) and main_notification_new (0x1bf) come after main_custom (0x1bd)
   * because 'c' < 'n'.
   */
  public static final int mobile_campus_activity_main_notification = 0x7f0c01be;

  public static final int mobile_campus_activity_main_notification_new = 0x7f0c01bf;

  public static final int mobile_campus_activity_message_list = 0x7f0c01c0;

  public static final int mobile_campus_activity_message_list2 = 0x7f0c01c1;

  public static final int mobile_campus_activity_message_setting = 0x7f0c01c2;

  public static final int mobile_campus_activity_mobile_campus_bind_email = 0x7f0c01c3;

  public static final int mobile_campus_activity_mobile_campus_get_code = 0x7f0c01c4;

  public static final int mobile_campus_activity_modify_pwd = 0x7f0c01c5;

  public static final int mobile_campus_activity_news = 0x7f0c01c6;

  public static final int mobile_campus_activity_personal_change_nickname = 0x7f0c01c7;

  public static final int mobile_campus_activity_personal_change_qq_and_wechat = 0x7f0c01c8;

  public static final int mobile_campus_activity_personal_detail = 0x7f0c01c9;

  public static final int mobile_campus_activity_personal_detail_header = 0x7f0c01ca;

  public static final int mobile_campus_activity_personal_detail_new = 0x7f0c01cb;

  public static final int mobile_campus_activity_privacy_policy = 0x7f0c01cc;

  public static final int mobile_campus_activity_receipt = 0x7f0c01cd;

  public static final int mobile_campus_activity_scan_login = 0x7f0c01ce;

  public static final int mobile_campus_activity_setting = 0x7f0c01cf;

  public static final int mobile_campus_activity_setting_bind_device = 0x7f0c01d0;

  public static final int mobile_campus_activity_setting_bind_device2 = 0x7f0c01d1;

  public static final int mobile_campus_activity_simple_webview = 0x7f0c01d2;

  public static final int mobile_campus_activity_student_center = 0x7f0c01d3;

  public static final int mobile_campus_activity_test_webview = 0x7f0c01d4;

  public static final int mobile_campus_activity_unify_notification = 0x7f0c01d5;

  public static final int mobile_campus_activity_unify_notification_search = 0x7f0c01d6;

  public static final int mobile_campus_activity_unify_todo = 0x7f0c01d7;

  public static final int mobile_campus_activity_unify_todo_filter = 0x7f0c01d8;

  public static final int mobile_campus_activity_unify_todo_search = 0x7f0c01d9;

  public static final int mobile_campus_activity_webview_with_html = 0x7f0c01da;

  public static final int mobile_campus_activity_x5_light = 0x7f0c01db;

  public static final int mobile_campus_activity_yiban_ymm = 0x7f0c01dc;

  /**
   * mobile_campus_app_banner (0x1dd) follows every mobile_campus_activity_ name because "ac" <
   * "ap".
   */
  public static final int mobile_campus_app_banner = 0x7f0c01dd;

  public static final int mobile_campus_app_search = 0x7f0c01de;

  /**
   * mobile_campus_appage_header (0x1df) precedes the apppage_ names (0x1e0 to 0x1e3) because
   * "appa" < "appp". It follows app_search (0x1de) because "app_" < "appa".
   */
  public static final int mobile_campus_appage_header = 0x7f0c01df;

  public static final int mobile_campus_apppage_app_item = 0x7f0c01e0;

  public static final int mobile_campus_apppage_app_title = 0x7f0c01e1;

  public static final int mobile_campus_apppage_gridview = 0x7f0c01e2;

  public static final int mobile_campus_apppage_light_app = 0x7f0c01e3;

  /**
   * mobile_campus_apps_activity (0x1e4) comes after the apppage_ names since "appp" < "apps" ('p'
   * < 's').
   */
  public static final int mobile_campus_apps_activity = 0x7f0c01e4;

  /**
   * mobile_campus_banner (0x1e5) precedes the base_ names beginning at 0x1e6 because "ban" <
   * "bas".
   */
  public static final int mobile_campus_banner = 0x7f0c01e5;

  public static final int mobile_campus_base_activity_selector = 0x7f0c01e6;

  public static final int mobile_campus_base_activity_user_selector = 0x7f0c01e7;

  public static final int mobile_campus_base_fragment_person_search_all = 0x7f0c01e8;

  public static final int mobile_campus_base_fragment_person_search_selected = 0x7f0c01e9;

  public static final int mobile_campus_base_fragment_person_selector = 0x7f0c01ea;

  public static final int mobile_campus_base_fragment_selector_search_all = 0x7f0c01eb;

  public static final int mobile_campus_base_fragment_selector_search_selected = 0x7f0c01ec;

  public static final int mobile_campus_base_fragment_user_selector_main = 0x7f0c01ed;

  public static final int mobile_campus_base_indicator = 0x7f0c01ee;

  /**
   * base_item_department (0x1ef) and its _v2 form (0x1f0) are adjacent by the prefix rule. The
   * same happens for base_item_user and _user_v2 at 0x1f2 and 0x1f3.
   */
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

  public static final int mobile_campus_choose_school = 0x7f0c01f9;

  public static final int mobile_campus_common_launch = 0x7f0c01fa;

  /**
   * The mobile_campus_contact_ names run 0x1fb to 0x21e, that is 36 values. They follow
   * mobile_campus_common_launch (0x1fa) because "com" < "con".
   */
  public static final int mobile_campus_contact_activity_class = 0x7f0c01fb;

  public static final int mobile_campus_contact_activity_department = 0x7f0c01fc;

  public static final int mobile_campus_contact_activity_personal_detail = 0x7f0c01fd;

  public static final int mobile_campus_contact_activity_search = 0x7f0c01fe;

  public static final int mobile_campus_contact_activity_yellow = 0x7f0c01ff;

  public static final int mobile_campus_contact_activity_yellow_page = 0x7f0c0200;

  public static final int mobile_campus_contact_fragment_contact = 0x7f0c0201;

  public static final int mobile_campus_contact_fragment_yellow = 0x7f0c0202;

  public static final int mobile_campus_contact_item_class_content = 0x7f0c0203;

  public static final int mobile_campus_contact_item_class_title = 0x7f0c0204;

  public static final int mobile_campus_contact_item_commonphonelist = 0x7f0c0205;

  public static final int mobile_campus_contact_item_department_group = 0x7f0c0206;

  public static final int mobile_campus_contact_item_department_phone = 0x7f0c0207;

  public static final int mobile_campus_contact_sub_fragment_contact = 0x7f0c0208;

  public static final int mobile_campus_contact_toast = 0x7f0c0209;

  public static final int mobile_campus_contact_view_child = 0x7f0c020a;

  public static final int mobile_campus_contact_view_child_organize = 0x7f0c020b;

  public static final int mobile_campus_contact_view_classaddressbook = 0x7f0c020c;

  public static final int mobile_campus_contact_view_contact_list = 0x7f0c020d;

  public static final int mobile_campus_contact_view_department_child = 0x7f0c020e;

  public static final int mobile_campus_contact_view_department_group = 0x7f0c020f;

  public static final int mobile_campus_contact_view_group = 0x7f0c0210;

  public static final int mobile_campus_contact_view_group_im = 0x7f0c0211;

  public static final int mobile_campus_contact_view_group_organize = 0x7f0c0212;

  public static final int mobile_campus_contact_view_group_yellow = 0x7f0c0213;

  public static final int mobile_campus_contact_view_list_dialog = 0x7f0c0214;

  public static final int mobile_campus_contact_view_more_dialog = 0x7f0c0215;

  public static final int mobile_campus_contact_view_personal_detail_item = 0x7f0c0216;

  public static final int mobile_campus_contact_view_search_cache = 0x7f0c0217;

  public static final int mobile_campus_contact_view_search_child = 0x7f0c0218;

  public static final int mobile_campus_contact_view_search_footer = 0x7f0c0219;

  public static final int mobile_campus_contact_view_search_group = 0x7f0c021a;

  public static final int mobile_campus_contact_view_search_header = 0x7f0c021b;

  public static final int mobile_campus_contact_view_yellow_child = 0x7f0c021c;

  public static final int mobile_campus_contact_view_yellow_group = 0x7f0c021d;

  public static final int mobile_campus_contact_view_yellow_type = 0x7f0c021e;

  public static final int mobile_campus_custom_contact = 0x7f0c021f;

  public static final int mobile_campus_device_chaneg_dialog = 0x7f0c0220;

  public static final int mobile_campus_dialog_bounced_pic = 0x7f0c0221;

  public static final int mobile_campus_dialog_main_banner = 0x7f0c0222;

  public static final int mobile_campus_dialog_modify = 0x7f0c0223;

  public static final int mobile_campus_dialog_modify_tips = 0x7f0c0224;

  public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure = 0x7f0c0225;

  public static final int mobile_campus_dialog_one_title_custom_content_cancel_sure_btn = 0x7f0c0226;

  /**
   * mobile_campus_feedback_activity (0x227) is a prefix of _detail and _record at 0x228 and 0x229.
   * The shorter name takes the lower value.
   */
  public static final int mobile_campus_feedback_activity = 0x7f0c0227;

  public static final int mobile_campus_feedback_activity_detail = 0x7f0c0228;

  public static final int mobile_campus_feedback_activity_record = 0x7f0c0229;

  public static final int mobile_campus_feedback_comment = 0x7f0c022a;

  public static final int mobile_campus_feedback_dialog = 0x7f0c022b;

  public static final int mobile_campus_feedback_item_photo = 0x7f0c022c;

  public static final int mobile_campus_feedback_item_record = 0x7f0c022d;

  public static final int mobile_campus_feedback_item_record_detail = 0x7f0c022e;

  public static final int mobile_campus_feedback_layout_screenshot = 0x7f0c022f;

  public static final int mobile_campus_feedback_record_detail_chat = 0x7f0c0230;

  public static final int mobile_campus_feedback_reply_dialog = 0x7f0c0231;

  public static final int mobile_campus_feedback_reply_item_photo = 0x7f0c0232;

  public static final int mobile_campus_file_manager_item_file = 0x7f0c0233;

  /**
   * mobile_campus_fragment_app is 0x234, offset 564. Its empty variant,
   * mobile_campus_fragment_app_empty_common, comes next at 0x235 by the prefix rule.
   */
  public static final int mobile_campus_fragment_app = 0x7f0c0234;

  public static final int mobile_campus_fragment_app_empty_common = 0x7f0c0235;

  public static final int mobile_campus_fragment_daiban = 0x7f0c0236;

  public static final int mobile_campus_fragment_date = 0x7f0c0237;

  public static final int mobile_campus_fragment_home_unify_todo = 0x7f0c0238;

  public static final int mobile_campus_fragment_icampus = 0x7f0c0239;

  public static final int mobile_campus_fragment_local_news = 0x7f0c023a;

  public static final int mobile_campus_fragment_main = 0x7f0c023b;

  /**
   * mobile_campus_fragment_main_v3 (0x23c) and mobile_campus_fragment_main_v3_top_icon (0x23d)
   * follow mobile_campus_fragment_main (0x23b), each extending the one before it.
   */
  public static final int mobile_campus_fragment_main_v3 = 0x7f0c023c;

  public static final int mobile_campus_fragment_main_v3_top_icon = 0x7f0c023d;

  public static final int mobile_campus_fragment_market = 0x7f0c023e;

  public static final int mobile_campus_fragment_message = 0x7f0c023f;

  public static final int mobile_campus_fragment_my_page = 0x7f0c0240;

  public static final int mobile_campus_fragment_null = 0x7f0c0241;

  public static final int mobile_campus_fragment_office = 0x7f0c0242;

  public static final int mobile_campus_fragment_receipt_assist = 0x7f0c0243;

  public static final int mobile_campus_fragment_tourist = 0x7f0c0244;

  public static final int mobile_campus_fragment_unify_todo = 0x7f0c0245;

  public static final int mobile_campus_fragment_unify_todo_db = 0x7f0c0246;

  public static final int mobile_campus_fragment_webview_news = 0x7f0c0247;

  public static final int mobile_campus_fragment_webview_news2 = 0x7f0c0248;

  public static final int mobile_campus_fragment_webview_news3 = 0x7f0c0249;

  public static final int mobile_campus_fragment_wmh = 0x7f0c024a;

  public static final int mobile_campus_fragment_work = 0x7f0c024b;

  public static final int mobile_campus_fragment_yiban = 0x7f0c024c;

  public static final int mobile_campus_fragment_zhy = 0x7f0c024d;

  /**
   * The mobile_campus_item_ names start at 0x24e. _app_unread_item (0x252) and
   * _app_unread_item_big (0x253) follow the prefix rule.
   */
  public static final int mobile_campus_item_app_bottom = 0x7f0c024e;

  public static final int mobile_campus_item_app_empty = 0x7f0c024f;

  public static final int mobile_campus_item_app_title = 0x7f0c0250;

  public static final int mobile_campus_item_app_title_icon = 0x7f0c0251;

  public static final int mobile_campus_item_app_unread_item = 0x7f0c0252;

  public static final int mobile_campus_item_app_unread_item_big = 0x7f0c0253;

  public static final int mobile_campus_item_doc_number = 0x7f0c0254;

  public static final int mobile_campus_item_function_quick_enter_big_item = 0x7f0c0255;

  public static final int mobile_campus_item_function_quick_enter_small_item = 0x7f0c0256;

  public static final int mobile_campus_item_home_unify_todo = 0x7f0c0257;

  public static final int mobile_campus_item_home_unify_todo2 = 0x7f0c0258;

  public static final int mobile_campus_item_message_list = 0x7f0c0259;

  public static final int mobile_campus_item_module_display_item = 0x7f0c025a;

  public static final int mobile_campus_item_quick_enter_with_discription_cdjs_item = 0x7f0c025b;

  public static final int mobile_campus_item_quick_enter_with_discription_item = 0x7f0c025c;

  public static final int mobile_campus_item_unify_todo_detail = 0x7f0c025d;

  public static final int mobile_campus_item_unify_todo_detail2 = 0x7f0c025e;

  public static final int mobile_campus_item_unify_todo_sort = 0x7f0c025f;

  public static final int mobile_campus_item_unify_todo_tab = 0x7f0c0260;

  public static final int mobile_campus_item_view_notification = 0x7f0c0261;

  public static final int mobile_campus_item_view_notification_new = 0x7f0c0262;

  public static final int mobile_campus_item_yiban_title = 0x7f0c0263;

  public static final int mobile_campus_layout_badge = 0x7f0c0264;

  public static final int mobile_campus_layout_customer_notitfication = 0x7f0c0265;

  public static final int mobile_campus_login_activity_bindcellphone = 0x7f0c0266;

  public static final int mobile_campus_login_activity_get_code = 0x7f0c0267;

  public static final int mobile_campus_logined_launch = 0x7f0c0268;

  public static final int mobile_campus_logined_launch_custom = 0x7f0c0269;

  public static final int mobile_campus_main_banner = 0x7f0c026a;

  public static final int mobile_campus_main_fragment_messagelist = 0x7f0c026b;

  public static final int mobile_campus_main_head = 0x7f0c026c;

  public static final int mobile_campus_main_headview = 0x7f0c026d;

  public static final int mobile_campus_main_item_mssage = 0x7f0c026e;

  public static final int mobile_campus_main_popup = 0x7f0c026f;

  public static final int mobile_campus_main_toolbar1 = 0x7f0c0270;

  public static final int mobile_campus_main_toolbar2 = 0x7f0c0271;

  /**
   * The mobile_campus_meeting_ names start at 0x272 (offset 626) and come after
   * mobile_campus_main_toolbar2 (0x271) because "mai" < "mee".
   */
  public static final int mobile_campus_meeting_activity = 0x7f0c0272;

  public static final int mobile_campus_meeting_activity_add_meeting = 0x7f0c0273;

  public static final int mobile_campus_meeting_activity_announcement = 0x7f0c0274;

  public static final int mobile_campus_meeting_activity_attend = 0x7f0c0275;

  public static final int mobile_campus_meeting_activity_detail = 0x7f0c0276;

  public static final int mobile_campus_meeting_activity_person_detail = 0x7f0c0277;

  public static final int mobile_campus_meeting_activity_report = 0x7f0c0278;

  public static final int mobile_campus_meeting_activity_report_edit = 0x7f0c0279;

  public static final int mobile_campus_meeting_activity_sign = 0x7f0c027a;

  public static final int mobile_campus_meeting_activity_staff_situation = 0x7f0c027b;

  public static final int mobile_campus_meeting_activity_week_detail = 0x7f0c027c;

  public static final int mobile_campus_meeting_contact_toast = 0x7f0c027d;

  public static final int mobile_campus_meeting_date_view = 0x7f0c027e;

  public static final int mobile_campus_meeting_edite = 0x7f0c027f;

  public static final int mobile_campus_meeting_fragment_arrangement = 0x7f0c0280;

  public static final int mobile_campus_meeting_fragment_week_plan = 0x7f0c0281;

  public static final int mobile_campus_meeting_item_photo = 0x7f0c0282;

  public static final int mobile_campus_meeting_item_procedure_leader = 0x7f0c0283;

  public static final int mobile_campus_meeting_item_view_announcement = 0x7f0c0284;

  public static final int mobile_campus_meeting_item_view_outside_person_vertical_child = 0x7f0c0285;

  public static final int mobile_campus_meeting_item_view_staff_situation_group = 0x7f0c0286;

  public static final int mobile_campus_meeting_item_view_staff_situation_horizontal = 0x7f0c0287;

  public static final int mobile_campus_meeting_item_view_staff_situation_horizontal_child = 0x7f0c0288;

  public static final int mobile_campus_meeting_item_view_staff_situation_vertical_child = 0x7f0c0289;

  public static final int mobile_campus_meeting_layout_outside_person = 0x7f0c028a;

  public static final int mobile_campus_meeting_linear_datecontainer = 0x7f0c028b;

  public static final int mobile_campus_meeting_toast = 0x7f0c028c;

  public static final int mobile_campus_meeting_view_add_schedule_select = 0x7f0c028d;

  public static final int mobile_campus_meeting_view_attend_choose_btn = 0x7f0c028e;

  public static final int mobile_campus_meeting_view_detail_btn = 0x7f0c028f;

  public static final int mobile_campus_meeting_view_detail_report_btn = 0x7f0c0290;

  public static final int mobile_campus_meeting_view_item_selector = 0x7f0c0291;

  public static final int mobile_campus_meeting_view_main_child = 0x7f0c0292;

  public static final int mobile_campus_meeting_view_main_group = 0x7f0c0293;

  public static final int mobile_campus_meeting_view_report_btn = 0x7f0c0294;

  public static final int mobile_campus_meeting_view_sign_grid = 0x7f0c0295;

  public static final int mobile_campus_meeting_view_weekplan_detail = 0x7f0c0296;

  public static final int mobile_campus_meeting_view_weekplan_detail_item = 0x7f0c0297;

  /**
   * weekplan_detail_item (0x297), _long_text_item (0x298) and _multi_item (0x299) order by 'i' <
   * 'l' < 'm'. All three follow weekplan_detail (0x296), which is their common prefix.
   */
  public static final int mobile_campus_meeting_view_weekplan_detail_long_text_item = 0x7f0c0298;

  public static final int mobile_campus_meeting_view_weekplan_detail_multi_item = 0x7f0c0299;

  public static final int mobile_campus_meeting_view_weekplan_file = 0x7f0c029a;

  public static final int mobile_campus_meeting_view_weekplan_file_item = 0x7f0c029b;

  public static final int mobile_campus_meeting_weekdate_layout = 0x7f0c029c;

  public static final int mobile_campus_meeting_widget_announcement_edit = 0x7f0c029d;

  public static final int mobile_campus_meeting_widget_select_layout = 0x7f0c029e;

  /**
   * mobile_campus_message_report_item (0x29f) sits after all the mobile_campus_meeting_ names
   * because "mee" < "mes".
   */
  public static final int mobile_campus_message_report_item = 0x7f0c029f;

  public static final int mobile_campus_my_item_personalinfo_bindemial_item = 0x7f0c02a0;

  public static final int mobile_campus_my_item_personalinfo_bindphone_item = 0x7f0c02a1;

  public static final int mobile_campus_my_item_personalinfo_nick_item = 0x7f0c02a2;

  public static final int mobile_campus_my_item_personalinfo_stringnoteditable = 0x7f0c02a3;

  public static final int mobile_campus_news_list_item = 0x7f0c02a4;

  /**
   * The mobile_campus_oa_ names start at 0x2a5, offset 677, right after the
   * mobile_campus_news_list_item name at 0x2a4 ("ne" < "oa").
   */
  public static final int mobile_campus_oa_activity_carbon_copy = 0x7f0c02a5;

  public static final int mobile_campus_oa_activity_circulate_read = 0x7f0c02a6;

  public static final int mobile_campus_oa_activity_department_selected = 0x7f0c02a7;

  public static final int mobile_campus_oa_activity_docnumber = 0x7f0c02a8;

  public static final int mobile_campus_oa_activity_edit_todoitem = 0x7f0c02a9;

  public static final int mobile_campus_oa_activity_metting_selector = 0x7f0c02aa;

  public static final int mobile_campus_oa_activity_procedure = 0x7f0c02ab;

  public static final int mobile_campus_oa_activity_procedure_other = 0x7f0c02ac;

  public static final int mobile_campus_oa_activity_todo_department = 0x7f0c02ad;

  public static final int mobile_campus_oa_activity_todo_fastreply = 0x7f0c02ae;

  public static final int mobile_campus_oa_activity_todo_main = 0x7f0c02af;

  public static final int mobile_campus_oa_activity_todo_search = 0x7f0c02b0;

  public static final int mobile_campus_oa_activity_todo_search_department = 0x7f0c02b1;

  public static final int mobile_campus_oa_activity_todo_search_selected = 0x7f0c02b2;

  public static final int mobile_campus_oa_activity_todoitem_detail = 0x7f0c02b3;

  public static final int mobile_campus_oa_activity_workapply = 0x7f0c02b4;

  public static final int mobile_campus_oa_activity_workapply_detail = 0x7f0c02b5;

  public static final int mobile_campus_oa_activity_workapply_edit = 0x7f0c02b6;

  public static final int mobile_campus_oa_activity_workapply_formconfig = 0x7f0c02b7;

  public static final int mobile_campus_oa_activity_workapply_item_content = 0x7f0c02b8;

  public static final int mobile_campus_oa_activity_workapply_item_title = 0x7f0c02b9;

  public static final int mobile_campus_oa_activity_workapply_more = 0x7f0c02ba;

  public static final int mobile_campus_oa_activity_workapply_screen = 0x7f0c02bb;

  public static final int mobile_campus_oa_childitem_screen = 0x7f0c02bc;

  public static final int mobile_campus_oa_fragment_todo = 0x7f0c02bd;

  public static final int mobile_campus_oa_groupitem_screen = 0x7f0c02be;

  /**
   * mobile_campus_oa_issue_activity (0x2bf) precedes its _apply, _detail, _notificaiton and _push
   * forms. The misspelled name sorts by its letters as written: 'n' then 'o'.
   */
  public static final int mobile_campus_oa_issue_activity = 0x7f0c02bf;

  public static final int mobile_campus_oa_issue_activity_apply = 0x7f0c02c0;

  public static final int mobile_campus_oa_issue_activity_detail = 0x7f0c02c1;

  public static final int mobile_campus_oa_issue_activity_notificaiton = 0x7f0c02c2;

  public static final int mobile_campus_oa_issue_activity_push = 0x7f0c02c3;

  public static final int mobile_campus_oa_issue_fragment_detail = 0x7f0c02c4;

  public static final int mobile_campus_oa_issue_item_procedure_leader = 0x7f0c02c5;

  public static final int mobile_campus_oa_issue_view_child = 0x7f0c02c6;

  public static final int mobile_campus_oa_issue_view_detail = 0x7f0c02c7;

  public static final int mobile_campus_oa_issue_view_detail_item = 0x7f0c02c8;

  public static final int mobile_campus_oa_issue_view_group = 0x7f0c02c9;

  public static final int mobile_campus_oa_issue_view_list = 0x7f0c02ca;

  public static final int mobile_campus_oa_issue_view_list_dialog = 0x7f0c02cb;

  public static final int mobile_campus_oa_issue_view_notification = 0x7f0c02cc;

  public static final int mobile_campus_oa_issue_view_person = 0x7f0c02cd;

  public static final int mobile_campus_oa_issue_widget_singletext = 0x7f0c02ce;

  public static final int mobile_campus_oa_item_procedure_leader = 0x7f0c02cf;

  public static final int mobile_campus_oa_item_procedure_node_selector = 0x7f0c02d0;

  public static final int mobile_campus_oa_item_workapply = 0x7f0c02d1;

  public static final int mobile_campus_oa_item_workapply_header = 0x7f0c02d2;

  public static final int mobile_campus_oa_layout_selector = 0x7f0c02d3;

  public static final int mobile_campus_oa_layout_workapply_footerview = 0x7f0c02d4;

  public static final int mobile_campus_oa_meeting_view_item_selector = 0x7f0c02d5;

  public static final int mobile_campus_oa_reading_toolbar_search = 0x7f0c02d6;

  public static final int mobile_campus_oa_simple_btn = 0x7f0c02d7;

  public static final int mobile_campus_oa_state_btn = 0x7f0c02d8;

  public static final int mobile_campus_oa_subitem_doc_number = 0x7f0c02d9;

  public static final int mobile_campus_oa_todoitem_detail_header = 0x7f0c02da;

  public static final int mobile_campus_oa_todoitem_process = 0x7f0c02db;

  public static final int mobile_campus_oa_toolbar_search = 0x7f0c02dc;

  public static final int mobile_campus_oa_toolbar_todo_search = 0x7f0c02dd;

  public static final int mobile_campus_oa_view_copy = 0x7f0c02de;

  public static final int mobile_campus_oa_view_item_todo_child = 0x7f0c02df;

  public static final int mobile_campus_oa_view_procedure_next = 0x7f0c02e0;

  public static final int mobile_campus_oa_view_process_btn = 0x7f0c02e1;

  public static final int mobile_campus_oa_view_radio_group = 0x7f0c02e2;

  public static final int mobile_campus_oa_view_search_footer = 0x7f0c02e3;

  public static final int mobile_campus_oa_view_search_header = 0x7f0c02e4;

  public static final int mobile_campus_oa_view_sub_dept_person = 0x7f0c02e5;

  public static final int mobile_campus_oa_view_to_other = 0x7f0c02e6;

  public static final int mobile_campus_oa_view_todo_department = 0x7f0c02e7;

  public static final int mobile_campus_oa_view_todo_fast_reply = 0x7f0c02e8;

  public static final int mobile_campus_oa_view_todo_fast_reply2 = 0x7f0c02e9;

  public static final int mobile_campus_oa_view_todo_item = 0x7f0c02ea;

  public static final int mobile_campus_oa_view_todo_personal = 0x7f0c02eb;

  public static final int mobile_campus_oa_view_todo_search_cache = 0x7f0c02ec;

  public static final int mobile_campus_oa_view_todo_search_child = 0x7f0c02ed;

  public static final int mobile_campus_oa_view_todo_search_department = 0x7f0c02ee;

  public static final int mobile_campus_oa_view_todo_search_group = 0x7f0c02ef;

  /**
   * mobile_campus_oa_widget_attachment_layout (0x2f0) and the same name ending in "2" (0x2f1) are
   * adjacent because the first is a prefix of the second.
   */
  public static final int mobile_campus_oa_widget_attachment_layout = 0x7f0c02f0;

  public static final int mobile_campus_oa_widget_attachment_layout2 = 0x7f0c02f1;

  public static final int mobile_campus_oa_widget_checkbox_layout = 0x7f0c02f2;

  public static final int mobile_campus_oa_widget_datepick_layout = 0x7f0c02f3;

  public static final int mobile_campus_oa_widget_fileupload_layout = 0x7f0c02f4;

  public static final int mobile_campus_oa_widget_intent_layout = 0x7f0c02f5;

  public static final int mobile_campus_oa_widget_link_details = 0x7f0c02f6;

  public static final int mobile_campus_oa_widget_meeting_select_layout = 0x7f0c02f7;

  public static final int mobile_campus_oa_widget_procedure_layout = 0x7f0c02f8;

  public static final int mobile_campus_oa_widget_radio = 0x7f0c02f9;

  public static final int mobile_campus_oa_widget_radio_layout = 0x7f0c02fa;

  public static final int mobile_campus_oa_widget_select_layout = 0x7f0c02fb;

  public static final int mobile_campus_oa_widget_singletext = 0x7f0c02fc;

  public static final int mobile_campus_oa_widget_textarea_layout = 0x7f0c02fd;

  public static final int mobile_campus_oa_workapply_detail_header = 0x7f0c02fe;

  /**
   * 0x7f0c02ff is offset 767. The next name, mobile_campus_polymerization, carries to 0x300
   * (offset 768) because "pa" < "po".
   */
  public static final int mobile_campus_path_indicator = 0x7f0c02ff;

  public static final int mobile_campus_polymerization = 0x7f0c0300;

  /**
   * mobile_campus_privacy_dialog (0x301), dialog3 (0x302) and dialog4 (0x303) rise with the digit
   * only because single digits compare like their numbers. A two-digit suffix would break that, as
   * the activity_update_type names show.
   */
  public static final int mobile_campus_privacy_dialog = 0x7f0c0301;

  public static final int mobile_campus_privacy_dialog3 = 0x7f0c0302;

  public static final int mobile_campus_privacy_dialog4 = 0x7f0c0303;

  public static final int mobile_campus_reading_activity = 0x7f0c0304;

  public static final int mobile_campus_reading_activity_detail = 0x7f0c0305;

  public static final int mobile_campus_reading_activity_search = 0x7f0c0306;

  public static final int mobile_campus_reading_fragment = 0x7f0c0307;

  public static final int mobile_campus_reading_fragment_detail_find = 0x7f0c0308;

  public static final int mobile_campus_reading_fragment_detail_introduction = 0x7f0c0309;

  public static final int mobile_campus_reading_item_history = 0x7f0c030a;

  public static final int mobile_campus_reading_item_home = 0x7f0c030b;

  public static final int mobile_campus_reading_item_search = 0x7f0c030c;

  public static final int mobile_campus_reading_tab_item = 0x7f0c030d;

  public static final int mobile_campus_reading_view_detail_top = 0x7f0c030e;

  public static final int mobile_campus_reading_view_top = 0x7f0c030f;

  /**
   * program_list (0x310) precedes program_listv2 (0x311) by the prefix rule. The same pairing
   * repeats for project_detail and receipt_list up to 0x315.
   */
  public static final int mobile_campus_reimburse_activity_program_list = 0x7f0c0310;

  public static final int mobile_campus_reimburse_activity_program_listv2 = 0x7f0c0311;

  public static final int mobile_campus_reimburse_activity_project_detail = 0x7f0c0312;

  public static final int mobile_campus_reimburse_activity_project_detailv2 = 0x7f0c0313;

  public static final int mobile_campus_reimburse_activity_receipt_list = 0x7f0c0314;

  public static final int mobile_campus_reimburse_activity_receipt_listv2 = 0x7f0c0315;

  public static final int mobile_campus_reimburse_dialog_detail = 0x7f0c0316;

  public static final int mobile_campus_reimburse_dialog_detail_achievement = 0x7f0c0317;

  public static final int mobile_campus_reimburse_dialog_detailv2 = 0x7f0c0318;

  /**
   * The name mobile_campus_reimburse_fragment_exxpense stands as written. It sorts before
   * fragment_unexpense (0x31b) because 'e' < 'u', and its v2 form sits at 0x31a.
   */
  public static final int mobile_campus_reimburse_fragment_exxpense = 0x7f0c0319;

  public static final int mobile_campus_reimburse_fragment_exxpensev2 = 0x7f0c031a;

  public static final int mobile_campus_reimburse_fragment_unexpense = 0x7f0c031b;

  public static final int mobile_campus_reimburse_fragment_unexpensev2 = 0x7f0c031c;

  public static final int mobile_campus_reimburse_item_achievement = 0x7f0c031d;

  public static final int mobile_campus_reimburse_item_content_item = 0x7f0c031e;

  public static final int mobile_campus_reimburse_item_expense = 0x7f0c031f;

  public static final int mobile_campus_reimburse_item_expensev2 = 0x7f0c0320;

  public static final int mobile_campus_reimburse_item_program = 0x7f0c0321;

  public static final int mobile_campus_reimburse_item_program_v2 = 0x7f0c0322;

  public static final int mobile_campus_reimburse_project_detail_item = 0x7f0c0323;

  public static final int mobile_campus_safe_manager = 0x7f0c0324;

  /**
   * mobile_campus_schedule_ (from 0x325) follows mobile_campus_safe_manager (0x324) because "sa" <
   * "sc". The school_ names (from 0x335) come later because "sche" < "scho".
   */
  public static final int mobile_campus_schedule_activity_add_course = 0x7f0c0325;

  public static final int mobile_campus_schedule_activity_add_schedule = 0x7f0c0326;

  public static final int mobile_campus_schedule_activity_schedule = 0x7f0c0327;

  public static final int mobile_campus_schedule_activity_schedule_detail = 0x7f0c0328;

  public static final int mobile_campus_schedule_course_detail = 0x7f0c0329;

  public static final int mobile_campus_schedule_date_view = 0x7f0c032a;

  public static final int mobile_campus_schedule_fragment_schedulelist = 0x7f0c032b;

  public static final int mobile_campus_schedule_guide = 0x7f0c032c;

  public static final int mobile_campus_schedule_head_view = 0x7f0c032d;

  public static final int mobile_campus_schedule_item = 0x7f0c032e;

  public static final int mobile_campus_schedule_item_cancel = 0x7f0c032f;

  public static final int mobile_campus_schedule_linear_datecontainer = 0x7f0c0330;

  public static final int mobile_campus_schedule_view_add_schedule_input = 0x7f0c0331;

  public static final int mobile_campus_schedule_view_add_schedule_select = 0x7f0c0332;

  public static final int mobile_campus_schedule_view_schedule_detail = 0x7f0c0333;

  public static final int mobile_campus_schedule_weekdate_layout = 0x7f0c0334;

  public static final int mobile_campus_school_activity_function_map = 0x7f0c0335;

  public static final int mobile_campus_school_activity_location = 0x7f0c0336;

  public static final int mobile_campus_school_activity_scenery = 0x7f0c0337;

  public static final int mobile_campus_school_activity_situation = 0x7f0c0338;

  public static final int mobile_campus_school_bottom = 0x7f0c0339;

  public static final int mobile_campus_school_fragment_scenery = 0x7f0c033a;

  public static final int mobile_campus_school_item = 0x7f0c033b;

  public static final int mobile_campus_school_item_first_footer = 0x7f0c033c;

  public static final int mobile_campus_school_item_plan_list = 0x7f0c033d;

  public static final int mobile_campus_school_item_search_head = 0x7f0c033e;

  public static final int mobile_campus_school_location_header = 0x7f0c033f;

  public static final int mobile_campus_school_location_icon = 0x7f0c0340;

  public static final int mobile_campus_school_location_record_item = 0x7f0c0341;

  public static final int mobile_campus_school_route_plan_foot = 0x7f0c0342;

  public static final int mobile_campus_school_route_plan_head = 0x7f0c0343;

  public static final int mobile_campus_school_route_plan_select = 0x7f0c0344;

  public static final int mobile_campus_school_search_item_base = 0x7f0c0345;

  public static final int mobile_campus_school_view_scenery = 0x7f0c0346;

  /**
   * The mobile_campus_score_ names run 0x347 to 0x35d because "sch" < "sco".
   * mobile_campus_setting_item then follows at 0x35e because "sc" < "se".
   */
  public static final int mobile_campus_score_activity_score_main = 0x7f0c0347;

  public static final int mobile_campus_score_activity_student_list = 0x7f0c0348;

  public static final int mobile_campus_score_activity_student_score = 0x7f0c0349;

  public static final int mobile_campus_score_activity_student_search = 0x7f0c034a;

  public static final int mobile_campus_score_fragment_combined_chart = 0x7f0c034b;

  public static final int mobile_campus_score_fragment_score_main = 0x7f0c034c;

  public static final int mobile_campus_score_fragment_student_list = 0x7f0c034d;

  public static final int mobile_campus_score_fragment_webview = 0x7f0c034e;

  public static final int mobile_campus_score_history_record = 0x7f0c034f;

  public static final int mobile_campus_score_history_record_footer = 0x7f0c0350;

  public static final int mobile_campus_score_item_history_record = 0x7f0c0351;

  public static final int mobile_campus_score_item_score_child = 0x7f0c0352;

  public static final int mobile_campus_score_item_score_parent = 0x7f0c0353;

  public static final int mobile_campus_score_item_student_list = 0x7f0c0354;

  public static final int mobile_campus_score_item_tab_view = 0x7f0c0355;

  public static final int mobile_campus_score_toolbar_search = 0x7f0c0356;

  public static final int mobile_campus_score_view_bar_chart = 0x7f0c0357;

  public static final int mobile_campus_score_view_combined_chart = 0x7f0c0358;

  public static final int mobile_campus_score_view_table = 0x7f0c0359;

  public static final int mobile_campus_score_view_table_cell = 0x7f0c035a;

  public static final int mobile_campus_score_view_table_column_header = 0x7f0c035b;

  public static final int mobile_campus_score_view_table_coner = 0x7f0c035c;

  public static final int mobile_campus_score_view_table_row_header = 0x7f0c035d;

  public static final int mobile_campus_setting_item = 0x7f0c035e;

  /**
   * The mobile_campus_supervise_ names start at 0x35f (offset 863) and run through 0x37a, that is
   * 28 values.
   */
  public static final int mobile_campus_supervise_activity_supervise_add = 0x7f0c035f;

  public static final int mobile_campus_supervise_activity_supervise_coming = 0x7f0c0360;

  public static final int mobile_campus_supervise_activity_supervise_edit = 0x7f0c0361;

  public static final int mobile_campus_supervise_activity_supervise_evaluate = 0x7f0c0362;

  public static final int mobile_campus_supervise_activity_supervise_filter = 0x7f0c0363;

  public static final int mobile_campus_supervise_activity_supervise_finished = 0x7f0c0364;

  public static final int mobile_campus_supervise_activity_supervise_main = 0x7f0c0365;

  public static final int mobile_campus_supervise_activity_supervise_mine = 0x7f0c0366;

  public static final int mobile_campus_supervise_activity_supervise_search = 0x7f0c0367;

  public static final int mobile_campus_supervise_dialog = 0x7f0c0368;

  public static final int mobile_campus_supervise_fragment_mine_listen = 0x7f0c0369;

  public static final int mobile_campus_supervise_fragment_mine_past_list = 0x7f0c036a;

  public static final int mobile_campus_supervise_layout_evaluate_editable = 0x7f0c036b;

  public static final int mobile_campus_supervise_layout_evaluate_show = 0x7f0c036c;

  public static final int mobile_campus_supervise_layout_lecture_detail = 0x7f0c036d;

  public static final int mobile_campus_supervise_layout_lecture_notify = 0x7f0c036e;

  public static final int mobile_campus_supervise_toolbar_normal = 0x7f0c036f;

  public static final int mobile_campus_supervise_toolbar_search = 0x7f0c0370;

  public static final int mobile_campus_supervise_view_filter = 0x7f0c0371;

  public static final int mobile_campus_supervise_view_main = 0x7f0c0372;

  public static final int mobile_campus_supervise_view_mine = 0x7f0c0373;

  public static final int mobile_campus_supervise_view_mine_past = 0x7f0c0374;

  public static final int mobile_campus_supervise_view_search = 0x7f0c0375;

  public static final int mobile_campus_supervise_view_search_cache = 0x7f0c0376;

  public static final int mobile_campus_supervise_view_search_cache_footer = 0x7f0c0377;

  public static final int mobile_campus_supervise_view_search_cache_top = 0x7f0c0378;

  public static final int mobile_campus_supervise_weekview = 0x7f0c0379;

  public static final int mobile_campus_supervise_weekview_item = 0x7f0c037a;

  public static final int mobile_campus_tab_with_dot = 0x7f0c037b;

  /**
   * The mobile_campus_timetable_ names start at 0x37c, offset 892, after
   * mobile_campus_tab_with_dot (0x37b) because "ta" < "ti".
   */
  public static final int mobile_campus_timetable_activity_chooseacademy = 0x7f0c037c;

  public static final int mobile_campus_timetable_activity_coursedetail = 0x7f0c037d;

  public static final int mobile_campus_timetable_activity_guide = 0x7f0c037e;

  public static final int mobile_campus_timetable_activity_index = 0x7f0c037f;

  public static final int mobile_campus_timetable_activity_weekcourse = 0x7f0c0380;

  public static final int mobile_campus_timetable_desk_button = 0x7f0c0381;

  public static final int mobile_campus_timetable_desk_container = 0x7f0c0382;

  public static final int mobile_campus_timetable_desk_course_box = 0x7f0c0383;

  public static final int mobile_campus_timetable_desk_head = 0x7f0c0384;

  public static final int mobile_campus_timetable_desk_no_class = 0x7f0c0385;

  public static final int mobile_campus_timetable_desk_time_item = 0x7f0c0386;

  public static final int mobile_campus_timetable_desk_week = 0x7f0c0387;

  public static final int mobile_campus_timetable_dialog_chooseterm = 0x7f0c0388;

  public static final int mobile_campus_timetable_include_item = 0x7f0c0389;

  public static final int mobile_campus_timetable_layout_day_course_appwidget = 0x7f0c038a;

  public static final int mobile_campus_timetable_leave_student_detail = 0x7f0c038b;

  public static final int mobile_campus_timetable_leave_student_header = 0x7f0c038c;

  public static final int mobile_campus_timetable_leave_student_item = 0x7f0c038d;

  public static final int mobile_campus_timetable_multi_courses_dialog = 0x7f0c038e;

  public static final int mobile_campus_timetable_timetable_desk = 0x7f0c038f;

  public static final int mobile_campus_timetable_view_float_button = 0x7f0c0390;

  public static final int mobile_campus_timetable_view_weekcourse = 0x7f0c0391;

  public static final int mobile_campus_timetable_week_view_section_item = 0x7f0c0392;

  public static final int mobile_campus_toolbar_base_search = 0x7f0c0393;

  /**
   * mobile_campus_urgent_message_dialog (0x394) falls between the toolbar name (0x393) and the
   * view_ names (from 0x395) because 't' < 'u' < 'v'.
   */
  public static final int mobile_campus_urgent_message_dialog = 0x7f0c0394;

  public static final int mobile_campus_view_announcement = 0x7f0c0395;

  public static final int mobile_campus_view_app_cache = 0x7f0c0396;

  public static final int mobile_campus_view_asy_news = 0x7f0c0397;

  public static final int mobile_campus_view_asy_schedule = 0x7f0c0398;

  public static final int mobile_campus_view_authentication_code = 0x7f0c0399;

  public static final int mobile_campus_view_common_title = 0x7f0c039a;

  public static final int mobile_campus_view_course_item = 0x7f0c039b;

  /**
   * mobile_campus_view_duty_plan_item_1 (0x39c) and _2 (0x39d) are the only pair here that differs
   * in the final character, so their order comes from '1' < '2'.
   */
  public static final int mobile_campus_view_duty_plan_item_1 = 0x7f0c039c;

  public static final int mobile_campus_view_duty_plan_item_2 = 0x7f0c039d;

  public static final int mobile_campus_view_exam_item = 0x7f0c039e;

  public static final int mobile_campus_view_item_schedule = 0x7f0c039f;

  public static final int mobile_campus_view_item_todo = 0x7f0c03a0;

  public static final int mobile_campus_view_main_all_apps_item = 0x7f0c03a1;

  /**
   * view_main_app (0x3a2), view_main_app2 (0x3a3), then view_main_app_big, _cdjs and _custom
   * (0x3a4 to 0x3a6). '2' (0x32) sorts before '_' (0x5F), so the digit form comes ahead of the
   * underscore forms.
   */
  public static final int mobile_campus_view_main_app = 0x7f0c03a2;

  public static final int mobile_campus_view_main_app2 = 0x7f0c03a3;

  public static final int mobile_campus_view_main_app_big = 0x7f0c03a4;

  public static final int mobile_campus_view_main_app_cdjs = 0x7f0c03a5;

  public static final int mobile_campus_view_main_app_custom = 0x7f0c03a6;

  public static final int mobile_campus_view_main_center_module = 0x7f0c03a7;

  public static final int mobile_campus_view_main_center_news = 0x7f0c03a8;

  public static final int mobile_campus_view_main_course_show = 0x7f0c03a9;

  public static final int mobile_campus_view_main_empty = 0x7f0c03aa;

  public static final int mobile_campus_view_main_group_title = 0x7f0c03ab;

  public static final int mobile_campus_view_main_group_title_cdjs = 0x7f0c03ac;

  public static final int mobile_campus_view_main_list_item = 0x7f0c03ad;

  public static final int mobile_campus_view_main_module_app = 0x7f0c03ae;

  public static final int mobile_campus_view_main_more = 0x7f0c03af;

  public static final int mobile_campus_view_main_news = 0x7f0c03b0;

  public static final int mobile_campus_view_main_news_item = 0x7f0c03b1;

  public static final int mobile_campus_view_main_notice = 0x7f0c03b2;

  public static final int mobile_campus_view_main_office_hall = 0x7f0c03b3;

  public static final int mobile_campus_view_main_quick_apps_item = 0x7f0c03b4;

  public static final int mobile_campus_view_main_schedule = 0x7f0c03b5;

  public static final int mobile_campus_view_main_student_style = 0x7f0c03b6;

  public static final int mobile_campus_view_main_student_style_item = 0x7f0c03b7;

  public static final int mobile_campus_view_main_zhy_center_button = 0x7f0c03b8;

  public static final int mobile_campus_view_main_zhy_center_button_item = 0x7f0c03b9;

  public static final int mobile_campus_view_main_zhy_four_criterion = 0x7f0c03ba;

  public static final int mobile_campus_view_main_zhy_four_criterion_item = 0x7f0c03bb;

  public static final int mobile_campus_view_message = 0x7f0c03bc;

  public static final int mobile_campus_view_message_empty = 0x7f0c03bd;

  public static final int mobile_campus_view_message_item = 0x7f0c03be;

  public static final int mobile_campus_view_message_remind = 0x7f0c03bf;

  public static final int mobile_campus_view_message_remind_cdjs = 0x7f0c03c0;

  public static final int mobile_campus_view_message_remind_jhys = 0x7f0c03c1;

  public static final int mobile_campus_view_more_tab_webview = 0x7f0c03c2;

  public static final int mobile_campus_view_no_duty = 0x7f0c03c3;

  public static final int mobile_campus_view_notification = 0x7f0c03c4;

  public static final int mobile_campus_view_personal_detail_item = 0x7f0c03c5;

  public static final int mobile_campus_view_procedure_next = 0x7f0c03c6;

  public static final int mobile_campus_view_push_scroll = 0x7f0c03c7;

  public static final int mobile_campus_view_repair_item = 0x7f0c03c8;

  /**
   * mobile_campus_view_repaire_empty (0x3c9) is a prefix of the next name, which therefore takes
   * 0x3ca. Both follow view_repair_item (0x3c8) because "repair_" < "repaire" ('_' < 'e').
   */
  public static final int mobile_campus_view_repaire_empty = 0x7f0c03c9;

  public static final int mobile_campus_view_repaire_empty_whtl = 0x7f0c03ca;

  public static final int mobile_campus_view_schedule = 0x7f0c03cb;

  public static final int mobile_campus_view_schedule_empty = 0x7f0c03cc;

  public static final int mobile_campus_view_schedule_item = 0x7f0c03cd;

  public static final int mobile_campus_view_search_footer = 0x7f0c03ce;

  public static final int mobile_campus_view_search_header = 0x7f0c03cf;

  public static final int mobile_campus_view_timetable_empty = 0x7f0c03d0;

  public static final int mobile_campus_view_todo = 0x7f0c03d1;

  public static final int mobile_campus_view_todo_empty = 0x7f0c03d2;

  public static final int mobile_campus_view_todo_item = 0x7f0c03d3;

  public static final int mobile_campus_view_unify_notification = 0x7f0c03d4;

  public static final int mobile_campus_view_unify_notification_detail_attachment_item = 0x7f0c03d5;

  public static final int mobile_campus_view_unify_notification_home_item = 0x7f0c03d6;

  public static final int mobile_campus_view_unify_notification_item = 0x7f0c03d7;

  public static final int mobile_campus_view_unify_notification_main = 0x7f0c03d8;

  public static final int mobile_campus_view_unify_notification_tab_item = 0x7f0c03d9;

  /**
   * mobile_campus_view_unify_todo (0x3da) follows every view_unify_notification_ name because 'n'
   * < 't'.
   */
  public static final int mobile_campus_view_unify_todo = 0x7f0c03da;

  public static final int mobile_campus_view_usage_item = 0x7f0c03db;

  public static final int mobile_campus_view_web = 0x7f0c03dc;

  public static final int mobile_campus_view_week = 0x7f0c03dd;

  public static final int mobile_campus_view_yiban_news = 0x7f0c03de;

  public static final int mobile_campus_yiban_item_yimiaomiao = 0x7f0c03df;

  /**
   * mtrl_alert_dialog (0x3e0, offset 992) follows the last mobile_campus_ value, 0x3df, because
   * "mo" < "mt". The 29 mtrl_ names run to 0x3fc.
   */
  public static final int mtrl_alert_dialog = 0x7f0c03e0;

  public static final int mtrl_alert_dialog_actions = 0x7f0c03e1;

  public static final int mtrl_alert_dialog_title = 0x7f0c03e2;

  public static final int mtrl_alert_select_dialog_item = 0x7f0c03e3;

  public static final int mtrl_alert_select_dialog_multichoice = 0x7f0c03e4;

  public static final int mtrl_alert_select_dialog_singlechoice = 0x7f0c03e5;

  /**
   * mtrl_calendar_day (0x3e6) comes before mtrl_calendar_day_of_week (0x3e7), and both come before
   * mtrl_calendar_days_of_week (0x3e8), because "day_" < "days" ('_' < 's').
   */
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
   * my_activity_accountbind (0x3fd) follows the mtrl_ names because "mt" < "my".
   */
  public static final int my_activity_accountbind = 0x7f0c03fd;

  public static final int my_activity_bindphone_modifypassword = 0x7f0c03fe;

  public static final int my_activity_editpersonalinfo = 0x7f0c03ff;

  /**
   * my_activity_modifypassword is 0x7f0c0400, offset 1024, where the low part carries into the
   * third hex digit for the fourth time. Its decimal value is 2131493888.
   */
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

  /**
   * navigation_bar_normal (0x40e) and navigation_bar_search (0x40f) order by 'n' < 's'.
   * new_choose_school_head follows at 0x410 because "na" < "ne".
   */
  public static final int navigation_bar_normal = 0x7f0c040e;

  public static final int navigation_bar_search = 0x7f0c040f;

  public static final int new_choose_school_head = 0x7f0c0410;

  public static final int new_download_dialog = 0x7f0c0411;

  public static final int new_inspection_activity_add_record = 0x7f0c0412;

  public static final int new_inspection_activity_recordlist = 0x7f0c0413;

  /**
   * The 15 notification_ names run 0x414 to 0x422. notification_action (0x414) precedes
   * notification_action_tombstone (0x415) by the prefix rule.
   */
  public static final int notification_action = 0x7f0c0414;

  public static final int notification_action_tombstone = 0x7f0c0415;

  public static final int notification_media_action = 0x7f0c0416;

  public static final int notification_media_cancel_action = 0x7f0c0417;

  public static final int notification_template_big_media = 0x7f0c0418;

  public static final int notification_template_big_media_custom = 0x7f0c0419;

  /**
   * template_big_media (0x418) precedes _custom (0x419), then _narrow (0x41a) and _narrow_custom
   * (0x41b), because "c" < "n" after the shared "big_media_".
   */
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

  /**
   * pager_navigator_layout (0x424) is a prefix of pager_navigator_layout_no_scroll (0x425), so it
   * takes the lower value.
   */
  public static final int pager_navigator_layout = 0x7f0c0424;

  public static final int pager_navigator_layout_no_scroll = 0x7f0c0425;

  public static final int permission_grant_dialog = 0x7f0c0426;

  public static final int phone_choice_dialog = 0x7f0c0427;

  public static final int pickerview_options = 0x7f0c0428;

  public static final int pickerview_time = 0x7f0c0429;

  /**
   * picture_camera_view (0x42a) follows the pickerview_ names because "pick" < "pict" ('k' < 't').
   */
  public static final int picture_camera_view = 0x7f0c042a;

  public static final int popup_add_course_filter = 0x7f0c042b;

  public static final int popup_choose_course_filter = 0x7f0c042c;

  public static final int popup_market_filter = 0x7f0c042d;

  public static final int popup_sign_in_success = 0x7f0c042e;

  public static final int popup_window_message_list = 0x7f0c042f;

  public static final int post_publish_chosen_photo_item = 0x7f0c0430;

  public static final int privacy_setting_item = 0x7f0c0431;

  public static final int promot_dialog = 0x7f0c0432;

  /**
   * The 22 ps_ names span 0x433 (offset 1075) to 0x448. They come after promot_dialog (0x432)
   * because "pr" < "ps".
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

  /**
   * pull_to_load_footer (0x449) follows ps_window_folder (0x448) because "ps" < "pu". The qr_
   * names follow at 0x44a.
   */
  public static final int pull_to_load_footer = 0x7f0c0449;

  public static final int qr_scan = 0x7f0c044a;

  public static final int qr_scan_new = 0x7f0c044b;

  public static final int report_item_indextimetable = 0x7f0c044c;

  public static final int report_item_indextimetable_item = 0x7f0c044d;

  public static final int report_item_wv = 0x7f0c044e;

  /**
   * The six rv_ names run 0x44f to 0x454 in base, empty, error, load_more, loading, state order.
   * load_more precedes loading because '_' < 'i'.
   */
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

  /**
   * score3_choose_year_item (0x45d) follows school_item (0x45c) because "sch" < "sco". search_box
   * follows at 0x45e because "sc" < "se".
   */
  public static final int score3_choose_year_item = 0x7f0c045d;

  public static final int search_box = 0x7f0c045e;

  public static final int search_history_item = 0x7f0c045f;

  public static final int search_history_list = 0x7f0c0460;

  public static final int search_layout_history = 0x7f0c0461;

  /**
   * The three select_dialog_ names (0x462 to 0x464) order by item < multichoice < singlechoice on
   * their first letters, i < m < s.
   */
  public static final int select_dialog_item_material = 0x7f0c0462;

  public static final int select_dialog_multichoice_material = 0x7f0c0463;

  public static final int select_dialog_singlechoice_material = 0x7f0c0464;

  public static final int settings_page_function_item = 0x7f0c0465;

  public static final int settings_page_separator_item = 0x7f0c0466;

  public static final int sharesdk_agreement_dialog = 0x7f0c0467;

  public static final int signin_toast = 0x7f0c0468;

  public static final int simple_count_badge_layout = 0x7f0c0469;

  public static final int simple_pager_title_layout = 0x7f0c046a;

  /**
   * The social_ names start at 0x46b (offset 1131) and run to 0x485. social_fragment_post_item
   * (0x473) and its "2" form (0x474) are adjacent by the prefix rule.
   */
  public static final int social_comment_empty_view = 0x7f0c046b;

  public static final int social_comment_item = 0x7f0c046c;

  public static final int social_comment_reply_item = 0x7f0c046d;

  public static final int social_dialog = 0x7f0c046e;

  public static final int social_dialog_item = 0x7f0c046f;

  public static final int social_fragment = 0x7f0c0470;

  public static final int social_fragment_head = 0x7f0c0471;

  public static final int social_fragment_page = 0x7f0c0472;

  public static final int social_fragment_post_item = 0x7f0c0473;

  public static final int social_fragment_post_item2 = 0x7f0c0474;

  public static final int social_friendship_user_item = 0x7f0c0475;

  public static final int social_list_empty = 0x7f0c0476;

  public static final int social_list_fragment = 0x7f0c0477;

  public static final int social_main_activity = 0x7f0c0478;

  public static final int social_news_activity = 0x7f0c0479;

  public static final int social_news_head = 0x7f0c047a;

  public static final int social_no_pager = 0x7f0c047b;

  public static final int social_page_head_singletext = 0x7f0c047c;

  public static final int social_post_detail_head = 0x7f0c047d;

  public static final int social_post_item = 0x7f0c047e;

  public static final int social_post_item2 = 0x7f0c047f;

  public static final int social_post_publish = 0x7f0c0480;

  public static final int social_post_publish_bottom_bar = 0x7f0c0481;

  public static final int social_read_detail = 0x7f0c0482;

  public static final int social_read_item = 0x7f0c0483;

  public static final int social_read_item_list = 0x7f0c0484;

  public static final int social_report_activity = 0x7f0c0485;

  public static final int srl_classics_footer = 0x7f0c0486;

  public static final int srl_classics_header = 0x7f0c0487;

  public static final int sso_activity_dispatch = 0x7f0c0488;

  /**
   * student_report_layout_main (0x489) and student_report_part_main (0x48a) come before
   * student_score_ (from 0x48b) because "rep" < "sco".
   */
  public static final int student_report_layout_main = 0x7f0c0489;

  public static final int student_report_part_main = 0x7f0c048a;

  public static final int student_score_comment_list = 0x7f0c048b;

  public static final int student_score_detail = 0x7f0c048c;

  public static final int student_score_detail_comment_item = 0x7f0c048d;

  public static final int student_score_detail_distribution_item = 0x7f0c048e;

  public static final int student_score_detail_foot = 0x7f0c048f;

  /**
   * student_score_detail_item_1 to _3 (0x490 to 0x492) rise with the digit. All of them come
   * before _rank_item (0x493) because 'i' < 'r'.
   */
  public static final int student_score_detail_item_1 = 0x7f0c0490;

  public static final int student_score_detail_item_2 = 0x7f0c0491;

  public static final int student_score_detail_item_3 = 0x7f0c0492;

  public static final int student_score_detail_rank_item = 0x7f0c0493;

  public static final int student_score_detail_score_item = 0x7f0c0494;

  public static final int student_score_detail_whole = 0x7f0c0495;

  public static final int student_score_item = 0x7f0c0496;

  public static final int student_score_item_head = 0x7f0c0497;

  public static final int student_score_list = 0x7f0c0498;

  public static final int student_score_list_head = 0x7f0c0499;

  public static final int student_score_listview = 0x7f0c049a;

  public static final int student_score_post_publish = 0x7f0c049b;

  public static final int student_score_post_publish_bottom_bar = 0x7f0c049c;

  public static final int student_score_scratch_card = 0x7f0c049d;

  public static final int student_score_share = 0x7f0c049e;

  /**
   * subconversationlist (0x49f) follows all the student_ names because "stu" < "sub".
   * subscribe_msg_item follows at 0x4a0 because "subc" < "subs".
   */
  public static final int subconversationlist = 0x7f0c049f;

  public static final int subscribe_msg_item = 0x7f0c04a0;

  public static final int subscribe_msg_seperator_item = 0x7f0c04a1;

  public static final int support_simple_spinner_dropdown_item = 0x7f0c04a2;

  public static final int tag_item = 0x7f0c04a3;

  /**
   * The 11 test_ names run 0x4a4 (offset 1188) to 0x4ae. test_toolbar (0x4ab) is a prefix of its
   * three variants, which follow in custom_background, elevation, surface order.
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

  /**
   * text_view_with_theme_line_height (0x4b2) precedes text_view_without_line_height (0x4b3)
   * because "with_" < "witho" at '_' < 'o'.
   */
  public static final int text_view_with_theme_line_height = 0x7f0c04b2;

  public static final int text_view_without_line_height = 0x7f0c04b3;

  public static final int timetable_choose_week_item = 0x7f0c04b4;

  public static final int toast_custom = 0x7f0c04b5;

  public static final int toast_layout = 0x7f0c04b6;

  public static final int toast_un_login = 0x7f0c04b7;

  public static final int toast_ybg = 0x7f0c04b8;

  public static final int toolbar_normal = 0x7f0c04b9;

  public static final int toolbar_normal_alpha = 0x7f0c04ba;

  public static final int toolbar_search = 0x7f0c04bb;

  /**
   * type_tab (0x4bc) leads its seven-name cluster. type_tab_new (0x4c2, offset 1218) comes last
   * because it follows type_tab_layout_new, since 'l' < 'n'.
   */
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
   * upgrade_tip (0x4d6) sorts where it does because "upg" > "umeng_" at the second letter ('p' >
   * 'm') and "upg" < "ups".
   */
  public static final int upgrade_tip = 0x7f0c04d6;

  public static final int upsdk_app_dl_progress_dialog = 0x7f0c04d7;

  public static final int upsdk_ota_update_view = 0x7f0c04d8;

  public static final int upush_bar_image_notification = 0x7f0c04d9;

  public static final int upush_notification = 0x7f0c04da;

  public static final int upush_notification_banner = 0x7f0c04db;

  /**
   * view_custom_table_selector (0x4dc) starts the final run of view_ names, which follow the
   * upush_ names because 'u' < 'v'.
   */
  public static final int view_custom_table_selector = 0x7f0c04dc;

  public static final int view_keyboardbar = 0x7f0c04dd;

  public static final int view_market_float_button = 0x7f0c04de;

  public static final int view_market_post = 0x7f0c04df;

  public static final int view_market_time = 0x7f0c04e0;

  public static final int view_personal_detail_item = 0x7f0c04e1;

  public static final int view_weekcourse_empty = 0x7f0c04e2;

  /**
   * Last constant: 0x7f0c04e3 is offset 1251, decimal 2131494115. Offsets 0 through 1251 give the
   * 1252 declarations in this class, so the lowest and highest values bound every int defined
   * here.
   */
  public static final int vpn_empty = 0x7f0c04e3;
}

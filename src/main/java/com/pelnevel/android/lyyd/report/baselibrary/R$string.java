/*
 * Holds integer identifiers for Android string resources, one public static final int per resource
 * name, and has no other behavior. Most fields take their number from a literal on the declaration
 * line. The 25 fields declared without a value are filled in by the static initializer near the
 * end and are read from this class at run time. Callers hand these ints to Android string lookups
 * such as Resources.getString(int). That lookup turns the number into text for the current
 * configuration, so the number, not the field name, is what reaches the framework.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

/**
 * The class is final, all its fields are static and the constructor is private, so it is never
 * subclassed or instantiated and every use goes through the class name, as in R$string.cancel. The
 * fields carry no logic. Renaming one breaks every caller that reads it by name. Changing its
 * number points those callers at whatever resource owns the new number, or at none.
 */
public final class R$string {
	/**
	 * A literal initializer makes this a constant variable in the Java sense. Code that reads
	 * abc_action_bar_home_description gets 2131820545 fixed into itself when that code is
	 * compiled, and does not read the field again at run time. Editing this number reaches such
	 * callers only after they are compiled again, and reading the field never runs this class's
	 * static initializer. 2131820545 is also the smallest number in the class.
	 */
	public static final int abc_action_bar_home_description = 2131820545;
	public static final int abc_action_bar_up_description = 2131820546;
	public static final int abc_action_menu_overflow_description = 2131820547;
	public static final int abc_action_mode_done = 2131820548;
	public static final int abc_activity_chooser_view_see_all = 2131820549;
	public static final int abc_activitychooserview_choose_application = 2131820550;
	public static final int abc_capital_off = 2131820551;
	public static final int abc_capital_on = 2131820552;
	public static final int abc_menu_alt_shortcut_label = 2131820553;
	public static final int abc_menu_ctrl_shortcut_label = 2131820554;
	public static final int abc_menu_delete_shortcut_label = 2131820555;
	public static final int abc_menu_enter_shortcut_label = 2131820556;
	public static final int abc_menu_function_shortcut_label = 2131820557;
	public static final int abc_menu_meta_shortcut_label = 2131820558;
	public static final int abc_menu_shift_shortcut_label = 2131820559;
	public static final int abc_menu_space_shortcut_label = 2131820560;
	public static final int abc_menu_sym_shortcut_label = 2131820561;
	public static final int abc_prepend_shortcut_label = 2131820562;
	public static final int abc_search_hint = 2131820563;
	public static final int abc_searchview_description_clear = 2131820564;
	public static final int abc_searchview_description_query = 2131820565;
	public static final int abc_searchview_description_search = 2131820566;
	public static final int abc_searchview_description_submit = 2131820567;
	public static final int abc_searchview_description_voice = 2131820568;
	public static final int abc_shareactionprovider_share_with = 2131820569;
	public static final int abc_shareactionprovider_share_with_application = 2131820570;
	public static final int abc_toolbar_collapse_description = 2131820571;
	/**
	 * Identifiers are not contiguous across the whole class. abc_toolbar_collapse_description is
	 * 2131820571 and the next one, ag_sdk_cbg_root, is 2131820583, a jump of 12. No identifier can
	 * be derived by adding an offset to a neighbour's value; each name has to be looked up by
	 * itself.
	 */
	public static final int ag_sdk_cbg_root = 2131820583;
	/**
	 * Declared without an initializer, so this is a blank final. It gets 2131820593 in the static
	 * block, and Java requires exactly one such assignment before initialization completes, on
	 * pain of a compile error. It is not a constant variable, so callers read the field at run
	 * time. The first such read initializes the class, which runs the static block before the
	 * value is returned.
	 */
	public static final int all_image;
	public static final int apk_file_download_fail = 2131820596;
	public static final int app_icon_url = 2131820598;
	/**
	 * app_name gets 2131820599 in the static block. That falls between app_icon_url at 2131820598
	 * and app_official_url at 2131820600, so whether a field is initialized inline or in the
	 * static block says nothing about where its number sits.
	 */
	public static final int app_name;
	public static final int app_official_url = 2131820600;
	public static final int appbar_scrolling_view_behavior = 2131820601;
	public static final int authorize_error_please_try_again = 2131820610;
	public static final int banner_adapter_null_error = 2131820614;
	/**
	 * A blank final like all_image. Its value 2131820626 arrives only through the static block, so
	 * it cannot appear as a case label in a switch statement, which needs constant expressions.
	 */
	public static final int bookable_qr_scanning_tips;
	public static final int bottom_sheet_behavior = 2131820628;
	public static final int bottomsheet_action_expand_halfway = 2131820629;
	public static final int brvah_app_name = 2131820630;
	public static final int brvah_load_end = 2131820631;
	public static final int brvah_load_failed = 2131820632;
	public static final int brvah_loading = 2131820633;
	public static final int btn_cancel_update = 2131820634;
	public static final int btn_update_now = 2131820635;
	/**
	 * cancel (2131820643) and cancel_normal (2131820644) are separate resources with their own
	 * numbers. Other cancel-like names elsewhere in the class, such as hms_cancel (2131820851),
	 * ps_cancel (2131821378) and xpopup_cancel (2131821889), also each have their own number.
	 * Changing or removing one of these does not affect the others.
	 */
	public static final int cancel = 2131820643;
	public static final int cancel_normal = 2131820644;
	public static final int character_counter_content_description = 2131820651;
	public static final int character_counter_overflowed_content_description = 2131820652;
	public static final int character_counter_pattern = 2131820653;
	public static final int chip_text = 2131820658;
	public static final int choose_photos;
	public static final int clear_text_end_icon_content_description = 2131820671;
	/**
	 * confirm (2131820694) and confirm_to_delete (2131820695) are independent of the prefixed
	 * confirm names further down, such as mtrl_picker_confirm (2131821255) and ps_confirm
	 * (2131821383). Each caller resolves the resource whose number it reads.
	 */
	public static final int confirm = 2131820694;
	public static final int confirm_to_delete = 2131820695;
	public static final int cv_app_name = 2131820715;
	public static final int default_filedownloader_notification_content = 2131820717;
	public static final int default_filedownloader_notification_title = 2131820718;
	public static final int define_roundedimageview = 2131820719;
	public static final int deleted_a_photo = 2131820721;
	/**
	 * done (2131820725) and done_with_count (2131820726) are both blank finals with consecutive
	 * numbers, set in the static block. Reading either one is enough to trigger class
	 * initialization, after which both hold their values.
	 */
	public static final int done;
	public static final int done_with_count;
	public static final int download_fail = 2131820727;
	public static final int downloading = 2131820728;
	/**
	 * This name group mixes the two initialization styles. empty is 2131820730,
	 * empty_library_report is 2131820731 and empty_messages is 2131820733, all from the static
	 * block, while empty_message is the literal 2131820732. empty_score is 2131820735, so
	 * 2131820734 belongs to no field declared here.
	 */
	public static final int empty;
	public static final int empty_library_report;
	public static final int empty_message = 2131820732;
	public static final int empty_messages;
	public static final int empty_score;
	public static final int empty_search_result;
	public static final int error_icon_content_description = 2131820747;
	public static final int error_message = 2131820748;
	/**
	 * error_page_status_code (2131820749, static block), error_page_tips (2131820750, literal) and
	 * error_page_tips_new (2131820751, static block) are consecutive numbers split across both
	 * styles. Adding a field means choosing its style separately from its number.
	 */
	public static final int error_page_status_code;
	public static final int error_page_tips = 2131820750;
	public static final int error_page_tips_new;
	/**
	 * After error_page_tips_new at 2131820751 the next number is 2131820804, a gap of 53. Numbers
	 * in that range are not reachable through this class.
	 */
	public static final int exposed_dropdown_menu_content_description = 2131820804;
	public static final int fab_transformation_scrim_behavior = 2131820805;
	public static final int fab_transformation_sheet_behavior = 2131820806;
	/**
	 * The weekday names are declared in alphabetical order, not week order. fri is 2131820823, mon
	 * 2131821244, sat 2131821467, sun 2131821766, thu 2131821796, tue 2131821804 and wed
	 * 2131821882. The spacing is irregular, so a day index cannot be turned into one of these
	 * identifiers arithmetically; the mapping has to list each field explicitly.
	 */
	public static final int fri = 2131820823;
	public static final int go_to = 2131820832;
	public static final int has_download = 2131820834;
	public static final int hide_bottom_view_on_scroll_behavior = 2131820841;
	/**
	 * The hms_ entries run without gaps from hms_abort at 2131820847 to hms_update_title at
	 * 2131820875: 29 names on 29 consecutive numbers. Inserting a name here in declaration order
	 * does not give it a number in that run; its value comes only from its own initializer.
	 */
	public static final int hms_abort = 2131820847;
	public static final int hms_abort_message = 2131820848;
	public static final int hms_bindfaildlg_message = 2131820849;
	public static final int hms_bindfaildlg_title = 2131820850;
	public static final int hms_cancel = 2131820851;
	public static final int hms_cancel_after_cancel = 2131820852;
	public static final int hms_cancel_install_message = 2131820853;
	public static final int hms_check_failure = 2131820854;
	public static final int hms_checking = 2131820855;
	public static final int hms_confirm = 2131820856;
	public static final int hms_download_failure = 2131820857;
	public static final int hms_download_no_space = 2131820858;
	public static final int hms_download_retry = 2131820859;
	public static final int hms_downloading_loading = 2131820860;
	public static final int hms_install = 2131820861;
	public static final int hms_install_after_cancel = 2131820862;
	public static final int hms_install_message = 2131820863;
	public static final int hms_is_spoof = 2131820864;
	public static final int hms_push_channel = 2131820865;
	public static final int hms_push_google = 2131820866;
	public static final int hms_push_vmall = 2131820867;
	public static final int hms_retry = 2131820868;
	public static final int hms_spoof_hints = 2131820869;
	public static final int hms_update = 2131820870;
	public static final int hms_update_continue = 2131820871;
	public static final int hms_update_message = 2131820872;
	public static final int hms_update_message_new = 2131820873;
	public static final int hms_update_nettype = 2131820874;
	public static final int hms_update_title = 2131820875;
	public static final int icon_content_description = 2131820877;
	/**
	 * image_count (2131820878) and image_index (2131820879) come from the static block, while the
	 * next number, 2131820880 for images, is a literal. A switch over these three could use images
	 * as a case label but not the other two.
	 */
	public static final int image_count;
	public static final int image_index;
	public static final int images = 2131820880;
	public static final int indicator_color_error = 2131820883;
	public static final int inspection_delete_record;
	public static final int install = 2131820896;
	public static final int installing = 2131820897;
	public static final int item_view_role_description = 2131820902;
	/**
	 * The library_roundedimageview_ fields occupy nine consecutive numbers, 2131820905 through
	 * 2131820913, from library_roundedimageview_author to library_roundedimageview_repositoryLink.
	 */
	public static final int library_roundedimageview_author = 2131820905;
	public static final int library_roundedimageview_authorWebsite = 2131820906;
	public static final int library_roundedimageview_isOpenSource = 2131820907;
	public static final int library_roundedimageview_libraryDescription = 2131820908;
	public static final int library_roundedimageview_libraryName = 2131820909;
	public static final int library_roundedimageview_libraryVersion = 2131820910;
	public static final int library_roundedimageview_libraryWebsite = 2131820911;
	public static final int library_roundedimageview_licenseId = 2131820912;
	public static final int library_roundedimageview_repositoryLink = 2131820913;
	/**
	 * The material_ fields run from 2131820929 to 2131820948 in declaration order. They are plain
	 * literals, so callers hold their own copies of these numbers.
	 */
	public static final int material_clock_display_divider = 2131820929;
	public static final int material_clock_toggle_content_description = 2131820930;
	public static final int material_hour_selection = 2131820931;
	public static final int material_hour_suffix = 2131820932;
	public static final int material_minute_selection = 2131820933;
	public static final int material_minute_suffix = 2131820934;
	public static final int material_motion_easing_accelerated = 2131820935;
	public static final int material_motion_easing_decelerated = 2131820936;
	public static final int material_motion_easing_emphasized = 2131820937;
	public static final int material_motion_easing_linear = 2131820938;
	public static final int material_motion_easing_standard = 2131820939;
	public static final int material_slider_range_end = 2131820940;
	public static final int material_slider_range_start = 2131820941;
	public static final int material_timepicker_am = 2131820942;
	public static final int material_timepicker_clock_mode_description = 2131820943;
	public static final int material_timepicker_hour = 2131820944;
	public static final int material_timepicker_minute = 2131820945;
	public static final int material_timepicker_pm = 2131820946;
	public static final int material_timepicker_select_time = 2131820947;
	public static final int material_timepicker_text_input_mode_description = 2131820948;
	/**
	 * mobile_api is a blank final set to 2131820955 in the static block. Its nearest declared
	 * neighbours are material_timepicker_text_input_mode_description at 2131820948 and
	 * mobile_campus_school_location_remind at 2131821172.
	 */
	public static final int mobile_api;
	public static final int mobile_campus_school_location_remind = 2131821172;
	/**
	 * Declared after mobile_campus_school_location_remind (2131821172) yet assigned the smaller
	 * 2131821004 in the static block. Declaration position does not follow numeric order here, so
	 * a field's value cannot be inferred from where it sits in the list.
	 */
	public static final int mobile_campus_launch_main;
	public static final int mon = 2131821244;
	public static final int mtrl_badge_numberless_content_description = 2131821247;
	public static final int mtrl_chip_close_icon_content_description = 2131821248;
	public static final int mtrl_exceed_max_badge_number_content_description = 2131821249;
	public static final int mtrl_exceed_max_badge_number_suffix = 2131821250;
	/**
	 * The mtrl_picker_ fields take 31 consecutive numbers, 2131821251 for
	 * mtrl_picker_a11y_next_month through 2131821281 for mtrl_picker_toggle_to_year_selection,
	 * directly after the mtrl_ badge and chip entries at 2131821247 to 2131821250.
	 */
	public static final int mtrl_picker_a11y_next_month = 2131821251;
	public static final int mtrl_picker_a11y_prev_month = 2131821252;
	public static final int mtrl_picker_announce_current_selection = 2131821253;
	public static final int mtrl_picker_cancel = 2131821254;
	public static final int mtrl_picker_confirm = 2131821255;
	public static final int mtrl_picker_date_header_selected = 2131821256;
	public static final int mtrl_picker_date_header_title = 2131821257;
	public static final int mtrl_picker_date_header_unselected = 2131821258;
	public static final int mtrl_picker_day_of_week_column_header = 2131821259;
	public static final int mtrl_picker_invalid_format = 2131821260;
	public static final int mtrl_picker_invalid_format_example = 2131821261;
	public static final int mtrl_picker_invalid_format_use = 2131821262;
	public static final int mtrl_picker_invalid_range = 2131821263;
	public static final int mtrl_picker_navigate_to_year_description = 2131821264;
	public static final int mtrl_picker_out_of_range = 2131821265;
	public static final int mtrl_picker_range_header_only_end_selected = 2131821266;
	public static final int mtrl_picker_range_header_only_start_selected = 2131821267;
	public static final int mtrl_picker_range_header_selected = 2131821268;
	public static final int mtrl_picker_range_header_title = 2131821269;
	public static final int mtrl_picker_range_header_unselected = 2131821270;
	public static final int mtrl_picker_save = 2131821271;
	public static final int mtrl_picker_text_input_date_hint = 2131821272;
	public static final int mtrl_picker_text_input_date_range_end_hint = 2131821273;
	public static final int mtrl_picker_text_input_date_range_start_hint = 2131821274;
	public static final int mtrl_picker_text_input_day_abbr = 2131821275;
	public static final int mtrl_picker_text_input_month_abbr = 2131821276;
	public static final int mtrl_picker_text_input_year_abbr = 2131821277;
	public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821278;
	public static final int mtrl_picker_toggle_to_day_selection = 2131821279;
	public static final int mtrl_picker_toggle_to_text_input_mode = 2131821280;
	public static final int mtrl_picker_toggle_to_year_selection = 2131821281;
	/**
	 * network_error_in_webview (2131821295) and network_or_service_error (2131821296) are blank
	 * finals. Their numbers sit just below no_data (2131821301, literal), with 2131821297 to
	 * 2131821300 unused by this class.
	 */
	public static final int network_error_in_webview;
	public static final int network_or_service_error;
	public static final int no_data = 2131821301;
	/**
	 * no_follower (2131821302) and no_following (2131821303) directly follow the literal no_data
	 * (2131821301) but get their values from the static block.
	 */
	public static final int no_follower;
	public static final int no_following;
	public static final int password_toggle_content_description = 2131821324;
	public static final int path_password_eye = 2131821325;
	public static final int path_password_eye_mask_strike_through = 2131821326;
	public static final int path_password_eye_mask_visible = 2131821327;
	public static final int path_password_strike_through = 2131821328;
	public static final int permission_to_store = 2131821329;
	/**
	 * over_max_count_tips is declared after permission_to_store (2131821329) but receives the
	 * smaller 2131821316. preview and preview_with_count, declared next, receive 2131821364 and
	 * 2131821365, which are larger than the pickerview_ and picture_ literals declared after them.
	 * Declaration order is not sorted by number in this stretch.
	 */
	public static final int over_max_count_tips;
	public static final int preview;
	public static final int preview_with_count;
	/**
	 * The pickerview_ entries span eight consecutive numbers, 2131821339 to 2131821346. The
	 * picture_ entries continue straight on from 2131821347 to 2131821350.
	 */
	public static final int pickerview_cancel = 2131821339;
	public static final int pickerview_day = 2131821340;
	public static final int pickerview_hours = 2131821341;
	public static final int pickerview_minutes = 2131821342;
	public static final int pickerview_month = 2131821343;
	public static final int pickerview_seconds = 2131821344;
	public static final int pickerview_submit = 2131821345;
	public static final int pickerview_year = 2131821346;
	public static final int picture_photo_camera = 2131821347;
	public static final int picture_photo_pictures = 2131821348;
	public static final int picture_photo_recording = 2131821349;
	public static final int picture_recording_time_is_short = 2131821350;
	/**
	 * The ps_ fields run from ps_all_audio at 2131821371 to ps_webp_tag at 2131821446: 76 names on
	 * 76 consecutive numbers, in the same order as declared.
	 */
	public static final int ps_all_audio = 2131821371;
	public static final int ps_audio = 2131821372;
	public static final int ps_audio_empty = 2131821373;
	public static final int ps_audio_error = 2131821374;
	public static final int ps_camera = 2131821375;
	public static final int ps_camera_roll = 2131821376;
	public static final int ps_camera_roll_num = 2131821377;
	public static final int ps_cancel = 2131821378;
	public static final int ps_choose_limit_seconds = 2131821379;
	public static final int ps_choose_max_seconds = 2131821380;
	public static final int ps_choose_min_seconds = 2131821381;
	public static final int ps_completed = 2131821382;
	public static final int ps_confirm = 2131821383;
	public static final int ps_current_month = 2131821384;
	public static final int ps_current_week = 2131821385;
	public static final int ps_data_exception = 2131821386;
	public static final int ps_data_null = 2131821387;
	public static final int ps_default_original_image = 2131821388;
	public static final int ps_done = 2131821389;
	public static final int ps_done_front_num = 2131821390;
	public static final int ps_editor = 2131821391;
	public static final int ps_empty = 2131821392;
	public static final int ps_empty_audio_title = 2131821393;
	public static final int ps_empty_title = 2131821394;
	public static final int ps_error = 2131821395;
	public static final int ps_gif_tag = 2131821396;
	public static final int ps_go_setting = 2131821397;
	public static final int ps_jurisdiction = 2131821398;
	public static final int ps_know = 2131821399;
	public static final int ps_long_chart = 2131821400;
	public static final int ps_message_audio_max_num = 2131821401;
	public static final int ps_message_max_num = 2131821402;
	public static final int ps_message_video_max_num = 2131821403;
	public static final int ps_min_audio_num = 2131821404;
	public static final int ps_min_img_num = 2131821405;
	public static final int ps_min_video_num = 2131821406;
	public static final int ps_not_crop_data = 2131821407;
	public static final int ps_original_image = 2131821408;
	public static final int ps_pause_audio = 2131821409;
	public static final int ps_photograph = 2131821410;
	public static final int ps_play_audio = 2131821411;
	public static final int ps_please = 2131821412;
	public static final int ps_please_select = 2131821413;
	public static final int ps_preview = 2131821414;
	public static final int ps_preview_image_num = 2131821415;
	public static final int ps_preview_num = 2131821416;
	public static final int ps_prompt = 2131821417;
	public static final int ps_prompt_audio_content = 2131821418;
	public static final int ps_prompt_image_content = 2131821419;
	public static final int ps_prompt_video_content = 2131821420;
	public static final int ps_quit_audio = 2131821421;
	public static final int ps_record_video = 2131821422;
	public static final int ps_rule = 2131821423;
	public static final int ps_save_audio_error = 2131821424;
	public static final int ps_save_image_error = 2131821425;
	public static final int ps_save_success = 2131821426;
	public static final int ps_save_video_error = 2131821427;
	public static final int ps_select = 2131821428;
	public static final int ps_select_audio_max_second = 2131821429;
	public static final int ps_select_audio_min_second = 2131821430;
	public static final int ps_select_max_size = 2131821431;
	public static final int ps_select_min_size = 2131821432;
	public static final int ps_select_no_support = 2131821433;
	public static final int ps_select_video_max_second = 2131821434;
	public static final int ps_select_video_min_second = 2131821435;
	public static final int ps_send = 2131821436;
	public static final int ps_send_num = 2131821437;
	public static final int ps_stop_audio = 2131821438;
	public static final int ps_take_picture = 2131821439;
	public static final int ps_tape = 2131821440;
	public static final int ps_use_camera = 2131821441;
	public static final int ps_use_sound = 2131821442;
	public static final int ps_video_error = 2131821443;
	public static final int ps_video_toast = 2131821444;
	public static final int ps_warning = 2131821445;
	public static final int ps_webp_tag = 2131821446;
	public static final int push_cat_body = 2131821448;
	public static final int push_cat_head = 2131821449;
	/**
	 * rationale_ask_again (2131821453) and refreshing (2131821454) are adjacent numbers. The srl_
	 * and ssdk_ names that also concern refreshing, such as srl_header_refreshing (2131821550) and
	 * ssdk_oks_refreshing (2131821626), are separate resources.
	 */
	public static final int rationale_ask_again = 2131821453;
	public static final int refreshing = 2131821454;
	public static final int sat = 2131821467;
	public static final int scankit_confirm = 2131821473;
	public static final int scankit_light = 2131821474;
	public static final int scankit_light_off = 2131821475;
	public static final int scankit_no_code_tip = 2131821476;
	public static final int scankit_scan_tip = 2131821477;
	public static final int scankit_talkback_back = 2131821478;
	public static final int scankit_talkback_photo = 2131821479;
	public static final int scankit_title = 2131821480;
	public static final int search_menu_title = 2131821508;
	public static final int select = 2131821512;
	public static final int send = 2131821514;
	/**
	 * The srl_ fields cover 17 consecutive numbers, 2131821537 through 2131821553, with the footer
	 * entries first and the header entries after.
	 */
	public static final int srl_component_falsify = 2131821537;
	public static final int srl_content_empty = 2131821538;
	public static final int srl_footer_failed = 2131821539;
	public static final int srl_footer_finish = 2131821540;
	public static final int srl_footer_loading = 2131821541;
	public static final int srl_footer_nothing = 2131821542;
	public static final int srl_footer_pulling = 2131821543;
	public static final int srl_footer_refreshing = 2131821544;
	public static final int srl_footer_release = 2131821545;
	public static final int srl_header_failed = 2131821546;
	public static final int srl_header_finish = 2131821547;
	public static final int srl_header_loading = 2131821548;
	public static final int srl_header_pulling = 2131821549;
	public static final int srl_header_refreshing = 2131821550;
	public static final int srl_header_release = 2131821551;
	public static final int srl_header_secondary = 2131821552;
	public static final int srl_header_update = 2131821553;
	/**
	 * The ssdk_ block starts at 2131821555 but is not contiguous. ssdk_bluetooth is 2131821558 and
	 * the next field, ssdk_dingding, is 2131821576, a gap of 18. Later gaps appear too, such as
	 * 2131821580 after ssdk_douban at 2131821578.
	 */
	public static final int ssdk_alipay = 2131821555;
	public static final int ssdk_alipay_client_inavailable = 2131821556;
	public static final int ssdk_alipaymoments = 2131821557;
	public static final int ssdk_bluetooth = 2131821558;
	public static final int ssdk_dingding = 2131821576;
	public static final int ssdk_dont_keep_activitys_client = 2131821577;
	public static final int ssdk_douban = 2131821578;
	public static final int ssdk_dropbox = 2131821580;
	public static final int ssdk_email = 2131821581;
	public static final int ssdk_evernote = 2131821582;
	public static final int ssdk_facebook = 2131821583;
	public static final int ssdk_facebookmessenger = 2131821584;
	public static final int ssdk_facebookmessenger_client_inavailable = 2131821585;
	public static final int ssdk_flickr = 2131821586;
	public static final int ssdk_foursquare = 2131821587;
	public static final int ssdk_gender_female = 2131821588;
	public static final int ssdk_gender_male = 2131821589;
	public static final int ssdk_google_plus_client_inavailable = 2131821590;
	public static final int ssdk_googleplus = 2131821591;
	public static final int ssdk_instagram = 2131821594;
	public static final int ssdk_instagram_client_inavailable = 2131821595;
	public static final int ssdk_instapager_email_or_password_incorrect = 2131821596;
	public static final int ssdk_instapager_login_html = 2131821597;
	public static final int ssdk_instapaper = 2131821598;
	public static final int ssdk_instapaper_email = 2131821599;
	public static final int ssdk_instapaper_login = 2131821600;
	public static final int ssdk_instapaper_logining = 2131821601;
	public static final int ssdk_instapaper_pwd = 2131821602;
	public static final int ssdk_kaixin = 2131821603;
	public static final int ssdk_kakaostory = 2131821604;
	public static final int ssdk_kakaostory_client_inavailable = 2131821605;
	public static final int ssdk_kakaotalk = 2131821606;
	public static final int ssdk_kakaotalk_client_inavailable = 2131821607;
	public static final int ssdk_laiwang = 2131821609;
	public static final int ssdk_laiwang_client_inavailable = 2131821610;
	public static final int ssdk_laiwangmoments = 2131821611;
	public static final int ssdk_line = 2131821612;
	public static final int ssdk_line_client_inavailable = 2131821613;
	public static final int ssdk_linkedin = 2131821614;
	public static final int ssdk_meipai = 2131821616;
	public static final int ssdk_mingdao = 2131821617;
	public static final int ssdk_mingdao_share_content = 2131821618;
	public static final int ssdk_neteasemicroblog = 2131821619;
	public static final int ssdk_oks_cancel = 2131821621;
	public static final int ssdk_oks_confirm = 2131821622;
	public static final int ssdk_oks_contacts = 2131821623;
	public static final int ssdk_oks_multi_share = 2131821624;
	public static final int ssdk_oks_pull_to_refresh = 2131821625;
	public static final int ssdk_oks_refreshing = 2131821626;
	public static final int ssdk_oks_release_to_refresh = 2131821627;
	public static final int ssdk_oks_share = 2131821628;
	public static final int ssdk_oks_share_canceled = 2131821629;
	public static final int ssdk_oks_share_completed = 2131821630;
	public static final int ssdk_oks_share_failed = 2131821631;
	public static final int ssdk_oks_sharing = 2131821632;
	public static final int ssdk_pinterest = 2131821633;
	public static final int ssdk_pinterest_client_inavailable = 2131821634;
	public static final int ssdk_plurk = 2131821635;
	public static final int ssdk_pocket = 2131821636;
	public static final int ssdk_qq = 2131821637;
	public static final int ssdk_qq_client_inavailable = 2131821638;
	public static final int ssdk_qzone = 2131821639;
	public static final int ssdk_renren = 2131821641;
	public static final int ssdk_share_to_facebook = 2131821642;
	public static final int ssdk_share_to_googleplus = 2131821643;
	public static final int ssdk_share_to_mingdao = 2131821644;
	public static final int ssdk_share_to_qq = 2131821645;
	public static final int ssdk_share_to_qzone = 2131821646;
	public static final int ssdk_share_to_qzone_default = 2131821647;
	public static final int ssdk_share_to_youtube = 2131821648;
	public static final int ssdk_shortmessage = 2131821649;
	public static final int ssdk_sina_web_close = 2131821650;
	public static final int ssdk_sina_web_login_title = 2131821651;
	public static final int ssdk_sina_web_net_error = 2131821652;
	public static final int ssdk_sina_web_refresh = 2131821653;
	public static final int ssdk_sina_web_title = 2131821654;
	public static final int ssdk_sinaweibo = 2131821655;
	public static final int ssdk_sms_btn_next = 2131821656;
	public static final int ssdk_sms_btn_sende_voice = 2131821657;
	public static final int ssdk_sms_btn_submit = 2131821658;
	public static final int ssdk_sms_china = 2131821659;
	public static final int ssdk_sms_choose_country = 2131821660;
	public static final int ssdk_sms_code = 2131821661;
	public static final int ssdk_sms_country_search = 2131821662;
	public static final int ssdk_sms_dialog_btn_back = 2131821663;
	public static final int ssdk_sms_dialog_btn_cancel = 2131821664;
	public static final int ssdk_sms_dialog_btn_login = 2131821665;
	public static final int ssdk_sms_dialog_btn_ok = 2131821666;
	public static final int ssdk_sms_dialog_btn_sure = 2131821667;
	public static final int ssdk_sms_dialog_btn_wait = 2131821668;
	public static final int ssdk_sms_dialog_close_identify_page = 2131821669;
	public static final int ssdk_sms_dialog_confirm_des = 2131821670;
	public static final int ssdk_sms_dialog_confirm_title = 2131821671;
	public static final int ssdk_sms_dialog_error_code = 2131821672;
	public static final int ssdk_sms_dialog_error_des = 2131821673;
	/**
	 * The numeric suffixes 100 to 109 are part of the field names. The fields map to 2131821674
	 * through 2131821683. The offset from desc_100 currently equals the suffix difference, for
	 * example 105 lies 5 above 100 and 2131821679 lies 5 above 2131821674. That equality rests
	 * only on these ten literals, so code that picks one by an error number should name each field
	 * rather than add an offset.
	 */
	public static final int ssdk_sms_dialog_error_desc_100 = 2131821674;
	public static final int ssdk_sms_dialog_error_desc_101 = 2131821675;
	public static final int ssdk_sms_dialog_error_desc_102 = 2131821676;
	public static final int ssdk_sms_dialog_error_desc_103 = 2131821677;
	public static final int ssdk_sms_dialog_error_desc_104 = 2131821678;
	public static final int ssdk_sms_dialog_error_desc_105 = 2131821679;
	public static final int ssdk_sms_dialog_error_desc_106 = 2131821680;
	public static final int ssdk_sms_dialog_error_desc_107 = 2131821681;
	public static final int ssdk_sms_dialog_error_desc_108 = 2131821682;
	public static final int ssdk_sms_dialog_error_desc_109 = 2131821683;
	public static final int ssdk_sms_dialog_error_title = 2131821684;
	public static final int ssdk_sms_dialog_login_success = 2131821685;
	public static final int ssdk_sms_dialog_net_error = 2131821686;
	public static final int ssdk_sms_dialog_send_success = 2131821687;
	public static final int ssdk_sms_dialog_smart_dec = 2131821688;
	public static final int ssdk_sms_dialog_smart_title = 2131821689;
	public static final int ssdk_sms_dialog_system_error = 2131821690;
	public static final int ssdk_sms_dialog_voice_text = 2131821691;
	public static final int ssdk_sms_input_code_hint = 2131821692;
	public static final int ssdk_sms_input_phone_hint = 2131821693;
	public static final int ssdk_sms_input_voice_code = 2131821694;
	public static final int ssdk_sms_login = 2131821695;
	public static final int ssdk_sms_phone = 2131821696;
	public static final int ssdk_sms_send_again = 2131821697;
	public static final int ssdk_sms_top_identify_text = 2131821698;
	public static final int ssdk_sms_top_text = 2131821699;
	public static final int ssdk_sms_zone = 2131821700;
	public static final int ssdk_sohumicroblog = 2131821702;
	public static final int ssdk_sohusuishenkan = 2131821703;
	public static final int ssdk_symbol_ellipsis = 2131821704;
	public static final int ssdk_telegram = 2131821707;
	public static final int ssdk_telegram_client_inavailable = 2131821708;
	public static final int ssdk_tencentweibo = 2131821709;
	public static final int ssdk_tumblr = 2131821711;
	public static final int ssdk_twitter = 2131821712;
	public static final int ssdk_use_login_button = 2131821713;
	public static final int ssdk_vkontakte = 2131821714;
	public static final int ssdk_website = 2131821716;
	public static final int ssdk_wechat = 2131821717;
	public static final int ssdk_wechat_client_inavailable = 2131821718;
	public static final int ssdk_wechatfavorite = 2131821719;
	public static final int ssdk_wechatmoments = 2131821720;
	public static final int ssdk_weibo_oauth_regiseter = 2131821721;
	public static final int ssdk_weibo_upload_content = 2131821722;
	public static final int ssdk_whatsapp = 2131821724;
	public static final int ssdk_whatsapp_client_inavailable = 2131821725;
	public static final int ssdk_yixin = 2131821728;
	public static final int ssdk_yixin_client_inavailable = 2131821729;
	public static final int ssdk_yixinmoments = 2131821730;
	public static final int ssdk_youdao = 2131821731;
	public static final int ssdk_youtube = 2131821732;
	/**
	 * status_bar_notification_info_overflow is 2131821737. The next literal, sun, is 2131821766,
	 * leaving numbers in between that no field here owns.
	 */
	public static final int status_bar_notification_info_overflow = 2131821737;
	public static final int sun = 2131821766;
	public static final int thu = 2131821796;
	public static final int tips = 2131821799;
	public static final int tips_new_version = 2131821800;
	/**
	 * wifi_tips is declared between tips_new_version (2131821800) and title_settings_dialog
	 * (2131821802) but holds 2131821885, a number near the vpn_ and wed entries. Sorting or
	 * scanning by position would misplace it.
	 */
	public static final int wifi_tips = 2131821885;
	public static final int title_settings_dialog = 2131821802;
	public static final int tue = 2131821804;
	/**
	 * The ucrop_ fields occupy 2131821805 through 2131821814. The umeng_ fields follow straight
	 * on, from 2131821815 to 2131821834.
	 */
	public static final int ucrop_crop = 2131821805;
	public static final int ucrop_error_input_data_is_absent = 2131821806;
	public static final int ucrop_gif_tag = 2131821807;
	public static final int ucrop_label_edit_photo = 2131821808;
	public static final int ucrop_label_original = 2131821809;
	public static final int ucrop_menu_crop = 2131821810;
	public static final int ucrop_mutate_exception_hint = 2131821811;
	public static final int ucrop_not_crop = 2131821812;
	public static final int ucrop_rotate = 2131821813;
	public static final int ucrop_scale = 2131821814;
	public static final int umeng_btn_detail = 2131821815;
	public static final int umeng_dl_app_dev = 2131821816;
	public static final int umeng_dl_app_permissions = 2131821817;
	public static final int umeng_dl_app_privacy = 2131821818;
	public static final int umeng_dl_app_time = 2131821819;
	public static final int umeng_dl_app_ver = 2131821820;
	public static final int umeng_dl_cancel = 2131821821;
	public static final int umeng_dl_dlt_msg = 2131821822;
	public static final int umeng_dl_dlt_tips = 2131821823;
	public static final int umeng_dl_done_tips = 2131821824;
	public static final int umeng_dl_err_t = 2131821825;
	public static final int umeng_dl_error_tips = 2131821826;
	public static final int umeng_dl_install_tips = 2131821827;
	public static final int umeng_dl_ok = 2131821828;
	public static final int umeng_dl_pause_t = 2131821829;
	public static final int umeng_dl_paused_tips = 2131821830;
	public static final int umeng_dl_start = 2131821831;
	public static final int umeng_dl_start_t = 2131821832;
	public static final int umeng_dl_task_full = 2131821833;
	public static final int umeng_splash_skip_cd = 2131821834;
	public static final int undo = 2131821835;
	/**
	 * The upsdk_ fields take 22 consecutive numbers, 2131821840 for upsdk_app_download_info_new
	 * through 2131821861 for upsdk_update_check_no_new_version.
	 */
	public static final int upsdk_app_download_info_new = 2131821840;
	public static final int upsdk_app_download_installing = 2131821841;
	public static final int upsdk_app_size = 2131821842;
	public static final int upsdk_app_version = 2131821843;
	public static final int upsdk_appstore_install = 2131821844;
	public static final int upsdk_cancel = 2131821845;
	public static final int upsdk_checking_update_prompt = 2131821846;
	public static final int upsdk_choice_update = 2131821847;
	public static final int upsdk_detail = 2131821848;
	public static final int upsdk_getting_message_fail_prompt_toast = 2131821849;
	public static final int upsdk_mobile_dld_warn = 2131821850;
	public static final int upsdk_no_available_network_prompt_toast = 2131821851;
	public static final int upsdk_ota_app_name = 2131821852;
	public static final int upsdk_ota_cancel = 2131821853;
	public static final int upsdk_ota_force_cancel_new = 2131821854;
	public static final int upsdk_ota_notify_updatebtn = 2131821855;
	public static final int upsdk_ota_title = 2131821856;
	public static final int upsdk_storage_utils = 2131821857;
	public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131821858;
	public static final int upsdk_third_app_dl_install_failed = 2131821859;
	public static final int upsdk_third_app_dl_sure_cancel_download = 2131821860;
	public static final int upsdk_update_check_no_new_version = 2131821861;
	/**
	 * vpn_offline, vpn_online and vpn_reconnected are 2131821873, 2131821874 and 2131821875, three
	 * adjacent identifiers.
	 */
	public static final int vpn_offline = 2131821873;
	public static final int vpn_online = 2131821874;
	public static final int vpn_reconnected = 2131821875;
	public static final int wed = 2131821882;
	/**
	 * The xpopup_ fields use six consecutive numbers, 2131821889 to 2131821894.
	 */
	public static final int xpopup_cancel = 2131821889;
	public static final int xpopup_image_not_exist = 2131821890;
	public static final int xpopup_ok = 2131821891;
	public static final int xpopup_save = 2131821892;
	public static final int xpopup_saved_fail = 2131821893;
	public static final int xpopup_saved_to_gallery = 2131821894;
	/**
	 * 2131821899 is the largest number in the class. Every value lies between 2131820545 and this
	 * one, positive and below Integer.MAX_VALUE (2147483647), so comparing or storing them as int
	 * cannot overflow.
	 */
	public static final int yes = 2131821899;

	static {
		// The static block runs once, when the class is first initialized, and gives each of the
		// 25 blank finals its only value. Because callers read these fields rather than holding
		// copies, changing a number here reaches every caller once this class itself is compiled
		// again. An assignment missing here, or given twice, fails compilation.
		all_image = 2131820593;
		app_name = 2131820599;
		bookable_qr_scanning_tips = 2131820626;
		choose_photos = 2131820661;
		done = 2131820725;
		done_with_count = 2131820726;
		empty = 2131820730;
		empty_library_report = 2131820731;
		empty_messages = 2131820733;
		empty_score = 2131820735;
		empty_search_result = 2131820736;
		error_page_status_code = 2131820749;
		error_page_tips_new = 2131820751;
		image_count = 2131820878;
		image_index = 2131820879;
		inspection_delete_record = 2131820890;
		// mobile_api gets 2131820955 and mobile_campus_launch_main gets 2131821004. Both sit
		// numerically between literal neighbours elsewhere in the list.
		mobile_api = 2131820955;
		mobile_campus_launch_main = 2131821004;
		network_error_in_webview = 2131821295;
		network_or_service_error = 2131821296;
		no_follower = 2131821302;
		no_following = 2131821303;
		// over_max_count_tips, preview and preview_with_count get 2131821316, 2131821364 and
		// 2131821365, the last three values the static block sets.
		over_max_count_tips = 2131821316;
		preview = 2131821364;
		preview_with_count = 2131821365;
	}

	/**
	 * The private, empty constructor prevents instances, which could only repeat the static
	 * fields.
	 */
	private R$string() {
	}
}

/*
 * Maps each string key to a fixed int id, stored as a public static final field in a final class
 * that cannot be instantiated. Callers read a field such as app_name to get its id and do no work
 * here, since the class has no methods and no state that changes. Each field is set from an int
 * literal, so Java treats every field as a compile-time constant.
 */
package com.pelnevel.android.lyyd.schedule;

/**
 * Every member is static and the constructor is private, so the fields are only read through the
 * class name and no instance ever exists. Being final, the class cannot be subclassed to add or
 * shadow ids.
 */
public final class R$string {
  /**
   * Java orders uppercase letters before lowercase, which is why this key comes before the abc_
   * keys. Its value, 2131820544, is also the lowest value in this class.
   */
  public static final int QQ = 2131820544;
  
  /**
   * The initializer is a literal, so Java copies 2131820545 directly into any class that reads
   * this field when that class is compiled. If the value here changes, callers compiled earlier
   * keep the old number until they are recompiled.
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
  
  public static final int about_app_page_tips = 2131820572;
  
  public static final int about_ybg = 2131820573;
  
  public static final int academy = 2131820574;
  
  public static final int account_bind = 2131820575;
  
  public static final int account_info = 2131820576;
  
  public static final int account_page_bind_platform_tips = 2131820577;
  
  public static final int activated_schools = 2131820578;
  
  public static final int add2 = 2131820579;
  
  public static final int add_course_success = 2131820580;
  
  public static final int add_note_name = 2131820581;
  
  public static final int advertisement_skip_tips = 2131820582;
  
  public static final int ag_sdk_cbg_root = 2131820583;
  
  public static final int alarmreceiver_thisweek_hasdata_title1 = 2131820584;
  
  public static final int alarmreceiver_thisweek_hasdata_title11 = 2131820585;
  
  public static final int alarmreceiver_thisweek_hasdata_title2 = 2131820586;
  
  public static final int alarmreceiver_thisweek_nodata_content = 2131820587;
  
  public static final int alarmreceiver_thisweek_nodata_ticker = 2131820588;
  
  public static final int alarmreceiver_title = 2131820589;
  
  public static final int ali_name = 2131820590;
  
  public static final int all = 2131820591;
  
  public static final int all_course_period = 2131820592;
  
  public static final int all_image = 2131820593;
  
  public static final int all_week = 2131820594;
  
  public static final int announcement_attachment_list = 2131820595;
  
  public static final int apk_file_download_fail = 2131820596;
  
  public static final int app = 2131820597;
  
  /**
   * The field holds the int 2131820598, not a URL string. Text is found by looking the id up, and
   * the id cannot be used where a String is expected without a conversion.
   */
  public static final int app_icon_url = 2131820598;
  
  public static final int app_name = 2131820599;
  
  public static final int app_official_url = 2131820600;
  
  public static final int appbar_scrolling_view_behavior = 2131820601;
  
  public static final int apply_for_opening = 2131820602;
  
  public static final int apply_for_opening_description = 2131820603;
  
  public static final int apply_reason_optional = 2131820604;
  
  public static final int apply_success = 2131820605;
  
  public static final int apply_success_description = 2131820606;
  
  public static final int audit_course = 2131820607;
  
  public static final int audit_course_search_academy_tips = 2131820608;
  
  public static final int audit_course_search_course_tips = 2131820609;
  
  public static final int authorize_error_please_try_again = 2131820610;
  
  public static final int avatar_can_not_be_empty = 2131820611;
  
  public static final int avatar_nickname = 2131820612;
  
  public static final int average_score = 2131820613;
  
  public static final int banner_adapter_null_error = 2131820614;
  
  public static final int biconditional_gate_disciple = 2131820616;
  
  public static final int biconditional_gate_disciple_for_teacher = 2131820617;
  
  public static final int bind = 2131820618;
  
  public static final int bind_QQ = 2131820619;
  
  public static final int bind_and_login = 2131820620;
  
  public static final int bind_btn = 2131820621;
  
  public static final int bind_content = 2131820622;
  
  public static final int bind_third_party = 2131820623;
  
  public static final int bind_third_party_tips = 2131820624;
  
  public static final int bind_wechat = 2131820625;
  
  public static final int bookable_qr_scanning_tips = 2131820626;
  
  public static final int both_following = 2131820627;
  
  public static final int bottom_sheet_behavior = 2131820628;
  
  public static final int bottomsheet_action_expand_halfway = 2131820629;
  
  public static final int brvah_app_name = 2131820630;
  
  public static final int brvah_load_end = 2131820631;
  
  public static final int brvah_load_failed = 2131820632;
  
  public static final int brvah_loading = 2131820633;
  
  public static final int btn_cancel_update = 2131820634;
  
  public static final int btn_update_now = 2131820635;
  
  public static final int busy_binding_please_wait = 2131820636;
  
  public static final int busy_subscribing_please_wait = 2131820637;
  
  public static final int busy_uploading_personal_info_please_wait = 2131820638;
  
  public static final int camera_and_location_rationale = 2131820639;
  
  public static final int can_not_find_schools = 2131820640;
  
  public static final int can_not_login_title = 2131820641;
  
  public static final int can_not_see_if_not_add_course = 2131820642;
  
  /**
   * Because this is a compile-time constant, it can serve as a case label in a switch on an int
   * id, for example case R$string.cancel. A field set at run time could not be used that way.
   */
  public static final int cancel = 2131820643;
  
  public static final int cancel_normal = 2131820644;
  
  public static final int cant_detect_sdcard = 2131820645;
  
  public static final int cant_login_tips = 2131820646;
  
  public static final int cell_phone_number_short = 2131820647;
  
  public static final int cellphone_and_verfication_code_can_not_be_empty = 2131820648;
  
  public static final int cellphone_can_not_be_empty = 2131820649;
  
  public static final int change_nickname = 2131820650;
  
  public static final int character_counter_content_description = 2131820651;
  
  public static final int character_counter_overflowed_content_description = 2131820652;
  
  public static final int character_counter_pattern = 2131820653;
  
  public static final int chat_error = 2131820654;
  
  public static final int chat_target_user_info_error = 2131820655;
  
  public static final int check_update = 2131820656;
  
  public static final int check_update_dialog_title = 2131820657;
  
  public static final int chip_text = 2131820658;
  
  public static final int choose_course_section = 2131820659;
  
  public static final int choose_course_week = 2131820660;
  
  public static final int choose_photos = 2131820661;
  
  public static final int choose_school = 2131820662;
  
  public static final int class_mentor = 2131820663;
  
  public static final int class_mentor_colon = 2131820664;
  
  public static final int class_name = 2131820665;
  
  public static final int class_place = 2131820666;
  
  public static final int class_time = 2131820667;
  
  public static final int clear_cache = 2131820668;
  
  public static final int clear_cache_tips = 2131820669;
  
  public static final int clear_history = 2131820670;
  
  public static final int clear_text_end_icon_content_description = 2131820671;
  
  public static final int click_to_get_again = 2131820672;
  
  public static final int close = 2131820673;
  
  public static final int comment = 2131820674;
  
  public static final int common_google_play_services_enable_button = 2131820675;
  
  public static final int common_google_play_services_enable_text = 2131820676;
  
  public static final int common_google_play_services_enable_title = 2131820677;
  
  public static final int common_google_play_services_install_button = 2131820678;
  
  public static final int common_google_play_services_install_text = 2131820679;
  
  public static final int common_google_play_services_install_title = 2131820680;
  
  public static final int common_google_play_services_notification_ticker = 2131820681;
  
  public static final int common_google_play_services_unknown_issue = 2131820682;
  
  public static final int common_google_play_services_unsupported_text = 2131820683;
  
  public static final int common_google_play_services_update_button = 2131820684;
  
  public static final int common_google_play_services_update_text = 2131820685;
  
  public static final int common_google_play_services_update_title = 2131820686;
  
  public static final int common_google_play_services_updating_text = 2131820687;
  
  public static final int common_google_play_services_wear_update_text = 2131820688;
  
  public static final int common_open_on_phone = 2131820689;
  
  public static final int common_problem = 2131820690;
  
  public static final int common_qa_url = 2131820691;
  
  public static final int common_signin_button_text = 2131820692;
  
  public static final int common_signin_button_text_long = 2131820693;
  
  public static final int confirm = 2131820694;
  
  public static final int confirm_to_delete = 2131820695;
  
  public static final int conflict_course_tips = 2131820696;
  
  public static final int contact_way_optional = 2131820697;
  
  public static final int content_can_not_be_null = 2131820698;
  
  public static final int copyright_string = 2131820699;
  
  public static final int course_added = 2131820700;
  
  public static final int course_coursename_should_not_be_nochar = 2131820701;
  
  public static final int course_courseweek_should_not_be_nochar = 2131820702;
  
  public static final int course_custom = 2131820703;
  
  public static final int course_detail = 2131820704;
  
  public static final int course_name = 2131820705;
  
  public static final int course_period = 2131820706;
  
  public static final int course_place_should_not_exceed_20_words = 2131820707;
  
  public static final int course_section_should_not_be_nochar = 2131820708;
  
  public static final int course_time_provide_by = 2131820709;
  
  public static final int courseplace = 2131820710;
  
  public static final int current_client_is_the_newest_version = 2131820711;
  
  public static final int custom_fail = 2131820712;
  
  public static final int custom_success = 2131820713;
  
  public static final int customappname = 2131820714;
  
  public static final int cv_app_name = 2131820715;
  
  public static final int day = 2131820716;
  
  public static final int default_filedownloader_notification_content = 2131820717;
  
  public static final int default_filedownloader_notification_title = 2131820718;
  
  public static final int define_roundedimageview = 2131820719;
  
  public static final int delete = 2131820720;
  
  public static final int deleted_a_photo = 2131820721;
  
  public static final int detail = 2131820722;
  
  public static final int developer_url = 2131820723;
  
  public static final int do_not_disturb_mode = 2131820724;
  
  public static final int done = 2131820725;
  
  public static final int done_with_count = 2131820726;
  
  public static final int download_fail = 2131820727;
  
  public static final int downloading = 2131820728;
  
  public static final int edit = 2131820729;
  
  /**
   * The name says empty, but the field holds the nonzero id 2131820730, not an empty string or
   * zero. A check such as id == 0 never matches it.
   */
  public static final int empty = 2131820730;
  
  public static final int empty_library_report = 2131820731;
  
  public static final int empty_message = 2131820732;
  
  public static final int empty_messages = 2131820733;
  
  public static final int empty_my_post = 2131820734;
  
  public static final int empty_score = 2131820735;
  
  public static final int empty_search_result = 2131820736;
  
  public static final int encourage_discount_tips = 2131820737;
  
  public static final int encourage_discount_tips2 = 2131820738;
  
  public static final int encourage_early_tips = 2131820739;
  
  public static final int encourage_early_tips2 = 2131820740;
  
  public static final int encourage_list_cancel = 2131820741;
  
  public static final int encourage_list_rank = 2131820742;
  
  public static final int encourage_list_search_tips = 2131820743;
  
  public static final int encourage_normal_tips = 2131820744;
  
  public static final int encourage_share_dialog_tips = 2131820745;
  
  public static final int encourage_withdraw_limit_tips = 2131820746;
  
  public static final int error_icon_content_description = 2131820747;
  
  public static final int error_message = 2131820748;
  
  public static final int error_page_status_code = 2131820749;
  
  public static final int error_page_tips = 2131820750;
  
  public static final int error_page_tips_new = 2131820751;
  
  public static final int even_week = 2131820752;
  
  public static final int exposed_dropdown_menu_content_description = 2131820804;
  
  public static final int fab_transformation_scrim_behavior = 2131820805;
  
  public static final int fab_transformation_sheet_behavior = 2131820806;
  
  public static final int fail_rate = 2131820807;
  
  public static final int feedback = 2131820808;
  
  public static final int filter = 2131820809;
  
  public static final int follow = 2131820810;
  
  public static final int follow1 = 2131820811;
  
  public static final int follow_confirm_tips = 2131820812;
  
  public static final int follow_fail_please_try_again = 2131820813;
  
  public static final int follow_me = 2131820814;
  
  public static final int follower = 2131820815;
  
  public static final int following = 2131820816;
  
  public static final int forgetpassword = 2131820818;
  
  public static final int forgetpassword_info = 2131820819;
  
  public static final int forgetpassword_phone = 2131820820;
  
  public static final int forgetpassword_qq = 2131820821;
  
  public static final int free_course_period = 2131820822;
  
  public static final int fri = 2131820823;
  
  public static final int get_again = 2131820824;
  
  public static final int get_fail = 2131820825;
  
  public static final int get_new_name = 2131820826;
  
  public static final int get_top_thing = 2131820827;
  
  public static final int get_verification_code = 2131820828;
  
  public static final int getting_course_info = 2131820829;
  
  public static final int getting_relationship = 2131820830;
  
  public static final int getting_terminfo_error = 2131820831;
  
  public static final int go_to = 2131820832;
  
  public static final int grade = 2131820833;
  
  public static final int has_download = 2131820834;
  
  public static final int has_no_class = 2131820835;
  
  public static final int has_no_data = 2131820836;
  
  public static final int have_class = 2131820837;
  
  public static final int have_score = 2131820838;
  
  public static final int have_wear_class = 2131820839;
  
  public static final int hello_blank_fragment = 2131820840;
  
  public static final int hide_bottom_view_on_scroll_behavior = 2131820841;
  
  public static final int hide_findone_personal_info_tips = 2131820842;
  
  public static final int hide_personal_info_tips = 2131820843;
  
  public static final int hiding = 2131820844;
  
  public static final int history_highestscore = 2131820845;
  
  public static final int history_highestscore_people = 2131820846;
  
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
  
  public static final int i_want_comment = 2131820876;
  
  public static final int icon_content_description = 2131820877;
  
  public static final int image_count = 2131820878;
  
  public static final int image_index = 2131820879;
  
  public static final int images = 2131820880;
  
  public static final int import_fail = 2131820881;
  
  public static final int import_success = 2131820882;
  
  public static final int indicator_color_error = 2131820883;
  
  public static final int input_can_not_be_empty = 2131820884;
  
  public static final int input_cellphone = 2131820885;
  
  public static final int input_school_name = 2131820886;
  
  public static final int input_verification_code = 2131820887;
  
  public static final int inspection_add_record = 2131820888;
  
  public static final int inspection_delete_record = 2131820890;
  
  public static final int inspection_detail = 2131820891;
  
  public static final int inspection_rank_list = 2131820892;
  
  public static final int inspection_record = 2131820893;
  
  public static final int install = 2131820896;
  
  public static final int installing = 2131820897;
  
  public static final int invalid_comment_item = 2131820898;
  
  /**
   * Despite the is prefix, this is an int (2131820899), not a boolean. Java will not accept it as
   * a condition, and it carries no true or false meaning of its own.
   */
  public static final int isHideCustomClass = 2131820899;
  
  public static final int is_save_photo = 2131820901;
  
  public static final int item_view_role_description = 2131820902;
  
  public static final int lianyi_url_debug = 2131820903;
  
  public static final int lianyi_url_release = 2131820904;
  
  public static final int library_roundedimageview_author = 2131820905;
  
  public static final int library_roundedimageview_authorWebsite = 2131820906;
  
  public static final int library_roundedimageview_isOpenSource = 2131820907;
  
  public static final int library_roundedimageview_libraryDescription = 2131820908;
  
  public static final int library_roundedimageview_libraryName = 2131820909;
  
  public static final int library_roundedimageview_libraryVersion = 2131820910;
  
  public static final int library_roundedimageview_libraryWebsite = 2131820911;
  
  public static final int library_roundedimageview_licenseId = 2131820912;
  
  public static final int library_roundedimageview_repositoryLink = 2131820913;
  
  public static final int light_filter = 2131820914;
  
  public static final int light_recommend = 2131820915;
  
  public static final int like = 2131820916;
  
  public static final int liked = 2131820917;
  
  public static final int login = 2131820918;
  
  public static final int login_fail = 2131820919;
  
  public static final int login_help = 2131820920;
  
  public static final int logout = 2131820921;
  
  public static final int maintaining = 2131820922;
  
  public static final int make_a_call = 2131820923;
  
  public static final int man = 2131820924;
  
  public static final int market = 2131820925;
  
  public static final int market_existtop_tips = 2131820926;
  
  public static final int market_post_title = 2131820927;
  
  public static final int mate_meeting = 2131820928;
  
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
  
  public static final int mobile_api = 2131820955;
  
  public static final int mobile_campus_app_sport_steps_history = 2131820959;
  
  public static final int mobile_campus_app_sport_steps_history_detail = 2131820960;
  
  public static final int mobile_campus_app_sport_steps_setting = 2131820961;
  
  public static final int mobile_campus_base_all_selected = 2131820963;
  
  public static final int mobile_campus_base_finish = 2131820964;
  
  public static final int mobile_campus_base_selected_count = 2131820965;
  
  public static final int mobile_campus_base_selector_remind = 2131820966;
  
  public static final int mobile_campus_base_selector_search_hint = 2131820967;
  
  public static final int mobile_campus_bind_device = 2131820968;
  
  public static final int mobile_campus_bind_device_for_cdjs = 2131820969;
  
  public static final int mobile_campus_change_nickname = 2131820972;
  
  public static final int mobile_campus_change_qq_and_wechat = 2131820973;
  
  public static final int mobile_campus_chat_delete = 2131820974;
  
  public static final int mobile_campus_chat_top = 2131820975;
  
  public static final int mobile_campus_common_selector = 2131820976;
  
  public static final int mobile_campus_common_user_selector = 2131820977;
  
  public static final int mobile_campus_contact_classaddressbook = 2131820979;
  
  public static final int mobile_campus_contact_department = 2131820980;
  
  public static final int mobile_campus_contact_personal_detail = 2131820982;
  
  public static final int mobile_campus_contact_search = 2131820983;
  
  public static final int mobile_campus_contact_yellow = 2131820985;
  
  public static final int mobile_campus_contact_yellow_type = 2131820987;
  
  public static final int mobile_campus_device_login = 2131820992;
  
  public static final int mobile_campus_feedback_detail = 2131820994;
  
  public static final int mobile_campus_feedback_main = 2131820995;
  
  public static final int mobile_campus_feedback_record = 2131820996;
  
  public static final int mobile_campus_hide_market = 2131820998;
  
  public static final int mobile_campus_https_verify = 2131820999;
  
  public static final int mobile_campus_launch_chosen = 2131821000;
  
  public static final int mobile_campus_launch_common = 2131821001;
  
  public static final int mobile_campus_launch_login = 2131821002;
  
  public static final int mobile_campus_launch_logined = 2131821003;
  
  public static final int mobile_campus_launch_main = 2131821004;
  
  public static final int mobile_campus_login_mainTab_index = 2131821006;
  
  public static final int mobile_campus_main_schedule_text = 2131821011;
  
  public static final int mobile_campus_meeting_announcement = 2131821014;
  
  public static final int mobile_campus_meeting_attend = 2131821015;
  
  public static final int mobile_campus_meeting_create = 2131821022;
  
  public static final int mobile_campus_meeting_detail = 2131821023;
  
  public static final int mobile_campus_meeting_main = 2131821027;
  
  public static final int mobile_campus_meeting_personaldetail = 2131821036;
  
  public static final int mobile_campus_meeting_report = 2131821037;
  
  public static final int mobile_campus_meeting_report_edit = 2131821038;
  
  public static final int mobile_campus_meeting_sign = 2131821039;
  
  public static final int mobile_campus_meeting_staff_situation = 2131821040;
  
  public static final int mobile_campus_meeting_weekdetail = 2131821046;
  
  public static final int mobile_campus_oa_apply_config = 2131821058;
  
  public static final int mobile_campus_oa_apply_detail = 2131821059;
  
  public static final int mobile_campus_oa_apply_edit = 2131821060;
  
  public static final int mobile_campus_oa_apply_more = 2131821061;
  
  public static final int mobile_campus_oa_apply_screen = 2131821062;
  
  public static final int mobile_campus_oa_apply_work = 2131821063;
  
  public static final int mobile_campus_oa_issue_apply = 2131821065;
  
  public static final int mobile_campus_oa_issue_detail = 2131821066;
  
  public static final int mobile_campus_oa_issue_main = 2131821067;
  
  public static final int mobile_campus_oa_issue_notification = 2131821068;
  
  public static final int mobile_campus_oa_issue_push = 2131821069;
  
  public static final int mobile_campus_oa_selector_carbon_copy = 2131821080;
  
  public static final int mobile_campus_oa_selector_department = 2131821081;
  
  public static final int mobile_campus_oa_selector_meeting_select = 2131821082;
  
  public static final int mobile_campus_oa_selector_picker_doc = 2131821083;
  
  public static final int mobile_campus_oa_selector_search_department = 2131821084;
  
  public static final int mobile_campus_oa_selector_search_person = 2131821085;
  
  public static final int mobile_campus_oa_todo_circulate_read = 2131821087;
  
  public static final int mobile_campus_oa_todo_department_selected = 2131821088;
  
  public static final int mobile_campus_oa_todo_detail = 2131821089;
  
  public static final int mobile_campus_oa_todo_edit = 2131821090;
  
  public static final int mobile_campus_oa_todo_edit_fastreply = 2131821091;
  
  public static final int mobile_campus_oa_todo_fastreply = 2131821093;
  
  public static final int mobile_campus_oa_todo_main = 2131821094;
  
  public static final int mobile_campus_oa_todo_procedure = 2131821095;
  
  public static final int mobile_campus_oa_todo_procedure_other = 2131821096;
  
  public static final int mobile_campus_oa_todo_read = 2131821097;
  
  public static final int mobile_campus_oa_todo_search = 2131821098;
  
  public static final int mobile_campus_phone_login = 2131821101;
  
  public static final int mobile_campus_phone_login_with_change_device = 2131821102;
  
  public static final int mobile_campus_private_chat_list = 2131821106;
  
  public static final int mobile_campus_private_group_list = 2131821107;
  
  public static final int mobile_campus_quit_chat_top = 2131821112;
  
  public static final int mobile_campus_reading = 2131821113;
  
  public static final int mobile_campus_reading_detail = 2131821115;
  
  public static final int mobile_campus_reading_search = 2131821120;
  
  public static final int mobile_campus_reimburse_achievement = 2131821121;
  
  public static final int mobile_campus_reimburse_detail = 2131821122;
  
  public static final int mobile_campus_reimburse_list = 2131821123;
  
  public static final int mobile_campus_reimburse_main = 2131821124;
  
  public static final int mobile_campus_reimburse_v2_detail = 2131821125;
  
  public static final int mobile_campus_reimburse_v2_list = 2131821126;
  
  public static final int mobile_campus_reimburse_v2_main = 2131821127;
  
  public static final int mobile_campus_route_personal_detail = 2131821128;
  
  public static final int mobile_campus_route_personal_detail_new = 2131821129;
  
  public static final int mobile_campus_route_personal_modifyPwd = 2131821130;
  
  public static final int mobile_campus_router_app_search = 2131821131;
  
  public static final int mobile_campus_router_edit_common_app = 2131821132;
  
  public static final int mobile_campus_router_edit_common_app_search = 2131821133;
  
  public static final int mobile_campus_router_file_manager = 2131821134;
  
  public static final int mobile_campus_router_light = 2131821135;
  
  public static final int mobile_campus_router_main_invoice = 2131821136;
  
  public static final int mobile_campus_router_main_notification = 2131821137;
  
  public static final int mobile_campus_router_main_notification_detail = 2131821138;
  
  public static final int mobile_campus_router_message_list_activity = 2131821139;
  
  public static final int mobile_campus_router_my_about_us = 2131821140;
  
  public static final int mobile_campus_router_my_bind_email_main = 2131821141;
  
  public static final int mobile_campus_router_my_bind_phone = 2131821142;
  
  public static final int mobile_campus_router_my_bind_phone_main = 2131821143;
  
  public static final int mobile_campus_router_my_gesture_pwd_setting = 2131821144;
  
  public static final int mobile_campus_router_my_gesture_pwd_verify = 2131821145;
  
  public static final int mobile_campus_router_my_setting = 2131821146;
  
  public static final int mobile_campus_router_normal_light = 2131821147;
  
  public static final int mobile_campus_router_safe_manager = 2131821148;
  
  public static final int mobile_campus_router_scan_login = 2131821149;
  
  public static final int mobile_campus_router_search = 2131821150;
  
  public static final int mobile_campus_router_simple_webview = 2131821151;
  
  public static final int mobile_campus_router_subscribe_msg = 2131821152;
  
  public static final int mobile_campus_router_web = 2131821153;
  
  public static final int mobile_campus_schedule_add_course = 2131821154;
  
  public static final int mobile_campus_schedule_add_course_class = 2131821155;
  
  public static final int mobile_campus_schedule_add_course_count = 2131821156;
  
  public static final int mobile_campus_schedule_add_course_location = 2131821157;
  
  public static final int mobile_campus_schedule_add_course_week_count = 2131821158;
  
  public static final int mobile_campus_schedule_add_schedule = 2131821159;
  
  public static final int mobile_campus_schedule_add_schedule_title = 2131821160;
  
  public static final int mobile_campus_schedule_cancel_remind = 2131821161;
  
  public static final int mobile_campus_schedule_course_detail = 2131821162;
  
  public static final int mobile_campus_schedule_course_name = 2131821163;
  
  public static final int mobile_campus_schedule_date_clickable = 2131821164;
  
  public static final int mobile_campus_schedule_detail_delete_class = 2131821165;
  
  public static final int mobile_campus_schedule_detail_delete_schedule = 2131821166;
  
  public static final int mobile_campus_schedule_edit_course = 2131821167;
  
  public static final int mobile_campus_schedule_message_schedule = 2131821168;
  
  public static final int mobile_campus_schedule_message_setting = 2131821169;
  
  public static final int mobile_campus_schedule_oa_detail = 2131821170;
  
  public static final int mobile_campus_schedule_schedule_detail = 2131821171;
  
  public static final int mobile_campus_school_location_remind = 2131821172;
  
  public static final int mobile_campus_school_map = 2131821173;
  
  public static final int mobile_campus_school_resources_switch = 2131821176;
  
  public static final int mobile_campus_school_scenery = 2131821177;
  
  public static final int mobile_campus_school_situation = 2131821178;
  
  public static final int mobile_campus_score_main = 2131821180;
  
  public static final int mobile_campus_score_student_list = 2131821181;
  
  public static final int mobile_campus_score_student_score = 2131821182;
  
  public static final int mobile_campus_score_student_search = 2131821183;
  
  public static final int mobile_campus_supervise_add = 2131821186;
  
  public static final int mobile_campus_supervise_coming = 2131821187;
  
  public static final int mobile_campus_supervise_edit = 2131821188;
  
  public static final int mobile_campus_supervise_evaluate = 2131821190;
  
  public static final int mobile_campus_supervise_filter = 2131821192;
  
  public static final int mobile_campus_supervise_finished = 2131821193;
  
  public static final int mobile_campus_supervise_main = 2131821205;
  
  public static final int mobile_campus_supervise_mine = 2131821206;
  
  public static final int mobile_campus_supervise_search = 2131821213;
  
  public static final int mobile_campus_tips_page_article = 2131821215;
  
  public static final int mobile_campus_tips_page_develop = 2131821216;
  
  public static final int mobile_campus_tips_page_empty = 2131821217;
  
  public static final int mobile_campus_tips_page_error = 2131821218;
  
  public static final int mobile_campus_tips_page_internet = 2131821219;
  
  public static final int mobile_campus_tips_page_meeting = 2131821220;
  
  public static final int mobile_campus_tips_page_message = 2131821221;
  
  public static final int mobile_campus_tips_page_notice = 2131821222;
  
  public static final int mobile_campus_tips_page_post_deleted = 2131821223;
  
  public static final int mobile_campus_tips_page_reading = 2131821224;
  
  public static final int mobile_campus_tips_page_schedule = 2131821225;
  
  public static final int mobile_campus_unLogin_first_activity_tag = 2131821227;
  
  public static final int mobile_campus_unLogin_mainTab_index = 2131821228;
  
  public static final int mobile_campus_unify_notification_search = 2131821229;
  
  public static final int mobile_campus_unify_todo_filter = 2131821230;
  
  public static final int mobile_campus_unify_todo_search = 2131821231;
  
  public static final int mobile_phone = 2131821236;
  
  public static final int modify_avatar = 2131821237;
  
  public static final int modify_note_name_fail_please_try_again = 2131821238;
  
  public static final int modify_note_name_tips = 2131821239;
  
  public static final int modify_school = 2131821240;
  
  public static final int modifypassword = 2131821241;
  
  public static final int modifypassword_bindphone = 2131821242;
  
  public static final int modifypassword_success = 2131821243;
  
  public static final int mon = 2131821244;
  
  public static final int more = 2131821245;
  
  public static final int msg_management = 2131821246;
  
  public static final int mtrl_badge_numberless_content_description = 2131821247;
  
  public static final int mtrl_chip_close_icon_content_description = 2131821248;
  
  public static final int mtrl_exceed_max_badge_number_content_description = 2131821249;
  
  public static final int mtrl_exceed_max_badge_number_suffix = 2131821250;
  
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
  
  public static final int my = 2131821282;
  
  public static final int my_account = 2131821283;
  
  public static final int my_clock = 2131821284;
  
  public static final int my_follow = 2131821285;
  
  public static final int my_info = 2131821286;
  
  public static final int my_money = 2131821287;
  
  public static final int my_password = 2131821288;
  
  public static final int my_post = 2131821289;
  
  public static final int my_posted = 2131821290;
  
  public static final int my_private = 2131821291;
  
  public static final int my_property = 2131821292;
  
  public static final int my_setting = 2131821293;
  
  public static final int name_optional = 2131821294;
  
  public static final int network_error_in_webview = 2131821295;
  
  public static final int network_or_service_error = 2131821296;
  
  public static final int next_step = 2131821297;
  
  public static final int nickname = 2131821298;
  
  public static final int nickname_can_not_be_empty = 2131821299;
  
  public static final int nickname_is_too_long = 2131821300;
  
  public static final int no_data = 2131821301;
  
  public static final int no_follower = 2131821302;
  
  public static final int no_following = 2131821303;
  
  public static final int no_login = 2131821304;
  
  public static final int no_more_data = 2131821305;
  
  public static final int no_score = 2131821306;
  
  public static final int no_user = 2131821307;
  
  public static final int noregister = 2131821308;
  
  public static final int not_enough_balance = 2131821309;
  
  public static final int note = 2131821310;
  
  public static final int occur_unknown_error = 2131821311;
  
  public static final int odd_week = 2131821312;
  
  public static final int official_url = 2131821313;
  
  public static final int or = 2131821314;
  
  public static final int organization_number = 2131821315;
  
  public static final int over_max_count_tips = 2131821316;
  
  public static final int overdue_book = 2131821317;
  
  /**
   * Only a numeric id is held here (2131821318). The field contains no text, so reading it reveals
   * nothing beyond that number.
   */
  public static final int password = 2131821318;
  
  public static final int password_be_different = 2131821319;
  
  public static final int password_cannot_be_null = 2131821320;
  
  public static final int password_cannot_be_space = 2131821321;
  
  public static final int password_length = 2131821322;
  
  public static final int password_length_large = 2131821323;
  
  public static final int password_toggle_content_description = 2131821324;
  
  public static final int path_password_eye = 2131821325;
  
  public static final int path_password_eye_mask_strike_through = 2131821326;
  
  public static final int path_password_eye_mask_visible = 2131821327;
  
  public static final int path_password_strike_through = 2131821328;
  
  public static final int permission_to_store = 2131821329;
  
  public static final int personal_avatar = 2131821330;
  
  public static final int personal_detail = 2131821331;
  
  public static final int personal_social = 2131821332;
  
  public static final int personal_week_report = 2131821333;
  
  public static final int phone = 2131821334;
  
  public static final int phonelogin = 2131821335;
  
  public static final int phonelogintype = 2131821336;
  
  public static final int photo_can_not_be_null = 2131821337;
  
  public static final int photo_save_to = 2131821338;
  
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
  
  public static final int place = 2131821351;
  
  public static final int please_input = 2131821352;
  
  public static final int please_input_11_numbers = 2131821353;
  
  public static final int please_input_newpassword = 2131821354;
  
  public static final int please_input_password = 2131821355;
  
  public static final int please_input_student_or_staff_id = 2131821356;
  
  public static final int please_input_your_apply_reason = 2131821357;
  
  public static final int please_input_your_name = 2131821358;
  
  public static final int please_input_your_qq_or_cellphone_or_emal = 2131821359;
  
  public static final int please_inputagain_newpassword = 2131821360;
  
  public static final int please_try_again = 2131821361;
  
  /**
   * The 86 in the name is not the field's value. The field holds 2131821362, and any arithmetic on
   * it works on the id.
   */
  public static final int plus86 = 2131821362;
  
  public static final int post = 2131821363;
  
  public static final int preview = 2131821364;
  
  public static final int preview_with_count = 2131821365;
  
  public static final int privacy_protection = 2131821366;
  
  public static final int privacy_settings = 2131821367;
  
  public static final int privacy_title = 2131821368;
  
  public static final int private_chat = 2131821369;
  
  public static final int profession = 2131821370;
  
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
  
  public static final int publish_comment = 2131821447;
  
  public static final int push_cat_body = 2131821448;
  
  public static final int push_cat_head = 2131821449;
  
  public static final int push_setting_tips = 2131821450;
  
  public static final int qq_name = 2131821451;
  
  public static final int qq_phoneatleastone = 2131821452;
  
  public static final int rationale_ask_again = 2131821453;
  
  public static final int refreshing = 2131821454;
  
  public static final int remain = 2131821455;
  
  public static final int remove_course_tips = 2131821456;
  
  public static final int repeatsend = 2131821457;
  
  public static final int replace = 2131821458;
  
  public static final int replace_cellphone = 2131821459;
  
  public static final int reply = 2131821460;
  
  public static final int report = 2131821461;
  
  public static final int report_noun = 2131821462;
  
  public static final int repost = 2131821463;
  
  public static final int rollcall = 2131821464;
  
  public static final int rollcall_havecall = 2131821465;
  
  public static final int rollcall_notcall = 2131821466;
  
  public static final int sat = 2131821467;
  
  public static final int save = 2131821468;
  
  public static final int save_fail = 2131821469;
  
  public static final int save_photo_fail = 2131821470;
  
  public static final int save_success = 2131821471;
  
  public static final int say_some_new_news = 2131821472;
  
  public static final int scankit_confirm = 2131821473;
  
  public static final int scankit_light = 2131821474;
  
  public static final int scankit_light_off = 2131821475;
  
  public static final int scankit_no_code_tip = 2131821476;
  
  public static final int scankit_scan_tip = 2131821477;
  
  public static final int scankit_talkback_back = 2131821478;
  
  public static final int scankit_talkback_photo = 2131821479;
  
  public static final int scankit_title = 2131821480;
  
  public static final int school_account = 2131821481;
  
  public static final int school_community = 2131821482;
  
  public static final int school_in_maintance = 2131821483;
  
  public static final int school_name = 2131821484;
  
  public static final int school_not_open = 2131821487;
  
  public static final int school_talk = 2131821489;
  
  public static final int scoial_choose_reason = 2131821490;
  
  public static final int scoial_copy = 2131821491;
  
  public static final int scoial_delete = 2131821492;
  
  public static final int scoial_follow = 2131821493;
  
  public static final int scoial_grade_news = 2131821494;
  
  public static final int scoial_hide = 2131821495;
  
  public static final int scoial_hot = 2131821496;
  
  public static final int scoial_new_news = 2131821497;
  
  public static final int scoial_public = 2131821498;
  
  public static final int scoial_public_post = 2131821499;
  
  public static final int scoial_public_post_error = 2131821500;
  
  public static final int scoial_read = 2131821501;
  
  public static final int scoial_report = 2131821502;
  
  public static final int scoial_top = 2131821503;
  
  public static final int score_settingnotification_ok = 2131821504;
  
  public static final int score_settingnotification_tips = 2131821505;
  
  public static final int search = 2131821506;
  
  public static final int search_history = 2131821507;
  
  public static final int search_menu_title = 2131821508;
  
  public static final int search_result = 2131821509;
  
  public static final int section_num = 2131821510;
  
  public static final int see_study_report = 2131821511;
  
  public static final int select = 2131821512;
  
  public static final int select_school = 2131821513;
  
  public static final int send = 2131821514;
  
  public static final int setting_coursename_info = 2131821515;
  
  public static final int setting_courseplace_info = 2131821516;
  
  public static final int setting_section_num_info = 2131821517;
  
  public static final int setting_week_num_info = 2131821518;
  
  public static final int settings = 2131821519;
  
  public static final int sign_in_point = 2131821523;
  
  public static final int sign_in_success = 2131821524;
  
  public static final int sign_in_success_tips = 2131821525;
  
  public static final int skip = 2131821526;
  
  public static final int social_account_login = 2131821527;
  
  public static final int social_campus = 2131821528;
  
  public static final int social_classify = 2131821529;
  
  public static final int social_comment = 2131821530;
  
  public static final int social_dynamic = 2131821531;
  
  public static final int social_post_comment_tips = 2131821532;
  
  public static final int social_praise = 2131821533;
  
  public static final int social_reading = 2131821534;
  
  public static final int social_soon_market = 2131821535;
  
  public static final int sound = 2131821536;
  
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
  
  public static final int sso_btn = 2131821733;
  
  public static final int sso_content = 2131821734;
  
  public static final int start_new_trip = 2131821736;
  
  public static final int status_bar_notification_info_overflow = 2131821737;
  
  public static final int student_class = 2131821738;
  
  public static final int student_number = 2131821739;
  
  public static final int subcribemsg_warn = 2131821757;
  
  public static final int submit = 2131821758;
  
  public static final int subscribe_msg_page_tips_base = 2131821759;
  
  public static final int subscribe_msg_page_tips_do_not_disturb_mode = 2131821760;
  
  public static final int subscribe_msg_page_tips_light_filter = 2131821761;
  
  public static final int subscribe_msg_page_tips_social = 2131821762;
  
  public static final int subscribe_msg_page_tips_tools = 2131821763;
  
  public static final int success_remove_course = 2131821764;
  
  public static final int sumbit_ybg_tx_default = 2131821765;
  
  public static final int sun = 2131821766;
  
  public static final int sure = 2131821767;
  
  public static final int sure_normal = 2131821768;
  
  public static final int sure_update_client = 2131821769;
  
  public static final int switch_all = 2131821770;
  
  public static final int switch_anrbydebug = 2131821771;
  
  public static final int switch_blockcanarybydebug = 2131821772;
  
  public static final int switch_collectanalysis = 2131821773;
  
  public static final int switch_crash = 2131821774;
  
  public static final int switch_crashbydebug = 2131821775;
  
  public static final int switch_im = 2131821777;
  
  public static final int switch_jsaccess = 2131821778;
  
  public static final int switch_leakcanarybydebug = 2131821779;
  
  public static final int switch_main_application = 2131821780;
  
  public static final int switch_main_mine = 2131821781;
  
  public static final int switch_main_report = 2131821782;
  
  public static final int switch_main_school = 2131821783;
  
  public static final int switch_push = 2131821784;
  
  public static final int switch_school = 2131821785;
  
  public static final int switch_social_user_detail = 2131821786;
  
  public static final int switch_third_login_phone = 2131821787;
  
  public static final int switch_third_login_qq = 2131821788;
  
  public static final int switch_third_login_wechat = 2131821789;
  
  public static final int switch_toast = 2131821790;
  
  public static final int system = 2131821791;
  
  public static final int systemnotice = 2131821792;
  
  public static final int systemnotice_content = 2131821793;
  
  public static final int talk_me = 2131821794;
  
  public static final int temp_official_url = 2131821795;
  
  public static final int thu = 2131821796;
  
  public static final int ticket_price = 2131821797;
  
  public static final int timetable = 2131821798;
  
  public static final int tips = 2131821799;
  
  public static final int tips_new_version = 2131821800;
  
  public static final int title = 2131821801;
  
  public static final int title_settings_dialog = 2131821802;
  
  public static final int true_name = 2131821803;
  
  public static final int tue = 2131821804;
  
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
  
  public static final int unfollow_confirm_tips = 2131821836;
  
  public static final int unfollow_fail_please_try_again = 2131821837;
  
  public static final int update_now = 2131821838;
  
  public static final int update_time = 2131821839;
  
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
  
  public static final int use_agreement_url = 2131821862;
  
  public static final int use_instructions = 2131821863;
  
  public static final int use_instructions_url = 2131821864;
  
  public static final int userdetail_modify = 2131821865;
  
  public static final int username_and_password_are_not_allowed_to_be_empty = 2131821866;
  
  public static final int valid_time = 2131821867;
  
  public static final int verification_cannot_be_null = 2131821868;
  
  public static final int verify_cellphone = 2131821869;
  
  public static final int verifycode = 2131821870;
  
  public static final int verifycode_can_not_be_empty = 2131821871;
  
  public static final int vibration = 2131821872;
  
  public static final int vpn_offline = 2131821873;
  
  public static final int vpn_online = 2131821874;
  
  public static final int vpn_reconnected = 2131821875;
  
  public static final int warm_tip = 2131821876;
  
  public static final int wear_class_place = 2131821877;
  
  public static final int wear_class_teacher = 2131821878;
  
  public static final int wear_have_class = 2131821879;
  
  public static final int wear_student = 2131821880;
  
  public static final int wechat_name = 2131821881;
  
  public static final int wed = 2131821882;
  
  public static final int week_num = 2131821883;
  
  public static final int week_report = 2131821884;
  
  public static final int wifi_tips = 2131821885;
  
  public static final int wifi_update = 2131821886;
  
  public static final int woman = 2131821887;
  
  public static final int work_number = 2131821888;
  
  public static final int xpopup_cancel = 2131821889;
  
  public static final int xpopup_image_not_exist = 2131821890;
  
  public static final int xpopup_ok = 2131821891;
  
  public static final int xpopup_save = 2131821892;
  
  public static final int xpopup_saved_fail = 2131821893;
  
  public static final int xpopup_saved_to_gallery = 2131821894;
  
  public static final int ybg_coming = 2131821895;
  
  public static final int ybg_team_name = 2131821896;
  
  public static final int ydxy_url_release = 2131821898;
  
  public static final int yes = 2131821899;
  
  public static final int you_have_chosen_enough_photos_go_and_public = 2131821900;
  
  public static final int yzm_error = 2131821901;
  
  /**
   * The field holds 2131821902, not 0. That value also sits below Integer.MAX_VALUE (2147483647)
   * with a margin of 15661745, so it fits in an int literal; an initializer above that limit would
   * not compile as an int.
   */
  public static final int zero = 2131821902;
  
  /**
   * The private no-argument constructor stops other classes from creating instances. The class has
   * only static constants, so there is nothing an instance could hold.
   */
  private R$string() {}
}

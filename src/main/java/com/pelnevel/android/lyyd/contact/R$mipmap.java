/*
 * Names the mipmap image resources this package can reference, one public static final int per
 * image, so code can pass a symbolic name to Android calls that expect a resource id instead of a
 * raw number. There are no methods and no mutable state, and the private constructor blocks
 * instances. Every value lies between 0x7F0E0001 and 0x7F0E03A7 and follows the Android packed id
 * layout: the package byte 0x7F on top, the type byte 0x0E (shared by every field here) next, and
 * a 16-bit entry index at the bottom.
 */
package com.pelnevel.android.lyyd.contact;

/**
 * Because the fields are static final int literals, javac copies their values into each class that
 * reads them at compile time. If the ids are regenerated, callers compiled against the old values
 * keep the old numbers until they are recompiled too.
 */
public final class R$mipmap {
  /**
   * Worked example of the layout: 2131623937 minus 0x7F000000 (2130706432) leaves 917505, which is
   * 0x0E0001. That gives type byte 0x0E and entry index 1. No field in this class holds entry 0 of
   * this type.
   */
  public static final int add_jgz = 2131623937;

  public static final int add_photo = 2131623938;

  public static final int adopt = 2131623939;

  public static final int adopt_haveadopt = 2131623940;

  public static final int alipay = 2131623941;

  public static final int app_page_bg = 2131623942;

  public static final int application = 2131623943;

  public static final int application_select = 2131623944;

  public static final int apply_school_head_bg = 2131623945;

  /**
   * 下箭头
   */
  public static final int arrow_down = 2131623946;

  /**
   * arrow_down2 is 2131623947, which is 0x7F0E000B, entry 11. That is one above arrow_down,
   * because the two names sort next to each other.
   */
  public static final int arrow_down2 = 2131623947;

  public static final int arrow_down_blue_desk_widget = 2131623948;

  public static final int arrow_down_grey_desk_widget = 2131623949;

  /**
   * arrow_down_blue_desk_widget, arrow_down_grey_desk_widget and arrow_left_blue_desk_widget sit
   * at consecutive entries 12, 13 and 14, because placement follows the spelling of the name. The
   * right- and up-facing widget arrows land further down, after the other arrow_right and arrow_up
   * entries.
   */
  public static final int arrow_left_blue_desk_widget = 2131623950;

  /**
   * 右箭头
   */
  public static final int arrow_right = 2131623951;

  public static final int arrow_right1 = 2131623952;

  /**
   * Names are ordered character by character, not by numeric value. So arrow_right123456 falls
   * between arrow_right1 and arrow_right2 and takes 2131623953, one above arrow_right1.
   */
  public static final int arrow_right123456 = 2131623953;

  public static final int arrow_right2 = 2131623954;

  public static final int arrow_right3 = 2131623955;

  public static final int arrow_right_blue_desk_widget = 2131623956;

  /**
   * 上箭头
   */
  public static final int arrow_up = 2131623960;

  public static final int arrow_up_blue_desk_widget = 2131623961;

  public static final int arrow_up_grey_desk_widget = 2131623962;

  public static final int attachment_icon = 2131623963;

  /**
   * There is another gap here: attachment_icon is 2131623963 and audio_icon is 2131623971, which
   * leaves seven indexes without a field in this class.
   */
  public static final int audio_icon = 2131623971;

  public static final int audit_course_place = 2131623972;

  public static final int audit_course_time = 2131623973;

  public static final int average_score = 2131623974;

  public static final int bind_qq_btn = 2131623975;

  public static final int bind_wechat_btn = 2131623976;

  public static final int blue_circle_with_shadow = 2131623977;

  public static final int blue_ticket = 2131623978;

  public static final int blue_torus = 2131623979;

  /**
   * boy (2131623980) and girl (2131624048) are far apart in the id range, because ids follow name
   * order rather than any pairing between the images.
   */
  public static final int boy = 2131623980;

  public static final int call_icon = 2131623981;

  public static final int cellphone = 2131623982;

  public static final int change = 2131623983;

  public static final int choose_close = 2131623984;

  public static final int choose_school = 2131623985;

  public static final int choose_schoolbg = 2131623986;

  public static final int class_address_add = 2131623987;

  public static final int class_address_icon_message = 2131623988;

  public static final int class_address_icon_msg = 2131623989;

  public static final int class_address_icon_save = 2131623990;

  public static final int class_address_minus = 2131623991;

  public static final int class_address_popup_bg = 2131623992;

  public static final int close = 2131623993;

  public static final int close_icon = 2131623994;

  public static final int code_close = 2131623995;

  public static final int date_icon = 2131623996;

  public static final int default_app_icon = 2131623997;

  public static final int default_avatar = 2131623998;

  public static final int default_circle = 2131623999;

  public static final int delete_icon = 2131624000;

  public static final int dialog_bg = 2131624001;

  /**
   * Name ordering puts dialog_bg_type_10, _11 and _12 (2131624002 to 2131624004) ahead of
   * dialog_bg_type_3 (2131624005), since the character 1 sorts before 3. Code that maps a type
   * number to one of these ids needs an explicit lookup rather than a base id plus the number.
   */
  public static final int dialog_bg_type_10 = 2131624002;

  public static final int dialog_bg_type_11 = 2131624003;

  public static final int dialog_bg_type_12 = 2131624004;

  public static final int dialog_bg_type_3 = 2131624005;

  public static final int dialog_bg_type_4 = 2131624006;

  public static final int dialog_bg_type_5 = 2131624007;

  public static final int dialog_bg_type_6 = 2131624008;

  public static final int dialog_bg_type_7 = 2131624009;

  public static final int dialog_bg_type_8 = 2131624010;

  public static final int dialog_bg_type_9 = 2131624011;

  public static final int dialog_update_bg = 2131624012;

  public static final int download_complete = 2131624013;

  public static final int download_icon = 2131624014;

  /**
   * download_icon is 2131624014 and empty_attentioin is 2131624018, so three indexes between them
   * have no field here.
   */
  public static final int empty_attentioin = 2131624018;

  public static final int empty_error = 2131624019;

  public static final int empty_exam_comming = 2131624020;

  public static final int empty_exam_finish = 2131624021;

  public static final int empty_fans = 2131624022;

  public static final int empty_library = 2131624024;

  public static final int empty_message = 2131624025;

  public static final int empty_score = 2131624026;

  public static final int empty_search_result = 2131624027;

  public static final int encourage_redbag = 2131624030;

  public static final int err_del = 2131624032;

  public static final int error_net = 2131624033;

  /**
   * error_net is 2131624033 and exit is 2131624041, which leaves seven unlisted indexes.
   */
  public static final int exit = 2131624041;

  public static final int finger_icon = 2131624044;

  public static final int float_button = 2131624047;

  public static final int girl = 2131624048;

  public static final int green_ticket = 2131624049;

  public static final int guide_remind = 2131624050;

  /**
   * The ic_ group runs without gaps from 2131624052 here through 2131624058 (ic_photo_black_48dp),
   * and icon follows at 2131624059.
   */
  public static final int ic_broken_image_black_48dp = 2131624052;

  public static final int ic_camera_black_48dp = 2131624053;

  public static final int ic_camera_grey600_48dp = 2131624054;

  public static final int ic_empty = 2131624055;

  public static final int ic_launcher = 2131624056;

  public static final int ic_launcher1 = 2131624057;

  public static final int ic_photo_black_48dp = 2131624058;

  /**
   * icon is 0x7F0E007B (entry 123), and icon_back_black below it is 0x7F0E008D (entry 141). The 17
   * entries between them are not exposed by this class.
   */
  public static final int icon = 2131624059;

  public static final int icon_back_black = 2131624077;

  public static final int icon_big = 2131624080;

  public static final int icon_close = 2131624084;

  public static final int icon_close_h5 = 2131624085;

  public static final int icon_device_change = 2131624094;

  public static final int icon_get_code = 2131624102;

  public static final int icon_menu_copy_url = 2131624125;

  public static final int icon_menu_refresh = 2131624126;

  public static final int icon_menu_set_text_size = 2131624127;

  public static final int icon_message_list_edit = 2131624130;

  public static final int icon_scan_album = 2131624159;

  public static final int icon_scan_back = 2131624160;

  public static final int icon_scan_light_close = 2131624161;

  public static final int icon_scan_light_open = 2131624162;

  public static final int icon_scan_line = 2131624163;

  public static final int icon_share = 2131624171;

  public static final int icon_share_platform_friend_circle = 2131624172;

  public static final int icon_share_platform_qq = 2131624173;

  public static final int icon_share_platform_qq_zone = 2131624174;

  public static final int icon_share_platform_wechat = 2131624175;

  /**
   * icon_share_platform_wechat is 2131624175 and icon_unread_message is 2131624208, so 32 indexes
   * are skipped between them.
   */
  public static final int icon_unread_message = 2131624208;

  public static final int icon_urgent_message = 2131624209;

  public static final int icon_yellow_page_address = 2131624218;

  public static final int icon_yellow_page_email = 2131624219;

  public static final int icon_yellow_page_phone = 2131624220;

  public static final int input_cheaked = 2131624222;

  public static final int instection_star = 2131624228;

  public static final int last_icon = 2131624229;

  /**
   * loading is 0x7F0E0128, entry 296, because 2131624232 minus 2131623936 (0x7F0E0000) is 296.
   */
  public static final int loading = 2131624232;

  public static final int loc1 = 2131624233;

  public static final int loc2 = 2131624234;

  public static final int login_bg = 2131624235;

  public static final int login_choose_school = 2131624236;

  public static final int login_guide_background = 2131624237;

  public static final int login_guide_image = 2131624238;

  public static final int login_id_clean = 2131624239;

  public static final int login_qq = 2131624240;

  public static final int login_tel = 2131624241;

  public static final int login_tips = 2131624242;

  public static final int login_wechat = 2131624243;

  /**
   * loginerrordelete comes after login_wechat because the underscore (0x5F) sorts before the
   * letter e (0x65) in ASCII. The same rule places the loginerror names after every login_ name.
   */
  public static final int loginerrordelete = 2131624244;

  public static final int loginerrortips = 2131624245;

  public static final int loginerrortipsphone = 2131624246;

  public static final int loginerrortipsqq = 2131624247;

  public static final int logo_organization = 2131624248;

  public static final int logo_techer = 2131624249;

  public static final int ly_logo = 2131624250;

  public static final int market_add = 2131624251;

  public static final int market_buy = 2131624252;

  public static final int market_close = 2131624253;

  public static final int market_deal = 2131624254;

  public static final int market_guide = 2131624255;

  public static final int market_minus = 2131624256;

  public static final int market_post = 2131624257;

  public static final int market_publish = 2131624258;

  public static final int market_resell = 2131624259;

  public static final int market_search = 2131624260;

  public static final int market_sell = 2131624261;

  public static final int market_sold = 2131624262;

  public static final int market_top = 2131624263;

  public static final int mine = 2131624264;

  public static final int mine_news = 2131624265;

  public static final int mine_select = 2131624266;

  /**
   * mine_select is 2131624266 and mobile_campus_base_chose is 2131624277, so ten indexes between
   * them carry no field.
   */
  public static final int mobile_campus_base_chose = 2131624277;

  public static final int mobile_campus_base_chosen = 2131624278;

  public static final int mobile_campus_base_close_g = 2131624279;

  public static final int mobile_campus_base_next = 2131624280;

  public static final int mobile_campus_base_search = 2131624281;

  public static final int mobile_campus_base_structure = 2131624282;

  public static final int mobile_campus_base_structure_line = 2131624283;

  /**
   * mobile_campus_base_structure_line is 2131624283 and mobile_campus_contact_call is 2131624299,
   * so fifteen indexes are unlisted between the two groups.
   */
  public static final int mobile_campus_contact_call = 2131624299;

  public static final int mobile_campus_contact_call_b = 2131624300;

  public static final int mobile_campus_contact_close_g = 2131624301;

  public static final int mobile_campus_contact_contacts = 2131624302;

  public static final int mobile_campus_contact_email_b = 2131624303;

  public static final int mobile_campus_contact_im = 2131624304;

  public static final int mobile_campus_contact_im_b = 2131624305;

  public static final int mobile_campus_contact_more = 2131624306;

  public static final int mobile_campus_contact_msn = 2131624307;

  public static final int mobile_campus_contact_msn_b = 2131624308;

  public static final int mobile_campus_contact_os = 2131624309;

  public static final int mobile_campus_contact_os2 = 2131624310;

  public static final int mobile_campus_contact_search_g = 2131624311;

  public static final int mobile_campus_contact_success = 2131624312;

  public static final int mobile_campus_contact_yellowpages = 2131624313;

  /**
   * mobile_campus_contact_yellowpages is 2131624313 and mobile_campus_launch is 2131624340, which
   * leaves twenty-six indexes unlisted.
   */
  public static final int mobile_campus_launch = 2131624340;

  public static final int mobile_campus_login_bg = 2131624342;

  public static final int mobile_campus_login_icon = 2131624344;

  public static final int mobile_campus_logined_launch = 2131624348;

  public static final int mobile_campus_main_head_logo = 2131624354;

  /**
   * mobile_campus_main_head_logo is 2131624354 and mobile_campus_page_article is 2131624524, a gap
   * of 169 indexes with no field in this class.
   */
  public static final int mobile_campus_page_article = 2131624524;

  public static final int mobile_campus_page_develop = 2131624525;

  public static final int mobile_campus_page_empty = 2131624526;

  public static final int mobile_campus_page_error = 2131624527;

  public static final int mobile_campus_page_internet = 2131624528;

  public static final int mobile_campus_page_meeting = 2131624529;

  public static final int mobile_campus_page_message = 2131624530;

  public static final int mobile_campus_page_notice = 2131624531;

  public static final int mobile_campus_page_schedule = 2131624532;

  public static final int mobile_campus_reading_icon_books = 2131624546;

  /**
   * modefypassword follows mobile_campus_reading_icon_books because d sorts after b in the third
   * letter. Its value, 2131624673, sits 127 above the previous one, so 126 indexes are skipped.
   */
  public static final int modefypassword = 2131624673;

  public static final int my_account = 2131624675;

  public static final int my_bell = 2131624676;

  public static final int my_bell_red = 2131624677;

  public static final int my_check_grey = 2131624678;

  public static final int my_check_while = 2131624679;

  public static final int my_clock = 2131624680;

  public static final int my_feedback = 2131624681;

  public static final int my_password = 2131624682;

  public static final int my_person = 2131624683;

  public static final int my_private = 2131624684;

  public static final int my_score = 2131624685;

  public static final int my_setting = 2131624686;

  public static final int my_share = 2131624687;

  public static final int my_user_add = 2131624688;

  public static final int my_user_both = 2131624689;

  public static final int my_user_boy = 2131624690;

  public static final int my_user_fan = 2131624691;

  public static final int my_user_girl = 2131624692;

  public static final int my_user_more = 2131624693;

  public static final int my_user_shield = 2131624694;

  public static final int my_user_talk = 2131624695;

  public static final int nav_back_btn = 2131624696;

  public static final int nav_back_btn_white = 2131624697;

  public static final int nav_more_btn = 2131624698;

  public static final int nav_plus_btn = 2131624699;

  public static final int nav_share_btn = 2131624700;

  public static final int new_post = 2131624701;

  public static final int next_icon = 2131624702;

  public static final int no_fans = 2131624703;

  public static final int no_following = 2131624704;

  public static final int no_net = 2131624705;

  public static final int no_pass_rate = 2131624706;

  public static final int no_pic = 2131624707;

  public static final int no_report = 2131624708;

  public static final int no_score = 2131624709;

  public static final int no_score3 = 2131624710;

  public static final int open_icon = 2131624711;

  public static final int page_empty_content = 2131624712;

  public static final int password = 2131624713;

  public static final int pdf_icon = 2131624714;

  public static final int people_icon = 2131624715;

  public static final int permission_cb_check = 2131624716;

  public static final int permission_cb_uncheck = 2131624717;

  public static final int phone_login = 2131624718;

  public static final int pic_icon = 2131624719;

  public static final int picture_unselected = 2131624720;

  public static final int pictures_selected = 2131624721;

  public static final int pin_icon = 2131624722;

  /**
   * pin_icon is 2131624722 and ppt_icon is 2131624724, so a single unlisted index separates them.
   */
  public static final int ppt_icon = 2131624724;

  public static final int progress = 2131624725;

  public static final int progress_tips = 2131624726;

  public static final int qq = 2131624727;

  public static final int qrcode_default_grid_scan_line = 2131624728;

  public static final int qrcode_default_scan_line = 2131624729;

  public static final int report = 2131624730;

  public static final int report_blue = 2131624731;

  public static final int report_blue_have = 2131624732;

  public static final int report_bottom_image_bg = 2131624733;

  public static final int report_checked = 2131624734;

  public static final int report_new = 2131624735;

  public static final int report_new_hava = 2131624736;

  public static final int report_nocourse = 2131624737;

  public static final int report_nodata = 2131624738;

  public static final int report_select = 2131624739;

  public static final int report_uncheck = 2131624740;

  public static final int robot = 2131624741;

  public static final int round_blue_dot = 2131624742;

  public static final int round_grey_dot = 2131624743;

  public static final int rubbish_icon = 2131624744;

  public static final int schedule_down_btn = 2131624745;

  public static final int schedule_up_btn = 2131624746;

  public static final int school_edit_emotion = 2131624747;

  public static final int school_edit_emotion_hover = 2131624748;

  public static final int school_edit_pic = 2131624749;

  public static final int school_edit_pic_hover = 2131624750;

  public static final int school_share_and = 2131624751;

  public static final int school_share_and_select = 2131624752;

  public static final int schoolcircle = 2131624753;

  public static final int schoolcircle_news = 2131624754;

  public static final int schoolcircle_select = 2131624755;

  public static final int score_comment = 2131624756;

  public static final int score_refresh_icon = 2131624757;

  public static final int score_scratch_card_overlay = 2131624758;

  public static final int scroll_right = 2131624759;

  public static final int scroll_right_border = 2131624760;

  /**
   * scroll_right_border is 2131624760 and search_b is 2131624762, leaving one index without a
   * field.
   */
  public static final int search_b = 2131624762;

  public static final int search_black = 2131624763;

  public static final int search_blue = 2131624764;

  public static final int search_btn = 2131624765;

  public static final int search_btn_result = 2131624766;

  public static final int search_close = 2131624767;

  public static final int search_del = 2131624768;

  public static final int search_grey = 2131624769;

  public static final int search_icon = 2131624770;

  public static final int select_photo = 2131624771;

  public static final int sign_in_icon = 2131624772;

  public static final int signin_icon = 2131624773;

  public static final int site_eweima_and = 2131624774;

  public static final int social_banner_default = 2131624775;

  public static final int social_banner_sj_defaultshow = 2131624776;

  public static final int social_black_select = 2131624777;

  public static final int social_comment = 2131624778;

  public static final int social_comment_select = 2131624779;

  public static final int social_grade = 2131624780;

  public static final int social_like = 2131624781;

  public static final int social_like_2 = 2131624782;

  public static final int social_like_select = 2131624783;

  public static final int social_like_select2 = 2131624784;

  public static final int social_location = 2131624785;

  public static final int social_market = 2131624786;

  public static final int social_more = 2131624787;

  public static final int social_more_blue = 2131624788;

  public static final int social_more_select = 2131624789;

  public static final int social_no_page = 2131624790;

  public static final int social_other = 2131624791;

  public static final int social_post = 2131624792;

  public static final int social_rb_transparent = 2131624793;

  public static final int social_reading = 2131624794;

  public static final int social_share = 2131624795;

  public static final int social_share_select = 2131624796;

  public static final int social_tab_bg = 2131624797;

  public static final int social_top = 2131624798;

  public static final int socialnew_news = 2131624799;

  /**
   * socialnew_news is 2131624799 and ssdk_oks_ptr_ptr is 2131624813, which skips thirteen indexes.
   */
  public static final int ssdk_oks_ptr_ptr = 2131624813;

  public static final int star_empty = 2131624814;

  public static final int star_full = 2131624815;

  /**
   * star_full is 2131624815 and systemnotice_ring is 2131624835, so nineteen indexes are unlisted
   * here.
   */
  public static final int systemnotice_ring = 2131624835;

  public static final int teacher1 = 2131624836;

  public static final int teacher2 = 2131624837;

  public static final int teacher_icon = 2131624838;

  /**
   * teacher_icon is 2131624838, and three indexes are skipped before this field. From here to
   * zip_icon the ids run without a gap: 30 fields over 30 consecutive values, 2131624842 to
   * 2131624871.
   */
  public static final int toast_negative = 2131624842;

  public static final int toast_positive = 2131624843;

  public static final int toast_un_login = 2131624844;

  public static final int tool_bar_share = 2131624845;

  public static final int top_button = 2131624846;

  public static final int unknow_file_icon = 2131624847;

  public static final int up_photo_bg = 2131624848;

  public static final int update_close = 2131624849;

  public static final int update_close_img = 2131624850;

  public static final int upgrade_tip = 2131624851;

  /**
   * The names skip from upgrade_tip1 to upgrade_tip3 while the ids stay consecutive (2131624852
   * and 2131624853). A gap in a name's suffix says nothing about the spacing of the ids.
   */
  public static final int upgrade_tip1 = 2131624852;

  public static final int upgrade_tip3 = 2131624853;

  public static final int use_right_now_btn = 2131624854;

  public static final int user_id = 2131624855;

  public static final int waer_background = 2131624856;

  public static final int wear_icon = 2131624857;

  public static final int web_link = 2131624858;

  public static final int wechat = 2131624859;

  public static final int widget_day = 2131624860;

  public static final int widget_week = 2131624861;

  public static final int word_icon = 2131624862;

  public static final int xianghuguanzhu = 2131624863;

  public static final int xls_icon = 2131624864;

  public static final int xsearch_loading = 2131624865;

  public static final int xuehao = 2131624866;

  public static final int ybg_tx_default_man = 2131624867;

  public static final int ybg_tx_default_woman = 2131624868;

  public static final int yellow_ticket = 2131624869;

  public static final int yibaogao = 2131624870;

  /**
   * zip_icon holds the highest value in this class, 0x7F0E03A7: 2131624871 minus 0x7F0E0000
   * (2131623936) is entry 935.
   */
  public static final int zip_icon = 2131624871;

  /**
   * This private constructor is the only one, so no instance can be made from outside and all
   * access goes through the static fields.
   */
  private R$mipmap() {
  }
}

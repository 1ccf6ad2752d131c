/*
 * Maps each mipmap image name to the integer resource identifier that code passes to Android
 * resource lookups, with one static int per image and no methods. Names are listed in ASCII order,
 * and the values rise along that order, all sharing the upper half 0x7f0e. Most fields are
 * constant expressions, so the Java compiler copies their literal values into any class that reads
 * them. Five are blank finals that the static block at the end assigns when this class is
 * initialized, so readers fetch those five from this class at run time.
 */
package com.pelnevel.android.lyyd.inspection;

/**
 * The class is final and its constructor private, so it serves only as a namespace for its static
 * fields: no subclass or instance can be made outside it.
 */
public final class R$mipmap {
  /**
   * This is the lowest value in the table, 0x7f0e0001. Because it is a constant expression, a
   * class that reads add_jgz holds the literal once compiled, so a new value here reaches that
   * class only when it is compiled again.
   */
  public static final int add_jgz=0x7f0e0001;

  /**
   * This blank final has no initializer, so it is not a constant variable. The compiler accepts it
   * only because the static block assigns it exactly once. It cannot serve as a switch case label
   * or an annotation value, and reading it from another class triggers initialization of this
   * class. Its value, 0x7f0e0002, fills the slot between add_jgz at 0x7f0e0001 and adopt at
   * 0x7f0e0003.
   */
  public static final int add_photo;

  public static final int adopt=0x7f0e0003;

  public static final int adopt_haveadopt=0x7f0e0004;

  public static final int alipay=0x7f0e0005;

  public static final int app_page_bg=0x7f0e0006;

  public static final int application=0x7f0e0007;

  public static final int application_select=0x7f0e0008;

  public static final int apply_school_head_bg=0x7f0e0009;

  public static final int arrow_down=0x7f0e000a;

  public static final int arrow_down2=0x7f0e000b;

  public static final int arrow_down_blue_desk_widget=0x7f0e000c;

  public static final int arrow_down_grey_desk_widget=0x7f0e000d;

  public static final int arrow_left_blue_desk_widget=0x7f0e000e;

  public static final int arrow_right=0x7f0e000f;

  public static final int arrow_right1=0x7f0e0010;

  /**
   * Sorting is by character, not by number, so arrow_right123456 sits between arrow_right1 at
   * 0x7f0e0010 and arrow_right2 at 0x7f0e0012 and takes 0x7f0e0011.
   */
  public static final int arrow_right123456=0x7f0e0011;

  public static final int arrow_right2=0x7f0e0012;

  public static final int arrow_right3=0x7f0e0013;

  public static final int arrow_right_blue_desk_widget=0x7f0e0014;

  /**
   * The low half jumps from 0x0014 in arrow_right_blue_desk_widget to 0x0018 here. That leaves
   * 0x7f0e0015 through 0x7f0e0017 with no field in this class, so stepping through values one by
   * one would meet identifiers this class does not name.
   */
  public static final int arrow_up=0x7f0e0018;

  public static final int arrow_up_blue_desk_widget=0x7f0e0019;

  public static final int arrow_up_grey_desk_widget=0x7f0e001a;

  public static final int attachment_icon=0x7f0e001b;

  public static final int attendance_bg=0x7f0e001c;

  /**
   * This is another blank final set in the static block. With it, attendance_bg 0x001c, this field
   * 0x001d, attendance_icon 0x001e, attendance_open 0x001f and attendance_time 0x0020 form an
   * unbroken run.
   */
  public static final int attendance_close;

  public static final int attendance_icon=0x7f0e001e;

  /**
   * Like attendance_close, this is a blank final, so a switch over image identifiers cannot use it
   * as a case label, while its neighbours with initializers can.
   */
  public static final int attendance_open;

  public static final int attendance_time=0x7f0e0020;

  public static final int attendance_timeselect_nor=0x7f0e0021;

  public static final int attendance_timeselect_select=0x7f0e0022;

  public static final int audio_icon=0x7f0e0023;

  public static final int audit_course_place=0x7f0e0024;

  public static final int audit_course_time=0x7f0e0025;

  public static final int average_score=0x7f0e0026;

  public static final int bind_qq_btn=0x7f0e0027;

  public static final int bind_wechat_btn=0x7f0e0028;

  public static final int blue_circle_with_shadow=0x7f0e0029;

  public static final int blue_ticket=0x7f0e002a;

  public static final int blue_torus=0x7f0e002b;

  public static final int boy=0x7f0e002c;

  public static final int call_icon=0x7f0e002d;

  public static final int cellphone=0x7f0e002e;

  public static final int change=0x7f0e002f;

  public static final int choose_close=0x7f0e0030;

  public static final int choose_school=0x7f0e0031;

  public static final int choose_schoolbg=0x7f0e0032;

  public static final int class_address_add=0x7f0e0033;

  public static final int class_address_icon_message=0x7f0e0034;

  public static final int class_address_icon_msg=0x7f0e0035;

  public static final int class_address_icon_save=0x7f0e0036;

  public static final int class_address_minus=0x7f0e0037;

  public static final int class_address_popup_bg=0x7f0e0038;

  public static final int close=0x7f0e0039;

  public static final int close_icon=0x7f0e003a;

  public static final int code_close=0x7f0e003b;

  public static final int date_icon=0x7f0e003c;

  public static final int default_app_icon=0x7f0e003d;

  public static final int default_avatar=0x7f0e003e;

  public static final int default_circle=0x7f0e003f;

  public static final int delete_icon=0x7f0e0040;

  public static final int dialog_bg=0x7f0e0041;

  /**
   * The names type_10 to type_12 sort before type_3 because '1' precedes '3'. So they take 0x0042
   * to 0x0044, and dialog_bg_type_3 follows at 0x0045.
   */
  public static final int dialog_bg_type_10=0x7f0e0042;

  public static final int dialog_bg_type_11=0x7f0e0043;

  public static final int dialog_bg_type_12=0x7f0e0044;

  public static final int dialog_bg_type_3=0x7f0e0045;

  public static final int dialog_bg_type_4=0x7f0e0046;

  public static final int dialog_bg_type_5=0x7f0e0047;

  public static final int dialog_bg_type_6=0x7f0e0048;

  public static final int dialog_bg_type_7=0x7f0e0049;

  public static final int dialog_bg_type_8=0x7f0e004a;

  public static final int dialog_bg_type_9=0x7f0e004b;

  public static final int dialog_update_bg=0x7f0e004c;

  public static final int download_complete=0x7f0e004d;

  public static final int download_icon=0x7f0e004e;

  /**
   * The value steps from 0x004e to 0x0052 here. 0x0057, between empty_fans and empty_library, is
   * also absent.
   */
  public static final int empty_attentioin=0x7f0e0052;

  public static final int empty_error=0x7f0e0053;

  public static final int empty_exam_comming=0x7f0e0054;

  public static final int empty_exam_finish=0x7f0e0055;

  public static final int empty_fans=0x7f0e0056;

  public static final int empty_library=0x7f0e0058;

  public static final int empty_message=0x7f0e0059;

  public static final int empty_score=0x7f0e005a;

  public static final int empty_search_result=0x7f0e005b;

  public static final int encourage_redbag=0x7f0e005e;

  public static final int err_del=0x7f0e0060;

  public static final int error_net=0x7f0e0061;

  public static final int exit=0x7f0e0069;

  public static final int finger_icon=0x7f0e006c;

  public static final int float_button=0x7f0e006f;

  public static final int girl=0x7f0e0070;

  public static final int green_ticket=0x7f0e0071;

  public static final int guide_remind=0x7f0e0072;

  public static final int ic_broken_image_black_48dp=0x7f0e0074;

  public static final int ic_camera_black_48dp=0x7f0e0075;

  public static final int ic_camera_grey600_48dp=0x7f0e0076;

  public static final int ic_empty=0x7f0e0077;

  /**
   * The ic_ names precede icon because the underscore sorts below the letter o. That is why they
   * occupy 0x0074 to 0x007a, ahead of icon at 0x007b.
   */
  public static final int ic_launcher=0x7f0e0078;

  public static final int ic_launcher1=0x7f0e0079;

  public static final int ic_photo_black_48dp=0x7f0e007a;

  public static final int icon=0x7f0e007b;

  /**
   * From here the icon_ values skip widely: 0x007b to 0x008d, then 0x0090, 0x0094 and onward to
   * 0x0111. So icon_ entries that are adjacent in this list can be far apart in value.
   */
  public static final int icon_back_black=0x7f0e008d;

  public static final int icon_big=0x7f0e0090;

  public static final int icon_close=0x7f0e0094;

  public static final int icon_close_h5=0x7f0e0095;

  public static final int icon_device_change=0x7f0e009e;

  public static final int icon_get_code=0x7f0e00a6;

  public static final int icon_menu_copy_url=0x7f0e00bd;

  public static final int icon_menu_refresh=0x7f0e00be;

  public static final int icon_menu_set_text_size=0x7f0e00bf;

  public static final int icon_message_list_edit=0x7f0e00c2;

  public static final int icon_scan_album=0x7f0e00df;

  public static final int icon_scan_back=0x7f0e00e0;

  public static final int icon_scan_light_close=0x7f0e00e1;

  public static final int icon_scan_light_open=0x7f0e00e2;

  public static final int icon_scan_line=0x7f0e00e3;

  public static final int icon_share=0x7f0e00eb;

  public static final int icon_share_platform_friend_circle=0x7f0e00ec;

  public static final int icon_share_platform_qq=0x7f0e00ed;

  public static final int icon_share_platform_qq_zone=0x7f0e00ee;

  public static final int icon_share_platform_wechat=0x7f0e00ef;

  public static final int icon_unread_message=0x7f0e0110;

  public static final int icon_urgent_message=0x7f0e0111;

  public static final int input_cheaked=0x7f0e011e;

  public static final int inspection_add=0x7f0e011f;

  /**
   * This blank final is assigned 0x7f0e0120 in the static block, slotting between inspection_add
   * at 0x011f and inspection_photo at 0x0122.
   */
  public static final int inspection_check;

  /**
   * This is a blank final as well, assigned 0x7f0e0121. Code that compares an identifier against
   * it reads the field after class initialization instead of an inlined literal.
   */
  public static final int inspection_evaluate;

  public static final int inspection_photo=0x7f0e0122;

  public static final int inspection_pic=0x7f0e0123;

  public static final int instection_star=0x7f0e0124;

  public static final int last_icon=0x7f0e0125;

  public static final int loading=0x7f0e0128;

  public static final int loc1=0x7f0e0129;

  public static final int loc2=0x7f0e012a;

  public static final int login_bg=0x7f0e012b;

  public static final int login_choose_school=0x7f0e012c;

  public static final int login_guide_background=0x7f0e012d;

  public static final int login_guide_image=0x7f0e012e;

  public static final int login_id_clean=0x7f0e012f;

  public static final int login_qq=0x7f0e0130;

  public static final int login_tel=0x7f0e0131;

  public static final int login_tips=0x7f0e0132;

  public static final int login_wechat=0x7f0e0133;

  /**
   * The underscore in login_ sorts below 'e', so every login_ entry ends by 0x0133, before
   * loginerrordelete at 0x0134.
   */
  public static final int loginerrordelete=0x7f0e0134;

  public static final int loginerrortips=0x7f0e0135;

  public static final int loginerrortipsphone=0x7f0e0136;

  public static final int loginerrortipsqq=0x7f0e0137;

  public static final int logo_organization=0x7f0e0138;

  public static final int logo_techer=0x7f0e0139;

  public static final int ly_logo=0x7f0e013a;

  public static final int market_add=0x7f0e013b;

  public static final int market_buy=0x7f0e013c;

  public static final int market_close=0x7f0e013d;

  public static final int market_deal=0x7f0e013e;

  public static final int market_guide=0x7f0e013f;

  public static final int market_minus=0x7f0e0140;

  public static final int market_post=0x7f0e0141;

  public static final int market_publish=0x7f0e0142;

  public static final int market_resell=0x7f0e0143;

  public static final int market_search=0x7f0e0144;

  public static final int market_sell=0x7f0e0145;

  public static final int market_sold=0x7f0e0146;

  public static final int market_top=0x7f0e0147;

  public static final int mine=0x7f0e0148;

  public static final int mine_news=0x7f0e0149;

  public static final int mine_select=0x7f0e014a;

  public static final int mobile_campus_base_chose=0x7f0e0155;

  public static final int mobile_campus_base_chosen=0x7f0e0156;

  public static final int mobile_campus_base_close_g=0x7f0e0157;

  public static final int mobile_campus_base_next=0x7f0e0158;

  public static final int mobile_campus_base_search=0x7f0e0159;

  public static final int mobile_campus_base_structure=0x7f0e015a;

  public static final int mobile_campus_base_structure_line=0x7f0e015b;

  /**
   * Values jump from 0x015b to 0x0194 here. So the numeric distance between two fields is not a
   * count of the entries listed between them.
   */
  public static final int mobile_campus_launch=0x7f0e0194;

  public static final int mobile_campus_login_bg=0x7f0e0196;

  public static final int mobile_campus_login_icon=0x7f0e0198;

  public static final int mobile_campus_logined_launch=0x7f0e019c;

  public static final int mobile_campus_main_head_logo=0x7f0e01a2;

  /**
   * Another jump, from 0x01a2 in the line before to 0x024c, opens the mobile_campus_page_ run,
   * which then climbs by one up to 0x0254.
   */
  public static final int mobile_campus_page_article=0x7f0e024c;

  public static final int mobile_campus_page_develop=0x7f0e024d;

  public static final int mobile_campus_page_empty=0x7f0e024e;

  public static final int mobile_campus_page_error=0x7f0e024f;

  public static final int mobile_campus_page_internet=0x7f0e0250;

  public static final int mobile_campus_page_meeting=0x7f0e0251;

  public static final int mobile_campus_page_message=0x7f0e0252;

  public static final int mobile_campus_page_notice=0x7f0e0253;

  public static final int mobile_campus_page_schedule=0x7f0e0254;

  public static final int mobile_campus_reading_icon_books=0x7f0e0262;

  /**
   * The value leaps again, from 0x0262 to 0x02e1, before the my_ entries continue in steps of one.
   */
  public static final int modefypassword=0x7f0e02e1;

  public static final int my_account=0x7f0e02e3;

  public static final int my_bell=0x7f0e02e4;

  public static final int my_bell_red=0x7f0e02e5;

  public static final int my_check_grey=0x7f0e02e6;

  public static final int my_check_while=0x7f0e02e7;

  public static final int my_clock=0x7f0e02e8;

  public static final int my_feedback=0x7f0e02e9;

  public static final int my_password=0x7f0e02ea;

  public static final int my_person=0x7f0e02eb;

  public static final int my_private=0x7f0e02ec;

  public static final int my_score=0x7f0e02ed;

  public static final int my_setting=0x7f0e02ee;

  public static final int my_share=0x7f0e02ef;

  public static final int my_user_add=0x7f0e02f0;

  public static final int my_user_both=0x7f0e02f1;

  public static final int my_user_boy=0x7f0e02f2;

  public static final int my_user_fan=0x7f0e02f3;

  public static final int my_user_girl=0x7f0e02f4;

  public static final int my_user_more=0x7f0e02f5;

  public static final int my_user_shield=0x7f0e02f6;

  public static final int my_user_talk=0x7f0e02f7;

  public static final int nav_back_btn=0x7f0e02f8;

  public static final int nav_back_btn_white=0x7f0e02f9;

  public static final int nav_more_btn=0x7f0e02fa;

  public static final int nav_plus_btn=0x7f0e02fb;

  public static final int nav_share_btn=0x7f0e02fc;

  public static final int new_post=0x7f0e02fd;

  public static final int next_icon=0x7f0e02fe;

  public static final int no_fans=0x7f0e02ff;

  public static final int no_following=0x7f0e0300;

  public static final int no_net=0x7f0e0301;

  public static final int no_pass_rate=0x7f0e0302;

  public static final int no_pic=0x7f0e0303;

  public static final int no_report=0x7f0e0304;

  public static final int no_score=0x7f0e0305;

  public static final int no_score3=0x7f0e0306;

  public static final int open_icon=0x7f0e0307;

  public static final int page_empty_content=0x7f0e0308;

  public static final int password=0x7f0e0309;

  public static final int pdf_icon=0x7f0e030a;

  public static final int people_icon=0x7f0e030b;

  public static final int permission_cb_check=0x7f0e030c;

  public static final int permission_cb_uncheck=0x7f0e030d;

  public static final int phone_login=0x7f0e030e;

  public static final int pic_icon=0x7f0e030f;

  public static final int picture_unselected=0x7f0e0310;

  /**
   * pictures_selected follows picture_unselected because "picture_" sorts before "pictures", the
   * underscore being below 's'. Their values are 0x0310 and then 0x0311.
   */
  public static final int pictures_selected=0x7f0e0311;

  public static final int pin_icon=0x7f0e0312;

  /**
   * 0x0313, between pin_icon at 0x0312 and this field at 0x0314, has no field here.
   */
  public static final int ppt_icon=0x7f0e0314;

  public static final int progress=0x7f0e0315;

  public static final int progress_tips=0x7f0e0316;

  public static final int qq=0x7f0e0317;

  public static final int qrcode_default_grid_scan_line=0x7f0e0318;

  public static final int qrcode_default_scan_line=0x7f0e0319;

  public static final int report=0x7f0e031a;

  public static final int report_blue=0x7f0e031b;

  public static final int report_blue_have=0x7f0e031c;

  public static final int report_bottom_image_bg=0x7f0e031d;

  public static final int report_checked=0x7f0e031e;

  public static final int report_new=0x7f0e031f;

  public static final int report_new_hava=0x7f0e0320;

  public static final int report_nocourse=0x7f0e0321;

  public static final int report_nodata=0x7f0e0322;

  public static final int report_select=0x7f0e0323;

  public static final int report_uncheck=0x7f0e0324;

  public static final int robot=0x7f0e0325;

  public static final int round_blue_dot=0x7f0e0326;

  public static final int round_grey_dot=0x7f0e0327;

  public static final int rubbish_icon=0x7f0e0328;

  public static final int schedule_down_btn=0x7f0e0329;

  public static final int schedule_up_btn=0x7f0e032a;

  public static final int school_edit_emotion=0x7f0e032b;

  public static final int school_edit_emotion_hover=0x7f0e032c;

  public static final int school_edit_pic=0x7f0e032d;

  public static final int school_edit_pic_hover=0x7f0e032e;

  public static final int school_share_and=0x7f0e032f;

  public static final int school_share_and_select=0x7f0e0330;

  /**
   * schoolcircle, at 0x0331, comes after every school_ entry for the same reason that an
   * underscore sorts before a letter.
   */
  public static final int schoolcircle=0x7f0e0331;

  public static final int schoolcircle_news=0x7f0e0332;

  public static final int schoolcircle_select=0x7f0e0333;

  public static final int score_comment=0x7f0e0334;

  public static final int score_refresh_icon=0x7f0e0335;

  public static final int score_scratch_card_overlay=0x7f0e0336;

  public static final int scroll_right=0x7f0e0337;

  public static final int scroll_right_border=0x7f0e0338;

  public static final int search_b=0x7f0e033a;

  public static final int search_black=0x7f0e033b;

  public static final int search_blue=0x7f0e033c;

  public static final int search_btn=0x7f0e033d;

  public static final int search_btn_result=0x7f0e033e;

  public static final int search_close=0x7f0e033f;

  public static final int search_del=0x7f0e0340;

  public static final int search_grey=0x7f0e0341;

  public static final int search_icon=0x7f0e0342;

  public static final int select_photo=0x7f0e0343;

  public static final int sign_in_icon=0x7f0e0344;

  public static final int signin_icon=0x7f0e0345;

  public static final int site_eweima_and=0x7f0e0346;

  public static final int social_banner_default=0x7f0e0347;

  public static final int social_banner_sj_defaultshow=0x7f0e0348;

  public static final int social_black_select=0x7f0e0349;

  public static final int social_comment=0x7f0e034a;

  public static final int social_comment_select=0x7f0e034b;

  public static final int social_grade=0x7f0e034c;

  public static final int social_like=0x7f0e034d;

  public static final int social_like_2=0x7f0e034e;

  public static final int social_like_select=0x7f0e034f;

  public static final int social_like_select2=0x7f0e0350;

  public static final int social_location=0x7f0e0351;

  public static final int social_market=0x7f0e0352;

  public static final int social_more=0x7f0e0353;

  public static final int social_more_blue=0x7f0e0354;

  public static final int social_more_select=0x7f0e0355;

  public static final int social_no_page=0x7f0e0356;

  public static final int social_other=0x7f0e0357;

  public static final int social_post=0x7f0e0358;

  public static final int social_rb_transparent=0x7f0e0359;

  public static final int social_reading=0x7f0e035a;

  public static final int social_share=0x7f0e035b;

  public static final int social_share_select=0x7f0e035c;

  public static final int social_tab_bg=0x7f0e035d;

  public static final int social_top=0x7f0e035e;

  public static final int socialnew_news=0x7f0e035f;

  public static final int ssdk_oks_ptr_ptr=0x7f0e036d;

  public static final int star_empty=0x7f0e036e;

  public static final int star_full=0x7f0e036f;

  /**
   * The value leaps from 0x036f to 0x0383 here, after an earlier jump from 0x035f to 0x036d a few
   * lines above.
   */
  public static final int systemnotice_ring=0x7f0e0383;

  public static final int teacher1=0x7f0e0384;

  public static final int teacher2=0x7f0e0385;

  public static final int teacher_icon=0x7f0e0386;

  public static final int toast_negative=0x7f0e038a;

  public static final int toast_positive=0x7f0e038b;

  public static final int toast_un_login=0x7f0e038c;

  public static final int tool_bar_share=0x7f0e038d;

  public static final int top_button=0x7f0e038e;

  public static final int unknow_file_icon=0x7f0e038f;

  public static final int up_photo_bg=0x7f0e0390;

  public static final int update_close=0x7f0e0391;

  public static final int update_close_img=0x7f0e0392;

  public static final int upgrade_tip=0x7f0e0393;

  public static final int upgrade_tip1=0x7f0e0394;

  public static final int upgrade_tip3=0x7f0e0395;

  public static final int use_right_now_btn=0x7f0e0396;

  public static final int user_id=0x7f0e0397;

  public static final int waer_background=0x7f0e0398;

  public static final int wear_icon=0x7f0e0399;

  public static final int web_link=0x7f0e039a;

  public static final int wechat=0x7f0e039b;

  public static final int widget_day=0x7f0e039c;

  public static final int widget_week=0x7f0e039d;

  public static final int word_icon=0x7f0e039e;

  public static final int xianghuguanzhu=0x7f0e039f;

  public static final int xls_icon=0x7f0e03a0;

  public static final int xsearch_loading=0x7f0e03a1;

  public static final int xuehao=0x7f0e03a2;

  public static final int ybg_tx_default_man=0x7f0e03a3;

  public static final int ybg_tx_default_woman=0x7f0e03a4;

  public static final int yellow_ticket=0x7f0e03a5;

  public static final int yibaogao=0x7f0e03a6;

  /**
   * This is the highest value in the table, 0x7f0e03a7. A range check between add_jgz and this
   * field would also accept the gap values that no field names.
   */
  public static final int zip_icon=0x7f0e03a7;

  static {
    // This block runs once, when the JVM initializes this class. That happens on the first read of
    // any of these five fields, not of the inlined constants. Each blank final must receive
    // exactly one assignment here, or compilation fails.
    add_photo=0x7f0e0002;
    attendance_close=0x7f0e001d;
    attendance_open=0x7f0e001f;
    // Together with inspection_add at 0x011f and inspection_photo at 0x0122, these two assignments
    // make 0x011f to 0x0122 an unbroken run.
    inspection_check=0x7f0e0120;
    inspection_evaluate=0x7f0e0121;
  }

  /**
   * The constructor is private and empty, so no code outside this class can create an instance,
   * and the fields are reached only through the class name.
   */
  private R$mipmap() {
  }

}

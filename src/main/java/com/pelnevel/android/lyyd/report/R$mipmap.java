/*
 * Assigns fixed int identifiers to named image resources, so that other code can refer to a
 * picture by a compile-time constant instead of looking it up by a string. Every member is a
 * public static final int with a literal value, and the constructor is private, so there is no
 * instance and no state that can change. Callers read a field and pass the number to whatever API
 * loads the picture. The values form one unbroken run that rises by one per field, in ASCII order
 * of the field names, from 2131623936 for about_icon to 2131624871 for zip_icon. Each field is a
 * constant variable, so Java resolves every read of it at compile time, and each class that reads
 * it keeps its own copy of the number.
 */
package com.pelnevel.android.lyyd.report;

/**
 * The class is final, so no subclass can declare a static field of the same name that hides an
 * entry. The dollar sign is an ordinary identifier character in Java, so callers write
 * R$mipmap.about_icon exactly as spelled, with the dollar sign included.
 */
public final class R$mipmap {
    /**
     * The only constructor is private and empty, so no code outside this class can create an
     * instance. Every field is static, which means an instance would hold nothing anyway, and all
     * access goes through the class name.
     */
    private R$mipmap() {}

    /**
     * This is the base of the run. 2131623936 is 0x7F0E0000 in hex, and its low 16 bits are zero.
     * Every later field adds one, so a field's position in the list is its value minus this base.
     * For example, icon is 2131624059, which gives 123, so icon is the 124th field counting
     * about_icon as the first.
     */
    public static final int about_icon = 2131623936;

    /**
     * This value is one above about_icon. The top hex byte 0x7F has its highest bit clear, so
     * every value in the run is positive and well below Integer.MAX_VALUE (2147483647). No field
     * here is zero or negative, so a caller that uses 0 or -1 to mean "no picture" never collides
     * with a real entry.
     */
    public static final int add_jgz = 2131623937;

    /**
     * This field follows add_jgz because the two names first differ at index 4, and 'p' has a
     * higher character code than 'j'. Order depends only on character codes, never on what a
     * picture shows, so related pictures can sit far apart in value.
     */
    public static final int add_photo = 2131623938;

    public static final int adopt = 2131623939;

    /**
     * When one name is a prefix of another, the shorter name sorts first. Here adopt gets
     * 2131623939 and adopt_haveadopt gets 2131623940, the very next number.
     */
    public static final int adopt_haveadopt = 2131623940;

    public static final int alipay = 2131623941;

    /**
     * Every field name uses only lowercase letters, digits and underscores. With no capitals to
     * reorder things, the ASCII order used for the values matches ordinary alphabetical order for
     * the letters. That is why app_page_bg at 2131623942 precedes application at 2131623943: the
     * names differ at index 3, where '_' (0x5F) sorts before 'l' (0x6C).
     */
    public static final int app_page_bg = 2131623942;

    public static final int application = 2131623943;

    public static final int application_select = 2131623944;

    public static final int apply_school_head_bg = 2131623945;

    public static final int arrow_down = 2131623946;

    /**
     * arrow_down2 (2131623947) comes before arrow_down_blue_desk_widget (2131623948) because the
     * digit '2' has code 0x32 and the underscore has code 0x5F. Every digit sorts ahead of '_' at
     * the same position, and this pattern repeats throughout the class.
     */
    public static final int arrow_down2 = 2131623947;

    public static final int arrow_down_blue_desk_widget = 2131623948;

    public static final int arrow_down_grey_desk_widget = 2131623949;

    public static final int arrow_left_blue_desk_widget = 2131623950;

    public static final int arrow_right = 2131623951;

    public static final int arrow_right1 = 2131623952;

    /**
     * This name sits between arrow_right1 and arrow_right2 because names compare one character at
     * a time, not as numbers. It has arrow_right1 as a prefix, so it follows that name. At index
     * 11 its '1' sorts before the '2' of arrow_right2. Its value, 2131623953, is therefore exactly
     * one less than arrow_right2 at 2131623954.
     */
    public static final int arrow_right123456 = 2131623953;

    public static final int arrow_right2 = 2131623954;

    public static final int arrow_right3 = 2131623955;

    /**
     * arrow_right3 at 2131623955 is followed directly by this field at 2131623956, because once
     * the digits are used up, the underscore variants of the same stem come next.
     */
    public static final int arrow_right_blue_desk_widget = 2131623956;

    public static final int arrow_right_cdjs = 2131623957;

    public static final int arrow_right_gray = 2131623958;

    public static final int arrow_right_white = 2131623959;

    public static final int arrow_up = 2131623960;

    public static final int arrow_up_blue_desk_widget = 2131623961;

    public static final int arrow_up_grey_desk_widget = 2131623962;

    /**
     * The values are plain ints, so two identifiers are compared with == rather than equals. No
     * two fields share a value, so a match on, say, 2131623963 identifies attachment_icon and no
     * other name.
     */
    public static final int attachment_icon = 2131623963;

    public static final int attendance_bg = 2131623964;

    public static final int attendance_close = 2131623965;

    /**
     * Because attendance_icon is a constant variable, it can appear as a case label in a switch.
     * Since no two fields share a value, a switch that lists several of these constants never has
     * duplicate labels.
     */
    public static final int attendance_icon = 2131623966;

    public static final int attendance_open = 2131623967;

    public static final int attendance_time = 2131623968;

    /**
     * attendance_timeselect_nor (2131623969) and attendance_timeselect_select (2131623970) are
     * adjacent only because no other name sorts between them. Code that picks one of a pair by
     * adding 1 depends on that accident of spelling. Naming both constants directly keeps the
     * choice correct however the list grows.
     */
    public static final int attendance_timeselect_nor = 2131623969;

    public static final int attendance_timeselect_select = 2131623970;

    public static final int audio_icon = 2131623971;

    public static final int audit_course_place = 2131623972;

    public static final int audit_course_time = 2131623973;

    public static final int average_score = 2131623974;

    public static final int bind_qq_btn = 2131623975;

    public static final int bind_wechat_btn = 2131623976;

    public static final int blue_circle_with_shadow = 2131623977;

    public static final int blue_ticket = 2131623978;

    public static final int blue_torus = 2131623979;

    public static final int boy = 2131623980;

    public static final int call_icon = 2131623981;

    public static final int cellphone = 2131623982;

    /**
     * The class offers no way back from a number to a name. Finding the name for a value such as
     * 2131623983 means reflecting over these fields. Because each value appears once, such a
     * search finds at most one match, here change.
     */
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

    /**
     * If this number changed without every class that reads default_avatar being recompiled, those
     * classes would keep using 2131623998. Reads of a constant variable are copied into the
     * reading class at compile time, not fetched from this class at run time.
     */
    public static final int default_avatar = 2131623998;

    public static final int default_circle = 2131623999;

    public static final int delete_icon = 2131624000;

    public static final int dialog_bg = 2131624001;

    /**
     * dialog_bg_type_10 (2131624002), _11 and _12 come before dialog_bg_type_3 (2131624005)
     * because "1" sorts before "3" as a character. The numeric suffix is not compared as a number.
     * So the identifier for type N cannot be computed as dialog_bg_type_3 plus N minus 3. For N =
     * 10 that would give 2131624012, which is dialog_update_bg.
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

    /**
     * The last of the type group is dialog_bg_type_9 at 2131624011. Suffixes 3 through 9 happen to
     * run in numeric order because each is a single digit, while 10 to 12 sit before them.
     */
    public static final int dialog_bg_type_9 = 2131624011;

    public static final int dialog_update_bg = 2131624012;

    public static final int download_complete = 2131624013;

    public static final int download_icon = 2131624014;

    public static final int duty_no_phone = 2131624015;

    public static final int duty_person = 2131624016;

    public static final int duty_phone = 2131624017;

    /**
     * The value depends only on the name's place in the sorted list, not on how the name is
     * spelled beyond that. empty_attentioin lands at 2131624018 because it sorts first among the
     * empty_ names, and a field named differently would get whatever number its sorted position
     * gives.
     */
    public static final int empty_attentioin = 2131624018;

    public static final int empty_error = 2131624019;

    public static final int empty_exam_comming = 2131624020;

    public static final int empty_exam_finish = 2131624021;

    public static final int empty_fans = 2131624022;

    public static final int empty_fast_reply = 2131624023;

    public static final int empty_library = 2131624024;

    public static final int empty_message = 2131624025;

    public static final int empty_score = 2131624026;

    public static final int empty_search_result = 2131624027;

    public static final int empty_view_course = 2131624028;

    public static final int empty_view_news = 2131624029;

    public static final int encourage_redbag = 2131624030;

    public static final int ent = 2131624031;

    /**
     * err_del (2131624032) precedes error_net (2131624033) because index 3 holds '_' in the first
     * name and 'o' in the second. Code 0x5F sorts below 0x6F, so the shorter stem comes first
     * again.
     */
    public static final int err_del = 2131624032;

    public static final int error_net = 2131624033;

    public static final int examination_place = 2131624034;

    public static final int examination_table = 2131624035;

    public static final int examination_term = 2131624036;

    public static final int examination_time = 2131624037;

    public static final int examnation_addcustomexam = 2131624038;

    public static final int examnation_attention = 2131624039;

    public static final int examnation_error = 2131624040;

    public static final int exit = 2131624041;

    /**
     * eyes_status_close and eyes_status_open differ first at index 12, where 'c' sorts before 'o'.
     * close gets 2131624042 and open gets 2131624043, so a toggle that swaps between them flips
     * between these two adjacent numbers.
     */
    public static final int eyes_status_close = 2131624042;

    public static final int eyes_status_open = 2131624043;

    public static final int finger_icon = 2131624044;

    public static final int finger_login_close = 2131624045;

    public static final int finger_login_icon_log = 2131624046;

    public static final int float_button = 2131624047;

    public static final int girl = 2131624048;

    public static final int green_ticket = 2131624049;

    public static final int guide_remind = 2131624050;

    public static final int home_top_back = 2131624051;

    /**
     * Names starting with "ic_" sort ahead of those starting with "icon" because '_' (0x5F) comes
     * before 'o' (0x6F) at index 2. So ic_broken_image_black_48dp at 2131624052 opens the run and
     * icon only appears at 2131624059.
     */
    public static final int ic_broken_image_black_48dp = 2131624052;

    public static final int ic_camera_black_48dp = 2131624053;

    public static final int ic_camera_grey600_48dp = 2131624054;

    public static final int ic_empty = 2131624055;

    /**
     * ic_launcher (2131624056) and ic_launcher1 (2131624057) are separate entries one apart. The
     * shorter name comes first because it is a prefix of the longer one.
     */
    public static final int ic_launcher = 2131624056;

    public static final int ic_launcher1 = 2131624057;

    public static final int ic_photo_black_48dp = 2131624058;

    /**
     * icon is a prefix of every icon_ name that follows, so it takes the lowest number of that
     * stem, 2131624059. icon_all follows at 2131624060.
     */
    public static final int icon = 2131624059;

    public static final int icon_all = 2131624060;

    public static final int icon_app_status_gou = 2131624061;

    public static final int icon_app_status_jia = 2131624062;

    public static final int icon_app_status_jian = 2131624063;

    /**
     * The words in a name are not reordered before sorting. icon_arrow_black_down at 2131624064
     * and icon_arrow_down_black at 2131624067 are distinct entries with different values, three
     * apart.
     */
    public static final int icon_arrow_black_down = 2131624064;

    public static final int icon_arrow_black_up = 2131624065;

    public static final int icon_arrow_blue = 2131624066;

    public static final int icon_arrow_down_black = 2131624067;

    public static final int icon_arrow_gray = 2131624068;

    public static final int icon_arrow_gray_right = 2131624069;

    public static final int icon_arrow_more = 2131624070;

    public static final int icon_arrow_right_gray = 2131624071;

    public static final int icon_arrow_title_down = 2131624072;

    public static final int icon_arrow_title_up = 2131624073;

    public static final int icon_arrow_up_black = 2131624074;

    public static final int icon_arrow_white = 2131624075;

    public static final int icon_asy_schedule_address = 2131624076;

    public static final int icon_back_black = 2131624077;

    public static final int icon_back_white = 2131624078;

    public static final int icon_beian_arrow_right = 2131624079;

    public static final int icon_big = 2131624080;

    public static final int icon_blue_circle = 2131624081;

    public static final int icon_buy1 = 2131624082;

    public static final int icon_buy2 = 2131624083;

    public static final int icon_close = 2131624084;

    public static final int icon_close_h5 = 2131624085;

    public static final int icon_closed1 = 2131624086;

    public static final int icon_closed2 = 2131624087;

    public static final int icon_contacts_select = 2131624088;

    public static final int icon_contacts_unselect = 2131624089;

    public static final int icon_daiban_select = 2131624090;

    public static final int icon_daiban_unselect = 2131624091;

    /**
     * The icon_ names form one long run because nothing that starts with "icon" and then a
     * character below '_' exists in this class. The prefix group therefore stays contiguous from
     * 2131624059 to icon_yellow_page_phone at 2131624220.
     */
    public static final int icon_default_tab_news = 2131624092;

    public static final int icon_delete = 2131624093;

    public static final int icon_device_change = 2131624094;

    public static final int icon_empty = 2131624095;

    public static final int icon_empty_common_app_search = 2131624096;

    public static final int icon_error = 2131624097;

    public static final int icon_fast_reply_edit = 2131624098;

    public static final int icon_filter_select = 2131624099;

    public static final int icon_filter_un_select = 2131624100;

    public static final int icon_gesture_close = 2131624101;

    public static final int icon_get_code = 2131624102;

    public static final int icon_home_bottom_image = 2131624103;

    public static final int icon_home_course_address = 2131624104;

    public static final int icon_home_course_teacher = 2131624105;

    public static final int icon_home_course_time = 2131624106;

    public static final int icon_home_edit = 2131624107;

    public static final int icon_home_edit_gnyx = 2131624108;

    public static final int icon_home_examination_table = 2131624109;

    public static final int icon_home_icon = 2131624110;

    public static final int icon_home_notification = 2131624111;

    public static final int icon_home_scan = 2131624112;

    /**
     * icon_home_select is 2131624113 and its partner icon_home_unselect is 2131624116.
     * icon_home_top and icon_home_top_add sort between them, so the gap between such a pair
     * depends on which other names happen to fall in between, and no fixed offset links them.
     */
    public static final int icon_home_select = 2131624113;

    public static final int icon_home_top = 2131624114;

    public static final int icon_home_top_add = 2131624115;

    public static final int icon_home_unselect = 2131624116;

    /**
     * icon_ll_1 through icon_ll_6 run from 2131624117 to 2131624122, one apart. The identifier for
     * suffix n therefore equals 2131624116 + n only while no other name sorts inside this group,
     * so code that indexes them by arithmetic ties itself to the current list.
     */
    public static final int icon_ll_1 = 2131624117;

    public static final int icon_ll_2 = 2131624118;

    public static final int icon_ll_3 = 2131624119;

    public static final int icon_ll_4 = 2131624120;

    public static final int icon_ll_5 = 2131624121;

    /**
     * icon_ll_6 at 2131624122 ends the numbered group. The next name, icon_local_news_select,
     * sorts after it because index 6 holds 'l' in both names and then index 7 holds 'l' against
     * 'o'.
     */
    public static final int icon_ll_6 = 2131624122;

    public static final int icon_local_news_select = 2131624123;

    public static final int icon_local_news_unselect = 2131624124;

    public static final int icon_menu_copy_url = 2131624125;

    public static final int icon_menu_refresh = 2131624126;

    public static final int icon_menu_set_text_size = 2131624127;

    public static final int icon_message_empty = 2131624128;

    public static final int icon_message_error = 2131624129;

    public static final int icon_message_list_edit = 2131624130;

    public static final int icon_message_list_edit_select = 2131624131;

    public static final int icon_message_list_edit_un_select = 2131624132;

    public static final int icon_message_list_select = 2131624133;

    public static final int icon_message_list_un_select = 2131624134;

    public static final int icon_more_cdjs = 2131624135;

    public static final int icon_my_change_password = 2131624136;

    public static final int icon_my_download_address = 2131624137;

    public static final int icon_my_download_manager = 2131624138;

    public static final int icon_my_download_picture = 2131624139;

    public static final int icon_my_feedback = 2131624140;

    public static final int icon_my_personal_picture = 2131624141;

    public static final int icon_my_select = 2131624142;

    public static final int icon_my_setting = 2131624143;

    public static final int icon_my_unselect = 2131624144;

    public static final int icon_my_upload_picture = 2131624145;

    public static final int icon_news_back = 2131624146;

    public static final int icon_news_select = 2131624147;

    public static final int icon_news_unselect = 2131624148;

    public static final int icon_null_white = 2131624149;

    public static final int icon_oa = 2131624150;

    public static final int icon_refresh = 2131624151;

    public static final int icon_refresh_black = 2131624152;

    public static final int icon_refresh_white = 2131624153;

    public static final int icon_right_arrow_blue = 2131624154;

    public static final int icon_safe_manager = 2131624155;

    public static final int icon_safe_manager1 = 2131624156;

    public static final int icon_sale1 = 2131624157;

    public static final int icon_sale2 = 2131624158;

    public static final int icon_scan_album = 2131624159;

    public static final int icon_scan_back = 2131624160;

    public static final int icon_scan_light_close = 2131624161;

    public static final int icon_scan_light_open = 2131624162;

    public static final int icon_scan_line = 2131624163;

    public static final int icon_schedule_address = 2131624164;

    public static final int icon_search = 2131624165;

    public static final int icon_search_black = 2131624166;

    public static final int icon_search_gray = 2131624167;

    public static final int icon_search_history_clear = 2131624168;

    public static final int icon_secondary_validation_finger = 2131624169;

    public static final int icon_select_blue = 2131624170;

    public static final int icon_share = 2131624171;

    public static final int icon_share_platform_friend_circle = 2131624172;

    public static final int icon_share_platform_qq = 2131624173;

    public static final int icon_share_platform_qq_zone = 2131624174;

    public static final int icon_share_platform_wechat = 2131624175;

    public static final int icon_study_system_build = 2131624176;

    public static final int icon_switch_close = 2131624177;

    public static final int icon_switch_open = 2131624178;

    public static final int icon_text_size_switch = 2131624179;

    public static final int icon_todo_select = 2131624180;

    public static final int icon_todo_unselect = 2131624181;

    public static final int icon_top = 2131624182;

    public static final int icon_unify_notification = 2131624183;

    public static final int icon_unify_notification_detail_attachment = 2131624184;

    public static final int icon_unify_notification_detail_source = 2131624185;

    public static final int icon_unify_notification_detail_time = 2131624186;

    public static final int icon_unify_notification_empty_with_search = 2131624187;

    public static final int icon_unify_notification_notification = 2131624188;

    public static final int icon_unify_notification_other = 2131624189;

    public static final int icon_unify_notification_sender = 2131624190;

    public static final int icon_unify_notification_sort = 2131624191;

    public static final int icon_unify_notification_time = 2131624192;

    public static final int icon_unify_notification_top = 2131624193;

    public static final int icon_unify_todo = 2131624194;

    public static final int icon_unify_todo_apply_people = 2131624195;

    public static final int icon_unify_todo_apply_time = 2131624196;

    public static final int icon_unify_todo_build = 2131624197;

    public static final int icon_unify_todo_current_node = 2131624198;

    public static final int icon_unify_todo_empty = 2131624199;

    public static final int icon_unify_todo_error = 2131624200;

    public static final int icon_unify_todo_filter_reset = 2131624201;

    public static final int icon_unify_todo_loading = 2131624202;

    public static final int icon_unify_todo_notification_empty = 2131624203;

    public static final int icon_unify_todo_reach_time = 2131624204;

    public static final int icon_unify_todo_search = 2131624205;

    public static final int icon_unify_todo_sort = 2131624206;

    public static final int icon_unify_todo_sort_select = 2131624207;

    public static final int icon_unread_message = 2131624208;

    public static final int icon_urgent_message = 2131624209;

    public static final int icon_user_data_center = 2131624210;

    public static final int icon_vector = 2131624211;

    public static final int icon_wangban = 2131624212;

    public static final int icon_white_circle = 2131624213;

    public static final int icon_work_search = 2131624214;

    public static final int icon_work_select = 2131624215;

    public static final int icon_work_unselect = 2131624216;

    public static final int icon_xuegong_unselect = 2131624217;

    public static final int icon_yellow_page_address = 2131624218;

    public static final int icon_yellow_page_email = 2131624219;

    public static final int icon_yellow_page_phone = 2131624220;

    /**
     * img is a short name, but it still takes its place purely by sort order. It falls between
     * icon_yellow_page_phone and input_cheaked and receives 2131624221.
     */
    public static final int img = 2131624221;

    public static final int input_cheaked = 2131624222;

    public static final int inspection_add = 2131624223;

    public static final int inspection_check = 2131624224;

    public static final int inspection_evaluate = 2131624225;

    public static final int inspection_photo = 2131624226;

    public static final int inspection_pic = 2131624227;

    public static final int instection_star = 2131624228;

    public static final int last_icon = 2131624229;

    public static final int like = 2131624230;

    public static final int like_select = 2131624231;

    public static final int loading = 2131624232;

    public static final int loc1 = 2131624233;

    /**
     * loc1 (2131624233) and loc2 (2131624234) are adjacent and then login_bg follows. The digit at
     * index 3 sorts below every letter, so both digit-suffixed names come before any "log" name.
     */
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
     * mobile_campus_about at 2131624267 opens the block of names sharing the mobile_campus_ stem.
     * That block runs without interruption to mobile_campus_yiban_select at 2131624672, which is
     * 406 consecutive values.
     */
    public static final int mobile_campus_about = 2131624267;

    public static final int mobile_campus_add = 2131624268;

    public static final int mobile_campus_addresslist = 2131624269;

    public static final int mobile_campus_addresslist_select = 2131624270;

    public static final int mobile_campus_addto = 2131624271;

    public static final int mobile_campus_addto_white = 2131624272;

    public static final int mobile_campus_app_empty = 2131624273;

    public static final int mobile_campus_app_more = 2131624274;

    public static final int mobile_campus_arrowright3 = 2131624275;

    public static final int mobile_campus_attend = 2131624276;

    public static final int mobile_campus_base_chose = 2131624277;

    public static final int mobile_campus_base_chosen = 2131624278;

    public static final int mobile_campus_base_close_g = 2131624279;

    public static final int mobile_campus_base_next = 2131624280;

    public static final int mobile_campus_base_search = 2131624281;

    public static final int mobile_campus_base_structure = 2131624282;

    public static final int mobile_campus_base_structure_line = 2131624283;

    public static final int mobile_campus_call_b = 2131624284;

    public static final int mobile_campus_call_select = 2131624285;

    public static final int mobile_campus_check_g_m = 2131624286;

    public static final int mobile_campus_check_gray = 2131624287;

    public static final int mobile_campus_choose_select = 2131624288;

    public static final int mobile_campus_chose = 2131624289;

    public static final int mobile_campus_class = 2131624290;

    public static final int mobile_campus_class_select = 2131624291;

    public static final int mobile_campus_clean = 2131624292;

    public static final int mobile_campus_clip = 2131624293;

    public static final int mobile_campus_close = 2131624294;

    public static final int mobile_campus_close_g = 2131624295;

    public static final int mobile_campus_code = 2131624296;

    public static final int mobile_campus_collection = 2131624297;

    public static final int mobile_campus_common_launch_logo = 2131624298;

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

    public static final int mobile_campus_contacts = 2131624314;

    public static final int mobile_campus_corner_meeting = 2131624315;

    public static final int mobile_campus_corner_schedule = 2131624316;

    public static final int mobile_campus_corner_timetable = 2131624317;

    public static final int mobile_campus_course_icon_location = 2131624318;

    public static final int mobile_campus_delete = 2131624319;

    public static final int mobile_campus_download = 2131624320;

    public static final int mobile_campus_email_b = 2131624321;

    /**
     * The double underscore in mobile_campus_feedback__arrow makes it sort before
     * mobile_campus_feedback_add. At index 23 it has '_' (0x5F) where the other name has 'a'
     * (0x61). It therefore holds 2131624322, one below feedback_add.
     */
    public static final int mobile_campus_feedback__arrow = 2131624322;

    public static final int mobile_campus_feedback_add = 2131624323;

    public static final int mobile_campus_feedback_close = 2131624324;

    public static final int mobile_campus_feedback_icon_close = 2131624325;

    public static final int mobile_campus_feedback_mipmap_ask = 2131624326;

    public static final int mobile_campus_feedback_mipmap_pic_b = 2131624327;

    public static final int mobile_campus_feedback_mipmap_pic_b_select = 2131624328;

    public static final int mobile_campus_feedback_mipmap_reply = 2131624329;

    public static final int mobile_campus_feedback_question = 2131624330;

    public static final int mobile_campus_filemanager = 2131624331;

    public static final int mobile_campus_home = 2131624332;

    public static final int mobile_campus_home_select = 2131624333;

    public static final int mobile_campus_icon_calendar = 2131624334;

    public static final int mobile_campus_icon_close = 2131624335;

    public static final int mobile_campus_icon_course = 2131624336;

    public static final int mobile_campus_icon_help = 2131624337;

    public static final int mobile_campus_icon_notice = 2131624338;

    public static final int mobile_campus_icon_text = 2131624339;

    public static final int mobile_campus_launch = 2131624340;

    public static final int mobile_campus_location_s = 2131624341;

    public static final int mobile_campus_login_bg = 2131624342;

    public static final int mobile_campus_login_bottom = 2131624343;

    public static final int mobile_campus_login_icon = 2131624344;

    public static final int mobile_campus_login_password = 2131624345;

    public static final int mobile_campus_login_phone = 2131624346;

    public static final int mobile_campus_login_username = 2131624347;

    public static final int mobile_campus_logined_launch = 2131624348;

    public static final int mobile_campus_main_add = 2131624349;

    public static final int mobile_campus_main_addclass = 2131624350;

    public static final int mobile_campus_main_addmeeting = 2131624351;

    public static final int mobile_campus_main_addplan = 2131624352;

    public static final int mobile_campus_main_goback = 2131624353;

    public static final int mobile_campus_main_head_logo = 2131624354;

    public static final int mobile_campus_main_invoice = 2131624355;

    public static final int mobile_campus_main_message_arrow = 2131624356;

    public static final int mobile_campus_main_message_course = 2131624357;

    public static final int mobile_campus_main_message_custom_schedule = 2131624358;

    public static final int mobile_campus_main_message_mymeeting = 2131624359;

    public static final int mobile_campus_main_message_remind = 2131624360;

    public static final int mobile_campus_main_message_weekplan = 2131624361;

    public static final int mobile_campus_main_msn = 2131624362;

    public static final int mobile_campus_main_new = 2131624363;

    public static final int mobile_campus_main_new_default = 2131624364;

    public static final int mobile_campus_main_newmsn = 2131624365;

    public static final int mobile_campus_main_notice = 2131624366;

    public static final int mobile_campus_main_notice_empty = 2131624367;

    public static final int mobile_campus_main_scan = 2131624368;

    public static final int mobile_campus_main_schedule = 2131624369;

    public static final int mobile_campus_main_schedule_empty = 2131624370;

    public static final int mobile_campus_main_top_addclass = 2131624371;

    public static final int mobile_campus_main_top_addmeeting = 2131624372;

    public static final int mobile_campus_main_top_addplan = 2131624373;

    public static final int mobile_campus_main_top_invoice = 2131624374;

    public static final int mobile_campus_main_top_scan = 2131624375;

    public static final int mobile_campus_main_workapply = 2131624376;

    public static final int mobile_campus_meeting = 2131624377;

    public static final int mobile_campus_meeting_add = 2131624378;

    public static final int mobile_campus_meeting_add_large = 2131624379;

    public static final int mobile_campus_meeting_add_small = 2131624380;

    public static final int mobile_campus_meeting_addto_white = 2131624381;

    public static final int mobile_campus_meeting_alert = 2131624382;

    public static final int mobile_campus_meeting_announcement = 2131624383;

    public static final int mobile_campus_meeting_arrow_right = 2131624384;

    public static final int mobile_campus_meeting_attend = 2131624385;

    public static final int mobile_campus_meeting_camera = 2131624386;

    public static final int mobile_campus_meeting_cancel = 2131624387;

    /**
     * mobile_campus_meeting_class is 2131624388 and mobile_campus_class is 2131624290, so the same
     * trailing word under different stems ends up almost a hundred values apart. Grouping follows
     * the full name from the first character.
     */
    public static final int mobile_campus_meeting_class = 2131624388;

    public static final int mobile_campus_meeting_clip = 2131624389;

    public static final int mobile_campus_meeting_close = 2131624390;

    public static final int mobile_campus_meeting_compere = 2131624391;

    public static final int mobile_campus_meeting_contact_number = 2131624392;

    public static final int mobile_campus_meeting_contacts = 2131624393;

    public static final int mobile_campus_meeting_delete = 2131624394;

    public static final int mobile_campus_meeting_delete2 = 2131624395;

    public static final int mobile_campus_meeting_downarrow = 2131624396;

    public static final int mobile_campus_meeting_edit = 2131624397;

    public static final int mobile_campus_meeting_excel = 2131624398;

    public static final int mobile_campus_meeting_ic_attend = 2131624399;

    public static final int mobile_campus_meeting_image = 2131624400;

    public static final int mobile_campus_meeting_local = 2131624401;

    public static final int mobile_campus_meeting_local_2 = 2131624402;

    public static final int mobile_campus_meeting_location_grey = 2131624403;

    public static final int mobile_campus_meeting_location_s = 2131624404;

    public static final int mobile_campus_meeting_minus = 2131624405;

    public static final int mobile_campus_meeting_moren = 2131624406;

    public static final int mobile_campus_meeting_music = 2131624407;

    public static final int mobile_campus_meeting_my = 2131624408;

    public static final int mobile_campus_meeting_no_attend = 2131624409;

    public static final int mobile_campus_meeting_notice = 2131624410;

    public static final int mobile_campus_meeting_open = 2131624411;

    public static final int mobile_campus_meeting_option = 2131624412;

    public static final int mobile_campus_meeting_pdf = 2131624413;

    public static final int mobile_campus_meeting_person = 2131624414;

    public static final int mobile_campus_meeting_pic = 2131624415;

    public static final int mobile_campus_meeting_ppt = 2131624416;

    public static final int mobile_campus_meeting_qrcode = 2131624417;

    public static final int mobile_campus_meeting_recovery = 2131624418;

    public static final int mobile_campus_meeting_remark = 2131624419;

    public static final int mobile_campus_meeting_report_close = 2131624420;

    public static final int mobile_campus_meeting_report_open = 2131624421;

    public static final int mobile_campus_meeting_scan = 2131624422;

    /**
     * mobile_campus_meeting_selceted (2131624423), _select (2131624424) and _selected (2131624425)
     * are three distinct constants. selceted sorts first because its fourth letter is 'c' against
     * 'e'. select is a prefix of selected, so it precedes that name. Referring to the wrong one of
     * these near-identical names yields a different number.
     */
    public static final int mobile_campus_meeting_selceted = 2131624423;

    public static final int mobile_campus_meeting_select = 2131624424;

    public static final int mobile_campus_meeting_selected = 2131624425;

    public static final int mobile_campus_meeting_share = 2131624426;

    public static final int mobile_campus_meeting_staff = 2131624427;

    public static final int mobile_campus_meeting_success = 2131624428;

    public static final int mobile_campus_meeting_text = 2131624429;

    public static final int mobile_campus_meeting_tick = 2131624430;

    public static final int mobile_campus_meeting_time = 2131624431;

    public static final int mobile_campus_meeting_time_2 = 2131624432;

    public static final int mobile_campus_meeting_time_grey = 2131624433;

    public static final int mobile_campus_meeting_time_s = 2131624434;

    public static final int mobile_campus_meeting_timeline = 2131624435;

    public static final int mobile_campus_meeting_title = 2131624436;

    public static final int mobile_campus_meeting_uparrow = 2131624437;

    public static final int mobile_campus_meeting_word = 2131624438;

    public static final int mobile_campus_meeting_zip = 2131624439;

    public static final int mobile_campus_message_clean = 2131624440;

    /**
     * mobile_campus_mian_mymodule lands between message_clean and minus, at 2131624441. Its order
     * comes from the letters as written: "mian" has 'a' at index 2 where "minus" has 'n'.
     */
    public static final int mobile_campus_mian_mymodule = 2131624441;

    public static final int mobile_campus_minus = 2131624442;

    public static final int mobile_campus_more = 2131624443;

    public static final int mobile_campus_msg_noread = 2131624444;

    public static final int mobile_campus_msn_b = 2131624445;

    public static final int mobile_campus_msn_select = 2131624446;

    public static final int mobile_campus_my = 2131624447;

    public static final int mobile_campus_my_select = 2131624448;

    public static final int mobile_campus_newadd = 2131624449;

    public static final int mobile_campus_notic = 2131624450;

    public static final int mobile_campus_notice_arrow = 2131624451;

    public static final int mobile_campus_oa_addto_white = 2131624452;

    public static final int mobile_campus_oa_apply = 2131624453;

    public static final int mobile_campus_oa_apply_clock = 2131624454;

    public static final int mobile_campus_oa_apply_close = 2131624455;

    public static final int mobile_campus_oa_apply_screen = 2131624456;

    public static final int mobile_campus_oa_backtob = 2131624457;

    public static final int mobile_campus_oa_call = 2131624458;

    public static final int mobile_campus_oa_camera = 2131624459;

    public static final int mobile_campus_oa_check = 2131624460;

    public static final int mobile_campus_oa_choose = 2131624461;

    public static final int mobile_campus_oa_chose = 2131624462;

    /**
     * mobile_campus_oa_circle_green (2131624463) and mobile_campus_oa_circle_grey (2131624464)
     * share the stem up to "gre". They are then split by 'e' against 'y' at the next character, so
     * the colour variants sit next to each other.
     */
    public static final int mobile_campus_oa_circle_green = 2131624463;

    public static final int mobile_campus_oa_circle_grey = 2131624464;

    public static final int mobile_campus_oa_close_g = 2131624465;

    public static final int mobile_campus_oa_del = 2131624466;

    public static final int mobile_campus_oa_doc_number_select = 2131624467;

    public static final int mobile_campus_oa_document = 2131624468;

    public static final int mobile_campus_oa_edit = 2131624469;

    public static final int mobile_campus_oa_excel = 2131624470;

    public static final int mobile_campus_oa_fallback = 2131624471;

    public static final int mobile_campus_oa_greenbox = 2131624472;

    public static final int mobile_campus_oa_greybox = 2131624473;

    public static final int mobile_campus_oa_issue_addto_white = 2131624474;

    public static final int mobile_campus_oa_issue_blank = 2131624475;

    public static final int mobile_campus_oa_issue_check_g_m = 2131624476;

    public static final int mobile_campus_oa_issue_clean = 2131624477;

    public static final int mobile_campus_oa_issue_close = 2131624478;

    public static final int mobile_campus_oa_issue_display = 2131624479;

    public static final int mobile_campus_oa_issue_input = 2131624480;

    public static final int mobile_campus_oa_issue_location = 2131624481;

    public static final int mobile_campus_oa_issue_open = 2131624482;

    public static final int mobile_campus_oa_issue_people = 2131624483;

    public static final int mobile_campus_oa_issue_prohibit_input = 2131624484;

    public static final int mobile_campus_oa_issue_send = 2131624485;

    public static final int mobile_campus_oa_issue_time = 2131624486;

    public static final int mobile_campus_oa_lowerlevel = 2131624487;

    public static final int mobile_campus_oa_meeting = 2131624488;

    public static final int mobile_campus_oa_minus = 2131624489;

    public static final int mobile_campus_oa_moren = 2131624490;

    public static final int mobile_campus_oa_msn = 2131624491;

    public static final int mobile_campus_oa_music = 2131624492;

    public static final int mobile_campus_oa_nextapprover = 2131624493;

    public static final int mobile_campus_oa_opinon = 2131624494;

    public static final int mobile_campus_oa_pdf = 2131624495;

    public static final int mobile_campus_oa_pic = 2131624496;

    public static final int mobile_campus_oa_ppt = 2131624497;

    public static final int mobile_campus_oa_public_document = 2131624498;

    public static final int mobile_campus_oa_recovery = 2131624499;

    public static final int mobile_campus_oa_repair = 2131624500;

    public static final int mobile_campus_oa_save = 2131624501;

    public static final int mobile_campus_oa_search = 2131624502;

    public static final int mobile_campus_oa_search_b = 2131624503;

    public static final int mobile_campus_oa_select = 2131624504;

    public static final int mobile_campus_oa_selected = 2131624505;

    public static final int mobile_campus_oa_text = 2131624506;

    public static final int mobile_campus_oa_uncheck = 2131624507;

    public static final int mobile_campus_oa_word = 2131624508;

    public static final int mobile_campus_oa_workapply = 2131624509;

    public static final int mobile_campus_oa_zip = 2131624510;

    public static final int mobile_campus_office_arrow = 2131624511;

    public static final int mobile_campus_office_close = 2131624512;

    public static final int mobile_campus_office_icon_like = 2131624513;

    public static final int mobile_campus_office_icon_list = 2131624514;

    public static final int mobile_campus_office_icon_location = 2131624515;

    public static final int mobile_campus_office_icon_todolist = 2131624516;

    public static final int mobile_campus_office_icon_toolbox = 2131624517;

    public static final int mobile_campus_office_icon_user = 2131624518;

    public static final int mobile_campus_office_img_default = 2131624519;

    public static final int mobile_campus_office_notice = 2131624520;

    public static final int mobile_campus_opinion = 2131624521;

    public static final int mobile_campus_os = 2131624522;

    public static final int mobile_campus_os2 = 2131624523;

    public static final int mobile_campus_page_article = 2131624524;

    public static final int mobile_campus_page_develop = 2131624525;

    public static final int mobile_campus_page_empty = 2131624526;

    public static final int mobile_campus_page_error = 2131624527;

    public static final int mobile_campus_page_internet = 2131624528;

    public static final int mobile_campus_page_meeting = 2131624529;

    public static final int mobile_campus_page_message = 2131624530;

    public static final int mobile_campus_page_notice = 2131624531;

    public static final int mobile_campus_page_schedule = 2131624532;

    public static final int mobile_campus_phone_nub = 2131624533;

    public static final int mobile_campus_plan = 2131624534;

    public static final int mobile_campus_privacy_not_selected = 2131624535;

    public static final int mobile_campus_privacy_selected = 2131624536;

    public static final int mobile_campus_qrcode = 2131624537;

    public static final int mobile_campus_question = 2131624538;

    public static final int mobile_campus_reading_bg_card = 2131624539;

    public static final int mobile_campus_reading_book_default = 2131624540;

    public static final int mobile_campus_reading_btn_library = 2131624541;

    public static final int mobile_campus_reading_icon_arrow = 2131624542;

    public static final int mobile_campus_reading_icon_back = 2131624543;

    public static final int mobile_campus_reading_icon_book_default = 2131624544;

    public static final int mobile_campus_reading_icon_book_selected = 2131624545;

    public static final int mobile_campus_reading_icon_books = 2131624546;

    public static final int mobile_campus_reading_icon_heart = 2131624547;

    public static final int mobile_campus_reading_icon_heart_default = 2131624548;

    public static final int mobile_campus_reading_icon_heart_red = 2131624549;

    public static final int mobile_campus_reading_icon_search = 2131624550;

    public static final int mobile_campus_reading_icon_xunshu_default = 2131624551;

    public static final int mobile_campus_reading_icon_xunshu_selected = 2131624552;

    public static final int mobile_campus_reading_search = 2131624553;

    public static final int mobile_campus_reimburse_arrow_right = 2131624554;

    public static final int mobile_campus_reimburse_ticketfoot = 2131624555;

    public static final int mobile_campus_remind = 2131624556;

    public static final int mobile_campus_scan = 2131624557;

    public static final int mobile_campus_scan_login = 2131624558;

    public static final int mobile_campus_schedule = 2131624559;

    public static final int mobile_campus_schedule_add_schedule = 2131624560;

    public static final int mobile_campus_schedule_class_b = 2131624561;

    public static final int mobile_campus_schedule_details = 2131624562;

    public static final int mobile_campus_schedule_icon_class = 2131624563;

    public static final int mobile_campus_schedule_icon_location = 2131624564;

    public static final int mobile_campus_schedule_icon_meeting = 2131624565;

    public static final int mobile_campus_schedule_icon_schedule = 2131624566;

    public static final int mobile_campus_schedule_icon_time = 2131624567;

    public static final int mobile_campus_schedule_local = 2131624568;

    public static final int mobile_campus_schedule_main_top_addclass_black = 2131624569;

    public static final int mobile_campus_schedule_main_top_addmeeting_black = 2131624570;

    public static final int mobile_campus_schedule_main_top_addplan_black = 2131624571;

    public static final int mobile_campus_schedule_my = 2131624572;

    public static final int mobile_campus_schedule_notice = 2131624573;

    public static final int mobile_campus_schedule_option = 2131624574;

    public static final int mobile_campus_schedule_selceted = 2131624575;

    public static final int mobile_campus_schedule_shader = 2131624576;

    public static final int mobile_campus_schedule_time = 2131624577;

    public static final int mobile_campus_schedule_title = 2131624578;

    /**
     * The texture0 and texture1 names get 2131624579 and 2131624580. Their suffixes are single
     * digits, so here string order and numeric order agree, unlike the two-digit dialog_bg_type
     * group.
     */
    public static final int mobile_campus_school_arrow_texture0 = 2131624579;

    public static final int mobile_campus_school_arrow_texture1 = 2131624580;

    public static final int mobile_campus_school_b = 2131624581;

    public static final int mobile_campus_school_cam = 2131624582;

    public static final int mobile_campus_school_check = 2131624583;

    public static final int mobile_campus_school_college = 2131624584;

    public static final int mobile_campus_school_default = 2131624585;

    public static final int mobile_campus_school_end = 2131624586;

    public static final int mobile_campus_school_history = 2131624587;

    public static final int mobile_campus_school_like = 2131624588;

    public static final int mobile_campus_school_like_select = 2131624589;

    public static final int mobile_campus_school_local = 2131624590;

    public static final int mobile_campus_school_local2 = 2131624591;

    public static final int mobile_campus_school_local_white = 2131624592;

    public static final int mobile_campus_school_location_fail = 2131624593;

    public static final int mobile_campus_school_location_past_success = 2131624594;

    public static final int mobile_campus_school_location_success = 2131624595;

    public static final int mobile_campus_school_logo = 2131624596;

    public static final int mobile_campus_school_me = 2131624597;

    public static final int mobile_campus_school_motto = 2131624598;

    public static final int mobile_campus_school_my_local_b = 2131624599;

    public static final int mobile_campus_school_mylocal = 2131624600;

    public static final int mobile_campus_school_plan_change = 2131624601;

    public static final int mobile_campus_school_plan_start = 2131624602;

    public static final int mobile_campus_school_search_b = 2131624603;

    public static final int mobile_campus_school_search_g = 2131624604;

    public static final int mobile_campus_school_shadow = 2131624605;

    public static final int mobile_campus_school_song = 2131624606;

    public static final int mobile_campus_school_w = 2131624607;

    public static final int mobile_campus_school_way = 2131624608;

    public static final int mobile_campus_school_way2 = 2131624609;

    public static final int mobile_campus_search_g = 2131624610;

    public static final int mobile_campus_select = 2131624611;

    public static final int mobile_campus_selected = 2131624612;

    public static final int mobile_campus_setting = 2131624613;

    public static final int mobile_campus_share = 2131624614;

    public static final int mobile_campus_supervise_arrow = 2131624615;

    public static final int mobile_campus_supervise_choose = 2131624616;

    public static final int mobile_campus_supervise_choosed = 2131624617;

    public static final int mobile_campus_supervise_close_g = 2131624618;

    public static final int mobile_campus_supervise_edit = 2131624619;

    public static final int mobile_campus_supervise_location = 2131624620;

    public static final int mobile_campus_supervise_notice = 2131624621;

    public static final int mobile_campus_supervise_rubbish_icon = 2131624622;

    public static final int mobile_campus_supervise_screen = 2131624623;

    public static final int mobile_campus_supervise_search = 2131624624;

    public static final int mobile_campus_supervise_star_grey = 2131624625;

    public static final int mobile_campus_supervise_star_light = 2131624626;

    public static final int mobile_campus_supervise_supervisor = 2131624627;

    public static final int mobile_campus_supervise_teacher = 2131624628;

    public static final int mobile_campus_supervise_time = 2131624629;

    public static final int mobile_campus_time_s = 2131624630;

    public static final int mobile_campus_timetable_course_audit = 2131624631;

    public static final int mobile_campus_timetable_course_audit_select = 2131624632;

    /**
     * Name length has no effect on the number. This long name gets 2131624633 only because it
     * sorts between mobile_campus_timetable_course_audit_select and
     * mobile_campus_timetable_course_box_multi_tag.
     */
    public static final int mobile_campus_timetable_course_biconditional_gate_disciple = 2131624633;

    public static final int mobile_campus_timetable_course_box_multi_tag = 2131624634;

    public static final int mobile_campus_timetable_course_boy = 2131624635;

    public static final int mobile_campus_timetable_course_boy_bg = 2131624636;

    public static final int mobile_campus_timetable_course_classtime = 2131624637;

    public static final int mobile_campus_timetable_course_custom = 2131624638;

    public static final int mobile_campus_timetable_course_custom_select = 2131624639;

    public static final int mobile_campus_timetable_course_girl = 2131624640;

    public static final int mobile_campus_timetable_course_girl_bg = 2131624641;

    public static final int mobile_campus_timetable_course_highestscore = 2131624642;

    public static final int mobile_campus_timetable_course_highestscorepeople = 2131624643;

    public static final int mobile_campus_timetable_course_iv_open = 2131624644;

    public static final int mobile_campus_timetable_course_place = 2131624645;

    public static final int mobile_campus_timetable_course_rollcall = 2131624646;

    public static final int mobile_campus_timetable_course_rollcall_havecall = 2131624647;

    public static final int mobile_campus_timetable_course_rollcall_notcall = 2131624648;

    public static final int mobile_campus_timetable_course_section = 2131624649;

    public static final int mobile_campus_timetable_course_teacher = 2131624650;

    public static final int mobile_campus_timetable_course_week = 2131624651;

    public static final int mobile_campus_timetable_desk_widget_timetable4x3_info = 2131624652;

    public static final int mobile_campus_timetable_ic_widget_timetable = 2131624653;

    public static final int mobile_campus_timetable_leave_student_avatar = 2131624654;

    public static final int mobile_campus_timetable_leave_student_bg = 2131624655;

    public static final int mobile_campus_timetable_termbtn = 2131624656;

    public static final int mobile_campus_timetable_widget_timetable_last_b = 2131624657;

    public static final int mobile_campus_timetable_widget_timetable_last_g = 2131624658;

    public static final int mobile_campus_timetable_widget_timetable_last_s_b = 2131624659;

    public static final int mobile_campus_timetable_widget_timetable_last_s_g = 2131624660;

    public static final int mobile_campus_timetable_widget_timetable_locale = 2131624661;

    /**
     * nest_s_b and nest_s_g (2131624662, 2131624663) come before next_b at 2131624664 because
     * "nes" sorts before "nex" at the third letter. Names that look alike in shape can still be
     * interleaved by a single character.
     */
    public static final int mobile_campus_timetable_widget_timetable_nest_s_b = 2131624662;

    public static final int mobile_campus_timetable_widget_timetable_nest_s_g = 2131624663;

    public static final int mobile_campus_timetable_widget_timetable_next_b = 2131624664;

    public static final int mobile_campus_timetable_widget_timetable_next_g = 2131624665;

    public static final int mobile_campus_timetable_widget_timetable_time = 2131624666;

    public static final int mobile_campus_top = 2131624667;

    public static final int mobile_campus_work = 2131624668;

    public static final int mobile_campus_work_select = 2131624669;

    public static final int mobile_campus_yellowpages = 2131624670;

    /**
     * mobile_campus_yiban_select at 2131624672 closes the mobile_campus_ block. modefypassword
     * follows at 2131624673 because "mod" sorts after "mob" at index 2.
     */
    public static final int mobile_campus_yiban = 2131624671;

    public static final int mobile_campus_yiban_select = 2131624672;

    public static final int modefypassword = 2131624673;

    public static final int more = 2131624674;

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

    /**
     * no_score (2131624709) precedes no_score3 (2131624710) because the shorter name is a prefix
     * of the longer one. The digit suffix only adds one position after it.
     */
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

    public static final int pinglun = 2131624723;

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

    /**
     * report_new_hava follows report_new directly, at 2131624736 against 2131624735, because it
     * extends that name. report_nocourse comes next since at index 9 '_' sorts before 'o'.
     */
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

    public static final int search = 2131624761;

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

    public static final int sport_steps_rankings_back1 = 2131624800;

    public static final int sport_steps_rankings_back2 = 2131624801;

    public static final int sport_steps_rankings_back3 = 2131624802;

    public static final int sport_steps_rankings_bronze = 2131624803;

    public static final int sport_steps_rankings_bubble = 2131624804;

    public static final int sport_steps_rankings_gold = 2131624805;

    public static final int sport_steps_rankings_history = 2131624806;

    public static final int sport_steps_rankings_praise = 2131624807;

    public static final int sport_steps_rankings_setting = 2131624808;

    public static final int sport_steps_rankings_silver = 2131624809;

    public static final int sport_steps_rankings_un_praise = 2131624810;

    public static final int sport_steps_setting_btn_select = 2131624811;

    public static final int sport_steps_setting_btn_un_select = 2131624812;

    /**
     * ssdk_oks_ptr_ptr takes 2131624813 because "ss" sorts after "sp" and before "st" at index 1.
     * It sits between the sport_steps_ entries and star_empty with no other meaning in its value.
     */
    public static final int ssdk_oks_ptr_ptr = 2131624813;

    public static final int star_empty = 2131624814;

    public static final int star_full = 2131624815;

    public static final int student_score_cancel = 2131624816;

    public static final int student_score_card = 2131624817;

    public static final int student_score_comment_bg = 2131624818;

    public static final int student_score_down = 2131624819;

    public static final int student_score_first = 2131624820;

    public static final int student_score_like = 2131624821;

    public static final int student_score_list_bg = 2131624822;

    public static final int student_score_message = 2131624823;

    public static final int student_score_new = 2131624824;

    public static final int student_score_no_like = 2131624825;

    public static final int student_score_no_name = 2131624826;

    public static final int student_score_refresh_icon = 2131624827;

    public static final int student_score_right = 2131624828;

    public static final int student_score_right2 = 2131624829;

    public static final int student_score_right3 = 2131624830;

    public static final int student_score_rise = 2131624831;

    public static final int student_score_second = 2131624832;

    public static final int student_score_three = 2131624833;

    public static final int student_score_title = 2131624834;

    public static final int systemnotice_ring = 2131624835;

    public static final int teacher1 = 2131624836;

    public static final int teacher2 = 2131624837;

    public static final int teacher_icon = 2131624838;

    /**
     * test1 and test2 are ordinary entries like the rest, at 2131624839 and 2131624840. Nothing in
     * this class marks them apart from the others, and their values follow the same ordering rule.
     */
    public static final int test1 = 2131624839;

    public static final int test2 = 2131624840;

    public static final int ticketfoot = 2131624841;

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

    public static final int upgrade_tip1 = 2131624852;

    public static final int upgrade_tip3 = 2131624853;

    public static final int use_right_now_btn = 2131624854;

    /**
     * user_id is an int identifier like every other field here, 2131624855, placed by sort order
     * between use_right_now_btn and waer_background. The "id" in its name does not change what its
     * value means within this class.
     */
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
     * This is the last and highest value. 2131624871 is 0x7F0E03A7, whose low 16 bits are 0x3A7,
     * or 935. Counting from about_icon at 0 gives 936 fields, all sharing the upper 16 bits
     * 0x7F0E.
     */
    public static final int zip_icon = 2131624871;
}

/*
 * Holds integer IDs for drawable resources as static final int fields, one per drawable name, so
 * code can name an image, shape or selector with a Java symbol. Every value shares the high half
 * 0x7f08, which in the platform's resource-ID layout is the package byte 0x7f followed by the type
 * byte 0x08; the low 16 bits are the entry index. Values rise with each field, from 0x7f080006 at
 * the top to 0x7f0803c8 at the end. Most fields are compile-time constants. Four are blank finals
 * filled in by the static initializer, which runs once when the class is first initialized.
 */
package com.pelnevel.android.lyyd.student_score;

/**
 * Final with a private constructor, so it is never subclassed or instantiated and is only a
 * namespace for static int IDs. Each field with a constant initializer is a compile-time constant,
 * so javac copies its number into every class that reads it. If a value here changes, classes that
 * read it keep the old number until they are recompiled. The four blank finals assigned in the
 * static initializer are not compile-time constants, so reading them is a real field load.
 */
public final class R$drawable {
    /**
     * Lowest value in the class, entry index 6, so no field here holds 0x7f080000 through
     * 0x7f080005. In decimal 0x7f080000 is 2131230720, so this ID prints as 2131230726 in logs and
     * exception messages. To map a printed decimal ID back to a field, subtract 2131230720 and
     * look for the remainder as the low 16 bits. For example, 2131230727 gives 7, which is
     * abc_ab_share_pack_mtrl_alpha.
     */
    public static final int _xpopup_shadow = 0x7f080006;
    /**
     * From here down to abc_vector_test the entry indices run from 0x07 to 0x55 with no break,
     * each one greater than the last by exactly one. That is 79 values for the 79 abc_ fields.
     * Within the run, a name that is a prefix of another comes first: abc_btn_check_material
     * (0x0a) precedes abc_btn_check_material_anim (0x0b).
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_voice_search_api_material = 0x7f080028;
    public static final int abc_item_background_holo_dark = 0x7f080029;
    public static final int abc_item_background_holo_light = 0x7f08002a;
    public static final int abc_list_divider_material = 0x7f08002b;
    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
    public static final int abc_list_focused_holo = 0x7f08002d;
    public static final int abc_list_longpressed_holo = 0x7f08002e;
    public static final int abc_list_pressed_holo_dark = 0x7f08002f;
    public static final int abc_list_pressed_holo_light = 0x7f080030;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
    public static final int abc_list_selector_holo_dark = 0x7f080035;
    public static final int abc_list_selector_holo_light = 0x7f080036;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
    public static final int abc_popup_background_mtrl_mult = 0x7f080038;
    public static final int abc_ratingbar_indicator_material = 0x7f080039;
    public static final int abc_ratingbar_material = 0x7f08003a;
    public static final int abc_ratingbar_small_material = 0x7f08003b;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
    public static final int abc_seekbar_thumb_material = 0x7f080041;
    public static final int abc_seekbar_tick_mark_material = 0x7f080042;
    public static final int abc_seekbar_track_material = 0x7f080043;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
    public static final int abc_spinner_textfield_background_material = 0x7f080045;
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * add_tag_edittext_bg and advertisement_skip_bg take 0x56 and 0x57. They continue the unbroken
     * run from the abc_ fields and are the last two values before the first break in the
     * numbering.
     */
    public static final int add_tag_edittext_bg = 0x7f080056;
    public static final int advertisement_skip_bg = 0x7f080057;
    /**
     * The entry index jumps from 0x57 on the line above to 0x63 here, decimal 2131230807 to
     * 2131230819. No field in this class holds the eleven values 0x7f080058 through 0x7f080062, so
     * an ID in that range cannot be turned back into a name through this class.
     */
    public static final int avd_hide_password = 0x7f080063;
    public static final int avd_show_password = 0x7f080064;
    public static final int bg_encourage_withdraw_submit_btn = 0x7f080065;
    public static final int bg_item_blue = 0x7f080066;
    public static final int bg_item_white = 0x7f080067;
    public static final int bg_search_edittext_encourage_list = 0x7f080068;
    public static final int blue_circle = 0x7f080069;
    public static final int blue_circle_new = 0x7f08006a;
    public static final int blue_loading_torus = 0x7f08006b;
    public static final int blue_round_rectangle = 0x7f08006c;
    public static final int brvah_sample_footer_loading = 0x7f08006d;
    public static final int brvah_sample_footer_loading_progress = 0x7f08006e;
    public static final int btn_bg_type_3 = 0x7f08006f;
    public static final int btn_bg_type_4 = 0x7f080070;
    public static final int btn_bg_type_5 = 0x7f080071;
    public static final int btn_bg_type_6 = 0x7f080072;
    public static final int btn_bg_type_7 = 0x7f080073;
    /**
     * The four btn_checkbox_ fields take 0x74 to 0x77 and the four btn_radio_ fields take 0x79 to
     * 0x7c. btn_multi_bg sits between them at 0x78, matching character order, since 'm' falls
     * between 'c' and 'r'.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f080074;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080075;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080076;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080077;
    public static final int btn_multi_bg = 0x7f080078;
    public static final int btn_radio_off_mtrl = 0x7f080079;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08007a;
    public static final int btn_radio_on_mtrl = 0x7f08007b;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007c;
    public static final int btn_send_bg = 0x7f08007d;
    public static final int btn_send_bg_disable = 0x7f08007e;
    public static final int btn_voice = 0x7f08007f;
    public static final int btn_voice_nomal = 0x7f080080;
    public static final int btn_voice_or_text_bg = 0x7f080081;
    public static final int btn_voice_press = 0x7f080082;
    public static final int camera = 0x7f080083;
    /**
     * camera holds 0x83 and this field holds 0x85. The value 0x7f080084 between them belongs to no
     * field here.
     */
    public static final int chat_bg = 0x7f080085;
    public static final int choose_course_week_item_left_right_round_bg = 0x7f080086;
    public static final int choose_course_week_item_left_round_bg = 0x7f080087;
    public static final int choose_course_week_item_right_round_bg = 0x7f080088;
    public static final int choose_week_options_selector = 0x7f080089;
    public static final int common_edittext_cursor_drawable = 0x7f08008a;
    public static final int common_full_open_on_phone = 0x7f08008b;
    /**
     * The eighteen common_google_signin_btn_ fields take 0x8c through 0x9d without a gap: 0x9d
     * minus 0x8c plus one is 18. Each _normal name comes right before its _normal_background name
     * because a name that is a prefix of another sorts first.
     */
    public static final int common_google_signin_btn_icon_dark = 0x7f08008c;
    public static final int common_google_signin_btn_icon_dark_focused = 0x7f08008d;
    public static final int common_google_signin_btn_icon_dark_normal = 0x7f08008e;
    public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08008f;
    public static final int common_google_signin_btn_icon_disabled = 0x7f080090;
    public static final int common_google_signin_btn_icon_light = 0x7f080091;
    public static final int common_google_signin_btn_icon_light_focused = 0x7f080092;
    public static final int common_google_signin_btn_icon_light_normal = 0x7f080093;
    public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080094;
    public static final int common_google_signin_btn_text_dark = 0x7f080095;
    public static final int common_google_signin_btn_text_dark_focused = 0x7f080096;
    public static final int common_google_signin_btn_text_dark_normal = 0x7f080097;
    public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080098;
    public static final int common_google_signin_btn_text_disabled = 0x7f080099;
    public static final int common_google_signin_btn_text_light = 0x7f08009a;
    public static final int common_google_signin_btn_text_light_focused = 0x7f08009b;
    public static final int common_google_signin_btn_text_light_normal = 0x7f08009c;
    public static final int common_google_signin_btn_text_light_normal_background = 0x7f08009d;
    public static final int corner8_bg_maincolor = 0x7f08009e;
    public static final int corner8_border1_cbcbcb = 0x7f08009f;
    public static final int course_detail_edit_btn_bg = 0x7f0800a0;
    public static final int cv_bg_material = 0x7f0800a1;
    public static final int dafault_indexBar_background = 0x7f0800a2;
    /**
     * The five design_ fields take the consecutive indices 0xa3 to 0xa7. design_ic_visibility
     * (0xa4) comes before design_ic_visibility_off (0xa5), again because a prefix sorts first.
     */
    public static final int design_fab_background = 0x7f0800a3;
    public static final int design_ic_visibility = 0x7f0800a4;
    public static final int design_ic_visibility_off = 0x7f0800a5;
    public static final int design_password_eye = 0x7f0800a6;
    public static final int design_snackbar_background = 0x7f0800a7;
    public static final int dialog_item_bg_selector_white_left_bottom = 0x7f0800a8;
    public static final int dialog_item_bg_selector_white_left_right_bottom = 0x7f0800a9;
    public static final int dialog_item_bg_selector_white_right_bottom = 0x7f0800aa;
    public static final int dialog_round_corner_white_bg = 0x7f0800ab;
    public static final int dot_alpha20 = 0x7f0800ac;
    public static final int dot_white = 0x7f0800ad;
    public static final int edit_cursor = 0x7f0800ae;
    public static final int encourage_cursor = 0x7f0800af;
    /**
     * Entry 0xb0 falls between encourage_cursor (0xaf) and this field (0xb1), and no field here
     * holds it. From here to input_bg_green the indices run unbroken again, 0xb1 to 0xd4.
     */
    public static final int focus_failed = 0x7f0800b1;
    public static final int focus_focused = 0x7f0800b2;
    public static final int focus_focusing = 0x7f0800b3;
    public static final int gender_man = 0x7f0800b4;
    public static final int gender_unknown = 0x7f0800b5;
    public static final int gender_woman = 0x7f0800b6;
    public static final int googleg_disabled_color_18 = 0x7f0800b7;
    public static final int googleg_standard_color_18 = 0x7f0800b8;
    public static final int green_circle = 0x7f0800b9;
    public static final int green_round_rectangle = 0x7f0800ba;
    public static final int grey_circle = 0x7f0800bb;
    public static final int grey_normal_blue_hover_text_selector = 0x7f0800bc;
    public static final int ic_check_white_48dp = 0x7f0800bd;
    public static final int ic_clear_white_48dp = 0x7f0800be;
    public static final int ic_clock_black_24dp = 0x7f0800bf;
    public static final int ic_error_outline_white_48dp = 0x7f0800c0;
    public static final int ic_info_outline_white_48dp = 0x7f0800c1;
    public static final int ic_keyboard_black_24dp = 0x7f0800c2;
    public static final int ic_mtrl_checked_circle = 0x7f0800c3;
    public static final int ic_mtrl_chip_checked_black = 0x7f0800c4;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800c5;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800c6;
    /**
     * The icon_ fields continue directly after the ic_ fields, going from 0xc6 to 0xc7. In
     * character order '_' (0x5F) is below 'o' (0x6F), so every ic_ name here comes before every
     * icon_ name, in step with the rising values.
     */
    public static final int icon_add_nomal = 0x7f0800c7;
    public static final int icon_add_press = 0x7f0800c8;
    public static final int icon_face_nomal = 0x7f0800c9;
    public static final int icon_face_pop = 0x7f0800ca;
    public static final int icon_splash = 0x7f0800cb;
    public static final int icon_voice_nomal = 0x7f0800cc;
    public static final int icon_voice_press = 0x7f0800cd;
    public static final int indexable_bg_center_overlay = 0x7f0800ce;
    public static final int indexable_bg_md_overlay = 0x7f0800cf;
    public static final int indicator_point_nomal = 0x7f0800d0;
    public static final int indicator_point_select = 0x7f0800d1;
    public static final int input_bg_and = 0x7f0800d2;
    public static final int input_bg_gray = 0x7f0800d3;
    public static final int input_bg_green = 0x7f0800d4;
    /**
     * The index jumps from 0xd4 on input_bg_green to 0xdc here. The seven values 0xd5 through 0xdb
     * have no field in this class.
     */
    public static final int iv_face = 0x7f0800dc;
    public static final int iv_face_pressed = 0x7f0800dd;
    public static final int light_orange_button_round = 0x7f0800de;
    public static final int linear_gradient_gray = 0x7f0800df;
    public static final int list_border = 0x7f0800e0;
    public static final int list_padding_line = 0x7f0800e1;
    public static final int loading_torus_grey = 0x7f0800e2;
    public static final int login_third_party_btn_selector = 0x7f0800e3;
    /**
     * Each _new variant takes the index right after its base name: 0xe5 then 0xe6 for the my_btn
     * pair, and 0xe8 then 0xe9 for the social_btn pair. The report_btn entry at 0xe7 sits between
     * the two pairs.
     */
    public static final int main_bottom_bar_apps_btn_selector = 0x7f0800e4;
    public static final int main_bottom_bar_my_btn_selector = 0x7f0800e5;
    public static final int main_bottom_bar_my_btn_selector_new = 0x7f0800e6;
    public static final int main_bottom_bar_report_btn_selector = 0x7f0800e7;
    public static final int main_bottom_bar_social_btn_selector = 0x7f0800e8;
    public static final int main_bottom_bar_social_btn_selector_new = 0x7f0800e9;
    /**
     * The ten material_ fields take 0xea through 0xf3 with no gap. They come after main_ because
     * "mai" sorts before "mat".
     */
    public static final int material_cursor_drawable = 0x7f0800ea;
    public static final int material_ic_calendar_black_24dp = 0x7f0800eb;
    public static final int material_ic_clear_black_24dp = 0x7f0800ec;
    public static final int material_ic_edit_black_24dp = 0x7f0800ed;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800ee;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0800ef;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0800f0;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800f1;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800f2;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800f3;
    /**
     * After 0xf3 on the line above, the next index is 0xf9. The five values 0xf4 through 0xf8
     * belong to no field here. The three mobile_campus_base_ fields then take 0xf9 to 0xfb in a
     * row.
     */
    public static final int mobile_campus_base_select_quick_tag = 0x7f0800f9;
    public static final int mobile_campus_base_selector_cb = 0x7f0800fa;
    public static final int mobile_campus_base_unselect_quick_tag = 0x7f0800fb;
    /**
     * The widest break in the class is here, from 0xfb (251) to 0x17e (382). The 130 entry indices
     * between them have no field in this class. This field and the next hold 382 and 383.
     */
    public static final int mobile_campus_shape_base_sesarch_bg = 0x7f08017e;
    public static final int mobile_campus_shape_base_sesarch_square_bg = 0x7f08017f;
    /**
     * Another break: 0x17f on the line above, then 0x1a7 here. The thirty-nine values 0x180
     * through 0x1a6 have no field here. From this field to
     * roundshape_report_bgwhitte_timetableitem the indices run unbroken, 0x1a7 to 0x248, which is
     * 162 values for 162 fields.
     */
    public static final int msg_red_point = 0x7f0801a7;
    /**
     * The ten mtrl_ fields take 0x1a8 through 0x1b1. mtrl_popupmenu_background (0x1af) precedes
     * mtrl_popupmenu_background_dark (0x1b0) because a prefix sorts first.
     */
    public static final int mtrl_dialog_background = 0x7f0801a8;
    public static final int mtrl_dropdown_arrow = 0x7f0801a9;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0801aa;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0801ab;
    public static final int mtrl_ic_cancel = 0x7f0801ac;
    public static final int mtrl_ic_error = 0x7f0801ad;
    public static final int mtrl_navigation_bar_item_background = 0x7f0801ae;
    public static final int mtrl_popupmenu_background = 0x7f0801af;
    public static final int mtrl_popupmenu_background_dark = 0x7f0801b0;
    public static final int mtrl_tabs_default_indicator = 0x7f0801b1;
    public static final int navigation_bar_search_btn_selector = 0x7f0801b2;
    public static final int navigation_bar_search_edittext_grey_bg = 0x7f0801b3;
    public static final int navigation_bar_search_edittext_white_bg = 0x7f0801b4;
    public static final int navigation_empty_icon = 0x7f0801b5;
    /**
     * noconer_blue_bg_selector and noconer_blue_dark_bg (0x1b6, 0x1b7) come before noconrt_blue_bg
     * (0x1b8): the names first differ at "noconer" against "noconrt", and 'e' is below 'r'.
     */
    public static final int noconer_blue_bg_selector = 0x7f0801b6;
    public static final int noconer_blue_dark_bg = 0x7f0801b7;
    public static final int noconrt_blue_bg = 0x7f0801b8;
    /**
     * Long names have no effect on the IDs. The four normal_full_round_ and normal_grey_ selectors
     * here still take the consecutive indices 0x1b9 through 0x1bc. Callers that read these
     * compile-time constants get the bare int inlined, whatever the name's length.
     */
    public static final int normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector = 0x7f0801b9;
    public static final int normal_full_round_coner_color4_bg_hover_full_round_coner_blue_bg_selector = 0x7f0801ba;
    public static final int normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector = 0x7f0801bb;
    public static final int normal_grey_bg_hover_white_bg_selector = 0x7f0801bc;
    public static final int normal_grey_search_hover_black_search_selector = 0x7f0801bd;
    public static final int normal_keep_intact_bg_hover_alpha_30_bg_selector = 0x7f0801be;
    public static final int normal_keep_intact_bg_hover_dark_blue_bg_selector = 0x7f0801bf;
    public static final int normal_keep_intact_bg_hover_dark_grey_bg_selector = 0x7f0801c0;
    public static final int normal_keep_intact_bg_hover_grey_bg_selector = 0x7f0801c1;
    public static final int normal_main_bg_hover_dark_grey_bg_selector = 0x7f0801c2;
    public static final int normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector = 0x7f0801c3;
    public static final int normal_normal_round_coner_color5_bg_hover_normal_round_coner_blue_bg_selector = 0x7f0801c4;
    public static final int normal_normal_round_coner_grey_bg_hover_normal_round_coner_blue_bg_selector = 0x7f0801c5;
    public static final int normal_white_bg_hover_grey_bg_selector = 0x7f0801c6;
    /**
     * The twelve notification_ and notify_ fields take 0x1c7 through 0x1d2. notification_bg
     * (0x1c8) comes before its _low and _normal variants, and notification_bg_low (0x1c9) comes
     * before notification_bg_low_normal (0x1ca).
     */
    public static final int notification_action_background = 0x7f0801c7;
    public static final int notification_bg = 0x7f0801c8;
    public static final int notification_bg_low = 0x7f0801c9;
    public static final int notification_bg_low_normal = 0x7f0801ca;
    public static final int notification_bg_low_pressed = 0x7f0801cb;
    public static final int notification_bg_normal = 0x7f0801cc;
    public static final int notification_bg_normal_pressed = 0x7f0801cd;
    public static final int notification_icon_background = 0x7f0801ce;
    public static final int notification_template_icon_bg = 0x7f0801cf;
    public static final int notification_template_icon_low_bg = 0x7f0801d0;
    public static final int notification_tile_bg = 0x7f0801d1;
    public static final int notify_panel_notification_icon_bg = 0x7f0801d2;
    public static final int oval_shape_thick_blue_stroke_transparent_bg = 0x7f0801d3;
    public static final int permission_checkbox_bg = 0x7f0801d4;
    public static final int photo_checkbox_bg = 0x7f0801d5;
    public static final int picture_ic_camera = 0x7f0801d6;
    public static final int picture_ic_flash_auto = 0x7f0801d7;
    public static final int picture_ic_flash_off = 0x7f0801d8;
    public static final int picture_ic_flash_on = 0x7f0801d9;
    public static final int pink_circle = 0x7f0801da;
    public static final int pink_round_rectangle = 0x7f0801db;
    public static final int post_detail_share_btn_selector = 0x7f0801dc;
    /**
     * The ps_ fields run from 0x1dd here to 0x21a at ps_view_press without a gap. That is 0x21a
     * minus 0x1dd plus one, or 62 values for 62 fields.
     */
    public static final int ps_album_bg = 0x7f0801dd;
    public static final int ps_anim_progress = 0x7f0801de;
    public static final int ps_audio_placeholder = 0x7f0801df;
    public static final int ps_btn_left_bottom_selector = 0x7f0801e0;
    public static final int ps_btn_left_normal = 0x7f0801e1;
    public static final int ps_btn_left_select = 0x7f0801e2;
    public static final int ps_btn_right_bottom_selector = 0x7f0801e3;
    public static final int ps_btn_right_normal = 0x7f0801e4;
    public static final int ps_btn_right_select = 0x7f0801e5;
    public static final int ps_btn_selector = 0x7f0801e6;
    public static final int ps_cancel_default_bg = 0x7f0801e7;
    public static final int ps_checkbox_selector = 0x7f0801e8;
    public static final int ps_default_num_oval_normal = 0x7f0801e9;
    public static final int ps_default_num_oval_selected = 0x7f0801ea;
    public static final int ps_default_num_selector = 0x7f0801eb;
    public static final int ps_dialog_loading_bg = 0x7f0801ec;
    public static final int ps_dialog_shadow = 0x7f0801ed;
    public static final int ps_gif_tag = 0x7f0801ee;
    public static final int ps_ic_audio = 0x7f0801ef;
    public static final int ps_ic_audio_placeholder = 0x7f0801f0;
    public static final int ps_ic_audio_play = 0x7f0801f1;
    public static final int ps_ic_audio_play_cover = 0x7f0801f2;
    public static final int ps_ic_audio_stop = 0x7f0801f3;
    public static final int ps_ic_back = 0x7f0801f4;
    public static final int ps_ic_black_back = 0x7f0801f5;
    public static final int ps_ic_camera = 0x7f0801f6;
    public static final int ps_ic_default_arrow = 0x7f0801f7;
    public static final int ps_ic_delete = 0x7f0801f8;
    public static final int ps_ic_editor = 0x7f0801f9;
    public static final int ps_ic_fast_play = 0x7f0801fa;
    public static final int ps_ic_grey_arrow = 0x7f0801fb;
    public static final int ps_ic_no_data = 0x7f0801fc;
    public static final int ps_ic_normal = 0x7f0801fd;
    public static final int ps_ic_normal_back = 0x7f0801fe;
    public static final int ps_ic_placeholder = 0x7f0801ff;
    public static final int ps_ic_preview_selected = 0x7f080200;
    public static final int ps_ic_progress = 0x7f080201;
    public static final int ps_ic_seek_bar_thumb = 0x7f080202;
    public static final int ps_ic_selected = 0x7f080203;
    public static final int ps_ic_shadow_bg = 0x7f080204;
    public static final int ps_ic_slow_audio = 0x7f080205;
    public static final int ps_ic_trans_1px = 0x7f080206;
    public static final int ps_ic_video = 0x7f080207;
    public static final int ps_ic_video_play = 0x7f080208;
    public static final int ps_image_placeholder = 0x7f080209;
    public static final int ps_item_select_bg = 0x7f08020a;
    public static final int ps_layer_progress = 0x7f08020b;
    public static final int ps_num_oval = 0x7f08020c;
    public static final int ps_orange_oval = 0x7f08020d;
    public static final int ps_original_checkbox = 0x7f08020e;
    public static final int ps_original_wechat_normal = 0x7f08020f;
    public static final int ps_original_wechat_selected = 0x7f080210;
    public static final int ps_preview_checkbox_selector = 0x7f080211;
    public static final int ps_preview_gallery_bg = 0x7f080212;
    public static final int ps_preview_gallery_frame = 0x7f080213;
    public static final int ps_seek_bar_thumb_normal = 0x7f080214;
    public static final int ps_seek_bar_thumb_pressed = 0x7f080215;
    public static final int ps_select_complete_bg = 0x7f080216;
    public static final int ps_select_complete_normal_bg = 0x7f080217;
    public static final int ps_transparent_space = 0x7f080218;
    public static final int ps_view_normal = 0x7f080219;
    public static final int ps_view_press = 0x7f08021a;
    public static final int rating_drawable = 0x7f08021b;
    public static final int red_circle = 0x7f08021c;
    public static final int report_shapegradient_horizondivider = 0x7f08021d;
    public static final int report_shapegradient_vercialdivider = 0x7f08021e;
    public static final int report_table_blue_bg_b = 0x7f08021f;
    public static final int report_tablewhite_bg_b = 0x7f080220;
    public static final int rg_blue_4 = 0x7f080221;
    public static final int rg_red_4 = 0x7f080222;
    public static final int round_background = 0x7f080223;
    public static final int round_shape_allcorner1px_grey_border = 0x7f080224;
    public static final int round_shape_allcorner4dp_blue_stroke = 0x7f080225;
    public static final int round_shape_dialog_bg = 0x7f080226;
    /**
     * round_shape_full_round4dp_coner_green_bg (0x227) comes before
     * round_shape_full_round_coner_blue_bg (0x22a) because the character '4' (0x34) is below '_'
     * (0x5F). In the same way, round_shape_full_round_transparent_bg (0x231) precedes
     * round_shape_fullcorner_4dp_transparent_black (0x232).
     */
    public static final int round_shape_full_round4dp_coner_green_bg = 0x7f080227;
    public static final int round_shape_full_round4dp_coner_red_bg = 0x7f080228;
    public static final int round_shape_full_round4dp_corner = 0x7f080229;
    public static final int round_shape_full_round_coner_blue_bg = 0x7f08022a;
    public static final int round_shape_full_round_coner_color5_bg = 0x7f08022b;
    public static final int round_shape_full_round_coner_dark_blue_bg = 0x7f08022c;
    public static final int round_shape_full_round_coner_dark_red_bg = 0x7f08022d;
    public static final int round_shape_full_round_coner_grey_bg = 0x7f08022e;
    public static final int round_shape_full_round_coner_red_bg = 0x7f08022f;
    public static final int round_shape_full_round_coner_t_bg = 0x7f080230;
    public static final int round_shape_full_round_transparent_bg = 0x7f080231;
    public static final int round_shape_fullcorner_4dp_transparent_black = 0x7f080232;
    public static final int round_shape_large_round_coner_grey_bg = 0x7f080233;
    public static final int round_shape_large_round_coner_white_bg = 0x7f080234;
    public static final int round_shape_largeround_rectangle_corner_white_bg = 0x7f080235;
    public static final int round_shape_normal_round_coner_blue_bg = 0x7f080236;
    public static final int round_shape_normal_round_coner_color5_bg = 0x7f080237;
    public static final int round_shape_normal_round_coner_dark_blue_bg = 0x7f080238;
    public static final int round_shape_normal_round_coner_grey_bg = 0x7f080239;
    public static final int round_shape_normal_round_coner_large_blue_stroke_transparent_bg = 0x7f08023a;
    public static final int round_shape_normal_round_coner_light_grey_bg = 0x7f08023b;
    public static final int round_shape_normal_round_coner_main_bg = 0x7f08023c;
    public static final int round_shape_normal_round_coner_normal_black_stroke_transparent_bg = 0x7f08023d;
    public static final int round_shape_normal_round_coner_normal_blue_stroke_transparent_bg = 0x7f08023e;
    public static final int round_shape_normal_round_coner_normal_danblue_stroke_transparent_bg = 0x7f08023f;
    public static final int round_shape_normal_round_coner_normal_grey_stroke_transparent_bg = 0x7f080240;
    public static final int round_shape_normal_round_coner_scoial_message_transparent_bg = 0x7f080241;
    public static final int round_shape_normal_round_coner_verifycode_grey_bg = 0x7f080242;
    public static final int round_shape_normal_round_coner_white_bg = 0x7f080243;
    public static final int round_shape_radiobutton_encourage_charge = 0x7f080244;
    public static final int round_shape_rectangle_all_round6dp = 0x7f080245;
    public static final int round_shape_timetable_bg = 0x7f080246;
    /**
     * The roundshape_ fields follow every round_shape_ field because '_' (0x5F) is below 's'
     * (0x73). They take 0x247 and 0x248, the end of the long unbroken run that began at
     * msg_red_point.
     */
    public static final int roundshape_report_bg_timetableitem = 0x7f080247;
    public static final int roundshape_report_bgwhitte_timetableitem = 0x7f080248;
    /**
     * 0x249 has no field here: roundshape_report_bgwhitte_timetableitem holds 0x248 and this field
     * holds 0x24a. The scankit_ fields then take 0x24a through 0x25f in a row, 22 values.
     */
    public static final int scankit_appbar_pressed_selected = 0x7f08024a;
    public static final int scankit_appbar_pressed_shape = 0x7f08024b;
    public static final int scankit_back = 0x7f08024c;
    public static final int scankit_dialog_bg = 0x7f08024d;
    public static final int scankit_flash_selected_selector2 = 0x7f08024e;
    public static final int scankit_flash_selector = 0x7f08024f;
    public static final int scankit_flashlight_layer_off = 0x7f080250;
    public static final int scankit_flashlight_layer_on = 0x7f080251;
    public static final int scankit_flashlight_off = 0x7f080252;
    public static final int scankit_flashlight_on = 0x7f080253;
    public static final int scankit_gradient_above = 0x7f080254;
    public static final int scankit_gradient_below = 0x7f080255;
    public static final int scankit_hivision_light = 0x7f080256;
    public static final int scankit_ic_back = 0x7f080257;
    public static final int scankit_ic_light_off = 0x7f080258;
    public static final int scankit_ic_light_on = 0x7f080259;
    public static final int scankit_ic_photo = 0x7f08025a;
    public static final int scankit_off_scan_lebal = 0x7f08025b;
    public static final int scankit_off_scan_lebal_unselect = 0x7f08025c;
    public static final int scankit_photo = 0x7f08025d;
    public static final int scankit_scan_light = 0x7f08025e;
    public static final int scankit_scan_tail = 0x7f08025f;
    public static final int score3_list_rg_blue = 0x7f080260;
    public static final int score3_list_rg_grey = 0x7f080261;
    public static final int score3_list_rg_white = 0x7f080262;
    public static final int score3_progressbar = 0x7f080263;
    public static final int score3_progressbar_mini = 0x7f080264;
    /**
     * select_check_nor and select_check_sel hold 0x265 and 0x266. The next field,
     * selector_class_address, starts at 0x268, so 0x267 has no field here.
     */
    public static final int select_check_nor = 0x7f080265;
    public static final int select_check_sel = 0x7f080266;
    public static final int selector_class_address = 0x7f080268;
    public static final int selector_class_address_again = 0x7f080269;
    public static final int selector_class_address_cb = 0x7f08026a;
    public static final int selector_encourage_bg = 0x7f08026b;
    public static final int selector_market_post = 0x7f08026c;
    public static final int selector_market_post_submit = 0x7f08026d;
    public static final int selector_pickerview_btn = 0x7f08026e;
    /**
     * A blank final: it has no initializer and gets 0x7f08026f (decimal 2131231343) in the static
     * initializer. That value sits exactly between selector_pickerview_btn (0x26e) and shape_blue
     * (0x270). Because it is not a compile-time constant, this field cannot be a case label in a
     * switch or an annotation value, and reading it first runs the class initializer. Java
     * requires each blank static final to be assigned exactly once in a static initializer, or the
     * class does not compile.
     */
    public static final int selector_post;
    /**
     * The numbering resumes at 0x270, one past selector_post's 0x26f, so values keep rising across
     * the blank final. The fields from here to shape_mobile_campus_toast take 0x270 through 0x28d,
     * which is 30 values.
     */
    public static final int shape_blue = 0x7f080270;
    public static final int shape_btn_border_fc8680 = 0x7f080271;
    public static final int shape_btn_border_ff721e = 0x7f080272;
    public static final int shape_btn_border_white = 0x7f080273;
    public static final int shape_btn_round_42c6a6 = 0x7f080274;
    public static final int shape_btn_round_4c92f0 = 0x7f080275;
    public static final int shape_btn_round_e23932 = 0x7f080276;
    public static final int shape_btn_round_fe8b80 = 0x7f080277;
    public static final int shape_btn_round_ff721e = 0x7f080278;
    public static final int shape_btn_round_gray = 0x7f080279;
    public static final int shape_btn_round_white = 0x7f08027a;
    public static final int shape_class_address_code = 0x7f08027b;
    public static final int shape_class_address_disable = 0x7f08027c;
    public static final int shape_class_address_enable = 0x7f08027d;
    public static final int shape_class_address_enable_again = 0x7f08027e;
    public static final int shape_class_address_press = 0x7f08027f;
    public static final int shape_class_address_update = 0x7f080280;
    public static final int shape_contact_sesarch_bg = 0x7f080281;
    public static final int shape_contact_toast = 0x7f080282;
    public static final int shape_encourage = 0x7f080283;
    public static final int shape_encourage_redbag = 0x7f080284;
    public static final int shape_encourage_schedule = 0x7f080285;
    public static final int shape_encourage_schedule_unable = 0x7f080286;
    public static final int shape_fullcorner_bgcecece = 0x7f080287;
    public static final int shape_horizontal_divider = 0x7f080288;
    public static final int shape_market_post_normal = 0x7f080289;
    public static final int shape_market_post_selected = 0x7f08028a;
    public static final int shape_market_post_submit_enable = 0x7f08028b;
    public static final int shape_market_post_submit_unable = 0x7f08028c;
    public static final int shape_mobile_campus_toast = 0x7f08028d;
    /**
     * Three more blank finals. The static initializer gives them 0x28e, 0x28f and 0x290 in the
     * order declared here, filling the space between shape_mobile_campus_toast (0x28d) and
     * shape_rectangle_corner4px_market_tag (0x291). They have the same limits as selector_post: no
     * switch labels, no annotation values, no inlining into other classes.
     */
    public static final int shape_rect_corner_blue_bg;
    public static final int shape_rect_corner_red_bg;
    public static final int shape_rect_corner_yellow_bg;
    /**
     * 0x291 follows directly after shape_rect_corner_yellow_bg's 0x290. The ten fields from here
     * to shape_widget_timetable_bg take 0x291 through 0x29a.
     */
    public static final int shape_rectangle_corner4px_market_tag = 0x7f080291;
    public static final int shape_rectangle_corner4px_market_top = 0x7f080292;
    public static final int shape_round_bottom = 0x7f080293;
    public static final int shape_round_top = 0x7f080294;
    public static final int shape_scroe_comment = 0x7f080295;
    public static final int shape_toast = 0x7f080296;
    public static final int shape_vertical_divider = 0x7f080297;
    public static final int shape_white = 0x7f080298;
    public static final int shape_widget_timetable = 0x7f080299;
    public static final int shape_widget_timetable_bg = 0x7f08029a;
    /**
     * 0x29b has no field here: shape_widget_timetable_bg holds 0x29a and this field holds 0x29c.
     */
    public static final int social_comment_selector = 0x7f08029c;
    public static final int social_more_selector = 0x7f08029d;
    public static final int social_rb_selector = 0x7f08029e;
    public static final int social_rectangle = 0x7f08029f;
    public static final int social_report_rb_selector = 0x7f0802a0;
    /**
     * 0x2a1 belongs to no field here. social_report_rb_selector holds 0x2a0 and this field starts
     * again at 0x2a2.
     */
    public static final int social_share_selector = 0x7f0802a2;
    public static final int social_tab_indicator = 0x7f0802a3;
    public static final int splash_logo_welcome = 0x7f0802a4;
    public static final int spot = 0x7f0802a5;
    /**
     * The ssdk_ fields start at 0x2a6 and carry several small breaks, listed at the fields where
     * they occur, before the long classic run.
     */
    public static final int ssdk_auth_title_back = 0x7f0802a6;
    public static final int ssdk_back_arr = 0x7f0802a7;
    /**
     * 0x2a8 has no field here; ssdk_back_arr holds 0x2a7.
     */
    public static final int ssdk_country_back_arrow = 0x7f0802a9;
    public static final int ssdk_country_cl_divider = 0x7f0802aa;
    public static final int ssdk_country_clear_search = 0x7f0802ab;
    public static final int ssdk_country_search_icon = 0x7f0802ac;
    public static final int ssdk_country_sharesdk_icon = 0x7f0802ad;
    /**
     * After ssdk_country_sharesdk_icon at 0x2ad, the two values 0x2ae and 0x2af have no field
     * here.
     */
    public static final int ssdk_input_bg_focus = 0x7f0802b0;
    /**
     * 0x2b1 through 0x2b3 lie between ssdk_input_bg_focus (0x2b0) and this field (0x2b4), and no
     * field holds them.
     */
    public static final int ssdk_logo = 0x7f0802b4;
    /**
     * 0x2b5 has no field here. From this field to ssdk_oks_classic_youtube the ssdk_oks_classic_
     * fields take 0x2b6 through 0x2f8 without a break: 0x2f8 minus 0x2b6 plus one is 67 values for
     * 67 fields.
     */
    public static final int ssdk_oks_classic_accountkit = 0x7f0802b6;
    public static final int ssdk_oks_classic_alipay = 0x7f0802b7;
    public static final int ssdk_oks_classic_alipaymoments = 0x7f0802b8;
    public static final int ssdk_oks_classic_bluetooth = 0x7f0802b9;
    public static final int ssdk_oks_classic_check_checked = 0x7f0802ba;
    public static final int ssdk_oks_classic_check_default = 0x7f0802bb;
    public static final int ssdk_oks_classic_cmcc = 0x7f0802bc;
    public static final int ssdk_oks_classic_dingding = 0x7f0802bd;
    public static final int ssdk_oks_classic_douban = 0x7f0802be;
    public static final int ssdk_oks_classic_douyin = 0x7f0802bf;
    public static final int ssdk_oks_classic_dropbox = 0x7f0802c0;
    public static final int ssdk_oks_classic_email = 0x7f0802c1;
    public static final int ssdk_oks_classic_evernote = 0x7f0802c2;
    public static final int ssdk_oks_classic_facebook = 0x7f0802c3;
    public static final int ssdk_oks_classic_facebookmessenger = 0x7f0802c4;
    public static final int ssdk_oks_classic_flickr = 0x7f0802c5;
    public static final int ssdk_oks_classic_foursquare = 0x7f0802c6;
    public static final int ssdk_oks_classic_googleplus = 0x7f0802c7;
    public static final int ssdk_oks_classic_honoraccount = 0x7f0802c8;
    public static final int ssdk_oks_classic_hwaccount = 0x7f0802c9;
    public static final int ssdk_oks_classic_instagram = 0x7f0802ca;
    public static final int ssdk_oks_classic_instapaper = 0x7f0802cb;
    public static final int ssdk_oks_classic_kaixin = 0x7f0802cc;
    public static final int ssdk_oks_classic_kakaostory = 0x7f0802cd;
    public static final int ssdk_oks_classic_kakaotalk = 0x7f0802ce;
    public static final int ssdk_oks_classic_kuaishou = 0x7f0802cf;
    public static final int ssdk_oks_classic_laiwang = 0x7f0802d0;
    public static final int ssdk_oks_classic_laiwangmoments = 0x7f0802d1;
    public static final int ssdk_oks_classic_line = 0x7f0802d2;
    public static final int ssdk_oks_classic_linkedin = 0x7f0802d3;
    public static final int ssdk_oks_classic_littleredbook = 0x7f0802d4;
    public static final int ssdk_oks_classic_meipai = 0x7f0802d5;
    public static final int ssdk_oks_classic_mingdao = 0x7f0802d6;
    public static final int ssdk_oks_classic_oasis = 0x7f0802d7;
    public static final int ssdk_oks_classic_pinterest = 0x7f0802d8;
    /**
     * ssdk_oks_classic_platform_cell_back (0x2d9) comes before the two platfrom_ names (0x2da,
     * 0x2db) because the names first differ at 'o' against 'r', and 'o' is lower.
     */
    public static final int ssdk_oks_classic_platform_cell_back = 0x7f0802d9;
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0802da;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0802db;
    public static final int ssdk_oks_classic_pocket = 0x7f0802dc;
    public static final int ssdk_oks_classic_progressbar = 0x7f0802dd;
    public static final int ssdk_oks_classic_qq = 0x7f0802de;
    public static final int ssdk_oks_classic_qzone = 0x7f0802df;
    public static final int ssdk_oks_classic_reddit = 0x7f0802e0;
    public static final int ssdk_oks_classic_renren = 0x7f0802e1;
    public static final int ssdk_oks_classic_shortmessage = 0x7f0802e2;
    public static final int ssdk_oks_classic_sinaweibo = 0x7f0802e3;
    public static final int ssdk_oks_classic_snapchat = 0x7f0802e4;
    public static final int ssdk_oks_classic_taptap = 0x7f0802e5;
    public static final int ssdk_oks_classic_telecom = 0x7f0802e6;
    public static final int ssdk_oks_classic_telegram = 0x7f0802e7;
    public static final int ssdk_oks_classic_tencentweibo = 0x7f0802e8;
    public static final int ssdk_oks_classic_tiktok = 0x7f0802e9;
    public static final int ssdk_oks_classic_tumblr = 0x7f0802ea;
    public static final int ssdk_oks_classic_twitter = 0x7f0802eb;
    public static final int ssdk_oks_classic_vkontakte = 0x7f0802ec;
    public static final int ssdk_oks_classic_watermelonvideo = 0x7f0802ed;
    public static final int ssdk_oks_classic_wechat = 0x7f0802ee;
    public static final int ssdk_oks_classic_wechatfavorite = 0x7f0802ef;
    public static final int ssdk_oks_classic_wechatmoments = 0x7f0802f0;
    public static final int ssdk_oks_classic_wework = 0x7f0802f1;
    public static final int ssdk_oks_classic_whatsapp = 0x7f0802f2;
    public static final int ssdk_oks_classic_xmaccount = 0x7f0802f3;
    public static final int ssdk_oks_classic_yinxiang = 0x7f0802f4;
    public static final int ssdk_oks_classic_yixin = 0x7f0802f5;
    public static final int ssdk_oks_classic_yixinmoments = 0x7f0802f6;
    public static final int ssdk_oks_classic_youdao = 0x7f0802f7;
    public static final int ssdk_oks_classic_youtube = 0x7f0802f8;
    /**
     * ssdk_oks_ptr_ptr takes 0x2f9, directly after the last classic field at 0x2f8, because
     * "oks_c" sorts before "oks_p".
     */
    public static final int ssdk_oks_ptr_ptr = 0x7f0802f9;
    public static final int ssdk_title_div = 0x7f0802fa;
    public static final int ssdk_weibo_common_shadow_top = 0x7f0802fb;
    public static final int ssdk_weibo_empty_failed = 0x7f0802fc;
    public static final int systemnotice_sure_shape_round_bg = 0x7f0802fd;
    public static final int tag_colorful_bg = 0x7f0802fe;
    public static final int tag_hover_bg = 0x7f0802ff;
    public static final int tag_normal_bg = 0x7f080300;
    public static final int tag_normal_selector = 0x7f080301;
    public static final int test_custom_background = 0x7f080302;
    public static final int textcolor_blue_selector = 0x7f080303;
    public static final int toast_frame = 0x7f080304;
    public static final int toast_un_login_bg = 0x7f080305;
    public static final int tooltip_frame_dark = 0x7f080306;
    public static final int tooltip_frame_light = 0x7f080307;
    /**
     * From here to u2b50 the u-prefixed fields take 0x308 (776) through 0x389 (905) without a gap.
     * That is 130 values for 130 fields, each one more than the field above. The names are
     * compared as strings, not as numbers.
     */
    public static final int u1f004 = 0x7f080308;
    public static final int u1f30f = 0x7f080309;
    public static final int u1f319 = 0x7f08030a;
    public static final int u1f332 = 0x7f08030b;
    public static final int u1f339 = 0x7f08030c;
    public static final int u1f33b = 0x7f08030d;
    public static final int u1f349 = 0x7f08030e;
    public static final int u1f356 = 0x7f08030f;
    public static final int u1f35a = 0x7f080310;
    public static final int u1f366 = 0x7f080311;
    public static final int u1f36b = 0x7f080312;
    public static final int u1f377 = 0x7f080313;
    public static final int u1f37b = 0x7f080314;
    public static final int u1f381 = 0x7f080315;
    public static final int u1f382 = 0x7f080316;
    public static final int u1f384 = 0x7f080317;
    public static final int u1f389 = 0x7f080318;
    public static final int u1f393 = 0x7f080319;
    public static final int u1f3a4 = 0x7f08031a;
    public static final int u1f3b2 = 0x7f08031b;
    public static final int u1f3b5 = 0x7f08031c;
    public static final int u1f3c0 = 0x7f08031d;
    public static final int u1f3c2 = 0x7f08031e;
    public static final int u1f3e1 = 0x7f08031f;
    public static final int u1f434 = 0x7f080320;
    public static final int u1f436 = 0x7f080321;
    public static final int u1f437 = 0x7f080322;
    public static final int u1f44a = 0x7f080323;
    public static final int u1f44c = 0x7f080324;
    public static final int u1f44d = 0x7f080325;
    public static final int u1f44e = 0x7f080326;
    public static final int u1f44f = 0x7f080327;
    public static final int u1f451 = 0x7f080328;
    public static final int u1f46a = 0x7f080329;
    public static final int u1f46b = 0x7f08032a;
    public static final int u1f47b = 0x7f08032b;
    public static final int u1f47c = 0x7f08032c;
    public static final int u1f47d = 0x7f08032d;
    public static final int u1f47f = 0x7f08032e;
    public static final int u1f484 = 0x7f08032f;
    public static final int u1f48a = 0x7f080330;
    public static final int u1f48b = 0x7f080331;
    public static final int u1f48d = 0x7f080332;
    public static final int u1f494 = 0x7f080333;
    public static final int u1f4a1 = 0x7f080334;
    public static final int u1f4a2 = 0x7f080335;
    public static final int u1f4a3 = 0x7f080336;
    public static final int u1f4a4 = 0x7f080337;
    public static final int u1f4a9 = 0x7f080338;
    public static final int u1f4aa = 0x7f080339;
    public static final int u1f4b0 = 0x7f08033a;
    public static final int u1f4da = 0x7f08033b;
    public static final int u1f4de = 0x7f08033c;
    public static final int u1f4e2 = 0x7f08033d;
    public static final int u1f525 = 0x7f08033e;
    public static final int u1f52b = 0x7f08033f;
    public static final int u1f556 = 0x7f080340;
    public static final int u1f600 = 0x7f080341;
    public static final int u1f601 = 0x7f080342;
    public static final int u1f602 = 0x7f080343;
    public static final int u1f603 = 0x7f080344;
    public static final int u1f605 = 0x7f080345;
    public static final int u1f606 = 0x7f080346;
    public static final int u1f607 = 0x7f080347;
    public static final int u1f608 = 0x7f080348;
    public static final int u1f609 = 0x7f080349;
    public static final int u1f60a = 0x7f08034a;
    public static final int u1f60b = 0x7f08034b;
    public static final int u1f60c = 0x7f08034c;
    public static final int u1f60d = 0x7f08034d;
    public static final int u1f60e = 0x7f08034e;
    public static final int u1f60f = 0x7f08034f;
    public static final int u1f611 = 0x7f080350;
    public static final int u1f612 = 0x7f080351;
    public static final int u1f613 = 0x7f080352;
    public static final int u1f614 = 0x7f080353;
    public static final int u1f615 = 0x7f080354;
    public static final int u1f616 = 0x7f080355;
    public static final int u1f618 = 0x7f080356;
    public static final int u1f61a = 0x7f080357;
    public static final int u1f61c = 0x7f080358;
    public static final int u1f61d = 0x7f080359;
    public static final int u1f61e = 0x7f08035a;
    public static final int u1f61f = 0x7f08035b;
    public static final int u1f621 = 0x7f08035c;
    public static final int u1f622 = 0x7f08035d;
    public static final int u1f623 = 0x7f08035e;
    public static final int u1f624 = 0x7f08035f;
    public static final int u1f628 = 0x7f080360;
    public static final int u1f629 = 0x7f080361;
    public static final int u1f62a = 0x7f080362;
    public static final int u1f62b = 0x7f080363;
    public static final int u1f62c = 0x7f080364;
    public static final int u1f62d = 0x7f080365;
    public static final int u1f62e = 0x7f080366;
    public static final int u1f62f = 0x7f080367;
    public static final int u1f630 = 0x7f080368;
    public static final int u1f631 = 0x7f080369;
    public static final int u1f632 = 0x7f08036a;
    public static final int u1f633 = 0x7f08036b;
    public static final int u1f634 = 0x7f08036c;
    public static final int u1f635 = 0x7f08036d;
    public static final int u1f636 = 0x7f08036e;
    public static final int u1f637 = 0x7f08036f;
    public static final int u1f648 = 0x7f080370;
    public static final int u1f649 = 0x7f080371;
    public static final int u1f64a = 0x7f080372;
    public static final int u1f64f = 0x7f080373;
    public static final int u1f680 = 0x7f080374;
    public static final int u1f6ab = 0x7f080375;
    public static final int u1f6b2 = 0x7f080376;
    public static final int u1f6bf = 0x7f080377;
    /**
     * u23f0 (0x378) follows u1f6bf (0x377) even though its name is one character shorter.
     * Comparison is character by character, and '2' is above '1'. Likewise u2b50 at 0x389 ends the
     * run because 'b' is above every digit.
     */
    public static final int u23f0 = 0x7f080378;
    public static final int u23f3 = 0x7f080379;
    public static final int u2600 = 0x7f08037a;
    public static final int u2601 = 0x7f08037b;
    public static final int u2614 = 0x7f08037c;
    public static final int u2615 = 0x7f08037d;
    public static final int u261d = 0x7f08037e;
    public static final int u263a = 0x7f08037f;
    public static final int u26a1 = 0x7f080380;
    public static final int u26bd = 0x7f080381;
    public static final int u26c4 = 0x7f080382;
    public static final int u26c5 = 0x7f080383;
    public static final int u270a = 0x7f080384;
    public static final int u270b = 0x7f080385;
    public static final int u270c = 0x7f080386;
    public static final int u270f = 0x7f080387;
    public static final int u2744 = 0x7f080388;
    public static final int u2b50 = 0x7f080389;
    /**
     * The ucrop_ fields take 0x38a through 0x39e with no gap, 21 values. Names that are prefixes
     * come first, as with ucrop_ic_crop (0x38e) before ucrop_ic_crop_unselected (0x38f).
     */
    public static final int ucrop_crop = 0x7f08038a;
    public static final int ucrop_gallery_bg = 0x7f08038b;
    public static final int ucrop_gallery_current = 0x7f08038c;
    public static final int ucrop_ic_angle = 0x7f08038d;
    public static final int ucrop_ic_crop = 0x7f08038e;
    public static final int ucrop_ic_crop_unselected = 0x7f08038f;
    public static final int ucrop_ic_cross = 0x7f080390;
    public static final int ucrop_ic_done = 0x7f080391;
    public static final int ucrop_ic_next = 0x7f080392;
    public static final int ucrop_ic_reset = 0x7f080393;
    public static final int ucrop_ic_rotate = 0x7f080394;
    public static final int ucrop_ic_rotate_unselected = 0x7f080395;
    public static final int ucrop_ic_scale = 0x7f080396;
    public static final int ucrop_ic_scale_unselected = 0x7f080397;
    public static final int ucrop_rotate = 0x7f080398;
    public static final int ucrop_scale = 0x7f080399;
    public static final int ucrop_shadow_upside = 0x7f08039a;
    public static final int ucrop_vector_ic_crop = 0x7f08039b;
    public static final int ucrop_vector_loader = 0x7f08039c;
    public static final int ucrop_vector_loader_animated = 0x7f08039d;
    public static final int ucrop_wrapper_controls_shape = 0x7f08039e;
    /**
     * The umeng_ fields run from 0x39f here to 0x3b8 at umeng_union_splash_shake, 26 values.
     * umeng_union_close (0x3a5) comes before umeng_union_close2 (0x3a6), and umeng_union_mark
     * through umeng_union_mark3 take 0x3b2 to 0x3b4.
     */
    public static final int umeng_btn_blue = 0x7f08039f;
    public static final int umeng_dl_bg_shape = 0x7f0803a0;
    public static final int umeng_dl_btn_bg = 0x7f0803a1;
    public static final int umeng_ntf_pb = 0x7f0803a2;
    public static final int umeng_pb = 0x7f0803a3;
    public static final int umeng_splash_skip = 0x7f0803a4;
    public static final int umeng_union_close = 0x7f0803a5;
    public static final int umeng_union_close2 = 0x7f0803a6;
    public static final int umeng_union_dl_done = 0x7f0803a7;
    public static final int umeng_union_dl_down_arrow = 0x7f0803a8;
    public static final int umeng_union_dl_icon = 0x7f0803a9;
    public static final int umeng_union_dl_pause = 0x7f0803aa;
    public static final int umeng_union_dl_refresh = 0x7f0803ab;
    public static final int umeng_union_dl_resume = 0x7f0803ac;
    public static final int umeng_union_error = 0x7f0803ad;
    public static final int umeng_union_fi_close = 0x7f0803ae;
    public static final int umeng_union_fi_mark = 0x7f0803af;
    public static final int umeng_union_lp_back = 0x7f0803b0;
    public static final int umeng_union_lp_close = 0x7f0803b1;
    public static final int umeng_union_mark = 0x7f0803b2;
    public static final int umeng_union_mark2 = 0x7f0803b3;
    public static final int umeng_union_mark3 = 0x7f0803b4;
    public static final int umeng_union_sound_off = 0x7f0803b5;
    public static final int umeng_union_sound_on = 0x7f0803b6;
    public static final int umeng_union_splash_action = 0x7f0803b7;
    public static final int umeng_union_splash_shake = 0x7f0803b8;
    /**
     * The four upsdk_ fields take 0x3b9 through 0x3bc. The remaining fields to the end of the list
     * continue one apart.
     */
    public static final int upsdk_cancel_bg = 0x7f0803b9;
    public static final int upsdk_cancel_normal = 0x7f0803ba;
    public static final int upsdk_cancel_pressed_bg = 0x7f0803bb;
    public static final int upsdk_third_download_bg = 0x7f0803bc;
    public static final int verification_edit_bg_focus = 0x7f0803bd;
    public static final int verification_edit_bg_normal = 0x7f0803be;
    public static final int weaktips_round28_bg = 0x7f0803bf;
    public static final int wheel_bg = 0x7f0803c0;
    public static final int wheel_val = 0x7f0803c1;
    public static final int white_circle = 0x7f0803c2;
    public static final int ybg_blue_dot = 0x7f0803c3;
    public static final int ybg_grey_dot = 0x7f0803c4;
    public static final int ybg_loading = 0x7f0803c5;
    public static final int yellow_circle = 0x7f0803c6;
    public static final int yellow_round_rectangle = 0x7f0803c7;
    /**
     * Highest value in the class, entry index 0x3c8 (968), or decimal 2131231688. Every ID here
     * therefore lies between 2131230726 and 2131231688. All of them are positive ints, since
     * 0x7f08 keeps the sign bit clear.
     */
    public static final int yw_1222 = 0x7f0803c8;

    static {
        // Runs once, when the class is first initialized, and assigns the four blank finals
        // declared above. selector_post gets 0x7f08026f, decimal 2131231343. Until this block has
        // run, no other code can observe these fields, because any read of a static field triggers
        // initialization first. Removing an assignment here, or adding a second one, is a compile
        // error.
        selector_post = 0x7f08026f;
        // 0x7f08028e is decimal 2131231374, entry index 654. It is the first of three consecutive
        // values following shape_mobile_campus_toast's 653.
        shape_rect_corner_blue_bg = 0x7f08028e;
        // Entry index 655, decimal 2131231375, one above shape_rect_corner_blue_bg.
        shape_rect_corner_red_bg = 0x7f08028f;
        // Entry index 656, decimal 2131231376. The next constant field,
        // shape_rectangle_corner4px_market_tag, holds 657.
        shape_rect_corner_yellow_bg = 0x7f080290;
    }

    /**
     * Private and empty, so no code outside the class can create an instance. All access goes
     * through the static fields.
     */
    private R$drawable() {
    }
}

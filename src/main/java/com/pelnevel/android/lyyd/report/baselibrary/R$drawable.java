/*
 * Holds one static final int per drawable resource name, giving code a named constant to pass
 * wherever Android expects a drawable resource id. No code runs here: there are no methods, only
 * constant fields and a private constructor, so the class serves as a namespace rather than an
 * object. Every value is a compile-time constant, so javac copies the literal into each class that
 * reads it, and those classes see a changed value only after they are recompiled. In the order
 * shown, names rise alphabetically and values rise strictly, so no two fields share a value, but
 * the values are not contiguous.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

/**
 * Because the class is final and its only constructor is private, it can be neither subclassed nor
 * instantiated, so fields are read statically, as in R$drawable.camera. The $ is an ordinary
 * identifier character in this simple name, so source code must spell the type exactly as
 * R$drawable. Each field is a constant expression, so it can also appear as a case label in a
 * switch over drawable ids.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class, 2131230726. It sorts first because '_' (0x5F in ASCII)
   * comes before lowercase letters in the name order the list follows. The last field, yw_1222,
   * holds 2131231688, which is 962 higher, and fewer fields than that lie between them. A value
   * falling inside that range therefore does not prove it belongs to a field here.
   */
  public static final int _xpopup_shadow = 2131230726;

  /**
   * From here through abc_vector_test the values step by exactly one, from 2131230727 up to
   * 2131230805. That is 79 consecutive ids across 79 fields, so this stretch has no holes.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

  public static final int abc_action_bar_item_background_material = 2131230728;

  public static final int abc_btn_borderless_material = 2131230729;

  public static final int abc_btn_check_material = 2131230730;

  public static final int abc_btn_check_material_anim = 2131230731;

  public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

  public static final int abc_btn_colored_material = 2131230734;

  public static final int abc_btn_default_mtrl_shape = 2131230735;

  public static final int abc_btn_radio_material = 2131230736;

  public static final int abc_btn_radio_material_anim = 2131230737;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

  public static final int abc_cab_background_internal_bg = 2131230742;

  public static final int abc_cab_background_top_material = 2131230743;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230744;

  public static final int abc_control_background_material = 2131230745;

  public static final int abc_dialog_material_background = 2131230746;

  public static final int abc_edit_text_material = 2131230747;

  public static final int abc_ic_ab_back_material = 2131230748;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;

  public static final int abc_ic_clear_material = 2131230750;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

  public static final int abc_ic_go_search_api_material = 2131230752;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_overflow_material = 2131230755;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;

  public static final int abc_ic_search_api_material = 2131230759;

  public static final int abc_ic_voice_search_api_material = 2131230760;

  public static final int abc_item_background_holo_dark = 2131230761;

  public static final int abc_item_background_holo_light = 2131230762;

  public static final int abc_list_divider_material = 2131230763;

  public static final int abc_list_divider_mtrl_alpha = 2131230764;

  public static final int abc_list_focused_holo = 2131230765;

  public static final int abc_list_longpressed_holo = 2131230766;

  public static final int abc_list_pressed_holo_dark = 2131230767;

  public static final int abc_list_pressed_holo_light = 2131230768;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

  public static final int abc_list_selector_background_transition_holo_light = 2131230770;

  public static final int abc_list_selector_disabled_holo_dark = 2131230771;

  public static final int abc_list_selector_disabled_holo_light = 2131230772;

  public static final int abc_list_selector_holo_dark = 2131230773;

  public static final int abc_list_selector_holo_light = 2131230774;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

  public static final int abc_popup_background_mtrl_mult = 2131230776;

  public static final int abc_ratingbar_indicator_material = 2131230777;

  public static final int abc_ratingbar_material = 2131230778;

  public static final int abc_ratingbar_small_material = 2131230779;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

  public static final int abc_seekbar_thumb_material = 2131230785;

  public static final int abc_seekbar_tick_mark_material = 2131230786;

  public static final int abc_seekbar_track_material = 2131230787;

  public static final int abc_spinner_mtrl_am_alpha = 2131230788;

  public static final int abc_spinner_textfield_background_material = 2131230789;

  public static final int abc_star_black_48dp = 2131230790;

  public static final int abc_star_half_black_48dp = 2131230791;

  public static final int abc_switch_thumb_material = 2131230792;

  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  public static final int abc_text_select_handle_left_mtrl = 2131230797;

  public static final int abc_text_select_handle_middle_mtrl = 2131230798;

  public static final int abc_text_select_handle_right_mtrl = 2131230799;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230800;

  public static final int abc_textfield_default_mtrl_alpha = 2131230801;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_material = 2131230804;

  public static final int abc_vector_test = 2131230805;

  /**
   * The value jumps from 2131230805 to 2131230819. The 13 values from 2131230806 through
   * 2131230818 have no field in this class, so an id cannot be derived by adding one to the
   * previous field.
   */
  public static final int avd_hide_password = 2131230819;

  public static final int avd_show_password = 2131230820;

  /**
   * Another gap: 2131230820 is followed by 2131230826, so the five values from 2131230821 through
   * 2131230825 are not defined here.
   */
  public static final int blue_circle_new = 2131230826;

  public static final int blue_loading_torus = 2131230827;

  /**
   * This entry skips 2131230828; blue_loading_torus holds 2131230827 and this field holds
   * 2131230829.
   */
  public static final int brvah_sample_footer_loading = 2131230829;

  public static final int brvah_sample_footer_loading_progress = 2131230830;

  /**
   * The numbered series here starts at 3 and runs through 7 with consecutive values 2131230831 to
   * 2131230835. The class defines no suffix 1 or 2 for this name.
   */
  public static final int btn_bg_type_3 = 2131230831;

  public static final int btn_bg_type_4 = 2131230832;

  public static final int btn_bg_type_5 = 2131230833;

  public static final int btn_bg_type_6 = 2131230834;

  public static final int btn_bg_type_7 = 2131230835;

  public static final int btn_checkbox_checked_mtrl = 2131230836;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230837;

  public static final int btn_checkbox_unchecked_mtrl = 2131230838;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230839;

  public static final int btn_multi_bg = 2131230840;

  public static final int btn_radio_off_mtrl = 2131230841;

  public static final int btn_radio_off_to_on_mtrl_animation = 2131230842;

  public static final int btn_radio_on_mtrl = 2131230843;

  public static final int btn_radio_on_to_off_mtrl_animation = 2131230844;

  public static final int btn_send_bg = 2131230845;

  public static final int btn_send_bg_disable = 2131230846;

  public static final int btn_voice = 2131230847;

  /**
   * The ordering is alphabetical rather than grouped by pair. btn_voice_nomal (2131230848) and
   * btn_voice_press (2131230850) are split by btn_voice_or_text_bg (2131230849). Code must not
   * assume that a normal/press pair differs by one.
   */
  public static final int btn_voice_nomal = 2131230848;

  public static final int btn_voice_or_text_bg = 2131230849;

  public static final int btn_voice_press = 2131230850;

  public static final int camera = 2131230851;

  /**
   * One value is skipped: camera holds 2131230851 and this field holds 2131230853, so 2131230852
   * is unused here.
   */
  public static final int chat_bg = 2131230853;

  /**
   * The value jumps by five, from 2131230853 to 2131230858.
   */
  public static final int common_edittext_cursor_drawable = 2131230858;

  /**
   * There is a wide gap here: 2131230858 is followed by 2131230881. The 22 values from 2131230859
   * through 2131230880 have no field in this class.
   */
  public static final int cv_bg_material = 2131230881;

  /**
   * The mixed-case name must be written exactly as it stands, because Java field names are
   * case-sensitive. Its value, 2131230882, continues directly from cv_bg_material.
   */
  public static final int dafault_indexBar_background = 2131230882;

  public static final int design_fab_background = 2131230883;

  public static final int design_ic_visibility = 2131230884;

  public static final int design_ic_visibility_off = 2131230885;

  public static final int design_password_eye = 2131230886;

  public static final int design_snackbar_background = 2131230887;

  public static final int dialog_item_bg_selector_white_left_bottom = 2131230888;

  public static final int dialog_item_bg_selector_white_left_right_bottom = 2131230889;

  public static final int dialog_item_bg_selector_white_right_bottom = 2131230890;

  /**
   * The values jump from 2131230890 to 2131230897, leaving six values undefined.
   */
  public static final int focus_failed = 2131230897;

  public static final int focus_focused = 2131230898;

  public static final int focus_focusing = 2131230899;

  /**
   * The values jump from 2131230899 to 2131230909, leaving nine values undefined.
   */
  public static final int ic_check_white_48dp = 2131230909;

  public static final int ic_clear_white_48dp = 2131230910;

  public static final int ic_clock_black_24dp = 2131230911;

  public static final int ic_error_outline_white_48dp = 2131230912;

  public static final int ic_info_outline_white_48dp = 2131230913;

  public static final int ic_keyboard_black_24dp = 2131230914;

  public static final int ic_mtrl_checked_circle = 2131230915;

  public static final int ic_mtrl_chip_checked_black = 2131230916;

  public static final int ic_mtrl_chip_checked_circle = 2131230917;

  public static final int ic_mtrl_chip_close_circle = 2131230918;

  /**
   * Unlike the btn_voice pair, these two names are adjacent in alphabetical order, so here the
   * normal and press values do differ by one (2131230919 and 2131230920). That is a result of the
   * sort, not a rule to rely on.
   */
  public static final int icon_add_nomal = 2131230919;

  public static final int icon_add_press = 2131230920;

  public static final int icon_face_nomal = 2131230921;

  public static final int icon_face_pop = 2131230922;

  public static final int icon_splash = 2131230923;

  public static final int icon_voice_nomal = 2131230924;

  public static final int icon_voice_press = 2131230925;

  public static final int indexable_bg_center_overlay = 2131230926;

  public static final int indexable_bg_md_overlay = 2131230927;

  public static final int indicator_point_nomal = 2131230928;

  public static final int indicator_point_select = 2131230929;

  public static final int input_bg_and = 2131230930;

  public static final int input_bg_gray = 2131230931;

  public static final int input_bg_green = 2131230932;

  /**
   * The values jump from 2131230932 to 2131230940, leaving seven values undefined.
   */
  public static final int iv_face = 2131230940;

  public static final int iv_face_pressed = 2131230941;

  public static final int light_orange_button_round = 2131230942;

  public static final int linear_gradient_gray = 2131230943;

  /**
   * The values jump from 2131230943 to 2131230954, leaving ten values undefined.
   */
  public static final int material_cursor_drawable = 2131230954;

  public static final int material_ic_calendar_black_24dp = 2131230955;

  public static final int material_ic_clear_black_24dp = 2131230956;

  public static final int material_ic_edit_black_24dp = 2131230957;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 2131230958;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 2131230959;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131230960;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 2131230961;

  public static final int material_ic_menu_arrow_down_black_24dp = 2131230962;

  public static final int material_ic_menu_arrow_up_black_24dp = 2131230963;

  /**
   * This is the largest jump in the class: 2131230963 is followed by 2131231144. The 180 values
   * from 2131230964 through 2131231143 have no field here.
   */
  public static final int mtrl_dialog_background = 2131231144;

  public static final int mtrl_dropdown_arrow = 2131231145;

  public static final int mtrl_ic_arrow_drop_down = 2131231146;

  public static final int mtrl_ic_arrow_drop_up = 2131231147;

  public static final int mtrl_ic_cancel = 2131231148;

  public static final int mtrl_ic_error = 2131231149;

  public static final int mtrl_navigation_bar_item_background = 2131231150;

  public static final int mtrl_popupmenu_background = 2131231151;

  public static final int mtrl_popupmenu_background_dark = 2131231152;

  public static final int mtrl_tabs_default_indicator = 2131231153;

  public static final int navigation_bar_search_btn_selector = 2131231154;

  public static final int navigation_bar_search_edittext_grey_bg = 2131231155;

  public static final int navigation_bar_search_edittext_white_bg = 2131231156;

  public static final int navigation_empty_icon = 2131231157;

  /**
   * The values jump from 2131231157 to 2131231164. From here the run is unbroken up to
   * normal_white_bg_hover_grey_bg_selector at 2131231174.
   */
  public static final int normal_grey_bg_hover_white_bg_selector = 2131231164;

  public static final int normal_grey_search_hover_black_search_selector = 2131231165;

  public static final int normal_keep_intact_bg_hover_alpha_30_bg_selector = 2131231166;

  public static final int normal_keep_intact_bg_hover_dark_blue_bg_selector = 2131231167;

  public static final int normal_keep_intact_bg_hover_dark_grey_bg_selector = 2131231168;

  public static final int normal_keep_intact_bg_hover_grey_bg_selector = 2131231169;

  public static final int normal_main_bg_hover_dark_grey_bg_selector = 2131231170;

  /**
   * The long name forces the initializer onto the next line. It is still one declaration, holding
   * 2131231171 in the middle of the consecutive run that starts at 2131231164.
   */
  public static final int normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector =
      2131231171;

  public static final int normal_normal_round_coner_color5_bg_hover_normal_round_coner_blue_bg_selector =
      2131231172;

  public static final int normal_normal_round_coner_grey_bg_hover_normal_round_coner_blue_bg_selector =
      2131231173;

  public static final int normal_white_bg_hover_grey_bg_selector = 2131231174;

  public static final int notification_action_background = 2131231175;

  public static final int notification_bg = 2131231176;

  public static final int notification_bg_low = 2131231177;

  public static final int notification_bg_low_normal = 2131231178;

  public static final int notification_bg_low_pressed = 2131231179;

  public static final int notification_bg_normal = 2131231180;

  public static final int notification_bg_normal_pressed = 2131231181;

  public static final int notification_icon_background = 2131231182;

  public static final int notification_template_icon_bg = 2131231183;

  public static final int notification_template_icon_low_bg = 2131231184;

  public static final int notification_tile_bg = 2131231185;

  public static final int notify_panel_notification_icon_bg = 2131231186;

  /**
   * This skips 2131231187: notify_panel_notification_icon_bg holds 2131231186 and this field holds
   * 2131231188.
   */
  public static final int permission_checkbox_bg = 2131231188;

  public static final int photo_checkbox_bg = 2131231189;

  public static final int picture_ic_camera = 2131231190;

  public static final int picture_ic_flash_auto = 2131231191;

  public static final int picture_ic_flash_off = 2131231192;

  public static final int picture_ic_flash_on = 2131231193;

  /**
   * The values jump from 2131231193 to 2131231197, leaving three values undefined.
   */
  public static final int ps_album_bg = 2131231197;

  public static final int ps_anim_progress = 2131231198;

  public static final int ps_audio_placeholder = 2131231199;

  public static final int ps_btn_left_bottom_selector = 2131231200;

  public static final int ps_btn_left_normal = 2131231201;

  public static final int ps_btn_left_select = 2131231202;

  public static final int ps_btn_right_bottom_selector = 2131231203;

  public static final int ps_btn_right_normal = 2131231204;

  public static final int ps_btn_right_select = 2131231205;

  public static final int ps_btn_selector = 2131231206;

  public static final int ps_cancel_default_bg = 2131231207;

  public static final int ps_checkbox_selector = 2131231208;

  public static final int ps_default_num_oval_normal = 2131231209;

  public static final int ps_default_num_oval_selected = 2131231210;

  public static final int ps_default_num_selector = 2131231211;

  public static final int ps_dialog_loading_bg = 2131231212;

  public static final int ps_dialog_shadow = 2131231213;

  public static final int ps_gif_tag = 2131231214;

  public static final int ps_ic_audio = 2131231215;

  public static final int ps_ic_audio_placeholder = 2131231216;

  public static final int ps_ic_audio_play = 2131231217;

  public static final int ps_ic_audio_play_cover = 2131231218;

  public static final int ps_ic_audio_stop = 2131231219;

  public static final int ps_ic_back = 2131231220;

  public static final int ps_ic_black_back = 2131231221;

  public static final int ps_ic_camera = 2131231222;

  public static final int ps_ic_default_arrow = 2131231223;

  public static final int ps_ic_delete = 2131231224;

  public static final int ps_ic_editor = 2131231225;

  public static final int ps_ic_fast_play = 2131231226;

  public static final int ps_ic_grey_arrow = 2131231227;

  public static final int ps_ic_no_data = 2131231228;

  public static final int ps_ic_normal = 2131231229;

  public static final int ps_ic_normal_back = 2131231230;

  public static final int ps_ic_placeholder = 2131231231;

  public static final int ps_ic_preview_selected = 2131231232;

  public static final int ps_ic_progress = 2131231233;

  public static final int ps_ic_seek_bar_thumb = 2131231234;

  public static final int ps_ic_selected = 2131231235;

  public static final int ps_ic_shadow_bg = 2131231236;

  public static final int ps_ic_slow_audio = 2131231237;

  /**
   * This field sits inside a consecutive run that continues to ps_view_press at 2131231258 and
   * then on to red_circle at 2131231260.
   */
  public static final int ps_ic_trans_1px = 2131231238;

  public static final int ps_ic_video = 2131231239;

  public static final int ps_ic_video_play = 2131231240;

  public static final int ps_image_placeholder = 2131231241;

  public static final int ps_item_select_bg = 2131231242;

  public static final int ps_layer_progress = 2131231243;

  public static final int ps_num_oval = 2131231244;

  public static final int ps_orange_oval = 2131231245;

  public static final int ps_original_checkbox = 2131231246;

  public static final int ps_original_wechat_normal = 2131231247;

  public static final int ps_original_wechat_selected = 2131231248;

  public static final int ps_preview_checkbox_selector = 2131231249;

  public static final int ps_preview_gallery_bg = 2131231250;

  public static final int ps_preview_gallery_frame = 2131231251;

  public static final int ps_seek_bar_thumb_normal = 2131231252;

  public static final int ps_seek_bar_thumb_pressed = 2131231253;

  public static final int ps_select_complete_bg = 2131231254;

  public static final int ps_select_complete_normal_bg = 2131231255;

  public static final int ps_transparent_space = 2131231256;

  public static final int ps_view_normal = 2131231257;

  public static final int ps_view_press = 2131231258;

  public static final int rating_drawable = 2131231259;

  public static final int red_circle = 2131231260;

  /**
   * The values jump from 2131231260 to 2131231267, leaving six values undefined.
   */
  public static final int round_background = 2131231267;

  /**
   * The values jump from 2131231267 to 2131231286, leaving 18 values undefined.
   */
  public static final int round_shape_normal_round_coner_blue_bg = 2131231286;

  public static final int round_shape_normal_round_coner_color5_bg = 2131231287;

  public static final int round_shape_normal_round_coner_dark_blue_bg = 2131231288;

  public static final int round_shape_normal_round_coner_grey_bg = 2131231289;

  /**
   * This skips 2131231290, even though the names on either side look related.
   * round_shape_normal_round_coner_grey_bg holds 2131231289 and this field holds 2131231291.
   */
  public static final int round_shape_normal_round_coner_light_grey_bg = 2131231291;

  /**
   * The values jump from 2131231291 to 2131231298, leaving six values undefined.
   */
  public static final int round_shape_normal_round_coner_verifycode_grey_bg = 2131231298;

  public static final int round_shape_normal_round_coner_white_bg = 2131231299;

  /**
   * The values jump from 2131231299 to 2131231306. From here the run is consecutive through
   * 2131231327.
   */
  public static final int scankit_appbar_pressed_selected = 2131231306;

  public static final int scankit_appbar_pressed_shape = 2131231307;

  public static final int scankit_back = 2131231308;

  public static final int scankit_dialog_bg = 2131231309;

  public static final int scankit_flash_selected_selector2 = 2131231310;

  public static final int scankit_flash_selector = 2131231311;

  public static final int scankit_flashlight_layer_off = 2131231312;

  public static final int scankit_flashlight_layer_on = 2131231313;

  public static final int scankit_flashlight_off = 2131231314;

  public static final int scankit_flashlight_on = 2131231315;

  public static final int scankit_gradient_above = 2131231316;

  public static final int scankit_gradient_below = 2131231317;

  public static final int scankit_hivision_light = 2131231318;

  public static final int scankit_ic_back = 2131231319;

  public static final int scankit_ic_light_off = 2131231320;

  public static final int scankit_ic_light_on = 2131231321;

  public static final int scankit_ic_photo = 2131231322;

  public static final int scankit_off_scan_lebal = 2131231323;

  public static final int scankit_off_scan_lebal_unselect = 2131231324;

  public static final int scankit_photo = 2131231325;

  public static final int scankit_scan_light = 2131231326;

  public static final int scankit_scan_tail = 2131231327;

  /**
   * The values jump from 2131231327 to 2131231333, leaving five values undefined.
   */
  public static final int select_check_nor = 2131231333;

  public static final int select_check_sel = 2131231334;

  /**
   * The values jump from 2131231334 to 2131231342, leaving seven values undefined.
   */
  public static final int selector_pickerview_btn = 2131231342;

  /**
   * This skips two values, 2131231343 and 2131231344. The run that follows is consecutive through
   * shape_btn_round_white at 2131231354.
   */
  public static final int shape_btn_border_fc8680 = 2131231345;

  public static final int shape_btn_border_ff721e = 2131231346;

  public static final int shape_btn_border_white = 2131231347;

  public static final int shape_btn_round_42c6a6 = 2131231348;

  public static final int shape_btn_round_4c92f0 = 2131231349;

  public static final int shape_btn_round_e23932 = 2131231350;

  public static final int shape_btn_round_fe8b80 = 2131231351;

  public static final int shape_btn_round_ff721e = 2131231352;

  public static final int shape_btn_round_gray = 2131231353;

  public static final int shape_btn_round_white = 2131231354;

  /**
   * The values jump from 2131231354 to 2131231368, leaving 13 values undefined.
   */
  public static final int shape_horizontal_divider = 2131231368;

  /**
   * The values jump from 2131231368 to 2131231373, leaving four values undefined.
   */
  public static final int shape_mobile_campus_toast = 2131231373;

  /**
   * The values jump from 2131231373 to 2131231382, leaving eight values undefined.
   */
  public static final int shape_toast = 2131231382;

  /**
   * The values jump from 2131231382 to 2131231390, leaving seven values undefined.
   */
  public static final int social_rb_selector = 2131231390;

  public static final int social_rectangle = 2131231391;

  /**
   * The values jump from 2131231391 to 2131231396, leaving four values undefined.
   */
  public static final int splash_logo_welcome = 2131231396;

  public static final int spot = 2131231397;

  public static final int ssdk_auth_title_back = 2131231398;

  public static final int ssdk_back_arr = 2131231399;

  /**
   * This skips 2131231400: ssdk_back_arr holds 2131231399 and this field holds 2131231401.
   */
  public static final int ssdk_country_back_arrow = 2131231401;

  public static final int ssdk_country_cl_divider = 2131231402;

  public static final int ssdk_country_clear_search = 2131231403;

  public static final int ssdk_country_search_icon = 2131231404;

  public static final int ssdk_country_sharesdk_icon = 2131231405;

  /**
   * The values jump from 2131231405 to 2131231408, leaving two values undefined.
   */
  public static final int ssdk_input_bg_focus = 2131231408;

  /**
   * The values jump from 2131231408 to 2131231412, leaving three values undefined.
   */
  public static final int ssdk_logo = 2131231412;

  /**
   * This skips 2131231413. From here to ssdk_weibo_empty_failed at 2131231484 the values step by
   * one: 70 steps across 71 fields.
   */
  public static final int ssdk_oks_classic_accountkit = 2131231414;

  public static final int ssdk_oks_classic_alipay = 2131231415;

  public static final int ssdk_oks_classic_alipaymoments = 2131231416;

  public static final int ssdk_oks_classic_bluetooth = 2131231417;

  public static final int ssdk_oks_classic_check_checked = 2131231418;

  public static final int ssdk_oks_classic_check_default = 2131231419;

  public static final int ssdk_oks_classic_cmcc = 2131231420;

  public static final int ssdk_oks_classic_dingding = 2131231421;

  public static final int ssdk_oks_classic_douban = 2131231422;

  public static final int ssdk_oks_classic_douyin = 2131231423;

  public static final int ssdk_oks_classic_dropbox = 2131231424;

  public static final int ssdk_oks_classic_email = 2131231425;

  public static final int ssdk_oks_classic_evernote = 2131231426;

  public static final int ssdk_oks_classic_facebook = 2131231427;

  public static final int ssdk_oks_classic_facebookmessenger = 2131231428;

  public static final int ssdk_oks_classic_flickr = 2131231429;

  public static final int ssdk_oks_classic_foursquare = 2131231430;

  public static final int ssdk_oks_classic_googleplus = 2131231431;

  public static final int ssdk_oks_classic_honoraccount = 2131231432;

  public static final int ssdk_oks_classic_hwaccount = 2131231433;

  public static final int ssdk_oks_classic_instagram = 2131231434;

  public static final int ssdk_oks_classic_instapaper = 2131231435;

  public static final int ssdk_oks_classic_kaixin = 2131231436;

  public static final int ssdk_oks_classic_kakaostory = 2131231437;

  public static final int ssdk_oks_classic_kakaotalk = 2131231438;

  public static final int ssdk_oks_classic_kuaishou = 2131231439;

  public static final int ssdk_oks_classic_laiwang = 2131231440;

  public static final int ssdk_oks_classic_laiwangmoments = 2131231441;

  public static final int ssdk_oks_classic_line = 2131231442;

  public static final int ssdk_oks_classic_linkedin = 2131231443;

  public static final int ssdk_oks_classic_littleredbook = 2131231444;

  public static final int ssdk_oks_classic_meipai = 2131231445;

  public static final int ssdk_oks_classic_mingdao = 2131231446;

  public static final int ssdk_oks_classic_oasis = 2131231447;

  public static final int ssdk_oks_classic_pinterest = 2131231448;

  public static final int ssdk_oks_classic_platform_cell_back = 2131231449;

  public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2131231450;

  public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2131231451;

  public static final int ssdk_oks_classic_pocket = 2131231452;

  /**
   * This field's value, 2131231453, falls inside the unbroken run that starts at
   * ssdk_oks_classic_accountkit, so inserting a name here would not leave an unused slot to reuse.
   */
  public static final int ssdk_oks_classic_progressbar = 2131231453;

  public static final int ssdk_oks_classic_qq = 2131231454;

  public static final int ssdk_oks_classic_qzone = 2131231455;

  public static final int ssdk_oks_classic_reddit = 2131231456;

  public static final int ssdk_oks_classic_renren = 2131231457;

  public static final int ssdk_oks_classic_shortmessage = 2131231458;

  public static final int ssdk_oks_classic_sinaweibo = 2131231459;

  public static final int ssdk_oks_classic_snapchat = 2131231460;

  public static final int ssdk_oks_classic_taptap = 2131231461;

  public static final int ssdk_oks_classic_telecom = 2131231462;

  public static final int ssdk_oks_classic_telegram = 2131231463;

  public static final int ssdk_oks_classic_tencentweibo = 2131231464;

  public static final int ssdk_oks_classic_tiktok = 2131231465;

  public static final int ssdk_oks_classic_tumblr = 2131231466;

  public static final int ssdk_oks_classic_twitter = 2131231467;

  public static final int ssdk_oks_classic_vkontakte = 2131231468;

  public static final int ssdk_oks_classic_watermelonvideo = 2131231469;

  public static final int ssdk_oks_classic_wechat = 2131231470;

  public static final int ssdk_oks_classic_wechatfavorite = 2131231471;

  public static final int ssdk_oks_classic_wechatmoments = 2131231472;

  public static final int ssdk_oks_classic_wework = 2131231473;

  public static final int ssdk_oks_classic_whatsapp = 2131231474;

  public static final int ssdk_oks_classic_xmaccount = 2131231475;

  public static final int ssdk_oks_classic_yinxiang = 2131231476;

  public static final int ssdk_oks_classic_yixin = 2131231477;

  public static final int ssdk_oks_classic_yixinmoments = 2131231478;

  public static final int ssdk_oks_classic_youdao = 2131231479;

  public static final int ssdk_oks_classic_youtube = 2131231480;

  public static final int ssdk_oks_ptr_ptr = 2131231481;

  public static final int ssdk_title_div = 2131231482;

  public static final int ssdk_weibo_common_shadow_top = 2131231483;

  public static final int ssdk_weibo_empty_failed = 2131231484;

  /**
   * This skips 2131231485: ssdk_weibo_empty_failed holds 2131231484 and this field holds
   * 2131231486.
   */
  public static final int tag_colorful_bg = 2131231486;

  public static final int tag_hover_bg = 2131231487;

  public static final int tag_normal_bg = 2131231488;

  public static final int tag_normal_selector = 2131231489;

  public static final int test_custom_background = 2131231490;

  /**
   * This skips 2131231491: test_custom_background holds 2131231490 and this field holds
   * 2131231492.
   */
  public static final int toast_frame = 2131231492;

  public static final int toast_un_login_bg = 2131231493;

  public static final int tooltip_frame_dark = 2131231494;

  public static final int tooltip_frame_light = 2131231495;

  /**
   * From this field through verification_edit_bg_normal the values step by one without a break,
   * from 2131231496 to 2131231678: 182 steps across 183 fields. The u-prefixed names are ordered
   * character by character, not as numbers.
   */
  public static final int u1f004 = 2131231496;

  public static final int u1f30f = 2131231497;

  public static final int u1f319 = 2131231498;

  public static final int u1f332 = 2131231499;

  public static final int u1f339 = 2131231500;

  public static final int u1f33b = 2131231501;

  public static final int u1f349 = 2131231502;

  public static final int u1f356 = 2131231503;

  public static final int u1f35a = 2131231504;

  public static final int u1f366 = 2131231505;

  public static final int u1f36b = 2131231506;

  public static final int u1f377 = 2131231507;

  public static final int u1f37b = 2131231508;

  public static final int u1f381 = 2131231509;

  public static final int u1f382 = 2131231510;

  public static final int u1f384 = 2131231511;

  public static final int u1f389 = 2131231512;

  public static final int u1f393 = 2131231513;

  public static final int u1f3a4 = 2131231514;

  public static final int u1f3b2 = 2131231515;

  public static final int u1f3b5 = 2131231516;

  public static final int u1f3c0 = 2131231517;

  public static final int u1f3c2 = 2131231518;

  public static final int u1f3e1 = 2131231519;

  public static final int u1f434 = 2131231520;

  public static final int u1f436 = 2131231521;

  public static final int u1f437 = 2131231522;

  public static final int u1f44a = 2131231523;

  public static final int u1f44c = 2131231524;

  public static final int u1f44d = 2131231525;

  public static final int u1f44e = 2131231526;

  public static final int u1f44f = 2131231527;

  public static final int u1f451 = 2131231528;

  public static final int u1f46a = 2131231529;

  public static final int u1f46b = 2131231530;

  public static final int u1f47b = 2131231531;

  public static final int u1f47c = 2131231532;

  public static final int u1f47d = 2131231533;

  public static final int u1f47f = 2131231534;

  public static final int u1f484 = 2131231535;

  public static final int u1f48a = 2131231536;

  public static final int u1f48b = 2131231537;

  public static final int u1f48d = 2131231538;

  public static final int u1f494 = 2131231539;

  public static final int u1f4a1 = 2131231540;

  public static final int u1f4a2 = 2131231541;

  public static final int u1f4a3 = 2131231542;

  public static final int u1f4a4 = 2131231543;

  public static final int u1f4a9 = 2131231544;

  public static final int u1f4aa = 2131231545;

  public static final int u1f4b0 = 2131231546;

  public static final int u1f4da = 2131231547;

  public static final int u1f4de = 2131231548;

  public static final int u1f4e2 = 2131231549;

  public static final int u1f525 = 2131231550;

  public static final int u1f52b = 2131231551;

  public static final int u1f556 = 2131231552;

  public static final int u1f600 = 2131231553;

  public static final int u1f601 = 2131231554;

  public static final int u1f602 = 2131231555;

  public static final int u1f603 = 2131231556;

  public static final int u1f605 = 2131231557;

  public static final int u1f606 = 2131231558;

  public static final int u1f607 = 2131231559;

  public static final int u1f608 = 2131231560;

  public static final int u1f609 = 2131231561;

  public static final int u1f60a = 2131231562;

  public static final int u1f60b = 2131231563;

  public static final int u1f60c = 2131231564;

  public static final int u1f60d = 2131231565;

  public static final int u1f60e = 2131231566;

  public static final int u1f60f = 2131231567;

  public static final int u1f611 = 2131231568;

  public static final int u1f612 = 2131231569;

  public static final int u1f613 = 2131231570;

  public static final int u1f614 = 2131231571;

  public static final int u1f615 = 2131231572;

  public static final int u1f616 = 2131231573;

  public static final int u1f618 = 2131231574;

  public static final int u1f61a = 2131231575;

  public static final int u1f61c = 2131231576;

  public static final int u1f61d = 2131231577;

  public static final int u1f61e = 2131231578;

  public static final int u1f61f = 2131231579;

  public static final int u1f621 = 2131231580;

  public static final int u1f622 = 2131231581;

  public static final int u1f623 = 2131231582;

  public static final int u1f624 = 2131231583;

  public static final int u1f628 = 2131231584;

  public static final int u1f629 = 2131231585;

  public static final int u1f62a = 2131231586;

  public static final int u1f62b = 2131231587;

  public static final int u1f62c = 2131231588;

  public static final int u1f62d = 2131231589;

  public static final int u1f62e = 2131231590;

  public static final int u1f62f = 2131231591;

  public static final int u1f630 = 2131231592;

  public static final int u1f631 = 2131231593;

  public static final int u1f632 = 2131231594;

  public static final int u1f633 = 2131231595;

  public static final int u1f634 = 2131231596;

  public static final int u1f635 = 2131231597;

  public static final int u1f636 = 2131231598;

  public static final int u1f637 = 2131231599;

  public static final int u1f648 = 2131231600;

  public static final int u1f649 = 2131231601;

  public static final int u1f64a = 2131231602;

  public static final int u1f64f = 2131231603;

  public static final int u1f680 = 2131231604;

  public static final int u1f6ab = 2131231605;

  public static final int u1f6b2 = 2131231606;

  public static final int u1f6bf = 2131231607;

  /**
   * Character ordering puts u1f6bf (2131231607) before this field at 2131231608, because '1' comes
   * before '2' in the second position. The lengths of the names play no part in that order.
   */
  public static final int u23f0 = 2131231608;

  public static final int u23f3 = 2131231609;

  public static final int u2600 = 2131231610;

  public static final int u2601 = 2131231611;

  public static final int u2614 = 2131231612;

  public static final int u2615 = 2131231613;

  public static final int u261d = 2131231614;

  public static final int u263a = 2131231615;

  public static final int u26a1 = 2131231616;

  public static final int u26bd = 2131231617;

  public static final int u26c4 = 2131231618;

  public static final int u26c5 = 2131231619;

  public static final int u270a = 2131231620;

  public static final int u270b = 2131231621;

  public static final int u270c = 2131231622;

  public static final int u270f = 2131231623;

  public static final int u2744 = 2131231624;

  /**
   * This is the last u-prefixed field. ucrop_crop follows directly at 2131231626 because '2' sorts
   * before 'c'.
   */
  public static final int u2b50 = 2131231625;

  public static final int ucrop_crop = 2131231626;

  public static final int ucrop_gallery_bg = 2131231627;

  public static final int ucrop_gallery_current = 2131231628;

  public static final int ucrop_ic_angle = 2131231629;

  public static final int ucrop_ic_crop = 2131231630;

  public static final int ucrop_ic_crop_unselected = 2131231631;

  public static final int ucrop_ic_cross = 2131231632;

  public static final int ucrop_ic_done = 2131231633;

  public static final int ucrop_ic_next = 2131231634;

  public static final int ucrop_ic_reset = 2131231635;

  public static final int ucrop_ic_rotate = 2131231636;

  public static final int ucrop_ic_rotate_unselected = 2131231637;

  public static final int ucrop_ic_scale = 2131231638;

  public static final int ucrop_ic_scale_unselected = 2131231639;

  public static final int ucrop_rotate = 2131231640;

  public static final int ucrop_scale = 2131231641;

  public static final int ucrop_shadow_upside = 2131231642;

  public static final int ucrop_vector_ic_crop = 2131231643;

  public static final int ucrop_vector_loader = 2131231644;

  /**
   * A name that extends another sorts right after it, so ucrop_vector_loader (2131231644) and this
   * field (2131231645) are adjacent.
   */
  public static final int ucrop_vector_loader_animated = 2131231645;

  public static final int ucrop_wrapper_controls_shape = 2131231646;

  /**
   * This value is 2131231647, one above ucrop_wrapper_controls_shape, so the consecutive run
   * carries straight across the change of name prefix.
   */
  public static final int umeng_btn_blue = 2131231647;

  public static final int umeng_dl_bg_shape = 2131231648;

  public static final int umeng_dl_btn_bg = 2131231649;

  public static final int umeng_ntf_pb = 2131231650;

  public static final int umeng_pb = 2131231651;

  public static final int umeng_splash_skip = 2131231652;

  public static final int umeng_union_close = 2131231653;

  public static final int umeng_union_close2 = 2131231654;

  public static final int umeng_union_dl_done = 2131231655;

  public static final int umeng_union_dl_down_arrow = 2131231656;

  public static final int umeng_union_dl_icon = 2131231657;

  public static final int umeng_union_dl_pause = 2131231658;

  public static final int umeng_union_dl_refresh = 2131231659;

  public static final int umeng_union_dl_resume = 2131231660;

  public static final int umeng_union_error = 2131231661;

  public static final int umeng_union_fi_close = 2131231662;

  public static final int umeng_union_fi_mark = 2131231663;

  public static final int umeng_union_lp_back = 2131231664;

  public static final int umeng_union_lp_close = 2131231665;

  public static final int umeng_union_mark = 2131231666;

  public static final int umeng_union_mark2 = 2131231667;

  public static final int umeng_union_mark3 = 2131231668;

  public static final int umeng_union_sound_off = 2131231669;

  public static final int umeng_union_sound_on = 2131231670;

  public static final int umeng_union_splash_action = 2131231671;

  public static final int umeng_union_splash_shake = 2131231672;

  /**
   * This continues the same unbroken run, at 2131231673, directly after umeng_union_splash_shake
   * at 2131231672.
   */
  public static final int upsdk_cancel_bg = 2131231673;

  public static final int upsdk_cancel_normal = 2131231674;

  public static final int upsdk_cancel_pressed_bg = 2131231675;

  public static final int upsdk_third_download_bg = 2131231676;

  public static final int verification_edit_bg_focus = 2131231677;

  public static final int verification_edit_bg_normal = 2131231678;

  /**
   * This skips 2131231679: verification_edit_bg_normal holds 2131231678 and this field holds
   * 2131231680. The long consecutive run that began at u1f004 ends here.
   */
  public static final int wheel_bg = 2131231680;

  public static final int wheel_val = 2131231681;

  /**
   * The values jump from 2131231681 to 2131231685, leaving three values undefined.
   */
  public static final int ybg_loading = 2131231685;

  /**
   * This is the highest value in the class, 2131231688, reached after skipping 2131231686 and
   * 2131231687. It is the upper bound against which the first field's 2131230726 spans 962.
   */
  public static final int yw_1222 = 2131231688;

  /**
   * This is the only constructor, and it is empty. Being private, it blocks instantiation from
   * outside the class, and nothing inside the class calls it.
   */
  private R$drawable() {}
}

package app.resource;

/**
 * @generated
 * @see R.drawable
 */
public final class DrawableIds {
	/** Auto-generated. @see R.drawable#abc_ab_share_pack_mtrl_alpha */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

	/** Auto-generated. @see R.drawable#abc_action_bar_item_background_material */
	public static final int abc_action_bar_item_background_material = 0x7f080008;

	/** Auto-generated. @see R.drawable#abc_btn_borderless_material */
	public static final int abc_btn_borderless_material = 0x7f080009;

	/** Auto-generated. @see R.drawable#abc_btn_check_material */
	public static final int abc_btn_check_material = 0x7f08000a;

	/** Auto-generated. @see R.drawable#abc_btn_check_material_anim */
	public static final int abc_btn_check_material_anim = 0x7f08000b;

	/** Auto-generated. @see R.drawable#abc_btn_check_to_on_mtrl_000 */
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

	/** Auto-generated. @see R.drawable#abc_btn_check_to_on_mtrl_015 */
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

	/** Auto-generated. @see R.drawable#abc_btn_colored_material */
	public static final int abc_btn_colored_material = 0x7f08000e;

	/** Auto-generated. @see R.drawable#abc_btn_default_mtrl_shape */
	public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

	/** Auto-generated. @see R.drawable#abc_btn_radio_material */
	public static final int abc_btn_radio_material = 0x7f080010;

	/** Auto-generated. @see R.drawable#abc_btn_radio_material_anim */
	public static final int abc_btn_radio_material_anim = 0x7f080011;

	/** Auto-generated. @see R.drawable#abc_btn_radio_to_on_mtrl_000 */
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

	/** Auto-generated. @see R.drawable#abc_btn_radio_to_on_mtrl_015 */
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

	/** Auto-generated. @see R.drawable#abc_btn_switch_to_on_mtrl_00001 */
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

	/** Auto-generated. @see R.drawable#abc_btn_switch_to_on_mtrl_00012 */
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

	/** Auto-generated. @see R.drawable#abc_cab_background_internal_bg */
	public static final int abc_cab_background_internal_bg = 0x7f080016;

	/** Auto-generated. @see R.drawable#abc_cab_background_top_material */
	public static final int abc_cab_background_top_material = 0x7f080017;

	/** Auto-generated. @see R.drawable#abc_cab_background_top_mtrl_alpha */
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

	/** Auto-generated. @see R.drawable#abc_control_background_material */
	public static final int abc_control_background_material = 0x7f080019;

	/** Auto-generated. @see R.drawable#abc_dialog_material_background */
	public static final int abc_dialog_material_background = 0x7f08001a;

	/** Auto-generated. @see R.drawable#abc_edit_text_material */
	public static final int abc_edit_text_material = 0x7f08001b;

	/** Auto-generated. @see R.drawable#abc_ic_ab_back_material */
	public static final int abc_ic_ab_back_material = 0x7f08001c;

	/** Auto-generated. @see R.drawable#abc_ic_arrow_drop_right_black_24dp */
	public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

	/** Auto-generated. @see R.drawable#abc_ic_clear_material */
	public static final int abc_ic_clear_material = 0x7f08001e;

	/** Auto-generated. @see R.drawable#abc_ic_commit_search_api_mtrl_alpha */
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

	/** Auto-generated. @see R.drawable#abc_ic_go_search_api_material */
	public static final int abc_ic_go_search_api_material = 0x7f080020;

	/** Auto-generated. @see R.drawable#abc_ic_menu_copy_mtrl_am_alpha */
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

	/** Auto-generated. @see R.drawable#abc_ic_menu_cut_mtrl_alpha */
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

	/** Auto-generated. @see R.drawable#abc_ic_menu_overflow_material */
	public static final int abc_ic_menu_overflow_material = 0x7f080023;

	/** Auto-generated. @see R.drawable#abc_ic_menu_paste_mtrl_am_alpha */
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

	/** Auto-generated. @see R.drawable#abc_ic_menu_selectall_mtrl_alpha */
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

	/** Auto-generated. @see R.drawable#abc_ic_menu_share_mtrl_alpha */
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

	/** Auto-generated. @see R.drawable#abc_ic_search_api_material */
	public static final int abc_ic_search_api_material = 0x7f080027;

	/** Auto-generated. @see R.drawable#abc_ic_star_black_16dp */
	public static final int abc_ic_star_black_16dp = 0x7f080028;

	/** Auto-generated. @see R.drawable#abc_ic_star_black_36dp */
	public static final int abc_ic_star_black_36dp = 0x7f080029;

	/** Auto-generated. @see R.drawable#abc_ic_star_black_48dp */
	public static final int abc_ic_star_black_48dp = 0x7f08002a;

	/** Auto-generated. @see R.drawable#abc_ic_star_half_black_16dp */
	public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

	/** Auto-generated. @see R.drawable#abc_ic_star_half_black_36dp */
	public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

	/** Auto-generated. @see R.drawable#abc_ic_star_half_black_48dp */
	public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

	/** Auto-generated. @see R.drawable#abc_ic_voice_search_api_material */
	public static final int abc_ic_voice_search_api_material = 0x7f08002e;

	/** Auto-generated. @see R.drawable#abc_item_background_holo_dark */
	public static final int abc_item_background_holo_dark = 0x7f08002f;

	/** Auto-generated. @see R.drawable#abc_item_background_holo_light */
	public static final int abc_item_background_holo_light = 0x7f080030;

	/** Auto-generated. @see R.drawable#abc_list_divider_material */
	public static final int abc_list_divider_material = 0x7f080031;

	/** Auto-generated. @see R.drawable#abc_list_divider_mtrl_alpha */
	public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

	/** Auto-generated. @see R.drawable#abc_list_focused_holo */
	public static final int abc_list_focused_holo = 0x7f080033;

	/** Auto-generated. @see R.drawable#abc_list_longpressed_holo */
	public static final int abc_list_longpressed_holo = 0x7f080034;

	/** Auto-generated. @see R.drawable#abc_list_pressed_holo_dark */
	public static final int abc_list_pressed_holo_dark = 0x7f080035;

	/** Auto-generated. @see R.drawable#abc_list_pressed_holo_light */
	public static final int abc_list_pressed_holo_light = 0x7f080036;

	/** Auto-generated. @see R.drawable#abc_list_selector_background_transition_holo_dark */
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

	/** Auto-generated. @see R.drawable#abc_list_selector_background_transition_holo_light */
	public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

	/** Auto-generated. @see R.drawable#abc_list_selector_disabled_holo_dark */
	public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

	/** Auto-generated. @see R.drawable#abc_list_selector_disabled_holo_light */
	public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

	/** Auto-generated. @see R.drawable#abc_list_selector_holo_dark */
	public static final int abc_list_selector_holo_dark = 0x7f08003b;

	/** Auto-generated. @see R.drawable#abc_list_selector_holo_light */
	public static final int abc_list_selector_holo_light = 0x7f08003c;

	/** Auto-generated. @see R.drawable#abc_menu_hardkey_panel_mtrl_mult */
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

	/** Auto-generated. @see R.drawable#abc_popup_background_mtrl_mult */
	public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

	/** Auto-generated. @see R.drawable#abc_ratingbar_indicator_material */
	public static final int abc_ratingbar_indicator_material = 0x7f08003f;

	/** Auto-generated. @see R.drawable#abc_ratingbar_material */
	public static final int abc_ratingbar_material = 0x7f080040;

	/** Auto-generated. @see R.drawable#abc_ratingbar_small_material */
	public static final int abc_ratingbar_small_material = 0x7f080041;

	/** Auto-generated. @see R.drawable#abc_scrubber_control_off_mtrl_alpha */
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

	/** Auto-generated. @see R.drawable#abc_scrubber_control_to_pressed_mtrl_000 */
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

	/** Auto-generated. @see R.drawable#abc_scrubber_control_to_pressed_mtrl_005 */
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

	/** Auto-generated. @see R.drawable#abc_scrubber_primary_mtrl_alpha */
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

	/** Auto-generated. @see R.drawable#abc_scrubber_track_mtrl_alpha */
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

	/** Auto-generated. @see R.drawable#abc_seekbar_thumb_material */
	public static final int abc_seekbar_thumb_material = 0x7f080047;

	/** Auto-generated. @see R.drawable#abc_seekbar_tick_mark_material */
	public static final int abc_seekbar_tick_mark_material = 0x7f080048;

	/** Auto-generated. @see R.drawable#abc_seekbar_track_material */
	public static final int abc_seekbar_track_material = 0x7f080049;

	/** Auto-generated. @see R.drawable#abc_spinner_mtrl_am_alpha */
	public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

	/** Auto-generated. @see R.drawable#abc_spinner_textfield_background_material */
	public static final int abc_spinner_textfield_background_material = 0x7f08004b;

	/** Auto-generated. @see R.drawable#abc_switch_thumb_material */
	public static final int abc_switch_thumb_material = 0x7f08004c;

	/** Auto-generated. @see R.drawable#abc_switch_track_mtrl_alpha */
	public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

	/** Auto-generated. @see R.drawable#abc_tab_indicator_material */
	public static final int abc_tab_indicator_material = 0x7f08004e;

	/** Auto-generated. @see R.drawable#abc_tab_indicator_mtrl_alpha */
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

	/** Auto-generated. @see R.drawable#abc_text_cursor_material */
	public static final int abc_text_cursor_material = 0x7f080050;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_left_mtrl_dark */
	public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_left_mtrl_light */
	public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_middle_mtrl_dark */
	public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_middle_mtrl_light */
	public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_right_mtrl_dark */
	public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

	/** Auto-generated. @see R.drawable#abc_text_select_handle_right_mtrl_light */
	public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

	/** Auto-generated. @see R.drawable#abc_textfield_activated_mtrl_alpha */
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

	/** Auto-generated. @see R.drawable#abc_textfield_default_mtrl_alpha */
	public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

	/** Auto-generated. @see R.drawable#abc_textfield_search_activated_mtrl_alpha */
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

	/** Auto-generated. @see R.drawable#abc_textfield_search_default_mtrl_alpha */
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

	/** Auto-generated. @see R.drawable#abc_textfield_search_material */
	public static final int abc_textfield_search_material = 0x7f08005b;

	/** Auto-generated. @see R.drawable#abc_vector_test */
	public static final int abc_vector_test = 0x7f08005c;

	/** Auto-generated. @see R.drawable#anim_progress */
	public static final int anim_progress = 0x7f080068;

	/** Auto-generated. @see R.drawable#avd_hide_password */
	public static final int avd_hide_password = 0x7f080081;

	/** Auto-generated. @see R.drawable#avd_show_password */
	public static final int avd_show_password = 0x7f080082;

	/** Auto-generated. @see R.drawable#bg_cancel_dialog */
	public static final int bg_cancel_dialog = 0x7f08008f;

	/** Auto-generated. @see R.drawable#bg_determine_dialog */
	public static final int bg_determine_dialog = 0x7f0800a9;

	/** Auto-generated. @see R.drawable#bg_exchange_dialog */
	public static final int bg_exchange_dialog = 0x7f0800ae;

	/** Auto-generated. @see R.drawable#bg_oval_toast */
	public static final int bg_oval_toast = 0x7f0800dc;

	/** Auto-generated. @see R.drawable#bg_simulate */
	public static final int bg_simulate = 0x7f080101;

	/** Auto-generated. @see R.drawable#bg_update */
	public static final int bg_update = 0x7f08010b;

	/** Auto-generated. @see R.drawable#bg_update_cancel */
	public static final int bg_update_cancel = 0x7f08010c;

	/** Auto-generated. @see R.drawable#bg_update_version */
	public static final int bg_update_version = 0x7f08010d;

	/** Auto-generated. @see R.drawable#bg_update_version_text */
	public static final int bg_update_version_text = 0x7f08010e;

	/** Auto-generated. @see R.drawable#bg_white_dialog */
	public static final int bg_white_dialog = 0x7f080115;

	/** Auto-generated. @see R.drawable#blind_box_detail_btn_bg */
	public static final int blind_box_detail_btn_bg = 0x7f080120;

	/** Auto-generated. @see R.drawable#blind_box_gift_btn_apply_shape */
	public static final int blind_box_gift_btn_apply_shape = 0x7f080125;

	/** Auto-generated. @see R.drawable#blind_box_send_bg */
	public static final int blind_box_send_bg = 0x7f08012f;

	/** Auto-generated. @see R.drawable#blue_trans_30 */
	public static final int blue_trans_30 = 0x7f08013f;

	/** Auto-generated. @see R.drawable#btn_checkbox_checked_mtrl */
	public static final int btn_checkbox_checked_mtrl = 0x7f080141;

	/** Auto-generated. @see R.drawable#btn_checkbox_checked_to_unchecked_mtrl_animation */
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080142;

	/** Auto-generated. @see R.drawable#btn_checkbox_unchecked_mtrl */
	public static final int btn_checkbox_unchecked_mtrl = 0x7f080143;

	/** Auto-generated. @see R.drawable#btn_checkbox_unchecked_to_checked_mtrl_animation */
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080144;

	/** Auto-generated. @see R.drawable#btn_radio_off_mtrl */
	public static final int btn_radio_off_mtrl = 0x7f08014b;

	/** Auto-generated. @see R.drawable#btn_radio_off_to_on_mtrl_animation */
	public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08014c;

	/** Auto-generated. @see R.drawable#btn_radio_on_mtrl */
	public static final int btn_radio_on_mtrl = 0x7f08014d;

	/** Auto-generated. @see R.drawable#btn_radio_on_to_off_mtrl_animation */
	public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08014e;

	/** Auto-generated. @see R.drawable#charge_widget_left_bg_shape */
	public static final int charge_widget_left_bg_shape = 0x7f080164;

	/** Auto-generated. @see R.drawable#charge_widget_right_bg_shape */
	public static final int charge_widget_right_bg_shape = 0x7f080165;

	/** Auto-generated. @see R.drawable#chat_bubble_myself */
	public static final int chat_bubble_myself = 0x7f08016a;

	/** Auto-generated. @see R.drawable#chat_other_bg */
	public static final int chat_other_bg = 0x7f080172;

	/** Auto-generated. @see R.drawable#close_comment_day */
	public static final int close_comment_day = 0x7f080178;

	/** Auto-generated. @see R.drawable#cp_task_progressbar_bg */
	public static final int cp_task_progressbar_bg = 0x7f080194;

	/** Auto-generated. @see R.drawable#cp_task_progressbar_bg_layer */
	public static final int cp_task_progressbar_bg_layer = 0x7f080195;

	/** Auto-generated. @see R.drawable#cp_task_progressbar_normal_bg */
	public static final int cp_task_progressbar_normal_bg = 0x7f080196;

	/** Auto-generated. @see R.drawable#default_circle_head */
	public static final int default_circle_head = 0x7f0801b2;

	/** Auto-generated. @see R.drawable#default_user_icon */
	public static final int default_user_icon = 0x7f0801b5;

	/** Auto-generated. @see R.drawable#design_bottom_navigation_item_background */
	public static final int design_bottom_navigation_item_background = 0x7f0801b6;

	/** Auto-generated. @see R.drawable#design_fab_background */
	public static final int design_fab_background = 0x7f0801b7;

	/** Auto-generated. @see R.drawable#design_ic_visibility */
	public static final int design_ic_visibility = 0x7f0801b8;

	/** Auto-generated. @see R.drawable#design_ic_visibility_off */
	public static final int design_ic_visibility_off = 0x7f0801b9;

	/** Auto-generated. @see R.drawable#design_password_eye */
	public static final int design_password_eye = 0x7f0801ba;

	/** Auto-generated. @see R.drawable#design_snackbar_background */
	public static final int design_snackbar_background = 0x7f0801bb;

	/** Auto-generated. @see R.drawable#dialog_base_bg_shape */
	public static final int dialog_base_bg_shape = 0x7f0801bc;

	/** Auto-generated. @see R.drawable#dot_db8ddf_5 */
	public static final int dot_db8ddf_5 = 0x7f0801c8;

	/** Auto-generated. @see R.drawable#dot_e4e4e4_5 */
	public static final int dot_e4e4e4_5 = 0x7f0801c9;

	/** Auto-generated. @see R.drawable#dot_ff6e9c_5 */
	public static final int dot_ff6e9c_5 = 0x7f0801ca;

	/** Auto-generated. @see R.drawable#dot_ffbfd3_5 */
	public static final int dot_ffbfd3_5 = 0x7f0801cb;

	/** Auto-generated. @see R.drawable#emoji_default */
	public static final int emoji_default = 0x7f0801e3;

	/** Auto-generated. @see R.drawable#empty_icon */
	public static final int empty_icon = 0x7f0801e5;

	/** Auto-generated. @see R.drawable#file_icon */
	public static final int file_icon = 0x7f08021e;

	/** Auto-generated. @see R.drawable#gift_btn_apply_combo_shape */
	public static final int gift_btn_apply_combo_shape = 0x7f080264;

	/** Auto-generated. @see R.drawable#gift_btn_apply_null_shape */
	public static final int gift_btn_apply_null_shape = 0x7f080265;

	/** Auto-generated. @see R.drawable#gift_btn_apply_shape */
	public static final int gift_btn_apply_shape = 0x7f080266;

	/** Auto-generated. @see R.drawable#gift_chat_btn_apply_null_shape */
	public static final int gift_chat_btn_apply_null_shape = 0x7f080267;

	/** Auto-generated. @see R.drawable#gift_chat_point_unselect_shape */
	public static final int gift_chat_point_unselect_shape = 0x7f080268;

	/** Auto-generated. @see R.drawable#gift_chat_tag_num_backpack_bg_shape */
	public static final int gift_chat_tag_num_backpack_bg_shape = 0x7f08026a;

	/** Auto-generated. @see R.drawable#gift_ic_default */
	public static final int gift_ic_default = 0x7f08026b;

	/** Auto-generated. @see R.drawable#gift_point_select_shape */
	public static final int gift_point_select_shape = 0x7f080283;

	/** Auto-generated. @see R.drawable#gift_point_unselect_shape */
	public static final int gift_point_unselect_shape = 0x7f080284;

	/** Auto-generated. @see R.drawable#gift_progressbar_bg */
	public static final int gift_progressbar_bg = 0x7f080285;

	/** Auto-generated. @see R.drawable#gift_progressbar_bg_layer */
	public static final int gift_progressbar_bg_layer = 0x7f080286;

	/** Auto-generated. @see R.drawable#gift_selector_border */
	public static final int gift_selector_border = 0x7f080289;

	/** Auto-generated. @see R.drawable#gift_tag_bg_shape */
	public static final int gift_tag_bg_shape = 0x7f08028c;

	/** Auto-generated. @see R.drawable#gift_tag_num_backpack_bg_shape */
	public static final int gift_tag_num_backpack_bg_shape = 0x7f08028d;

	/** Auto-generated. @see R.drawable#gift_unselector_border */
	public static final int gift_unselector_border = 0x7f08028e;

	/** Auto-generated. @see R.drawable#gift_widget_bg_shape */
	public static final int gift_widget_bg_shape = 0x7f08028f;

	/** Auto-generated. @see R.drawable#gift_widget_chat_bg_shape */
	public static final int gift_widget_chat_bg_shape = 0x7f080290;

	/** Auto-generated. @see R.drawable#gift_widget_default_bg_shape */
	public static final int gift_widget_default_bg_shape = 0x7f080291;

	/** Auto-generated. @see R.drawable#gift_widget_live_bg_shape */
	public static final int gift_widget_live_bg_shape = 0x7f080292;

	/** Auto-generated. @see R.drawable#ic_back_black */
	public static final int ic_back_black = 0x7f0802ff;

	/** Auto-generated. @see R.drawable#ic_back_cover */
	public static final int ic_back_cover = 0x7f080300;

	/** Auto-generated. @see R.drawable#ic_back_cover_black */
	public static final int ic_back_cover_black = 0x7f080301;

	/** Auto-generated. @see R.drawable#ic_btn_notice_focus_shape */
	public static final int ic_btn_notice_focus_shape = 0x7f080309;

	/** Auto-generated. @see R.drawable#ic_chat_gift_money */
	public static final int ic_chat_gift_money = 0x7f08031d;

	/** Auto-generated. @see R.drawable#ic_gift_countdown_combo_bg */
	public static final int ic_gift_countdown_combo_bg = 0x7f0803db;

	/** Auto-generated. @see R.drawable#ic_mtrl_checked_circle */
	public static final int ic_mtrl_checked_circle = 0x7f080452;

	/** Auto-generated. @see R.drawable#ic_mtrl_chip_checked_black */
	public static final int ic_mtrl_chip_checked_black = 0x7f080453;

	/** Auto-generated. @see R.drawable#ic_mtrl_chip_checked_circle */
	public static final int ic_mtrl_chip_checked_circle = 0x7f080454;

	/** Auto-generated. @see R.drawable#ic_mtrl_chip_close_circle */
	public static final int ic_mtrl_chip_close_circle = 0x7f080455;

	/** Auto-generated. @see R.drawable#ic_right_back */
	public static final int ic_right_back = 0x7f08048c;

	/** Auto-generated. @see R.drawable#icon_blue_dialog_close */
	public static final int icon_blue_dialog_close = 0x7f08053f;

	/** Auto-generated. @see R.drawable#im_btn_focus_border_shape */
	public static final int im_btn_focus_border_shape = 0x7f080660;

	/** Auto-generated. @see R.drawable#im_btn_message_send_border */
	public static final int im_btn_message_send_border = 0x7f080661;

	/** Auto-generated. @see R.drawable#im_ic_chat_cover_more */
	public static final int im_ic_chat_cover_more = 0x7f08066a;

	/** Auto-generated. @see R.drawable#im_ic_chat_more */
	public static final int im_ic_chat_more = 0x7f08066b;

	/** Auto-generated. @see R.drawable#im_ic_message_friend */
	public static final int im_ic_message_friend = 0x7f080672;

	/** Auto-generated. @see R.drawable#im_ic_message_system */
	public static final int im_ic_message_system = 0x7f080673;

	/** Auto-generated. @see R.drawable#im_ic_open */
	public static final int im_ic_open = 0x7f080677;

	/** Auto-generated. @see R.drawable#im_ic_sex_man */
	public static final int im_ic_sex_man = 0x7f08067a;

	/** Auto-generated. @see R.drawable#im_ic_shut_down */
	public static final int im_ic_shut_down = 0x7f08067b;

	/** Auto-generated. @see R.drawable#im_ic_voice_inner_shape */
	public static final int im_ic_voice_inner_shape = 0x7f08067f;

	/** Auto-generated. @see R.drawable#im_ic_voice_mike */
	public static final int im_ic_voice_mike = 0x7f080680;

	/** Auto-generated. @see R.drawable#im_ic_voice_press */
	public static final int im_ic_voice_press = 0x7f080681;

	/** Auto-generated. @see R.drawable#im_my_cursor */
	public static final int im_my_cursor = 0x7f080686;

	/** Auto-generated. @see R.drawable#im_voice_line_left_shape */
	public static final int im_voice_line_left_shape = 0x7f08068b;

	/** Auto-generated. @see R.drawable#im_voice_line_right_shape */
	public static final int im_voice_line_right_shape = 0x7f08068c;

	/** Auto-generated. @see R.drawable#load1 */
	public static final int load1 = 0x7f0806eb;

	/** Auto-generated. @see R.drawable#load10 */
	public static final int load10 = 0x7f0806ec;

	/** Auto-generated. @see R.drawable#load11 */
	public static final int load11 = 0x7f0806ed;

	/** Auto-generated. @see R.drawable#load12 */
	public static final int load12 = 0x7f0806ee;

	/** Auto-generated. @see R.drawable#load2 */
	public static final int load2 = 0x7f0806ef;

	/** Auto-generated. @see R.drawable#load3 */
	public static final int load3 = 0x7f0806f0;

	/** Auto-generated. @see R.drawable#load4 */
	public static final int load4 = 0x7f0806f1;

	/** Auto-generated. @see R.drawable#load5 */
	public static final int load5 = 0x7f0806f2;

	/** Auto-generated. @see R.drawable#load6 */
	public static final int load6 = 0x7f0806f3;

	/** Auto-generated. @see R.drawable#load7 */
	public static final int load7 = 0x7f0806f4;

	/** Auto-generated. @see R.drawable#load8 */
	public static final int load8 = 0x7f0806f5;

	/** Auto-generated. @see R.drawable#load9 */
	public static final int load9 = 0x7f0806f6;

	/** Auto-generated. @see R.drawable#material_ic_calendar_black_24dp */
	public static final int material_ic_calendar_black_24dp = 0x7f080735;

	/** Auto-generated. @see R.drawable#material_ic_clear_black_24dp */
	public static final int material_ic_clear_black_24dp = 0x7f080736;

	/** Auto-generated. @see R.drawable#material_ic_edit_black_24dp */
	public static final int material_ic_edit_black_24dp = 0x7f080737;

	/** Auto-generated. @see R.drawable#material_ic_keyboard_arrow_left_black_24dp */
	public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080738;

	/** Auto-generated. @see R.drawable#material_ic_keyboard_arrow_right_black_24dp */
	public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080739;

	/** Auto-generated. @see R.drawable#material_ic_menu_arrow_down_black_24dp */
	public static final int material_ic_menu_arrow_down_black_24dp = 0x7f08073a;

	/** Auto-generated. @see R.drawable#material_ic_menu_arrow_up_black_24dp */
	public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08073b;

	/** Auto-generated. @see R.drawable#motion_tag */
	public static final int motion_tag = 0x7f080746;

	/** Auto-generated. @see R.drawable#mtrl_dialog_background */
	public static final int mtrl_dialog_background = 0x7f080749;

	/** Auto-generated. @see R.drawable#mtrl_dropdown_arrow */
	public static final int mtrl_dropdown_arrow = 0x7f08074a;

	/** Auto-generated. @see R.drawable#mtrl_ic_arrow_drop_down */
	public static final int mtrl_ic_arrow_drop_down = 0x7f08074b;

	/** Auto-generated. @see R.drawable#mtrl_ic_arrow_drop_up */
	public static final int mtrl_ic_arrow_drop_up = 0x7f08074c;

	/** Auto-generated. @see R.drawable#mtrl_ic_cancel */
	public static final int mtrl_ic_cancel = 0x7f08074d;

	/** Auto-generated. @see R.drawable#mtrl_ic_error */
	public static final int mtrl_ic_error = 0x7f08074e;

	/** Auto-generated. @see R.drawable#mtrl_popupmenu_background */
	public static final int mtrl_popupmenu_background = 0x7f08074f;

	/** Auto-generated. @see R.drawable#mtrl_popupmenu_background_dark */
	public static final int mtrl_popupmenu_background_dark = 0x7f080750;

	/** Auto-generated. @see R.drawable#mtrl_tabs_default_indicator */
	public static final int mtrl_tabs_default_indicator = 0x7f080751;

	/** Auto-generated. @see R.drawable#navigation_empty_icon */
	public static final int navigation_empty_icon = 0x7f080753;

	/** Auto-generated. @see R.drawable#notification_action_background */
	public static final int notification_action_background = 0x7f080765;

	/** Auto-generated. @see R.drawable#notification_bg */
	public static final int notification_bg = 0x7f080766;

	/** Auto-generated. @see R.drawable#notification_bg_low */
	public static final int notification_bg_low = 0x7f080767;

	/** Auto-generated. @see R.drawable#notification_bg_low_normal */
	public static final int notification_bg_low_normal = 0x7f080768;

	/** Auto-generated. @see R.drawable#notification_bg_low_pressed */
	public static final int notification_bg_low_pressed = 0x7f080769;

	/** Auto-generated. @see R.drawable#notification_bg_normal */
	public static final int notification_bg_normal = 0x7f08076a;

	/** Auto-generated. @see R.drawable#notification_bg_normal_pressed */
	public static final int notification_bg_normal_pressed = 0x7f08076b;

	/** Auto-generated. @see R.drawable#notification_icon_background */
	public static final int notification_icon_background = 0x7f08076c;

	/** Auto-generated. @see R.drawable#notification_template_icon_bg */
	public static final int notification_template_icon_bg = 0x7f08076d;

	/** Auto-generated. @see R.drawable#notification_template_icon_low_bg */
	public static final int notification_template_icon_low_bg = 0x7f08076e;

	/** Auto-generated. @see R.drawable#notification_tile_bg */
	public static final int notification_tile_bg = 0x7f08076f;

	/** Auto-generated. @see R.drawable#notify_panel_notification_icon_bg */
	public static final int notify_panel_notification_icon_bg = 0x7f080771;

	/** Auto-generated. @see R.drawable#notify_qingtian_icon */
	public static final int notify_qingtian_icon = 0x7f080772;

	/** Auto-generated. @see R.drawable#progressbar_drawable */
	public static final int progressbar_drawable = 0x7f0807a0;

	/** Auto-generated. @see R.drawable#push_pure_close */
	public static final int push_pure_close = 0x7f0807b2;

	/** Auto-generated. @see R.drawable#red_circle */
	public static final int red_circle = 0x7f08083e;

	/** Auto-generated. @see R.drawable#refresh_default_icon */
	public static final int refresh_default_icon = 0x7f080843;

	/** Auto-generated. @see R.drawable#refreshing_anim */
	public static final int refreshing_anim = 0x7f080846;

	/** Auto-generated. @see R.drawable#refreshing_finish_anim */
	public static final int refreshing_finish_anim = 0x7f080847;

	/** Auto-generated. @see R.drawable#sharp_toast_day */
	public static final int sharp_toast_day = 0x7f080895;

	/** Auto-generated. @see R.drawable#small_stars_icon */
	public static final int small_stars_icon = 0x7f0808a0;

	/** Auto-generated. @see R.drawable#stat_sys_third_app_notify */
	public static final int stat_sys_third_app_notify = 0x7f0808ab;

	/** Auto-generated. @see R.drawable#system_msg_red_point */
	public static final int system_msg_red_point = 0x7f0808b6;

	/** Auto-generated. @see R.drawable#test_custom_background */
	public static final int test_custom_background = 0x7f0808c3;

	/** Auto-generated. @see R.drawable#tooltip_frame_dark */
	public static final int tooltip_frame_dark = 0x7f0808c5;

	/** Auto-generated. @see R.drawable#tooltip_frame_light */
	public static final int tooltip_frame_light = 0x7f0808c6;

	/** Auto-generated. @see R.drawable#trans_1px */
	public static final int trans_1px;

	/** Auto-generated. @see R.drawable#update_fount_icon */
	public static final int update_fount_icon = 0x7f0808d8;

	/** Auto-generated. @see R.drawable#update_progressbar_bg_layer */
	public static final int update_progressbar_bg_layer = 0x7f0808d9;

	/** Auto-generated. @see R.drawable#upsdk_cancel_bg */
	public static final int upsdk_cancel_bg = 0x7f0808db;

	/** Auto-generated. @see R.drawable#upsdk_cancel_normal */
	public static final int upsdk_cancel_normal = 0x7f0808dc;

	/** Auto-generated. @see R.drawable#upsdk_cancel_pressed_bg */
	public static final int upsdk_cancel_pressed_bg = 0x7f0808dd;

	/** Auto-generated. @see R.drawable#upsdk_third_download_bg */
	public static final int upsdk_third_download_bg = 0x7f0808de;

	/** Auto-generated. @see R.drawable#white_trans_30 */
	public static final int white_trans_30 = 0x7f0809ab;

	static {
		trans_1px = 0x7f0808ce;
	}
}

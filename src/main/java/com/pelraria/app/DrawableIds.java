/*
 * Table of int constants, one per name, with no methods. Names are declared in ascending character
 * order, and each value is larger than the one above it, from 2131230727 to 2131233195. That is
 * 245 constants across a span of 2468, so runs of consecutive values are broken by gaps, and a
 * value can't be worked out from its neighbour's name.
 */
package com.pelraria.app;

/**
 * Every field is a static final int set from a literal, which makes it a compile-time constant.
 * javac copies the number into each class that reads it, so a changed value reaches another class
 * only after that class is recompiled, and the fields can serve as switch case labels. With no
 * declared constructor the class keeps the implicit public one, though it holds no instance state.
 */
public final class DrawableIds {

    /**
     * First of 86 names starting with abc_ whose values run without a gap, one apart, from
     * 2131230727 here to 2131230812 at abc_vector_test.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static final int abc_action_bar_item_background_material = 2131230728;

    public static final int abc_btn_borderless_material = 2131230729;

    public static final int abc_btn_check_material = 2131230730;

    public static final int abc_btn_check_material_anim = 2131230731;

    /**
     * Numeric suffixes in names are not offsets: _000 here and _015 below differ by 15 in the name
     * but by only 1 in value, 2131230732 and 2131230733.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_colored_material = 2131230734;

    public static final int abc_btn_default_mtrl_shape = 2131230735;

    public static final int abc_btn_radio_material = 2131230736;

    public static final int abc_btn_radio_material_anim = 2131230737;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /**
     * Likewise _00001 and _00012 map to the adjacent values 2131230740 and 2131230741; only name
     * order decides which comes first.
     */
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

    public static final int abc_ic_star_black_16dp = 2131230760;

    public static final int abc_ic_star_black_36dp = 2131230761;

    public static final int abc_ic_star_black_48dp = 2131230762;

    public static final int abc_ic_star_half_black_16dp = 2131230763;

    public static final int abc_ic_star_half_black_36dp = 2131230764;

    public static final int abc_ic_star_half_black_48dp = 2131230765;

    public static final int abc_ic_voice_search_api_material = 2131230766;

    public static final int abc_item_background_holo_dark = 2131230767;

    public static final int abc_item_background_holo_light = 2131230768;

    public static final int abc_list_divider_material = 2131230769;

    public static final int abc_list_divider_mtrl_alpha = 2131230770;

    public static final int abc_list_focused_holo = 2131230771;

    public static final int abc_list_longpressed_holo = 2131230772;

    public static final int abc_list_pressed_holo_dark = 2131230773;

    public static final int abc_list_pressed_holo_light = 2131230774;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;

    public static final int abc_list_selector_background_transition_holo_light = 2131230776;

    public static final int abc_list_selector_disabled_holo_dark = 2131230777;

    public static final int abc_list_selector_disabled_holo_light = 2131230778;

    public static final int abc_list_selector_holo_dark = 2131230779;

    public static final int abc_list_selector_holo_light = 2131230780;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;

    public static final int abc_popup_background_mtrl_mult = 2131230782;

    public static final int abc_ratingbar_indicator_material = 2131230783;

    public static final int abc_ratingbar_material = 2131230784;

    public static final int abc_ratingbar_small_material = 2131230785;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;

    /**
     * _000 and _005 again sit one apart, at 2131230787 and 2131230788.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;

    public static final int abc_seekbar_thumb_material = 2131230791;

    public static final int abc_seekbar_tick_mark_material = 2131230792;

    public static final int abc_seekbar_track_material = 2131230793;

    public static final int abc_spinner_mtrl_am_alpha = 2131230794;

    public static final int abc_spinner_textfield_background_material = 2131230795;

    public static final int abc_switch_thumb_material = 2131230796;

    public static final int abc_switch_track_mtrl_alpha = 2131230797;

    public static final int abc_tab_indicator_material = 2131230798;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;

    public static final int abc_text_cursor_material = 2131230800;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;

    public static final int abc_textfield_default_mtrl_alpha = 2131230808;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;

    public static final int abc_textfield_search_material = 2131230811;

    /**
     * Last value of the gap-free abc_ run; the next constant, anim_progress, is 2131230824, twelve
     * higher.
     */
    public static final int abc_vector_test = 2131230812;

    public static final int anim_progress = 2131230824;

    /**
     * The two avd_ names take adjacent values, 2131230849 and 2131230850, while bg_cancel_dialog
     * below jumps 13 to 2131230863.
     */
    public static final int avd_hide_password = 2131230849;

    public static final int avd_show_password = 2131230850;

    public static final int bg_cancel_dialog = 2131230863;

    public static final int bg_determine_dialog = 2131230889;

    public static final int bg_exchange_dialog = 2131230894;

    public static final int bg_oval_toast = 2131230940;

    public static final int bg_simulate = 2131230977;

    /**
     * bg_update and its three longer-named variants take four consecutive values, 2131230987 to
     * 2131230990; bg_white_dialog then skips to 2131230997.
     */
    public static final int bg_update = 2131230987;

    public static final int bg_update_cancel = 2131230988;

    public static final int bg_update_version = 2131230989;

    public static final int bg_update_version_text = 2131230990;

    public static final int bg_white_dialog = 2131230997;

    /**
     * The three blind_box_ names take 2131231008, 2131231013 and 2131231023, gaps of 5 and then
     * 10.
     */
    public static final int blind_box_detail_btn_bg = 2131231008;

    public static final int blind_box_gift_btn_apply_shape = 2131231013;

    public static final int blind_box_send_bg = 2131231023;

    public static final int blue_trans_30 = 2131231039;

    /**
     * Four btn_checkbox_ values run from 2131231041 to 2131231044 and four btn_radio_ values from
     * 2131231051 to 2131231054, with a step of 7 between the runs.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231041;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231042;

    public static final int btn_checkbox_unchecked_mtrl = 2131231043;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231044;

    public static final int btn_radio_off_mtrl = 2131231051;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231052;

    public static final int btn_radio_on_mtrl = 2131231053;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231054;

    /**
     * The two charge_widget_ names are adjacent, 2131231076 and 2131231077, while the two chat_
     * names below sit 8 apart at 2131231082 and 2131231090.
     */
    public static final int charge_widget_left_bg_shape = 2131231076;

    public static final int charge_widget_right_bg_shape = 2131231077;

    public static final int chat_bubble_myself = 2131231082;

    public static final int chat_other_bg = 2131231090;

    public static final int close_comment_day = 2131231096;

    /**
     * Three cp_task_ values run from 2131231124 to 2131231126, each one above the last.
     */
    public static final int cp_task_progressbar_bg = 2131231124;

    public static final int cp_task_progressbar_bg_layer = 2131231125;

    public static final int cp_task_progressbar_normal_bg = 2131231126;

    /**
     * default_circle_head and default_user_icon are 3 apart, 2131231154 and 2131231157, but
     * default_user_icon and design_bottom_navigation_item_background are adjacent.
     */
    public static final int default_circle_head = 2131231154;

    public static final int default_user_icon = 2131231157;

    /**
     * A gap-free run crosses prefixes: the six design_ values 2131231158 to 2131231163 are
     * followed by dialog_base_bg_shape at 2131231164, so a prefix does not mark a block of its
     * own.
     */
    public static final int design_bottom_navigation_item_background = 2131231158;

    public static final int design_fab_background = 2131231159;

    public static final int design_ic_visibility = 2131231160;

    public static final int design_ic_visibility_off = 2131231161;

    public static final int design_password_eye = 2131231162;

    public static final int design_snackbar_background = 2131231163;

    public static final int dialog_base_bg_shape = 2131231164;

    /**
     * The four dot_ names are ordered by their text after the prefix and take 2131231176 to
     * 2131231179.
     */
    public static final int dot_db8ddf_5 = 2131231176;

    public static final int dot_e4e4e4_5 = 2131231177;

    public static final int dot_ff6e9c_5 = 2131231178;

    public static final int dot_ffbfd3_5 = 2131231179;

    /**
     * emoji_default and empty_icon are 2 apart, 2131231203 and 2131231205, and file_icon then
     * jumps 57 to 2131231262.
     */
    public static final int emoji_default = 2131231203;

    public static final int empty_icon = 2131231205;

    public static final int file_icon = 2131231262;

    /**
     * gift_ values do not form one block. They run 2131231332 to 2131231336 here, then 2131231338
     * (skipping 2131231337) and 2131231339, jump to 2131231363, and continue in short runs down to
     * 2131231378.
     */
    public static final int gift_btn_apply_combo_shape = 2131231332;

    public static final int gift_btn_apply_null_shape = 2131231333;

    public static final int gift_btn_apply_shape = 2131231334;

    public static final int gift_chat_btn_apply_null_shape = 2131231335;

    public static final int gift_chat_point_unselect_shape = 2131231336;

    public static final int gift_chat_tag_num_backpack_bg_shape = 2131231338;

    public static final int gift_ic_default = 2131231339;

    public static final int gift_point_select_shape = 2131231363;

    public static final int gift_point_unselect_shape = 2131231364;

    public static final int gift_progressbar_bg = 2131231365;

    public static final int gift_progressbar_bg_layer = 2131231366;

    public static final int gift_selector_border = 2131231369;

    public static final int gift_tag_bg_shape = 2131231372;

    public static final int gift_tag_num_backpack_bg_shape = 2131231373;

    public static final int gift_unselector_border = 2131231374;

    public static final int gift_widget_bg_shape = 2131231375;

    public static final int gift_widget_chat_bg_shape = 2131231376;

    public static final int gift_widget_default_bg_shape = 2131231377;

    public static final int gift_widget_live_bg_shape = 2131231378;

    /**
     * From the last gift_ value, 2131231378, this jumps by 109 to 2131231487. The ic_ names
     * continue with wide gaps, such as 190 from 2131231517 to 2131231707.
     */
    public static final int ic_back_black = 2131231487;

    public static final int ic_back_cover = 2131231488;

    public static final int ic_back_cover_black = 2131231489;

    public static final int ic_btn_notice_focus_shape = 2131231497;

    public static final int ic_chat_gift_money = 2131231517;

    public static final int ic_gift_countdown_combo_bg = 2131231707;

    /**
     * The four ic_mtrl_ names take 2131231826 to 2131231829.
     */
    public static final int ic_mtrl_checked_circle = 2131231826;

    public static final int ic_mtrl_chip_checked_black = 2131231827;

    public static final int ic_mtrl_chip_checked_circle = 2131231828;

    public static final int ic_mtrl_chip_close_circle = 2131231829;

    public static final int ic_right_back = 2131231884;

    /**
     * icon_ sorts after every ic_ name because '_' (0x5F) orders before 'o' (0x6F); its value
     * 2131232063 likewise follows ic_right_back's 2131231884.
     */
    public static final int icon_blue_dialog_close = 2131232063;

    /**
     * im_ values come in short runs, 2131232352 to 2131232353, 2131232362 to 2131232363 and so on,
     * ending at 2131232396.
     */
    public static final int im_btn_focus_border_shape = 2131232352;

    public static final int im_btn_message_send_border = 2131232353;

    public static final int im_ic_chat_cover_more = 2131232362;

    public static final int im_ic_chat_more = 2131232363;

    public static final int im_ic_message_friend = 2131232370;

    public static final int im_ic_message_system = 2131232371;

    public static final int im_ic_open = 2131232375;

    public static final int im_ic_sex_man = 2131232378;

    public static final int im_ic_shut_down = 2131232379;

    public static final int im_ic_voice_inner_shape = 2131232383;

    public static final int im_ic_voice_mike = 2131232384;

    public static final int im_ic_voice_press = 2131232385;

    public static final int im_my_cursor = 2131232390;

    public static final int im_voice_line_left_shape = 2131232395;

    public static final int im_voice_line_right_shape = 2131232396;

    /**
     * The twelve load names follow string order, not numeric order: load1, load10, load11, load12,
     * then load2 through load9, on consecutive values 2131232491 to 2131232502. Code that picks a
     * frame by its digit must map the name rather than add to load1's value, since load2 is
     * 2131232495, not 2131232492.
     */
    public static final int load1 = 2131232491;

    public static final int load10 = 2131232492;

    public static final int load11 = 2131232493;

    public static final int load12 = 2131232494;

    public static final int load2 = 2131232495;

    public static final int load3 = 2131232496;

    public static final int load4 = 2131232497;

    public static final int load5 = 2131232498;

    public static final int load6 = 2131232499;

    public static final int load7 = 2131232500;

    public static final int load8 = 2131232501;

    /**
     * load9 closes that run at 2131232502, eleven above load1.
     */
    public static final int load9 = 2131232502;

    /**
     * Seven material_ values run from 2131232565 to 2131232571.
     */
    public static final int material_ic_calendar_black_24dp = 2131232565;

    public static final int material_ic_clear_black_24dp = 2131232566;

    public static final int material_ic_edit_black_24dp = 2131232567;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131232568;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131232569;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131232570;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131232571;

    /**
     * motion_tag at 2131232582 sits 3 below mtrl_dialog_background.
     */
    public static final int motion_tag = 2131232582;

    /**
     * From here the nine mtrl_ names take 2131232585 to 2131232593 without a gap.
     */
    public static final int mtrl_dialog_background = 2131232585;

    public static final int mtrl_dropdown_arrow = 2131232586;

    public static final int mtrl_ic_arrow_drop_down = 2131232587;

    public static final int mtrl_ic_arrow_drop_up = 2131232588;

    public static final int mtrl_ic_cancel = 2131232589;

    public static final int mtrl_ic_error = 2131232590;

    public static final int mtrl_popupmenu_background = 2131232591;

    public static final int mtrl_popupmenu_background_dark = 2131232592;

    public static final int mtrl_tabs_default_indicator = 2131232593;

    public static final int navigation_empty_icon = 2131232595;

    /**
     * Eleven notification_ names run from 2131232613 to 2131232623. The two notify_ names follow
     * at 2131232625 and 2131232626, since 'i' sorts before 'y'.
     */
    public static final int notification_action_background = 2131232613;

    public static final int notification_bg = 2131232614;

    public static final int notification_bg_low = 2131232615;

    public static final int notification_bg_low_normal = 2131232616;

    public static final int notification_bg_low_pressed = 2131232617;

    public static final int notification_bg_normal = 2131232618;

    public static final int notification_bg_normal_pressed = 2131232619;

    public static final int notification_icon_background = 2131232620;

    public static final int notification_template_icon_bg = 2131232621;

    public static final int notification_template_icon_low_bg = 2131232622;

    public static final int notification_tile_bg = 2131232623;

    public static final int notify_panel_notification_icon_bg = 2131232625;

    public static final int notify_qingtian_icon = 2131232626;

    public static final int progressbar_drawable = 2131232672;

    public static final int push_pure_close = 2131232690;

    /**
     * red_circle jumps by 140 from push_pure_close's 2131232690 to 2131232830.
     */
    public static final int red_circle = 2131232830;

    public static final int refresh_default_icon = 2131232835;

    public static final int refreshing_anim = 2131232838;

    public static final int refreshing_finish_anim = 2131232839;

    /**
     * The next four names are spaced exactly eleven apart: 2131232917, 2131232928, 2131232939 and
     * 2131232950.
     */
    public static final int sharp_toast_day = 2131232917;

    public static final int small_stars_icon = 2131232928;

    public static final int stat_sys_third_app_notify = 2131232939;

    public static final int system_msg_red_point = 2131232950;

    public static final int test_custom_background = 2131232963;

    /**
     * The two tooltip_ names are adjacent, 2131232965 and 2131232966.
     */
    public static final int tooltip_frame_dark = 2131232965;

    public static final int tooltip_frame_light = 2131232966;

    public static final int trans_1px = 2131232974;

    public static final int update_fount_icon = 2131232984;

    public static final int update_progressbar_bg_layer = 2131232985;

    /**
     * Four upsdk_ values run from 2131232987 to 2131232990.
     */
    public static final int upsdk_cancel_bg = 2131232987;

    public static final int upsdk_cancel_normal = 2131232988;

    public static final int upsdk_cancel_pressed_bg = 2131232989;

    public static final int upsdk_third_download_bg = 2131232990;

    /**
     * Largest value in the table, 205 above upsdk_third_download_bg and still well under
     * Integer.MAX_VALUE of 2147483647.
     */
    public static final int white_trans_30 = 2131233195;

}

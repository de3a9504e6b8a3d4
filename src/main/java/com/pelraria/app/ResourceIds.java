/*
 * Gives named int ids to other code, one per public static final field. The class holds no text
 * and no instance state. Fields come in two kinds. Those with an inline literal are constant
 * variables, which Java inlines into any class that reads them. Blank finals get their value from
 * the static block at the end, which runs once when the class is first initialized. Reading a
 * blank final can trigger that initialization; reading an inline constant does not. Both kinds
 * share one numbering, so a field's kind cannot be told from its number.
 */
package com.pelraria.app;

/**
 * String resource ids.
 */
public final class ResourceIds {

    /**
     * The class is final and every member is static, so an instance carries nothing. Creating one
     * still initializes the class if that has not happened yet, which runs the static block below.
     */
    public ResourceIds() {
    }

    /**
     * Holds only a number, never text. Because of its inline literal it is a constant variable. A
     * class that reads N_A gets 2131755008 built in when that class is compiled. Changing the
     * number here does not reach such a class until it is recompiled as well.
     */
    public static final int N_A = 2131755008;
    /**
     * TrackType_audio through TrackType_video use the six consecutive ids 2131755009 to
     * 2131755014, directly after N_A. All six are constants, so they can serve as case labels in a
     * switch over an int id.
     */
    public static final int TrackType_audio = 2131755009;
    public static final int TrackType_metadata = 2131755010;
    public static final int TrackType_subtitle = 2131755011;
    public static final int TrackType_timedtext = 2131755012;
    public static final int TrackType_unknown = 2131755013;
    public static final int TrackType_video = 2131755014;
    /**
     * The six VideoView_ar_ fields take 2131755015 to 2131755020 in declaration order. Because
     * they are constants, two classes compiled at different times can disagree on them if only
     * this file changed.
     */
    public static final int VideoView_ar_16_9_fit_parent = 2131755015;
    public static final int VideoView_ar_4_3_fit_parent = 2131755016;
    public static final int VideoView_ar_aspect_fill_parent = 2131755017;
    public static final int VideoView_ar_aspect_fit_parent = 2131755018;
    public static final int VideoView_ar_aspect_wrap_content = 2131755019;
    public static final int VideoView_ar_match_parent = 2131755020;
    /**
     * The three VideoView_player_ ids, 2131755021 to 2131755023, are followed at once by the
     * VideoView_render_ ids. The whole uppercase-led run therefore covers 2131755008 to 2131755026
     * with no unused value.
     */
    public static final int VideoView_player_AndroidMediaPlayer = 2131755021;
    public static final int VideoView_player_IjkExoMediaPlayer = 2131755022;
    public static final int VideoView_player_IjkMediaPlayer = 2131755023;
    public static final int VideoView_render_none = 2131755024;
    public static final int VideoView_render_surface_view = 2131755025;
    public static final int VideoView_render_texture_view = 2131755026;
    /**
     * Blank final. Java requires exactly one assignment to it in the static block; dropping that
     * assignment or adding a second stops the class compiling. Its value, 2131755027, falls
     * between VideoView_render_texture_view (2131755026) and abc_action_bar_home_description
     * (2131755028), so both kinds interleave in one sequence.
     */
    public static final int a_cache;
    /**
     * The abc_ run takes 27 consecutive ids, 2131755028 to 2131755054, one per line through
     * abc_toolbar_collapse_description. A new field inserted by name here would need a number that
     * no other field here already uses. Nothing in Java rejects two fields holding the same value.
     */
    public static final int abc_action_bar_home_description = 2131755028;
    public static final int abc_action_bar_up_description = 2131755029;
    public static final int abc_action_menu_overflow_description = 2131755030;
    public static final int abc_action_mode_done = 2131755031;
    public static final int abc_activity_chooser_view_see_all = 2131755032;
    public static final int abc_activitychooserview_choose_application = 2131755033;
    public static final int abc_capital_off = 2131755034;
    public static final int abc_capital_on = 2131755035;
    public static final int abc_menu_alt_shortcut_label = 2131755036;
    public static final int abc_menu_ctrl_shortcut_label = 2131755037;
    public static final int abc_menu_delete_shortcut_label = 2131755038;
    public static final int abc_menu_enter_shortcut_label = 2131755039;
    public static final int abc_menu_function_shortcut_label = 2131755040;
    public static final int abc_menu_meta_shortcut_label = 2131755041;
    public static final int abc_menu_shift_shortcut_label = 2131755042;
    public static final int abc_menu_space_shortcut_label = 2131755043;
    public static final int abc_menu_sym_shortcut_label = 2131755044;
    public static final int abc_prepend_shortcut_label = 2131755045;
    public static final int abc_search_hint = 2131755046;
    public static final int abc_searchview_description_clear = 2131755047;
    public static final int abc_searchview_description_query = 2131755048;
    public static final int abc_searchview_description_search = 2131755049;
    public static final int abc_searchview_description_submit = 2131755050;
    public static final int abc_searchview_description_voice = 2131755051;
    public static final int abc_shareactionprovider_share_with = 2131755052;
    public static final int abc_shareactionprovider_share_with_application = 2131755053;
    public static final int abc_toolbar_collapse_description = 2131755054;
    /**
     * This is the first of many name and name_test fields assigned in the static block, here
     * 2131755056 and 2131755057. No field here uses 2131755055, the value between
     * abc_toolbar_collapse_description and this one. Because it is a blank final, it cannot be a
     * case label or an annotation element value.
     */
    public static final int about_us_h5_url;
    public static final int about_us_h5_url_test;
    public static final int account_cancellation_h5_url;
    public static final int account_cancellation_h5_url_test;
    public static final int account_help_h5_url;
    public static final int account_help_h5_url_test;
    public static final int account_income_h5_url;
    public static final int account_income_h5_url_test;
    public static final int account_pay_h5_url;
    public static final int account_pay_h5_url_test;
    /**
     * Here the _test field is declared before its partner, and its id is lower: 2131755082 against
     * 2131755083 for activity_center_h5_url. So the _test member of a pair is not always the
     * higher number; the order follows the names.
     */
    public static final int activity_center_h5_test;
    public static final int activity_center_h5_url;
    public static final int activity_url;
    public static final int airdrops_rule_h5_url;
    public static final int airdrops_rule_h5_url_test;
    public static final int anchor_center_h5_test;
    public static final int anchor_center_h5_url;
    public static final int app_list_detail_url;
    public static final int app_list_url;
    /**
     * Blank final like its neighbours, assigned 2131755135. The first read of app_name from
     * another class initializes ResourceIds and runs the whole static block, not just this one
     * assignment.
     */
    public static final int app_name;
    public static final int app_status_url;
    /**
     * Constant at 2131755137, one above app_status_url (2131755136), which is assigned in the
     * static block. A reader can switch on this id but not on app_status_url.
     */
    public static final int appbar_scrolling_view_behavior = 2131755137;
    public static final int auction_relationship_h5_url;
    public static final int auction_relationship_h5_url_test;
    public static final int auction_results_h5_url;
    public static final int auction_results_h5_url_test;
    public static final int audio_love_introduce_h5_test;
    public static final int audio_love_introduce_h5_url;
    public static final int audio_play_introduce_h5_test;
    public static final int audio_play_introduce_h5_url;
    public static final int blind_date_introduce_h5_test;
    public static final int blind_date_introduce_h5_url;
    /**
     * At 2131755170, one below box_h5_url (2131755171). A constant and a blank final sit side by
     * side in the numbering here as well.
     */
    public static final int bottom_sheet_behavior = 2131755170;
    public static final int box_h5_url;
    public static final int box_h5_url_test;
    /**
     * can_video_exchange, can_video_unlock_music and cancel take 2131755178 to 2131755180
     * consecutively. All three are usable in constant expressions.
     */
    public static final int can_video_exchange = 2131755178;
    public static final int can_video_unlock_music = 2131755179;
    public static final int cancel = 2131755180;
    /**
     * The two char_room_ pairs take 2131755184 to 2131755187. The character_counter_ constants
     * continue at 2131755188 to 2131755190, with no unused value between the kinds.
     */
    public static final int char_room_contribution_list_h5_url;
    public static final int char_room_contribution_list_h5_url_test;
    public static final int char_room_rule_h5_url;
    public static final int char_room_rule_h5_url_test;
    public static final int character_counter_content_description = 2131755188;
    public static final int character_counter_overflowed_content_description = 2131755189;
    public static final int character_counter_pattern = 2131755190;
    /**
     * Declared before chat_bg_url because "h5" sorts before "url", and its id 2131755192 is one
     * below chat_bg_url's 2131755193.
     */
    public static final int chat_bg_h5_url_test;
    public static final int chat_bg_url;
    public static final int chat_log_url;
    public static final int check_chat_url;
    /**
     * Blank final at 2131755225. The next field, chip_text, is a constant at 2131755228; no field
     * here uses 2131755226 or 2131755227.
     */
    public static final int check_is_update;
    public static final int chip_text = 2131755228;
    public static final int clear_text_end_icon_content_description = 2131755231;
    public static final int close = 2131755232;
    public static final int common_problems_h5_url;
    public static final int common_problems_h5_url_test;
    public static final int continue_sleep = 2131755249;
    public static final int cp_blind_h5_url;
    public static final int cp_blind_h5_url_test;
    public static final int cp_look_h5_url;
    public static final int cp_look_h5_url_test;
    public static final int da_sang_url;
    /**
     * At 2131755270, one below the constant determine (2131755271).
     */
    public static final int default_qid;
    public static final int determine = 2131755271;
    /**
     * The three dialog_str_ constants are consecutive, 2131755273 to 2131755275, so code may
     * compare an id against this range only while no field is inserted into it.
     */
    public static final int dialog_str_cancel = 2131755273;
    public static final int dialog_str_confirm = 2131755274;
    public static final int dialog_str_prompt = 2131755275;
    /**
     * downloaded, downloading and dynamic_log take 2131755277 to 2131755279. The dynamic_report
     * pair and dynamic_url continue at 2131755280 to 2131755282, switching kind without a break in
     * numbers.
     */
    public static final int downloaded = 2131755277;
    public static final int downloading = 2131755278;
    public static final int dynamic_log = 2131755279;
    public static final int dynamic_report_h5_url;
    public static final int dynamic_report_h5_url_test;
    public static final int dynamic_url;
    public static final int empty_friend = 2131755286;
    public static final int error_icon_content_description = 2131755287;
    public static final int error_log_url;
    public static final int exchange_gole = 2131755289;
    public static final int exchange_tips = 2131755291;
    public static final int exposed_dropdown_menu_content_description = 2131755294;
    public static final int fab_transformation_scrim_behavior = 2131755296;
    public static final int fab_transformation_sheet_behavior = 2131755297;
    /**
     * family_center_url is 2131755301. The family_ blank finals after it are not contiguous:
     * family_url is 2131755344, well after family_headEdit_my_h5_url_test at 2131755320.
     */
    public static final int family_center_url;
    public static final int family_description_h5_url;
    public static final int family_description_h5_url_test;
    public static final int family_editName_my_h5_url;
    public static final int family_editName_my_h5_url_test;
    public static final int family_headEdit_h5_url;
    public static final int family_headEdit_h5_url_test;
    public static final int family_headEdit_my_h5_url;
    public static final int family_headEdit_my_h5_url_test;
    public static final int family_url;
    public static final int family_vest_h5_url;
    public static final int family_vest_h5_url_test;
    public static final int family_weiwang_h5_url;
    public static final int family_weiwang_h5_url_test;
    public static final int feedback_url;
    public static final int forget_it = 2131755372;
    /**
     * Blank final at 2131755373. Code that branches on an incoming id must compare it with fps
     * using if rather than a switch case, because a case label must be a constant expression.
     */
    public static final int fps;
    public static final int friends_url;
    public static final int game_flower_h5_test;
    public static final int game_flower_h5_url;
    public static final int game_flower_url;
    public static final int get_latest_version_info;
    /**
     * gift_hot_value_str is 2131755408. The gift_str_ run below takes 42 consecutive ids,
     * 2131755412 to 2131755453, one per line from gift_str_accost to gift_str_to_give.
     */
    public static final int gift_hot_value_str = 2131755408;
    public static final int gift_str_accost = 2131755412;
    public static final int gift_str_apply = 2131755413;
    public static final int gift_str_backpack = 2131755414;
    public static final int gift_str_chat_money = 2131755415;
    public static final int gift_str_combo = 2131755416;
    public static final int gift_str_combo_seconds = 2131755417;
    public static final int gift_str_continue = 2131755418;
    public static final int gift_str_from = 2131755419;
    public static final int gift_str_fun = 2131755420;
    public static final int gift_str_gift = 2131755421;
    public static final int gift_str_gift_backpack_null = 2131755422;
    public static final int gift_str_gift_live_radio_send = 2131755423;
    public static final int gift_str_gift_live_send = 2131755424;
    public static final int gift_str_gift_null = 2131755425;
    public static final int gift_str_gift_unit = 2131755426;
    public static final int gift_str_giving = 2131755427;
    public static final int gift_str_group_all = 2131755428;
    public static final int gift_str_group_selected = 2131755429;
    public static final int gift_str_live_from = 2131755430;
    public static final int gift_str_live_radio_send = 2131755431;
    public static final int gift_str_live_send = 2131755432;
    public static final int gift_str_live_send2 = 2131755433;
    public static final int gift_str_live_send_to = 2131755434;
    public static final int gift_str_new_apply = 2131755435;
    public static final int gift_str_new_receive = 2131755436;
    public static final int gift_str_new_send = 2131755437;
    public static final int gift_str_no_num = 2131755438;
    public static final int gift_str_noble_gift = 2131755439;
    public static final int gift_str_num = 2131755440;
    public static final int gift_str_num2 = 2131755441;
    public static final int gift_str_receive = 2131755442;
    public static final int gift_str_receive_group_extra = 2131755443;
    public static final int gift_str_receive_group_small = 2131755444;
    public static final int gift_str_receive_to = 2131755445;
    public static final int gift_str_send = 2131755446;
    public static final int gift_str_send_group = 2131755447;
    public static final int gift_str_send_group_small = 2131755448;
    public static final int gift_str_sender_from = 2131755449;
    public static final int gift_str_sender_why = 2131755450;
    public static final int gift_str_title = 2131755451;
    public static final int gift_str_to = 2131755452;
    public static final int gift_str_to_give = 2131755453;
    /**
     * The go_to_pay_ pair gets 2131755456 and 2131755457. The constant gold_unit follows at
     * 2131755461.
     */
    public static final int go_to_pay_h5_url;
    public static final int go_to_pay_h5_url_test;
    public static final int godness_h5_url;
    public static final int godness_h5_url_test;
    public static final int gold_unit = 2131755461;
    public static final int goto_get = 2131755463;
    public static final int goto_unlock = 2131755464;
    public static final int group_apply_tips = 2131755465;
    public static final int group_chat_room_url;
    public static final int group_family_h5_url;
    public static final int group_family_h5_url_test;
    public static final int grow_up_task_h5_url;
    public static final int grow_up_task_h5_url_test;
    public static final int guidance_avatar_h5_test;
    public static final int guidance_avatar_h5_url;
    public static final int guidance_real_h5_test;
    public static final int guidance_real_h5_url;
    public static final int has_read = 2131755491;
    public static final int head_frame_url;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755507;
    public static final int history_position_url;
    /**
     * The hms_ constants span 2131755509 to 2131755538 but are not contiguous. No field here holds
     * 2131755515, 2131755521, 2131755523 or 2131755524.
     */
    public static final int hms_abort = 2131755509;
    public static final int hms_abort_message = 2131755510;
    public static final int hms_bindfaildlg_message = 2131755511;
    public static final int hms_bindfaildlg_title = 2131755512;
    public static final int hms_cancel = 2131755513;
    public static final int hms_check_failure = 2131755514;
    public static final int hms_checking = 2131755516;
    public static final int hms_confirm = 2131755517;
    public static final int hms_download_failure = 2131755518;
    public static final int hms_download_no_space = 2131755519;
    public static final int hms_download_retry = 2131755520;
    public static final int hms_downloading_loading = 2131755522;
    public static final int hms_install = 2131755525;
    public static final int hms_install_message = 2131755526;
    public static final int hms_is_spoof = 2131755527;
    public static final int hms_push_channel = 2131755528;
    public static final int hms_push_google = 2131755529;
    public static final int hms_push_vmall = 2131755530;
    public static final int hms_retry = 2131755531;
    public static final int hms_spoof_hints = 2131755532;
    public static final int hms_update = 2131755533;
    public static final int hms_update_continue = 2131755534;
    public static final int hms_update_message = 2131755535;
    public static final int hms_update_message_new = 2131755536;
    public static final int hms_update_nettype = 2131755537;
    public static final int hms_update_title = 2131755538;
    public static final int huodong_url;
    public static final int icon_content_description = 2131755541;
    public static final int ijkplayer_dummy = 2131755542;
    /**
     * The im_ fields are all constants from 2131755543 up to im_str_withdraw_msg at 2131755720,
     * with some values unused along the way. An id compared against them can be handled in a
     * single switch.
     */
    public static final int im_chat_room_member_chat_ing = 2131755543;
    public static final int im_chat_room_name = 2131755544;
    public static final int im_chat_room_notice = 2131755545;
    public static final int im_group_apply_click_handle = 2131755546;
    public static final int im_sender_no_user = 2131755553;
    public static final int im_str_active_helper = 2131755561;
    public static final int im_str_admin_withdraw = 2131755562;
    public static final int im_str_banned = 2131755564;
    public static final int im_str_black_list = 2131755565;
    public static final int im_str_call_video = 2131755566;
    public static final int im_str_call_video_ing = 2131755567;
    public static final int im_str_cancel = 2131755568;
    public static final int im_str_certification = 2131755569;
    public static final int im_str_chat_error = 2131755570;
    public static final int im_str_chat_input_hint_text = 2131755571;
    public static final int im_str_chat_input_top_hint_text = 2131755572;
    public static final int im_str_custom_emoji = 2131755576;
    public static final int im_str_custom_msg = 2131755577;
    public static final int im_str_delete = 2131755578;
    public static final int im_str_delete_msg = 2131755579;
    public static final int im_str_delete_quick_msg = 2131755580;
    public static final int im_str_draft = 2131755581;
    public static final int im_str_dyn_comment_man_tips = 2131755582;
    public static final int im_str_dyn_comment_woman_tips = 2131755583;
    public static final int im_str_emoji_tips_call_audio = 2131755584;
    public static final int im_str_emoji_tips_call_video = 2131755585;
    public static final int im_str_enter_chat_error = 2131755586;
    public static final int im_str_enter_chat_room_error = 2131755587;
    public static final int im_str_etc = 2131755588;
    public static final int im_str_facilitate_man_tips = 2131755589;
    public static final int im_str_facilitate_woman_new_tips = 2131755590;
    public static final int im_str_facilitate_woman_tips = 2131755591;
    public static final int im_str_fans = 2131755592;
    public static final int im_str_first_accost = 2131755593;
    public static final int im_str_first_accost_default = 2131755594;
    public static final int im_str_first_lack_of_money = 2131755595;
    public static final int im_str_first_pre_money = 2131755596;
    public static final int im_str_focus = 2131755597;
    public static final int im_str_focus_success = 2131755598;
    public static final int im_str_focus_ta = 2131755599;
    public static final int im_str_focus_tips = 2131755600;
    public static final int im_str_free_chat = 2131755601;
    public static final int im_str_friend_setting = 2131755602;
    public static final int im_str_from_accost_overdue = 2131755603;
    /**
     * Jumps from im_str_from_accost_overdue (2131755603) to 2131755622. That leaves 18 values,
     * 2131755604 to 2131755621, that no field here uses.
     */
    public static final int im_str_get_gold = 2131755622;
    public static final int im_str_get_reward = 2131755623;
    public static final int im_str_go_recharge = 2131755624;
    public static final int im_str_group_member_amount_limit = 2131755628;
    public static final int im_str_group_member_num = 2131755629;
    public static final int im_str_group_modify_name = 2131755630;
    public static final int im_str_group_modify_notice = 2131755631;
    public static final int im_str_group_online_member = 2131755632;
    public static final int im_str_group_transfer = 2131755639;
    public static final int im_str_group_update_head = 2131755640;
    public static final int im_str_group_update_introduce = 2131755641;
    public static final int im_str_has_dirty_word = 2131755642;
    public static final int im_str_input_text_error = 2131755643;
    public static final int im_str_intimacy_error_tips = 2131755644;
    public static final int im_str_invitation_audio = 2131755645;
    public static final int im_str_invitation_video = 2131755646;
    public static final int im_str_invite_red_package = 2131755647;
    public static final int im_str_lack_of_money = 2131755648;
    public static final int im_str_live_send_group_msg_error = 2131755649;
    public static final int im_str_message = 2131755651;
    public static final int im_str_message_dynamic = 2131755652;
    public static final int im_str_message_dynamic_desc = 2131755653;
    public static final int im_str_message_dynamic_guanzhu_tip = 2131755654;
    public static final int im_str_message_dynamic_msg_tip = 2131755655;
    public static final int im_str_message_friend = 2131755656;
    public static final int im_str_message_friend_desc = 2131755657;
    public static final int im_str_message_illegal = 2131755658;
    public static final int im_str_message_send_error = 2131755659;
    public static final int im_str_message_system = 2131755660;
    public static final int im_str_network_msg_error = 2131755661;
    public static final int im_str_no_certification = 2131755669;
    public static final int im_str_no_money = 2131755670;
    public static final int im_str_offline_push_num_title = 2131755671;
    public static final int im_str_offline_push_title = 2131755672;
    public static final int im_str_online = 2131755673;
    public static final int im_str_permissions_prompt = 2131755674;
    public static final int im_str_platform_security_tips = 2131755675;
    public static final int im_str_push_new_message = 2131755676;
    public static final int im_str_qingtian_official = 2131755677;
    public static final int im_str_qt_chamberlain = 2131755678;
    public static final int im_str_reply_first_accost = 2131755680;
    public static final int im_str_reply_first_old_accost = 2131755681;
    public static final int im_str_report = 2131755682;
    public static final int im_str_resend = 2131755683;
    public static final int im_str_send = 2131755684;
    public static final int im_str_setting = 2131755685;
    public static final int im_str_setting_remark = 2131755687;
    public static final int im_str_shielding = 2131755688;
    public static final int im_str_super_operation_tips = 2131755689;
    public static final int im_str_tag_call_audio = 2131755690;
    public static final int im_str_tag_call_video = 2131755691;
    public static final int im_str_tag_create_group = 2131755692;
    public static final int im_str_tag_file = 2131755693;
    public static final int im_str_tag_gift_msg = 2131755694;
    public static final int im_str_tag_gift_tag_msg = 2131755695;
    public static final int im_str_tag_image = 2131755696;
    public static final int im_str_tag_video = 2131755697;
    public static final int im_str_tag_voice = 2131755698;
    public static final int im_str_timely_invite = 2131755699;
    public static final int im_str_tips_add_group = 2131755700;
    public static final int im_str_tips_call_video = 2131755701;
    public static final int im_str_tips_cancel_admin = 2131755702;
    public static final int im_str_tips_click_wecome = 2131755703;
    public static final int im_str_tips_exit_group = 2131755704;
    public static final int im_str_tips_setting_admin = 2131755705;
    public static final int im_str_tips_t_group = 2131755706;
    public static final int im_str_to_accost_overdue = 2131755708;
    public static final int im_str_unbanned = 2131755710;
    public static final int im_str_user_videoing = 2131755711;
    public static final int im_str_voice_download_error = 2131755712;
    public static final int im_str_voice_hold_down_text = 2131755713;
    public static final int im_str_voice_loosen_cancel = 2131755714;
    public static final int im_str_voice_loosen_send = 2131755715;
    public static final int im_str_voice_record_error = 2131755716;
    public static final int im_str_voice_record_short = 2131755717;
    public static final int im_str_voice_up_move_cancel = 2131755718;
    public static final int im_str_voice_voice_up_cancel = 2131755719;
    public static final int im_str_withdraw_msg = 2131755720;
    /**
     * Continues the numbering straight after im_str_withdraw_msg: 2131755721 and 2131755722 for
     * this pair, both assigned in the static block.
     */
    public static final int input_code_h5_url;
    public static final int input_code_h5_url_test;
    public static final int intimacy_url;
    public static final int invite_friend_h5_url;
    public static final int invite_friend_h5_url_test;
    public static final int item_view_role_description = 2131755734;
    /**
     * The live_ blank finals take 2131755740 to 2131755748, then live_week_h5_url jumps to
     * 2131755842. That leaves 93 values, 2131755749 to 2131755841, unused by any field here.
     */
    public static final int live_contribution_list_h5_test;
    public static final int live_contribution_list_h5_url;
    public static final int live_hours_day_h5_url;
    public static final int live_hours_day_h5_url_test;
    public static final int live_lottery_games_url;
    public static final int live_protocol_h5_url;
    public static final int live_protocol_h5_url_test;
    public static final int live_room_url;
    public static final int live_room_user_url;
    public static final int live_week_h5_url;
    public static final int live_week_h5_url_test;
    public static final int livelist_url;
    public static final int login_url;
    public static final int love_story_url;
    public static final int love_story_url_test;
    /**
     * The material_slider_ constants are 2131755861 and 2131755862, followed by media_information
     * at 2131755863.
     */
    public static final int material_slider_range_end = 2131755861;
    public static final int material_slider_range_start = 2131755862;
    public static final int media_information = 2131755863;
    /**
     * The mi_ constants take 16 consecutive ids, 2131755864 to 2131755879, one per line through
     * mi_type.
     */
    public static final int mi__selected_audio_track = 2131755864;
    public static final int mi__selected_video_track = 2131755865;
    public static final int mi_bit_rate = 2131755866;
    public static final int mi_channels = 2131755867;
    public static final int mi_codec = 2131755868;
    public static final int mi_frame_rate = 2131755869;
    public static final int mi_language = 2131755870;
    public static final int mi_length = 2131755871;
    public static final int mi_media = 2131755872;
    public static final int mi_pixel_format = 2131755873;
    public static final int mi_player = 2131755874;
    public static final int mi_profile_level = 2131755875;
    public static final int mi_resolution = 2131755876;
    public static final int mi_sample_rate = 2131755877;
    public static final int mi_stream_fmt1 = 2131755878;
    public static final int mi_type = 2131755879;
    /**
     * The monster_ and moon_cake_ pairs take 2131755906 to 2131755909. The mtrl_ constants then
     * run 35 consecutive ids, 2131755910 to 2131755944.
     */
    public static final int monster_h5_url;
    public static final int monster_h5_url_test;
    public static final int moon_cake_h5_url;
    public static final int moon_cake_h5_url_test;
    public static final int mtrl_badge_numberless_content_description = 2131755910;
    public static final int mtrl_chip_close_icon_content_description = 2131755911;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131755912;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131755913;
    public static final int mtrl_picker_a11y_next_month = 2131755914;
    public static final int mtrl_picker_a11y_prev_month = 2131755915;
    public static final int mtrl_picker_announce_current_selection = 2131755916;
    public static final int mtrl_picker_cancel = 2131755917;
    public static final int mtrl_picker_confirm = 2131755918;
    public static final int mtrl_picker_date_header_selected = 2131755919;
    public static final int mtrl_picker_date_header_title = 2131755920;
    public static final int mtrl_picker_date_header_unselected = 2131755921;
    public static final int mtrl_picker_day_of_week_column_header = 2131755922;
    public static final int mtrl_picker_invalid_format = 2131755923;
    public static final int mtrl_picker_invalid_format_example = 2131755924;
    public static final int mtrl_picker_invalid_format_use = 2131755925;
    public static final int mtrl_picker_invalid_range = 2131755926;
    public static final int mtrl_picker_navigate_to_year_description = 2131755927;
    public static final int mtrl_picker_out_of_range = 2131755928;
    public static final int mtrl_picker_range_header_only_end_selected = 2131755929;
    public static final int mtrl_picker_range_header_only_start_selected = 2131755930;
    public static final int mtrl_picker_range_header_selected = 2131755931;
    public static final int mtrl_picker_range_header_title = 2131755932;
    public static final int mtrl_picker_range_header_unselected = 2131755933;
    public static final int mtrl_picker_save = 2131755934;
    public static final int mtrl_picker_text_input_date_hint = 2131755935;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131755936;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131755937;
    public static final int mtrl_picker_text_input_day_abbr = 2131755938;
    public static final int mtrl_picker_text_input_month_abbr = 2131755939;
    public static final int mtrl_picker_text_input_year_abbr = 2131755940;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131755941;
    public static final int mtrl_picker_toggle_to_day_selection = 2131755942;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131755943;
    public static final int mtrl_picker_toggle_to_year_selection = 2131755944;
    public static final int net_exception_please_try_again = 2131755947;
    /**
     * noble_family_h5_url and noble_h5_url_test hold neighbouring ids, 2131755953 and 2131755954,
     * even though their names differ by more than a suffix.
     */
    public static final int noble_family_h5_url;
    public static final int noble_h5_url_test;
    public static final int password_toggle_content_description = 2131755972;
    public static final int path_password_eye = 2131755973;
    public static final int path_password_eye_mask_strike_through = 2131755974;
    public static final int path_password_eye_mask_visible = 2131755975;
    public static final int path_password_strike_through = 2131755976;
    /**
     * pay_dialog__h5_url is 2131755977 and pay_dialog_h5_test is 2131755978. Use the names exactly
     * as written, double underscore included.
     */
    public static final int pay_dialog__h5_url;
    public static final int pay_dialog_h5_test;
    public static final int php_invite_code_url;
    public static final int php_send_gift_url;
    public static final int php_user_url;
    public static final int pk_audio_family_h5_url;
    public static final int pk_audio_family_h5_url_test;
    public static final int pk_audio_party_h5_url;
    public static final int pk_audio_party_h5_url_test;
    public static final int pk_h5_url;
    public static final int pk_h5_url_test;
    public static final int polling_url;
    /**
     * The pref_key_ fields mix kinds inside one run of numbers. The blank finals hold 2131756004
     * to 2131756008 and 2131756010 to 2131756014. pref_key_last_directory alone is a constant,
     * filling 2131756009 between them.
     */
    public static final int pref_key_enable_background_play;
    public static final int pref_key_enable_detached_surface_texture;
    public static final int pref_key_enable_no_view;
    public static final int pref_key_enable_surface_view;
    public static final int pref_key_enable_texture_view;
    /**
     * The only constant among the pref_key_ fields. Callers can switch on it but not on its
     * neighbours.
     */
    public static final int pref_key_last_directory = 2131756009;
    public static final int pref_key_pixel_format;
    public static final int pref_key_player;
    public static final int pref_key_using_media_codec;
    public static final int pref_key_using_media_codec_auto_rotate;
    public static final int pref_key_using_opensl_es;
    public static final int privacy_policy_h5_url;
    public static final int privacy_policy_h5_url_test;
    public static final int promptly_intsall = 2131756030;
    public static final int pupil_task_h5_url;
    public static final int pupil_task_h5_url_test;
    /**
     * push_cat_body and push_cat_head are constants at 2131756036 and 2131756037. push_url follows
     * as a blank final at 2131756038.
     */
    public static final int push_cat_body = 2131756036;
    public static final int push_cat_head = 2131756037;
    public static final int push_url;
    /**
     * Blank final at 2131756040, between the constants push_cat_head (2131756037) and qqauth
     * (2131756041).
     */
    public static final int qq_app_id;
    public static final int qqauth = 2131756041;
    public static final int random_host_url;
    /**
     * The red_package_ constants span 2131756061 to 2131756077. No field here uses 2131756062,
     * 2131756067, 2131756069 or 2131756070.
     */
    public static final int red_package_live = 2131756061;
    public static final int red_package_max_gold = 2131756063;
    public static final int red_package_max_num = 2131756064;
    public static final int red_package_min_gold = 2131756065;
    public static final int red_package_min_num = 2131756066;
    public static final int red_package_ready_total = 2131756068;
    public static final int red_package_rob = 2131756071;
    public static final int red_package_rob_details = 2131756072;
    public static final int red_package_send = 2131756073;
    public static final int red_package_send_num = 2131756074;
    public static final int red_package_sleep_time = 2131756075;
    public static final int red_package_total_gold = 2131756076;
    public static final int red_package_total_num = 2131756077;
    public static final int redpacket_url;
    public static final int report_url;
    public static final int report_url_test;
    public static final int search_menu_title = 2131756093;
    public static final int sended = 2131756098;
    public static final int service_agreement_h5_url;
    public static final int service_agreement_h5_url_test;
    public static final int service_and_privacy_h5_url;
    /**
     * share_install_key and its _test partner are blank finals (2131756123, 2131756124).
     * share_install_scheme and its _test partner are constants (2131756125, 2131756126), so
     * same-prefix pairs can differ in kind.
     */
    public static final int share_install_key;
    public static final int share_install_key_test;
    public static final int share_install_scheme = 2131756125;
    public static final int share_install_scheme_test = 2131756126;
    public static final int share_pic;
    /**
     * The shumei_ fields interleave kinds in consecutive ids. shumei_ainfoKey (2131756128),
     * shumei_appid (2131756129) and shumei_publishKey (2131756132) are constants. shumei_check_url
     * (2131756130) and shumei_organization (2131756131) are set in the static block.
     */
    public static final int shumei_ainfoKey = 2131756128;
    public static final int shumei_appid = 2131756129;
    public static final int shumei_check_url;
    public static final int shumei_organization;
    public static final int shumei_publishKey = 2131756132;
    /**
     * Blank final at 2131756153. src_gift_url follows at 2131756154, then the constant stars at
     * 2131756155.
     */
    public static final int sp_namespace_prefix;
    public static final int src_gift_url;
    public static final int stars = 2131756155;
    public static final int status_bar_notification_info_overflow = 2131756157;
    public static final int store_background_h5_url;
    public static final int store_background_h5_url_test;
    public static final int store_props_h5_url;
    public static final int store_props_h5_url_test;
    public static final int store_qt_h5_url;
    public static final int store_qt_h5_url_test;
    public static final int strategies_to_make_money_h5_url;
    public static final int strategies_to_make_money_h5_url_test;
    public static final int style_url;
    public static final int super_r_club_h5_url;
    public static final int super_r_club_h5_url_test;
    /**
     * Constant at 2131756179, between super_r_club_h5_url_test (2131756176) and system_msg_url
     * (2131756181).
     */
    public static final int system_default_channel = 2131756179;
    public static final int system_msg_url;
    public static final int task_h5_test;
    public static final int task_h5_url;
    public static final int task_url;
    public static final int tencent_im_up_error_url;
    public static final int tencent_up_url;
    /**
     * Constant at 2131756187, between the blank finals tencent_up_url (2131756186) and tixian_url
     * (2131756189).
     */
    public static final int this_exchange = 2131756187;
    public static final int tixian_url;
    public static final int tv_wall_h5_url;
    public static final int tv_wall_h5_url_test;
    public static final int tx_not_network;
    public static final int type_up_version_url;
    public static final int typing = 2131756201;
    public static final int un_download = 2131756202;
    public static final int unread = 2131756206;
    /**
     * The four up_version_ blank finals take 2131756207 to 2131756210. up_version_title, with the
     * same prefix, is a constant at 2131756211.
     */
    public static final int up_version_down_ing;
    public static final int up_version_down_wifi;
    public static final int up_version_downing_tip;
    public static final int up_version_is_latest;
    public static final int up_version_title = 2131756211;
    /**
     * The upsdk_ constants span 2131756213 to 2131756237. No field here holds 2131756221 or
     * 2131756224.
     */
    public static final int upsdk_app_download_info_new = 2131756213;
    public static final int upsdk_app_download_installing = 2131756214;
    public static final int upsdk_app_size = 2131756215;
    public static final int upsdk_app_version = 2131756216;
    public static final int upsdk_appstore_install = 2131756217;
    public static final int upsdk_cancel = 2131756218;
    public static final int upsdk_checking_update_prompt = 2131756219;
    public static final int upsdk_choice_update = 2131756220;
    public static final int upsdk_detail = 2131756222;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131756223;
    public static final int upsdk_mobile_dld_warn = 2131756225;
    public static final int upsdk_no_available_network_prompt_toast = 2131756226;
    public static final int upsdk_ota_app_name = 2131756227;
    public static final int upsdk_ota_cancel = 2131756228;
    public static final int upsdk_ota_force_cancel_new = 2131756229;
    public static final int upsdk_ota_notify_updatebtn = 2131756230;
    public static final int upsdk_ota_title = 2131756231;
    public static final int upsdk_storage_utils = 2131756232;
    public static final int upsdk_store_url = 2131756233;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131756234;
    public static final int upsdk_third_app_dl_install_failed = 2131756235;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131756236;
    public static final int upsdk_update_check_no_new_version = 2131756237;
    /**
     * user_fr_new (2131756256), v_cache (2131756335) and vdec (2131756336) are blank finals far
     * apart in number, with no field here in between.
     */
    public static final int user_fr_new;
    public static final int v_cache;
    public static final int vdec;
    public static final int video_check_url;
    public static final int video_precheck_url;
    public static final int video_stream_url;
    /**
     * view_original_image and wait_exchange are constants at 2131756381 and 2131756386.
     */
    public static final int view_original_image = 2131756381;
    public static final int wait_exchange = 2131756386;
    public static final int wallet_h5_url;
    public static final int wallet_h5_url_test;
    public static final int websocket_url;
    public static final int week_star_h5_url;
    public static final int week_star_h5_url_test;
    public static final int withdrawal_record_h5_url;
    public static final int withdrawal_record_h5_url_test;
    /**
     * The three wx_ blank finals take 2131756463 to 2131756465, straight after the
     * withdrawal_record_ pair at 2131756461 and 2131756462.
     */
    public static final int wx_app_id;
    public static final int wx_app_secret;
    public static final int wx_bdd_minipro_id;
    /**
     * At 2131756481, the highest id held by any field in this class.
     */
    public static final int zip_str_macosx = 2131756481;

    // Assigned here rather than inline, so these ids are not compile-time constants.
    static {
        // Runs once, while the class is initialized. Initialization happens under a lock, so other
        // threads that touch a blank final wait until the whole block has finished. No assignment
        // here reads another field, so reordering the lines changes no value. Any code added here
        // must not read a blank final by simple name before it is assigned; Java rejects that.
        a_cache = 2131755027;
        about_us_h5_url = 2131755056;
        about_us_h5_url_test = 2131755057;
        account_cancellation_h5_url = 2131755070;
        account_cancellation_h5_url_test = 2131755071;
        account_help_h5_url = 2131755073;
        account_help_h5_url_test = 2131755074;
        account_income_h5_url = 2131755075;
        account_income_h5_url_test = 2131755076;
        account_pay_h5_url = 2131755077;
        account_pay_h5_url_test = 2131755078;
        activity_center_h5_test = 2131755082;
        activity_center_h5_url = 2131755083;
        activity_url = 2131755084;
        airdrops_rule_h5_url = 2131755123;
        airdrops_rule_h5_url_test = 2131755124;
        anchor_center_h5_test = 2131755129;
        anchor_center_h5_url = 2131755130;
        app_list_detail_url = 2131755133;
        app_list_url = 2131755134;
        // app_name gets 2131755135, one below the constant appbar_scrolling_view_behavior
        // (2131755137) and one above app_list_url (2131755134).
        app_name = 2131755135;
        app_status_url = 2131755136;
        auction_relationship_h5_url = 2131755140;
        auction_relationship_h5_url_test = 2131755141;
        auction_results_h5_url = 2131755142;
        auction_results_h5_url_test = 2131755143;
        audio_love_introduce_h5_test = 2131755147;
        audio_love_introduce_h5_url = 2131755148;
        audio_play_introduce_h5_test = 2131755150;
        audio_play_introduce_h5_url = 2131755151;
        blind_date_introduce_h5_test = 2131755167;
        blind_date_introduce_h5_url = 2131755168;
        box_h5_url = 2131755171;
        box_h5_url_test = 2131755172;
        char_room_contribution_list_h5_url = 2131755184;
        char_room_contribution_list_h5_url_test = 2131755185;
        char_room_rule_h5_url = 2131755186;
        char_room_rule_h5_url_test = 2131755187;
        chat_bg_h5_url_test = 2131755192;
        chat_bg_url = 2131755193;
        chat_log_url = 2131755197;
        check_chat_url = 2131755223;
        check_is_update = 2131755225;
        common_problems_h5_url = 2131755246;
        common_problems_h5_url_test = 2131755247;
        cp_blind_h5_url = 2131755250;
        cp_blind_h5_url_test = 2131755251;
        cp_look_h5_url = 2131755252;
        cp_look_h5_url_test = 2131755253;
        da_sang_url = 2131755259;
        // Gives default_qid 2131755270, which directly precedes the constant determine.
        default_qid = 2131755270;
        dynamic_report_h5_url = 2131755280;
        dynamic_report_h5_url_test = 2131755281;
        dynamic_url = 2131755282;
        error_log_url = 2131755288;
        family_center_url = 2131755301;
        family_description_h5_url = 2131755303;
        family_description_h5_url_test = 2131755304;
        family_editName_my_h5_url = 2131755305;
        family_editName_my_h5_url_test = 2131755306;
        family_headEdit_h5_url = 2131755317;
        family_headEdit_h5_url_test = 2131755318;
        family_headEdit_my_h5_url = 2131755319;
        family_headEdit_my_h5_url_test = 2131755320;
        family_url = 2131755344;
        family_vest_h5_url = 2131755345;
        family_vest_h5_url_test = 2131755346;
        family_weiwang_h5_url = 2131755349;
        family_weiwang_h5_url_test = 2131755350;
        feedback_url = 2131755365;
        // fps receives 2131755373. This line has to run before any reader can see a value other
        // than the JVM default for the field.
        fps = 2131755373;
        friends_url = 2131755390;
        game_flower_h5_test = 2131755391;
        game_flower_h5_url = 2131755392;
        game_flower_url = 2131755393;
        get_latest_version_info = 2131755404;
        go_to_pay_h5_url = 2131755456;
        go_to_pay_h5_url_test = 2131755457;
        godness_h5_url = 2131755458;
        godness_h5_url_test = 2131755459;
        group_chat_room_url = 2131755466;
        group_family_h5_url = 2131755467;
        group_family_h5_url_test = 2131755468;
        grow_up_task_h5_url = 2131755469;
        grow_up_task_h5_url_test = 2131755470;
        guidance_avatar_h5_test = 2131755482;
        guidance_avatar_h5_url = 2131755483;
        guidance_real_h5_test = 2131755484;
        guidance_real_h5_url = 2131755485;
        head_frame_url = 2131755501;
        history_position_url = 2131755508;
        huodong_url = 2131755540;
        input_code_h5_url = 2131755721;
        input_code_h5_url_test = 2131755722;
        intimacy_url = 2131755728;
        invite_friend_h5_url = 2131755729;
        invite_friend_h5_url_test = 2131755730;
        live_contribution_list_h5_test = 2131755740;
        live_contribution_list_h5_url = 2131755741;
        live_hours_day_h5_url = 2131755742;
        live_hours_day_h5_url_test = 2131755743;
        live_lottery_games_url = 2131755744;
        live_protocol_h5_url = 2131755745;
        live_protocol_h5_url_test = 2131755746;
        live_room_url = 2131755747;
        live_room_user_url = 2131755748;
        live_week_h5_url = 2131755842;
        live_week_h5_url_test = 2131755843;
        livelist_url = 2131755844;
        login_url = 2131755850;
        love_story_url = 2131755853;
        love_story_url_test = 2131755854;
        monster_h5_url = 2131755906;
        monster_h5_url_test = 2131755907;
        moon_cake_h5_url = 2131755908;
        moon_cake_h5_url_test = 2131755909;
        noble_family_h5_url = 2131755953;
        noble_h5_url_test = 2131755954;
        pay_dialog__h5_url = 2131755977;
        pay_dialog_h5_test = 2131755978;
        php_invite_code_url = 2131755991;
        php_send_gift_url = 2131755992;
        php_user_url = 2131755993;
        pk_audio_family_h5_url = 2131755994;
        pk_audio_family_h5_url_test = 2131755995;
        pk_audio_party_h5_url = 2131755996;
        pk_audio_party_h5_url_test = 2131755997;
        pk_h5_url = 2131755998;
        pk_h5_url_test = 2131755999;
        polling_url = 2131756002;
        // These five assignments plus the five starting at pref_key_pixel_format leave 2131756009
        // free, which is the inline value of pref_key_last_directory.
        pref_key_enable_background_play = 2131756004;
        pref_key_enable_detached_surface_texture = 2131756005;
        pref_key_enable_no_view = 2131756006;
        pref_key_enable_surface_view = 2131756007;
        pref_key_enable_texture_view = 2131756008;
        pref_key_pixel_format = 2131756010;
        pref_key_player = 2131756011;
        pref_key_using_media_codec = 2131756012;
        pref_key_using_media_codec_auto_rotate = 2131756013;
        pref_key_using_opensl_es = 2131756014;
        privacy_policy_h5_url = 2131756018;
        privacy_policy_h5_url_test = 2131756019;
        pupil_task_h5_url = 2131756034;
        pupil_task_h5_url_test = 2131756035;
        push_url = 2131756038;
        // qq_app_id gets 2131756040; the constant qqauth holds the next number.
        qq_app_id = 2131756040;
        random_host_url = 2131756042;
        redpacket_url = 2131756085;
        report_url = 2131756087;
        report_url_test = 2131756088;
        service_agreement_h5_url = 2131756104;
        service_agreement_h5_url_test = 2131756105;
        service_and_privacy_h5_url = 2131756106;
        // Only the key pair of the share_install_ fields is assigned here; the scheme pair has
        // inline values.
        share_install_key = 2131756123;
        share_install_key_test = 2131756124;
        share_pic = 2131756127;
        // shumei_check_url and shumei_organization sit in the middle of the shumei_ numbering,
        // between the inline ids 2131756129 and 2131756132.
        shumei_check_url = 2131756130;
        shumei_organization = 2131756131;
        sp_namespace_prefix = 2131756153;
        src_gift_url = 2131756154;
        store_background_h5_url = 2131756158;
        store_background_h5_url_test = 2131756159;
        store_props_h5_url = 2131756160;
        store_props_h5_url_test = 2131756161;
        store_qt_h5_url = 2131756162;
        store_qt_h5_url_test = 2131756163;
        strategies_to_make_money_h5_url = 2131756172;
        strategies_to_make_money_h5_url_test = 2131756173;
        style_url = 2131756174;
        super_r_club_h5_url = 2131756175;
        super_r_club_h5_url_test = 2131756176;
        system_msg_url = 2131756181;
        task_h5_test = 2131756182;
        task_h5_url = 2131756183;
        task_url = 2131756184;
        tencent_im_up_error_url = 2131756185;
        tencent_up_url = 2131756186;
        tixian_url = 2131756189;
        tv_wall_h5_url = 2131756197;
        tv_wall_h5_url_test = 2131756198;
        tx_not_network = 2131756199;
        type_up_version_url = 2131756200;
        up_version_down_ing = 2131756207;
        up_version_down_wifi = 2131756208;
        up_version_downing_tip = 2131756209;
        up_version_is_latest = 2131756210;
        // user_fr_new gets 2131756256, the lowest of the three that follow
        // upsdk_update_check_no_new_version (2131756237).
        user_fr_new = 2131756256;
        v_cache = 2131756335;
        vdec = 2131756336;
        video_check_url = 2131756371;
        video_precheck_url = 2131756377;
        video_stream_url = 2131756378;
        wallet_h5_url = 2131756388;
        wallet_h5_url_test = 2131756389;
        websocket_url = 2131756457;
        week_star_h5_url = 2131756458;
        week_star_h5_url_test = 2131756459;
        withdrawal_record_h5_url = 2131756461;
        withdrawal_record_h5_url_test = 2131756462;
        // The wx_ trio receives 2131756463 to 2131756465 in declaration order.
        wx_app_id = 2131756463;
        wx_app_secret = 2131756464;
        // Last assignment. Every blank final declared above must be assigned somewhere in this
        // block, so a new blank final needs its own line here, or the class will not compile.
        wx_bdd_minipro_id = 2131756465;
    }
}

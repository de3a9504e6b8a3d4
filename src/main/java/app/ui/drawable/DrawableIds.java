/*
 * Holds named int constants that the rest of the program uses as drawable identifiers, grouped by
 * name prefix and listed in ascending value order. Most fields get their value from an inline
 * initializer, which makes them constant variables. Those can appear in switch case labels and
 * annotation values, and other classes can read them without initializing this class. The blank
 * finals among the v5_ names get their values in the static block instead, so each read of one
 * from another class goes through this class at run time. No value appears twice, so one number
 * maps back to at most one name, and there is no mutable state or call order to respect.
 */
package app.ui.drawable;

/**
 * Declared final and given only a private constructor, so no instance or subclass can exist. Every
 * member is a static int reached as DrawableIds.name.
 */
public final class DrawableIds {
    /**
     * Values start here at 2131230727, and each later line holds a larger value. A new entry must
     * keep that order and must not reuse a number already taken, or two names would share one
     * identifier.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The value steps from 2131230730 to 2131230732, so 2131230731 belongs to no constant in this
     * class. 2131230737, before abc_btn_radio_to_on_mtrl_000, is skipped the same way. A lookup
     * from number to name must therefore not assume that every integer in the range has a name.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * The two switch frames hold neighbouring values, 2131230740 and 2131230741, in the same order
     * as their numeric suffixes.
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
     * The abc_ group ends here at 2131230812. The next constant, ic_launcher, is 2131231776, a
     * jump of 964, so values are dense only within a group and not across groups.
     */
    public static final int abc_vector_test = 2131230812;
    public static final int ic_launcher = 2131231776;
    /**
     * The notification entries run without a break from 2131232613 to 2131232623.
     * notify_panel_notification_icon_bg then takes 2131232625, leaving 2131232624 unused in this
     * class.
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
    /**
     * qf000 to qf104 are 105 constants with consecutive values, so each qfNNN equals 2131232693
     * plus NNN. For example, qf050 is 2131232693 + 50 = 2131232743. This relation holds only while
     * the run stays unbroken and starts at qf000. Inserting, removing or renumbering one entry
     * shifts every later value.
     */
    public static final int qf000 = 2131232693;
    public static final int qf001 = 2131232694;
    public static final int qf002 = 2131232695;
    public static final int qf003 = 2131232696;
    public static final int qf004 = 2131232697;
    public static final int qf005 = 2131232698;
    public static final int qf006 = 2131232699;
    public static final int qf007 = 2131232700;
    public static final int qf008 = 2131232701;
    public static final int qf009 = 2131232702;
    public static final int qf010 = 2131232703;
    public static final int qf011 = 2131232704;
    public static final int qf012 = 2131232705;
    public static final int qf013 = 2131232706;
    public static final int qf014 = 2131232707;
    public static final int qf015 = 2131232708;
    public static final int qf016 = 2131232709;
    public static final int qf017 = 2131232710;
    public static final int qf018 = 2131232711;
    public static final int qf019 = 2131232712;
    public static final int qf020 = 2131232713;
    public static final int qf021 = 2131232714;
    public static final int qf022 = 2131232715;
    public static final int qf023 = 2131232716;
    public static final int qf024 = 2131232717;
    public static final int qf025 = 2131232718;
    public static final int qf026 = 2131232719;
    public static final int qf027 = 2131232720;
    public static final int qf028 = 2131232721;
    public static final int qf029 = 2131232722;
    public static final int qf030 = 2131232723;
    public static final int qf031 = 2131232724;
    public static final int qf032 = 2131232725;
    public static final int qf033 = 2131232726;
    public static final int qf034 = 2131232727;
    public static final int qf035 = 2131232728;
    public static final int qf036 = 2131232729;
    public static final int qf037 = 2131232730;
    public static final int qf038 = 2131232731;
    public static final int qf039 = 2131232732;
    public static final int qf040 = 2131232733;
    public static final int qf041 = 2131232734;
    public static final int qf042 = 2131232735;
    public static final int qf043 = 2131232736;
    public static final int qf044 = 2131232737;
    public static final int qf045 = 2131232738;
    public static final int qf046 = 2131232739;
    public static final int qf047 = 2131232740;
    public static final int qf048 = 2131232741;
    public static final int qf049 = 2131232742;
    /**
     * This entry matches the base-plus-index rule: 2131232693 + 51 = 2131232744 for qf051.
     */
    public static final int qf050 = 2131232743;
    public static final int qf051 = 2131232744;
    public static final int qf052 = 2131232745;
    public static final int qf053 = 2131232746;
    public static final int qf054 = 2131232747;
    public static final int qf055 = 2131232748;
    public static final int qf056 = 2131232749;
    public static final int qf057 = 2131232750;
    public static final int qf058 = 2131232751;
    public static final int qf059 = 2131232752;
    public static final int qf060 = 2131232753;
    public static final int qf061 = 2131232754;
    public static final int qf062 = 2131232755;
    public static final int qf063 = 2131232756;
    public static final int qf064 = 2131232757;
    public static final int qf065 = 2131232758;
    public static final int qf066 = 2131232759;
    public static final int qf067 = 2131232760;
    public static final int qf068 = 2131232761;
    public static final int qf069 = 2131232762;
    public static final int qf070 = 2131232763;
    public static final int qf071 = 2131232764;
    public static final int qf072 = 2131232765;
    public static final int qf073 = 2131232766;
    public static final int qf074 = 2131232767;
    public static final int qf075 = 2131232768;
    public static final int qf076 = 2131232769;
    public static final int qf077 = 2131232770;
    public static final int qf078 = 2131232771;
    public static final int qf079 = 2131232772;
    public static final int qf080 = 2131232773;
    public static final int qf081 = 2131232774;
    public static final int qf082 = 2131232775;
    public static final int qf083 = 2131232776;
    public static final int qf084 = 2131232777;
    public static final int qf085 = 2131232778;
    public static final int qf086 = 2131232779;
    public static final int qf087 = 2131232780;
    public static final int qf088 = 2131232781;
    public static final int qf089 = 2131232782;
    public static final int qf090 = 2131232783;
    public static final int qf091 = 2131232784;
    public static final int qf092 = 2131232785;
    public static final int qf093 = 2131232786;
    public static final int qf094 = 2131232787;
    public static final int qf095 = 2131232788;
    public static final int qf096 = 2131232789;
    public static final int qf097 = 2131232790;
    public static final int qf098 = 2131232791;
    public static final int qf099 = 2131232792;
    public static final int qf100 = 2131232793;
    public static final int qf101 = 2131232794;
    public static final int qf102 = 2131232795;
    public static final int qf103 = 2131232796;
    /**
     * This is the last of the run, 2131232693 + 104 = 2131232797. The next constant,
     * tooltip_frame_dark, jumps to 2131232965.
     */
    public static final int qf104 = 2131232797;
    /**
     * The dark and light tooltip frames are adjacent, 2131232965 and 2131232966.
     */
    public static final int tooltip_frame_dark = 2131232965;
    public static final int tooltip_frame_light = 2131232966;
    /**
     * The v5_ group covers every integer from 2131233009 to 2131233093, which is 85 values, each
     * used exactly once. 58 of them are set inline and 27 in the static block. For example, back
     * is 2131233009 here, more is 2131233010 in the block, and quit is 2131233011 here.
     */
    public static final int v5_action_bar_back = 2131233009;
    /**
     * This is a blank final: it has no initializer here, so the static block must assign it
     * exactly once. Leaving out that assignment, or adding a second one, does not compile. Because
     * it is not a constant variable, it cannot be a switch case label or an annotation element,
     * while its neighbour v5_action_bar_back can.
     */
    public static final int v5_action_bar_more;
    public static final int v5_action_bar_quit = 2131233011;
    /**
     * Like v5_action_bar_more, this field's value, 2131233012, comes from the static block. It
     * sits between v5_action_bar_quit (2131233011) and v5_alert_bg (2131233013).
     */
    public static final int v5_action_bar_save;
    public static final int v5_alert_bg = 2131233013;
    /**
     * Three selector fields and, after them, three avatar fields are all blank finals. The static
     * block gives them 2131233014 through 2131233019 in declaration order.
     */
    public static final int v5_alertdialog_left_selector;
    public static final int v5_alertdialog_right_selector;
    public static final int v5_alertdialog_single_selector;
    public static final int v5_avatar_customer;
    public static final int v5_avatar_robot;
    public static final int v5_avatar_worker;
    /**
     * From here to v5_btn_selector the values are again inline constants, 2131233020 through
     * 2131233025.
     */
    public static final int v5_btn_chat_record_selector = 2131233020;
    public static final int v5_btn_chat_send_bg = 2131233021;
    public static final int v5_btn_get_location_selector = 2131233022;
    public static final int v5_btn_multi_bg = 2131233023;
    public static final int v5_btn_redo_refresh_selector = 2131233024;
    public static final int v5_btn_selector = 2131233025;
    /**
     * This pair takes 2131233026 and 2131233027 from the static block. v5_chat_animation_blank
     * then resumes inline at 2131233028.
     */
    public static final int v5_btn_softkeyboard_bg;
    public static final int v5_btn_voice_or_text_bg;
    public static final int v5_chat_animation_blank = 2131233028;
    public static final int v5_chat_animation_left_white1 = 2131233029;
    public static final int v5_chat_animation_left_white2 = 2131233030;
    /**
     * Only the third frame of each chat animation set is a blank final, 2131233031 and 2131233034.
     * The first two frames of each set stay inline constants, so code mixing the frames cannot use
     * all of them in one switch statement.
     */
    public static final int v5_chat_animation_left_white3;
    public static final int v5_chat_animation_right_gray1 = 2131233032;
    public static final int v5_chat_animation_right_gray2 = 2131233033;
    public static final int v5_chat_animation_right_gray3;
    public static final int v5_chat_date_textview_bg = 2131233035;
    public static final int v5_chat_record_circle = 2131233036;
    public static final int v5_chat_tips_textview_bg = 2131233037;
    public static final int v5_chat_voice_bg = 2131233038;
    public static final int v5_chat_voice_bg_press = 2131233039;
    public static final int v5_chatfrom_bg_normal = 2131233040;
    public static final int v5_chatfrom_bg_pressed = 2131233041;
    public static final int v5_chatfrom_bg_robot_normal = 2131233042;
    public static final int v5_chatfrom_bg_robot_pressed = 2131233043;
    public static final int v5_chatto_bg_normal = 2131233044;
    public static final int v5_chatto_bg_pressed = 2131233045;
    public static final int v5_common_click_bg = 2131233046;
    public static final int v5_custom_progress = 2131233047;
    /**
     * Three blank finals in a row take 2131233048 to 2131233050 from the static block. This fills
     * the span between v5_custom_progress (2131233047) and v5_ic_redo_normal (2131233051).
     */
    public static final int v5_edit_input_border_bg_active;
    public static final int v5_edit_input_border_bg_normal;
    public static final int v5_empty_img;
    public static final int v5_ic_redo_normal = 2131233051;
    public static final int v5_ic_redo_pressed = 2131233052;
    public static final int v5_ic_warning = 2131233053;
    public static final int v5_icon_add_normal = 2131233054;
    public static final int v5_icon_add_press = 2131233055;
    public static final int v5_icon_camera = 2131233056;
    public static final int v5_icon_del = 2131233057;
    public static final int v5_icon_emoji = 2131233058;
    /**
     * The two face icons get 2131233059 and 2131233060 in the static block, between v5_icon_emoji
     * (2131233058) and v5_icon_location (2131233061).
     */
    public static final int v5_icon_face_normal;
    public static final int v5_icon_face_pop;
    public static final int v5_icon_location = 2131233061;
    public static final int v5_icon_photo = 2131233062;
    public static final int v5_icon_ques = 2131233063;
    public static final int v5_icon_relative_ques = 2131233064;
    public static final int v5_icon_softkeyboard_normal = 2131233065;
    public static final int v5_icon_softkeyboard_press = 2131233066;
    public static final int v5_icon_voice_normal = 2131233067;
    public static final int v5_icon_voice_press = 2131233068;
    public static final int v5_icon_worker = 2131233069;
    /**
     * Five blank finals here take 2131233070 to 2131233074. The first read of any one of them from
     * another class triggers initialization of this class if it has not happened yet, since none
     * of them is a constant variable.
     */
    public static final int v5_img_src_error;
    public static final int v5_img_src_loading;
    public static final int v5_indicator_point_nomal;
    public static final int v5_indicator_point_select;
    public static final int v5_iv_face;
    /**
     * v5_iv_face_pressed is an inline constant at 2131233075, although its partner v5_iv_face is a
     * blank final at 2131233074.
     */
    public static final int v5_iv_face_pressed = 2131233075;
    public static final int v5_list_from_robot_bg;
    public static final int v5_list_from_textview_bg;
    public static final int v5_list_news_layout_bg = 2131233078;
    public static final int v5_list_news_layout_bg_small = 2131233079;
    /**
     * v5_list_to_textview_bg is assigned 2131233080 in the static block. It sits between the two
     * inline list_news backgrounds (2131233078 and 2131233079) and v5_loading (2131233081).
     */
    public static final int v5_list_to_textview_bg;
    public static final int v5_loading = 2131233081;
    public static final int v5_location_title_bg = 2131233082;
    public static final int v5_my_location_btn_normal = 2131233083;
    public static final int v5_my_location_btn_pressed = 2131233084;
    public static final int v5_pop_list_bg = 2131233085;
    public static final int v5_pop_list_selector = 2131233086;
    /**
     * The popup menu pair gets 2131233087 and 2131233088 in the static block, between
     * v5_pop_list_selector (2131233086) and v5_ques_bg_selector (2131233089).
     */
    public static final int v5_popmenu_browser;
    public static final int v5_popmenu_refresh;
    public static final int v5_ques_bg_selector = 2131233089;
    public static final int v5_register_bottom_arrow = 2131233090;
    public static final int v5_robot_item_bg_selector = 2131233091;
    public static final int v5_transparent_shape = 2131233092;
    /**
     * This is the highest value in the class, 2131233093, and it closes the unbroken v5_ run.
     */
    public static final int v5_white_shape = 2131233093;

    // Assigned at class init, so these are not compile-time constants.
    static {
        // These assignments run once, in source order, during class initialization, before any
        // other class can read the fields. Each value fills exactly one gap left in the inline v5_
        // sequence above, so a new blank final needs both its declaration and one assignment here.
        v5_action_bar_more = 2131233010;
        v5_action_bar_save = 2131233012;
        v5_alertdialog_left_selector = 2131233014;
        v5_alertdialog_right_selector = 2131233015;
        v5_alertdialog_single_selector = 2131233016;
        v5_avatar_customer = 2131233017;
        v5_avatar_robot = 2131233018;
        v5_avatar_worker = 2131233019;
        v5_btn_softkeyboard_bg = 2131233026;
        v5_btn_voice_or_text_bg = 2131233027;
        v5_chat_animation_left_white3 = 2131233031;
        v5_chat_animation_right_gray3 = 2131233034;
        v5_edit_input_border_bg_active = 2131233048;
        v5_edit_input_border_bg_normal = 2131233049;
        // v5_empty_img gets 2131233050, the one value between v5_edit_input_border_bg_normal
        // (2131233049) and v5_ic_redo_normal (2131233051).
        v5_empty_img = 2131233050;
        v5_icon_face_normal = 2131233059;
        v5_icon_face_pop = 2131233060;
        v5_img_src_error = 2131233070;
        v5_img_src_loading = 2131233071;
        // The indicator pair takes 2131233072 and 2131233073, directly after the two image-source
        // states at 2131233070 and 2131233071.
        v5_indicator_point_nomal = 2131233072;
        v5_indicator_point_select = 2131233073;
        v5_iv_face = 2131233074;
        v5_list_from_robot_bg = 2131233076;
        v5_list_from_textview_bg = 2131233077;
        v5_list_to_textview_bg = 2131233080;
        v5_popmenu_browser = 2131233087;
        // This is the last assignment, 2131233088. After it, all 27 blank finals declared above
        // hold their values.
        v5_popmenu_refresh = 2131233088;
    }

    /**
     * This is the only constructor and it is private, so code outside this class cannot create an
     * instance, and nothing inside the class does either.
     */
    private DrawableIds() {
    }
}

/*
 * Holds integer identifiers for color resources as public static final int fields, one per color
 * name, with no methods and no instance state. Most fields get their value from a constant
 * initializer, so they are compile-time constants. Five fields (black, circle_default_color,
 * main_background, login_text_bg_shumei and login_text_color_shumei) are declared without a value
 * and are assigned once in the static initializer at the end of the class, when the class is
 * initialized. Callers read the fields directly as ColorResources.name, and declaration order has
 * no effect on any value.
 */
package com.pelraria.app;

/**
 * Color resource ids.
 */
public final class ColorResources {

    /**
     * The color material_blue_grey_950
     */
    public static final int material_blue_grey_950 = 2131100077;

    /**
     * The color primary_material_light
     */
    public static final int primary_material_light = 2131100174;

    /**
     * The color secondary_text_disabled_material_light
     */
    public static final int secondary_text_disabled_material_light = 2131100216;

    /**
     * The color ripple_material_dark
     */
    public static final int ripple_material_dark = 2131100208;

    /**
     * The color button_material_light
     */
    public static final int button_material_light = 2131099714;

    /**
     * The color material_on_surface_emphasis_medium
     */
    public static final int material_on_surface_emphasis_medium = 2131100095;

    /**
     * The color background_material_dark
     */
    public static final int background_material_dark = 2131099694;

    /**
     * The color mtrl_textinput_hovered_box_stroke_color
     */
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131100155;

    /**
     * The color primary_dark_material_light
     */
    public static final int primary_dark_material_light = 2131100172;

    /**
     * The color switch_thumb_material_dark
     */
    public static final int switch_thumb_material_dark = 2131100236;

    /**
     * The color highlighted_text_material_dark
     */
    public static final int highlighted_text_material_dark = 2131100044;

    /**
     * The color design_default_color_surface
     */
    public static final int design_default_color_surface = 2131100001;

    /**
     * The color mtrl_scrim_color
     */
    public static final int mtrl_scrim_color = 2131100144;

    /**
     * The color design_dark_default_color_on_secondary
     */
    public static final int design_dark_default_color_on_secondary = 2131099981;

    /**
     * The color material_deep_teal_500
     */
    public static final int material_deep_teal_500 = 2131100079;

    /**
     * The color mtrl_bottom_nav_item_tint
     */
    public static final int mtrl_bottom_nav_item_tint = 2131100107;

    /**
     * The color material_grey_850
     */
    public static final int material_grey_850 = 2131100085;

    /**
     * The color design_default_color_primary
     */
    public static final int design_default_color_primary = 2131099996;

    /**
     * The color accent_material_dark
     */
    public static final int accent_material_dark = 2131099683;

    /**
     * The color material_slider_active_track_color
     */
    public static final int material_slider_active_track_color = 2131100098;

    /**
     * The color design_dark_default_color_on_surface
     */
    public static final int design_dark_default_color_on_surface = 2131099982;

    /**
     * The color primary_dark_material_dark
     */
    public static final int primary_dark_material_dark = 2131100171;

    /**
     * The color design_dark_default_color_background
     */
    public static final int design_dark_default_color_background = 2131099976;

    /**
     * The color mtrl_textinput_focused_box_stroke_color
     */
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100154;

    /**
     * The color bright_foreground_inverse_material_dark
     */
    public static final int bright_foreground_inverse_material_dark = 2131099704;

    /**
     * The color tooltip_background_light
     */
    public static final int tooltip_background_light = 2131100252;

    /**
     * The color mtrl_btn_stroke_color_selector
     */
    public static final int mtrl_btn_stroke_color_selector = 2131100111;

    /**
     * The color material_blue_grey_800
     */
    public static final int material_blue_grey_800 = 2131100075;

    /**
     * The color design_dark_default_color_on_error
     */
    public static final int design_dark_default_color_on_error = 2131099979;

    /**
     * The color material_grey_800
     */
    public static final int material_grey_800 = 2131100084;

    /**
     * The color mtrl_text_btn_text_color_selector
     */
    public static final int mtrl_text_btn_text_color_selector = 2131100150;

    /**
     * The color design_default_color_on_background
     */
    public static final int design_default_color_on_background = 2131099991;

    /**
     * The color mtrl_textinput_disabled_color
     */
    public static final int mtrl_textinput_disabled_color = 2131100152;

    /**
     * The color design_default_color_on_surface
     */
    public static final int design_default_color_on_surface = 2131099995;

    /**
     * The color design_dark_default_color_error
     */
    public static final int design_dark_default_color_error = 2131099977;

    /**
     * The color design_default_color_background
     */
    public static final int design_default_color_background = 2131099989;

    /**
     * The color switch_thumb_disabled_material_light
     */
    public static final int switch_thumb_disabled_material_light = 2131100235;

    /**
     * The color mtrl_textinput_default_box_stroke_color
     */
    public static final int mtrl_textinput_default_box_stroke_color = 2131100151;

    /**
     * The color switch_thumb_normal_material_dark
     */
    public static final int switch_thumb_normal_material_dark = 2131100238;

    /**
     * The color material_grey_300
     */
    public static final int material_grey_300 = 2131100081;

    /**
     * The color material_slider_inactive_tick_marks_color
     */
    public static final int material_slider_inactive_tick_marks_color = 2131100100;

    /**
     * The color bright_foreground_disabled_material_dark
     */
    public static final int bright_foreground_disabled_material_dark = 2131099702;

    /**
     * The color bright_foreground_disabled_material_light
     */
    public static final int bright_foreground_disabled_material_light = 2131099703;

    /**
     * The color abc_hint_foreground_material_dark
     */
    public static final int abc_hint_foreground_material_dark = 2131099665;

    /**
     * The color mtrl_error
     */
    public static final int mtrl_error = 2131100129;

    /**
     * The color mtrl_on_primary_text_btn_text_color_selector
     */
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100140;

    /**
     * The color material_slider_thumb_color
     */
    public static final int material_slider_thumb_color = 2131100102;

    /**
     * The color design_default_color_secondary_variant
     */
    public static final int design_default_color_secondary_variant = 2131100000;

    /**
     * The color abc_primary_text_disable_only_material_light
     */
    public static final int abc_primary_text_disable_only_material_light = 2131099668;

    /**
     * The color abc_decor_view_status_guard
     */
    public static final int abc_decor_view_status_guard = 2131099663;

    /**
     * The color abc_btn_colored_text_material
     */
    public static final int abc_btn_colored_text_material = 2131099661;

    /**
     * The color material_grey_50
     */
    public static final int material_grey_50 = 2131100082;

    /**
     * The color foreground_material_light
     */
    public static final int foreground_material_light = 2131100035;

    /**
     * The color abc_search_url_text_selected
     */
    public static final int abc_search_url_text_selected = 2131099674;

    /**
     * The color switch_thumb_material_light
     */
    public static final int switch_thumb_material_light = 2131100237;

    /**
     * The color highlighted_text_material_light
     */
    public static final int highlighted_text_material_light = 2131100045;

    /**
     * The color design_bottom_navigation_shadow_color
     */
    public static final int design_bottom_navigation_shadow_color = 2131099974;

    /**
     * The color material_slider_halo_color
     */
    public static final int material_slider_halo_color = 2131100099;

    /**
     * The color abc_decor_view_status_guard_light
     */
    public static final int abc_decor_view_status_guard_light = 2131099664;

    /**
     * The color tooltip_background_dark
     */
    public static final int tooltip_background_dark = 2131100251;

    /**
     * The color mtrl_fab_bg_color_selector
     */
    public static final int mtrl_fab_bg_color_selector = 2131100130;

    /**
     * The color design_default_color_error
     */
    public static final int design_default_color_error = 2131099990;

    /**
     * The color abc_btn_colored_borderless_text_material
     */
    public static final int abc_btn_colored_borderless_text_material = 2131099660;

    /**
     * The color material_on_surface_emphasis_high_type
     */
    public static final int material_on_surface_emphasis_high_type = 2131100094;

    /**
     * The color mtrl_indicator_text_color
     */
    public static final int mtrl_indicator_text_color = 2131100136;

    /**
     * The color material_grey_600
     */
    public static final int material_grey_600 = 2131100083;

    /**
     * The color dim_foreground_disabled_material_dark
     */
    public static final int dim_foreground_disabled_material_dark = 2131100021;

    /**
     * The color design_default_color_on_primary
     */
    public static final int design_default_color_on_primary = 2131099993;

    /**
     * The color dim_foreground_disabled_material_light
     */
    public static final int dim_foreground_disabled_material_light = 2131100022;

    /**
     * The color material_grey_100
     */
    public static final int material_grey_100 = 2131100080;

    /**
     * The color material_on_background_disabled
     */
    public static final int material_on_background_disabled = 2131100087;

    /**
     * The color dim_foreground_material_dark
     */
    public static final int dim_foreground_material_dark = 2131100023;

    /**
     * The color mtrl_tabs_icon_color_selector
     */
    public static final int mtrl_tabs_icon_color_selector = 2131100146;

    /**
     * The color mtrl_filled_background_color
     */
    public static final int mtrl_filled_background_color = 2131100133;

    /**
     * The color material_deep_teal_200
     */
    public static final int material_deep_teal_200 = 2131100078;

    /**
     * The color material_on_surface_stroke
     */
    public static final int material_on_surface_stroke = 2131100096;

    /**
     * The color design_snackbar_background_color
     */
    public static final int design_snackbar_background_color = 2131100011;

    /**
     * The color design_fab_stroke_top_inner_color
     */
    public static final int design_fab_stroke_top_inner_color = 2131100008;

    /**
     * The color upsdk_color_gray_1
     */
    public static final int upsdk_color_gray_1 = 2131100261;

    /**
     * The color accent_material_light
     */
    public static final int accent_material_light = 2131099684;

    /**
     * The color material_grey_900
     */
    public static final int material_grey_900 = 2131100086;

    /**
     * The color design_fab_shadow_mid_color
     */
    public static final int design_fab_shadow_mid_color = 2131100004;

    /**
     * The color mtrl_tabs_colored_ripple_color
     */
    public static final int mtrl_tabs_colored_ripple_color = 2131100145;

    /**
     * The color abc_tint_seek_thumb
     */
    public static final int abc_tint_seek_thumb = 2131099680;

    /**
     * The color design_box_stroke_color
     */
    public static final int design_box_stroke_color = 2131099975;

    /**
     * The color design_dark_default_color_primary_dark
     */
    public static final int design_dark_default_color_primary_dark = 2131099984;

    /**
     * The color mtrl_fab_icon_text_color_selector
     */
    public static final int mtrl_fab_icon_text_color_selector = 2131100131;

    /**
     * The color mtrl_btn_ripple_color
     */
    public static final int mtrl_btn_ripple_color = 2131100110;

    /**
     * The color design_error
     */
    public static final int design_error = 2131100002;

    /**
     * The color design_default_color_secondary
     */
    public static final int design_default_color_secondary = 2131099999;

    /**
     * The color mtrl_filled_icon_tint
     */
    public static final int mtrl_filled_icon_tint = 2131100134;

    /**
     * The color design_dark_default_color_on_background
     */
    public static final int design_dark_default_color_on_background = 2131099978;

    /**
     * The color design_fab_shadow_start_color
     */
    public static final int design_fab_shadow_start_color = 2131100005;

    /**
     * The color primary_text_disabled_material_dark
     */
    public static final int primary_text_disabled_material_dark = 2131100177;

    /**
     * The color primary_text_disabled_material_light
     */
    public static final int primary_text_disabled_material_light = 2131100178;

    /**
     * The color material_on_surface_disabled
     */
    public static final int material_on_surface_disabled = 2131100093;

    /**
     * The color black
     */
    public static final int black;

    /**
     * The color design_fab_stroke_end_inner_color
     */
    public static final int design_fab_stroke_end_inner_color = 2131100006;

    /**
     * The color abc_search_url_text
     */
    public static final int abc_search_url_text = 2131099671;

    /**
     * The color switch_thumb_disabled_material_dark
     */
    public static final int switch_thumb_disabled_material_dark = 2131100234;

    /**
     * The color design_dark_default_color_primary
     */
    public static final int design_dark_default_color_primary = 2131099983;

    /**
     * The color material_on_primary_emphasis_medium
     */
    public static final int material_on_primary_emphasis_medium = 2131100092;

    /**
     * The color secondary_text_disabled_material_dark
     */
    public static final int secondary_text_disabled_material_dark = 2131100215;

    /**
     * The color design_dark_default_color_surface
     */
    public static final int design_dark_default_color_surface = 2131099988;

    /**
     * The color mtrl_bottom_nav_colored_item_tint
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100105;

    /**
     * The color abc_search_url_text_pressed
     */
    public static final int abc_search_url_text_pressed = 2131099673;

    /**
     * The color mtrl_navigation_item_icon_tint
     */
    public static final int mtrl_navigation_item_icon_tint = 2131100138;

    /**
     * The color material_slider_inactive_track_color
     */
    public static final int material_slider_inactive_track_color = 2131100101;

    /**
     * The color design_fab_stroke_top_outer_color
     */
    public static final int design_fab_stroke_top_outer_color = 2131100009;

    /**
     * The color material_on_primary_emphasis_high_type
     */
    public static final int material_on_primary_emphasis_high_type = 2131100091;

    /**
     * The color material_blue_grey_900
     */
    public static final int material_blue_grey_900 = 2131100076;

    /**
     * The color mtrl_popupmenu_overlay_color
     */
    public static final int mtrl_popupmenu_overlay_color = 2131100143;

    /**
     * The color mtrl_outlined_stroke_color
     */
    public static final int mtrl_outlined_stroke_color = 2131100142;

    /**
     * The color abc_tint_spinner
     */
    public static final int abc_tint_spinner = 2131099681;

    /**
     * The color mtrl_bottom_nav_ripple_color
     */
    public static final int mtrl_bottom_nav_ripple_color = 2131100108;

    /**
     * The color androidx_core_ripple_material_light
     */
    public static final int androidx_core_ripple_material_light = 2131099689;

    /**
     * The color material_on_background_emphasis_medium
     */
    public static final int material_on_background_emphasis_medium = 2131100089;

    /**
     * The color material_on_background_emphasis_high_type
     */
    public static final int material_on_background_emphasis_high_type = 2131100088;

    /**
     * The color mtrl_choice_chip_text_color
     */
    public static final int mtrl_choice_chip_text_color = 2131100128;

    /**
     * The color mtrl_navigation_item_text_color
     */
    public static final int mtrl_navigation_item_text_color = 2131100139;

    /**
     * The color material_on_primary_disabled
     */
    public static final int material_on_primary_disabled = 2131100090;

    /**
     * The color mtrl_calendar_selected_range
     */
    public static final int mtrl_calendar_selected_range = 2131100118;

    /**
     * The color design_dark_default_color_primary_variant
     */
    public static final int design_dark_default_color_primary_variant = 2131099985;

    /**
     * The color abc_primary_text_material_light
     */
    public static final int abc_primary_text_material_light = 2131099670;

    /**
     * The color mtrl_calendar_item_stroke_color
     */
    public static final int mtrl_calendar_item_stroke_color = 2131100117;

    /**
     * The color design_fab_shadow_end_color
     */
    public static final int design_fab_shadow_end_color = 2131100003;

    /**
     * The color mtrl_chip_background_color
     */
    public static final int mtrl_chip_background_color = 2131100121;

    /**
     * The color design_default_color_primary_dark
     */
    public static final int design_default_color_primary_dark = 2131099997;

    /**
     * The color mtrl_btn_text_color_disabled
     */
    public static final int mtrl_btn_text_color_disabled = 2131100114;

    /**
     * The color design_default_color_primary_variant
     */
    public static final int design_default_color_primary_variant = 2131099998;

    /**
     * The color mtrl_card_view_ripple
     */
    public static final int mtrl_card_view_ripple = 2131100120;

    /**
     * The color material_slider_active_tick_marks_color
     */
    public static final int material_slider_active_tick_marks_color = 2131100097;

    /**
     * The color mtrl_textinput_filled_box_default_background_color
     */
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100153;

    /**
     * The color design_default_color_on_secondary
     */
    public static final int design_default_color_on_secondary = 2131099994;

    /**
     * The color notification_icon_bg_color
     */
    public static final int notification_icon_bg_color = 2131100159;

    /**
     * The color mtrl_btn_transparent_bg_color
     */
    public static final int mtrl_btn_transparent_bg_color = 2131100116;

    /**
     * The color abc_color_highlight_material
     */
    public static final int abc_color_highlight_material = 2131099662;

    /**
     * The color design_dark_default_color_secondary
     */
    public static final int design_dark_default_color_secondary = 2131099986;

    /**
     * The color mtrl_choice_chip_ripple_color
     */
    public static final int mtrl_choice_chip_ripple_color = 2131100127;

    /**
     * The color mtrl_chip_text_color
     */
    public static final int mtrl_chip_text_color = 2131100125;

    /**
     * The color upsdk_color_gray_10
     */
    public static final int upsdk_color_gray_10 = 2131100262;

    /**
     * The color primary_text_default_material_dark
     */
    public static final int primary_text_default_material_dark = 2131100175;

    /**
     * The color primary_text_default_material_light
     */
    public static final int primary_text_default_material_light = 2131100176;

    /**
     * The color abc_secondary_text_material_dark
     */
    public static final int abc_secondary_text_material_dark = 2131099675;

    /**
     * The color secondary_text_default_material_light
     */
    public static final int secondary_text_default_material_light = 2131100214;

    /**
     * The color secondary_text_default_material_dark
     */
    public static final int secondary_text_default_material_dark = 2131100213;

    /**
     * The color mtrl_card_view_foreground
     */
    public static final int mtrl_card_view_foreground = 2131100119;

    /**
     * The color abc_primary_text_disable_only_material_dark
     */
    public static final int abc_primary_text_disable_only_material_dark = 2131099667;

    /**
     * The color mtrl_tabs_legacy_text_color_selector
     */
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100148;

    /**
     * The color abc_secondary_text_material_light
     */
    public static final int abc_secondary_text_material_light = 2131099676;

    /**
     * The color mtrl_btn_bg_color_selector
     */
    public static final int mtrl_btn_bg_color_selector = 2131100109;

    /**
     * The color resources. 字符的颜色
     */
    public static final int black_font_color = 2131099701;
    /**
     * Unlike most fields above it, this one has no Javadoc. Its initializer is a constant
     * expression, so javac copies 2131100046 into every class that reads it. Changing the number
     * therefore only takes effect in those classes once they are recompiled.
     */
    public static final int input_title_line_color = 2131100046;
    /**
     * This id is one above chat_background_color (2131099721), which is declared much further
     * down. Declaration order and id order are independent here, so neighbours in the source say
     * nothing about neighbouring values.
     */
    public static final int chat_title_line_color = 2131099722;
    /**
     * Pairs with the next field: 2131099968 and 2131099969 are consecutive. Both fit easily in an
     * int, which tops out at 2147483647.
     */
    public static final int conversation_time_color = 2131099968;
    /**
     * One above conversation_time_color. Any edit that makes two names share an id would make them
     * indistinguishable to any code that compares ids.
     */
    public static final int conversation_top_color = 2131099969;
    /**
     * The color dialog_title_text_color
     */
    public static final int dialog_title_text_color = 2131100019;
    /**
     * Starts a run of dialog ids that continue in steps of one: 2131100012, 2131100013,
     * 2131100014, 2131100015. The dialog_title_text_color field above, at 2131100019, sits just
     * before dialog_wait_exchange_color at 2131100020.
     */
    public static final int dialog_cancel = 2131100012;
    /**
     * Paired with dialog_cancel: its id 2131100013 is exactly one higher. Each is a separate
     * constant, so code has to name the field it needs; nothing maps one dialog id to another.
     */
    public static final int dialog_determine = 2131100013;
    /**
     * Third in the dialog run, at 2131100014. As a compile-time constant it can appear in a switch
     * case label.
     */
    public static final int dialog_exchange_btn_color = 2131100014;
    /**
     * Ends the consecutive dialog run at 2131100015. The next dialog id in this class,
     * dialog_title_text_color, skips to 2131100019.
     */
    public static final int dialog_exchange_rate_color = 2131100015;
    /**
     * At 2131100020, one above dialog_title_text_color. It follows that field in id order even
     * though the two are declared apart.
     */
    public static final int dialog_wait_exchange_color = 2131100020;
    /**
     * First of five button text ids that run 2131099708, 2131099709, 2131099710, 2131099711,
     * 2131099712. The names carry no digit for the first one and 2 to 5 for the rest.
     */
    public static final int btn_text_color = 2131099708;
    /**
     * Second in the button text run, at 2131099708 + 1 = 2131099709.
     */
    public static final int btn_text_color2 = 2131099709;
    public static final int btn_text_color3 = 2131099710;
    public static final int btn_text_color4 = 2131099711;
    /**
     * Last of the button text run, at 2131099712, which is btn_text_color plus 4. A loop over the
     * five would need them collected by hand, because the class offers no array or lookup.
     */
    public static final int btn_text_color5 = 2131099712;

    /**
     * The color list_bottom_text_bg
     */
    public static final int list_bottom_text_bg = 2131100049;

    /**
     * The color read_dot_bg
     */
    public static final int read_dot_bg = 2131100188;

    /**
     * The color title_indicator
     */
    public static final int title_indicator = 2131100249;

    /**
     * The color line_color
     */
    public static final int line_color = 2131100047;

    /**
     * Exactly one above line_color (2131100047), which has Javadoc while this one has none. Both
     * are plain compile-time constants.
     */
    public static final int line_color2 = 2131100048;

    /**
     * The color toast_background
     */
    public static final int toast_background = 2131100250;
    /**
     * At 2131100244, one above text_gray1 (2131100243), which is declared near the end of the
     * class.
     */
    public static final int text_tips_color = 2131100244;

    /**
     * The color dark_notitfy_title
     */
    public static final int dark_notitfy_title = 2131099973;

    /**
     * The color dark_notitfy_content
     */
    public static final int dark_notitfy_content = 2131099972;
    /**
     * At 2131099864, this falls between color_F2white (2131099862) and color_F3F4F5 (2131099865)
     * in id order, though it is declared far from both. Any code that relies on the ids must use
     * the field names, never the source position.
     */
    public static final int color_F3F3F3 = 2131099864;
    /**
     * 2131099801 sits between color_979797 (2131099799) and color_99FFFFFF (2131099802). Like the
     * other color_ fields, it is a constant whose name is all that callers see.
     */
    public static final int color_999999 = 2131099801;
    public static final int color_515151 = 2131099773;
    /**
     * At 2131099728, this is the first of a run: the next two fields follow at 2131099729 and
     * 2131099730.
     */
    public static final int color_00000000 = 2131099728;
    public static final int color_03854AFF = 2131099729;
    public static final int color_07000000 = 2131099730;
    public static final int color_0D000000 = 2131099731;
    /**
     * Declared before color_111111 but with a higher id (2131099783 against 2131099732). This
     * shows again that position in the file does not follow the numbers.
     */
    public static final int color_66FFFFFF = 2131099783;
    public static final int color_111111 = 2131099732;
    public static final int color_14FFFFFF = 2131099733;
    public static final int color_15111D = 2131099734;
    public static final int color_15303030 = 2131099735;
    /**
     * The name mixes digits with a word, unlike its hex-style neighbours. The id 2131099752 sits
     * between color_30303030 (2131099750) and color_322A3C (2131099753).
     */
    public static final int color_30white = 2131099752;
    public static final int color_1A1A1A = 2131099737;
    public static final int color_1ADAB981 = 2131099738;
    public static final int color_1B1625 = 2131099739;
    public static final int color_1B1A3B = 2131099740;
    /**
     * At 2131100362, the largest id in this class, still well under Integer.MAX_VALUE
     * (2147483647), so the literal needs no long suffix. It is declared among the color_ fields
     * but is far outside their range.
     */
    public static final int white = 2131100362;
    public static final int color_1F1F1F = 2131099741;
    public static final int color_21D0BE = 2131099742;
    public static final int color_222222 = 2131099743;
    public static final int color_222424 = 2131099744;
    public static final int color_252525 = 2131099745;
    public static final int color_26000000 = 2131099746;
    public static final int color_26FFB22E = 2131099747;
    public static final int color_2C2227 = 2131099748;
    public static final int color_2C2C2C = 2131099749;
    /**
     * 2131099750 here; the next line jumps to 2131099844. Both are independent constants, and
     * reordering the two lines changes nothing.
     */
    public static final int color_30303030 = 2131099750;
    public static final int color_E6222024 = 2131099844;
    public static final int color_322A3C = 2131099753;
    public static final int color_33000000 = 2131099754;
    public static final int color_333333 = 2131099755;
    public static final int color_33646469 = 2131099756;
    public static final int color_33FFFFFF = 2131099757;
    public static final int color_353338 = 2131099758;
    public static final int color_363140 = 2131099759;
    public static final int color_383838 = 2131099760;
    public static final int color_3A3A3A = 2131099761;
    public static final int color_40000000 = 2131099762;
    public static final int color_424242 = 2131099763;
    public static final int color_434049 = 2131099764;
    public static final int color_444444 = 2131099765;
    public static final int color_4A4A4A = 2131099766;
    /**
     * At 2131099767, directly between color_4A4A4A (2131099766) and color_4D000000 (2131099768).
     * In this stretch the declaration order and the id order happen to line up.
     */
    public static final int color_4B0074 = 2131099767;
    public static final int color_4D000000 = 2131099768;
    public static final int color_4F95FF = 2131099769;
    public static final int color_4cFFFFFF = 2131099770;
    public static final int color_50black = 2131099771;
    public static final int color_514B51 = 2131099772;
    public static final int color_555239 = 2131099774;
    public static final int color_555555 = 2131099775;
    public static final int color_5F00A3 = 2131099776;
    public static final int color_5F5B63 = 2131099777;
    public static final int color_603E6B = 2131099778;
    public static final int color_60black = 2131099779;
    public static final int color_656667 = 2131099780;
    public static final int color_66000000 = 2131099781;
    public static final int color_666666 = 2131099782;
    /**
     * The name has fewer characters after the prefix than its neighbours, but only the name and
     * the id 2131099784 matter to callers. That id is one above color_66FFFFFF (2131099783).
     */
    public static final int color_70FFF = 2131099784;
    public static final int color_73000000 = 2131099785;
    public static final int color_7562FF = 2131099786;
    public static final int color_75C970FF = 2131099787;
    public static final int color_7D7E7E = 2131099788;
    public static final int color_80FFFFFF = 2131099789;
    public static final int color_8BDFDA = 2131099790;
    public static final int color_8D57FC = 2131099791;
    public static final int color_8E85FF = 2131099792;
    public static final int color_9166F2 = 2131099793;
    public static final int color_929098 = 2131099794;
    /**
     * Declared among the 9x names but numbered 2131099893, close to the color_FE... and
     * color_FF... ids. Code that searches for a color by reading this file from top to bottom may
     * miss it.
     */
    public static final int color_FEB600 = 2131099893;
    public static final int color_9359FC = 2131099796;
    public static final int color_947494 = 2131099797;
    public static final int color_959391 = 2131099798;
    public static final int color_979797 = 2131099799;
    /**
     * Declared here, but at 2131099849 it sits between color_EBE6E4 (2131099848) and color_ED5252
     * (2131099851), both declared further down.
     */
    public static final int color_EBEAEE = 2131099849;
    public static final int color_99FFFFFF = 2131099802;
    public static final int color_9C556B = 2131099803;
    public static final int color_9D9D9D = 2131099804;
    public static final int color_A3A3A3 = 2131099805;
    public static final int color_A49F9E = 2131099806;
    public static final int color_A56281 = 2131099807;
    public static final int color_A5A6A7 = 2131099808;
    public static final int color_A87EFF = 2131099809;
    public static final int color_A92205 = 2131099810;
    public static final int color_AC7A50 = 2131099811;
    public static final int color_AD86FF = 2131099812;
    public static final int color_AF88FF = 2131099813;
    public static final int color_B3000000 = 2131099814;
    public static final int color_B3B3B3 = 2131099815;
    public static final int color_B5B5B5 = 2131099816;
    public static final int color_B7B7B7 = 2131099817;
    public static final int color_BBBBBB = 2131099818;
    public static final int color_BDBDBD = 2131099819;
    public static final int color_C067F6 = 2131099821;
    public static final int color_C2A26D = 2131099822;
    public static final int color_C2C2C2 = 2131099823;
    public static final int color_C5B8D7 = 2131099824;
    public static final int color_C9C9C9 = 2131099825;
    public static final int color_C9FFFFFF = 2131099826;
    public static final int color_CB4DFF = 2131099827;
    public static final int color_CCCCCC = 2131099828;
    public static final int color_CCDFDFDF = 2131099829;
    public static final int color_CCFFFFFF = 2131099830;
    public static final int color_CDA259 = 2131099831;
    public static final int color_D3D3D3 = 2131099832;
    public static final int color_D4D4D4 = 2131099833;
    public static final int color_D6D6D6 = 2131099834;
    public static final int color_D7C3FF = 2131099835;
    public static final int color_D8D8D8 = 2131099836;
    public static final int color_DCD4FF = 2131099837;
    public static final int color_DE75FF = 2131099838;
    public static final int color_DEDEDE = 2131099839;
    public static final int color_DFDFDF = 2131099840;
    public static final int color_E2D5FF = 2131099841;
    public static final int color_E4E6EA = 2131099842;
    public static final int color_E5E5E5 = 2131099843;
    public static final int color_E8DCFF = 2131099845;
    public static final int color_EAEAEA = 2131099846;
    public static final int color_EBA047 = 2131099847;
    public static final int color_EBE6E4 = 2131099848;
    /**
     * 2131099851, one above color_EBEAEE (2131099849), though the two are declared far apart.
     */
    public static final int color_ED5252 = 2131099851;
    public static final int color_EDEDED = 2131099852;
    public static final int color_EFE1FF = 2131099853;
    public static final int color_EFEFEF = 2131099854;
    public static final int color_F0F0F0 = 2131099855;
    public static final int color_F10000 = 2131099856;
    public static final int color_F1F1F1 = 2131099857;
    public static final int color_F2151924 = 2131099858;
    public static final int color_F22A282D = 2131099859;
    public static final int color_F25442 = 2131099860;
    public static final int color_F2F2F2 = 2131099861;
    /**
     * Another word-suffixed name. At 2131099862 it sits between color_F2F2F2 (2131099861) and
     * color_F35543 (2131099863).
     */
    public static final int color_F2white = 2131099862;
    public static final int color_F35543 = 2131099863;
    public static final int color_F3F4F5 = 2131099865;
    public static final int color_F4F4F4 = 2131099866;
    public static final int color_F4F5F6 = 2131099867;
    public static final int color_F5F5F5 = 2131099868;
    public static final int color_F5F6F7 = 2131099869;
    public static final int color_F6AE0D = 2131099870;
    public static final int color_F6F6F7 = 2131099872;
    public static final int color_F6F7F8 = 2131099873;
    public static final int color_F7F3FF = 2131099874;
    public static final int color_F7F7F7 = 2131099875;
    public static final int color_F82929 = 2131099876;
    public static final int color_F9FAF9 = 2131099878;
    public static final int color_FA4343 = 2131099879;
    public static final int color_FA6D96 = 2131099880;
    public static final int color_FBCE78 = 2131099881;
    public static final int color_FC3552 = 2131099882;
    public static final int color_FC3C7E = 2131099883;
    public static final int color_FC3C7F = 2131099884;
    public static final int color_FD1531 = 2131099885;
    public static final int color_FD6274 = 2131099886;
    public static final int color_FDFAEF = 2131099887;
    /**
     * A plain word name in the middle of the color_ block. Its id 2131100042 lies well outside the
     * color_ range, near highlighted_text_material_dark (2131100044).
     */
    public static final int green = 2131100042;
    public static final int color_FE2121 = 2131099888;
    public static final int color_FE4E91 = 2131099889;
    public static final int color_FE5E6F = 2131099891;
    /**
     * A lowercase name at 2131099940, above every uppercase color_FF... id in this stretch.
     * Together with color_f9f9f9 (2131099941) and color_ff000000 (2131099944), it shows ids here
     * rising with the names' character order, where uppercase letters sort before lowercase.
     */
    public static final int color_c4c3c3 = 2131099940;
    /**
     * 2131099898, declared after color_c4c3c3 but numbered below it. From here to the end of the
     * block the declarations jump around in id order.
     */
    public static final int color_FF5151 = 2131099898;
    public static final int color_FE6066 = 2131099892;
    public static final int color_FFD200 = 2131099923;
    public static final int color_FF5758 = 2131099900;
    public static final int color_FFB22E = 2131099921;
    public static final int color_FF5C01 = 2131099901;
    public static final int color_FF9E01 = 2131099916;
    public static final int color_FFA75A = 2131099918;
    public static final int color_FF5C91 = 2131099902;
    public static final int color_FF6665 = 2131099903;
    public static final int color_FF6D9E = 2131099905;
    public static final int color_FF7495 = 2131099906;
    public static final int color_f9f9f9 = 2131099941;
    public static final int color_FF75A4 = 2131099907;
    public static final int color_FF8034 = 2131099908;
    public static final int color_FF836B = 2131099909;
    public static final int color_FF83B6 = 2131099910;
    public static final int color_FF86C3 = 2131099911;
    public static final int color_FF8CF8 = 2131099913;
    public static final int color_FF8E78 = 2131099914;
    public static final int color_FFA63B = 2131099917;
    public static final int color_FFB673 = 2131099922;
    /**
     * Lowercase twin of the uppercase names, at 2131099944. Java names are case-sensitive, so a
     * field named color_FF000000 would be a different field.
     */
    public static final int color_ff000000 = 2131099944;
    /**
     * At 2131099945, one above color_ff000000. Renaming either field would break every reference
     * to it at compile time, which is the only link callers have.
     */
    public static final int color_ffffffff = 2131099945;
    public static final int color_FFB067 = 2131099919;
    public static final int color_FFB0DD = 2131099920;
    public static final int color_FFE491 = 2131099927;
    public static final int color_FF1B81 = 2131099894;
    public static final int color_FF2398 = 2131099895;
    public static final int color_FF3A3A = 2131099896;
    public static final int color_FF487D = 2131099897;
    public static final int color_FFECEC = 2131099931;
    public static final int color_FFE97B7B = 2131099929;
    public static final int color_FFF36C = 2131099933;
    /**
     * At 2131099935, this sits between color_FFF36C (2131099933) and color_FFFFF6B9 (2131099936)
     * in id order.
     */
    public static final int color_FFFFEF68 = 2131099935;
    public static final int color_FFF116 = 2131099932;
    public static final int color_FFE67A = 2131099928;
    public static final int color_FFECE8 = 2131099930;
    public static final int color_FF67B4 = 2131099904;
    public static final int color_FFFFF6B9 = 2131099936;
    public static final int color_FFE2B1 = 2131099926;
    /**
     * At 2131100253, far from custom_transparent (2131099971) on the next line. The two names lead
     * to different ids, so neither can stand in for the other in any code that compares ids.
     */
    public static final int transparent = 2131100253;
    /**
     * 2131099971, one below dark_notitfy_content (2131099972) and two below dark_notitfy_title
     * (2131099973).
     */
    public static final int custom_transparent = 2131099971;
    /**
     * Declared final without a value, so it is a blank final. The static initializer at the end of
     * the class must assign it exactly once, or the class will not compile. Because it is not a
     * constant variable, other classes read it at run time rather than having the number copied
     * in, and it cannot be used as a switch case label.
     */
    public static final int circle_default_color;

    /**
     * The color of the chat background.
     */
    public static final int chat_background_color = 2131099721;
    /**
     * A blank final like circle_default_color, filled in by the static initializer. If another
     * class's static initializer reads it during a circular initialization before this class
     * finishes initializing, it reads the default value 0.
     */
    public static final int main_background;
    /**
     * One below notification_icon_bg_color (2131100159). Unlike the blank finals on the lines
     * around it, this is a constant.
     */
    public static final int notification_action_color_filter = 2131100158;
    /**
     * At 2131099871, between color_F6AE0D (2131099870) and color_F6F6F7 (2131099872), which are
     * both declared in the main color_ block.
     */
    public static final int color_F6F6F6 = 2131099871;
    /**
     * A blank final whose name ends in a suffix used only by this field and the next. Its value
     * 2131100056 comes from the static initializer, and changing it there also changes what every
     * reader sees, without recompiling those readers.
     */
    public static final int login_text_bg_shumei;
    /**
     * A blank final set to 2131100062 in the static initializer, six above login_text_bg_shumei.
     * Like the other blank finals, it cannot be a switch case label.
     */
    public static final int login_text_color_shumei;
    /**
     * Starts a run of plain constants to the end of the field list. This id, 2131099658, and the
     * next, 2131099659, are consecutive, differing only in the dark or light suffix.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099658;
    public static final int abc_background_cache_hint_selector_material_light = 2131099659;
    public static final int abc_hint_foreground_material_light = 2131099666;
    public static final int abc_primary_text_material_dark = 2131099669;
    /**
     * 2131099672 sits between abc_search_url_text (2131099671) and abc_search_url_text_pressed
     * (2131099673), making three consecutive ids for the search URL names.
     */
    public static final int abc_search_url_text_normal = 2131099672;
    public static final int abc_tint_btn_checkable = 2131099677;
    public static final int abc_tint_default = 2131099678;
    public static final int abc_tint_edittext = 2131099679;
    public static final int abc_tint_switch_track = 2131099682;
    public static final int androidx_core_secondary_text_default_material_light = 2131099690;
    public static final int background_floating_material_dark = 2131099692;
    public static final int background_floating_material_light = 2131099693;
    public static final int background_material_light = 2131099695;
    /**
     * At 2131099705, one above bright_foreground_inverse_material_dark (2131099704). The light and
     * dark names in this class are always separate fields.
     */
    public static final int bright_foreground_inverse_material_light = 2131099705;
    public static final int bright_foreground_material_dark = 2131099706;
    public static final int bright_foreground_material_light = 2131099707;
    public static final int button_material_dark = 2131099713;
    public static final int cardview_dark_background = 2131099715;
    public static final int cardview_light_background = 2131099716;
    public static final int cardview_shadow_end_color = 2131099717;
    public static final int cardview_shadow_start_color = 2131099718;
    public static final int checkbox_themeable_attribute_color = 2131099723;
    /**
     * 2131099924 and the next field's 2131099925 fill the slots between color_FFD200 (2131099923)
     * and color_FFE2B1 (2131099926), though the four are declared far apart.
     */
    public static final int color_FFDA40 = 2131099924;
    public static final int color_FFE011 = 2131099925;
    public static final int design_dark_default_color_on_primary = 2131099980;
    public static final int design_dark_default_color_secondary_variant = 2131099987;
    public static final int design_default_color_on_error = 2131099992;
    public static final int design_fab_stroke_end_outer_color = 2131100007;
    public static final int design_icon_tint = 2131100010;
    public static final int dim_foreground_material_light = 2131100024;
    /**
     * The three emui ids run 2131100028, 2131100029, 2131100030 for the suffixes 1, 10 and 7. The
     * ids follow the names' character order, not the numeric value of the suffix, so 10 comes
     * before 7.
     */
    public static final int emui_color_gray_1 = 2131100028;
    /**
     * Second of the emui trio, at 2131100029, right after gray_1 because "10" sorts before "7" as
     * text.
     */
    public static final int emui_color_gray_10 = 2131100029;
    public static final int emui_color_gray_7 = 2131100030;
    public static final int error_color_material_dark = 2131100031;
    public static final int error_color_material_light = 2131100032;
    /**
     * At 2131100033, one below foreground_material_dark (2131100034) on the next line.
     */
    public static final int font_blue = 2131100033;
    public static final int foreground_material_dark = 2131100034;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100106;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100112;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100113;
    public static final int mtrl_btn_text_color_selector = 2131100115;
    public static final int mtrl_chip_close_icon_tint = 2131100122;
    public static final int mtrl_chip_ripple_color = 2131100123;
    public static final int mtrl_chip_surface_color = 2131100124;
    public static final int mtrl_choice_chip_background_color = 2131100126;
    public static final int mtrl_fab_ripple_color = 2131100132;
    public static final int mtrl_filled_stroke_color = 2131100135;
    public static final int mtrl_navigation_item_background_color = 2131100137;
    public static final int mtrl_outlined_icon_tint = 2131100141;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100147;
    public static final int mtrl_tabs_ripple_color = 2131100149;
    public static final int primary_material_dark = 2131100173;
    public static final int radiobutton_themeable_attribute_color = 2131100187;
    public static final int ripple_material_light = 2131100209;
    public static final int split_lint_color = 2131100230;
    public static final int switch_thumb_normal_material_light = 2131100239;
    /**
     * The two test_ ids are consecutive: 2131100241, then 2131100242 for the _selected name.
     */
    public static final int test_mtrl_calendar_day = 2131100241;
    public static final int test_mtrl_calendar_day_selected = 2131100242;
    public static final int text_gray1 = 2131100243;
    /**
     * Starts four consecutive update ids: 2131100255, 2131100256, 2131100257, 2131100258.
     */
    public static final int update_btn_cancel_txt = 2131100255;
    public static final int update_btn_ok_txt = 2131100256;
    public static final int update_dsc_txt = 2131100257;
    public static final int update_version_dsc_txt = 2131100258;
    /**
     * At 2131100263, the last of three upsdk ids (2131100261, 2131100262, 2131100263) for suffixes
     * 1, 10 and 7. That is the same name-order pattern as the emui trio.
     */
    public static final int upsdk_color_gray_7 = 2131100263;

    static {
        // The static initializer runs once, when the class is first initialized, and gives each of
        // the five blank finals its only value. The constant fields need no such step, because
        // their values are fixed at compile time. Removing any of these assignments would stop the
        // class from compiling.
        black = 2131099700;
        // Sets circle_default_color to 2131099724, one above checkbox_themeable_attribute_color
        // (2131099723). Assigning it a second time anywhere would be a compile error.
        circle_default_color = 2131099724;
        // Sets login_text_bg_shumei to 2131100056. Readers in other classes pick up this value at
        // run time, so editing this number alone changes what they see.
        login_text_bg_shumei = 2131100056;
        // Sets login_text_color_shumei to 2131100062, six above the id assigned on the line
        // before.
        login_text_color_shumei = 2131100062;
        // Sets main_background to 2131100066. The order of these five assignments does not matter,
        // because none reads another.
        main_background = 2131100066;
    }
}

/*
 * Re-exports the SDK's color resource ids as static ints, so callers reference this package
 * instead of the SDK's. Each value is read from its SDK field during this class's static
 * initialization, in declaration order, and is not read again afterwards.
 */
package wbcf.res.ids;

/**
 * Color resource ids mirrored from the SDK's own resource class.
 */
public final class ColorIds {
    /**
     * The value is a primitive copy. Reassigning this field or its source later does not change
     * the other, so the two match only while neither is written after initialization.
     */
    public static int wbcf_black_text = faceverify.res.values.ColorRes.wbcf_black_text;
    /**
     * Like every field here it is public and not final. Any caller can overwrite it, and every
     * read after that sees the new id.
     */
    public static int wbcf_button_color_press = faceverify.res.values.ColorRes.wbcf_button_color_press;
    public static int wbcf_custom_auth_back_tint = faceverify.res.values.ColorRes.wbcf_custom_auth_back_tint;
    public static int wbcf_custom_auth_title_bar = faceverify.res.values.ColorRes.wbcf_custom_auth_title_bar;
    public static int wbcf_custom_verify_bg = faceverify.res.values.ColorRes.wbcf_custom_verify_bg;
    public static int wbcf_customer_tip_text = faceverify.res.values.ColorRes.wbcf_customer_tip_text;
    public static int wbcf_customer_tip_white = faceverify.res.values.ColorRes.wbcf_customer_tip_white;
    public static int wbcf_gray_gap = faceverify.res.values.ColorRes.wbcf_gray_gap;
    public static int wbcf_guide_black_bg = faceverify.res.values.ColorRes.wbcf_guide_black_bg;
    public static int wbcf_guide_text = faceverify.res.values.ColorRes.wbcf_guide_text;
    public static int wbcf_guide_text_black = faceverify.res.values.ColorRes.wbcf_guide_text_black;
    public static int wbcf_initial_border = faceverify.res.values.ColorRes.wbcf_initial_border;
    public static int wbcf_light_tint_color = faceverify.res.values.ColorRes.wbcf_light_tint_color;
    public static int wbcf_light_tips_white = faceverify.res.values.ColorRes.wbcf_light_tips_white;
    public static int wbcf_protocol_unchecked = faceverify.res.values.ColorRes.wbcf_protocol_unchecked;
    public static int wbcf_red = faceverify.res.values.ColorRes.wbcf_red;
    public static int wbcf_result_text = faceverify.res.values.ColorRes.wbcf_result_text;
    /**
     * These are resource handles, not colors. Resolve one through the Android resources API to get
     * an actual ARGB value.
     */
    public static int wbcf_sdk_base_blue = faceverify.res.values.ColorRes.wbcf_sdk_base_blue;
    public static int wbcf_sdk_guide_bg = faceverify.res.values.ColorRes.wbcf_sdk_guide_bg;
    public static int wbcf_sdk_verify_bg = faceverify.res.values.ColorRes.wbcf_sdk_verify_bg;
    public static int wbcf_translucent_background = faceverify.res.values.ColorRes.wbcf_translucent_background;
    public static int wbcf_upload_border = faceverify.res.values.ColorRes.wbcf_upload_border;
    public static int wbcf_white = faceverify.res.values.ColorRes.wbcf_white;
}

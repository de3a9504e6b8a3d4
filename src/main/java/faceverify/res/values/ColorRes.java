/*
 * Mirrors the color ids of R as int constants under the same names, so callers reach them from
 * this package without importing R.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Colours of the face-verify screens, as R (color) holds them.
 */
public final class ColorRes {
    /**
     * Each value is a resource id, not a colour: it must be resolved through a Context, as in
     * ContextCompat.getColor(context, wbcf_black_text), and the colour it yields can differ with
     * the theme or configuration qualifiers.
     */
    public static final int wbcf_black_text = R.color.wbcf_black_text;
    public static final int wbcf_button_color_press = R.color.wbcf_button_color_press;
    public static final int wbcf_custom_auth_back_tint = R.color.wbcf_custom_auth_back_tint;
    public static final int wbcf_custom_auth_title_bar = R.color.wbcf_custom_auth_title_bar;
    public static final int wbcf_custom_verify_bg = R.color.wbcf_custom_verify_bg;
    public static final int wbcf_customer_tip_text = R.color.wbcf_customer_tip_text;
    public static final int wbcf_customer_tip_white = R.color.wbcf_customer_tip_white;
    public static final int wbcf_gray_gap = R.color.wbcf_gray_gap;
    public static final int wbcf_guide_black_bg = R.color.wbcf_guide_black_bg;
    public static final int wbcf_guide_text = R.color.wbcf_guide_text;
    public static final int wbcf_guide_text_black = R.color.wbcf_guide_text_black;
    public static final int wbcf_initial_border = R.color.wbcf_initial_border;
    public static final int wbcf_light_tint_color = R.color.wbcf_light_tint_color;
    public static final int wbcf_light_tips_white = R.color.wbcf_light_tips_white;
    /**
     * Passing one of these ids straight to a setter that wants a colour int, such as
     * setTextColor(int), paints the id's bits as a colour instead of looking up the resource.
     */
    public static final int wbcf_protocol_unchecked = R.color.wbcf_protocol_unchecked;
    public static final int wbcf_red = R.color.wbcf_red;
    public static final int wbcf_result_text = R.color.wbcf_result_text;
    public static final int wbcf_sdk_base_blue = R.color.wbcf_sdk_base_blue;
    public static final int wbcf_sdk_guide_bg = R.color.wbcf_sdk_guide_bg;
    public static final int wbcf_sdk_verify_bg = R.color.wbcf_sdk_verify_bg;
    public static final int wbcf_translucent_background = R.color.wbcf_translucent_background;
    public static final int wbcf_upload_border = R.color.wbcf_upload_border;
    public static final int wbcf_white = R.color.wbcf_white;
}

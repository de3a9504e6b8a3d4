/*
 * Re-exports the SDK's drawable resource ids as static ints. Each field is filled from its SDK
 * counterpart during this class's static initialization.
 */
package wbcf.res.ids;

/**
 * Drawable resource ids mirrored from the SDK's own resource class.
 */
public final class ShapeIds {
    /**
     * These fields are public and writable. Overwriting one changes what every later reader gets,
     * while the SDK's own field keeps its value.
     */
    public static int wbcf_button_bg = faceverify.res.values.ShapeRes.wbcf_button_bg;
    public static int wbcf_button_bg_cancle = faceverify.res.values.ShapeRes.wbcf_button_bg_cancle;
    public static int wbcf_button_bg_cancle_white = faceverify.res.values.ShapeRes.wbcf_button_bg_cancle_white;
    public static int wbcf_checkbox_style = faceverify.res.values.ShapeRes.wbcf_checkbox_style;
    public static int wbcf_protocol_btn_checked = faceverify.res.values.ShapeRes.wbcf_protocol_btn_checked;
    public static int wbcf_protocol_btn_unchecked = faceverify.res.values.ShapeRes.wbcf_protocol_btn_unchecked;
    /**
     * The round-corner drawables come in plain, press, cancel and cancel_white forms. Each maps to
     * the SDK field with the same name.
     */
    public static int wbcf_round_corner_bg = faceverify.res.values.ShapeRes.wbcf_round_corner_bg;
    public static int wbcf_round_corner_bg_cancel = faceverify.res.values.ShapeRes.wbcf_round_corner_bg_cancel;
    public static int wbcf_round_corner_bg_cancel_white = faceverify.res.values.ShapeRes.wbcf_round_corner_bg_cancel_white;
    public static int wbcf_round_corner_bg_press = faceverify.res.values.ShapeRes.wbcf_round_corner_bg_press;
}

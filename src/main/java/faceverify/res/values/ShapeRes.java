/*
 * Copies a second group of R.drawable ids into same-named constants; they come from the same table
 * as ImageRes's.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Shape drawables of the face-verify screens, as R (drawable) holds them.
 */
public final class ShapeRes {
    /**
     * Like any drawable id, each is applied with View.setBackgroundResource or resolved with
     * ContextCompat.getDrawable; if the resource is a state list, it picks its look from the
     * view's pressed or checked state when drawn.
     */
    public static final int wbcf_button_bg = R.drawable.wbcf_button_bg;
    public static final int wbcf_button_bg_cancle = R.drawable.wbcf_button_bg_cancle;
    public static final int wbcf_button_bg_cancle_white = R.drawable.wbcf_button_bg_cancle_white;
    public static final int wbcf_checkbox_style = R.drawable.wbcf_checkbox_style;
    public static final int wbcf_protocol_btn_checked = R.drawable.wbcf_protocol_btn_checked;
    public static final int wbcf_protocol_btn_unchecked = R.drawable.wbcf_protocol_btn_unchecked;
    public static final int wbcf_round_corner_bg = R.drawable.wbcf_round_corner_bg;
    public static final int wbcf_round_corner_bg_cancel = R.drawable.wbcf_round_corner_bg_cancel;
    public static final int wbcf_round_corner_bg_cancel_white = R.drawable.wbcf_round_corner_bg_cancel_white;
    public static final int wbcf_round_corner_bg_press = R.drawable.wbcf_round_corner_bg_press;
}

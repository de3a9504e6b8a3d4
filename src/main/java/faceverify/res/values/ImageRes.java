/*
 * Gives this package same-named constants that hold the drawable ids of R.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Images of the face-verify screens, as R (drawable) holds them.
 */
public final class ImageRes {
    /**
     * These are ids for Context.getDrawable or ImageView.setImageResource; ShapeRes takes its ids
     * from the same R.drawable table, so both classes' ids are used alike.
     */
    public static final int wbcf_back = R.drawable.wbcf_back;
    public static final int wbcf_change_camera_facing = R.drawable.wbcf_change_camera_facing;
    public static final int wbcf_protocal_black = R.drawable.wbcf_protocal_black;
    public static final int wbcf_protocal_white = R.drawable.wbcf_protocal_white;
    public static final int wbcf_protocol_checked = R.drawable.wbcf_protocol_checked;
    public static final int wbcf_protocol_uncheck = R.drawable.wbcf_protocol_uncheck;
    public static final int wbcf_verify_fail = R.drawable.wbcf_verify_fail;
    public static final int wbcf_verify_fail_white = R.drawable.wbcf_verify_fail_white;
    public static final int wbcf_verify_success = R.drawable.wbcf_verify_success;
    public static final int wbcf_verify_success_white = R.drawable.wbcf_verify_success_white;
}

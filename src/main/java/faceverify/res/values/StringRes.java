/*
 * Mirrors the string ids of R as same-named int constants, giving the face-verify code one place
 * in this package to name its texts; the texts themselves live in the resource tables.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Strings of the face-verify screens, as R (string) holds them.
 */
public final class StringRes {
    /**
     * Each value is an id: Context.getString or Resources.getString turns it into text chosen by
     * the device's locale and other configuration qualifiers, so the same id can give different
     * words on different devices.
     */
    public static final int app_name = R.string.app_name;
    public static final int wbcf_blink = R.string.wbcf_blink;
    public static final int wbcf_cancle = R.string.wbcf_cancle;
    public static final int wbcf_complete_verify = R.string.wbcf_complete_verify;
    /**
     * Methods with an int overload, such as TextView.setText(int) and Toast.makeText(Context, int,
     * int), take these ids directly and look the text up themselves; joining one into a String
     * instead puts the id's digits into the text.
     */
    public static final int wbcf_error_msg = R.string.wbcf_error_msg;
    public static final int wbcf_go_set = R.string.wbcf_go_set;
    public static final int wbcf_high_light = R.string.wbcf_high_light;
    public static final int wbcf_in_verify = R.string.wbcf_in_verify;
    public static final int wbcf_keep_face_in = R.string.wbcf_keep_face_in;
    public static final int wbcf_light_faraway = R.string.wbcf_light_faraway;
    public static final int wbcf_light_get_pic_failed = R.string.wbcf_light_get_pic_failed;
    public static final int wbcf_light_keep_face_in = R.string.wbcf_light_keep_face_in;
    public static final int wbcf_light_near = R.string.wbcf_light_near;
    public static final int wbcf_light_no_face = R.string.wbcf_light_no_face;
    public static final int wbcf_low_light = R.string.wbcf_low_light;
    public static final int wbcf_low_light_tips = R.string.wbcf_low_light_tips;
    public static final int wbcf_network_error = R.string.wbcf_network_error;
    public static final int wbcf_network_fail = R.string.wbcf_network_fail;
    public static final int wbcf_no_close_eyes = R.string.wbcf_no_close_eyes;
    public static final int wbcf_no_eyes = R.string.wbcf_no_eyes;
    public static final int wbcf_no_face = R.string.wbcf_no_face;
    public static final int wbcf_no_head_askew = R.string.wbcf_no_head_askew;
    public static final int wbcf_no_head_down = R.string.wbcf_no_head_down;
    public static final int wbcf_no_head_side = R.string.wbcf_no_head_side;
    public static final int wbcf_no_head_up = R.string.wbcf_no_head_up;
    public static final int wbcf_no_mouth = R.string.wbcf_no_mouth;
    public static final int wbcf_no_nose = R.string.wbcf_no_nose;
    public static final int wbcf_no_try = R.string.wbcf_no_try;
    public static final int wbcf_open_camera_permission = R.string.wbcf_open_camera_permission;
    public static final int wbcf_open_mouth = R.string.wbcf_open_mouth;
    public static final int wbcf_out_box = R.string.wbcf_out_box;
    public static final int wbcf_quit_verify = R.string.wbcf_quit_verify;
    public static final int wbcf_request_fail = R.string.wbcf_request_fail;
    public static final int wbcf_shake_head = R.string.wbcf_shake_head;
    public static final int wbcf_sure = R.string.wbcf_sure;
    public static final int wbcf_tips = R.string.wbcf_tips;
    /**
     * A string resource with format arguments is filled through getString(id, args...); whether a
     * given id has placeholders is fixed by the resource, not by its constant.
     */
    public static final int wbcf_tips_open_permission = R.string.wbcf_tips_open_permission;
    public static final int wbcf_try_again = R.string.wbcf_try_again;
    public static final int wbcf_verify = R.string.wbcf_verify;
    public static final int wbcf_verify_error = R.string.wbcf_verify_error;
    public static final int wbcf_verify_failed = R.string.wbcf_verify_failed;
    public static final int wbcf_verify_success = R.string.wbcf_verify_success;
    public static final int wbcf_verify_tips_noface = R.string.wbcf_verify_tips_noface;
    /**
     * Renaming a resource in the resource files changes R, so the matching line here stops
     * compiling until its right-hand side is updated.
     */
    public static final int wbcf_video_record_failed = R.string.wbcf_video_record_failed;
}

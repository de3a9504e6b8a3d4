/*
 * Re-exports the SDK's string resource ids as static ints. The first access to any field
 * initializes this class, and that runs every initializer below in order, reading each SDK field
 * once. The results are plain copies, and later changes on either side are not mirrored.
 */
package wbcf.res.ids;

/**
 * String resource ids mirrored from the SDK's own resource class.
 */
public final class StringIds {
    /**
     * app_name is the only field here without the wbcf_ prefix. It still comes from the SDK's
     * string class, not from the host app's R class.
     */
    public static int app_name = faceverify.res.values.StringRes.app_name;
    public static int wbcf_blink = faceverify.res.values.StringRes.wbcf_blink;
    public static int wbcf_cancle = faceverify.res.values.StringRes.wbcf_cancle;
    public static int wbcf_complete_verify = faceverify.res.values.StringRes.wbcf_complete_verify;
    /**
     * These values are ids, not text. Pass one to Context.getString or TextView.setText(int) to
     * get the localized message.
     */
    public static int wbcf_error_msg = faceverify.res.values.StringRes.wbcf_error_msg;
    public static int wbcf_go_set = faceverify.res.values.StringRes.wbcf_go_set;
    public static int wbcf_high_light = faceverify.res.values.StringRes.wbcf_high_light;
    public static int wbcf_in_verify = faceverify.res.values.StringRes.wbcf_in_verify;
    public static int wbcf_keep_face_in = faceverify.res.values.StringRes.wbcf_keep_face_in;
    public static int wbcf_light_faraway = faceverify.res.values.StringRes.wbcf_light_faraway;
    public static int wbcf_light_get_pic_failed = faceverify.res.values.StringRes.wbcf_light_get_pic_failed;
    public static int wbcf_light_keep_face_in = faceverify.res.values.StringRes.wbcf_light_keep_face_in;
    public static int wbcf_light_near = faceverify.res.values.StringRes.wbcf_light_near;
    public static int wbcf_light_no_face = faceverify.res.values.StringRes.wbcf_light_no_face;
    public static int wbcf_low_light = faceverify.res.values.StringRes.wbcf_low_light;
    public static int wbcf_low_light_tips = faceverify.res.values.StringRes.wbcf_low_light_tips;
    /**
     * wbcf_network_error and wbcf_network_fail are separate ids, each copied from its own SDK
     * field. Picking one over the other only changes which string resource is resolved.
     */
    public static int wbcf_network_error = faceverify.res.values.StringRes.wbcf_network_error;
    public static int wbcf_network_fail = faceverify.res.values.StringRes.wbcf_network_fail;
    public static int wbcf_no_close_eyes = faceverify.res.values.StringRes.wbcf_no_close_eyes;
    public static int wbcf_no_eyes = faceverify.res.values.StringRes.wbcf_no_eyes;
    public static int wbcf_no_face = faceverify.res.values.StringRes.wbcf_no_face;
    public static int wbcf_no_head_askew = faceverify.res.values.StringRes.wbcf_no_head_askew;
    public static int wbcf_no_head_down = faceverify.res.values.StringRes.wbcf_no_head_down;
    public static int wbcf_no_head_side = faceverify.res.values.StringRes.wbcf_no_head_side;
    public static int wbcf_no_head_up = faceverify.res.values.StringRes.wbcf_no_head_up;
    public static int wbcf_no_mouth = faceverify.res.values.StringRes.wbcf_no_mouth;
    public static int wbcf_no_nose = faceverify.res.values.StringRes.wbcf_no_nose;
    public static int wbcf_no_try = faceverify.res.values.StringRes.wbcf_no_try;
    /**
     * Both permission prompts here, and wbcf_tips_open_permission below, are fixed at class
     * initialization like every other field.
     */
    public static int wbcf_open_camera_permission = faceverify.res.values.StringRes.wbcf_open_camera_permission;
    public static int wbcf_open_mouth = faceverify.res.values.StringRes.wbcf_open_mouth;
    public static int wbcf_out_box = faceverify.res.values.StringRes.wbcf_out_box;
    public static int wbcf_quit_verify = faceverify.res.values.StringRes.wbcf_quit_verify;
    public static int wbcf_request_fail = faceverify.res.values.StringRes.wbcf_request_fail;
    public static int wbcf_shake_head = faceverify.res.values.StringRes.wbcf_shake_head;
    /**
     * Not final, so these ids cannot be case labels in a switch. Map them with equality checks or
     * a lookup table instead.
     */
    public static int wbcf_sure = faceverify.res.values.StringRes.wbcf_sure;
    public static int wbcf_tips = faceverify.res.values.StringRes.wbcf_tips;
    public static int wbcf_tips_open_permission = faceverify.res.values.StringRes.wbcf_tips_open_permission;
    public static int wbcf_try_again = faceverify.res.values.StringRes.wbcf_try_again;
    public static int wbcf_verify = faceverify.res.values.StringRes.wbcf_verify;
    public static int wbcf_verify_error = faceverify.res.values.StringRes.wbcf_verify_error;
    public static int wbcf_verify_failed = faceverify.res.values.StringRes.wbcf_verify_failed;
    public static int wbcf_verify_success = faceverify.res.values.StringRes.wbcf_verify_success;
    public static int wbcf_verify_tips_noface = faceverify.res.values.StringRes.wbcf_verify_tips_noface;
    /**
     * Adding an id means declaring a field whose name exactly matches a field in the SDK's string
     * class. Otherwise the initializer does not compile.
     */
    public static int wbcf_video_record_failed = faceverify.res.values.StringRes.wbcf_video_record_failed;
}

/*
 * Re-exports the SDK's image resource ids as static ints. Each value is copied from the SDK field
 * of the same name when this class is first initialized.
 */
package wbcf.res.ids;

/**
 * Image resource ids mirrored from the SDK's own resource class.
 */
public final class ImageIds {
    /**
     * Each name must match its SDK field exactly, or the initializer will not compile.
     */
    public static int wbcf_back = faceverify.res.values.ImageRes.wbcf_back;
    public static int wbcf_change_camera_facing = faceverify.res.values.ImageRes.wbcf_change_camera_facing;
    public static int wbcf_protocal_black = faceverify.res.values.ImageRes.wbcf_protocal_black;
    public static int wbcf_protocal_white = faceverify.res.values.ImageRes.wbcf_protocal_white;
    public static int wbcf_protocol_checked = faceverify.res.values.ImageRes.wbcf_protocol_checked;
    public static int wbcf_protocol_uncheck = faceverify.res.values.ImageRes.wbcf_protocol_uncheck;
    /**
     * The success and failure icons each come as a plain id and a _white id, mirrored one-to-one
     * from the SDK.
     */
    public static int wbcf_verify_fail = faceverify.res.values.ImageRes.wbcf_verify_fail;
    public static int wbcf_verify_fail_white = faceverify.res.values.ImageRes.wbcf_verify_fail_white;
    public static int wbcf_verify_success = faceverify.res.values.ImageRes.wbcf_verify_success;
    public static int wbcf_verify_success_white = faceverify.res.values.ImageRes.wbcf_verify_success_white;
}

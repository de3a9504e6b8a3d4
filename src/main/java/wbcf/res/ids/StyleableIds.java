/*
 * Re-exports styleable attribute arrays and their index constants as static fields, mostly from
 * the SDK and, in the last group, from the app's own R class. Array fields hold the same array
 * object as their source, so an element written through either is seen by both. Scalar fields are
 * copied once at initialization.
 */
package wbcf.res.ids;

/**
 * Styleable resource ids mirrored from the SDK's own resource class.
 */
public final class StyleableIds {
    /**
     * This is the attribute array passed to obtainStyledAttributes. The two int fields after it
     * are positions inside the resulting TypedArray.
     */
    public static int[] GPUImageView = faceverify.res.values.StyleableRes.GPUImageView;
    public static int GPUImageView_gpuimage_show_loading = faceverify.res.values.StyleableRes.GPUImageView_gpuimage_show_loading;
    public static int GPUImageView_gpuimage_surface_type = faceverify.res.values.StyleableRes.GPUImageView_gpuimage_surface_type;
    /**
     * The WbcfTitleBarAttr_ indexes below are only valid against this array, not against
     * GPUImageView.
     */
    public static int[] WbcfTitleBarAttr = faceverify.res.values.StyleableRes.WbcfTitleBarAttr;
    public static int WbcfTitleBarAttr_wbcf_bar_title = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_bar_title;
    public static int WbcfTitleBarAttr_wbcf_left_image = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_left_image;
    public static int WbcfTitleBarAttr_wbcf_left_image_visible = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_left_image_visible;
    public static int WbcfTitleBarAttr_wbcf_left_text = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_left_text;
    public static int WbcfTitleBarAttr_wbcf_right_image_visible = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_right_image_visible;
    public static int WbcfTitleBarAttr_wbcf_right_text = faceverify.res.values.StyleableRes.WbcfTitleBarAttr_wbcf_right_text;
    /** The app's own circle-avatar styleable (CircularWithBoxImage), read through this table too. */
    public static int[] imageCentCircle = com.xyz.qingtian.R.styleable.imageCentCircle;
    /**
     * These indexes belong to the imageCentCircle array, which comes from the same app R class.
     * Using them with an SDK array would read the wrong attribute.
     */
    public static int imageCentCircle_circleColor = com.xyz.qingtian.R.styleable.imageCentCircle_circleColor;
    public static int imageCentCircle_strokeW = com.xyz.qingtian.R.styleable.imageCentCircle_strokeW;
}

/*
 * Re-exports R's styleable arrays and their indexes under the same names.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Styleables of the face-verify screens, as R (styleable) holds them.
 */
public final class StyleableRes {
    /**
     * Each int[] is an attribute set for Context.obtainStyledAttributes and is the same array
     * object as R's, so a write to it reaches R's array too.
     */
    public static final int[] GPUImageView = R.styleable.GPUImageView;
    /**
     * Each int is an index into the TypedArray built from its own array, here GPUImageView, and is
     * read with getBoolean, getInt or the like at that index.
     */
    public static final int GPUImageView_gpuimage_show_loading = R.styleable.GPUImageView_gpuimage_show_loading;
    public static final int GPUImageView_gpuimage_surface_type = R.styleable.GPUImageView_gpuimage_surface_type;
    public static final int[] WbcfTitleBarAttr = R.styleable.WbcfTitleBarAttr;
    public static final int WbcfTitleBarAttr_wbcf_bar_title = R.styleable.WbcfTitleBarAttr_wbcf_bar_title;
    public static final int WbcfTitleBarAttr_wbcf_left_image = R.styleable.WbcfTitleBarAttr_wbcf_left_image;
    public static final int WbcfTitleBarAttr_wbcf_left_image_visible = R.styleable.WbcfTitleBarAttr_wbcf_left_image_visible;
    public static final int WbcfTitleBarAttr_wbcf_left_text = R.styleable.WbcfTitleBarAttr_wbcf_left_text;
    public static final int WbcfTitleBarAttr_wbcf_right_image_visible = R.styleable.WbcfTitleBarAttr_wbcf_right_image_visible;
    public static final int WbcfTitleBarAttr_wbcf_right_text = R.styleable.WbcfTitleBarAttr_wbcf_right_text;
}

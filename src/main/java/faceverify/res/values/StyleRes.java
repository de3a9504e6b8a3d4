/*
 * Copies the style ids of R into same-named constants in this package.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Styles of the face-verify screens, as R (style) holds them.
 */
public final class StyleRes {
    /**
     * A style id is applied with Activity.setTheme before setContentView, or given to a
     * ContextThemeWrapper or a Dialog constructor; calling setTheme after the views are inflated
     * does not restyle views that already exist.
     */
    public static final int WbcfAlertButton = R.style.WbcfAlertButton;
    public static final int wbcfFaceProtocolThemeBlack = R.style.wbcfFaceProtocolThemeBlack;
    public static final int wbcfFaceProtocolThemeCustom = R.style.wbcfFaceProtocolThemeCustom;
    public static final int wbcfFaceProtocolThemeWhite = R.style.wbcfFaceProtocolThemeWhite;
    public static final int wbcfFaceThemeBlack = R.style.wbcfFaceThemeBlack;
    public static final int wbcfFaceThemeCustom = R.style.wbcfFaceThemeCustom;
    public static final int wbcfFaceThemeWhite = R.style.wbcfFaceThemeWhite;
    public static final int wbcf_white_text_16sp_style = R.style.wbcf_white_text_16sp_style;
}

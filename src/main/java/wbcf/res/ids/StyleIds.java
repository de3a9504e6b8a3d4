/*
 * Re-exports the SDK's style resource ids as static ints. Each is copied from the SDK field when
 * this class is initialized.
 */
package wbcf.res.ids;

/**
 * Style resource ids mirrored from the SDK's own resource class.
 */
public final class StyleIds {
    /**
     * WbcfAlertButton starts with a capital letter, as the SDK field does. The name must match the
     * source exactly for this line to compile.
     */
    public static int WbcfAlertButton = faceverify.res.values.StyleRes.WbcfAlertButton;
    public static int wbcfFaceProtocolThemeBlack = faceverify.res.values.StyleRes.wbcfFaceProtocolThemeBlack;
    public static int wbcfFaceProtocolThemeCustom = faceverify.res.values.StyleRes.wbcfFaceProtocolThemeCustom;
    public static int wbcfFaceProtocolThemeWhite = faceverify.res.values.StyleRes.wbcfFaceProtocolThemeWhite;
    /**
     * The theme ids come in Black, White and Custom variants, with a matching protocol theme for
     * each.
     */
    public static int wbcfFaceThemeBlack = faceverify.res.values.StyleRes.wbcfFaceThemeBlack;
    public static int wbcfFaceThemeCustom = faceverify.res.values.StyleRes.wbcfFaceThemeCustom;
    public static int wbcfFaceThemeWhite = faceverify.res.values.StyleRes.wbcfFaceThemeWhite;
    public static int wbcf_white_text_16sp_style = faceverify.res.values.StyleRes.wbcf_white_text_16sp_style;
}

/*
 * Re-exports the SDK's layout resource ids as static ints. The values are taken from the SDK's
 * layout class once, when this class is initialized.
 */
package wbcf.res.ids;

/**
 * Layout resource ids mirrored from the SDK's own resource class.
 */
public final class LayoutIds {
    /**
     * These ids are not final, so they cannot serve as switch case labels. Compare them with
     * equality checks instead.
     */
    public static int wbcf_base_fragment_layout = faceverify.res.values.LayoutRes.wbcf_base_fragment_layout;
    public static int wbcf_dialog_layout = faceverify.res.values.LayoutRes.wbcf_dialog_layout;
    public static int wbcf_face_guide_layout = faceverify.res.values.LayoutRes.wbcf_face_guide_layout;
    public static int wbcf_face_protocol_layout = faceverify.res.values.LayoutRes.wbcf_face_protocol_layout;
    public static int wbcf_face_record_layout = faceverify.res.values.LayoutRes.wbcf_face_record_layout;
    public static int wbcf_face_verify_layout = faceverify.res.values.LayoutRes.wbcf_face_verify_layout;
    public static int wbcf_fragment_face_live = faceverify.res.values.LayoutRes.wbcf_fragment_face_live;
    public static int wbcf_title_bar_layout = faceverify.res.values.LayoutRes.wbcf_title_bar_layout;
    /**
     * A layout id is an int handle for inflation, not a view. Pass it to an inflater to build the
     * view tree.
     */
    public static int wbcf_verify_result_layout = faceverify.res.values.LayoutRes.wbcf_verify_result_layout;
}

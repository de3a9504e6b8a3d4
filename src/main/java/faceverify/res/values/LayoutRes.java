/*
 * Copies the layout ids of R into constants of the same names, so the face-verify screens can be
 * inflated through this package.
 */
package faceverify.res.values;

import com.webank.facelight.R;

/**
 * Layouts of the face-verify screens, as R (layout) holds them.
 */
public final class LayoutRes {
    /**
     * Each id goes to LayoutInflater.inflate or Activity.setContentView, which builds the view
     * tree that the layout resource describes; the id itself holds no views.
     */
    public static final int wbcf_base_fragment_layout = R.layout.wbcf_base_fragment_layout;
    public static final int wbcf_dialog_layout = R.layout.wbcf_dialog_layout;
    public static final int wbcf_face_guide_layout = R.layout.wbcf_face_guide_layout;
    public static final int wbcf_face_protocol_layout = R.layout.wbcf_face_protocol_layout;
    public static final int wbcf_face_record_layout = R.layout.wbcf_face_record_layout;
    public static final int wbcf_face_verify_layout = R.layout.wbcf_face_verify_layout;
    public static final int wbcf_fragment_face_live = R.layout.wbcf_fragment_face_live;
    public static final int wbcf_title_bar_layout = R.layout.wbcf_title_bar_layout;
    public static final int wbcf_verify_result_layout = R.layout.wbcf_verify_result_layout;
}

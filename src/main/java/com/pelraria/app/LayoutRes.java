/*
 * Layout ids the app inflates under this class's name. Each field holds the R.layout value of the
 * same name and adds nothing else. They suit inflation or setContentView. As with any R reference,
 * a layout file renamed or deleted makes the matching line here fail to compile.
 */
package com.pelraria.app;

import com.xyz.qingtian.R;

/**
 * Layout ids the code reads under this name; the values are those of R.
 */
public final class LayoutRes {
    /**
     * A style named common_dialog also exists (see StyleRes). Layout and style ids belong to
     * different resource types with different values, so passing this one where a style is
     * expected does not give that style.
     */
    public static final int common_base_dialog_layout = R.layout.common_base_dialog_layout;
    public static final int common_dialog = R.layout.common_dialog;
    public static final int common_one_btn_dialog = R.layout.common_one_btn_dialog;
    public static final int common_sm_check_dialog = R.layout.common_sm_check_dialog;
    public static final int common_three_dialog = R.layout.common_three_dialog;
    public static final int dialog_blue_layout = R.layout.dialog_blue_layout;
    public static final int dialog_enforcement_update_version = R.layout.dialog_enforcement_update_version;
    public static final int dialog_install_update_version = R.layout.dialog_install_update_version;
    public static final int dialog_not_enforcement_update_version = R.layout.dialog_not_enforcement_update_version;
    public static final int dialog_progress_nobg = R.layout.dialog_progress_nobg;
    public static final int layout_empty_view = R.layout.layout_empty_view;
    public static final int layout_toast_oval = R.layout.layout_toast_oval;
    public static final int layout_toastwithbg = R.layout.layout_toastwithbg;
    public static final int recycle_view_item = R.layout.recycle_view_item;
    /**
     * Like every field above, these are plain aliases of R.layout entries with the same names.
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

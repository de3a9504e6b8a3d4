/*
 * View ids the app looks up under this class's name. Each field holds the R.id value of the same
 * name and adds nothing else. findViewById with one of them returns null when the inflated layout
 * declares no view with that id. So each is only useful against layouts that contain it.
 */
package com.pelraria.app;

import com.xyz.qingtian.R;

/**
 * View ids the code reads under this name; the values are those of R.
 */
public final class IdRes2 {
    /**
     * The names keep R's spelling exactly, mixed case included (infinite_Pager, vMiddleLine). A
     * view id renamed or removed in the layout XML stops this class from compiling until it is
     * changed here too.
     */
    public static final int btn_cancel = R.id.btn_cancel;
    public static final int btn_ok = R.id.btn_ok;
    public static final int im_close_comment = R.id.im_close_comment;
    public static final int image_dian = R.id.image_dian;
    public static final int infinite_Pager = R.id.infinite_Pager;
    public static final int iv_empty = R.id.iv_empty;
    public static final int iv_progress = R.id.iv_progress;
    public static final int ll_progress_bg = R.id.ll_progress_bg;
    public static final int ll_update_progress = R.id.ll_update_progress;
    public static final int msg = R.id.msg;
    public static final int pb_update_progress = R.id.pb_update_progress;
    public static final int rl_captcha = R.id.rl_captcha;
    public static final int rl_dialog_bg = R.id.rl_dialog_bg;
    public static final int text_left = R.id.text_left;
    public static final int text_right = R.id.text_right;
    public static final int text_title = R.id.text_title;
    public static final int tv_cancel = R.id.tv_cancel;
    public static final int tv_confirm = R.id.tv_confirm;
    public static final int tv_content = R.id.tv_content;
    public static final int tv_content2 = R.id.tv_content2;
    public static final int tv_determine = R.id.tv_determine;
    public static final int tv_downloading_progress = R.id.tv_downloading_progress;
    public static final int tv_empty = R.id.tv_empty;
    public static final int tv_empty_title = R.id.tv_empty_title;
    public static final int tv_msg = R.id.tv_msg;
    public static final int tv_title = R.id.tv_title;
    public static final int tv_update_button = R.id.tv_update_button;
    public static final int tv_update_context = R.id.tv_update_context;
    public static final int tv_update_dsc = R.id.tv_update_dsc;
    public static final int tv_version = R.id.tv_version;
    public static final int vMiddleLine = R.id.vMiddleLine;
}

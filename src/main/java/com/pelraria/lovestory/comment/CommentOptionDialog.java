/*
 * Bottom sheet of actions on one love-story comment, offering delete, report and cancel. On
 * construction it inflates the layout and sets up the window. It then shows or hides the delete
 * and report rows by comparing the current account id with the ids of the comment's and the
 * story's authors, plus the admin flag. Delete opens a confirm dialog whose listeners read this
 * dialog's package-visible story and comment fields and close it. Report opens the report flow,
 * and cancel just closes the sheet.
 */
package com.pelraria.lovestory.comment;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryCommentInfo;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.account.im.AccountManager;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class CommentOptionDialog extends BaseDialog implements View.OnClickListener {

    private Context context;
    /**
     * story and comment are package-visible because the confirm and delete callbacks in this
     * package read them.
     */
    LoveStoryInfo story;
    LoveStoryCommentInfo comment;
    private LinearLayout deleteLayout;
    private LinearLayout reportLayout;
    private TextView cancelButton;
    /**
     * When true, a viewer who wrote neither the comment nor the story still sees delete alongside
     * report.
     */
    private boolean isAdmin;

    public CommentOptionDialog(@NonNull Context context
            , LoveStoryInfo loveStoryInfo
            , LoveStoryCommentInfo data) {
        this(context, loveStoryInfo, data, false);
    }

    public CommentOptionDialog(@NonNull Context context
            , LoveStoryInfo loveStoryInfo
            , LoveStoryCommentInfo data, boolean admin) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        this.story = loveStoryInfo;
        this.comment = data;
        this.isAdmin = admin;
        // initView must run first, because updateVisibility touches the row views it looks up.
        initView();
        updateVisibility();
    }

    /**
     * comment must be non-null; story is read only when the viewer did not write the comment.
     */
    private void updateVisibility() {
        LinearLayout showLayout;
        // The comment's author sees delete only, the story's author or an admin sees delete and
        // report, and anyone else sees report only. For example, an admin viewing someone else's
        // comment on someone else's story gets both rows.
        if (TextUtils.equals(AccountManager.getInstance(context).getAccid(), comment.getUserId())) {
            reportLayout.setVisibility(View.GONE);
            showLayout = deleteLayout;
        } else if (TextUtils.equals(AccountManager.getInstance(context).getAccid(), story.getUserId()) || isAdmin) {
            reportLayout.setVisibility(View.VISIBLE);
            showLayout = deleteLayout;
        } else {
            deleteLayout.setVisibility(View.GONE);
            showLayout = reportLayout;
        }
        // Forces the chosen row visible, whatever the layout's default.
        showLayout.setVisibility(View.VISIBLE);
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.comment_option_dialog, null);
        // Radii of 10dp are converted to pixels for the first four entries; the last four stay 0.
        GradientDrawable gd = DrawableUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.white), new float[]{
                DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10)
                , DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10)
                , 0, 0, 0, 0}, 0xff);
        view.setBackground(gd);
        setContentView(view);
        deleteLayout = view.findViewById(R.id.ll_delete);
        reportLayout = view.findViewById(R.id.ll_report);
        cancelButton = view.findViewById(R.id.tv_cancel);
        // setupWindow runs after setContentView, on this dialog's own window.
        setupWindow();
        deleteLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void setupWindow() {
        Window window = this.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The sheet is pinned to the bottom at full screen width and content height, slides in
        // with AnimBottom, and closes on an outside touch.
        wl.gravity = Gravity.BOTTOM;
        wl.width = ScreenUtils.getScreenWidth(context);
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Tracking is recorded before the throttle check, so throttled taps are still tracked.
        TrackMethodHook.onClick(v);
        // When canClickPrimary returns false, the tap is dropped and nothing closes.
        if (!ClickThrottle.canClickPrimary())
            return;
        switch (v.getId()) {
            case R.id.ll_delete:{
                // The confirm dialog is built through the shared factory with this dialog's
                // context. Its listeners get this instance, so they can read the comment and close
                // the sheet.
                CommonDialog.Builder b = DialogFactory.createCommonBuilder(getContext());
                b.setContext(getContext());
                b.setSpannableText("确认删除此条评论？");
                b.setCancelListener(new CommentDialogCancelListener(this));
                b.setConfirmListener(new DeleteCommentConfirmListener(this));
                b.build();
                }
                // the confirm dialog closes this one itself
                return;
            case R.id.ll_report:{
                ReportInfo reportInfo = new ReportInfo();
                // The report is keyed by the comment author's invite code and the comment's
                // request id, under type "4".
                reportInfo.setType("4");
                reportInfo.setAccusedInviteCode(comment.getInviteCode());
                reportInfo.setPostAboutId(comment.getRequestId());
                ReportHelper.openPostReport(context, reportInfo);
                dismiss();
                }
                break;
            // Cancel just falls through to the dismiss below.
            case R.id.tv_cancel:
                break;
            // Clicks from any other view leave the dialog open.
            default:
                return;
        }
        this.dismiss();
    }
}

/*
 * Bottom sheet offering delete, report and cancel for one comment. On construction it builds the
 * view and window, then shows delete or report depending on who the current account is. Delete
 * opens a CommonDialog whose listeners, DialogCancelClick and CommentDeleteConfirm, hold this
 * dialog so they can read its post and comment and dismiss it. Report hands a ReportInfo to
 * ReportHelper.
 */
package com.pelraria.community.dialog;

import android.content.Context;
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
import com.pelraria.busniess.community.bean.CommentBean;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.account.im.AccountManager;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class CommentOptionDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    /**
     * Package-private so the delete confirm and callback can read the comment; the post field
     * below is shared the same way.
     */
    CommentBean comment;
    DynamicInfo info;
    private TextView cancelView;
    private LinearLayout reportLayout;
    private LinearLayout deleteLayout;
    /**
     * When true, grants the delete option even if the current account wrote neither the comment
     * nor the post.
     */
    private boolean admin;

    public CommentOptionDialog(@NonNull Context context, DynamicInfo info, CommentBean comment) {
        this(context, info, comment, false);
    }

    public CommentOptionDialog(@NonNull Context context, DynamicInfo info, CommentBean comment, boolean admin) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        this.info = info;
        this.comment = comment;
        this.admin = admin;
        // initView must run first because the visibility pass dereferences the layouts that
        // initView looks up.
        initView();
        refreshOptionVisibility();
    }

    /**
     * The comment's author sees only delete. The post's author or an admin sees both delete and
     * report. Everyone else sees only report. Each branch sets both layouts, so none depends on
     * the layout's initial visibility.
     */
    private void refreshOptionVisibility() {
        LinearLayout layout = null;
        if (TextUtils.equals(AccountManager.getInstance(context).getAccid(), comment.getUserId())) {
            reportLayout.setVisibility(View.GONE);
            layout = deleteLayout;
        } else if (TextUtils.equals(AccountManager.getInstance(context).getAccid(), info.getUserId()) || this.admin) {
            reportLayout.setVisibility(View.VISIBLE);
            layout = deleteLayout;
        } else {
            deleteLayout.setVisibility(View.GONE);
            layout = reportLayout;
        }
        layout.setVisibility(View.VISIBLE);
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.comment_option_dialog, null);
        // The white rounded background gets eight radii: the first four are 10dp converted to
        // pixels and the last four are zero.
        contentView.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.white),
                new float[]{DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10),
                        0, 0, 0, 0},
                255));
        setContentView(contentView);
        deleteLayout = contentView.findViewById(R.id.ll_delete);
        reportLayout = contentView.findViewById(R.id.ll_report);
        cancelView = contentView.findViewById(R.id.tv_cancel);

        initWindow();
        deleteLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Anchors the window to the bottom, sets it to full screen width and content height, uses a
     * bottom animation, and closes it on an outside tap.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // A click rejected by ClickThrottle is ignored entirely, with no dismiss.
        if (!ClickThrottle.canClickPrimary())
            return;
        switch (v.getId()) {
            // Delete does not close this sheet here. The confirm or cancel listener dismisses both
            // dialogs.
            case R.id.ll_delete:
                CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this.getContext());
                builder.setContext(this.getContext());
                builder.setContent("确认删除此条评论？");
                builder.setCancelListener(new DialogCancelClick(this));
                builder.setConfirmListener(new CommentDeleteConfirm(this));
                builder.build();
                break;
            // Report is type "4" and carries the comment author's invite code and the comment's
            // request id.
            case R.id.ll_report:
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.setType("4");
                reportInfo.setAccusedInviteCode(comment.getInviteCode());
                reportInfo.setPostAboutIdAlt(comment.getRequestId());
                ReportHelper.openPostReport(context, reportInfo);
                dismiss();
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}

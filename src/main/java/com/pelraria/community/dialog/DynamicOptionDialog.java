/*
 * Bottom sheet of actions for a post. For another user's post it shows follow and report and asks
 * FriendsApi for the follow state. For the user's own post it shows only delete. Follow and
 * unfollow use FollowCallback and UnfollowCallback, and delete goes through a CommonDialog with
 * DynamicDeleteConfirm and DynamicDialogCancelClick. Those helpers read the package-private post,
 * label and flag fields.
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
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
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

public class DynamicOptionDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    DynamicInfo info;
    private LinearLayout followLayout;
    private LinearLayout reportLayout;
    private LinearLayout deleteLayout;
    private TextView cancelView;
    TextView followText;
    /**
     * Set asynchronously by FollowStatusCallback. Until that reply arrives it stays false, so a
     * follow tap in the meantime sends a follow, not an unfollow.
     */
    boolean following;

    public DynamicOptionDialog(@NonNull Context context, DynamicInfo info) {
        super(context, R.style.WeslyDialog);
        this.context = context;
        this.info = info;
        initView();
        // Runs after initView because it sets visibility on the layouts found there.
        refreshVisibility();
    }

    /**
     * Visibility is chosen by comparing the current account id with the post author's id. Both
     * branches set all three layouts.
     */
    private void refreshVisibility() {
        if (!TextUtils.equals(AccountManager.getInstance(context).getAccid(), info.getUserId())) {
            this.deleteLayout.setVisibility(View.GONE);
            this.followLayout.setVisibility(View.VISIBLE);
            this.reportLayout.setVisibility(View.VISIBLE);
            // Only other users' posts trigger the follow-state query, so for one's own post the
            // label and flag are never set.
            FriendsApi.queryUserInfo(info.getUserId(), new FollowStatusCallback(this));
        } else {
            this.followLayout.setVisibility(View.GONE);
            this.reportLayout.setVisibility(View.GONE);
            this.deleteLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dynamic_option_dialog, null);
        // Same background as the comment sheet: eight radii, the first four 10dp in pixels and the
        // last four zero.
        contentView.setBackground(DrawableUtils.createRoundedDrawable(ResourceUtils.getColor(R.color.white),
                new float[]{DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10), DensityUtils.dpIntToPx(10),
                        0, 0, 0, 0},
                255));
        setContentView(contentView);
        deleteLayout = contentView.findViewById(R.id.ll_delete);
        followLayout = contentView.findViewById(R.id.ll_follow);
        reportLayout = contentView.findViewById(R.id.ll_report);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        followText = contentView.findViewById(R.id.tv_follow);

        initWindow();
        deleteLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    /**
     * Full-width, content-height window pinned to the bottom, with a bottom animation, dismissed
     * by an outside tap.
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
        // Throttled clicks are dropped before any action or dismiss.
        if (!ClickThrottle.canClickPrimary())
            return;
        switch (v.getId()) {
            case R.id.ll_delete:
                CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this.getContext());
                builder.setContext(this.getContext());
                builder.setContent("确认删除此条动态？");
                builder.setCancelListener(new DynamicDialogCancelClick(this));
                builder.setConfirmListener(new DynamicDeleteConfirm(this));
                builder.build();
                break;
            case R.id.ll_follow:
                ReqParamsFollowBean bean = new ReqParamsFollowBean();
                bean.setUserId(info.getUserId());
                // Picks unfollow or follow from the last known state, then closes the sheet
                // without waiting for the reply.
                if (following) {
                    FriendsApi.unfollow(bean, new UnfollowCallback(this));
                } else {
                    FriendsApi.follow(bean, new FollowCallback(this));
                }
                dismiss();
                break;
            // Report is type "3" with the post author's invite code and the post's request id. It
            // has no break, so it falls into the cancel case and the sheet is dismissed.
            case R.id.ll_report:
                ReportInfo reportInfo = new ReportInfo();
                reportInfo.setType("3");
                reportInfo.setAccusedInviteCode(info.getInviteCode());
                reportInfo.setPostAboutId(info.getRequestId());
                ReportHelper.openPostReport(context, reportInfo);
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}

/*
 * Top-anchored, undimmed, non-cancelable card that presents a recommended anchor with a single
 * chat button. showAnchor stores the anchor and fills the avatar, name and age views. It shows the
 * dialog and reports the exposure only while the activity is not finishing. The chat button
 * dismisses and opens a one-to-one chat with that anchor, and the close icon dismisses and
 * reports. Unlike RecommendAnchorAgainDialog, it has no countdown or blurred background.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

public class RecommendAnchorChatDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private RelativeLayout container;
    private FrameLayout avatarLayout;
    private ImageView avatarView;
    private TextView ageView;
    /**
     * Set by showAnchor, the only place this class calls show(). The chat click reads its invite
     * code, accid and nickname.
     */
    private RecommendAnchorBean anchor;
    private TextView nameView;
    private TextView descView;
    private TextView chatButton;
    private Activity activity;

    public RecommendAnchorChatDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be an Activity, or this cast throws ClassCastException. It is used for
        // inflation, screen width, image loading, isFinishing checks and launching the chat.
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_anchor_chat, null);
        setContentView(contentView);
        container = (RelativeLayout) contentView.findViewById(R.id.ll_dialog_bg);
        closeButton = (ImageView) contentView.findViewById(R.id.iv_close);
        avatarLayout = (FrameLayout) contentView.findViewById(R.id.fl_avatar);
        avatarView = (ImageView) contentView.findViewById(R.id.iv_live_nav_avatar);
        nameView = (TextView) contentView.findViewById(R.id.tv_live_nav_name);
        ageView = (TextView) contentView.findViewById(R.id.tv_live_nav_age);
        descView = (TextView) contentView.findViewById(R.id.tv_dsc);
        chatButton = (TextView) contentView.findViewById(R.id.tv_to_chat);

        int color = ResourceUtils.getColor2(R.color.color_14FFFFFF);
        avatarLayout.setBackground(DrawableUtils.createSolidDrawable(color, DensityUtils.dpIntToPx(52)));

        chatButton.setBackground(DrawableUtils.createSolidDrawable(ResourceUtils.getColor2(R.color.white), DensityUtils.dpIntToPx(24)));

        closeButton.setOnClickListener(this);
        chatButton.setOnClickListener(this);

        configWindow();
    }

    private void configWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL); // 重力居上
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Width leaves a 16 dp margin on each side of the screen.
            attributes.width = ScreenUtils.getScreenWidth(activity) - DensityUtils.dpIntToPx(16) * 2;
            // Height is derived from the window's existing height attribute rather than set to a
            // fixed dp value as in RecommendAnchorAgainDialog.
            attributes.height = (int) (attributes.height * 1.1827586f);
            attributes.y = DensityUtils.dpIntToPx(0);
            attributes.dimAmount = 0f;
            window.setAttributes(attributes);
        }
        setCanceledOnTouchOutside(false); // 设置点击空白处是否可取消
        // Back presses and outside touches do not close it; the buttons do.
        setCancelable(false);
    }

    public void showAnchor(RecommendAnchorBean anchorBean) {
        if (anchorBean != null) {
            anchor = anchorBean;

            ImageLoader.loadFitImage(activity, avatarView, anchorBean.getHeadImg());
            nameView.setText(anchorBean.getNickName());
            ageView.setText(anchorBean.getAge());
            ageView.setBackgroundResource(R.drawable.ic_fast_account_woman);

            // Showing is skipped while the activity is finishing, which also skips the exposure
            // report; the views are filled either way.
            if (!activity.isFinishing()) {
                show();
                ViewReporter.reportDetailed("90", 3, null, null, null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String event;
        switch (v.getId()) {
            case R.id.iv_close:
                // Dismiss is skipped while the activity is finishing, but the close report still
                // goes out.
                if (!activity.isFinishing()) {
                    dismiss();
                }
                event = "94";
                ViewReporter.reportDetailed(event, 1, null, null, null);
                break;
            case R.id.tv_to_chat:
                if (!activity.isFinishing()) {
                    dismiss();
                }
                // Same event code as the exposure in showAnchor, with type 1 instead of 3.
                ViewReporter.reportDetailed("90", 1, null, null, null);
                // The chat is opened from the dialog's activity after the dismiss call.
                ChatLauncher.openSingleChat(activity, anchor.getInviteCode(), anchor.getAccid(), anchor.getNickName());
                break;
        }
    }
}

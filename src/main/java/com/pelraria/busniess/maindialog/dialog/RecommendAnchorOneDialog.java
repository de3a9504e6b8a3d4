/*
 * Presents a recommended anchor's call invitation with a 15-second countdown. bindAnchor fills the
 * profile views, picks the invite text by call type, shows the dialog and posts the first tick to
 * RecommendAnchorCountdownHandler, which lowers countdown each second and dismisses at zero. The
 * deny and close listeners set up in initViews read the dialog's anchor and countdown when
 * clicked. The accept listener is attached in bindAnchor with the anchor it is given.
 * RecommendAnchorDismissListener clears pending ticks on any dismissal.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maindialog.bean.RecommendAnchorBean;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class RecommendAnchorOneDialog extends BaseDialog {

    /**
     * The (15s) text in bindAnchor and the 15 - countdown figures in the listeners use the same
     * number, so they must change together.
     */
    private final int maxCountdown = 15;
    int countdown;
    Handler countdownHandler;
    Activity activity;
    RecommendAnchorBean anchor;

    private ImageView closeView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView ageView;
    private TextView agreeView;
    TextView descView;
    private TextView denyView;

    public RecommendAnchorOneDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        countdown = maxCountdown;
        countdownHandler = new RecommendAnchorCountdownHandler(this, Looper.getMainLooper());
        // The context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_recommend_anchor_one, null);
        setContentView(view);

        closeView = (ImageView) view.findViewById(R.id.iv_close);
        avatarView = (ImageView) view.findViewById(R.id.iv_live_nav_avatar);
        nameView = (TextView) view.findViewById(R.id.tv_live_nav_name);
        ageView = (TextView) view.findViewById(R.id.tv_live_nav_age);
        agreeView = (TextView) view.findViewById(R.id.tv_live_nav_agree);
        descView = (TextView) view.findViewById(R.id.tv_dsc);
        denyView = (TextView) view.findViewById(R.id.tv_live_nav_deny);

        GradientDrawable strokeDrawable = DrawableUtils.createStrokeDrawable(ResourceUtils.getColor2(R.color.color_9359FC),
                DensityUtils.dpIntToPx(24), DensityUtils.dpIntToPx(1));
        denyView.setBackground(strokeDrawable);
        GradientDrawable gradientDrawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(24), new int[]{ResourceUtils.getColor2(R.color.color_C067F6),
                ResourceUtils.getColor2(R.color.color_8D57FC)}, GradientDrawable.Orientation.LEFT_RIGHT);
        agreeView.setBackground(gradientDrawable);

        // The accept button gets no listener here; it is attached in bindAnchor, which needs the
        // anchor.
        denyView.setOnClickListener(new RecommendAnchorDenyListener(this));
        setOnDismissListener(new RecommendAnchorDismissListener(this));
        closeView.setOnClickListener(new RecommendAnchorCloseListener(this));
        configureWindow();
    }

    private void configureWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = DensityUtils.dpIntToPx(290);
            params.height = DensityUtils.dpIntToPx(299);
            dialogWindow.setAttributes(params);
        }
        // Back presses and outside taps cannot close the dialog; it closes through its buttons or
        // the countdown instead.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void bindAnchor(RecommendAnchorBean anchorBean) {
        // anchorBean must not be null; its getters are called right away.
        this.anchor = anchorBean;
        ImageLoader.loadCircle(activity, avatarView, anchorBean.getHeadImg());
        nameView.setText(anchorBean.getNickName());
        ageView.setText(anchorBean.getAge());
        ageView.setBackgroundResource(R.drawable.ic_fast_account_woman);
        agreeView.setOnClickListener(new RecommendAnchorAgreeListener(this, anchorBean));
        // Call type 2 selects the first wording and any other value the second; both start at 15
        // seconds.
        if (2 == anchorBean.getCallType()) {
            descView.setText("邀请你语音通话(15s)");
        } else {
            descView.setText("邀请你视频通话(15s)");
        }
        // If show throws, the exception is printed and no tick is posted and no report sent,
        // though countdown is already reset.
        try {
            countdown = maxCountdown;
            show();
            // Clearing before posting keeps only one tick pending when the dialog is bound again.
            countdownHandler.removeCallbacksAndMessages(null);
            countdownHandler.sendEmptyMessageDelayed(0, 1000);
            ViewReporter.reportDetailed("47", 3, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Shows a recommended user in a centered dialog with close, deny and agree controls and a
 * 15-second invite label. The constructor builds the views and binds close, deny and dismiss
 * handling once. showAnchor then binds agree to one bean, shows the dialog and starts
 * CountdownHandler, which ticks once per second until the dialog closes or time runs out. The
 * listeners and the handler reach into the package-visible activity, data, tvDesc,
 * remainingSeconds and countdownHandler.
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
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class RecommendAnchorTwoDialog extends BaseDialog {
    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvAge;
    private TextView tvAgree;
    TextView tvDesc;
    private TextView tvDeny;
    private ImageView ivClose;
    Activity activity;
    /**
     * Set by showAnchor; the deny and close listeners and the countdown read it when their event
     * fires, so showAnchor must run before any of them does.
     */
    RecommendAnchorBean data;

    private final int REMAINIMG_SECOND = 15;
    /**
     * Drops by one on each tick; the listeners report 15 minus this value as elapsed seconds, for
     * example 15 - 7 = 8.
     */
    int remainingSeconds = REMAINIMG_SECOND;
    Handler countdownHandler = new CountdownHandler(this, Looper.getMainLooper());

    public RecommendAnchorTwoDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        this.activity = (Activity) context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        View contentView = inflater.inflate(R.layout.dialog_recommend_anchor_two, null);

        ivAvatar = contentView.findViewById(R.id.iv_live_nav_avatar);
        tvName = contentView.findViewById(R.id.tv_live_nav_name);
        tvAge = contentView.findViewById(R.id.tv_live_nav_age);
        tvAgree = contentView.findViewById(R.id.tv_live_nav_agree);
        tvDesc = contentView.findViewById(R.id.tv_dsc);
        tvDeny = contentView.findViewById(R.id.tv_live_nav_deny);
        ivClose = contentView.findViewById(R.id.iv_close);

        // Deny gets a 1dp outline with a 24dp corner radius; agree gets a left-to-right gradient
        // between two colors with the same radius.
        tvDeny.setBackground(DrawableUtils.createStrokeDrawable(
                ResourceUtils.getColor2(R.color.color_9359FC),
                DensityUtils.dpIntToPx(24),
                DensityUtils.dpIntToPx(1)
        ));

        tvAgree.setBackground(DrawableUtils.createGradientDrawable(
                DensityUtils.dpIntToPx(24),
                new int[]{
                        ResourceUtils.getColor2(R.color.color_C067F6),
                        ResourceUtils.getColor2(R.color.color_8D57FC)
                },
                GradientDrawable.Orientation.LEFT_RIGHT
        ));
        ivClose.setOnClickListener(new CloseClickListener(this));
        // The deny text uses AgreeClickListener, which dismisses the dialog and starts the
        // outgoing call with selfHandUp set.
        tvDeny.setOnClickListener(new AgreeClickListener(this));
        setOnDismissListener(new CallDismissListener(this));
        setContentView(contentView);
        initWindow();
    }


    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lay = window.getAttributes();
            lay.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lay.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lay);
        }
        setCanceledOnTouchOutside(false);
        // Not cancelable, so back press and outside touches leave the dialog open; the buttons and
        // the countdown close it.
        setCancelable(false);
    }

    public void showAnchor(RecommendAnchorBean data) {
        this.data = data;
        //头像 昵称 年龄
        ImageLoader.loadCircle(this.activity, this.ivAvatar, data.getHeadImg());
        this.tvName.setText(data.getNickName());
        this.tvAge.setText(data.getAge());
        this.tvAge.setBackgroundResource(R.drawable.ic_fast_account_woman);
        // Bound here rather than in initView because BeanAnswerClickListener keeps the bean it is
        // given, so each showAnchor call rebinds agree to the current user.
        this.tvAgree.setOnClickListener(new BeanAnswerClickListener(this, data));

        if (RecommendAnchorBean.CALL_TYPE_AUDIO == data.getCallType()) {
            // The fixed 15s matches REMAINIMG_SECOND; CountdownHandler rewrites this text from the
            // first tick on.
            this.tvDesc.setText("邀请你语音通话(15s)");
        } else {
            this.tvDesc.setText("邀请你视频通话(15s)");
        }
        try {
            this.remainingSeconds = REMAINIMG_SECOND;
            // If show throws, the error is printed and neither the countdown nor the page 49
            // report happens.
            show();

            // Clearing first keeps a single tick chain when the dialog is shown again.
            this.countdownHandler.removeCallbacksAndMessages(null);
            this.countdownHandler.sendEmptyMessageDelayed(0, 1000);

            ViewReporter.reportDetailed(String.valueOf(49), 3, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

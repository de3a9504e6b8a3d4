/*
 * Shows a coin-reward dialog with the text "金币X<count>" and spins its background while visible.
 * show starts the spin and reports an exposure. RewardDismissListener, set in initView, cancels
 * the spin, calls the finish callback and reports the dismissal. Every close path, whether the
 * close button or an outside tap, goes through that listener.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.widget.SpinAnimator;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 *  奖励提示对话框
 */
public class RewardDialog  extends BaseDialog implements View.OnClickListener {

    private TextView countView;
    private ImageView bgView;
    ImageView closeView;
    private int rewardCount;
    private Context context;
    /**
     * Package-visible so RewardDismissListener can cancel it. It stays null until show runs.
     */
    Animation animation;
    FamilyInviteManager.OnFinishListener callback;

    public RewardDialog(@NonNull Context context, int coinCount,FamilyInviteManager.OnFinishListener finishListener) {
        super(context, R.style.WeslyDialog);
        rewardCount = coinCount;
        callback = finishListener;
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(R.layout.user_new_dialog, null));
        bgView = findViewById(R.id.reward_bg);
        countView = findViewById(R.id.reward_count);
        closeView = findViewById(R.id.reward_close);
        closeView.setOnClickListener(this);
        countView.setText("金币X" + rewardCount);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new RewardDismissListener(this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);

        // Clicks rejected by ClickThrottle are ignored.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }

        switch (v.getId()) {
            case R.id.reward_close:
                dismiss();
                break;
        }
    }

    @Override
    public void show() {
        TrackMethodHook.onDialogShow(this);
        super.show();
        // Started after super.show, so the spin begins once the dialog is on screen.
        animation = SpinAnimator.startSpin(bgView);
        ViewReporter.reportDetailed("13", 3,
                "1", "", closeView);
    }


}

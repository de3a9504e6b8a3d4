/*
 * Shows a centered first-charge reward dialog that fills three reward rows and a title image from
 * a FirstChargeRewardInfo, then runs a spinning background and a pulsing charge button. The
 * constructor finds and wires the views before binding data. ChargeDialogShowListener registers
 * the dialog with EventDispatcher on show. ChargeDialogDismissListener deregisters it, stops both
 * animators and reports onCancel. Tapping charge opens a PayWayDialog on top; when the dispatcher
 * later delivers a TaggedValue with code 53, update reports onConfirm and closes this dialog.
 */
package com.pelraria.charge.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.charge.info.FirstChargeRewardInfo;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.videochat.callback2.MatchDialogCallback;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class AutoChargeDialog extends BaseDialog implements Observer, View.OnClickListener {

    private View bgView;
    private View titleView;
    private ImageView chargeButton;
    private ImageView taskButton;
    private ImageView closeButton;

    private ImageView coinIcon;
    private TextView coinName;
    private TextView coinDes;

    private ImageView headFrameIcon;
    private TextView headFrameName;
    private TextView headFrameDes;

    private ImageView giftIcon;
    private TextView giftName;
    private TextView giftDes;

    private Context context;

    private FirstChargeRewardInfo rewardInfo;
    private String bizId;
    private String source;

    /**
     * Package-private so ChargeDialogDismissListener can call onCancel; may be null, and every use
     * checks for that.
     */
    MatchDialogCallback listener;

    /**
     * Both animators are package-private and started in showRewards; ChargeDialogDismissListener
     * cancels them, since each repeats forever and would otherwise keep running after the dialog
     * closes.
     */
    ObjectAnimator rotateAnimator;
    AnimatorSet pulseAnimatorSet;


    public AutoChargeDialog(@NonNull Context context, String bizId, String source, FirstChargeRewardInfo rewardInfo, MatchDialogCallback listener) {
        super(context, R.style.common_dialog);
        this.context = context;
        this.bizId = bizId;
        this.source = source;
        this.rewardInfo = rewardInfo;
        this.listener = listener;
        // initViews must run before showRewards, which writes into the views it looks up; both run
        // in the constructor, so the animations start before show() is called.
        initViews();
        showRewards();
    }

    /**
     * If dismiss throws, the dismiss listener that normally removes this observer may not have
     * run, so the catch removes it from EventDispatcher directly.
     */
    private void dismissSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            EventDispatcher.getInstance().deleteObserver(this);
        }
    }

    private void showRewards() {
        List<FirstChargeRewardInfo.Reward> rewards = rewardInfo.getRewardList();
        // Each reward fills the row its type selects: "1001" the coin row, "2001" the head-frame
        // row, "3001" the gift row. Null entries and other types are skipped, and a later entry of
        // the same type overwrites an earlier one's texts.
        for (FirstChargeRewardInfo.Reward reward : rewards) {
            if (reward == null) {
                continue;
            }
            String type = reward.getType();
            if ("1001".equals(type)) {
                ImageLoader.loadFitImage(context, coinIcon, reward.getIcon());
                coinName.setText(reward.getDesc());
                // Count shown with an X prefix, e.g. num 10 gives "X10".
                coinDes.setText("X" + reward.getNum());
            } else if ("2001".equals(type)) {
                // With an empty icon no image is loaded and the view keeps what the layout gave
                // it; a ".webp" suffix (case-sensitive) goes through loadImageDefault instead of
                // loadFitImage.
                if (!TextUtils.isEmpty(reward.getIcon())) {
                    if (reward.getIcon().endsWith(".webp")) {
                        ImageLoader.loadImageDefault(headFrameIcon, reward.getIcon());
                    } else {
                        ImageLoader.loadFitImage(context, headFrameIcon, reward.getIcon());
                    }
                }
                headFrameName.setText(reward.getDesc());
                headFrameDes.setText(reward.getExpire());
            } else if ("3001".equals(type)) {
                ImageLoader.loadFitImage(context, giftIcon, reward.getIcon());
                giftName.setText(reward.getName());
                giftDes.setText("X" + reward.getNum());
            }
        }

        String chargeValue = rewardInfo.getGold().getChargeValue();
        // The title is picked by charge value, e.g. "6" gives drawable first_charge_auto_title_6;
        // getIdentifier returns 0 when no drawable has that name, and setBackgroundResource(0)
        // removes the background.
        String imageName = "first_charge_auto_title_" + chargeValue;
        int resourceId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        titleView.setBackgroundResource(resourceId);

        // One linear 0-to-360 turn every 5000 ms, repeated forever, gives a steady 72 degrees per
        // second.
        rotateAnimator = ObjectAnimator
                .ofFloat(bgView, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(5000);
        rotateAnimator.start();

        pulseAnimatorSet = new AnimatorSet();

        // Both axes shrink to 90% and back over 1000 ms with identical settings, and play().with()
        // starts them together so the button scales evenly.
        ObjectAnimator pulseX = ObjectAnimator.ofFloat(chargeButton, "scaleX", 1f, 0.9f, 1f);
        pulseX.setInterpolator(new LinearInterpolator());
        pulseX.setRepeatCount(ValueAnimator.INFINITE);
        pulseX.setDuration(1000);

        ObjectAnimator pulseY = ObjectAnimator.ofFloat(chargeButton, "scaleY", 1f, 0.9f, 1f);
        pulseY.setInterpolator(new LinearInterpolator());
        pulseY.setRepeatCount(ValueAnimator.INFINITE);
        pulseY.setDuration(1000);

        pulseAnimatorSet.play(pulseX).with(pulseY);
        pulseAnimatorSet.start();


    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_first_charge_auto, null);
        setContentView(view);

        bgView = view.findViewById(R.id.viewBg);
        titleView = view.findViewById(R.id.title);
        chargeButton = view.findViewById(R.id.charge_button);
        closeButton = view.findViewById(R.id.close_button);
        taskButton = view.findViewById(R.id.task_button);

        coinIcon = view.findViewById(R.id.coin);
        coinName = view.findViewById(R.id.coin_name);
        coinDes = view.findViewById(R.id.coin_des);

        headFrameIcon = view.findViewById(R.id.head_frame);
        headFrameName = view.findViewById(R.id.head_frame_name);
        headFrameDes = view.findViewById(R.id.head_frame_des);

        giftIcon = view.findViewById(R.id.gift);
        giftName = view.findViewById(R.id.gift_name);
        giftDes = view.findViewById(R.id.gift_des);

        setupWindow();
        setOnShowListener(new ChargeDialogShowListener(this));
        setOnDismissListener(new ChargeDialogDismissListener(this));

        chargeButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        taskButton.setOnClickListener(this);
    }

    /**
     * Centered, full screen width and content height; a tap outside cancels the dialog, which also
     * runs the dismiss listener.
     */
    private void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.width = ScreenUtils.getScreenWidth(context);
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        window.setWindowAnimations(R.style.animation_translucent_translate);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        // Every click reaches TrackMethodHook first, whatever the view and before any throttle
        // check.
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.charge_button) {
            // A click refused by ClickThrottle opens no payment dialog.
            if (!ClickThrottle.canClickPrimary()) {
                return;
            }
            FirstChargeRewardInfo.Gold gold = rewardInfo.getGold();
            // PayWayDialog opens on top without closing this dialog, which closes only on the
            // success event in update or by the user.
            PayWayDialog dialog = new PayWayDialog(context, gold.getId(), bizId, source);
            dialog.show();
        } else if (id == R.id.close_button) {
            dismiss();
        } else if (id == R.id.task_button) {
            // Opens UrlConfig.sceneUrl through AppNavigator and leaves this dialog open.
            AppNavigator.openH5Url(context, UrlConfig.sceneUrl);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Arguments that are not TaggedValue, and codes other than 53, are ignored.
        if (arg instanceof TaggedValue) {
            int code = ((TaggedValue) arg).getCode();
            // event code 53 signals a successful charge
            if (code == 53) {
                UserErrorToaster.showErrorMessage("充值成功");
                if (listener != null) {
                    listener.onConfirm();
                }
                // onConfirm runs before dismissal, and the dismiss listener then calls onCancel as
                // well, so a listener sees both on success.
                dismissSafely();
            }
        }
    }
}

/*
 * Shows a fixed-size dialog with a title, a wobbling icon and two buttons: give up and continue
 * editing. The icon animation starts when the dialog is built, not when it is shown, and
 * AnimatorDismissListener cancels it on dismiss. showWithTitle sets the title, shows the dialog
 * and reports "180" and "181" with value 3. A button tap dismisses the dialog, runs the give-up
 * listener only for give up, and reports that button's id with value 1.
 */
package com.pelraria.busniess.mine.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class EditGuideDialog extends BaseDialog implements View.OnClickListener {
    private Context context;

    private ImageView icon;
    private TextView title;

    private TextView giveUpButton;
    private TextView continueButton;

    private OnGiveUpListener listener;

    /**
     * Package-private so that AnimatorDismissListener can cancel it. It is assigned in initView,
     * so it is non-null for any constructed dialog.
     */
    AnimatorSet animatorSet;

    public EditGuideDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public EditGuideDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.dialog_back_edit_guide, null);

        icon = v.findViewById(R.id.iv_red_package_icon);
        title = v.findViewById(R.id.tv_title);
        giveUpButton = v.findViewById(R.id.tv_give_up);
        continueButton = v.findViewById(R.id.tv_edit_continue);
        setContentView(v);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // The size is 290 x 190 dp converted to pixels, so the dialog keeps the same physical size
        // across screen densities.
        params.width = DensityUtils.dpIntToPx(290);
        params.height = DensityUtils.dpIntToPx(190);
        window.setAttributes(params);

        //设置bg
        GradientDrawable bg = DrawableUtils.roundRectSolid(Color.WHITE, DensityUtils.dpIntToPx(10));
        v.setBackground(bg);

        //设置放弃按钮
        GradientDrawable giveUp = DrawableUtils.roundRectStroke(Color.WHITE, Color.LTGRAY,
                DensityUtils.dpIntToPx(25), DensityUtils.dpIntToPx(1));
        giveUpButton.setBackground(giveUp);

        //设置继续编辑
        GradientDrawable button = DrawableUtils.gradientRoundRect(DensityUtils.dpIntToPx(25),
                new int[]{0xFFC067F6, 0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT);
        continueButton.setBackground(button);

        giveUpButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);

        //左右摆动
        ObjectAnimator left = ObjectAnimator.ofFloat(icon, "translationX", -2, 2);
        left.setDuration(300);
        left.setRepeatCount(ObjectAnimator.INFINITE);
        left.setRepeatMode(ObjectAnimator.REVERSE);

        //旋转
        ObjectAnimator rotation = ObjectAnimator.ofFloat(icon, "rotation", -15, 15);
        rotation.setDuration(300);
        rotation.setRepeatCount(ObjectAnimator.INFINITE);
        rotation.setRepeatMode(ObjectAnimator.REVERSE);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(left, rotation);
        // Both animators repeat forever, so the set never ends on its own. It waits 300 ms, then
        // runs until it is cancelled on dismiss.
        animatorSet.setStartDelay(300);
        animatorSet.start();

        setOnDismissListener(new AnimatorDismissListener(this));
    }

    public void setOnGiveUpListener(OnGiveUpListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // The default branch returns before reportSimple, so only the two button ids are ever
        // reported.
        String reportId = "";
        switch (view.getId()) {
            case R.id.tv_give_up:
                // dismiss() is called before onGiveUp, so the listener runs after the dialog has
                // already been asked to close.
                dismiss();
                if (listener != null) {
                    listener.onGiveUp();
                }
                reportId = "180";
                break;
            case R.id.tv_edit_continue:
                dismiss();
                reportId = "181";
                break;
            default:
                return;
        }
        ViewReporter.reportSimple(reportId, 1);
    }

    public void showWithTitle(String title) {
        this.title.setText(title);
        show();

        ViewReporter.reportSimple("180", 3);
        ViewReporter.reportSimple("181", 3);
    }

    public interface OnGiveUpListener {
        void onGiveUp();
    }
}

/*
 * Shows a centred, full-width warning that can only be closed with its acknowledge button.
 * initView inflates the layout, gives the body and the button rounded backgrounds, and turns off
 * cancelling. showWarning sets the text and shows the dialog, and onClick dismisses it when the
 * button is tapped.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class WarningDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Holds the inner RelativeLayout. initView's local variable with the same name is the inflated
     * root view.
     */
    private RelativeLayout bodyView;
    private TextView tipsView;
    private TextView knowView;

    public WarningDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public WarningDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View bodyView = LayoutInflater.from(context).inflate(R.layout.dialog_warning, null);
        this.bodyView = bodyView.findViewById(R.id.rl_body_view);
        tipsView = bodyView.findViewById(R.id.tv_warning_tips);
        knowView = bodyView.findViewById(R.id.tv_warning_know);
        setContentView(bodyView);
        final Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // The body gets a white background with 10 dp corners, and the button gets 24 dp corners.
        this.bodyView.setBackground(DrawableUtils.createRoundRect(Color.WHITE, DensityUtils.dpIntToPx(10)));
        knowView.setBackground(DrawableUtils.createRoundRect(0XFFFF5A50, DensityUtils.dpIntToPx(24)));
        // With both turned off, neither an outside tap nor the back key closes the dialog. The
        // button or a direct dismiss call is the only way out.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        knowView.setOnClickListener(this);
    }

    /**
     * A null or empty warning is ignored and the dialog is not shown. Text from an earlier call is
     * replaced.
     */
    public void showWarning(String warning) {
        if (!TextUtils.isEmpty(warning)) {
            tipsView.setText(warning);
            show();
        }
    }

    @Override
    public void onClick(View v) {
        // The tap is tracked before the view id is checked.
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_warning_know:
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Shows a centered 290 by 280dp prompt whose gradient-backed text doubles as the action button,
 * and it reports its own display and click to ViewReporter. Building the dialog reports event
 * "177" with value 3. Tapping the text dismisses the dialog, opens the user profile screen for the
 * current account and reports value 1. The close icon dismisses without reporting.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.mine.userprofile.UserProfileActivity;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class PerfectDataDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView contentText;
    /**
     * The context given to the constructor. It is used to start the profile screen after the
     * dialog has been dismissed.
     */
    private Context context;

    public PerfectDataDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public PerfectDataDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView(context);
    }

    /**
     * Creating the dialog is enough to send the "177"/3 report, even if show is never called.
     */
    private void initView(Context mContext) {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_perfect_data, null);
        closeButton = rootView.findViewById(R.id.iv_perfect_data_close);
        contentText = rootView.findViewById(R.id.tv_perfect_data);
        setContentView(rootView);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = DensityUtils.dpIntToPx(290);
        params.height = DensityUtils.dpIntToPx(280);
        dialogWindow.setAttributes(params);

        GradientDrawable drawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(25)
                ,new int[]{0xFFC067F6,0xFF8D57FC}, GradientDrawable.Orientation.LEFT_RIGHT);
        contentText.setBackground(drawable);
        closeButton.setOnClickListener(this);
        contentText.setOnClickListener(this);
        // This report runs in the constructor path, so it fires once for each instance created.
        ViewReporter.reportSimple("177", 3);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            // Closing is not reported, unlike the content click.
            case R.id.iv_perfect_data_close:
                dismiss();
                break;
            case R.id.tv_perfect_data:
                // The dialog is dismissed before navigating. The profile screen is started from
                // the constructor's context, with XMParams.getAccountId() under the account-id key.
                dismiss();
                Bundle bundle = new Bundle();
                bundle.putString(UserProfileActivity.TAG_USER_ACCID, XMParams.getAccountId());
                ActivityNavigator.startActivity(context, UserProfileActivity.class, bundle);
                ViewReporter.reportSimple("177", 1);
                break;
            default:
        }
    }
}

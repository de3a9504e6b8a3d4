/*
 * Shows a centered, full-width, 385dp-tall dialog whose description and button text come from a
 * SuperRBean passed to bindData. The close button just dismisses. The main button opens the bean's
 * H5 URL in the app and then dismisses. The title view is looked up but never filled here.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.mine.superr.SuperRBean;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class JoinClubRDialog extends BaseDialog implements View.OnClickListener {
    private ImageView closeButton;
    private TextView titleText;
    private TextView descText;
    private TextView joinButton;
    private SuperRBean superRBean;

    public JoinClubRDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public JoinClubRDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Inflates the layout, sets the window to full width at a fixed 385dp height, and registers
     * this class as the click listener for the two buttons.
     */
    private void initView(Context mContext) {

        View rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_join_club_r, null);
        closeButton = rootView.findViewById(R.id.iv_join_club_r_close);
        titleText = rootView.findViewById(R.id.tv_super_r_begin_title);
        descText = rootView.findViewById(R.id.tv_super_r_begin_des);
        joinButton = rootView.findViewById(R.id.tv_join_club_r_button);
        setContentView(rootView);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DensityUtils.dpIntToPx(385);
        dialogWindow.setAttributes(params);
        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }


    /**
     * The bean must be non-null because its fields are read at once. The invited id is substituted
     * into the formatted description string resource.
     */
    public void bindData(SuperRBean bean) {
        superRBean = bean;
        descText.setText(String.format(ResourceUtils.getResourceString(R.string.super_r_join_club_des),bean.getHouseInvitedId()));
        joinButton.setText(bean.getButtonDess());
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Both known buttons fall through to the dismiss call after the switch. Other views return
        // early and leave the dialog open.
        switch (v.getId()) {
            case R.id.iv_join_club_r_close:
                break;
            case R.id.tv_join_club_r_button:
                // Before bindData has been called, the button only dismisses the dialog.
                if(superRBean!=null){
                    AppNavigator.openH5Url(getContext(),superRBean.getButtonUrl());
                }
                break;
            default:
                return;
        }
        dismiss();
    }
}

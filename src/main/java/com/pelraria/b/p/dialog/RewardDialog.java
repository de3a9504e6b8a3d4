/*
 * A dialog that shows one of two panels, picked by the constructor's status, and sends a tap on
 * either panel to the ranking list page. initViews fills the fields and has to run before
 * updateVisibility, because that method reads the two layouts. Every click handled here ends in
 * dismiss, whether it came from a panel or a close button.
 */
package com.pelraria.b.p.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

public class RewardDialog extends BaseDialog implements View.OnClickListener {

    /**
     * 已领取
     */
    private RelativeLayout receivedLayout;
    private ImageView goReceiveIcon;
    private ImageView closeButton1;
    /**
     * 未领取
     */
    private RelativeLayout unreceivedLayout;
    private ImageView goTaskIcon;
    private ImageView closeButton2;
    /**
     * Fixed at construction. Only 1 selects the received panel; 0, 2 or any other value shows the
     * unreceived one.
     */
    private int rewardStatus;

    private Activity activity;
    public RewardDialog(@NonNull Activity context, int status) {
        super(context, R.style.common_dialog);
        activity = context;
        rewardStatus = status;
        initViews();
        updateVisibility();
    }

    private void updateVisibility() {
        if (rewardStatus == 1){
            receivedLayout.setVisibility(View.VISIBLE);
            unreceivedLayout.setVisibility(View.GONE);
        }else{
            receivedLayout.setVisibility(View.GONE);
            unreceivedLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initViews() {
        View content = LayoutInflater.from(activity).inflate(R.layout.dialog_godness_reward, null);
        setContentView(content);
        receivedLayout = content.findViewById(R.id.rl_received);
        goReceiveIcon = content.findViewById(R.id.iv_go_receive);
        closeButton1 = content.findViewById(R.id.btn_close_1);
        unreceivedLayout = content.findViewById(R.id.rl_unreceived);
        goTaskIcon = content.findViewById(R.id.iv_go_task);
        closeButton2 = content.findViewById(R.id.btn_close_2);
        closeButton1.setOnClickListener(this);
        closeButton2.setOnClickListener(this);

        receivedLayout.setOnClickListener(this);
        unreceivedLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Panel taps fall through from the page-opening case into the close cases. Tapping
        // rl_unreceived, for example, opens rankListUrl with the activity and then runs dismiss,
        // exactly as a close button would.
        switch (v.getId()) {
            case R.id.rl_received:
            case R.id.rl_unreceived:
                AppNavigator.openH5Url(activity, UrlConfig.rankListUrl);
                // opening the page also closes the dialog
            case R.id.btn_close_1:
            case R.id.btn_close_2:
                dismiss();
                break;
        }
    }
}

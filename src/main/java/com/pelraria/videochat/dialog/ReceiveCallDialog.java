/*
 * Non-cancelable incoming call dialog showing the caller's avatar, name, age, call kind and
 * per-minute price. The constructor inflates the layout and fixes the window size once.
 * showIncomingCall stores the listener, fills the views from a VideoChatParam and shows the
 * dialog. Each button click calls that listener and then dismisses the dialog.
 */
package com.pelraria.videochat.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

public class ReceiveCallDialog extends BaseDialog implements View.OnClickListener {
    private ImageView avatarView;
    private TextView nameText;
    private TextView ageText;
    private TextView agreeButton;
    private TextView denyButton;
    private TextView priceText;
    private TextView descText;
    private ReceiveCallListener listener;
    private Activity activity;

    public ReceiveCallDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The context must be an Activity, since it is cast here and reused for inflating and
        // image loading; any other context throws ClassCastException.
        activity = (Activity) context;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.dialog_man_sure_receive, null);
        setContentView(layout);
        avatarView = layout.findViewById(R.id.iv_live_nav_avatar);
        nameText = layout.findViewById(R.id.tv_live_nav_name);
        ageText = layout.findViewById(R.id.tv_live_nav_age);
        agreeButton = layout.findViewById(R.id.tv_live_nav_agree);
        denyButton = layout.findViewById(R.id.tv_live_nav_deny);
        // These two views are looked up on the dialog rather than on the inflated layout; both
        // lookups work because setContentView has already run.
        descText = findViewById(R.id.tv_dsc);
        priceText = findViewById(R.id.tv_price);
        configureWindow();
        denyButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);
    }

    private void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // The window has a fixed size of 290 by 299 dp and is centered.
            params.width = DensityUtils.dpIntToPx(290);
            params.height = DensityUtils.dpIntToPx(299);
            window.setAttributes(params);
        }
        // Neither a back press nor an outside touch closes the dialog, so it closes only through
        // the two buttons or a dismiss from code.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void showIncomingCall(VideoChatParam param, ReceiveCallListener listener2) {
        this.listener = listener2;
        ImageLoader.loadCircle(activity, avatarView, param.getUserIcon());
        nameText.setText(param.getNickName());
        // Concatenating onto an empty string makes setText receive a String, whatever type getAge
        // returns.
        ageText.setText("" + param.getAge());
        // Sex "1" selects the male age background; any other value, null included, selects the
        // other one.
        if (TextUtils.equals("1", param.getSex())) {
            ageText.setBackgroundResource(R.drawable.live_age_man_bg);
        } else {
            ageText.setBackgroundResource(R.drawable.ic_fast_account_woman);
        }
        // Call type "2" labels the invite as a voice call; any other value, including null, labels
        // it as a video call.
        if ("2".equals(param.getCallType())) {
            descText.setText("邀请你进行语音通话");
        } else {
            descText.setText("邀请你进行视频通话");
        }
        // The price is getEverySecondLess wrapped in full-width parentheses with a per-minute coin
        // suffix; for example, a value of 10 shows （10金币/分钟）.
        priceText.setText("（" + param.getEverySecondLess() + "金币/分钟）");
        try {
            // A failure in show is printed and swallowed, which leaves the listener set but the
            // dialog hidden.
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Clicks on other views do nothing. Both buttons call the listener first, so it runs
        // before the dialog is dismissed.
        switch (v.getId()) {
            case R.id.tv_live_nav_agree:
                listener.onAccept();
                dismiss();
                break;
            case R.id.tv_live_nav_deny:
                listener.onCancel();
                dismiss();
                break;
        }
    }

    public interface ReceiveCallListener {
        void onAccept();

        void onCancel();
    }
}

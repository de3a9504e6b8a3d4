/*
 * Bottom sheet of PK actions: an accept-PK switch, friend PK, random PK and an H5 entry. It routes
 * each tap by the status string passed to showPkSetting. With status "0", friend and random start
 * flows directly (PkFriendDialog, PkManager matching). With other statuses, those taps go to the
 * registered PkSettingListener. The switch sends respondPk and the random button uses
 * randomPending as a guard, so repeated taps are dropped while a request is outstanding. A dismiss
 * listener and a main-looper handler each receive this dialog.
 */
package com.pelraria.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.util.share.AppNavigator;
import com.xyz.qingtian.R;

/**
 * pk设置底部弹窗
 */
public class PkSettingDialog extends BaseDialog implements View.OnClickListener {

    Context context;
    private ImageView friendIcon;
    private ImageView randomIcon;
    private ImageView h5Icon;
    ImageView pkSwitchIcon;
    private LinearLayout bodyLayout;
    /**
     * Set when a random tap is accepted and cleared here only on the listener path. While true,
     * further random taps return early.
     */
    boolean randomPending;
    /**
     * Set before the respondPk request; while true, switch taps are ignored. This class never
     * clears it itself.
     */
    boolean switchPending;
    public PkSettingListener listener;
    boolean pkEnabled = true;
    /**
     * Status chosen by the caller; "0" is the default, and the friend, random and H5 branches key
     * off "0", "1" and "2".
     */
    private String pkStatus = "0";

    public interface PkSettingListener {
        /**
         * action is the id of the tapped view (R.id.im_friend or R.id.im_random), status is the
         * current pkStatus, and dialog is this sheet.
         */
        void onPkAction(int action, String status, Dialog dialog);
    }

    public PkSettingDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public PkSettingDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.live_pk_setting_dialog, null);
        setContentView(view);
        h5Icon = findViewById(R.id.im_h5);
        bodyLayout = findViewById(R.id.ll_body_view);
        friendIcon = findViewById(R.id.im_friend);
        randomIcon = findViewById(R.id.im_random);
        pkSwitchIcon = findViewById(R.id.pk_on_off);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DensityUtils.dpIntToPx(245);
        window.setAttributes(lp);

        int cornerRadius = DensityUtils.dpIntToPx(10);
        int bgColor = ResourceUtils.getColor2(R.color.white);
        GradientDrawable gradientDrawable = DrawableUtils.createRoundedDrawable(bgColor, new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, 255);
        bodyLayout.setBackground(gradientDrawable);
        pkSwitchIcon.setOnClickListener(this);
        friendIcon.setOnClickListener(this);
        randomIcon.setOnClickListener(this);
        h5Icon.setOnClickListener(this);

        // The dismiss listener receives this dialog, so closing the sheet by any path, such as a
        // tap or back press, reaches it.
        setOnDismissListener(new RandomMatchDismissListener(this));
    }

    public void setListener(PkSettingListener listener) {
        this.listener = listener;
    }

    public void showPkSetting(String status) {
        try {
            pkStatus = status;
            show();
            // When acceptPk is "0", pkEnabled is set to false and the switch is drawn off, on
            // every show.
            if (TextUtils.equals(ChatRoomState.getInstance().getLiveInfo().getAcceptPk(), "0")) {
                pkEnabled = false;
                pkSwitchIcon.setImageResource(R.drawable.icon_guardian_off);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before throttling, so clicks that the throttle drops are still reported.
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickSecondary()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.pk_on_off:
                if (switchPending) return;
                // The requested state is the inverse of the current one. For example, with
                // pkEnabled true the request sends "1" ? no: it sends "0", and with false it sends
                // "1". pkEnabled is not changed here.
                boolean targetEnabled = !pkEnabled;
                switchPending = true;
                LiveRoomApi.respondPk(ChatRoomState.getInstance().getLiveId(),
                        targetEnabled ? "1" : "0", new GuardianToggleCallback(this));
                break;
            case R.id.im_friend:
                if (TextUtils.equals(pkStatus, "0")) {
                    PkFriendDialog friendDialog = new PkFriendDialog(context);
                    friendDialog.showDialog();
                } else {
                    // Without a listener the break skips dismiss(), so the sheet stays open for
                    // non-"0" statuses.
                    if (listener == null) {
                        break;
                    }
                    listener.onPkAction(R.id.im_friend, pkStatus, this);
                }
                dismiss();
                break;
            case R.id.im_random:
                // The guard is set before branching. With a non-"0" status and no listener,
                // nothing clears it, so later random taps are ignored.
                if (randomPending) return;
                randomPending = true;
                if (TextUtils.equals("0", pkStatus)) {
                    // The sheet stays open on this path; RandomMatchCallback receives the dialog
                    // to act on the match result.
                    PkManager.getInstance().startMatch(new RandomMatchCallback(this));
                } else {
                    if (listener != null) {
                        listener.onPkAction(R.id.im_random, pkStatus, this);
                        randomPending = false;
                        dismiss();
                    }
                }
                // Queued in every branch, even after dismiss(): message 0 reaches the main-looper
                // handler 2000 ms after the tap.
                handler.sendEmptyMessageDelayed(0, 2000);
                break;
            case R.id.im_h5:
                // Status values other than "0", "1" and "2" open nothing, and no branch here
                // dismisses the sheet.
                if (TextUtils.equals("0", pkStatus)) {
                    AppNavigator.openH5Url(context, UrlConfig.activityUrl);
                } else if (TextUtils.equals("1", pkStatus)) {
                    AppNavigator.openH5Url(context, UrlConfig.squareUrl);
                } else if (TextUtils.equals("2", pkStatus)) {
                    AppNavigator.openH5Url(context, UrlConfig.voiceChatUrl);
                }
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so the handler exists before initView.
     * Binding it to the main looper means its messages are handled on the UI thread.
     */
    Handler handler = new RandomMatchHandler(this, Looper.getMainLooper());

}

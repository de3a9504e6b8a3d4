/*
 * Full-screen dialog for opening one red packet, which back presses cannot cancel. showRedPacket
 * fills in the sender's details and shows the dialog with views chosen by status. Tapping open
 * disables the button and plays a coin animation, after which RedPacketGifCallback sends the
 * request; the reply comes back through onStatus or onFailure, and both re-enable the button.
 * Status 200 or 104 closes the dialog and opens the detail screen, while any other status redraws
 * the views.
 */
package com.pelraria.redpacket.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.redpacket.activity.RedPacketDetailActivity;
import com.pelraria.redpacket.api.RedPacketApi;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

public class RedPacketOpenDialog extends BaseDialog implements View.OnClickListener, RedPacketApi.StatusListener {

    private RelativeLayout rootLayout;
    private ImageView avatarView;
    private TextView nameView, hintView;

    private ImageView openView;
    private TextView detailView;
    private ImageView closeView;

    /**
     * Package-visible so RedPacketGifCallback can read the activity and packet id when it sends
     * the request.
     */
    Activity activity;
    String packetId;
    /**
     * Default hint text. showRedPacket replaces it without checking, so a null argument there
     * leaves the hint empty.
     */
    private String blessing = "恭喜发财，大吉大利";
    private int redPacketType;


    public RedPacketOpenDialog(@NonNull Activity activity) {
        super(activity, R.style.WeslyDialog);
        this.activity = activity;
        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_open_red_packet, null);
        this.setContentView(view);
        initViews();
        initWindow();
        // Back presses and outside taps are ignored, so the dialog closes only through onClick or
        // onStatus.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_red_packet);
        avatarView = (ImageView) findViewById(R.id.iv_avatar);
        nameView = (TextView) findViewById(R.id.tv_name);
        hintView = (TextView) findViewById(R.id.tv_hint);

        openView = (ImageView) findViewById(R.id.iv_open);
        detailView = (TextView) findViewById(R.id.tv_detail);
        closeView = (ImageView) findViewById(R.id.iv_close);

        // This cast needs the root's parent to be a LinearLayout. Height is 76% of the screen
        // height and width is 60% of that height, so on a 2000 px screen the card is 1520 by 912
        // px with a 160 px top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        layoutParams.height = (int) (ScreenUtils.getScreenHeight(activity) * 0.76f);
        layoutParams.width = (int) (layoutParams.height * 0.6f);
        layoutParams.topMargin = (int) (ScreenUtils.getScreenHeight(activity) * 0.08f);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) openView.getLayoutParams();
        // Another 8% of the screen height (160 px on a 2000 px screen) is kept free below the open
        // button.
        lp.bottomMargin = (int) (ScreenUtils.getScreenHeight(activity) * 0.08f);

        openView.setOnClickListener(this);
        detailView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private void initWindow() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
    }

    /**
     * Statuses 102 and 103 hide the open button and show the detail link, and 107 hides both. Any
     * other status, null included, restores the open button with its static image and shows the
     * blessing.
     */
    private void updateStatus(String status) {
        if ("102".equals(status)) {
            openView.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            hintView.setText("手慢了，红包派完了");
        } else if ("103".equals(status)) {
            openView.setVisibility(View.GONE);
            detailView.setVisibility(View.VISIBLE);
            hintView.setText("该红包已超过24小时");
        } else if ("107".equals(status)) {
            openView.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            hintView.setText("红包记录最多保存3天");
        } else {
            openView.setVisibility(View.VISIBLE);
            ImageLoader.loadResourceInto(activity, openView, R.drawable.open_red_packet);
            detailView.setVisibility(View.GONE);
            hintView.setText(blessing);
        }
    }

    private RedPacketOpenListener openListener;

    public void setOpenListener(RedPacketOpenListener openListener) {
        this.openListener = openListener;
    }

    /**
     * An empty packet id returns before any field changes, so nothing is shown. Avatar and name
     * are applied only when not blank, so a reused dialog otherwise keeps the previous ones.
     */
    public void showRedPacket(String packetId, String status, String blessing, int type, String avatar, String name) {
        if (TextUtils.isEmpty(packetId)) {
            return;
        }
        this.packetId = packetId;
        this.blessing = blessing;
        this.redPacketType = type;

        if (!StringUtils2.isBlank(avatar)) {
            ImageLoader.loadFitImage(activity, avatarView, avatar);
        }
        if (!StringUtils2.isBlank(name)) {
            nameView.setText(name + "的红包");
        }

        updateStatus(status);
        // Showing over a finishing activity is skipped, which leaves the dialog hidden.
        if (!activity.isFinishing()) {
            super.show();
        }
    }

    /**
     * Receives the reply to the request sent by RedPacketGifCallback.
     */
    @Override
    public void onStatus(String status, boolean isLoop) {
        // Re-enabled first, so the button works again whatever the status.
        openView.setClickable(true);
        if ("200".equals(status) || "104".equals(status)) {
            if (!activity.isFinishing()) {
                RedPacketOpenDialog.this.dismiss();
            }
            // Started with the application context, after the dismiss, whether or not the activity
            // was finishing.
            RedPacketDetailActivity.start(AppGlobals.getContext(), packetId, redPacketType);
        } else {
            updateStatus(status);
        }
        // The listener hears every status, including those that closed the dialog, but is not
        // called from onFailure.
        if (openListener != null) {
            openListener.onOpenResult(status, isLoop);
        }
    }

    @Override
    public void onFailure(String message) {
        openView.setClickable(true);
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        } else {
            UserErrorToaster.showErrorToast(R.string.bad_net_work);
        }
        // Puts the static image back in place of the animation after the error toast.
        ImageLoader.loadResourceInto(activity, openView, R.drawable.open_red_packet);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.iv_open:
                // Throttled like the detail link; the close button has no throttle.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                // Stays unclickable until onStatus or onFailure runs; the request is sent from
                // RedPacketGifCallback when the animation ends.
                openView.setClickable(false);
                ImageLoader.loadResourceWithCallback(openView, R.drawable.coin_rotate, 1, new RedPacketGifCallback(this));
                break;
            case R.id.tv_detail:
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                if (!activity.isFinishing()) {
                    RedPacketOpenDialog.this.dismiss();
                }
                RedPacketDetailActivity.start(AppGlobals.getContext(), packetId, redPacketType);
                break;
            case R.id.iv_close:
                if (!activity.isFinishing()) {
                    RedPacketOpenDialog.this.dismiss();
                }
                break;
        }
    }

    public interface RedPacketOpenListener {

        /**
         * onlyResult receives onStatus's isLoop flag unchanged.
         */
        void onOpenResult(String status, boolean onlyResult);
    }
}

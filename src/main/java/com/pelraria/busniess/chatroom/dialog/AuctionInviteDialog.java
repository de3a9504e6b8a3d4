/*
 * Bottom-anchored dialog inviting the user onto a seat. The constructor inflates the layout, binds
 * the inviter's avatar and name, wires the refuse button and starts a one-second countdown, which
 * InviteCountdownTask keeps reposting on the shared handler until it closes the dialog. The
 * countdown therefore runs from construction, not from showDialog. showDialog, reached through
 * show4, attaches the accept listener, sends two view reports when inviteType is "0", and shows
 * the window. dismiss clears the handler so no tick outlives the dialog, while
 * InviteAcceptClickListener and RoomActionCallback read activity, inviteType and roomId
 * afterwards.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

/**
 * 上麦邀请弹窗
 */
public class AuctionInviteDialog extends BaseDialog {
    /**
     * Package-private, like roomId, activity, secondsText, countdownSeconds and handler, because
     * InviteAcceptClickListener, RoomActionCallback and InviteCountdownTask read or change these
     * fields directly.
     */
    String inviteType;
    String roomId;
    Activity activity;
    private ImageView avatar;
    private TextView inviteText;
    TextView secondsText;
    private TextView refuseText;
    private TextView acceptText;
    /**
     * Seconds left. Each tick lowers it by one while it is above 1, so a start of 15 shows 14
     * after one second, shows 1 after fourteen seconds and closes the dialog at fifteen.
     */
    int countdownSeconds = 15;
    /**
     * Bound to the Looper of the thread that builds the dialog; every countdown tick is posted
     * here and removed in bindInvite and dismiss.
     */
    Handler handler = new Handler();

    public AuctionInviteDialog(@NonNull Context context, int themeResId, String inviteType, String roomId, String seatIndex, String fromAccId, String fromAvatar) {
        super(context, themeResId);
        initView(context);
        bindInvite(inviteType, roomId, seatIndex, fromAccId, fromAvatar);
    }

    public AuctionInviteDialog(@NonNull Context context, String inviteType, String roomId, String seatIndex, String fromAccId, String fromAvatar) {
        this(context, R.style.WeslyDialog, inviteType, roomId, seatIndex, fromAccId, fromAvatar);
    }

    private void initView(Context context) {
        // The cast requires the context to be an Activity, otherwise the constructor throws
        // ClassCastException; the accept path later uses this activity for the camera permission
        // request.
        activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_auction_invite_seat, null);
        setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.4f;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // Full-width sheet of fixed 266dp height, with the content behind dimmed to 0.4.
            params.height = DensityUtils.dpIntToPx(266);
            window.setAttributes(params);
            window.setWindowAnimations(R.style.AnimBottom);
        }
        avatar = view.findViewById(R.id.iv_avatar);
        inviteText = view.findViewById(R.id.tv_invite);
        secondsText = view.findViewById(R.id.tv_invite_seconds);
        refuseText = view.findViewById(R.id.tv_refused);
        acceptText = view.findViewById(R.id.tv_accept);
    }

    public static void show4(Context context, String type, String roomId, String seatIndex, String fromAccId, String fromAvatar) {
        AuctionInviteDialog dialog = new AuctionInviteDialog(context, type, roomId, seatIndex, fromAccId, fromAvatar);
        dialog.showDialog();
    }

    private void bindInvite(String inviteType, String roomId, String seatIndex, String fromAccId, String fromAvatar) {
        this.inviteType = inviteType; this.roomId = roomId;
        ImageLoader.loadRoundedWithPlaceholder(getContext(), avatar, fromAvatar, R.drawable.default_circle_head, DensityUtils.dpIntToPx(2), Color.parseColor("#FFFFFF"));
        inviteText.setText(fromAccId + "邀请你上麦");
        GradientDrawable drawable = DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(360), new int[]{Color.parseColor("#FFC067F6"), Color.parseColor("#FF8D57FC")}, GradientDrawable.Orientation.LEFT_RIGHT);
        acceptText.setBackground(drawable);
        refuseText.setOnClickListener(new RejectClickListener(this, inviteType, seatIndex));
        // Clears earlier posts first so that a single countdown chain runs on this handler.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new InviteCountdownTask(this), 1000);
    }

    public void showDialog() {
        // Any failure while wiring, reporting or showing is printed and swallowed, so the caller
        // of showDialog or show4 gets no error.
        try {
            // Accept is wired here rather than in bindInvite, so a dialog opened with plain show()
            // does not get this listener.
            acceptText.setOnClickListener(new InviteAcceptClickListener(this));
            if (TextUtils.equals(inviteType, "0")) {
                ViewReporter.reportDetailed("122", 3, "", "", null);
                ViewReporter.reportDetailed("123", 3, "", "", null);
            }
            show();
        } catch (Exception e) { e.printStackTrace(); }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Drops pending ticks once the window is closed; the countdown task also ends up here when
        // time runs out.
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }
}

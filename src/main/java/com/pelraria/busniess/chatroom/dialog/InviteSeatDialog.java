/*
 * Shows a centred seat invitation from a host. The constructor inflates the layout, binds the
 * host's avatar, nickname and sex/age badge, wires the refuse button and posts an
 * InviteTimeoutTask on a Handler one second later. showWithAccept adds the accept listener and
 * shows the dialog, and showInviteSeat builds and shows it in one call. dismiss removes every
 * pending handler task and message. countdownSeconds, inviteSecondsView, handler, activity and
 * userId are package-visible, so other classes in this package can read and change them.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.live.view.LiveSexAgeView;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

@Deprecated
public class InviteSeatDialog extends BaseDialog {
    private ImageView avatarView;
    private View dividerLineView;
    private LinearLayout userInfoLayout;
    private TextView nickNameView;
    private LiveSexAgeView sexAgeView;
    private LinearLayout inviteSeatLayout;
    private TextView inviteTextView;
    TextView inviteSecondsView;
    private TextView acceptView;
    private TextView refuseView;
    /**
     * Starts at 15; no code in this class changes it.
     */
    int countdownSeconds = 15;
    Handler handler;
    Activity activity;
    String userId;

    public InviteSeatDialog(@NonNull Context context, int themeResId, String userId, String roomId,
            String hostUserName, String hostBpic, String hostAge, String hostSex) {
        super(context, themeResId);
        // A Handler built without a Looper binds to the calling thread's looper, so the dialog
        // must be built on a thread that has one, normally the main thread.
        handler = new Handler();
        initView(context);
        bindData(userId, roomId, hostUserName, hostBpic, hostAge, hostSex);
    }

    public InviteSeatDialog(@NonNull Context context, String userId, String roomId,
            String hostUserName, String hostBpic, String hostAge, String hostSex) {
        // Same as the full constructor, with the WeslyDialog theme.
        this(context, R.style.WeslyDialog, userId, roomId, hostUserName, hostBpic, hostAge, hostSex);
    }

    private void initView(Context context) {
        // The cast throws ClassCastException unless the context is an Activity, so callers must
        // pass an Activity.
        activity = (Activity) context;
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_chat_room_invite_seat, null);
        setContentView(root);
        // Gives the content a white background with corners rounded to 10 dp, converted to pixels.
        root.setBackground(DrawableUtils.createRoundedSolid(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(10)));
        Window dialogWindow = getWindow();
        // When getWindow returns null, the window keeps its default gravity and size.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;//宽高可设置具体大小
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
        }

        avatarView = root.findViewById(R.id.ivAvatar);
        userInfoLayout = root.findViewById(R.id.llUserInfo);
        nickNameView = root.findViewById(R.id.tvNickName);
        sexAgeView = root.findViewById(R.id.sexAge);
        inviteSeatLayout = root.findViewById(R.id.llInviteSeat);
        inviteTextView = root.findViewById(R.id.tvInvite);
        inviteSecondsView = root.findViewById(R.id.tvInviteSeconds);
        dividerLineView = root.findViewById(R.id.view_line);
        refuseView = root.findViewById(R.id.tvRefused);
        acceptView = root.findViewById(R.id.tvAccept);
    }

    public static void showInviteSeat(Context context, String userId, String roomId,
            String hostUserName, String hostBpic, String hostAge, String hostSex) {
        new InviteSeatDialog(context, userId, roomId, hostUserName, hostBpic, hostAge, hostSex).showWithAccept();
    }

    private void bindData(String userId, String roomId, String hostUserName, String hostBpic, String hostAge, String hostSex) {
        this.userId = userId;
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, hostBpic, R.drawable.default_circle_head);
        nickNameView.setText(hostUserName);
        // Only "1" passes true to updateAgeByFlag; any other value, including null, passes false.
        String sexStr = hostSex;
        sexAgeView.updateAgeByFlag(hostAge, TextUtils.equals("1", sexStr));

        refuseView.setOnClickListener(new InviteRefuseListener(this, roomId));
        // Clearing first means that rebinding drops any earlier task, so only one timeout task is
        // pending at a time.
        handler.removeCallbacksAndMessages(null);
        // The first tick comes one second after binding, even if the dialog has not been shown
        // yet.
        handler.postDelayed(new InviteTimeoutTask(this), 1000);
    }

    public void showWithAccept() {
        // Any exception from wiring the listener or from show is printed and swallowed. One
        // example is the BadTokenException that show throws for a finished activity. The caller
        // gets no sign that the dialog failed to appear.
        try {
            acceptView.setOnClickListener(new AcceptInviteClickListener(this));
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (handler != null) {
            // Removing every callback and message stops the pending timeout task from running
            // after the dialog closes.
            handler.removeCallbacksAndMessages(null);
        }
    }
}

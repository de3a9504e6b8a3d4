/*
 * Shows a centered auction-success popup with both users' circular avatars and a congratulation
 * line in which both nicknames are colored. showSuccess fills the views, stores the other user for
 * openRoomIfMatched, shows the dialog, sets the static showing flag that isAuctionShowing reads,
 * and posts a DelayedDismissTask to run 3 seconds later on the dialog's Handler. The nickname
 * fields and the showing flag are static, so every instance shares them. A RoomCardDismissListener
 * is registered to handle dismissal.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.AuctionUserInfo;
import com.pelraria.busniess.chatroom.manager.FindMasterManager;
import com.pelraria.channel.XMParams;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

/**
 * 拍卖成功弹窗
 */
public class AuctionSuccessDialog extends BaseDialog implements View.OnClickListener {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the dialog, so the
     * constructor must run on a thread with a Looper, normally the main thread.
     */
    Handler handler = new Handler();
    Activity activity;
    private ImageView closeView;
    private FrameLayout selfAvatarFrame;
    private ImageView selfAvatar;
    private FrameLayout otherAvatarFrame;
    private ImageView otherAvatar;
    private TextView contentText;
    /**
     * Static and shared by all instances; initViews resets both names to empty strings, so values
     * given to setNames before a new dialog is constructed are lost.
     */
    static String selfNickName;
    static String otherNickName;
    /**
     * Set by showSuccess and read by openRoomIfMatched; it stays null until showSuccess has run
     * with an activity that is not gone.
     */
    private AuctionUserInfo otherUser;
    /**
     * Static, so isAuctionShowing reports it across instances; showSuccess sets it right after
     * show().
     */
    static boolean showing = false;

    public AuctionSuccessDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        // The cast throws ClassCastException unless the context is an Activity. The activity is
        // later used for inflation, image loading, the gone check and checkMasterBinding.
        this.activity = (Activity) context;
        initViews();
    }

    public static void setNames(String self, String other) {
        selfNickName = self;
        otherNickName = other;
    }

    public static boolean isAuctionShowing() {
        return showing;
    }


    private void initViews() {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_auction_success, null);
        setContentView(root);
        closeView = root.findViewById(R.id.iv_close);
        selfAvatarFrame = root.findViewById(R.id.fl_self_avatar);
        selfAvatar = root.findViewById(R.id.iv_self_avatar);
        otherAvatarFrame = root.findViewById(R.id.fl_other_avatar);
        otherAvatar = root.findViewById(R.id.iv_other_avatar);
        contentText = root.findViewById(R.id.tv_content);

        // One stroked rounded-rect drawable, with a 40dp radius and a 1dp stroke, is set as the
        // background of both avatar frames.
        GradientDrawable bgDrawable = DrawableUtils.createStrokedRoundRect(Color.parseColor("#FFE1D2FD"), DensityUtils.dpIntToPx(40), DensityUtils.dpIntToPx(1), ResourceUtils.getColor2(R.color.white));
        selfAvatarFrame.setBackground(bgDrawable);
        otherAvatarFrame.setBackground(bgDrawable);

        closeView.setOnClickListener(this);

        initWindow();

        selfNickName = "";
        otherNickName = "";

        setOnDismissListener(new RoomCardDismissListener(this));
    }

    private void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The window is a fixed 310 x 255 dp, converted to pixels for the current density.
            lp.width = DensityUtils.dpIntToPx(310);//设置宽度
            lp.height = DensityUtils.dpIntToPx(255);
            window.setAttributes(lp);
        }
        // A touch outside the window dismisses it, in addition to the close button.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only the close icon registers this listener.
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    /**
     * Acts only when the room sub-type is "5" and the other user's accid equals
     * XMParams.getAccountId(). Before showSuccess, otherUser is null, so nothing happens.
     */
    final void openRoomIfMatched() {
        boolean isRoomMatch = TextUtils.equals("5", ChatRoomState.getInstance().getSubLiveType2());
        boolean isUserMatch = otherUser != null && TextUtils.equals(XMParams.getAccountId(), otherUser.getAccId());

        if (isRoomMatch && isUserMatch) {
            FindMasterManager.getInstance().checkMasterBinding(activity);
        }
    }

    /**
     * Requires non-null self and other with non-null nicknames, because their lengths set the span
     * ranges; does nothing when the activity is gone.
     */
    public void showSuccess(AuctionUserInfo self, AuctionUserInfo other) {
        if (!ActivityUtils.isActivityGone(activity)) {
            otherUser = other;

            String selfName = self.getNickName();
            String otherName = other.getNickName();
            // 构建普通字符串并设置样式
            SpannableString spannableString = new SpannableString("恭喜" + selfName + "成为" + otherName + "师父");
            ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF8D57FC"));
            ForegroundColorSpan span2 = new ForegroundColorSpan(Color.parseColor("#FF8D57FC"));
            // 应用样式
            spannableString.setSpan(span, 2, 2 + selfName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Example: self "Ann" and other "Bo" give 恭喜Ann成为Bo师父. The 2-character prefix and the
            // 2-character infix make the first span [2, 5) and the second [7, 9). Two span objects
            // are used because one span instance marks only one range.
            spannableString.setSpan(span2, 2 + selfName.length() + 2, 2 + selfName.length() + 2 + otherName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 设置为文本视图
            contentText.setText(spannableString);
            contentText.setSelected(true);

            // 加载头像
            ImageLoader.loadCircle(activity, selfAvatar, self.getHeadImg());
            ImageLoader.loadCircle(activity, otherAvatar, other.getHeadImg());

            show();
            showing = true;

            // Clears any dismiss still pending from an earlier showSuccess, so a repeated call
            // restarts the 3-second countdown rather than closing early.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new DelayedDismissTask(this), 3000);
        }
    }
}

/*
 * Builds a full-width centered dialog that invites a friend to plant a flower together. It shows
 * the current account's avatar beside the invitee's, with a two-part styled prompt. The
 * constructor stores the ids and looks up the invitee's avatar URL. initView then inflates the
 * layout, sizes the window and wires both buttons, and it starts two endless animations: a slow
 * spin of the background and a pulse of the send button. Pressing send sends a game invite tip and
 * calls GameApi.a before dismissing, while close only dismisses. A CancelOnDismissListener built
 * with this dialog is set as the dismiss listener.
 */
package com.pelraria.busniess.im.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.game.api.GameApi;
import com.pelraria.chat.message.MessageSender;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * 邀请好友一起种花的弹窗
 */

public class FlowerInvitationDialog extends BaseDialog implements View.OnClickListener {
    private TextView contentText;
    private ImageView inviterAvatar;
    private ImageView inviteeAvatar;
    private SVGAImageView heartAnim;
    private View closeButton;
    private TextView sendButton;
    private View backgroundView;
    /**
     * rotateAnimator and animatorSet are package-private rather than private, so other classes in
     * this package can reach the running animators.
     */
    ObjectAnimator rotateAnimator;
    AnimatorSet animatorSet;
    private String inviterId;
    private String inviteeAvatarUrl;
    /**
     * userId holds the constructor's invitee and groupId its invitationId; both are only used as
     * the address of the invite tip sent on the send button.
     */
    private String userId;
    private String groupId;

    public FlowerInvitationDialog(@NonNull Context context, String inviter, String invitee, String invitationId) {
        super(context, R.style.common_dialog);
        this.inviterId = inviter;
        this.userId = invitee;
        this.groupId = invitationId;
        // A null profile leaves the avatar URL empty instead of null; a found profile supplies its
        // face URL.
        this.inviteeAvatarUrl = ImProfileUtils.fetchUserProfile(invitee) == null ? "" : ImProfileUtils.fetchUserProfile(invitee).getFaceUrl();
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_flower_invitation, null);
        setContentView(rootView);
        sendButton = rootView.findViewById(R.id.send_invitation);
        inviterAvatar = rootView.findViewById(R.id.inviter_avatar);
        inviteeAvatar = rootView.findViewById(R.id.invitee_avatar);
        heartAnim = rootView.findViewById(R.id.heart_anim);
        contentText = rootView.findViewById(R.id.content_text);
        closeButton = rootView.findViewById(R.id.close);
        backgroundView = rootView.findViewById(R.id.view_bg);
        initWindow();
        sendButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        SVGALoader.loadIntoView(heartAnim, "flower_invitation_heart.svga");
        // Each avatar gets a white rounded background with a 32dp radius before its circular image
        // loads over it. The inviter side shows the logged-in account's head image, not anything
        // looked up from inviterId.
        inviterAvatar.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.getColor(R.color.white), DensityUtils.dpIntToPx(32)));
        ImageLoader.loadCircle(getContext(), inviterAvatar, AccountManager.getInstance(getContext()).getHeadImg());
        inviteeAvatar.setBackground(DrawableUtils.createRoundRectDrawable(ResourceUtils.getColor(R.color.white), DensityUtils.dpIntToPx(32)));
        ImageLoader.loadCircle(getContext(), inviteeAvatar,inviteeAvatarUrl);
        SpannableString content = new SpannableString("邀请好友一起种“爱情花”\n种一颗花，记录彼此的珍贵的回忆吧");
        // The span offsets are tied to this exact literal: 0–7 covers the seven characters before
        // the opening quote, and 7–12 covers the quoted flower name including both quote marks.
        // Text after the line break keeps the TextView's own style, and any edit to the text means
        // recounting these offsets. Each range gets its own color and a size of 16, where the true
        // flag makes the size density-independent.
        content.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#8B5934")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(16, true), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new ForegroundColorSpan(ResourceUtils.parseColorString("#E43B3B")), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setSpan(new AbsoluteSizeSpan(16, true), 7, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentText.setText(content);
        // The background spins a full turn every 5000 ms. Linear timing and an infinite repeat
        // count make the spin run without a visible pause at each wrap.
        rotateAnimator = ObjectAnimator.ofFloat(backgroundView, "rotation", 0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setDuration(5000);
        rotateAnimator.start();
        // The send button pulses: X and Y each go 1 → 0.9 → 1 over 1000 ms and repeat forever.
        // play().with() starts them together so the button shrinks evenly. The repeat count is set
        // on each animator because AnimatorSet has no repeat count of its own.
        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(sendButton, "scaleX", 1, 0.9f, 1);
        scaleX.setInterpolator(new LinearInterpolator());
        scaleX.setRepeatCount(ValueAnimator.INFINITE);
        scaleX.setDuration(1000);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(sendButton, "scaleY", 1, 0.9f, 1);
        scaleY.setInterpolator(new LinearInterpolator());
        scaleY.setRepeatCount(ValueAnimator.INFINITE);
        scaleY.setDuration(1000);
        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        // This listener is reached on every dismissal, whether from a button, an outside touch or
        // any other cancel.
        setOnDismissListener(new CancelOnDismissListener(this));
    }

    /**
     * Builds and shows the dialog in one call; no reference is returned, so callers cannot keep
     * the dialog.
     */
    public static void showInvitation(Context context, String inviter, String invitee, String invitationId) {
        new FlowerInvitationDialog(context, inviter, invitee, invitationId).show();
    }

    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The dialog is centered, fills the full screen width and wraps its content height, with
        // the backdrop dimmed to 0.8. Touching outside cancels it, and a cancel also dismisses, so
        // it too reaches the dismiss listener.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.dimAmount = 0.8f;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only the two button ids fall through to dismiss(); any other view returns without
        // closing.
        switch (v.getId()) {
            case R.id.close:
                break;
            case R.id.send_invitation:
                // GameApi.a then gets inviterId and a null callback, so no result of that call is
                // handled here.
                MessageSender.sendGameInviteTip(userId, groupId, 2050, 5, 2, "");
                GameApi.a(inviterId, 10, "已发送邀请等待对方加入", "2", (com.pelraria.callback.CompleteCallback<com.pelraria.busniess.im.game.model.GameFlowerInfo>) null);
                break;
            default:
                return;
        }
        dismiss();
    }
}

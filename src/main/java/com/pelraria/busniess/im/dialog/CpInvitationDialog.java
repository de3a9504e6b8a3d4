/*
 * Shows a CP invitation: the message text with its hashtag segments colored, and two cover layouts
 * built from the logged-in account's head image and the toAccid account's avatar. All views are
 * built in the constructor through initView, which ends by calling refreshContent. When toast is
 * true a confirm mask is shown. Tapping it passes inviteId to GameApi.a with
 * InvitationConfirmCallback, which sends a tip message and closes the dialog only on a true
 * result. The close icon simply dismisses.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.view.widget.RoundCornerImageView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.game.api.GameApi;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import java.util.List;

/**
 * 发送cp邀请
 */
public class CpInvitationDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The left cover is a blur of the toAccid avatar, and the right cover is a fixed example
     * image.
     */
    private RoundCornerImageView leftCover, rightCover;
    private ImageView leftAvatar1;
    private ImageView leftAvatar2;
    private ImageView leftAvatar3;
    private ImageView rightAvatar1;
    private ImageView rightAvatar2;
    private ImageView rightAvatar3;
    private View leftBg1;
    private View leftBg2;
    private View leftBg3;
    private View rightBg1;
    private View rightBg2;
    private View rightBg3;

    private TextView tvKnow, tvContent;
    private View fontBgView;
    /**
     * Package-private so InvitationConfirmCallback can read both ids when it sends the tip
     * message.
     */
    String toAccid;
    private String inviteId;
    String fromAccid;
    private String content;

    /**
     * All fields are assigned before initView, because refreshContent reads content and toAccid.
     */
    public CpInvitationDialog(@NonNull Context context, String toAccid, String inviteId, String fromAccid, String content, boolean toast) {
        super(context, R.style.common_dialog);
        this.toAccid = toAccid;
        this.inviteId = inviteId;
        this.fromAccid = fromAccid;
        this.content = content;
        initView(toast);
    }

    public static void show(Context context, String toAccid, String inviteId, String fromAccid, String content, boolean toast) {
        CpInvitationDialog dialog = new CpInvitationDialog(context, toAccid, inviteId, fromAccid, content, toast);
        dialog.show();
    }

    /**
     * Every view is looked up before refreshContent runs, because it writes into all of them.
     */
    private void initView(boolean toast) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_cp_invitation, null);
        setContentView(rootView);
        tvKnow = rootView.findViewById(R.id.tv_youngster_know);
        View tvAgreeMask = rootView.findViewById(R.id.viewKnowMask);
        tvContent = rootView.findViewById(R.id.tvContent);
        ImageView ivClose = rootView.findViewById(R.id.ivClose);
        fontBgView = rootView.findViewById(R.id.viewFontBg);
        leftCover = rootView.findViewById(R.id.viewLeftCover);
        rightCover = rootView.findViewById(R.id.viewRightCover);
        leftAvatar1 = rootView.findViewById(R.id.ivLeftAvatar1);
        leftAvatar2 = rootView.findViewById(R.id.ivLeftAvatar2);
        leftAvatar3 = rootView.findViewById(R.id.ivLeftAvatar3);
        rightAvatar1 = rootView.findViewById(R.id.ivRightAvatar1);
        rightAvatar2 = rootView.findViewById(R.id.ivRightAvatar2);
        rightAvatar3 = rootView.findViewById(R.id.ivRightAvatar3);
        leftBg1 = rootView.findViewById(R.id.viewLeftBg1);
        leftBg2 = rootView.findViewById(R.id.viewLeftBg2);
        leftBg3 = rootView.findViewById(R.id.viewLeftBg3);
        rightBg1 = rootView.findViewById(R.id.viewRightBg1);
        rightBg2 = rootView.findViewById(R.id.viewRightBg2);
        rightBg3 = rootView.findViewById(R.id.viewRightBg3);
        // The confirm text and its click mask share the toast flag; with false both are GONE, so
        // the invitation can only be closed.
        tvKnow.setVisibility(toast ? View.VISIBLE : View.GONE);
        tvAgreeMask.setVisibility(toast ? View.VISIBLE : View.GONE);
        // The click listener goes on the mask rather than on tvKnow, so the mask is the confirm
        // tap target.
        tvAgreeMask.setOnClickListener(this);
        ivClose.setOnClickListener(this);
        initWindow();
        refreshContent();
    }

    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            // Fixed 300dp width, content height, 0.8 dim and a translate animation.
            layoutParams.width = DensityUtils.dpIntToPx(300);
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.8f;
            window.setWindowAnimations(R.style.animation_translucent_translate);
            window.setAttributes(lp);
        }
    }

    /**
     * Public so the content and images can be redrawn after construction; a blank content leaves
     * tvContent as the layout defines it.
     */
    public void refreshContent() {
        if (!StringUtils2.isBlank(content)) {
            // The tags are collected from the original content, but the spans are placed in text,
            // which has every '#' removed.
            List<String> aimList = StringUtils2.extractHashTags(content);
            String text = content.replaceAll("#", "");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            //标签内容染色
            for (int i = 0; i < aimList.size(); i++) {
                String aim = aimList.get(i);
                // Each tag is located by its first match in the stripped text, so only that first
                // occurrence is colored. For example, with text "Hi cp now" and tag "cp", start is
                // 3 and end is 5, which colors characters 3 and 4.
                int start = text.indexOf(aim);
                int end = start + aim.length();
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF5E61")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            tvContent.setText(spannableStringBuilder);
        }

        // 文字
        tvKnow.setText(ResourceUtils.getResourceString(R.string.im_str_game_sender_invite));
        // 背景
        GradientDrawable gradientDrawable = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F7F6F6"), DensityUtils.dpIntToPx(13));
        // The font background and the six avatar frames get freshly built rounded drawables, and
        // the one border drawable is shared by all six frames.
        fontBgView.setBackground(gradientDrawable);
        GradientDrawable borderDrawable = DrawableUtils.createRoundRectDrawable(Color.parseColor("#B0FFFFFF"), DensityUtils.dpIntToPx(2));
        leftBg1.setBackground(borderDrawable);
        leftBg2.setBackground(borderDrawable);
        leftBg3.setBackground(borderDrawable);
        rightBg1.setBackground(borderDrawable);
        rightBg2.setBackground(borderDrawable);
        rightBg3.setBackground(borderDrawable);

        // url is null when no profile exists for toAccid, and then the avatar views fall back to
        // the default round user image.
        TIMUserProfile userProfile = ImProfileUtils.fetchUserProfile(toAccid);
        String url = userProfile != null ?
                userProfile.getFaceUrl() : null;

        // In both layouts, avatars 1 and 3 are the logged-in account and avatar 2 is the toAccid
        // account.
        ImageLoader.loadCircleWithPlaceholder(getContext(), leftAvatar1,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.icon_round_userimg_default);
        ImageLoader.loadCircleWithPlaceholder(getContext(), leftAvatar2, url, R.drawable.icon_round_userimg_default);
        ImageLoader.loadCircleWithPlaceholder(getContext(), leftAvatar3,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.icon_round_userimg_default);
        // Blurred at 93dp by 123dp to fill the left cover.
        ImageLoader.blurView(getContext(), leftCover, DensityUtils.dpIntToPx(93), DensityUtils.dpIntToPx(123), url);
        ImageLoader.loadCircleWithPlaceholder(getContext(), rightAvatar1,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.icon_round_userimg_default);
        ImageLoader.loadCircleWithPlaceholder(getContext(), rightAvatar2, url, R.drawable.icon_round_userimg_default);
        ImageLoader.loadCircleWithPlaceholder(getContext(), rightAvatar3,
                AccountManager.getInstance(AppGlobals.getContext()).getHeadImg(), R.drawable.icon_round_userimg_default);
        ImageLoader.loadResourceInto(getContext(),
                rightCover, R.drawable.ic_default_cover_example);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int vId = v.getId();
        if (vId == R.id.viewKnowMask) {
            // Passes inviteId and 0 to GameApi.a; the dialog stays open until the callback reports
            // true.
            GameApi.a(inviteId, 0, new InvitationConfirmCallback(this));
        } else if (vId == R.id.ivClose) {
            dismiss();
        }
    }
}

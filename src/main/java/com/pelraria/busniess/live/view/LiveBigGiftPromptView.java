/*
 * Shows a brief bubble announcing a large gift. showGift loads the sender's round avatar, formats
 * the message with the sender's name highlighted, and runs a fade in and fade out. The view sits
 * at alpha 0 between prompts, and init builds the avatar and text children in code, with every
 * constructor calling it.
 */
package com.pelraria.busniess.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.xyz.qingtian.R;

// 大礼物提示气泡
public class LiveBigGiftPromptView extends LinearLayout {

    // 赠送人的头像
    private ImageView avatarView;
    // 提示文字
    private TextView nameView;

    public LiveBigGiftPromptView(Context context) {
        super(context);
        init();
    }

    public LiveBigGiftPromptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LiveBigGiftPromptView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        // Starts fully transparent, so the bubble is visible only while the animation runs.
        setAlpha(0f);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.live_white_15px_bg);
        setGravity(Gravity.CENTER_VERTICAL);

        avatarView = new ImageView(getContext());
        avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A 26dp square avatar with 2dp margins on the left, top and bottom and none on the right,
        // because the text adds its own 6dp left margin.
        LinearLayout.LayoutParams imageViewLp = new LinearLayout.LayoutParams(
                DensityUtils.dpIntToPx(26),DensityUtils.dpIntToPx(26));
        imageViewLp.setMargins(DensityUtils.dpIntToPx(2), DensityUtils.dpIntToPx(2),
                0, DensityUtils.dpIntToPx(2));
        avatarView.setLayoutParams(imageViewLp);

        nameView = new TextView(getContext());
        LinearLayout.LayoutParams textViewLp = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        textViewLp.leftMargin=DensityUtils.dpIntToPx(6);
        textViewLp.rightMargin=DensityUtils.dpIntToPx(10);
        nameView.setTextSize(13);
        nameView.setTextColor(Color.parseColor("#111111"));
        nameView.setLayoutParams(textViewLp);
        addView(avatarView);
        addView(nameView);
    }

    private void playAnimation() {
        // Fade in and fade out are played together; the 2000 ms start delay holds back the fade
        // out, so the bubble stays fully visible between them.
        ObjectAnimator appearAnima = ObjectAnimator.ofFloat(this, "alpha",
                new float[] { 0f, 1f });
        appearAnima.setDuration(350l);
        ObjectAnimator disappearAnima = ObjectAnimator.ofFloat(this, "alpha",
                new float[] { 1f, 0f });
        disappearAnima.setStartDelay(2000l);
        disappearAnima.setDuration(350l);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(appearAnima, disappearAnima);
        // The set's 350 ms duration applies to both child animators but not to the start delay, so
        // the fade in runs from 0 to 350 ms and the fade out from 2000 to 2350 ms.
        animatorSet.setDuration(350l);
        animatorSet.start();
        animatorSet.addListener(new BigGiftFadeListener(this));
    }

    public void showGift(String avatar, String peopleName, String giftName) {
        if (avatarView == null || nameView == null) return;
        ImageLoader.loadCircleWithPlaceholder(getContext(), avatarView, avatar, R.drawable.icon_userimg_default);
        // The string resource takes the sender name first and the gift name second as format
        // arguments.
        String content = ResourceUtils.getFormattedString(R.string.live_str_live_big_gift, new Object[]{peopleName, giftName});
        // Only the sender's name is colored within the formatted text.
        EmojiSpanHelper.setHighlightText(nameView, peopleName, Color.parseColor("#8D57FC"), content, "", false);
        // Each call starts a new animation set, even while an earlier one is still running.
        playAnimation();
    }
}

/*
 * When the wedding setup completes, rearranges a normal seat layout in place. It adds bottom
 * padding, switches the compere seat to type 2 and shows the wedding background. It then animates
 * the compere and eight seat views together over 300 ms. It writes fields of the
 * AudioSeatsLayoutNormal it was built with, so those views must already be laid out for the
 * width-based offset to be correct.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.xyz.qingtian.R;

// 婚礼动画回调（座位位移动画）
class WeddingAnimationCallback implements CompleteCallback<Boolean> {

    WeddingAnimationCallback(AudioSeatsLayoutNormal layout) {
        this.seatsLayout = layout;
    }

    final AudioSeatsLayoutNormal seatsLayout;

    @Override
    public void onComplete(Boolean result) {
        seatsLayout.seatsLayout2.setPadding(0, 0, 0, AudioSeatsLayoutNormal.PADDING_LARGE);
        seatsLayout.setCompereSeatType(2);
        seatsLayout.ivWedding.setVisibility(View.VISIBLE);
        ImageLoader.loadFitImage(seatsLayout.getContext(), seatsLayout.ivWedding, ResourceUtils2.getResourceUrl(R.drawable.ic_chat_room_seat_wedding_bg));

        // Unary minus applies before the integer division. With screenWidth 1080 and a 300 px
        // compere, -(780)/2 = -390, and then PADDING_MEDIUM is added. For a compere centered
        // horizontally, this puts it PADDING_MEDIUM from the left edge.
        int compereSeatOffset = -(seatsLayout.screenWidth - seatsLayout.intanceCompere.getWidth()) / 2 + AudioSeatsLayoutNormal.PADDING_MEDIUM;
        ObjectAnimator compereTransX = ObjectAnimator.ofFloat(seatsLayout.intanceCompere, "translationX", 0f, compereSeatOffset);
        ObjectAnimator compereTransY = ObjectAnimator.ofFloat(seatsLayout.intanceCompere, "translationY", 0f, -AudioSeatsLayoutNormal.PADDING_SMALL);
        ImageView avatarImageView = seatsLayout.intanceCompere.getAvatar();
        // The avatar and head frame both shrink to 0.9, so the frame stays matched to the avatar.
        ObjectAnimator compereAvatarScaleX = ObjectAnimator.ofFloat(avatarImageView, "scaleX", 1f, 0.9f);
        ObjectAnimator compereAvatarScaleY = ObjectAnimator.ofFloat(avatarImageView, "scaleY", 1f, 0.9f);
        ImageView headFrameView = seatsLayout.intanceCompere.getHeadFrame();
        ObjectAnimator compereFrameScaleX = ObjectAnimator.ofFloat(headFrameView, "scaleX", 1f, 0.9f);
        ObjectAnimator compereFrameScaleY = ObjectAnimator.ofFloat(headFrameView, "scaleY", 1f, 0.9f);

        // Editing layout params alone does not relayout the view, so requestLayout is needed for
        // the 3 dp top margin to apply.
        RelativeLayout.LayoutParams goldParams = (RelativeLayout.LayoutParams) seatsLayout.tvGold.getLayoutParams();
        goldParams.topMargin = DensityUtils.dpIntToPx(3);
        seatsLayout.tvGold.requestLayout();

        // Seat views 1 and 2 move up and 5 and 6 move down by PADDING_LARGE. Views 0 and 4 move
        // right and 3 and 7 move left by PADDING_MEDIUM. Every animator starts from 0, so running
        // this again restarts from the untranslated position.
        ObjectAnimator seat2Y = ObjectAnimator.ofFloat(seatsLayout.seatView1, "translationY", 0f, -AudioSeatsLayoutNormal.PADDING_LARGE);
        ObjectAnimator seat3Y = ObjectAnimator.ofFloat(seatsLayout.seatView2, "translationY", 0f, -AudioSeatsLayoutNormal.PADDING_LARGE);
        ObjectAnimator seat6Y = ObjectAnimator.ofFloat(seatsLayout.seatView5, "translationY", 0f, AudioSeatsLayoutNormal.PADDING_LARGE);
        ObjectAnimator seat7Y = ObjectAnimator.ofFloat(seatsLayout.seatView6, "translationY", 0f, AudioSeatsLayoutNormal.PADDING_LARGE);
        ObjectAnimator seat1X = ObjectAnimator.ofFloat(seatsLayout.seatView0, "translationX", 0f, AudioSeatsLayoutNormal.PADDING_MEDIUM);
        ObjectAnimator seat4X = ObjectAnimator.ofFloat(seatsLayout.seatView3, "translationX", 0f, -AudioSeatsLayoutNormal.PADDING_MEDIUM);
        ObjectAnimator seat5X = ObjectAnimator.ofFloat(seatsLayout.seatView4, "translationX", 0f, AudioSeatsLayoutNormal.PADDING_MEDIUM);
        ObjectAnimator seat8X = ObjectAnimator.ofFloat(seatsLayout.seatView7, "translationX", 0f, -AudioSeatsLayoutNormal.PADDING_MEDIUM);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(compereTransX, compereTransY, compereAvatarScaleX, compereAvatarScaleY,
                compereFrameScaleX, compereFrameScaleY, seat2Y, seat3Y, seat6Y, seat7Y,
                seat1X, seat4X, seat5X, seat8X);
        animatorSet.setDuration(300);
        animatorSet.setInterpolator(new LinearInterpolator());
        // When the set runs, it reports to a BurstLampAnimationListener that holds this callback.
        animatorSet.addListener(new BurstLampAnimationListener(this));
        animatorSet.start();
    }
}

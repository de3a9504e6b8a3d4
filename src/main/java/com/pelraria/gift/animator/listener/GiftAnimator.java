/*
 * Supplies the animations for a gift slot view. createAnimatorSet slides the slot in while fading
 * in a second view; listeners show the slot when the slide starts and start its combo animation
 * when the fade ends. createFadeAnimator plays the reverse exit, and updateNumber chooses how a
 * count change is shown.
 */
package com.pelraria.gift.animator.listener;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.pelraria.busniess.gift.view.SmallGiftView;
import com.pelraria.busniess.gift.view.number.NumberTickerView;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.blindbox.callback.GiftAnimationCallback;
import com.pelraria.common.drawable.ThreadUtils2;

public class GiftAnimator implements GiftAnimationCallback {

    @Override
    public AnimatorSet createAnimatorSet(final SmallGiftView view, View animView) {
        // Entry and exit both use a 200 dp offset to the left, so the view leaves the way it came
        // in.
        float width = -(float) DensityUtils.dpIntToPx(200);
        ObjectAnimator enter = ObjectAnimator.ofFloat(view, "translationX", width, 0.0f);
        enter.setDuration(500);
        enter.setInterpolator(new OvershootInterpolator());

        ObjectAnimator alpha = ObjectAnimator.ofFloat(animView, "alpha", 0.0f, 1.0f);
        alpha.setDuration(200);

        enter.addListener(new GiftStartListener(this, view));
        // The 200 ms fade ends well before the 500 ms slide, so the combo starts while the slide
        // is still settling.
        alpha.addListener(new GiftEndListener(this, view));

        AnimatorSet set = new AnimatorSet();
        set.playTogether(enter, alpha);
        // Started here, so callers receive a set that is already running.
        set.start();
        return set;
    }

    @Override
    public ObjectAnimator createFadeAnimator(final SmallGiftView view) {
        float translateX = -(float) DensityUtils.dpIntToPx(200);
        PropertyValuesHolder ph1 = PropertyValuesHolder.ofKeyframe("translationX",
                Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(1f, translateX));
        PropertyValuesHolder ph2 = PropertyValuesHolder.ofKeyframe("alpha",
                Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(1f, 0f));
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view, ph1, ph2);
        anim.setDuration(350);
        anim.start();
        return anim;
    }

    public void playComboAnimation(final SmallGiftView view, final NumberTickerView giftNumView) {
        ThreadUtils2.runOnMainThread(new ComboRefreshTask(this, view));
    }

    @Override
    public void updateNumber(final SmallGiftView view, final NumberTickerView giftNumView, boolean isComboGift) {
        // There are three cases. A combo gift updates in place. A non-combo gift with a count
        // above 9 posts the same update to the main thread. Otherwise the number bounces, so a
        // count of 9 bounces and a count of 10 does not.
        if (isComboGift) {
            view.setGiftCombo(view.getCombo());
            view.continueCombo();
        } else if (view.getCurrentGiftCount() > 9) {
            playComboAnimation(view, giftNumView);
        } else {
            playNumberBounce(view, giftNumView);
        }
    }

    public void playNumberBounce(final SmallGiftView view, View numView) {
        // Scale goes from 1.3 at the start to 0.8 halfway and 1.0 at the end, over 200 ms with
        // linear timing.
        Keyframe kf0 = Keyframe.ofFloat(0f, 1.3f);
        Keyframe kf1 = Keyframe.ofFloat(0.5f, 0.8f);
        Keyframe kf2 = Keyframe.ofFloat(1f, 1.0f);

        PropertyValuesHolder sx = PropertyValuesHolder.ofKeyframe("scaleX", kf0, kf1, kf2);
        PropertyValuesHolder sy = PropertyValuesHolder.ofKeyframe("scaleY", kf0, kf1, kf2);
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(numView, sx, sy);
        anim.setDuration(200);
        anim.setInterpolator(new LinearInterpolator());
        // The combo continues only after the bounce ends, through GiftDismissListener.
        anim.addListener(new GiftDismissListener(this, view));
        anim.start();
    }
}

/*
 * Declares the animation hooks a small gift view relies on: ticking its combo number, fading the
 * whole view out, and building an animator set for the view and its combo number view.
 */
package com.pelraria.busniess.blindbox.callback;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pelraria.busniess.gift.view.SmallGiftView;
import com.pelraria.busniess.gift.view.number.NumberTickerView;

/**
 * 描述：礼物控件相关动画接口
 */
public interface GiftAnimationCallback {


    //数字滚动效果
    void updateNumber(SmallGiftView sendGiftView, NumberTickerView numberView, boolean value);

    //整体渐变消失 效果
    ObjectAnimator createFadeAnimator(SmallGiftView sendGiftView);

    AnimatorSet createAnimatorSet(SmallGiftView sendGiftView, View comboNumberView);
}

package com.pelraria.busniess.card;

import com.pelraria.common.drawable.DensityUtils;

/**
 * Settings of a swipe-card stack shared by CardLayoutManager and CardTouchCallback: how many cards
 * show, how much smaller and lower each card under the top one is, and who hears the swipes.
 */
public class CardConfig {

    /**
     * Cards laid out at once; the rest are bound when the cards above them are swiped off.
     */
    final int showCount = 3;
    /**
     * Each card under the top one is this much smaller than the one above it.
     */
    final float scaleGap = 0.05f;
    /**
     * Each card under the top one sits this many pixels lower than the one above it.
     */
    final int translateGap = DensityUtils.dpIntToPx(12);

    private CardSwipeListener swipeListener;

    public void setOnSwipeListener(CardSwipeListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    CardSwipeListener getOnSwipeListener() {
        return swipeListener;
    }
}

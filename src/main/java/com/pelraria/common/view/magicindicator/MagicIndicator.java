/*
 * Hosts at most one CommonNavigator, which fills the whole frame, and forwards the pager's three
 * scroll callbacks to it. Until a navigator is set the callbacks are dropped, and events from
 * before setNavigator are not replayed.
 */
package com.pelraria.common.view.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * A tab strip host: it shows one navigator and hands it the pager's scroll events.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    /**
     * Replaces the navigator shown.
     */
    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again would otherwise remove and re-add it, so this returns
        // early; passing null empties the frame and stops the forwarding.
        if (this.navigator == navigator) {
            return;
        }
        this.navigator = navigator;
        removeAllViews();
        if (navigator != null) {
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The indicator holds no pager itself, so callers such as MagicIndicatorHelper must invoke
     * these three methods.
     */
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (navigator != null) {
            navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        if (navigator != null) {
            navigator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (navigator != null) {
            navigator.onPageScrollStateChanged(state);
        }
    }
}

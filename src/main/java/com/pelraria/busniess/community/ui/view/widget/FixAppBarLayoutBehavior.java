/*
 * Extends the standard AppBarLayout behavior so that a fling-driven (non-touch) nested scroll is
 * stopped once the app bar is fully expanded or fully collapsed. Both nested-scroll callbacks run
 * the superclass handling first and then run the edge check.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    /**
     * Constructor for code-created behaviors; the two-argument one is the form CoordinatorLayout
     * uses when the behavior is named in XML.
     */
    public FixAppBarLayoutBehavior() {

    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollAtEdge(int dyUnconsumed, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {  // 惯性滑动
            int offset = getTopAndBottomOffset();
            // 向上滑动到头、向下滑动到头，都认为停止惯性滑动
            if ((dyUnconsumed < 0 && offset == 0) || ((dyUnconsumed > 0 && offset == -child.getTotalScrollRange()))) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Here the check uses the distance the scroll left unconsumed.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Before scrolling the check uses the raw requested dy.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

}

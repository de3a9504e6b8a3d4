/*
 * One-shot global layout listener. On the next layout pass it makes cloudViewMain fill its parent
 * in both dimensions, which needs that view's params to be FrameLayout.LayoutParams.
 */
package com.pelraria.busniess.live.view;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

class PublishLayoutAdjuster implements ViewTreeObserver.OnGlobalLayoutListener {
    /** 外部类 */
    final PublishView publishView;

    PublishLayoutAdjuster(PublishView outer) {
        this.publishView = outer;
    }

    @Override
    public void onGlobalLayout() {
        // Removed first, so the layout that setLayoutParams triggers does not run this again.
        publishView.cloudViewMain.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) publishView.cloudViewMain.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        publishView.cloudViewMain.setLayoutParams(params);
    }
}

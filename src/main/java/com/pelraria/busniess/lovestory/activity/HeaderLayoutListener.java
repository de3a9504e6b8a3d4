/*
 * Sizes the main screen's header backgrounds once the content layout has been measured. The title
 * background gets content height plus status bar height plus 10dp, with the status bar height as
 * its top padding. The status background gets exactly the status bar height.
 */
package com.pelraria.busniess.lovestory.activity;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;

class HeaderLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final LoveStoryMainActivity activity;

    HeaderLayoutListener(LoveStoryMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(activity.currentActivity);
        int padding = DensityUtils.dpIntToPx(10);
        // Example: 200px of content, a 60px status bar and 10dp at 3x density (30px) give 290px.
        int height = activity.contentLayout.getMeasuredHeight() + statusBarHeight + padding;
        if (height > 0) {
            ViewGroup.LayoutParams layoutParams = activity.titleBgView.getLayoutParams();
            layoutParams.height = height;
            activity.titleBgView.setPadding(0, statusBarHeight, 0, 0);
            activity.titleBgView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams statusParams = activity.statusBgView.getLayoutParams();
            statusParams.height = statusBarHeight;
            activity.statusBgView.setLayoutParams(statusParams);
            // Unregistered only inside the branch, so a non-positive result keeps listening for a
            // later layout pass.
            activity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

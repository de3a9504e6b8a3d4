/*
 * Sizes the topic detail header once the content layout has been measured. It adds the status bar
 * height, the content height and 10dp, then stretches the blurred background and the status bar
 * strip to fit. It also reveals the description and blurs the cover image into the background at
 * screen width by that height. loadCover registers it, and it unregisters itself after the first
 * pass that yields a positive height.
 */
package com.pelraria.busniess.community.ui.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.TopicTagBean;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;

class CoverLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final TopicDetailActivity activity;
    final TopicTagBean bean;
    final String coverData;

    CoverLayoutListener(TopicDetailActivity activity, TopicTagBean bean, String coverData) {
        this.activity = activity;
        this.bean = bean;
        this.coverData = coverData;
    }

    @Override
    public void onGlobalLayout() {
        int statusHeight = ScreenUtils.getStatusBarHeight(activity.currentActivity);
        int contentHeight = activity.contentLayout.getMeasuredHeight();
        // Example: a 72px status bar, 600px of content and 10dp at density 3 (30px) give 702px.
        int totalHeight = statusHeight + contentHeight + DensityUtils.dpIntToPx(10);
        if (totalHeight > 0) {
            ViewGroup.LayoutParams layoutParams = activity.blurBgView.getLayoutParams();
            layoutParams.height = totalHeight;
            activity.blurBgView.setPadding(0, statusHeight, 0, 0);
            activity.blurBgView.setLayoutParams(layoutParams);
            ViewGroup.LayoutParams sLP = activity.statusBgView.getLayoutParams();
            sLP.height = statusHeight;
            activity.statusBgView.setLayoutParams(sLP);
            // The two-line limit must be set before updateDescLayout, which reads getMaxLines()
            // and the now-measured view width to decide whether the text overflows.
            activity.descView.setMaxLines(2);
            activity.updateDescLayout(bean.getDesc());
            activity.descView.setVisibility(View.VISIBLE);
            ImageLoader.blurView(activity.currentActivity, activity.blurBgView,
                    ScreenUtils.getScreenWidth(activity.currentActivity), totalHeight, coverData);
            activity.contentLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}

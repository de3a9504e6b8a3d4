/*
 * Reloads the newest page when the error view's retry is tapped, marking a refresh as in progress
 * through loadData.
 */
package com.pelraria.busniess.lovestory.pager;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

class NewestErrorRetryListener implements CommunityErrorView.ErrorClickListener {

    final LoveStoryNewestPager pager;

    NewestErrorRetryListener(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRetryClick(View view) {
        pager.loadData();
    }

}

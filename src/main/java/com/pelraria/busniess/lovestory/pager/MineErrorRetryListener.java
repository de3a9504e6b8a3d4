/*
 * Retries the mine page when the error view's retry is tapped, starting a fresh refresh through
 * initPageId.
 */
package com.pelraria.busniess.lovestory.pager;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

class MineErrorRetryListener implements CommunityErrorView.ErrorClickListener {

    final LoveStoryMinePager pager;

    MineErrorRetryListener(LoveStoryMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onRetryClick(View view) {
        pager.initPageId();
    }

}

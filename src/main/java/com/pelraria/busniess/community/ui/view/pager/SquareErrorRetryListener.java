/*
 * A retry tap on the square pager's error view calls the pager's refreshList; the clicked view is
 * not used.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

/**
 * 功能：重试监听，调用刷新列表逻辑。
 *
 */
class SquareErrorRetryListener implements CommunityErrorView.ErrorClickListener {
    final CommunitySquarePager pager;

    SquareErrorRetryListener(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override
    public void onRetryClick(View view) {
        this.pager.refreshList();
    }
}

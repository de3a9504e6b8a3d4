/*
 * Lets the error view's retry button refresh the GuanZhu pager's list through refreshList.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

class GuanZhuErrorRetryListener implements CommunityErrorView.ErrorClickListener {
    final CommunityGuanZhuPager pager;

    GuanZhuErrorRetryListener(CommunityGuanZhuPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRetryClick(View v) {
        // 刷新列表
        pager.refreshList();
    }
}

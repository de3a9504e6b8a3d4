/*
 * A retry tap on the topic pager's error view calls initPageId on the pager rather than a list
 * refresh; the clicked view is not used.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.view.View;

import com.pelraria.busniess.community.ui.view.widget.CommunityErrorView;

/**
 * 功能：重试监听，调用刷新列表逻辑。
 *
 */
class TopicErrorRetryListener implements CommunityErrorView.ErrorClickListener {
    final CommunityTopicPager pager;

    TopicErrorRetryListener(CommunityTopicPager communityTopicPager) {
        this.pager = communityTopicPager;
    }

    @Override // com.pelraria.busniess.community.ui.view.widget.CommunityErrorView.ErrorClickListener
    public void onRetryClick(View view) {
        this.pager.initPageId();
    }
}

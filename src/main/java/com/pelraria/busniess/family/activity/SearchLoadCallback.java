/*
 * Connects the search results list's load-more gesture to SearchFamilyActivity.searchFamily.
 * Pull-to-refresh is left empty, so it triggers no new search.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class SearchLoadCallback implements XRecyclerView.LoadingListener {
    final SearchFamilyActivity activity;

    SearchLoadCallback(SearchFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.searchFamily();
    }

    @Override
    public void onRefresh() {
        //这里屏蔽下拉刷新
    }
}

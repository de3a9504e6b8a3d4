/*
 * Drives paging for ReviewFamilyListActivity. Load-more keeps the current cursor and page index
 * and clears the refreshing flag before fetching. Refresh resets the cursor to empty and the page
 * index to 1 and sets refreshing before fetching.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class ReviewLoadCallback implements XRecyclerView.LoadingListener {
    final ReviewFamilyListActivity activity;

    ReviewLoadCallback(ReviewFamilyListActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore() {
        activity.refreshing = false;
        activity.fetchReviewList();
    }

    @Override
    public void onRefresh() {
        activity.lastCursor = "";
        activity.refreshing = true;
        activity.pageIndex = 1;
        activity.fetchReviewList();
    }
}

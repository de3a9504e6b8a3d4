/*
 * Connects the home feed list's loading events to FamilyApi. Load-more requests the family time
 * feed with the activity's groupId, defaultText and dataListener.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.family.api.FamilyApi;

class FamilyHomeRefreshListener implements XRecyclerView.LoadingListener {

    final FamilyHomePageActivity activity;


    FamilyHomeRefreshListener(FamilyHomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so pulling down starts no request here.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        FamilyApi.requestFamilyTimeFeed(activity.groupId, activity.defaultText, activity.dataListener);
    }
}

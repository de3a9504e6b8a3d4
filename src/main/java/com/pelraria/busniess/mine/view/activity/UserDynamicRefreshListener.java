/*
 * Pull-to-refresh and load-more handler for the user dynamics list. It requests 10 items per page
 * for userAccId, with the results going to the activity's dataListener.
 */
package com.pelraria.busniess.mine.view.activity;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.busniess.social.api.DynamicApi;

class UserDynamicRefreshListener implements XRecyclerView.LoadingListener {
    final UserDynamicActivity activity;

    UserDynamicRefreshListener(UserDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1, while load-more reuses pageIndex as the last response
        // callback left it.
        this.activity.pageIndex = 1;
        DynamicApi.fetchUserDynamics(String.valueOf(this.activity.pageIndex), "10", this.activity.userAccId, this.activity.dataListener);
    }

    @Override
    public void onLoadMore() {
        DynamicApi.fetchUserDynamics(String.valueOf(this.activity.pageIndex), "10", this.activity.userAccId, this.activity.dataListener);
    }
}

/*
 * Connects the mine page's pull-to-refresh and load-more to the callback variant of the story API,
 * with results delivered to the pager's MineDataCallback.
 */
package com.pelraria.busniess.lovestory.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.lovestory.api.LoveStoryApi;

class MineLoadListener implements XRecyclerView.LoadingListener {

    final LoveStoryMinePager pager;

    MineLoadListener(LoveStoryMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onLoadMore() {
        LoveStoryApi.fetchLoveStoryCallback(pager.cursor, pager.dataCallback);
    }

    @Override
    public void onRefresh() {
        // Refresh discards the stored cursor and requests with an empty one.
        pager.cursor = "";
        LoveStoryApi.fetchLoveStoryCallback(pager.cursor, pager.dataCallback);
    }

}

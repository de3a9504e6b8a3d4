package com.pelraria.busniess.lovestory.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.lovestory.api.LoveStoryApi;

class NewestLoadListener implements XRecyclerView.LoadingListener {

    final LoveStoryNewestPager pager;

    NewestLoadListener(LoveStoryNewestPager pager) {
        this.pager = pager;
    }

    /**
     * Continues from the cursor that the last page returned.
     */
    @Override
    public void onLoadMore() {
        LoveStoryApi.fetchLoveStoryNotify(pager.cursor, pager.dataCallback);
    }

    /**
     * Resets the cursor so the fetch starts again at the first page.
     */
    @Override
    public void onRefresh() {
        pager.cursor = "";
        LoveStoryApi.fetchLoveStoryNotify(pager.cursor, pager.dataCallback);
    }

}

package com.pelraria.busniess.family.page;

import com.pelraria.busniess.mine.view.headframe.bean.HeadFrameBean;
import com.pelraria.headframe.api.HeadFrameListCallback;

import java.util.List;

class FamilyFrameLoadCallback implements HeadFrameListCallback {
    final FamilyFrameTotalPager pager;

    FamilyFrameLoadCallback(FamilyFrameTotalPager pager) {
        this.pager = pager;
    }

    @Override
    public void onResult(boolean success, List<HeadFrameBean> list) {
        // The load-more spinner is stopped first, on success and on failure alike.
        pager.xRecyclerView.loadMoreComplete();
        if (success) {
            if (list == null || list.size() <= 0) {
                // An empty page ends paging. The page number is not advanced, and the current
                // items are kept.
                pager.xRecyclerView.setNoMore(true);
            } else {
                // The first page replaces the current list
                if (pager.page <= 1) {
                    pager.headFrames.clear();
                }
                // The page advances only after a non-empty result, so a failed load retries the
                // same page.
                pager.page++;
                pager.headFrames.addAll(list);
                pager.frameAdapter.notifyDataSetChanged();
            }
        }
        // Runs after every result, whether it failed, was empty or had items.
        pager.onLoadFinished();
    }
}

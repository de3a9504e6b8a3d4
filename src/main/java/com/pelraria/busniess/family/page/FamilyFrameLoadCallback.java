/*
 * Handles one page of head frames for FamilyFrameTotalPager. It always ends the load-more state
 * and then, after a successful load, sets the no-more flag when the result is empty, or adds the
 * results. After every result it refreshes the empty view; a failed load leaves the list
 * unchanged.
 */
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
        pager.recyclerView.loadMoreComplete();
        if (success) {
            if (list == null || list.size() <= 0) {
                pager.recyclerView.setNoMore(true);
            } else {
                // The first page replaces the current list
                if (pager.pageNo <= 1) {
                    pager.frames.clear();
                }
                // pageNo goes up only when a page brings items, so an empty or failed result
                // leaves the same page number for the next request.
                pager.pageNo++;
                pager.frames.addAll(list);
                pager.adapter.notifyDataSetChanged();
            }
        }
        pager.updateEmptyView();
    }
}

/*
 * Relays list events from MusicAlreadyListPager back to it: refresh and load-more both call
 * initPageId, and onDataChanged shows or hides the empty view and ends whichever loading state the
 * list is in.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

class AlreadyListActionListener implements MusicAlreadyListPager.MusicAlreadyCallback {
    final MusicAlreadyListPager pager;

    AlreadyListActionListener(MusicAlreadyListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onRefresh() {
        pager.initPageId();
    }

    @Override
    public void onLoadMore() {
        // Load-more goes through initPageId just as refresh does, not through a separate next-page
        // request.
        pager.initPageId();
    }

    @Override
    public void onDataChanged() {
        if (pager.musicList.size() == 0) {
            pager.recyclerView.setNoMore(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
        // The page index, not refreshing, chooses between refreshComplete() and loadMoreComplete().
        if (pager.pageIndex == 1) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }
    }
}

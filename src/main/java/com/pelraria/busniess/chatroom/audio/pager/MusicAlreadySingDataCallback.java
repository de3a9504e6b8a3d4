/*
 * Merges one page of sung songs into MusicAlreadySingListPager's list and ends whichever spinner
 * is running. It then toggles the empty view, refreshes the adapter and advances the page counter.
 * The pager's page, refreshing, keyword and musics fields are shared state that this callback
 * writes directly.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.callback.ValueCallback2;

import java.util.List;

class MusicAlreadySingDataCallback implements ValueCallback2<List<KtvMusic>> {
    final MusicAlreadySingListPager pager;

    MusicAlreadySingDataCallback(MusicAlreadySingListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onValue(List<KtvMusic> results, String nextPageId) {
        // The server's next page id is stored in the pager's keyword field.
        pager.keyword = nextPageId;
        boolean noMore = true;
        // Page 1 replaces the list and never marks the end. Later pages mark the end only when
        // they come back empty, e.g. page 3 with 0 results leaves noMore true.
        if (pager.page == 1) {
            pager.musics.clear();
            noMore = false;
        } else if (results.size() != 0) {
            noMore = false;
        }
        pager.musics.addAll(results);

        if (pager.refreshing) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }

        // An empty list shows the empty view and keeps setNoMore false instead of using the
        // computed flag.
        if (pager.musics.size() == 0) {
            pager.recyclerView.setNoMore(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.recyclerView.setNoMore(noMore);
            pager.emptyView.setVisibility(View.GONE);
        }

        pager.adapter.notifyDataSetChanged();
        // Incremented only on success, so a failed load leaves the page number where it was.
        ++pager.page;
    }

    @Override
    public void onError(int error, String errorMessage) {
        // On failure the list is left as it is. Which spinner stops depends on page, not on the
        // refreshing flag.
        pager.emptyView.setVisibility((pager.musics.size() == 0 ? View.VISIBLE : View.GONE));
        if (pager.page == 1) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }
    }
}

/*
 * Applies a loaded music list to MusicListPager's fields and views. onValue stores the returned
 * keyword, clears searchResults on page 1 and appends the new songs, closes the refresh or
 * load-more indicator, shows the no-data and feedback views when nothing is listed, notifies the
 * adapter and advances page. onError leaves searchResults and page unchanged and only updates
 * those views and indicators.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.pelraria.callback.ValueCallback2;
import com.pelraria.busniess.chatroom.bean.KtvMusic;

import java.util.List;

/**
 * 音乐列表加载回调，处理请求结果的展示逻辑。
 */
class MusicListLoadCallback implements ValueCallback2<List<KtvMusic>> {

    final MusicListPager pager;

    MusicListLoadCallback(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onValue(List<KtvMusic> data, String keyword) {
        pager.keyword = keyword;
        boolean emptyReached = true;
        if (pager.page == 1) {
            emptyReached = false;
            pager.searchResults.clear();
        } else if (data.size() != 0) {
            emptyReached = false;
        }

        pager.searchResults.addAll(data);
        // searchActive picks which indicator to close here, while onError picks by page number.
        if (pager.searchActive) {
            pager.searchList.refreshComplete();
        } else {
            pager.searchList.loadMoreComplete();
        }

        // An empty list keeps load-more open and shows both no-data and feedback views. Example:
        // page 3 returning 0 songs with 20 already listed sets setNoMore(true) and hides both
        // views.
        if (pager.searchResults.size() == 0) {
            pager.searchList.setNoMore(false);
            pager.noDataView.setVisibility(View.VISIBLE);
            pager.feedbackView.setVisibility(View.VISIBLE);
        } else {
            pager.searchList.setNoMore(emptyReached);
            pager.noDataView.setVisibility(View.GONE);
            pager.feedbackView.setVisibility(View.GONE);
        }

        pager.adapter.notifyDataSetChanged();
        pager.page++;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        int emptyViewVisibility;
        if (pager.searchResults.size() == 0) {
            pager.searchList.setNoMore(false);
            emptyViewVisibility = View.VISIBLE;
        } else {
            emptyViewVisibility = View.GONE;
        }
        pager.noDataView.setVisibility(emptyViewVisibility);
        pager.feedbackView.setVisibility(emptyViewVisibility);

        // page was not advanced, so it still names the page that failed.
        if (pager.page == 1) {
            pager.searchList.refreshComplete();
        } else {
            pager.searchList.loadMoreComplete();
        }
    }
}

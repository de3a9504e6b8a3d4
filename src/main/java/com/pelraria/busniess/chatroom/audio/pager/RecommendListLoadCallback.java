/*
 * Applies a loaded recommended-music list to MusicRecommendListPager. onValue saves the second
 * argument into pager.keyword, clears musics on page 1 and appends the new songs, closes the
 * indicator chosen by refreshing, sets load-more and the empty view from the result, notifies the
 * adapter and advances page. onError leaves musics and page as they were.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.pelraria.callback.ValueCallback2;
import com.pelraria.busniess.chatroom.bean.KtvMusic;

import java.util.List;

/**
 * 推荐音乐列表加载回调，处理请求结果的展示逻辑。
 */
class RecommendListLoadCallback implements ValueCallback2<List<KtvMusic>> {

    final MusicRecommendListPager pager;

    RecommendListLoadCallback(MusicRecommendListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onValue(List<KtvMusic> data, String cursor) {
        pager.keyword = cursor;
        // Example: page 2 returning 0 songs with 10 already listed leaves emptyReached true, so
        // setNoMore(true) stops load-more.
        boolean emptyReached = true;
        if (pager.page == 1) {
            emptyReached = false;
            pager.musics.clear();
        } else if (data.size() != 0) {
            emptyReached = false;
        }

        pager.musics.addAll(data);
        // refreshing chooses between refreshComplete() and loadMoreComplete() here. onError chooses by page number instead.
        if (pager.refreshing) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }

        // An empty list keeps load-more open and shows the empty view.
        if (pager.musics.size() == 0) {
            pager.recyclerView.setNoMore(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.recyclerView.setNoMore(emptyReached);
            pager.emptyView.setVisibility(View.GONE);
        }

        pager.adapter.notifyDataSetChanged();
        pager.page++;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        int emptyViewVisibility;
        if (pager.musics.size() == 0) {
            pager.recyclerView.setNoMore(false);
            emptyViewVisibility = View.VISIBLE;
        } else {
            emptyViewVisibility = View.GONE;
        }
        pager.emptyView.setVisibility(emptyViewVisibility);

        // page was not advanced on failure, so it still names the page that failed.
        if (pager.page == 1) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }
    }
}

/*
 * Applies a page of chosen songs to MusicAlreadyListPager. It saves the returned cursor and
 * replaces the list on page 1 or appends to it otherwise. It then ends the refresh or load-more
 * indicator, sets the empty view and no-more state, notifies the adapter and advances pageIndex.
 * On error only the empty view and the indicator change; the list, cursor and pageIndex stay as
 * they were.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.view.View;

import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.callback.ValueCallback2;

import java.util.List;

class AlreadyListDataCallback implements ValueCallback2<List<KtvMusic>> {
    final MusicAlreadyListPager pager;

    AlreadyListDataCallback(MusicAlreadyListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onValue(List<KtvMusic> ktvMusics, String s) {
        pager.cursor = s;
        boolean noMore = false;
        if (pager.pageIndex == 1) {
            //第一页清空重新加载
            pager.musicList.clear();
        } else if (ktvMusics.size() == 0) {
            //非第一页且没有新数据
            noMore = true;
        }
        pager.musicList.addAll(ktvMusics);

        // refreshing, not pageIndex, chooses between refreshComplete() and loadMoreComplete() here.
        if (pager.refreshing) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }
        if (pager.musicList.size() == 0) {
            pager.recyclerView.setNoMore(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.recyclerView.setNoMore(noMore);
            pager.emptyView.setVisibility(View.GONE);
        }
        pager.adapter.notifyDataSetChanged();
        // pageIndex advances after every response, empty ones included; a page-1 response leaves
        // it at 2.
        pager.pageIndex++;
    }

    @Override
    public void onError(int i, String s) {
        if (pager.musicList.size() == 0) {
            pager.recyclerView.setNoMore(false);
            pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            pager.emptyView.setVisibility(View.GONE);
        }
        // Unlike onValue, the error path picks the completion call from pageIndex.
        if (pager.pageIndex == 1) {
            pager.recyclerView.refreshComplete();
        } else {
            pager.recyclerView.loadMoreComplete();
        }
    }
}

/*
 * Connects the feed list's scroll events to DynamicAdapter. When the scroll state changes, it
 * re-runs the adapter's play selection and passes the state to the log upload scheduler. On every
 * scroll step it stops the shared player once the playing position leaves the visible range. It
 * then reports visible blocks using the adapter's layout manager, page index and block map.
 */
package com.pelraria.busniess.community.ui.view.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.CommunityLogUtil;
import com.pelraria.busniess.screenlog.LogManager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;

class DynamicScrollListener extends RecyclerView.OnScrollListener {
    final DynamicAdapter adapter;

    DynamicScrollListener(DynamicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        adapter.handleScrollState(newState);

        LogManager.scheduleUpload(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 当前播放的视频不在可视范围内时主动停止播放
        if (adapter.layoutManager != null) {
            int firstVisible = adapter.layoutManager.findFirstVisibleItemPosition();
            int lastVisible = adapter.layoutManager.findLastVisibleItemPosition();
            // Once stopped, the player no longer reports playing, so later scroll steps outside
            // the range do not call stopCurrentVideo again.
            if (adapter.playingPosition >= firstVisible && adapter.playingPosition <= lastVisible) {
                // 在可视范围内
            } else if (adapter.player != null && adapter.player.isPlaying()) {
                // 不在可视范围内
                adapter.stopCurrentVideo();
            }
        }
        CommunityLogUtil.reportVisibleBlocks(dy, adapter.blockInfos, adapter.layoutManager, (XRecyclerView) adapter.recyclerView, adapter.pageIndex);
    }
}

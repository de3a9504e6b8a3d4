/*
 * Turns XRecyclerView gestures into video-room requests: refresh clears requestId and lastLiveId
 * and sets page 1 so the result replaces the list, while load-more keeps them so the result is
 * appended.
 */
package com.pelraria.busniess.live.pager;

import com.pelraria.common.view.xrecycleview.XRecyclerView;

class VideoRoomRefreshListener implements XRecyclerView.LoadingListener {
    private final LiveVideoRoomPager videoRoomPager;

    VideoRoomRefreshListener(LiveVideoRoomPager pager) {
        videoRoomPager = pager;
    }

    @Override
    public void onRefresh() {
        videoRoomPager.requestId = "";
        videoRoomPager.lastLiveId = "";
        videoRoomPager.page = 1;
        videoRoomPager.requestLiveList();
    }

    @Override
    public void onLoadMore() {
        videoRoomPager.requestLiveList();
    }
}

package com.pelraria.busniess.im.layout.view;

import android.view.View;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

/**
 * The family's recommended live rooms for RecommendLiveRoomView: the list replaces the shown one
 * (the adapter holds the same list); the strip shows only while there is a room to recommend.
 */
class RecommendLiveListCallback implements CompleteCallback<List<LiveInfo>> {
    final RecommendLiveRoomView view;

    RecommendLiveListCallback(RecommendLiveRoomView view) {
        this.view = view;
    }

    @Override
    public void onComplete(List<LiveInfo> rooms) {
        view.liveRooms.clear();
        if (rooms != null) {
            view.liveRooms.addAll(rooms);
        }
        view.adapter.notifyDataSetChanged();
        view.setVisibility(view.liveRooms.isEmpty() ? View.GONE : View.VISIBLE);
    }
}

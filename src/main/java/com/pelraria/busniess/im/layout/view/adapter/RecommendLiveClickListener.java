/*
 * Opens the live room for a clicked recommendation and reports the click. An item whose sub live
 * type is "5" or "6" is not opened directly: it becomes sub type "1" or "2", a room is fetched,
 * and LiveEnterCallback opens or discards the result. All other items open at once by their own
 * id.
 */
package com.pelraria.busniess.im.layout.view.adapter;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.LiveRoomApi;

class RecommendLiveClickListener implements View.OnClickListener {
    final RecommendLiveAdapter adapter;
    final LiveInfo info;
    final RecommendLiveAdapter.ViewHolder holder;

    RecommendLiveClickListener(RecommendLiveAdapter adapter, LiveInfo liveInfo, RecommendLiveAdapter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.info = liveInfo;
        this.holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String subType = "";
        if ("5".equals(info.getSubLiveType())) {
            subType = "1";
        } else if ("6".equals(info.getSubLiveType())) {
            subType = "2";
        }
        // An empty subType means the sub live type was neither "5" nor "6".
        if (TextUtils.isEmpty(subType)) {
            // Audio live types open the audio chat room. Every other type goes through
            // LiveRoomLauncher.
            if (LiveTypeUtils.isAudioType(info.getLiveType())) {
                ChatRoomAudioActivity.start(adapter.context, info.getId(), "");
            } else {
                LiveRoomLauncher.launch(adapter.context, info.getId(), "", 0, "");
            }
        } else {
            com.pelraria.chat.message.GroupApi.fetchLiveInfo(subType, new LiveEnterCallback(this));
        }
        // Reads the holder's current position instead of the bound item, so after list changes the
        // report uses the item now at that spot; -1 (no position) skips the report.
        int position = holder.getAdapterPosition();
        LiveInfo liveInfo = position >= 0 ? adapter.liveList.get(position) : null;
        if (liveInfo != null) {
            adapter.reportRecommend(liveInfo.getRecomandType(), 1);
        }
    }
}

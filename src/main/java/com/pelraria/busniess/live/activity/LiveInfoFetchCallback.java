package com.pelraria.busniess.live.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.b.m.callbacks.ChatRoomState;

import java.util.List;

/**
 * 当前项网络请求回调 -> 验证数据 -> 添加到缓存 -> 更新 RecyclerView -> 滚动定位
 *
 * Classification: Single-item fetch ensure-cache callback
 */
class LiveInfoFetchCallback implements CompleteCallback<LiveInfo> {
    /**
     * position is the index in list that the fetched item replaces; it must be below list.size()
     * whenever list is not empty.
     */
    final LivePlayActivity activity;
    final List list;
    final int position;

    LiveInfoFetchCallback(LivePlayActivity activity, List list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public void onComplete(LiveInfo data) {
        // A null result changes nothing; no refresh and no scroll.
        if (data != null) {
            // Verify activity alive (gone)
            if (ActivityUtils.isActivityGone(activity)) {
                return;
            }
            // Cache current LiveInfo
            ChatRoomState manager = ChatRoomState.getInstance();
            manager.setLiveInfo(data);
            data.setDataSource(200);

            // If existing list -> replace at position → add to liveList → notifyDataSetChanged → scroll to position
            if (list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ((LiveInfo) list.get(i)).setSuperManager(data.isSuperManager());
                }
                list.set(position, data);
                activity.liveInfos.clear();
                activity.liveInfos.addAll(list);
            } else {
                // If empty list -> add directly → assignViewTypes → notifyDataSetChanged → scroll to position (delayed)
                activity.liveInfos.add(data);
            }
            // View types are assigned again over the whole liveList, including entries copied from
            // list.
            activity.assignItemViewTypes(activity.liveInfos);
            activity.playAdapter.notifyDataSetChanged();
            // Posted so the scroll runs after the adapter refresh.
            activity.recyclerView.post(new ScrollToPositionTask(this));
        }
    }
}

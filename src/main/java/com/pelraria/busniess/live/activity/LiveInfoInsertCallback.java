package com.pelraria.busniess.live.activity;

import android.text.TextUtils;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * 直播插入回调 -> 验证数据 -> 找位置 -> 插入 -> 滚动到新位置
 *
 * Classification: Fetch-and-insert callback
 */
class LiveInfoInsertCallback implements CompleteCallback<LiveInfo> {
    final LivePlayActivity activity;
    final String id;

    LiveInfoInsertCallback(LivePlayActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onComplete(LiveInfo data) {
        // A null result changes nothing.
        if (data != null) {
            // Verify activity alive (gone)
            if (ActivityUtils.isActivityGone(activity)) {
                return;
            }
            // Resolve viewType
            data.setItemViewType(LiveTypeUtils.resolveLiveMode(data));
            // Cache current LiveInfo into ChatRoomState
            ChatRoomState.getInstance().setLiveInfo(data);
            data.setDataSource(200);

            // Find insertPosition: if existing item with same liveId → use it, else current+1
            int insertPosition = -1;
            for (int i = 0; i < activity.liveInfos.size(); i++) {
                if (TextUtils.equals(id, activity.liveInfos.get(i).getId())) {
                    insertPosition = i;
                    break;
                }
            }
            // Not found → insert after current item → notifyDataSetChanged
            if (insertPosition == -1) {
                // The new item goes right after the playing page. currentIndex + 1 must not exceed
                // liveList.size(). Example: currentIndex 2 gives index 3.
                insertPosition = activity.currentPosition + 1;
                activity.liveInfos.add(insertPosition, data);
                activity.playAdapter.notifyDataSetChanged();
            }
            // Scroll to position (delayed) → re-scroll after layout
            activity.recyclerView.post(new ScrollAfterLayoutTask(this, insertPosition));
        }
    }
}

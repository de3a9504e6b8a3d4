package com.pelraria.busniess.live.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

/**
 * 网络请求回调 -> 验证数据 -> 添加到缓存 -> 更新 adapter
 *
 * Classification: List fetch success callback
 */
class LiveListFetchCallback implements CompleteCallback<List<LiveInfo>> {
    final LivePlayActivity activity;

    LiveListFetchCallback(LivePlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(List<LiveInfo> data) {
        // A null or empty page of results changes nothing and starts no refresh.
        if (data != null && data.size() > 0) {
            // Match viewtype for each item
            activity.assignItemViewTypes(data);
            // Append data to liveList
            activity.liveInfos.addAll(data);
            // Update adapter
            activity.playAdapter.notifyDataSetChanged();
        }
    }
}

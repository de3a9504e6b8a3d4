/*
 * Handles the reply to a live-info request made when a recommended room is clicked. A reply with
 * an id opens that room as an audio chat room. A reply without one drops the clicked item from the
 * adapter's list and redraws the list. Null replies and errors do nothing.
 */
package com.pelraria.busniess.im.layout.view.adapter;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.callback.RequestCallback;

class LiveEnterCallback implements RequestCallback<LiveInfo> {
    final RecommendLiveClickListener clickListener;

    LiveEnterCallback(RecommendLiveClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onSuccess(LiveInfo liveInfo) {
        if (liveInfo != null) {
            if (!TextUtils.isEmpty(liveInfo.getId())) {
                ChatRoomAudioActivity.start(clickListener.adapter.context, liveInfo.getId(), "");
            } else {
                //从队列中剔除该条数据
                clickListener.adapter.liveList.remove(clickListener.info);
                clickListener.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int errorCode, String return_msg) {

    }
}

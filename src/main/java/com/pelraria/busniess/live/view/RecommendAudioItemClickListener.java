/*
 * Opens the audio chat room for a recommended audio item when its view is clicked, after first
 * reporting the click to the tracking hook.
 */
package com.pelraria.busniess.live.view;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveRecommendTabAudioBean;

class RecommendAudioItemClickListener implements View.OnClickListener {
    final LiveRecommendTabAudioItemView itemView;
    final LiveRecommendTabAudioBean audioBean;

    RecommendAudioItemClickListener(LiveRecommendTabAudioItemView view, LiveRecommendTabAudioBean liveRecommendTabAudioBean) {
        this.itemView = view;
        this.audioBean = liveRecommendTabAudioBean;
    }

    @Override
    public void onClick(View view) {
        com.tellelix.tracker.TrackMethodHook.onClick(view);
        // Starts the activity from the item view's context with the bean's id, passing the fixed
        // arguments 1 and "18" through unchanged.
        ChatRoomAudioActivity.start(itemView.context, audioBean.getId(), 1, "18");
    }
}

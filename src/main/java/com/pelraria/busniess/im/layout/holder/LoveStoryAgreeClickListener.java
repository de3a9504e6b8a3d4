/*
 * Sends an agree confirmation for a love story when tapped. It calls confirmPost with action "2"
 * and hands the reply to LoveStoryAgreeCallback, which updates this card.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.lovestory.api.LoveStoryApi;

class LoveStoryAgreeClickListener implements View.OnClickListener {
    /**
     * holder and message are package-visible because LoveStoryAgreeCallback writes to them when
     * the reply arrives.
     */
    final CustomMessageLoveStoryHolder holder;
    private final String storyId;
    final MessageInfo message;

    LoveStoryAgreeClickListener(CustomMessageLoveStoryHolder story, String id, MessageInfo messageInfo) {
        this.holder = story;
        this.storyId = id;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        LoveStoryApi.confirmPost(storyId, "2", new LoveStoryAgreeCallback(this));
    }
}

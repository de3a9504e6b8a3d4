/*
 * Sends a love-story request when tapped. It calls confirmPost with action "1", not the "2" used
 * for agreeing, and passes the reply to LoveStoryRequestCallback to update this card.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.lovestory.api.LoveStoryApi;

class LoveStoryRequestClickListener implements View.OnClickListener {

    /**
     * Package-visible so LoveStoryRequestCallback can update the card and message after the async
     * call.
     */
    final CustomMessageLoveStoryHolder holder;
    private final String storyId;
    final MessageInfo message;

    LoveStoryRequestClickListener(CustomMessageLoveStoryHolder story, String id, MessageInfo messageInfo) {
        this.holder = story;
        this.storyId = id;
        this.message = messageInfo;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        LoveStoryApi.confirmPost(storyId, "1", new LoveStoryRequestCallback(this));
    }
}

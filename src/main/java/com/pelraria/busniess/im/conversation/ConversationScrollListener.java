/*
 * Passes every scroll-state change of the conversation list to the ScreenLogManager instance keyed
 * "main_msg". That instance schedules a delayed upload using the new state.
 */
package com.pelraria.busniess.im.conversation;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.screenlog.ScreenLogManager;

class ConversationScrollListener extends RecyclerView.OnScrollListener {
    final CustomConversationLayout layout;

    ConversationScrollListener(CustomConversationLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ScreenLogManager.getInstance("main_msg")
                .scheduleUploadDelayed(newState);
    }
}

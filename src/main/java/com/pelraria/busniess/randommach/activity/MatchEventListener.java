/*
 * Handles the chat page events passed to requestCallPermissions. onShow sets matchReady and shows
 * the matching state; after an onHide, it also resumes the view and requests match info once.
 * onHide sets the flags that onShow and onResume consume, and onCancel finishes the activity.
 */
package com.pelraria.busniess.randommach.activity;

import com.pelraria.videochat.callback.ChatPageListener;

class MatchEventListener implements ChatPageListener {
    final RandomMatchChatActivity activity;
    @Override
    public void onShow() {
        activity.matchReady = true;
        activity.chatView.showMatching(activity.matchType);
        if (activity.pendingRefresh) {
            activity.pendingRefresh = false;
            activity.chatView.resume();
            activity.requestMatchInfo();
        }
    }

    @Override
    public void onHide() {
        activity.pendingRefresh = true;
        activity.pendingReload = true;
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onActivityDestroy() {
    }

    MatchEventListener(RandomMatchChatActivity activity) {
        this.activity = activity;
    }
}

/*
 * Shows the given message JSON in the group chat's top-message banner under the current group id,
 * wrapped as a Runnable so it can be posted to run later; groupInfo has to be set by then.
 */
package com.pelraria.busniess.im.activity;

import org.json.JSONObject;

class GroupChatSendRunnable implements Runnable {

    final JSONObject messageJson;
    final GroupChatActivity activity;

    GroupChatSendRunnable(GroupChatActivity groupChatActivity, JSONObject json) {
        this.activity = groupChatActivity;
        this.messageJson = json;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.activity.topMsgBanner.showTopMessage(this.activity.groupInfo.getId(), this.messageJson);
    }
}

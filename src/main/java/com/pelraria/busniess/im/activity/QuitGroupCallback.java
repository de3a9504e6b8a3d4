/*
 * Acts only on a false result. It then leaves the family group on the server, quits the Tencent IM
 * group and dispatches event 84 with the group id, the same event GroupJoinCallback2 sends for
 * codes 209 and 210. A true result changes nothing.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.chat.message.GroupApi;
import com.tencent.imsdk.TIMGroupManager;

class QuitGroupCallback implements CompleteCallback<Boolean> {
    QuitGroupCallback(GroupFamilyChatActivity groupFamilyChatActivity) {
        this.activity = groupFamilyChatActivity;
    }

    GroupFamilyChatActivity activity;

    @Override
    public void onComplete(Boolean bool) {
        if (!bool.booleanValue()) {
            GroupApi.leaveGroup(this.activity.groupInfo.getId());
            TIMGroupManager.getInstance().quitGroup(this.activity.groupInfo.getId(), null);
            EventDispatcher.getInstance().sendEventWithData(84, this.activity.groupInfo.getId());
        }
    }
}

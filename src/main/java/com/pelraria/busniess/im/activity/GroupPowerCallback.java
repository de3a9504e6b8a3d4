/*
 * Takes the group power list loaded for a tapped user and shows it in a new
 * GroupRoomUserOperatorDialog. The dialog is given an OperatorDialogListener built on this
 * callback, which carries userId, nickName and accId.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.bean.GroupPowerBean;
import com.pelraria.busniess.im.dialog.GroupRoomUserOperatorDialog;
import com.pelraria.callback.CompleteCallback;

import java.util.List;

class GroupPowerCallback implements CompleteCallback<List<GroupPowerBean>> {

    final String userId;
    final String nickName;
    final String accId;
    final GroupChatTopUserListener listener;

    GroupPowerCallback(GroupChatTopUserListener groupChatTopUserListener, String userId, String nickName, String accId) {
        this.listener = groupChatTopUserListener;
        this.userId = userId;
        this.nickName = nickName;
        this.accId = accId;
    }

    @Override // com.pelraria.callback.CompleteCallback
    public void onComplete(List<GroupPowerBean> list) {
        // Each completion replaces the activity's userOperatorDialog reference; a previously shown
        // dialog is not dismissed here.
        this.listener.activity.userOperatorDialog = new GroupRoomUserOperatorDialog(this.listener.activity, list, new OperatorDialogListener(this));
        this.listener.activity.userOperatorDialog.show();
    }
}

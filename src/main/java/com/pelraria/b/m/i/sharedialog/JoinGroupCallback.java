/*
 * Handles the result of applying to join a group so that a share can be sent there. On success, or
 * on code 10013, it sends the share with the stored callback. On any other error it shows an error
 * toast and leaves the group.
 */
package com.pelraria.b.m.i.sharedialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.GroupApi;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMValueCallBack;

class JoinGroupCallback implements TIMCallBack {
    final TIMValueCallBack callback;
    final ShareConfirmAction gAction;

    JoinGroupCallback(ShareConfirmAction action, TIMValueCallBack callBack) {
        this.gAction = action;
        this.callback = callBack;
    }

    @Override
    public void onError(int i, String s) {
        // Code 10013 takes the same send path as onSuccess but does not call GroupApi.leaveGroup
        // here, so leaving rests on the passed callback.
        if (i == 10013) {
            //已经在群里了  直接分享
            gAction.gOwner.sendShare(gAction.groupId, gAction.content, gAction.liveInfo, callback, false);
        } else {
            UserErrorToaster.showErrorMessage("网络异常");
            GroupApi.leaveGroup(gAction.groupId);
        }
    }

    @Override
    public void onSuccess() {
        gAction.gOwner.sendShare(gAction.groupId, gAction.content, gAction.liveInfo, callback, false);
        GroupApi.leaveGroup(gAction.groupId);
    }
}

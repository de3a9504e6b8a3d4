/*
 * Receives the result of a share message sent after joining a group. Whether sending succeeded or
 * failed, it calls GroupApi.leaveGroup and asks the IM group manager to quit that group with no
 * callback.
 */
package com.pelraria.b.m.i.sharedialog;

import android.util.Log;

import com.pelraria.chat.message.GroupApi;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

class QuitGroupCallback implements TIMValueCallBack<TIMMessage> {
    final ShareConfirmAction gAction;

    QuitGroupCallback(ShareConfirmAction action) {
        this.gAction = action;
    }

    @Override
    public void onSuccess(TIMMessage timMessage) {
        GroupApi.leaveGroup(gAction.groupId);
        TIMGroupManager.getInstance().quitGroup(gAction.groupId, null);
    }

    @Override
    public void onError(int i, String s) {
        // Only the error path logs; the cleanup below matches onSuccess.
        Log.e("测试", "s:" + s + "  i:" + i);
        //无论成功失败都 退群
        GroupApi.leaveGroup(gAction.groupId);
        TIMGroupManager.getInstance().quitGroup(gAction.groupId, null);
    }
}

/*
 * Main-thread Handler that shows the invite-failure error toast for any message it receives;
 * InviteClickListener posts to it with a delay as a timeout, and InviteResultCallback clears it.
 */
package com.pelraria.busniess.live.pk.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.toast.UserErrorToaster;

class InviteFailHandler extends Handler {
    final LivePkFriendAdapter adapter;

    InviteFailHandler(LivePkFriendAdapter adapter, Looper mainLooper) {
        super(mainLooper);
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        UserErrorToaster.showErrorMessage("邀请失败");
    }
}

/*
 * When the forbid request returns "0", sends message type 18 to the given account, using the
 * current live room's group and room ids. Any other result, null included, sends nothing.
 */
package com.pelraria.busniess.live.dialog;

import android.text.TextUtils;

import com.pelraria.live.callback.LiveCodeCallback;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;

class ForbidResultCallback implements LiveCodeCallback {

    final LivePersonalMoreDialog dialog;
    final String accId;

    ForbidResultCallback(LivePersonalMoreDialog dialog, String accId) {
        this.dialog = dialog;
        this.accId = accId;
    }

    @Override
    public void onResult(String s) {
        if (TextUtils.equals("0", s)) {
            LiveMessageHelper.sendToAccMessage(ChatRoomState.getInstance().getLiveInfo().getGroupId(),
                    18, accId, ChatRoomState.getInstance().getLiveInfo().getRoomId());
        }
    }
}

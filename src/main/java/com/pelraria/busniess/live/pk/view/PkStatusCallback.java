/*
 * Sets the follow icon from a relationship lookup for userId. The icon is hidden when the status
 * equals the default or followed code and shown otherwise.
 */
package com.pelraria.busniess.live.pk.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.friends.listener.PairResultListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;

class PkStatusCallback implements PairResultListener {
    final LivePkBaseView pkView;
    final String userId;

    PkStatusCallback(LivePkBaseView view, String id) {
        pkView = view;
        userId = id;
    }

    @Override
    public void onResult(String id, String status) {
        // Acts only when the first argument is "200" and userId still matches the room's current
        // live id. A reply for another room leaves the icon unchanged.
        if (TextUtils.equals("200", id) && TextUtils.equals(userId, ChatRoomState.getInstance().getLiveId())) {
            pkView.focusIcon.setVisibility(TextUtils.equals(FriendsCodes.defaultCode, status)
                    || TextUtils.equals(FriendsCodes.followedCode, status) ? View.GONE : View.VISIBLE);
        }
    }
}

/*
 * Handles a request that returns a room id. A non-empty id opens the audio chat room in the
 * pager's activity, passing the constant "1". An empty id or any error shows the same toast.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

// 拍卖房间回调
class AuctionRoomCallback implements RequestCallback<String> {

    final MainFamilyNewPager pager;

    AuctionRoomCallback(MainFamilyNewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String roomId) {
        // TextUtils.isEmpty treats both null and "" as empty, so a null id also goes to the toast.
        if (!TextUtils.isEmpty(roomId)) {
            ChatRoomAudioActivity.start(pager.activity, roomId, "1");
        } else {
            UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
        }
    }

    @Override
    public void onError(int i, String msg) {
        UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
    }
}

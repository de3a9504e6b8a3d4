/*
 * Opens the audio chat room named by the returned string, using the pager's activity. An empty
 * string and a request error both end in the same toast, so the user sees no difference between
 * them.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;

class LiveRoomCallback implements RequestCallback<String> {
    final MainMinePager pager;

    LiveRoomCallback(MainMinePager pager) {
        this.pager = pager;
    }

    @Override
    public void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            ChatRoomAudioActivity.start(pager.activity, result, "1");
        } else {
            UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
        }
    }

    @Override
    public void onError(int errCode, String errMsg) {
        UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
    }
}

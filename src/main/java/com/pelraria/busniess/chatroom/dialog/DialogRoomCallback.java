/*
 * Answers an auction-room lookup for a FreshGuideDialog2. A non-empty room id opens the audio chat
 * room in the dialog's activity and closes the dialog. An empty id or any request error only shows
 * the same fixed error toast and leaves the dialog open.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;

class DialogRoomCallback implements RequestCallback<String> {
    final FreshGuideDialog2 dialog;

    DialogRoomCallback(FreshGuideDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String result) {
        // TextUtils.isEmpty treats null and "" alike, so both take the error branch.
        if (!TextUtils.isEmpty(result)) {
            ChatRoomAudioActivity.start(dialog.activity, result, "1");
            dialog.dismiss();
        } else {
            UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
        }
    }

    @Override
    public void onError(int code, String error) {
        UserErrorToaster.showErrorMessage("暂无正在拍卖的房间");
    }
}

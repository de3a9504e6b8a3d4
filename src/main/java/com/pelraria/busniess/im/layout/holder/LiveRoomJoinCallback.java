/*
 * Handles the server reply to a request to join a live room. When the code is "0" and liveId is
 * not empty, it opens ChatRoomAudioActivity and passes the liveId to the optional callback.
 * Otherwise it shows the server's message as an error toast, if there is one.
 */
package com.pelraria.busniess.im.layout.holder;

import android.content.Context;
import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;

import org.json.JSONObject;

final class LiveRoomJoinCallback implements ResponseListener {

    final Context context;
    final RequestCallback callback;

    LiveRoomJoinCallback(Context context, RequestCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject response = new JSONObject(s);
            // optString returns an empty string when code or msg is missing, so a reply with no
            // code takes the error branch.
            String retcode = response.optString("code");
            String retmsg = response.optString("msg");
            if (TextUtils.equals("0", retcode)) {
                JSONObject data = response.optJSONObject("data");
                String liveId = data.optString("liveId");
                if (!TextUtils.isEmpty(liveId)) {
                    ChatRoomAudioActivity.start(context, liveId, "");
                    // The activity is started before the callback hears of it; callback may be
                    // null.
                    if (null != callback) {
                        callback.onSuccess(liveId);
                    }
                } else {
                    // The code is "0" but there is no liveId: bizMsg inside data is shown only
                    // when it is not empty, and otherwise the reply is dropped without notice.
                    if (!TextUtils.isEmpty(data.optString("bizMsg"))) {
                        UserErrorToaster.showErrorMessage(data.optString("bizMsg"));
                    }
                }
            } else {
                if (!TextUtils.isEmpty(retmsg)) {
                    UserErrorToaster.showErrorMessage(retmsg);
                }
            }
        } catch (Exception exception) {
            // Exceptions from parsing or from the branches above are only printed, and the
            // callback is not told of the failure.
            exception.printStackTrace();
        }
    }

}

/*
 * Handles the reply to a jump-to-room request. On code "0" it parses the JSON data and either
 * opens ChatRoomAudioActivity for an audio live or shows a toast.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.live.callback.PairResultListener;

import org.json.JSONObject;

class RoomJumpCallback implements PairResultListener {
    final RoomCardDialog dialog;

    RoomJumpCallback(RoomCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String code, String data) {
        // Any code other than "0" is ignored without feedback.
        if (TextUtils.equals("0", code)) {
            try {
                JSONObject object = new JSONObject(data);
                String liveType = object.optString("liveType");
                String liveId = object.optString("liveId");
                // optBoolean returns false when canJoinLive is missing, so a reply without it goes
                // to the toast branch; optString returns an empty string for missing keys.
                boolean canJoinLive = object.optBoolean("canJoinLive");
                String toast = object.optString("toast");
                if (canJoinLive) {
                    // A joinable live whose type is not audio leads to no action.
                    if (LiveTypeUtils.isAudioType(liveType)) {
                        ChatRoomAudioActivity.start(dialog.context, liveId, "1");
                    }
                } else {
                    UserErrorToaster.showErrorMessage(TextUtils.isEmpty(toast) ? "对方所在语音房未空开，无法跳转" : toast);
                }

            } catch (Exception e) {
                // Malformed JSON is only logged.
                e.printStackTrace();
            }
        }
    }
}

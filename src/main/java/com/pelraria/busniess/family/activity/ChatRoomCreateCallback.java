/*
 * Handles the reply to a family chat-room creation request sent from FamilyChatRoomCreateActivity.
 * On success it deletes the local file named by the activity's roomName and parses the reply into
 * a LiveStartBean. It then opens ChatRoomAudioActivity for the new room, posts a family voice-room
 * message to the group and reports the family type. Finally it closes the creation screen.
 */
package com.pelraria.busniess.family.activity;

import android.text.TextUtils;

import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.bean.LiveStartBean;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.live.callback.CodeMessageListener;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.io.File;

import org.json.JSONObject;

class ChatRoomCreateCallback implements CodeMessageListener {
    final FamilyChatRoomCreateActivity activity;

    ChatRoomCreateCallback(FamilyChatRoomCreateActivity familyChatRoomCreateActivity) {
        this.activity = familyChatRoomCreateActivity;
    }

    @Override
    public void onResult(String code, String data) {
        // The reply can arrive after the screen has started closing; in that case no views are
        // touched and no activity is started from it.
        if (this.activity.isFinishingOrDestroyed()) {
            return;
        }
        // "0" is the only code treated as success. Any other code shows data as the error and
        // keeps the screen open.
        if (TextUtils.equals("0", code)) {
            try {
                String url;
                // roomName holds a local file path here, and the file is removed once the server
                // has accepted the room.
                if (!TextUtils.isEmpty(this.activity.roomName)) {
                    File file = new File(this.activity.roomName);
                    if (file.exists()) {
                        file.delete();
                    }
                }
                LiveStartBean parsetLiveStart = LiveJsonParser.parseLiveStart(new JSONObject(data));
                ChatRoomAudioActivity.start(this.activity, parsetLiveStart.getId(), "1");
                // The cover falls back to the activity's coverUrl when the reply carries no live
                // info.
                if (parsetLiveStart.getLiveInfo() == null) {
                    url = this.activity.coverUrl;
                } else {
                    url = parsetLiveStart.getLiveInfo().getCover();
                }
                MessageSender.sendFamilyVoiceRoomChat("key_family_chat_type",
                        this.activity.groupId,
                        parsetLiveStart.getId(),
                        url,
                        null,
                        null,
                        true,
                        this.activity.groupId,
                        "" + parsetLiveStart.getLivePlayType());
                EventDispatcher.getInstance().sendEvent(116);
                LiveRoomApi.reportFamilyType(this.activity.groupId, "1");
            } catch (Exception e) {
                e.printStackTrace();
            }
            UserErrorToaster.showErrorMessage("创建成功");
            this.activity.dismissLoading();
            this.activity.finish();
            return;
        }
        UserErrorToaster.showErrorMessage(data);
        this.activity.dismissLoading();
    }
}

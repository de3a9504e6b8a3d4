/*
 * Once a series face animation ends, hands the associated chat message to the shared
 * ChatMessageHandler callback, but only for room faces; onStart does nothing.
 */
package com.pelraria.busniess.chat;

import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class FaceFinishListener implements SeriesFaceManager.AnimationCallback {

    final SeriesFace face;

    final MessageInfo message;

    final ChatRoomMessageListener owner;

    FaceFinishListener(ChatRoomMessageListener owner, SeriesFace seriesFace, MessageInfo messageInfo) {

        super();
        this.owner = owner;
        this.face = seriesFace;
        this.message = messageInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onFinish() {
        // The callback is static and may be unset, so it is null-checked before each use.
        if (ChatMessageHandler.callback != null && face.isRoomFace()) {
            ChatMessageHandler.callback.addMessage(message);
        }
    }

}

/*
 * Sends text typed in the quick-message input as a live message chosen by msgType. Type 6 with a
 * leading @ goes out as an at-message addressed to toNickName and toAccId, and type 1 goes out as
 * a normal message; the group, live, room and anchor ids come from ChatRoomState. Each send gets
 * its own result callback, and any non-blank text clears the input afterwards.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;

class LiveTextSendListener implements QuickMsgSendCallback {
    final AudioViewContainer container;
    final int msgType;
    final String toNickName;
    final String toAccId;

    LiveTextSendListener(AudioViewContainer container, int msgType, String toNickName, String toAccId) {
        this.container = container;
        this.msgType = msgType;
        this.toNickName = toNickName;
        this.toAccId = toAccId;
    }

    @Override
    public void onSend(String text) {
        // The page tag is reset on every call, even when the text turns out blank.
        LiveInputLayout.pageTag = "";
        // Blank text sends nothing and leaves the input text as it is.
        if (!StringUtils2.isBlank(text)) {
            // Type 6 text without a leading @ matches neither branch: for example, "hello" with
            // type 6 is not sent, but the input is still cleared below.
            if (msgType == 6
                    && text.startsWith("@")) {
                LiveMessageParams params = new LiveMessageParams();
                params.setLiveMsgType(6);
                params.setGroupId(ChatRoomState.getInstance().getGroupId2());
                params.setData(text);
                params.setToNickName(toNickName);
                params.setToAccId(toAccId);
                params.setLiveId(ChatRoomState.getInstance().getLiveId());
                params.setRoomId(ChatRoomState.getInstance().getRoomId2());
                params.setAnchorAccId(ChatRoomState.getInstance().getAccId2());
                params.setCustomInt(0);
                // Both message kinds set the review flag; only the at-message also sets custom int
                // 0 and the at flag.
                params.setReviewShumei(true);
                params.setAt(true);
                LiveMessageHelper.sendLiveMessageWithCallback(params,
                        new LiveMessageSendCallback(this));
            } else {
                if (msgType == 1) {
                    LiveMessageParams params = new LiveMessageParams();
                    params.setLiveMsgType(1);
                    params.setGroupId(ChatRoomState.getInstance().getGroupId2());
                    params.setData(text);
                    params.setLiveId(ChatRoomState.getInstance().getLiveId());
                    params.setRoomId(ChatRoomState.getInstance().getRoomId2());
                    params.setAnchorAccId(ChatRoomState.getInstance().getAccId2());
                    params.setReviewShumei(true);
                    LiveMessageHelper.sendNormalMessageWithCallback(params,
                            new LiveMessageSendCallbackB(this));
                }
            }
            container.inputLayout.setInputText("");
        }
    }
}

/*
 * Wraps a series-face animation callback. Start and finish both go to the optional listener, and
 * on finish a room face also gets its message added to owner.owner.container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;

/**
 * SeriesFaceFinishListener —— 系列表情动画回调的包装。
 * <p>
 * 先转发给外部 listener（可为空）；动画结束时若为房间表情，则把消息加入 owner.owner.chat。
 */
class SeriesFaceFinishListener implements SeriesFaceManager.AnimationCallback {

    final GiftFaceSelectListener owner;
    final SeriesFaceManager.AnimationCallback listener;
    final SeriesFace face;
    final MessageInfo message;

    SeriesFaceFinishListener(GiftFaceSelectListener owner,
                             SeriesFaceManager.AnimationCallback listener,
                             SeriesFace face,
                             MessageInfo message) {
        this.owner = owner;
        this.listener = listener;
        this.face = face;
        this.message = message;
    }

    @Override
    public void onStart() {
        if (listener != null) listener.onStart();
    }

    @Override
    public void onFinish() {
        if (listener != null) listener.onFinish();
        // The outer listener hears onFinish before the message is added. face must be non-null
        // here, while a null listener is simply skipped.
        if (face.isRoomFace()) {
            owner.owner.container.addMessage(message);
        }
    }
}

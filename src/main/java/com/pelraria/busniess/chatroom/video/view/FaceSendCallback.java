/*
 * Wraps the animation callback of a shown face. Start and finish go on to the delegate when one is
 * given. On finish, a room face also adds its prebuilt message to the chat through the view
 * reached via FaceSelectHandler.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class FaceSendCallback implements SeriesFaceManager.AnimationCallback {
    final SeriesFaceManager.AnimationCallback delegate;
    final MessageInfo message;
    final FaceSelectHandler outer;
    final SeriesFace face;

    FaceSendCallback(FaceSelectHandler outer, SeriesFaceManager.AnimationCallback delegate,
                     SeriesFace face, MessageInfo message) {
        this.outer = outer;
        this.delegate = delegate;
        this.face = face;
        this.message = message;
    }

    @Override
    public void onStart() {
        if (delegate != null) {
            delegate.onStart();
        }
    }

    @Override
    public void onFinish() {
        // A null delegate only skips forwarding; the message below is still added.
        if (delegate != null) {
            delegate.onFinish();
        }
        // Faces that are not room faces only animate and leave no chat message.
        if (face.isRoomFace()) {
            outer.inputCallback.view.addMessage(message);
        }
    }
}

/*
 * Sends a face picked in the custom face dialog. It builds a face message for the current group id
 * and shows the face for the invite code from XMParams. The FaceSendCallback it passes relays the
 * animation events to the dialog's delegate and posts the message when the animation ends.
 */
package com.pelraria.busniess.chatroom.video.view;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.channel.XMParams;
import com.pelraria.im.group.LiveMessageHelper;

class FaceSelectHandler implements CustomFaceDialog.OnFaceSelectListener {
    final LiveInputCallback inputCallback;

    FaceSelectHandler(LiveInputCallback inputCallback) {
        this.inputCallback = inputCallback;
    }
    @Override
    public void onFaceSelected(SeriesFace face, SeriesFaceManager.AnimationCallback delegate) {
        // The message is built before the animation starts, so FaceSendCallback can add this same
        // instance when the face finishes.
        MessageInfo message = LiveMessageHelper.buildFaceMessage(face, ChatRoomState.getInstance().getGroupId2());
        String accid = XMParams.getInviteCode();
        this.inputCallback.view.showFace(accid, face, new FaceSendCallback(this, delegate, face, message));
    }
}

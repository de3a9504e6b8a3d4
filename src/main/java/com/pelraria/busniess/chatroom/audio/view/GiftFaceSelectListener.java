/*
 * Handles a face picked in the custom face dialog. It builds a face message addressed to the
 * current chat room group, then asks the container to show the series face for the current invite
 * code. The message, the animation callback and the face are all handed to the
 * SeriesFaceFinishListener passed along with that call.
 */
package com.pelraria.busniess.chatroom.audio.view;

import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;

class GiftFaceSelectListener implements CustomFaceDialog.OnFaceSelectListener
{
    final ContainerInputActions owner;

    GiftFaceSelectListener(ContainerInputActions owner)
    {
        this.owner = owner;
    }

    @Override
    public void onFaceSelected(SeriesFace seriesFace, SeriesFaceManager.AnimationCallback animCallback)
    {
        // The message is built here but not sent here; it travels inside the finish listener.
        MessageInfo messageInfo = LiveMessageHelper.buildFaceMessage(seriesFace, ChatRoomState.getInstance().getGroupId2());
        owner.container.showSeriesFace(XMParams.getInviteCode(), seriesFace, new SeriesFaceFinishListener(this, animCallback, seriesFace, messageInfo));
    }
}

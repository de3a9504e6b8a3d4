/*
 * Delivers simple room info to RoomInfoDialog. If the dialog is still showing, it tags the bean
 * with the live id, shows it and caches it on the dialog. Errors are ignored.
 */
package com.pelraria.busniess.chatroom.dialog;

import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;
import com.pelraria.chatroom.callback.ChatRoomInfoCallback;

class RoomInfoCallback implements ChatRoomInfoCallback {

    final String liveId;
    final RoomInfoDialog dialog;

    RoomInfoCallback(RoomInfoDialog dialog, String liveId) {
        this.dialog = dialog;
        this.liveId = liveId;
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onLoaded(ChatRoomSimpleInfoBean chatRoomSimpleInfoBean) {
        if (dialog.isShowing()) {
            // The live id given at construction is set on the bean before it is shown and cached.
            chatRoomSimpleInfoBean.setLiveId(liveId);
            RoomInfoDialog.showRoomInfo(dialog, chatRoomSimpleInfoBean);
            dialog.roomInfo = chatRoomSimpleInfoBean;
        }
    }
}

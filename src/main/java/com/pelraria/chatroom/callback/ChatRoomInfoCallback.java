/*
 * Delivers a loaded ChatRoomSimpleInfoBean, or an error message string instead.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.chatroom.bean.ChatRoomSimpleInfoBean;

public interface ChatRoomInfoCallback {
    void onLoaded(ChatRoomSimpleInfoBean chatRoomInfo);

    void onError(String error);
}

/*
 * Handles delayed messages on the given looper by calling the chat-room pager's refresh, but only
 * while the pager's autoRefresh flag is still set.
 */
package com.pelraria.busniess.live.pager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ChatRoomRefreshHandler extends Handler {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomRefreshHandler(LiveTabChatRoomPager pager, Looper looper) {
        super(looper);
        chatRoomPager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (chatRoomPager.autoRefresh) {
            chatRoomPager.refresh();
        }
    }
}

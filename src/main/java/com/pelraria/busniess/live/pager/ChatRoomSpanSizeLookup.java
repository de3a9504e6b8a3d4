/*
 * Tells the chat-room GridLayoutManager how many spans each adapter position takes, based on the
 * item type stored at that position in the pager's liveList.
 */
package com.pelraria.busniess.live.pager;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelraria.busniess.live.bean.LiveInfo;

class ChatRoomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomSpanSizeLookup(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public int getSpanSize(int position) {
        // Positions past the end of liveList have no LiveInfo to read, so they get 2 spans instead
        // of indexing out of range.
        if (position >= chatRoomPager.liveList.size()) {
            return 2;
        } else {
            // Live items take one span; every other type, banners included, takes two.
            if (chatRoomPager.liveList.get(position).getItemType() == LiveInfo.ITEM_TYPE_LIVE) {
                return 1;
            } else {
                return 2;
            }
        }
    }
}

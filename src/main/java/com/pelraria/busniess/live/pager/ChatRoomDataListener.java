/*
 * Reacts to BannerManager finishing its load by putting the location-one banners into the
 * chat-room pager's liveList as one banner row, then redrawing through the pager's adapter. It
 * shares liveList with BannerDataListener, and both first scan for an existing banner row so that
 * neither adds a second one.
 */
package com.pelraria.busniess.live.pager;

import com.pelraria.b.m.callbacks.BannerManager;
import com.pelraria.biz.live.listener.BannerLoadListener;
import com.pelraria.busniess.live.bean.LiveInfo;

class ChatRoomDataListener implements BannerLoadListener {
    private final LiveTabChatRoomPager chatRoomPager;

    ChatRoomDataListener(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onLoaded() {
        // Adds one banner row from the location-one banners unless the list already holds
        // one. With no banners, nothing changes.
        boolean found = false;
        for (int i = 0; i < chatRoomPager.liveList.size(); i++) {
            if (chatRoomPager.liveList.get(i).getItemType() == LiveInfo.ITEM_TYPE_BANNER) {
                found = true;
            }
        }
        if (!found) {
            if (BannerManager.getInstance().getLocationOneBanners().size() > 0) {
                LiveInfo banner = new LiveInfo();
                banner.setLocalData(BannerManager.getInstance().getLocationOneBanners());
                banner.setItemType(LiveInfo.ITEM_TYPE_BANNER);
                // The banner goes to index 4 only when more than four rows exist: with 6 rows it
                // lands at index 4 ahead of the old fifth row, while with 4 or fewer rows it is
                // appended at the end.
                if (chatRoomPager.liveList.size() > 0 && chatRoomPager.liveList.size() > 4) {
                    chatRoomPager.liveList.add(4, banner);
                } else {
                    chatRoomPager.liveList.add(banner);
                }
                chatRoomPager.adapter.notifyDataSetChanged();
            }
        }
    }
}

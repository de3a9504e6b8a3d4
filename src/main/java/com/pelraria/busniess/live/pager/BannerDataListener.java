/*
 * Receives banners from BannerApi and, when the chat-room pager's liveList has no banner row yet,
 * wraps the whole banner list in one LiveInfo of banner type, puts it into liveList and redraws
 * through the pager's adapter. It writes the pager's fields directly and shares them with
 * ChatRoomDataListener, which adds the same kind of row, so the scan for an existing banner row
 * keeps either listener from adding a second one.
 */
package com.pelraria.busniess.live.pager;

import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

class BannerDataListener implements BannerApi.BannerListener {
    private final LiveTabChatRoomPager chatRoomPager;

    BannerDataListener(LiveTabChatRoomPager pager) {
        chatRoomPager = pager;
    }

    @Override
    public void onBannersLoaded(List<BannerBean> banners) {
        // Adds one banner row from the loaded banners unless the list already holds one.
        // An empty result adds nothing.
        boolean found = false;
        for (int i = 0; i < chatRoomPager.liveList.size(); i++) {
            if (chatRoomPager.liveList.get(i).getItemType() == LiveInfo.ITEM_TYPE_BANNER) {
                found = true;
            }
        }
        if (!found) {
            if (banners.size() > 0) {
                LiveInfo banner = new LiveInfo();
                banner.setLocalData(banners);
                banner.setItemType(LiveInfo.ITEM_TYPE_BANNER);
                // Both tests hold for any non-empty list, so the banner goes to index 0: with 3
                // rows it becomes row 0 and the old rows shift to 1-3, while an empty list takes
                // it through add as its only row.
                if (chatRoomPager.liveList.size() > 0 && chatRoomPager.liveList.size() > 4 - 4) {
                    chatRoomPager.liveList.add(4 - 4, banner);
                } else {
                    chatRoomPager.liveList.add(banner);
                }
                chatRoomPager.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBannersFailed(String error) {

    }
}

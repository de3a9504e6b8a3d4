/*
 * Turns loaded live tags into pages of the live room main pager. It picks the tag group of live
 * type "2" and creates one room pager per tag, adding each to the pager list, the name map and the
 * titles. It then refreshes both adapters. requestingTags is cleared on every path.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.busniess.live.pager.LiveVideoRoomPager;
import com.pelraria.live.callback.LiveTagsCallback;

import java.util.List;

class LiveRoomTagsCallback implements LiveTagsCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabLiveRoomMainPager pager;

    LiveRoomTagsCallback(MainTabLiveRoomMainPager mainTabLiveRoomMainPager) {
        this.pager = mainTabLiveRoomMainPager;
    }

    @Override
    public void onTagsLoaded(List<LiveTagsBean> list) {
        LiveTagsBean liveTagsBean = null;
        // the last bean of live type "2" wins
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).getLiveType(), "2")) {
                liveTagsBean = list.get(i);
            }
        }
        // No matching group, null tags or an empty tag list shows the empty view and creates no
        // pages.
        if (liveTagsBean == null || liveTagsBean.getTags() == null || liveTagsBean.getTags().size() <= 0) {
            this.pager.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.pager.emptyView.setVisibility(View.GONE);
            for (int tagIndex = 0; tagIndex < liveTagsBean.getTags().size(); tagIndex++) {
                LiveTagsBean.TagsBean tagsBean = liveTagsBean.getTags().get(tagIndex);
                LiveVideoRoomPager liveVideoRoomPager = new LiveVideoRoomPager(this.pager.activity);
                // Only the first tag's pager shows the live icon.
                if (tagIndex == 0) {
                    liveVideoRoomPager.setNeedShowLiveIcon(true);
                }
                liveVideoRoomPager.setTagsId(tagsBean.getTagId());
                this.pager.pagers.add(liveVideoRoomPager);
                // Pagers are keyed by tag name. With a duplicate name, the map keeps only the
                // later pager, while both stay in the list and the titles.
                this.pager.pagerMap.put(tagsBean.getTagName(), liveVideoRoomPager);
                liveVideoRoomPager.setItemTagName(tagsBean.getTagName());
                this.pager.titles.add(tagsBean.getTagName());
            }
            // The current key is read from the first title in the list. It is the first new tag
            // only when the list was empty before this call.
            MainTabLiveRoomMainPager.currentTagKey = this.pager.titles.get(0);
            this.pager.pagerAdapter.notifyDataSetChanged();
            this.pager.navigatorAdapter.notifyDataSetChanged();
            // When the header is visible, the current tag's pager is marked loaded right away.
            if (this.pager.headerVisible && this.pager.pagerMap.containsKey(MainTabLiveRoomMainPager.currentTagKey)) {
                this.pager.pagerMap.get(MainTabLiveRoomMainPager.currentTagKey).setLoadedTrue(true);
            }
            // A single tab hides the indicator; this method never shows it again when there are
            // more tabs.
            if (this.pager.titles.size() == 1) {
                this.pager.magicIndicator.setVisibility(View.GONE);
            }
        }
        this.pager.requestingTags = false;
    }

    @Override
    public void onEmpty() {
        this.pager.emptyView.setVisibility(View.VISIBLE);
        this.pager.requestingTags = false;
    }
}

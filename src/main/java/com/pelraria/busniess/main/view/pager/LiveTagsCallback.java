/*
 * Fills the live tab pager from loaded live tags. It copies the tags of the first group whose live
 * type matches the pager's category, builds a chat room pager per tag, then refreshes the pager
 * and navigator adapters. No tags shows a retry empty view, and requestingTags is cleared either
 * way.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.busniess.live.pager.LiveTabChatRoomPager;

import java.util.Iterator;
import java.util.List;

class LiveTagsCallback implements com.pelraria.live.callback.LiveTagsCallback {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabLiveNewPager pager;

    LiveTagsCallback(MainTabLiveNewPager mainTabLiveNewPager) {
        this.pager = mainTabLiveNewPager;
    }

    @Override
    public void onTagsLoaded(List<LiveTagsBean> list) {
        Iterator<LiveTagsBean> it = list.iterator();
        // The loop stops at the first group matching categoryId, and later matches are ignored. A
        // match with null tags adds nothing.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            LiveTagsBean next = it.next();
            if (TextUtils.equals(next.getLiveType(), this.pager.categoryId)) {
                if (next.getTags() != null) {
                    // Tags are appended to what tagsList already holds, and the page loop below
                    // walks the whole list.
                    this.pager.tagsList.addAll(next.getTags());
                }
                break;
            }
        }
        if (this.pager.tagsList.size() > 0) {
            this.pager.emptyView.setVisibility(View.GONE);
            for (int i = 0; i < this.pager.tagsList.size(); i++) {
                LiveTagsBean.TagsBean tagsBean = this.pager.tagsList.get(i);
                LiveTabChatRoomPager liveTabChatRoomPager = new LiveTabChatRoomPager(this.pager.activity, this.pager.categoryId, tagsBean.getTagId());
                this.pager.pagers.add(liveTabChatRoomPager);
                String tagName = tagsBean.getTagName();
                this.pager.pagerMap.put(tagName, liveTabChatRoomPager);
                // The first tag becomes both the static current key and the pager's current tag
                // name.
                if (i == 0) {
                    MainTabLiveNewPager.currentTagKey = tagName;
                    this.pager.currentTagName = tagName;
                }
                // On the first page, category "1" shows a banner and categories "4" and "6" show a
                // chat room banner. Other categories get neither.
                if (TextUtils.equals("1", this.pager.categoryId) && i == 0) {
                    liveTabChatRoomPager.setIsShowBanner(true);
                }
                if ((TextUtils.equals("4", this.pager.categoryId) || TextUtils.equals("6", this.pager.categoryId)) && i == 0) {
                    liveTabChatRoomPager.setIsShowChatRoomBanner(true);
                }
            }
            this.pager.pagerAdapter.notifyDataSetChanged();
            this.pager.navigatorAdapter.notifyDataSetChanged();
            MainTabLiveNewPager mainTabLiveNewPager = this.pager;
            // If the pager is already loaded, the current tag's page is marked loaded at once.
            if (mainTabLiveNewPager.loaded && mainTabLiveNewPager.pagerMap.containsKey(MainTabLiveNewPager.currentTagKey)) {
                this.pager.pagerMap.get(MainTabLiveNewPager.currentTagKey).setLoadedTrue(true);
            }
            // The indicator is hidden for a single tab and shown otherwise, so it returns when the
            // count grows.
            if (this.pager.tagsList.size() == 1) {
                this.pager.magicIndicator.setVisibility(View.GONE);
            } else {
                this.pager.magicIndicator.setVisibility(View.VISIBLE);
            }
        } else {
            this.pager.emptyView.setVisibility(View.VISIBLE);
            this.pager.emptyView.setEmptyText("暂无数据,点击重试");
        }
        this.pager.requestingTags = false;
    }

    @Override
    public void onEmpty() {
        // Same retry empty state as a load where no matching group has tags.
        this.pager.emptyView.setVisibility(View.VISIBLE);
        this.pager.emptyView.setEmptyText("暂无数据,点击重试");
        this.pager.requestingTags = false;
    }
}

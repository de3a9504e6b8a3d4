/*
 * Stores love-story banner results in the pager's banners list and pushes them into the first
 * LoveStoryBannerSectionBean in the items, refreshing that row. With no such section, the data is
 * only kept in pager.banners. Errors are ignored.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.LoveStoryBannerSectionBean;
import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;
import com.pelraria.callback.RequestCallback;

import java.util.List;

class SquareLoveStoryCallback implements RequestCallback<List<LoveStoryBannerInfo>> {
    final CommunitySquarePager pager;

    SquareLoveStoryCallback(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override // com.pelraria.callback.RequestCallback
    public void onError(int code, String msg) {

    }

    @Override // com.pelraria.callback.RequestCallback
    public void onSuccess(List<LoveStoryBannerInfo> list) {
        // A null or empty result returns before the clear, so the previously stored banners
        // survive.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The contents of pager.banners are replaced, not the list itself, so any section already
        // holding that list sees the new entries.
        this.pager.banners.clear();
        this.pager.banners.addAll(list);
        for (int i = 0; i < this.pager.items.size(); i++) {
            BaseSectionBean baseSectionBean = this.pager.items.get(i);
            if (baseSectionBean instanceof LoveStoryBannerSectionBean) {
                ((LoveStoryBannerSectionBean) baseSectionBean).setLoveStoryBanners(this.pager.banners);
                this.pager.recyclerView.notifyItemChanged(i);
                // Only the first matching section is updated.
                return;
            }
        }
    }
}

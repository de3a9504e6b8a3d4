/*
 * Places banner data into the square pager's item list. The first existing BannerSectionBean is
 * updated in place and that row is refreshed. If there is none, a new section is inserted near the
 * top of the feed and the recycler view is told about the insertion. Failures do nothing.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerLoadCallback;
import com.pelraria.busniess.community.bean.section.BannerSectionBean;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;

import java.util.ArrayList;
import java.util.List;

class SquareBannerCallback implements BannerLoadCallback {
    final CommunitySquarePager pager;

    SquareBannerCallback(CommunitySquarePager communitySquarePager) {
        this.pager = communitySquarePager;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(List<BannerBean> bannerBeans) {

        // With no items there is nothing to place the banner among, so the result is dropped.
        if (pager.items.isEmpty()) {
            return;
        }
        BannerSectionBean bannerSectionBean = null;
        for (int i = 0; i < pager.items.size(); i++) {
            BaseSectionBean baseSectionBean = pager.items.get(i);
            if (baseSectionBean instanceof BannerSectionBean) {
                bannerSectionBean = (BannerSectionBean) baseSectionBean;
                bannerSectionBean.setBanners(bannerBeans);
                // Only the first banner section found is updated; the loop stops there, so no new
                // section is created.
                pager.recyclerView.notifyItemChanged(i);
                break;
            }
        }
        if (bannerSectionBean == null) {
            bannerSectionBean = new BannerSectionBean();
            bannerSectionBean.setBanners(bannerBeans);
            // 插入位置为第一个类型0条目之后第5位
            int index = 5;
            // The target is 5 plus the position of the first item whose type is 0, or plain 5 when
            // no item has type 0. For example, a first type-0 item at index 2 gives 7.
            for (int i = 0; i < pager.items.size(); i++) {
                if (pager.items.get(i).getType() == 0) {
                    index += i;
                    break;
                }
            }
            // An index at or past the end appends instead, and index is set to the real position.
            // For example, 6 items and a target of 7 put the banner at 6.
            if (pager.items.size() <= index) {
                index = pager.items.size();
                pager.items.add(bannerSectionBean);
            } else {
                pager.items.add(index, bannerSectionBean);
            }
            List arrayList = new ArrayList();
            arrayList.add(bannerSectionBean);
            // The insertion is reported as a one-element list together with the position the
            // section actually went to.
            this.pager.recyclerView.notifyItemInserted(arrayList, index);
        }
    }
}

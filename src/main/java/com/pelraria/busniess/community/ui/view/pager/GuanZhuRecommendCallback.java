/*
 * Turns a recommendation result into one RecommendSectionBean holding at most six entries and
 * appends it to the end of the pager's items. Failures, null lists and empty lists leave the list
 * unchanged.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.busniess.community.bean.section.RecommendSectionBean;
import com.pelraria.busniess.community.api.RecommendApi;

import java.util.List;

/**
 * 功能：关注页返回结果推荐列表监听器，最多显示6条推荐。
 *
 */
class GuanZhuRecommendCallback implements RecommendApi.RecommendListener {
    final CommunityGuanZhuPager pager;

    @Override // com.pelraria.busniess.community.api.RecommendApi.RecommendListener
    public void onFail() {
    }

    GuanZhuRecommendCallback(CommunityGuanZhuPager communityGuanZhuPager) {
        this.pager = communityGuanZhuPager;
    }

    @Override // com.pelraria.busniess.community.api.RecommendApi.RecommendListener
    public void onRecommendList(String title, List<DynamicRecommendInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        int size = list.size();
        // Cap example: 10 recommendations give 6 and 4 give 4.
        if (size > 6) {
            size = 6;
        }
        RecommendSectionBean recommendSectionBean = new RecommendSectionBean();
        recommendSectionBean.setTitle(title);
        // subList returns a view backed by the given list rather than a copy, so the section
        // shares that list's storage.
        List<DynamicRecommendInfo> subList = list.subList(0, size);
        recommendSectionBean.setRecommendInfos(subList);
        // Every non-empty call appends another section, followed by a full data-set refresh.
        this.pager.items.add(recommendSectionBean);
        this.pager.adapter.notifyDataSetChanged();
    }
}

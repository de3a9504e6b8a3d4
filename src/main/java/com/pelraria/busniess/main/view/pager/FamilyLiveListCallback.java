/*
 * Forwards a loaded live list to the pager's officialView along with the constant "18". Failures
 * are ignored, so the view keeps whatever list it already had.
 */
package com.pelraria.busniess.main.view.pager;

import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.family.callback.LiveListCallback;

import java.util.List;

// 家族直播列表回调
class FamilyLiveListCallback implements LiveListCallback {

    final MainFamilyPager pager;

    FamilyLiveListCallback(MainFamilyPager pager) {
        this.pager = pager;
    }

    @Override
    public void onLiveListLoaded(List<LiveInfo> liveList) {
        pager.officialView.setLiveList(liveList, "18");
    }

    @Override
    public void onFailure(String error) {
        // 失败时暂无处理
    }
}

/*
 * On success, sends event 92 through the shared EventDispatcher instance. Failure is ignored, and
 * neither path touches the pager's list or views.
 */
package com.pelraria.busniess.community.ui.view.pager;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.community.api.RecommendApi;

/**
 * 功能：关注页请求结果监听器，成功后发送事件。
 *
 */
class GuanZhuRequestCallback implements RecommendApi.ResultListener2 {
    final CommunityGuanZhuPager pager;

    GuanZhuRequestCallback(CommunityGuanZhuPager communityGuanZhuPager) {
        this.pager = communityGuanZhuPager;
    }

    @Override // com.pelraria.busniess.community.api.RecommendApi.ResultListener2
    public void onSuccess() {
        EventDispatcher.getInstance().sendEvent(92);
    }

    @Override // com.pelraria.busniess.community.api.RecommendApi.ResultListener2
    public void onFail() {

    }
}

package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfoHolder;

/**
 * The recommended lives of the follow tab (b.m.parsers.FollowRecommendCallback): onPageStr with the
 * next page cursor, then onRecommendLoaded; onFail carries no detail.
 */
public interface FollowRecommendCallback {
    void onRecommendLoaded(LiveInfoHolder holder);

    void onFail();

    void onPageStr(String pageStr);
}

package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfoHolder;

/**
 * onFail carries no detail, while onError passes a message string.
 */
public interface FollowRecommendCallback {
    void onLoaded(LiveInfoHolder holder);

    void onFail();

    void onError(String msg);
}

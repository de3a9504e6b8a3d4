package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfoHolder;

/**
 * Either onFollowLoaded with a holder, or onFail, which carries no detail.
 */
public interface FollowDataCallback {
    void onFollowLoaded(LiveInfoHolder liveInfoHolder);

    void onFail();
}

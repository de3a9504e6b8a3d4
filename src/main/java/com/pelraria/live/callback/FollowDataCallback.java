package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveInfoHolder;

/**
 * Either onData with a holder, or onFail, which carries no detail.
 */
public interface FollowDataCallback {
    void onData(LiveInfoHolder liveInfoHolder);

    void onFail();
}

/*
 * Receives users from fetchHalloweenWidget or loadBlackList, or an onFailure without arguments.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.List;

public interface LiveUserListCallback {
    void onUsersLoaded(List<LiveUserInfoBean> users);

    void onFailure();
}

/*
 * Delivers a type, a user list and the current user together, or else an error message.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.live.bean.LiveUserInfoBean;

import java.util.List;

public interface OnlineUserListCallback {
    void onLoaded(String type, List<LiveUserInfoBean> userList, LiveUserInfoBean currentUser);

    void onError(String msg);
}

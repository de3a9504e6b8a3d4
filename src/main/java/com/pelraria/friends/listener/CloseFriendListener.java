/*
 * Delivers a list of CloseFriendBean entries plus a boolean flag, with no failure callback.
 */
package com.pelraria.friends.listener;

import com.pelraria.busniess.friends.bean.CloseFriendBean;

import java.util.List;

public interface CloseFriendListener {
        void onSuccess(List<CloseFriendBean> closeFriendBeans,boolean flag);
}

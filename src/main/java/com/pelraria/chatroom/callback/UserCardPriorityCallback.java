/*
 * Delivers a loaded UserCardPriorityBean, or a text tip through onTip instead.
 */
package com.pelraria.chatroom.callback;

import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;

public interface UserCardPriorityCallback {
    void onPriorityLoaded(UserCardPriorityBean priorityBean);

    void onTip(String msg);
}

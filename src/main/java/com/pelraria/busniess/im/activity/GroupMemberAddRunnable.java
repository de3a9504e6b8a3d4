/*
 * Deferred task posted by GroupMemberCallback on the main handler that opens the user info card
 * for the loaded group member once the delay has elapsed.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.bean.GroupMemberBean;

/**
 * 延迟展示群成员用户卡片的Runnable。
 */
class GroupMemberAddRunnable implements Runnable {
    final GroupMemberCallback owner;
    final GroupMemberBean bean;

    GroupMemberAddRunnable(GroupMemberCallback owner, GroupMemberBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.activity.showUserInfoCard(bean);
    }
}

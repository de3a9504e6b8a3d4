/*
 * Deferred task posted by FamilyMemberCallback that shows the loaded member in the family chat's
 * top user info view once its delay has elapsed.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.busniess.im.bean.GroupMemberBean;

/**
 * 延迟展示成员礼物面板的Runnable。
 */
class FamilyMemberAddRunnable implements Runnable {
    final FamilyMemberCallback owner;
    final GroupMemberBean bean;

    FamilyMemberAddRunnable(FamilyMemberCallback owner, GroupMemberBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.activity.showTopUserInfo(bean);
    }
}

/*
 * Closes the group member page by finishing GroupMemberActivity when the title bar's left text is
 * clicked.
 */
package com.pelraria.busniess.im.activity;

import com.pelraria.common.view.widget.TitleBar;

/**
 * 群成员页面标题栏返回监听器。
 */
class GroupMemberBackListener2 implements TitleBar.OnLeftTextClickListener {
    final GroupMemberActivity activity;

    GroupMemberBackListener2(GroupMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}

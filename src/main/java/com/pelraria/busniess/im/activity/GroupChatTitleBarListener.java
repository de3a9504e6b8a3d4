/*
 * Opens the group member page from the title bar's right button. It passes the group id, the room
 * id and an enter_source of 1 in a bundle.
 */
package com.pelraria.busniess.im.activity;

import android.os.Bundle;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;

/**
 * 群聊页标题栏右侧按钮点击监听器，点击后跳转到群成员页。
 */
class GroupChatTitleBarListener implements TitleBar.OnRightImgBtnClickListener {

    final GroupChatActivity activity;

    GroupChatTitleBarListener(GroupChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Bundle bundle = new Bundle();
        // Both ids are read from groupInfo at click time, not when the listener is built.
        bundle.putString("im_group_id", activity.groupInfo.getId());
        bundle.putString("im_group_room_id", activity.groupInfo.getGroupRoomId());
        bundle.putInt("enter_source", 1);
        ActivityNavigator.start(activity, GroupMemberActivity.class, bundle);
    }
}

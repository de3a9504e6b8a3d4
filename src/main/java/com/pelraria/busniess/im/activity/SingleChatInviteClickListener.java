/*
 * On click, opens an H5 page built from the RoomConfig group id with "inviteCode=" and the chat
 * partner's id added as a query. A blank group id means the click does nothing beyond tracking.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chat.message.RoomConfig;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils2;

class SingleChatInviteClickListener implements View.OnClickListener {
    final SingleChatActivity activity;

    SingleChatInviteClickListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!StringUtils2.isBlank(RoomConfig.getInstance().getGroupId())) {
            // The group id value itself serves as the base URL passed to appendQuery.
            String chatRoomUrl = StringUtils2.appendQuery(RoomConfig.getInstance().getGroupId(), "inviteCode=" + activity.chatInfo.getId());
            AppNavigator.openH5Url(activity, chatRoomUrl);
        }
    }
}

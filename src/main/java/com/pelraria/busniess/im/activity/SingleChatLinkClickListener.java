/*
 * Opens the RoomConfig group id directly as an H5 URL, with no query added, when clicked. A blank
 * group id does nothing beyond reporting the click to the tracker.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.chat.message.RoomConfig;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils2;

class SingleChatLinkClickListener implements View.OnClickListener {
    final SingleChatActivity activity;

    SingleChatLinkClickListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (!StringUtils2.isBlank(RoomConfig.getInstance().getGroupId())) {
            AppNavigator.openH5Url(activity, RoomConfig.getInstance().getGroupId());
        }
    }
}

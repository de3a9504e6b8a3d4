/*
 * Opens the rules H5 page for the current group when the avatar is clicked. It appends "&groupId="
 * plus the group id to rulesUrl, so the '&' relies on rulesUrl already carrying a query.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.util.share.AppNavigator;

class GroupIdLinkClickListener implements View.OnClickListener {
    final GroupFamilyInfoCallback outer;

    GroupIdLinkClickListener(GroupFamilyInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        AppNavigator.openH5Url(outer.activity.currentActivity, UrlConfig.rulesUrl + "&groupId=" + outer.activity.groupInfo.getId());
    }
}

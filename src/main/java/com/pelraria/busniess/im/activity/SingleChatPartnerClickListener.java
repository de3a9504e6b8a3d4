/*
 * Opens the online store H5 page with the partner's id and the current user's invite code as query
 * parameters. For example, partner id 123 and own code 456 add "partner=123&mycode=456" to
 * onlineStoreUrl through appendQuery.
 */
package com.pelraria.busniess.im.activity;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.common.drawable.StringUtils2;

class SingleChatPartnerClickListener implements View.OnClickListener {
    final SingleChatActivity activity;

    SingleChatPartnerClickListener(SingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        String url = StringUtils2.appendQuery(UrlConfig.onlineStoreUrl, "partner=" + activity.chatInfo.getId() + "&mycode=" + AccountManager.getInstance(activity.currentActivity).getInviteCode());
        AppNavigator.openH5Url(activity.currentActivity, url);
    }
}

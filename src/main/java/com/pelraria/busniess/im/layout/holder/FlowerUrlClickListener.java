/*
 * Opens the online store H5 page for a flower message. It appends the partner id and the current
 * account's invite code as query parameters.
 */
package com.pelraria.busniess.im.layout.holder;

import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.util.share.AppNavigator;

class FlowerUrlClickListener implements View.OnClickListener {

    final String partnerId;
    final CustomMessageFlowerHolder holder;

    FlowerUrlClickListener(CustomMessageFlowerHolder holder, String senderId) {
        this.holder = holder;
        this.partnerId = senderId;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // For example, partnerId "p1" and invite code "c9" give the query partner=p1&mycode=c9.
        // Both values are joined into the string as they are.
        String url = StringUtils2.appendQuery(UrlConfig.onlineStoreUrl, "partner=" + partnerId + "&mycode=" + AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        AppNavigator.openH5Url(AppGlobals.getContext(), url);
    }
}

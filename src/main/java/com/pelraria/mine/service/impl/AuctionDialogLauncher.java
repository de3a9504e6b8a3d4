/*
 * Requests chat-card data and lets ValidDayHandler show a FreeChatDialog from the response. It
 * does this only for accounts whose stored sex value is "1"; for any other value it returns before
 * sending anything.
 */
package com.pelraria.mine.service.impl;

import android.app.Activity;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;

import java.util.LinkedHashMap;

public class AuctionDialogLauncher {
    public static void showAuctionDialog(final Activity activity) {
        String sex = AccountManager.getInstance(AppGlobals.getContext()).getSex();
        if (!TextUtils.equals("1", sex)) {
            return;
        }

        // The request carries no parameters, but an empty ordered map is still passed.
        LinkedHashMap<String, String> commonParams = new LinkedHashMap<>();
        String url = UrlConfig.chatCardPushApi;
        HttpClient.postJsonRequest(url, commonParams, new ValidDayHandler(activity));
    }
}

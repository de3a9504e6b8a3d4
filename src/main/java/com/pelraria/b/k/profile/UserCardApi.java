/*
 * Requests a user card for the account id toAccid as a JSON post; UserCardCallback parses the
 * reply and calls the given UserCardListener with the bean or with a failure.
 */
package com.pelraria.b.k.profile;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.im.bean.ChatUserCardBean;

import java.util.HashMap;
import java.util.Map;

public class UserCardApi {
    public interface UserCardListener {
        void onUserCardLoaded(ChatUserCardBean bean);

        void onUserCardFailed(String reason);
    }


    public static void requestUserCard(String toAccid, final UserCardListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("toAccid", toAccid);
        HttpClient.postJsonRequest(UrlConfig.userMatchInfoApi, params, new UserCardCallback(listener));
    }
}

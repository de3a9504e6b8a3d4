/*
 * Handles the reply to a family join request. On "code" "200" it marks the family dialog as
 * showing in FamilyInviteManager. When "data.status" is "1", it also sends a welcome admin tip
 * into the family chat for the logged-in account and posts event 150. The callback then gets a
 * count of 3 for status "1" and 2 for any other status. Failures give onCountFailed with the
 * message.
 */
package com.pelraria.family.api;

import com.pelraria.family.callback.FamilyCountCallback;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.net.ResponseListener;

import org.json.JSONObject;

final class FamilyInviteHandler implements ResponseListener {
    /**
     * Chat target for the welcome tip sent on status "1".
     */
    final String familyId;
    final FamilyCountCallback callback;

    FamilyInviteHandler(String familyId, FamilyCountCallback callback) {
        this.familyId = familyId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String result) {
        String string = "网络异常!";
        try {
            final JSONObject jSONObject = new JSONObject(result);
            String code = jSONObject.optString("code");
            string = jSONObject.optString("msg", "网络异常!");
            if ("200".equals(code)) {
                // A missing "data" object throws here, and the reply is reported through
                // onCountFailed with the server "msg".
                String optString2 = jSONObject.optJSONObject("data").optString("status");
                // Set for every "200" reply, whatever the status value.
                FamilyInviteManager.getInstance().setFamilyDialogShowing(true);
                if ("1".equals(optString2)) {
                    AccountInfo accountInfo = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
                    // With no account info, no tip is sent, but event 150 still fires.
                    if (accountInfo != null) {
                        // The nickname sits between the first pair of # markers, and the click
                        // prompt sits between the last pair.
                        String stringBuilder = "[彩带] 欢迎我们家族新成员#" +
                                accountInfo.getNickName() +
                                "#，有你更精彩，#点击欢迎#";
                        MessageSender.sendAdminTip(
                                familyId,
                                accountInfo.getAccid(),
                                accountInfo.getInviteCode(),
                                accountInfo.getNickName(),
                                stringBuilder
                        );
                    }
                    EventDispatcher.getInstance().sendEvent(150);
                }
                gFamilyInviteHandler(optString2, optString2);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        gFamilyDefaultHandler(string);
    }

    private void gFamilyInviteHandler(String string, String string2) {
        if (callback != null) {
            // Example: status "1" gives 3; "0" or an empty status gives 2.
            int mode = "1".equals(string) ? 3 : 2;
            callback.onCount(mode);
        }
    }

    private void gFamilyDefaultHandler(String string) {
        if (callback != null) {
            callback.onCountFailed(string);
        }
    }
}

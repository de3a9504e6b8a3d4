/*
 * Handles the new-user bonus response. On code "0" or "-1" with a data object, it adds data.bonus
 * to the gold balance, shows the reward dialog, marks the bonus as claimed for this account and
 * calls the success callback. Any other outcome, including a parse error, shows the recommendation
 * dialog instead, but only when no callback was given.
 */
package com.pelraria.b.q.recommend;

import com.pelraria.cache.BalanceManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.widget.callback.SuccessCallback;

import org.json.JSONObject;

class NewUserBonusCallback implements ResponseListener {

    final SuccessCallback successCallback;
    final FamilyInviteManager manager;

    NewUserBonusCallback(FamilyInviteManager manager, SuccessCallback successCallback) {
        this.manager = manager;
        this.successCallback = successCallback;
    }

    @Override
    public void onSuccess(String jsonString) {
        try {
            JSONObject object = new JSONObject(jsonString);
            String code = object.optString("code");
            if ("0".equals(code) || "-1".equals(code)) {
                JSONObject dataObject = object.optJSONObject("data");
                if (null != dataObject) {
                    // A missing bonus counts as 0, so the balance stays the same but the dialog
                    // and the claimed marker still follow.
                    int reward = dataObject.optInt("bonus", 0);
                    BalanceManager.getInstance().setGoldBalance(BalanceManager.getInstance().getGoldBalance() + reward);
                    manager.showInviteDialog(ActivityStack.top(), reward);
                    // 领取成功
                    SharedPrefsHelper.putString3("new_user_dialog_cache" + XMParams.getAccountId(), "0");
                    if (successCallback != null) {
                        successCallback.onSuccess();
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (successCallback == null) {
            manager.showNewUserDialog(ActivityStack.top());
        }
    }
}

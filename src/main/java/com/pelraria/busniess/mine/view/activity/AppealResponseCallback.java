/*
 * Parses the appeal-eligibility response after first dismissing the loading indicator. A code of
 * "0" with data.state 1 opens the confirm dialog, and code "0" with any other state shows a
 * no-need-to-appeal toast. Any other outcome shows the server message, or a generic network error
 * when there is none.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class AppealResponseCallback implements ResponseListener {
    final AccountAppealActivity activity;

    AppealResponseCallback(AccountAppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        this.activity.dismissLoading();
        boolean success = false;
        boolean needAppeal = false;
        String message = null;
        try {
            JSONObject jSONObject = new JSONObject(json);
            String code = jSONObject.optString("code");
            message = jSONObject.optString("message");
            // A missing "data" object makes optJSONObject return null, so the next line throws;
            // the catch leaves success false and control falls to the error branch.
            if ("0".equals(code)) {
                needAppeal = 1 == jSONObject.optJSONObject("data").optInt("state");
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int messageRes;
        if (success) {
            if (needAppeal) {
                this.activity.showConfirmDialog();
                return;
            }
            messageRes = R.string.account_safe_no_neet_appeal;
        } else {
            // If parsing failed before message was read it is still null, and a missing field
            // gives an empty string; both count as empty and fall back to the generic retry text.
            if (!TextUtils.isEmpty(message)) {
                UserErrorToaster.showErrorMessage(message);
                return;
            }
            messageRes = R.string.net_exception_please_try_again;
        }
        UserErrorToaster.showErrorToast(messageRes);
    }
}

/*
 * Handles the server reply to an account appeal. It hides the loading indicator and parses the
 * JSON body. On code "0" it shows a message dialog; otherwise it toasts the server message, or a
 * generic network-retry string when there is none.
 */
package com.pelraria.busniess.mine.view.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.net.ResponseListener;
import com.xyz.qingtian.R;

import org.json.JSONObject;

/**
 * 功能：账号申诉请求回调
 */
class AccountAppealRequestCallback implements ResponseListener {

    final AccountAppealActivity activity;

    AccountAppealRequestCallback(AccountAppealActivity android) {
        activity = android;
    }

    @Override
    public void onSuccess(String result) {
        // Loading is dismissed first, so it disappears whether parsing succeeds or throws.
        activity.dismissLoading();
        boolean success  = false;
        String message = null;
        // A malformed body leaves success false and message null, so the reply falls through to
        // the generic network toast.
        try {
            JSONObject jsonObject = new JSONObject(result);
            String code = jsonObject.optString("code");
            message = jsonObject.optString("message");
            success = "0".equals(code);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (success) {
            DialogFactory.showMessageDialog(activity,
                    new AccountAppealDialogCallback(AccountAppealRequestCallback.this)).show();
        } else {
            if (!TextUtils.isEmpty(message)) {
                UserErrorToaster.showErrorMessage(message);
            } else {
                UserErrorToaster.showErrorToast(R.string.net_exception_please_try_again);
            }
        }
    }
}

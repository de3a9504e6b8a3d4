/*
 * Handles the user-signature response: on code 0 with a data object it stores data.usersig and
 * calls loginIm on the manager. Every other outcome is reported through ReportSender as
 * im_login_sig_error with the code, an error message and the raw response.
 */
package com.pelraria.im.login;

import com.pelraria.account.im.ImTokenStore;
import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

class ImSignCallback implements ResponseListener {
    final ImLoginManager manager;

    ImSignCallback(ImLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(String success) {
        boolean status = false;
        int code = -1;
        String errMsg;
        try {
            JSONObject json = new JSONObject(success);
            // optInt gives 0 when code is missing or not a number; code stays -1 only when the
            // body fails to parse.
            code = json.optInt("code");
            if (code == 0) {
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    ImTokenStore.setUserSig(data.optString("usersig"));
                    this.manager.loginIm();
                    // Set only after loginIm returns, so an exception thrown by loginIm is also
                    // reported.
                    status = true;
                }
                errMsg = "IM签名获取失败";
            } else {
                errMsg = json.optString("message");
            }
        } catch (Exception e) {
            errMsg = e.getMessage();
            e.printStackTrace();
        }
        if (!status) {
            PageItem item = new PageItem();
            item.setCode(0);
            item.setUrl(String.valueOf(code));
            item.setImagePath(errMsg);
            item.setDescription(success);
            item.setName("im_login_sig_error");
            ReportSender.dispatchReport(item);
        }
    }
}

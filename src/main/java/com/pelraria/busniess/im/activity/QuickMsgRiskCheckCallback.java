/*
 * Handles the content risk check response for a new quick message. A response with code "1" and
 * riskLevel 100 adds the typed text as a talk through the presenter, resets the title bar button
 * text and clears the input. Other outcomes show an error toast with either the dirty-word string
 * or the server's msg.
 */
package com.pelraria.busniess.im.activity;

import android.text.TextUtils;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import org.json.JSONObject;

class QuickMsgRiskCheckCallback implements ResponseListener {

    final QuickMsgActivity activity;

    QuickMsgRiskCheckCallback(QuickMsgActivity quickMsgActivity) {
        this.activity = quickMsgActivity;
    }

    @Override // com.pelraria.net.ResponseListener
    public void onSuccess(String response) {
        try {
            // While isFinishingOrDestroyed() is true, the response is dropped without any toast or
            // state change.
            if (this.activity.isFinishingOrDestroyed()) {
                return;
            }
            JSONObject json = new JSONObject(response);
            String message;
            if (TextUtils.equals("1", json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                // A success code without a data object returns with no toast and no change.
                if (data == null) {
                    return;
                }
                // Only riskLevel exactly 100 is accepted; optInt gives 0 when the key is missing,
                // which leads to the dirty-word toast.
                if (data.optInt("riskLevel") == 100) {
                    // The text is read from messageInput before clearInput runs, so these steps
                    // must stay in this order.
                    this.activity.presenter.addTalk(this.activity.messageInput.getText().toString(), this.activity);
                    this.activity.titleBar.setRightBtnText("添加");
                    this.activity.clearInput();
                    return;
                }
                message = ResourceUtils.getResourceString(R.string.im_str_has_dirty_word);
            } else {
                // Any code other than "1" shows the server's msg field as the toast text.
                message = json.optString("msg");
            }
            UserErrorToaster.showErrorMessage(message);
        } catch (Exception e) {
            // Malformed JSON is caught and only logged, so the user sees nothing.
            e.printStackTrace();
        }
    }
}

/*
 * Handles a request's response for an AuctionApi.AuctionSuccessListener. Code "0" sends a detailed
 * view report with event "127" and reportArg, then calls onSuccess with successArg. Any other code
 * passes the code and the msg field to onError. An unparseable body reports code "-1" with an
 * empty message.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ViewReporter;

import org.json.JSONObject;

final class JoinResultHandler implements ResponseListener {

    final AuctionApi.AuctionSuccessListener listener;

    final String reportArg;

    /**
     * Not taken from the response; it is handed back unchanged to onSuccess.
     */
    final String successArg;

    JoinResultHandler(String reportArg, AuctionApi.AuctionSuccessListener auctionSuccessListener, String successArg) {
        this.reportArg = reportArg;
        this.listener = auctionSuccessListener;
        this.successArg = successArg;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            String code = jsonObject.optString("code");
            if (TextUtils.equals("0", code)) {
                // The report is sent before the listener runs, and even when no listener is set.
                ViewReporter.reportDetailed("127", 1, this.reportArg, "", null);
                if (this.listener != null) {
                    this.listener.onSuccess(this.successArg);
                }
            } else {
                String msg = jsonObject.optString("msg");
                if (this.listener != null) {
                    this.listener.onError(code, msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onError("-1", "");
            }
        }
    }
}

/*
 * Checks the server's reply to a lucky-gift batch-id upload. It sends an error report carrying the
 * raw body when the code is not "0" or the body is not valid JSON.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;

import org.json.JSONObject;

/**
 * 幸运礼物批次上报返回体处理
 */
final class GiftBatchIdResponseHandler implements ResponseListener {
    @Override
    public void onSuccess(String result) {
        boolean success = false;
        try {
            JSONObject rs = new JSONObject(result);
            String code = rs.optString("code");
            // optString turns a numeric 0 into "0", so a numeric or a string code both pass.
            if (TextUtils.equals("0", code)) {
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The raw body is stored as both the image path and the description of the report.
        if (!success) {
            PageItem pi = new PageItem();
            pi.setCode(7);
            pi.setName("gift_upload_batch_id_error");
            pi.setImagePath(result);
            pi.setDescription(result);
            ReportSender.dispatchReport(pi);
        }
    }
}

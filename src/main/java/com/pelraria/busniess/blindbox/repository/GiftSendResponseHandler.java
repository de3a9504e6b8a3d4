/*
 * Parses the single gift send response into the sent GiftSendInfo, then calls the
 * RequestCallback's onSuccess for code 0 or onError otherwise. Data fields are filled before the
 * code is checked, so an error response still updates the entity. Lucky counts are kept only for
 * the one receiver whose id is in receivers.title. An error report with the raw body is dispatched
 * whenever the send does not succeed, including when the callback is null.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.callback.RequestCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendItem;
import com.pelraria.common.drawable.StringUtils2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 礼物发送返回体处理
 */
final class GiftSendResponseHandler implements ResponseListener {
    final RequestCallback callback;
    final GiftSendInfo sendEntity;

    GiftSendResponseHandler(RequestCallback callback, GiftSendInfo sendEntity) {
        this.callback = callback;
        this.sendEntity = sendEntity;
    }

    @Override
    public void onSuccess(String result) {
        boolean success = false;
        try {
            if (callback != null) {
                JSONObject rs = new JSONObject(result);
                JSONObject data = rs.optJSONObject("data");
                int code = rs.optInt("code");
                // showing is set regardless of the response code.
                sendEntity.setShowing(true);
                if (data != null) {
                    sendEntity.setIconUrl(data.optString("order_id"));
                    // Blank keys and empty values are skipped, as in the batch handler.
                    JSONObject tipsMsg = data.optJSONObject("tips_msg");
                    if (tipsMsg != null) {
                        HashMap<String, String> tips = new HashMap<>();
                        Iterator<String> iterator = tipsMsg.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();
                            if (StringUtils2.isBlank(key)) {
                                continue;
                            }
                            String value = tipsMsg.optString(key);
                            if (!TextUtils.isEmpty(value)) {
                                tips.put(key, value);
                            }
                        }
                        sendEntity.setExtras(tips);
                    }
                    JSONObject lucky = data.optJSONObject("lucky");
                    if (lucky != null) {
                        // is_lucky goes to type, times to num and reward to price; num and price
                        // later drive the luck tip.
                        sendEntity.setType(lucky.optInt("is_lucky"));
                        sendEntity.setNum(lucky.optInt("times"));
                        sendEntity.setPrice(lucky.optInt("reward"));
                        sendEntity.setSinglePrice(data.optInt("single_price"));
                        JSONObject params = lucky.optJSONObject("luck_id");
                        if (params != null) {
                            HashMap<String, String> sParams = new HashMap<>();
                            Iterator<String> iterator = params.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                if (StringUtils2.isBlank(key)) {
                                    continue;
                                }
                                String value = params.optString(key);
                                if (!TextUtils.isEmpty(value)) {
                                    sParams.put(key, value);
                                }
                            }
                            sendEntity.setParams(sParams);
                        }
                    }
                    JSONObject counts = data.optJSONObject("lucky_one_detail");
                    if (counts != null) {
                        HashMap<String, Integer> sCounts = new HashMap<>();
                        // title holds the to_accid that sendGiftRequest sent.
                        String userId = sendEntity.getReceivers().title;
                        if (!StringUtils2.isBlank(userId)) {
                            // Example: lucky_one_detail {"u1":3,"u2":5} with title "u1" keeps
                            // {"u1":3}. A missing key reads as 0 and is dropped.
                            int count = counts.optInt(userId);
                            if (count > 0) {
                                sCounts.put(userId, count);
                            }
                        }
                        // Set even when empty, so a stale map is replaced.
                        sendEntity.setCounts(sCounts);
                    }
                    JSONArray items = data.optJSONArray("box_detail");
                    List<GiftSendItem> sItems = GiftRequests.parseBoxDetails(items);
                    sendEntity.setItems(sItems);
                }
                if (code == 0) {
                    success = true;
                    // The callback can be a GiftBatchCallback, which then splits the box items
                    // into IM messages.
                    callback.onSuccess(sendEntity);
                } else {
                    callback.onError(code, rs.optString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null callback also leaves success false, so a report is sent.
        if (!success) {
            PageItem pi = new PageItem();
            pi.setCode(7);
            pi.setName("gift_http_send_error");
            pi.setImagePath(result);
            ReportSender.dispatchReport(pi);
        }
    }
}

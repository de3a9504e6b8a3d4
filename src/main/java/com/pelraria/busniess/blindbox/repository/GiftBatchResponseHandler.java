/*
 * Parses the batch gift send response into the same GiftSendInfo that was sent and hands it to the
 * GiftResultListener. It reads the order id, tip texts, receiver names joined into the title,
 * lucky results and parameters, per-receiver lucky counts and box items. Unlike the single-send
 * handler, nothing is parsed unless the code is 0. Any non-zero code goes to onError. When the
 * send does not succeed, an error report with the raw body is dispatched. This covers a null
 * listener, a non-zero code and an exception.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.blindbox.callback.GiftResultListener;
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
 * 批量礼物发送返回体处理
 */
final class GiftBatchResponseHandler implements ResponseListener {
    final GiftResultListener callback;
    /**
     * Mutated in place with the parsed results and then returned to the listener.
     */
    final GiftSendInfo sendEntity;

    GiftBatchResponseHandler(GiftResultListener callback, GiftSendInfo sendEntity) {
        this.callback = callback;
        this.sendEntity = sendEntity;
    }

    @Override
    public void onSuccess(String result) {
        boolean success = false;
        try {
            // With a null listener nothing is parsed, success stays false, and a report is still
            // sent.
            if (callback != null) {
                JSONObject rs = new JSONObject(result);
                int code = rs.optInt("code");
                if (code == 0) {
                    StringBuilder title = new StringBuilder();
                    JSONObject data = rs.optJSONObject("data");
                    sendEntity.setShowing(true);
                    if (data != null) {
                        // The order id is stored in iconUrl; GiftSender.sendGiftEntity later
                        // passes getIconUrl() on to the chat message.
                        sendEntity.setIconUrl(data.optString("order_id"));
                        JSONObject tipsMsg = data.optJSONObject("tips_msg");
                        if (tipsMsg != null) {
                            HashMap<String, String> tips = new HashMap<>();
                            Iterator<String> iterator = tipsMsg.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                // Blank keys and empty values are dropped, so the map holds only
                                // non-empty pairs.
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
                        // Example: users ["amy","bo","cy"] gives the title "amy,bo,cy", with no
                        // comma after the last name.
                        JSONArray users = data.optJSONArray("users");
                        if (users != null) {
                            for (int index = 0; index < users.length(); index++) {
                                title.append(users.optString(index));
                                if (index != users.length() - 1) {
                                    title.append(",");
                                }
                            }
                        }
                        JSONObject lucky = data.optJSONObject("lucky");
                        if (lucky != null) {
                            // is_lucky goes to type, times to num and reward to price.
                            // GiftSender.sendGiftEntity reads num and price to decide on the luck
                            // tip.
                            sendEntity.setType(lucky.optInt("is_lucky"));
                            sendEntity.setNum(lucky.optInt("times"));
                            sendEntity.setPrice(lucky.optInt("reward"));
                            // single_price is read from data, not from the lucky object.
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
                            // The count is kept for every receiver key with a count above 0. The
                            // single-send handler keeps only its one receiver.
                            HashMap<String, Integer> sCounts = new HashMap<>();
                            Iterator<String> iterator = counts.keys();
                            while (iterator.hasNext()) {
                                String key = iterator.next();
                                if (StringUtils2.isBlank(key)) {
                                    continue;
                                }
                                int count = counts.optInt(key);
                                if (count > 0) {
                                    sCounts.put(key, count);
                                }
                            }
                            sendEntity.setCounts(sCounts);
                        }
                        JSONArray items = data.optJSONArray("box_detail");
                        // Yields an empty list when box_detail is missing.
                        List<GiftSendItem> sItems = GiftRequests.parseBoxDetails(items);
                        sendEntity.setItems(sItems);
                    }
                    // Set even when data is null, in which case the title is an empty string.
                    sendEntity.setTitle(title.toString());
                    // success is set only after the listener returns, so an exception thrown by
                    // the listener is caught and also reported.
                    callback.onResultLoaded(sendEntity);
                    success = true;
                } else {
                    // The server's message text is passed along with the code.
                    callback.onError(code, rs.optString("message"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!success) {
            PageItem pi = new PageItem();
            pi.setCode(7);
            pi.setName("gift_http_send_error");
            pi.setImagePath(result);
            ReportSender.dispatchReport(pi);
        }
    }
}

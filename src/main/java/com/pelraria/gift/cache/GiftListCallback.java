/*
 * Handles the backpack gift list response. It parses every entry of the "data" array, updates the
 * GiftManager cache and returns the entities to the listener. Failures are reported with code 7
 * under a fixed name.
 */
package com.pelraria.gift.cache;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.model.PageItem;
import com.pelraria.net.ResponseListener;
import com.pelraria.report.sender.ReportSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the response for the backpack gift list request.
 */
final class GiftListCallback implements ResponseListener {

    final CompleteCallback listener;

    GiftListCallback(CompleteCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String s) {
        List<GiftEntity> results = new ArrayList<>();
        boolean success = false;
        String errorMsg = "";
        try {
            JSONObject root = new JSONObject(s);
            if (root.optInt("code") == 0) {
                JSONArray array = root.optJSONArray("data");
                // A missing "data" array throws here; the exception's message becomes the reported
                // error text.
                for (int i = 0; i < array.length(); i++) {
                    GiftEntity entity = GiftEntityHelper.parseGiftEntity(array.optJSONObject(i));
                    GiftManager.getInstance().updateCachedGift(entity);
                    results.add(entity);
                }
                success = true;
            } else {
                errorMsg = root.optString("message");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMsg = e.getMessage();
        }

        // The listener is called on failure too. It then gets an empty list, or the entries parsed
        // before an exception, and cannot tell failure apart from an empty backpack.
        if (listener != null) {
            listener.onComplete(results);
        }

        // The report is sent after the listener runs. It carries the raw response, plus either the
        // server's "message" or the exception text.
        if (!success) {
            PageItem pageItem = new PageItem();
            pageItem.setCode(7);
            pageItem.setName("backpack_gift_list_load_error");
            pageItem.setDescription(s);
            pageItem.setImagePath(errorMsg);
            ReportSender.dispatchReport(pageItem);
        }
    }
}

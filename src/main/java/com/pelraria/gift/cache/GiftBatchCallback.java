/*
 * Response handler for one page of the batched gift list. On success it parses each gift and
 * pushes it into the GiftManager cache. It stores the raw response under a key derived from
 * request type, gift key and page, and then passes the list and batch_sign to the listener. Every
 * failure path ends in reportError, which notifies the listener and sends a report.
 */
package com.pelraria.gift.cache;

import com.pelraria.busniess.blindbox.callback.GiftListListener;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.model.PageItem;
import com.pelraria.net.ResponseListener;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.report.sender.ReportSender;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles the response for the batched gift list endpoint.
 */
final class GiftBatchCallback implements ResponseListener {

    /**
     * Together with giftKey and pageIndex, this picks the cache key and the error report name, so
     * it must match the values the request was made with.
     */
    final int requestType;
    final String giftKey;
    final int pageIndex;
    final GiftListListener callback;

    GiftBatchCallback(int requestType, String giftKey, int pageIndex, GiftListListener callback) {
        this.requestType = requestType;
        this.giftKey = giftKey;
        this.pageIndex = pageIndex;
        this.callback = callback;
    }

    /**
     * Calls the listener's onError before the report is built. The report uses code 7, a
     * type-specific name, the raw response and the page index in the url field.
     */
    private void reportError(String response, String message) {
        if (callback != null) {
            callback.onError();
        }

        PageItem pageItem = new PageItem();
        pageItem.setCode(7);
        pageItem.setName(GiftListLoader.getLoadErrorMessage(requestType));
        pageItem.setDescription(response);
        pageItem.setUrl(String.valueOf(pageIndex));
        pageItem.setImagePath(message);
        ReportSender.dispatchReport(pageItem);
    }

    @Override
    public void onSuccess(String s) {
        try {
            JSONObject root = new JSONObject(s);
            // A non-zero code, a missing "data" object (its optString call then throws and is
            // caught) or a missing "gifts" array all fall through to reportError.
            if (root.optInt("code") == 0) {
                JSONObject data = root.optJSONObject("data");
                String batchSign = data.optString("batch_sign");
                JSONArray array = data.optJSONArray("gifts");
                if (array != null) {
                    List<GiftEntity> entities = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        GiftEntity entity = GiftEntityHelper.parseGiftEntity(array.optJSONObject(i));
                        // Each entity updates the shared GiftManager cache as it is parsed, so
                        // entries parsed before an exception stay cached even though the call ends
                        // in error.
                        GiftManager.getInstance().updateCachedGift(entity);
                        entities.add(entity);
                    }
                    String cacheKey = GiftListLoader.buildGiftListCacheKey(requestType, giftKey, pageIndex);
                    // The raw response is persisted only after every entry has parsed, so a failed
                    // parse never overwrites the stored page.
                    SharedPrefsHelper.putString3(cacheKey, s);
                    if (callback != null) {
                        callback.onGiftsLoaded(entities, batchSign);
                    }
                    // Returning here is the only way to skip the error report below.
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        reportError(s, "接口数据解析异常");
    }
}

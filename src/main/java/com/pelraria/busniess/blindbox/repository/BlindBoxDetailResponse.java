/*
 * Parses the blind box detail response into a GiftRewardBatchBean, stores it in the repository
 * cache under the gift id, and notifies the listener only when isCallback is set. The repository
 * clears isCallback when it has already answered from the cache, so a later response then
 * refreshes the cache without a callback. A non-zero code, a missing data object, a missing
 * box_config array or any parse exception ends in onFail. That call carries the server message, or
 * the default network-error text if no message could be read.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.blindbox.callback.BlindBoxDetailListener;
import com.pelraria.busniess.gift.bean.GiftRewardBatchBean;
import com.pelraria.busniess.gift.bean.GiftRewardItemBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 盲盒礼物明细操作数据返回类
 */

class BlindBoxDetailResponse implements ResponseListener {

    final BlindBoxRepository repository;
    final String giftId;
    final BlindBoxDetailListener listener;
    /**
     * False when the caller already received a cached copy; it suppresses both the success and the
     * failure callback.
     */
    final boolean isCallback;

    BlindBoxDetailResponse(BlindBoxRepository repository,String giftId, BlindBoxDetailListener listener, boolean isCallback) {
        this.repository = repository;
        this.giftId = giftId;
        this.listener = listener;
        this.isCallback = isCallback;
    }

    @Override
    public void onSuccess(String data) {
        // Kept as the failure text when the body is not valid JSON.
        String message = "网络异常";
        try {
            JSONObject object = new JSONObject(data);
            String code = object.optString("code");
            message = object.optString("message", "网络异常");
            if (TextUtils.equals(code, "0")) {
                JSONObject jsonObject = object.optJSONObject("data");
                if (jsonObject != null) {
                    GiftRewardBatchBean batchBean = new GiftRewardBatchBean();
                    // The bean takes commodity_id as its message and rule as its batch id.
                    batchBean.setMessage(jsonObject.optString("commodity_id"));
                    batchBean.setBatchId(jsonObject.optString("rule"));
                    List<GiftRewardItemBean> arrayList = new ArrayList<>();
                    // The list is attached before it is filled, so the items added below end up in
                    // the bean.
                    batchBean.setRewardList(arrayList);
                    // Throws when box_config is absent; the catch then skips the cache write and
                    // reports failure.
                    JSONArray boxConfig = jsonObject.getJSONArray("box_config");
                    if (boxConfig != null) {
                        for (int i = 0; i < boxConfig.length(); i++) {
                            JSONObject box = boxConfig.optJSONObject(i);
                            GiftRewardItemBean item = new GiftRewardItemBean();
                            item.setName(box.optString("commodity_id"));
                            // Each entry's commodity_id becomes the item name and its rate becomes
                            // the image URL.
                            item.setImageUrl(box.optString("rate"));
                            arrayList.add(item);
                        }
                    }
                    //存入缓存
                    repository.cachedGifts.put(giftId,batchBean);
                    if (listener != null && isCallback) {
                        listener.onDetailLoaded(batchBean);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (listener != null && isCallback) {
            listener.onFail(message);
        }
    }
}

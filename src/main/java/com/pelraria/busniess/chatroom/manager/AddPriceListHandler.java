/*
 * Parses a bid-price list response and passes it to an AuctionApi.AddPriceListener. The JSON body
 * must have code "0" and a data.list string, which JsonUtils turns into AddPriceItem objects. A
 * non-zero code, a missing data object or any parse exception leaves the list null, and then
 * onFail("") runs instead of onSuccess.
 */
package com.pelraria.busniess.chatroom.manager;

import android.text.TextUtils;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.chatroom.bean.AuctionSignContractInfo;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class AddPriceListHandler implements ResponseListener {

    final AuctionApi.AddPriceListener listener;

    AddPriceListHandler(AuctionApi.AddPriceListener addPriceListener) {
        this.listener = addPriceListener;
    }

    @Override
    public void onSuccess(String response) {
        // null is the failure marker that is checked after the try block.
        List<AuctionSignContractInfo.AddPriceItem> addPriceList = null;
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (TextUtils.equals("0", jsonObject.optString("code"))) {
                // optJSONObject returns null when "data" is absent, so this chained call throws
                // and the catch handles it.
                String listJson = jsonObject.optJSONObject("data").optString("list");
                addPriceList = JsonUtils.parseList(listJson, AuctionSignContractInfo.AddPriceItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addPriceList != null) {
            if (this.listener != null) {
                this.listener.onSuccess(addPriceList);
                return;
            }
            return;
        }
        if (this.listener != null) {
            this.listener.onFail("");
        }
    }
}

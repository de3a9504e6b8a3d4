/*
 * Turns the live-room guide response into a BlindDateData and passes it to the callback. onSuccess
 * parses the JSON body, and only a "code" of "0" produces data. The "recomandLive" object is
 * parsed through the shared repository's parseBlindDateBean. The "inviteUserInfo" object becomes a
 * group with one item per entry in its "attributes" array. Any other code, or an exception during
 * parsing, ends with the callback receiving null.
 */
package com.pelraria.b.p.privacy;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.busniess.main.bean.BlindDateData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class BlindDateInviteHandler implements ResponseListener {

    /**
     * Used only for parseBlindDateBean, so the live-room fields are read the same way as in the
     * other blind-date handlers.
     */
    final BlindDateRepository repository;
    final CompleteCallback callback;

    BlindDateInviteHandler(BlindDateRepository repository, CompleteCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }
    @Override
    public void onSuccess(String response) {
        try {
            JSONObject json = new JSONObject(response);
            // optString returns an empty string for a missing key, so a response without "code"
            // fails this check and reaches the null callback below.
            if ("0".equals(json.optString("code"))) {
                JSONObject data = json.optJSONObject("data");
                // Created before "data" is checked, so a success code with no "data" object still
                // delivers an empty BlindDateData instead of null.
                BlindDateData blindDateData = new BlindDateData();
                if (data != null) {
                    JSONObject recomandLive = data.optJSONObject("recomandLive");
                    if (recomandLive != null) {
                        BlindDateBean bean = repository.parseBlindDateBean(recomandLive);
                        blindDateData.setBlindDate(bean);
                    }
                    JSONObject inviteUserInfo = data.optJSONObject("inviteUserInfo");
                    if (inviteUserInfo != null) {
                        // The group is attached whenever inviteUserInfo exists, but its items and
                        // text fields are filled only when the "attributes" array is present.
                        BlindDateData.BlindDateGroup group = new BlindDateData.BlindDateGroup();
                        JSONArray arrays = inviteUserInfo.optJSONArray("attributes");
                        if (arrays != null) {
                            List<BlindDateData.BlindDateGroup.BlindDateItem> items = new ArrayList<>();
                            for (int j = 0; j < arrays.length(); j++) {
                                BlindDateData.BlindDateGroup.BlindDateItem item = new BlindDateData.BlindDateGroup.BlindDateItem();
                                JSONObject jsonObject = arrays.optJSONObject(j);
                                // Each attribute's "name" becomes the item name and its "value"
                                // becomes the item url.
                                item.setName(jsonObject.optString("name"));
                                item.setUrl(jsonObject.optString("value"));
                                items.add(item);
                            }
                            group.setItems(items);
                            // The group fields take the user keys as stored: title from "age",
                            // type from "headImg", cover from "nickName" and desc from "sex".
                            group.setTitle(inviteUserInfo.optString("age"));
                            group.setType(inviteUserInfo.optString("headImg"));
                            group.setCover(inviteUserInfo.optString("nickName"));
                            group.setDesc(inviteUserInfo.optString("sex"));
                        }
                        blindDateData.setGroup(group);
                    }
                    // Read whenever "data" exists; a missing "inviteText" gives an empty group
                    // name.
                    blindDateData.setGroupName(data.optString("inviteText"));
                }
                if (callback != null) {
                    callback.onComplete(blindDateData);
                }
                // Returning here stops the success path from also reaching the null callback after
                // the try block.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}

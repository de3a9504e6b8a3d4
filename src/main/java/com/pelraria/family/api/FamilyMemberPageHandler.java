/*
 * Parses a paged response of familyMemberInfos into FamilyRoomInfo objects using
 * FamilyApi.parseJoinApplicant, then passes them with the pageParams cursor to onPagedLoaded. Any
 * failure sends the server message or the default text to onFailure.
 */
package com.pelraria.family.api;

import com.pelraria.busniess.family.bean.FamilyRoomInfo;
import com.pelraria.family.callback.FamilyPagedListCallback;
import com.pelraria.net.ResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyMemberPageHandler
        implements ResponseListener {
    final FamilyPagedListCallback callback;

    FamilyMemberPageHandler(FamilyPagedListCallback familyPagedListCallback) {
        callback = familyPagedListCallback;
    }

    @Override
    public void onSuccess(String response) {
        String msg = "\u7F51\u7EDC\u5F02\u5E38!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            msg = json.optString("msg", "\u7F51\u7EDC\u5F02\u5E38!");
            if ("200".equals(code)) {
                JSONObject data = json.optJSONObject("data");
                // A missing array throws on length(), and getJSONObject throws on any entry that
                // is not an object. Both cases end in onFailure and drop the whole page.
                JSONArray array = data.optJSONArray("familyMemberInfos");
                List<FamilyRoomInfo> list = new ArrayList<FamilyRoomInfo>();
                for (int i = 0; i < array.length(); i++)
                    list.add(FamilyApi.parseJoinApplicant(array.getJSONObject(i)));
                if (callback != null)
                    callback.onPagedLoaded(list, data.optString("pageParams"));
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null)
            callback.onFailure(msg);
    }
}

/*
 * Parses a paged member-list reply for GroupApi.requestMembers and makes one onGroupMembers call.
 * On success it passes true with the list and the reply's pageParams. A non-"200" code, missing
 * data, a null list or a parse error instead give false, null and "".
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.im.callback2.GroupMemberCallback;

import java.util.List;

import org.json.JSONObject;

final class GroupMemberListCallback implements ResponseListener{
    final GroupMemberCallback callback;

    GroupMemberListCallback(GroupMemberCallback familyMemberCallback) {
        callback = familyMemberCallback;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject response = new JSONObject(json);
            String code = response.optString("code");
            if (TextUtils.equals("200", code)) {
                JSONObject data = response.optJSONObject("data");
                if (data != null) {
                    String page_parama = data.optString("pageParams");
                    String str_member_list = data.optString("list");
                    // The list arrives as a JSON string under "list" and is decoded by Gson with
                    // GroupMemberListToken's type.
                    List<GroupMemberBean> list = new Gson().fromJson(str_member_list, new GroupMemberListToken(this).getType());
                    if (callback != null && list != null) {
                        callback.onGroupMembers(true, list, page_parama);
                        // Returning here keeps the failure call below from also firing.
                        return;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (callback != null) {
            callback.onGroupMembers(false, null, "");
        }
    }

}

/*
 * Reads one page of group members and a pageParams string from a "200" response and reports them
 * to a GroupMemberCallback with status true. Every other outcome reports false, a null list and an
 * empty pageParams.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.im.callback2.GroupMemberCallback;
import com.pelraria.busniess.im.bean.GroupMemberBean;
import com.pelraria.net.ResponseListener;
import com.pelraria.common.drawable.JsonUtils;

import java.util.List;

import org.json.JSONObject;

final class GroupMemberListParser implements ResponseListener {
    final GroupMemberCallback listener;

    GroupMemberListParser(GroupMemberCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String success) {
        try {
            JSONObject json = new JSONObject(success);
            if (TextUtils.equals("200", json.optString("code"))) {
                JSONObject dataObject = json.optJSONObject("data");
                if (dataObject != null) {
                    String pageParams = dataObject.optString("pageParams");
                    // The list field is read as a string and converted by JsonUtils.parseList into
                    // GroupMemberBean objects.
                    List<GroupMemberBean> members = JsonUtils.parseList(dataObject.optString("list"), GroupMemberBean.class);
                    if (this.listener != null) {
                        this.listener.onGroupMembers(true, members, pageParams);
                        // Both branches return so the failure report below runs only when the
                        // code, data or parsing fail.
                        return;
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.listener != null) {
            this.listener.onGroupMembers(false, null, "");
        }
    }
}

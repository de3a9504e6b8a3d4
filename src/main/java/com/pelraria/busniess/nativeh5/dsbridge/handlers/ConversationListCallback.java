/*
 * Converts a conversation list into the page's contact list. Each one-to-one conversation with a
 * non-system account becomes an object with inviteCode, nickName and icon, and these objects are
 * collected in a "data" array passed to the CompletionHandler. Load errors are not passed on as
 * errors: the page receives {"data": []}, so a failed load looks like an empty list.
 */
package com.pelraria.busniess.nativeh5.dsbridge.handlers;

import com.pelraria.busniess.im.layout.base.DataCallback;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.busniess.nativeh5.dsbridge.CompletionHandler;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.RemarkCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ConversationListCallback implements DataCallback {
    final DsBridgeApi handler;
    final CompletionHandler callback;

    ConversationListCallback(DsBridgeApi handler, CompletionHandler callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onError(String errMsg, int code, String msg) {
        JSONObject object = new JSONObject();
        try {
            object.put("data", new JSONArray());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(object);
    }

    @Override
    public void onSuccess(Object data) {
        JSONArray userArr = new JSONArray();
        List<ConversationInfo> mConversations = new ArrayList<>();
        // The unchecked cast requires data to be a List of ConversationInfo; null or any other
        // type throws before a result is sent. The list is copied before it is iterated.
        mConversations.addAll((List<ConversationInfo>) data);
        for (int i = 0; i < mConversations.size(); i++) {
            ConversationInfo info = mConversations.get(i);
            boolean isGroup = info.isGroup();
            if (ImUserRoles.isSystemAccount(info.getId()) || isGroup) {
                continue;
            }
            try {
                JSONObject itemObj = new JSONObject();
                itemObj.put("inviteCode", info.getId());
                // The name is chosen in order: the cached remark, then the conversation title,
                // then the raw id. For example, with no remark and a blank title the nickName is
                // the id itself.
                String name = RemarkCache.getRemark(info.getId());
                if (StringUtils2.isBlank(name)) {
                    if (StringUtils2.isBlank(info.getTitle())) {
                        name = info.getId();
                    } else {
                        name = info.getTitle();
                    }
                }
                itemObj.put("nickName", name);
                // Only the first icon URL is used; a null or empty list gives an empty icon
                // string.
                String avatar = "";
                if (info.getIconUrlList() != null) {
                    List<Object> avatarList = info.getIconUrlList();
                    if (avatarList != null) {
                        if (avatarList.size() > 0) {
                            avatar = String.valueOf(avatarList.get(0));
                        }
                    }
                }
                itemObj.put("icon", avatar);
                userArr.put(itemObj);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        JSONObject object = new JSONObject();
        try {
            object.put("data", userArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(object);
    }
}

/*
 * Turns a friend reply into one list for a ResultCallback: the friends of the data object, parsed
 * by LiveRoomApi.parseMember, then a PkTeamInfo with status 1, then the recommend entries parsed
 * the same way. Code "0" with a data object yields onResult. Any other reply, or a parse error,
 * yields onFail with msg or the fallback text.
 */
package com.pelraria.b.m.callbacks;

import java.util.ArrayList;
import java.util.List;

import com.pelraria.net.ResponseListener;
import com.pelraria.chatroom.callback.ResultCallback;
import com.pelraria.busniess.live.bean.PkTeamInfo;

import org.json.JSONArray;
import org.json.JSONObject;

final class FriendListParser implements ResponseListener {
    final ResultCallback callback;

    FriendListParser(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(String response) {
        String message = "网络异常!";
        try {
            JSONObject json = new JSONObject(response);
            String code = json.optString("code");
            message = json.optString("msg", "网络异常!");
            JSONObject data = json.optJSONObject("data");
            // Both checks are needed: a "0" code without a data object falls through to onFail.
            if ("0".equals(code) && data != null) {
                List list = new ArrayList<>();
                JSONArray friends = data.optJSONArray("friends");
                if (friends != null) {
                    for (int i = 0; i < friends.length(); i++) {
                        list.add(LiveRoomApi.parseMember(friends.optJSONObject(i)));
                    }
                }
                // The PkTeamInfo sits between the two groups, so its index equals the friend
                // count; for example, 3 friends and 2 recommended give a list of 6 with it at
                // index 3.
                PkTeamInfo pkTeamInfo = new PkTeamInfo();
                pkTeamInfo.setStatus(1);
                list.add(pkTeamInfo);
                JSONArray recommend = data.optJSONArray("recommend");
                if (recommend != null) {
                    for (int i = 0; i < recommend.length(); i++) {
                        list.add(LiveRoomApi.parseMember(recommend.optJSONObject(i)));
                    }
                }
                // only the divider item was added
                if (list.size() == 1) {
                    list.clear();
                }
                if (this.callback != null) {
                    this.callback.onResult(list);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onFail(message);
        }
    }
}

/*
 * Interprets the reply to a TalkManager request according to talkType: 0 builds the full
 * quick-message list, 1 reports a newly added message and 2 reports a deletion. Only a reply whose
 * code reads "0" is acted on; other codes and parse errors are swallowed without calling the
 * callback. The add and delete results reuse the text and id sent in the request, not values
 * echoed by the server.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.pelraria.im.callback2.QuickMsgCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class TalkListCallback implements ResponseListener {
    final TalkManager owner;
    final int talkType;
    final QuickMsgCallback callback;
    final String talkText;
    final String talkId;

    TalkListCallback(TalkManager talkManager, int talkType, QuickMsgCallback quickMsgCallback, String talkText, String talkId) {
        this.owner = talkManager;
        this.talkType = talkType;
        this.callback = quickMsgCallback;
        this.talkText = talkText;
        this.talkId = talkId;
    }

    @Override
    public void onSuccess(String json) {
        try {
            JSONObject jSONObject = new JSONObject(json);
            if ("0".equals(jSONObject.optString("code"))) {
                // If data is missing, the list and add branches throw into the catch, so no
                // callback fires; the delete branch doesn't read data.
                JSONObject optJSONObject = jSONObject.optJSONObject("data");
                // Own messages come first, with id, creation time and text; system messages follow
                // with text only.
                if (this.talkType == 0) {
                    ArrayList arrayList = new ArrayList();
                    JSONArray optJSONArray = optJSONObject.optJSONArray("im_own_talk_list");
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject optJSONObject2 = optJSONArray.optJSONObject(i);
                            QuickMsgInfo quickMsgInfo2 = new QuickMsgInfo();
                            quickMsgInfo2.setId(optJSONObject2.optString("id"));
                            quickMsgInfo2.setCreateAt(optJSONObject2.optString("created_at"));
                            quickMsgInfo2.setText(optJSONObject2.optString("text"));
                            arrayList.add(quickMsgInfo2);
                        }
                    }
                    // size marks where own entries end, so the second argument to onQuickMsgList
                    // is the system count: 3 own plus 5 system gives a list of 8 and a count of 5.
                    int size = arrayList.size();
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray("im_sys_talk_list");
                    if (optJSONArray2 != null) {
                        int length2 = optJSONArray2.length();
                        for (int i2 = 0; i2 < length2; i2++) {
                            QuickMsgInfo quickMsgInfo3 = new QuickMsgInfo();
                            // System entries are plain strings rather than objects, hence
                            // optString by index.
                            quickMsgInfo3.setText(optJSONArray2.optString(i2));
                            arrayList.add(quickMsgInfo3);
                        }
                    }
                    if (this.callback != null) {
                        this.callback.onQuickMsgList(arrayList, arrayList.size() - size);
                    }
                } else if (this.talkType == 1) {
                    // Only the new id comes from the server. It is read as an int and turned into
                    // a string, so a missing id becomes "0".
                    String valueOf = String.valueOf(optJSONObject.optInt("id"));
                    QuickMsgInfo quickMsgInfo4 = new QuickMsgInfo();
                    quickMsgInfo4.setId(valueOf);
                    quickMsgInfo4.setText(this.talkText);
                    if (this.callback != null) {
                        this.callback.onQuickMsg(quickMsgInfo4);
                    }
                } else if (this.talkType == 2 && this.callback != null) {
                    // The id reported as deleted is the one from the request.
                    this.callback.onQuickMsgDeleted(this.talkId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

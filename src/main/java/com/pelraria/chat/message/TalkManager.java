package com.pelraria.chat.message;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.im.callback2.QuickMsgCallback;

import java.util.HashMap;
import java.util.Map;

public class TalkManager {

    /**
     * i selects the request: 0 list, 1 add, 2 delete. str is the talk id, sent only for delete.
     * str2 is the text, sent only for add. Both are passed to the callback in every case.
     */
    public void sendTalkRequest(int i, String str, String str2, QuickMsgCallback quickMsgListener) {
        Map hashMap = new HashMap();
        hashMap.put("invited_code", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        if (i == 1) {
            hashMap.put("post_own_talk", str2);
        } else if (i == 2) {
            hashMap.put("del_talk_id", str);
        }
        HttpClient.postParamsNoRetry(UrlConfig.avCopyWriteApi, hashMap, new TalkListCallback(this, i, quickMsgListener, str2, str));
    }

    public void loadTalkList(QuickMsgCallback quickMsgListener) {
        sendTalkRequest(0, "", "", quickMsgListener);
    }

    public void addTalk(String str, QuickMsgCallback quickMsgListener) {
        sendTalkRequest(1, "", str, quickMsgListener);
    }

    public void deleteTalk(String str, QuickMsgCallback quickMsgListener) {
        sendTalkRequest(2, str, "", quickMsgListener);
    }
}

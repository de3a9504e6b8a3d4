/*
 * Sends quick-message requests to one endpoint. Listing, adding and deleting differ only in the
 * extra parameter posted, and each reply goes to a TalkListCallback that is told which request it
 * answers. The three public wrappers fix talkType and fill the unused text or id with an empty
 * string.
 */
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
     * talkType selects the request: 0 list, 1 add, 2 delete. talkId is sent only for delete,
     * talkText only for add. Both are passed to the callback in every case.
     */
    public void sendTalkRequest(int talkType, String talkId, String talkText, QuickMsgCallback quickMsgListener) {
        Map hashMap = new HashMap();
        // Every request carries the current account's invite code as invited_code.
        hashMap.put("invited_code", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        if (talkType == 1) {
            hashMap.put("post_own_talk", talkText);
        } else if (talkType == 2) {
            hashMap.put("del_talk_id", talkId);
        }
        // No retries are made. talkType travels with the callback, so the reply is parsed the same
        // way the request was built.
        HttpClient.postParamsNoRetry(UrlConfig.avCopyWriteApi, hashMap, new TalkListCallback(this, talkType, quickMsgListener, talkText, talkId));
    }

    public void loadTalkList(QuickMsgCallback quickMsgListener) {
        sendTalkRequest(0, "", "", quickMsgListener);
    }

    public void addTalk(String text, QuickMsgCallback quickMsgListener) {
        sendTalkRequest(1, "", text, quickMsgListener);
    }

    public void deleteTalk(String talkId, QuickMsgCallback quickMsgListener) {
        sendTalkRequest(2, talkId, "", quickMsgListener);
    }
}

package com.pelraria.module.stat.report;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports a blind box opened from a chat message to the blind box results endpoint, with the ids
 * the message's tap handler holds and the conversation the message came in.
 */
public class BlindBoxOpenReporter {

    public static void report(String sessionId, String msgId, String chatId, String peer) {
        Map<String, String> params = new HashMap<>();
        params.put("session_id", sessionId);
        params.put("msg_id", msgId);
        params.put("chat_id", chatId);
        params.put("peer", peer);
        HttpClient.postParamsNoRetry(UrlConfig.blindBoxResApi, params, null);
    }
}

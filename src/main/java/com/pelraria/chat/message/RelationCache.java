/*
 * Holds static caches of relation, chat-card, send-count and housekeeper data and starts the HTTP
 * requests whose reply handlers fill them. Request methods return at once; the has and is queries
 * read only what a reply has already stored, so they answer false until then. Queries are keyed by
 * the account id current when called, while the handlers store under the id current when the reply
 * arrives.
 */
package com.pelraria.chat.message;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.im.bean.ChatCardBean;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide caches. Most are keyed by the current account id; send counts are keyed by the sender
 * and receiver pair. Nothing here clears them.
 */
public class RelationCache {
    /**
     * Keyed as fromAccId_toAccId; loadSendCount answers from here and passes the same key to its
     * reply handler.
     */
    static final ConcurrentHashMap<String, Integer> sendCounts = new ConcurrentHashMap<>();
    static final ConcurrentHashMap<String, Boolean> freeRelations = new ConcurrentHashMap<>();
    static final ConcurrentHashMap<String, ChatCardBean> chatCards = new ConcurrentHashMap<>();
    static final ConcurrentHashMap<String, Boolean> relationFlags = new ConcurrentHashMap<>();
    static final HashSet<String> housekeeperIds = new HashSet<>();

    /**
     * A flag kept for callers; nothing in this class reads it besides getEnabled.
     */
    private static boolean enabled = false;

    public static void follow(String userId, RequestCallback<Boolean> callback) {
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setAnchorAccid(userId);
        // The one id fills both the anchor and the user field of the follow request.
        bean.setUserId(userId);

        FriendsApi.follow(bean, new PermissionResultCallback(callback));
    }

    public static void loadIntimacyInfo(String accId, com.pelraria.im.callback2.IntimacyInfoCallback callback) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("toAccid", accId);
        HttpClient.postJsonRequest(UrlConfig.intimacyApi, params, new IntimacyInfoCallback(callback));
    }

    public static void loadSendCount(String fromAccId, String toAccId, CompleteCallback<Integer> callback) {
        // For sender "u1" and receiver "u2" the key is "u1_u2", so the count is kept per
        // direction.
        String key = fromAccId + "_" + toAccId;
        // A cached count is returned synchronously on the calling thread, and no request is made.
        if (sendCounts.containsKey(key)) {
            if (callback != null) {
                callback.onComplete(sendCounts.get(key));
            }
            return;
        }
        final Map<String, String> params = new LinkedHashMap<>();
        params.put("fromaccid", fromAccId);
        params.put("toaccid", toAccId);

        HttpClient.postJsonRequest(UrlConfig.queryChatRecordsApi, params, new RoomStatusCallback(callback, key));
    }

    public static void requestFreeRelation(String toAccId, String inviteCode, String accId, String ids) {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("toAccid", toAccId);
        params.put("toInviteCode", inviteCode);
        params.put("fromAccid", accId);
        // Fixed request type sent with every free-relation request; the reply sets freeRelations
        // and, for some accounts, relationFlags.
        params.put("mType", "13");
        params.put("homeownerAccid", ids);
        HttpClient.postJsonRequest(UrlConfig.freeRelationApi, params, new RelationStatusCallback());
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isHousekeeper(String accId) {
        return housekeeperIds.contains(accId);
    }

    public static void queryUserState(String id, RequestCallback<Integer> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("queryUserId", id);
        HttpClient.postJsonRequest(UrlConfig.followInfoApi, params, new RelationshipCallback(callback));
    }

    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * True only when a bean is cached for this account id, isUseChatCard is true and isUseCount is
     * false.
     */
    public static boolean hasChatCard() {
        boolean result = false;
        if (chatCards.containsKey(XMParams.getAccountId())) {
            ChatCardBean cardInfo = chatCards.get(XMParams.getAccountId());
            if (cardInfo != null && cardInfo.isUseChatCard() && !cardInfo.isUseCount()) {
                result = true;
            }
        }

        return result;
    }

    public static boolean hasFreeRelation() {
        // Reads false until a relation reply has been stored for this account id.
        if (freeRelations.containsKey(XMParams.getAccountId())) {
            return freeRelations.get(XMParams.getAccountId());
        }

        return false;
    }

    public static boolean hasRelation() {
        // Filled by RelationStatusCallback only for accounts whose sex is "0"; any account without
        // an entry reads false.
        if (relationFlags.containsKey(XMParams.getAccountId())) {
            return relationFlags.get(XMParams.getAccountId());
        }
        return false;
    }

    public static void loadChatCard() {
        AccountManager accountManager = AccountManager.getInstance(AppGlobals.getContext());
        String sex = accountManager.getSex();
        // Only accounts with sex "1" request the chat-card check, so for others this call stores
        // nothing and hasChatCard reads false.
        if (TextUtils.equals("1", sex)) {
            Map<String, String> params = new LinkedHashMap<>();
            HttpClient.postJsonRequest(UrlConfig.chatCardCheckApi, params, new ChatCardInfoCallback());
        }
    }

    public static void loadHousekeepers() {
        Map<String, String> params = new LinkedHashMap<>();
        // Until this reply has been handled, isHousekeeper returns false for every id.
        HttpClient.postJsonRequest(UrlConfig.specialAccountApi, params, new HousekeeperIdsCallback());
    }
}

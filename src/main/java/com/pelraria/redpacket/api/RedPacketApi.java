/*
 * Static entry points that post red-packet requests as JSON through HttpClient. Each request pairs
 * a URL from UrlConfig with a response adapter that turns the reply into calls on a listener.
 * Three requests reply through the listener interfaces declared here, and sending replies through
 * a RequestCallback. Every method returns void, so results arrive only through those listeners.
 */
package com.pelraria.redpacket.api;

import com.pelraria.account.im.AccountManager;
import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.busniess.redpacket.bean.RedPacketBean;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RedPacketApi {

    /**
     * 打开红包，获取信息
     */
    public static void openRedPacket(String redpacketId, UserInfoListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("redpacketId", redpacketId);
        // Posts to grabRedPacketApi; UserInfoCallback reads type, headImg and nickname from the
        // reply's data.
        HttpClient.postJsonRequest(UrlConfig.grabRedPacketApi, params, new UserInfoCallback(callback));
    }

    /**
     * 拉详细数据
     */
    public static void fetchRedPacket(String redpacketId, BeanListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("redpacketId", redpacketId);
        HttpClient.postJsonRequest(UrlConfig.redPacketDetailsApi, params, new RedPacketBeanCallback(callback));
    }

    /**
     * 更新红包拿主用户信息
     */
    public static void updateRedPacketUser(String redpacketId, String headImg, String nickname, StatusListener callback) {
        Map<String, String> params = new HashMap<>();
        params.put("redpacketId", redpacketId);
        params.put("headImg", headImg);
        params.put("nickname", nickname);
        // Posts to the URL named openRedPacketApi; the reply is read as a type plus an isFinish
        // flag.
        HttpClient.postJsonRequest(UrlConfig.openRedPacketApi, params, new RedPacketStatusCallback(callback));
    }

    /**
     * 发红包
     */
    public static void sendRedPacket(String source, String type, String num, String allbonus, String bless, String groupName, String receiver, RequestCallback<String> callback) {
        // A LinkedHashMap keeps the entries in the order they are put, for whatever iterates them.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("source", source);
        params.put("type", type);
        params.put("num", num);
        params.put("allbonus", allbonus);
        params.put("bless", bless);
        params.put("groupName", groupName);
        params.put("receiver", receiver);
        // The sender's nickname, avatar and invite code are read from AccountManager when the call
        // is made, not supplied by the caller.
        params.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        params.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        params.put("invitecode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        HttpClient.postJsonRequest(UrlConfig.giveRedPacketApi, params, new OpenRedPacketCallback(callback));
    }

    /**
     * The adapters in this package call onFailure with an empty message, so msg carries no detail
     * today.
     */
    public interface UserInfoListener {
        void onUserInfo(String type, String headImg, String nickname);

        void onFailure(String msg);
    }

    public interface BeanListener {
        void onBean(RedPacketBean redPacketBean);

        void onFailure(String msg);
    }

    public interface StatusListener {
        void onStatus(String type, boolean isFinish);

        void onFailure(String msg);
    }
}

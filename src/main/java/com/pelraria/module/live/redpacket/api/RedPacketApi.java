/*
 * Static helpers for room red packets: one formats a packet's rewards as text, and the rest build
 * request parameter maps and post them as JSON. Each request pairs its endpoint with a callback
 * class that parses the reply and forwards the result to the caller's listener. The grab, send and
 * open requests also hand their params map to that callback so it can be included in failure
 * reports. The account's head image, nickname and invite code are read from AccountManager at call
 * time.
 */
package com.pelraria.module.live.redpacket.api;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.account.im.AccountManager;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.redpacket.api.RedPacketApi.BeanListener;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RedPacketApi {

    /**
     * Returns an empty string for a null bean, a null content, or content that has no bonus and no
     * non-null gifts.
     */
    public static String buildDescription(RoomRedPacketBean roomRedPacketBean) {
        StringBuilder builder = new StringBuilder();
        if (roomRedPacketBean != null && roomRedPacketBean.getContent() != null) {
            RoomRedPacketBean.Content content = roomRedPacketBean.getContent();
            if (!TextUtils.isEmpty(content.getBonus())) {
                // For example, bonus "50" with gifts [Rose×2, null] first appends "金币 X50", then
                // ", Rose X2". The null gift is skipped, and the insert below gives ", 获得金币 X50,
                // Rose X2".
                builder.append("金币 X").append(content.getBonus());
            }

            if (content.getGift() != null) {
                List<RoomRedPacketBean.Gift> gifts = content.getGift();
                for (int i = 0; i < gifts.size(); i++) {
                    RoomRedPacketBean.Gift gift = gifts.get(i);
                    if (gift != null) {
                        // A separator goes before every gift except when nothing has been written
                        // yet, so the text never starts with a comma or doubles one.
                        if (builder.length() > 0) {
                            builder.append(", ");
                        }
                        builder.append(gift.getName()).append(" X").append(gift.getNum());
                    }
                }
            }
            if (builder.length() > 0) {
                // The prefix is added only when some reward was written. Because it starts with a
                // separator, the result is meant to follow other text.
                builder.insert(0, ", 获得");
            }
        }
        return builder.toString();
    }

    public static void fetchRedPacket(String id, RequestCallback<RoomRedPacketBean> requestCallback) {
        // This map is shared with CheckRedPacketCallback, which serializes it into failure
        // reports.
        Map params = new HashMap();
        params.put("redpacketId", id);
        HttpClient.postJsonRequest(UrlConfig.grabRedPacketApi, params, new CheckRedPacketCallback(requestCallback, params));
    }

    public static void fetchRedPacketDetail(String id, BeanListener beanListener) {
        Map<String, String> params = new HashMap();
        params.put("redpacketId", id);
        // This request's callback gets no params and sends no report on failure.
        HttpClient.postJsonRequest(UrlConfig.redPacketDetailsApi, params, new RedPacketDetailCallback(beanListener));
    }

    /**
     * 发送红包API
     */
    public static void sendRedPacket(String source, String type, String count, String bonus, String greeting, String delay, String select, String liveId, String teamId, String teamName, String teamState, RequestCallback<RoomRedPacketBean> requestCallback) {
        // LinkedHashMap keeps the keys in the insertion order below.
        Map params = new LinkedHashMap();
        params.put("allbonus", bonus);//发送的金币数
        params.put("num", count);//红包数
        params.put("bless", greeting);//祝福语
        params.put("type", type);//红包的类型
        params.put("source", source);
        // The sender's details are looked up from AccountManager on each call rather than passed
        // in.
        params.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        params.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        params.put("invitecode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
        params.put("receiver", select);//接收对象
        params.put("groupId", teamId);//圈子id
        params.put("groupName", teamName);//圈子名称
        params.put("liveId", liveId);//直播ID
        params.put("delay", delay);//延迟
        params.put("groupState", teamState);
        HttpClient.postJsonRequest(UrlConfig.giveRedPacketApi, params, new SendRedPacketCallback(requestCallback, params));
    }

    public static void fetchReceivedList(String select, RequestCallback<List<RoomRedPacketBean>> requestCallback) {
        Map params = new HashMap();
        params.put("receiver", select);
        // The callback delivers the parsed "redpacketIdList" array as a list.
        HttpClient.postJsonRequest(UrlConfig.roomRedPacketListApi, params, new RedPacketIdListCallback(requestCallback));
    }

    public static void openRedPacket(String id, RequestCallback<RoomRedPacketBean> requestCallback) {
        // The red packet and treasure box open calls send the same profile fields. They differ
        // only in the id key, the endpoint and the callback.
        Map params = new LinkedHashMap();
        params.put("redpacketId", id);
        params.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        params.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        HttpClient.postJsonRequest(UrlConfig.openRedPacketApi, params, new OpenRedPacketCallback(requestCallback, params));
    }

    public static void openTreasureBox(String id, RequestCallback<RoomRedPacketBean> requestCallback) {
        Map params = new LinkedHashMap();
        params.put("treasureboxId", id);
        params.put("headImg", AccountManager.getInstance(AppGlobals.getContext()).getHeadImg());
        params.put("nickname", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
        HttpClient.postJsonRequest(UrlConfig.openTreasureBoxApi, params, new OpenTreasureBoxCallback(requestCallback, params));
    }
}

/*
 * Builds form parameters from a GiftSendInfo and posts the single and batch gift send requests
 * without retry. Responses go to GiftSendResponseHandler or GiftBatchResponseHandler. It also
 * uploads lucky batch ids and parses the box_detail arrays both handlers share. Several entity
 * fields carry request values: state is the gift count, icon the room id, thumbUrl the channel and
 * room batch, comboCount the private flag and batchCount the member flag. Each send chooses the
 * package or regular endpoint from isDismissed.
 */
package com.pelraria.busniess.blindbox.repository;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.busniess.blindbox.callback.GiftResultListener;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftSendInfo;
import com.pelraria.busniess.gift.entity.GiftSendItem;
import com.pelraria.common.drawable.StringUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 发送网络请求
 */
public class GiftRequests {
    /**
     * 送单个礼物
     *
     * @param entity   礼物实体
     * @param callback 回调
     */
    public static void sendGiftRequest(GiftSendInfo entity, RequestCallback<GiftSendInfo> callback) {
        Map<String, String> params = new HashMap<>();
        //送礼对象IM账号
        params.put("to_accid", entity.getReceivers().title);
        //礼物ID
        params.put("gift_id", entity.getGift().getCommodityId());
        //赠送数量
        params.put("gift_num", String.valueOf(entity.getState()));
        //直播间房间ID
        params.put("origin_roomid", entity.getIcon());
        // The same thumbUrl value is sent as both origin_room_batch and channelid.
        params.put("origin_room_batch", entity.getThumbUrl());
        params.put("channelid", entity.getThumbUrl());
        //家族ID
        if (!StringUtils2.isBlank(entity.getTag())) {
            params.put("familyId", entity.getTag());
        }
        //目标类型
        params.put("target_type", String.valueOf(entity.getRoomId()));
        //批次号
        params.put("batch_id", String.valueOf(-2));
        //签名
        if (!StringUtils2.isBlank(entity.getSubtitle())) {
            params.put("sign", entity.getSubtitle());
        }
        //是否悄悄送
        params.put("private_flag", String.valueOf(entity.getComboCount()));

        params.put("is_member", String.valueOf(entity.getBatchCount()));
        if (!StringUtils2.isBlank(entity.getTip())) {
            params.put("is_to_member", entity.getTip());
        }
        //PK 房间信息
        params.put("pkRoomId", ChatRoomState.getInstance().getOrCreatePkInfo().getPkRoomId());
        params.put("pkStatus", ChatRoomState.getInstance().getOrCreatePkInfo().getPkStatus());
        String url;
        // GiftSender.sendGift sets dismissed when the gift's isPackage is 1. Package endpoints
        // also need gm_gift_id.
        if (entity.isDismissed()) {
            url = UrlConfig.sendPackageGiftApi;
            params.put("gm_gift_id", entity.getGift().getGmGiftId());
        } else {
            url = UrlConfig.sendGiftApi;
        }
        // GiftSendResponseHandler fills this same entity and then calls the callback.
        HttpClient.postParamsNoRetry(url, params, new GiftSendResponseHandler(callback, entity));
    }

    /**
     * 送多个接受对象礼物，或礼物列表
     *
     * @param entity   礼物实体
     * @param callback 回调
     */
    public static void sendGiftBatchRequest(GiftSendInfo entity, GiftResultListener callback) {
        // Differs from the single send by sending to_accids, a groupId equal to origin_roomid, and
        // the isAllMic flag.
        Map<String, String> params = new HashMap<>();
        //收礼用户列表
        params.put("to_accids", entity.getReceivers().title);
        //礼物ID
        params.put("gift_id", entity.getGift().getCommodityId());
        //礼物数量
        params.put("gift_num", String.valueOf(entity.getState()));
        params.put("channelid", entity.getThumbUrl());
        //群ID
        params.put("groupId", entity.getIcon());
        //批次号
        params.put("batch_id", String.valueOf(-2));
        //目标类型
        params.put("target_type", String.valueOf(entity.getRoomId()));
        //直播间房间ID
        params.put("origin_roomid", entity.getIcon());
        params.put("origin_room_batch", entity.getThumbUrl());
        //签名
        if (!StringUtils2.isBlank(entity.getSubtitle())) {
            params.put("sign", entity.getSubtitle());
        }
        //家族ID
        if (!StringUtils2.isBlank(entity.getTag())) {
            params.put("familyId", entity.getTag());
        }
        //是否悄悄送
        params.put("private_flag", String.valueOf(entity.getComboCount()));

        params.put("is_member", String.valueOf(entity.getBatchCount()));
        if (!StringUtils2.isBlank(entity.getTip())) {
            params.put("is_to_member", entity.getTip());
        }
        //PK 房间信息
        params.put("pkRoomId", ChatRoomState.getInstance().getOrCreatePkInfo().getPkRoomId());
        params.put("pkStatus", ChatRoomState.getInstance().getOrCreatePkInfo().getPkStatus());
        //是否全麦发送
        params.put("isAllMic", entity.isFree() ? "1" : "0");
        String url;
        if (entity.isDismissed()) {
            url = UrlConfig.batchSendPackageGiftApi;
            params.put("gm_gift_id", entity.getGift().getGmGiftId());
        } else {
            url = UrlConfig.batchSendGiftApi;
        }
        // GiftBatchResponseHandler fills this same entity before calling the listener.
        HttpClient.postParamsNoRetry(url, params, new GiftBatchResponseHandler(callback, entity));
    }

    /**
     * 上报幸运礼物批次
     */
    public static void uploadBatchId(String luckId, String giftId, long sign) {
        Map<String, String> params = new HashMap<>();
        //幸运礼物ID
        params.put("lucky_id", luckId);
        //礼物ID
        params.put("gift_id", giftId);
        //时间戳
        params.put("tms", String.valueOf(sign));
        HttpClient.postParamsNoRetry(UrlConfig.luckVerifyApi, params, new GiftBatchIdResponseHandler());
    }

    /**
     * 解析礼物数据
     */
    static List<GiftSendItem> parseBoxDetails(JSONArray items) {
        // Returns an empty list, never null, when items is null.
        List<GiftSendItem> boxes = new ArrayList<>();
        if (items != null) {
            for (int index = 0; index < items.length(); index++) {
                GiftSendItem boxItem = new GiftSendItem();
                JSONObject boxJson = items.optJSONObject(index);
                // accid becomes the item key, which GiftBatchCallback matches against the
                // receiver.
                boxItem.setNum(boxJson.optInt("num"));
                boxItem.setKey(boxJson.optString("accid"));
                GiftEntity gift = GiftEntityHelper.parseGiftEntity(boxJson);
                // item_name replaces whatever commodity name parseGiftEntity set.
                gift.setCommodityName(boxJson.optString("item_name"));
                boxItem.setGift(gift);
                boxes.add(boxItem);
            }
        }
        return boxes;
    }
}

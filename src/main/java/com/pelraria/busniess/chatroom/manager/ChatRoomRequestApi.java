/*
 * Wraps seat and room operations as LiveRoomApi calls for the live room held in the ChatRoomState
 * singleton. Most methods read that live ID at call time, choose a numeric operation code, often
 * from a boolean flag, and pass an adapter that narrows the SeatSelection reply to its selected
 * value for a Boolean callback. sendRoomGift and fetchRoomGifts hand over the whole SeatSelection
 * instead, switchUserMic calls removeTarget with no room or callback, and ignoreBid posts over
 * HttpClient directly. Because the live ID is read per call, each request goes to whichever room
 * ChatRoomState holds at that moment.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.SeatSelection;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 以当前直播间的liveId和操作类型编号调用LiveRoomApi
 */
public class ChatRoomRequestApi {

    /**
     * Operation 13 with the gift ID as text, so giftId 25 is sent as "25"; the caller's callback
     * gets the full SeatSelection.
     */
    public static void sendRoomGift(String streamId, int giftId, CompleteCallback<SeatSelection> callback) {
        LiveRoomApi.applySeatWithTarget(ChatRoomState.getInstance().getLiveId(), streamId, 13, "" + giftId, callback);
    }

    public static void applySignReward(String rewardType, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), rewardType, 6, new SignRewardCallback(callback));
    }

    public static void switchUserMic(String target, String type) {
        LiveRoomApi.removeTarget(target, type);
    }

    /**
     * The parameter named liveId is passed as the target, while the room's live ID comes from
     * ChatRoomState; operation 11 carries rewardType as the extra value.
     */
    public static void kickOffSeat(String liveId, String rewardType, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeatFull(ChatRoomState.getInstance().getLiveId(), liveId, 11, rewardType, "", new ModeRewardCallback(callback));
    }

    public static void switchSeatVideo(String target, boolean isActive, CompleteCallback<Boolean> callback) {
        // true sends operation 14, false sends 15.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, isActive ? 14 : 15, new TimeRewardCallback(callback));
    }

    public static void applyAuctionReward(String target, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, 7, new AuctionRewardCallback(callback));
    }

    public static void applyFollowReward(String target, boolean isActive, CompleteCallback<Boolean> callback) {
        // true sends operation 3, false sends 2.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, isActive ? 3 : 2, new FollowRewardCallback(callback));
    }

    public static void applySubValue(String rewardType, CompleteCallback<Boolean> callback) {
        // No target, operation 18, rewardType as the extra value; applySubValueAlt differs only in
        // using 19.
        LiveRoomApi.applySeatFull(ChatRoomState.getInstance().getLiveId(), "", 18, rewardType, "", new SubValueCallback(callback));
    }

    public static void lockSeat(String target, boolean isActive, CompleteCallback<Boolean> callback) {
        // true sends operation 5, false sends 1.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, isActive ? 5 : 1, new TargetRewardCallback(callback));
    }

    public static void applySubValueAlt(String type, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeatFull(ChatRoomState.getInstance().getLiveId(), "", 19, type, "", new SubValueCallbackAlt(callback));
    }

    public static void reportBackgroundState(String target, boolean isActive, CompleteCallback<Boolean> callback) {
        // true sends operation 16, false sends 17.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, isActive ? 16 : 17, new StateRewardCallback(callback));
    }

    public static void leaveSeat(String target, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, 4, new ContractRewardCallback(callback));
    }

    /**
     * @param streamId 流ID
     * @param callback 结果回调接口
     */
    public static void fetchRoomGifts(String streamId, CompleteCallback<SeatSelection> callback) {
        // Same operation 13 as sendRoomGift but without a gift value.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), streamId, 13, callback);
    }

    /**
     * @param roomId   直播间ID
     * @param callback 操作结果回调接口
     */
    public static void closeRoom(String roomId, CompleteCallback<Boolean> callback) {
        // Operation 0 with roomId as the target.
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), roomId, 0, new GiftRewardCallback(callback));
    }


    /**
     * Opens (9) or closes (8) the speaker of a seat, as the seat list's mute toggle does.
     */
    public static void switchSeatSpeak(String target, boolean open, CompleteCallback<Boolean> callback) {
        LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), target, open ? 9 : 8, new StateRewardCallback(callback));
    }

    /**
     * The host of a master auction passes over a user's bid: the server drops it from the
     * auction's bids.
     */
    public static void ignoreBid(String userId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", ChatRoomState.getInstance().getLiveId());
        params.put("accid", userId);
        // The URL is built from a different UrlConfig class, in com.pelraria.app.config.url, with
        // a fixed path appended; the user is sent under the field accid.
        HttpClient.postJsonRequest(com.pelraria.app.config.url.UrlConfig.liveRoomUrl + "/live-middle/live/auction/ignoreBid", params, new BoolResultHandler(callback));
    }
}

/*
 * Builds the auction requests of a live room and sends each one through HttpClient: every static
 * method makes a fresh map of string fields, posts it to one endpoint named in UrlConfig, and
 * wraps the caller's callback or listener in a response handler that reports the reply. The
 * methods share no state, so each call is an independent request and they may be made in any
 * order. Most post JSON; the gift-list and reward lookups go through postParamsNoRetry instead.
 * The nested interfaces are the listener shapes those handlers report into, each with a success
 * method and a failure method.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.chatroom.audio.adapter.AuctionRelationAdapter;
import com.pelraria.busniess.chatroom.bean.AuctionGiftBean;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.AuctionRewardGift;
import com.pelraria.busniess.chatroom.bean.AuctionSignContractInfo;
import com.pelraria.busniess.chatroom.bean.AuctionTimeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 竞价相关请求接口类
 */
public class AuctionApi {

    /**
     * Posts an empty field map, so the request names no room; the reply is handed to
     * LiveIdResponseHandler wrapped around the String callback.
     */
    public static void fetchAuctionStatus(RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postJsonRequest(UrlConfig.oneAuctionLiveApi, params, new LiveIdResponseHandler(callback));
    }

    /**
     * @param liveId 房间ID
     */
    public static void fetchAuctionRecord(String liveId, CompleteCallback<String> callback) {
        // Only the room ID is sent, and CodeMessageCallback reads the reply for a String callback.
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.checkAuctionPositionApi, params, new CodeMessageCallback(callback));
    }

    /**
     * 获取竞价礼物列表
     *
     * @param liveId   房间ID（未随请求发送）
     * @param listener 礼物列表请求结果回调
     */
    public static void fetchAuctionGifts(String liveId, AuctionGiftListener listener) {
        Map<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.auctionGiftConfigApi, params, new AuctionGiftCallback(listener));
    }

    public static void fetchAuctionRelations(String liveId, AuctionRelationListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.auctionRelationsApi, params, new AuctionRelationCallback(listener));
    }

    /**
     * Keyed by tid rather than a room ID, and sent through the no-retry variant like the gift
     * list.
     */
    public static void fetchAuctionReward(String tid, AuctionRewardListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("tid", tid);
        HttpClient.postParamsNoRetry(UrlConfig.bindRewardApi, params, new AuctionRewardHandler(listener));
    }

    public static void fetchAddPriceItems(String liveId, AddPriceListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.bidStrategyApi, params, new AddPriceListHandler(listener));
    }

    /**
     * 拍卖设置时长选择
     */
    public static void setAuctionTime(String liveId, String time, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("time", time);
        HttpClient.postJsonRequest(UrlConfig.saveAuctionDurationApi, params, new BoolResultCallback(callback));
    }

    /**
     * Only liveId and the gift argument, sent under the field name type, reach the server; amount
     * and top stay on the client inside JoinResultHandler with the listener, for use when the
     * reply comes back.
     */
    public static void submitAuctionType(String liveId, String gift, String amount, String top, AuctionSuccessListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("type", gift);
        HttpClient.postJsonRequest(UrlConfig.auctionBidApi, params, new JoinResultHandler(amount, listener, top));
    }

    /**
     * @param liveId    房间ID
     * @param type      关系类型
     * @param tag1Id    关系名称
     * @param tag2Id    时长类型
     * @param giftId    竞价礼物ID
     * @param callback  请求结果回调接口
     */
    public static void signAuctionContract(String liveId, String type, String tag1Id, String tag2Id, String giftId, CompleteCallback<Boolean> callback) {
        // Argument names differ from the field names sent: type becomes relationType, tag1Id
        // becomes relationName and tag2Id becomes durationType, while giftId keeps its name.
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("relationType", type);
        params.put("relationName", tag1Id);
        params.put("durationType", tag2Id);
        params.put("giftId", giftId);
        HttpClient.postJsonRequest(UrlConfig.startAuctionApi, params, new BooleanMessageCallback(callback));
    }

    public static void switchAuctionState(String liveId, boolean pause, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        // The flag maps to a code string: pause true sends type "1" and false sends "2", so no
        // other value is sent from here.
        params.put("type", pause ? "1" : "2");
        HttpClient.postJsonRequest(UrlConfig.stopAuctionApi, params, new BoolResultNotifier(callback));
    }

    /**
     * Sends only the room ID, and BoolResultHandler reports the outcome, the same handler that
     * ChatRoomRequestApi.ignoreBid uses.
     */
    public static void cancelAuction(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.auctionDelayTimeApi, params, new BoolResultHandler(callback));
    }

    /**
     * 获取拍卖时长数据
     */
    public static void fetchAuctionTimes(String liveId, CompleteCallback<List<AuctionTimeBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.auctionDurationsApi, params, new AuctionTimeListHandler(callback));
    }

    /**
     * 获取拍卖信息
     */
    public static void fetchAuctionInfo(String liveId, CompleteCallback<AuctionInfo> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        // Shares roomDetailApi with LoveRoomApi.fetchHeatBeatInfo; here AuctionInfoHandler reads
        // the reply for an AuctionInfo callback.
        HttpClient.postJsonRequest(UrlConfig.roomDetailApi, params, new AuctionInfoHandler(callback));
    }

    /**
     * 竞价加价结果回调接口
     */
    public interface AddPriceListener {

        /**
         * 加价列表请求成功
         *
         * @param items 请求结果
         */
        void onSuccess(List<AuctionSignContractInfo.AddPriceItem> items);

        /**
         * 加价列表请求失败
         *
         * @param errorMessage 错误信息
         */
        void onFail(String errorMessage);

    }

    /**
     * 竞价礼物列表请求回调接口
     */
    public interface AuctionGiftListener {

        /**
         * 竞价礼物列表请求成功
         *
         * @param gifts 请求结果
         */
        void onSuccess(List<AuctionGiftBean> gifts);

        /**
         * 竞价礼物列表请求失败
         *
         * @param errorMessage 错误原因
         */
        void onFail(String errorMessage);
    }

    public interface AuctionRelationListener {
        /**
         * Both lists arrive in one call, so a listener sees sexItems and constellationItems
         * together.
         */
        void onSuccess(List<AuctionRelationAdapter.AuctionRelationBean> sexItems, List<AuctionRelationAdapter.AuctionRelationBean> constellationItems);

        /**
         * @param errorMessage 错误信息
         */
        void onFail(String errorMessage);
    }

    /**
     * onReward carries the user ID together with the reward gift.
     */
    public interface AuctionRewardListener {

        void onReward(String userId, AuctionRewardGift auctionRewardGift);

        void onFail(String errorMessage);

    }

    /**
     * onError gets the reply's code and message when the bid fails ("-1" and "" when the reply cannot be read).
     */
    public interface AuctionSuccessListener {
        void onSuccess(String data);

        void onError(String code, String error);
    }
}

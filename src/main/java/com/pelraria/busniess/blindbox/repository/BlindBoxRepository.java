/*
 * Process-wide singleton that sends the blind box and group blind box requests and routes each
 * reply to a response class in this package, which parses it and calls the caller's listener. It
 * also holds the detail cache that BlindBoxDetailResponse fills and loadBlindBoxDetail reads. It
 * provides the JSON-to-bean parsers used by the receiver and group item responses. Each request is
 * posted once without retry, and results arrive through the listeners.
 */
package com.pelraria.busniess.blindbox.repository;

import android.text.TextUtils;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.blindbox.callback.BlindBoxDetailListener;
import com.pelraria.busniess.blindbox.callback.BlindBoxReceiversListener;
import com.pelraria.busniess.blindbox.callback.BlindBoxRewardListener;
import com.pelraria.busniess.blindbox.callback.GroupBlindBoxInfoListener;
import com.pelraria.busniess.blindbox.callback.GroupBlindBoxItemsListener;
import com.pelraria.busniess.gift.bean.BlindBoxReceiverBean;
import com.pelraria.busniess.gift.bean.GiftRewardBatchBean;
import com.pelraria.busniess.gift.bean.GroupBlindBoxItemBean;
import com.pelraria.busniess.gift.bean.GroupBlindBoxSenderBean;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 功能：集合盲盒与盲盒的内容数据管理类
 */
public class BlindBoxRepository {

    /**
     * Created lazily on the first getInstance call.
     */
    private static BlindBoxRepository instance;

    /**
     * Keyed by gift id and filled by BlindBoxDetailResponse on each successful parse; entries are
     * never removed here.
     */
    Map<String, GiftRewardBatchBean> cachedGifts = new HashMap<>();

    private BlindBoxRepository() {

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static BlindBoxRepository getInstance() {
        if (instance == null) {
            instance = new BlindBoxRepository();
        }
        return instance;
    }

    /**
     * Fields missing from the object become empty strings through optString; the object itself
     * must be non-null.
     */
    static BlindBoxReceiverBean parseReceiver(JSONObject o) {
        BlindBoxReceiverBean bean = new BlindBoxReceiverBean();
        bean.setReceiver(o.optString("receiver"));
        bean.setStatus(o.optString("status"));
        bean.setHeadImg(o.optString("headImg"));
        bean.setNickName(o.optString("nickName"));
        bean.setInvitecode(o.optString("invitecode"));
        bean.setSex(o.optString("sex"));
        bean.setAccid(o.optString("accid"));
        bean.setAge(o.optString("age"));
        return bean;
    }

    static GroupBlindBoxItemBean parseGroupItem(JSONObject o) {
        GroupBlindBoxItemBean item = new GroupBlindBoxItemBean();
        item.setId(o.optString("id"));
        item.setOrder_id(o.optString("order_id"));
        // parseSender dereferences the sender object, so an item without one throws and fails the
        // whole list parse.
        item.setSender(parseSender(o.optJSONObject("sender")));
        item.setReceiver(o.optString("receiver"));
        item.setBox_gift_id(o.optString("box_gift_id"));
        item.setBox_num(o.optString("box_num"));
        // Status is read as an int and is 0 when absent.
        item.setStatus(o.optInt("status"));
        item.setReceive_time(o.optString("receive_time"));
        return item;
    }

    private static GroupBlindBoxSenderBean parseSender(JSONObject o) {
        GroupBlindBoxSenderBean sender = new GroupBlindBoxSenderBean();
        sender.setHeadImg(o.optString("headImg"));
        sender.setNickName(o.optString("nickName"));
        sender.setInvitecode(o.optString("invitecode"));
        sender.setSex(o.optString("sex"));
        sender.setAccid(o.optString("accid"));
        sender.setAge(o.optString("age"));
        return sender;
    }

    /**
     * 加载群组盲盒信息
     *
     * @param groupId  群ID
     * @param listener 返回数据
     */
    public void loadGroupBlindBoxInfo(String groupId,
                                      GroupBlindBoxInfoListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", groupId);
        HttpClient.postParamsNoRetry(UrlConfig.groupBlindBoxInfoApi, param, new GroupBlindBoxInfoResponse(this, listener));
    }

    /**
     * 加载盲盒详情，有缓存时先回调缓存，请求结果只更新缓存
     *
     * @param giftId   礼物ID
     * @param listener 返回数据
     */
    public void loadBlindBoxDetail(String giftId,
                                   BlindBoxDetailListener listener) {
        // A null or empty gift id returns without sending a request and without calling the
        // listener.
        if (TextUtils.isEmpty(giftId)) {
            return;
        }
        boolean isCallback = true;
        // On a cache hit the listener gets the cached bean synchronously, and the request still
        // goes out with isCallback false. Example: the first call for a gift id gets the network
        // result, and a second call gets the cached bean at once while the new reply updates the
        // entry silently.
        if (cachedGifts.containsKey(giftId)) {
            isCallback = false;
            if (listener != null) {
                listener.onDetailLoaded(cachedGifts.get(giftId));
            }
        }
        Map<String, String> param = new HashMap<>();
        param.put("gift_id", giftId);
        HttpClient.postParamsNoRetry(UrlConfig.blindBoxInfoApi, param, new BlindBoxDetailResponse(this, giftId, listener, isCallback));
    }

    /**
     * 加载盲盒的奖励明细数据
     *
     * @param orderId  单号
     * @param listener 返回数据
     */
    public void loadBlindBoxReward(String orderId,
                                   BlindBoxRewardListener listener) {
        // An empty order id returns silently, with no callback.
        if (TextUtils.isEmpty(orderId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("order_id", orderId);
        HttpClient.postParamsNoRetry(UrlConfig.blindBoxOpenApi, map, new BlindBoxRewardResponse(this, listener, orderId));
    }

    /**
     * 加载盲盒的具体领取人
     *
     * @param orderId  单号
     * @param pageNum  页码
     * @param pageSize 页数据量
     * @param listener 返回数据
     */
    public void loadBlindBoxReceivers(String orderId, String pageNum, String pageSize,
                                      BlindBoxReceiversListener listener) {
        // Page number and size are passed through as strings, unchecked.
        Map<String, String> param = new HashMap<>();
        param.put("order_id", orderId);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        HttpClient.postParamsNoRetry(UrlConfig.blindBoxReceiverApi, param, new BlindBoxReceiversResponse(this, listener));
    }

    /**
     * 用户进入分组查询盲盒的列表数据
     *
     * @param groupId  群ID
     * @param pageNum  页码
     * @param pageSize 页数据量
     * @param listener 返回列表数据
     */
    public void loadGroupBlindBoxItems(String groupId,
                                       String pageNum, String pageSize,
                                       GroupBlindBoxItemsListener listener) {
        Map<String, String> param = new HashMap<>();
        param.put("groupId", groupId);
        param.put("pageNum", pageNum);
        param.put("pageSize", pageSize);
        HttpClient.postParamsNoRetry(UrlConfig.groupBlindBoxListApi, param, new GroupBlindBoxItemsResponse(this, listener));
    }

}

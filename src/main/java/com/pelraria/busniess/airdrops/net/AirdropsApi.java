/*
 * Each static method builds a map of form parameters, posts it to one UrlConfig endpoint and hands
 * the reply to its own response listener class in this package. That listener parses the JSON and,
 * for each reply it receives, calls one success or one failure method on the callback given, or
 * nothing if that callback is null. AirdropsNodeListener serves two requests: fetchConfig reports
 * through its config pair and joinAirdrops through its node pair. An implementer therefore has to
 * handle all four methods.
 */
package com.pelraria.busniess.airdrops.net;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.airdrops.bean.AirdropsConfigBean;
import com.pelraria.busniess.airdrops.bean.AirdropsDetailBean;
import com.pelraria.busniess.airdrops.bean.AirdropsNodeBean;
import com.pelraria.busniess.airdrops.bean.AirdropsOpenBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Static entry points for the airdrop requests. Each one posts form parameters with
 * postParamsNoRetry and makes no retry of its own. Every request carries "lt" set from
 * XMParams.getLoginToken().
 */
public class AirdropsApi {


    /**
     * fetchConfig triggers only onConfigLoaded or onConfigFailed; joinAirdrops triggers only
     * onNodeLoaded or onNodeFailed.
     */
    public interface AirdropsNodeListener {
        void onConfigLoaded(AirdropsConfigBean config);
        void onConfigFailed(String msg);
        void onNodeLoaded(AirdropsNodeBean node);
        void onNodeFailed(String msg);
    }

    public interface DetailListener {
        void onDetailLoaded(AirdropsDetailBean detail);
        void onDetailFailed(String msg);
    }

    public interface NodeListListener {
        void onListLoaded(List<AirdropsNodeBean> data);
        void onListFailed(String msg);
    }

    /**
     * lastOne is true only when the reply's data.last_one equals 1. errcode is the raw reply code,
     * and it is empty when the body was empty.
     */
    public interface OpenListener {
        void onOpened(AirdropsOpenBean bean, boolean lastOne);
        void onOpenFailed(String errcode, String msg);
    }

    public interface NodeInfoListener {
        void onNodeInfoLoaded(AirdropsNodeBean node);
        void onNodeInfoFailed(String msg);
    }

    public static void fetchConfig(final AirdropsNodeListener callback) {

        Map<String, String> param = new HashMap<>();
        param.put("lt", XMParams.getLoginToken());

        HttpClient.postParamsNoRetry(UrlConfig.airdropTotalListApi, param, new ConfigResponseListener(callback));
    }

    public static void joinAirdrops(
            String commodityId, int joinType,
            int expireType, String groupId, int originFromId, final int airdropsType,
            final AirdropsNodeListener callback) {
        // LinkedHashMap keeps the parameters in insertion order, unlike the HashMap used by the
        // other requests. The int arguments are sent as decimal strings.
        Map<String, String> param = new LinkedHashMap<>();
        param.put("lt", XMParams.getLoginToken());
        param.put("commodity_id", commodityId);
        param.put("join_type", joinType + "");
        param.put("expire_type", expireType + "");
        param.put("group_id", groupId);
        param.put("origin_from_id", originFromId + "");

        // airdropsType is not sent to the server; the response listener uses it to fill in the
        // node's type when the reply gives 0.
        HttpClient.postParamsNoRetry(UrlConfig.sendAirdropApi, param, new AirdropsNodeResponseListener(airdropsType, callback));
    }

    public static void fetchDetail(String orderId, final DetailListener callback) {
        Map<String, String> param = new HashMap<>();
        param.put("lt", XMParams.getLoginToken());
        param.put("order_id", orderId);

        HttpClient.postParamsNoRetry(UrlConfig.airdropReceiveListApi, param, new DetailResponseListener(callback));
    }

    public static void fetchNodeInfo(String orderId, final NodeInfoListener callback) {
        Map<String, String> param = new HashMap<>();
        param.put("lt", XMParams.getLoginToken());
        param.put("order_id", orderId);

        HttpClient.postParamsNoRetry(UrlConfig.airdropInfoApi, param, new NodeInfoResponseListener(callback));
    }

    public static void fetchNodeList(String groupId, final NodeListListener callback) {

        Map<String, String> param = new HashMap<>();
        param.put("lt", XMParams.getLoginToken());
        param.put("group_id", groupId);

        HttpClient.postParamsNoRetry(UrlConfig.groupAirdropsApi, param, new NodeListResponseListener(callback));
    }

    public static void openAirdrops(String groupId, String orderId, final OpenListener callback) {

        Map<String, String> param = new HashMap<>();
        param.put("lt", XMParams.getLoginToken());
        param.put("group_id", groupId);
        param.put("order_id", orderId);

        HttpClient.postParamsNoRetry(UrlConfig.openAirdropApi, param, new OpenResponseListener(callback));
    }
}

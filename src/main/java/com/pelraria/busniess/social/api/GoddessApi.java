/*
 * Two goddess queries, each posting an empty ordered map without retry and parsing the reply with
 * its own listener: GoddessPowerCallback for the is_reward and is_set_coin object, BonusCallback
 * for the integer bonus.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.mine.bean.GoddessPowerBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 女神相关接口：女神权益查询与提成查询。
 *
 * <p>权益接口的 data 为对象 {is_reward, is_set_coin}。
 */
public class GoddessApi {

    /** 女神权益（is_reward / is_set_coin）。 */
    public static void fetchGoddessPower(RequestCallback<GoddessPowerBean> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.goddessLevelApi, params, new GoddessPowerCallback(callback));
    }

    /** 女神提成（data.bonus）。 */
    public static void fetchBonus(RequestCallback<Integer> callback) {
        Map<String, String> params = new LinkedHashMap<>();
        // BonusCallback reports onError(-1, "") for any code other than "0".
        HttpClient.postParamsNoRetry(UrlConfig.goddessBonusNoticeApi, params, new BonusCallback(callback));
    }
}

/*
 * Static wrappers for the two guide gift requests, each sent with HttpClient.postParamsNoRetry.
 * fetchGifts posts no parameters and reports through GiftListResponseCallback. claimGift posts the
 * claim type as "get" and reports through GiftClaimResponseCallback.
 */
package com.pelraria.guide.gift;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.guide.callback.ClaimCallback;
import com.pelraria.guide.callback.GiftsCallback;

import java.util.HashMap;
import java.util.Map;

public class GuideGiftApi {
    /**
     * 获取引导礼物列表
     */
    public static void fetchGifts(GiftsCallback listener) {
        HashMap<String, String> params = new HashMap<>();
        HttpClient.postParamsNoRetry(UrlConfig.finishNewGuideApi, params, new GiftListResponseCallback(listener));
    }

    public static void claimGift(String claimType, ClaimCallback listener) {
        Map<String, String> params = new HashMap<>();
        params.put("get", claimType);
        HttpClient.postParamsNoRetry(UrlConfig.newGiftApi, params,
                new GiftClaimResponseCallback(listener));
    }

}

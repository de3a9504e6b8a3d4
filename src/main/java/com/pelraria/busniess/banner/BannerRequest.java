/*
 * Parses banner JSON into BannerBean objects and starts the banner list requests. Each load method
 * posts to its own UrlConfig endpoint without retry. Its callback parses every entry with
 * parseBanner and keeps only those whose location matches: 5 for the top list, 3 for the middle, 4
 * for the bottom, or the caller's location for loadBanners.
 */
package com.pelraria.busniess.banner;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.parsers.LiveJsonParser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BannerRequest {

    /**
     * 解析banner信息
     */
    public static BannerBean parseBanner(JSONObject json) {
        BannerBean bannerBean = new BannerBean();
        // A null object yields a bean with no fields set. Missing keys come back as empty strings
        // or 0, so a missing type matches no branch in BannerClickHandler and a missing
        // scrollHeightType opens the page full screen.
        if (null != json) {
            bannerBean.setId(json.optString("id"));
            bannerBean.setLocation(json.optString("location"));
            bannerBean.setType(json.optString("type"));
            bannerBean.setOrder(json.optString("order"));
            bannerBean.setImage(json.optString("image"));
            bannerBean.setValue(json.optString("value"));
            bannerBean.setCover(json.optString("cover"));
            bannerBean.setTitle(json.optString("title"));
            bannerBean.setScrollHeightType(json.optInt("scrollHeightType"));
            // per becomes px only for scrollHeightType 1; for type 2 it stays the percentage that
            // BannerHeightDialog expects.
            bannerBean.setPer(bannerBean.getScrollHeightType() == 1 ?
                    DensityUtils.dpIntToPx(json.optInt("per")) :
                    json.optInt("per"));
            JSONObject object = json.optJSONObject("userInfo");
            if(object != null){
                bannerBean.setLiveInfo(LiveJsonParser.parseLiveInfo(object));
            }
        }
        return bannerBean;
    }

    /***
     * 获取顶部banner
     */
    public static void loadTopBanners(final BannerLoadCallback listener) {
        HashMap<String, String> param = new HashMap<>();

        HttpClient.postParamsNoRetry(UrlConfig.familyBannerApi, param, new TopBannerCallback(listener));
    }

    /***
     * 获取指定banner
     */
    public static void loadBanners(String location, BannerLoadCallback listener) {
        Map<String, String> param = new HashMap<>();
        param.put("location", location);

        HttpClient.postParamsNoRetry(UrlConfig.bannerLocationApi, param, new LocationBannerCallback(location, listener));
    }


    /**
     * 中间广告位
     */
    public static void loadMidBanners(final BannerLoadCallback listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        HttpClient.postParamsNoRetry(UrlConfig.bannerAdvApi, param, new MidBannerCallback(listener));
    }




    /***
     * 底部banner
     */
    public static void loadBottomBanners(final BannerLoadCallback listener) {
        HashMap<String, String> param = new HashMap<String, String>();
        HttpClient.postParamsNoRetry(UrlConfig.bannerMyPageApi, param, new BottomBannerCallback(listener));
    }



}

package com.pelraria.b.k.profile;

import com.pelraria.app.UrlConfig;
import com.pelraria.channel.XMParams;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.banner.BannerBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BannerApi {

    public interface BannerListener {
        void onBannersFailed(String reason);

        void onBannersLoaded(List<BannerBean> list);
    }


    /**
     * The listener may be null, in which case the result is dropped.
     */
    public static void requestBanners(String locationId, BannerListener listener) {
        Map<String, String> params = new HashMap<>();
        // The current login token is sent under the key "lt". The location id selects which banner
        // slot to load.
        params.put("lt", XMParams.getLoginToken());
        params.put("location", locationId);
        HttpClient.postParamsNoRetry(UrlConfig.bannerLocationApi, params, new BannerCallback(listener));
    }
}

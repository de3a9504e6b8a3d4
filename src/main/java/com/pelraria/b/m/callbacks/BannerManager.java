/*
 * Holds the app's banners in two lists and starts at most one banner request at a time.
 * loadBanners posts empty parameters to the banner endpoint with a BannerListCallback, which
 * refills the lists and clears loadingBanners.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.app.UrlConfig;
import com.pelraria.net.HttpClient;
import com.pelraria.biz.live.listener.BannerLoadListener;
import com.pelraria.busniess.banner.BannerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BannerManager {
    private static BannerManager instance;

    List<BannerBean> locationOneBanners = new ArrayList<>();
    List<BannerBean> otherBanners = new ArrayList<>();

    boolean loadingBanners;

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        if (instance == null) {
            instance = new BannerManager();
        }
        return instance;
    }

    public void loadBanners(BannerLoadListener bannerLoadListener) {
        // A call made while a request is in flight is dropped, and its listener is never called.
        if (!this.loadingBanners) {
            this.loadingBanners = true;
            HashMap<String, String> params = new HashMap<>();
            HttpClient.postParamsNoRetry(UrlConfig.bannerApi, params, new BannerListCallback(this, bannerLoadListener));
        }
    }

    /**
     * The getters return the held lists themselves, which the next successful load clears and
     * refills.
     */
    public List<BannerBean> getOtherBanners() {
        return this.otherBanners;
    }

    public List<BannerBean> getLocationOneBanners() {
        return this.locationOneBanners;
    }
}

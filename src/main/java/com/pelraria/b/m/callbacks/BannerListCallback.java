/*
 * Parses the banner list response into the two lists held by BannerManager and then tells the
 * listener whether loading worked. BannerManager.loadBanners creates one instance per request
 * after setting loadingBanners, and onSuccess clears that flag on every path so a later load can
 * start. Banners whose location is "1" go to locationOneBanners, and all others go to
 * otherBanners.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;
import com.pelraria.biz.live.listener.BannerLoadListener;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.banner.BannerRequest;

import org.json.JSONArray;
import org.json.JSONObject;

class BannerListCallback implements ResponseListener {

    final BannerLoadListener callback;
    final BannerManager manager;

    BannerListCallback(BannerManager bannerManager, BannerLoadListener bannerLoadListener) {
        this.manager = bannerManager;
        this.callback = bannerLoadListener;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            // Only code "0" replaces the lists; any other code leaves the earlier banners in place
            // and reports failure.
            if ("0".equals(jSONObject.optString("code"))) {
                this.manager.locationOneBanners.clear();
                this.manager.otherBanners.clear();
                // getJSONArray throws when "data" is missing, so the catch reports failure with
                // both lists already cleared.
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                for (int i = 0; i < jSONArray.length(); i++) {
                    BannerBean parseBanner = BannerRequest.parseBanner(jSONArray.optJSONObject(i));
                    if ("1".equals(parseBanner.getLocation())) {
                        this.manager.locationOneBanners.add(parseBanner);
                    } else {
                        this.manager.otherBanners.add(parseBanner);
                    }
                }
                if (this.callback != null) {
                    this.callback.onLoaded();
                }
                // The flag is cleared only after onLoaded returns, so a loadBanners call made from
                // inside onLoaded is ignored.
                this.manager.loadingBanners = false;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.callback != null) {
            this.callback.onLoadFailed();
        }
        this.manager.loadingBanners = false;
    }
}

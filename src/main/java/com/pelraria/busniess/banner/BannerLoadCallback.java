/*
 * Receives the outcome of the BannerRequest load methods.
 */
package com.pelraria.busniess.banner;

import java.util.List;

public interface BannerLoadCallback {
    /**
     * 轮播图数据加载成功
     */
     void onSuccess(List<BannerBean> banners);

    /**
     * 轮播图数据加载失败
     */
     void onFailure();
}

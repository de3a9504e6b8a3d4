/*
 * Section bean for a list of banners; the constructor tags it with type 4 so getType tells it
 * apart from the other sections.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.banner.BannerBean;

import java.util.List;

public class BannerSectionBean extends BaseSectionBean {

    private List<BannerBean> banners;

    public BannerSectionBean() {
        setType(4);
    }

    public void setBanners(List<BannerBean> banners) {
        this.banners = banners;
    }

    public List<BannerBean> getBanners() {
        return banners;
    }
}

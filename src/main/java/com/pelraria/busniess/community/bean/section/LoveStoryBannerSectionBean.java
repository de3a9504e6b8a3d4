/*
 * Section holding a list of LoveStoryBannerInfo entries, tagged type 5 by its constructor. The
 * list is kept by reference exactly as passed to the setter and is null until that setter runs.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.lovestory.bean.LoveStoryBannerInfo;

import java.util.List;

public class LoveStoryBannerSectionBean extends BaseSectionBean {

    private List<LoveStoryBannerInfo> loveStoryBanners;

    public LoveStoryBannerSectionBean() {
        setType(5);
    }

    public void setLoveStoryBanners(List<LoveStoryBannerInfo> loveStoryBanners) {
        this.loveStoryBanners = loveStoryBanners;
    }

    public List<LoveStoryBannerInfo> getLoveStoryBanners() {
        return loveStoryBanners;
    }
}

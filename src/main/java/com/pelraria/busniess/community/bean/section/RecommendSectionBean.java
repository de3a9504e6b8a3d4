/*
 * Section with a title and a list of DynamicRecommendInfo entries, tagged type 2 by its
 * constructor. Both fields are plain references with no checks and stay null until their setters
 * run; across the section beans shown, types 0 to 6 each belong to one class.
 */
package com.pelraria.busniess.community.bean.section;

import com.pelraria.busniess.community.bean.DynamicRecommendInfo;

import java.util.List;

public class RecommendSectionBean extends BaseSectionBean {

    private String title;
    private List<DynamicRecommendInfo> recommendInfos;

    public RecommendSectionBean() {
        setType(2);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRecommendInfos(List<DynamicRecommendInfo> recommendInfos) {
        this.recommendInfos = recommendInfos;
    }

    public String getTitle() {
        return title;
    }

    public List<DynamicRecommendInfo> getRecommendInfos() {
        return recommendInfos;
    }

}

/*
 * Fixed set of colour filters, each with a name passed to the engine, a thumbnail drawable, a
 * label string and a numeric id. getFiltersByFilterType builds one new FaceFilterItem per constant
 * in declaration order. Because the ids run from 0 to 10 in that same order, an item's list
 * position equals its filterId.
 */
package com.pelraria.busniess.faceunity.entity;

import com.xyz.qingtian.R;

import beauty.render.model.FaceFilterItem;

import java.util.ArrayList;

public enum FilterEnum {
    /**
     * ORIGIN is the fallback: FaceFilterFrameLayout starts currentFilter with it and uses its
     * store value as the preference default.
     */
    ORIGIN("origin", R.drawable.filter_original, R.string.origin_picture, 0),
    ZIRAN_2("ziran2", R.drawable.filter_ziran2, R.string.ziran2, 1),
    ZIRAN_7("ziran7", R.drawable.filter_ziran7, R.string.ziran7, 2),
    ZHIGANHUI_3("zhiganhui3", R.drawable.filter_zhiganhui3, R.string.zhiganhui3, 3),
    BAILIANG_2("bailiang2", R.drawable.filter_bailiang2, R.string.bailiang2, 4),
    FENNEN_7("fennen7", R.drawable.filter_fenneng7, R.string.fennen7, 5),
    LENGSEDIAO_3("lengsediao3", R.drawable.filter_lengsediao3, R.string.lengsediao3, 6),
    NUANSEDIAO_2("nuansediao2", R.drawable.filter_nuansediao2, R.string.nuansediao2, 7),
    GEXING_3("gexing3", R.drawable.filter_gexin3, R.string.gexing3, 8),
    XIAOQINGXIN_4("xiaoqingxin4", R.drawable.filter_xiaoqinxin4, R.string.xiaoqingxin4, 9),
    HEIBAI_4("heibai4", R.drawable.filter_heibai4, R.string.heibai4, 10);

    private String filterName;
    private int resId;
    /**
     * String resource id of the label shown for the filter.
     */
    private int description;
    private int filterId;

    FilterEnum(String filterName, int resId, int description, int filterId) {
        this.filterName = filterName;
        this.resId = resId;
        this.description = description;
        this.filterId = filterId;
    }

    public static ArrayList<FaceFilterItem> getFiltersByFilterType() {

        FilterEnum[] filters = FilterEnum.values();
        ArrayList<FaceFilterItem> faceFilterItems = new ArrayList<>(filters.length);
        for (FilterEnum filter : filters) {
            faceFilterItems.add(
                    filter.filter()
            );
        }
        return faceFilterItems;
    }

    public int description() {
        return this.description;
    }

    /**
     * Builds a new FaceFilterItem on each call rather than caching one per constant.
     */
    public FaceFilterItem filter() {
        return new FaceFilterItem(filterName, resId, description, filterId);
    }

    public String filterName() {
        return filterName;
    }

    public int resId() {
        return resId;
    }

}

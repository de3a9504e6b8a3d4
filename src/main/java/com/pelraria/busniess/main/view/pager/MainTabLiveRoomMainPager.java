/*
 * Tracks the lifecycle of a live-room container whose child pagers are keyed by tag. Show, hide
 * and loaded-false calls go to the child under currentTagKey, while clearing goes to every child.
 * Showing also asks the tag cache for tags when titles is empty, and headerVisible follows the
 * shown or hidden state.
 */
package com.pelraria.busniess.main.view.pager;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.b.m.callbacks.LiveTagCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Live room main page
 */
public class MainTabLiveRoomMainPager extends BasePager {


    FragmentActivity activity;

    List<String> titles;
    ArrayList<BasePager> pagers;
    HashMap<String, BasePager> pagerMap;
    HomePagerAdapter pagerAdapter;
    CommonNavigatorAdapter navigatorAdapter;

    /**
     * Static, so it is shared by all instances. It is separate from the field of the same name in
     * the other live pager.
     */
    static String currentTagKey;
    RecycleEmptyView emptyView;
    MagicIndicator magicIndicator;

    boolean headerVisible;
    boolean requestingTags;

    /**
     * Skips the request when titles already has entries or a request was already started.
     */
    private void requestTags() {
        if (titles.size() == 0) {
            if (requestingTags) {
                return;
            }
            requestingTags = true;
            LiveTagCache.getInstance().loadTags(new LiveRoomTagsCallback(this));
        }
    }


    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedFalse(refresh);
        }
        headerVisible = false;
    }


    @Override
    public void clearLoaded() {
        super.clearLoaded();
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedTrue(refresh);
        }
        headerVisible = true;
        requestTags();
    }


    @Override
    public void onPageHide() {
        super.onPageHide();
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).onPageHide();
        }
    }

    /**
     * Protected, and passes null as the context to BasePager.
     */
    protected MainTabLiveRoomMainPager() {
        super(null);
    }
}

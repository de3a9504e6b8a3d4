/*
 * Holds two family list pages, of types 1 and 2, under a title indicator and passes its load state
 * to the current one. Each load starts two requests: FamilyApi.requestInviteCode with
 * FamilyLiveListCallback, and the top banners with FamilyBannerCallback. It then loads the current
 * list, which fetches its own families. A tab switch unloads the old list and loads the new one
 * only while this page is loaded.
 */
package com.pelraria.busniess.main.view.pager;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.busniess.banner.BannerRequest;
import com.pelraria.busniess.family.view.FamilyOfficialView;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.family.api.FamilyApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Family page: the recommended family rooms on top, then the recommended families and the daily
 * ranking in two tabs. The family banners go to the first list.
 */
public class MainFamilyPager extends BasePager {

    FragmentActivity activity;
    ViewPager viewPager;
    FamilyOfficialView officialView;
    /**
     * These are the same objects as pagers entries 0 and 1.
     */
    FamilyListPager recommendListPager;
    FamilyListPager dayListPager;
    final List<String> titles = new ArrayList<>();
    private final ArrayList<BasePager> pagers = new ArrayList<>();
    /**
     * Starts at 0, the recommended list.
     */
    private int currentIndex;

    public MainFamilyPager(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        FrameLayout.inflate(activity, R.layout.main_family_pager, this);
        officialView = findViewById(R.id.family_official_view);
        viewPager = findViewById(R.id.viewpage);
        // Each list passes its type, 1 or 2, to FamilyApi.requestGroupsByType whenever it loads.
        recommendListPager = new FamilyListPager(activity, 1);
        dayListPager = new FamilyListPager(activity, 2);
        pagers.add(recommendListPager);
        titles.add("推荐");
        pagers.add(dayListPager);
        titles.add("日榜");
        viewPager.setAdapter(new HomePagerAdapter(pagers, titles));
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdapter(new MainFamilyNavigatorAdapter(this));
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new FamilyPageListener(this));
    }

    final void onTabSelected(int position) {
        pagers.get(currentIndex).setLoadedFalse(false);
        currentIndex = position;
        // While this page is hidden, a switch only moves the index, and the next setLoadedTrue
        // loads that list.
        if (loaded) {
            pagers.get(position).setLoadedTrue(true);
        }
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        // Both requests run on every load, including a refresh, before the current list starts its
        // own fetch.
        FamilyApi.requestInviteCode(new FamilyLiveListCallback(this));
        BannerRequest.loadTopBanners(new FamilyBannerCallback(this));
        pagers.get(currentIndex).setLoadedTrue(refresh);
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        pagers.get(currentIndex).setLoadedFalse(refresh);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Every list is cleared, including the one that is not shown.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
    }

    /**
     * Sends each selected index to onTabSelected and ignores scroll events.
     */
    static class FamilyPageListener implements ViewPager.OnPageChangeListener {
        final MainFamilyPager pager;

        FamilyPageListener(MainFamilyPager pager) {
            this.pager = pager;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            pager.onTabSelected(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}

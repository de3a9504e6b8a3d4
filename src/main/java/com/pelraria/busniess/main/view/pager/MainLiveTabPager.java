/*
 * Creates one child page per live tab from the polling config and passes the shown, hidden and
 * destroyed calls from LiveCommonBasePager only to the current child. Showing the page reads the
 * broadcast access list while dataLoaded is false, and starts the nav controller's scheduled
 * check. Hiding or destroying the page cancels that check. A tab switch unloads the old child and
 * loads the new one only if this page is loaded. The publish button runs the inherited start-live
 * flow.
 */
package com.pelraria.busniess.main.view.pager;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.b.m.callbacks.AccessListManager;
import com.pelraria.b.m.callbacks.LiveNavController;
import com.pelraria.busniess.live.bean.LiveTabBean;
import com.pelraria.busniess.live.pager.LiveTabRecommendPager;
import com.pelraria.busniess.live.pager.LiveVideoRoomPager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.feature.polling.config.PollingConfig;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Live tab: one page per live category of the polling config (recommended lives for live type
 * "0", video rooms for "2", chat rooms otherwise) and a publish button for users on the
 * broadcast whitelist.
 */
public class MainLiveTabPager extends LiveCommonBasePager {

    RelativeLayout tabLayout;
    View publishButton;
    ViewPager viewPager;
    final List<String> tabTitles = new ArrayList<>();
    final List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();
    /**
     * Kept parallel to tabTitles, so page i has title i, in config order.
     */
    private final ArrayList<BasePager> pagers = new ArrayList<>();
    private final LiveNavController navController;
    /**
     * Index of the child that gets lifecycle calls. 0 is the first config tab.
     */
    private int currentIndex;
    /**
     * Whether the broadcast whitelist has been read; it is read again on the next show if not.
     */
    boolean dataLoaded;

    public MainLiveTabPager(@NonNull FragmentActivity activity) {
        super(activity);
        FrameLayout.inflate(activity, R.layout.main_live_tab_pager, this);
        ScreenUtils.setStatusBarPadding(activity, findViewById(R.id.view_top));
        tabLayout = findViewById(R.id.rl_tab);
        publishButton = findViewById(R.id.iv_publish);
        viewPager = findViewById(R.id.viewpage);
        publishButton.setOnClickListener(new LiveTabClickListener2(this));
        navController = new LiveNavController(activity, this);
        initPagers();
    }

    private void initPagers() {
        // The tab list is read once, when the pager is built. An empty list leaves no pages, and
        // the index checks below allow for that.
        for (LiveTabBean tab : PollingConfig.getLiveTabs()) {
            BasePager pager;
            // "0" is the recommended lives of every type, with the banner on top.
            if (TextUtils.equals("0", tab.getLiveType())) {
                pager = new LiveTabRecommendPager(activity);
            } else if (TextUtils.equals("2", tab.getLiveType())) {
                // A video room page carries the tab's id and name as its tag.
                LiveVideoRoomPager videoPager = new LiveVideoRoomPager(activity);
                videoPager.setTagsId(tab.getId());
                videoPager.setItemTagName(tab.getName());
                pager = videoPager;
            } else {
                // Any other live type, including null, becomes a chat room page keyed by the tab
                // id.
                pager = new MainTabLiveNewPager(activity, tab.getId());
            }
            pagers.add(pager);
            tabTitles.add(tab.getName());
        }
        // Keeps up to two pages on each side of the shown one attached.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new HomePagerAdapter(pagers, tabTitles));
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new MainLiveNavigatorAdapter(this));
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new LiveTabPageListener(this));
    }

    /**
     * Key of the page shown: "live_page_tab" and its one-based position.
     */
    public String getCurrentTabPage() {
        // For example, currentIndex 0 gives "live_page_tab1".
        return "live_page_tab" + (currentIndex + 1);
    }

    /**
     * The publish button starts the broadcast flow.
     */
    final void handleClick() {
        startLive();
    }

    final void onTabSelected(int position) {
        // The index checks stop an empty or short tab list from throwing.
        if (currentIndex < pagers.size()) {
            pagers.get(currentIndex).setLoadedFalse(false);
        }
        currentIndex = position;
        // While this page is hidden, a switch only records the index, and onPageShown loads it
        // later.
        if (loaded && position < pagers.size()) {
            pagers.get(position).setLoadedTrue(true);
        }
    }

    @Override
    public void onPageShown(boolean isUserVisible) {
        if (!dataLoaded) {
            AccessListManager.getInstance().fetchAccessList(new LiveTagCallback(this));
        }
        if (currentIndex < pagers.size()) {
            // The show flag is passed on as the child's refresh argument.
            pagers.get(currentIndex).setLoadedTrue(isUserVisible);
        }
        // Scheduled here and cancelled in onPageHidden and onPagerDestroy.
        navController.scheduleCheck();
    }

    @Override
    public void onPageHidden(boolean isFirst) {
        if (currentIndex < pagers.size()) {
            pagers.get(currentIndex).setLoadedFalse(isFirst);
        }
        navController.cancelScheduled();
    }

    @Override
    public void onPagerDestroy() {
        // Every child is cleared first, then the schedule is cancelled.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
        navController.cancelScheduled();
    }

    @Override
    public void onPageHide() {
        // Only the current child gets onPageHide.
        if (currentIndex < pagers.size()) {
            pagers.get(currentIndex).onPageHide();
        }
    }

    /**
     * Sends each selected index to onTabSelected and ignores scroll events.
     */
    static class LiveTabPageListener implements ViewPager.OnPageChangeListener {
        final MainLiveTabPager pager;

        LiveTabPageListener(MainLiveTabPager pager) {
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

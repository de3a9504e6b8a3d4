/*
 * Builds two or three child pages, depending on the community switch, and gives the load state
 * only to the selected one. Which page sits at which index depends on that switch when the pager
 * is built. Showing the page also refetches the family group data and may fetch a recommendation
 * for the fresh guide. The two top buttons branch three ways: an auction status request, opening
 * the user's own family home, or a family group request.
 */
package com.pelraria.busniess.main.view.pager;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.busniess.chatroom.audio.activity.AudioRoomListPager;
import com.pelraria.busniess.chatroom.manager.AuctionApi;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.prefs.SharedPrefsHelper;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Family tab (and the family square screen): the feed when the community switch is on, the family
 * page and the chat rooms, with the create-or-my-family button and the auction room entry. On the
 * main tab a new user also gets the fresh guide once a day.
 */
public class MainFamilyNewPager extends BasePager implements View.OnClickListener {

    FragmentActivity activity;
    ViewPager viewPager;
    TextView createText;
    final List<String> titles = new ArrayList<>();
    final ArrayList<BasePager> pagers = new ArrayList<>();
    /**
     * Set in the constructor. It decides both the status-bar padding and whether the fresh guide
     * may show.
     */
    private final boolean mainTab;
    /**
     * Index into pagers, starting at 0. That is the feed page only when the community switch was
     * on.
     */
    private int currentIndex;

    public MainFamilyNewPager(@NonNull FragmentActivity activity, boolean mainTab) {
        super(activity);
        this.activity = activity;
        this.mainTab = mainTab;
        FrameLayout.inflate(activity, R.layout.main_family_new_pager, this);
        if (mainTab) {
            ScreenUtils.setStatusBarPadding(activity, findViewById(R.id.view_top));
        }
        viewPager = findViewById(R.id.viewpage);
        createText = findViewById(R.id.tv_create_family);
        createText.setOnClickListener(this);
        findViewById(R.id.iv_auction).setOnClickListener(this);
        initPagers();
    }

    private void initPagers() {
        // The switch is read only here, so changing it later does not add or remove the feed page.
        // With the switch off, the family page is at 0 and the chat rooms are at 1.
        if (PollingConfig.isCommunitySwitchOn()) {
            pagers.add(new MainPageCommunityPager(activity));
            titles.add("动态");
        }
        pagers.add(new MainFamilyPager(activity));
        titles.add("家族");
        pagers.add(new AudioRoomListPager(activity));
        titles.add("畅聊");
        // A limit of 2 keeps every page attached even with three pages present.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new HomePagerAdapter(pagers, titles));
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setAdjustMode(false);
        navigator.setAdapter(new FamilyTitleAdapter(this));
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(navigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new FamilyNewPageListener(this));
    }

    final void onTabSelected(int position) {
        // The old page is unloaded before the index moves, so only one child is loaded at a time.
        pagers.get(currentIndex).setLoadedFalse(false);
        currentIndex = position;
        // While this page is hidden, a switch only records the index for the next setLoadedTrue.
        if (loaded) {
            pagers.get(position).setLoadedTrue(true);
        }
    }

    /**
     * A new user sees the fresh guide at most once a day, on the main tab only.
     */
    private void showFreshGuideIfNeeded() {
        if (!mainTab) {
            return;
        }
        // A value of 0 means no stored time, so the fetch runs. A time from an earlier day also
        // passes, and only a time from today stops it.
        long last = SharedPrefsHelper.getLong2("key_last_time_show_fresh_guide", 0L);
        if (last > 0 && DateUtils.isSameDay(last)) {
            return;
        }
        // The stored time is not written here, and FreshGuideCallback handles the result.
        LiveRoomApi.fetchRecommend(new FreshGuideCallback(this));
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        // Only iv_auction and the create text use this listener, so the else branches handle the
        // create text.
        if (v.getId() == R.id.iv_auction) {
            AuctionApi.fetchAuctionStatus(new AuctionRoomCallback(this));
        } else if (FamilyGroupManager.getInstance().hasMyFamily()) {
            Bundle bundle = new Bundle();
            // The group id extra is filled from the own family's getName.
            bundle.putString("key_group_id", FamilyGroupManager.getInstance().getMyFamily().getName());
            ActivityNavigator.start(activity, FamilyHomePageActivity.class, bundle);
        } else {
            // Without an own family, the family group list is requested and CreateFamilyCallback
            // acts on the result.
            FamilyApi.requestFamilyGroups(new CreateFamilyCallback(this));
        }
    }

    /**
     * A tap on the family tab while it is shown reloads the current page.
     */
    @Override
    public void refresh() {
        // Unloading and then loading the same page makes it load again with refresh set to true.
        pagers.get(currentIndex).setLoadedFalse(false);
        pagers.get(currentIndex).setLoadedTrue(true);
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        pagers.get(currentIndex).setLoadedTrue(refresh);
        // Every show, including a refresh, refetches the group data and checks the daily guide
        // again.
        FamilyGroupManager.getInstance().fetchGroupData(new FamilyIconCallback(this));
        showFreshGuideIfNeeded();
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        pagers.get(currentIndex).setLoadedFalse(refresh);
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Every child is cleared, not only the current one.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
    }

    /**
     * Passes each selected index to onTabSelected and ignores scroll events.
     */
    static class FamilyNewPageListener implements ViewPager.OnPageChangeListener {
        final MainFamilyNewPager pager;

        FamilyNewPageListener(MainFamilyNewPager pager) {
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

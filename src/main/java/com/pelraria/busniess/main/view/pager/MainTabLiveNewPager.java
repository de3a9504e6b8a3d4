/*
 * Shows live rooms as a row of tag tabs over a ViewPager with one child pager per tag. Tags are
 * requested through the tag cache the first time the pager is shown while tagsList is empty.
 * Loaded, hidden and loaded-false calls on this container are forwarded to the child stored under
 * currentTagKey; clearing reaches every child. Selecting a tab moves that key to the new child.
 */
package com.pelraria.busniess.main.view.pager;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.common.view.widget.RecycleEmptyView;
import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.busniess.main.view.adapter.MainPagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.b.m.callbacks.LiveTagCache;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainTabLiveNewPager extends BasePager {
    FragmentActivity activity;
    ViewPager viewPager;
    MagicIndicator magicIndicator;

    List<LiveTagsBean.TagsBean> tagsList;
    ArrayList<BasePager> pagers;
    HashMap<String, BasePager> pagerMap;
    MainPagerAdapter pagerAdapter;
    CommonNavigatorAdapter navigatorAdapter;

    /**
     * Static, so every instance of this class shares one current key. It names the pagerMap entry
     * that receives the forwarded visibility calls.
     */
    static String currentTagKey;
    RecycleEmptyView emptyView;
    String currentTagName;
    /**
     * Set before the tag request starts, so repeated setLoadedTrue calls do not fire a second
     * request while one is pending.
     */
    boolean requestingTags;
    String categoryId;

    public MainTabLiveNewPager(@NonNull FragmentActivity context, String categoryId) {
        super(context);
        this.categoryId = categoryId;
        initView(context);
    }


    private void initView(FragmentActivity context) {
        this.activity = context;
        FrameLayout.inflate(context, R.layout.main_tab_live_room_main_pager, this);

        bindViews();
        initViewPager();
    }

    private void bindViews() {
        viewPager = findViewById(R.id.viewpage);
        magicIndicator = findViewById(R.id.magic_indicator);
        emptyView = findViewById(R.id.view_empty);
        emptyView.setOnClickListener(new LiveTabClickListener(this));
    }

    /**
     * Handles a tab change. The previously current child is stopped, the new child's key is found
     * by identity in pagerMap, and that child is started only if this container is itself loaded.
     * Example: moving from tab 0 to tab 1 while hidden only updates the key, so the next
     * setLoadedTrue starts tab 1.
     */
    final void selectPager(int position) {
        BasePager basePager = pagers.get(position);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedFalse(false);
        }
        // pagers and pagerMap must hold the same objects. If the pager at the given position is
        // not in the map, currentTagKey stays on the old key.
        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (basePager == value) {
                currentTagKey = key;
                if (loaded) {
                    value.setLoadedTrue(true);
                }
                break;
            }
        }
        // Relies on tagsList being index-aligned with pagers.
        currentTagName = tagsList.get(position).getTagName();
        LiveStatReporter.setChannelType(currentTagName);
    }

    private void initViewPager() {
        tagsList = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        pagerAdapter = new MainPagerAdapter(pagers, tagsList);
        // Keeps two pages on each side of the current one alive, so neighbouring tag pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        initIndicator();
    }

    private void initIndicator() {
        CommonNavigator navigator = new CommonNavigator(activity);
        navigator.setScrollPivotX(0.65F);
        navigator.setAdjustMode(false);
        navigator.setItemRightInterval(com.pelraria.common.drawable.DensityUtils.dpIntToPx(10));
        navigatorAdapter = new LiveTabTitleAdapter(this);
        navigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(navigator);
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new LiveTabPageChangeListener(this));
    }



    /**
     * Does nothing once tags exist or while a request is pending. Otherwise it marks a request as
     * started and asks the cache, and LiveTagsCallback receives the result.
     */
    final void requestTags() {
        if (tagsList.size() == 0) {
            if (requestingTags) {
                return;
            }
            requestingTags = true;
            LiveTagCache.getInstance().loadTags(new LiveTagsCallback(this));
        }
    }


    /**
     * Only the current child is told. Other children keep whatever state selectPager left them in.
     */
    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).setLoadedFalse(refresh);
        }
    }


    /**
     * Unlike the other lifecycle calls, clearing reaches every child, not just the current one.
     */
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
        // Called after the child is notified. On first show there is no child yet, and this starts
        // the tag fetch.
        requestTags();
        LiveStatReporter.setChannelType(currentTagName);
    }


    @Override
    public void onPageHide() {
        super.onPageHide();
        if (pagerMap.containsKey(currentTagKey)) {
            pagerMap.get(currentTagKey).onPageHide();
        }
    }


}

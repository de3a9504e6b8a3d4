/*
 * Hosts the two love story tabs, newest and mine, in a ViewPager with a magic-indicator tab bar.
 * pagerMap links a key to each child pager, and currentKey names the visible one; lifecycle calls
 * and event-bus updates are forwarded only to that child. Selecting a page moves currentKey,
 * unloading the old child and entering the new one. The pager registers with the EventDispatcher
 * on construction and unregisters in clearLoaded.
 */
package com.pelraria.busniess.lovestory.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.busniess.lovestory.bean.LoveStoryInfo;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class MainLoveStoryPager extends BasePager implements Observer {

    FragmentActivity activity;
    ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    private HomePagerAdapter pagerAdapter;
    /**
     * Titles in tab order; their indexes match pages, and TabNavigatorAdapter builds one title
     * view per entry.
     */
    List<String> tabTitles = new ArrayList<>();
    private ArrayList<BasePager> pages = new ArrayList<>();
    /**
     * Key-to-pager lookup, used to find the child named by currentKey and to map a selected page
     * back to its key.
     */
    private HashMap<String, LoveStoryBasePager> pagerMap = new HashMap<>();
    private LoveStoryNewestPager newestPager;
    private LoveStoryMinePager minePager;
    private String currentKey;
    HashMap<String, SimplePagerTitleViewForCommunity> titleViews = new HashMap<>();

    public MainLoveStoryPager(@NonNull FragmentActivity context) {
        super(context);
        initView(context);
        initPagers();
        EventDispatcher.getInstance().addObserver(this);
    }

    private void initView(FragmentActivity context) {
        activity = context;
        inflate(context, R.layout.community_love_story_pager, this);
        viewPager = findViewById(R.id.viewpager);
        magicIndicator = findViewById(R.id.magic_indicator);
    }

    private void initPagers() {
        tabTitles.add("热门");
        newestPager = new LoveStoryNewestPager(activity);
        pages.add(newestPager);
        pagerMap.put("_Newest", newestPager);

        tabTitles.add("我的");
        minePager = new LoveStoryMinePager(activity);
        pages.add(minePager);
        pagerMap.put("_Mine", minePager);

        pagerAdapter = new HomePagerAdapter(pages, tabTitles);
        // The limit of 3 is above the page count of two, so both pages stay attached while
        // switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pagerAdapter);
        initIndicator();
        // Newest is the starting page; it was added first, so its index is 0, and that index is
        // pushed to both the indicator and the pager.
        currentKey = "_Newest";
        int index = pages.indexOf(newestPager);
        magicIndicator.onPageSelected(index);
        viewPager.setCurrentItem(index);
    }

    /**
     * For example, selecting position 1 first calls setLoadedFalse(false) on the newest page, then
     * finds the mine pager by identity in pagerMap, sets currentKey to "_Mine" and calls its
     * setLoadedTrue(true), which refreshes when online. If the pager at a position is not in
     * pagerMap, currentKey stays unchanged even though the old child was already unloaded.
     */
    final void onPageSelected(int position) {
        BasePager pager = pages.get(position);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(false);
        }
        for (Map.Entry<String, LoveStoryBasePager> entry : pagerMap.entrySet()) {
            String key = entry.getKey();
            BasePager value = entry.getValue();
            if (pager == value) {
                currentKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    private void initIndicator() {
        commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(magicIndicator, viewPager, new PageSelectedListener(this));
    }

    @Override
    public void setLoadedFalse(boolean isExit) {
        super.setLoadedFalse(isExit);
        // Only the visible child is told; the hidden child keeps the state onPageSelected left it
        // in.
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(isExit);
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Unregisters from the dispatcher so that no events arrive after the pager is cleared.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void setLoadedTrue(boolean isEnter) {
        super.setLoadedTrue(isEnter);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedTrue(isEnter);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof TaggedValue) {
            TaggedValue taggedValue = (TaggedValue) arg;
            // 209 updates a story in the current page, 210 passes one to addItem
            switch (taggedValue.getCode()) {
                case 209:
                    if (taggedValue.getTag() instanceof LoveStoryInfo) {
                        LoveStoryInfo loveStoryInfo = (LoveStoryInfo) taggedValue.getTag();
                        if (pagerMap.containsKey(currentKey)) {
                            pagerMap.get(currentKey).updateItem(loveStoryInfo);
                        }
                    }
                    break;
                case 210:
                    if (taggedValue.getTag() instanceof LoveStoryInfo) {
                        LoveStoryInfo loveStoryInfo = (LoveStoryInfo) taggedValue.getTag();
                        if (pagerMap.containsKey(currentKey)) {
                            pagerMap.get(currentKey).addItem(loveStoryInfo);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

}

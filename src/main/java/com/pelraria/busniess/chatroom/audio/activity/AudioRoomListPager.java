/*
 * Hosts a horizontally paged list of audio rooms: a fixed follow page at index 0, then one page
 * per chat-channel tag from PollingConfig, with a MagicIndicator title strip bound to the
 * ViewPager. The constructor must run initView, initData and loadTagPagers in that order. initData
 * needs the inflated ViewPager, and loadTagPagers notifies both the pager adapter and the
 * navigator adapter that initData creates. pagers and titles are parallel lists indexed by page
 * position, while pagerMap keys the same pagers by name so currentKey can find the visible child.
 * Load-state calls on this pager are forwarded to that child, and page changes move the forwarding
 * target.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.busniess.chatroom.audio.pager.AudioRoomCommonListPager;
import com.pelraria.busniess.chatroom.audio.pager.AudioRoomFocusListPager;
import com.pelraria.busniess.family.bean.FamilyTagBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.report.sender.ViewReporter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioRoomListPager extends BasePager {
    /**
     * Package-visible so PagerTitleAdapter and PagerTitleClickListener in this package can read
     * titles and activity and switch pages.
     */
    ViewPager viewPager;
    List<String> titles;
    private MagicIndicator indicator;
    private ArrayList<BasePager> pagers;
    private HashMap<String, BasePager> pagerMap;
    private AudioRoomFocusListPager focusPager;
    private CommonNavigatorAdapter navigatorAdapter;
    FragmentActivity activity;
    private HomePagerAdapter pagerAdapter;
    private String currentTitle;
    /**
     * Key into pagerMap for the page currently shown; it starts as the focus key and is updated in
     * onPageSelected.
     */
    private String currentKey;

    public AudioRoomListPager(FragmentActivity context) {
        super(context);
        initView(context);
        initData();
        loadTagPagers();
    }

    private void initView(FragmentActivity context) {
        inflate(context, R.layout.audio_room_list_pager, this);
        viewPager = findViewById(R.id.viewpage);
        indicator = findViewById(R.id.magic_indicator);
        activity = context;
    }

    private void initData() {
        titles = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        focusPager = new AudioRoomFocusListPager(activity);
        pagers.add(focusPager);
        // Registered under a fixed key that is not a tag name, so the focus page can be tracked
        // the same way as the tag pages.
        pagerMap.put("_FOCUS", focusPager);
        titles.add("关注");
        pagerAdapter = new HomePagerAdapter(pagers, titles);
        // Keeps two pages on each side of the current one attached instead of recreating them on
        // every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        currentKey = "_FOCUS";
        initIndicator();
    }

    /**
     * Marks the previously shown child as not loaded, then finds the new child's key by identity
     * in pagerMap. The new child is marked loaded only while this outer pager's inherited loaded
     * flag is set. If the shown pager is not in pagerMap, currentKey keeps its old value. The
     * title at the same position is then reported as the channel type.
     */
    final void onPageSelected(int position) {
        BasePager showPager = pagers.get(position);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(false);
        }
        Set<Map.Entry<String, BasePager>> entries = pagerMap.entrySet();
        for (Map.Entry<String, BasePager> entry : entries) {
            BasePager pager = entry.getValue();
            String key = entry.getKey();
            if (showPager == pager) {
                currentKey = key;
                if (loaded) {
                    pager.setLoadedTrue(true);
                }
                break;
            }
        }
        currentTitle = titles.get(position);
        LiveStatReporter.setChannelType(currentTitle);
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(activity);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setItemRightInterval(DensityUtils.dpIntToPx(10));
        navigatorAdapter = new PagerTitleAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new PagerPageChangeListener(this));
    }

    private void loadTagPagers() {
        // A null tag list leaves only the focus page and skips both adapter notifications.
        List<FamilyTagBean> tagBeans = PollingConfig.getChatChannelTags();
        if (tagBeans == null) {
            return;
        }
        for (FamilyTagBean bean : tagBeans) {
            AudioRoomCommonListPager commonListPager = new AudioRoomCommonListPager(activity, bean.getLiveType());
            commonListPager.setTagsId(bean.getTagId());
            pagers.add(commonListPager);
            // A tag name that repeats an earlier one replaces that entry in pagerMap, so the
            // earlier pager stays in pagers but can no longer become currentKey.
            pagerMap.put(bean.getName(), commonListPager);
            titles.add(bean.getName());
        }
        pagerAdapter.notifyDataSetChanged();
        navigatorAdapter.notifyDataSetChanged();
        // With at least one tag, the first tag page is shown instead of the focus page; for
        // example, two tags give three titles, and position 1 is selected. An empty tag list
        // leaves only the focus title, so the view stays on index 0.
        if (titles.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void setLoadedFalse(boolean statrLoad) {
        super.setLoadedFalse(statrLoad);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(true);
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).clearLoaded();
        }
    }

    @Override
    public void setLoadedTrue(boolean statLoad) {
        super.setLoadedTrue(statLoad);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedTrue(true);
        }
        LiveStatReporter.setChannelType(currentTitle);
        ViewReporter.reportSimple("164", 3);

    }

}

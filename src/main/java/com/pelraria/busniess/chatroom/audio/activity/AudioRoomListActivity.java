/*
 * Shows audio rooms in a ViewPager with a scrolling tab indicator above it. The pager starts with
 * a single focus page under the key "_FOCUS" with an empty title. A tag lookup then appends one
 * common list page for each tag of live type "3". titles and pagers are kept index-aligned for
 * both adapters, and pagerMap maps a key to each page so that currentKey can name the visible one.
 * Page selection and the activity's pause, resume and destroy calls are forwarded to the page
 * under currentKey. onCreate must find the views before building the data, and build the data
 * before loading tags.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.audio.pager.AudioRoomCommonListPager;
import com.pelraria.busniess.chatroom.audio.pager.AudioRoomFocusListPager;
import com.pelraria.live.callback.LiveTagsCallback;
import com.pelraria.busniess.live.bean.LiveTagsBean;
import com.pelraria.b.m.callbacks.LiveTagCache;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AudioRoomListActivity extends BaseActivity {
    /**
     * Tab labels, index-aligned with pagers; the navigator's count and texts come from here.
     */
    private List<String> titles;
    private ArrayList<BasePager> pagers;
    private HomePagerAdapter adapter;
    private AudioRoomFocusListPager focusPager;
    private TitleBar titleBar;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;
    private CommonNavigatorAdapter navigatorAdapter;
    /**
     * Key for each page, used to find the visible page's key from its instance; tag pages are
     * keyed by tag name.
     */
    private HashMap<String, BasePager> pagerMap;
    /**
     * Key of the page that last got setLoadedTrue; the lifecycle methods act only on this page.
     */
    private String currentKey;

    /**
     * Finds the views that initData and initMagicIndicator use later, so it has to run first.
     */
    private void initTitleBar() {
        titleBar = (TitleBar) findViewById(R.id.titleBar_setting);
        viewPager = findViewById(R.id.viewpage);
        magicIndicator = findViewById(R.id.magic_indicator);
        titleBar.setTitelText("");
        titleBar.setRightTextVisible(false);
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Calls setLoadedFalse(false) on the old page first, then looks up the new page's key by
     * instance identity and calls setLoadedTrue(true) on it. If no map value is the page at
     * position, currentKey keeps its old key, so the page just stopped stays current.
     */
    private void selectPager(int position) {
        BasePager pager = pagers.get(position);
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedFalse(false);
        }
        Set<Map.Entry<String, BasePager>> set = pagerMap.entrySet();
        for (Map.Entry<String, BasePager> item : set) {
            String key = item.getKey();
            BasePager value = item.getValue();
            if (pager == value) {
                currentKey = key;
                value.setLoadedTrue(true);
                break;
            }
        }
    }

    /**
     * Builds the single focus page and its adapters. Tag pages are appended later by loadLiveTags
     * into these same lists.
     */
    private void initData() {
        titles = new ArrayList<>();
        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        focusPager = new AudioRoomFocusListPager(this);
        pagers.add(focusPager);
        pagerMap.put("_FOCUS", focusPager);
        titles.add("");
        adapter = new HomePagerAdapter(pagers, titles);
        // Keeps up to two pages on each side of the visible one alive, so nearby tag pages are not
        // rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // Matches the first page, so resume and pause reach the focus page before any page is
        // selected.
        currentKey = "_FOCUS";
        // Runs last because the navigator adapter reads titles, which must exist by now.
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Tabs stay at natural width and scroll instead of being stretched to fill the bar.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(false);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reports zero if titles has not been created yet.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Draws a fixed 8dp by 4dp rounded line under the selected tab, in one colour at
                // both ends of a move.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
                indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
                indicator.setRoundRadius(
                        DensityUtils.dpToPx(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(getResources().getColor(R.color.title_indicator), getResources().getColor(R.color.title_indicator));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleViewForMessage simplePagerTitleView = new SimplePagerTitleViewForMessage(AudioRoomListActivity.this);
                TextView textView = simplePagerTitleView.getTextView();
                textView.setText(titles.get(index));
                simplePagerTitleView.setMinimumWidth(DensityUtils.dp2px(55));
                simplePagerTitleView.setSelectedSize(DensityUtils.sp2px(20f));
                simplePagerTitleView.setNormalSize(DensityUtils.sp2px(16f));
                simplePagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.main_item_title_unselect));
                simplePagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.main_item_title_select));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TrackMethodHook.onClick(v);
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Only page selection is used, to move the loaded state to the new page.
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPager(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        MagicIndicatorHelper.bind(magicIndicator, viewPager, onPageChangeListener);
    }

    /**
     * 加载下面的标签数据
     */
    private void loadLiveTags() {
        // Takes the last entry whose live type is "3", because the loop does not stop at the first
        // match. Each tag adds a page, a map entry and a title at the same index, and then both
        // adapters are refreshed. With three tags titles holds four entries, and the pager jumps
        // to index 1, the first tag page. If the chosen entry has no tags, or onEmpty is called,
        // only the focus page remains.
        LiveTagCache.getInstance().loadTags(new LiveTagsCallback() {
            @Override
            public void onTagsLoaded(List<LiveTagsBean> liveTagsBeans) {
                LiveTagsBean liveTagsBean = null;
                for (int i = 0; i < liveTagsBeans.size(); i++) {
                    if (TextUtils.equals(liveTagsBeans.get(i).getLiveType(),"3")){
                        liveTagsBean = liveTagsBeans.get(i);
                    }
                }
                if (liveTagsBean != null && liveTagsBean.getTags() != null && liveTagsBean.getTags().size() > 0) {
                    for (int i = 0; i < liveTagsBean.getTags().size(); i++) {
                        LiveTagsBean.TagsBean tagBean = liveTagsBean.getTags().get(i);
                        AudioRoomCommonListPager pager = new AudioRoomCommonListPager(AudioRoomListActivity.this, "3");
                        pager.setTagsId(tagBean.getTagId());
                        pagers.add(pager);
                        pagerMap.put(tagBean.getTagName(), pager);
                        titles.add(tagBean.getTagName());
                    }
                    adapter.notifyDataSetChanged();
                    navigatorAdapter.notifyDataSetChanged();
                    if (titles.size() > 1) {
                        // Selecting index 1 also fires onPageSelected, which moves currentKey from
                        // "_FOCUS" to the first tag.
                        viewPager.setCurrentItem(1);
                    }
                }
            }

            @Override
            public void onEmpty() {

            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.audio_room_list_activity);
        initTitleBar();
        initData();
        loadLiveTags();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The containsKey checks make these calls do nothing while currentKey has no page in the
        // map.
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).clearLoaded();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pagerMap.containsKey(currentKey)) {
            // Passes true here and false in selectPager; the pager decides what the flag changes.
            pagerMap.get(currentKey).setLoadedFalse(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerMap.containsKey(currentKey)) {
            pagerMap.get(currentKey).setLoadedTrue(true);
        }
    }
}

/*
 * Hosts four relationship pagers in a ViewPager with a tab indicator above it. onCreate sets the
 * layout; initViews then reads the requested page tag from the intent, and initPagers builds the
 * pagers, the adapter and the navigator. The navigator then jumps to the tab that matches the tag.
 * selectPage, onPause and onResume switch the current pager's loaded state through pagerMap, keyed
 * by the static currentPageTag. Titles and pagers are added in the same order, so index i of
 * titles, pagers and the tab strip all name the same page.
 */
package com.pelraria.busniess.friends.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.busniess.friends.base.adapter.FriendsPageAdapter;
import com.pelraria.busniess.friends.closefriends.CloseFriendsPager;
import com.pelraria.busniess.friends.fans.FriendsFansPager;
import com.pelraria.busniess.friends.followed.FriendsFollowPager;
import com.pelraria.busniess.friends.friends.FriendsPager;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *@Description: 朋友间的关系界面
 */
public class FriendsActivity extends BaseActivity {

    private MagicIndicator magicIndicator;
    private CommonNavigator commonNavigator;
    /**
     * TabNavigatorAdapter.getTitleView appends to this list each time it builds a tab title.
     */
    List<SimplePagerTitleViewForMessage> titleViews = new ArrayList<>();
    List<String> titles;

    /**
     * Static, so the value is shared by all instances and outlives the activity; each initViews
     * overwrites it from the intent.
     */
    private static String currentPageTag;
    private HashMap<String,BasePager> pagerMap;
    private ArrayList<BasePager> pagers;

    private FriendsPager friendsPager;
    private FriendsFollowPager followPager;
    private FriendsFansPager fansPager;
    private CloseFriendsPager closeFriendsPager;

    private FriendsPageAdapter pageAdapter;

    ViewPager viewPager;
    private RelativeLayout tabLayout;
    private FrameLayout topLayout;
    private TitleBar titleBar;

    /**
     * Takes the new page index. It calls setLoadedFalse(false) on the pager that was current, then
     * finds the tag whose pager sits at that index and calls setLoadedTrue(true) on it. For
     * example, moving from tab 1 to tab 3 unloads "_Friends" and loads "_Fans".
     */
    final void selectPage(int index) {
        BasePager pager = pagers.get(index);
        // The containsKey check skips an intent tag that names no pager.
        if (pagerMap.containsKey(currentPageTag)) {
            pagerMap.get(currentPageTag).setLoadedFalse(false);
        }

        for (Map.Entry<String, BasePager> entry : pagerMap.entrySet()) {
            String type = entry.getKey();
            BasePager basePager = entry.getValue();
            // Pagers are matched by identity because the map is keyed by tag while the pagers list
            // is ordered by position.
            if (pager == basePager) {
                currentPageTag = type;
                basePager.setLoadedTrue(true);
                break;
            }
        }
    }

    private void initPagers() {

        pagerMap = new HashMap<>();
        pagers = new ArrayList<>();
        titles = new ArrayList<>();
        // Each title is added just before its pager, so both lists stay index-aligned for
        // FriendsPageAdapter and TabNavigatorAdapter.
        titles.add("\u5bc6\u53cb");

        closeFriendsPager = new CloseFriendsPager(this);
        pagers.add(closeFriendsPager);
        pagerMap.put("close_friends", closeFriendsPager);

        titles.add("\u597d\u53cb");
        friendsPager = new FriendsPager(this);
        pagers.add(friendsPager);
        pagerMap.put("_Friends", friendsPager);

        titles.add("\u5173\u6ce8");
        followPager = new FriendsFollowPager(this);
        pagers.add(followPager);
        pagerMap.put("_Follow", followPager);

        titles.add("\u7c89\u4e1d");
        fansPager = new FriendsFansPager(this);
        pagers.add(fansPager);
        pagerMap.put("_Fans", fansPager);

        pageAdapter = new FriendsPageAdapter(pagers,titles);
        // With four pages, a limit of 3 keeps every other page alive whichever page is shown, so
        // switching tabs does not rebuild pagers.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(pageAdapter);


        initNavigator();
        titleBar.setBottomDividerVisible(true);
        titleBar.setLeftBtnOnClickListener(new TitleBarBackListener(this));

    }

    private void initNavigator() {
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(this);
        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        com.pelraria.common.view.magicindicator.MagicIndicatorHelper.bind(magicIndicator, viewPager, new PageChangeListener(this));
        // The "close_friends" tag and any unknown tag both fall to the default and open tab 0.
        switch (currentPageTag){
            case "_Friends":
                viewPager.setCurrentItem(1);
                break;
            case "_Follow":
                viewPager.setCurrentItem(2);
                break;
            case "_Fans":
                viewPager.setCurrentItem(3);
                break;
            default:
                viewPager.setCurrentItem(0);
                break;
        }
    }


    private void initViews() {
        // An absent or empty extra falls back to "_Friends", so currentPageTag is not null when
        // initNavigator switches on it.
        currentPageTag = getIntent().getStringExtra("PAGE_TAG_TYPE");
        if(TextUtils.isEmpty(currentPageTag)){
            currentPageTag = "_Friends";
        }
        topLayout = findViewById(R.id.ff_top);
        tabLayout = findViewById(R.id.rl_tab);
        viewPager = findViewById(R.id.viewpage);
        magicIndicator = findViewById(R.id.magic_indicator);
        View statusView = findViewById(R.id.view_top);
        titleBar =  findViewById(R.id.titleBar_friends);
        ScreenUtils.adaptStatusBar(this, statusView);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friends);
        // initViews must run first, because initPagers uses viewPager, magicIndicator and titleBar
        // and reads currentPageTag.
        initViews();
        initPagers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls clearLoaded on each pager; FriendsBasePager uses it to stop observing
        // EventDispatcher.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        if (pagerMap.containsKey(currentPageTag)) {
            // Only the current pager is marked unloaded, here with checkSwitch true; onResume
            // marks it loaded with false, and FriendsBasePager then calls refreshData if its
            // loaded field is false.
            pagerMap.get(currentPageTag).setLoadedFalse(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pagerMap.containsKey(currentPageTag)) {
            pagerMap.get(currentPageTag).setLoadedTrue(false);
        }
    }

}

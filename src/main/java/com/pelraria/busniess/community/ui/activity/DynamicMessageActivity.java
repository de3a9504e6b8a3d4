/*
 * Sets up a two-tab screen: a pager of comment messages and a pager of like messages, with a tab
 * strip above them kept in step with the pager. The title list and the pager list are filled side
 * by side, so tab i names pager i. The fields are package-visible, so helpers in this package that
 * are given the activity can read them.
 */
package com.pelraria.busniess.community.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.ui.pager.DynamicMsgCommentPager;
import com.pelraria.busniess.community.ui.pager.DynamicMsgPraisePager;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.adapter.MainPagerAdapter;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.widget.TitleBar;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What happened to my posts: a tab of the comments on them and a tab of the likes.
 */
public class DynamicMessageActivity extends BaseActivity {
    /**
     * Order matches the pagers list; the titles are also the keys of redPointViews.
     */
    List<String> tabTitles = new ArrayList<>();
    /** Each tab's title view by its title, for the unread dot. */
    Map<String, SimplePagerTitleViewForCommunity> redPointViews = new HashMap<>();
    ViewPager viewPager;
    private MagicIndicator magicIndicator;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_message);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setTitelText(getString(R.string.dynamic_message_title));
        titleBar.setBottomDividerVisible(false);
        titleBar.setLeftBtnOnClickListener(new BackClickListener(this));
        magicIndicator = findViewById(R.id.magic_indicator);
        viewPager = findViewById(R.id.view_pager);

        // Each add to pagers is followed by the matching title, which keeps both lists the same
        // length and order.
        List<BasePager> pagers = new ArrayList<>();
        pagers.add(new DynamicMsgCommentPager(this));
        tabTitles.add(getString(R.string.dynamic_message_comment));
        pagers.add(new DynamicMsgPraisePager(this));
        tabTitles.add(getString(R.string.dynamic_message_praise));
        viewPager.setAdapter(new MainPagerAdapter(pagers));

        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the strip's width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(new CommunityTabAdapter(this));
        magicIndicator.setNavigator(navigator);
        // Ties the strip to the pager once both have their adapters.
        MagicIndicatorHelper.bind(magicIndicator, viewPager);
    }
}

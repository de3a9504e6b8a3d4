/*
 * Hosts two feed pages under a title indicator and passes this page's load state only to the
 * current one, so at most one feed is loaded at a time. A tab switch unloads the old page and
 * loads the new one only if this page is itself loaded. The pager observes the shared event
 * dispatcher from construction until clearLoaded, which also tears down both children. Events that
 * carry a DynamicInfo are sent to every child, cast as a community tab page.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.pager.CommunityGuanZhuPager;
import com.pelraria.busniess.community.ui.view.pager.CommunitySquarePager;
import com.pelraria.busniess.community.ui.view.pager.CommunityTabBasePager;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.adapter.HomePagerAdapter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.magicindicator.MagicIndicator;
import com.pelraria.common.view.magicindicator.MagicIndicatorHelper;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.util.holder.TaggedValue;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

/**
 * Community feed with the square and follow tabs. Post events (88 updated, 89 added, 99
 * published) go to every tab, and event 86 plays the accost animation.
 */
public class MainCommunityPager extends BasePager implements Observer {

    FragmentActivity activity;
    ViewPager viewPager;
    ImageView accostAnimView;
    CommonNavigator commonNavigator;
    /**
     * Kept parallel to pagers, so entry i is the title of page i, and createTitleView reads it by
     * that index.
     */
    final List<String> tabTitles = new ArrayList<>();
    final Map<String, SimplePagerTitleViewForCommunity> tabTitleViews = new HashMap<>();
    private final ArrayList<BasePager> pagers = new ArrayList<>();
    /**
     * Index into pagers of the page that gets load calls. It starts at 0, the square page.
     */
    private int currentIndex;
    /**
     * Set once the post-permission check has answered.
     */
    boolean writeDynamicEnabled;

    public MainCommunityPager(@NonNull FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        FrameLayout.inflate(activity, getLayoutId(), this);
        viewPager = findViewById(R.id.viewpage);
        accostAnimView = findViewById(R.id.iv_accost_anim);
        pagers.add(new CommunitySquarePager(activity));
        tabTitles.add("广场");
        pagers.add(new CommunityGuanZhuPager(activity));
        tabTitles.add("关注");
        viewPager.setAdapter(new HomePagerAdapter(pagers, tabTitles));
        // Binds the indicator to viewPager, so viewPager and the adapter must already be set up
        // above.
        initPageId();
        // Registered here and removed only in clearLoaded, so a pager that is never cleared keeps
        // getting updates.
        EventDispatcher.getInstance().addObserver(this);
    }

    public int getLayoutId() {
        return R.layout.main_community_pager;
    }

    /**
     * Builds the tab titles over the view pager.
     */
    protected void initPageId() {
        commonNavigator = new CommonNavigator(activity);
        commonNavigator.setAdapter(new CommunityTitleAdapter(this));
        MagicIndicator indicator = findViewById(R.id.magic_indicator);
        indicator.setNavigator(commonNavigator);
        MagicIndicatorHelper.bind(indicator, viewPager, new CommunityPageChangeListener(this));
    }

    public IPagerIndicator createIndicator(Context context) {
        return null;
    }

    public SimplePagerTitleViewForCommunity createTitleView(Context context, int index) {
        SimplePagerTitleViewForCommunity titleView = new SimplePagerTitleViewForCommunity(activity);
        TextView textView = titleView.getTextView();
        textView.setText(tabTitles.get(index));
        // Titles grow from 16sp to 20sp and darken from #666666 to #222222 when their tab is
        // selected.
        titleView.setSelectedSize(DensityUtils.spToPx(20.0F));
        titleView.setNormalSize(DensityUtils.spToPx(16.0F));
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#222222"));
        textView.setOnClickListener(new CommunityTabClickListener(this, index));
        return titleView;
    }

    /**
     * Whether tab switches are reported.
     */
    public boolean isStatEnabled() {
        return false;
    }

    final void onTabSelected(int position) {
        // The index checks stop an index beyond the two pages from reaching pagers.get.
        if (currentIndex < pagers.size()) {
            // The old page is unloaded before the index moves, so two children are never loaded at
            // once.
            pagers.get(currentIndex).setLoadedFalse(false);
        }
        currentIndex = position;
        // A switch made while this page is hidden only records the index, and setLoadedTrue loads
        // that page later. For example, selecting 1 while hidden sets currentIndex to 1, and the
        // next show loads pagers[1].
        if (loaded && position < pagers.size()) {
            pagers.get(position).setLoadedTrue(true);
        }
        // isStatEnabled returns false here, so a report is sent only by a subclass that overrides
        // it.
        if (isStatEnabled()) {
            ViewReporter.reportSimple("162", 1);
        }
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        // Only the current child follows this page's state, and the other child stays unloaded.
        if (currentIndex < pagers.size()) {
            pagers.get(currentIndex).setLoadedTrue(refresh);
        }
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        if (currentIndex < pagers.size()) {
            pagers.get(currentIndex).setLoadedFalse(refresh);
        }
    }

    @Override
    public void clearLoaded() {
        super.clearLoaded();
        // Every child is cleared, including the one that is not shown.
        for (BasePager pager : pagers) {
            pager.clearLoaded();
        }
        // After this, the dispatcher no longer calls update on this pager.
        EventDispatcher.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable observable, Object data) {
        if (!(data instanceof TaggedValue)) {
            return;
        }
        TaggedValue value = (TaggedValue) data;
        int code = value.getCode();
        // Code 86 loads the tag's string form into the accost view and stops here, so its tag does
        // not have to be a DynamicInfo.
        if (code == 86) {
            ImageLoader.loadImageWithCallback(accostAnimView, String.valueOf(value.getTag()), 1, new CommunityImageCallback(this));
            return;
        }
        // Any other code, or a tag that is not a DynamicInfo, is dropped. For example, code 88
        // with a String tag does nothing.
        if (!(value.getTag() instanceof DynamicInfo) || (code != 88 && code != 89 && code != 99)) {
            return;
        }
        DynamicInfo dynamic = (DynamicInfo) value.getTag();
        for (BasePager pager : pagers) {
            // The cast expects every child to be a CommunityTabBasePager.
            CommunityTabBasePager tab = (CommunityTabBasePager) pager;
            if (code == 88) {
                tab.onDynamicUpdated(dynamic);
            } else if (code == 89) {
                tab.onDynamicAdded(dynamic);
            } else {
                tab.onDynamicPublished(dynamic);
            }
        }
    }
}

/*
 * Supplies the community pager's tab navigator. The tab count follows the pager's title list,
 * while title views and the indicator come from the pager's own factory methods.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;

import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

class CommunityTitleAdapter extends CommonNavigatorAdapter {

    /**
     * 绑定的外部视图/容器。
     */
    final MainCommunityPager pager;

    CommunityTitleAdapter(MainCommunityPager mainCommunityPager) {
        this.pager = mainCommunityPager;
    }

    @Override
    public int getCount() {
        // A null title list yields no tabs.
        return this.pager.tabTitles == null ? 0 : this.pager.tabTitles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        SimplePagerTitleViewForCommunity titleView = this.pager.createTitleView(context, position);
        // Each created view is also stored in the pager's map, keyed by tab title, so the pager
        // can reach it later. A repeated title overwrites the earlier entry.
        this.pager.tabTitleViews.put(this.pager.tabTitles.get(position), titleView);
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return this.pager.createIndicator(context);
    }
}

/*
 * Supplies the live tab pager's navigator titles from its tag list. Each title is a
 * background-style view showing the tag name, with fixed normal and selected colors, and it jumps
 * the view pager to its index on tap. No indicator is supplied.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.graphics.Color;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.BackgroundPagerTitleView;

class LiveTabTitleAdapter extends CommonNavigatorAdapter {

    /**
     * 绑定的外部视图/容器。
     */
    final MainTabLiveNewPager pager;

    LiveTabTitleAdapter(MainTabLiveNewPager mainTabLiveNewPager) {
        this.pager = mainTabLiveNewPager;
    }

    @Override
    public int getCount() {
        // A null tag list gives no tabs.
        return this.pager.tagsList == null ? 0 : this.pager.tagsList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // Built from the pager's activity; the context argument is not used.
        BackgroundPagerTitleView backgroundPagerTitleView = new BackgroundPagerTitleView(this.pager.activity);
        backgroundPagerTitleView.setText(this.pager.tagsList.get(position).getTagName());
        backgroundPagerTitleView.setNormalColor(Color.parseColor("#666666"));
        backgroundPagerTitleView.setSelectedColor(Color.parseColor("#8D57FC"));
        // Each view gets a listener holding its own position, so no index lookup is needed at
        // click time.
        backgroundPagerTitleView.setOnClickListener(new LiveTitleClickListener(this, position));
        return backgroundPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        return null;
    }
}

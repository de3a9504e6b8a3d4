/*
 * Supplies the live tab strip with one bottom-aligned title per entry in pager.tabTitles and no
 * indicator. Each title view built is also appended to pager.titleViews. A click on its text
 * switches the pager's ViewPager through LiveTabItemClickListener.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

// 直播导航适配器
class MainLiveNavigatorAdapter extends CommonNavigatorAdapter {

    final MainLiveTabPager pager;

    MainLiveNavigatorAdapter(MainLiveTabPager pager) {
        this.pager = pager;
    }

    @Override
    public int getCount() {
        // A null tabTitles list counts as zero tabs.
        return pager.tabTitles == null ? 0 : pager.tabTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // No indicator object is supplied for this strip.
        return null;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int i) {
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(pager.activity);
        titleView.setIsAlignBottom(true);
        TextView textView = titleView.getTextView();
        textView.setText(pager.tabTitles.get(i));
        // The text is moved from the centre to the bottom of its parent, so titles at 26sp when
        // selected and 18sp otherwise keep a common bottom edge as they change size.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.setSelectedSize(DensityUtils.spToPx(26.0f));
        titleView.setNormalSize(DensityUtils.spToPx(18.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        textView.setOnClickListener(new LiveTabItemClickListener(this, i));
        // Every call appends to titleViews, and nothing in this adapter removes entries.
        pager.titleViews.add(titleView);
        return titleView;
    }
}

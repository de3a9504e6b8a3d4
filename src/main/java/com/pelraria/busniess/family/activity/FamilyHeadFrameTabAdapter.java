/*
 * Builds the head-frame activity's tab navigator from pageTitles: one shared line indicator, plus
 * a title view per page. Each title view is wired to a listener that switches the activity's
 * pager. Unlike the family center tabs, the colours here never depend on the page or the role.
 */
package com.pelraria.busniess.family.activity;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

class FamilyHeadFrameTabAdapter extends CommonNavigatorAdapter {
    final FamilyHeadFrameActivity activity;

    FamilyHeadFrameTabAdapter(FamilyHeadFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null pageTitles gives zero tabs.
        return activity.pageTitles == null ? 0 : activity.pageTitles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The indicator is a fixed 8 by 4 dp line with 2 dp rounded ends, always drawn in the
        // title_indicator colour. It accelerates at its start and decelerates at its end.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(activity.currentActivity.getResources().getColor(R.color.title_indicator), activity.currentActivity.getResources().getColor(R.color.title_indicator));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForMessage selTitleView = new SimplePagerTitleViewForMessage(activity.currentActivity);
        TextView textView = selTitleView.getTextView();
        textView.setText(activity.pageTitles.get(index));
        // The existing layout params are changed in place so the text fills its title view. This
        // requires getLayoutParams to return non-null here.
        ViewGroup.LayoutParams params = textView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        textView.setGravity(Gravity.CENTER);
        // Selected titles show bold at 20 sp and normal ones at 16 sp, using the main item select
        // and unselect colours.
        selTitleView.setSelectedSize(DensityUtils.spToPx(20.0f));
        selTitleView.setSelectedTextBold(true);
        selTitleView.setNormalSize(DensityUtils.spToPx(16.0f));
        selTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        selTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        // The click listener carries index, so a tap selects the matching pager page.
        textView.setOnClickListener(new FamilyHeadFrameTabClickListener(this, index));
        return selTitleView;
    }
}

/*
 * Feeds the tab strip on FamilyMemberActivity. The tab count and labels come from the activity's
 * titles list, and each tab shares the same underline indicator. A tap on a title's text moves the
 * activity's viewPager to that index via MemberTabClickListener.
 */
package com.pelraria.busniess.family.activity;

import android.content.Context;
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

class FamilyMemberTitleAdapter extends CommonNavigatorAdapter {
    final FamilyMemberActivity activity;

    FamilyMemberTitleAdapter(FamilyMemberActivity activity) {
        super();
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // A null titles list gives zero tabs rather than an exception.
        return activity.titles == null ? 0 :  activity.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(final Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // With MODE_EXACTLY the set width is used as is, so the bar under the current tab is
        // always 8 dp by 4 dp with 2 dp corner radius.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        // During a page swipe, the leading edge accelerates and the trailing edge decelerates with
        // factor 2.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The same color resource is passed twice, so the bar shows a single color.
        indicator.setColors(activity.currentActivity.getResources().getColor(R.color.title_indicator), activity.currentActivity.getResources().getColor(R.color.title_indicator));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(final Context context, final int index) {
        // Uses the activity's currentActivity for the view instead of the supplied context.
        SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(this.activity.currentActivity);
        TextView textView = titleView.getTextView();
        textView.setText(activity.titles.get(index));
        // Selected titles are 20 sp bold and unselected ones 18 sp, so the size jump is smaller
        // than on the invite screen.
        titleView.setSelectedSize(DensityUtils.spToPx(20.0f));
        titleView.setSelectedTextBold(true);
        titleView.setNormalSize(DensityUtils.spToPx(18.0f));
        titleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        titleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        textView.setOnClickListener(new MemberTabClickListener(this,index));
        return titleView;
    }
}

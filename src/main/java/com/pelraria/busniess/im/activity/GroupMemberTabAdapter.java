/*
 * Builds the tab strip of GroupMemberActivity, with one title for each entry in the activity's
 * titles list and a short underline indicator. Clicking a title switches the view pager through
 * TabClickListener, which holds the tab's index.
 */
package com.pelraria.busniess.im.activity;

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

class GroupMemberTabAdapter extends CommonNavigatorAdapter {
    final GroupMemberActivity activity;

    GroupMemberTabAdapter(GroupMemberActivity groupMemberActivity) {
        this.activity = groupMemberActivity;
    }

    @Override
    public int getCount() {
        // A null titles list counts as zero tabs instead of throwing.
        return this.activity.titles == null ? 0 : this.activity.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY with the fixed 12dp width keeps the line the same width under every title,
        // 3dp high with ends rounded by 2dp.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 3));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 12));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        // The line accelerates as it leaves the old tab and decelerates, with a factor of 2, as it
        // reaches the new one.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The same color is passed twice, so the line keeps one color whichever tab is selected.
        indicator.setColors(this.activity.currentActivity.getResources().getColor(R.color.title_indicator), this.activity.currentActivity.getResources().getColor(R.color.title_indicator));
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForMessage clipPagerTitleView = new SimplePagerTitleViewForMessage(this.activity.currentActivity);
        TextView textView = clipPagerTitleView.getTextView();
        // The index must be inside titles, which getCount sizes the strip by.
        textView.setText(this.activity.titles.get(index));
        // A selected title is 22sp and bold, and the others are 15sp, each state with its own
        // color.
        clipPagerTitleView.setSelectedSize(DensityUtils.spToPx(22.0f));
        clipPagerTitleView.setSelectedTextBold(true);
        clipPagerTitleView.setNormalSize(DensityUtils.spToPx(15.0f));
        clipPagerTitleView.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
        clipPagerTitleView.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        // The listener sits on the text view and captures this index, so a click on the text
        // selects the matching pager page.
        textView.setOnClickListener(new TabClickListener(this, index));
        return clipPagerTitleView;
    }
}

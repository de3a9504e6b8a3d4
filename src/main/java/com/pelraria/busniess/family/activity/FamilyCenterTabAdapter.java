/*
 * Builds the family center tab navigator from activity.titles. The tab count, the shared line
 * indicator and each title view read the activity's titles and roleType and the static
 * currentPage. getTitleView also stores each view it creates in activity.titleViews under its
 * title. It wires each view to a listener that switches the pager. The titles must therefore be
 * set before the navigator asks for views.
 */
package com.pelraria.busniess.family.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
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

class FamilyCenterTabAdapter extends CommonNavigatorAdapter {
    final FamilyCenterPageActivity activity;

    FamilyCenterTabAdapter(FamilyCenterPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null title list gives zero tabs instead of an exception.
        return activity.titles == null ? 0 : activity.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The indicator is a fixed 8 by 4 dp line with 2 dp rounded corners; it accelerates at its
        // start and decelerates at its end.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        indicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        indicator.setRoundRadius(DensityUtils.dpToPx(context, 2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // The last setColors call wins. On the home page the line is white unless roleType is 1,
        // in which case it uses title_indicator. On any other page it uses title_indicator.
        indicator.setColors(activity.currentActivity.getResources().getColor(R.color.title_indicator), activity.currentActivity.getResources().getColor(R.color.title_indicator));
        if (TextUtils.equals("page_family_center_home", FamilyCenterPageActivity.currentPage)) {
            indicator.setColors(activity.currentActivity.getResources().getColor(R.color.white), activity.currentActivity.getResources().getColor(R.color.white));
            if (activity.roleType == 1) {
                indicator.setColors(activity.currentActivity.getResources().getColor(R.color.title_indicator), activity.currentActivity.getResources().getColor(R.color.title_indicator));
            }
        } else {
            indicator.setColors(activity.currentActivity.getResources().getColor(R.color.title_indicator), activity.currentActivity.getResources().getColor(R.color.title_indicator));
        }
        return indicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleViewForMessage message = new SimplePagerTitleViewForMessage(activity.currentActivity);
        TextView textView = message.getTextView();
        // index is read without a range check, so it must lie within titles.
        textView.setText(activity.titles.get(index));
        textView.setMinimumWidth(DensityUtils.dpIntToPx(42));
        textView.setMinHeight(DensityUtils.dpIntToPx(27));
        textView.setGravity(Gravity.CENTER);
        // Selected titles are drawn bold at 20 sp, others at 16 sp.
        message.setSelectedSize(DensityUtils.spToPx(20.0f));
        message.setSelectedTextBold(true);
        message.setNormalSize(DensityUtils.spToPx(16.0f));
        // The white colour pair is used only on the home page when roleType is not 1, matching the
        // white indicator chosen above.
        if (TextUtils.equals("page_family_center_home", FamilyCenterPageActivity.currentPage) && activity.roleType != 1) {
            message.setNormalColor(ResourceUtils.getColor2(R.color.color_EBE6E4));
            message.setSelectedColor(ResourceUtils.getColor2(R.color.white));
        } else {
            message.setNormalColor(ResourceUtils.getColor2(R.color.main_item_title_unselect));
            message.setSelectedColor(ResourceUtils.getColor2(R.color.main_item_title_select));
        }
        // Only the tab titled 主页 shows the red point, driven by activity.redPointShown.
        if (TextUtils.equals(activity.titles.get(index), "主页")) {
            message.setRedPointShow(activity.redPointShown);
        }
        // The listener keeps this tab's index, so a tap selects the matching pager page.
        textView.setOnClickListener(new FamilyCenterTabClickListener(this, index));
        activity.titleViews.put(activity.titles.get(index), message);
        return message;
    }
}

/*
 * Builds the tab strip for FriendsActivity: one title view per entry in the activity's titles
 * list, plus a single rounded line indicator. Each title view gets a TabClickListener that moves
 * the ViewPager to its position. Each title view is also appended to the activity's titleViews
 * list.
 */
package com.pelraria.busniess.friends.base;

import android.content.Context;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleViewForMessage;
import com.xyz.qingtian.R;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
	final FriendsActivity activity;

	TabNavigatorAdapter(FriendsActivity friendsActivity) {
		this.activity = friendsActivity;
	}

	@Override
	public int getCount() {
		// A null titles list gives zero tabs, which is the case before initPagers builds it.
		return activity.titles == null ? 0 : activity.titles.size();
	}

	@Override
	public IPagerIndicator getIndicator(Context context) {
		LinePagerIndicator indicator = new LinePagerIndicator(context);
		// MODE_EXACTLY draws the line at the fixed 10 dp width set below instead of the title's
		// width.
		indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
		indicator.setLineHeight(DensityUtils.dpToPx(context, 4));
		indicator.setLineWidth(DensityUtils.dpToPx(context, 10));
		indicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
		indicator.setStartInterpolator(new AccelerateInterpolator());
		indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
		// Passing the same colour twice keeps the line one colour as it moves between tabs.
		indicator.setColors(
				ContextCompat.getColor(activity, R.color.friends_item_title_select),
				ContextCompat.getColor(activity, R.color.friends_item_title_select));
		return indicator;
	}

	@Override
	public IPagerTitleView getTitleView(Context context, final int position) {
		SimplePagerTitleViewForMessage titleView = new SimplePagerTitleViewForMessage(activity);
		TextView textView = titleView.getTextView();
		textView.setText(activity.titles.get(position));
		// The selected title is drawn at 20 sp and the others at 18 sp, each with its own colour
		// resource.
		titleView.setSelectedSize(DensityUtils.spToPx(20.0f));
		titleView.setNormalSize(DensityUtils.spToPx(18.0f));
		titleView.setNormalColor(ResourceUtils.getColor2(R.color.color_999999));
		titleView.setSelectedColor(ResourceUtils.getColor2(R.color.color_333333));
		textView.setOnClickListener(new TabClickListener(this, position));
		// Each call appends, so the list holds one entry per title view built.
		activity.titleViews.add(titleView);
		return titleView;
	}
}

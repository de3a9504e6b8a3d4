/*
 * Reuses the community pager with its own layout and a compact tab strip. Tabs keep their natural
 * width with 10 dp gaps, no indicator is supplied, and each title view is styled here with a click
 * listener bound to its index. Statistics are switched on for this variant.
 */
package com.pelraria.busniess.main.view.pager;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.community.ui.view.widget.SimpleNewPagerTitleViewForCommunity;
import com.pelraria.busniess.community.ui.view.widget.SimplePagerTitleViewForCommunity;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

/**
 * @Description Main page community pager
 */
public class MainPageCommunityPager extends MainCommunityPager {

    public MainPageCommunityPager(@NonNull FragmentActivity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_page_community_pager;
    }

    @Override
    protected void initPageId() {
        super.initPageId();
        // Runs after the parent has set up the navigator, so these settings replace its defaults.
        // The adapter is then notified so the tab strip refreshes with them.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setItemRightInterval(DensityUtils.dpIntToPx(10));
        commonNavigator.getAdapter().notifyDataSetChanged();
    }

    @Override
    public com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator createIndicator(Context context) {
        // No indicator is supplied for this variant, so only the title styling marks the selected
        // tab.
        return null;
    }

    @Override
    public SimplePagerTitleViewForCommunity createTitleView(Context mContext, final int index) {
        SimpleNewPagerTitleViewForCommunity titleView = new SimpleNewPagerTitleViewForCommunity(activity);
        titleView.setPadding(0, 0, 0, 0);
        final TextView textView = titleView.getTextView();
        textView.setText(tabTitles.get(index));

        // Selected and normal sizes are equal and bold is off. Selection is therefore shown only
        // by the colour change and the text background, not by size.
        titleView.setSelectedSize(DensityUtils.spToPx(14.0F));
        titleView.setNormalSize(DensityUtils.spToPx(14.0F));
        titleView.setNormalColor(Color.parseColor("#666666"));
        titleView.setSelectedColor(Color.parseColor("#8D57FC"));
        int paddingH = com.pelraria.common.view.magicindicator.utils.MagicIndicatorUtils.dip2px(mContext, 15.0);
        titleView.setTitlePadding(paddingH, 0, paddingH, 0);
        titleView.setShowTxtBg(true);
        titleView.setSelectedTextBold(false);
        titleView.setTextHeight(DensityUtils.dpIntToPx(32));

        // The listener is set on the inner TextView rather than on the title view itself, and it
        // receives this tab's index.
        textView.setOnClickListener(new CommunityPagerTabClickListener(MainPageCommunityPager.this, index));

        return titleView;
    }

    @Override
    public boolean isStatEnabled() {
        return true;
    }
}

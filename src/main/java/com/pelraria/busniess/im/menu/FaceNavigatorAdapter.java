/*
 * Supplies the tab strip above the face pager: one title view for each entry in the fragment's
 * tagList, plus a line indicator. Each title's click listener carries its index, so
 * TabClickListener can move the fragment's viewPager to that page.
 */
package com.pelraria.busniess.im.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles.FacePagerTitleView;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

class FaceNavigatorAdapter extends CommonNavigatorAdapter {
    final CustomFaceFragment fragment;

    FaceNavigatorAdapter(CustomFaceFragment customFaceFragment) {
        this.fragment = customFaceFragment;
    }

    @Override
    public int getCount() {
        // A null tagList yields zero tabs, so the navigator builds no titles until the list
        // exists.
        return this.fragment.tagList == null ? 0 : this.fragment.tagList.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 8dp width set below instead of the title's
        // width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        linePagerIndicator.setLineHeight(DensityUtils.dpToPx(context, 4));
        linePagerIndicator.setLineWidth(DensityUtils.dpToPx(context, 8));
        linePagerIndicator.setRoundRadius(DensityUtils.dpToPx(context, 3));
        linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
        linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // Both colours are transparent, so the indicator is laid out and animated but never
        // visible.
        linePagerIndicator.setColors(this.fragment.getActivity().getResources().getColor(R.color.transparent), this.fragment.getActivity().getResources().getColor(R.color.transparent));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        FacePagerTitleView facePagerTitleView = new FacePagerTitleView(this.fragment.getActivity());
        String tag = this.fragment.tagList.get(index);
        // The two reserved tags use bundled drawables. Any other tag string goes to the String
        // overload of setIcon.
        if (TextUtils.equals(tag, "page_tag_emoji")) {
            facePagerTitleView.setIcon(R.drawable.emoji_face_icon);
        } else if (TextUtils.equals(tag, "page_tag_favorite")) {
            facePagerTitleView.setIcon(R.drawable.favorite_face_icon);
        } else {
            facePagerTitleView.setIcon(this.fragment.tagList.get(index));
        }
        facePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return facePagerTitleView;
    }
}

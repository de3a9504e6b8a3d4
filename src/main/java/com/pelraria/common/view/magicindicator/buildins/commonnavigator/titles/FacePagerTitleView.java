/*
 * Image tab title that shows its selection only by a background colour change; the swipe progress
 * callbacks do nothing. The icon comes either from a resource id or, through setIcon(String), from
 * the app's image loader.
 */
package com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * An icon tab of the face (emoji) panel; the selected tab gets a grey background.
 */
public class FacePagerTitleView extends ImageView implements IPagerTitleView {

    public FacePagerTitleView(Context context) {
        super(context);
        // FIT_CENTER keeps the icon's aspect ratio inside the padded area, 10dp at the sides and
        // 6dp at top and bottom.
        setScaleType(ScaleType.FIT_CENTER);
        int padding = DensityUtils.dpIntToPx(10);
        setPadding(padding, DensityUtils.dpIntToPx(6), padding, DensityUtils.dpIntToPx(6));
    }

    public void setIcon(int resId) {
        setImageResource(resId);
    }

    /**
     * The icon of a custom face group, by URL.
     */
    public void setIcon(String url) {
        ImageLoader.loadImageDefault(this, url);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setBackgroundColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Transparent clears the selected background rather than restoring any earlier one.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}

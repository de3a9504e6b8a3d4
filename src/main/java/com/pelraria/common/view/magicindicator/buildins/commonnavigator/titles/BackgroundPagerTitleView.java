/*
 * Tab title text that changes its colour and rounded background only on selection; onLeave and
 * onEnter do nothing, so nothing blends during a swipe. The colours set through the setters are
 * read only when onSelected or onDeselected runs, so set them before those calls.
 */
package com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A text tab title on a rounded background: the selected one is tinted and takes the selected
 * text colour, the others a grey background and the normal colour.
 */
public class BackgroundPagerTitleView extends TextView implements IPagerTitleView {
    /**
     * Both colours are 0, fully transparent, until their setter runs.
     */
    private int selectedColor;
    private int normalColor;

    public BackgroundPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // The one-argument setTextSize takes sp.
        setTextSize(13);
        int padding = DensityUtils.dpIntToPx(12);
        setPadding(padding, DensityUtils.dpIntToPx(4), padding, DensityUtils.dpIntToPx(4));
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
        // A new rounded drawable with a 15dp corner radius is built on each call; onDeselected
        // does the same with its own colour.
        setBackground(DrawableUtils.createRoundRectDrawable(Color.parseColor("#F3EEFE"), DensityUtils.dpIntToPx(15)));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
        setBackground(DrawableUtils.createRoundRectDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(15)));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}

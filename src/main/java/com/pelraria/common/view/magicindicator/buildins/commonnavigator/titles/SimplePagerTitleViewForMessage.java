/*
 * Tab title built as a RelativeLayout holding a single-line text view and a small dot pinned at
 * the top end. onSelected and onDeselected switch the text's px size, colour and typeface at once,
 * while onLeave and onEnter blend only the colour by swipe progress. The getContent methods report
 * the text's bounds in the parent's coordinates, with the width measured from the paint, so an
 * indicator can fit the text rather than the whole tab.
 */
package com.pelraria.common.view.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text tab title: the selected title takes the selected size, colour and (by default) bold
 * face; during a swipe the colour blends between the two.
 */
public class SimplePagerTitleViewForMessage extends RelativeLayout implements IMeasurablePagerTitleView {
    private final TextView textView;
    private final View redPointView;
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private int selectedColor;
    private int normalColor;
    /**
     * Both sizes start at 16sp converted to px, because onSelected and onDeselected apply them
     * with COMPLEX_UNIT_PX.
     */
    private int selectedSize = DensityUtils.spToPx(16.0f);
    private int normalSize = DensityUtils.spToPx(16.0f);
    private boolean selectedTextBold = true;

    public SimplePagerTitleViewForMessage(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(android.view.Gravity.CENTER);
        int padding = DensityUtils.dpIntToPx(10);
        textView.setPadding(padding, 0, padding, 0);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(CENTER_IN_PARENT);
        addView(textView, textParams);

        redPointView = new View(context);
        // A 6dp square with a 3dp corner radius, so the dot draws as a circle; it stays hidden
        // until setRedPointShow(true).
        redPointView.setBackground(DrawableUtils.createRoundRectDrawable(Color.RED, DensityUtils.dpIntToPx(3)));
        redPointView.setVisibility(GONE);
        int pointSize = DensityUtils.dpIntToPx(6);
        LayoutParams pointParams = new LayoutParams(pointSize, pointSize);
        pointParams.addRule(ALIGN_PARENT_TOP);
        pointParams.addRule(ALIGN_PARENT_END);
        pointParams.topMargin = DensityUtils.dpIntToPx(8);
        pointParams.rightMargin = DensityUtils.dpIntToPx(4);
        addView(redPointView, pointParams);
    }

    /**
     * Shows or hides the red dot beside the title (unread news on that tab).
     */
    public void setRedPointShow(boolean show) {
        redPointView.setVisibility(show ? VISIBLE : GONE);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * Text size in px while selected.
     */
    public void setSelectedSize(int selectedSize) {
        this.selectedSize = selectedSize;
    }

    public void setNormalSize(int normalSize) {
        this.normalSize = normalSize;
    }

    public void setSelectedTextBold(boolean selectedTextBold) {
        this.selectedTextBold = selectedTextBold;
    }

    /**
     * Puts the text at the bottom of the tab, so titles of different sizes share a baseline.
     */
    public void setIsAlignBottom(boolean alignBottom) {
        LayoutParams lp = (LayoutParams) textView.getLayoutParams();
        if (alignBottom) {
            // Removes the centring rule so that only the bottom and horizontal-centre rules place
            // the text.
            lp.removeRule(CENTER_IN_PARENT);
            lp.addRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_HORIZONTAL);
        } else {
            // The CENTER_HORIZONTAL rule added for bottom alignment stays set; CENTER_IN_PARENT
            // also centres horizontally.
            lp.removeRule(ALIGN_PARENT_BOTTOM);
            lp.addRule(CENTER_IN_PARENT);
        }
        // Setting the params again requests a new layout, so the rule change shows.
        textView.setLayoutParams(lp);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        textView.setTextColor(selectedColor);
        // Only the selected state can be bold; onDeselected always restores the default face.
        textView.setTypeface(selectedTextBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        textView.setTextColor(normalColor);
        textView.setTypeface(Typeface.DEFAULT);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // A leavePercent of 0 gives the selected colour, 1 gives the normal colour, and 0.5 gives
        // the midway ARGB blend; size and typeface stay as they were until onDeselected.
        textView.setTextColor((Integer) argbEvaluator.evaluate(leavePercent, selectedColor, normalColor));
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        textView.setTextColor((Integer) argbEvaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    @Override
    public int getContentLeft() {
        // Centres the measured text width inside the text view and shifts the result into the
        // parent's coordinates. With tab left 200, text view left 10, width 100 and text width 60,
        // this gives 200+10+20 = 230, and getContentRight gives 290.
        return getLeft() + textView.getLeft() + (textView.getWidth() - textWidth()) / 2;
    }

    @Override
    public int getContentTop() {
        // Top and bottom use the text view's box, not the glyph bounds.
        return getTop() + textView.getTop();
    }

    @Override
    public int getContentRight() {
        return getLeft() + textView.getLeft() + (textView.getWidth() + textWidth()) / 2;
    }

    @Override
    public int getContentBottom() {
        return getTop() + textView.getBottom();
    }

    private int textWidth() {
        // getTextBounds gives the tight ink bounds for the paint's current size and typeface, so
        // the width changes after onSelected changes the size or boldness; a new Rect is allocated
        // on each call.
        Rect bounds = new Rect();
        Paint paint = textView.getPaint();
        String text = textView.getText().toString();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }
}

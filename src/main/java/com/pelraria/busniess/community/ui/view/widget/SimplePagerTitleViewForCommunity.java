/*
 * Tab title for a pager indicator: a title text plus a number badge, a red dot and an expand
 * arrow, inflated from the layout named by getInflateId. onSelected and onDeselected set the final
 * text size, color, weight and optional background, while onEnter and onLeave only flip color and
 * background once swipe progress crosses changePercent. The getContent methods report where the
 * text sits so text-aligned drawing can use them. Colors stay 0 until their setters are called,
 * and size, bold and background settings only show on the next select or deselect.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.pelraria.common.view.magicindicator.utils.MagicIndicatorUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

public class SimplePagerTitleViewForCommunity extends RelativeLayout implements IMeasurablePagerTitleView {
    private TextView titleView;
    private TextView pointView;//数字
    private ImageView redPointView;//红点
    private ImageView arrowView;// 箭头

    private int selectedColor;
    private int normalColor;

    /**
     * Swipe progress at which the color switches; with 0.5, an enter progress of 0.4 keeps the
     * normal color and 0.6 shows the selected one.
     */
    private float changePercent = 0.5f;  //字体颜色渐变百分比阈值

    /**
     * Sizes are kept in pixels, converted from sp, and applied with COMPLEX_UNIT_PX.
     */
    protected int selectedSize = DensityUtils.spToPx(14.0F);  //选中字体大小
    protected int normalSize = DensityUtils.spToPx(14.0F);   //未选中字体大小

    private boolean selectedTextBold = true;  //选中是否加粗
    private boolean selected = false;  //是否被选中
    private boolean expanded = false;
    private boolean expandable = false;

    private boolean showTxtBg = false;
    /**
     * Rounded backgrounds with a 15 dp radius, applied only while showTxtBg is true.
     */
    protected GradientDrawable selectedBg = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F3EEFE"), DensityUtils.dpIntToPx(15));
    protected GradientDrawable normalBg = DrawableUtils.createRoundRectDrawable(Color.parseColor("#F6F7F8"), DensityUtils.dpIntToPx(15));

    public SimplePagerTitleViewForCommunity(Context context) {
        super(context);

        initView(context);
    }

    public SimplePagerTitleViewForCommunity(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {
        // getInflateId is overridable and is called during construction, which is how subclasses
        // swap the layout.
        inflate(context, getInflateId(), this);

        titleView = (TextView) findViewById(R.id.tv_title);
        pointView = (TextView) findViewById(R.id.tv_point);
        redPointView = (ImageView) findViewById(R.id.iv_red_point);
        arrowView = (ImageView) findViewById(R.id.iv_arrow);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);

        // Two dp of horizontal padding around the whole tab.
        int padding = MagicIndicatorUtils.dip2px(context, 2.0D);
        setGravity(Gravity.CENTER);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        selected = false;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, normalSize);
        titleView.setTextColor(normalColor);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        // The background is only changed while showTxtBg is set, so turning it off keeps whatever
        // background was last applied.
        if(showTxtBg) titleView.setBackground(normalBg);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Mirrors onEnter: at or above the threshold the leaving tab already shows normal styling.
        titleView.setTextColor(leavePercent >= changePercent ? normalColor : selectedColor);
        if(showTxtBg) titleView.setBackground(leavePercent >= changePercent ? normalBg : selectedBg);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        selected = true;
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedSize);
        titleView.setTextColor(selectedColor);
        titleView.setTypeface(Typeface.defaultFromStyle(selectedTextBold ? Typeface.BOLD : Typeface.NORMAL));
        if(showTxtBg) titleView.setBackground(selectedBg);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight){
        titleView.setTextColor(enterPercent >= changePercent ? selectedColor : normalColor);
        if(showTxtBg) titleView.setBackground(enterPercent >= changePercent ? selectedBg : normalBg);
    }

    public float getChangePercent(){
        return changePercent;
    }

    @Override
    public int getContentBottom() {
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        // Vertical text extent is centred on the view's height; e.g. height 100 and font height 40
        // give bottom 70, and top 30 in getContentTop.
        return (int) (getHeight() / 2 + textHeight / 2);
    }

    @Override
    public int getContentLeft() {
        Rect bounds = new Rect();
        String text = titleView.getText().toString();
        // Measures the full text string, not the ellipsized one shown on screen.
        titleView.getPaint().getTextBounds(text, 0, titleView.getText().length(), bounds);
        int textWidth = bounds.width();
        // Centres the measured width on the view's position in its parent; e.g. left 200, width
        // 120 and text width 60 give left 230, and right 290 in getContentRight.
        return getLeft() + getWidth() / 2 - textWidth / 2;
    }

    @Override
    public int getContentRight() {
        Rect bounds = new Rect();
        String text = titleView.getText().toString();
        titleView.getPaint().getTextBounds(text, 0, titleView.getText().length(), bounds);
        int textWidth = bounds.width();
        return getLeft() + getWidth() / 2 + textWidth / 2;
    }

    @Override
    public int getContentTop() {
        Paint.FontMetrics fm = titleView.getPaint().getFontMetrics();
        float textHeight = fm.bottom - fm.top;
        return (int) (getHeight() / 2 - textHeight / 2);
    }

    public int getInflateId() {
        return R.layout.community_tab_indicator;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public TextView getTextView() {
        return titleView;
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Returns only this view's own flag, set by onSelected and onDeselected, not the View's
     * selected state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setChangePercent(float percent){
        this.changePercent = percent;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
        // Besides storing the flag, the arrow is shown or removed; setExpanded only swaps its
        // image.
        arrowView.setVisibility(expandable ? View.VISIBLE : View.GONE);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        arrowView.setImageResource(expanded ? R.drawable.arrow_up : R.drawable.arrow_down);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setNormalSize(int size){
        normalSize = size;
    }

    /**
     * 设置数字
     */
    public void setPointNumber(int number) {
        // Zero and negative counts hide the badge, 1 to 99 show the number, and larger counts show
        // "99+", e.g. 150 becomes "99+".
        if (number <= 0) {
            pointView.setVisibility(View.GONE);
        } else if (number > 0 && number <= 99) {
            pointView.setVisibility(View.VISIBLE);
            pointView.setText(number + "");
        } else {
            pointView.setVisibility(View.VISIBLE);
            pointView.setText("99+");
        }
    }

    /**
     * 设置红点是否显示
     */
    public void setRedPointShow(boolean show) {
        redPointView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setSelectedSize(int size){
        selectedSize = size;
    }

    public void setSelectedTextBold(boolean selectedTextBold){
        this.selectedTextBold = selectedTextBold;
    }

    public void setShowTxtBg(boolean show){
        showTxtBg = show;
    }

    public void setTextHeight(int height) {
        titleView.getLayoutParams().height = height;
    }

    public void setTextPointBg(int bgColor) {
        // The radius of 8 is passed without dp conversion, unlike the 15 dp tab backgrounds.
        GradientDrawable background = DrawableUtils.createRoundRectDrawable(bgColor, 8);
        DrawableUtils.setBackground(pointView, background);
    }

    public void setTextPointColor(int pointColor) {
        pointView.setTextColor(pointColor);
    }

    public void setTitlePadding(int left, int top, int right, int bottom) {
        titleView.setPadding(left, top, right, bottom);
    }
}

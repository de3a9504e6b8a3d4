/*
 * Builds a row of adapter-supplied titles over an indicator layer and keeps both in step with a
 * pager. setAdapter or an adapter data change calls init, which rebuilds every view from the
 * current settings. onLayout then records each title's bounds and hands them to the indicator. The
 * scroll state decides whether titles get enter and leave progress, and whether a selection has to
 * move the indicator itself. currentIndex survives rebuilds and is clamped to the new title count.
 */
package com.pelraria.common.view.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.pelraria.common.view.magicindicator.buildins.commonnavigator.abs.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a {@link CommonNavigatorAdapter} with its indicator under them. In adjust
 * mode the titles share the width; otherwise they keep their own width and the row scrolls so
 * that the selected title sits at the scroll pivot.
 */
public class CommonNavigator extends FrameLayout {
    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private FrameLayout indicatorContainer;
    private IPagerIndicator indicator;
    private CommonNavigatorAdapter adapter;

    private boolean adjustMode;
    /**
     * The fraction of the scroll view's width at which the current title's centre is placed; 0.5
     * centres it. It is read on every scroll, so a change applies at once.
     */
    private float scrollPivotX = 0.5f;
    private int itemRightInterval;
    private boolean mAdjustWap;
    private int mAdjustWapHeight;
    private int leftPadding;
    private int rightPadding;

    /**
     * Filled only in onLayout, from the laid-out titles. While it is empty, onPageScrolled does
     * not scroll the row.
     */
    private final List<PositionData> positionDataList = new ArrayList<>();
    private int currentIndex;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    /**
     * The previous position plus offset; comparing it with the next sum tells the swipe direction.
     */
    private float lastPositionOffsetSum;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    /**
     * The old adapter's observer is removed first, so that adapter's later changes no longer
     * rebuild this navigator.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        init();
    }

    /**
     * Rebuilds the titles and the indicator from the adapter, keeping the selected index.
     */
    public void notifyDataSetChanged() {
        init();
    }

    /**
     * This setter and the other layout setters except setScrollPivotX are read only by init. They
     * take effect on the next rebuild, from a new adapter or a data change.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /**
     * Gap in px after each title.
     */
    public void setItemRightInterval(int itemRightInterval) {
        this.itemRightInterval = itemRightInterval;
    }

    /**
     * When set, titles are only {@link #setmAdjustWapHeight(int)} tall (their content's height
     * when that is 0) and sit at the bottom of the row, instead of filling its height.
     */
    public void setmAdjustWap(boolean adjustWap) {
        this.mAdjustWap = adjustWap;
    }

    public void setmAdjustWapHeight(int adjustWapHeight) {
        this.mAdjustWapHeight = adjustWapHeight;
    }

    /**
     * Space in px before the first title.
     */
    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    /**
     * Space in px after the last title.
     */
    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public IPagerTitleView getPagerTitleView(int index) {
        if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
            return null;
        }
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    private void init() {
        // Every field tied to the old views is reset first. A null adapter therefore leaves an
        // empty navigator whose layout and scroll callbacks return early.
        removeAllViews();
        titleContainer = null;
        indicatorContainer = null;
        indicator = null;
        scrollView = null;
        positionDataList.clear();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        indicatorContainer = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        // The indicator layer is added before the titles, so it draws beneath them.
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(titleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches a row narrower than the view to the full width, while a wider
            // row keeps its own width and scrolls.
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }

        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView titleView = adapter.getTitleView(context, i);
            if (!(titleView instanceof View)) {
                continue;
            }
            // With mAdjustWap the height is mAdjustWapHeight, or the title's own height when that
            // is 0 or less; otherwise titles fill the row's height.
            int height = mAdjustWap ? (mAdjustWapHeight > 0 ? mAdjustWapHeight : LinearLayout.LayoutParams.WRAP_CONTENT)
                    : LinearLayout.LayoutParams.MATCH_PARENT;
            // In adjust mode a zero width with weight 1 splits the row equally among the titles;
            // otherwise each title keeps its content width.
            LinearLayout.LayoutParams lp = adjustMode ? new LinearLayout.LayoutParams(0, height, 1.0f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
            lp.gravity = mAdjustWap ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
            lp.rightMargin = itemRightInterval;
            titleContainer.addView((View) titleView, lp);
        }
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps a stale selection after the titles shrank: with 3 titles an index of 5 becomes 2,
        // and with none it becomes 0.
        if (currentIndex >= count) {
            currentIndex = Math.max(0, count - 1);
        }
        // Gives the new title views the selected or deselected state for currentIndex.
        dispatchSelection(currentIndex);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) {
            return;
        }
        preparePositionData();
        if (indicator != null) {
            indicator.onPositionDataProvide(positionDataList);
        }
        // When no swipe is running, the indicator and scroll position are reset to currentIndex
        // for the new bounds. During a swipe, the pager's own callbacks keep them moving.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(currentIndex, 0.0f, 0);
        }
    }

    private void preparePositionData() {
        positionDataList.clear();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View view = titleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.left = view.getLeft();
            data.top = view.getTop();
            data.right = view.getRight();
            data.bottom = view.getBottom();
            // A title that reports its content bounds lets the indicator wrap the text; any other
            // title uses its whole view bounds.
            if (view instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.contentLeft = measurable.getContentLeft();
                data.contentTop = measurable.getContentTop();
                data.contentRight = measurable.getContentRight();
                data.contentBottom = measurable.getContentBottom();
            } else {
                data.contentLeft = data.left;
                data.contentTop = data.top;
                data.contentRight = data.right;
                data.contentBottom = data.bottom;
            }
            positionDataList.add(data);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        // For position 1 and offset 0.25 the sum is 1.25. A sum not below the last one, an equal
        // one included, counts as left to right.
        float offsetSum = position + positionOffset;
        boolean leftToRight = offsetSum >= lastPositionOffsetSum;
        lastPositionOffsetSum = offsetSum;
        // Enter and leave progress is sent only while a swipe drags or settles, so an idle reset
        // from onLayout or onPageSelected changes no title's look.
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) {
            // The page at position shows (1 - offset) of itself, the next one offset: the first
            // is leaving by offset and the second entering by offset, whichever way the finger goes.
            if (position >= 0 && position < count) {
                getPagerTitleView(position).onLeave(position, count, positionOffset, leftToRight);
            }
            if (position + 1 < count) {
                getPagerTitleView(position + 1).onEnter(position + 1, count, positionOffset, leftToRight);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        // The scroll follows the pivot from the current title's centre to the next one's, in
        // proportion to the offset. With a 400 px view, pivot 0.5, centres at 300 and 450 and
        // offset 0.4: from is 100, to is 250 and the scroll goes to 160. At the last position both
        // ends use the last title, and HorizontalScrollView clamps values outside its range.
        if (scrollView != null && !positionDataList.isEmpty() && position >= 0) {
            int last = positionDataList.size() - 1;
            PositionData current = positionDataList.get(Math.min(last, position));
            PositionData next = positionDataList.get(Math.min(last, position + 1));
            float from = current.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            float to = next.horizontalCenter() - scrollView.getWidth() * scrollPivotX;
            scrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    public void onPageSelected(int position) {
        // Stored before anything else, so a later layout or rebuild returns to this page.
        currentIndex = position;
        dispatchSelection(position);
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
        // Outside a swipe (a tab click, or a call from code) nothing else moves the indicator.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0.0f, 0);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Kept so onLayout, onPageScrolled and onPageSelected can tell a running swipe from an
        // idle pager.
        scrollState = state;
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Every title is told its state, so exactly one is selected when index is in range and none
     * otherwise.
     */
    private void dispatchSelection(int index) {
        if (titleContainer == null) {
            return;
        }
        int count = titleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == index) {
                getPagerTitleView(i).onSelected(i, count);
            } else {
                getPagerTitleView(i).onDeselected(i, count);
            }
        }
    }
}

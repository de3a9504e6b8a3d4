/*
 * Lays children out left to right and wraps to a new line when the next child, with its margins
 * and the right padding, would pass the available width. No child is placed beyond maxLines lines.
 * Children come from an adapter: setAdapter registers an observer and rebuildChildren creates and
 * binds one holder per item. onMeasure computes a rectangle for each child that fits into
 * childRects, along with the content size. onLayout then places only those children and records
 * their count, so getVisibleItemCount means something only after a layout pass.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局
 */
public class FlowLayout extends ViewGroup {
    /**
     * Rectangles in child order, rebuilt on every measure. Children cut off by maxLines get no
     * entry, so this list can be shorter than the child count.
     */
    private List<Rect> childRects = new ArrayList<>();

    private FlowLayoutAdapter adapter;
    private FlowLayoutDataObserver dataObserver = new FlowLayoutDataObserver() {
    };
    /**
     * Effectively unlimited until setMaxLines is called.
     */
    private int maxLines = Integer.MAX_VALUE;
    /**
     * Number of children placed by the last onLayout; it stays 0 before the first layout.
     */
    private int visibleCount;

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * adapter must not be null, since it is used at once. Only one observer is kept, so a later
     * registration replaces an earlier one.
     */
    public void setAdapter(FlowLayoutAdapter adapter) {
        this.adapter = adapter;
        this.adapter.registerDataObserver(dataObserver);
        rebuildChildren();
    }

    /**
     * Drops every current child and creates a fresh holder for each item, with no reuse. This
     * needs an adapter to have been set.
     */
    public void rebuildChildren() {
        FlowLayoutAdapter adapter = this.adapter;
        removeAllViews();
        final int itemCount = adapter.getItemCount();
        for (int index = 0; index < itemCount; index++) {
            FlowLayoutViewHolder viewHolder = adapter.createViewHolder(this);
            adapter.bindViewHolder(viewHolder, index);
            addView(viewHolder.itemView);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Cleared first because measureFlow only appends; otherwise rectangles from earlier passes
        // would pile up.
        childRects.clear();
        // Children must be measured before measureFlow reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // wrap_content 的实际的尺寸
        int[] flowSize = measureFlow(widthSize);

        int measuredWidth = 0;
        int measuredHeight = 0;

        switch (heightMode) {
            case MeasureSpec.EXACTLY:
                measuredHeight = heightSize;
                break;
            case MeasureSpec.AT_MOST:
                // measureFlow returns {height, width}, so index 0 is the height. The flow height
                // is used as is, without comparing it to heightSize.
                measuredHeight = flowSize[0];
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredHeight = flowSize[0];
                break;
        }

        switch (widthMode) {
            case MeasureSpec.EXACTLY:
                measuredWidth = widthSize;
                break;
            case MeasureSpec.AT_MOST:
                // With AT_MOST, the width is the content width if everything fits on one line,
                // otherwise the full width passed in.
                measuredWidth = flowSize[1];
                break;
            case MeasureSpec.UNSPECIFIED:
                measuredWidth = 0;
                break;
        }
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children without a rectangle, cut off by maxLines, are not laid out in this pass.
        int visibleCount = Math.min(getChildCount(), childRects.size());
        for (int index = 0; index < visibleCount; index++) {
            View childView = getChildAt(index);
            Rect rect = childRects.get(index);
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }
        this.visibleCount = visibleCount;
    }

    /**
     * 摆放
     *
     * @param parentWidth 父视图的宽度
     */
    private int[] measureFlow(int parentWidth) {
        // Walks the children in order, moving an x cursor along the current line and a y cursor
        // down the lines, and returns {height, width}.
        int actualWidth;
        int actualHeight;

        // Both cursors start inside the padding.
        int currentLineWidth = getPaddingLeft();
        int currentHeight = getPaddingTop();
        int maxLineHeight = 0;
        // 当前行数
        int currentLineCount = 1;
        // 所有子视图都在一行内时为 true
        boolean isWrapContent = true;

        for (int index = 0; index < getChildCount(); index++) {
            View childView = getChildAt(index);//当前的子视图
            ViewGroup.LayoutParams lp = childView.getLayoutParams();
            MarginLayoutParams marginLayoutParams;
            if (lp instanceof MarginLayoutParams) {
                marginLayoutParams = (MarginLayoutParams) lp;
            } else {
                // When the layout params have no margins, the margins count as zero.
                marginLayoutParams = new MarginLayoutParams(lp);
            }
            // spaceWidth is the child's horizontal footprint including both margins; spaceBottom
            // adds the bottom margin to give its full vertical footprint in the line.
            int spaceWidth = marginLayoutParams.leftMargin + childView.getMeasuredWidth() + marginLayoutParams.rightMargin;
            int spaceHeight = marginLayoutParams.topMargin + childView.getMeasuredHeight();
            int spaceBottom = spaceHeight + marginLayoutParams.bottomMargin;
            // Example: parentWidth 300, padding 10 on each side, and two 100-wide children placed,
            // so the cursor is at 210. A third 100-wide child gives 210+100+10=320, which is more
            // than 300, so it wraps to x=10 on a new line.
            if (currentLineWidth + spaceWidth + getPaddingRight() > parentWidth) {
                isWrapContent = false;
                // Once the line limit is reached the loop stops, so this child and every later one
                // get no rectangle.
                if (currentLineCount >= maxLines) {
                    break;
                }
                // The new line starts below the tallest child of the line just finished.
                currentHeight += maxLineHeight;
                currentLineWidth = getPaddingLeft();
                currentLineCount++;
                maxLineHeight = spaceBottom;
            }
            maxLineHeight = Math.max(maxLineHeight, spaceBottom);
            int left = currentLineWidth + marginLayoutParams.leftMargin;
            int top = currentHeight + marginLayoutParams.topMargin;
            currentLineWidth += spaceWidth;
            // Since the cursor moved by leftMargin+width+rightMargin, right works out to left plus
            // the measured width.
            int right = currentLineWidth - marginLayoutParams.rightMargin;
            int bottom = currentHeight + (spaceBottom) - marginLayoutParams.bottomMargin;
            Rect childRect = new Rect(left, top, right, bottom);
            childRects.add(childRect);
        }
        // Height is the top padding, plus the finished lines, plus the last line's tallest child,
        // plus the bottom padding. With no children it is only the padding.
        actualHeight = currentHeight + maxLineHeight;
        actualHeight += getPaddingBottom();
        // Once any wrap or cut-off has happened, the reported width is the full parentWidth rather
        // than the content width.
        if (isWrapContent) {
            actualWidth = currentLineWidth + getPaddingRight();
        } else {
            actualWidth = parentWidth;
        }
        return new int[]{actualHeight, actualWidth};
    }


    /**
     * createViewHolder must set itemView, since rebuildChildren adds it to the layout directly.
     */
    public abstract static class FlowLayoutViewHolder {
        public View itemView;
    }

    public interface FlowLayoutDataObserver {

    }

    public abstract static class FlowLayoutAdapter<VH extends FlowLayoutViewHolder> {

        private FlowLayoutDataObserver dataObserver;

        public void registerDataObserver(FlowLayoutDataObserver dataObserver) {
            this.dataObserver = dataObserver;
        }

        public abstract int getItemCount();

        public abstract VH createViewHolder(ViewGroup parent);

        public abstract void bindViewHolder(VH holder, int position);

    }

    /**
     * Takes effect only on the next measure pass; this setter does not request a layout itself.
     */
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public int getVisibleItemCount() {
        return visibleCount;
    }
}

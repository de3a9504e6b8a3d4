package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Lays children out left to right in rows. onMeasure groups them into FlowLine rows, wrapping when
 * the next child would pass the content width, and onLayout then places each row below the
 * previous one.
 */
public class RouteeFlowLayout extends ViewGroup {
    private int availableWidth;
    private RouteeFlowAdapter adapter;
    private int horizontalSpacing = 10;
    private int verticalSpacing = 15;
    private ArrayList<FlowLine> lines = new ArrayList<>();
    private boolean showInLaseLine = false;

    /**
     * Unused width of a row inside the padding. For example, measured width 300, padding 10 + 10
     * and a row width of 200 leave 80.
     */
    private int getRemainingWidth(FlowLine line) {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - line.getWidth();
    }

    public RouteeFlowLayout(Context context) {
        super(context);
    }

    public RouteeFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouteeFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finds the index at which the text has to be cut so that it fits into the given width.
     */
    private static int findTruncateIndex(String text, int availableWidth, TextPaint p) {
        // Returns the index of the last character whose prefix still fits. If the prefix ending at
        // index 5 is too wide, the result is 4. If the prefix ending at index 5 fits exactly, the
        // result is 5.
        if (TextUtils.isEmpty(text)) return 0;
        int truncateAt = 0;
        for (int i = 0; i < text.length(); i++) {
            float paintWidth = p.measureText(text.substring(0, i + 1));
            if (paintWidth > availableWidth) {
                truncateAt = i - 1;
                break;
            } else if (paintWidth == availableWidth) {
                truncateAt = i;
                break;
            }
        }
        // 0 also means no cut point was found because the whole text fits, so the last index is
        // returned.
        if (truncateAt == 0) {
            truncateAt = text.length() - 1;
        }
        return truncateAt;
    }

    /**
     * Rebuilds every child from scratch, creating and binding one holder per item on each call.
     * The adapter must already be set.
     */
    public void populateViews() {
        RouteeFlowAdapter adapter = this.adapter;
        removeAllViews();
        final int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this);
            // Let the adapter do the binding of data to Views...
            adapter.onBindViewHolder(holder, i);
            // Then just add a View to us.
            addView(holder.itemView);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childLeft = getPaddingLeft();
        int childTop = getPaddingTop();

        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);

            // Each row starts below the previous row's tallest child plus verticalSpacing.
            if (i > 0) {
                childTop += (verticalSpacing + lines.get(i - 1).getHeight());
            }
            ArrayList<View> views = line.getViews();
            int widthMode = MeasureSpec.EXACTLY;
            int remainingWidth = getRemainingWidth(line);
            float rw = remainingWidth / views.size();
            for (int j = 0; j < views.size(); j++) {
                View view = views.get(j);
                MeasureSpec.makeMeasureSpec((int) (view.getMeasuredWidth() + rw), widthMode);
                // Only the first child of a row is clamped to the content width. Its layout params
                // are rewritten so the clamp persists.
                if (j == 0) {
                    int currentWidth = Math.min(view.getMeasuredWidth(), availableWidth);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params.width != currentWidth) {
                        params.width = currentWidth;
                        view.setLayoutParams(params);
                    }
                    view.layout(childLeft,
                            childTop,
                            childLeft + currentWidth,
                            childTop + view.getMeasuredHeight());
                    if (view instanceof TextView) {
                        TextView tv = (TextView) view;
                        String content = tv.getText().toString();
                        // Text is cut only when the clamp actually applied. Keeping substring(0,
                        // index - 1) drops the character at index - 1 as well, so an index of 10
                        // keeps 9 characters before the "...".
                        if (currentWidth == availableWidth && tv.getPaint().measureText(content) > availableWidth) {
                            int index = findTruncateIndex(content, availableWidth, tv.getPaint());
                            if (index > 0)
                                content = content.substring(0, index - 1);
                            tv.setText(content + "...");
                        }
                    }
                } else {
                    View preV = views.get(j - 1);
                    int preViewRight;
                    // A GONE neighbour takes no space and no spacing, so the next child starts at
                    // its left edge.
                    if (preV.getVisibility() == View.GONE) {
                        preViewRight = preV.getLeft();
                    } else {
                        preViewRight = preV.getRight() + horizontalSpacing;
                    }
                    int currentRight = preViewRight + view.getMeasuredWidth();
                    // Later children copy the previous child's top and bottom rather than the row
                    // height.
                    view.layout(preViewRight, preV.getTop(), currentRight, preV.getBottom());
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Rows are recomputed on every measure pass, so onLayout always works from the latest
        // grouping.
        lines.clear();
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        availableWidth = widthSize - getPaddingLeft() - getPaddingRight();
        FlowLine flowLine = new FlowLine();
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // Width may reach the full spec size, padding included. A height spec of 0 is
            // UNSPECIFIED, so children report their natural height.
            childView.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST), 0);

            if (flowLine.getViews().size() != 0) {
                // With showInLaseLine set, every child after the first starts a new row. Otherwise
                // a row wraps on overflow: with a content width of 300, a row of 200, spacing 10
                // and a child of 100, the total of 310 wraps.
                if (showInLaseLine || flowLine.getWidth() + horizontalSpacing + childView.getMeasuredWidth() > availableWidth) {
                    lines.add(flowLine);
                    flowLine = new FlowLine();
                }
            }
            flowLine.addView2(childView);

            // The open row is committed only after the last child, so no children means no rows.
            if (i == getChildCount() - 1) {
                lines.add(flowLine);
            }
        }

        int totalHeight = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < lines.size(); i++) {
            totalHeight += lines.get(i).getHeight();
        }
        // Spacing is counted only between rows. For example, three rows of 40 with spacing 15 give
        // 120 + 30.
        totalHeight += Math.max(0, lines.size() - 1) * verticalSpacing;
        // The reported width is always the spec size, whatever the mode.
        setMeasuredDimension(widthSize, totalHeight);
    }

    /**
     * Set the Adapter which provides the RouteeFlowLayout's data and creates and binds the Views
     * which represent the data items.
     *
     * @param adapter the adapter
     */
    public void setAdapter(RouteeFlowAdapter adapter) {
        this.adapter = adapter;
        // The observer is registered before the first population, so later notifyDataChanged calls
        // reach this layout.
        this.adapter.setObserver(dataObserver);
        populateViews();
    }

    /**
     * Set the horizontal spacing between views within the layout
     *
     * @param spacing to use
     */
    public void setHorizontalSpacing(int spacing) {
        // This does not request a layout; the value applies from the next measure.
        horizontalSpacing = spacing;
    }

    /**
     * When true, each child gets its own row.
     */
    public void setShowInLaseLine(boolean showInLaseLine) {
        this.showInLaseLine = showInLaseLine;
    }

    /**
     * Set the vertical spacing between views within the layout
     *
     * @param spacing to use
     */
    public void setVerticalSpacing(int spacing) {
        verticalSpacing = spacing;
    }

    /**
     * A ViewHolder provides a reference to the View which represents a value from our adapter.
     */
    public static abstract class ViewHolder {
        /**
         * The View for this ViewHolder
         */
        public final View itemView;

        /**
         * Constructor.
         *
         * @param view The View which represents an element within our adapter.
         */
        public ViewHolder(View view) {
            if (view == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            itemView = view;
        }
    }

    /**
     * DataObserver simply watches for any changes to our adapter, so that we
     * can refresh ourselves.
     */
    public interface DataObserver {
        void onDataChanged();
    }

    /**
     * Adapter is the interface between our layout and our data.
     *
     * @param <VH> A {@link ViewHolder} implementation.
     */

    public static abstract class RouteeFlowAdapter<VH extends ViewHolder> {
        private DataObserver observer;

        /**
         * Sets the observer.
         * @param observer to set
         */
        public void setObserver(DataObserver observer) {
            this.observer = observer;
        }

        /**
         * Notifies the parent layout that the underlying data has changed, so it
         * can update itself.
         */
        public void notifyDataChanged() {
            // Notifications are dropped until an observer is set.
            if (observer != null) {
                observer.onDataChanged();
            }
        }

        /**
         * Return the number of items in our data to represented in the layout
         * @return number of items
         */
        public abstract int getItemCount();
        /**
         * Creates the VH for one item; called once for every item of the data.
         *
         * @param parent The parent into which your View will be added.
         * @return VH which should always contain a View
         */
        public abstract VH onCreateViewHolder(ViewGroup parent);

        /**
         * Called every time an item needs populating, and is about to be added
         * to the layout. The VH was created in {@link #onCreateViewHolder(ViewGroup)}.
         *
         * @param holder The VH which should be populated.
         * @param index  The index of the item in your data.
         */
        public abstract void onBindViewHolder(final VH holder, int index);


    }
    /**
     * One row: width is the sum of child widths plus the spacing between them (50 and 60 with
     * spacing 10 give 120), and height is the tallest child.
     */
    class FlowLine {
        private ArrayList<View> views = new ArrayList<>();
        private int height, width;

        public int getHeight() {
            return height;
        }

        public void addView2(View view) {
            // Adding the same view twice does not change the size.
            if (!views.contains(view)) {
                views.add(view);
                if (views.size() == 1) {
                    width = view.getMeasuredWidth();
                } else {
                    width += (view.getMeasuredWidth() + horizontalSpacing);
                }
                height = Math.max(height, view.getMeasuredHeight());
            }
        }

        public int getWidth() {
            return width;
        }

        public ArrayList<View> getViews() {
            return views;
        }
    }

    private DataObserver dataObserver = new RefreshObserver(this);
}

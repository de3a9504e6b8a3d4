/*
 * Vertical picker wheel drawn from an AbstractWheelTextAdapter. Each draw rebuilds an off-screen
 * LinearLayout with the current item and visibleItems/2+1 neighbours on each side. That layout is
 * drawn shifted so the current item sits between two grey lines, moved further by scrollingOffset.
 * Drags, flings and taps feed WheelScroller, whose listener passes pixel deltas to doScroll.
 * doScroll turns whole item heights into changes of currentItem and keeps the remainder in
 * scrollingOffset. Changed listeners hear each change of the current item.
 */
package com.pelraria.busniess.mine.view.widget.calendar.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelChangedListener;
import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelItemListener;
import com.pelraria.busniess.mine.view.widget.calendar.listener.OnWheelScrollListener;
import com.pelraria.busniess.mine.view.widget.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems items of its adapter around the current one, turns
 * by drag and fling through WheelScroller, and tells its listeners when the current item changes
 * and when scrolling starts and ends.
 */
public class WheelView extends View {

    /**
     * Used until itemHeight is filled; with 5 visible items the wheel asks for 200dp of height.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;

    private int currentItem;
    private int visibleItems = 5;
    /**
     * Zero until itemHeight() first computes it, so setCurrentItem jumps instead of animating
     * before that.
     */
    private int itemHeight;
    private boolean isCyclic;
    private boolean enabled = true;
    WheelScroller scroller;
    /**
     * Read by onTouchEvent: an ACTION_UP while this is false counts as a tap.
     */
    boolean scrollingPerformed;
    /**
     * Pixel shift of the drawn items from the current item's resting place. doScroll removes whole
     * item heights as the current item changes, so it stays below one item height except where a
     * non-cyclic wheel is pushed past its ends.
     */
    int scrollingOffset;
    /**
     * Never attached to a window: buildItems measures and lays it out by hand, and onDraw draws
     * it.
     */
    private final LinearLayout itemsLayout;
    /**
     * Adapter index of the top built row, which may be negative; onDraw needs it to place the
     * current row.
     */
    private int firstItem;
    private AbstractWheelTextAdapter viewAdapter;
    /**
     * Rows taken out of itemsLayout, handed back to the adapter as convert views by buildItems.
     */
    private final List<View> recycled = new ArrayList<>();
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final List<OnWheelItemListener> itemListeners = new ArrayList<>();
    /**
     * Registered on whichever adapter is set, so changes to the adapter's data reach the wheel.
     */
    private final DataSetObserver dataObserver = new WheelDataObserver(this);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollListener(this));
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(0xFFE5E5E5);
        linePaint.setStrokeWidth(2);
    }

    // Lets the scroll listener move the wheel
    static void access$9300(WheelView wheelView, int distance) {
        wheelView.doScroll(distance);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        invalidateWheel(false);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public AbstractWheelTextAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        // Unregistering from the old adapter first stops its later changes from redrawing this
        // wheel.
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Cached rows came from the old adapter and must not be reused as convert views for the
        // new one.
        recycled.clear();
        invalidateWheel(true);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /** addChangedListener under the location picker's name. */
    public void addChangingListener(OnWheelChangedListener listener) {
        addChangedListener(listener);
    }

    /** addScrollListener under the location picker's name. */
    public void addScrollingListener(OnWheelScrollListener listener) {
        addScrollListener(listener);
    }

    public void addItemListener(OnWheelItemListener listener) {
        itemListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to the item (wrapped on a cyclic wheel, ignored out of range on another one). */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // Wraps in both directions: with 5 items, -1 gives 4 and 7 gives 2.
            index = ((index % count) + count) % count;
        }
        // Moving to the item already current sends no change event.
        if (index == currentItem) {
            return;
        }
        if (animated && itemHeight > 0) {
            // Scrolls the pixel distance to the target minus what is already scrolled: from item 3
            // to 5 with 120-pixel items and no offset, that is -240. The scroller's steps then
            // move the wheel.
            scroller.smoothScroll((currentItem - index) * itemHeight - scrollingOffset, 0);
            return;
        }
        // A jump resets the offset so that the new item is drawn centred.
        scrollingOffset = 0;
        int old = currentItem;
        currentItem = index;
        for (OnWheelChangedListener listener : changingListeners) {
            // Listeners get the old and new index after currentItem has been updated.
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    void notifyScrollStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    void notifyScrollEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this);
        }
    }

    /** The adapter's data changed: the items are built again on the next draw. */
    void invalidateWheel(boolean clearCaches) {
        // With clearCaches false this only redraws, as setCyclic uses it.
        if (clearCaches) {
            recycleItems();
            scrollingOffset = 0;
        }
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int itemHeight() {
        if (itemHeight <= 0) {
            // Computed on first use, since it needs the display density: 40dp in pixels.
            itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    /**
     * Adds the delta and turns whole item heights into item moves. With 120-pixel items, an offset
     * of 250 gives steps 2, so the current item moves back by 2 and 10 pixels remain. A positive
     * offset, items dragged down, selects earlier items.
     */
    private void doScroll(int delta) {
        scrollingOffset += delta;
        int height = itemHeight();
        int steps = scrollingOffset / height;
        int pos = currentItem - steps;
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else if (pos < 0) {
            // On a non-cyclic wheel, steps shrink to the moves really possible, so the rest stays
            // as overscroll: at item 1 with steps 2, steps becomes 1 and pos 0.
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // setCurrentItem(pos, false) zeroes scrollingOffset, so the value is saved here and
        // restored minus the steps taken.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos, false);
        }
        scrollingOffset = offset - steps * height;
        invalidate();
    }

    private void recycleItems() {
        for (int i = itemsLayout.getChildCount() - 1; i >= 0; i--) {
            recycled.add(itemsLayout.getChildAt(i));
        }
        itemsLayout.removeAllViews();
    }

    /** Fills the items layout with the visible items around the current one, plus one on each side. */
    private void buildItems(int width) {
        recycleItems();
        // With 5 visible items, half is 3, so 7 rows are built: the current one and three on each
        // side. The row beyond each visible end gives part-scrolled edges something to show.
        int half = visibleItems / 2 + 1;
        firstItem = currentItem - half;
        int count = itemsCount();
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            int index = i;
            // On a cyclic wheel indexes wrap; otherwise an out-of-range index gets the adapter's
            // empty item.
            if (isCyclic && count > 0) {
                index = ((i % count) + count) % count;
            }
            View convert = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = index >= 0 && index < count ? viewAdapter.getItemView(index, convert, itemsLayout) : null;
            if (view == null) {
                view = viewAdapter.getEmptyItem(null, itemsLayout);
            }
            // A recycled or adapter view may still sit in a parent, and addView throws for a child
            // that already has one.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(width, itemHeight()));
        }
        // Measured with unspecified height so the layout is as tall as all its rows, and laid out
        // at the origin since it is drawn straight onto this view's canvas.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // By default the wheel is as tall as visibleItems rows; an exact parent size replaces
        // that, and an at-most size caps it.
        int height = itemHeight() * visibleItems;
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        // The rows are rebuilt on every draw, so adapter and current-item changes show without
        // other bookkeeping.
        buildItems(getWidth());
        int height = itemHeight();
        int center = getHeight() / 2;
        // With 5 visible items, 120-pixel rows and a 600-pixel view, center is 300 and top is
        // 3*120+60-300 = 120. The canvas shifts up 120, so the current row spans 240 to 360,
        // between the lines drawn at 240 and 360.
        int top = (currentItem - firstItem) * height + height / 2 - center;
        canvas.save();
        canvas.translate(0, -top + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - height / 2f, getWidth(), center - height / 2f, linePaint);
        canvas.drawLine(0, center + height / 2f, getWidth(), center + height / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The event is still consumed while disabled or empty, so it does not fall through to
        // views below.
        if (!enabled || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Stops a scrolling parent, such as a bottom sheet, from taking over the drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_UP && !scrollingPerformed) {
            // A tap above or below the centre turns the wheel to the tapped item.
            int distance = (int) event.getY() - getHeight() / 2;
            // Rounds to the nearest row: with 120-pixel rows, 130 pixels below the centre gives
            // (130+60)/120 = 1, while 50 pixels gives 0 and no move.
            int items = (distance + (distance > 0 ? itemHeight() / 2 : -itemHeight() / 2)) / itemHeight();
            int target = currentItem + items;
            // On a non-cyclic wheel, taps beyond either end are ignored, and item listeners hear
            // only taps that move the wheel.
            if (items != 0 && (isCyclic || (target >= 0 && target < itemsCount()))) {
                setCurrentItem(target, true);
                for (OnWheelItemListener listener : itemListeners) {
                    listener.onItemSelected(this, target);
                }
            }
        }
        // Every event, tap or drag, still goes to the scroller, whose answer is returned.
        return scroller.onTouchEvent(event);
    }
}

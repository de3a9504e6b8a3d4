/*
 * Linear layout manager that makes a RecyclerView act as a pager. When attached, it hooks up a
 * pager snap helper and a child attach listener, and it reports each settled page to an
 * OnPageChangeListener once. notifiedPositions holds the positions already reported, and the
 * attach listener removes a position when its view detaches, so a page that scrolls back into view
 * is reported again. While settling, a delayed handler message makes sure an idle report still
 * arrives.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 垂直滑动的layoutmanager
 */

public class ViewPagerLayoutManager extends LinearLayoutManager {

    private CustomPagerSnapHelper snapHelper;
    /**
     * Milliseconds to wait during settling before idle is reported anyway; initialize replaces
     * this value.
     */
    private int idleDelay = 200;
    OnPageChangeListener pageListener;
    private RecyclerView mRecyclerView;
    private boolean scrollEnabled = true;
    private boolean pagingEnabled = true;
    private int selectedPosition = -1;
    private int previousPosition = -1;
    /**
     * Decimal-string positions of pages that were reported selected and are still attached.
     */
    List<String> notifiedPositions = new ArrayList<>();
    private float pixelScale;

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initialize(context, orientation);
    }

    private void initialize(Context context, int orientation) {
        // Milliseconds per pixel at 100 ms per inch, the same speed the snap scrollers use.
        pixelScale = 100f / context.getResources().getDisplayMetrics().densityDpi;
        snapHelper = new CustomPagerSnapHelper();

        int scroller = orientation == VERTICAL ?
                context.getResources().getDisplayMetrics().heightPixels :
                context.getResources().getDisplayMetrics().widthPixels;
        // This is the time to scroll one full screen, with a floor of 400 ms. For example, a 1920
        // px height at 320 dpi gives 1920 × 0.3125 = 600 ms, and 1280 px gives exactly 400.
        idleDelay = Math.max(400, (int) Math.ceil(Math.abs(scroller) * pixelScale));
    }

    public void dispatchPageSelected(int position) {

        // The listener is called without a null check, so one must be set first; smoothScrollTo
        // checks this before calling.
        if (!notifiedPositions.contains("" + position)) {
            notifiedPositions.add("" + position);
            pageListener.onPageSelected(position);
        }
    }

    /**
     * Scrolls to the page and reports it selected, as a settled scroll would; a page already
     * reported since it attached is not reported again.
     */
    public void smoothScrollTo(int position) {
        if (mRecyclerView != null) {
            // mRecyclerView is set only in onAttachedToWindow, so before attachment no scroll
            // happens.
            mRecyclerView.smoothScrollToPosition(position);
        }
        if (pageListener != null) {
            // The selection is reported at once, while the smooth scroll is still moving.
            dispatchPageSelected(position);
        }
    }

    public void setPageChangeListener(OnPageChangeListener listener) {
        this.pageListener = listener;
    }

    public void setPagingEnabled(boolean paging) {
        pagingEnabled = paging;
    }

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean canScrollVertically() {
        // Vertical scrolling needs both flags on as well as vertical orientation; horizontal
        // scrolling is not limited by these flags.
        return scrollEnabled && super.canScrollVertically() && pagingEnabled;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        mRecyclerView = view;
        // The listener clears reported positions as pages detach, which lets them be reported
        // again.
        mRecyclerView.addOnChildAttachStateChangeListener(childAttachListener);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // An exception from the base layout is printed and swallowed, so a failed layout pass does
        // not crash the app.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {

        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Idle comes either from the RecyclerView or from the delayed message, and
                // removing the pending message stops a second idle report.
                scrollHandler.removeMessages(1);
                View view = snapHelper.findSnapView(this);
                // With no listener or no snap view, nothing is reported at all, not even the idle
                // state.
                if (pageListener != null && view != null) {
                    int pos = getPosition(view);
                    if (!notifiedPositions.contains("" + pos)) {
                        notifiedPositions.add("" + pos);
                        pageListener.onPageSelected(pos);
                    }
                    // The idle state is reported every time, even for a page that was already
                    // reported.
                    pageListener.onPageScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
                }

                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                // Dragging leaves any pending idle message in place.
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                scrollHandler.removeMessages(1);
                // Each settling restarts the idleDelay timer, so if no idle state arrives within
                // it, the handler reports idle.
                scrollHandler.sendEmptyMessageDelayed(1, idleDelay);
                break;
        }

    }

    /**
     * The no-argument Handler constructor binds to the creating thread's Looper, so the manager
     * must be built on a thread that has one.
     */
    private Handler scrollHandler = new ScrollStateHandler(this);

    private RecyclerView.OnChildAttachStateChangeListener childAttachListener =new ChildAttachListener(this);
}

/*
 * Works out where the pager should settle and how far to move. findSnapView picks the child whose
 * center is nearest the list's center, and calculateDistanceToFinalSnap measures the offset to
 * that center. findTargetSnapPosition turns a fling into the neighbouring adapter position.
 * Vertical scrolling is checked first, so a layout manager that scrolls both ways snaps by its
 * vertical child. createScroller hands this object to a CustomSnapScroller, so pageSize and
 * edgeOffset are shared with it.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the live pager one page at a time: the child whose center is nearest the list's center
 * is the page, and a fling moves at most one page on.
 */
class CustomPagerSnapHelper extends SnapHelper {

    RecyclerView recyclerView;
    /**
     * The height of one page, taken from the last snap distance worked out.
     */
    int pageSize;
    /**
     * A snap of one page minus this many pixels or more only corrects sideways (CustomSnapScroller).
     */
    int edgeOffset;
    private PagerOrientationHelper verticalHelper;
    private PagerOrientationHelper horizontalHelper;

    @Override
    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Set before the base attach so createScroller can take a Context from it; it is assigned
        // even when the same view is attached again and the base returns early.
        this.recyclerView = recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView, getHelper(layoutManager, false));
        }
        if (layoutManager.canScrollVertically()) {
            PagerOrientationHelper helper = getHelper(layoutManager, true);
            // Takes the helper's getTotalSpace each time a vertical distance is worked out, so it
            // holds the value from the latest snap.
            pageSize = helper.getTotalSpace();
            // Positive means the child's center lies past the list's center. For example, with no
            // padding, a 1920 px list has its center at 960; a 1920 px child starting at 300 has
            // its center at 1260, so the distance is 300 and the list scrolls forward by 300.
            out[1] = distanceToCenter(targetView, helper);
        }
        return out;
    }

    @Nullable
    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager.canScrollVertically()) {
            return findCenterView(layoutManager, getHelper(layoutManager, true));
        }
        if (layoutManager.canScrollHorizontally()) {
            return findCenterView(layoutManager, getHelper(layoutManager, false));
        }
        return null;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return RecyclerView.NO_POSITION;
        }
        boolean vertical = layoutManager.canScrollVertically();
        PagerOrientationHelper helper = getHelper(layoutManager, vertical);
        View closestBefore = null;
        View closestAfter = null;
        int distanceBefore = Integer.MIN_VALUE;
        int distanceAfter = Integer.MAX_VALUE;
        int center = helper.getStartAfterPadding() + helper.getSpaceWithoutPadding() / 2;
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) {
                continue;
            }
            // Signed distance: at or below zero means the child's center is at or before the
            // list's center, at or above zero means at or after it, so a child exactly centered
            // counts on both sides.
            int distance = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2 - center;
            if (distance <= 0 && distance > distanceBefore) {
                distanceBefore = distance;
                closestBefore = child;
            }
            if (distance >= 0 && distance < distanceAfter) {
                distanceAfter = distance;
                closestAfter = child;
            }
        }
        // Direction comes only from the sign of the velocity on the scroll axis; the other axis is
        // ignored.
        boolean forward = vertical ? velocityY > 0 : velocityX > 0;
        // Example on 1920 px pages after a 400 px drag up: the current page's center sits at -400
        // and the next at 1520, so a forward fling picks the next page and a backward fling the
        // current one.
        if (forward && closestAfter != null) {
            return layoutManager.getPosition(closestAfter);
        }
        if (!forward && closestBefore != null) {
            return layoutManager.getPosition(closestBefore);
        }
        // Used when no child lies on the wanted side: step one position from the nearest child on
        // the other side, and return NO_POSITION outside 0..itemCount-1 so onFling declines.
        View visible = forward ? closestBefore : closestAfter;
        if (visible == null) {
            return RecyclerView.NO_POSITION;
        }
        int position = layoutManager.getPosition(visible) + (forward ? 1 : -1);
        return position < 0 || position >= itemCount ? RecyclerView.NO_POSITION : position;
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        // Reads the Context from the stored recyclerView, so it relies on attachToRecyclerView
        // having stored a non-null view.
        return new CustomSnapScroller(this, recyclerView.getContext());
    }

    private int distanceToCenter(View targetView, PagerOrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter = helper.getStartAfterPadding() + helper.getSpaceWithoutPadding() / 2;
        return childCenter - containerCenter;
    }

    @Nullable
    private View findCenterView(RecyclerView.LayoutManager layoutManager, PagerOrientationHelper helper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View closest = null;
        int center = helper.getStartAfterPadding() + helper.getSpaceWithoutPadding() / 2;
        int absClosest = Integer.MAX_VALUE;
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2;
            int absDistance = Math.abs(childCenter - center);
            // Only a strictly smaller distance replaces the pick, so on a tie the earlier child is
            // kept.
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closest = child;
            }
        }
        return closest;
    }

    /**
     * Cached per orientation; a helper is rebuilt when none exists yet or when it was made for a
     * different layout manager, compared by identity.
     */
    private PagerOrientationHelper getHelper(RecyclerView.LayoutManager layoutManager, boolean vertical) {
        if (vertical) {
            if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
                verticalHelper = PagerOrientationHelper.createVerticalHelper(layoutManager);
            }
            return verticalHelper;
        }
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = PagerOrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }
}

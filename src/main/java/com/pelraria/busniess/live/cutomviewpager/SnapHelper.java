/*
 * Serves as the list's fling listener and adds a scroll listener; attachToRecyclerView installs
 * both and removes them when switching to another view or to null. onFling declines by returning
 * false, leaving RecyclerView's own fling, in three cases: there is no layout manager or adapter,
 * both velocities are within the minimum, or the layout manager gives no scroll vectors. Otherwise
 * it smooth-scrolls to the subclass's target position. snapToTargetExistingView instead moves by a
 * plain smoothScrollBy of the subclass's distance.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Settles a RecyclerView on one child after a fling or a drag: the subclass names the child and
 * the distance to it, SnapScroller moves there and SnapScrollListener snaps once scrolling stops.
 */
abstract class SnapHelper extends RecyclerView.OnFlingListener {

    /**
     * The attached RecyclerView, null while detached.
     */
    RecyclerView a;

    private final RecyclerView.OnScrollListener scrollListener = new SnapScrollListener(this);

    public void attachToRecyclerView(@Nullable RecyclerView recyclerView) {
        // Attaching the same view again does nothing, so the listeners are never added twice.
        if (a == recyclerView) {
            return;
        }
        if (a != null) {
            a.removeOnScrollListener(scrollListener);
            a.setOnFlingListener(null);
        }
        a = recyclerView;
        if (a != null) {
            a.addOnScrollListener(scrollListener);
            a.setOnFlingListener(this);
            // Snaps right away, so a list that is off-center when attached settles on a child.
            snapToTargetExistingView();
        }
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager layoutManager = a.getLayoutManager();
        if (layoutManager == null || a.getAdapter() == null) {
            return false;
        }
        int minFlingVelocity = a.getMinFlingVelocity();
        // Declines only when both axes are within the minimum; for example, with a minimum of 50,
        // velocities (0, 50) are declined while (0, 51) flings.
        if (Math.abs(velocityY) <= minFlingVelocity && Math.abs(velocityX) <= minFlingVelocity) {
            return false;
        }
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return false;
        }
        RecyclerView.SmoothScroller scroller = createScroller(layoutManager);
        int target = findTargetSnapPosition(layoutManager, velocityX, velocityY);
        // A null scroller or NO_POSITION returns false, so RecyclerView handles the fling itself.
        if (scroller == null || target == RecyclerView.NO_POSITION) {
            return false;
        }
        scroller.setTargetPosition(target);
        layoutManager.startSmoothScroll(scroller);
        return true;
    }

    /**
     * Scrolls by the distance to the child findSnapView names; does nothing when it is in place.
     */
    void snapToTargetExistingView() {
        if (a == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = a.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return;
        }
        int[] distance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Skips the scroll when the child is already exactly in place on both axes.
        if (distance[0] != 0 || distance[1] != 0) {
            a.smoothScrollBy(distance[0], distance[1]);
        }
    }

    @Nullable
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        return new SnapScroller(this, a.getContext());
    }

    public abstract int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView);

    @Nullable
    public abstract View findSnapView(RecyclerView.LayoutManager layoutManager);

    public abstract int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY);
}

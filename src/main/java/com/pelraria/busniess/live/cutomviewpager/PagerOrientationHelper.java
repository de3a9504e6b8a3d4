/*
 * Base for helpers that give page measurements along one axis of a layout manager. The factory
 * methods return the horizontal or the vertical subclass, and callers use the abstract getters
 * without knowing which axis is in use.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class PagerOrientationHelper {

    private static final int INVALID_SIZE = Integer.MIN_VALUE;
    private int cachedValue = INVALID_SIZE;
    /**
     * All getters in the subclasses read size, padding and child edges from this layout manager.
     */
    public final RecyclerView.LayoutManager layoutManager;
    static final Rect tempRect = new Rect();

    public abstract int getTotalSpace();

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getStartAfterPadding();

    public abstract int getDecoratedStart(View view);

    public abstract int getSpaceWithoutPadding();

    PagerOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public static PagerOrientationHelper createHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        return new HorizontalOrientationHelper(layoutManager);
    }

    /**
     * The returned helper measures heights and top edges instead of widths and left edges.
     */
    public static PagerOrientationHelper createVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        return new VerticalOrientationHelper(layoutManager);
    }
}

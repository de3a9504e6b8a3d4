/*
 * Vertical form of the pager orientation helper. It reads heights, top padding and top edges from
 * the layout manager, and adds each view's top and bottom margins so that sizes and starts cover
 * all the space a page takes.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

final class VerticalOrientationHelper extends PagerOrientationHelper {

    VerticalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getSpaceWithoutPadding() {
        // For example, a height of 1920 with padding of 40 on top and 60 on the bottom gives 1820.
        return this.layoutManager.getHeight() - this.layoutManager.getPaddingTop() - this.layoutManager.getPaddingBottom();
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getHeight();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The view must carry RecyclerView.LayoutParams, or the cast throws.
        return this.layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.getPaddingTop();
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting the top margin puts the start at the margin's outer edge, which matches the
        // measurement that includes both margins.
        return this.layoutManager.getDecoratedTop(view) - params.topMargin;
    }
}

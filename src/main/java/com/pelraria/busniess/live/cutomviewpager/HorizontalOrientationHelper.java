/*
 * Horizontal form of the pager orientation helper. It reads widths, left padding and left edges
 * from the layout manager, and adds each view's left and right margins so that sizes and starts
 * cover all the space a page takes.
 */
package com.pelraria.busniess.live.cutomviewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

final class HorizontalOrientationHelper extends PagerOrientationHelper {

    HorizontalOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public int getSpaceWithoutPadding() {
        // For example, a width of 1080 with padding of 20 on the left and 30 on the right gives
        // 1030.
        return this.layoutManager.getWidth() - this.layoutManager.getPaddingLeft() - this.layoutManager.getPaddingRight();
    }

    @Override
    public int getTotalSpace() {
        return this.layoutManager.getWidth();
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The view must carry RecyclerView.LayoutParams, or the cast throws.
        return this.layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
    }

    @Override
    public int getStartAfterPadding() {
        return this.layoutManager.getPaddingLeft();
    }

    @Override
    public int getDecoratedStart(View view) {
        ViewGroup.MarginLayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        // Subtracting the left margin puts the start at the margin's outer edge, which matches the
        // measurement that includes both margins.
        return this.layoutManager.getDecoratedLeft(view) - params.leftMargin;
    }
}

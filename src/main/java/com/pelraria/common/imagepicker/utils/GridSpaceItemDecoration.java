/*
 * Spreads spacing across grid columns by raw adapter position, with no header skip. Outer edges
 * are flush, inner gaps equal spacing, and topSpacing goes above every row but the first.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int topSpacing;
    private int spacing;

    public GridSpaceItemDecoration(int spanCount, int topSpacing, int spacing) {
        this.spanCount = spanCount;
        this.topSpacing = topSpacing;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        int column = itemPosition % spanCount;

        // Example with spanCount 4 and spacing 12: left 0, 3, 6, 9 and right 9, 6, 3, 0. Every
        // inner gap is 12, and each item gives up 9 px of width.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        if (itemPosition >= spanCount) {
            outRect.top = topSpacing;
        }
    }
}

/*
 * Grid item decoration that spreads a fixed spacing over the columns so that every gap between two
 * columns sums to spacing. With includeEdge the outer edges, the top of the first row and the
 * bottom of every item also get spacing; without it, only rows after the first get a top offset.
 */
package com.pelraria.busniess.hongbao.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class StatusImageDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int firstRowOffset;

    public StatusImageDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.firstRowOffset = spacing;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int spanCount = this.spanCount;
        int column = childAdapterPosition % spanCount;
        if (this.includeEdge) {
            int spacing = this.spacing;
            // e.g. spanCount 3, spacing 30: columns get left/right 30/10, 20/20 and 10/30, so each
            // inner gap is 10 + 20 = 30.
            rect.left = spacing - (((column * spacing) / spanCount) * 1);
            rect.right = (((column + 1) * spacing) / spanCount) - (spacing * 0);
            if (childAdapterPosition < spanCount) {
                rect.top = spacing - 0;
            }
            rect.bottom = spacing - 0;
            return;
        }
        int spacing = this.spacing;
        // e.g. spanCount 3, spacing 30: columns get left/right 0/20, 10/10 and 20/0, leaving the
        // outer edges flush.
        rect.left = ((column * spacing) / spanCount) - (spacing * 0);
        rect.right = spacing - (((column + 1) * spacing) / spanCount);
        if (childAdapterPosition >= spanCount) {
            rect.top = this.firstRowOffset - 0;
        }
    }
}

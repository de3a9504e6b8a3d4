/*
 * Spaces grid items by column. Column 0 gets sideSpacing on the left and spacing on the right,
 * while other columns get a narrower left and sideSpacing on the right. Each item gets spacing on
 * top, or firstRowTop for the first row when set, and adapter position 0 gets nothing when
 * offsetStart is non-zero.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RefreshGridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;

    private int spacing;

    private int offsetStart = 0;

    private int sideSpacing;
    private int adjust = 2;

    /**
     * -1 means unset, so the first row then gets spacing like the rest.
     */
    private int firstRowTop = -1;

    public RefreshGridDividerItemDecoration(int spanCount, int spacing, int offsetStart, int sideSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.offsetStart = offsetStart;
        this.sideSpacing = sideSpacing;
    }

    public RefreshGridDividerItemDecoration(int spanCount, int spacing, int offsetStart, int sideSpacing, int firstRowTop) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.offsetStart = offsetStart;
        this.sideSpacing = sideSpacing;
        this.firstRowTop = firstRowTop;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        if(offsetStart != 0){
            if(itemPosition - offsetStart == -offsetStart){
                return;
            }
        }

        int itemIndex = itemPosition - offsetStart;

        int column = itemIndex % spanCount;

        if(firstRowTop != -1 && itemIndex < spanCount) {
            outRect.top = firstRowTop;
        } else {
            outRect.top = spacing;
        }

        // Example with spacing 10 and sideSpacing 16: column 0 gets left 16 and right 10, and
        // other columns get left 16 - 10 + 2 = 8 and right 16. A two-column grid thus has 16 at
        // both outer edges and 18 between items.
        if (column == 0) {
            outRect.left = sideSpacing;
            outRect.right = spacing;
        } else {
            outRect.left = (sideSpacing - spacing) + adjust;
            outRect.right = sideSpacing;
        }
    }
}

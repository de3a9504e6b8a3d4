/*
 * Spaces a horizontal list with edgeSpacing before the first item and after the last, and
 * innerSpacing before each other item; the one-argument constructor leaves edgeSpacing at 0.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int innerSpacing;
    private int edgeSpacing;

    public HDividerItemDecoration(int innerSpacing) {
        this.innerSpacing = innerSpacing;
    }

    public HDividerItemDecoration(int innerSpacing, int edgeSpacing) {
        this.innerSpacing = innerSpacing;
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is tested first, so a list with a single item gets edgeSpacing on its left
        // only and nothing on its right.
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.left = edgeSpacing;
        }
        else if (parent.getChildLayoutPosition(view) == state.getItemCount() - 1) {
            outRect.left = innerSpacing;
            outRect.right = edgeSpacing;
        }
        else {
            outRect.left = innerSpacing;
        }
    }
}

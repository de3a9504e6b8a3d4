/*
 * Gives every RecyclerView item the same left, right and bottom offset, and a top offset only for
 * the item at layout position 0, so stacked items are separated by exactly one spacing.
 */
package com.pelraria.business.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecorationLive extends RecyclerView.ItemDecoration {
    /**
     * Offset in pixels for each side; zero removes all gaps.
     */
    private int spacing;

    public SpacesItemDecorationLive(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}

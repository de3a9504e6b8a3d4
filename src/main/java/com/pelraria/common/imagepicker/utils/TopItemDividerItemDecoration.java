/*
 * Adds topOffset above the item at adapter position 0 only; every other item keeps zero offsets.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TopItemDividerItemDecoration extends RecyclerView.ItemDecoration {

    private int topOffset;

    public TopItemDividerItemDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        if (itemPosition == 0) {
            outRect.top = topOffset;
        }
    }
}

/*
 * Adds a fixed bottom gap under each RecyclerView item; when offsetStart is non-zero, the item at
 * adapter position 0 gets none.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerBottomItemDecoration extends RecyclerView.ItemDecoration {
    private int bottomOffset;
    private int offsetStart = 0;

    public DividerBottomItemDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public DividerBottomItemDecoration(int bottomOffset, int offsetStart) {
        this.bottomOffset = bottomOffset;
        this.offsetStart = offsetStart;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // The test reduces to itemPosition == 0, so offsetStart only turns the skip on; its size
        // does not matter here.
        if(offsetStart != 0){
            if(itemPosition - offsetStart == -offsetStart){
                return;
            }
        }

        outRect.bottom = bottomOffset;
    }
}

/*
 * Adds spacing below each picture in a grid except those in the last row, so rows are separated
 * without a gap under the bottom row. The spacing is given in dp and converted to pixels once in
 * the constructor.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;

public class DynamicPictureItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public DynamicPictureItemDecoration(int spacing) {
        this.spacing = DensityUtils.dpIntToPx(spacing);
    }

    /**
     * Returns -1 for any manager other than GridLayoutManager; isLastRow only uses the count
     * inside its own grid check.
     */
    private int getSpanCount2(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = -1;
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    private boolean isLastRow(int itemPosition, RecyclerView parent) {
        int spanCount = getSpanCount2(parent);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager){
            int childCount = parent.getAdapter().getItemCount();
            // Example: 5 items over 3 columns make 2 rows; position 2 is in row ceil(3 / 3) = 1
            // and gets spacing, position 3 is in row ceil(4 / 3) = 2 and gets none.
            double rowCount = Math.ceil((double)childCount / (double)spanCount);
            if (Math.ceil((double)(itemPosition + 1) / (double)spanCount) < rowCount){
                return false;
            }
        }
        // Without a grid manager every item counts as last row, so no offset is added.
        return true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        if (!isLastRow(itemPosition, parent)) {
            outRect.bottom = spacing;
        }
    }
}

/*
 * Sets grid spacing for RecyclerView items, giving adapter position 0 nothing when offsetStart is
 * non-zero and indexing the rest by position minus offsetStart. If items covers that index, live
 * entries get side spacing by their place in a run of consecutive live entries, and other entries
 * get spacing on three sides. Otherwise the offsets come from the column, and reversed chooses
 * whether the outer edges are padded.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public class GridNormalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private List<LiveInfo> items;

    private int spanCount;

    private int spacing;

    /**
     * Defaults to true, so the two- and three-argument constructors use the edge-padded layout.
     */
    private boolean reversed = true;

    private int offsetStart = 0;

    public GridNormalDividerItemDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    public GridNormalDividerItemDecoration(int spanCount, int spacing, int offsetStart) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.offsetStart = offsetStart;
    }

    public GridNormalDividerItemDecoration(int spanCount, int spacing, int offsetStart, boolean reversed) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.offsetStart = offsetStart;
        this.reversed = reversed;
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

        if (this.items != null && (itemIndex < this.items.size() && itemIndex >= 0)) {
            LiveInfo object = this.items.get(itemIndex);
            // live items alternate between full and half side spacing
            if (object.getItemType() == LiveInfo.ITEM_TYPE_LIVE) {
                // Walking from index 0 to itemIndex flips isChange on each live entry and clears
                // it on any other entry, so it ends true for the 1st, 3rd, 5th and later
                // odd-numbered live entries of a run. Example: types [banner, live, live, live]
                // give true, false, true at indexes 1, 2, 3.
                boolean isChange = false;
                for (int i=0; i<items.size(); i++) {
                    if (items.get(i).getItemType() == LiveInfo.ITEM_TYPE_LIVE) {
                        isChange = !isChange;
                    } else {
                        isChange = false;
                    }

                    if (itemIndex == i) {
                        break;
                    }
                }

                outRect.bottom = spacing;
                // Odd entries of a run get full spacing on both sides; even ones get half spacing
                // on each side and return early.
                if (isChange) {
                    outRect.left = spacing;
                } else {
                    outRect.left = spacing / 2;
                    outRect.right = spacing / 2;
                    return;
                }

                outRect.right = spacing;
                return;
            }

            // Only the first spanCount indexes get a top gap; later rows sit under the bottom gap
            // of the row above.
            if (itemIndex < spanCount) {
                outRect.top = spacing;
            }

            outRect.left = spacing;
            outRect.bottom = spacing;
            outRect.right = spacing;
            return;
        }

        int column = itemIndex % spanCount;

        if (reversed) {
            // Example with spanCount 3 and spacing 30: columns 0, 1, 2 get left 30, 20, 10 and
            // right 10, 20, 30. Each item loses 40 px of width, the outer edges keep 30, and every
            // inner gap is 30.
            outRect.left = spacing - spacing * column / spanCount;
            outRect.right = spacing * (column + 1) / spanCount;
            if (itemIndex < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Same example: left 0, 10, 20 and right 20, 10, 0, so the outer edges are flush and
            // inner gaps stay 30. Rows after the first get spacing on top instead of a bottom gap.
            outRect.left = spacing * column / spanCount;
            outRect.right = spacing - spacing * (column + 1) / spanCount;
            if (itemIndex >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}

/*
 * Sets grid spacing like the live-aware grid decoration, but puts topPadding instead of spacing
 * above the first row. Adapter position 0 is skipped when offsetStart is non-zero, and the rest
 * index items by position minus offsetStart. Live entries get side spacing by their place in a run
 * of consecutive live entries; other listed entries get spacing on three sides. Positions outside
 * items use flush-edge column spacing.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public class GridNormalDividerItemPaddingTopDecoration extends RecyclerView.ItemDecoration {

    private List<LiveInfo> items;

    private int spanCount;

    private int spacing;

    private int topPadding;

    private int offsetStart = 0;

    public GridNormalDividerItemPaddingTopDecoration(int spanCount, int spacing, int offsetStart,
                                                     List<LiveInfo> items, int topPadding) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.offsetStart = offsetStart;
        // The list is kept by reference and read on every layout pass, so later changes to it show
        // on the next pass.
        this.items = items;
        this.topPadding = topPadding;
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
                // minIndex becomes 1 when entry 0 is not live. Then no live entry gets topPadding,
                // even in the first row.
                int minIndex = 0;
                boolean isChange = false;
                // isChange ends true for odd positions within a run of live entries, and the i ==
                // 0 check runs before any break.
                for (int i=0; i<items.size(); i++) {
                    if (i == 0 && items.get(i).getItemType() != LiveInfo.ITEM_TYPE_LIVE) {
                        minIndex = 1;
                    }

                    if (items.get(i).getItemType() == LiveInfo.ITEM_TYPE_LIVE) {
                        isChange = !isChange;
                    } else {
                        isChange = false;
                    }

                    if (itemIndex == i) {
                        break;
                    }
                }

                // Example with spanCount 2: types [live, live, banner] give indexes 0 and 1
                // topPadding, while with [banner, live, live] neither live entry gets it.
                if(minIndex == 0 && itemIndex < spanCount){
                    outRect.top = topPadding;
                }
                outRect.bottom = spacing;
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

            // Non-live entries in the first spanCount indexes get topPadding whatever entry 0 is.
            if (itemIndex < spanCount) {
                outRect.top = topPadding;
            }

            outRect.left = spacing;
            outRect.bottom = spacing;
            outRect.right = spacing;
            return;
        }

        int column = itemIndex % spanCount;

        // Example with spanCount 2 and spacing 20: left 0, 10 and right 10, 0, so the outer edges
        // are flush and the inner gap is 20.
        outRect.left = spacing * column / spanCount;
        outRect.right = spacing - spacing * (column + 1) / spanCount;
        if (itemIndex >= spanCount) {
            outRect.top = spacing;
        }
    }
}

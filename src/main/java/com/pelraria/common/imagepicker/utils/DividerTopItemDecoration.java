/*
 * Gives each RecyclerView item a fixed top gap, skipping adapter position 0 when offsetStart is
 * non-zero. When items is set and covers the shifted index, banner entries take the four header
 * values on all sides instead of the gap.
 */
package com.pelraria.common.imagepicker.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.live.bean.LiveInfo;

import java.util.List;

public class DividerTopItemDecoration extends RecyclerView.ItemDecoration {
    private List<LiveInfo> items;

    public DividerTopItemDecoration(int topOffset) {
        this.topOffset = topOffset;
    }

    private int topOffset;
    private int offsetStart = 0;

    public DividerTopItemDecoration(int topOffset, int offsetStart) {
        this.topOffset = topOffset;
        this.offsetStart = offsetStart;
    }

    private int headerLeft;
    private int headerRight;
    private int headerTop;
    private int headerBottom;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildAdapterPosition(view);

        // Reduces to itemPosition == 0; any non-zero offsetStart skips only that first position.
        if(offsetStart != 0){
            if(itemPosition - offsetStart == -offsetStart){
                return;
            }
        }

        // Adapter position minus offsetStart indexes items; for example, offsetStart 1 maps
        // position 3 to items[2].
        int itemIndex = itemPosition - offsetStart;

        // The bounds test keeps positions outside items on the plain top gap.
        if (this.items != null && (itemIndex < this.items.size() && itemIndex >= 0)) {
            LiveInfo object = this.items.get(itemIndex);
            // banner items use the header offsets
            if (object.getItemType() == LiveInfo.ITEM_TYPE_BANNER) {
                outRect.left = headerLeft;
                outRect.right = headerRight;
                outRect.top = headerTop;
                outRect.bottom = headerBottom;
                return;
            }
        }

        outRect.top = topOffset;
    }
}

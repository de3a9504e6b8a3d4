package com.pelraria.busniess.hongbao.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid spacing for spanCount columns. The column is the adapter position modulo spanCount.
 */
public class StatusImageDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;
    private int firstRowOffset;

    public StatusImageDecoration(int i, int i2, boolean z) {
        this.spanCount = i;
        this.spacing = i2;
        this.includeEdge = z;
        this.firstRowOffset = i2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        int i = this.spanCount;
        int i2 = childAdapterPosition % i;
        if (this.includeEdge) {
            int i3 = this.spacing;
            // With edges, e.g. spanCount 3 and spacing 30 give left/right of 30/10, 20/20 and
            // 10/30 for columns 0 to 2.
            rect.left = i3 - (((i2 * i3) / i) * 1);
            rect.right = (((i2 + 1) * i3) / i) - (i3 * 0);
            if (childAdapterPosition < i) {
                rect.top = i3 - 0;
            }
            rect.bottom = i3 - 0;
            return;
        }
        // Without edges, spanCount 3 and spacing 30 give left/right of 0/20, 10/10 and 20/0.
        int i4 = this.spacing;
        rect.left = ((i2 * i4) / i) - (i4 * 0);
        rect.right = i4 - (((i2 + 1) * i4) / i);
        // Only rows after the first get a top offset, which the constructor sets to the spacing.
        if (childAdapterPosition >= i) {
            rect.top = this.firstRowOffset - 0;
        }
    }
}

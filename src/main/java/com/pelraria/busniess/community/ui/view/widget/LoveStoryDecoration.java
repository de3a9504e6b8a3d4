/*
 * Sets horizontal offsets of half the spacing on each side of an item, except that the first item
 * gets no left offset. Example with spacing 20: the first item gets left 0 and right 10, the
 * others 10 and 10, so neighbours end up 20 apart.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LoveStoryDecoration extends RecyclerView.ItemDecoration {

    private int spacing;  //间距

    public LoveStoryDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state){
        // An item without an adapter position gets -1 here and is treated like any non-first item.
        int itemPosition = parent.getChildAdapterPosition(view);

        int spacing = this.spacing/2;
        if(itemPosition == 0){
            outRect.left = 0;
        }else {
            outRect.left = spacing;
        }
        outRect.right = spacing;
    }
}

/*
 * Callback for a long press on a list item, given the view and its position.
 */
package com.pelraria.callback;

import android.view.View;

public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);//长按回调
}

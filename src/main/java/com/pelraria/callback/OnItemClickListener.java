/*
 * Callback for a tap on a list item, given the view and its position.
 */
package com.pelraria.callback;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view ,int position);//点击回调
}

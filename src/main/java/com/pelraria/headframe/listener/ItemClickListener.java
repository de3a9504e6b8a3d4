/*
 * Callback for a click on a list item, giving the view, its position and its data.
 */
package com.pelraria.headframe.listener;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View view, int position, Object object);
}

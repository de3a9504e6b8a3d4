/*
 * Forwards a click to the owning ListLinearLayout's item listener, if one is set, passing the view
 * and the Integer stored in its tag.
 */
package com.solrarix.client.ui.widget;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ListLinearLayout layout;

    ItemClickListener(ListLinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.onItemClickListener != null) {
            layout.onItemClickListener.onItemClick(v, (Integer)v.getTag());
        }
    }
}

package com.pelraria.common.loopview;

/**
 * An item of a list was tapped.
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}

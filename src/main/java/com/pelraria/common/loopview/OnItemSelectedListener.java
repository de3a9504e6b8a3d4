package com.pelraria.common.loopview;

/**
 * An item of a picker list was chosen.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}

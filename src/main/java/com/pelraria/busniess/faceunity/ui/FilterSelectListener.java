/*
 * Applies a tapped filter to the engine, if one is attached, and saves its store value so the
 * choice is restored when a panel is built again.
 */
package com.pelraria.busniess.faceunity.ui;

import beauty.render.model.FaceFilterItem;

import com.pelraria.busniess.faceunity.adapter.FaceFilterAdapter;
import com.pelraria.prefs.SharedPrefsHelper;

class FilterSelectListener implements FaceFilterAdapter.FaceFilterItemListener {
    final FaceFilterFrameLayout layout;

    FilterSelectListener(FaceFilterFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onItemSelected(FaceFilterItem bean) {
        if (layout.controller != null) {
            layout.controller.setFilterName(bean.getFilterName());
        }
        // restoreSelection matches this stored value against each item's getStoreValue.
        SharedPrefsHelper.putString3("face_type_filter", bean.getStoreValue());
    }

}

/*
 * Applies a choice made in FamilySortPopupWindow to TransferFamilyListActivity.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.busniess.family.view.FamilySortPopupWindow;

class MemberSortChangeListener implements FamilySortPopupWindow.OnSortSelectedListener {

    final TransferFamilyListActivity activity;

    MemberSortChangeListener(TransferFamilyListActivity familyActivity) {
        this.activity = familyActivity;
    }

    @Override
    public void onSortSelected(int sortType, int sortOrder) {
        this.activity.sortType = sortType;
        this.activity.sort = sortOrder;
        // Both fields must be set before sortAndRefresh so the new order uses them; the label is
        // refreshed afterwards.
        this.activity.sortAndRefresh();
        this.activity.updateSortLabel();
    }
}

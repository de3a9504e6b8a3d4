/*
 * Dismiss listener that FamilySortPopupWindow sets on itself. Closing the popup runs nothing
 * further here.
 */
package com.pelraria.busniess.family.view;

import android.widget.PopupWindow;

class SortPopupDismissListener implements PopupWindow.OnDismissListener {
    final FamilySortPopupWindow sortPopup;

    SortPopupDismissListener(FamilySortPopupWindow sortPopup) {
        this.sortPopup = sortPopup;
    }

    @Override
    public void onDismiss() {
    }
}

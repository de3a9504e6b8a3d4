/*
 * Opens a DynamicOptionDialog for the current dynamic when the title bar's right button is
 * pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.community.dialog.DynamicOptionDialog;

class DynamicMoreListener implements TitleBar.OnRightBtnClickListener {

    final DynamicDetailActivity owner;

    DynamicMoreListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        // While owner.dynamicInfo is null the press is ignored, so the dialog is never built
        // without data.
        if (owner.dynamicInfo == null) {
            return;
        }
        DynamicOptionDialog dialog = new DynamicOptionDialog(
                owner.currentActivity,
                owner.dynamicInfo);
        dialog.show();
    }
}

/*
 * Finishes the dynamic-detail activity when the title bar's left button is pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class DynamicBackListener implements TitleBar.OnLeftBtnClickListener {

    final DynamicDetailActivity owner;

    DynamicBackListener(DynamicDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.finish();
    }
}

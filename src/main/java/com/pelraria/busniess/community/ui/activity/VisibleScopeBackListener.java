/*
 * Closes the visible-scope activity without setting a result when the title bar's left button is
 * pressed.
 */
package com.pelraria.busniess.community.ui.activity;

import com.pelraria.common.view.widget.TitleBar;

class VisibleScopeBackListener implements TitleBar.OnLeftBtnClickListener {

    final VisibleScopeActivity owner;

    VisibleScopeBackListener(VisibleScopeActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick() {
        owner.finish();
    }
}

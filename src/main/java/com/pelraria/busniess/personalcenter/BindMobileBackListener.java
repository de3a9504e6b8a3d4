/*
 * Title-bar left-button listener that closes the given BindMobileActivity by calling its finish()
 * when the button is clicked.
 */
package com.pelraria.busniess.personalcenter;

import com.pelraria.common.view.widget.TitleBar;

class BindMobileBackListener implements TitleBar.OnLeftBtnClickListener {

    final BindMobileActivity activity;

    BindMobileBackListener(BindMobileActivity bindMobileActivity) {
        this.activity = bindMobileActivity;
    }

    @Override // com.pelraria.common.view.widget.TitleBar.OnLeftBtnClickListener
    public void onClick() {
        this.activity.finish();
    }
}

/*
 * Closes CreateFamilyActivity when the title bar's left button is tapped, by calling finish() on
 * the stored activity.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class CreateFamilyBackListener implements TitleBar.OnLeftBtnClickListener {
    final CreateFamilyActivity activity;

    CreateFamilyBackListener(final CreateFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        this.activity.finish();
    }
}

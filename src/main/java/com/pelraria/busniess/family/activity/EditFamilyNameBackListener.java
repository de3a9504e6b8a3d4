/*
 * The left title bar button calls EditFamilyNameActivity.confirmExit rather than finishing the
 * screen itself.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class EditFamilyNameBackListener implements TitleBar.OnLeftBtnClickListener {

    final EditFamilyNameActivity activity;

    EditFamilyNameBackListener(EditFamilyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.confirmExit();
    }
}

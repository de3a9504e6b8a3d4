/*
 * Forwards a click on the right title bar button to EditFamilyNameActivity.submit, with no checks
 * of its own.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class EditFamilyNameTitleBarListener implements TitleBar.OnRightBtnClickListener {

    final EditFamilyNameActivity activity;

    EditFamilyNameTitleBarListener(EditFamilyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.submit();
    }
}

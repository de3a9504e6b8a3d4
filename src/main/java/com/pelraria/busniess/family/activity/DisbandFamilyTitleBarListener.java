/*
 * The title bar's right button submits the disband form through DisbandFamilyActivity.submit, with
 * no checks made here.
 */
package com.pelraria.busniess.family.activity;

import com.pelraria.common.view.widget.TitleBar;

class DisbandFamilyTitleBarListener implements TitleBar.OnRightBtnClickListener {

    final DisbandFamilyActivity activity;

    DisbandFamilyTitleBarListener(DisbandFamilyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.submit();
    }
}

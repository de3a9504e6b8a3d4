/*
 * When a UserOperatorDialog is shown, this makes the view with the design_bottom_sheet id in its
 * window transparent. The window must contain that view when the dialog appears.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.DialogInterface;
import android.view.View;

import com.xyz.qingtian.R;

class TransparentSheetShowListener implements DialogInterface.OnShowListener {
    final UserOperatorDialog dialog;

    TransparentSheetShowListener(UserOperatorDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        View bottomSheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);
    }
}

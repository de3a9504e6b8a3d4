/*
 * When the location picker is shown, finds the Material design_bottom_sheet container in the
 * dialog window and makes its background transparent.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.DialogInterface;

import com.xyz.qingtian.R;

class TransparentSheetListener implements DialogInterface.OnShowListener {
    final SearchScreenLocationPickerDialog dialog;

    TransparentSheetListener(SearchScreenLocationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }
}

/*
 * On each show, makes the Material bottom-sheet container behind the content transparent, so only
 * the picker layout's own background is drawn.
 */
package com.pelraria.busniess.mine.view.widget.calendar.dialog;

import android.content.DialogInterface;

import com.xyz.qingtian.R;

class DialogShowListener implements DialogInterface.OnShowListener {
    final DatePickerDialog dialog;

    DialogShowListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
    }
}

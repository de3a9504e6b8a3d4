package com.pelraria.busniess.im.layout.view;

import android.content.DialogInterface;

import com.pelraria.prefs.SharedPrefsHelper;

/**
 * The day-2 CP guide (the gift dialog) was closed: the guide stage of this chat moves to 2, so the
 * day-3 guide can show and the dialog does not come back.
 */
class CpGuideDismissListener implements DialogInterface.OnDismissListener {
    final CpTaskIndicatorView view;
    final String showView;

    CpGuideDismissListener(CpTaskIndicatorView view, String showView) {
        this.view = view;
        this.showView = showView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        SharedPrefsHelper.putInt2("key_show_cp_guide_" + showView, 2);
    }
}

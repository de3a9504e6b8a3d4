/*
 * Dismiss listener that unregisters an ExplainWebDialog from the EventDispatcher when the dialog
 * closes. After that, dispatched events no longer reach the closed dialog.
 */
package com.pelraria.family.dialog;

import android.content.DialogInterface;

import com.pelraria.domain.EventDispatcher;

class DismissObserverListener implements DialogInterface.OnDismissListener {
    final ExplainWebDialog observer;

    DismissObserverListener(ExplainWebDialog observer) {
        this.observer = observer;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        EventDispatcher.getInstance().deleteObserver(observer);
    }
}

/*
 * Handles negative-button clicks by dismissing the builder's dialog first, then calling the
 * caller's listener if one was given.
 */
package com.solrarix.client.ui.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
    final AlertDialogBuilder dialog;

    private final View.OnClickListener listener;
    
    CancelClickListener(AlertDialogBuilder dialog, View.OnClickListener listener){
        this.dialog = dialog;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // Reads the builder's package-private dialog field directly.
        dialog.dialog.dismiss();
        if (listener != null) {
            listener.onClick(v);
        }
    }
    
}

/*
 * Closes the builder's dialog on click; applyVisibility attaches it to the fallback confirm button
 * when no button was configured.
 */
package com.solrarix.client.ui.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener{
    final AlertDialogBuilder dialog;
    DismissClickListener(AlertDialogBuilder dialog){
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dialog.dismiss();
    }
    
}

/*
 * Relays a menu selection to the SimpleBottomDialog's own listener and then closes that dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

class DialogSelectForwarder implements SimpleBottomDialog.OnMenuItemSelectedListener {
    final SimpleBottomDialog dialog;

    DialogSelectForwarder(SimpleBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(int position) {
        if (dialog.listener != null) {
            dialog.listener.onItemSelected(position);
        }
        // Runs even when no listener is set, so any selection closes the dialog.
        dialog.dismiss();
    }
}

package com.pelraria.app.update.manager;

/**
 * The two buttons of an update dialog.
 */
public interface UpdateDialogListener {
    void onConfirm();

    void onCancel();
}

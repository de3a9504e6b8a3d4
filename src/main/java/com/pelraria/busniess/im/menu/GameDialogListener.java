/*
 * Forwards a cover click from CpCoverDialog to requestStoragePermission on the CustomGameFragment
 * given at construction.
 */
package com.pelraria.busniess.im.menu;

import com.pelraria.busniess.im.dialog.CpCoverDialog;

class GameDialogListener implements CpCoverDialog.OnCoverClickListener {
    final CustomGameFragment fragment;

    GameDialogListener(CustomGameFragment customGameFragment) {
        this.fragment = customGameFragment;
    }

    @Override
    public void onCoverClick() {
        this.fragment.requestStoragePermission();
    }
}

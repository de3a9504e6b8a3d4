/*
 * On confirm, resets the beauty parameters to their FaceEnum defaults through initPageId;
 * cancelling changes nothing.
 */
package com.pelraria.busniess.faceunity.ui;

import com.pelraria.dialog.DialogFactory;

class ResetConfirmListener implements DialogFactory.ThreeButtonCallback {
    final ResetClickListener clickListener;

    ResetConfirmListener(ResetClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        clickListener.panel.beautyPage.initPageId();
    }

    @Override
    public void onCancel() {


    }
}

/*
 * Closes the PK family dialog as soon as the adapter calls its success callback.
 */
package com.pelraria.busniess.chatroom.audio.pk;

import com.pelraria.busniess.chatroom.audio.adapter.AudioPkFamilyAdapter;

class FamilySuccessListener implements AudioPkFamilyAdapter.PkSuccessCallback {
    final PkFamilyDialog dialog;

    FamilySuccessListener(PkFamilyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
    }
}

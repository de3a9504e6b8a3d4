/*
 * Closes PkFriendDialog once the friend adapter reports that an invite went through.
 */
package com.pelraria.live.pk.dialog;

import com.pelraria.busniess.live.pk.adapter.LivePkFriendAdapter;

class PkFriendSelectListener implements LivePkFriendAdapter.InviteSuccessListener {

    final PkFriendDialog dialog;

    PkFriendSelectListener(PkFriendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
    }
}

/*
 * Network callback for the type-1 request that FamilyOpenDialog sends: an error shows a
 * bad-network toast, and success reports false to the owning dialog's result listener.
 */
package com.pelraria.family.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.OperationCallback;
import com.xyz.qingtian.R;

class CancelOpenCallback implements OperationCallback {
    final FamilyOpenDialog owner;

    CancelOpenCallback(FamilyOpenDialog familyOpenDialog) {
        this.owner = familyOpenDialog;
    }


    @Override
    public void onError(String msg) {
        UserErrorToaster.showErrorToast(R.string.bad_net_work);
    }

    @Override
    public void onSuccess() {
        // The listener is optional, so with none set a successful request has no visible effect
        // here.
        if (owner.listener != null) {
            owner.listener.onResult(false);
        }
    }
}

/*
 * Network callback for requests from FamilyOpenDialog with any type except 1: an error shows a
 * bad-network toast, and success reports true to the owner's result listener.
 */
package com.pelraria.family.dialog;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.family.callback.OperationCallback;
import com.xyz.qingtian.R;

class OpenCallback implements OperationCallback {
    final FamilyOpenDialog owner;

    OpenCallback(FamilyOpenDialog familyOpenDialog) {
        this.owner = familyOpenDialog;
    }


    @Override
    public void onError(String msg) {
        UserErrorToaster.showErrorToast(R.string.bad_net_work);
    }

    @Override
    public void onSuccess() {
        // The listener is optional, so with none set success has no visible effect.
        if (owner.listener != null) {
            owner.listener.onResult(true);
        }
    }
}

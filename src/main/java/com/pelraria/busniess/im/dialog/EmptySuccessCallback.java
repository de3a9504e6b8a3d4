/*
 * Response listener for CpCoverDialog's cover submission; the success response is ignored, so the
 * request does not change the dialog.
 */
package com.pelraria.busniess.im.dialog;

import com.pelraria.net.ResponseListener;

class EmptySuccessCallback implements ResponseListener {
    final CpCoverDialog owner;

    EmptySuccessCallback(CpCoverDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String json) {
        // 空
    }
}

/*
 * Listener for the invite report request; onSuccess discards the response body.
 */
package com.pelraria.im.login;

import com.pelraria.net.ResponseListener;

final class InviteReportCallback implements ResponseListener {
    InviteReportCallback() {
    }

    @Override
    public void onSuccess(String success) {
    }
}

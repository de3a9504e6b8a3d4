/*
 * Listener for the invite claim request; its onSuccess ignores the response.
 */
package com.pelraria.im.login;

import com.pelraria.net.ResponseListener;

final class InviteClaimCallback implements ResponseListener {
    InviteClaimCallback() {
    }

    @Override
    public void onSuccess(String success) {
    }
}

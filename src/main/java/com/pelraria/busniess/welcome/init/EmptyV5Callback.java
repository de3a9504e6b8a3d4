package com.pelraria.busniess.welcome.init;

import com.solrarix.client.lib.a.c_2;

/**
 * Both results are ignored on purpose, so the chat SDK's outcome is not acted on.
 */
final class EmptyV5Callback implements c_2 {
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(String error) {
    }
}

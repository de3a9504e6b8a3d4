/*
 * Takes a network reply and discards its body without any action.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;

final class EmptyResponseCallback2 implements ResponseListener {

    @Override
    public void onSuccess(String data) {
        // do nothing
    }
}

/*
 * Response listener that discards the body, for requests whose reply is not used.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;

final class NoopCallback implements ResponseListener{
    NoopCallback() {
    }

    @Override
    public void onSuccess(String payload) {

    }

}

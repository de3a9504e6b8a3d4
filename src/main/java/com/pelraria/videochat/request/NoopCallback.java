/*
 * Response listener that ignores the body, for requests whose reply is not needed.
 */
package com.pelraria.videochat.request;

import com.pelraria.net.ResponseListener;

final class NoopCallback implements ResponseListener {
    @Override
    public void onSuccess(String response) {
    }
}

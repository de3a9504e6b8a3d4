/*
 * Response listener that discards the reply, for requests whose result is never read.
 */
package com.pelraria.login.util;

import com.pelraria.net.ResponseListener;

final class NoOpCallback implements ResponseListener {
    NoOpCallback() {
    }

    @Override
    public void onSuccess(String data) {
    }
}

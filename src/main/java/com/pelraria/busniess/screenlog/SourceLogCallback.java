/*
 * Response listener for reportSource. Its success handler ignores the response.
 */
package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

final class SourceLogCallback implements ResponseListener {
    SourceLogCallback() {
    }

    @Override
    public void onSuccess(String responseString) {
    }
}

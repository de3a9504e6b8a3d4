/*
 * Discards every response; onSuccess has an empty body, so no parsing or callback happens.
 */
package com.pelraria.lovestory.api;

import com.pelraria.net.ResponseListener;

final class EmptyResponseHandler implements ResponseListener {
    EmptyResponseHandler() {
    }

    @Override
    public void onSuccess(String response) {
    }
}

/*
 * Response listener that discards the response; onSuccess does nothing at all.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;

final class EmptyResponseCallbackB implements ResponseListener {
    EmptyResponseCallbackB() {
    }

    @Override
    public void onSuccess(String response) {
    }
}

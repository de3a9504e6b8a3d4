/*
 * A ResponseListener that accepts any reply and does nothing with it.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;

final class EmptyResponseCallback implements ResponseListener {
    EmptyResponseCallback() {
    }

    @Override
    public void onSuccess(String response) {
    }
}

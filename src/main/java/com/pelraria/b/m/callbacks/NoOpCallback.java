/*
 * Accepts a reply and discards it without parsing it or notifying anyone.
 */
package com.pelraria.b.m.callbacks;

import com.pelraria.net.ResponseListener;

final class NoOpCallback implements ResponseListener {
    NoOpCallback() {
    }

    @Override
    public void onSuccess(String jsonData) {
    }
}

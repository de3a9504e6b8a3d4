/*
 * Response listener that accepts any response and does nothing with it.
 */
package com.pelraria.chat.message;

import com.pelraria.net.ResponseListener;

final class EmptyResponseCallback implements ResponseListener {
    EmptyResponseCallback() {
    }

    @Override
    public void onSuccess(String success) {
    }
}

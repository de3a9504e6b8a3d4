/*
 * Response listener for reportImage. Its success handler ignores the response.
 */
package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

final class ImageLogCallback implements ResponseListener {
    ImageLogCallback() {
    }

    @Override
    public void onSuccess(String responseString) {
    }
}

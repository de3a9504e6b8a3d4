/*
 * Response listener for reportVideo. Its success handler ignores the response.
 */
package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

final class VideoLogCallback implements ResponseListener {
    VideoLogCallback() {
    }

    @Override
    public void onSuccess(String responseString) {
    }
}

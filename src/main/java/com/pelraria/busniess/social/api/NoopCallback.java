/*
 * Accepts a reply and ignores it; no callback is ever notified.
 */
package com.pelraria.busniess.social.api;

import com.pelraria.net.ResponseListener;

/** 空实现：不处理响应。 */
final class NoopCallback implements ResponseListener {
    NoopCallback() {
    }

    @Override
    public void onSuccess(String response) {
    }
}

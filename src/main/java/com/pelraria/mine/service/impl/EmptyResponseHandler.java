/*
 * Response listener that ignores the body, used for fire-and-forget requests.
 */
package com.pelraria.mine.service.impl;

import com.pelraria.net.ResponseListener;

final class EmptyResponseHandler implements ResponseListener {
    @Override
    public void onSuccess(String string) {}
}

/*
 * Response listener whose onSuccess has an empty body, so it ignores successful responses.
 */
package com.pelraria.im.group;

import com.pelraria.net.ResponseListener;

final class NoopStringCallback implements ResponseListener {
    @Override
    public void onSuccess(String reqeustTag) {
    }
}

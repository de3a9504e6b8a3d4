/*
 * No-op callback passed to the patch SDK's dynamic-config fetch; the config map on success and the
 * exception on failure are both ignored.
 */
package com.pelraria;

import com.tordavex.sdk.server.callback.ConfigRequestCallback;

import java.util.HashMap;

final class DynamicConfigListener implements ConfigRequestCallback {
    @Override
    public void onSuccess(final HashMap<String, String> configs) {
    }

    @Override
    public void onFail(final Exception e) {
    }
}

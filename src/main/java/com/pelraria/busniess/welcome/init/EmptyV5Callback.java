/*
 * Callback passed to V5ClientAgent.init in AppInitializer; its success and failure handlers both
 * do nothing.
 */
package com.pelraria.busniess.welcome.init;

import com.solrarix.client.lib.callback.V5InitCallback;

final class EmptyV5Callback implements V5InitCallback {
    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onFailure(String error) {
    }
}

/*
 * Receives the pass-or-fail outcome that BooleanResponseHandler derives from a server reply.
 */
package com.pelraria.headframe.api;

public interface BooleanCallback {

    void onResult(boolean success);
}

/*
 * Receives the result code and message parsed from a juvenile password reply.
 */
package com.pelraria.busniess.youngster.callback;

public interface VerifyCallback {

    void onVerified(int resultCode, String reason);

    void onRejected(int resultCode, String reason);
}

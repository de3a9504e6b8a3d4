// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.callback;

/**
 * The outcome of an SDK call, as a message.
 */
public interface ResultCallback {

    void onSuccess(String result);

    void onFailure(String error);
}

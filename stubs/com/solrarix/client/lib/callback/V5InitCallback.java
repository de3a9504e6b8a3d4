// Part of the stand-in for the V5 customer-service SDK (com.solrarix), which no registry serves.
package com.solrarix.client.lib.callback;

/**
 * The app's callback for V5ClientAgent's init (the SDK authorisation).
 */
public interface V5InitCallback extends ResultCallback {
}

// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.callback;

import java.util.HashMap;

/**
 * The dynamic configuration fetched from the patch server, or why it could not be had.
 */
public interface ConfigRequestCallback {

    void onSuccess(HashMap<String, String> configs);

    void onFail(Exception e);
}

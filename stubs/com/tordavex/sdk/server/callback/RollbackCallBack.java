// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.callback;

/**
 * Told when the installed patch has been rolled back on the server's order.
 */
public interface RollbackCallBack {

    void onPatchRollback();
}

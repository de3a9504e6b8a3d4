// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.client;

import java.io.File;

/**
 * What a patch check ends in: a downloaded newer patch, a failed download, or a rollback order.
 */
public interface PatchRequestCallback {

    void onPatchUpgrade(File patchFile, Integer newVersion, Integer currentVersion);

    void onPatchDownloadFail(Exception e, Integer newVersion, Integer currentVersion);

    void onPatchRollback();
}

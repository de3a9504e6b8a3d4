/*
 * Forwards the outcome of a patch file download to the listener held by the given
 * PatchCheckCallback, tagged with the target version and the local current version. A failed
 * download is also reported to the client by version.
 */
package com.tordavex.sdk.server.client;

import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.util.LocalPatchInfo;

import java.io.File;

class PatchDownloadCallback implements DataFetcher.Callback<File> {
    final PatchCheckCallback this$1;
    final Integer val$lastVersion;
    final LocalPatchInfo val$localInfo;

    PatchDownloadCallback(PatchCheckCallback checkCallback, Integer lastVersion, LocalPatchInfo localInfo) {
        this.this$1 = checkCallback;
        this.val$lastVersion = lastVersion;
        this.val$localInfo = localInfo;
    }

    @Override
    public void onDataReady(File file) {
        this.this$1.listener.onPatchUpgrade(file, this.val$lastVersion, this.val$localInfo.getCurrentVersion());
    }

    @Override
    public void onLoadFailed(Exception e) {
        this.this$1.listener.onPatchDownloadFail(e, this.val$lastVersion, this.val$localInfo.getCurrentVersion());
        // The version goes out as its decimal text, and a null Integer becomes the text "null".
        this.this$1.client.reportDownloadFail(String.valueOf(this.val$lastVersion));
    }
}

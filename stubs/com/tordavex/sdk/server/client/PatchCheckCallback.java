// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.server.client;

import com.tencent.tinker.lib.util.TinkerLog;
import com.tordavex.sdk.server.model.DataFetcher;
import com.tordavex.sdk.server.model.SyncResponse;

import java.util.Map;

/**
 * Handles a sync reply: a rollback order is passed on; a patch newer than the installed one,
 * whose conditions this device meets, is downloaded.
 */
class PatchCheckCallback implements DataFetcher.Callback<String> {

    final InputStatusBean client;
    final PatchRequestCallback listener;

    PatchCheckCallback(InputStatusBean client, PatchRequestCallback listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onDataReady(String data) {
        SyncResponse response;
        try {
            response = SyncResponse.Parser.parse(data);
        } catch (Exception e) {
            onLoadFailed(e);
            return;
        }
        if (response.rollback) {
            listener.onPatchRollback();
            return;
        }
        for (Map.Entry<String, String> condition : response.conditions.entrySet()) {
            if (!condition.getValue().equals(client.conditions.get(condition.getKey()))) {
                TinkerLog.i("Tinker.ClientImpl", "patch %d not for this device: %s", response.patchVersion, condition.getKey());
                return;
            }
        }
        if (response.patchVersion > client.localInfo.getCurrentVersion() && response.patchUrl != null && !response.patchUrl.isEmpty()) {
            client.download(response.patchUrl, response.patchVersion, this);
        }
    }

    @Override
    public void onLoadFailed(Exception e) {
        TinkerLog.e("Tinker.ClientImpl", "sync failed: %s", String.valueOf(e));
    }
}

// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk;

import com.tencent.tinker.lib.service.AbstractResultService;
import com.tencent.tinker.lib.service.PatchResult;

/**
 * Receives Tinker's patch result and hands it to TordaVex.
 */
public class TordaVexResultService extends AbstractResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        TordaVex.onPatchResult(result);
    }
}

// Part of the stand-in for the TordaVex hot-patch SDK over Tinker (com.tordavex.sdk), which no registry serves.
package com.tordavex.sdk.tinker.callback;

import com.tencent.tinker.lib.service.PatchResult;

/**
 * Told of the result of applying a downloaded patch.
 */
public interface ResultCallBack {

    void onPatchResult(PatchResult result);
}

/*
 * Patch-result callback that only logs one fixed line under the TinkerHelper tag; the PatchResult
 * itself is never read.
 */
package com.pelraria;

import android.util.Log;

import com.tencent.tinker.lib.service.PatchResult;
import com.tordavex.sdk.tinker.callback.ResultCallBack;

final class PatchResultListener implements ResultCallBack {
    @Override
    public void onPatchResult(final PatchResult result) {
        Log.i("TinkerHelper", "onPatchResult callback here");
    }
}

package com.pelraria;

import android.util.Log;

import com.tordavex.sdk.server.callback.RollbackCallBack;

/**
 * Only logs; registered as the TordaVex rollback callback.
 */
final class PatchRollbackListener implements RollbackCallBack {
    @Override
    public void onPatchRollback() {
        Log.i("TinkerHelper", "onPatchRollback callback here");
    }
}

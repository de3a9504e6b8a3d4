/*
 * Handles the response to a batch post: it removes the sent entries from LogManager's queue
 * through onBatchSent, then clears LogManager.uploading.
 */
package com.pelraria.busniess.screenlog;

import com.pelraria.net.ResponseListener;

import java.util.ArrayList;

final class ClearUploadedCallback implements ResponseListener {
    /**
     * The exact entry objects that were sent. onBatchSent removes them from the queue by identity.
     */
    final ArrayList uploadedList;

    ClearUploadedCallback(ArrayList arrayList) {
        this.uploadedList = arrayList;
    }

    @Override
    public void onSuccess(String responseString) {
        LogManager.onBatchSent(this.uploadedList);
        LogManager.uploading = false;
    }
}

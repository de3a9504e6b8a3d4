/*
 * Handles a finished cover photo upload for CpCoverDialog: it caches the uploaded path for the
 * dialog's fromAccid, broadcasts it and posts it to the server. A failed upload does nothing.
 */
package com.pelraria.busniess.im.dialog;

import com.pelraria.cloud.upload.CloudUploader;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.chat.message.CoverCache;

class CoverUploadCallback implements CloudUploader.UploadCallback {
    final CpCoverDialog owner;

    CoverUploadCallback(CpCoverDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(String path) {
        String oldCover = CoverCache.get(owner.fromAccid);
        CoverCache.put(owner.fromAccid, path);
        owner.sendCoverMessage(path);
        // The old cover is read before the put above overwrites it, so operate is 1 when nothing
        // was cached and 2 when a cover is replaced.
        owner.submitCover(path, StringUtils2.isBlank(oldCover) ? 1 : 2);
    }

    @Override
    public void onFail() {

    }
}

/*
 * A completion callback for fetching a video snapshot. In both outcomes, the snapshot's uuid is
 * removed from the holder's snapshotUuids. On success, the message's file URL is set to the uuid
 * passed in, and that value is loaded into the content image.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMSnapshot;

class VideoSnapshotCallback implements TIMCallBack {
    final CustomMessageImageHolder holder;
    final TIMSnapshot snapshot;
    final String uuid;
    final MessageInfo data;

    VideoSnapshotCallback(CustomMessageImageHolder customMessageImageHolder, TIMSnapshot tIMSnapshot, MessageInfo messageInfo, String uuid) {
        this.holder = customMessageImageHolder;
        this.snapshot = tIMSnapshot;
        this.data = messageInfo;
        this.uuid = uuid;
    }

    @Override
    public void onError(int code, String desc) {
        this.holder.snapshotUuids.remove(this.snapshot.getUuid());
        // Errors are only logged with their code and description; the image view is left
        // unchanged.
        ImLogger.e("MessageListAdapter video getImage", code + ":" + desc);
    }

    @Override
    public void onSuccess() {
        this.holder.snapshotUuids.remove(this.snapshot.getUuid());
        // The uuid given to the constructor becomes the file URL that the next line reads back for
        // loading.
        this.data.setFileUrl(this.uuid);
        ImageLoader.loadFitImage(this.holder.contentImage.getContext(), this.holder.contentImage, this.data.getFileUrl());
    }
}

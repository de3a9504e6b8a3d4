/*
 * Completion callback for saving a sound message to a local path. On success it sets the message's
 * fileUrl to that path; on error it only logs the code and description.
 */
package com.pelraria.busniess.im.modules.message;

import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;

/**
 * 音频消息本地下载
 */
final class SoundPathCallBack implements TIMCallBack {

    final MessageInfo info;
    final String path;

    SoundPathCallBack(MessageInfo info, String path) {
        this.info = info;
        this.path = path;
    }

    @Override
    public void onError(int code, String desc) {
        ImLogger.e("MessageInfoUtil getSoundToFile", code + ":" + desc);
    }

    @Override
    public void onSuccess() {
        info.setFileUrl(path);
    }
}

/*
 * Receives the result of an IM SDK sound download; on success it stores the local file path on the
 * message so playback can find it, and a failure is only logged.
 */
package com.pelraria.busniess.im.layout.holder;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImLogger;
import com.tencent.imsdk.TIMCallBack;

/**
 * 音频文件下载完成通知
 */
class AudioFileDownloadCallback implements TIMCallBack {
    private final CustomMessageAudioHolder holder;
    private final MessageInfo message;
    private final String filePath;

    AudioFileDownloadCallback(CustomMessageAudioHolder audioHolder, MessageInfo messageInfo, String file) {
        this.holder = audioHolder;
        this.message = messageInfo;
        this.filePath = file;
    }

    @Override
    public void onError(int code, String desc) {
        ImLogger.logError("getSoundToFile failed code = ", code + ", info = " + desc);
    }

    @Override
    public void onSuccess() {
        // Until this runs, getFileUrl can stay empty, and AudioMessageClickListener then shows the
        // download error instead of playing.
        message.setFileUrl(filePath);
    }
}

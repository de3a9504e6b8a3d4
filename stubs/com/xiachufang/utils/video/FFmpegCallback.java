package com.xiachufang.utils.video;

/** Stand-in for the video transcoding helper (com.xiachufang.utils.video): the result of one ffmpeg command. */
public interface FFmpegCallback {
    void onSuccess();

    void onFail();
}

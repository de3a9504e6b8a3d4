package com.xiachufang.utils.video;

/** Stand-in for the video transcoding helper (com.xiachufang.utils.video): the result of one ffmpeg command. */
public interface d {
    void onSuccess();

    void onFail();
}

/*
 * Reports when gift playback starts and afterwards its progress as an integer.
 */
package com.pelraria.busniess.blindbox.callback;

/********************************************
 * 礼物控件的礼物播放效果相关的回调
 *******************************************/
public interface GiftPlayListener {
    void onPlayStart();

    void onPlayProgress(int progress);
}

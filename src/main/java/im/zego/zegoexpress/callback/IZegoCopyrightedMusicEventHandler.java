package im.zego.zegoexpress.callback;

import im.zego.zegoexpress.ZegoCopyrightedMusic;

/**
 *  正版音乐事件回调
 */
public abstract class IZegoCopyrightedMusicEventHandler {

    /**
     * 正版音乐下载进度回调
     * @param iCopyrightedMusic 正版音乐类对象，其他接口的调用实例
     * @param resource 下载的资源
     * @param progress 下载进度，取值范围为[0.0, 1.0]，1.0 为 100%
     */
    public void onDownloadProgressUpdate(ZegoCopyrightedMusic iCopyrightedMusic, String resource, float progress){}

}

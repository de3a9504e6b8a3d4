package im.zego.zegoexpress.internal;

import android.os.Handler;
import android.os.Looper;

import im.zego.zegoexpress.ZegoCopyrightedMusic;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicDownloadCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicEventHandler;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetKrcLyricByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetLrcLyricCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicGetMusicByTokenCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicInitCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestAccompanimentCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicRequestSongCallback;
import im.zego.zegoexpress.callback.IZegoCopyrightedMusicSendExtendedRequestCallback;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicConfig;
import im.zego.zegoexpress.entity.ZegoCopyrightedMusicRequestConfig;
import im.zego.zegoexpress.utils.ZegoDebugLevel;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ZegoCopyrightedMusicInternalImpl extends ZegoCopyrightedMusic {

    /**
     * The single live instance. It is written only under the class lock and is volatile, so those
     * writes are visible to other threads. destroyCopyrightedMusic sets it back to null, which
     * lets a later create build a new one.
     */
    private static volatile ZegoCopyrightedMusic mCopyrightedMusic = null;

    // 创建并获取正版音乐对象
    public static ZegoCopyrightedMusic createCopyrightedMusic() {
        // Under the class lock, create is idempotent: a second call logs and returns the existing
        // instance without creating another native object.
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            if (mCopyrightedMusic != null) {
                ZegoExpressEngineInternalImpl.printDebugInfo(ZegoDebugLevel.INFO, 0x11, "createCopyrightedMusic", 0);
                return mCopyrightedMusic;
            }
            // A nonzero native error code is logged at ERROR level and null is returned with
            // nothing registered, so callers must handle a null result.
            int errorCode = ZegoCopyrightedMusicJniAPI.createCopyrightedMusicJni();
            ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 0x11, "createCopyrightedMusic", errorCode);
            if (errorCode != 0) return null;
            mCopyrightedMusic = new ZegoCopyrightedMusicInternalImpl();
            // All eight callback maps are created here, before registration. The async methods put
            // into them without their own null checks. The index stored here is what destroy later
            // passes to the native destroy call.
            IdxAndHandler idxAndHandler = new IdxAndHandler(1);
            idxAndHandler.initCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.sendExtendedRequestCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getLrcLyricCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getKrcLyricByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestSongCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.requestAccompanimentCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.getMusicByTokenCallbackHashMap = new ConcurrentHashMap<>();
            idxAndHandler.downloadCallbackHashMap = new ConcurrentHashMap<>();
            // Registration is the last step and happens only after the native create succeeded, so
            // a failed create leaves no registry entry.
            copyrightedMusicToIdxAndEventhandler.put(mCopyrightedMusic, idxAndHandler);
            return mCopyrightedMusic;
        }
    }

    // 销毁正版音乐对象
    public static void destroyCopyrightedMusic(ZegoCopyrightedMusic copyrightedMusic) {
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // Only the current singleton is destroyed. A null argument or any other instance is
            // ignored, and mCopyrightedMusic stays unchanged.
            if (copyrightedMusic != null && copyrightedMusic == mCopyrightedMusic) {
                Iterator<Map.Entry<ZegoCopyrightedMusic, IdxAndHandler>> iterator = copyrightedMusicToIdxAndEventhandler.entrySet().iterator();
                while(iterator.hasNext()) {
                    Map.Entry<ZegoCopyrightedMusic, IdxAndHandler> entry = iterator.next();

                    if (entry.getKey() == copyrightedMusic) {
                        // Drops the references to the event handler and to all pending callbacks
                        // before the native object is destroyed.
                        entry.getValue().eventHandler = null;
                        entry.getValue().initCallbackHashMap = null;
                        entry.getValue().sendExtendedRequestCallbackHashMap = null;
                        entry.getValue().getLrcLyricCallbackHashMap = null;
                        entry.getValue().getKrcLyricByTokenCallbackHashMap = null;
                        entry.getValue().requestSongCallbackHashMap = null;
                        entry.getValue().requestAccompanimentCallbackHashMap = null;
                        entry.getValue().getMusicByTokenCallbackHashMap = null;
                        entry.getValue().downloadCallbackHashMap = null;

                        // The native destroy uses the index saved at creation. The entry is
                        // removed whatever error code comes back, and from then on every instance
                        // method is a no-op for this object.
                        int errorCode = ZegoCopyrightedMusicJniAPI.destroyCopyrightedMusicJni(entry.getValue().kCopyrightedMusicIdx);
                        iterator.remove();  // 从映射表中删除
                        ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 0x11, "copyrighted music destroyCopyrightedMusic", errorCode);
                        break;
                    }
                }
                // Cleared even if no matching registry entry was found, so the next
                // createCopyrightedMusic builds a new native object.
                mCopyrightedMusic = null;
            }
        }
    }

    // 清除版权音乐缓存文件
    @Override
    public void clearCache() {
        // Registry lookup guards every instance method: after destroy the entry is gone and the
        // call returns without touching native code.
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // The native result is only logged, and the caller gets no error code back.
        int errorCode = ZegoCopyrightedMusicJniAPI.clearCache();
        ZegoExpressEngineInternalImpl.printDebugInfo(errorCode == 0 ? ZegoDebugLevel.INFO : ZegoDebugLevel.ERROR, 0x11, "copyrighted music clearCache", errorCode);
    }

    // 下载正版音乐至本地
    @Override
    public void download(String resource, IZegoCopyrightedMusicDownloadCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;
        // The native call runs before the callback is stored, and outside the lock. The int it
        // returns is the key for this request's callback.
        int kRequest = ZegoCopyrightedMusicJniAPI.download(resource);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            // put replaces any callback already stored under the same request id.
            idAndHandler.downloadCallbackHashMap.put(kRequest, callback);
        }
    }

    // 获取音乐缓存大小
    @Override
    public long getCacheSize() {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        // After destroy the size reads as 0, which cannot be told apart from an empty cache.
        if (idAndHandler == null) return 0;

        return ZegoCopyrightedMusicJniAPI.getCacheSize();
    }

    // 获取音乐时长
    @Override
    public long getDuration(String resource) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        // Also returns 0 once the instance is destroyed, which cannot be told apart from a
        // zero-length result.
        if (idAndHandler == null) return 0;

        return ZegoCopyrightedMusicJniAPI.getDuration(resource);
    }

    // 获取卡拉OK歌词信息
    @Override
    public void getKrcLyricByToken(String resource, IZegoCopyrightedMusicGetKrcLyricByTokenCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // Same pattern as download: the request id from native code keys this callback in its own
        // map.
        int kRequest = ZegoCopyrightedMusicJniAPI.getKrcLyricByToken(resource);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.getKrcLyricByTokenCallbackHashMap.put(kRequest, callback);
        }
    }

    // 获取音乐普通歌词
    @Override
    public void getLrcLyric(String songID, IZegoCopyrightedMusicGetLrcLyricCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // songID goes straight to native code, and the request id it returns keys the lyric
        // callback.
        int kRequest = ZegoCopyrightedMusicJniAPI.getLrcLyric(songID);
        synchronized (ZegoCopyrightedMusicInternalImpl.class){
            idAndHandler.getLrcLyricCallbackHashMap.put(kRequest, callback);
        }
    }

    @Override
    public void getMusicByToken(String resource, IZegoCopyrightedMusicGetMusicByTokenCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // The token-based music request follows the same id-then-store order as the other async
        // calls.
        int kRequest = ZegoCopyrightedMusicJniAPI.getMusicByToken(resource);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.getMusicByTokenCallbackHashMap.put(kRequest, callback);
        }
    }

    // 初始化版权音乐
    @Override
    public void initCopyrightedMusic(ZegoCopyrightedMusicConfig config, IZegoCopyrightedMusicInitCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // Initialization is asynchronous too: the config goes to native code and the callback is
        // stored in initCallbackHashMap under the returned request id.
        int kRequest = ZegoCopyrightedMusicJniAPI.initCopyrightedMusic(config);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.initCallbackHashMap.put(kRequest, callback);
        }
    }

    // 请求伴奏
    @Override
    public void requestAccompaniment(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestAccompanimentCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // The request config goes to native code, and the accompaniment callback is stored under
        // the returned id.
        int kRequest = ZegoCopyrightedMusicJniAPI.requestAccompaniment(config);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.requestAccompanimentCallbackHashMap.put(kRequest, callback);
        }
    }

    // 请求歌曲
    @Override
    public void requestSong(ZegoCopyrightedMusicRequestConfig config, IZegoCopyrightedMusicRequestSongCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // Same flow as requestAccompaniment, but the callback goes into
        // requestSongCallbackHashMap.
        int kRequest = ZegoCopyrightedMusicJniAPI.requestSong(config);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.requestSongCallbackHashMap.put(kRequest, callback);
        }
    }

    // 发送扩展请求
    @Override
    public void sendExtendedRequest(String command, String params, IZegoCopyrightedMusicSendExtendedRequestCallback callback) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // command and params go to native code unchanged, and the callback is stored under the
        // request id that comes back.
        int kRequest = ZegoCopyrightedMusicJniAPI.sendExtendedRequest(command, params);
        synchronized (ZegoCopyrightedMusicInternalImpl.class) {
            idAndHandler.sendExtendedRequestCallbackHashMap.put(kRequest, callback);
        }
    }

    // 设置版权音乐事件回调
    @Override
    public void setEventHandler(IZegoCopyrightedMusicEventHandler eventHandler) {
        IdxAndHandler idAndHandler = copyrightedMusicToIdxAndEventhandler.get(this);
        if (idAndHandler == null) return;

        // Only one event handler is kept: a new one replaces the old, null clears it, and
        // destroyCopyrightedMusic also clears it.
        idAndHandler.eventHandler = eventHandler;
    }

    /**
     * Handler bound to the main looper, created when the class is loaded.
     */
    public static Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Registry from each live instance to its IdxAndHandler. An object with no entry is treated as
     * destroyed by every instance method.
     */
    public static ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler> copyrightedMusicToIdxAndEventhandler = new ConcurrentHashMap<ZegoCopyrightedMusic, IdxAndHandler>();
    /**
     * Per-instance state: the native index, the event handler, and one map from request id to
     * callback for each kind of async call. createCopyrightedMusic fills the maps and
     * destroyCopyrightedMusic sets them to null.
     */
    static class IdxAndHandler {

        IdxAndHandler(int idx) {
            kCopyrightedMusicIdx = idx;
        }

        IZegoCopyrightedMusicEventHandler eventHandler;
        /**
         * Set once in the constructor and passed back to destroyCopyrightedMusicJni when the
         * instance is destroyed.
         */
        int kCopyrightedMusicIdx;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicInitCallback> initCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicSendExtendedRequestCallback> sendExtendedRequestCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetLrcLyricCallback> getLrcLyricCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetKrcLyricByTokenCallback> getKrcLyricByTokenCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestSongCallback> requestSongCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicRequestAccompanimentCallback> requestAccompanimentCallbackHashMap;
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicGetMusicByTokenCallback> getMusicByTokenCallbackHashMap;

        /**
         * Keyed by the request id that ZegoCopyrightedMusicJniAPI.download returned.
         */
        ConcurrentHashMap<Integer, IZegoCopyrightedMusicDownloadCallback> downloadCallbackHashMap;
    }
}

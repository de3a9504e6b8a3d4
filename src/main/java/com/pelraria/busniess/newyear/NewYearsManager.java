/*
 * Singleton that counts down to targetTime on a server clock and shows a one-time popup shortly
 * before it. ServerTimeSyncListener sets serverTime, the target, the SVGA URL and MD5, and jump
 * data. CountdownHandler then adds one second per tick on the main looper. While 0 to showDuration
 * ms remain, showPopup opens NewYearsDialog on qualifying screens. reset() ends the cycle: it pins
 * serverTime to the target, clears jump data, stops ticks and unregisters the sync listener.
 */
package com.pelraria.busniess.newyear;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.domain.ActivityStack;
import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallSignalListener;
import com.xyz.qingtian.svgaplayer.SVGACache;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 跨年活动(目前写死时间)
 */
public class NewYearsManager {
    private static NewYearsManager instance;

    /**
     * This is static and mutable, in milliseconds, and compared with serverTime. A sync replaces
     * it with any nonzero stored preference value.
     */
    public static long targetTime = 1640966400000L;
    /**
     * The popup is offered while 0 ≤ targetTime − serverTime ≤ 7000 ms.
     */
    public static long showDuration = 7000L;

    long serverTime = 0;
    /**
     * Only ever set to true, and it lives on the singleton, so the popup opens at most once per
     * process.
     */
    private boolean shown;

    /**
     * Receives the remaining milliseconds on each sync. The copy-on-write list lets iteration go
     * on while the list changes.
     */
    CopyOnWriteArrayList<CountdownListener> listeners = new CopyOnWriteArrayList<>();
    private NewYearsManager() {
    }

    public static synchronized NewYearsManager getInstance() {
        if (instance == null) {
            instance = new NewYearsManager();
        }
        return instance;
    }

    String svgaUrl;
    String svgaMd5;
    BannerBean jumpBean;
    /**
     * Starts a disk-only download, with no callback, only when no copy that passes the MD5 check
     * is on disk.
     */
    final void preloadSvga() {
        if (!isSvgaCached()) {
            SVGALoader.loadFromUrlWithCache(svgaUrl, SVGACache.Type.ONLY_DISK, "", null);
        }
    }

    Handler handler = new CountdownHandler(this, Looper.getMainLooper());

    public interface CountdownListener {
        void onTick(long diff);
    }

    public void reset() {
        // Pinning serverTime to targetTime makes the remaining time zero.
        serverTime = targetTime;
        jumpBean = null;
        handler.removeCallbacksAndMessages(null);
        LongConnection.getInstance().removeStatusListener(syncListener);
    }

    private CallSignalListener syncListener = new ServerTimeSyncListener(this);

    /**
     * Proceeds only on the first qualifying call and only when the top activity is an allowed
     * screen. If not, it returns and a later tick or sync may try again.
     */
    final void showPopup() {
        // 展示弹窗
        if (shown) {
            return;
        }
        Activity current = ActivityStack.top();
        // 仅在群聊、家族群聊、直播、语音房及首页展示
        if (current != null) {
            if (current instanceof GroupChatActivity
                    || current instanceof GroupFamilyChatActivity
                    || current instanceof LivePushActivity
                    || current instanceof LivePlayActivity
                    || current instanceof ChatRoomAudioActivity
                    || (current instanceof MainActivity && TextUtils.equals(MainActivity.currentTab, "_Main"))) {
                // shown and reset() come before the dialog checks its switch, so even a disabled
                // switch ends the countdown.
                shown = true;
                reset();
                NewYearsDialog dialog = new NewYearsDialog(current);
                dialog.showIfEnabled();
            }
        }
    }

    /**
     * Looks for cacheDir/svga/<cache key>.svga and compares its upper-cased MD5 with svgaMd5,
     * which the sync also upper-cases. A blank URL, a missing file, a mismatch or an exception all
     * return false.
     */
    public boolean isSvgaCached() {
        if (StringUtils2.isBlank(svgaUrl)) {
            return false;
        }
        File file = new File(AppGlobals.getContext().getCacheDir().getAbsolutePath()
                + "/svga/"
                + SVGACache.INSTANCE.cacheKey(svgaUrl)
                + ".svga");
        if (!file.exists()) {
            return false;
        }
        try {
            String md5 = ApkFileChecker.getFileMd5(file);
            if (md5 != null) md5 = md5.toUpperCase();
            if (TextUtils.equals(md5, svgaMd5)) return true;
            // A mismatched file is deleted only when an expected MD5 is known, so that preloadSvga
            // can fetch a fresh copy.
            if (!StringUtils2.isBlank(svgaMd5))file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public String getUrl() {
        return svgaUrl;
    }
}

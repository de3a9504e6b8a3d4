/*
 * Process-wide singleton that drives random matching for voice and video calls. startMatch
 * registers the signal and call-state listeners and starts the waiting music. onEnterChat marks
 * the user connected, reports the enter and arms a 5 second failure report. ChatEventListener,
 * MatchTimeoutHandler and MatchCallListener then move the match from signals to a dial, retries
 * and re-entry, reading and writing this class's package-private fields directly. leaveChat,
 * endMatch and stopMatch report the exit, detach the listeners and release the music. Every server
 * event goes through reportEvent, with a user type derived from callType.
 */
package com.pelraria.videochat.match;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadPools;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.call2.SoundPlayer;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;
import com.pelraria.videochat.callback.VideoChatListener;

import java.util.ArrayList;
import java.util.List;

public class RandomMatchManager {
    private static RandomMatchManager instance;
    CallSignalListener chatEventListener;
    /**
     * Runs MatchFailHandler and holds the delayed enter-failure report.
     */
    Handler timeoutHandler;
    /**
     * Runs MatchTimeoutHandler and holds the pending dial message.
     */
    Handler eventHandler;
    String callType;
    /**
     * Set by onEnterChat so that the first dial after entering waits 3000 ms instead of 10 ms.
     */
    boolean justEntered;
    private CallStateListener enterListener;
    VideoChatListener callListener;
    /**
     * Kept so that a new round of rejections does not open a second dialog while one is showing.
     */
    ThreeButtonDialog retryDialog;
    String accid;
    String inviteCode;
    /**
     * Null when no player exists; playWaitingMusic creates one only in that case.
     */
    SoundPlayer waitingMusic;
    /**
     * elapsedRealtime at the last enter or re-enter; endMatch resets it to 0 when it ends a
     * connected session.
     */
    private long enterTime;
    /**
     * Set by setMatching and cleared by startMatch, stopMatch and RetryDialogListener; it decides
     * which pause method acts and whether endMatch runs.
     */
    boolean matching;
    /**
     * True from onEnterChat until leaveChat; reenter, ReenterEventTask, EnterStateListener and the
     * dial all require it.
     */
    boolean connected;
    /**
     * Set by setPaused and cleared by onPageResume; MatchTimeoutHandler reads it.
     */
    boolean paused;
    private final int maxUserImages = 10;
    private final int minEnterInterval = 3000;
    /**
     * Persisted under key_random_bgm_onoff, with a default of true.
     */
    private boolean bgmEnabled;
    List<String> userImages;

    private RandomMatchManager() {
        this.userImages = new ArrayList<>();
        this.timeoutHandler = new MatchFailHandler(this, Looper.getMainLooper());
        this.enterListener = new EnterStateListener(this);
        this.eventHandler = new MatchTimeoutHandler(this, Looper.getMainLooper());
        this.callListener = new MatchCallListener(this);
        this.chatEventListener = new ChatEventListener(this);
        this.bgmEnabled = SharedPrefsHelper.getBoolean2("key_random_bgm_onoff", true);
    }

    private void reportUserImages() {
        String eventType = "1".equals(this.callType) ? "VIDEO_USER_IMGS" : "AUDIO_USER_IMGS";
        reportEvent(eventType, getUserType());
    }

    /**
     * The second argument is parsed as an int for sendCall; every caller here passes
     * getUserType(), so the value is 3 or 4.
     */
    final void reportEvent(String eventType, String callType) {
        LongConnection.getInstance().sendCall(StringUtils2.toInt(callType), "",
                eventType, "QTZB_USER_PAIR");
    }

    final void onDialFailed(String message) {
    }

    public static synchronized RandomMatchManager getInstance() {
        if (instance == null) {
            instance = new RandomMatchManager();
        }
        return instance;
    }

    /**
     * "2" maps to "4"; any other value, null included, maps to "3".
     */
    final String getUserType() {
        return "2".equals(this.callType) ? "4" : "3";
    }

    /**
     * StartWaitingMusicTask creates the player on a pool thread, so the field stays null until
     * that task runs.
     */
    private void playWaitingMusic() {
        if (this.waitingMusic == null && this.bgmEnabled) {
            ThreadPools.execute(new StartWaitingMusicTask(this));
        }
    }

    public void setMatching() {
        this.matching = true;
    }

    /**
     * Unlike the enter reports, this choice tests for "2", so a "1" or null type gives
     * VIDEO_CONNECT_DONE.
     */
    public void reportConnectDone(VideoChatParam param) {
        String eventType = "2".equals(param.getCallType()) ? "AUDIO_CONNECT_DONE" : "VIDEO_CONNECT_DONE";
        reportEvent(eventType, getUserType());
    }

    public void startMatch(String type) {
        // Removing each listener before adding it keeps repeated calls from registering it twice.
        LongConnection.getInstance().removeStatusListener(chatEventListener);
        LongConnection.getInstance().addStatusListener(chatEventListener);
        LongConnection.getInstance().removeMessageListener(enterListener);
        LongConnection.getInstance().addMessageListener(enterListener);
        // While matching, the old player is released so playWaitingMusic creates a fresh one. A
        // changed type also clears matching and connected and reports the exit with the old
        // callType, because callType is only updated afterwards.
        if (this.matching) {
            if (this.waitingMusic != null) {
                this.waitingMusic.release();
                this.waitingMusic = null;
            }
            if (!TextUtils.equals(this.callType, type)) {
                this.matching = false;
                this.connected = false;
                reportExit();
            }
        }
        this.callType = type;
        // Matching is false here either from the start or after a type change; a call made while
        // matching with the same type skips the enter-time reset and the user-image report.
        if (!this.matching) {
            this.enterTime = SystemClock.elapsedRealtime();
            reportUserImages();
        }
        // Whatever it was on entry, matching ends false.
        this.matching = false;
        playWaitingMusic();
    }

    public void pauseWaitingMusic() {
        if (this.waitingMusic != null && this.matching) {
            this.waitingMusic.pause();
        }
    }

    /**
     * Does nothing unless connected. The re-enter report is delayed 3 seconds, and
     * ReenterEventTask drops it if the chat was left in the meantime. The null callback is
     * accepted because FreeCallCardResponseCallback checks for it.
     */
    public void reenter(String type) {
        if (this.connected) {
            this.enterTime = SystemClock.elapsedRealtime();
            String eventType = "1".equals(type) ? "VIDEO_REENTER" : "AUDIO_REENTER";
            ThreadUtils2.getMainHandler().postDelayed(new ReenterEventTask(this, eventType), 3000L);
            FreeCallCardManager.getInstance().checkFreeCallCard(null);
        }
    }

    public void restartWaitingMusic() {
        if (this.matching) {
            if (this.waitingMusic != null) {
                this.waitingMusic.release();
                this.waitingMusic = null;
            }
            playWaitingMusic();
        }
    }

    public void disableBgm() {
        // The player is paused only when not matching, and this happens before the flag is turned
        // off and persisted.
        pauseBgmIfIdle();
        this.bgmEnabled = false;
        SharedPrefsHelper.putBoolean2("key_random_bgm_onoff", this.bgmEnabled);
    }

    public void enableBgm() {
        this.bgmEnabled = true;
        SharedPrefsHelper.putBoolean2("key_random_bgm_onoff", this.bgmEnabled);
        // The old player is released and replaced by one that playWaitingMusic starts, now that
        // its bgmEnabled check passes.
        if (this.waitingMusic != null) {
            this.waitingMusic.release();
        }
        this.waitingMusic = null;
        playWaitingMusic();
    }

    public void stopMatch() {
        // Clearing matching first ensures that endMatch below does its cleanup.
        this.matching = false;
        endMatch();
    }

    /**
     * Does nothing while matching. Otherwise a connected session drops its invite code, accid and
     * pending dial, detaches both listeners and leaves the chat. The music is released whether or
     * not the session was connected.
     */
    public void endMatch() {
        if (!this.matching) {
            if (this.connected) {
                this.enterTime = 0L;
                this.inviteCode = null;
                this.accid = null;
                this.eventHandler.removeCallbacksAndMessages(null);
                LongConnection.getInstance().removeStatusListener(chatEventListener);
                LongConnection.getInstance().removeMessageListener(enterListener);
                leaveChat();
            }
            if (this.waitingMusic != null) {
                this.waitingMusic.release();
            }
            this.waitingMusic = null;
        }
    }

    public long getEnterTime() {
        return enterTime;
    }

    /**
     * Returns the field itself, so callers see later refills from ChatEventListener.
     */
    public List<String> getUserImages() {
        return userImages;
    }

    public boolean isMatching() {
        return this.matching;
    }

    public boolean isBgmEnabled() {
        return bgmEnabled;
    }

    public boolean isConnected() {
        return this.connected;
    }

    public boolean isVideoCall() {
        return "1".equals(this.callType);
    }

    public void clearUserImages() {
        this.userImages.clear();
    }

    public void reportMaleHangUp() {
        reportEvent("DP_MALE_VIDEO_HANG_UP", getUserType());
    }

    public void setPaused() {
        this.paused = true;
    }

    /**
     * Counterpart of pauseWaitingMusic: this method pauses only while not matching, and that one
     * only while matching.
     */
    public void pauseBgmIfIdle() {
        if (this.waitingMusic != null && !this.matching) {
            this.waitingMusic.pause();
        }
    }

    public void onPageResume() {
        this.paused = false;
        if (this.waitingMusic != null && this.bgmEnabled) {
            this.waitingMusic.resume();
        }
    }

    public void refreshEnterTime() {
        if (this.connected) {
            this.enterTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Connected is set before reporting, so from here on EnterStateListener, ReenterEventTask and
     * the dial treat the session as live.
     */
    public void onEnterChat() {
        this.connected = true;
        this.justEntered = true;
        String eventType = "1".equals(this.callType) ? "VIDEO_ENTER" : "AUDIO_ENTER";
        reportEvent(eventType, getUserType());
        // reports an enter failure unless the enter confirmation arrives within 5 seconds
        this.timeoutHandler.removeCallbacksAndMessages(null);
        this.timeoutHandler.sendEmptyMessageDelayed(0, 5000L);
    }

    public void leaveChat() {
        // Clearing connected after the first report sends only one exit report per connection.
        if (this.connected) {
            reportExit();
            this.connected = false;
        }
    }

    public void reportExit() {
        // The choice tests for "2", so "1" or null sends VIDEO_EXIT, while onEnterChat sends
        // AUDIO_ENTER for null.
        String eventType = "2".equals(this.callType) ? "AUDIO_EXIT" : "VIDEO_EXIT";
        reportEvent(eventType, getUserType());
    }

    public void reportHangUp() {
        reportEvent("VIDEO_HANG_UP", getUserType());
    }
}

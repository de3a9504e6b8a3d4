/*
 * Coordinates karaoke playback in a chat room: it checks that a song's cached audio and lyric
 * files exist, drives the RTC engine's music player, and keeps playback status in static fields.
 * Engine callbacks arrive through onEvent and peer commands through onMessage as JSON on a data
 * stream; both update status and post numbered messages to a main-looper handler, which calls the
 * PlaybackListener. Only the device whose account id matches the song's accId broadcasts pause,
 * play and stop commands and asks the server to stop the song, so other seats follow it. release
 * flags the worker threads to stop, resets state and restores default audio settings.
 */
package com.pelraria.busniess.chatroom.manager;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.bean.MusicEditBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.m.callbacks.ChatRoomState;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * K歌樂曲播放管理员
 */
public class KtvMusicPlayer {

    /**
     * Set back to 0 by release.
     */
    public static volatile int seekState = 0;

    private static KtvMusicPlayer instance;

    /**
     * The song being played, set by openMusic only after both of its files exist, and by
     * setCurrentMusic; incoming commands with another musicId are ignored.
     */
    volatile KtvMusic currentMusic;

    /**
     * Singer play states keyed by accId; null until setUserPlayerList or getUserPlayers creates
     * it, and reset clears it in place.
     */
    private ConcurrentHashMap<String, KtvUserPlayer> userPlayers;

    private JSONObject musicInfoJson;

    /**
     * Data stream id, where -1 means none has been created yet; it survives release(false) and is
     * cleared by release(true).
     */
    private int cachedPosition = -1;

    /**
     * Written from engine callbacks and stream messages; reset() returns it to IDLE.
     */
    static volatile Status status = Status.IDLE;

    public static int volumeMode = 1;

    /**
     * lrcTime, duration and lastElapsedTime are written together by handleLrcTime from a
     * setLrcTime message: the position and length as sent, plus the elapsedRealtime at receipt.
     */
    static volatile long lrcTime = 0;

    public static volatile long duration = 0;

    /**
     * Zeroed when a remote stopMusic or pauseMusic arrives.
     */
    static volatile long lastElapsedTime = 0;

    /**
     * Replaced by startDisplayThread; the previous thread is only told to stop and is not waited
     * for.
     */
    StoppableThread displayThread;

    StoppableThread lrcSyncThread;

    PlaybackListener listener;

    /**
     * Bound to the main looper, so messages posted from engine or download threads are handled on
     * the main thread, where PlaybackListener expects to be called.
     */
    final Handler mainHandler;

    /**
     * 获得K歌樂曲播放器管理员实例
     *
     * @return
     */
    public static KtvMusicPlayer getInstance() {
        if (instance == null) {
            synchronized (KtvMusicPlayer.class) {
                if (instance == null) {
                    instance = new KtvMusicPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * 设置用户播放信息
     *
     * @param userPlayers
     */
    private void setUserPlayers(ConcurrentHashMap<String, KtvUserPlayer> userPlayers) {
        this.userPlayers = userPlayers;
    }

    /**
     * 播放器的多种状态
     */
    public enum Status {
        IDLE(0),
        Opened(1),
        Started(2),
        Paused(3),
        Stopped(4);

        int value;

        Status(int value) {
            this.value = value;
        }

        /**
         * Compares declaration order IDLE < Opened < Started < Paused < Stopped, so
         * isAtLeast(Started) holds for Started, Paused and Stopped alike.
         */
        public boolean isAtLeast(@NonNull Status state) {
            return this.compareTo(state) >= 0;
        }
    }

    /**
     * Calls reset, so a fresh instance starts IDLE with lrcTime and duration at 0.
     */
    public KtvMusicPlayer() {
        mainHandler = new PlayerMessageHandler(this, Looper.getMainLooper());
        reset();
    }

    /**
     * 设置用户播放信息列表
     *
     * @param userPlayerList
     */
    public void setUserPlayerList(List<KtvUserPlayer> userPlayerList) {
        // A null list leaves the current map in place; otherwise a new map replaces it, and where
        // two entries share an accId the later one wins.
        if (userPlayerList != null) {
            ConcurrentHashMap<String, KtvUserPlayer> userPlayers = new ConcurrentHashMap<>();
            for (int i = 0; i < userPlayerList.size(); i++) {
                KtvUserPlayer player = userPlayerList.get(i);
                userPlayers.put(player.getAccId(), player);
            }
            setUserPlayers(userPlayers);
        }
    }

    public void clearListener() {
        listener = null;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * 处理音乐播放状态回调
     */
    public void onEvent(int uid, int msg) {
        // Engine codes map to status changes: 710 Started, 720 Opened, 711 Paused, 713 Stopped
        // plus the owner's stop handling, and 714 passes msg on as an error code; any other code
        // is ignored.
        if (uid == 710) {
            onStarted(); //音乐可播放
        } else if (uid == 720) {
            onOpened();
        } else if (uid == 711) {
            onPaused();  //音乐已暂停
        } else if (uid == 713) {
            onStopped(); //音乐播放器停止
            // Runs after onStopped, so status is already Stopped when the owner's completion is
            // posted.
            handleStopByOwner();
        } else if (uid == 714) {
            sendErrorCode(msg);
        }
    }

    /**
     * 停止当前播放的音乐
     */
    public void stopAndRelease() {
        release(false);
    }

    /**
     * 得到当前演唱的用户
     *
     * @return
     */
    public KtvUserPlayer getSingingUser() {
        // Returns the first player whose status is "1"; ConcurrentHashMap gives no iteration
        // order, so when several players match, which one comes back is not fixed.
        ConcurrentHashMap<String, KtvUserPlayer> userPlayers = getUserPlayers();
        for (Map.Entry<String, KtvUserPlayer> entry : userPlayers.entrySet()) {
            KtvUserPlayer userPlayer = entry.getValue();
            if (TextUtils.equals("1", userPlayer.getStatus())) {
                return userPlayer;
            }
        }
        return null;
    }

    /**
     * 获得当前的音乐
     *
     * @return
     */
    public KtvMusic getCurrentMusic() {
        return currentMusic;
    }

    /**
     * 获得音乐的时长
     *
     * @return
     */
    public long getDuration() {
        return duration;
    }

    /**
     * 根据accId得到用户信息
     *
     * @param accId
     * @return
     */
    public KtvUserPlayer getUserPlayer(String accId) {
        if (userPlayers == null) {
            return null;
        }
        return userPlayers.get(accId);
    }

    /**
     * 得到用户的播放列表
     *
     * @return
     */
    public ConcurrentHashMap<String, KtvUserPlayer> getUserPlayers() {
        if (userPlayers == null) {
            userPlayers = new ConcurrentHashMap<>();
        }
        return userPlayers;
    }

    /**
     * The room is in KTV while it lists any singer's play state.
     */
    public boolean isInKtv() {
        return !getUserPlayers().isEmpty();
    }

    /**
     * Entering KTV applies the user's saved KTV settings; leaving it puts the defaults back.
     */
    public static void onEnterKtv() {
        applyCurrentSettings();
    }

    public static void onExitKtv() {
        applySettings();
    }

    /**
     * 获取并缓存数据流 ID
     *
     * @return
     */
    public int getCachedPosition() {
        // Created on first use and then reused; sendLrcTime and the pause, play and stop senders
        // all send on this id.
        if (cachedPosition < 0) {
            cachedPosition = RtcEngineManager.getInstance().createMusicStreamId2();
        }
        return cachedPosition;
    }

    /**
     * 根据accID得到当前用户是否在唱歌
     *
     * @return
     */
    public boolean isCurrentUserSinging() {
        if (userPlayers == null) {
            return false;
        }
        // The current user is looked up by the account id, which is also the key compared with the
        // song's accId for ownership.
        KtvUserPlayer userPlayer = userPlayers.get(XMParams.getAccountId());
        if (userPlayer == null) {
            return false;
        }
        return TextUtils.equals("1", userPlayer.getStatus());
    }

    /**
     * 切换播放和暂停状态
     */
    public void togglePlayPause() {
        // Stopped also passes this check but matches neither branch, so only Started and Paused
        // toggle.
        if (!status.isAtLeast(Status.Started)) {
            return;
        }
        if (status == Status.Started) {
            pauseMusic();
        } else if (status == Status.Paused) {
            resumeMusic();
        }
    }

    private JSONObject getMusicInfoJson() {
        // Built once from currentMusic and reused until reset or openMusic clears it. It stays null while no
        // song is set.
        if (musicInfoJson == null && currentMusic != null) {
            musicInfoJson = currentMusic.parserJSONObject();
        }
        return musicInfoJson;
    }

    /**
     * Dispatches app event 189 carrying the given code.
     */
    public static void sendPlayerEvent(int uid) {
        EventDispatcher.getInstance().sendEventWithData(189, Integer.valueOf(uid));
    }

    /**
     * The previous thread is flagged to stop before a new one starts; it is not joined, so both
     * may run for a short time.
     */
    public void startDisplayThread() {
        if (displayThread != null) {
            displayThread.setRunning(false);
        }
        displayThread = new StoppableThread(new ProgressTickTask(this));
        displayThread.setName("Thread-Ktv-Display");
        displayThread.start();
    }

    public void startLrcSyncThread() {
        if (lrcSyncThread != null) {
            lrcSyncThread.setRunning(false);
        }
        lrcSyncThread = new StoppableThread(new PlaybackSyncTask(this));
        lrcSyncThread.setName("Thread-Ktv_SyncLrc");
        lrcSyncThread.start();
    }

    /**
     * Completion goes through handler message 106, so the listener hears of it on the main thread.
     */
    private void notifyCompleted() {
        mainHandler.obtainMessage(106).sendToTarget();
    }

    public void notifySongChanged(String lrcPath) {
        // Read once into a local, so clearListener on another thread cannot null it between the
        // check and the call.
        PlaybackListener listener = this.listener;
        if (listener != null) {
            listener.onSongChanged(lrcPath);
        }
    }

    /**
     * 向房间内广播时间进程
     *
     * @param songId
     * @param duration
     * @param seek
     */
    public void sendLrcTime(String songId, long duration, long seek) {
        // The message holds cmd setLrcTime, musicId, duration and time, plus musicInfo when a
        // current song is set; receivers handle it in handleLrcTime. Any JSON or send failure is
        // printed and dropped.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "setLrcTime");
            jsonObject.put("musicId", songId);
            jsonObject.put("duration", duration);
            jsonObject.put("time", seek);
            JSONObject dataObject = getMusicInfoJson();
            if (dataObject != null) {
                jsonObject.put("musicInfo", dataObject);
            }
            RtcEngineManager.getInstance().sendStreamMessage2(KtvMusicPlayer.getInstance().getCachedPosition(), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOpened() {
        status = Status.Opened;
        // The engine's duration is read at this point and carried as the message object.
        mainHandler.obtainMessage(101,
                RtcEngineManager.getInstance().getMusicDuration()).sendToTarget();
    }

    private void onStarted() {
        status = Status.Started;
        mainHandler.obtainMessage(103).sendToTarget();
    }

    private void onPaused() {
        status = Status.Paused;
        mainHandler.obtainMessage(104).sendToTarget();
    }

    private void onStopped() {
        // Both branches set Stopped; only the song's owner also posts message 105.
        if (currentMusic != null && TextUtils.equals(XMParams.getAccountId(), currentMusic.getAccId())) {
            status = Status.Stopped;
            mainHandler.obtainMessage(105).sendToTarget();
        } else {
            status = Status.Stopped;
        }
    }

    private void handleLrcTime(int uid, int msg, JSONObject jsonObject) {
        if (currentMusic == null) {
            return;
        }
        // time 0 and time -1 are signals, posted as messages 108 and 109 with the sender's uid;
        // any other value is a position. For example, time 45000 with duration 240000 stores
        // lrcTime 45000, duration 240000 and the current elapsedRealtime.
        int duration = jsonObject.optInt("duration");
        long seek = jsonObject.optLong("time");
        if (seek == 0) {
            mainHandler.obtainMessage(108, uid).sendToTarget();
        } else if (seek == -1) {
            mainHandler.obtainMessage(109, uid).sendToTarget();
        } else {
            KtvMusicPlayer.lrcTime = seek;
            KtvMusicPlayer.duration = duration;
            KtvMusicPlayer.lastElapsedTime = SystemClock.elapsedRealtime();
        }
    }

    private void handleStopByOwner() {
        // Only the device whose account id owns the song asks the server to skip, broadcasts
        // stopMusic, and posts completion. Everyone else just gets Stopped from onStopped.
        if (currentMusic == null || !TextUtils.equals(XMParams.getAccountId(), currentMusic.getAccId())) {
            return;
        }
        loadLrc(currentMusic.getId(), currentMusic.getSongId());
        // 广播歌曲停止
        sendStopCommand(currentMusic.getId());
        notifyCompleted();
    }

    private void loadLrc(String musicId, String songId) {
        // The result is handled by PlayerBooleanCallback; liveId comes from the current room
        // state.
        KtvMusicApi.stopSong(ChatRoomState.getInstance().getLiveId(), musicId, songId, new PlayerBooleanCallback(this));
    }

    private void sendErrorCode(int uid) {
        // The code travels in arg1; openMusic uses -1 for a missing song file and -2 for missing
        // lyrics.
        Message message = mainHandler.obtainMessage(102);
        message.arg1 = uid;
        message.sendToTarget();
    }

    /**
     * Leaves currentMusic, cachedPosition and lastElapsedTime as they are; only status, timing,
     * the cached JSON and the player map are reset.
     */
    private void reset() {
        // 重置时间进程
        musicInfoJson = null;
        status = Status.IDLE;
        KtvMusicPlayer.lrcTime = 0;
        KtvMusicPlayer.duration = 0;
        // 重置列表
        if (userPlayers != null && userPlayers.size() > 0) {
            userPlayers.clear();
        }
    }

    private void stopLrcSyncThread() {
        if (lrcSyncThread != null) {
            lrcSyncThread.setRunning(false);
        }
    }

    private void stopDisplayThread() {
        if (displayThread != null) {
            displayThread.setRunning(false); //退出
        }
    }

    /**
     * Worker threads are flagged to stop first, then state resets, default audio settings return
     * and the listener is dropped. Queued handler messages are discarded last, so none of them
     * reaches a later listener. resetStatus true also forgets the data stream id, so the next
     * broadcast creates a new one.
     */
    public void release(boolean resetStatus) {
        stopLrcSyncThread();
        stopDisplayThread();
        reset();
        applySettings();
        clearListener();
        seekState = 0;
        if (resetStatus) {
            cachedPosition = -1;
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Every device pauses its own engine, but only the owner of currentMusic broadcasts
     * pauseMusic, which moves the other devices to Paused.
     */
    public void pauseMusic() {
        if (!status.isAtLeast(Status.Started)) {
            return;
        }
        RtcEngineManager.getInstance().pauseKtvMusic2();
        if (currentMusic != null && TextUtils.equals(XMParams.getAccountId(), currentMusic.getAccId())) {
            sendPauseCommand(currentMusic.getId());
        }
    }

    /**
     * Mirrors pauseMusic: it resumes locally, and the owner broadcasts playMusic.
     */
    private void resumeMusic() {
        if (!status.isAtLeast(Status.Started)) {
            return;
        }
        RtcEngineManager.getInstance().resumeKtvMusic2();
        if (currentMusic != null && TextUtils.equals(XMParams.getAccountId(), currentMusic.getAccId())) {
            sendPlayCommand(currentMusic.getId());
        }
    }

    private void sendPauseCommand(String songId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "pauseMusic");
            jsonObject.put("musicId", songId);
            JSONObject dataObject = getMusicInfoJson();
            if (dataObject != null) {
                jsonObject.put("musicInfo", dataObject);
            }
            RtcEngineManager.getInstance().sendStreamMessage2(KtvMusicPlayer.getInstance().getCachedPosition(), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPlayCommand(String songId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "playMusic");
            jsonObject.put("musicId", songId);
            JSONObject dataObject = getMusicInfoJson();
            if (dataObject != null) {
                jsonObject.put("musicInfo", dataObject);
            }
            RtcEngineManager.getInstance().sendStreamMessage2(KtvMusicPlayer.getInstance().getCachedPosition(), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendStopCommand(String songId) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("cmd", "stopMusic");
            jsonObject.put("musicId", songId);
            JSONObject dataObject = getMusicInfoJson();
            if (dataObject != null) {
                jsonObject.put("musicInfo", dataObject);
            }
            RtcEngineManager.getInstance().sendStreamMessage2(KtvMusicPlayer.getInstance().getCachedPosition(), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Bytes are decoded with the default charset and parsed as JSON. Messages for another musicId,
     * or that arrive while no song is current, are ignored, and malformed ones are printed and
     * dropped.
     */
    public void onMessage(int uid, int msg, byte[] message) {
        try {
            String content = new String(message);
            JSONObject jsonObject = new JSONObject(content);
            String command = jsonObject.optString("cmd");
            String songId = jsonObject.optString("musicId");
            if (currentMusic != null && TextUtils.equals(songId, currentMusic.getId())) {
                if (TextUtils.equals("setLrcTime", command)) {
                    handleLrcTime(uid, msg, jsonObject);
                } else if (TextUtils.equals("stopMusic", command)) {
                    lastElapsedTime = 0;
                    notifyCompleted();
                } else if (TextUtils.equals("pauseMusic", command)) {
                    lastElapsedTime = 0;
                    onPaused();
                } else if (TextUtils.equals("playMusic", command)) {
                    onStarted();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void play(KtvMusic ktvMusic) {
        // A paused player resumes rather than reopening, even if ktvMusic names another song; a
        // null song while not paused does nothing.
        if (status == Status.Paused) {
            // 当前处于暂停状态: 恢复播放
            togglePlayPause();
        } else if (ktvMusic != null) {
            openMusic(ktvMusic);
            notifySongChanged(ktvMusic.getSongId());
        }
    }

    /**
     * Both files are looked up by songId in the cache. currentMusic changes only once both exist,
     * and the cached musicInfo JSON is dropped so the next broadcast describes the new song.
     * Status itself moves later, when the engine reports through onEvent.
     */
    public void openMusic(@NonNull KtvMusic ktvMusic) {
        String musicPath = KtvMusicCache.getInstance().getMp3Path(ktvMusic.getSongId());
        if (!new File(musicPath).exists()) {
            sendErrorCode(-1);
            return;
        }
        String lrcPath = KtvMusicCache.getInstance().getLyricPath(ktvMusic.getSongId());
        if (!new File(lrcPath).exists()) {
            sendErrorCode(-2);
            return;
        }
        currentMusic = ktvMusic;
        musicInfoJson = null;
        RtcEngineManager.getInstance().playMusic(musicPath); //播放音乐
    }

    public void seekTo(long msec) {
        if (status == Status.IDLE) {
            return;
        }
        // msec is narrowed to int for the engine call.
        RtcEngineManager.getInstance().seekMusic((int) msec);
    }

    public void setCurrentMusic(KtvMusic currentMusic) {
        this.currentMusic = currentMusic;
    }

    public boolean removeUserPlayer(String accId) {
        // False when no map exists, when accId is blank, or when no player was stored under it.
        return null != userPlayers && !StringUtils2.isBlank(accId) && userPlayers.remove(accId) != null;
    }

    @MainThread
    public interface PlaybackListener {

        void onPrepared();

        void onStopped();

        void onPausedState();

        void onVolumeChanged(int volume);

        void onProgress(long time);

        void onSongChanged(String songId);

        void onFinished();

        void onErrorCode(int code);
    }

    /**
     * Saved KTV preferences; applyCurrentSettings reads them back through the getters below, with
     * their defaults.
     */
    public static void saveAccompanyVoice(int voice) {
        SharedPrefsHelper.putInt2("ktv_music_accompany_voice", voice);
    }

    /**
     * 应用默认的ktv设置
     */
    public static void applySettings() {
        // Defaults are own voice at 100 unless the seat is muted or there is no seat, music at
        // 100, pitch 0 and in-ear monitoring off. The effect preset is reset only when the KTV
        // effect switch is on.
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat != null) {
            RtcEngineManager.getInstance().setUserVolume2(seat.isCloseSpeak() ? 0 : 100);
        } else {
            RtcEngineManager.getInstance().setUserVolume2(0);
        }
        RtcEngineManager.getInstance().setMusicVolume2(100);
        RtcEngineManager.getInstance().setAudioMixingPitch2(0);
        RtcEngineManager.getInstance().setInEarMonitoring(false);
        RtcEngineManager.getInstance().selectAudioTrack2(false, true);
        if (PollingConfig.isKtvEffectOn()) {
            RtcEngineManager.getInstance().setAudioEffectPreset2(0, 10);
        }
    }

    /**
     * 保存人声大小
     */
    public static void savePeopleVoice(int voice) {
        SharedPrefsHelper.putInt2("ktv_music_people_voice", voice);
    }

    /**
     * 耳返设置
     */
    public static void saveEarSound(boolean earSound) {
        SharedPrefsHelper.putBoolean2("ktv_music_ear_sound", earSound);
    }


    /**
     * 原唱设置
     */
    public static void saveOriginalSound(boolean originalSound) {
        SharedPrefsHelper.putBoolean2("ktv_music_original_sound", originalSound);
    }

    /**
     * 音调设置
     */
    public static void saveVoiceTone(int voiceTone) {
        SharedPrefsHelper.putInt2("ktv_music_voice_tone", voiceTone);
    }

    /**
     * 音效设置
     */
    public static void saveVoiceEffect(int voiceEffect) {
        SharedPrefsHelper.putInt2("ktv_music_voice_effect", voiceEffect);
    }

    /**
     * 获取耳返设置
     */
    public static boolean isEarSound() {
        return SharedPrefsHelper.getBoolean2("ktv_music_ear_sound", Boolean.valueOf(false));
    }

    /**
     * 获取原唱设置
     */
    public static boolean isOriginalSound() {
        return SharedPrefsHelper.getBoolean2("ktv_music_original_sound", Boolean.valueOf(true));
    }

    /**
     * 获取伴奏音量
     */
    public static int getAccompanyVoice() {
        return SharedPrefsHelper.getInt2("ktv_music_accompany_voice", 60);
    }

    public static int getPeopleVoice() {
        return SharedPrefsHelper.getInt2("ktv_music_people_voice", 100);
    }

    /**
     * 获取音调设置
     */
    public static int getVoiceTone() {
        return SharedPrefsHelper.getInt2("ktv_music_voice_tone", 0);
    }

    /**
     * 获取音效设置
     */
    public static int getVoiceEffect() {
        return SharedPrefsHelper.getInt2("ktv_music_voice_effect", 33620224);
    }

    /**
     * 发释放音乐
     */
    public static void sendReleaseEvent() {
        EventDispatcher.getInstance().sendEvent(181);
    }

    /**
     * 发送重置事件
     */
    public static void sendResetEvent() {
        EventDispatcher.getInstance().sendEvent(194);
    }

    /**
     * 追加K歌选歌
     *
     * @param music
     */
    public static void sendMusicAdd(KtvMusic music) {

        // A null song dispatches nothing.
        if (music == null) {
            return;
        }
        TaggedValue event = new TaggedValue();
        event.setCode(180);
        event.setTag(music);
        EventDispatcher.getInstance().dispatchEvent(event);

    }


    /**
     * K歌编辑歌曲排序
     *
     * @param type
     * @param musicName
     */
    public static void sendMusicEdit(int type, String musicName) {

        // Event 187 carries the edit type and song name together with the current user's account
        // id, invite code and nickname.
        TaggedValue event = new TaggedValue();
        event.setCode(187);
        MusicEditBean musicEditBean = new MusicEditBean();
        musicEditBean.setType(type);
        musicEditBean.setMusicName(musicName);
        musicEditBean.setAccId(XMParams.getAccountId());
        musicEditBean.setInviteCode(XMParams.getInviteCode());
        musicEditBean.setNickName(XMParams.getNickName());
        event.setTag(musicEditBean);
        EventDispatcher.getInstance().dispatchEvent(event);

    }

    /**
     * 应用已保存的ktv设置
     */
    public static void applyCurrentSettings() {
        // Follows the same sequence as applySettings but with saved values; for example, a fresh
        // install with an open seat gets voice 100, accompaniment 60, pitch 0, in-ear off, and
        // true as the first selectAudioTrack2 argument.
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        if (mySeat != null) {
            RtcEngineManager.getInstance().setUserVolume2(mySeat.isCloseSpeak() ? 0 : getPeopleVoice());
        } else {
            RtcEngineManager.getInstance().setUserVolume2(0);
        }
        RtcEngineManager.getInstance().setMusicVolume2(getAccompanyVoice());
        RtcEngineManager.getInstance().setAudioMixingPitch2(getVoiceTone());
        RtcEngineManager.getInstance().setInEarMonitoring(isEarSound());
        RtcEngineManager.getInstance().selectAudioTrack2(isOriginalSound(), true);
        if (PollingConfig.isKtvEffectOn()) {
            RtcEngineManager.getInstance().setAudioEffectPreset2(KtvMusicPlayer.getVoiceEffect(), 10);
        }
    }


    /**
     * Skipped entirely while IDLE. Otherwise it broadcasts the engine's duration and position
     * before calling stopKtvMusic2, so the position is read before the stop.
     */
    public void syncLrcTime() {
        if (status == Status.IDLE) {
            return;
        }
        if (currentMusic != null) {
            sendLrcTime(currentMusic.getId(), RtcEngineManager.getInstance().getMusicDuration(), RtcEngineManager.getInstance().getMusicPosition());
        }
        RtcEngineManager.getInstance().stopKtvMusic2();
    }


}

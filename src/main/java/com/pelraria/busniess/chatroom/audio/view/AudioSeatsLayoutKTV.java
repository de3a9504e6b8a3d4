/*
 * Drives the KTV stage of an audio chat room: a compere seat, eight numbered seats, and a stage
 * area with the song cover, singer name and gold, lyrics, a circular progress ring and SVGA
 * lighting. initViews registers the layout as KtvMusicPlayer's PlaybackListener, so player
 * callbacks such as onProgress, onSongChanged, onStopped and onErrorCode drive the lyrics, ring
 * and lights. Song state arrives as JSON through restoreKtvState and handleKtvCommand, which reset
 * the stage and then either post a delayed play task or report to KtvMusicApi. setCurrentMusic and
 * resetView switch the stage between two states: a song with lights and notes, or the idle hint
 * with a pulsing heartbeat and the default cover. Seat binding walks getPositionIterator in order:
 * index 0 maps to the compere seat and indexes 1 to 8 map to seatView0 to seatView7.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.KtvMusicCache;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.busniess.mine.view.widget.CircleProgress;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import io.agora.lrcview.LrcLoadUtils;
import io.agora.lrcview.LrcView;
import io.agora.lrcview.bean.LrcData;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioSeatsLayoutKTV extends SeatsLayout implements KtvMusicPlayer.PlaybackListener {

    /**
     * Non-seat views that resetRoom animates alongside the seat views. initViews fills it with the
     * tips text, cover, heartbeat view, gold text and name text.
     */
    private List<View> animatedViews;

    /**
     * The single animator driving heartbeatView. startHeartbeat and stopHeartbeat each cancel it
     * before replacing it, so two sets never animate the view's scale at once.
     */
    private AnimatorSet heartbeatAnimator;
    private View heartbeatView;
    private ImageView songCover;
    private MediumBoldTextView singerGoldText;
    private MediumBoldTextView singerNameText;
    private ImageView soundWavesIcon;
    private LrcView lrcView;
    private TextView musicNameText;
    private ImageView notesIcon;
    private TextView defaultTipsText;
    /**
     * Lighting animation set to play one loop in initViews. startLighting loads
     * lightingFrames[lightingFrameIndex] into it, with an SvgaFrameCycler as its callback.
     */
    SVGAImageView lightingSvga;
    private SVGAImageView lightingLoopSvga;

    private AudioKtvSeatViewCompere compereSeat;

    /**
     * Song last shown by setCurrentMusic, cleared by resetView and exposed through getCurKtvMusic.
     * Other methods here read KtvMusicPlayer's current music instead.
     */
    private KtvMusic curKtvMusic;

    private CircleProgress circleProgress;
    /**
     * Six SVGA asset names for the lighting sequence, assigned in initViews; lightingFrameIndex
     * selects the one to load.
     */
    String[] lightingFrames;

    /**
     * Index into lightingFrames; startLighting and resetView set it back to 0.
     */
    int lightingFrameIndex = 0;
    /**
     * Latch that lets updateLighting start the ending animation only once per song.
     * setCurrentMusic, resetLighting and resetView clear it.
     */
    boolean lightingStarted = false;
    SVGAImageView endSvga;
    /**
     * Size of the window before the song ends, in milliseconds, during which the ending animation
     * replaces the normal lights.
     */
    private final long lightingDurationMs = 15000;

    /**
     * Main-looper handler that holds the delayed KtvMusicPlayTask. restoreKtvState and destroy
     * remove everything posted to it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Example: with duration 200000 and progress 190000, 10000 ms remain, which is under 15000.
     * The loop and frame lights then stop and hide, and the ending animation loads. The
     * lightingStarted latch keeps later progress ticks from reloading it. A duration of 0 or less
     * never triggers the ending.
     */
    private void updateLighting(float duration, long progress) {
        // 剩余时间小于 lightingDurationMs 毫秒时，播放结束动画
        if (duration > 0 && duration - progress < lightingDurationMs) {
            if (!lightingStarted) {
                lightingStarted = true;
                lightingLoopSvga.stopAnimation();
                if (lightingLoopSvga.getVisibility() == View.VISIBLE) {
                    lightingLoopSvga.setVisibility(View.GONE);
                }
                lightingSvga.stopAnimation();
                if (lightingSvga.getVisibility() == View.VISIBLE) {
                    lightingSvga.setVisibility(View.GONE);
                }
                // 显示结束动画
                if (endSvga.getVisibility() == View.GONE) {
                    endSvga.setVisibility(View.VISIBLE);
                }
                // The callback is attached before loading, so it is in place when the ending
                // animation plays.
                endSvga.setCallback(new KtvSvgaCallback(this));
                SVGALoader.loadIntoView(endSvga, "ic_ktv_lighting_4.svga");
            }
        }
    }

    public AudioSeatsLayoutKTV(Context context) {
        super(context);
    }

    public AudioSeatsLayoutKTV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutKTV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 播放歌曲和歌词
     */
    void playMusicWithLyric(KtvMusic playingKtvMusic, JSONObject object) {
        // setCurrentMusic runs before the null check, so a null song still resets the stage
        // through resetView.
        setCurrentMusic(playingKtvMusic);
        // A restore with nobody singing has no song to play.
        if (playingKtvMusic == null) return;

        String musicId = playingKtvMusic.getSongId();
        // When the song's accId matches XMParams.getAccountId(), playback starts here with status 1
        // and no lyric download. Otherwise KtvSongFinishTask finishes the work once the lyrics are
        // downloaded.
        if (TextUtils.equals(playingKtvMusic.getAccId(), XMParams.getAccountId())) {
            playMusic(playingKtvMusic);
            KtvMusicPlayer.sendPlayerEvent(StringUtils2.toInt("1"));
            return;
        }

        // optString yields an empty string for a missing key. xmlLyric is preferred, and lyric is
        // used only when xmlLyric is blank.
        String lyricUrl = object.optString("xmlLyric");
        if (StringUtils2.isBlank(lyricUrl)) {
            lyricUrl = object.optString("lyric");
        }

        // 下载歌词...
        KtvMusicCache.getInstance().downloadLyrics(lyricUrl, musicId, new KtvSongFinishTask(this, playingKtvMusic, musicId));

        // Event 185 is sent only on the lyric-download path, not when the early return above is
        // taken.
        EventDispatcher.getInstance().sendEvent(185);
    }

    /**
     * Reads the singer from KtvMusicPlayer, not from curKtvMusic, so the ring follows the player
     * even if the stage has not been updated yet.
     */
    private void updateProgress(long progress) {
        KtvMusic ktvMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
        if (ktvMusic == null) return;
        float duration;
        // The duration comes from the RTC engine when the song's accId matches the account id, and
        // from KtvMusicPlayer otherwise. It must be in the same units as progress.
        if (TextUtils.equals(XMParams.getAccountId(), ktvMusic.getAccId())) {
            duration = RtcEngineManager.getInstance().getMusicDuration();
        } else {
            duration = KtvMusicPlayer.getInstance().getDuration();
        }
        // Example: progress 60000 with duration 240000 gives deg 0.25, so angle is 270 and three
        // quarters of the ring remain.
        float deg = 1f * progress / duration;

        float angle = (1 - deg) * 360;
        circleProgress.setProgress(angle);
        // When less than 0.1 degree of the ring is left (a remaining fraction of about 0.1/360),
        // the player's static duration is set to 0.
        if (angle < 0.1) {
            KtvMusicPlayer.duration = 0;
        }
        updateLighting(duration, progress);
    }

    /**
     * Picks one of three lyric states from the cached file: parsed lyrics, a no-lyrics label when
     * parsing returns null, or a loading label when the file does not exist yet. In every case the
     * default tips text is then hidden.
     */
    private void loadLyric(String musicId) {
        String lyricPath = KtvMusicCache.getInstance().getLyricPath(musicId);
        File lyricFile = new File(lyricPath);
        if (lyricFile.exists()) {
            lrcView.reset();
            LrcData data = LrcLoadUtils.parse(lyricFile);
            if (data != null) {
                // A single space clears the label so that only the parsed lyric lines show.
                lrcView.setLabel(" ");
                lrcView.setLrcData(data);
            } else {
                lrcView.setLabel("暂无歌词");
            }
        } else {
            lrcView.setLabel("歌词加载中，请稍候…");
        }
        if (defaultTipsText.getVisibility() == View.VISIBLE) {
            defaultTipsText.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a two-line tip naming the next song and its singer. Only the second line, from
     * "\n演唱者：" to the end, is set to 13dp and 50% white (alpha 0x80).
     */
    private void showUpcomingSinger(String nickName, String songName) {
        defaultTipsText.setVisibility(View.VISIBLE);
        String singerStr = "\n演唱者：" + nickName;
        String tips = "即将演唱:" + "《" + songName + "》" + singerStr;
        // Because singerStr is appended last, endIndex always equals tips.length(). indexOf
        // returns the first match, which lies inside the song name only if the name itself
        // contains the whole singer line.
        int singerIndex = tips.indexOf(singerStr);
        int endIndex = singerIndex + singerStr.length();
        Spannable singerSpan = new SpannableString(tips);
        singerSpan.setSpan(
                new AbsoluteSizeSpan(DensityUtils.dpIntToPx(13)),
                singerIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        singerSpan.setSpan(
                new ForegroundColorSpan(0x80FFFFFF),
                singerIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        defaultTipsText.setText(singerSpan);
    }

    /**
     * Stops all three lighting animations and clears the latch, so the ending animation can run
     * again for the next song.
     */
    private void resetLighting() {
        lightingStarted = false;
        lightingSvga.stopAnimation(true);
        endSvga.stopAnimation(true);
        lightingLoopSvga.stopAnimation(true);
    }

    /**
     * Dragging is disabled, so the lyric position changes only through updateTime calls from
     * onProgress.
     */
    private void initLrcView() {
        lrcView.setEnableDrag(false);
        lrcView.setActionListener(new KtvLrcProgressListener(this));
    }

    private void registerPlayerListener() {
        // Called from initViews; this is what routes the PlaybackListener callbacks below to this
        // layout.
        KtvMusicPlayer.getInstance().setListener(this);
    }

    /**
     * Runs only while the view is GONE, so calling setCurrentMusic again while the lights are
     * showing does not restart the frame sequence. Otherwise the sequence restarts from frame 0
     * with a new SvgaFrameCycler.
     */
    private void startLighting() {
        // 开始播放后，显示灯光
        if (lightingSvga.getVisibility() == View.GONE) {
            lightingSvga.setVisibility(View.VISIBLE);
            lightingFrameIndex = 0;
            lightingSvga.stopAnimation(true);
            lightingSvga.setCallback(new SvgaFrameCycler(this));
            SVGALoader.loadIntoView(lightingSvga, lightingFrames[lightingFrameIndex]);
        }
    }

    /**
     * Same GONE guard as startLighting. Loads the looping lighting asset once, and resetView hides
     * it again.
     */
    private void startLoopLighting() {
        // 开始播放后，显示灯光
        if (lightingLoopSvga.getVisibility() == View.GONE) {
            lightingLoopSvga.setVisibility(View.VISIBLE);
            SVGALoader.loadIntoView(lightingLoopSvga, "ic_ktv_lighting_loop.svga");
        }
    }

    /**
     * Idle tip shown by resetView. The second line is styled with the same 13dp size and 50% white
     * as in showUpcomingSinger.
     */
    private void showHint() {
        defaultTipsText.setVisibility(View.VISIBLE);
        String songName = "点击话筒 开始欢唱";
        String tips = songName + "\n快来一起唱歌吧~";
        int timeIndex = tips.indexOf("\n快来一起唱歌吧~");
        int endIndex = timeIndex + "\n快来一起唱歌吧~".length();
        Spannable songSpan = new SpannableString(tips);
        songSpan.setSpan(
                new AbsoluteSizeSpan(DensityUtils.dpIntToPx(13)),
                timeIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        songSpan.setSpan(
                new ForegroundColorSpan(0x80FFFFFF),
                timeIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        defaultTipsText.setText(songSpan);

    }

    /**
     * Pulses heartbeatView from 1.2 down to 1 and back up. The AnimatorSet gives each child a 1500
     * ms linear duration, and both children repeat without end.
     */
    private void startHeartbeat() {
        if (heartbeatAnimator != null) {
            heartbeatAnimator.cancel();
            heartbeatAnimator = null;
        }
        // 创建缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartbeatView, "scaleX", 1.2f, 1f, 1.2f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartbeatView, "scaleY", 1.2f, 1f, 1.2f);

        // 设置重复次数为无限循环
        scaleX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleY.setRepeatCount(ObjectAnimator.INFINITE);

        // 创建动画集合
        heartbeatAnimator = new AnimatorSet();
        heartbeatAnimator.playTogether(scaleX, scaleY);
        heartbeatAnimator.setDuration(1500); // 动画持续时间
        heartbeatAnimator.setInterpolator(new LinearInterpolator());

        // 启动动画
        heartbeatAnimator.start();
    }

    /**
     * Cancelling the pulse can leave the view at any scale. This short 10 ms set snaps it back to
     * 1 and keeps the animator field non-null.
     */
    private void stopHeartbeat() {
        if (heartbeatAnimator != null) {
            heartbeatAnimator.cancel();
            heartbeatAnimator = null;
        }
        // 创建缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(heartbeatView, "scaleX", 1f, 1f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(heartbeatView, "scaleY", 1f, 1f, 1f);

        // 创建动画集合
        heartbeatAnimator = new AnimatorSet();
        heartbeatAnimator.playTogether(scaleX, scaleY);
        heartbeatAnimator.setDuration(10); // 动画持续时间
        heartbeatAnimator.start();
    }

    private void hideNotes() {
        if (notesIcon.getVisibility() == View.VISIBLE) {
            notesIcon.setVisibility(View.GONE);
        }
    }

    /**
     * seatViews is ordered in initViews with the compere at index 0. A position at or beyond its
     * size returns null.
     */
    @Override
    public SeatView2 getSeatView(int position) {
        if (seatViews.size() > position) {
            return seatViews.get(position);
        }
        return null;
    }

    @Override
    public void clearSeats() {
        // Loads the seat map when it is empty, then rebinds every view whose position has a seat.
        if (seatsById.size() == 0) seatsById = getSeatsMap();
        Iterator<String> iterator = getPositionIterator();
        int i = 0;
        while (iterator.hasNext()) {
            String position = iterator.next();
            Seat seat = seatsById.get(position);
            // i still advances for a missing seat, so later positions keep their own views rather
            // than shifting onto earlier ones.
            if (seat == null) {
                i++;
                continue;
            }
            // Position index i binds view i, with seat index i-1. The compere gets -1. Positions
            // after the ninth have no case and are left unbound.
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.bindSeat(-1, seat);
                        compereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, seat);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, seat);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, seat);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, seat);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, seat);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, seat);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, seat);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, seat);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            i++;
        }
    }

    /**
     * Passes the command and its data straight to KtvMusicPlayer.onEvent; this layout keeps no
     * state about it.
     */
    public void sendCommand(int command, int data) {
        KtvMusicPlayer.getInstance().onEvent(command, data);
    }

    /**
     * Passes the raw message bytes to KtvMusicPlayer.onMessage unchanged.
     */
    public void sendData(int type, int command, byte[] bytes) {
        KtvMusicPlayer.getInstance().onMessage(type, command, bytes);
    }

    /**
     * Each tick updates the lyric position, then the ring and lights, and then broadcasts event
     * 184 with the progress boxed as a Long.
     */
    @Override
    public void onProgress(long progress) {
        lrcView.updateTime(progress);
        updateProgress(progress);
        EventDispatcher.getInstance().sendEventWithData(
                184,
                Long.valueOf(progress)
        );
    }

    /**
     * A null song falls back to the idle stage. Otherwise the latch is cleared first, so this
     * song's end can trigger the ending animation again.
     */
    public void setCurrentMusic(KtvMusic ktvMusic) {
        if (ktvMusic == null) {
            resetView();
            return;
        }
        lightingStarted = false;
        this.curKtvMusic = ktvMusic;
        stopHeartbeat();
        // Removes the cover's click handler while a song is shown; resetView installs a
        // RoomOpenClickListener again.
        songCover.setOnClickListener(null);
        defaultTipsText.setVisibility(GONE);
        // The ring is reset only when it changes from hidden to shown. A song change while it is
        // visible relies on onPrepared to reset it.
        if (circleProgress.getVisibility() == View.GONE) {
            circleProgress.setVisibility(View.VISIBLE);
            circleProgress.resetProgress();
        }
        musicNameText.setVisibility(VISIBLE);
        musicNameText.setText(
                ResourceUtils.getFormattedString(
                        R.string.audio_room_ktv_cur_music_str,
                        ktvMusic.getName(),
                        ktvMusic.getSinger()
                )
        );
        startLoopLighting();
        startLighting();
        showNotes();
        // Loads the new song's lyrics directly, in the same way as the player's onSongChanged
        // callback.
        onSongChanged(ktvMusic.getSongId());
        ImageLoader.loadWithPlaceholder(
                getContext(),
                songCover,
                ktvMusic.getHeadImg(),
                R.drawable.ic_ktv_sing_default
        );

        // Takes the gold from the singer's seat in ChatRoomState. It shows "0" when the singer has
        // no seat or the gold is blank.
        Seat dataCache = ChatRoomState.getInstance().getSeatByAccId(ktvMusic.getAccId());
        if (dataCache != null) {
            String gold = StringUtils2.isBlank(dataCache.getReceiveGiftGold()) ? "0" : dataCache.getReceiveGiftGold();
            singerGoldText.setText(gold);
        } else {
            singerGoldText.setText("0");
        }
        singerNameText.setText(ktvMusic.getNickName());
        // Full-white text with a 1.2 stroke marks an active singer; resetView switches back to
        // #CCFFFFFF with a stroke of 1 for the idle name.
        singerNameText.setTextColor(Color.parseColor("#FFFFFF"));
        singerNameText.setStrokeWidth(1.2f);
        ImageLoader.loadResourceImage(soundWavesIcon, ResourceUtils2.getResourceId(R.drawable.ic_ktv_song_waves));
    }

    @Override
    public void setSeat(Seat seat, boolean notify) {
        // Does nothing until both the local seat map and ChatRoomState's seat ids have entries.
        if (seatsById.size() > 0 && ChatRoomState.getInstance().getSeatIds().size() > 0) {
            int i = 0;
            Iterator<String> iterator = getPositionIterator();
            while (iterator.hasNext()) {
                String position = iterator.next();
                if (position == null) continue;
                Seat oldSeat = seatsById.get(position);
                // For each position, the incoming seat and the seat stored at that position go to
                // updateSeatView with the view at the same index used by clearSeats.
                switch (i) {
                    case 0:
                        updateSeatView(seat, oldSeat, compereSeat, notify);
                        break;
                    case 1:
                        updateSeatView(seat, oldSeat, seatView0, notify);
                        break;
                    case 2:
                        updateSeatView(seat, oldSeat, seatView1, notify);
                        break;
                    case 3:
                        updateSeatView(seat, oldSeat, seatView2, notify);
                        break;
                    case 4:
                        updateSeatView(seat, oldSeat, seatView3, notify);
                        break;
                    case 5:
                        updateSeatView(seat, oldSeat, seatView4, notify);
                        break;
                    case 6:
                        updateSeatView(seat, oldSeat, seatView5, notify);
                        break;
                    case 7:
                        updateSeatView(seat, oldSeat, seatView6, notify);
                        break;
                    case 8:
                        updateSeatView(seat, oldSeat, seatView7, notify);
                        break;
                }
                i++;
            }
        }
    }

    /**
     * Fetches the room detail asynchronously for the current live id. KtvSeatDetailsCallback
     * receives both this layout and the input layout.
     */
    public void bindInputLayout(LiveInputLayout inputLayout) {
        KtvMusicApi.getRoomDetail(
                ChatRoomState.getInstance().getLiveId(),
                new KtvSeatDetailsCallback(this, inputLayout)
        );
    }

    @Override
    public void onSongChanged(String musicId) {
        loadLyric(musicId);
    }

    /**
     * Updates the gold only when accId belongs to the player's current singer. With no current
     * song, or for any other user, the call is ignored.
     */
    public void setReceiveGold(String accId, String gold) {
        KtvMusic curary = KtvMusicPlayer.getInstance().getCurrentMusic();
        if (curary == null) return;
        if (TextUtils.equals(accId, curary.getAccId())) {
            singerGoldText.setText(gold);
        }
    }

    /**
     * Rebinds only the positions whose id appears in seatUserIds. It returns early on a null or
     * empty list, or when ChatRoomState has no seat ids.
     */
    @Override
    public void setSeatUserIds(List<String> seatUserIds) {
        if (seatUserIds == null || seatUserIds.size() == 0) return;
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) return;
        int i = 0;
        Iterator<String> iterator = getPositionIterator();
        while (iterator.hasNext()) {
            String position = iterator.next();
            if (seatUserIds.contains(position)) {
                Seat seat = seatsById.get(position);
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.bindSeat(-1, seat);
                            compereSeat.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (seatView0 != null) {
                            seatView0.bindSeat(0, seat);
                            seatView0.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (seatView1 != null) {
                            seatView1.bindSeat(1, seat);
                            seatView1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (seatView2 != null) {
                            seatView2.bindSeat(2, seat);
                            seatView2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (seatView3 != null) {
                            seatView3.bindSeat(3, seat);
                            seatView3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (seatView4 != null) {
                            seatView4.bindSeat(4, seat);
                            seatView4.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if (seatView5 != null) {
                            seatView5.bindSeat(5, seat);
                            seatView5.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7:
                        if (seatView6 != null) {
                            seatView6.bindSeat(6, seat);
                            seatView6.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8:
                        if (seatView7 != null) {
                            seatView7.bindSeat(7, seat);
                            seatView7.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            // i advances for every position, not only for matches, so position index k still maps
            // to the same view as in clearSeats.
            i++;
        }
    }

    /**
     * 按 type 更新当前歌曲状态并提交到服务端
     */
    public void handleKtvCommand(JSONObject data) {
        // Release and player events are sent for every type. Only the types matching "1" and "2"
        // also update the current song's status and call the server; KtvNotifyCallback and
        // KtvNotifyCallbackAlt receive the responses.
        int type = data.optInt("type");
        String songId = data.optString("songId");
        String chooseId = data.optString("chooseId");
        String liveId = ChatRoomState.getInstance().getLiveId();
        KtvMusicPlayer.sendReleaseEvent();
        KtvMusicPlayer.sendPlayerEvent(type);

        if (type == StringUtils2.toInt("1")) {
            KtvMusic ktvMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            if (ktvMusic != null) {
                ktvMusic.setStatus("1");
            }
            KtvMusicApi.playSong(
                    liveId,
                    chooseId,
                    songId,
                    new KtvNotifyCallback(this)
            );
        } else if (type == StringUtils2.toInt("2")) {
            KtvMusic ktvMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            if (ktvMusic != null) {
                ktvMusic.setStatus("2");
            }
            KtvMusicApi.changeOrderStatus(
                    liveId,
                    chooseId,
                    songId,
                    new KtvNotifyCallbackAlt(this)
            );
        }
    }

    /**
     * 恢复KTV状态
     */
    public void restoreKtvState(JSONObject data, LiveInputLayout inputLayout) {
        // Drops any play task still pending from an earlier restore, so only the latest state can
        // start playback.
        mainHandler.removeCallbacksAndMessages(null);
        List<KtvUserPlayer> userPlayerList = new ArrayList<>();
        JSONArray userPlayStatusList = data.optJSONArray("userPlayStatusList");
        // A missing or empty userPlayStatusList is treated as leaving KTV and takes the else
        // branch.
        boolean inKTV = userPlayStatusList != null && userPlayStatusList.length() > 0;
        if (inKTV) {
            KtvMusic playingKtvMusic = null;
            for (int i = 0; i < userPlayStatusList.length(); i++) {
                JSONObject objInfo = userPlayStatusList.optJSONObject(i);
                KtvUserPlayer ktvUserPlayer = KtvUserPlayer.parser(objInfo);
                // If several entries have status "1", the last one wins as the song to play.
                if (TextUtils.equals("1", ktvUserPlayer.getStatus())) {
                    playingKtvMusic = KtvMusic.parser(objInfo);
                }
                userPlayerList.add(ktvUserPlayer);
            }

            // Seats are rebound only when the singer known to the player still holds a seat in
            // ChatRoomState.
            KtvUserPlayer userPlayer = KtvMusicPlayer.getInstance().getSingingUser();
            if (userPlayer != null) {
                if (ChatRoomState.getInstance().getSeatByAccId(userPlayer.getAccId()) != null) {
                    clearSeats();
                }
            }

            // Teardown order: hide the KTV input, stop RTC music, reset the stage, and only then
            // show the upcoming-singer tip over the idle hint.
            inputLayout.hideKtvView();
            RtcEngineManager.getInstance().stopKtvMusic2();
            resetView();
            if (playingKtvMusic != null) {
                showUpcomingSinger(playingKtvMusic.getNickName(), playingKtvMusic.getName());
            }
            KtvMusicPlayer.sendResetEvent();

            // Playback resumes 3000 ms later through KtvMusicPlayTask, which gets the parsed
            // users, the playing song (possibly null) and the raw JSON. destroy or a later restore
            // cancels it.
            mainHandler.postDelayed(
                    new KtvMusicPlayTask(
                            this,
                            userPlayerList,
                            inputLayout,
                            playingKtvMusic,
                            data
                    ),
                    3000
            );
        } else {
            // The player receives an empty user list, which clears the previous participants
            // before the stage resets.
            KtvMusicPlayer.getInstance().setUserPlayerList(userPlayerList);
            inputLayout.hideKtvView();
            clearSeats();
            RtcEngineManager.getInstance().stopKtvMusic2();
            resetView();
            EventDispatcher.getInstance().sendEvent(185);
        }

        // Entry or exit is decided by the player's own isInKtv after the steps above, not by the
        // inKTV flag parsed here.
        if (KtvMusicPlayer.getInstance().isInKtv()) {
            KtvMusicPlayer.onEnterKtv();
        } else {
            KtvMusicPlayer.onExitKtv();
        }
    }

    @Override
    public void addSeats(Seat... seat) {
        // Collects the non-null seats' ids and reuses setSeatUserIds, so those seat ids are
        // matched against the iterator's position strings.
        if (seat == null || seat.length == 0) return;
        List<String> seats = new ArrayList<>();
        for (Seat s : seat) {
            if (s != null) seats.add(s.getSeatId());
        }
        setSeatUserIds(seats);
    }

    @Override
    public void onPrepared() {
        // Resets the ring whenever the player is ready, covering song changes that setCurrentMusic
        // does not reset.
        circleProgress.resetProgress();
    }

    @Override
    public void onVolumeChanged(int volume) {
        lrcView.setTotalDuration(volume);
    }

    /**
     * A null song resets the stage instead of calling play.
     */
    public void playMusic(KtvMusic ktvMusic) {
        if (ktvMusic == null) {
            resetView();
        } else {
            KtvMusicPlayer.getInstance().play(ktvMusic);
        }
    }

    @Override
    public void onFinished() {

    }

    @Override
    public void onErrorCode(int code) {
        // Only codes -1 (music failed) and -2 (lyrics failed) show a toast; all other codes are
        // ignored.
        String errorMsg;
        switch (code) {
            case -1:
                errorMsg = "音乐播放失败，请尝试重新点歌！";
                UserErrorToaster.showErrorMessage(errorMsg);
                break;
            case -2:
                errorMsg = "歌词读取失败，请尝试重新点歌！";
                UserErrorToaster.showErrorMessage(errorMsg);
                break;
            default:
                break;
        }
    }

    @Override
    public Seat getSeat(int position) {
        // Returns the data bound to the view at that index in seatViews, or null beyond the list.
        if (seatViews.size() > position) {
            return seatViews.get(position).getData();
        }
        return null;
    }

    @Override
    public void resetRoom() {
        // Every child animator goes into one set that starts together. For 350 ms, each view drops
        // 50dp into place while fading from 0 to 1 and scaling from 0.9 to 1.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        for (int i = 0; i < animatedViews.size(); i++) {
            View view = animatedViews.get(i);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(
                    view,
                    "translationY",
                    -DensityUtils.dpIntToPx(50),
                    0
            );
            ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.9f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.9f, 1f);
            animatorSet.playTogether(translationY, alpha, scaleX, scaleY);
        }
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatView = seatViews.get(i);
            ObjectAnimator translationY = ObjectAnimator.ofFloat(
                    seatView,
                    "translationY",
                    -DensityUtils.dpIntToPx(50),
                    0
            );
            ObjectAnimator alpha = ObjectAnimator.ofFloat(seatView, "alpha", 0f, 1f);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(seatView, "scaleX", 0.9f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(seatView, "scaleY", 0.9f, 1f);
            animatorSet.playTogether(translationY, alpha, scaleX, scaleY);
        }
        animatorSet.start();
    }

    @Override
    public synchronized void destroy() {
        // Seat views are destroyed and the lights stopped before the shared player is released.
        // Pending posts are removed last so no delayed play task runs afterwards.
        for (int i = 0; i < seatViews.size(); i++) {
            seatViews.get(i).destroy();
        }
        resetLighting();
        KtvMusicPlayer.getInstance().stopAndRelease();
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onStopped() {
        // Finds the singer's seat by accId and its index in ChatRoomState. Only a compere-type
        // view at that index stops its turn animation. Exceptions are printed, not rethrown.
        try {
            KtvMusic ktvMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            if (ktvMusic != null) {
                // 判断是否我在麦上，演唱者是自己，不用发停止通知
                Seat seat = ChatRoomState.getInstance().getSeatByAccId(ktvMusic.getAccId());
                int position = ChatRoomState.getInstance().indexOfSeat(seat);
                if (position != -1) {
                    SeatView2 seatView = getSeatView(position);
                    if (seatView instanceof AudioKtvSeatViewCompere) {
                        ((AudioKtvSeatViewCompere) seatView).stopTurnAnimation();
                        // Event 186 is sent only when the singer is someone else and the local
                        // user is on the mic.
                        if (!TextUtils.equals(XMParams.getAccountId(), ktvMusic.getAccId())
                                && ChatRoomState.getInstance().isOnMic()) {
                            EventDispatcher.getInstance().sendEvent(186);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPausedState() {
        // Mirrors onStopped, but starts the compere view's turn animation. The same someone-else
        // and on-mic condition guards event 186.
        try {
            KtvMusic ktvMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            if (ktvMusic != null) {
                // 判断是否我在麦上，演唱者是自己，不用发停止通知
                Seat seat = ChatRoomState.getInstance().getSeatByAccId(ktvMusic.getAccId());
                int position = ChatRoomState.getInstance().indexOfSeat(seat);
                if (position != -1) {
                    SeatView2 seatView = getSeatView(position);
                    if (seatView instanceof AudioKtvSeatViewCompere) {
                        ((AudioKtvSeatViewCompere) seatView).startTurnAnimation();
                        if (!TextUtils.equals(XMParams.getAccountId(), ktvMusic.getAccId())
                                && ChatRoomState.getInstance().isOnMic()) {
                            EventDispatcher.getInstance().sendEvent(186);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public KtvMusic getCurKtvMusic() {
        return curKtvMusic;
    }

    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        // Example: an avatar whose top-left on screen is (100, 400), measuring 60x60, gives a
        // center of (130, 430). Odd sizes lose half a pixel to integer division.
        ArrayList<int[]> list = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            AbstractSeatView seatView = seatViews.get(i);
            seatView.getAvatar().getLocationOnScreen(location);
            location[0] += (seatView.getAvatar().getMeasuredWidth() / 2);
            location[1] += (seatView.getAvatar().getMeasuredHeight() / 2);
            list.add(location);
        }
        return list;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        // Reports each avatar's top-left screen corner, in the order of seatViews.
        ArrayList<int[]> list = new ArrayList<>();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] location = new int[2];
            seatViews.get(i).getAvatar().getLocationOnScreen(location);
            list.add(location);
        }
        return list;
    }

    @Override
    protected void initViews() {
        // Views must be found before any helper below touches them. startHeartbeat, for example,
        // needs heartbeatView first.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_ktv, this, true);

        songCover = findViewById(R.id.ivAvatar);
        singerGoldText = findViewById(R.id.tvSingerGold);
        singerNameText = findViewById(R.id.tvSinger);
        soundWavesIcon = findViewById(R.id.ivSoundWaves);
        lrcView = findViewById(R.id.lrcView);
        lightingSvga = findViewById(R.id.sv_ktv_lighting);
        lightingLoopSvga = findViewById(R.id.sv_ktv_lighting_loop);
        endSvga = findViewById(R.id.sv_ktv_end);
        musicNameText = findViewById(R.id.tv_play_music_name);
        notesIcon = findViewById(R.id.iv_notes);
        defaultTipsText = findViewById(R.id.tv_default_tips);
        circleProgress = findViewById(R.id.progress);

        // Both animations play one loop. Continued lighting depends on the frame callback, and the
        // ending animation plays once.
        lightingSvga.setLoops(1);
        endSvga.setLoops(1);

        // 设置圆角背景
        GradientDrawable goldBg = DrawableUtils.createRoundedDrawable(0x30FFFFFF, DensityUtils.dpIntToPx(360));
        singerGoldText.setBackground(goldBg);

        heartbeatView = findViewById(R.id.viewHeartbeat);
        GradientDrawable heartbeatBg = DrawableUtils.createRoundedDrawable(0x24FFFFFF, DensityUtils.dpIntToPx(360));
        heartbeatView.setBackground(heartbeatBg);

        initLrcView();
        startHeartbeat();

        lightingFrames = new String[]{
                "ic_ktv_lighting_1.svga",
                "ic_ktv_lighting_2.svga",
                "ic_ktv_lighting_1.svga",
                "ic_ktv_lighting_2.svga",
                "ic_ktv_lighting_3.svga",
                "ic_ktv_lighting_2.svga"
        };

        animatedViews = new ArrayList<>();
        animatedViews.add(defaultTipsText);
        animatedViews.add(songCover);
        animatedViews.add(heartbeatView);
        animatedViews.add(singerGoldText);
        animatedViews.add(singerNameText);

        compereSeat = findViewById(R.id.seatCompere);
        seatView0 = findViewById(R.id.seat0);
        seatView1 = findViewById(R.id.seat1);
        seatView2 = findViewById(R.id.seat2);
        seatView3 = findViewById(R.id.seat3);
        seatView4 = findViewById(R.id.seat4);
        seatView5 = findViewById(R.id.seat5);
        seatView6 = findViewById(R.id.seat6);
        seatView7 = findViewById(R.id.seat7);

        // This order fixes the index mapping used throughout: 0 is the compere, and 1 to 8 are
        // seat0 to seat7.
        seatViews.add(compereSeat);
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);
        // The compere seat's layout width becomes a quarter of the screen, for example 270 px on a
        // screen 1080 px wide.
        compereSeat.getLayoutParams().width = ScreenUtils.getScreenWidth(getContext()) / 4;
        // The listener is registered and the stage set to idle before the player's display and
        // lyric-sync threads start.
        registerPlayerListener();
        resetView();

        KtvMusicPlayer.getInstance().startDisplayThread();
        KtvMusicPlayer.getInstance().startLrcSyncThread();
    }

    /**
     * Returns the stage to idle. It restarts the heartbeat, hides the notes, clears the wave icon
     * with a 1px transparent image, stops and hides all lighting, and hides and resets the ring.
     */
    public void resetView() {
        startHeartbeat();
        hideNotes();
        ImageLoader.loadResourceImage(soundWavesIcon, ResourceUtils2.getResourceId(R.drawable.trans_1px));
        lightingStarted = false;
        curKtvMusic = null;
        musicNameText.setVisibility(GONE);
        if (circleProgress.getVisibility() == View.VISIBLE) {
            circleProgress.setVisibility(View.GONE);
            circleProgress.resetProgress();
        }
        resetLighting();
        musicNameText.setText("");
        notesIcon.setVisibility(View.GONE);
        lightingSvga.setVisibility(GONE);

        lightingLoopSvga.setVisibility(GONE);

        endSvga.setVisibility(GONE);
        lightingFrameIndex = 0;
        // The hint is shown after the lights are cleared. restoreKtvState may overwrite it right
        // away with the upcoming-singer tip.
        showHint();
        lrcView.setLabel(" ");
        lrcView.reset();
        ImageLoader.loadResourceInto(
                getContext(),
                songCover,
                R.drawable.ic_ktv_sing_default
        );
        singerGoldText.setText("0");
        singerNameText.setText("暂无演唱者");
        singerNameText.setTextColor(Color.parseColor("#CCFFFFFF"));
        singerNameText.setStrokeWidth(1);
        // The cover is clickable only while idle; setCurrentMusic removes this listener again.
        songCover.setOnClickListener(new RoomOpenClickListener(this));
    }

    /**
     * The GONE check skips setVisibility when the icon is already shown; hideNotes and resetView
     * hide it.
     */
    public void showNotes() {
        if (notesIcon.getVisibility() == View.GONE) {
            notesIcon.setVisibility(View.VISIBLE);
        }
    }

    public void stopPlayer() {
        // Only pauses playback; the stage is left as it is until a player callback or resetView
        // changes it.
        KtvMusicPlayer.getInstance().pauseMusic();
    }

    @Override
    public synchronized void setOnItemClickListener(SeatContainer.OnSeatClickListener itemClickListener) {
        super.setOnItemClickListener(itemClickListener);
        this.itemClickListener = itemClickListener;
        // A null listener removes the click handlers from all seat views. Otherwise each view gets
        // a SeatClickListener holding its index in seatViews, where 0 is the compere.
        if (itemClickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                final AbstractSeatView seatView = seatViews.get(i);
                final int itemIndex = i;
                seatView.setOnClickListener(
                        new SeatClickListener(
                                this,
                                itemClickListener,
                                seatView,
                                itemIndex
                        )
                );
            }
        }
    }

}

/*
 * A bottom-sheet panel for tuning KTV playback in a chat room: voice and accompaniment volume,
 * pitch, original or backing track, ear monitoring, sound-effect presets, play/pause and next
 * song. Settings are read and saved through KtvMusicPlayer's static getters and savers, and each
 * change is also pushed to the RtcEngineManager singleton, so the engine and the saved value move
 * together. The constructor builds everything through initView, which registers the dialog as an
 * EventDispatcher observer. update then reacts to TaggedValue codes by refreshing the time text,
 * the ear switch and the play label, or by closing the dialog. Slider moves, effect picks, server
 * replies and dismissal go to the Ktv* listener and callback classes, which each receive this
 * dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.business.widget.WrapContentLinearLayoutManager;
import com.pelraria.busniess.chatroom.audio.adapter.AudioKtvSoundEffectAdapter;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvSoundEffectMode;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.view.widget.MediumBoldTextView;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.ktv.dialog.KtvMusicListDialog;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class KtvTuningDialog extends BaseDialog implements View.OnClickListener, Observer {
    private final Context context;
    private final String roomId;
    /**
     * The song passed in at construction. Play/stop uses it only when the player has no current
     * music, to start that song.
     */
    private final KtvMusic initialMusic;

    private TextView durationText;
    SeekBar peopleVolumeSeekBar;
    private SeekBar accompanyVolumeSeekBar;
    TextView peopleVolumeText;
    TextView accompanyVolumeText;
    private TextView singingSwitchText;
    private TextView earSwitchText;
    private ImageView toneImage;
    private TextView playStopText;
    /**
     * Filled once by initSoundEffectModes, and only when the effect strip is enabled. The adapter
     * is built over this same list, so it sees the entries and their check flags.
     */
    private final List<KtvSoundEffectMode> soundEffectModes = new ArrayList<>();

    public KtvTuningDialog(@NonNull Context context, int themeResId, String roomId, KtvMusic ktvMusic) {
        super(context, themeResId);
        this.context = context;
        this.roomId = roomId;
        initialMusic = ktvMusic;
        // initView runs inside the constructor, so the views, listeners and observer registration
        // all exist as soon as the dialog is created, before show is called.
        initView();
    }

    public KtvTuningDialog(@NonNull Context context, String roomId, KtvMusic ktvMusic) {
        this(context, R.style.WeslyDialog, roomId, ktvMusic);
    }

    /**
     * Builds the dialog with the WeslyDialog style, shows it at once, and returns it so the caller
     * can keep a handle to it.
     */
    public static KtvTuningDialog showDialog(Context context, String roomId, KtvMusic ktvMusic) {
        KtvTuningDialog dialog = new KtvTuningDialog(context, roomId, ktvMusic);
        dialog.show();
        return dialog;
    }

    private void updateToneIcon() {
        int iconRes = getToneIconRes();
        toneImage.setImageResource(iconRes);
    }

    /**
     * Builds the "current/total" text from a position in milliseconds. Both values are divided by
     * 1000 before formatting; for example, position 65000 and duration 200000 become 65 and 200
     * seconds. While the engine reports a duration of 0 or less, the current part is forced to
     * 00:00. After joining, indexOf locates the "/total" tail, and only that tail gets the grey
     * span.
     */
    private void updateDurationText(int currentPosition) {
        int totalDuration = RtcEngineManager.getInstance().getMusicDuration();
        String totalTime = "/" + DateUtils.formatMinutesSeconds(totalDuration / 1000);
        String currentTime;
        if (totalDuration > 0) {
            currentTime = DateUtils.formatMinutesSeconds(currentPosition / 1000);
        } else {
            currentTime = "00:00";
        }
        String text = currentTime + totalTime;
        int startIndex = text.indexOf(totalTime);
        int endIndex = startIndex + totalTime.length();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        spanBuilder.setSpan(new ForegroundColorSpan(0xFF62636C), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        durationText.setText(spanBuilder);
    }

    @DrawableRes
    private int getToneIconRes() {
        int toneLevel = KtvMusicPlayer.getVoiceTone();
        switch (toneLevel) {
            case -4:
                return R.drawable.ic_ktv_tone_1;
            case -3:
                return R.drawable.ic_ktv_tone_2;
            case -2:
                return R.drawable.ic_ktv_tone_3;
            case -1:
                return R.drawable.ic_ktv_tone_4;
            case 1:
                return R.drawable.ic_ktv_tone_6;
            case 2:
                return R.drawable.ic_ktv_tone_7;
            case 3:
                return R.drawable.ic_ktv_tone_8;
            case 4:
                return R.drawable.ic_ktv_tone_9;
            default:
                return R.drawable.ic_ktv_tone_default;
        }
    }

    private void setupVolumeSeekBars() {
        // If there is no seat, the voice counts as unmuted. If the seat has speaking closed, the
        // voice slider starts at 0 and 0 is sent to the engine, but nothing is saved over the
        // stored voice level. The muted flag is passed on to the voice slider's listener.
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        boolean isMuted = mySeat != null && mySeat.isCloseSpeak();
        int volume = isMuted ? 0 : KtvMusicPlayer.getPeopleVoice();
        peopleVolumeSeekBar.setProgress(volume);
        peopleVolumeText.setText(String.valueOf(volume));
        RtcEngineManager.getInstance().setUserVolume2(volume);
        peopleVolumeSeekBar.setOnSeekBarChangeListener(new KtvVolumeSeekBarListener(this, isMuted));

        // The accompaniment volume is applied from the saved value whatever the mute state. Both
        // volumes are pushed to the engine each time the dialog is built, not only when a slider
        // moves.
        int accompanyVolume = KtvMusicPlayer.getAccompanyVoice();
        accompanyVolumeSeekBar.setProgress(accompanyVolume);
        accompanyVolumeText.setText(String.valueOf(accompanyVolume));
        RtcEngineManager.getInstance().setMusicVolume2(accompanyVolume);
        accompanyVolumeSeekBar.setOnSeekBarChangeListener(new KtvSeekBarListener(this));
    }

    /**
     * Builds the nine presets in a fixed order; each gets a name, a cover and an engine effect
     * value. An entry is checked when its value equals the saved effect. Index 7 uses value 0, so
     * a saved effect of 0 checks that entry, and a saved value that matches no entry leaves all
     * nine unchecked.
     */
    private void initSoundEffectModes() {
        for (int i = 0; i < 9; i++) {
            KtvSoundEffectMode mode = new KtvSoundEffectMode();
            int currentEffect = KtvMusicPlayer.getVoiceEffect();
            switch (i) {
                case 0:
                    mode.setSoundEffectName("KTV");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_ktv);
                    mode.setAudioEffect(33620224);
                    break;
                case 1:
                    mode.setSoundEffectName("演唱会");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_concert);
                    mode.setAudioEffect(33620480);
                    break;
                case 2:
                    mode.setSoundEffectName("录音棚");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_audio_studio);
                    mode.setAudioEffect(33620736);
                    break;
                case 3:
                    mode.setSoundEffectName("老唱片");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_record);
                    mode.setAudioEffect(33620992);
                    break;
                case 4:
                    mode.setSoundEffectName("立体声");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_solid);
                    mode.setAudioEffect(33621248);
                    break;
                case 5:
                    mode.setSoundEffectName("音乐厅");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_hall);
                    mode.setAudioEffect(33621504);
                    break;
                case 6:
                    mode.setSoundEffectName("空灵");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_heart);
                    mode.setAudioEffect(33621760);
                    break;
                case 7:
                    mode.setSoundEffectName("原声");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_original_sound);
                    mode.setAudioEffect(0);
                    break;
                case 8:
                    mode.setSoundEffectName("3D迷幻");
                    mode.setSoundEffectCover(R.drawable.ic_sound_effect_3d);
                    mode.setAudioEffect(33622016);
                    break;
            }
            mode.setCheck(currentEffect == mode.getAudioEffect());
            soundEffectModes.add(mode);
        }
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_tuning_setting, null);
        setContentView(contentView);
        MediumBoldTextView songMusic = contentView.findViewById(R.id.tv_song_music);
        Drawable drawable = DrawableUtils.createRoundDrawable(Color.parseColor("#FF3256"), DensityUtils.dpIntToPx(21));
        songMusic.setBackground(drawable);
        durationText = contentView.findViewById(R.id.tv_music_duration);

        peopleVolumeSeekBar = contentView.findViewById(R.id.seek_bar_people_volume);
        accompanyVolumeSeekBar = contentView.findViewById(R.id.seek_bar_accompany_volume);
        peopleVolumeText = contentView.findViewById(R.id.tv_people_volume_num);
        accompanyVolumeText = contentView.findViewById(R.id.tv_accompany_volume_num);
        ImageView toneMinus = contentView.findViewById(R.id.iv_accompany_sub);
        ImageView tonePlus = contentView.findViewById(R.id.iv_accompany_add);
        singingSwitchText = contentView.findViewById(R.id.tv_singing_switch);
        earSwitchText = contentView.findViewById(R.id.tv_ear_switch);
        toneImage = contentView.findViewById(R.id.iv_tone);
        playStopText = contentView.findViewById(R.id.tv_play_stop);
        TextView nextMusic = contentView.findViewById(R.id.tv_next_music);
        // Registration comes after every view that update touches has been found. Moving it above
        // those lookups would let an early event reach null views.
        EventDispatcher.getInstance().addObserver(this);

        KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
        // No current music, or a status other than "1", selects the pause label and icon. Status
        // "1" selects the play label and icon. The play/stop click and update code 189 set these
        // same pairs.
        if (currentMusic == null || !TextUtils.equals("1", currentMusic.getStatus())) {
            playStopText.setText("暂停");
            playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_pause_song, 0, 0);
        } else {
            playStopText.setText("播放");
            playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_play_song, 0, 0);
        }
        RecyclerView recyclerView = contentView.findViewById(R.id.recycle);
        // The effect strip is shown only when the polling config enables it. In that case the
        // saved effect is applied to the engine at once, with a second argument of 10, so opening
        // the dialog reapplies it.
        if (PollingConfig.isKtvEffectOn()) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new HDividerItemDecoration(
                    DensityUtils.dpIntToPx(16),
                    DensityUtils.dpIntToPx(16)
            ));
            initSoundEffectModes();
            AudioKtvSoundEffectAdapter adapter = new AudioKtvSoundEffectAdapter(soundEffectModes, roomId);
            recyclerView.setAdapter(adapter);
            RtcEngineManager.getInstance().setAudioEffectPreset2(KtvMusicPlayer.getVoiceEffect(), 10);
            adapter.setOnModeSelectListener(new KtvSoundEffectSelectListener(this));
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        // The saved original-sound flag sets both the track sent to the engine and the label. With
        // original on, the button reads 伴唱 with the off icon, which names the mode one tap
        // switches to; the click handler keeps that same pairing.
        if (KtvMusicPlayer.isOriginalSound()) {
            singingSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_off, 0);
            RtcEngineManager.getInstance().selectAudioTrack2(true, true);
            singingSwitchText.setText("伴唱");
        } else {
            singingSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_on, 0);
            RtcEngineManager.getInstance().selectAudioTrack2(false, true);
            singingSwitchText.setText("原唱");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("耳返" + "  (开启耳返需要插入有线耳机)");
        // The grey span starts at the length of 耳返 (2) and ends 16 characters later at 18, the end
        // of the text. So only the bracketed hint is grey.
        int endIndex = "耳返".length();
        int currentPosition = endIndex + "  (开启耳返需要插入有线耳机)".length();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xFF828187), endIndex, currentPosition, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        earSwitchText.setText(spannableStringBuilder);
        Seat mySeat1 = ChatRoomState.getInstance().getMySeat();
        boolean isMuted = mySeat1 != null && mySeat1.isCloseSpeak();
        // Ear monitoring turns on only if all three hold: it is saved as on, volumeMode (the audio route) is 2,
        // and the mic is not closed. Otherwise it is forced off, but the saved preference stays as
        // it was.
        if (KtvMusicPlayer.isEarSound() && KtvMusicPlayer.volumeMode == 2 && !isMuted) {
            earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_on, 0);
            RtcEngineManager.getInstance().setInEarMonitoring(true);
        } else {
            earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_off, 0);
            RtcEngineManager.getInstance().setInEarMonitoring(false);
        }
        updateToneIcon();
        songMusic.setOnClickListener(this);
        singingSwitchText.setOnClickListener(this);
        toneMinus.setOnClickListener(this);
        tonePlus.setOnClickListener(this);
        playStopText.setOnClickListener(this);
        earSwitchText.setOnClickListener(this);
        nextMusic.setOnClickListener(this);
        setupVolumeSeekBars();
        // The starting time text comes from the engine's current position. Later changes arrive
        // through update code 184.
        updateDurationText(RtcEngineManager.getInstance().getMusicPosition());
        int dpIntToPx = DensityUtils.dpIntToPx(10);
        // The first four of the eight radii are 10 dp and the last four are 0. The fill is
        // 0xFF151924 at alpha 255.
        Drawable bgDrawable = DrawableUtils.createCornersDrawable(0xFF151924, new float[]{dpIntToPx, dpIntToPx, dpIntToPx, dpIntToPx, 0, 0, 0, 0}, 255);
        contentView.setBackground(bgDrawable);
        configureWindow();
        this.setOnDismissListener(new KtvDialogDismissListener(this));
    }

    private void configureWindow() {
        // Anchors the window at the bottom, full width and content height, with the AnimBottom
        // animation. All of this is skipped if the dialog has no window.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            layoutParams.dimAmount = 0.0f;
            window.setWindowAnimations(R.style.AnimBottom);
        }
    }

    @Override
    public void onClick(View view) {
        // The tracker hook runs for every click. The branches then dispatch on the view id and
        // each one returns, so one tap triggers at most one action.
        TrackMethodHook.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.tv_song_music) {
            // Opens the room's song list on top of this dialog without dismissing it.
            KtvMusicListDialog.show2(getContext(), roomId);
            return;
        } else if (viewId == R.id.tv_ear_switch) {
            // Ear monitoring requires a wired headset
            if (KtvMusicPlayer.volumeMode != 2) {
                UserErrorToaster.showErrorMessage("开启耳返需要插入有线耳机");
                return;
            }
            // With the right audio route, the tap toggles only when speaking is not closed. It
            // flips the engine setting and the saved flag together and swaps the icon. A muted
            // user gets a toast and nothing changes.
            Seat mySeat = ChatRoomState.getInstance().getMySeat();
            boolean isMuted = mySeat != null && mySeat.isCloseSpeak();
            if (!isMuted) {
                if (KtvMusicPlayer.isEarSound()) {
                    RtcEngineManager.getInstance().setInEarMonitoring(false);
                    KtvMusicPlayer.saveEarSound(false);
                    earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_off, 0);
                } else {
                    RtcEngineManager.getInstance().setInEarMonitoring(true);
                    KtvMusicPlayer.saveEarSound(true);
                    earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_on, 0);
                }
                return;
            } else {
                UserErrorToaster.showErrorMessage("请先解除闭麦");
                return;
            }
        } else if (viewId == R.id.tv_singing_switch) {
            KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            // Songs flagged isOriginal or isAccOriginal offer only one track, so the toggle is
            // refused with a toast. With no current music the check is skipped and the toggle
            // still runs.
            if (currentMusic != null) {
                if (currentMusic.isOriginal()) {
                    UserErrorToaster.showErrorMessage("当前歌曲仅支持原唱");
                    return;
                } else if (currentMusic.isAccOriginal()) {
                    UserErrorToaster.showErrorMessage("当前歌曲仅支持伴唱");
                    return;
                }
            }
            // The saved flag is flipped first and then read back for selectAudioTrack2, so the
            // engine receives the new value, not the old one.
            if (KtvMusicPlayer.isOriginalSound()) {
                KtvMusicPlayer.saveOriginalSound(false);
                singingSwitchText.setText("原唱");
                singingSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_on, 0);
            } else {
                KtvMusicPlayer.saveOriginalSound(true);
                singingSwitchText.setText("伴唱");
                singingSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_off, 0);
            }
            RtcEngineManager.getInstance().selectAudioTrack2(KtvMusicPlayer.isOriginalSound(), true);
            return;
        } else if (viewId == R.id.iv_accompany_sub) {
            // Steps the tone down by one and stops at -4; at -4 a tap does nothing. The new level
            // is saved, sent to the engine as the mixing pitch, and shown through updateToneIcon.
            int toneLevel = KtvMusicPlayer.getVoiceTone();
            if (toneLevel <= -4) {
                return;
            }
            toneLevel--;
            KtvMusicPlayer.saveVoiceTone(toneLevel);
            RtcEngineManager.getInstance().setAudioMixingPitch2(toneLevel);
            updateToneIcon();
            return;
        } else if (viewId == R.id.iv_accompany_add) {
            int toneLevel = KtvMusicPlayer.getVoiceTone();
            // Mirrors the minus button with an upper bound of 4. The pre-increment means the
            // raised level is both saved and sent; for example, 3 becomes 4, and the next tap is
            // ignored.
            if (toneLevel >= 4) {
                return;
            }
            KtvMusicPlayer.saveVoiceTone(++toneLevel);
            RtcEngineManager.getInstance().setAudioMixingPitch2(toneLevel);
            updateToneIcon();
            return;
        } else if (viewId == R.id.tv_play_stop) {
            // Three cases are checked in order. First, with no current music but an initial song,
            // that song is marked "1" and sent to the player as added. Second, a current song with
            // status "1" is marked "2", released, announced with sendMusicEdit(4, name) and
            // reported through changeOrderStatus. Third, any other current song is sent again,
            // marked "1" and reported through playSong. With neither song, nothing happens.
            KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            if (currentMusic == null && initialMusic != null) {
                initialMusic.setStatus("1");
                KtvMusicPlayer.sendMusicAdd(initialMusic);
                playStopText.setText("播放");
                playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_play_song, 0, 0);
                return;
            }
            if (currentMusic != null && TextUtils.equals("1", currentMusic.getStatus())) {
                // The local status and label change before the server call is made. The reply is
                // left to the callback object, which receives this dialog.
                currentMusic.setStatus("2");
                KtvMusicPlayer.sendReleaseEvent();
                playStopText.setText("暂停");
                playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_pause_song, 0, 0);
                KtvMusicPlayer.sendMusicEdit(4, currentMusic.getName());
                KtvMusicApi.changeOrderStatus(roomId, currentMusic.getId(), currentMusic.getSongId(), new KtvSwitchCallback(this));
                return;
            }
            if (currentMusic != null) {
                KtvMusicPlayer.sendMusicAdd(currentMusic);
                currentMusic.setStatus("1");
                playStopText.setText("播放");
                playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_play_song, 0, 0);
                KtvMusicApi.playSong(roomId, currentMusic.getId(), currentMusic.getSongId(), new KtvSettingCallback(this));
                return;
            }
            return;
        } else if (viewId == R.id.tv_next_music) {
            KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
            // Skipping sends sendMusicEdit with 3, syncs the lyric time, then asks the server to
            // stop the current order. The label is not touched here; update code 194 is what
            // resets it to pause and the time to zero.
            if (currentMusic != null) {
                KtvMusicPlayer.sendMusicEdit(3, currentMusic.getName());
                KtvMusicPlayer.getInstance().syncLrcTime();
                KtvMusicApi.stopSong(roomId, currentMusic.getId(), currentMusic.getSongId(), new KtvToggleCallback(this));
                return;
            }
            return;
        }
        return;
    }

    @Override
    public void update(Observable observable, Object object) {
        if (object instanceof TaggedValue) {
            TaggedValue msg = (TaggedValue) object;
            int msgCode = msg.getCode();
            if (msgCode == 184) {
                // Code 184 carries the playback position as a Long. It is narrowed to int and
                // formatted the same way as the initial getMusicPosition value.
                Long position = (Long) msg.getTag();
                int currentPosition = position.intValue();
                updateDurationText(currentPosition);
            } else if (msgCode == 185) {
                // Code 185 closes the dialog from outside, through the dispatcher.
                this.dismiss();
            } else if (msgCode == 190) {
                // Code 190 recomputes ear monitoring from the audio route and the saved flag
                // alone; this check does not look at whether speaking is closed.
                if (KtvMusicPlayer.volumeMode == 2 && KtvMusicPlayer.isEarSound()) {
                    earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_on, 0);
                    RtcEngineManager.getInstance().setInEarMonitoring(true);
                } else {
                    earSwitchText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_original_sing_off, 0);
                    RtcEngineManager.getInstance().setInEarMonitoring(false);
                }
            } else if (msgCode == 189) {
                // Code 189 carries the new status as an Integer, compared with toInt("1") and
                // toInt("2"). A match sets the play or pause label and copies the status onto the
                // current music, if there is one. Any other value, or a non-Integer tag, changes
                // nothing.
                if (msg.getTag() instanceof Integer) {
                    int status = (Integer) msg.getTag();
                    KtvMusic currentMusic = KtvMusicPlayer.getInstance().getCurrentMusic();
                    if (status == StringUtils2.toInt("1")) {
                        playStopText.setText("播放");
                        playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_play_song, 0, 0);
                        if (currentMusic != null) {
                            currentMusic.setStatus("1");
                        }
                    } else if (status == StringUtils2.toInt("2")) {
                        playStopText.setText("暂停");
                        playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_pause_song, 0, 0);
                        if (currentMusic != null) {
                            currentMusic.setStatus("2");
                        }
                    }
                }
            } else if (msgCode == 194) {
                // Code 194 resets the label to pause and the time text to 00:00 followed by the
                // engine's total duration.
                playStopText.setText("暂停");
                playStopText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_tuning_pause_song, 0, 0);
                updateDurationText(0);
            }
        }
    }
}

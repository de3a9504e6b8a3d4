/*
 * Anchor-side view that runs a two-anchor PK on the streaming engine. setPkUsers splits the match
 * list into self and opponent, switches to matching and starts a channel media relay. startPlaying
 * then places the opponent video beside the local one, pushes a side-by-side transcoding layout
 * and sends a start message to the room group. showResult ends the round, reconfigures the player
 * and returns to idle. These steps share pkState, pkRunning and directRelay, and bindPlayer must
 * be called first for the player-dependent steps to run.
 */
package com.pelraria.busniess.live.pk.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LivePushController;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.chatroom.callback.SeatAudioCallback;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;

import io.agora.rtc.live.LiveTranscoding;
import io.agora.rtc.video.ChannelMediaInfo;
import io.agora.rtc.video.ChannelMediaRelayConfiguration;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AnchorLivePkView extends LivePkBaseView {


    /**
     * Values of pkState; setPkUsers writes the literal 1, which equals STATE_MATCHING.
     */
    private final int STATE_IDLE = 0;
    private final int STATE_MATCHING = 1;
    private final int STATE_PLAYING = 2;

    private LiveTranscoding transcoding = new LiveTranscoding();
    private ArrayList<LiveTranscoding.TranscodingUser> transcodingUsers = new ArrayList<>();
    private LiveTranscoding.TranscodingUser leftUser;

    private int pkState = STATE_IDLE;
    private String opponentKey;

    public AnchorLivePkView(Context context) {
        super(context);

    }

    public AnchorLivePkView(Context context, AttributeSet attrs) {
        super(context, attrs);


    }

    /**
     * 双人 PK
     */
    synchronized void startPlaying(final int selfUid) {
        pkState = STATE_PLAYING;
        // Clearing pkRunning re-arms showResult, which returns early while the flag is true.
        pkRunning = false;
        pkBackground.setVisibility(VISIBLE);

        pkBackground.setImageResource(R.drawable.live_pk_bg);
        showProgress();
        if (pkPlayer != null) {
            otherAnchorFrame.removeAllViews();
            // The opponent view fills the frame.
            otherAnchorFrame.addView(pkPlayer.getView(selfUid), new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            pkPlayer.removeHandlerCallbacks();
        }
        if (videoTexture != null) {
            // When the local texture sits in a FrameLayout, it is resized to the anchor screen
            // size and a ReparentLayoutListener is added for the next layout pass; otherwise it is
            // moved into anchorFrame and stretched to fill it.
            if (videoTexture.getParent() instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoTexture.getLayoutParams();
                layoutParams.width = anchorScreenWith;
                layoutParams.height = anchorScreenHeight;
                videoTexture.setLayoutParams(layoutParams);
                videoTexture.getViewTreeObserver().addOnGlobalLayoutListener(new ReparentLayoutListener(this));
            } else {
                anchorFrame.removeView(videoTexture);
                anchorFrame.addView(videoTexture, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        // Runs after the local view is placed; it also posts a delayed timeoutHandler message and
        // calls setLowResConfig on the player.
        setupTranscoding(selfUid);
        EventDispatcher.getInstance().sendEvent(144);
        // Carries the same base fields as the stop message but uses msgLiveType 38 instead of 39,
        // and adds PkManager's timing, mode and id values plus the opponent's fields as a nested
        // JSON string.
        try {
            JSONObject obj = new JSONObject();
            obj.put("msgType", 8);
            obj.put("msgLiveType", 38);
            obj.put("roomId", ChatRoomState.getInstance().getRoomId2());
            obj.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            obj.put("key_countdown_s", PkManager.getInstance().getPkId());
            obj.put("key_countdown_other_s", PkManager.getInstance().getMatchTime());
            obj.put("key_pk_status", PkManager.getInstance().getPkMode());
            obj.put("key_pk_room_id", PkManager.getInstance().getRequestId());
            obj.put("key_countdown_end_time", PkManager.getInstance().getPkEndTime());

            JSONObject pkInfo = new JSONObject();
            pkInfo.put("liveId", opponentInfo.getTitle());
            pkInfo.put("inviteCode", opponentInfo.getIcon());
            pkInfo.put("headImg", opponentInfo.getEndTime());
            pkInfo.put("nickName", opponentInfo.getStartTime());
            pkInfo.put("accid", opponentInfo.getPkId());

            obj.put("key_pk_extraInfo", pkInfo.toString());
            LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        playDefaultStartAnimation();
        statusCode = "2";
        if (linkListener != null) {
            linkListener.onLinkClosed();
        }
        updatePkInfo();
    }

    /**
     * Builds a 720 by 480 canvas at bitrate 2200 and 15 fps, split into two 360 by 480 halves:
     * leftUser at x 0 keeps its default uid, and the right half at x 360 carries selfUid.
     */
    private void setupTranscoding(int selfUid) {
        // Cleared first, so a later round replaces the two users rather than appending to them.
        transcodingUsers.clear();
        transcoding.width = 720;
        transcoding.height = 480;
        transcoding.videoBitrate = 2200;
        transcoding.videoFramerate = VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15.getValue();
        leftUser = new LiveTranscoding.TranscodingUser();
        leftUser.width = transcoding.width / 2;
        leftUser.height = transcoding.height;
        leftUser.x = 0;
        leftUser.y = 0;
        leftUser.alpha = 1;
        transcodingUsers.add(leftUser);
        LiveTranscoding.TranscodingUser rightUser = new LiveTranscoding.TranscodingUser();
        rightUser.width = transcoding.width / 2;
        rightUser.height = transcoding.height;
        rightUser.x = transcoding.width / 2;
        rightUser.y = 0;
        rightUser.alpha = 1;
        rightUser.uid = selfUid;

        transcodingUsers.add(rightUser);
        transcoding.setUsers(transcodingUsers);
        pushTranscoding();
        timeoutHandler.sendEmptyMessageDelayed(0, 2000);
        if (pkPlayer != null) {
            pkPlayer.setLowResConfig();
        }
    }

    /**
     * Does nothing while selfInfo is null; selfInfo is assigned in setPkUsers once this anchor's
     * entry is found.
     */
    final void sendInvite() {
        if (selfInfo != null) {
            LiveRoomApi.reportTargetChannel(ChatRoomState.getInstance().getLiveId(), selfInfo.getSubtitle(), selfInfo.getIcon());
        }
    }

    final void sendPkStopMessage() {
        try {
            JSONObject obj = new JSONObject();
            obj.put("msgType", 8);
            obj.put("msgLiveType", 39);
            obj.put("roomId", ChatRoomState.getInstance().getRoomId2());
            obj.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
            LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), obj);
            // opponentKey comes from the opponent's start-time field in setPkUsers and is null if
            // no opponent was found.
            EventDispatcher.getInstance().sendEventWithData(143, opponentKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A non-zero result from RtcEngineManager schedules another timeoutHandler message 2 seconds
     * later, in addition to the one setupTranscoding posts.
     */
    final void pushTranscoding() {
        int ret = RtcEngineManager.getInstance().startLiveTranscoding(transcoding);
        if (ret != 0) {
            timeoutHandler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private LivePushController pkPlayer;

    /**
     * Must be called before startPlaying or showResult for their player steps to run; a null
     * player throws here at setStateListener.
     */
    public void bindPlayer(TextureView videoTexture, LivePushController player) {
        this.videoTexture = videoTexture;
        this.pkPlayer = player;
        pkPlayer.setStateListener(playerListener);
    }

    public boolean isMatching() {
        return pkState == STATE_MATCHING;
    }

    public boolean isPlaying() {
        return pkState == STATE_PLAYING;
    }

    /**
     * Ignored while already matching, so a repeated match list cannot restart the relay.
     */
    public void setPkUsers(List<PkMatchInfo> pkUser) {
        if (isMatching()) {
            return;
        }
        pkRunning = false;
        PkMatchInfo self = null;
        // The entry whose title equals this room's live id becomes self, and every other entry
        // overwrites opponentInfo, so with more than two entries the last one wins.
        for (int i = 0; i < pkUser.size(); i++) {
            if (TextUtils.equals(pkUser.get(i).getTitle(),
                    ChatRoomState.getInstance().getLiveId())) {
                self = pkUser.get(i);
            } else {
                opponentInfo = pkUser.get(i);
            }
        }

        // Returning here leaves pkState unchanged, but opponentInfo may already hold a new value
        // from the loop.
        if (self == null) {
            return;
        }

        selfInfo = self;
        pkState = 1;
        String sourceLiveId = self.getIcon();
        String sourceToken = self.getAvatarUrl();

        // The source channel uses uid 0. The destination uid is the invite code parsed to an int.
        ChannelMediaInfo channelMediaInfo = new ChannelMediaInfo(sourceLiveId, sourceToken, 0);
        ChannelMediaRelayConfiguration channelMediaRelayConfiguration = new ChannelMediaRelayConfiguration();
        channelMediaRelayConfiguration.setSrcChannelInfo(channelMediaInfo);
        ChannelMediaInfo channelMediaInfo1 = new ChannelMediaInfo(
                self.getRemark(), self.getBadge(),
                StringUtils2.toInt(XMParams.getInviteCode()));
        channelMediaRelayConfiguration.setDestChannelInfo(self.getRemark(), channelMediaInfo1);

        // directRelay starts true and showResult sets it to false, so after a showResult the relay
        // is posted 1 second later through RelayConfigRunnable instead of starting at once.
        if (directRelay) {
            RtcEngineManager.getInstance().startChannelRelay(channelMediaRelayConfiguration);
        } else {
            ThreadUtils2.getMainHandler().postDelayed(new RelayConfigRunnable(this, channelMediaRelayConfiguration), 1000);
        }

        // Keeps opponentKey for the stop event and copies the opponent's fields into the shared
        // PkRoomState before refreshing the PK info.
        if (opponentInfo != null) {
            opponentKey = opponentInfo.getStartTime();
            checkFollowState(opponentInfo.getPkId());

            PkRoomState roomInfo = ChatRoomState.getInstance().getOrCreatePkInfo();
            roomInfo.setPkTimes(selfInfo.getDuration());
            roomInfo.setTimeLimit(opponentInfo.getScore());
            roomInfo.getOpponent().setAvatarUrl(opponentInfo.getTitle());
            roomInfo.getOpponent().setCoverUrl(opponentInfo.getIcon());
            roomInfo.getOpponent().setContent(opponentInfo.getEndTime());
            roomInfo.getOpponent().setFrameUrl(opponentInfo.getStartTime());
            roomInfo.getOpponent().setName(opponentInfo.getPkId());
            roomInfo.getOpponent().setStatus(opponentInfo.getDuration());
            updatePkInfo();
        }
    }

    @Override
    protected void initFocusClick() {
        audioControlIcon.setVisibility(VISIBLE);
        // Makes the audio toggle visible for the anchor and gives both icons anchor-specific click
        // handlers.
        audioControlIcon.setOnClickListener(new AudioToggleClickListener(this));
        focusIcon.setOnClickListener(new AnchorPkClickListener(this));
    }


    /**
     * Only the current opponent leaving triggers a transcoding update; any other invite code is
     * ignored.
     */
    public void onUserLeft(String inviteCode) {
        if (opponentInfo != null && TextUtils.equals(opponentInfo.getPkId(), inviteCode)) {
            if (pkPlayer != null) {
                pkPlayer.updateTranscoding();
            }
        }
    }

    /**
     * Reports msg through ReportSender as a PageItem with code 30, carrying the text in its image
     * path field.
     */
    public void sendErrorCode(String msg) {
        PageItem item = new PageItem();
        item.setCode(30);
        item.setImagePath(msg);
        ReportSender.dispatchReport(item);
    }

    @Override
    protected void onPkEnd() {
        super.onPkEnd();

    }

    /**
     * The pkRunning guard lets only the first call per round run, and synchronized keeps it from
     * interleaving with startPlaying.
     */
    public synchronized void showResult() {
        if (pkRunning) {
            return;
        }
        stopPk();
        pkRunning = true;
        timeDescText.setText("倒计时");
        otherAnchorFrame.removeAllViews();

        // Drops pending transcoding timeout messages so they do not fire after the round ends.
        timeoutHandler.removeCallbacksAndMessages(null);
        // A round that reached playing reconfigures the player, while one still matching only
        // updates its transcoding; either result is reported as "code:" followed by the returned
        // value.
        if (isPlaying()) {
            if (pkPlayer != null) {
                sendErrorCode("code:" + pkPlayer.reconfigure());
            }
        } else {
            if (pkPlayer != null) {
                sendErrorCode("code:" + pkPlayer.updateTranscoding());
            }
        }
        // From here on, isMatching and isPlaying both return false, so setPkUsers accepts a new
        // match list.
        pkState = STATE_IDLE;
        directRelay = false;
        ThreadUtils2.getMainHandler().postDelayed(new PkStartRunnable(this), 1000);
    }

    boolean pkStarted;

    /**
     * Runs showResult once; later calls return early while pkStarted is true.
     */
    public void finishPk() {
        if (pkStarted) {
            return;
        }
        pkStarted = true;
        showResult();
    }

    /**
     * True from showResult until the next setPkUsers or startPlaying clears it.
     */
    boolean pkRunning;
    boolean pkWaiting;
    PkLinkListener linkListener;
    PkMatchInfo selfInfo, opponentInfo;
    String statusCode = "2";
    boolean directRelay = true;
    Handler timeoutHandler = new PkTimeoutHandler(this,
            Looper.getMainLooper());
    /**
     * Player state events registered in bindPlayer go to PkEventListener, which holds a reference
     * to this view.
     */
    private SeatAudioCallback playerListener = new PkEventListener(this);

    public void setLinkListener(PkLinkListener linkListener) {
        this.linkListener = linkListener;
    }

    public interface PkLinkListener {
        void onLinkAccepted();

        void onLinkCountdown(int l);

        void onLinkClosed();
    }
}

/*
 * Hosts the whole voice chat-room screen as one RelativeLayout: it inflates the room layout,
 * places one seat layout picked by live type and sub-type, and wires the title bar, input bar,
 * chat list, gift panel, background and PK dialogs together. initView runs from every constructor,
 * reads "live_id" from the Activity's intent and registers the container as an Observer of
 * EventDispatcher, so update() turns numbered events into UI changes. applyLiveInfo is the main
 * entry once a LiveInfo arrives: it sets up the gift channel, syncs PkManager and swaps the seat
 * layout, and on first entry starts the chat, volume callback and guide messages. Room data lives
 * in the ChatRoomState, PkManager and RtcEngineManager singletons that every method reads.
 * onExitRoom undoes the registrations, and exitRoom leaves the room at most once per container.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.account.im.AccountManager;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.dialog.ThreeButtonDialog;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chat.SimpleChatView;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.MusicEditBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.TextCountBean;
import com.pelraria.busniess.chatroom.dialog.CustomFaceDialog;
import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;
import com.pelraria.busniess.chatroom.dialog.PkMemberSelectedDialog;
import com.pelraria.busniess.chatroom.dialog.RoomActionDialog;
import com.pelraria.busniess.chatroom.dialog.RoomCardDialog;
import com.pelraria.busniess.chatroom.dialog.SimpleBottomDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.busniess.chatroom.manager.KtvMusicCache;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.MiniChatRoomManager;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.bean.IntRange2;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.layout.view.NobleOpenSuspensionView;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.view.LiveEndLayout;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.busniess.live.view.LiveTopTitleView;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.chatroom.callback.ChatRoomEventListener;
import com.pelraria.chatroom.callback.RoomBridgeListener;
import com.pelraria.chatroom.callback.RoomDataMarker;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.manage.LiveManageDialog;
import com.pelraria.chatroom.pupil.PupilApi;
import com.pelraria.comment.ui.CommentDialog;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.im.group.GroupHelper;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.b.m.callbacks.RoomShareApi;
import com.pelraria.live.pk.dialog.PkInvitingDialog;
import com.pelraria.live.pk.dialog.PkMatchDialog;
import com.pelraria.live.pk.dialog.PkSettingDialog;
import com.pelraria.b.m.redpacket.room.RedPacketDialog;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.pelraria.videochat.call2.VideoChatHelper;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.cache.SvgaMemoryCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class AudioViewContainer extends RelativeLayout
        implements RoomDataMarker, Observer {
    /**
     * Input dialog for chat text; showInputDialog builds a new one each time, hideChatForKeyboard
     * saves its draft and closes it, and dismissAllDialogs closes it when the live ends.
     */
    CommentDialog commentDialog;
    LiveManageDialog liveManageDialog;
    LiveAnchorMoreDialog anchorMoreDialog;
    RedPacketDialog redPacketDialog;
    /**
     * Read only by hideChatForKeyboard: while false, a pending skipNextShow makes the
     * keyboard-hide handling return early; while true, hiding always runs.
     */
    public boolean keepVisible;
    /**
     * One-shot flag: showChatForKeyboard consumes it by resetting it to false and skipping the
     * chat-margin animation once.
     */
    boolean skipNextShow;
    /**
     * Set in initView by casting getContext(), so this view can only be built with an Activity
     * context; any other Context throws a ClassCastException in the constructor.
     */
    Activity activity;
    /**
     * Guards the end-of-PK notice in endPk so it is added to the chat at most once; nothing in
     * this class sets it back to false.
     */
    boolean tipsSent;
    /**
     * Read from the "enter_source" intent extra in initView and passed unchanged to every
     * LiveStatReporter.reportEnter call.
     */
    String enterSource;
    /**
     * Set by exitRoom before it leaves the room, so later calls return early and the room is left
     * only once.
     */
    private boolean exitHandled;
    LiveInfo liveInfo;
    int seatMode;
    /**
     * Copied from the LiveInfo in applyLiveInfo and handed to the gift panel, the gift list loader
     * and the red packet dialog.
     */
    private String familyGroupId;
    GiftDisplayPanelWidget giftPanel;
    /**
     * Parent of the current seat layout view; switchSeatLayout clears its children before adding
     * the new layout, so it holds one seat view at a time.
     */
    RelativeLayout seatsContainer;
    /**
     * Current seat layout; null until the first switchSeatLayout. Many methods pick their
     * behaviour by testing its concrete class (PK, KTV, Love, BurstLamp, auction layouts), so
     * replacing it changes how seat events are handled.
     */
    SeatContainer seatLayout;
    LiveTopTitleView topTitleView;
    LiveInputLayout inputLayout;
    SimpleChatView chatView;
    NobleEnterAnimPlayView nobleAnimView;
    private NobleOpenSuspensionView nobleSuspensionView;
    ImageView pkTipsView;
    /**
     * Created lazily by animateChatMargin and reused for each keyboard show and hide; onExitRoom
     * cancels it and sets both animators back to null.
     */
    private ValueAnimator marginAnimator;
    private ValueAnimator bottomAnimator;
    /**
     * Shown by showUserCardByAccount just before the card request; the request's UserCardCallback
     * receives this container.
     */
    LoadingDialog loadingDialog;
    private ImageView backgroundView;
    AudioRoomSvgaBgView svgaBgView;
    /**
     * Created on demand by ensureEndLayout and added on top of all other children with
     * MATCH_PARENT size.
     */
    private LiveEndLayout endLayout;
    RoomActionDialog roomActionDialog;
    PkMemberSelectedDialog pkMemberDialog;
    PkInvitingDialog pkInvitingDialog;
    /**
     * Built on the first PK-menu opening while PkManager is in state 1, then reused.
     */
    private PkSettingDialog pkSettingDialog;
    PkMatchDialog pkMatchDialog;
    private RoomCardDialog roomCardDialog;
    /**
     * Top margin that animateChatMargin restores on the chat view when the keyboard hides or in a
     * type-six live.
     */
    int topMargin;
    /**
     * Unmutes during a PK that retried the channel relay (VolumeChangeListener); three at most.
     */
    int pkRelayRetryCount;
    /**
     * Taken from the "live_id" intent extra in initView and replaced by onNewIntent when a
     * different live arrives; joinRoom finishes the Activity if it is blank.
     */
    String liveId;
    String groupId;
    /**
     * Posts the chat guide messages on the main looper; scheduleGuideMessages and onSeatAction
     * queue codes 4 to 9, and onExitRoom and onLiveEnd drop every pending message.
     */
    final Handler guideHandler = new RoomGuideHandler(this, Looper.getMainLooper());
    /**
     * Added to LongConnection's status listeners in initView and removed in onPause and
     * resumeSeats.
     */
    private CallSignalListener callSignalListener = new LiveRankEventListener(this);
    /**
     * Shared callback handed to the title bar and to every seat layout made by switchSeatLayout;
     * this class also calls its onEnterRoom, onLeaveRoom and onRefresh directly.
     */
    final RoomBridgeListener bridgeListener = new AudioViewEventListener(this);
    /** The room's face sheet, made on the first tap of the bar's face button. */
    CustomFaceDialog faceDialog;
    /**
     * Passed to each LiveAnchorMoreDialog that showMoreDialog creates, so menu actions come back
     * to this container.
     */
    private final LiveAnchorMoreDialog.MenuActionListener moreMenuListener = new MoreMenuListener(this);

    /**
     * Each constructor calls initView, so the intent extras and the Activity context must be ready
     * when the view is inflated.
     */
    public AudioViewContainer(Context context) {
        super(context);
        initView();
    }

    public AudioViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AudioViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Installs a new VolumeChangeListener as the RTC engine callback, replacing the previous one,
     * with a fresh map of initial capacity 20 for it to use. applyLiveInfo calls it on entry and
     * joinMic on each mic join; onExitRoom clears the callback with null.
     */
    private void registerVolumeListener() {
        ConcurrentHashMap timeCostMap = new ConcurrentHashMap<>(20);
        RtcEngineManager.getInstance().setCallback(new VolumeChangeListener(this, timeCostMap));
    }

    /**
     * With a blank liveId there is nothing to fetch, so an error toast is shown and the Activity
     * finishes; otherwise the live is fetched and LiveTypeCheckCallback continues the entry.
     * onNewIntent and refreshLiveData call this.
     */
    private void joinRoom() {
        if (StringUtils2.isBlank(liveId)) {
            UserErrorToaster.showErrorMessage("进入语音房失败~");
            activity.finish();
        } else {
            LiveRoomApi.fetchWithZeroRetry(liveId, new LiveTypeCheckCallback(this));
        }
    }

    /**
     * Runs only while ChatRoomAudioActivity is on the ActivityStack. Network type 0 shows
     * live_str_no_net_2 and type 2 shows live_str_mobile_net; other types show nothing.
     */
    private void showNetworkTip() {
        if (!ActivityStack.containsName(ChatRoomAudioActivity.class.getCanonicalName())) {
            return;
        }
        if (NetworkUtils.getNetworkType(getContext()) == 0) {
            UserErrorToaster.showErrorToast(R.string.live_str_no_net_2);
        } else if (NetworkUtils.getNetworkType(getContext()) == 2) {
            UserErrorToaster.showErrorToast(R.string.live_str_mobile_net);
        }
    }

    /**
     * Picks the room background by priority: a PK live always gets the PK drawable, sub-types
     * seven and eight go to updateBackgroundByType, and other lives use the LiveInfo URLs. Every
     * path except the early returns ends by resetting the SVGA view and clearing ChatRoomState's
     * stored background.
     */
    final void updateBackground() {
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isPkType()) {
            ImageLoader.loadImageNoTransform(getContext(), backgroundView, ResourceUtils2.getResourceUrl(R.drawable.bg_chat_room_background_pk));
        } else if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
            updateBackgroundByType();
        } else {
            LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
            if (info == null) {
                return;
            }
            // A non-blank vice-style URL wins over the plain background URL; for example a blank
            // vice style with a ".jpg" background loads that image with a placeholder.
            String svgaUrl = info.getAudioBackVicestyle();
            String url = info.getAudioBackground();
            if (!StringUtils2.isBlank(svgaUrl)) {
                url = svgaUrl;
            }
            // An SVGA background returns early, so the reset at the end of the method does not
            // stop it. ChatRoomState.audioBgTag keeps the last SVGA URL; the stored background is
            // cleared only when the URL differs, so reopening the same room keeps it.
            if (url != null && url.endsWith(".svga")) {
                svgaBgView.loadSvgaBackground(url, svgaBgView, backgroundView);
                if (!TextUtils.equals(url, ChatRoomState.audioBgTag)) {
                    ChatRoomState.getInstance().clearAudioBackground();
                }
                ChatRoomState.audioBgTag = url;
                return;
            }
            // Placeholder used while the URL loads, or when it is null: the radio drawable for
            // type six, the party drawable for type four, otherwise the default one.
            int defaultRes = ChatRoomState.getInstance().isTypeSixLive()
                    ? R.drawable.bg_chat_room_background_radio :
                    ChatRoomState.getInstance().isTypeFourLive()
                            ? R.drawable.bg_chat_room_background_party : R.drawable.bg_chat_room_background_default;
            ImageLoader.loadWithPlaceholder(getContext(), backgroundView, url, defaultRes);
        }
        svgaBgView.resetSvga(svgaBgView);
        ChatRoomState.getInstance().clearAudioBackground();
    }

    /**
     * Maps sub-type strings "1", "2", "3", "5", "6" and "7" to fixed drawables. Any other value
     * returns before the SVGA reset, leaving the current image and animation unchanged.
     */
    private void updateBackgroundByType() {
        String role = ChatRoomState.getInstance().getSubLiveType2();
        if (TextUtils.equals(role, "1")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_birthday);
        } else if (TextUtils.equals(role, "2")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_wedding);
        } else if (TextUtils.equals(role, "3")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_ktv);
        } else if (TextUtils.equals(role, "5")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_auction);
        } else if (TextUtils.equals(role, "6")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_relation_auction);
        } else if (TextUtils.equals(role, "7")) {
            backgroundView.setImageResource(R.drawable.bg_chat_room_background_love);
        } else {
            return;
        }
        svgaBgView.resetSvga(svgaBgView);
    }

    /**
     * Does nothing without a LiveInfo. A new dialog is built on each call; for the Love layout it
     * is told whether the game has started. The first opening stores true under
     * "key_chat_room_new_model" and swaps the function icon from the variant that applyLiveInfo
     * sets while that key is false.
     */
    final void showMoreDialog() {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        if (info == null) {
            return;
        }
        anchorMoreDialog = new LiveAnchorMoreDialog(getContext());
        anchorMoreDialog.onMenuAction(info.getLiveType());
        anchorMoreDialog.setListener(moreMenuListener);
        if (seatLayout instanceof AudioSeatsLayoutLove) {
            anchorMoreDialog.setShowing(((AudioSeatsLayoutLove) seatLayout).isGameStarted());
        }
        anchorMoreDialog.show();
        if (!SharedPrefsHelper.getBoolean2("key_chat_room_new_model", Boolean.valueOf(false))) {
            SharedPrefsHelper.putBoolean2("key_chat_room_new_model", Boolean.valueOf(true));
            inputLayout.getFunctionView().setImageResource(R.drawable.ic_chat_room_fun);
        }
        ViewReporter.reportDetailed("38", 3, "", "", this);
    }

    private void refreshRelationAuction() {
        SeatContainer seat = seatLayout;
        if (seat instanceof AudioSeatsLayoutRelationAuction) {
            ((AudioSeatsLayoutRelationAuction) seat).refreshStatus();
        }
    }

    /**
     * Used by onNewIntent before joining a different live. The order matters: the server record is
     * deleted, the own seat is vacated and the local mic muted with role 2, the saved messages and
     * IM group are dropped, a PK engine is disposed, and only then is the RTC room left.
     */
    private void leaveRoomCleanup() {
        LiveRoomApi.deleteById(ChatRoomState.getInstance().getLiveId(), null);
        Seat selfSeat = ChatRoomState.getInstance().getMySeat();
        if (selfSeat != null) {
            kickFromSeat(selfSeat.getSeatId());
            RtcEngineManager.getInstance().muteLocalAudio(true);
            RtcEngineManager.getInstance().setHostRole(2);
        }
        ChatRoomState.getInstance().getMessages().clear();
        GroupHelper.quitGroup2(ChatRoomState.getInstance().getGroupId2());
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isPkType()) {
            RtcEngineManager.getInstance().disposeEngine();
        }
        RtcEngineManager.getInstance().leaveChatRoom();
    }

    /**
     * Same seat-vacating steps as leaveRoomCleanup, without leaving the group or the RTC room;
     * nothing happens when the user has no seat.
     */
    final void resetSeatAudio() {
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat != null) {
            kickFromSeat(seat.getSeatId());
            RtcEngineManager.getInstance().muteLocalAudio(true);
            RtcEngineManager.getInstance().setHostRole(2);
            if (ChatRoomState.getInstance().getOrCreatePkInfo().isPkType()) {
                RtcEngineManager.getInstance().disposeEngine();
            }
        }
    }

    /**
     * Chooses the PK action from PkManager's state. State 1 opens the settings dialog, states 2
     * and 3 reopen the match dialog, states 4 and 5 only show a toast, and any other state asks
     * whether to end the PK. The dialog mode string is "1" for type-three and "2" for type-four
     * lives.
     */
    final void showPkMenu() {
        String title;
        if (PkManager.getInstance().getState() == 1) {
            if (pkSettingDialog == null) {
                pkSettingDialog = new PkSettingDialog(activity);
            }
            if (ChatRoomState.getInstance().isTypeThreeLive()) {
                pkSettingDialog.showPkSetting("1");
            } else if (ChatRoomState.getInstance().isTypeFourLive()) {
                pkSettingDialog.showPkSetting("2");
            }
            pkSettingDialog.setListener(new MatchMenuClickListener(this));
            ViewReporter.reportDetailed("46", 1, "", "", null);
            return;
        }
        // The match dialog is created once, and only for type-three or type-four lives; state 2
        // shows the matching view and state 3 the view for the pending invite bean, both
        // cancellable through GiftPanelCallback.
        if (PkManager.getInstance().getState() == 3 || PkManager.getInstance().getState() == 2) {
            if (pkMatchDialog == null) {
                if (ChatRoomState.getInstance().isTypeThreeLive()) {
                    pkMatchDialog = new PkMatchDialog(activity, "1");
                } else if (ChatRoomState.getInstance().isTypeFourLive()) {
                    pkMatchDialog = new PkMatchDialog(activity, "2");
                }
            }
            GiftPanelCallback cancelListener = new GiftPanelCallback(this);
            if (PkManager.getInstance().getState() == 2) {
                pkMatchDialog.showMatching(cancelListener);
            } else {
                pkMatchDialog.showInviting(PkManager.getInstance().getInviteBean(), cancelListener);
            }
            return;
        }
        if (PkManager.getInstance().getState() == 5 || PkManager.getInstance().getState() == 4) {
            UserErrorToaster.showErrorMessage("连接中");
            return;
        }
        // The end-PK prompt text depends on PkManager's mode: mode 1 uses the warning text, any
        // other mode the short one; RoomCancelListener handles the buttons.
        if (PkManager.getInstance().getPkMode() != 1) {
            title = "是否结束pk";
        } else {
            title = "你将输掉本场比赛,是否主动结束PK？";
        }
        ThreeButtonDialog threeButtonDialog = DialogFactory.showThreeButtonDialog(activity, title, "确定", "取消", new RoomCancelListener(this));
        threeButtonDialog.setLeftTextColor(Color.parseColor("#333333"));
        threeButtonDialog.show();
    }

    /**
     * Drops the PK info from the stored LiveInfo and rebuilds the seats from it, adds the end
     * notice once, disposes the RTC engine and reports an empty target channel for the live.
     */
    final void endPk() {
        if (ChatRoomState.getInstance().getLiveInfo() != null) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            liveInfo.setLivePkInfo(null);
            ChatRoomState.getInstance().refreshSeatsFromLive(liveInfo);
        }
        if (!tipsSent) {
            addMessage(LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), "本次PK结束，敬请期待下一场"));
            tipsSent = true;
        }
        RtcEngineManager.getInstance().disposeEngine();
        LiveRoomApi.reportTargetChannel(ChatRoomState.getInstance().getLiveId(), "", "");
    }

    /**
     * Starts the cross-room media relay only for a PK live where the user has a seat and a host
     * token is set. After the relay starts, the RTC role is 1 for an open seat and 2 for a seat
     * with speaking closed. applyLiveInfo and event 173 call it.
     */
    final void refreshPkRoom() {
        PkRoomState pkRoom = ChatRoomState.getInstance().getOrCreatePkInfo();
        if (!pkRoom.isPkType()) {
            return;
        }
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat == null || pkRoom.getHost() == null) {
            return;
        }
        AudioPkChannelToken token = pkRoom.getHost();
        RtcEngineManager.getInstance().startMediaRelay(token.getSrcChannelName(), token.getSrcToken(),
                token.getDestChannelName(), token.getDestToken());
        RtcEngineManager.getInstance().setHostRole(seat.isCloseSpeak() ? 2 : 1);
    }

    /**
     * The PK channel relay failed after its retries (reported by VolumeChangeListener): the user
     * hears that the other room is not relayed.
     */
    final void onPkChannelRelayFailed() {
        UserErrorToaster.showErrorMessage("PK连接失败，请稍后重试");
    }

    /**
     * Called from onLiveEnd: it destroys the title bar, runs onExitRoom (skipping the seat for
     * type-six lives) and removes the signal listener.
     */
    private void resumeSeats() {
        topTitleView.destroy();
        onExitRoom(ChatRoomState.getInstance().isTypeSixLive());
        LongConnection.getInstance().removeStatusListener(callSignalListener);
    }

    /**
     * Called by switchSeatLayout for every layout type except 2, so any song playing stops and its
     * cache is cleared once the KTV layout is gone.
     */
    private void stopKtvAudio() {
        KtvMusicPlayer.getInstance().stopAndRelease();
        KtvMusicCache.clearCache();
    }

    /**
     * Adds a local chat guide of message type 51; the same number goes into the unread field, as
     * the other local guide messages here also do. Unlike the follow guide it sets the review
     * flag. Does nothing without a LiveInfo.
     */
    final void sendChatGuideMessage() {
        final LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(51);
            params.setData(ResourceUtils.getResourceString(R.string.live_audio_room_chat_guide));
            params.setGroupId(liveInfo.getGroupId());
            params.setLiveId(liveInfo.getId());
            params.setRoomId(liveInfo.getRoomId());
            params.setAnchorAccId(liveInfo.getAccId());
            params.setReviewShumei(true);
            MessageInfo msg = MessageConverter.buildLiveMessage(params);
            msg.setUnreadNum(51);
            addMessage(msg);
        }
    }

    /**
     * Adds a follow guide of type 50, using the video text for type-six lives and the audio text
     * otherwise.
     */
    final void sendFollowGuideMessage() {
        final LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(50);
            boolean video = ChatRoomState.getInstance().isTypeSixLive();
            params.setData(ResourceUtils.getResourceString(video ? R.string.live_video_follow_guide : R.string.live_audio_follow_guide));
            params.setGroupId(liveInfo.getGroupId());
            params.setLiveId(liveInfo.getId());
            params.setRoomId(liveInfo.getRoomId());
            params.setAnchorAccId(liveInfo.getAccId());
            MessageInfo msg = MessageConverter.buildLiveMessage(params);
            msg.setUnreadNum(50);
            addMessage(msg);
        }
    }

    /**
     * Queues the guide messages for a room entry. A fresh entry (not loading) records the sync
     * time and clears four guide flags in SharedPreferences, so the flag checks below pass; a
     * restored entry keeps whatever flags were stored and only re-posts guide 7 for a seated user.
     */
    private void scheduleGuideMessages() {
        final String role = ChatRoomState.getInstance().getSubLiveType2();
        boolean restored = ChatRoomState.getInstance().isLoading();
        Boolean defaultValue = false;
        if (!restored) {
            ChatRoomState.getInstance().setLastSyncTime(System.currentTimeMillis());
            SharedPrefsHelper.putBoolean2("key_send_follow_guide_msg", defaultValue);
            SharedPrefsHelper.putBoolean2("key_send_chat_guide_msg", defaultValue);
            SharedPrefsHelper.putBoolean2("key_send_join_group_guide_msg", defaultValue);
            SharedPrefsHelper.putBoolean2("key_show_join_group_guide_dialog", defaultValue);
            PkRoomState pkRoom = ChatRoomState.getInstance().getOrCreatePkInfo();
            // Guide 6 is queued 3 s later only for sub-types other than "5" and "6", up-mike type
            // "1" and no PK; a Love layout at the spouse stage instead drops any pending guide 6.
            if (!TextUtils.equals(role, "5") && !TextUtils.equals(role, "6")
                    && TextUtils.equals(ChatRoomState.getInstance().getUpMikeType2(), "1") && !pkRoom.isPkType()) {
                if (seatLayout instanceof AudioSeatsLayoutLove
                        && ((AudioSeatsLayoutLove) seatLayout).isSpouseStage()) {
                    guideHandler.removeMessages(6);
                } else {
                    guideHandler.sendEmptyMessageDelayed(6, 3000L);
                }
            }
        } else {
            guideHandler.removeMessages(7);
            if (ChatRoomState.getInstance().isSeated()) {
                guideHandler.sendEmptyMessage(7);
            }
        }
        // Special lives get neither guide. The follow guide (4) also needs the user outside the
        // family, not following it and not following the anchor; the chat guide (5) needs only its
        // flag unset.
        if (!ChatRoomState.getInstance().isSpecialLive()) {
            if (!SharedPrefsHelper.getBoolean2("key_send_follow_guide_msg", defaultValue)
                    && !ChatRoomState.getInstance().isInFamily2()
                    && !ChatRoomState.getInstance().isFollowFamily()
                    && !ChatRoomState.getInstance().isFollowed()) {
                guideHandler.sendEmptyMessage(4);
            }
            if (!SharedPrefsHelper.getBoolean2("key_send_chat_guide_msg", defaultValue)) {
                guideHandler.sendEmptyMessage(5);
            }
        }
        // In juvenile mode, for sub-type "9" and a user outside the family, guides 8 and 9 are
        // each queued 5 s later while their flags are unset.
        if (JuvenileModeHelper.isJuvenileMode() && TextUtils.equals(role, "9")
                && !ChatRoomState.getInstance().isInFamily2()) {
            if (!SharedPrefsHelper.getBoolean2("key_send_join_group_guide_msg", defaultValue)) {
                guideHandler.sendEmptyMessageDelayed(8, 5000L);
            }
            if (!SharedPrefsHelper.getBoolean2("key_show_join_group_guide_dialog", defaultValue)) {
                guideHandler.sendEmptyMessageDelayed(9, 5000L);
            }
        }
    }

    /**
     * Adds a local invite-to-family message of type 1000 carrying the family group id, name and
     * image; nothing is added when the LiveInfo or the family name is missing.
     */
    final void sendJoinFamilyMessage() {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        if (info != null && !TextUtils.isEmpty(info.getFamilyGroupName())) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(1000);
            params.setData("邀请你加入" + info.getFamilyGroupName());
            params.setTargetGroupId(info.getFamilyGroupId());
            params.setTargetGroupName(info.getFamilyGroupName());
            params.setTargetGroupHeadImg(info.getFamilyGroupImg());
            params.setReviewShumei(true);
            MessageInfo msg = MessageConverter.buildLiveMessage(params);
            msg.setUnreadNum(1000);
            addMessage(msg);
        }
    }

    /**
     * A dialog that is already showing is left as it is; otherwise a new one is built from the
     * LiveInfo, the user's role and the PK flag.
     */
    final void showManageDialog() {
        if (liveManageDialog != null && liveManageDialog.isShowing()) {
            return;
        }
        liveManageDialog = new LiveManageDialog(getContext());
        liveManageDialog.showLiveManager(ChatRoomState.getInstance().getLiveInfo(), ChatRoomState.getInstance().getRole2(),
                ChatRoomState.getInstance().getOrCreatePkInfo().isPkType());
        ViewReporter.reportDetailed("37", 1, "", "", this);
    }

    /**
     * Stores the current time under "key_video_guide_exit" after showing the join dialog.
     */
    final void showExitGuideDialog() {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        new JoinGroupDialog(activity, info).showWithListener(new FamilyJoinCallback(this));
        SharedPrefsHelper.putLong2("key_video_guide_exit", System.currentTimeMillis());
    }

    /**
     * Asks before clearing the anchor's coins. The builder's cancel slot carries
     * ClearGiftConfirmListener and the confirm slot carries DialogDismissListener; the other
     * confirm dialogs here use the same slot layout. Errors from building the dialog are printed
     * and ignored.
     */
    final void showClearCoinDialog() {
        try {
            CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(activity);
            builder.setSpannableText("是否确定清空主播本场的金币数量");
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setCancelListener(new ClearGiftConfirmListener(this));
            builder.setConfirmListener(new DialogDismissListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches the input bar to its matching view, only for type-three or type-four lives while
     * the user is on the mic.
     */
    final void onPkMatching() {
        if ((ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive())
                && ChatRoomState.getInstance().isOnMic()) {
            inputLayout.showPkMatching();
        }
    }

    /**
     * Opens the chat input with action 1 and no mention target; event 163 calls this.
     */
    final void sendEnterMessage() {
        showInputDialog("", "", 1);
    }

    /**
     * Same type and mic condition as onPkMatching, showing the connecting view instead.
     */
    private void onPkConnecting() {
        if ((ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive())
                && ChatRoomState.getInstance().isOnMic()) {
            inputLayout.showPkConnecting();
        }
    }

    /**
     * Shows the join-family dialog only when the LiveInfo has a family group name.
     */
    final void showJoinFamilyDialog() {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        if (info != null && !TextUtils.isEmpty(info.getFamilyGroupName())) {
            new JoinGroupDialog(activity, info).show();
        }
    }

    /**
     * Skipped when the Activity is gone. The action sheet is tagged "dialog_from_audio_room_mike",
     * and MicPermissionCallback handles both buttons.
     */
    final void showMicPermissionDialog() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        DialogFactory.showActionSheetWithButtons(activity, ResourceUtils.getResourceString(R.string.audio_voice_permission),
                ResourceUtils.getResourceString(R.string.cancel),
                ResourceUtils.getResourceString(R.string.video_chat_go_setting),
                "dialog_from_audio_room_mike", new MicPermissionCallback(this)).show();
    }

    /**
     * Same body as notifySeatAction; onSeatAction uses it for action 7.
     */
    private void notifyBurstSeat(int seatAction, String seatId) {
        refreshRelationAuction();
        notifyBurstLamp(seatAction, seatId);
    }

    /**
     * Builds a bottom menu whose item count doubles as the item id read by SeatMenuItemListener: 0
     * is offered only for an unlocked seat, and 1 (lock or unlock) only for a seat that is not the
     * compere's. A locked compere seat gives an empty menu. Exceptions are printed and ignored.
     */
    void showSeatMenu(Seat seat) {
        try {
            if (ActivityUtils.isActivityGone(activity)) {
                return;
            }
            List<TextCountBean> list = new ArrayList<>();
            if (!seat.isLockSeat()) {
                TextCountBean textCountBean = new TextCountBean();
                textCountBean.setText("上麦");
                textCountBean.setCount(0);
                list.add(textCountBean);
            }
            if (!seat.isCompere()) {
                TextCountBean textCountBean = new TextCountBean();
                textCountBean.setText(seat.isLockSeat() ? "解锁" : "锁麦");
                textCountBean.setCount(1);
                list.add(textCountBean);
            }
            SimpleBottomDialog dialog = new SimpleBottomDialog(activity);
            dialog.addItems(list);
            dialog.setOnMenuItemSelectedListener(new SeatMenuItemListener(this, seat));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a fetched LiveInfo to the whole screen; refreshLiveData and the room-entry callbacks
     * call it. isEntering adds the one-time entry work: the volume callback, chat start, gift
     * list, guide messages and pupil status. Steps that only read state run on every call.
     */
    void applyLiveInfo(final LiveInfo info, boolean isEntering) {
        groupId = info.getGroupId();
        familyGroupId = info.getFamilyGroupId();
        // Live type "6" gives input style 3, every other type style 1.
        boolean isVideo = TextUtils.equals("6", info.getLiveType());
        inputLayout.setLiveInputLayoutStyle(isVideo ? 3 : 1);
        topTitleView.setLiveInfo(info, false);
        topTitleView.setLiveInfo(info, false);
        inputLayout.refreshSeatState();
        // Roles "2" and "3" count as owner. The apply counter is shown only for up-mike type "2",
        // to an owner or to role "5".
        String role = ChatRoomState.getInstance().getRole2();
        boolean isOwner = TextUtils.equals("2", role)
                || TextUtils.equals("3", role);
        if (TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())
                && (isOwner || TextUtils.equals("5", role))) {
            inputLayout.setApplyNum(info.getWaitUpPositionNum());
        }
        // Owners see the "news" function icon until showMoreDialog sets the pref.
        if (isOwner && !SharedPrefsHelper.getBoolean2("key_chat_room_new_model", Boolean.valueOf(false))) {
            inputLayout.getFunctionView().setImageResource(R.drawable.ic_chat_room_fun_news);
        }
        updateBackground();
        // Gift channel and panel source go together: the default is "10501" with the panel's
        // initial source 9, type four gives 11 and "11101", type five 12 and "10551", type six 14
        // and "14002". loadGiftList uses the same source mapping.
        String giftChannel = "10501";
        if (ChatRoomState.getInstance().isTypeFourLive()) {
            giftPanel.setSource(11);
            giftChannel = "11101";
        } else if (ChatRoomState.getInstance().isTypeFiveLive()) {
            giftPanel.setSource(12);
            giftChannel = "10551";
        } else if (ChatRoomState.getInstance().isTypeSixLive()) {
            giftPanel.setSource(14);
            giftChannel = "14002";
        }
        giftPanel.setFamilyGroupId(familyGroupId);
        giftPanel.setFamilyName(info.getTitle());
        giftPanel.setGiftTabInfo(info.getRoomId(), familyGroupId);
        giftPanel.setLiveInfo(groupId, liveId, ChatRoomState.getInstance().getRoomId2(), giftChannel);
        giftPanel.dismissTab();
        // startPkMatch gives PkManager its type and listener for type three or four, then
        // syncPkState moves PkManager's state to match the live's PK status.
        startPkMatch();
        syncPkState();
        // A PK live always gets layout 1, and the countdown and relay start only after the switch,
        // since startPkCountdown casts seatLayout to the PK layout. Otherwise live type "6" gives
        // 3, sub-types "3", "5", "6", "7", "9" give 2, 4, 5, 6, 7, and anything else 0.
        if (ChatRoomState.getInstance().getOrCreatePkInfo().isPkType()) {
            switchSeatLayout(1);
            startPkCountdown();
            refreshPkRoom();
        } else if (TextUtils.equals("6", info.getLiveType())) {
            switchSeatLayout(3);
        } else if (TextUtils.equals("3", info.getSubLiveType())) {
            switchSeatLayout(2);
        } else if (TextUtils.equals("5", info.getSubLiveType())) {
            switchSeatLayout(4);
        } else if (TextUtils.equals("6", info.getSubLiveType())) {
            switchSeatLayout(5);
        } else if (TextUtils.equals("7", info.getSubLiveType())) {
            switchSeatLayout(6);
        } else if (TextUtils.equals("9", info.getSubLiveType())) {
            switchSeatLayout(7);
        } else {
            switchSeatLayout(0);
        }
        if (isEntering) {
            registerVolumeListener();
            // Passes the live id, room id, anchor account id and live type, in that order, to the
            // chat view.
            startChatView(info.getId(), info.getRoomId(), info.getAccId(), info.getLiveType());
            // Sub-types "1" and "2" on the normal layout post a seat refresh, so it runs after the
            // layout just added has been attached.
            if (TextUtils.equals("1", info.getSubLiveType()) || TextUtils.equals("2", info.getSubLiveType())) {
                if (seatLayout instanceof AudioSeatsLayoutNormal) {
                    ((AudioSeatsLayoutNormal) seatLayout).post(new AudioSeatsRefreshTask(this));
                }
            }
            loadGiftList();
            scheduleGuideMessages();
            getPupilTaskStatus();
        }

        topTitleView.setRadioGold(info.getTotalGiftCoin());
        updateMicState(info.getSubLiveType());
        // Loads the lottery games for the live type; the flag is true unless ChatRoomState is
        // loading.
        inputLayout.getLiveMoreLotteryGame().loadForType(info.getLiveType(),
                !ChatRoomState.getInstance().isLoading());
    }

    /**
     * Asks the server for the target's state in this live and lets UserCardGiftCallback continue
     * with the card.
     */
    void showUserCard(UserCardBean card) {
        LiveRoomApi.fetchTargetState(liveId, card.getAccid(), new UserCardGiftCallback(this, card));
    }

    /**
     * A full card dialog is used when the account has no seat, the seat is empty, the account
     * equals XMParams.getAccountId(), or the seat belongs to another chat room. Otherwise the card is
     * fetched by account.
     */
    void onUserClick(final String accid) {
        Seat result = ChatRoomState.getInstance().getSeatByAccId(accid);
        if (result == null || result.isNoUser() || TextUtils.equals(XMParams.getAccountId(), accid)
                || !result.isSameChatRoom()) {
            showUserCardDialog(accid);
        } else {
            showUserCardByAccount(accid);
        }
    }

    /**
     * Ignored when the invite code is not in the room or no seat layout exists. The seat's index
     * in ChatRoomState selects the seat view whose cover SVGA plays the face; the Love layout also
     * plays it in its own view.
     */
    void showSeriesFace(String inviteCode, SeriesFace face, SeriesFaceManager.AnimationCallback callback) {
        if (!ChatRoomState.getInstance().containsInviteCode(inviteCode)) {
            return;
        }
        if (seatLayout == null) {
            return;
        }
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
        int location = ChatRoomState.getInstance().indexOfSeat(seat);
        SVGAImageView svgaImageView = seatLayout.getSeatView(location).getSeatCoverAnim();
        SeriesFaceManager.getInstance().showFace(svgaImageView, face, callback);
        if (seatLayout instanceof AudioSeatsLayoutLove) {
            ((AudioSeatsLayoutLove) seatLayout).playFaceAnim(inviteCode, face);
        }
    }

    /**
     * A new CommentDialog is built each time. Any action except 6 refills it with the draft kept
     * in LiveInputLayout.pageTag, while action 6 clears that draft. The action, nickname and
     * account go to LiveTextSendListener; exceptions are printed and ignored.
     */
    private void showInputDialog(final String nickName, final String accId, int action) {
        try {
            commentDialog = new CommentDialog(activity);
            // action 6 opens the input with an @ mention
            if (action == 6) {
                LiveInputLayout.pageTag = "";
                commentDialog.setAtText(nickName);
            } else {
                commentDialog.setInputMsg(LiveInputLayout.pageTag);
            }
            commentDialog.setHint(ResourceUtils.getResourceString(R.string.chat_room_input_hint));
            commentDialog.showInput(new LiveTextSendListener(this, action, nickName, accId), false);
            commentDialog.setDismissListener(new KeyboardDismissListener(this));
            commentDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startChatView(String channelId, String uid, String token, String appId) {
        chatView.startChat(channelId, uid, token, appId);
    }

    /**
     * onlyFetchData and showLoading are passed on to RoomEnterCallback, which handles the fetched
     * live.
     */
    void enterRoomLive(String liveId, boolean onlyFetchData, boolean showLoading) {
        LiveRoomApi.fetchLiveWithPull(liveId, new RoomEnterCallback(this, showLoading, onlyFetchData));
    }

    /**
     * Moves the chat list with the keyboard, only when the chat is visible and the gift panel
     * hidden. On show, the bottom margin animates from its current value to the keyboard height
     * plus 10 dp; on hide, from that value down to 5 dp, over 160 ms. For example an 800 px
     * keyboard at density 3 gives a target of 830 px, and hiding animates 830 to 15.
     */
    private void animateChatMargin(boolean shouldShow, int keyboardHeight) {
        if (!isChatVisible()) {
            return;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatView.getLayoutParams();
        // The top margin goes back to the stored topMargin when hiding or in a type-six live; a
        // keyboard shown in other lives sets it to 350 dp.
        boolean supportsKeyboard = ChatRoomState.getInstance().isTypeSixLive() || !shouldShow;
        params.topMargin = supportsKeyboard ? topMargin : DensityUtils.dpIntToPx(350);
        params.addRule(ABOVE, R.id.chatRoomInput);
        if (marginAnimator == null) {
            marginAnimator = new ValueAnimator();
        }
        int targetMargin = keyboardHeight + DensityUtils.dpIntToPx(10);
        if (shouldShow) {
            marginAnimator.setIntValues(params.bottomMargin, targetMargin);
        } else {
            marginAnimator.setIntValues(targetMargin, DensityUtils.dpIntToPx(5));
        }
        marginAnimator.addUpdateListener(new SeatMarginAnimListener(this, params, targetMargin));
        marginAnimator.setDuration(160L);
        marginAnimator.start();
        chatView.setLayoutParams(params);
    }

    /**
     * Reacts to a seat event. Action 0 with the user's own invite code refreshes the user's seat
     * state and guides; actions 1, 5, 8 and 9 update a seated user's bar and KTV ear monitoring;
     * action 7 resets a leaving user's audio and PK. Other actions are ignored.
     */
    void onSeatAction(boolean stopRelay, String seatId, int seatAction, String devId) {
        String role = ChatRoomState.getInstance().getSubLiveType2();
        switch (seatAction) {
            case 0: {
                Seat seat = ChatRoomState.getInstance().getSeatById(seatId);
                // The own seat is recognised by the seat user's invite code equalling
                // XMParams.getInviteCode(). For it, pending guides 6 and 7 are dropped and guide 7
                // is re-posted 120 s later. A compere also hides the lottery game.
                if (seat != null && !seat.isNoUser()
                        && TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getInviteCode())) {
                    inputLayout.refreshSeatState();
                    syncPkState();
                    notifyMasterAuction(seatAction);
                    notifyLoveStatus(seatAction);
                    guideHandler.removeMessages(6);
                    guideHandler.removeMessages(7);
                    guideHandler.sendEmptyMessageDelayed(7, 120000L);
                    ChatRoomState.getInstance().setLastUpdateTime(System.currentTimeMillis());
                    if (seat.isCompere()) {
                        inputLayout.getLiveMoreLotteryGame().stop();
                    }
                }
                // Runs for every action-0 event, own or not: the auction and burst-lamp layouts
                // are told, the gift panel's seat selection is cleared and an open PK member
                // dialog refreshes its seats.
                notifySeatAction(0, seatId);
                giftPanel.getGiftTabWidgetPage().clearSeatSelection();
                if (pkMemberDialog != null && pkMemberDialog.isShowing()) {
                    pkMemberDialog.refreshSeats(false);
                }
                // For sub-types "5", "6" and "9", an event whose devId is the user's own invite
                // code also sends event 201.
                if ((TextUtils.equals(role, "5")
                        || TextUtils.equals(role, "6")
                        || TextUtils.equals(role, "9"))
                        && TextUtils.equals(devId, XMParams.getInviteCode())) {
                    EventDispatcher.getInstance().sendEvent(201);
                }
                break;
            }
            case 1:
            case 5:
            case 8:
            case 9: {
                // Only a seated user is affected. In sub-type "3", actions 5 and 9 set in-ear
                // monitoring to KtvMusicPlayer's ear setting and actions 1 and 8 turn it off.
                if (ChatRoomState.getInstance().isSeated()) {
                    inputLayout.refreshSeatState();
                    if (TextUtils.equals("3", role)) {
                        if (seatAction != 9 && seatAction != 5) {
                            RtcEngineManager.getInstance().setInEarMonitoring(false);
                        } else {
                            RtcEngineManager.getInstance().setInEarMonitoring(KtvMusicPlayer.isEarSound());
                        }
                    }
                }
                break;
            }
            case 7: {
                // With a blank devId the event counts as the user's own when the user is no longer
                // seated; otherwise the devId must equal the own invite code.
                boolean isSelf = StringUtils2.isBlank(devId)
                        ? !ChatRoomState.getInstance().isSeated()
                        : TextUtils.equals(devId, XMParams.getInviteCode());
                if (isSelf) {
                    inputLayout.refreshSeatState();
                    // Own leave: audio goes back to listener, PK matching or invite is cancelled,
                    // the RTC engine is disposed only if stopRelay is set, and pending guide 7 and
                    // the lottery game stop.
                    resetPkSeatAudio();
                    notifyMasterAuction(seatAction);
                    notifyLoveStatus(seatAction);
                    stopPkOnExit(stopRelay);
                    guideHandler.removeMessages(7);
                    inputLayout.getLiveMoreLotteryGame().stop();
                }
                notifyBurstSeat(7, seatId);
                giftPanel.getGiftTabWidgetPage().clearSeatSelection();
                if (pkMemberDialog != null && pkMemberDialog.isShowing()) {
                    pkMemberDialog.refreshSeats(false);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Shows a notice dialog with ContainerConfirmDismissListener on the cancel button and
     * ContainerDialogCancelListener on the confirm button; skipped when the Activity is gone.
     */
    final void showKickConfirmDialogAuction() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(activity);
        builder.setSpannableText("提示");
        builder.setContent("PK连麦失败，请尝试重新上麦再试试哦");
        builder.setCancelText("忽略");
        builder.setCancelColor(Color.parseColor("#BDBDBD"));
        builder.setConfirmText("确定");
        builder.setConfirmColor(Color.parseColor("#8D57FC"));
        builder.setCancelListener(new ContainerConfirmDismissListener(this));
        builder.setConfirmListener(new ContainerDialogCancelListener(this));
        builder.build();
    }

    private void notifyBurstLamp(int status, String seatId) {
        if (seatLayout instanceof AudioSeatsLayoutBurstLamp) {
            ((AudioSeatsLayoutBurstLamp) seatLayout).onBurstStatusChanged(status, seatId);
        }
    }

    /**
     * Leaves a seat through the first matching case: in sub-type "3" the chosen-song check runs
     * first; a started Love game, or a running burst lamp on a seat other than the compere's, asks
     * for confirmation; an auction owner or bidder gets the layout's own dialog; otherwise
     * leaveSeat is sent directly. Event 121 and leaveRoomCleanup use this.
     */
    private void kickFromSeat(String seatId) {
        String role = ChatRoomState.getInstance().getSubLiveType2();
        if (TextUtils.equals("3", role)) {
            KtvMusicApi.checkMyChosenSong(liveId, new AuctionFollowCallback(this, seatId));
        } else if (seatLayout instanceof AudioSeatsLayoutLove
                && ((AudioSeatsLayoutLove) seatLayout).isGameStarted()) {
            showKickConfirmDialog("您正在游戏中，确定下麦吗？", seatId);
        } else if (seatLayout instanceof AudioSeatsLayoutBurstLamp
                && ((AudioSeatsLayoutBurstLamp) seatLayout).isBurstRunning()
                && !ChatRoomState.getInstance().getSeatById(seatId).isCompere()) {
            showKickConfirmDialog("您正在游戏中，确定下麦吗？", seatId);
        } else if (seatLayout instanceof AudioSeatsLayoutMasterAuction
                && ((AudioSeatsLayoutMasterAuction) seatLayout).isOwnerSeat(seatId)
                && TextUtils.equals("5", role)) {
            ((AudioSeatsLayoutMasterAuction) seatLayout).showNoMicDialog();
        } else if (seatLayout instanceof AudioSeatsLayoutRelationAuction
                && ((AudioSeatsLayoutRelationAuction) seatLayout).isCurrentSeatBidding(seatId)
                && TextUtils.equals("6", role)) {
            ((AudioSeatsLayoutRelationAuction) seatLayout).showTempLeaveDialog();
        } else {
            ChatRoomRequestApi.leaveSeat(seatId, null);
        }
    }

    /**
     * Installs a fresh volume callback, then joins the RTC room with role 1 when on the mic, or
     * role 2 with the flag set to true otherwise.
     */
    void joinMic(String seatId, String devId) {
        registerVolumeListener();
        if (ChatRoomState.getInstance().isOnMic()) {
            RtcEngineManager.getInstance().joinRoomWithRole(seatId, devId, 1, false);
        } else {
            RtcEngineManager.getInstance().joinRoomWithRole(seatId, devId, 2, true);
        }
    }

    /**
     * State 2 cancels the match; state 3 cancels the pending invite by team name when an invite
     * bean exists. The PK bar is hidden in every case, and the engine is disposed only when
     * needExitChatRoom is true.
     */
    private void stopPkOnExit(boolean needExitChatRoom) {
        if (PkManager.getInstance().getState() == 2) {
            PkManager.getInstance().cancelMatch();
        } else if (PkManager.getInstance().getState() == 3) {
            PkTeamInfo bean = PkManager.getInstance().getInviteBean();
            if (bean != null) {
                PkManager.getInstance().cancelPkInvite(bean.getName());
            }
        }
        inputLayout.hidePk();
        if (needExitChatRoom) {
            RtcEngineManager.getInstance().disposeEngine();
        }
    }

    /**
     * Sub-type "3" shows the KTV bar and returns, skipping the PK view update. Sub-types "5" and
     * "6" hide the PK bar; type-three or type-four lives with the user on the mic reset PkManager
     * to idle and show the pre-PK view. Both of these then update the PK view.
     */
    public final void refreshRoomState() {
        String role = ChatRoomState.getInstance().getSubLiveType2();
        if (TextUtils.equals("3", role)) {
            inputLayout.showKtvView();
            return;
        }
        if (TextUtils.equals("5", role) || TextUtils.equals("6", role)) {
            inputLayout.hidePk();
        } else if ((ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive())
                && ChatRoomState.getInstance().isOnMic()) {
            PkManager.getInstance().setStateIdle();
            inputLayout.updatePrePk();
        }
        inputLayout.updatePkView();
    }

    private void notifySeatAction(int seatAction, String seatId) {
        refreshRelationAuction();
        notifyBurstLamp(seatAction, seatId);
    }

    /**
     * Requests invite hosts with type "5" and the anchor's account, using the stored LiveInfo;
     * ShareResultListener gets that info and the friend name.
     */
    void showShareDialog(final String friendName) {
        LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
        RoomShareApi.requestInviteHosts("5", info.getAccId(), new ShareResultListener(this, info, friendName));
    }

    /**
     * Same slot layout as the other confirm dialogs; the nickname goes to
     * ContainerConfirmListener. Exceptions are printed and ignored.
     */
    void showCancelDialog(String text, String nickname) {
        try {
            CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(activity);
            builder.setSpannableText(text);
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setCancelListener(new ContainerConfirmListener(this, nickname));
            builder.setConfirmListener(new DismissDialogCallback(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tears down the room view; resumeSeats, onDestroyRoom and onPause call it. The observer is
     * removed first, so events that arrive during teardown are not handled.
     */
    private void onExitRoom(boolean ignoreSeat) {
        EventDispatcher.getInstance().deleteObserver(this);
        if (ChatRoomState.getInstance().isMicMuted()) {
            // Keep the chat history for the floating window
            ChatRoomState.getInstance().setMessages(chatView.getMessageData());
            // While isMicMuted is set the SVGA background only stops, without clearing, and the
            // room is not exited.
            if (!StringUtils2.isBlank(svgaBgView.getSvgaBgUrl())) {
                svgaBgView.stopAnimation(false);
            }
        } else {
            // Otherwise the exit is reported with type "2", the room is left through exitRoom, and
            // a set SVGA background is reset and its "from_audio_bg" cache entries cleared.
            LiveStatReporter.reportEnter(ChatRoomState.getInstance().getFamilyGroupId2(), "2", -1,
                    ChatRoomState.getInstance().isInFamily2() ? "1" : "0", enterSource);
            exitRoom(ignoreSeat);
            if (!StringUtils2.isBlank(svgaBgView.getSvgaBgUrl())) {
                svgaBgView.resetSvga(svgaBgView);
                SvgaMemoryCache.getInstance().clearTag("from_audio_bg");
            }
        }
        // Released on both paths: the animations, chat and gift panel, the PK listener, both
        // animators, the seat layout, every pending guide message and the RTC callback.
        nobleAnimView.resetAnimations();
        chatView.release();
        giftPanel.release();
        GiftDisplayPanelWidget.remove(this, giftPanel);
        nobleSuspensionView.cancelAnimation();
        PkManager.getInstance().setListener((PkManager.PkListener) null);
        if (marginAnimator != null) {
            marginAnimator.cancel();
            marginAnimator = null;
        }
        if (bottomAnimator != null) {
            bottomAnimator.cancel();
            bottomAnimator = null;
        }
        if (seatLayout != null) {
            seatLayout.destroy();
        }
        guideHandler.removeCallbacksAndMessages(null);
        RtcEngineManager.getInstance().setCallback((ChatRoomEventListener) null);
    }

    /**
     * Same type and mic condition as onPkMatching, showing the waiting view.
     */
    final void onPkWaiting() {
        if ((ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive())
                && ChatRoomState.getInstance().isOnMic()) {
            inputLayout.showWaitingPk();
        }
    }

    /**
     * Only the master-auction layout reacts, by refreshing its task status.
     */
    private void notifyMasterAuction(int seatAction) {
        if (seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            ((AudioSeatsLayoutMasterAuction) seatLayout).refreshTaskStatus();
        }
    }

    /**
     * In mini mode the message is removed from the saved list. Otherwise the adapter list is
     * searched, and only the first match is removed. The position passed on is the match's 0-based
     * row, so a match at the first entry gives 0.
     */
    private void removeMessage(String msgId) {
        if (ChatRoomState.getInstance().isMicMuted()) {
            Iterator<MessageInfo> iterator = ChatRoomState.getInstance().getMessages().iterator();
            while (iterator.hasNext()) {
                MessageInfo nextInfo = iterator.next();
                if (nextInfo.getTimMessage() != null && TextUtils.equals(msgId, nextInfo.getTimMessage().getMsgId())) {
                    iterator.remove();
                    return;
                }
            }
            return;
        }
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        List list = chatView.getAdapterData();
        if (list == null) {
            return;
        }
        Iterator iterator = list.iterator();
        int location = 0;
        while (iterator.hasNext()) {
            ++location;
            MessageInfo nextInfo = (MessageInfo) iterator.next();
            if (nextInfo.getTimMessage() != null && TextUtils.equals(msgId, nextInfo.getTimMessage().getMsgId())) {
                iterator.remove();
                chatView.setDispatchInterval(location - 1);
                return;
            }
        }
    }

    /**
     * The seat id goes to SeatRequestConfirmListener in the cancel slot; showClearSongDialog
     * builds the same dialog with other text.
     */
    private void showKickConfirmDialog(String tip, String seatId) {
        CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(activity);
        builder.setSpannableText(tip);
        builder.setCancelText("确定");
        builder.setCancelColor(Color.parseColor("#8D57FC"));
        builder.setConfirmText("取消");
        builder.setConfirmColor(Color.parseColor("#333333"));
        builder.setCancelListener(new SeatRequestConfirmListener(this, seatId));
        builder.setConfirmListener(new ContainerDismissDialogListener(this));
        builder.build();
    }

    /**
     * In sub-type "3" the user is silenced by volume 0 and keeps the RTC role, since
     * updateMicState keeps KTV users as role 1; other lives mute the local mic and switch to role
     * 2.
     */
    final void resetPkSeatAudio() {
        if (TextUtils.equals("3", ChatRoomState.getInstance().getSubLiveType2())) {
            RtcEngineManager.getInstance().setUserVolume2(0);
            return;
        }
        RtcEngineManager.getInstance().muteLocalAudio(true);
        RtcEngineManager.getInstance().setHostRole(2);
    }

    /**
     * Only the Love layout reacts: action 7 sets the button to 0, and action 0 sets it to 1 for
     * up-mike type "2", otherwise 0; other actions change nothing.
     */
    private void notifyLoveStatus(int seatAction) {
        if (seatLayout instanceof AudioSeatsLayoutLove) {
            if (seatAction == 7) {
                ((AudioSeatsLayoutLove) seatLayout).updateStatusButton(0);
            } else if (seatAction == 0) {
                if (TextUtils.equals("2", ChatRoomState.getInstance().getUpMikeType2())) {
                    ((AudioSeatsLayoutLove) seatLayout).updateStatusButton(1);
                } else {
                    ((AudioSeatsLayoutLove) seatLayout).updateStatusButton(0);
                }
            }
        }
    }

    /**
     * Asks whether to apply for the link; SeatOperationCallback receives the devId. Skipped when
     * the Activity is gone, and exceptions are printed and ignored.
     */
    void showLinkDialog(String devId) {
        try {
            if (ActivityUtils.isActivityGone(activity)) {
                return;
            }
            ThreeButtonDialog threeButtonDialog = DialogFactory.showThreeButtonDialog(getContext(), "是否申请连麦?", "取消", "确定", new SeatOperationCallback(this, devId));
            threeButtonDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the input with action 6, so the nickname is set as a mention and the stored draft is
     * cleared.
     */
    final void showInputWithText(String accId, String nickName) {
        showInputDialog(nickName, accId, 6);
    }

    /**
     * Rebuilds the room after the compere changes. A KTV song the user is singing is stopped, seat
     * checks are cleared and the background reloaded, then the seat layout follows the sub-type.
     * Finally the PK or KTV bar and the mic state are refreshed for that sub-type.
     */
    final void onCompereChanged() {
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        if ((seatLayout instanceof AudioSeatsLayoutKTV) && KtvMusicPlayer.getInstance().isCurrentUserSinging()) {
            RtcEngineManager.getInstance().stopKtvMusic2();
        }
        ChatRoomState.getInstance().clearSeatChecks();
        updateBackground();
        String role = ChatRoomState.getInstance().getSubLiveType2();
        // Sub-types "1" and "2" reuse a normal layout in place; otherwise layout 0 is built and
        // the cast is valid because type 0 always makes the normal layout. The refresh is delayed
        // 100 ms, until the new layout is added.
        if (TextUtils.equals("1", role)) {
            if (seatLayout instanceof AudioSeatsLayoutNormal) {
                ((AudioSeatsLayoutNormal) seatLayout).showNamingView();
            } else {
                switchSeatLayout(0);
                ((AudioSeatsLayoutNormal) seatLayout).postDelayed(new AudioSeatsRefreshTask(this), 100L);
            }
            // Gift tab 4 is selected for every sub-type except "3", "7" and "9".
            giftPanel.selectTab(4);
        } else if (TextUtils.equals("2", role)) {
            if (seatLayout instanceof AudioSeatsLayoutNormal) {
                ((AudioSeatsLayoutNormal) seatLayout).hideSeatsAnimated();
            } else {
                switchSeatLayout(0);
                ((AudioSeatsLayoutNormal) seatLayout).postDelayed(new AudioSeatsRefreshNormalTask(this), 100L);
            }
            giftPanel.selectTab(4);
        } else if (TextUtils.equals("3", role)) {
            switchSeatLayout(2);
            inputLayout.showKtvView();
        } else if (TextUtils.equals("5", role)) {
            switchSeatLayout(4);
            giftPanel.selectTab(4);
        } else if (TextUtils.equals("6", role)) {
            switchSeatLayout(5);
            giftPanel.selectTab(4);
        } else if (TextUtils.equals("7", role)) {
            switchSeatLayout(6);
        } else if (TextUtils.equals("9", role)) {
            switchSeatLayout(7);
        } else {
            if (seatLayout instanceof AudioSeatsLayoutNormal) {
                ((AudioSeatsLayoutNormal) seatLayout).showNormalLayout();
            } else {
                switchSeatLayout(0);
            }
            giftPanel.selectTab(4);
        }
        refreshRoomState();
        updateMicState(role);
    }

    /**
     * Blank accounts are ignored; the loading dialog shows until UserCardCallback, which receives
     * this container, handles the fetched card.
     */
    private void showUserCardByAccount(String accid) {
        if (StringUtils2.isBlank(accid)) {
            return;
        }
        loadingDialog = ToastFactory.createSharpToast(activity);
        loadingDialog.show();
        LiveRoomApi.fetchUserCard(accid, new UserCardCallback(this));
    }

    /**
     * The seat id goes to SeatRemoveConfirmListener in the cancel slot; exceptions while building
     * are printed and ignored.
     */
    final void showRemoveSeatDialog(String tip, String seatId) {
        try {
            CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(activity);
            builder.setSpannableText(tip);
            builder.setCancelText("确定");
            builder.setCancelColor(Color.parseColor("#8D57FC"));
            builder.setConfirmText("取消");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setCancelListener(new SeatRemoveConfirmListener(this, seatId));
            builder.setConfirmListener(new DialogCloseListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built from getContext() with the same listeners as showKickConfirmDialog, so confirming
     * leaves the seat.
     */
    final void showClearSongDialog(String seatId) {
        CommonDialog.Builder builder = com.pelraria.ui.dialog.DialogFactory.createCommonBuilder(getContext());
        builder.setSpannableText("下麦后将结束演唱并取消我已点的歌");
        builder.setCancelText("确定");
        builder.setCancelColor(Color.parseColor("#8D57FC"));
        builder.setConfirmText("取消");
        builder.setConfirmColor(Color.parseColor("#333333"));
        builder.setCancelListener(new SeatRequestConfirmListener(this, seatId));
        builder.setConfirmListener(new ContainerDismissDialogListener(this));
        builder.build();
    }

    private void getPupilTaskStatus() {
        PupilApi.loadTipsStatus(new PupilTaskTipsCallback(this));
    }

    /**
     * Empty ids are ignored. Card type 3 is used for type-six lives and 1 otherwise, and
     * bridgeListener.onEnterRoom runs before the card shows.
     */
    private void showUserCardDialog(String inviteCode) {
        if (TextUtils.isEmpty(inviteCode)) {
            return;
        }
        roomCardDialog = new RoomCardDialog(getContext());
        int cardType = ChatRoomState.getInstance().isTypeSixLive() ? 3 : 1;
        bridgeListener.onEnterRoom();
        roomCardDialog.showCard(liveId, inviteCode, cardType, new ContainerRefreshCallback(this));
    }

    /**
     * Sets mic and volume for the sub-type. KTV ("3") keeps the mic open and role 1, and silences
     * through volume 0 when the user has no seat or speaking is closed; other sub-types mute the
     * mic in those cases and keep volume 100. For example a KTV listener without a seat is
     * unmuted, role 1, volume 0.
     */
    private void updateMicState(String role) {
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (TextUtils.equals("3", role)) {
            RtcEngineManager.getInstance().muteLocalAudio(false);
            RtcEngineManager.getInstance().setHostRole(1);
            boolean isMute = seat == null || seat.isCloseSpeak();
            int volume = isMute ? 0 : 100;
            RtcEngineManager.getInstance().setUserVolume2(volume);
        } else {
            RtcEngineManager.getInstance().muteLocalAudio(seat == null || seat.isCloseSpeak());
            int volume = 100;
            RtcEngineManager.getInstance().setUserVolume2(volume);
        }
    }

    private void setupMenuListener() {
        inputLayout.setOnLiveInputMenuClickListener(new ContainerInputActions(this));
    }

    /**
     * The panel starts with source 9 and its tab hidden; applyLiveInfo later changes the source
     * for types four, five and six.
     */
    private void setupGiftPanel() {
        giftPanel = GiftDisplayPanelWidget.create(this, 9);
        giftPanel.setTabVisible(false);
        giftPanel.setOnSendGiftStatusListener(new GiftSendListener(this));
    }

    /**
     * Source 11 for type four, 12 for type five, 14 for type six, otherwise 9, matching the
     * sources set in applyLiveInfo.
     */
    private void loadGiftList() {
        int giftSource = ChatRoomState.getInstance().isTypeFourLive()
                ? 11 : ChatRoomState.getInstance().isTypeFiveLive() ? 12 :
                ChatRoomState.getInstance().isTypeSixLive() ? 14 : 9;
        GiftListLoader.checkGiftUpdateForRoom(giftSource, familyGroupId, ChatRoomState.getInstance().getRoomId2(),
                new ContainerEnableCallback(this));
    }

    /**
     * isMicMuted is cleared before onExitRoom, so the full exit branch runs instead of the one
     * that keeps the chat history.
     */
    final void onDestroyRoom() {
        MiniChatRoomManager.getInstance().release();
        ChatRoomState.getInstance().setMicMuted(false);
        onExitRoom(false);
    }

    /**
     * Closes the title bar's dialogs and each of four dialog fields that is set and showing.
     */
    private void dismissAllDialogs() {
        topTitleView.dismissDialogs();
        if (redPacketDialog != null && redPacketDialog.isShowing()) {
            redPacketDialog.dismiss();
        }
        if (liveManageDialog != null && liveManageDialog.isShowing()) {
            liveManageDialog.dismiss();
        }
        if (commentDialog != null && commentDialog.isShowing()) {
            commentDialog.dismiss();
        }
        if (roomCardDialog != null && roomCardDialog.isShowing()) {
            roomCardDialog.dismiss();
        }
    }

    /**
     * Posted to the seats container so the task runs on a later main-thread turn, after
     * switchSeatLayout has added the new seat view.
     */
    final void setChatViewTopMargin(final boolean containersHasContent) {
        seatsContainer.post(new ContainerTopMarginTask(this, containersHasContent));
    }

    final void showLeaveSeatDialog() {
        ThreeButtonDialog threeButtonDialog = DialogFactory.showThreeButtonDialog(activity, "是否下麦", "取消", "确定", new RoomInitCancelListener(this));
        threeButtonDialog.show();
    }

    /**
     * The intent extras are read before inflating, and the container registers with
     * EventDispatcher here, so update() may run as soon as construction ends. The SVGA view is
     * told not to clear its frame on stop or detach, which onStop and onExitRoom rely on.
     */
    private void initView() {
        activity = (Activity) getContext();
        liveId = activity.getIntent().getStringExtra("live_id");
        enterSource = activity.getIntent().getStringExtra("enter_source");
        RelativeLayout.inflate(getContext(), R.layout.audio_view_container, this);
        setClipChildren(false);
        setClipToPadding(false);
        EventDispatcher.getInstance().addObserver(this);
        seatsContainer = (RelativeLayout) findViewById(R.id.seatsLayoutPlace);
        topTitleView = (LiveTopTitleView) findViewById(R.id.chatRoomTopTitle);
        inputLayout = (LiveInputLayout) findViewById(R.id.chatRoomInput);
        backgroundView = (ImageView) findViewById(R.id.ivBackground);
        svgaBgView = (AudioRoomSvgaBgView) findViewById(R.id.siv_bg);
        svgaBgView.setClearsAfterStop(false);
        svgaBgView.setClearsAfterDetached(false);
        chatView = (SimpleChatView) findViewById(R.id.chatView);
        nobleAnimView = (NobleEnterAnimPlayView) findViewById(R.id.noblePlayAnim);
        nobleSuspensionView = (NobleOpenSuspensionView) findViewById(R.id.noble_open_suspension_view);
        pkTipsView = (ImageView) findViewById(R.id.iv_audio_pk_tips);
        pkTipsView.setOnClickListener(new ContainerClickListener(this));
        topTitleView.setILiveBaseAction(bridgeListener);
        ScreenUtils.addStatusBarPadding(getContext(), topTitleView);
        registerRoomStateListener();
        setupGiftPanel();
        setupMenuListener();
        GiftListLoader.preloadGiftsAsync();
        LongConnection.getInstance().addStatusListener(callSignalListener);
    }

    /**
     * In state 6 with no remaining time, the punish time is used. The countdown is the smaller of
     * the time left to endTime and the remaining time, or the remaining time once endTime has
     * passed. For example remain 300000 ms with endTime 120000 ms away gives 120000; a past
     * endTime gives 300000. Both times must be positive for the countdown to start.
     */
    private void startPkCountdown() {
        PkRoomState pkRoom = ChatRoomState.getInstance().getOrCreatePkInfo();
        long remainTime = pkRoom.getRemainTime();
        long endTime = pkRoom.getEndTime();
        long punishTime = pkRoom.getPunishTime();
        if (PkManager.getInstance().getState() == 6 && remainTime == 0L) {
            remainTime = punishTime;
        }
        if (remainTime > 0L && endTime > 0L) {
            long left = endTime - System.currentTimeMillis();
            long countdown = left >= 0L ? Math.min(left, remainTime) : remainTime;
            ((AudioSeatsLayoutPK) seatLayout).startCountDown(countdown);
        }
        ((AudioSeatsLayoutPK) seatLayout).hidePkView(); // updates the PK scores
    }

    /**
     * Maps the live's PK status onto PkManager. "1" sets idle and "2" sets inviting, then
     * onPkMatching runs; "3" sets accepted then idle and refreshes the room state. Any other
     * status shows the connecting view while PkManager is in state 2, 3 or 5, and refreshes the
     * room state otherwise.
     */
    private void syncPkState() {
        String status = ChatRoomState.getInstance().getOrCreatePkInfo().getPkStatus();
        int state = 1;
        if (!TextUtils.equals(String.valueOf(1), status)) {
            state = 2;
            if (!TextUtils.equals(String.valueOf(2), status)) {
                if (TextUtils.equals(String.valueOf(3), status)) {
                    PkManager.getInstance().setStateAccepted();
                    PkManager.getInstance().setStateIdle();
                } else {
                    int current = PkManager.getInstance().getState();
                    if (current == 2 || current == 3 || current == 5) {
                        onPkConnecting();
                        return;
                    }
                }
                refreshRoomState();
                return;
            }
        }
        // PkManager's states: 1 idle, 2 matching (setStateInviting); it keeps no match timer of its own.
        if (state == 1) {
            PkManager.getInstance().setStateIdle();
        } else {
            PkManager.getInstance().setStateInviting();
        }
        onPkMatching();
    }

    private void registerRoomStateListener() {
        ChatRoomState.getInstance().bindChatListener(new AudioRoomEventListener(this));
    }

    /**
     * True only when the chat view is visible and a gift panel exists and is hidden.
     */
    private boolean isChatVisible() {
        if (chatView != null && chatView.getVisibility() == View.VISIBLE) {
            if (giftPanel != null && !giftPanel.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private boolean isEndLayoutShowing() {
        return endLayout != null && endLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * Fills and shows the end layout first, clears pending guides and the PK tip, closes the
     * dialogs, then tears the room down through resumeSeats.
     */
    public void onLiveEnd() {
        ensureEndLayout();
        guideHandler.removeCallbacksAndMessages(null);
        if (pkTipsView.getVisibility() == View.VISIBLE) {
            pkTipsView.setVisibility(View.GONE);
        }
        if (endLayout != null) {
            endLayout.setVisibility(View.VISIBLE);
        }
        dismissAllDialogs();
        resumeSeats();
    }

    /**
     * Sets the seat layout for a type. If the current layout already has that type, its seats are
     * cleared, some layouts reload their data, and the method returns without re-attaching.
     * Otherwise a new layout is created, gets its listeners, replaces the old view and, when one
     * existed before, resets the room.
     */
    public void switchSeatLayout(int type) {
        boolean hadLayout = seatLayout != null;
        switch (type) {
            case 1:
                if (seatLayout instanceof AudioSeatsLayoutPK) {
                    seatLayout.clearSeats();
                    return;
                }
                seatLayout = new AudioSeatsLayoutPK(getContext());
                topTitleView.explainView.setVisibility(View.GONE);
                break;
            case 2:
                if (seatLayout instanceof AudioSeatsLayoutKTV) {
                    seatLayout.clearSeats();
                    return;
                }
                seatLayout = new AudioSeatsLayoutKTV(getContext());
                ((AudioSeatsLayoutKTV) seatLayout).bindInputLayout(inputLayout);
                topTitleView.explainView.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (seatLayout instanceof AudioSeatsLayoutRadio) {
                    seatLayout.clearSeats();
                    ((AudioSeatsLayoutRadio) seatLayout).loadLiveData();
                    return;
                }
                seatLayout = new AudioSeatsLayoutRadio(getContext());
                break;
            case 4:
                if (seatLayout instanceof AudioSeatsLayoutMasterAuction) {
                    seatLayout.clearSeats();
                    ((AudioSeatsLayoutMasterAuction) seatLayout).refreshAuction();
                    return;
                }
                seatLayout = new AudioSeatsLayoutMasterAuction(getContext());
                topTitleView.explainView.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (seatLayout instanceof AudioSeatsLayoutRelationAuction) {
                    seatLayout.clearSeats();
                    ((AudioSeatsLayoutRelationAuction) seatLayout).loadAuctionInfo();
                    return;
                }
                seatLayout = new AudioSeatsLayoutRelationAuction(getContext());
                topTitleView.explainView.setVisibility(View.VISIBLE);
                break;
            case 6: {
                // The Love layout takes the gift panel's current source, so applyLiveInfo sets the
                // source before switching.
                int source = giftPanel.getSource();
                if (seatLayout instanceof AudioSeatsLayoutLove) {
                    ((AudioSeatsLayoutLove) seatLayout).loadSeatInfo();
                    ((AudioSeatsLayoutLove) seatLayout).setGiftSource(source);
                    seatLayout.clearSeats();
                    return;
                }
                seatLayout = new AudioSeatsLayoutLove(getContext());
                ((AudioSeatsLayoutLove) seatLayout).setGiftSource(source);
                topTitleView.explainView.setVisibility(View.VISIBLE);
                break;
            }
            case 7:
                if (seatLayout instanceof AudioSeatsLayoutBurstLamp) {
                    ((AudioSeatsLayoutBurstLamp) seatLayout).loadSeats();
                    seatLayout.clearSeats();
                    return;
                }
                seatLayout = new AudioSeatsLayoutBurstLamp(getContext());
                break;
            default:
                if (seatLayout instanceof AudioSeatsLayoutNormal) {
                    seatLayout.clearSeats();
                    ((AudioSeatsLayoutNormal) seatLayout).showNormalLayout();
                    return;
                }
                seatLayout = new AudioSeatsLayoutNormal(getContext());
                if (pkTipsView.getVisibility() == View.VISIBLE) {
                    pkTipsView.setVisibility(View.GONE);
                }
                topTitleView.explainView.setVisibility(View.GONE);
                break;
        }
        // Runs only for a new layout: the seat click and bridge listeners are set, and the
        // container is given MATCH_PARENT width and WRAP_CONTENT height.
        seatLayout.clearSeats();
        seatLayout.setOnItemClickListener(new SeatClickListener());
        seatLayout.setOnRoomBridgeInterface(bridgeListener);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        seatsContainer.setLayoutParams(params);
        if (seatsContainer.getChildCount() > 0) {
            seatsContainer.removeAllViews();
        }
        // Any type other than the KTV one (2) stops and clears the song player.
        if (type != 2) {
            stopKtvAudio();
        }
        seatsContainer.addView((SeatsLayout) seatLayout);
        // resetRoom runs only when an old layout was replaced, and the same flag is passed to the
        // chat top-margin task.
        if (hadLayout) {
            seatLayout.resetRoom();
        }
        setChatViewTopMargin(hadLayout);
        inputLayout.getLiveMoreLotteryGame().refresh();
    }

    /**
     * Acts only when the new and current live ids are both non-blank and differ. The old room is
     * cleaned up before liveId changes, since leaveRoomCleanup reads ChatRoomState's live id; then
     * the new live is joined and open panels are closed.
     */
    public void onNewIntent(Intent intent) {
        String newId = intent.getStringExtra("live_id");
        if (!StringUtils2.isBlank(newId) && !StringUtils2.isBlank(ChatRoomState.getInstance().getLiveId())) {
            if (!TextUtils.equals(newId, ChatRoomState.getInstance().getLiveId())) {
                leaveRoomCleanup();
                liveId = newId;
                joinRoom();
                if (giftPanel != null) {
                    giftPanel.hide();
                }
                if (liveManageDialog != null && liveManageDialog.isShowing()) {
                    liveManageDialog.dismiss();
                }
                topTitleView.dismissDialogs();
            }
        }
    }

    /**
     * While isMicMuted is set, messages go to ChatRoomState's list instead of the chat view; once
     * the Activity is gone they are dropped.
     */
    public void addMessage(MessageInfo item) {
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().addMessage(item);
            return;
        }
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }
        chatView.addMessage(item);
    }

    /**
     * Only acts when devId equals XMParams.getAccountId(). The reported seat type is 3 for a boss
     * seat and -1 otherwise.
     */
    public void onSeatRemoved(String seatId, String devId) {
        if (TextUtils.equals(devId, XMParams.getAccountId())) {
            ChatRoomRequestApi.fetchRoomGifts(seatId, null);
            Seat siteInfo = ChatRoomState.getInstance().getSeatById(seatId);
            int seatType = siteInfo != null && siteInfo.isBossSeat() ? 3 : -1;
            LiveStatReporter.reportEnter(ChatRoomState.getInstance().getFamilyGroupId2(), "6", seatType, ChatRoomState.getInstance().isInFamily2() ? "1" : "0", enterSource);
        }
    }

    /**
     * Same as onSeatRemoved, except that KtvPlayCallback receives the avatar, invite code and
     * nickname with the gift response.
     */
    public void onSeatRemovedWithCallback(String seatId, String devId, String avatar, String nickname, String inviteCode) {
        if (TextUtils.equals(devId, XMParams.getAccountId())) {
            ChatRoomRequestApi.fetchRoomGifts(seatId, new KtvPlayCallback(this, avatar, inviteCode, nickname));
            Seat siteInfo = ChatRoomState.getInstance().getSeatById(seatId);
            int seatType = siteInfo != null && siteInfo.isBossSeat() ? 3 : -1;
            LiveStatReporter.reportEnter(ChatRoomState.getInstance().getFamilyGroupId2(), "6", seatType, ChatRoomState.getInstance().isInFamily2() ? "1" : "0", enterSource);
        }
    }

    /**
     * Returns before setting exitHandled while isMicMuted is set, so a later call can still leave
     * the room. ignoreSeat chooses ChatRoomState.leaveRoom over exitRoom.
     */
    public void exitRoom(boolean ignoreSeat) {
        if (exitHandled) {
            return;
        }
        if (ChatRoomState.getInstance().isMicMuted()) {
            return;
        }
        exitHandled = true;
        if (ignoreSeat) {
            ChatRoomState.getInstance().leaveRoom();
        } else {
            ChatRoomState.getInstance().exitRoom();
        }
    }

    /**
     * Acts only on the PK layout. PK state and audio are ended, and the PK view is paused and
     * reset while seatLayout is still the PK layout, since both casts need it. Then the normal
     * layout and background return, and a refresh is posted for a non-blank sub-type other than
     * "0".
     */
    public void onRoomRefresh() {
        if (seatLayout instanceof AudioSeatsLayoutPK) {
            refreshRoomState();
            endPk();
            ((AudioSeatsLayoutPK) seatLayout).pausePk();
            ((AudioSeatsLayoutPK) seatLayout).resetPk();
            if (ChatRoomState.getInstance().isOnMic()) {
                PkManager.getInstance().quitPk();
            }
            switchSeatLayout(0);
            updateBackground();
            final String role = ChatRoomState.getInstance().getSubLiveType2();
            if (!StringUtils2.isBlank(role) && !TextUtils.equals("0", role)) {
                if (seatLayout instanceof AudioSeatsLayoutNormal) {
                    ((AudioSeatsLayoutNormal) seatLayout).post(new AudioSeatsRefreshNormalTask(this));
                }
            }
            bridgeListener.onRefresh();
        }
    }

    /**
     * Returns early only while keepVisible is false and skipNextShow is set; otherwise the input
     * draft is saved and the chat margin animates down.
     */
    public void hideChatForKeyboard(int height) {
        if (!keepVisible && skipNextShow) {
            return;
        }
        if (commentDialog != null) {
            commentDialog.saveAndDismiss();
        }
        animateChatMargin(false, height);
    }

    /**
     * Builds a follow notice of type 5 from the stored LiveInfo, which must not be null. It is
     * sent to the group and added locally only when more than 60000 ms of elapsedRealtime have
     * passed since ChatRoomState.lastEnterTime; for example a second follow 30 s later sends
     * nothing.
     */
    public void sendFocusMessage() {
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(5);
        params.setData(ResourceUtils.getResourceString(R.string.live_str_chat_focus_anchor));
        params.setToNickName(ChatRoomState.getInstance().getLiveInfo().getNickName());
        params.setToAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
        params.setCustomInt(0);
        params.setLiveId(ChatRoomState.getInstance().getLiveInfo().getId());
        params.setRoomId(ChatRoomState.getInstance().getLiveInfo().getRoomId());
        params.setAnchorAccId(ChatRoomState.getInstance().getLiveInfo().getAccId());
        MessageInfo msg = MessageConverter.buildLiveMessage(params);
        msg.setUnreadNum(5);
        // Send the follow notice at most once per minute
        if (SystemClock.elapsedRealtime() - ChatRoomState.lastEnterTime > 60000L) {
            ChatMessageSender.sendGroupMessage(msg, ChatRoomState.getInstance().getLiveInfo().getGroupId(), null);
            addMessage(msg);
            ChatRoomState.lastEnterTime = SystemClock.elapsedRealtime();
        }
    }

    public void showChatForKeyboard(int height) {
        if (skipNextShow) {
            skipNextShow = false;
            return;
        }
        animateChatMargin(true, height);
    }

    /**
     * Creates the end layout once; each call refills it from the LiveInfo when one is stored.
     */
    public void ensureEndLayout() {
        if (endLayout == null) {
            endLayout = new LiveEndLayout(activity);
            endLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT));
            addView(endLayout);
        }
        LiveInfo data = ChatRoomState.getInstance().getLiveInfo();
        if (data != null) {
            endLayout.setPreview(data);
            endLayout.setAudienceStop(data);
        }
    }

    /**
     * Type three sets PK type "1" and type four "2", with a new PkEventListener; other live types
     * leave PkManager unchanged.
     */
    public void startPkMatch() {
        if (ChatRoomState.getInstance().isTypeThreeLive() || ChatRoomState.getInstance().isTypeFourLive()) {
            PkManager.getInstance().setPkType(ChatRoomState.getInstance().isTypeThreeLive() ? "1" : "2");
            PkManager.getInstance().setListener(new PkEventListener(this));
        }
    }

    /**
     * With a stored LiveInfo the screen is rebuilt as an entry and the live is refetched; without
     * one the room is joined from liveId.
     */
    public void refreshLiveData() {
        if (ChatRoomState.getInstance().getLiveInfo() != null) {
            applyLiveInfo(ChatRoomState.getInstance().getLiveInfo(), true);
            enterRoomLive(ChatRoomState.getInstance().getLiveId(), false, false);
        } else {
            joinRoom();
        }
    }

    /**
     * An open gift panel is closed first; a type-six live showing its end layout finishes the
     * Activity; otherwise leaving is passed to bridgeListener.
     */
    public void onBackPressed() {
        if (giftPanel.isShowing()) {
            giftPanel.hide();
        } else if (ChatRoomState.getInstance().isTypeSixLive() && isEndLayoutShowing()) {
            activity.finish();
        } else {
            bridgeListener.onLeaveRoom();
        }
    }

    public String getCurrentId() {
        return liveId;
    }

    public String getFamilyGroupId() {
        return familyGroupId;
    }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Pausing tears the room down through onExitRoom; onStart only resumes the gift messages,
     * title bar, SVGA and lottery, not what is torn down here.
     */
    public void onPause() {
        LongConnection.getInstance().removeStatusListener(callSignalListener);
        onExitRoom(false);
        topTitleView.destroy();
        inputLayout.releaseLotteryGames();
    }

    /**
     * Gift messages, a set SVGA background and the lottery games are paused until onStart.
     */
    public void onStop() {
        if (giftPanel != null) {
            giftPanel.setPauseReceiveGiftMsg(true);
        }
        if (!StringUtils2.isBlank(svgaBgView.getSvgaBgUrl())) {
            svgaBgView.pauseAnimation();
        }
        inputLayout.pauseLotteryGames();
    }

    public void onStart() {
        if (giftPanel != null) {
            giftPanel.setPauseReceiveGiftMsg(false);
        }
        topTitleView.resume();
        if (!StringUtils2.isBlank(svgaBgView.getSvgaBgUrl())) {
            svgaBgView.startAnimation();
        }
        inputLayout.resumeLotteryGames();
    }

    public void reloadRoom() {
        enterRoomLive(liveId, false, false);
    }

    public void requestCameraPermission() {
        PermissionManager.getInstance().requestPermission(activity, VideoChatHelper.cameraPermissions, null);
    }

    /**
     * The red packet source is 8 for type four, 9 for type five, 10 for type six, otherwise 7;
     * this mapping differs from the gift panel's. Type six reports "101" and other types "38".
     */
    public void showRedPacketDialog() {
        int giftSource = ChatRoomState.getInstance().isTypeFourLive() ? 8
                : ChatRoomState.getInstance().isTypeFiveLive() ? 9
                : ChatRoomState.getInstance().isTypeSixLive() ? 10 : 7;
        boolean isPublic = ChatRoomState.getInstance().isPublicAudioLive();
        redPacketDialog = new RedPacketDialog(activity);
        redPacketDialog.showRedPacket(0, giftSource, groupId, familyGroupId, liveId, isPublic, null);
        ViewReporter.reportDetailed(ChatRoomState.getInstance().isTypeSixLive() ? "101" : "38", 1, "", "", this);
    }

    /**
     * In a type-six live the panel's pager is off and the receiver is fixed to the anchor from the
     * stored LiveInfo; other lives keep the pager on. The PK tip is hidden whenever the panel
     * opens.
     */
    public void refreshGiftPanel() {
        boolean isRadio = ChatRoomState.getInstance().isTypeSixLive();
        giftPanel.setPagerEnabled(!isRadio);
        if (isRadio) {
            giftPanel.setPagerEnabled(false);
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            GiftDisplayInfo info = GiftDisplayInfo.create(liveInfo.getAccId(),
                    liveInfo.getInviteCode(), liveInfo.getNickName(), liveInfo.getHeadImg());
            giftPanel.setReceiveUser(info);
        } else {
            giftPanel.setPagerEnabled(true);
        }
        giftPanel.showFromDefault();
        pkTipsView.setVisibility(View.GONE);
    }

    /**
     * Handles EventDispatcher events carried as TaggedValue; other arguments are ignored. Each
     * code checks its tag type where it reads the tag, except codes 157, 162 and 212 which cast
     * directly; unknown codes do nothing.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof TaggedValue)) {
            return;
        }
        TaggedValue data = (TaggedValue) arg;
        int code = data.getCode();
        Object tag = data.getTag();
        switch (code) {
            case 1:
                showNetworkTip();
                break;
            case 45:
                if (tag instanceof String) {
                    onUserClick((String) tag);
                }
                break;
            // Codes 46 and 47 only add a local message about the tagged user (types 9 and 7), not
            // a group send; 46 also sets the own role "1". Nothing is added without a LiveInfo.
            case 46:
                if (tag instanceof LiveUserInfoBean) {
                    LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                    if (info != null) {
                        LiveUserInfoBean bean = (LiveUserInfoBean) tag;
                        LiveMessageParams params = new LiveMessageParams();
                        params.setGroupId(info.getGroupId());
                        params.setAnchorAccId(info.getAccId());
                        params.setLiveId(info.getId());
                        params.setCustomInt(2);
                        params.setSelfRole("1");
                        params.setRoomId(info.getRoomId());
                        params.setToAccId(bean.getAccid());
                        params.setToNickName(bean.getNickName());
                        params.setLiveMsgType(9);
                        addMessage(MessageConverter.buildLiveMessage(params));
                    }
                }
                break;
            case 47:
                if (tag instanceof LiveUserInfoBean) {
                    LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                    if (info != null) {
                        LiveUserInfoBean bean = (LiveUserInfoBean) tag;
                        LiveMessageParams params = new LiveMessageParams();
                        params.setGroupId(info.getGroupId());
                        params.setLiveMsgType(7);
                        params.setCustomInt(2);
                        params.setToAccId(bean.getAccid());
                        params.setToNickName(bean.getNickName());
                        params.setLiveId(info.getId());
                        params.setRoomId(info.getRoomId());
                        params.setAnchorAccId(info.getAccId());
                        addMessage(MessageConverter.buildLiveMessage(params));
                    }
                }
                break;
            case 103:
                if (giftPanel != null) {
                    giftPanel.hideBigGift();
                }
                break;
            case 104:
                if (giftPanel != null) {
                    giftPanel.showBigGiftView();
                }
                break;
            case 110:
                if (data.getTag() instanceof IntRange2) {
                    IntRange2 event = (IntRange2) data.getTag(); // MainActivity sends the unread IM count as start
                    inputLayout.setMsgUnreadCount(event.start);
                    if (anchorMoreDialog != null && anchorMoreDialog.isShowing()) {
                        anchorMoreDialog.setMessageCount(event.start);
                    }
                }
                break;
            case 112:
                if (tag instanceof String) {
                    nobleSuspensionView.handleNotify((String) tag);
                }
                break;
            case 116: {
                LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                if (info != null) {
                    topTitleView.setLiveInfo(info, false);
                }
                break;
            }
            case 117:
                if (tag instanceof MessageInfo) {
                    addMessage((MessageInfo) tag);
                }
                break;
            case 118:
                if (tag instanceof UserCardBean) {
                    UserCardBean bean = (UserCardBean) tag;
                    showInputWithText(bean.getAccid(), bean.getNickName());
                }
                break;
            case 119:
                if (tag instanceof String) {
                    showUserCardByAccount((String) tag);
                }
                break;
            // Uses kickFromSeat, so the game and auction confirmations also apply when the user's
            // seat is vacated from elsewhere.
            case 121: {
                Seat siteInfo = ChatRoomState.getInstance().getSeatByAccId(XMParams.getAccountId());
                if (siteInfo != null) {
                    kickFromSeat(siteInfo.getSeatId());
                }
                break;
            }
            // Closes an open manage dialog, then sends the seat request with type 12 and an empty
            // target.
            case 124:
                if (liveManageDialog != null && liveManageDialog.isShowing()) {
                    liveManageDialog.dismiss();
                }
                LiveRoomApi.applySeat(ChatRoomState.getInstance().getLiveId(), "", 12, null);
                break;
            // Wraps the JSON into a local message with status 8 and unread value 34.
            case 129:
                if (tag instanceof JSONObject) {
                    MessageInfo msg = new MessageInfo();
                    msg.setCustomJson((JSONObject) tag);
                    msg.setStatus(8);
                    msg.setUnreadNum(34);
                    addMessage(msg);
                }
                break;
            case 137:
                if (tag instanceof String) {
                    removeMessage((String) tag);
                }
                break;
            // Marks the PK status as "3" before onRoomRefresh, so later syncPkState calls read it
            // as ended.
            case 147:
                ChatRoomState.getInstance().getOrCreatePkInfo().setPkStatus(String.valueOf(3));
                onRoomRefresh();
                break;
            case 148:
                onPkConnecting();
                PkManager.getInstance().setStateAccepted(); // state 3: the invite is out
                break;
            // A tag of "1" means followed. Type-four and type-six lives store the string in the
            // anchor follow flag, and type six also sends the follow notice; other lives store 0
            // or 1 in the family follow flag. The title bar is updated even without a LiveInfo.
            case 155:
                if (tag instanceof String) {
                    int followed = TextUtils.equals(String.valueOf(tag), "1") ? 1 : 0;
                    LiveInfo info = ChatRoomState.getInstance().getLiveInfo();
                    if (info != null) {
                        if (ChatRoomState.getInstance().isTypeFourLive()) {
                            info.setFollowed(String.valueOf(tag));
                        } else if (ChatRoomState.getInstance().isTypeSixLive()) {
                            info.setFollowed(String.valueOf(tag));
                            if (followed != 0) {
                                sendFocusMessage();
                            }
                        } else {
                            info.setFollowFamily(followed);
                        }
                    }
                    topTitleView.onFollowResult(followed != 0);
                }
                break;
            // The tag is cast inside the try, so a wrong tag type is printed and ignored like a
            // JSON error. The custom JSON, with msgType 8 and msgLiveType 26, is only added to the
            // local chat.
            case 157:
                try {
                    RoomRedPacketBean bean = (RoomRedPacketBean) data.getTag();
                    String content = AccountManager.getInstance(activity).getNickName() + " 抢到了" + bean.getBonus()
                            + "金币, 感谢" + bean.getNickname() + "的红包";
                    JSONObject object = new JSONObject();
                    object.put("msgType", 8);
                    object.put("msgLiveType", 26);
                    object.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                    object.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                    object.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                    object.put("toAccId", bean.getAccid());
                    object.put("toInviteCode", bean.getInvitecode());
                    object.put("toNickName", bean.getNickname());
                    object.put("content", content);
                    object.put("roomId", ChatRoomState.getInstance().getRoomId2());
                    addMessage(LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Same JSON layout as code 157, with the reward text built by
            // RedPacketApi.buildDescription.
            case 162:
                try {
                    RoomRedPacketBean bean = (RoomRedPacketBean) data.getTag();
                    String content = "恭喜" + AccountManager.getInstance(activity).getNickName() + "抢到"
                            + bean.getNickname() + "的宝箱奖励"
                            + RedPacketApi.buildDescription(bean);
                    JSONObject object = new JSONObject();
                    object.put("msgType", 8);
                    object.put("msgLiveType", 26);
                    object.put("fromAccId", AccountManager.getInstance(AppGlobals.getContext()).getAccid());
                    object.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                    object.put("fromNickName", AccountManager.getInstance(AppGlobals.getContext()).getNickName());
                    object.put("toAccId", bean.getAccid());
                    object.put("toInviteCode", bean.getInvitecode());
                    object.put("toNickName", bean.getNickname());
                    object.put("content", content);
                    object.put("roomId", ChatRoomState.getInstance().getRoomId2());
                    addMessage(LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), object));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 163:
                sendEnterMessage();
                break;
            // Needs the PK layout for every result. Result 1 plays animation 1, result 2 animation
            // 2, and any other value animation 3, whose notice includes the PK ready count. The
            // bonus view is hidden and two notices are added.
            case 170:
                if (tag instanceof JSONObject) {
                    JSONObject jsonObject = (JSONObject) tag;
                    int result = jsonObject.optInt("pk_result");
                    String headImage = jsonObject.optString("pk_headImg");
                    String nickName = jsonObject.optString("pk_nickName");
                    int giftCoin = ChatRoomState.getInstance().getOrCreatePkInfo().getReadyCount();
                    String msgpk;
                    if (result == 1) {
                        ((AudioSeatsLayoutPK) seatLayout).playResultAnimation(1, headImage, nickName);
                        msgpk = "我方语音房获胜啦，继续帮助我方语音房PK争取连胜吧";
                    } else if (result == 2) {
                        ((AudioSeatsLayoutPK) seatLayout).playResultAnimation(2, headImage, nickName);
                        msgpk = "很遗憾，本次语音房团战PK失利，别气馁，继续加油哦";
                    } else {
                        ((AudioSeatsLayoutPK) seatLayout).playResultAnimation(3, headImage, nickName);
                        msgpk = "双方语音房旗鼓相当，本场PK平局PK期间收获" + giftCoin + "金币价值的礼物";
                    }
                    ((AudioSeatsLayoutPK) seatLayout).hideBonus();
                    addMessage(LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(), msgpk));
                    MessageInfo msg = LiveMessageHelper.buildLiveNoticeNoSelfData(ChatRoomState.getInstance().getLiveInfo(),
                            "请大家文明PK，文明惩罚，期间会有官方审核巡逻，若发现低俗行为将会惩罚哦");
                    addMessage(msg);
                }
                break;
            // Stores the relay token as the PK host and starts the relay through refreshPkRoom.
            case 173:
                if (tag instanceof AudioPkChannelToken) {
                    ChatRoomState.getInstance().getOrCreatePkInfo().setHost((AudioPkChannelToken) tag);
                    refreshPkRoom();
                }
                break;
            case 180:
                if (tag instanceof KtvMusic) {
                    KtvMusic music = (KtvMusic) tag;
                    if (seatLayout instanceof AudioSeatsLayoutKTV) {
                        ((AudioSeatsLayoutKTV) seatLayout).setCurrentMusic(music);
                    }
                }
                break;
            case 181:
                if (seatLayout instanceof AudioSeatsLayoutKTV) {
                    ((AudioSeatsLayoutKTV) seatLayout).stopPlayer();
                }
                break;
            // Message types 1 to 4 get their text; any other type still adds the message, with no
            // content field.
            case 187:
                try {
                    if (tag instanceof MusicEditBean) {
                        MusicEditBean bean = (MusicEditBean) tag;
                        JSONObject object = new JSONObject();
                        object.put("msgType", 8);
                        object.put("msgLiveType", 26);
                        object.put("roomId", ChatRoomState.getInstance().getRoomId2());
                        object.put("fromAccId", bean.getAccId());
                        object.put("fromInviteCode", bean.getInviteCode());
                        object.put("fromNickName", bean.getNickName());
                        int type = bean.getType();
                        String content;
                        if (type == 1) {
                            content = bean.getNickName() + " 点了《" + bean.getMusicName() + "》";
                            object.put("content", content);
                        } else if (type == 2) {
                            content = bean.getNickName() + " 置顶了《" + bean.getMusicName() + "》";
                            object.put("content", content);
                        } else if (type == 3) {
                            content = bean.getNickName() + " 已切歌";
                            object.put("content", content);
                        } else if (type == 4) {
                            content = bean.getNickName() + " 暂停了《" + bean.getMusicName() + "》";
                            object.put("content", content);
                        }
                        addMessage(LiveMessageHelper.buildCustomMessage(ChatRoomState.getInstance().getGroupId2(), object));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Each auction or burst-lamp layout gets its own action; other layouts ignore the
            // event.
            case 200:
                if (seatLayout instanceof AudioSeatsLayoutMasterAuction) {
                    ((AudioSeatsLayoutMasterAuction) seatLayout).releaseSeat(); // event 200: the task dialog's take-a-seat
                } else if (seatLayout instanceof AudioSeatsLayoutRelationAuction) {
                    ((AudioSeatsLayoutRelationAuction) seatLayout).handleLeaveAuction();
                } else if (seatLayout instanceof AudioSeatsLayoutBurstLamp) {
                    ((AudioSeatsLayoutBurstLamp) seatLayout).requestBurstLamp();
                }
                break;
            case 202:
                if (tag instanceof Boolean) {
                    inputLayout.setPupilTaskTips((Boolean) tag);
                }
                break;
            case 203:
                giftPanel.refreshBalance();
                break;
            case 206:
                inputLayout.getLiveMoreLotteryGame().loadForType(ChatRoomState.getInstance().getLiveType2(), false);
                break;
            case 207:
                if (giftPanel != null && giftPanel.isShowing()) {
                    giftPanel.hide();
                }
                break;
            // Only the Love layout reacts; true sets the status button to 1 and false to 0.
            case 212:
                if (seatLayout instanceof AudioSeatsLayoutLove) {
                    int status = ((Boolean) tag).booleanValue() ? 1 : 0;
                    ((AudioSeatsLayoutLove) seatLayout).updateStatusButton(status);
                }
                break;
            case 216:
                if (seatLayout instanceof AudioSeatsLayoutMasterAuction) {
                    ((AudioSeatsLayoutMasterAuction) seatLayout).setTaskStatus(String.valueOf(2));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Click handler that switchSeatLayout gives to every new seat layout.
     */
    class SeatClickListener implements SeatContainer.OnSeatClickListener {
        final AudioViewContainer container = AudioViewContainer.this;

        private SeatClickListener() {
        }

        @Override
        public void onClick2(View view, int location, Seat seat) {
            if (!NetworkUtils.isNetworkAvailable(activity)) {
                UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.net_exception_please_try_again));
                return;
            }
            if (seat == null) {
                return;
            }
            if (seat.isNoUser() && !seat.isSameChatRoom()) {
                UserErrorToaster.showErrorMessage("语音房团战PK中，无法上麦到对方阵营");
                return;
            }
            bridgeListener.onEnterRoom();
            LiveRoomApi.fetchUserRole(liveId, XMParams.getInviteCode(), new SeatRoleCallback(this, seat));
        }
    }
}

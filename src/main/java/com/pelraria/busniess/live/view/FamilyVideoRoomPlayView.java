/*
 * Family video room screen built on VideoPlayView. It inflates its own layout, places the chat
 * list by room mode, and switches between the live layout and a LiveEndLayout overlay. Anchors who
 * get onLiveStart, or an empty-room event of type 2, see the overlay over a reset room, while
 * other roles close the activity. Sub-type and mode changes go through updateVideoTopMargin and
 * refreshTouristView. The started flag stops startLive from running twice until onLiveEnd or an
 * anchor's onLiveStart clears it.
 */
package com.pelraria.busniess.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.app.AppGlobals;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomManager;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.chatroom.pupil.PupilApi;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.i.sharedialog.ShareAppDialog;
import com.xyz.qingtian.R;

/**
 * <p>家族视频</p>
 */
public class FamilyVideoRoomPlayView extends VideoPlayView {


    /**
     * Kept so that a second exit request while the join-group guide is showing does not open
     * another one.
     */
    private JoinGroupDialog guideDialog;
    /**
     * Computed once in initView and read only by mode 4 in updateVideoTopMargin.
     */
    private int videoHeight;
    /**
     * Created lazily by showLiveEnd and reused. Later it is detached from the view tree but kept.
     */
    private LiveEndLayout liveEndLayout;
    /**
     * True while showLiveEnd's overlay is attached. An anchor's exit skips caching chat messages
     * while it is set.
     */
    private boolean liveEndShown;
    public FamilyVideoRoomPlayView(Context context) {
        super(context);
    }

    public FamilyVideoRoomPlayView(Context context, int type) {
        super(context, type);
    }

    /**
     * 供同包回调调用
     */
    static void accessUpdateVideoTopMargin(FamilyVideoRoomPlayView view, int mode) {
        view.updateVideoTopMargin(mode);
    }

    @Override
    protected void initView(Context context) {
        // The base class runs first. The calls after the lookups below use those views, so the
        // lookups must come before them.
        super.initView(context);
        inflate(context, R.layout.live_audience_family_play_view, this);
        setId(R.id.root_view);
        this.redPacketTipView = findViewById(R.id.tv_red_packet_tip);
        this.loadingImageView = findViewById(R.id.ivLoading);
        this.coverView = findViewById(R.id.viewLoadingBg);
        this.clearScreenLayout = findViewById(R.id.live_clear_screen_layout);
        this.liveNoSlideLayout = findViewById(R.id.live_no_slide_layout);
        this.touristBroadcastView = findViewById(R.id.tourist_view);
        this.stickerView = findViewById(R.id.stickers_view);
        this.backgroundView = findViewById(R.id.im_live_room_bg);
        this.anchorView = findViewById(R.id.view_top);
        ScreenUtils.fitStatusBar(activity, anchorView);
        touristBroadcastView.setMode(viewStyle);
        bindViews();
        clearScreenLayout.addSwipeViews(topTitleView, liveInputLayout, chatView, stickerView);
        liveInputLayout.setLiveInputLayoutStyle(4);
        ScreenUtils.fitStatusBar(activity, topTitleView);
        // As LiveVideoPlayView starts: the end layout's listener, and the end layout until the
        // room's state arrives (handleLeaveRoom shows the live layout).
        initLiveEndListener();
        showLiveEndLayout();
        setBackgroundColor(ResourceUtils.getColor2(R.color.black));
        // Sums the status bar height, 85dp, 155/374 of the screen width, and half the width scaled
        // by 220/187. With a 1080px screen, a 60px status bar and 85dp as 255px, that is 60 + 255
        // + 447 + 635.29, which truncates to 1397.
        videoHeight = (int) (ScreenUtils.getStatusBarHeight(activity) + DensityUtils.dpIntToPx(85) + ScreenUtils.getScreenWidth(AppGlobals.getContext()) * 155 / 374 + (ScreenUtils.getScreenWidth(AppGlobals.getContext()) / 2.0F * 220f / 187f));
        // Must follow the videoHeight line, because mode 4 reads it.
        updateVideoTopMargin(viewStyle);
    }

    @Override
    public void requestExit() {
        sendFollowAnchorMessage();
    }

    public void sendFollowAnchorMessage() {
        // Anchors close straight away. Other users get the join-group guide only in juvenile mode,
        // for a special sub type, when not in the family, and not on the day stored from the last
        // showing. Otherwise the messages are cached and the activity closes.
        if (isAnchorRole()) {
            if (!liveEndShown) {
                touristBroadcastView.cacheMessages(chatView.getMessageData());
            }
        } else {
            long guideTime = SharedPrefsHelper.getLong2("key_video_guide_exit", 0L);
            if (JuvenileModeHelper.isJuvenileMode() && LiveTypeUtils.isSpecialSubType(getCurrentLiveInfo().getSubLiveType())
                    && !getCurrentLiveInfo().isInFamily() && !DateUtils.isSameDay(guideTime)) {
                if (guideDialog != null && guideDialog.isShowing()) return;
                guideDialog = new JoinGroupDialog(activity, getCurrentLiveInfo());
                guideDialog.showWithListener(new FamilyRoomCloseListener(this));
                // The time is saved when the dialog opens, so dismissing it still counts for that
                // day. The method returns before finish.
                SharedPrefsHelper.putLong2("key_video_guide_exit", System.currentTimeMillis());
                return;
            } else {
                touristBroadcastView.cacheMessages(chatView.getMessageData());
            }
        }
        activity.finish();
    }

    @Override
    public void onVideoStopped() {
        touristBroadcastView.refreshAllSeats();
    }

    @Override
    public void onLiveEnd(int type) {
        super.onLiveEnd(type);
        // Cleared so a later startLive can run again.
        started = false;
        touristBroadcastView.stop();
        touristBroadcastView.reset();
        if (liveEndLayout!= null) removeView(liveEndLayout);
        liveEndShown = false;
    }

    @Override
    public void onLiveStart() {
        // For an anchor, the room is reset in place behind the end overlay and event 168 is sent.
        // Any other role closes the activity.
        if (isAnchorRole()) {
            micOn = false;
            started = false;
            showLiveEnd();
            resetLiveViews();
            dismissDialogs();
            touristBroadcastView.clearSeatViews();
            EventDispatcher.getInstance().sendEvent(168);
        } else {
            activity.finish();
        }
    }

    private void showLiveEnd() {
        if (liveEndLayout == null) {
            liveEndLayout = new LiveEndLayout(activity);
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            liveEndLayout.setLayoutParams(rlp);
        }
        // Removing and re-adding makes the overlay the last child, so it draws over everything
        // inflated earlier.
        if (liveEndLayout.getParent() != null) removeView(liveEndLayout);
        addView(liveEndLayout);
        liveEndLayout.setPreview(getCurrentLiveInfo());
        liveEndLayout.setAudienceStop(getCurrentLiveInfo());
        liveEndLayout.setVisibility(VISIBLE);
        liveEndShown = true;
    }

    @Override
    public void onLiveReady() {
        super.onLiveReady();
        if (liveEndLayout != null && liveEndLayout.followButton != null) {
            liveEndLayout.followButton.setText(ResourceUtils.getResourceString(R.string.live_str_view_anchor));
        }
    }


    @Override
    protected void onJoinSeat() {
        touristBroadcastView.clearSeatViews();
    }

    @Override
    public void onSeatUpdated(Seat seat) {
        touristBroadcastView.updateSeat(seat);
    }

    @Override
    public void onLightingChanged(String status) {
        getCurrentLiveInfo().setLightingStatus(status);
        onVideoStopped();
    }

    private void getPupilTaskStatus() {
        PupilApi.loadTipsStatus(new PupilTaskTipsCallback(this));
    }

    /**
     * 启动直播间
     */
    @Override
    public void startLive(String liveId, int sourceType) {
        // Ignored while started is set.
        if (started) return;
        if (liveEndLayout!= null) removeView(liveEndLayout);
        liveEndShown = false;
        super.startLive(liveId, sourceType);
        touristBroadcastView.setLiveInfo(getCurrentLiveInfo());
        started = true;
        getPupilTaskStatus();
    }

    @Override
    public void onSelfRole(String role) {
        super.onSelfRole(role);
        // Roles 2, 3 and 5 get the wait-up-position count shown on the input layout.
        if (TextUtils.equals("2", role)
                || TextUtils.equals("3", role)
                || TextUtils.equals("5", role)
        ) {
            liveInputLayout.setApplyNum(getCurrentLiveInfo().getWaitUpPositionNum());
        }
    }

    @Override
    public void onEmptyEvent(String emptyType, String roomId) {
        // Events for other rooms are ignored. For type 2, an anchor resets through onLiveStart,
        // while other roles reach finishActivity. Type 3 finishes at once. Any other type resets
        // the views, then leaves the room when the data source is 200 or reloads the live status
        // otherwise.
        if (TextUtils.equals(roomId, getCurrentLiveInfo().getId())) {
            if (TextUtils.equals(emptyType, "2")) {
                if (isAnchorRole()) {
                    onLiveStart();
                    return;
                }
            } else if (!TextUtils.equals(emptyType, "3")) {
                resetLiveViews();
                if (getCurrentLiveInfo().getDataSource() == 200) {
                    handleLeaveRoom();
                } else {
                    loadLiveStatus();
                }
                return;
            }
            finishActivity();
        }
    }

    @Override
    protected void updateFocusState(String entrance, String isAttention) {
        super.updateFocusState(entrance, isAttention);
        if (liveEndLayout != null && TextUtils.equals("200", entrance)) {
            // Only entrance 200 updates the overlay. The defaultCode and codeThree attention
            // values count as followed.
            if (TextUtils.equals(FriendsCodes.defaultCode, isAttention) || TextUtils.equals(FriendsCodes.codeThree, isAttention)) {
                liveEndLayout.setFollowState(true);
            } else {
                liveEndLayout.setFollowState(false);
            }
        }
    }

    private void loadLiveStatus() {
        LiveRoomApi.fetchLiveWithPull(getCurrentLiveInfo().getId(), new LiveInfoRefreshCallback(this));
    }

    /**
     * 离开直播间
     */
    final void handleLeaveRoom() {
        // Returns early once the activity is gone, so no seat requests or view changes are made
        // for a closed page.
        if (ActivityUtils.isActivityGone(activity)) {
            return;
        }

        showLiveLayout();
        // With the mic muted, it leaves the chat room entirely. Otherwise it steps down from its
        // own seat, found by invite code, clears it locally and refreshes the seats.
        if (ChatRoomState.getInstance().isMicMuted()) {
            touristBroadcastView.exitRoom((FragmentActivity) activity);
            // 离开直播间
            ChatRoomManager.getInstance().leaveRoom();
            liveInputLayout.reset();
        } else {
            Seat mySeat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
            if (mySeat != null) {
                // Leaving the seat is requested with no callback, and the local seat is emptied
                // right away rather than on a reply.
                ChatRoomRequestApi.leaveSeat(mySeat.getSeatId(), null);
                mySeat.setUser(null);
                touristBroadcastView.refreshSeat(mySeat);
            }
            touristBroadcastView.refreshSeats();
        }
        refreshTouristView();
        touristBroadcastView.setVisibility(VISIBLE);
        anchorView.setVisibility(VISIBLE);
        backgroundView.setVisibility(VISIBLE);
        requestLayout();
    }


    @Override
    public void onSubLiveTypeChanged(String subType) {
        // A repeated sub type is ignored. Guest types use mode 4 and special types use mode 5.
        if (TextUtils.equals(getCurrentLiveInfo().getSubLiveType(), subType)) return;
        if (LiveTypeUtils.isGuestSubType(subType)) {
            this.touristBroadcastView.setMode(4);
            updateVideoTopMargin(4);
            getCurrentLiveInfo().setSubLiveType(subType);
        } else if (LiveTypeUtils.isSpecialSubType(subType)) {
            this.touristBroadcastView.setMode(5);
            updateVideoTopMargin(5);
            getCurrentLiveInfo().setSubLiveType(subType);
        } else {
            if (isAnchorRole()) {
                touristBroadcastView.setMode(3);
                updateVideoTopMargin(3);
            } else {
                touristBroadcastView.setMode(2);
                updateVideoTopMargin(2);
            }
            // Any other type is stored as "0", with mode 3 for anchors and 2 for others. A later
            // call with the same unknown type therefore passes the equality check and runs again.
            getCurrentLiveInfo().setSubLiveType("0");
        }
        refreshTouristView();
        requestLayout();
    }

    private void refreshTouristView() {
        // Only item view type 4 switches the tourist view to its small window. Other types leave
        // it unchanged.
        if (getCurrentLiveInfo().getItemViewType() == 4) {
            this.touristBroadcastView.showSmallWindow();
        }
    }

    /**
     * The room's mode changed (LiveInfoRefreshCallback): kept as the room's item view type, and
     * the chat placed for it.
     */
    final void onLiveModeChanged(int mode) {
        getCurrentLiveInfo().setItemViewType(mode);
        updateVideoTopMargin(mode);
    }

    private void updateVideoTopMargin(int mode) {
        // Mode 4 places messages at videoHeight, but at least 60% of screenHeight. Every other mode
        // uses the 60%. With screenHeight 2000: videoHeight 1397 gives 1397, and 1100 gives 1200.
        if (4 == mode) {
            if (videoHeight > screenHeight * 0.6) {
                chatTopMargin = videoHeight;
            } else {
                chatTopMargin = (int) (screenHeight * 0.6);
            }
        } else {
            chatTopMargin = (int) (screenHeight * 0.6);
        }
        // The chat's own params are changed in place and take effect on the next layout pass,
        // which onSubLiveTypeChanged requests right after.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) chatView.getLayoutParams();
        layoutParams.topMargin = chatTopMargin;
    }

    @Override
    protected void showShareDialog() {
        ShareAppDialog dialog = new ShareAppDialog(getContext());
        dialog.open();
    }

}

/*
 * Runs the viewer's side of a live room on top of BaseVideoLiveView. startLive loads the blurred
 * cover, prepares views, player and chat events in that order, reports entry, fetches room info
 * and the user's role, and posts guide messages on a main-looper handler. leaveRoom, onLiveEnd and
 * release undo this: they turn the start time into a watch duration, report the stay, quit the
 * chat group, give up any seat and show the end layout. onEventMessage (bus codes) and
 * onSeatChanged (seat status strings) drive the seat view touristBroadcastView, the follow button
 * and local RTC muting. State is shared through the ChatRoomState singleton and the current
 * LiveInfo, and the started and released flags guard against repeated starts and late callbacks.
 */
package com.pelraria.busniess.live.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.JoinGroupDialog;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.chatroom.video.view.BaseVideoLiveView;
import com.pelraria.busniess.chatroom.video.view.VideoTouristBroadcastView;
import com.pelraria.busniess.friends.base.FriendsApi;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.dialog.FollowDialog;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.cloud.setup.JuvenileModeHelper;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.chatroom.callback.RoomBridgeListener;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.b.m.callbacks.RoomShareApi;
import com.pelraria.im.group.GroupHelper;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.live.callback.LivePlayerItem;
import com.pelraria.b.m.parsers.LiveStatsReporter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VideoPlayView extends BaseVideoLiveView implements LivePlayerItem {
    /**
     * Bound to the main looper so that delayed guide and tip messages run on the UI thread; codes
     * 1, 3, 4, 5, 8 and 9 are posted from this class, and release clears every pending one.
     */
    protected Handler handler;
    private ValueAnimator animator;
    /**
     * Only read by sendLiveStayStat, where true gives load status "1" and false gives "2" before
     * an entry report overrides it with "0".
     */
    protected boolean micOn = true;
    public String roomType;
    protected View coverView;//封面view
    /**
     * Elapsed-realtime milliseconds when startLive ran; 0 means no session is being timed, and
     * leaveRoom turns a non-zero value into watchDuration.
     */
    private long startTime;
    /**
     * Milliseconds watched, reported as whole seconds by sendLiveStayStat and reset to 0 right
     * after, so a second report for the same session is skipped.
     */
    private long watchDuration;
    protected TextView redPacketTipView;
    /**
     * Set from outside through setEnterSource, but sendLiveStayStat overwrites it with "3" or "2"
     * when this is not the first room entered.
     */
    private String enterSource;
    public int entryType;
    protected ImageView backgroundView;
    protected ImageView loadingImageView;
    protected LiveNoSlideLayout liveNoSlideLayout;
    protected View anchorView;
    protected FollowDialog confirmDialog;
    protected VideoTouristBroadcastView touristBroadcastView;
    protected LiveStickerView stickerView;
    protected LiveClearScreenLayout clearScreenLayout;
    /**
     * started makes startLive run once until onLiveEnd clears it; released makes onSeatChanged
     * ignore seat updates that arrive after release.
     */
    protected boolean started, released, ended;

    public VideoPlayView(Context context) {
        super(context);
        // Field initializers run after super() and before this body, so roomBridgeListener is
        // already built when it is handed to the title bar below.
        handler = new VideoPlayMessageHandler(this, Looper.getMainLooper());
        topTitleView.setILiveBaseAction(roomBridgeListener);
    }

    public VideoPlayView(Context context, int type) {
        super(context, type);
        handler = new VideoPlayMessageHandler(this, Looper.getMainLooper());
        topTitleView.setILiveBaseAction(roomBridgeListener);
    }

    /**
     * Builds a type-5 chat line about following the anchor, with the unread count reused as the
     * same type marker that the other local messages here carry.
     */
    private void sendFollowAnchorMessage() {
        LiveMessageParams liveMessageParams = new LiveMessageParams();
        liveMessageParams.setLiveMsgType(5);
        liveMessageParams.setData(ResourceUtils.getResourceString(R.string.live_str_chat_focus_anchor));
        liveMessageParams.setToNickName(getCurrentLiveInfo().getNickName());
        liveMessageParams.setToAccId(getCurrentLiveInfo().getAccId());
        liveMessageParams.setCustomInt(0);
        liveMessageParams.setLiveId(getCurrentLiveInfo().getId());
        liveMessageParams.setRoomId(getCurrentLiveInfo().getRoomId());
        liveMessageParams.setAnchorAccId(getCurrentLiveInfo().getAccId());
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(liveMessageParams);
        messageInfo.setUnreadNum(5);
        List<MessageInfo> infos = new ArrayList<>();
        infos.add(messageInfo);
        // 一分钟内只发送一次
        if (SystemClock.elapsedRealtime() - ChatRoomState.lastEnterTime > 60000) {
            ChatMessageSender.sendGroupMessage(messageInfo, getCurrentLiveInfo().getGroupId(), null);
            addMessages(infos);
            ChatRoomState.lastEnterTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * Same listener instance is given to the title bar by both constructors.
     */
    private final RoomBridgeListener roomBridgeListener = new VideoPlayStateListener(this);

    @Override
    protected void showSmallWindow() {
        touristBroadcastView.showSmallWindow();
    }

    @Override
    public void onPageResume() {
        super.onPageResume();
    }

    @Override
    protected void hideSmallWindow() {
        touristBroadcastView.hideSmallWindow();
    }

    protected void initLiveEndListener() {
        // The click listener gets this view so the end layout's buttons can act on the room.
        liveNoSlideLayout.setLiveEndOnClickListener(new VideoPlayNoSlideListener(this));
    }

    protected void onSelfUpMic() {

    }

    public void onEmptyEvent(String msgCode, String message) {

    }

    public void onJsonEvent(JSONObject object) {

    }

    public void onJsonReply(JSONObject result) {

    }

    protected void onViewsReset() {

    }

    protected void onRoomLeave() {

    }

    public void finishActivity() {
        activity.finish();
    }

    @Override
    public void release() {
        super.release();
        leaveRoom();
        LiveInputLayout.pageTag = "";
        //清除所有消息
        handler.removeCallbacksAndMessages(null);
        released = true;
        touristBroadcastView.release();
    }

    protected void onSelfDownMic() {

    }

    public void leaveRoom() {
        stickerView.setVisibility(INVISIBLE);
        touristBroadcastView.setVisibility(GONE);
        backgroundView.setVisibility(GONE);

        // Zeroing startTime lets leaveRoom run twice (onLiveEnd, then release) without counting
        // time again; e.g. start at 10000 ms and leave at 75000 ms gives 65000 ms.
        if (startTime > 0) {
            watchDuration = SystemClock.elapsedRealtime() - startTime;
            startTime = 0;
        }

        // Grab rooms skip the stay report, the group quit and the server-side delete.
        if (!ChatRoomState.getInstance().isGrabRoom()) {
            sendLiveStayStat(false);
            GroupHelper.quitGroup2(getCurrentLiveInfo().getGroupId());
            LiveRoomApi.deleteById(liveInfo.getId(), null);
        }

        if (animator != null) {
            animator.cancel();
            animator = null;
        }

        // The seat is given up before the info's data source is reset to 0 (refreshLiveInfo sets
        // 200) and the end layout is shown.
        releaseExpectedMic();
        getCurrentLiveInfo().setDataSource(0);
        showLiveEndLayout();
    }


    /**
     * 退出直播间
     */
    public void exitLiveRoom() {
        // A seat held under this device's invite code means leaving would take the user off the
        // mic, so a confirm dialog is shown instead of finishing at once.
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode());
        if (seat != null) {
            DialogFactory.showThreeButtonDialog(activity, "正在麦上，关闭将下麦并关闭并退出房间", "取消", "确定", new VideoPlayDialogListener(this)).show();
        } else {
            finishActivity();
        }
    }

    public void onRoomEnter() {

    }

    @Override
    public void startLive(String roomType, int entryType) {
        if (started) {
            return;
        }
        // Cover and start time are set before the view, player and event setup so that the loading
        // cover is in place while they run.
        loadCover(getCurrentLiveInfo().getCover());
        startTime = SystemClock.elapsedRealtime();
        this.roomType = roomType;
        this.entryType = entryType;
        LiveStatsReporter.incrementCount();
        prepareViews();
        preparePlayer();
        prepareEvents();

        started = true;
        sendLiveStayStat(true);
        String liveId = getCurrentLiveInfo().getId();

        // The requested live id goes to the callback together with this view.
        LiveRoomApi.fetchWithZeroRetry(liveId, new VideoInfoCallback(this, liveId));

        sendGuideMessages();

        LiveRoomApi.fetchUserRole(getCurrentLiveInfo().getId(), XMParams.getInviteCode(), new VideoPlayTextCallback(this));
        // The anchor view is only shown in room mode, where seats sit under the video.
        anchorView.setVisibility(isRoomMode() ? VISIBLE : GONE);
        topTitleView.resume();
        // Paired with resumeLotteryGames in onLiveEnd.
        liveInputLayout.releaseLotteryGames();
        liveInputLayout.getLiveMoreLotteryGame().setLiveType(getCurrentLiveInfo().getLiveType());
    }

    /**
     * Always asks showLoading to show or hide the cover along with the spinner.
     */
    protected void setLoadingVisible(boolean isLoading) {
        showLoading(isLoading, false);
    }

    /**
     * Loading shows the spinner drawable and the cover; otherwise a 1px transparent drawable
     * replaces the spinner and the cover is hidden.
     */
    public void showLoading(boolean isLoading, boolean keepCover) {
        ImageLoader.loadResourceImage(loadingImageView, isLoading ? R.drawable.ic_live_loading : R.drawable.trans_1px);
        this.coverView.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * Hides the input, title and clear-screen layers but leaves the no-slide layout and its close
     * button visible so the viewer can still leave; loading is turned on so the cover stays behind
     * it.
     */
    protected void showLiveEndLayout() {
        liveInputLayout.setVisibility(GONE);
        topTitleView.setVisibility(GONE);
        clearScreenLayout.setVisibility(GONE);
        liveNoSlideLayout.setVisibility(VISIBLE);
        liveNoSlideLayout.getIvCloseView().setVisibility(VISIBLE);
        setLoadingVisible(true);
    }

    /**
     * Null-safe along the whole chain; an empty target room id also counts as no target.
     */
    protected boolean hasPkTarget() {
        return getCurrentLiveInfo().getLivePkInfo() != null && getCurrentLiveInfo().getLivePkInfo().getPkTarget() != null && !TextUtils.isEmpty(getCurrentLiveInfo().getLivePkInfo().getPkTarget().getRoomId());
    }

    protected boolean isPkBlendOn() {
        // Blend counts as on only when the status string equals "1"; a null PK info gives false.
        return getCurrentLiveInfo().getLivePkInfo() != null && TextUtils.equals(getCurrentLiveInfo().getLivePkInfo().getBlendStatus(), "1");
    }

    public void onRoomRefresh() {

    }

    /**
     * Status "3" in video mode keeps the spinner and cover up; every other case hides them before
     * event 167 is sent.
     */
    protected void showLiveLayout() {
        liveInputLayout.setVisibility(VISIBLE);
        topTitleView.setVisibility(VISIBLE);
        clearScreenLayout.setVisibility(VISIBLE);
        liveNoSlideLayout.setVisibility(VISIBLE);
        liveNoSlideLayout.getIvCloseView().setVisibility(VISIBLE);
        if (TextUtils.equals("3", getCurrentLiveInfo().getStatus()) && isVideoMode()) {
            showLoading(true, true);
        } else {
            setLoadingVisible(false);
        }
        EventDispatcher.getInstance().sendEvent(167);
    }

    /**
     * Shown once per install: the preference flag is set when the tip is first shown, and message
     * 3 is queued 5000 ms later, with any earlier copy removed so only one is pending.
     */
    protected void showRedPacketTip() {
        if (SharedPrefsHelper.getBoolean2("key_live_room_red_packet_tip", false)) {
            redPacketTipView.setVisibility(View.GONE);
        } else {
            redPacketTipView.setVisibility(View.VISIBLE);
            handler.removeMessages(3);
            handler.sendEmptyMessageDelayed(3, 5 * 1000);
            SharedPrefsHelper.putBoolean2("key_live_room_red_packet_tip", true);
        }
    }

    /**
     * True when any of the online list, room card, follow confirm or gift panel is showing; the
     * handler reaches it through access$10500.
     */
    private boolean hasBlockingDialog() {
        if (topTitleView.isOnlineDialogShowing()) {
            return true;
        }
        if (roomCardDialog != null && roomCardDialog.isShowing()) {
            return true;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return true;
        }
        if (isGiftPanelShowing()) {
            return true;
        }
        return false;
    }

    /**
     * 新手引导
     */
    private void sendChatGuideMessage() {
        // Added only to the local message list, never sent to the group; room mode and plain live
        // pick different guide texts, and type 51 doubles as the unread marker.
        if (getCurrentLiveInfo() == null) {
            return;
        }
        String content = isRoomMode() ? ResourceUtils.getResourceString(R.string.live_video_room_chat_guide) : ResourceUtils.getResourceString(R.string.live_video_chat_guide);
        LiveMessageParams liveMessageParams = new LiveMessageParams();
        liveMessageParams.setLiveMsgType(51);
        liveMessageParams.setData(content);
        liveMessageParams.setGroupId(getCurrentLiveInfo().getGroupId());
        liveMessageParams.setLiveId(getCurrentLiveInfo().getId());
        liveMessageParams.setRoomId(getCurrentLiveInfo().getRoomId());
        liveMessageParams.setAnchorAccId(getCurrentLiveInfo().getAccId());
        liveMessageParams.setReviewShumei(true);
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(liveMessageParams);
        messageInfo.setUnreadNum(51);
        addMessage(messageInfo);
    }

    /**
     * Local-only follow guide with type and unread marker 50, skipped when there is no current
     * room info.
     */
    final void sendFollowGuideMessage() {
        if (getCurrentLiveInfo() != null) {
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setLiveMsgType(50);
            liveMessageParams.setData(ResourceUtils.getResourceString(R.string.live_video_follow_guide));
            liveMessageParams.setGroupId(getCurrentLiveInfo().getGroupId());
            liveMessageParams.setLiveId(getCurrentLiveInfo().getId());
            liveMessageParams.setRoomId(getCurrentLiveInfo().getRoomId());
            liveMessageParams.setAnchorAccId(getCurrentLiveInfo().getAccId());
            liveMessageParams.setReviewShumei(true);
            MessageInfo messageInfo = MessageConverter.buildLiveMessage(liveMessageParams);
            messageInfo.setUnreadNum(50);
            addMessage(messageInfo);
        }
    }

    /**
     * The extra string goes to the result listener, not to the invite request.
     */
    final void submitAnchorRequest(String action, String extra) {
        RoomShareApi.requestInviteHosts(action, getCurrentLiveInfo().getAccId(), new ShareResultListener(this, extra));
    }

    /**
     * In room mode the seats are redrawn; otherwise following hides the title bar's follow button
     * and sets the user-info block's right margin to 15 dp, and not following shows the button
     * with a margin of 0.
     */
    private void updateSeatLayout(boolean followed) {
        if (isRoomMode()) {
            touristBroadcastView.refreshAllSeats();
        } else {
            ImageView followButton = topTitleView.focusView;
            if (followButton != null) {
                RelativeLayout.LayoutParams layoutParams;
                int rightMargin;
                if (followed) {
                    followButton.setVisibility(GONE);
                    layoutParams = (RelativeLayout.LayoutParams) topTitleView.userInfoLayout.getLayoutParams();
                    rightMargin = DensityUtils.dp2px(15);
                } else {
                    rightMargin = 0;
                    followButton.setVisibility(VISIBLE);
                    layoutParams = (RelativeLayout.LayoutParams) topTitleView.userInfoLayout.getLayoutParams();
                }
                layoutParams.rightMargin = rightMargin;
            }
        }
        // Once followed, the pending follow-guide message 4 is dropped so it cannot be shown.
        if (followed) {
            handler.removeMessages(4);
        }
    }

    /**
     * Called with true from startLive (entry) and false from leaveRoom (exit).
     */
    private void sendLiveStayStat(boolean isLoadFinish) {
        //没有点过直播间，进入直播间立刻点关闭则不上报
        if (!isLoadFinish && watchDuration <= 0) {
            return;
        }
        if (liveInfo != null) {
            String enterType = "3";
            String inOrOut = "1";
            // First room: enter type "1" or "4"; later rooms whose roomType is "up": type stays
            // "3" and source "3"; any other later room: type "2" and source "2".
            if (LiveStatsReporter.count == 1) {
                enterType = LiveStatsReporter.source == 4 ? "4" : "1";
            } else if ("up".equals(roomType)) {
                enterSource = "3";
            } else {
                enterSource = "2";
                enterType = "2";
            }
            String loadStatus = "2";
            if (micOn) {
                loadStatus = "1";
            }
            String enterStatus;
            // An entry report always sends load status "0" and enter status "1"; an exit sends
            // enter status "2" and the mic-based load status.
            if (isLoadFinish) {
                loadStatus = "0";
                enterStatus = "1";
            } else {
                enterStatus = "2";
            }
            // Integer division to whole seconds: 65432 ms becomes "65".
            String duration = String.valueOf(watchDuration / 1000);
            LiveStatsReporter.reportLiveEnter(liveInfo, enterType, enterStatus, duration, loadStatus);
            watchDuration = 0;
            if (!isLoadFinish) {
                inOrOut = "2";
            }
            // Entry is sent as "1", exit as "2", together with the source chosen above or set by
            // setEnterSource.
            LiveStatReporter.reportEnter(liveInfo.getId(), inOrOut, -1, null, enterSource);
        }
    }

    /**
     * Not throttled like the follow message: every call sends a type-19 share line to the group
     * and echoes it locally.
     */
    public void sendShareMessage() {
        LiveMessageParams liveMessageParams = new LiveMessageParams();
        liveMessageParams.setLiveMsgType(19);
        liveMessageParams.setData(ResourceUtils.getResourceString(R.string.live_str_chat_share_msg));
        liveMessageParams.setToNickName(getCurrentLiveInfo().getNickName());
        liveMessageParams.setToAccId(getCurrentLiveInfo().getAccId());
        liveMessageParams.setCustomInt(0);
        liveMessageParams.setLiveId(getCurrentLiveInfo().getId());
        liveMessageParams.setRoomId(getCurrentLiveInfo().getRoomId());
        liveMessageParams.setAnchorAccId(getCurrentLiveInfo().getAccId());
        MessageInfo messageInfo = MessageConverter.buildLiveMessage(liveMessageParams);
        messageInfo.setUnreadNum(19);
        List<MessageInfo> infos = new ArrayList<>();
        infos.add(messageInfo);
        ChatMessageSender.sendGroupMessage(messageInfo, getCurrentLiveInfo().getGroupId(), null);
        addMessages(infos);
    }

    @Override
    protected void showLeaveSeatDialog() {
        // The game warning only appears for the special sub-type with blind-date status "1" while
        // a game is running and not yet finished.
        String content = "是否下麦";
        if (LiveTypeUtils.isSpecialSubType(getCurrentLiveInfo().getSubLiveType()) && TextUtils.equals(getCurrentLiveInfo().getBlindDateStatus(), "1") && ChatRoomState.getInstance().isBlindDateGaming()
                && !ChatRoomState.getInstance().isBlindDateFinished()) {
            content = "当前正在游戏中,确定下麦";
        }
        DialogFactory.showThreeButtonDialog(activity, content, "取消", "确定", new VideoPlayCancelListener(this)).show();
    }

    /**
     * 发送引导相关消息
     */
    private void sendGuideMessages() {
        // Message 1 is queued 90 s out each time, replacing any earlier one.
        String liveSubType = ChatRoomState.getInstance().getSubLiveType2();
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 90 * 1000);
        // On the first entry of a new day the four guide flags are reset, so each guide can show
        // once per day.
        if (!ChatRoomState.getInstance().isGuideTimeToday()) {
            ChatRoomState.getInstance().setGuideTime(System.currentTimeMillis());
            SharedPrefsHelper.putBoolean2("key_send_follow_guide_msg", false);
            SharedPrefsHelper.putBoolean2("key_send_chat_guide_msg", false);
            SharedPrefsHelper.putBoolean2("key_send_join_group_guide_msg", false);
            SharedPrefsHelper.putBoolean2("key_show_join_group_guide_dialog", false);
        }

        // The room owner gets no follow or chat guides; the follow guide is also held back while
        // any guard state is active.
        if (!ChatRoomState.getInstance().isOwnRoom()) {
            if (!SharedPrefsHelper.getBoolean2("key_send_follow_guide_msg", false) && !ChatRoomState.getInstance().isGuardMode()
                    && !ChatRoomState.getInstance().isGuardApplying() && !ChatRoomState.getInstance().isGuardWaiting()) {
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }
            if (!SharedPrefsHelper.getBoolean2("key_send_chat_guide_msg", false)) {
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
            }
        }

        // The join-group guide message (8) and dialog (9) are queued 5 s out only in juvenile
        // mode, for sub-type "9" and outside guard mode.
        if (JuvenileModeHelper.isJuvenileMode() && TextUtils.equals(liveSubType, "9") && !ChatRoomState.getInstance().isGuardMode()) {
            if (!SharedPrefsHelper.getBoolean2("key_send_join_group_guide_msg", false)) {
                handler.sendEmptyMessageDelayed(8, 5 * 1000);
            }
            if (!SharedPrefsHelper.getBoolean2("key_show_join_group_guide_dialog", false)) {
                handler.sendEmptyMessageDelayed(9, 5 * 1000);
            }
        }

    }

    /**
     * Reads the room info from ChatRoomState, not from the current info; without a family group
     * name nothing is added. Type 1000 is local only.
     */
    final void sendInviteJoinGroupMessage() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getFamilyGroupName())) {
            LiveMessageParams liveMessageParams = new LiveMessageParams();
            liveMessageParams.setLiveMsgType(1000);
            liveMessageParams.setData("邀请你加入" + liveInfo.getFamilyGroupName());
            liveMessageParams.setTargetGroupId(liveInfo.getFamilyGroupId());
            liveMessageParams.setTargetGroupName(liveInfo.getFamilyGroupName());
            liveMessageParams.setTargetGroupHeadImg(liveInfo.getFamilyGroupImg());
            liveMessageParams.setReviewShumei(true);
            MessageInfo messageInfo = MessageConverter.buildLiveMessage(liveMessageParams);
            messageInfo.setUnreadNum(1000);
            addMessage(messageInfo);
        }
    }

    /**
     * The flag is set only after the dialog is actually shown, so a room without a group name lets
     * a later room show it.
     */
    final void showJoinGroupGuideDialog() {
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null && !TextUtils.isEmpty(liveInfo.getFamilyGroupName())) {
            new JoinGroupDialog(activity, liveInfo).show();
            SharedPrefsHelper.putBoolean2("key_show_join_group_guide_dialog", true);
        }
    }

    /**
     * The seat view only receives the info in room mode.
     */
    private void setLiveInfo(LiveInfo liveInfo) {
        setCurrentLiveInfo(liveInfo);
        topTitleView.setLiveInfo(getCurrentLiveInfo(), false);
        if (isRoomMode()) {
            touristBroadcastView.setLiveInfo(liveInfo);
        }

    }

    /**
     * Public entry point that sets the current info and pushes it to the title bar and, in room
     * mode, to the seat view.
     */
    public void updateLiveInfo(LiveInfo liveInfo) {
        setLiveInfo(liveInfo);
    }

    /**
     * Both anchor and user id are set to the anchor's account id; FollowCallback handles the
     * result.
     */
    public void followAnchor() {
        ReqParamsFollowBean bean = new ReqParamsFollowBean();
        bean.setAnchorAccid(getCurrentLiveInfo().getAccId());
        bean.setRoomBatch(getCurrentLiveInfo().getId());
        bean.setRoomId(getCurrentLiveInfo().getRoomId());
        bean.setSource(FriendsCodes.altDefaultCode);
        bean.setUserId(getCurrentLiveInfo().getAccId());
        FriendsApi.follow(bean, new FollowCallback(this));
    }

    /**
     * Copies the listed fields into the existing current info instead of replacing it, so fields
     * not listed keep their old values; it then marks data source 200, publishes the info to
     * ChatRoomState and pushes it to the views.
     */
    protected void refreshLiveInfo(LiveInfo liveInfo) {
        getCurrentLiveInfo().setLiveType(liveInfo.getLiveType());
        getCurrentLiveInfo().setSubLiveType(liveInfo.getSubLiveType());
        getCurrentLiveInfo().setRtcToken(liveInfo.getRtcToken());
        getCurrentLiveInfo().setPullUrl(liveInfo.getPullUrl());
        getCurrentLiveInfo().setSeats(liveInfo.getSeats());
        getCurrentLiveInfo().setDataSource(200);
        getCurrentLiveInfo().setStatus(liveInfo.getStatus());
        getCurrentLiveInfo().setFollowed(liveInfo.getFollowed());
        getCurrentLiveInfo().setLivePkInfo(liveInfo.getLivePkInfo());
        getCurrentLiveInfo().setLivePaster(liveInfo.getLivePaster());
        getCurrentLiveInfo().setWeekGiftIconId(liveInfo.getWeekGiftIconId());
        getCurrentLiveInfo().setWeekGiftIcon(liveInfo.getWeekGiftIcon());
        getCurrentLiveInfo().setRankNum(liveInfo.getRankNum());
        getCurrentLiveInfo().setScreenDirector(liveInfo.getScreenDirector());
        getCurrentLiveInfo().setWidthHightSize(liveInfo.getWidthHightSize());
        getCurrentLiveInfo().setWaitUpPositionNum(liveInfo.getWaitUpPositionNum());
        getCurrentLiveInfo().setViewerNum(liveInfo.getViewerNum());
        getCurrentLiveInfo().setRole(liveInfo.getRole());
        getCurrentLiveInfo().setLightingStatus(liveInfo.getLightingStatus());
        getCurrentLiveInfo().setBurstLightInfoList(liveInfo.getBurstLightInfoList());
        ChatRoomState.getInstance().setLiveInfo(getCurrentLiveInfo());
        setLiveInfo(getCurrentLiveInfo());
    }

    @Override
    public void onLiveEnd(int endType) {
        started = false;
        leaveRoom();
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        redPacketTipView.setVisibility(View.GONE);
        if (giftPanel != null) {
            giftPanel.hideBigGift();
        }
        topTitleView.pause();
        liveInputLayout.resumeLotteryGames();

    }

    @Override
    public void onSelfRole(String role) {
        super.onSelfRole(role);
        touristBroadcastView.setSelfRole(role);
    }

    @Override
    public void onEventMessage(Object object) {
        super.onEventMessage(object);
        if (object instanceof TaggedValue) {
            int type = ((TaggedValue) object).getCode();
            Object value = ((TaggedValue) object).getTag();
            switch (type) {
                case 52:
                    sendShareMessage();
                    break;
                case 124:
                    // Code 124 expects the tag to be the invitee's account id as a String; the
                    // cast fails on any other type.
                    resetInviteState();
                    String accId = (String) value;
                    touristBroadcastView.startInvite(accId);
                    break;
                case 131:
                    sendFollowAnchorMessage();
                    updateSeatLayout(true);
                    break;
                case 155:
                    // A tag of "1" means followed; it is stored on ChatRoomState's info and drives
                    // the follow layout.
                    if (value instanceof String) {
                        boolean onMic = TextUtils.equals(String.valueOf(value), "1");
                        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
                        if (liveInfo != null) {
                            liveInfo.setFollowed(String.valueOf(value));
                        }
                        updateSeatLayout(onMic);
                    }
                    break;
                case 165:
                    // Code 165 drops the pending chat guide.
                    handler.removeMessages(5);
                    break;
                case 198:
                    resetInviteState();
                    touristBroadcastView.stopInvite("", true);
                    break;
                case 217:
                    refreshBlindDateState();
                    break;
                case 120:
                    touristBroadcastView.hideSmallWindow();
                    break;
                case 121:
                    showLeaveSeatDialog();
                    break;
                case 213:
                    touristBroadcastView.refreshMask(ChatRoomState.getInstance().getMaskData());
                    break;
                case 214:
                    // Only a follow confirmation for the current anchor's account id updates the
                    // follow state.
                    if (TextUtils.equals(String.valueOf(value), getCurrentLiveInfo().getAccId())) {
                        getCurrentLiveInfo().setFollowed("1");
                        topTitleView.setFocusState(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Only server code "200" changes the icon; either of the two FriendsCodes states counts as
     * followed.
     */
    protected void updateFocusState(String code, String state) {
        if (TextUtils.equals("200", code)) {
            boolean isFocus = TextUtils.equals(FriendsCodes.defaultCode, state) || TextUtils.equals(FriendsCodes.codeThree, state);
            topTitleView.setFocusState(isFocus);
        }
    }

    @Override
    public void showFace(String faceName, SeriesFace face, SeriesFaceManager.AnimationCallback animationCallback) {
        touristBroadcastView.showSeatFace(faceName, face, animationCallback);
    }

    public void onRoomMessage(String roomId, String invitecode, int code) {
        // Room messages are forwarded only when invitecode equals XMParams.getAccountId().
        if (TextUtils.equals(invitecode, XMParams.getAccountId())) {
            touristBroadcastView.onRoomMessage(roomId, code);
        }
    }

    /**
     * Statuses "4", "7" and "11" count as seat changes, "0", "12" and "13" as the closeMic set;
     * updates for another room id are ignored entirely, while an unknown seat id still refreshes
     * the input layout's seat state.
     */
    public void onSeatChanged(String roomId, String seatSpeakStatus, String seatId, String inviteCode) {
        if (released) {
            return;
        }
        if (TextUtils.equals(roomId, getCurrentLiveInfo().getRoomId())) {
            Seat seat = ChatRoomState.getInstance().getSeatById(seatId);
            if (seat != null) {
                boolean changeMic = TextUtils.equals(seatSpeakStatus, "4") || TextUtils.equals(seatSpeakStatus, "7") || TextUtils.equals(seatSpeakStatus, "11");
                boolean closeMic = TextUtils.equals(seatSpeakStatus, "0") || TextUtils.equals(seatSpeakStatus, "13") || TextUtils.equals(seatSpeakStatus,
                        "12");
                touristBroadcastView.updateSeat(seat);
                if (closeMic) {
                    touristBroadcastView.refreshSeat(seat);
                }

                // "0", "12" and "13" count as a mic opening on this seat. Only when the seat's
                // user is the local user (matched by invite code) does the view join RTC with the
                // room's token and group.
                if (closeMic && !seat.isNoUser() && TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode())) {
                    // The host activity must be a FragmentActivity for this cast to succeed.
                    touristBroadcastView.startLocalPreview((FragmentActivity) activity, getCurrentLiveInfo().getRtcToken(), getCurrentLiveInfo().getGroupId());
                    onSelfUpMic();
                    giftPanel.refreshGiftList();
                    if (LiveTypeUtils.isSpecialSubType(getCurrentLiveInfo().getSubLiveType())) {
                        refreshBlindDateState();
                    }
                } else if (changeMic) {
                    if (LiveTypeUtils.isSpecialSubType(getCurrentLiveInfo().getSubLiveType())) {
                        refreshBlindDateState();
                    }
                    giftPanel.refreshGiftList();
                    // Treated as this device leaving the mic only when no seat now holds its
                    // invite code and the update named that invite code.
                    if (ChatRoomState.getInstance().getSeatByInviteCode(XMParams.getInviteCode()) == null) {
                        if (TextUtils.equals(XMParams.getInviteCode(), inviteCode)) {
                            onSelfDownMic();
                        }
                    }
                } else if (!seat.isNoUser() && TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode()) && TextUtils.equals(seatSpeakStatus, "8")) {
                    if (!liveInputLayout.isMicClosed()) {
                        RtcEngineManager.getInstance().muteLocalAudio(true);
                    }
                } else if (!seat.isNoUser() && TextUtils.equals(XMParams.getInviteCode(), seat.getUser().getInvitecode()) && TextUtils.equals(seatSpeakStatus, "9")) {
                    if (!liveInputLayout.isMicClosed() || seat.getClosedSpeak() == 0) {
                        RtcEngineManager.getInstance().muteLocalAudio(false);
                    }
                }
            }
            liveInputLayout.refreshSeatState();
        }
    }

    /**
     * Passes the negation of asCapitalist to the seat view.
     */
    public void updateSeatState(boolean asCapitalist, Seat userSeat) {
        touristBroadcastView.setUserLeave(!asCapitalist, userSeat);
    }

    /**
     * 更新麦位上的信息
     */
    public void updateSeat(Seat seat) {
        touristBroadcastView.updateSeat(seat);
    }

    /**
     * Outside room mode buffering shows or hides the cover loader; in room mode the seat view
     * shows it.
     */
    public void setBuffering(boolean buffering) {
        if (!isRoomMode()) {
            showLoading(buffering, buffering);
        } else {
            touristBroadcastView.setBuffering(buffering);
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    @Override
    protected void dismissDialogs() {
        super.dismissDialogs();
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

    }

    /**
     * The cover is blurred at full screen size for the activity.
     */
    public void loadCover(String image) {
        ImageLoader.blurView(
                activity,
                coverView, ScreenUtils.getScreenWidth(activity),
                ScreenUtils.getScreenHeight(activity), image);
    }

    /**
     * Reads a JSON banner: onOff defaults to true; txtBg enables text and background colours;
     * title comes with x and y. For example {"title":"Hi","x":10,"y":20} sets the title, places it
     * at (10, 20) and shows it, while any parse failure hides the sticker.
     */
    public void updateTitleBanner(String banner) {
        try {
            if (TextUtils.isEmpty(banner)) {
                stickerView.setVisibility(View.INVISIBLE);
                return;
            }
            JSONObject jsonObject = new JSONObject(banner);
            boolean onoff = jsonObject.optBoolean("onOff",true);
            if(!onoff){
                stickerView.setVisibility(View.INVISIBLE);
                return;
            }
            if (jsonObject.has("txtBg")) {
                String bgColor = jsonObject.optString("txtBg");
                String textColor = jsonObject.optString("txtColor");
                stickerView.setTextStyle(textColor, bgColor);
            }
            if (jsonObject.has("title")) {
                String title = jsonObject.optString("title");
                int x = jsonObject.optInt("x");
                int y = jsonObject.optInt("y");
                stickerView.setTitle(title);
                stickerView.setPosition(x, y);
            }
            stickerView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
            stickerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns an empty string rather than null when there is no room info.
     */
    public String getCurrentId() {
        if (liveInfo == null) {
            return "";
        }
        return liveInfo.getId();
    }

    /**
     * The passed invite code goes into the item's image path, while the JSON description carries
     * the current info's invite code; a failed put still dispatches with whatever was written.
     */
    protected void sendInviteCode(String inviteCode) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(28);
        pageItem.setImagePath(inviteCode);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", getCurrentLiveInfo().getId());
            jsonObject.put("inviteCode", getCurrentLiveInfo().getInviteCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        pageItem.setDescription(jsonObject.toString());
        ReportSender.dispatchReport(pageItem);
    }

    public void setEnterSource(String enterSource) {
        this.enterSource = enterSource;
    }

    @Override
    public void onShow() {
        super.onShow();
        touristBroadcastView.onShow();
        if (!ChatRoomState.getInstance().isGrabRoom()) {
            Seat saveSeat = ChatRoomState.getInstance().getMySeat();
            if (saveSeat != null) {
                LiveMessageHelper.sendCustomIntMessage(getCurrentLiveInfo().getGroupId(), 36, 257, getCurrentLiveInfo().getRoomId());
                ChatRoomRequestApi.switchSeatSpeak(saveSeat.getSeatId(), true, null);
            }
        }


    }

    @Override
    public void onHide() {
        // A pending follow request is cleared and the relation with the anchor is checked again,
        // but only in room or video mode.
        super.onHide();
        if (FriendsApi.isLoading()) {
            if (isRoomMode() || isVideoMode()) {
                FriendsApi.clearLoading();
                FriendsApi.checkRelation(getCurrentLiveInfo().getAccId(), new VideoPlayPairCallback(this));
            }
        }
        touristBroadcastView.onHide();
        if (!ChatRoomState.getInstance().isGrabRoom()) {
            Seat saveSeat = ChatRoomState.getInstance().getMySeat();
            if (saveSeat != null) {
                LiveMessageHelper.sendCustomIntMessage(getCurrentLiveInfo().getGroupId(), 36, 258, getCurrentLiveInfo().getRoomId());
                ChatRoomRequestApi.switchSeatSpeak(saveSeat.getSeatId(), false, null);
            }
        }


    }

    @Override
    protected void showShareDialog() {
        LiveShareDialog shareDialog = new LiveShareDialog(activity);
        shareDialog.show();
        // The listener is attached after show, so it is ready once the dialog is visible.
        shareDialog.setShareListener(new VideoPlayPickListener(this));
    }

    /**
     * Family video rooms (the pager's view types 2 to 5) show seats under the video; the plain
     * live view (type 1) has view style 0. Style 4 is the video room.
     */
    protected boolean isRoomMode() {
        return viewStyle != 0;
    }

    /**
     * Style 4 is non-zero, so video mode is always also room mode.
     */
    protected boolean isVideoMode() {
        return viewStyle == 4;
    }

    /**
     * Type "2" rooms show the anchor's video in a box at the top; type "1" fills the screen.
     */
    protected boolean isPortrait() {
        return isTypeTwo();
    }

    protected void showInputHint() {
        liveInputLayout.setInputText(ResourceUtils.getResourceString(R.string.chat_room_input_hint));
    }

    /**
     * Null-safe on both the info and its PK info; isPkRunning depends on this check before
     * dereferencing the PK info.
     */
    protected boolean isPkMode() {
        LiveInfo info = getCurrentLiveInfo();
        return info != null && info.getLivePkInfo() != null && info.getLivePkInfo().isPkType();
    }

    protected boolean isPkRunning() {
        return isPkMode() && getCurrentLiveInfo().getLivePkInfo().isInPk();
    }

    protected boolean isAnchorRole() {
        return ChatRoomState.getInstance().isOwnRoom();
    }

    /**
     * Steps run by startLive: the room's title bar, gift panel and chat group, then the seats.
     */
    protected void prepareViews() {
        updateTopTitleVisibility();
        initGiftPanel();
        setupGiftListeners();
        getChatViewTopMargin();
    }

    /**
     * In room mode the seat view gets the room info before the loading cover is shown.
     */
    protected void preparePlayer() {
        if (isRoomMode()) {
            touristBroadcastView.setLiveInfo(getCurrentLiveInfo());
        }
        setLoadingVisible(true);
    }

    /**
     * Joins the room's chat group and loads gift updates as the last setup step of startLive.
     */
    protected void prepareEvents() {
        joinChatGroup();
        loadGiftUpdates();
    }

    public void onPkStart() {
    }

    protected void onPkEnd() {
    }

    protected void onJoinSeat() {
    }

    protected void onCoHostStart() {
    }

    public void resetLiveViews() {
        resetViews();
    }

    public void onResumeLive() {
        showLiveLayout();
    }

    /**
     * Leaving asks first while this device holds a seat.
     */
    public void requestExit() {
        exitLiveRoom();
    }

    /**
     * Forwards to onRoomEnter, which does nothing here.
     */
    protected void onOtherEvent() {
        onRoomEnter();
    }

    public void onVideoStopped() {
    }

    public void onLightingChanged(String status) {
    }

    /**
     * A notice from the room, shown to the viewer.
     */
    public void showMessage(String text) {
        ToastUtils.show(text);
    }

    /**
     * The room's notice changed: kept on the room's info, which the title bar's notice shows.
     */
    public void updateNotice(String notice) {
        // Only stores the notice on the current info; no view is refreshed by this call.
        getCurrentLiveInfo().setNotice(notice);
    }

    protected void refreshBlindDateState() {
        touristBroadcastView.refreshSeats();
    }

    protected void resetInviteState() {
        touristBroadcastView.stopInvite("", false);
    }

    /**
     * Gives up the seat this device holds, if any.
     */
    protected void releaseExpectedMic() {
        // The seat is given up only when this device holds one and ChatRoomState does not report
        // the mic as muted.
        Seat seat = ChatRoomState.getInstance().getMySeat();
        if (seat != null && !ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomRequestApi.leaveSeat(seat.getSeatId(), null);
        }
    }

    /**
     * Accessors for the private steps that the handler and the follow callback run.
     */
    static boolean access$10500(VideoPlayView view) {
        return view.hasBlockingDialog();
    }

    static void access$9800(VideoPlayView view) {
        view.sendChatGuideMessage();
    }

    static void access$10300(VideoPlayView view) {
        view.sendFollowAnchorMessage();
    }

    static void access$9400(VideoPlayView view, boolean followed) {
        view.updateSeatLayout(followed);
    }
}

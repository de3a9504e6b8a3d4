/*
 * Audience-side live room screen: it holds a TXLivePlayer that draws into a cloud video view, and
 * layers chat, the gift panel, PK, a seat broadcast area, a sticker and several dialogs on top.
 * The normal path is bindLiveInfo to store the room, then startLive to join the chat group, build
 * the gift panel and resolve a pull URL; play event 2004 then calls showLiveContent to reveal the
 * room UI. stopLive, showLiveEnd and onDestroyLive all go through resetState, which reports watch
 * time, quits the group, stops the player and tears down panels and animators. The flags
 * liveActive, playing, streamStopped and destroyed decide whether a restart or resume is allowed.
 * A main-looper Handler with what codes 1 to 5 runs the delayed guides and tips, and handleEvent
 * maps AppEvent codes onto the same private actions.
 */
package com.pelraria.busniess.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.AppHolder;
import com.pelraria.business.app.account.manager.AccountInfoManager;
import com.pelraria.business.app.account.manager.ProfileUtils;
import com.pelraria.business.app.bean.AppEvent;
import com.pelraria.business.app.event.ActivityMonitor;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.business.app.user.UserUtils;
import com.pelraria.business.common.callback.RequestCallback;
import com.pelraria.business.common.callback.ResultCallback;
import com.pelraria.business.common.storage.sp.SpHelper;
import com.pelraria.business.common.toast.ToastUtils;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.b.m.i.sharemodel.ShareInfo;
import com.pelraria.business.statistics.bean.LogEvent;
import com.pelraria.business.statistics.report.LogReporter;
import com.pelraria.business.statistics.report.StatHelper;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chat.SimpleChatView;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.bean.UserCardPriorityBean;
import com.pelraria.busniess.chatroom.callback.UserCardPriorityCallback;
import com.pelraria.busniess.chatroom.constant.ChatRoomConstants;
import com.pelraria.busniess.chatroom.dialog.FaceDialog;
import com.pelraria.busniess.chatroom.dialog.RoomUserDialog;
import com.pelraria.busniess.chatroom.video.dialog.VideoChatDialog;
import com.pelraria.busniess.chatroom.video.view.VideoTouristBroadcastView;
import com.pelraria.busniess.community.ui.dialog.ForbiddenDialog;
import com.pelraria.busniess.friends.base.FollowManager;
import com.pelraria.busniess.friends.base.bean.ReqParamsFollowBean;
import com.pelraria.busniess.friends.base.constant.FollowConstants;
import com.pelraria.busniess.friends.listener.OnFollowListener;
import com.pelraria.busniess.friends.listener.OnRelationListener;
import com.pelraria.busniess.friends.report.ReportHelper;
import com.pelraria.busniess.friends.report.bean.ReportPersonBean;
import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.gift.entity.GiftTarget;
import com.pelraria.busniess.gift.entity.SendGiftInfo;
import com.pelraria.busniess.gift.listener.OnSendGiftStatusListener;
import com.pelraria.busniess.gift.manager.GiftRequest;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.layout.view.ChatRoomGiftTopUserInfoView;
import com.pelraria.busniess.im.layout.view.NobleOpenSuspensionView;
import com.pelraria.busniess.im.modules.message.LiveMessageParams;
import com.pelraria.busniess.im.modules.message.MessageBuilder;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.busniess.input.dialog.InputDialog;
import com.pelraria.busniess.input.listener.OnKeyboardListener;
import com.pelraria.busniess.input.listener.OnSendListener;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.bean.UserCardBean;
import com.pelraria.busniess.live.callback.LivePlayContract;
import com.pelraria.busniess.live.callback.LiveStatusCallback;
import com.pelraria.busniess.live.callback.ShareUrlCallback;
import com.pelraria.busniess.live.callback.UserCardCallback;
import com.pelraria.busniess.live.dialog.FollowGuideDialog;
import com.pelraria.busniess.live.dialog.LiveAnchorMoreDialog;
import com.pelraria.busniess.live.dialog.LiveManageDialog;
import com.pelraria.busniess.live.dialog.LiveShareDialog;
import com.pelraria.busniess.live.dialog.LiveUserInfoDialog;
import com.pelraria.busniess.live.im.LiveGroupManager;
import com.pelraria.busniess.live.im.LiveMessageSender;
import com.pelraria.busniess.live.manager.LiveInfoManager;
import com.pelraria.busniess.live.manager.LiveRequest;
import com.pelraria.busniess.live.manager.PkStatusManager;
import com.pelraria.busniess.live.manager.ShareRequest;
import com.pelraria.busniess.live.pk.view.TouristLivePkView;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.busniess.live.redpackage.dialog.RedPacketDialog;
import com.pelraria.busniess.live.redpackage.utils.RedPacketUtils;
import com.pelraria.busniess.live.report.LiveReport;
import com.pelraria.busniess.live.utils.LiveShareUtils;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.busniess.mine.helper.MineHelper;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.busniess.videochat.manager.RtcManager;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.JsonUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONObject;

/**
 * Implements LivePlayContract so the host can drive it through startLive, stopLive and isLive.
 * Every other public method is a hook that the activity or event layer calls while a room is
 * bound.
 */
public class LivePlayView extends RelativeLayout implements LivePlayContract {

    /**
     * The room currently bound. getCurrentLiveInfo returns this same object and most methods
     * dereference it without a null check, so setLiveInfo, bindLiveInfo or setCurrentLiveInfo must
     * run before startLive, the gift panel or any message sending.
     */
    private LiveInfo liveInfo;
    private Activity mActivity;
    /**
     * Only feeds the lightMode field of the exit watch report: "1" while true, "2" once
     * showLiveEnd has cleared it.
     */
    private boolean autoPlay = true;
    /**
     * The viewer's role in the room, "1" until getSelfRole or updateSelfRole replaces it. It is
     * passed to the seat broadcast view and to the video chat dialog.
     */
    private String selfRole = "1";
    public LiveInputLayout liveInputLayout;
    /**
     * When set, a keyboard hide from the input dialog only clears keyboardWaiting and never
     * collapses the chat margin, and onInputClosed skips its early return.
     */
    public boolean keepInputOpen; // 是否保持输入框打开
    private SimpleDraweeView loadingIcon;
    private View loadingBgView;
    private TextView anchorLeavingView;
    private TXLivePlayer mPlayer;
    private TXCloudVideoView mPlayerView;

    /**
     * Cache of quick replies filled by getQuickMsg. It is filled only while empty, so the first
     * random pick stays for the life of this view.
     */
    private List<String> quickMsgs = new ArrayList<>();

    private InputDialog inputDialog;
    private LiveEndLayout liveEndLayout;
    private LiveAnchorMoreDialog anchorMoreDialog;
    private FaceDialog faceDialog;
    private LiveUserInfoDialog titleDialog;
    private RoomUserDialog roomDialog;
    private VideoChatDialog videoChatDialog;
    /**
     * Kept so onLiveInfoUpdated can call startLive again with the same arguments.
     * reportWatchDuration also compares it when choosing the room tag.
     */
    public String roomSource;//直播间来源
    public int sourceType;
    /**
     * elapsedRealtime taken when startLive runs. resetState turns it into watchDuration and zeroes
     * it, so a second reset does not count the same span twice.
     */
    private long liveStartTime;
    /**
     * Milliseconds watched in the last session. reportWatchDuration sends it as whole seconds and
     * then zeroes it.
     */
    private long watchDuration;
    private TouristLivePkView pkView;
    private ImageView pkBgView;
    private ImageView roomBgView;
    private LinearLayout pkTipsLayout;
    /**
     * Loaded from preferences in init (default true). The what-2 handler clears it after the PK
     * tip has been handled, so the tip shows at most once per view.
     */
    private boolean pkTipShown;
    private TextView sendButton;

    /**
     * Screen size is read once from the application context when the view is built. It is used for
     * player sizing and the chat top margin and is not refreshed later.
     */
    private int screenHeight = ScreenUtils.getScreenHeight(AppHolder.getContext());
    private int screenWidth = ScreenUtils.getScreenWidth(AppHolder.getContext());

    private NobleEnterAnimPlayView noblePlayAnimView;
    private SimpleChatView chatView;

    private GiftDisplayPanelWidget giftPanel;
    public LiveTopTitleView liveTopTitle;
    private TextView redPacketTip;
    /**
     * Set when the input dialog reports the keyboard shown. onHide, onInputHeightChanged and
     * onInputClosed each read and clear it to decide whether the chat list should move.
     */
    private boolean keyboardWaiting;
    /**
     * Top margin the chat list returns to when the keyboard closes: 60% of screenHeight, set in
     * getChatViewTopMargin.
     */
    private int chatMarginTop;

    /**
     * True once the title marquee has run. startMarquee refuses to run again until resetState
     * clears it.
     */
    private boolean shown;
    private View topView;

    /**
     * Set only by onDestroyLive. startPlay and onSeatUpdate return at once when it is set, so a
     * late callback cannot start a player after teardown.
     */
    private boolean destroyed;
    /**
     * True between a successful startLive and stopLive, showLiveEnd or onLiveInfoUpdated.
     * startLive uses it to ignore repeat calls, and play callbacks use it to drop results for a
     * room that is no longer active.
     */
    private boolean liveActive;
    /**
     * Set by play event 2004. It is cleared by 2007, by the disconnect and end events, by
     * stopPlayer and by resetState, and resumeIfNeeded restarts only while it is false.
     */
    private boolean playing;
    /**
     * Set by stopPlayer when the viewer switches from the pull stream to an RTC seat.
     * resumeIfNeeded will not restart while it is set; resumeFromStop, startLive and startPlay
     * clear it.
     */
    private boolean streamStopped;
    protected FollowGuideDialog followGuideDialog;
    /**
     * Delayed UI jobs keyed by what: 1 is the follow guide dialog, 2 the PK tip, 3 hides the red
     * packet tip, 4 polls for the follow guide chat message and 5 polls for the chat guide
     * message. Each branch first removes its own pending copies so one job never runs twice.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Posted 90 s after scheduleGuides. The follow dialog appears only if the activity is
            // alive, no other dialog or the gift panel is open, and the anchor is not followed
            // yet.
            if (msg.what == 1) {
                handler.removeMessages(1);
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                if (hasOpenDialog()) {
                    return;
                }
                if (!LiveInfoManager.getInstance().isFollowed()) {
                    followGuideDialog = new FollowGuideDialog(mActivity);
                    followGuideDialog.setLiveInfo(getCurrentLiveInfo());
                    followGuideDialog.show();
                    followGuideDialog.setOnFollowClickListener(new FollowGuideDialog.OnFollowClickListener() {
                        @Override
                        public void onFollowClick() {
                            followAnchor();
                        }
                    });
                }
            } else if (msg.what == 2) {
                handler.removeMessages(2);
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                // PK tip job posted 3 s after a PK stream starts. The tip shows for 3 s only while
                // pkTipShown is still true; the flag is then cleared whether or not the tip was
                // shown.
                if (isPkActive()) {
                    if (pkTipShown) {
                        pkTipsLayout.setVisibility(VISIBLE);
                        pkTipsLayout.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pkTipsLayout.setVisibility(GONE);
                            }
                        }, 3 * 1000);

                    }
                    pkTipShown = false;
                    SpHelper.putBoolean("", false);
                }
            } else if (msg.what == 3) {
                handler.removeMessages(3);
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                // Ends the 5 s red packet tip started by showRedPacketTip.
                redPacketTip.setVisibility(GONE);
            } else if (msg.what == 4) {
                handler.removeMessages(4);
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                // guideStartTime is set once by scheduleGuides. Example: if it was set at t0, the
                // job at t0+20 s sees 20000 <= 30000 and re-posts itself in 10 s; at t0+30 s the
                // difference is not more than 30000 either, so it waits again; at t0+40 s the
                // follow guide message is added. A start time of 0 or less keeps it polling.
                long guideStartTime = LiveInfoManager.getInstance().getGuideStartTime();
                if (guideStartTime <= 0 || System.currentTimeMillis() - guideStartTime <= 30 * 1000) {
                    handler.sendEmptyMessageDelayed(4, 10 * 1000);
                } else {
                    sendFollowGuide();
                    SpHelper.putBoolean("", true);
                }

            } else if (msg.what == 5) {
                handler.removeMessages(5);
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                // Same polling as what 4 with a 10 s threshold. Sending a text or @ message
                // removes what 5, so a viewer who has already chatted never gets the chat guide.
                long guideStartTime = LiveInfoManager.getInstance().getGuideStartTime();
                if (guideStartTime <= 0 || System.currentTimeMillis() - guideStartTime <= 10 * 1000) {
                    handler.sendEmptyMessageDelayed(5, 10 * 1000);
                } else {
                    sendChatGuide();
                    SpHelper.putBoolean("", true);
                }

            }
        }
    };
    /**
     * Created on the first showLoading and reused afterwards. hideLoading dismisses it only while
     * it is showing.
     */
    private LoadingDialog loadingDialog;
    private boolean anchorLeaving;
    private ObjectAnimator translationOutAnimator;
    private NobleOpenSuspensionView nobleSuspensionView;
    private FrameLayout translationLayout;
    private ObjectAnimator translationInAnimator;
    private VideoTouristBroadcastView touristBroadcastView;
    /**
     * Single animator reused for chat bottom-margin moves. resetState cancels it and sets it to
     * null.
     */
    private ValueAnimator marginAnimator;
    private ValueAnimator extraAnimator;
    private LiveClearScreenLayout clearScreenLayout;
    /**
     * Runs the title bubble in-animation, then the out-animation. It is kept so resetState can
     * cancel it.
     */
    private AnimatorSet marqueeAnimatorSet;
    private LiveNoSlideLayout noSlideLayout;
    private LiveStickerView stickerView;

    /**
     * All three constructors call init, so the view needs an Activity context however it is built.
     */
    public LivePlayView(Context context) {
        super(context);
        init(context);
    }

    public LivePlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePlayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The context is cast to Activity, so any other context throws here. The layout must be
     * inflated before the findViewById calls, and resetToPreview runs last so the room UI stays
     * hidden until playback begins.
     */
    private void init(Context context) {
        mActivity = (Activity) context;
        inflate(context, R.layout.live_audience_play_view, this);
        setId(R.id.root_view);
        mPlayerView = findViewById(R.id.live_cloud_view_main);
        liveTopTitle = findViewById(R.id.liveTopTitle);
        liveInputLayout = findViewById(R.id.liveInput);
        redPacketTip = findViewById(R.id.tv_red_packet_tip);
        loadingIcon = findViewById(R.id.ivLoading);
        anchorLeavingView = findViewById(R.id.tvAnchorLeaving);
        chatView = findViewById(R.id.chatView);
        noblePlayAnimView = findViewById(R.id.noblePlayAnim);
        loadingBgView = findViewById(R.id.viewLoadingBg);
        clearScreenLayout = findViewById(R.id.live_clear_screen_layout);
        noSlideLayout = findViewById(R.id.live_no_slide_layout);
        touristBroadcastView = findViewById(R.id.tourist_view);
        stickerView = findViewById(R.id.stickers_view);
        // Hands these four views to the clear-screen layout, which shows or hides them as a group.
        clearScreenLayout.bindViews(liveTopTitle, liveInputLayout, chatView, stickerView);
        liveInputLayout.setLiveInputLayoutStyle(0);
        liveTopTitle.setLiveTopTitleLayoutStyle(0);
        nobleSuspensionView = findViewById(R.id.noble_open_suspension_view);
        roomBgView = findViewById(R.id.im_live_room_bg);
        pkBgView = findViewById(R.id.im_pk_bg);
        pkView = findViewById(R.id.pk_view);
        pkTipsLayout = findViewById(R.id.pk_tips);
        sendButton = findViewById(R.id.tv_send);
        // Gradient background with 15 dp corners, drawn from bottom-right to top-left.
        sendButton.setBackground(DrawableUtils.createGradient(DensityUtils.dp2px(15), new int[]{Color.parseColor(""), Color.parseColor("")}, GradientDrawable.Orientation.BR_TL));
        // Pushes the title bar and the top view below the status bar.
        ScreenUtils.fitStatusBar(mActivity, liveTopTitle);
        topView = findViewById(R.id.view_top);
        ScreenUtils.fitStatusBar(mActivity, topView);
        setListener();
        initTitleCallback();
        setupPlayer();
        resetToPreview();
        setBackgroundColor(ResourceUtils.getColor(R.color.black));
        getChatViewTopMargin();
        // Loads the saved "PK tip not yet shown" flag, defaulting to true for a first visit.
        pkTipShown = SpHelper.getBoolean("", true);
    }

    /**
     * Connects the bottom input bar buttons and the send button to the actions further down.
     */
    private void setListener(){
        liveInputLayout.setOnLiveInputMenuClickListener(new LiveInputLayout.OnLiveInputMenuClickListener() {
            @Override
            public void onInputClick() {//点击输入框
                // Drops a tap that comes too soon after the last one, so two input dialogs cannot
                // open from a double tap.
                if (!ClickThrottle.canClickPrimary()) {
                    return;
                }
                openInputDialog();
            }

            @Override
            public void onGiftClick() {//点击礼物
                showGiftPanel();
                liveInputLayout.setNewGiftTipVisible(false);
                // The "new gift" dot is cleared per room kind: the key ends in 10 for video rooms
                // and 4 for other rooms, the same scene numbers used by loadGiftInfo and
                // refreshGiftPanel.
                SpHelper.putBoolean("key_show_new_gift_tip" + (isRoomVideo() ? 10 : 4), false);
            }

            @Override
            public void onRedPacketClick() {
                sendRedPacket();
            }

            @Override
            public void onShareClick() {//点击分享
                showShareSheet();
            }

            @Override
            public void onMoreClick() {//点击更多
                showAnchorMore();
            }

            @Override
            public void onFaceClick() {//点击表情
                // The face dialog is built once and reused. Its listener reads live info at
                // selection time, not at creation time.
                if (faceDialog == null) {
                    faceDialog = new FaceDialog(mActivity, new FaceDialog.OnFaceSelectListener() {
                        @Override
                        public void onFaceSelected(final SeriesFace appFace, final FaceDialog.OnFaceAnimListener listener) {

                            try {
                                // Builds a custom chat payload (msgType 8, msgLiveType 25)
                                // describing the selected face, its random result and the sender's
                                // level, noble and medal data.
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("msgType", 8);
                                jsonObject.put("msgLiveType", 25);
                                jsonObject.put("faceId", appFace.getId());
                                jsonObject.put("faceName", appFace.getName());
                                jsonObject.put("faceUrl", appFace.getUrl());
                                if (TextUtils.equals("", appFace.getName())) {
                                    appFace.setFaceType(1);
                                } else if (TextUtils.equals("", appFace.getName())) {
                                    appFace.setFaceType(2);
                                } else if (TextUtils.equals("", appFace.getName())) {
                                    appFace.setFaceType(3);
                                }
                                // Random outcome per face type: type 1 gives 1 to 6, type 2 gives
                                // 1 to 9, type 3 gives 1 or 2. Other faces keep whatever result
                                // they already had.
                                if (appFace.getFaceType() == 1) {
                                    int result = new Random().nextInt(6);
                                    appFace.setFaceResult(result + 1);
                                } else if (appFace.getFaceType() == 2) {
                                    int result = new Random().nextInt(9);
                                    appFace.setFaceResult(result + 1);
                                } else if (appFace.getFaceType() == 3) {
                                    int result = new Random().nextInt(2);
                                    appFace.setFaceResult(result + 1);
                                }
                                jsonObject.put("faceType", appFace.getFaceType());
                                jsonObject.put("faceResult", appFace.getFaceResult());
                                jsonObject.put("fromInviteCode", UserUtils.getInviteCode());
                                jsonObject.put("roomId", LiveInfoManager.getInstance().getLiveInfo().getRoomId());
                                jsonObject.put("liveId", LiveInfoManager.getInstance().getLiveInfo().getId());
                                jsonObject.put("nickName", AccountInfoManager.getInstance(mActivity).getNickName());
                                jsonObject.put("", AccountInfoManager.getInstance(mActivity).getAccid());
                                String wealthLevel = SpHelper.getString("wealthLevel", "");
                                jsonObject.put("user_level", TextUtils.isEmpty(wealthLevel) ? "1" : wealthLevel);
                                jsonObject.put("user_noble_level", AccountInfoManager.getInstance(AppHolder.getContext()).getNobleLevel());
                                jsonObject.put("super_r_grade", AccountInfoManager.getInstance(AppHolder.getContext()).getSuperGrade());
                                TIMUserProfile timUserProfile = ProfileUtils.getProfile(UserUtils.getInviteCode());
                                // Medal fields are added only when a cached profile exists for the
                                // current user; otherwise the payload goes without them.
                                if (timUserProfile != null) {
                                    jsonObject.put("medal_color", ProfileUtils.getCustomInfo(timUserProfile, "TitleCol"));
                                    jsonObject.put("medal_bg", ProfileUtils.getCustomInfo(timUserProfile, "TitleBg"));
                                    jsonObject.put("medal_name", ProfileUtils.getCustomInfo(timUserProfile, "TagName"));
                                    jsonObject.put("medal_url", ProfileUtils.getCustomInfo(timUserProfile, "GiftIcon"));
                                }
                                // The message is created now but added to the chat list only when
                                // the seat animation ends, and only for face types 1 to 3, so the
                                // result text cannot appear before the animation shows it.
                                final MessageInfo message = LiveMessageSender.createCustomMessage(LiveInfoManager.getInstance().getLiveInfo().getGroupId(), jsonObject);
                                // Plays the face on the seat area through the broadcast view,
                                // wrapping the dialog's listener so it still gets start and end
                                // callbacks.
                                onTouristJoin(UserUtils.getInviteCode(), appFace.getUrl(), new FaceDialog.OnFaceAnimListener() {
                                    @Override
                                    public void onAnimStart() {
                                        if (listener != null) {
                                            listener.onAnimStart();
                                        }
                                    }

                                    @Override
                                    public void onAnimEnd() {
                                        if (listener != null) {
                                            listener.onAnimEnd();
                                        }
                                        if (appFace.getFaceType() == 1 || appFace.getFaceType() == 2 || appFace.getFaceType() == 3) {
                                            addMessage(message);
                                        }
                                    }

                                }, appFace.getFaceType(), appFace.getFaceResult());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
                faceDialog.show();
            }

            @Override
            public void onInviteClick() {

            }

            @Override
            public void onVideoChatClick() {//语音/视频
                showVideoChatDialog();
            }

            @Override
            public void onClearClick() {
                showClearConfirm();
            }

            @Override
            public void onShortVideoClick() {
            }
        });
        // The standalone send button opens the gift panel, the same as the gift menu item.
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                TrackMethodHook.onClick(v);
                showGiftPanel();
            }
        });
    }

    /**
     * Asks the server whether new gifts exist for this room kind (10 for video, 4 otherwise). It
     * only ever turns the tip dot on; a failure is ignored.
     */
    private void loadGiftInfo() {
        GiftRequest.checkNewGift(isRoomVideo() ? 10 : 4, new RequestCallback<Boolean>() {
            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onSuccess(Boolean data) {
                if (data) {
                    liveInputLayout.setNewGiftTipVisible(true);
                }
            }
        });
    }

    /**
     * Asks for confirmation before leaving the seat. Cancel does nothing.
     */
    private void showClearConfirm() {
        DialogFactory.showThreeButtonDialog(mActivity, "", "", "", new DialogFactory.ThreeButtonCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                touristBroadcastView.leaveSeat();
            }
        }).show();
    }

    /**
     * A new more-menu dialog is built on each tap with the current live type and anchor id. Video
     * rooms (liveType "2") also send a stats event first.
     */
    private void showAnchorMore() {
        LiveInfo liveInfo = getCurrentLiveInfo();
        if (liveInfo == null) {
            return;
        }
        if (TextUtils.equals("2", getCurrentLiveInfo().getLiveType())) {
            StatHelper.report("41", 3, "", "", null);
        }
        anchorMoreDialog = new LiveAnchorMoreDialog(mActivity);
        anchorMoreDialog.setData(liveInfo.getLiveType(), liveInfo.getAccId());
        anchorMoreDialog.setOnMoreClickListener(new LiveAnchorMoreDialog.OnMoreClickListener() {
            @Override
            public void onRedPacketClick() {
                sendRedPacket();
            }

            @Override
            public void onShareClick() {
                showShareSheet();
            }

            @Override
            public void onMicApplyClick() {
                touristBroadcastView.showMicApplyList();
            }

            @Override
            public void onSeatManageClick() {
                touristBroadcastView.showSeatManager();
            }

            @Override
            public void onBeautyClick() {

            }

            @Override
            public void onMirrorClick() {
            }

            @Override
            public void onSwitchCameraClick() {
            }

            @Override
            public void onMuteClick() {
            }

            @Override
            public void onClearClick() {
            }

            @Override
            public void onReportClick() {
            }

            @Override
            public void onNoticeChanged(String text) {
            }

            @Override
            public void onTitleChanged(String text) {
            }
        });
        anchorMoreDialog.show();
    }

    /**
     * Does nothing if the dialog is already showing; otherwise a new dialog opens with the current
     * room and selfRole, and a stats event is sent.
     */
    private void showVideoChatDialog() {
        if (videoChatDialog != null && videoChatDialog.isShowing()) {
            return;
        }
        videoChatDialog = new VideoChatDialog(mActivity);
        videoChatDialog.show(liveInfo, selfRole);
        StatHelper.report("40", 1, "", "", null);
    }

    /**
     * Called once when ensureEndLayout creates the end layout. Close finishes the hosting
     * LivePlayActivity, follow reuses followAnchor, and tapping the anchor opens their profile.
     */
    private void setupLiveEnd() {
        liveEndLayout.setLiveEndOnClickListener(new LiveEndLayout.OnLiveEndClickListener() {
            @Override
            public void onCloseClick() {
                if (getContext() instanceof LivePlayActivity) {
                    ((LivePlayActivity) getContext()).finish();
                }
            }

            @Override
            public void onFollowClick() {
                followAnchor();
            }

            @Override
            public void onAnchorClick() {
                openUserDetail(getCurrentLiveInfo().getAccId());
            }
        });
    }

    /**
     * msgType 1 with no target means a plain text message; msgType 6 is the @ variant.
     */
    private void openInputDialog() {
        showInputDialog("", "", 1);
    }


    /**
     * Preview state: input, title and chat are hidden, but the close button stays visible so the
     * viewer can leave while the stream loads. animateChatBottom(true) shows the loading overlay
     * without muting the player.
     */
    private void resetToPreview() {
        liveInputLayout.setVisibility(GONE);
        liveTopTitle.setVisibility(GONE);
        chatView.setVisibility(GONE);
        noSlideLayout.setVisibility(VISIBLE);
        noSlideLayout.getIvCloseView().setVisibility(VISIBLE);
        animateChatBottom(true);
    }

    /**
     * Runs on play event 2004. It shows the room UI, picks the layout style and PK display, starts
     * the title marquee and applies the sticker.
     */
    private void showLiveContent() {
        mPlayerView.setVisibility(VISIBLE);
        liveInputLayout.setVisibility(VISIBLE);
        liveTopTitle.setVisibility(VISIBLE);
        chatView.setVisibility(VISIBLE);
        noSlideLayout.setVisibility(VISIBLE);
        noSlideLayout.getIvCloseView().setVisibility(VISIBLE);
        // Status "3" in a liveType "1" room keeps the loading overlay, shows the anchor-leaving
        // label and mutes the player; every other case hides the overlay.
        if (TextUtils.equals("3", getCurrentLiveInfo().getStatus()) && TextUtils.equals("1", getCurrentLiveInfo().getLiveType())) {
            setLoadingState(true, true);
        } else {
            animateChatBottom(false);
        }
        // Video rooms use style 2. Other rooms use style 0 and, unless guides are disabled, get
        // quick replies and the one-time red packet tip, which is skipped during an active PK.
        if (isRoomVideo()) {
            liveInputLayout.setLiveInputLayoutStyle(2);
            liveTopTitle.setLiveTopTitleLayoutStyle(2);
        } else {
            liveInputLayout.setLiveInputLayoutStyle(0);
            liveTopTitle.setLiveTopTitleLayoutStyle(0);
            if (!LiveInfoManager.getInstance().isGuideDisabled()) {
                liveInputLayout.setQuickMessages(getQuickMsg(), new OnSendListener() {
                    @Override
                    public void onSend(String content) {
                        sendInputMessage("", "", 1, content);
                    }
                });
                if (!isPkActive()) {
                    showRedPacketTip();
                }
            }
        }

        startMarquee();

        if (isRoomVideo()) {
            touristBroadcastView.setVisibility(VISIBLE);
            topView.setVisibility(VISIBLE);
            pkBgView.setVisibility(GONE);
        } else {
            // A PK is shown only when the PK info names an opponent with a non-empty accId. The
            // manager is given the current info if it has none yet.
            if (getCurrentLiveInfo().getLivePkInfo() != null && getCurrentLiveInfo().getLivePkInfo().getOpponent() != null && !TextUtils.isEmpty(getCurrentLiveInfo().getLivePkInfo().getOpponent().getAccId())) {
                if (LiveInfoManager.getInstance().getLiveInfo() == null) {
                    LiveInfoManager.getInstance().setLiveInfo(getCurrentLiveInfo());
                }
                pkBgView.setVisibility(VISIBLE);
                pkBgView.setImageResource(R.drawable.live_pk_bg);
                pkView.resetView();
                pkView.startPk();
                pkView.startCountDown();
                pkView.setPkData(getCurrentLiveInfo().getLivePkInfo().getPkData());
                // An opponent mute status of "1" means the anchor has muted the other side, and
                // the viewer gets a toast.
                if (TextUtils.equals(getCurrentLiveInfo().getLivePkInfo().getOpponent().getMuteStatus(), "1")) {
                    ToastUtils.show("主播已关闭对方声音");
                }
            } else {
                pkBgView.setVisibility(GONE);
                pkView.hidePk();
            }
            touristBroadcastView.setVisibility(GONE);
            topView.setVisibility(GONE);
        }
        updateSticker(getCurrentLiveInfo().getLivePaster());
        // Broadcasts event 167 once the live content is on screen.
        EventDispatcher.getInstance().post(167);
    }

    /**
     * Title bubble animation. It slides in from the right screen edge to 10 dp over 3 s, holds 3 s
     * because of the start delay, then slides out to -250 dp over 3 s, so the bubble is gone about
     * 9 s after start. It runs only once per session and only if showRoomTitleBubble built the
     * bubble.
     */
    private void startMarquee() {
        if (shown) {
            return;
        }
        if (translationLayout != null) {
            translationInAnimator = ObjectAnimator.ofFloat(translationLayout, "translationX", ScreenUtils.getScreenWidth(mActivity), DensityUtils.dp2px(10));
            translationInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            translationInAnimator.setDuration(3000);

            translationInAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // After the slide-in the title text switches from end-ellipsis to a single
                    // marquee pass, so a long title scrolls once while the bubble holds.
                    if (translationLayout != null) {
                        MarqueeTextView room = ((MarqueeTextView) translationLayout.findViewById(R.id.translationRoom));
                        if (room != null) {
                            room.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                            room.setMarqueeRepeatLimit(1);
                        }
                    }

                }
            });
            translationOutAnimator = ObjectAnimator.ofFloat(translationLayout, "translationX", DensityUtils.dp2px(10), -DensityUtils.dp2px(250));
            translationOutAnimator.setStartDelay(3000);
            translationOutAnimator.setInterpolator(new LinearInterpolator());
            translationOutAnimator.setDuration(3000);

            marqueeAnimatorSet = new AnimatorSet();
            marqueeAnimatorSet.play(translationInAnimator).before(translationOutAnimator);
            marqueeAnimatorSet.start();
            shown = true;
        }
    }

    /**
     * Binds the chat list to this live, room and anchor, then joins the room's message group.
     * resetState later quits the same group.
     */
    private void joinChatRoom() {
        chatView.bindRoom(getCurrentLiveInfo().getId(), getCurrentLiveInfo().getRoomId(), getCurrentLiveInfo().getAccId());
        LiveGroupManager.joinGroup(getCurrentLiveInfo().getGroupId());
    }

    /**
     * Throws away any old gift panel and attaches a fresh one for scene 10 (video) or 4. Paging
     * between seats is enabled only in video rooms, and the seat list is hidden.
     */
    private void refreshGiftPanel() {
        if (giftPanel != null) {
            giftPanel.hideBigGift();
            giftPanel.hide();
            giftPanel.setOnSendGiftStatusListener(null);
            giftPanel.release();
            removeView(giftPanel);
        }
        giftPanel = GiftDisplayPanelWidget.attach(this, isRoomVideo() ? 10 : 4);
        String superRoomId = "";
        if (isRoomVideo()) {
            giftPanel.setPagerEnabled(true);
            superRoomId = "";
        } else {
            giftPanel.setPagerEnabled(false);
        }
        giftPanel.setLiveInfo(getCurrentLiveInfo().getGroupId(), getCurrentLiveInfo().getId(), getCurrentLiveInfo().getRoomId(), superRoomId);
        giftPanel.setShowSeatList(false);
        giftPanel.refreshBalance();
    }

    /**
     * Must run after refreshGiftPanel, because it uses giftPanel directly. A successful send is
     * echoed locally as a type-3 gift message with combo count and reward; failures are ignored.
     */
    private void setupGiftCallback() {
        giftPanel.reset();
        giftPanel.setOnSendGiftStatusListener(new OnSendGiftStatusListener() {
            @Override
            public void onSendSuccess(SendGiftInfo giftModel) {
                try {
                    LiveMessageParams params = new LiveMessageParams();
                    params.setLiveMsgType(3);
                    GiftEntity giftitem = giftModel.getGiftEntity();
                    params.setGiftId(giftitem.getCommodityId());
                    params.setGiftNum(giftModel.getGiftNum());
                    params.setGiftType(giftitem.getGiftType());
                    params.setGiftName(giftitem.getCommodityName());
                    params.setGiftUrl(giftitem.getGiftUrl());
                    params.setLiveId(LiveInfoManager.getInstance().getLiveId());
                    params.setRoomId(LiveInfoManager.getInstance().getRoomId());
                    params.setAnchorAccId(LiveInfoManager.getInstance().getAnchorAccId());
                    params.setTimes(giftModel.getComboTimes());// 连击数
                    params.setReward(giftModel.getComboReward()); //连击奖励
                    params.setHotValue(giftitem.getHotValue());
                    // A gift with a chosen recipient also records that user's ids and nickname;
                    // without one the message carries only room and anchor data.
                    if (giftModel.getTarget() != null) {
                        params.setToAccId(giftModel.getTarget().accId);
                        params.setToInviteCode(giftModel.getTarget().inviteCode);
                        params.setToNickName(giftModel.getTarget().nickName);
                    }
                    final MessageInfo message = MessageBuilder.build(params);
                    // setUnreadNum is given the same number as the live message type here, and the
                    // same holds for the focus, guide and share messages below.
                    message.setUnreadNum(3);
                    List<MessageInfo> list = new ArrayList<>();
                    list.add(message);
                    appendMessages(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSendFailed(int code) {

            }
        });
    }


    /**
     * A room counts as a video room when its liveType is "2". This needs liveInfo to be set.
     */
    private boolean isRoomVideo() {
        return TextUtils.equals("2", getCurrentLiveInfo().getLiveType());
    }

    /**
     * Restarts the pull stream only if the room is active, not already playing, and not stopped
     * for an RTC seat. refreshPlayUrl(null) always asks the server for a fresh URL.
     */
    private void resumeIfNeeded() {
        if (liveActive && !playing && !streamStopped) refreshPlayUrl(null);
    }

    /**
     * Used after the viewer leaves a seat. It clears streamStopped so resumeIfNeeded can pass,
     * leaves the seat, hides the video-room decorations and the sticker, and shows the loading
     * overlay before the stream restarts.
     */
    private void resumeFromStop() {
        if (streamStopped) {
            streamStopped = false;
            touristBroadcastView.leaveSeat();
            touristBroadcastView.setVisibility(GONE);
            roomBgView.setVisibility(GONE);
            pkBgView.setVisibility(GONE);
            stickerView.setVisibility(INVISIBLE);
            animateChatBottom(true);
            resumeIfNeeded();
        }
    }

    /**
     * Tells the what-1 job whether it should wait: the title dialog, room user dialog, input
     * dialog or open gift panel count as busy. The follow guide, face and video chat dialogs are
     * not checked.
     */
    private boolean hasOpenDialog() {

        if (titleDialog != null && titleDialog.isShowing()) {
            return true;
        }
        if (roomDialog != null && roomDialog.isShowing()) {
            return true;
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            return true;
        }
        if (isGiftPanelShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Follows the anchor from this room, sending the anchor id as both anchorAccid and userId
     * together with the live and room ids.
     */
    private void followAnchor() {
        ReqParamsFollowBean paramsFollowBean = new ReqParamsFollowBean();
        paramsFollowBean.setAnchorAccid(getCurrentLiveInfo().getAccId());
        paramsFollowBean.setRoomBatch(getCurrentLiveInfo().getId());
        paramsFollowBean.setRoomId(getCurrentLiveInfo().getRoomId());
        paramsFollowBean.setSource(FollowConstants.SOURCE_LIVE);
        paramsFollowBean.setUserId(getCurrentLiveInfo().getAccId());
        FollowManager.follow(paramsFollowBean, new OnFollowListener() {
            @Override
            public void onFollowResult(String anchorAccid, boolean followSuccess) {
                // On success it sends the follow chat message (rate-limited in sendFocusMessage),
                // closes the guide dialog with a toast, relabels the end screen button and marks
                // the room followed. On failure there is a toast only if the guide dialog is up.
                if (followSuccess) {
                    sendFocusMessage();
                    if (followGuideDialog != null && followGuideDialog.isShowing()) {
                        followGuideDialog.dismiss();
                        ToastUtils.show(R.string.live_str_follow_success);
                    }
                    if (liveEndLayout != null && liveEndLayout.followButton != null) {
                        liveEndLayout.followButton.setText(ResourceUtils.getString(R.string.live_str_view_anchor));
                    }
                    getCurrentLiveInfo().setFollowed("1");
                } else {
                    if (followGuideDialog != null && followGuideDialog.isShowing()) {
                        ToastUtils.show(R.string.live_str_follow_failure);
                    }
                }
                // Runs for both outcomes, so a failed follow leaves the follow button shown.
                updateFollowStatus(followSuccess);
            }
        });
    }

    /**
     * Stops and discards the pull player. Setting streamStopped keeps resumeIfNeeded from
     * restarting it, which onSeatUpdate relies on when the viewer moves to RTC.
     */
    private void stopPlayer() {
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
            mPlayer.setPlayListener(null);
            mPlayer = null;
        }
        if (mPlayerView != null) {
            mPlayerView.onDestroy();
        }
        streamStopped = true;
        playing = false;
    }

    /**
     * Runs only while LivePlayActivity is the top activity. Network type 0 shows a no-network
     * toast and stops; type 2 shows a mobile-data toast and then resumes; type 1 resumes without a
     * toast; any other type does nothing.
     */
    private void checkNetwork() {
        if (ActivityMonitor.isTopActivity(LivePlayActivity.class.getCanonicalName())) {
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                ToastUtils.show(R.string.live_str_no_net_2);
            } else {
                if (NetworkUtils.getNetworkType(getContext()) == 2) {
                    ToastUtils.show(R.string.live_str_mobile_net);
                } else if (NetworkUtils.getNetworkType(getContext()) != 1) {
                    return;
                }
                resumeDelayed();
            }
        }
    }

    /**
     * PK is active only when PK info exists and its status is "1"; any other status counts as
     * inactive.
     */
    private boolean isPkActive() {
        return getCurrentLiveInfo().getLivePkInfo() != null && TextUtils.equals(getCurrentLiveInfo().getLivePkInfo().getPkStatus(), "1");
    }

    /**
     * The chat margin may be animated only while the chat list is visible and the gift panel
     * exists but is closed.
     */
    private boolean isChatShown() {
        return chatView != null && chatView.getVisibility() == VISIBLE && giftPanel != null && !giftPanel.isShowing();
    }

    /**
     * Posts the 90 s follow dialog job each time. The guide start time is stored in the manager
     * once, and the two "guide sent" flags are reset together with it.
     */
    private void scheduleGuides() {
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 90 * 1000);
        if (!LiveInfoManager.getInstance().isGuideTimerStarted()) {
            LiveInfoManager.getInstance().setGuideStartTime(System.currentTimeMillis());
            SpHelper.putBoolean("key_send_follow_guide_msg", false);
            SpHelper.putBoolean("key_send_chat_guide_msg", false);
        }
        if (!LiveInfoManager.getInstance().isGuideDisabled()) {
            // The follow guide poll starts only if it has not been sent and the viewer is not a
            // friend, fan or follower. The chat guide poll needs only its own flag to be false.
            if (!SpHelper.getBoolean("key_send_follow_guide_msg", false) && !LiveInfoManager.getInstance().isFriend() && !LiveInfoManager.getInstance().isFans() && !LiveInfoManager.getInstance().isFollowed()) {
                handler.removeMessages(4);
                handler.sendEmptyMessage(4);
            }
            if (!SpHelper.getBoolean("key_send_chat_guide_msg", false)) {
                handler.removeMessages(5);
                handler.sendEmptyMessage(5);
            }
        }
    }

    /**
     * Shown once per install: the flag is saved as soon as the tip appears, and what 3 hides it 5
     * s later.
     */
    private void showRedPacketTip() {
        boolean b = SpHelper.getBoolean("key_live_room_red_packet_tip", false);
        if (b) {
            redPacketTip.setVisibility(GONE);
        } else {
            redPacketTip.setVisibility(VISIBLE);
            this.handler.removeMessages(3);
            this.handler.sendEmptyMessageDelayed(3, 5000);
            SpHelper.putBoolean("key_live_room_red_packet_tip", true);
        }
    }

    /**
     * Paging is turned off before the request so the panel stays on this user. The card header is
     * built only if the activity is still alive when the role comes back.
     */
    private void showUserCard(final UserCardBean userInfo) {
        giftPanel.setPagerEnabled(false);
        LiveRequest.getUserCardPriority(getCurrentLiveInfo().getId(), userInfo.getAccid(), new UserCardPriorityCallback() {
            @Override
            public void onSuccess(UserCardPriorityBean userCardPriorityBean) {
                if (ActivityUtils.isActivityGone(mActivity)) {
                    return;
                }
                final ChatRoomGiftTopUserInfoView userInfoView = new ChatRoomGiftTopUserInfoView(getContext());
                userInfoView.setData(userInfo, userCardPriorityBean.getTargetRole());
                userInfoView.setOnOptionsCallback(new ChatRoomGiftTopUserInfoView.OnOptionsCallback() {

                    @Override
                    public void onAtClick(String accId, String inviteCode, String nickName) {
                        // An @ is sent if either the account id or the nickname is present; with
                        // both empty the tap is ignored.
                        if (StringUtils.isEmpty(accId) && StringUtils.isEmpty(nickName))
                            return;
                        sendAtMessage(accId, nickName);
                        giftPanel.hide();
                    }

                    @Override
                    public void onManageClick(String accId, String inviteCode, String nickName, String appRight) {
                        // With appRight "1" or "4" the viewer may only report this user; any other
                        // right opens the manage dialog. Video rooms also pass the target's peer
                        // level.
                        if (TextUtils.equals(appRight, "1") || TextUtils.equals(appRight, "4")) {
                            ReportPersonBean reportPersonBean = new ReportPersonBean();
                            reportPersonBean.setType("1");
                            reportPersonBean.setScene("live");
                            reportPersonBean.setReportedId(inviteCode);
                            reportPersonBean.setLiveId(getCurrentLiveInfo().getId());
                            reportPersonBean.setLiveType(getCurrentLiveInfo().getLiveType());
                            reportPersonBean.setInviteCode(getCurrentLiveInfo().getInviteCode());
                            ReportHelper.startReport(mActivity, reportPersonBean);
                        } else {
                            LiveManageDialog managerDiaLog = new LiveManageDialog(getContext());
                            managerDiaLog.setData(accId, inviteCode, nickName, getCurrentLiveInfo().getId(), getCurrentLiveInfo().getLiveType());
                            if (isRoomVideo()) managerDiaLog.setPeerLevel(userInfo.getPeerlevel());
                            managerDiaLog.show();
                        }
                        giftPanel.hide();
                    }

                    @Override
                    public void onDownSeatClick(String accId, String inviteCode, String nickName) {
                        // Builds a local custom message (msgType 8, msgLiveType 26) saying the
                        // user was taken off the seat by an admin, and adds it only to this view's
                        // chat list.
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("msgType", 8);
                            jsonObject.put("msgLiveType", 26);
                            jsonObject.put("", AccountInfoManager.getInstance(AppHolder.getContext()).getAccid());
                            jsonObject.put("fromInviteCode", AccountInfoManager.getInstance(AppHolder.getContext()).getInviteCode());
                            jsonObject.put("fromNickName", AccountInfoManager.getInstance(AppHolder.getContext()).getNickName());
                            jsonObject.put("", accId);
                            jsonObject.put("toInviteCode", inviteCode);
                            jsonObject.put("toNickName", nickName);
                            jsonObject.put("content", ResourceUtils.getString(R.string.live_str_send_chat_down_seat_msg, nickName, ResourceUtils.getString(R.string.live_str_admin)));
                            jsonObject.put("roomId", LiveInfoManager.getInstance().getLiveInfo().getRoomId());
                            MessageInfo message = LiveMessageSender.createCustomMessage(LiveInfoManager.getInstance().getLiveInfo().getGroupId(), jsonObject);
                            addMessage(message);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


                // The header is inserted into the gift panel and removed again when the panel is
                // dismissed, so a reopened panel never shows a stale card.
                giftPanel.addTopView((View) userInfoView, 1);
                giftPanel.setOnGiftDialogDismissListener(new GiftDisplayPanelWidget.OnGiftDialogDismissListener() {
                    @Override
                    public void onDismiss() {
                        giftPanel.removeTopView(userInfoView, 1);
                    }
                });
            }

            @Override
            public void onFailure(String error) {
                ToastUtils.show(error);
            }
        });
    }


    /**
     * A new input dialog is built on each call. msgType 6 (@ mode) drops the saved draft and
     * pre-fills the nickname; other types restore LiveInputLayout.cachedInput.
     */
    private void showInputDialog(final String nickName, final String toAccId, final int msgType) {
        try {
            inputDialog = new InputDialog(mActivity);
            if (msgType == 6) {
                LiveInputLayout.cachedInput = "";
                inputDialog.setAtNickName(nickName);
            } else {
                inputDialog.setText(LiveInputLayout.cachedInput);
            }
            // Quick replies appear only in non-video rooms while guides are enabled, the same rule
            // as the bottom bar.
            if (!isRoomVideo() && !LiveInfoManager.getInstance().isGuideDisabled()) {
                inputDialog.setQuickMessages(getQuickMsg());
            }

            inputDialog.setHint(ResourceUtils.getString(R.string.chat_room_input_hint));
            inputDialog.setOnSendListener(new OnSendListener() {
                @Override
                public void onSend(String content) {
                    sendInputMessage(nickName, toAccId, msgType, content);
                }
            }, false);


            // The keyboard shown flag is set on show. On hide, if it is still set and
            // keepInputOpen is off, the flag is cleared and the chat list is lowered using the
            // last known keyboard height.
            inputDialog.setOnKeyboardListener(new OnKeyboardListener() {
                @Override
                public void onShow() {
                    keyboardWaiting = true;
                }

                @Override
                public void onHide() {
                    if (keepInputOpen) {
                        keyboardWaiting = false;
                        return;
                    }
                    if (keyboardWaiting) {
                        keyboardWaiting = false;
                        onInputClosed(KeyboardUtils.getKeyboardHeight());
                    }
                }
            });

            inputDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The saved draft is cleared before the empty check, so even an empty send discards it.
     * msgType 6 is sent as an @ message only when the text still starts with "@"; msgType 1 goes
     * as plain text; other combinations send nothing.
     */
    private void sendInputMessage(final String nickName, final String toAccId, final int msgType, String content) {
        LiveInputLayout.cachedInput = "";
        if (StringUtils.isEmpty(content)) {
            return;
        }
        if (msgType == 6 && content.startsWith("@")) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(6);
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setData(content);
            params.setToNickName(nickName);
            params.setToAccId(toAccId);
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setCustomInt(0);
            params.setReviewShumei(true);
            params.setAt(true);
            LiveMessageSender.sendAtMessage(params, new RequestCallback<MessageInfo>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (ActivityUtils.isActivityGone(((Activity) getContext()))) {
                        return;
                    }
                    // Error 10100 opens the forbidden-speech dialog; other errors show the server
                    // message. Nothing shows if the activity is already gone.
                    if (code == 10100) {
                        new ForbiddenDialog(getContext(), 2).show();
                    } else {
                        ToastUtils.show(msg);
                    }
                }

                @Override
                public void onSuccess(MessageInfo data) {
                    // On success the message is echoed locally, the pending chat guide is
                    // cancelled, and event 165 is posted.
                    addChatMessage(data);
                    handler.removeMessages(5);
                    EventDispatcher.getInstance().post(165);
                }
            });

        } else if (msgType == 1) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(1);
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setData(content);
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setReviewShumei(true);
            LiveMessageSender.sendTextMessage(params, new RequestCallback<MessageInfo>() {
                @Override
                public void onFailure(int code, String msg) {
                    if (ActivityUtils.isActivityGone(((Activity) getContext()))) {
                        return;
                    }
                    if (code == 10100) {
                        new ForbiddenDialog(getContext(), 2).show();
                    } else {
                        ToastUtils.show(msg);
                    }
                }

                @Override
                public void onSuccess(MessageInfo data) {
                    addChatMessage(data);
                    handler.removeMessages(5);
                    EventDispatcher.getInstance().post(165);
                }
            });

        }
        // The dialog text is cleared whether or not a message was sent.
        if (inputDialog != null) {
            inputDialog.setText("");
        }
    }

    /**
     * anim=true lifts the chat list above the keyboard: top margin 350 dp, and the bottom margin
     * animates from its current value to bottom + 10 dp. anim=false animates from bottom + 10 dp
     * down to 5 dp and restores chatMarginTop. Example: with a 900 px keyboard at density 3 the
     * target is 930 px. Each step lasts 160 ms and scrolls the list to the end when it lands.
     */
    private void animateChatMargin(boolean anim, int bottom) {
        if (!isChatShown()) {
            return;
        }
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) chatView.getLayoutParams();
        params.topMargin = anim ? DensityUtils.dp2px(350) : chatMarginTop;
        params.addRule(RelativeLayout.ABOVE, R.id.liveInput);
        params.leftMargin = DensityUtils.dp2px(8);
        if (marginAnimator == null) {
            marginAnimator = new ValueAnimator();
        }
        final int targetValue = bottom + DensityUtils.dp2px(10);
        if (anim) {
            marginAnimator.setIntValues(params.bottomMargin, targetValue);
        } else {
            marginAnimator.setIntValues(targetValue, DensityUtils.dp2px(5));
        }
        marginAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int margin = (int) animation.getAnimatedValue();
                params.bottomMargin = margin;
                chatView.requestLayout();
                if (margin == targetValue) {
                    chatView.scrollToBottom();
                }
            }
        });

        marginAnimator.setDuration(160);
        marginAnimator.start();
        chatView.setLayoutParams(params);
    }

    /**
     * Gets a share URL for this anchor with the given source. The share text comes from the stored
     * template (or the default string) filled with the anchor nickname, and the cover is used as
     * the image. A failed lookup shares nothing.
     */
    private void shareLive(String source, final String shareType) {
        ShareRequest.getShareUrl(source, getCurrentLiveInfo().getAccId(), new ShareUrlCallback() {
            @Override
            public void onResult(boolean result, String shareUrl) {
                if (result) {
                    ShareInfo shareToWXModel = new ShareInfo();
                    shareToWXModel.setContent(LiveShareUtils.formatShareText(SpHelper.getString(
                            "share_text", ResourceUtils.getString(R.string.live_str_share_text_default)),
                            getCurrentLiveInfo().getNickName()));
                    shareToWXModel.setUrl(shareUrl);
                    shareToWXModel.setImageUrl(getCurrentLiveInfo().getCover());
                    LiveShareUtils.share(shareType, shareToWXModel);
                }
            }
        });
    }

    /**
     * enter=true sends the entry record; an exit record is skipped when no time was counted. Room
     * tag: enterSource 1 gives "4" if the sub-source is 4, else "1"; other sources give "3" or "2"
     * by roomSource.
     */
    private void reportWatchDuration(boolean enter) {
        if (!enter) {
            if (watchDuration <= 0) {
                return;
            }
        }
        if (liveInfo != null) {
            String roomTag;
            if (LiveReport.enterSource == 1) roomTag = LiveReport.enterSubSource == 4 ? "4" : "1";
            else roomTag = "".equals(roomSource) ? "3" : "2";
            // Entry always reports lightMode "0" and state "1". Exit reports state "2" with
            // lightMode from autoPlay. Duration is whole seconds, so 125400 ms is sent as "125".
            String lightMode = autoPlay ? "1" : "2";
            String liveState;
            if (enter) {
                lightMode = "0";
                liveState = "1";
            } else {
                liveState = "2";
            }
            LiveReport.reportWatch(liveInfo, roomTag, liveState, "" + (watchDuration / 1000), lightMode);
            watchDuration = 0;

            String endType = "";
            if (!enter) {
                endType = "2";
            }
            // Also sends live action "2" for this live, with endType "2" on exit and empty on
            // entry.
            LiveRequest.reportLiveAction("2", liveInfo.getId(), endType, -1, null);
        }
    }

    /**
     * Copies only the server fields listed below into the existing info object, keeping everything
     * else. dataSource 200 lets refreshPlayUrl use the stored URL directly next time.
     */
    private void updateLiveInfo(LiveInfo info) {
        getCurrentLiveInfo().setLiveType(info.getLiveType());
        getCurrentLiveInfo().setRtcToken(info.getRtcToken());
        getCurrentLiveInfo().setPullUrl(info.getPullUrl());
        getCurrentLiveInfo().setSeats(info.getSeats());
        getCurrentLiveInfo().setDataSource(200);
        getCurrentLiveInfo().setStatus(info.getStatus());
        getCurrentLiveInfo().setFollowed(info.getFollowed());
        getCurrentLiveInfo().setLivePkInfo(info.getLivePkInfo());
        getCurrentLiveInfo().setLivePaster(info.getLivePaster());
        getCurrentLiveInfo().setWeekGiftIconId(info.getWeekGiftIconId());
        getCurrentLiveInfo().setWeekGiftIcon(info.getWeekGiftIcon());
        getCurrentLiveInfo().setRankNum(info.getRankNum());
        setLiveInfo(getCurrentLiveInfo());
    }

    private void sendAtMessage(String accId, String nickName) {
        showInputDialog(nickName, accId, 6);
    }


    /**
     * Shows or hides the loading overlay without muting, which also hides the anchor-leaving
     * label.
     */
    private void animateChatBottom(boolean anim) {
        setLoadingState(anim, false);
    }

    /**
     * Applies a relation result only when the query returned method "200". Following or mutual
     * counts as followed for both the title bar and the end screen.
     */
    private void updateFollowState(String dataSource, String relation) {
        if (TextUtils.equals("200", dataSource)) {
            boolean b = TextUtils.equals(FollowConstants.RELATION_FOLLOWING, relation) || TextUtils.equals(FollowConstants.RELATION_MUTUAL, relation);
            liveTopTitle.setFocusState(b);
            if (liveEndLayout != null) {
                liveEndLayout.setFollowState(b);
            }
        }
    }

    /**
     * The flag also stops play event 2004 from revealing the room content in non-video rooms while
     * the anchor is away.
     */
    private void setAnchorLeavingVisible(boolean visible) {
        anchorLeaving = visible;
        anchorLeavingView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Video rooms refresh the seat list. Other rooms hide the follow button and give the info
     * block a 15 dp right margin once followed, or show it with margin 0. Following also cancels
     * the follow guide message poll.
     */
    private void updateFollowStatus(boolean followed) {
        if (isRoomVideo()) {
            touristBroadcastView.refreshSeats();
        } else {
            if (liveTopTitle.followView != null) {
                if (followed) {
                    liveTopTitle.followView.setVisibility(GONE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveTopTitle.infoLayout.getLayoutParams();
                    params.rightMargin = DensityUtils.dp2px(15);
                } else {
                    liveTopTitle.followView.setVisibility(VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) liveTopTitle.infoLayout.getLayoutParams();
                    params.rightMargin = 0;
                }
            }
        }
        if (followed) {
            handler.removeMessages(4);
        }
    }

    /**
     * Type passed to the dialog: 2 for video rooms, 1 for liveType "3", 0 otherwise. Nothing opens
     * for an empty uid or while no room is bound.
     */
    private void showRoomDialog(String uid) {
        if (TextUtils.isEmpty(uid)) return;
        roomDialog = new RoomUserDialog(mActivity);
        if (getCurrentLiveInfo() != null) {
            int type = 0;
            if (isRoomVideo()) {
                type = 2;
            } else if (TextUtils.equals("3", getCurrentLiveInfo().getLiveType())) {
                type = 1;
            }
            roomDialog.setData(getCurrentLiveInfo().getId(), uid, type);
            roomDialog.show();
        }

    }

    /**
     * A tap on an unknown seat, an empty seat or the viewer's own seat opens the room user dialog;
     * a seat held by someone else opens that user's card and gift panel.
     */
    private void onSeatClicked(String uid) {
        Seat item = LiveInfoManager.getInstance().getSeatByAccid(uid);
        if (item == null || item.isNoUser() || TextUtils.equals(UserUtils.getAccid(), uid)) {
            showRoomDialog(uid);
        } else {
            loadUserCard(uid);
        }
    }

    private void getChatViewTopMargin() {
        // Example: a 2400 px tall screen gives a 1440 px top margin, which leaves the bottom 40%
        // for chat.
        chatMarginTop = (int) (screenHeight * 0.6);
        ((RelativeLayout.LayoutParams) chatView.getLayoutParams()).topMargin = chatMarginTop;
    }

    /**
     * Parses the stored quick-reply list once. With more than 10 entries it picks 10 at random,
     * removing each pick so none repeat; with 10 or fewer it takes all. Later calls return the
     * same cached list.
     */
    private List<String> getQuickMsg() {
        String quickMessageJson = SpHelper.getString("polling_room_quick_msg", "");
        if (!TextUtils.isEmpty(quickMessageJson) && quickMsgs.isEmpty()) {
            List<String> messageList = JsonUtils.parseStringList(quickMessageJson);
            if (messageList.size() > 10) {
                for (int i = 0; i < 10; i++) {
                    int rand = new Random().nextInt(messageList.size());
                    quickMsgs.add(messageList.get(rand));
                    messageList.remove(rand);
                }
            } else {
                quickMsgs.addAll(messageList);
            }
            return quickMsgs;
        }
        return quickMsgs;
    }

    /**
     * Replaces any earlier bubble with a new one-line title (max 10 ems, end-ellipsis) 91 dp plus
     * the status bar from the top. It starts one screen width off to the left and stays there
     * until startMarquee moves it. Empty titles produce no bubble.
     */
    private void showRoomTitleBubble(String title) {
        if (StringUtils.isEmpty(title)) {
            return;
        }
        if (translationLayout != null) {
            removeView(translationLayout);
        }

        translationLayout = new FrameLayout(mActivity);
        translationLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        MarqueeTextView room = new MarqueeTextView(mActivity);
        room.setId(R.id.translationRoom);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        room.setTextColor(ResourceUtils.getColor(R.color.white));
        room.setTextSize(12);
        room.setMaxEms(10);
        room.setMaxLines(1);
        room.setText(title);
        room.setSingleLine(true);
        room.setEllipsize(TextUtils.TruncateAt.END);
        room.setMarqueeRepeatLimit(0);
        room.setGravity(Gravity.CENTER_VERTICAL);
        room.setPadding(DensityUtils.dp2px(7), DensityUtils.dp2px(3), DensityUtils.dp2px(9), DensityUtils.dp2px(3));
        room.setBackgroundResource(R.drawable.bg_live_small_room);
        room.setCompoundDrawablePadding(DensityUtils.dp2px(3));
        room.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_small_room, 0, 0, 0);
        layoutParams.topMargin = DensityUtils.dp2px(91) + ScreenUtils.getStatusBarHeight(mActivity);
        room.setLayoutParams(layoutParams);
        translationLayout.setTranslationX(-ScreenUtils.getScreenWidth(mActivity));
        translationLayout.addView(room);
        addView(translationLayout);
    }

    /**
     * With server-marked info (dataSource 200) and a non-empty URL it plays at once. Otherwise it
     * fetches the room and plays only if the answer is for the same room and the view is still
     * active and idle.
     */
    private void refreshPlayUrl(String pullUrl) {
        if (getCurrentLiveInfo().getDataSource() == 200 && !StringUtils.isEmpty(pullUrl)) {
            startPlay(pullUrl);
            return;
        }
        LiveRequest.getLiveInfo(getCurrentLiveInfo().getId(),
                new ResultCallback<LiveInfo>() {
                    @Override
                    public void onResult(LiveInfo liveInfo) {
                        if (liveInfo != null) {
                            if (TextUtils.equals(getCurrentLiveInfo().getId(), liveInfo.getId())) {
                                updateLiveInfo(liveInfo);
                                LiveInfoManager.getInstance().setLiveInfo(getCurrentLiveInfo());
                                if (!liveActive) return;
                                if (playing) return;
                                startPlay(liveInfo.getPullUrl());
                            }
                        } else {
                            // A null answer logs a stream event only while the view is active and
                            // idle.
                            if (!liveActive) return;
                            if (playing) return;
                            reportLiveEvent("");
                        }
                    }
                });
    }

    /**
     * Sizes the video for the room kind and then builds a new player, so a second call replaces
     * the first stream instead of adding one.
     */
    private void startPlay(String playUrl) {
        if (destroyed) return;
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();

        // Video rooms use a fixed aspect ratio: a 1080 px wide screen gives 1080 / 0.9011264,
        // about 1198 px tall.
        if (isRoomVideo()) {
            lp.height = (int) (screenWidth / 0.9011264f);
            lp.width = screenWidth;
            lp.topMargin = 0;
            roomBgView.setVisibility(VISIBLE);
            roomBgView.setImageResource(R.drawable.live_video_main_bg);
        } else {
            roomBgView.setVisibility(GONE);
            if (getCurrentLiveInfo().getLivePkInfo() != null) {
                // PK streams are 720:480, so a 1080 px wide screen gets a 720 px tall view placed
                // below the title bar and status bar. The PK tip job is queued for 3 s when a PK
                // is active and the tip is still due.
                lp.height = (int) (screenWidth * 480 * 1.0f / 720);
                lp.width = screenWidth;
                lp.topMargin = ChatRoomConstants.TITLE_BAR_HEIGHT + ScreenUtils.getStatusBarHeight(AppHolder.getContext());
                mPlayerView.setLayoutParams(lp);
                pkBgView.setVisibility(VISIBLE);
                pkBgView.setImageResource(R.drawable.live_pk_bg);
                if (isPkActive() && pkTipShown) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 3000);
                }
            } else {
                pkBgView.setVisibility(GONE);
                lp.topMargin = 0;
                lp.height = LayoutParams.MATCH_PARENT;
                lp.width = screenWidth;
            }
        }
        mPlayerView.setLayoutParams(lp);
        // The old player's listener is detached before it stops, so its end events cannot reach
        // the new session.
        if (mPlayer != null) {
            mPlayer.setPlayListener(null);
            mPlayer.stopPlay(true);
        }
        mPlayer = new TXLivePlayer(mActivity);
        mPlayer.setPlayerView(mPlayerView);
        // Render mode 0 with a fixed 5 s cache and automatic cache adjustment turned off.
        mPlayer.setRenderMode(0);
        TXLivePlayConfig config = new TXLivePlayConfig();
        config.setAutoAdjustCacheTime(false);
        config.setCacheTime(5f);
        mPlayer.setConfig(config);
        mPlayer.startPlay(playUrl, 1);
        mPlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                // -2301: disconnected, 2004: play begin, 2006: play end, 2007: loading, 2009: resolution changed
                if (event != -2301) {
                    // Play begin: the view is marked playing, and the room content is revealed
                    // unless the anchor is away (video rooms always reveal). If the view was
                    // deactivated meanwhile, it resets at once.
                    if (event == 2004) {
                        playing = true;
                        if (!anchorLeaving || isRoomVideo()) {
                            showLiveContent();
                        }
                        if (!liveActive) {
                            resetState();
                        }
                        return;
                    }
                    if (event == 2009) {
                        // A resolution change whose height (EVT_PARAM2, 1280 if missing) is not
                        // 480 while the PK view is visible means the PK has ended, so the
                        // single-stream layout returns.
                        if (480 != bundle.getInt("EVT_PARAM2", 1280) && pkView.getVisibility() == VISIBLE) {
                            resetPkLayout();
                        }
                        return;
                    }
                    // Events other than disconnect and end return here; only loading (2007)
                    // changes state, clearing playing.
                    if (event != 2006) {
                        if (event == 2007) {
                            playing = false;
                        }
                        return;
                    }
                }
                // Disconnect and end ask the server whether the anchor is still live. For the same
                // live id and a liveType other than "3", userIsLiving "0" shows the end screen and
                // anything else tries to resume. Another result code only logs while the view is
                // active, idle and not stopped.
                playing = false;
                LiveRequest.getLivingStatus(getCurrentLiveInfo().getAccId(), new LiveStatusCallback() {
                    @Override
                    public void onResult(String code, String data) {
                        if (TextUtils.equals("0", code)) {
                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                String living = jsonObject.optString("userIsLiving");
                                String type = jsonObject.optString("liveType");
                                String liveId = jsonObject.optString("liveId");
                                if (TextUtils.equals(getCurrentLiveInfo().getId(), liveId) && !TextUtils.equals("3", type)) {
                                    if (TextUtils.equals("0", living)) {
                                        showLiveEnd();
                                    } else {
                                        resumeIfNeeded();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if (liveActive && !playing && !streamStopped) {
                                reportLiveEvent("");
                            }
                        }
                    }
                });
            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        // PK and seat views are hidden until play event 2004 runs showLiveContent, which shows
        // them again as needed.
        streamStopped = false;
        touristBroadcastView.setVisibility(GONE);
        pkView.hidePk();
    }

    /**
     * Shows a loading dialog while the card is fetched. On success the gift panel opens at once
     * targeting that user with seat selection off, and the card header is added 300 ms later. A
     * failure just closes the loading dialog.
     */
    private void loadUserCard(String uid) {
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        showLoading();
        LiveRequest.getUserCard(uid, new UserCardCallback() {
            @Override
            public void onSuccess(final UserCardBean userCardBean) {
                hideLoading();
                ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showUserCard(userCardBean);
                    }
                }, 300);
                giftPanel.setMultiSelect(false);
                GiftTarget gift = GiftTarget.create(userCardBean.getAccid(), userCardBean.getInvitecode(), userCardBean.getNickName(), userCardBean.getHeadImg());
                giftPanel.setTarget(gift);
                giftPanel.hideSeatList();
                giftPanel.setSeatSelectable(false);
                giftPanel.show();
            }

            @Override
            public void onFailure(String error) {
                hideLoading();
            }
        });
    }

    /**
     * Logs action 28 with the given description and the live id and invite code as JSON extra. A
     * JSON failure leaves the extra empty.
     */
    private void reportLiveEvent(String type) {
        LogEvent event = new LogEvent();
        event.setAction(28);
        event.setDesc(type);
        JSONObject json = new JSONObject();
        try {
            json.put("liveId", getCurrentLiveInfo().getId());
            json.put("inviteCode", getCurrentLiveInfo().getInviteCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
        event.setExtra(json.toString());
        LogReporter.report(event);
    }

    /**
     * The title bar is refreshed only when a pull URL is present, and the seat broadcast view gets
     * the info only for liveType "2".
     */
    private void setLiveInfo(LiveInfo info) {
        setCurrentLiveInfo(info);
        if (!StringUtils.isEmpty(info.getPullUrl())) {
            liveTopTitle.setLiveInfo(getCurrentLiveInfo(), false);
        }
        if (TextUtils.equals("2", info.getLiveType())) {
            touristBroadcastView.setLiveInfo(info);
        }
    }

    private void setupPlayer() {
        // Closing while the viewer holds a seat asks for confirmation first; otherwise the
        // activity finishes at once.
        noSlideLayout.setLiveEndOnClickListener(new LiveNoSlideLayout.OnCloseClickListener() {
            @Override
            public void onCloseClick() {
                if (LiveInfoManager.getInstance().getSeatByInviteCode(UserUtils.getInviteCode()) != null) {
                    DialogFactory.showThreeButtonDialog(mActivity, "\u6b63\u5728\u9ea6\u4e0a\uff0c\u5173\u95ed\u5c06\u4e0b\u9ea6\u5e76\u5173\u95ed\u5e76\u9000\u51fa\u623f\u95f4", "", "", new DialogFactory.ThreeButtonCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onConfirm() {
                            finishActivity();
                        }
                    }).show();
                } else {
                    finishActivity();
                }

            }
        });
    }

    /**
     * Title bar taps: follow reuses followAnchor, and tapping a user opens the info dialog with
     * the room's live type (or empty when no room is bound).
     */
    private void initTitleCallback() {
        liveTopTitle.setOnCallback(new LiveTopTitleView.OnTitleCallback() {
            @Override
            public void onFollowClick() {
                followAnchor();
            }

            @Override
            public void onCloseClick() {

            }

            @Override
            public void onUserClick(String nickName) {
                titleDialog = new LiveUserInfoDialog(mActivity);
                if (getCurrentLiveInfo() != null) {
                    titleDialog.setData(nickName, getCurrentLiveInfo().getLiveType(), 2);
                } else {
                    titleDialog.setData(nickName, "", 2);
                }
                titleDialog.show();
            }

            @Override
            public void onHotClick() {

            }

            @Override
            public void onTitleClick(View view) {
            }

            @Override
            public void onRankClick(View v) {
            }

            @Override
            public void onMoreClick() {

            }
        });

    }

    /**
     * The follow announcement goes to the group and the local chat at most once a minute, using a
     * static timestamp shared by all instances. Example: last sent at 100000 ms and now 130000 ms
     * gives 30000 <= 60000, so nothing is sent or shown.
     */
    private void sendFocusMessage() {
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(5);
        params.setData(ResourceUtils.getString(R.string.live_str_chat_focus_anchor));
        params.setToNickName(getCurrentLiveInfo().getNickName());
        params.setToAccId(getCurrentLiveInfo().getAccId());
        params.setCustomInt(0);
        params.setLiveId(getCurrentLiveInfo().getId());
        params.setRoomId(getCurrentLiveInfo().getRoomId());
        params.setAnchorAccId(getCurrentLiveInfo().getAccId());
        MessageInfo message = MessageBuilder.build(params);
        message.setUnreadNum(5);
        List<MessageInfo> list = new ArrayList<>();
        list.add(message);
        if (SystemClock.elapsedRealtime() - LiveInfoManager.lastFocusMessageTime > 60000) {
            MessageSender.send(message, getCurrentLiveInfo().getGroupId(), null);
            addChatMessages(list);
            LiveInfoManager.lastFocusMessageTime = SystemClock.elapsedRealtime();
        }
    }

    /**
     * The follow guide is added only to this view's chat list, not sent to the group; it is type
     * 50 with the same unread number.
     */
    private void sendFollowGuide() {
        if (getCurrentLiveInfo() != null) {
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(50);
            params.setData(ResourceUtils.getString(R.string.live_video_follow_guide));
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setReviewShumei(true);
            MessageInfo message = MessageBuilder.build(params);
            message.setUnreadNum(50);
            addMessage(message);
        }
    }

    /**
     * The chat guide text differs for video rooms. Like the follow guide it is type 51 and stays
     * local.
     */
    private void sendChatGuide() {
        if (getCurrentLiveInfo() != null) {
            String content = ResourceUtils.getString(isRoomVideo() ? R.string.live_video_room_chat_guide
                    : R.string.live_video_chat_guide);
            LiveMessageParams params = new LiveMessageParams();
            params.setLiveMsgType(51);
            params.setData(content);
            params.setGroupId(getCurrentLiveInfo().getGroupId());
            params.setLiveId(getCurrentLiveInfo().getId());
            params.setRoomId(getCurrentLiveInfo().getRoomId());
            params.setAnchorAccId(getCurrentLiveInfo().getAccId());
            params.setReviewShumei(true);
            MessageInfo message = MessageBuilder.build(params);
            message.setUnreadNum(51);
            addMessage(message);
        }
    }

    /**
     * Deactivates first so late play callbacks stop, then resets and clears all five handler jobs,
     * the PK and red packet tips, the big gift animation and the title timer.
     */
    @Override
    public void stopLive(int index) {
        liveActive = false;
        resetState();
        handler.removeMessages(1);
        handler.removeMessages(2);
        handler.removeMessages(3);
        handler.removeMessages(4);
        handler.removeMessages(5);
        pkTipsLayout.setVisibility(GONE);
        redPacketTip.setVisibility(GONE);
        if (giftPanel != null) {
            giftPanel.hideBigGift();
        }
        liveTopTitle.stopTimer();
    }

    public void removeChildView(View view) {
        removeView(view);
    }

    public void onSeatChanged(Seat item) {
        touristBroadcastView.refreshSeat(item);
    }

    public void addChatMessage(MessageInfo message) {
        chatView.addMessage(message);
    }

    /**
     * Binds a room without starting playback: stores the info, rebuilds the title bubble and blurs
     * the cover into the loading background.
     */
    public void bindLiveInfo(LiveInfo info) {
        setLiveInfo(info);
        showRoomTitleBubble(info.getTitle());
        loadRoomBackground(info.getCover());
    }

    /**
     * Routes app-wide events by code to this view. Events without an AppEvent wrapper are ignored,
     * and each case checks the payload type before using it.
     */
    public void handleEvent(Object msg) {
        if (msg instanceof AppEvent) {
            AppEvent event = (AppEvent) msg;
            int eventCode = event.getCode();
            Object other = event.getData();
            switch (eventCode) {
                case 1:
                    checkNetwork();
                    break;
                case 44:
                    if (other instanceof String) {
                        openUserDetail((String) other);
                    }
                    break;
                case 45:
                    if (other instanceof String) {
                        onSeatClicked((String) other);
                    }
                    break;
                // Codes 46 and 47 add local-only messages of type 9 and 7 naming the user in the
                // payload. These use the liveInfo field directly, so a room must be bound.
                case 46: {
                    if (other instanceof LiveUserInfoBean) {
                        LiveUserInfoBean liveUserInfo = (LiveUserInfoBean) other;
                        LiveMessageParams params = new LiveMessageParams();
                        params.setGroupId(liveInfo.getGroupId());
                        params.setLiveMsgType(9);
                        params.setToNickName(liveUserInfo.getNickName());
                        params.setSelfRole("1");
                        params.setToAccId(liveUserInfo.getAccid());
                        params.setCustomInt(2);
                        params.setLiveId(getCurrentLiveInfo().getId());
                        params.setRoomId(getCurrentLiveInfo().getRoomId());
                        params.setAnchorAccId(getCurrentLiveInfo().getAccId());
                        addChatMessage(LiveMessageSender.createMessage(params));
                    }
                    break;
                }
                case 47: {
                    if (other instanceof LiveUserInfoBean) {
                        LiveUserInfoBean liveUserInfo = (LiveUserInfoBean) other;
                        LiveMessageParams params = new LiveMessageParams();
                        params.setGroupId(liveInfo.getGroupId());
                        params.setLiveMsgType(7);
                        params.setToAccId(liveUserInfo.getAccid());
                        params.setToNickName(liveUserInfo.getNickName());
                        params.setLiveId(getCurrentLiveInfo().getId());
                        params.setRoomId(getCurrentLiveInfo().getRoomId());
                        params.setAnchorAccId(getCurrentLiveInfo().getAccId());
                        params.setCustomInt(2);
                        addChatMessage(LiveMessageSender.createMessage(params));
                    }
                    break;
                }
                // 50 mutes and 51 unmutes the pull player if one exists.
                case 50: {
                    if (mPlayer != null) mPlayer.setMute(true);
                    break;
                }
                case 51: {
                    if (mPlayer != null) mPlayer.setMute(false);
                    break;
                }
                case 52:
                    sendShareMessage();
                    break;
                case 53:
                    MineHelper.refresh();
                    ToastUtils.show("");
                    break;
                case 112:
                    if (other instanceof String) {
                        nobleSuspensionView.show((String) other);
                    }
                    break;
                case 117:
                    if (other instanceof MessageInfo) {
                        addMessage((MessageInfo) other);
                    }
                    break;
                case 118:
                    if (other instanceof UserCardBean) {
                        UserCardBean userInfo = (UserCardBean) other;
                        sendAtMessage(userInfo.getAccid(), userInfo.getNickName());
                    }
                    break;
                case 119:
                    if (other instanceof String) {
                        loadUserCard((String) other);
                    }
                    break;
                case 120:
                    touristBroadcastView.showSeatManager();
                    break;
                case 121:
                    showClearConfirm();
                    break;
                case 123:
                    showVideoChatDialog();
                    break;
                case 124:
                    if (videoChatDialog != null && videoChatDialog.isShowing()) {
                        videoChatDialog.dismiss();
                    }

                    touristBroadcastView.dismissDialogs();
                    if (other instanceof MessageInfo) {
                        addMessage((MessageInfo) other);
                    }
                    break;
                case 126:
                    resumeFromStop();
                    break;
                case 129:
                    if (other instanceof JSONObject) {
                        MessageInfo message = new MessageInfo();
                        message.setCustomJson((JSONObject) other);
                        message.setStatus(8);
                        message.setUnreadNum(34);
                        addMessage(message);
                    }
                    break;
                case 131:
                    sendFocusMessage();
                    updateFollowStatus(true);
                    break;
                case 137: {
                    if (other instanceof String) {
                        String id = (String) other;
                        removeMessageById(id);
                    }
                    break;
                }
                // The payload "1" means followed; any other string means not followed. The
                // manager's info is updated before the title bar.
                case 155: {
                    if (!(other instanceof String)) {
                        return;
                    }
                    boolean followed = TextUtils.equals(String.valueOf(other), "1");
                    LiveInfo info = LiveInfoManager.getInstance().getLiveInfo();
                    if (info != null) {
                        info.setFollowed(String.valueOf(other));
                    }
                    updateFollowStatus(followed);
                    break;
                }
                // Builds a local custom message (msgType 8, msgLiveType 26) for a received red
                // packet. The cast and the JSON build sit in the try, so a wrong payload only
                // logs.
                case 157: {
                    try {
                        RoomRedPacketBean bean = (RoomRedPacketBean) event.getData();
                        String content = AccountInfoManager.getInstance(mActivity).getNickName() + ""
                                + bean.getBonus() + "" + bean.getNickname() + "";
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("msgType", 8);
                        jsonObject.put("msgLiveType", 26);
                        jsonObject.put("", AccountInfoManager.getInstance(AppHolder.getContext()).getAccid());
                        jsonObject.put("fromInviteCode", AccountInfoManager.getInstance(AppHolder.getContext()).getInviteCode());
                        jsonObject.put("fromNickName", AccountInfoManager.getInstance(AppHolder.getContext()).getNickName());
                        jsonObject.put("", bean.getAccid());
                        jsonObject.put("toInviteCode", bean.getInvitecode());
                        jsonObject.put("toNickName", bean.getNickname());
                        jsonObject.put("content", content);
                        jsonObject.put("roomId", LiveInfoManager.getInstance().getLiveInfo().getRoomId());
                        addMessage(LiveMessageSender.createCustomMessage(LiveInfoManager.getInstance().getLiveInfo().getGroupId(), jsonObject));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 158: {
                    String redPacketId = (String) event.getData();
                    liveTopTitle.removeRedPacket(redPacketId);
                    break;
                }
                // A new red packet icon is added only when its receiver equals this room's group
                // id.
                case 159: {
                    RoomRedPacketBean bean = (RoomRedPacketBean) event.getData();
                    if (bean != null && TextUtils.equals(bean.getReceiver(), liveInfo.getGroupId())) {
                        liveTopTitle.addRedPacket(bean);
                    }
                    break;
                }
                // Removes the red packet icon before adding the local message, so the icon goes
                // even if the message fails to build.
                case 162: {
                    try {
                        RoomRedPacketBean bean = (RoomRedPacketBean) event.getData();
                        liveTopTitle.removeRedPacket(bean.getRedpacketId());
                        String content = "" + AccountInfoManager.getInstance(mActivity).getNickName()
                                + "" + bean.getNickname() + "" + RedPacketUtils.getAmountText(bean);
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("msgType", 8);
                        jsonObject.put("msgLiveType", 26);
                        jsonObject.put("", AccountInfoManager.getInstance(AppHolder.getContext()).getAccid());
                        jsonObject.put("fromInviteCode", AccountInfoManager.getInstance(AppHolder.getContext()).getInviteCode());
                        jsonObject.put("fromNickName", AccountInfoManager.getInstance(AppHolder.getContext()).getNickName());
                        jsonObject.put("", bean.getAccid());
                        jsonObject.put("toInviteCode", bean.getInvitecode());
                        jsonObject.put("toNickName", bean.getNickname());
                        jsonObject.put("content", content);
                        jsonObject.put("roomId", LiveInfoManager.getInstance().getLiveInfo().getRoomId());
                        addMessage(LiveMessageSender.createCustomMessage(LiveInfoManager.getInstance().getLiveInfo().getGroupId(), jsonObject));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                case 163:
                    openInputDialog();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens the profile screen and marks it as the viewer's own when the id equals their account
     * id.
     */
    public void openUserDetail(String userId) {
        Bundle bundle = new Bundle();
        bundle.putString(UserDetailActivity.EXTRA_USER_ID, userId);
        bundle.putInt(UserDetailActivity.EXTRA_IS_SELF, TextUtils.equals(UserUtils.getAccid(), userId) ? 1 : 0);
        ActivityNavigator.start(getContext(), UserDetailActivity.class, bundle);
    }

    /**
     * Returns at once while active. For a liveType "1" room with status "4" it shows the end
     * screen without activating.
     */
    @Override
    public void startLive(String roomSource, int sourceType) {
        if (liveActive) {
            return;
        }
        streamStopped = false;
        if (TextUtils.equals("4", getCurrentLiveInfo().getStatus())
                && TextUtils.equals("1", getCurrentLiveInfo().getLiveType())) {
            showLiveEnd();
            return;
        }
        if (liveEndLayout != null) {
            liveEndLayout.setVisibility(GONE);
        }
        liveStartTime = SystemClock.elapsedRealtime();
        this.roomSource = roomSource;
        this.sourceType = sourceType;
        // Steps run in order: the gift panel must exist before its callback is set, the group is
        // joined before the stream starts, and the entry report follows activation.
        LiveReport.resetRecord();
        refreshGiftPanel();
        setupGiftCallback();
        joinChatRoom();
        refreshPlayUrl(getCurrentLiveInfo().getPullUrl());
        loadGiftInfo();
        liveActive = true;
        reportWatchDuration(true);
        final String roomId = getCurrentLiveInfo().getId();
        // A late status for a different room is ignored; "2" shows the end screen and "3" finishes
        // the activity.
        LiveRequest.getLiveStatus(roomId,
                new ResultCallback<String>() {
                    @Override
                    public void onResult(String status) {
                        if (TextUtils.equals(roomId, getCurrentLiveInfo().getId())) {
                            if (TextUtils.equals(status, "2")) {
                                showLiveEnd();
                            } else if (TextUtils.equals(status, "3")) {
                                finishActivity();
                            }
                        }
                    }
                });
        scheduleGuides();
        LiveRequest.getSelfRole(getCurrentLiveInfo().getId(), UserUtils.getInviteCode(),
                new ResultCallback<String>() {
                    @Override
                    public void onResult(String role) {
                        selfRole = role;
                        touristBroadcastView.setSelfRole(selfRole);
                    }
                });
        if (isRoomVideo()) {
            topView.setVisibility(VISIBLE);
        } else {
            topView.setVisibility(GONE);
        }
        liveTopTitle.startTimer();
    }

    /**
     * Only the viewer's own faces are played here; faces from others go through onTouristJoin.
     */
    public void showFaceMessage(String face, String uid) {
        if (TextUtils.equals(uid, UserUtils.getAccid())){
            touristBroadcastView.playSelfFace(face);
        }
    }

    public void onTouristJoin(String uid, String inviteCode, final FaceDialog.OnFaceAnimListener callBack, int faceType, int faceResult) {
        touristBroadcastView.playFace(uid, inviteCode, callBack,faceType,faceResult);
    }

    /**
     * Seat changes apply only to this room and only when the manager knows the seat. Actions "4",
     * "7" and "11" add a user and refresh the seats; the others update one.
     */
    public void onSeatUpdate(String roomId, String action, String fromAccid) {
        if (destroyed) return;
        if (TextUtils.equals(roomId, getCurrentLiveInfo().getRoomId())) {
            Seat seat = LiveInfoManager.getInstance().findSeat(fromAccid);


            if (seat != null) {
                boolean on = false;
                if (TextUtils.equals(action, "4")
                        || TextUtils.equals(action, "7")
                        || TextUtils.equals(action, "11")) {
                    on = true;
                }
                if (on) {
                    touristBroadcastView.addSeatUser(seat);
                } else {
                    touristBroadcastView.updateSeatUser(seat);
                }
                touristBroadcastView.refreshSeats();
                // Actions "0", "12" and "13" on the viewer's own seat move them to RTC: the room
                // is joined with the room's token and the pull player stops so audio does not play
                // twice.
                if (TextUtils.equals(action, "0") || TextUtils.equals(action, "13") || TextUtils.equals(action, "12")) {
                    if (!seat.isNoUser() && TextUtils.equals(UserUtils.getInviteCode(), seat.getUser().getInvitecode())) {
                        touristBroadcastView.joinRtcRoom(((FragmentActivity) mActivity), getCurrentLiveInfo().getRtcToken(), getCurrentLiveInfo().getGroupId());
                        stopPlayer();
                        giftPanel.refreshSeats();
                    }
                } else {
                    // For a seat-adding action the broadcast view handles seat-down, and if the
                    // viewer holds no seat the pull stream resumes.
                    if (on) {
                        touristBroadcastView.onSeatDown();
                        giftPanel.refreshSeats();
                        if (LiveInfoManager.getInstance().getSeatByInviteCode(UserUtils.getInviteCode()) == null) {
                            resumeFromStop();
                        }
                    } else {
                        // Action "8" on the viewer's seat mutes local audio when the mic is off in
                        // the input bar. Action "9" unmutes when the mic is off or the seat's
                        // closedSpeak is 0.
                        if (!seat.isNoUser() && TextUtils.equals(UserUtils.getInviteCode(), seat.getUser().getInvitecode()) && TextUtils.equals(action, "8")) {
                            if (liveInputLayout.isMicClosed())
                                RtcManager.getInstance().muteLocalAudio(true);
                        } else if (!seat.isNoUser() && TextUtils.equals(UserUtils.getInviteCode(), seat.getUser().getInvitecode()) && TextUtils.equals(action, "9")) {
                            if (liveInputLayout.isMicClosed() || seat.getClosedSpeak() == 0)
                                RtcManager.getInstance().muteLocalAudio(false);
                        }
                    }
                }
            }
            // The mic button is refreshed for every update in this room, even when no seat
            // matched.
            liveInputLayout.refreshMicState();
        }
    }

    public void addChatMessages(List<MessageInfo> list) {

        // A null or empty list is ignored; appendMessages below has no such check.
        if (list == null || list.size() <= 0) {
            return;
        }
        chatView.addMessages(list);
    }

    public void playNobleAnim(JSONObject jsonObject) {
        noblePlayAnimView.playEnterAnim(jsonObject, getCurrentLiveInfo().getGroupId());
    }

    /**
     * Non-video rooms tie loading and muting together; video rooms pass loading to the seat
     * broadcast view.
     */
    public void setPlayLoading(boolean isLoading) {
        if (!isRoomVideo())
            setLoadingState(isLoading, isLoading);
        else
            touristBroadcastView.setLoading(isLoading);
    }


    public void setSeatMic(boolean isMuted, Seat seat) {
        touristBroadcastView.setSeatMute(isMuted, seat);
    }

    /**
     * A transparent 1 px image replaces the spinner when not loading. The anchor-leaving label
     * follows isMute, and the player is muted to match if it exists.
     */
    public void setLoadingState(boolean isLoading, boolean isMute) {
        ImageLoader.loadResourceImage(loadingIcon, isLoading ? R.drawable.ic_live_loading : R.drawable.trans_1px);
        loadingBgView.setVisibility(isLoading ? VISIBLE : GONE);
        if (isMute) {
            setAnchorLeavingVisible(true);
        } else {
            setAnchorLeavingVisible(false);
        }

        if (mPlayer != null) {
            mPlayer.setMute(isMute);
        }
    }

    @Override
    public boolean isLive() {
        return liveActive;
    }


    /**
     * Creates the full-size end overlay once, above everything else, and connects its buttons. Its
     * preview data is refreshed with the current room on every call.
     */
    public void ensureEndLayout() {
        if (liveEndLayout == null) {
            liveEndLayout = new LiveEndLayout(mActivity);
            liveEndLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(liveEndLayout);
            setupLiveEnd();
        }
        liveEndLayout.setPreview(getCurrentLiveInfo());
        liveEndLayout.setAudienceStop(getCurrentLiveInfo());
    }

    /**
     * The first height change after the keyboard opens only clears the flag; later changes lift
     * the chat list by the new height.
     */
    public void onInputHeightChanged(int height) {
        if (keyboardWaiting) {
            keyboardWaiting = false;
        } else {
            animateChatMargin(true, height);
        }
    }


    /**
     * Adds one message to the chat list without sending it anywhere.
     */
    public void addMessage(MessageInfo message) {
        chatView.addMessage(message);
    }


    /**
     * Switches the view to new room info. Clearing liveActive lets startLive run again, and
     * dataSource 200 makes it play the given URL directly.
     */
    public void onLiveInfoUpdated(LiveInfo info) {
        liveActive = false;
        info.setDataSource(200);
        boolean couldContinue = TextUtils.equals(getCurrentLiveInfo().getRoomId(), info.getRoomId());
        bindLiveInfo(info);
        // couldContinue is taken before binding. For status "2" in a different room startLive runs
        // here; the later call then returns early because liveActive is already set, unless this
        // one stopped at the end screen.
        if (TextUtils.equals(info.getStatus(), "2") && !couldContinue) {
            startLive(roomSource, sourceType);
        }
        // The end overlay is removed and dropped, so ensureEndLayout builds a new one if the room
        // ends again.
        hideGiftPanel();
        removeChildView(liveEndLayout);
        liveEndLayout = null;
        startLive(roomSource, sourceType);
    }

    /**
     * Removes the first message whose TIM message id matches. position counts from 1, so index
     * position - 1 is sent to the adapter. Entries without a TIM message are skipped, and the walk
     * stops after one removal.
     */
    public void removeMessageById(String id) {
        if (ActivityUtils.isActivityGone(mActivity)) {
            return;
        }
        List<MessageInfo> messageList = chatView.getAdapterData();
        if (messageList == null) return;
        int position = 0;
        for (MessageInfo item : messageList) {
            position++;
            if (item.getTimMessage() == null) continue;
            if (TextUtils.equals(id, item.getTimMessage().getMsgId())) {
                messageList.remove(item);
                chatView.notifyRemoved(position - 1);
                return;
            }
        }
    }

    public void appendMessages(List<MessageInfo> list) {
        chatView.addMessages(list);
    }

    /**
     * Called when a PK begins during playback: the view shrinks to 720:480 below the title bar,
     * the PK background shows, and the countdown is read from the payload before the entry
     * animation.
     */
    public void startPkLayout(JSONObject jsonObject) {
        pkView.resetView();
        pkView.showPk();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        lp.height = (int) (screenWidth * 480 * 1.0f / 720);
        lp.width = screenWidth;
        lp.topMargin = ChatRoomConstants.TITLE_BAR_HEIGHT + ScreenUtils.getStatusBarHeight(AppHolder.getContext());
        mPlayerView.setLayoutParams(lp);
        pkBgView.setVisibility(VISIBLE);
        pkBgView.setImageResource(R.drawable.live_pk_bg);
        handlePkCountdown(jsonObject);
        pkView.startAnim();
    }

    /**
     * Returns while the keyboard is still reported shown and keepInputOpen is off; otherwise it
     * hides the keyboard and lowers the chat list.
     */
    public void onInputClosed(int height) {
        if (!keepInputOpen && keyboardWaiting) return;
        if (inputDialog != null) inputDialog.hideKeyboard();
        animateChatMargin(false, height);
    }

    /**
     * Blurs the cover image to full-screen size into the loading background view.
     */
    public void loadRoomBackground(String background) {
        ImageLoader.blurView(mActivity, loadingBgView, ScreenUtils.getScreenWidth(mActivity), ScreenUtils.getScreenHeight(mActivity), background);
    }

    /**
     * Status 0 is ignored. For status 1 with no own countdown, the opponent's countdown is used
     * instead.
     */
    public void handlePkCountdown(JSONObject jsonObject) {
        try {
            long countdown = jsonObject.optLong("key_countdown_s", 0L);
            long endTime = jsonObject.optLong("key_countdown_end_time", 0L);
            long otherCountdown = jsonObject.optLong("key_countdown_other_s", 0L);
            int pkStatus = jsonObject.optInt("key_pk_status", 0);
            if (pkStatus != 0) {
                PkStatusManager.getInstance().setPkStatus(pkStatus);
                LiveInfoManager.getInstance().getPkInfo().setPkStatus(String.valueOf(pkStatus));
                if (pkStatus == 1 && countdown == 0L) {
                    countdown = otherCountdown;
                }
                // The timer is the shorter of the countdown and the time left to endTime. Example:
                // countdown 60000 with endTime now+45000 gives 45000. If endTime has already
                // passed, the full countdown is used.
                if (countdown > 0L && endTime > 0L) {
                    long remain = endTime - System.currentTimeMillis();
                    long time = remain >= 0L ? Math.min(remain, countdown) : countdown;
                    pkView.setCountDownTime(time);
                    pkView.startCountDown();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isGiftPanelShowing() {
        return giftPanel != null && giftPanel.isShowing();
    }

    public void hideGiftPanel() {
        if (giftPanel == null) return;
        giftPanel.hide();
    }

    /**
     * Sticker JSON: onOff (default true) decides visibility. The text style needs txtBg, and the
     * title and time need title. Any parse error hides the sticker.
     */
    public void updateSticker(String sticker) {
        try {
            if (TextUtils.isEmpty(sticker)) {
                stickerView.setVisibility(INVISIBLE);
                return;
            }
            JSONObject object = new JSONObject(sticker);
            boolean isShow = object.optBoolean("onOff", true);
            if (isShow) {
                if (object.has("txtBg")) {
                    String txtBg = object.optString("txtBg");
                    String txtColor = object.optString("txtColor");
                    stickerView.setTextStyle(txtColor, txtBg);
                }
                if (object.has("title")) {
                    String title = object.optString("title");
                    int beginTime = object.optInt(""), endTime = object.optInt("");
                    stickerView.setTitle(title);
                    stickerView.setTime(beginTime, endTime);
                }
                stickerView.setVisibility(VISIBLE);

            } else {
                stickerView.setVisibility(INVISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
            stickerView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Waits 1.5 s after a network change so the connection can settle before resuming.
     */
    protected void resumeDelayed() {
        ThreadUtils2.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeIfNeeded();
            }
        }, 1500);
    }

    /**
     * Replaces the role from getSelfRole and passes it to the broadcast view.
     */
    public void updateSelfRole(String selfRole) {
        this.selfRole = selfRole;
        touristBroadcastView.setSelfRole(this.selfRole);
    }

    /**
     * Pauses the seat view, the title timer and the big gift animation. When the manager has
     * penetration data it sends a play-state message (36, 257); onResumeLive sends 258.
     */
    public void onPauseLive() {
        touristBroadcastView.onPause();
        liveTopTitle.stopTimer();
        if (giftPanel != null) {
            giftPanel.hideBigGift();
        }
        if (LiveInfoManager.getInstance().getPenetration() != null) {
            LiveMessageSender.sendPlayStateMessage(getCurrentLiveInfo().getGroupId(), 36, 257, getCurrentLiveInfo().getRoomId());
        }

    }

    /**
     * resetState runs before the handler is cleared and before destroyed is set, so its reports
     * and exit requests still go out. Afterwards startPlay and onSeatUpdate stay inert.
     */
    public void onDestroyLive() {
        resetState();
        LiveInputLayout.cachedInput = "";
        handler.removeCallbacksAndMessages(null);
        destroyed = true;
        touristBroadcastView.onDestroy();
        liveTopTitle.release();
    }

    /**
     * Returns "" when no room is bound, unlike getCurrentLiveInfo, which returns null.
     */
    public String getCurrentId() {
        return liveInfo == null ? "" : liveInfo.getId();
    }

    public LiveInfo getCurrentLiveInfo() {
        return liveInfo;
    }

    public View getGiftGroup() {
        return giftPanel != null ? giftPanel.giftGroup : null;
    }

    /**
     * Room type 6 for video rooms, 4 otherwise. Video rooms also send a stats event.
     */
    public void sendRedPacket() {
        int roomType = isRoomVideo() ? 6 : 4;
        new RedPacketDialog(mActivity).open(0, roomType, liveInfo.getGroupId(), liveInfo.getId(), true, null);
        if (TextUtils.equals("2", getCurrentLiveInfo().getLiveType())) {
            StatHelper.report("41", 1, "", "", null);
        }
    }

    public void showShareSheet() {
        LiveShareDialog shareSheetDialog = new LiveShareDialog(mActivity);
        shareSheetDialog.show();
        shareSheetDialog.setOnShareListener(new LiveShareDialog.OnShareListener() {
            @Override
            public void onShare(String shareType) {
                shareLive("5", shareType);
            }
        });
    }

    /**
     * Points the panel at the anchor with the current room ids and hides the PK tip so it does not
     * cover the panel. The panel must already exist from startLive.
     */
    public void showGiftPanel() {
        String superRoomId = "";
        if (isRoomVideo()) {
            giftPanel.setPagerEnabled(true);
        } else {
            giftPanel.setPagerEnabled(false);
        }
        giftPanel.setLiveInfo(getCurrentLiveInfo().getGroupId(), getCurrentLiveInfo().getId(), getCurrentLiveInfo().getRoomId(), superRoomId);
        GiftTarget gift = GiftTarget.create(getCurrentLiveInfo().getAccId(), getCurrentLiveInfo().getInviteCode(), getCurrentLiveInfo().getNickName(), getCurrentLiveInfo().getHeadImg());
        giftPanel.setTarget(gift);
        giftPanel.show();
        pkTipsLayout.setVisibility(GONE);
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(mActivity);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

    }

    public void finishActivity() {
        mActivity.finish();
    }

    /**
     * autoPlay is cleared before resetState, so the exit report sends lightMode "2". All pending
     * handler jobs are dropped, and event 168 is posted after the end overlay shows.
     */
    public void showLiveEnd() {
        autoPlay = false;
        liveActive = false;
        ensureEndLayout();
        resetState();
        dismissAllDialogs();
        handler.removeCallbacksAndMessages(null);
        pkTipsLayout.setVisibility(GONE);
        if (liveEndLayout != null) {
            liveEndLayout.setVisibility(VISIBLE);
        }

        EventDispatcher.getInstance().post(168);

    }

    public void resumePk() {
        pkView.startPk();
    }

    /**
     * Returns to the single-stream layout for the room kind and clears the PK info on the current
     * room, so isPkActive is false afterwards.
     */
    public void resetPkLayout() {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mPlayerView.getLayoutParams();
        lp.topMargin = 0;
        if (isRoomVideo()) {
            lp.height = (int) (screenWidth / 0.9011264f);
            lp.width = screenWidth;
            roomBgView.setVisibility(VISIBLE);
            roomBgView.setImageResource(R.drawable.live_video_main_bg);
        } else {
            roomBgView.setVisibility(GONE);
            lp.height = LayoutParams.MATCH_PARENT;
            lp.width = screenWidth;
        }
        pkBgView.setVisibility(GONE);
        mPlayerView.setLayoutParams(lp);
        pkView.hidePk();
        pkView.clearPk();
        getCurrentLiveInfo().setLivePkInfo(null);
        pkTipsLayout.setVisibility(GONE);
    }

    /**
     * Refreshes the video chat dialog only while it is open.
     */
    public void refreshVideoChatDialog() {
        if (videoChatDialog != null && videoChatDialog.isShowing()) {
            videoChatDialog.refresh();
        }
    }

    /**
     * Closes the four dialogs this view tracks. The video chat dialog and gift panel are closed by
     * resetState instead.
     */
    protected void dismissAllDialogs() {
        if (titleDialog != null && titleDialog.isShowing()) {
            titleDialog.dismiss();
        }
        if (roomDialog != null && roomDialog.isShowing()) {
            roomDialog.dismiss();
        }
        if (inputDialog != null && inputDialog.isShowing()) {
            inputDialog.dismiss();
        }
        if (followGuideDialog != null && followGuideDialog.isShowing()) {
            followGuideDialog.dismiss();
        }
    }

    /**
     * Unmutes and restores the big gift view. The follow relation is re-queried only when
     * FollowManager flags it, and the flag is cleared first. Then the stream resumes if needed and
     * the timer restarts.
     */
    public void onResumeLive() {
        if (mPlayer != null) {
            mPlayer.setMute(false);
        }
        if (giftPanel != null) {
            giftPanel.showBigGiftView();
        }
        if (FollowManager.needRefreshRelation()) {
            FollowManager.clearRefreshFlag();
            FollowManager.queryRelation(getCurrentLiveInfo().getAccId(), new OnRelationListener() {
                @Override
                public void onRelationResult(String method, String relation) {
                    updateFollowState(method, relation);
                }
            });
        }
        resumeIfNeeded();
        touristBroadcastView.onResume();
        liveTopTitle.startTimer();
        if (LiveInfoManager.getInstance().getPenetration() != null) {
            LiveMessageSender.sendPlayStateMessage(getCurrentLiveInfo().getGroupId(), 36, 258, getCurrentLiveInfo().getRoomId());
        }
    }

    /**
     * Only stores the reference; nothing on screen changes. setLiveInfo is the path that also
     * refreshes the title and seats.
     */
    public void setCurrentLiveInfo(LiveInfo info) {
        this.liveInfo = info;
    }

    /**
     * Shared teardown for stop, end and destroy. Watch time is measured before it is reported, and
     * the group is quit and the room exited before the player stops.
     */
    public void resetState() {
        if (videoChatDialog != null && videoChatDialog.isShowing()) {
            videoChatDialog.dismiss();
        }
        playing = false;
        stickerView.setVisibility(INVISIBLE);
        touristBroadcastView.setVisibility(GONE);
        roomBgView.setVisibility(GONE);
        pkBgView.setVisibility(GONE);
        pkView.hidePk();
        if (liveStartTime > 0) {
            watchDuration = SystemClock.elapsedRealtime() - liveStartTime;
            liveStartTime = 0;
        }
        reportWatchDuration(false);
        LiveGroupManager.quitGroup(getCurrentLiveInfo().getGroupId());
        LiveRequest.exitRoom(liveInfo.getId(), (ResultCallback) null);
        stopPlayer();
        if (chatView != null) {
            chatView.clear();
        }
        // The panel is released and detached, but the field keeps it; refreshGiftPanel replaces it
        // on the next startLive.
        if (giftPanel != null) {
            giftPanel.hide();
            giftPanel.setOnSendGiftStatusListener(null);
            giftPanel.release();
            GiftDisplayPanelWidget.detach(this, giftPanel);
        }
        if (translationLayout != null) {
            translationLayout.clearAnimation();
            translationLayout.setVisibility(GONE);
            removeView(translationLayout);
            translationLayout = null;
        }
        if (translationInAnimator != null) {
            translationInAnimator.cancel();
            translationInAnimator = null;
        }
        if (translationOutAnimator != null) {
            translationOutAnimator.cancel();
            translationOutAnimator = null;
        }
        if (marginAnimator != null) {
            marginAnimator.cancel();
            marginAnimator = null;
        }
        if (extraAnimator != null) {
            extraAnimator.cancel();
            extraAnimator = null;
        }
        if (marqueeAnimatorSet != null) {
            marqueeAnimatorSet.cancel();
            marqueeAnimatorSet = null;
        }
        noblePlayAnimView.release();
        liveTopTitle.stopTimer();

        // dataSource 0 makes the next refreshPlayUrl fetch fresh info unless onLiveInfoUpdated
        // sets 200 again. Clearing shown lets the marquee run on the next start.
        getCurrentLiveInfo().setDataSource(0);
        resetToPreview();
        shown = false;
        nobleSuspensionView.release();
    }

    /**
     * Share announcement of type 19, sent to the group and echoed locally. Unlike the follow
     * message it has no rate limit.
     */
    public void sendShareMessage() {
        LiveMessageParams params = new LiveMessageParams();
        params.setLiveMsgType(19);
        params.setData(ResourceUtils.getString(R.string.live_str_chat_share_msg));
        params.setToNickName(getCurrentLiveInfo().getNickName());
        params.setToAccId(getCurrentLiveInfo().getAccId());
        params.setCustomInt(0);
        params.setLiveId(getCurrentLiveInfo().getId());
        params.setRoomId(getCurrentLiveInfo().getRoomId());
        params.setAnchorAccId(getCurrentLiveInfo().getAccId());
        MessageInfo message = MessageBuilder.build(params);
        message.setUnreadNum(19);
        List<MessageInfo> list = new ArrayList<>();
        list.add(message);
        MessageSender.send(message, getCurrentLiveInfo().getGroupId(), null);
        addChatMessages(list);
    }

}

/*
 * Runs the audience-side live player screen, built on VideoPlayView. startLive and tryPlayIfNeeded
 * lead to startPlayback, which plays a pull URL directly or first fetches live info;
 * startLivePlayer then sizes the video view for portrait, PK or normal landscape and starts a new
 * TXLivePlayer. The flags started, stopped and pausedState decide whether a new play attempt may
 * run. resetLiveViews and onCoHostStart tear the player down, and onLiveStart swaps it for the
 * lazily built end layout. PK state reaches the view through onJsonEvent and onJsonReply, which
 * set up the PK layout and countdown, and exitPkLayout puts the normal layout back.
 */
package com.pelraria.busniess.live.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.biz.config.constant.Constants;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.busniess.friends.base.constants.FriendsCodes;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.pk.view.TouristLivePkView;
import com.pelraria.busniess.live.widget.MarqueeTextView;
import com.pelraria.app.AppGlobals;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.common.drawable.NetworkUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.xyz.qingtian.R;

import org.json.JSONObject;

//直播间播放UI封装
public class LiveVideoPlayView extends VideoPlayView {

    /**
     * Shown only while the anchor is marked as away, through setAnchorLeaving.
     */
    private TextView anchorLeavingView;
    //主播播放器
    private TXLivePlayer livePlayer;
    //直播播放view
    private TXCloudVideoView playerView;
    /**
     * Built on first use by sendFollowAnchorMessage; until then it is null, so every use checks
     * for null.
     */
    private LiveEndLayout endLayout;
    TouristLivePkView pkView;
    LinearLayout pkTips;

    /**
     * True once the player has been torn down by onCoHostStart; tryPlayIfNeeded will not play
     * while it is set, and only startLive, onJoinSeat or startLivePlayer clear it.
     */
    boolean stopped;
    boolean pausedState;
    /**
     * Mirrors the anchor-away state last passed to setAnchorLeaving.
     */
    boolean isMuted;
    /**
     * Holds the sliding title banner made by showTranslation; it is null when no non-blank title
     * has been shown.
     */
    FrameLayout translationLayout;
    private ObjectAnimator slideInAnimator;
    private ObjectAnimator slideOutAnimator;
    private AnimatorSet animatorSet;
    /**
     * Lets the banner slide play only once until resetLiveViews clears it.
     */
    private boolean translationStarted;

    private ImageView pkBackground;

    //发送按钮
    protected TextView sendButton;

    public LiveVideoPlayView(Context context) {
        super(context);
    }

    /**
     * 主播是否出去（暂时离开）
     */
    private void setAnchorLeaving(boolean isAnchorLeaving) {
        // The away state also mutes the stream; showLoading applies the same flag to the player.
        isMuted = isAnchorLeaving;
        anchorLeavingView.setVisibility(isAnchorLeaving ? VISIBLE : GONE);

    }

    @Override
    protected void onCoHostStart() {
        // The listener is cleared after stopping and the player is dropped, so a later start
        // always builds a new TXLivePlayer.
        if (livePlayer != null) {
            livePlayer.stopPlay(true);
            livePlayer.setPlayListener(null);
            livePlayer = null;
        }
        if (playerView != null) {
            playerView.onDestroy();
        }
        // Marks playback as torn down so tryPlayIfNeeded stays idle until something clears the
        // flag.
        stopped = true;
        pausedState = false;
    }

    @Override
    public void resetLiveViews() {
        super.resetLiveViews();
        // The banner is removed from the hierarchy and nulled, so the next showTranslation builds
        // a new one.
        if (translationLayout != null) {
            translationLayout.clearAnimation();
            translationLayout.setVisibility(GONE);
            removeView(translationLayout);
            translationLayout = null;
        }
        if (slideInAnimator != null) {
            slideInAnimator.cancel();
            slideInAnimator = null;
        }
        if (slideOutAnimator != null) {
            slideOutAnimator.cancel();
            slideOutAnimator = null;
        }
        if (animatorSet != null) {
            animatorSet.cancel();
            animatorSet = null;
        }
        // Lets the next updateLiveLayout run the banner slide again.
        translationStarted = false;
        pausedState = false;
        pkBackground.setVisibility(GONE);
        pkView.resetPk();
        // Ends by stopping the player, which leaves stopped set to true.
        onCoHostStart();
    }

    /**
     * Sets the input style, PK views and visibility of the portrait-only views for the current
     * orientation and mode, then starts the banner slide.
     */
    private void updateLiveLayout() {
        playerView.setVisibility(VISIBLE);
        if (isPortrait()) {
            liveInputLayout.setLiveInputLayoutStyle(2);
        } else {
            liveInputLayout.setLiveInputLayoutStyle(0);
            // Quick messages and the input hint are shown only to viewers in someone else's room,
            // and the hint only while no PK is running.
            if (!ChatRoomState.getInstance().isOwnRoom()) {
                liveInputLayout.setQuickMessages(getQuickMsg(), new PlayErrorCallback(this));
                if (!isPkRunning()) {
                    showInputHint();
                }
            }
        }
        startSlideAnimation();
        if (isPortrait()) {
            touristBroadcastView.setVisibility(VISIBLE);
            anchorView.setVisibility(VISIBLE);
            pkBackground.setVisibility(GONE);
        } else {
            if (isPkMode()) {
                // ChatRoomState is filled with this room's info only if it has none yet, so
                // existing shared state is not replaced.
                if (ChatRoomState.getInstance().getLiveInfo() == null) {
                    ChatRoomState.getInstance().setLiveInfo(getCurrentLiveInfo());
                }
                pkBackground.setVisibility(VISIBLE);
                pkBackground.setImageResource(R.drawable.live_pk_bg);
                pkView.showProgress();
                pkView.updatePkInfo();
                pkView.updateTimeText();
                // The countdown comes from the current PK info, so a PK-mode room must carry
                // LivePkInfo here or this call fails.
                pkView.startCountDown(getCurrentLiveInfo().getLivePkInfo().getCountdown());
                if (TextUtils.equals(getCurrentLiveInfo().getLivePkInfo().getPkUserInfo().getMuteState(), "1")) {
                    UserErrorToaster.showErrorMessage("主播已关闭对方声音");
                }
                stickerView.setPKing(true);
            } else {
                // Outside PK, a screenDirector of "1" still shows the PK background; any other
                // value hides it and resets the PK view.
                String screenDirector = getCurrentLiveInfo().getScreenDirector();
                if (TextUtils.equals(screenDirector, "1")) {
                    pkBackground.setVisibility(VISIBLE);
                    pkBackground.setImageResource(R.drawable.live_pk_bg);
                } else {
                    pkBackground.setVisibility(GONE);
                    pkView.resetPk();
                }
            }
            touristBroadcastView.setVisibility(GONE);
            anchorView.setVisibility(GONE);
        }
        updateTitleBanner(getCurrentLiveInfo().getLivePaster());
    }

    //主播开启直播后的页面显示
    @Override
    protected void showLiveLayout() {
        // The layout is updated before the base class shows it.
        updateLiveLayout();
        super.showLiveLayout();
    }

    //网络类型：0 无网络，1 WiFi，2 移动网络
    private void checkNetworkBeforePlay() {
        // Network prompts are given only while LivePlayActivity is in the activity stack.
        if (ActivityStack.containsName(LivePlayActivity.class.getCanonicalName())) {
            if (NetworkUtils.getNetworkType(getContext()) == 0) {
                UserErrorToaster.showErrorToast(R.string.live_str_no_net_2);
            } else {
                // A mobile network gets a warning toast but still reaches sendChatGuideMessage, as
                // WiFi does; any other non-zero type returns without either.
                if (NetworkUtils.getNetworkType(getContext()) == 2) {
                    UserErrorToaster.showErrorToast(R.string.live_str_mobile_net);
                } else if (NetworkUtils.getNetworkType(getContext()) != 1) {
                    return;
                }
                sendChatGuideMessage();
            }
        }
    }

    /**
     * Plays again only after a start and only while playback is neither paused nor torn down; the
     * null URL makes startPlayback fetch fresh live info.
     */
    final void tryPlayIfNeeded() {
        if (!started || pausedState || stopped) {
            return;
        }
        startPlayback(null);
    }

    /**
     * Needs a banner from showTranslation; with none, nothing runs and translationStarted stays
     * false, so a later call can still start it.
     */
    private void startSlideAnimation() {
        if (translationStarted) return;
        if (translationLayout != null) {
            // Slides in from the right screen edge to 10 dp over 3 s.
            slideInAnimator = ObjectAnimator.ofFloat(translationLayout, "translationX", ScreenUtils.getScreenWidth(context), DensityUtils.dpIntToPx(10));
            slideInAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            slideInAnimator.setDuration(3000L);
            slideInAnimator.addListener(new MarqueeAnimatorListener(this));

            // Slides out from 10 dp to -250 dp, leaving to the left.
            slideOutAnimator = ObjectAnimator.ofFloat(translationLayout, "translationX", DensityUtils.dpIntToPx(10), -DensityUtils.dpIntToPx(250));
            slideOutAnimator.setStartDelay(3000L);
            slideOutAnimator.setInterpolator(new LinearInterpolator());
            slideOutAnimator.setDuration(3000L);

            animatorSet = new AnimatorSet();
            // before makes the slide-out start only after the slide-in ends, and its own 3 s start
            // delay holds the banner still for 3 s, so the whole run takes about 9 s.
            animatorSet.play(slideInAnimator).before(slideOutAnimator);
            animatorSet.start();
            translationStarted = true;
        }
    }

    /**
     * A usable URL is played at once only when the data source is 200; a blank URL or any other
     * source fetches the live info with its pull stream, passing a callback bound to this view.
     */
    private void startPlayback(String url) {
        if (getCurrentLiveInfo().getDataSource() == 200 && !StringUtils2.isBlank(url)) {
            startLivePlayer(url);
        } else {
            LiveRoomApi.fetchLiveWithPull(getCurrentLiveInfo().getId(), new LiveInfoPlayCallback(this));
        }
    }

    final void startLivePlayer(String url) {
        // After release no new player is made, so late callbacks cannot revive playback.
        if (released) return;
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
        if (isPortrait()) {
            // Portrait height comes from a fixed ratio: a screen width of 1080 gives 1080 /
            // 0.9011264, about 1198.5, cut to 1198.
            flp.height = (int) (screenWidth / 0.9011264F);
            flp.width = screenWidth;
            flp.topMargin = 0;
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setImageResource(R.drawable.live_video_main_bg);
        } else {
            backgroundView.setVisibility(GONE);
            if (isPkMode()) {
                // PK video uses a 720:480 frame, so a width of 1080 gives a height of 720, placed
                // below the title bar and status bar.
                flp.height = (int) (screenWidth * 480 * 1.0f / 720.0f);
                flp.width = screenWidth;
                flp.topMargin = Constants.titleBarHeight + ScreenUtils.getStatusBarHeight(AppGlobals.getContext());
                playerView.setLayoutParams(flp);
                pkBackground.setVisibility(VISIBLE);
                pkBackground.setImageResource(R.drawable.live_pk_bg);
                // Message 2 is removed before it is scheduled again, so at most one stays pending,
                // due 3 s later.
                if (isPkRunning() && ended) {
                    handler.removeMessages(2);
                    handler.sendEmptyMessageDelayed(2, 3000L);
                }
            } else {
                String screenDirector = getCurrentLiveInfo().getScreenDirector();
                if (TextUtils.equals(screenDirector, "1")) {
                    pkBackground.setVisibility(VISIBLE);
                    pkBackground.setImageResource(R.drawable.live_pk_bg);
                    String widthAndHeightRatio = getCurrentLiveInfo().getWidthHightSize();
                    if (widthAndHeightRatio != null) {
                        String[] split = widthAndHeightRatio.split(":");
                        // The ratio string reads width:height, so "16:9" at a width of 1080 gives
                        // 1080 * 9 / 16 = 607; a malformed value or a zero first part leaves the
                        // height unchanged and avoids dividing by zero.
                        if (split.length == 2 && StringUtils2.toInt(split[0]) != 0) {
                            flp.height = (int) (screenWidth * StringUtils2.toInt(split[1]) * 1.0f / StringUtils2.toInt(split[0]));
                        }
                    }
                    flp.width = screenWidth;
                    flp.topMargin = Constants.titleBarHeight + ScreenUtils.getStatusBarHeight(AppGlobals.getContext());
                    playerView.setLayoutParams(flp);
                } else {
                    backgroundView.setVisibility(GONE);
                    pkBackground.setVisibility(GONE);
                    flp.topMargin = 0;
                    flp.height = FrameLayout.LayoutParams.MATCH_PARENT;
                    flp.width = screenWidth;
                }
            }
        }

        // The layout params are applied again here, so every branch ends with the same params in
        // place.
        playerView.setLayoutParams(flp);

        //播放
        if (livePlayer != null) {
            // The old player's listener is cleared before it stops, so events from it do not reach
            // this view.
            livePlayer.setPlayListener(null);
            livePlayer.stopPlay(true);
        }
        livePlayer = new TXLivePlayer(context);
        livePlayer.setPlayerView(playerView);
        livePlayer.setRenderMode(0);

        TXLivePlayConfig playConfig = new TXLivePlayConfig();
        // Auto-adjust is off, so the fixed cache time set next is used.
        playConfig.setAutoAdjustCacheTime(false);  // 不使用自动调整的模式
        playConfig.setCacheTime(5);    // 设置缓存大小
        livePlayer.setConfig(playConfig);
        livePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // The listener is attached after startPlay, bound to this view.
        livePlayer.setPlayListener(new LivePlayEventListener(this));

        // A new player clears the torn-down flag, so tryPlayIfNeeded may run again.
        stopped = false;
        touristBroadcastView.setVisibility(GONE);
        pkView.resetPk();
    }

    @Override
    public void onLiveEnd(int value) {
        super.onLiveEnd(value);
        // Clearing started stops tryPlayIfNeeded from making new play attempts after the stream
        // ends.
        started = false;
        pkTips.setVisibility(GONE);
    }

    @Override
    public void onLiveReady() {
        super.onLiveReady();
        if (endLayout != null && endLayout.followButton != null) {
            endLayout.followButton.setText(ResourceUtils.getResourceString(R.string.live_str_view_anchor));
        }
    }

    @Override
    public void onResumeLive() {
        super.onResumeLive();
        pkTips.setVisibility(GONE);
    }

    @Override
    protected void updateFocusState(String code, String focusState) {
        super.updateFocusState(code, focusState);
        // Only a "200" response changes the end layout; a follow state equal to
        // FriendsCodes.defaultCode or codeThree counts as followed.
        if (TextUtils.equals("200", code) && endLayout != null) {
            if (TextUtils.equals(FriendsCodes.defaultCode, focusState) || TextUtils.equals(FriendsCodes.codeThree, focusState)) {
                endLayout.setFollowState(true);
            } else {
                endLayout.setFollowState(false);
            }
        }
    }

    //主播上播后下播页面的处理
    @Override
    public void onLiveStart() {
        // Shows the end-of-live page: the end layout is prepared before resetLiveViews tears down
        // the player.
        micOn = false;
        started = false;
        sendFollowAnchorMessage();
        resetLiveViews();
        dismissDialogs();
        // A null token removes every pending message and callback on the handler, including the
        // delayed message 2.
        handler.removeCallbacksAndMessages(null);
        pkTips.setVisibility(GONE);
        if (endLayout != null) endLayout.setVisibility(VISIBLE);
        EventDispatcher.getInstance().sendEvent(168);
    }

    //首次使用时创建下播布局，并填充当前直播信息
    public void sendFollowAnchorMessage() {
        // The end layout is created and added once; later calls only refill it with the current
        // live info.
        if (endLayout == null) {
            endLayout = new LiveEndLayout(context);
            endLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(endLayout);
        }
        endLayout.setPreview(getCurrentLiveInfo());
        endLayout.setAudienceStop(getCurrentLiveInfo());
    }

    @Override
    public void onPkStart() {
        pkView.updatePkInfo();
    }

    @Override
    protected void onPkEnd() {
        super.onPkEnd();
        pkTips.setVisibility(VISIBLE);
        // The tips view is shown, and a runnable bound to this view is posted to run 3 s later.
        pkTips.postDelayed(new HideViewRunnable(this), 3000L);
    }

    @Override
    protected void onJoinSeat() {
        // Acts only after playback was torn down; otherwise the current player keeps running.
        if (!stopped) return;
        stopped = false;
        touristBroadcastView.stop();
        touristBroadcastView.reset();
        touristBroadcastView.setVisibility(GONE);
        backgroundView.setVisibility(GONE);
        pkBackground.setVisibility(GONE);
        stickerView.setVisibility(INVISIBLE);
        // The loading indicator shows until playback resumes; tryPlayIfNeeded still needs started
        // set and not paused.
        setLoadingVisible(true);
        tryPlayIfNeeded();
    }

    //将需要初始化的布局或数值进行初始化
    @Override
    protected void initView(Context context) {
        super.initView(context);
        // The layout is inflated before any findViewById call, since every lookup below needs it.
        inflate(context, R.layout.live_audience_play_view, this);
        setId(R.id.root_view);
        playerView = findViewById(R.id.live_cloud_view_main);
        redPacketTipView = findViewById(R.id.tv_red_packet_tip);
        loadingImageView = findViewById(R.id.ivLoading);
        anchorLeavingView = findViewById(R.id.tvAnchorLeaving);
        coverView = findViewById(R.id.viewLoadingBg);
        clearScreenLayout = findViewById(R.id.live_clear_screen_layout);
        liveNoSlideLayout = findViewById(R.id.live_no_slide_layout);
        touristBroadcastView = findViewById(R.id.tourist_view);
        stickerView = findViewById(R.id.stickers_view);
        backgroundView = findViewById(R.id.im_live_room_bg);
        pkBackground = findViewById(R.id.im_pk_bg);
        pkView = findViewById(R.id.pk_view);
        pkTips = findViewById(R.id.pk_tips);
        sendButton = findViewById(R.id.tv_send);
        anchorView = findViewById(R.id.view_top);
        ScreenUtils.fitStatusBar(this.context, anchorView);
        sendButton.setBackground(DrawableUtils.createGradientDrawable(DensityUtils.dpIntToPx(15), new int[]{ResourceUtils.getColor2(R.color.color_8D57FC), ResourceUtils.getColor2(R.color.color_C067F6)}, GradientDrawable.Orientation.BR_TL));
        // topTitleView, liveInputLayout and chatView are not assigned in this method, so bindViews
        // must run before addSwipeViews uses them.
        bindViews();
        clearScreenLayout.addSwipeViews(topTitleView, liveInputLayout, chatView, stickerView);
        liveInputLayout.setLiveInputLayoutStyle(0);
        ScreenUtils.fitStatusBar(this.context, topTitleView);
        initLiveEndListener();
        showLiveEndLayout();
        setBackgroundColor(ResourceUtils.getColor2(R.color.black));
        getChatViewTopMargin();
        // Read from preferences with true as the default when nothing is stored.
        ended = SharedPrefsHelper.getBoolean2("", true);
        sendButton.setOnClickListener(new LiveVideoPlayClickListener(this));
    }

    @Override
    public void updateLiveInfo(LiveInfo liveInfo) {
        super.updateLiveInfo(liveInfo);
        // Each new info rebuilds the title banner if the title is not blank.
        showTranslation(liveInfo.getTitle());
    }

    private void showTranslation(String title) {
        // A blank title leaves any earlier banner in place.
        if (!StringUtils2.isBlank(title)) {
            if (translationLayout != null) {
                removeView(translationLayout);
            }
            translationLayout = new FrameLayout(context);
            translationLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
            TextView textView = new MarqueeTextView(context);
            textView.setId(R.id.translationRoom);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            textView.setTextColor(ResourceUtils.getColor2(R.color.white));
            textView.setTextSize(12);
            textView.setMaxEms(10);
            textView.setMaxLines(1);
            textView.setText(title);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // A repeat limit of 0 is set on the marquee text.
            textView.setMarqueeRepeatLimit(0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(DensityUtils.dpIntToPx(7), DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(9), DensityUtils.dpIntToPx(3));
            textView.setBackgroundResource(R.drawable.bg_live_small_room);
            textView.setCompoundDrawablePadding(DensityUtils.dpIntToPx(3));
            textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_live_small_room, 0, 0, 0);
            lp.topMargin = DensityUtils.dpIntToPx(91) + ScreenUtils.getStatusBarHeight(context);
            textView.setLayoutParams(lp);
            // The banner starts one screen width to the left, out of view, until
            // startSlideAnimation moves it.
            translationLayout.setTranslationX(-ScreenUtils.getScreenWidth(context));
            translationLayout.addView(textView);
            addView(translationLayout);
        }
    }

    @Override
    public void startLive(String value, int auto) {
        // A repeat call while started does nothing, so one start makes one player.
        if (started) return;
        stopped = false;
        // A room with status "4" and live type "1" goes straight to the end-of-live page, with no
        // playback.
        if (TextUtils.equals("4", getCurrentLiveInfo().getStatus())
                && TextUtils.equals("1", getCurrentLiveInfo().getLiveType())) {
            onLiveStart();
            return;
        }
        super.startLive(value, auto);
        started = true;
        if (endLayout != null) endLayout.setVisibility(GONE);
        // The pull URL from the live info is played directly when allowed; otherwise startPlayback
        // fetches it.
        startPlayback(getCurrentLiveInfo().getPullUrl());
    }

    //主播退出房间后离开直播提示
    @Override
    public void showLoading(boolean show, boolean isAnchorLeaving) {
        super.showLoading(show, isAnchorLeaving);
        setAnchorLeaving(isAnchorLeaving);
        // Without a player, only the view state changes; mute follows the anchor-away flag.
        if (livePlayer != null) {
            livePlayer.setMute(isAnchorLeaving);
        }
    }

    /**
     * A stream that starts again while the anchor is marked away (status "3") keeps the away
     * state; any other status shows the live layout.
     */
    final boolean shouldResume() {
        // A missing live info also gives false.
        return getCurrentLiveInfo() != null && !TextUtils.equals("3", getCurrentLiveInfo().getStatus());
    }

    //PK结束后恢复播放布局
    public void exitPkLayout() {
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
        // The top margin is reset first and set again only for the screenDirector "1" case.
        flp.topMargin = 0;
        if (isPortrait()) {
            flp.height = (int) (screenWidth / 0.9011264F);
            flp.width = screenWidth;
            backgroundView.setVisibility(VISIBLE);
            backgroundView.setImageResource(R.drawable.live_video_main_bg);
        } else {
            backgroundView.setVisibility(GONE);
            // Normal landscape fills the parent height; a screenDirector of "1" with a valid ratio
            // replaces this with the ratio height.
            flp.height = FrameLayout.LayoutParams.MATCH_PARENT;
            flp.width = screenWidth;
            String screenDirector = getCurrentLiveInfo().getScreenDirector();
            if (TextUtils.equals(screenDirector, "1")) {
                pkBackground.setVisibility(VISIBLE);
                pkBackground.setImageResource(R.drawable.live_pk_bg);
                String widthAndHeightRatio = getCurrentLiveInfo().getWidthHightSize();
                if (widthAndHeightRatio != null) {
                    String[] split = widthAndHeightRatio.split(":");
                    if (split.length == 2 && StringUtils2.toInt(split[0]) != 0) {
                        flp.height = (int) (screenWidth * StringUtils2.toInt(split[1]) * 1.0f / StringUtils2.toInt(split[0]));
                    }
                }
                flp.width = screenWidth;
                flp.topMargin = Constants.titleBarHeight + ScreenUtils.getStatusBarHeight(AppGlobals.getContext());
            } else {
                pkBackground.setVisibility(GONE);
                flp.bottomMargin = 0;
            }
            stickerView.setPKing(false);
        }
        playerView.setLayoutParams(flp);
        pkView.resetPk();
        pkView.stopPk();
        // The PK info is dropped from the current live info after the PK view is reset and
        // stopped.
        getCurrentLiveInfo().setLivePkInfo(null);
        pkTips.setVisibility(GONE);
    }

    @Override
    public void onHide() {
        super.onHide();
        // Hiding unmutes the player, then retries playback under the tryPlayIfNeeded guards.
        if (livePlayer != null) livePlayer.setMute(false);
        tryPlayIfNeeded();
    }

    @Override
    public void onEmptyEvent(String code, String id) {
        // Events for other rooms are ignored; code "2" shows the end-of-live page, "3" closes the
        // activity, and any other code goes to onOtherEvent.
        if (TextUtils.equals(id, getCurrentLiveInfo().getId())) {
            if (TextUtils.equals(code, "2")) {
                onLiveStart();
            } else if (TextUtils.equals(code, "3")) {
                finishActivity();
            } else {
                onOtherEvent();
            }
        }
    }

    @Override
    public void onJsonEvent(JSONObject jsonObject) {
        // Switches the view into the PK layout: a 720:480 frame below the title bar, the PK
        // background, and a countdown read from the same JSON.
        pkView.showProgress();
        pkView.refreshFromLiveInfo();
        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) layoutParams;
        flp.height = (int) (screenWidth * 480 * 1.0f / 720.0f);
        flp.width = screenWidth;
        flp.topMargin = Constants.titleBarHeight + ScreenUtils.getStatusBarHeight(AppGlobals.getContext());
        playerView.setLayoutParams(flp);
        pkBackground.setVisibility(VISIBLE);
        pkBackground.setImageResource(R.drawable.live_pk_bg);

        onJsonReply(jsonObject);
        pkView.playDefaultStartAnimation();
        stickerView.setPKing(true);

    }

    @Override
    public void onJsonReply(JSONObject result) {
        try {
            // Each key falls back to 0 when missing, and a status of 0 changes nothing.
            long countdown = result.optLong("key_countdown_s", 0);
            final long countDownEndTime = result.optLong("key_countdown_end_time", 0);
            int status = result.optInt("key_pk_status", 0);
            if (status != 0) {
                PkManager.getInstance().setPkMode(status);
                ChatRoomState.getInstance().getOrCreatePkInfo().setPkStatus(String.valueOf(status));
                if (status == 1) {
                    // For status 1 a zero own countdown is replaced by the key_countdown_other_s
                    // value.
                    countdown = countdown == 0 ? result.optLong("key_countdown_other_s", 0) : countdown;
                }
                if (countdown > 0 && countDownEndTime > 0) {
                    long delta = countDownEndTime - System.currentTimeMillis();
                    // When the end time is still ahead, the countdown is capped at the time left;
                    // an end time already past leaves the given countdown as it is.
                    if (delta >= 0) {
                        countdown = Math.min(delta, countdown);
                    }
                    pkView.startCountDown(countdown);
                    pkView.updateTimeText();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onEventMessage(Object object) {
        super.onEventMessage(object);
        // Only TaggedValue messages are handled here; others reach only the base class.
        if (object instanceof TaggedValue) {
            TaggedValue value = (TaggedValue) object;
            int c = value.getCode();
            value.getTag();
            switch (c) {
                case 1://网络变化
                    checkNetworkBeforePlay();
                    break;
                // Code 50 mutes the player and code 51 unmutes it; both do nothing without a
                // player.
                case 50:
                    if (livePlayer != null) {
                        livePlayer.setMute(true);
                    }
                    break;
                // Code 126 resumes playback through onJoinSeat, which acts only if playback was
                // torn down.
                case 126:
                    onJoinSeat();
                    break;
                case 51:
                    if (livePlayer != null) {
                        livePlayer.setMute(false);
                    }
                    break;
            }
        }
    }

    protected void sendChatGuideMessage() {
        // Posts a runnable bound to this view on the main thread after 1500 ms.
        ThreadUtils2.getMainHandler().postDelayed(new ReconnectRunnable(this), 1500);
    }

}

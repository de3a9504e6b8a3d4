/*
 * Runs a chat screen for one conversation. The ChatInfo extra is read in onCreate, and
 * refreshChatView builds the title bar, input area and message list. For ids that ImUserRoles
 * treats as group chats, it stops there; for any other id it starts many asynchronous loads, each
 * with a callback object that holds this activity. App-wide events arrive through update, driven
 * by EventDispatcher, and change notices, titles, covers, backgrounds and game invites in place.
 * Typing start and stop signals go to the partner over LongConnection, with time-based throttling.
 * The static flags coverApplied and chatBackgroundApplied are shared by every instance and are
 * cleared whenever any instance is destroyed.
 */
package com.pelraria.busniess.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.app.AppGlobals;
import com.pelraria.app.UrlConfig;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.channel.XMParams;
import com.pelraria.domain.ActivityStack;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.net.HttpClient;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.charge.ui.ChargeDialogLauncher;
import com.pelraria.chatroom.pupil.PupilApi;
import com.pelraria.b.gameround.GameRoundApi;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.chat.message.CoverCache;
import com.pelraria.chat.message.InviteAccIdFetcher;
import com.pelraria.chat.message.MessageSender;
import com.pelraria.chat.message.PlayGameOrderApi;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.chat.message.RoomConfig;
import com.pelraria.chat.message.SingleChatStateCache;
import com.pelraria.game.api.GameApi;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.b.k.profile.BannerApi;
import com.pelraria.b.k.profile.UserCardApi;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.entity.GiftDisplayInfo;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.adapter.PlayGameOrderBannerAdapter;
import com.pelraria.busniess.im.bean.IntimacyLevelUpdateBean;
import com.pelraria.busniess.im.bean.IntimacyRewardBean;
import com.pelraria.busniess.im.bean.PlayGameOrderBean;
import com.pelraria.busniess.im.component.CustomNoticeLayout;
import com.pelraria.busniess.im.dialog.CpInvitationDialog;
import com.pelraria.busniess.im.dialog.IntimacyRewardDialog;
import com.pelraria.busniess.im.layout.CustomChatLayout;
import com.pelraria.busniess.im.layout.base.ChatInfo;
import com.pelraria.busniess.im.layout.input.CustomInputLayout;
import com.pelraria.busniess.im.layout.manager.C2CChatManager;
import com.pelraria.busniess.im.layout.message.CustomMessageLayoutUI;
import com.pelraria.busniess.im.layout.message.CustomMessageListAdapter;
import com.pelraria.busniess.im.layout.view.CpTaskIndicatorView;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.pelraria.busniess.im.utils.ImUserRoles;
import com.pelraria.busniess.im.video.VideoPlayerManager;
import com.pelraria.busniess.im.view.DragBannerView;
import com.pelraria.busniess.im.view.DragFloatTaskView;
import com.pelraria.busniess.im.view.FloatMsgView;
import com.pelraria.busniess.im.view.IntimacyLevelUpdateView;
import com.pelraria.busniess.maindialog.view.NoviceRewardsContainer;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.push.PushNotificationManager;
import com.pelraria.busniess.screenlog.LogConstants;
import com.pelraria.busniess.videochat.bean.CallConfigBean;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.pelraria.common.drawable.ThreadUtils2;
import com.wellelia.game.bean.PkUserDataBean;
import com.wellelia.game.sdk.GameSdk;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Observer receives EventDispatcher broadcasts in update. KeyboardHeightListener lets a keyboard
 * close end the typing indication.
 */
public class SingleChatActivity extends BaseActivity implements Observer, KeyboardObserver.KeyboardHeightListener {

    /**
     * Holds the conversation on screen and is replaced wholesale by onNewIntent. onCreate finishes
     * the activity when it is missing, so the methods that follow assume it is non-null.
     */
    ChatInfo chatInfo;
    TitleBar titleBar;
    CustomChatLayout chatLayout;

    /**
     * Chooses between the novice-rewards container and the pupil task view in
     * setupSpecialChatMode, and suppresses the video guide for event 59. Nothing in this class
     * sets it to true.
     */
    public boolean isFriend = false;

    /**
     * True only between onResume and onPause. Intimacy reward and level-update events (160 and
     * 161) are dropped while it is false, not queued.
     */
    private boolean isResumed;

    GiftDisplayPanelWidget giftPanel;
    private KeyboardObserver keyboardHelper;

    /**
     * Static, so the flag outlives a single screen. Once set, setupChatCover skips the blur for
     * every instance until some instance's onDestroy resets it.
     */
    public static boolean coverApplied = false;
    /**
     * Records whether an image background is currently applied, so applyChatBackground can notify
     * the adapter only when that state flips. It is static and is reset in onDestroy.
     */
    public static boolean chatBackgroundApplied = false;

    /**
     * Identity-hash string of this instance. It is registered with C2CChatManager in onCreate and
     * unregistered with the same value in onDestroy.
     */
    private String pageKey;
    /**
     * Time of the last typing-start signal actually sent. sendTypingStart allows at most one start
     * per 1000 ms.
     */
    private long lastTypingTime;
    /**
     * Time of the last typing-stop signal. sendTypingStart drops starts that come within 200 ms of
     * it.
     */
    private long lastTypingSentTime;
    ViewGroup rootView;
    /**
     * Kept in a field because the same instance must be passed to removeStatusListener in
     * onDestroy as was added in onCreate.
     */
    private CallSignalListener imMessageListener = new SingleChatTypingListener(this);
    private boolean isAnchorEnterAudioRoom;
    /**
     * Set from custom messages in event 64. While it is non-empty and not agreed, onPause rejects
     * the invite; onDestroy rejects whenever it is non-empty.
     */
    String shakeGameId;
    boolean shakeGameAgreed;
    String titleText;
    boolean isFocusGuideShown;
    boolean isFirstLoad;
    private String anchorAccId;
    ImageView accostAnimView;
    /**
     * Assigned by initIntimacyLevelView at the end of every refreshChatView, and used by event
     * 161.
     */
    private IntimacyLevelUpdateView intimacyUpdateView;
    ImageView pupilTaskView;
    NoviceRewardsContainer noviceRewardsContainer;
    CpTaskIndicatorView cpTaskIndicator;
    /**
     * Inflated from its ViewStub on first use by hideOrderBanner or showPlayGameOrders, then
     * reused, since a stub can be inflated only once.
     */
    View orderBannerView;
    private FloatMsgView floatMsgView;
    private DragFloatTaskView dragTaskView;
    DragBannerView dragBanner;

    /**
     * Created lazily by showLoadingDialog and dismissed on pause, on event 138, or by callers
     * through dismissLoadingDialog.
     */
    private LoadingDialog loadingDialog;

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
    }

    @Override
    public void onKeyboardClosed(int keyboardHeightInPx) {
        // Closing the keyboard counts as stopping typing. sendTypingStop also stamps
        // lastTypingSentTime, which blocks typing-start signals for the next 200 ms.
        sendTypingStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any touch anywhere on the screen dismisses the CP guide before normal dispatch.
        // hideCpGuide does nothing unless the guide is visible, so repeated touches cost little.
        hideCpGuide();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        // Opts out of the base class's status bar styling; the title bar sets its own status bar
        // colour in setupChatCover.
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. The request code, result code and result intent are
        // packed into a Bundle and broadcast as event 196, so the component that started the
        // request can pick up the result without holding a reference to this activity.
        if (requestCode == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("requestCode", requestCode);
            bundle.putInt("resultCode", resultCode);
            bundle.putParcelable("data", data);
            EventDispatcher.getInstance().sendEventWithData(196, bundle);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_chat);
        setLightStatusBar(true);
        rootView = findViewById(R.id.rootView);
        chatLayout = findViewById(R.id.chat_layout);
        accostAnimView = findViewById(R.id.ivAccostAnim);
        dragBanner = findViewById(R.id.drag_view);
        noviceRewardsContainer = findViewById(R.id.nrc_container);
        floatMsgView = findViewById(R.id.msg_float_view);
        pupilTaskView = findViewById(R.id.pupil_task_view);
        dragTaskView = findViewById(R.id.drag_task);
        // Each instance gets its own key, so two chat screens on the back stack register
        // separately with C2CChatManager.
        pageKey = String.valueOf(this.hashCode());
        C2CChatManager.getInstance().register(pageKey);
        ImLoginManager.getInstance().ensureLogin();
        EventDispatcher.getInstance().addObserver(this);
        // RelationCache is disabled both here and in onDestroy, so this screen never leaves it
        // enabled.
        RelationCache.setEnabled(false);
        Bundle bundle = getIntent().getExtras();
        // Missing extras or a missing chatInfo entry both yield null. The activity then finishes
        // with an error toast and returns before anything that reads chatInfo runs.
        chatInfo = bundle != null ? (ChatInfo) bundle.getSerializable("chatInfo") : null;
        if (chatInfo == null) {
            finish();
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.im_str_enter_chat_error));
            return;
        }
        // The bundle cannot be null here, because a non-null chatInfo could only come from it.
        isAnchorEnterAudioRoom = bundle.getBoolean("isAnchorEnterAudioRoom");
        anchorAccId = bundle.getString("anchorAccId");
        // Runs before refreshChatView; it only reads chatInfo and the input layout, which the
        // layout inflation has already created.
        showGreetingGuide();
        // Removes any pushed notification for this conversation id, since the user is now looking
        // at it.
        PushNotificationManager.getInstance().cancelNotification(chatInfo.getId());
        GiftListLoader.preloadGiftsAsync();
        refreshChatView();
        // GameSdk holds a single global listener, so the most recently created chat screen owns
        // it. onDestroy sets it back to null.
        GameSdk.INSTANCE.setListener(new SingleChatPkListener(this));
        LongConnection.getInstance().connect();
        // The listener is added right after connect; it is the one that onDestroy removes.
        LongConnection.getInstance().addStatusListener(imMessageListener);
        // Paired with GiftPressAnimator.resetState at the end of onDestroy.
        GiftPressAnimator.markPendingReset();
    }

    @Override
    public void onDestroy() {
        // The gift panel is created only for non-group chats, so it may be null here. When present
        // it is released and detached from rootView.
        if (giftPanel != null) {
            giftPanel.release();
            GiftDisplayPanelWidget.remove(rootView, giftPanel);
        }
        C2CChatManager.getInstance().unregister(pageKey);
        // The adapter may not exist, for example when onCreate returned early. Holders are
        // released before exitChat tears the chat down.
        if (chatLayout.getMessageLayout().getAdapter() != null) {
            chatLayout.getMessageLayout().getAdapter().releaseHolders();
        }
        chatLayout.exitChat();
        EventDispatcher.getInstance().deleteObserver(this);
        // Resetting the shared flags lets the next chat screen blur its cover and re-apply its
        // background from scratch.
        coverApplied = false;
        chatBackgroundApplied = false;
        super.onDestroy();
        RelationCache.setEnabled(false);
        // chatInfo is null if onCreate finished early, and the empty id is passed instead.
        PushNotificationManager.getInstance().cancelNotification(chatInfo != null ? chatInfo.getId() : "");
        // A shake-game id still held at destruction is declined, whether or not it was agreed.
        // onPause only declines undecided ones.
        if (!TextUtils.isEmpty(shakeGameId)) {
            GameRoundApi.rejectInvite(AccountManager.getInstance(currentActivity).getAccid(), chatInfo.getAccId(), "1", shakeGameId, new SingleChatDraftResetCallback(this));
        }
        GameSdk.INSTANCE.setListener(null);
        LongConnection.getInstance().removeStatusListener(imMessageListener);
        // The shared chat state is cleared only when the new top activity is not another chat
        // screen (group, family group or single chat). Returning to a chat screen keeps that
        // state.
        if (!(ActivityStack.top() instanceof GroupChatActivity) && !(ActivityStack.top() instanceof GroupFamilyChatActivity) && !(ActivityStack.top() instanceof SingleChatActivity)) {
            C2CChatManager.getInstance().clearChat();
        }
        floatMsgView.registerListener();
        GiftPressAnimator.resetState();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (keyboardHelper != null) {
            // Detaching the listener stops the KeyboardObserver from calling back into an activity
            // whose window is gone.
            keyboardHelper.setKeyboardListener(null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent with no extras is ignored. If the extras lack chatInfo, the current
        // conversation also stays on screen.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        ChatInfo info = (ChatInfo) intent.getExtras().getSerializable("chatInfo");
        if (info != null) {
            // The conversation is swapped in place, and refreshChatView rebuilds every view and
            // reload for the new chatInfo. Flags absent from the new intent fall back to false or
            // null.
            chatInfo = info;
            isAnchorEnterAudioRoom = intent.getExtras().getBoolean("isAnchorEnterAudioRoom");
            anchorAccId = intent.getExtras().getString("anchorAccId");
            refreshChatView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoPlayerManager.getInstance().pause();
        if (giftPanel != null) {
            // While paused, big gift animations are hidden and incoming gift messages are held
            // off. onResume reverses both.
            giftPanel.hideBigGift();
            giftPanel.setPauseReceiveGiftMsg(true);
        }
        dragBanner.stopScroll();
        dragTaskView.stopTask();
        // An invite the user has not agreed to is rejected as soon as the screen leaves the
        // foreground. An agreed one is left for the running game.
        if (!TextUtils.isEmpty(shakeGameId) && !shakeGameAgreed) {
            GameRoundApi.rejectInvite(AccountManager.getInstance(currentActivity).getAccid(), chatInfo.getAccId(), "1", shakeGameId, new SingleChatDraftClearCallback(this));
        }
        isResumed = false;
        // The novice container is paused only for non-group ids, mirroring the condition in
        // onResume and in setupSpecialChatMode.
        if (!ImUserRoles.isGroupChat(chatInfo.getId())) {
            noviceRewardsContainer.pause();
        }
        dismissLoadingDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Intimacy information is re-read on every resume. loadOnlineStatus returns early for
        // group ids.
        loadOnlineStatus();
        if (giftPanel != null) {
            giftPanel.showBigGiftView();
            giftPanel.setPauseReceiveGiftMsg(false);
        }
        dragBanner.resumeScroll();
        dragTaskView.resumeTask();
        isResumed = true;
        if (!ImUserRoles.isGroupChat(chatInfo.getId())) {
            noviceRewardsContainer.resume();
            NoviceRewardsManager.getInstance().trackViewExposure(false, "60");
        }
    }

    private void initIntimacyLevelView() {
        // Called on every refreshChatView, including the one triggered by onNewIntent. The field
        // always points at the latest attached view.
        intimacyUpdateView = IntimacyLevelUpdateView.attachTo(rootView);
    }

    final void reportChatOpen() {
        // Opens the charge dialog with source code "10700" for the logged-in account.
        ChargeDialogLauncher.show(currentActivity, "10700", AccountManager.getInstance(currentActivity).getAccid());
    }

    private void fetchChatConfig() {
        // Triggered again by event 67.
        GameApi.a(new SingleChatFlowerCallback(this));
    }

    final void showGreetingGuide() {
        // The voice input is shown only when all three checks pass: the logged-in account's sex is
        // "0", the partner's gender is 1, and SingleChatStateCache has no round flag for this chat
        // id.
        if (!TextUtils.equals("0", AccountManager.getInstance(AppGlobals.getContext()).getSex())) {
            return;
        }
        if (chatInfo.getGender() != 1) {
            return;
        }
        if (SingleChatStateCache.hasRoundFlag(chatInfo.getId())) {
            return;
        }
        chatLayout.getInputLayout().showVoiceInput();
    }

    private void loadChatRecordState() {
        // Passes 0 to the gift update check; the result goes to SingleChatInputCallback.
        GiftListLoader.checkGiftUpdate(0, new SingleChatInputCallback(this));
    }

    final void loadUserStatus() {
        RelationCache.follow(chatInfo.getAccId(), new SingleChatFollowCallback(this));
    }

    private void loadFriendInfo() {
        LiveRoomApi.fetchPkEnable(new SingleChatBooleanCallback(this));
    }

    private void loadBannerConfig() {
        BannerApi.requestBanners("8", new SingleChatBannerCallback(this));
    }

    private void refreshPlantFlower() {
        ImageView flowerView = chatLayout.getPlantFlower();
        // The local preference switch is checked first. When it is off, the flower view is hidden
        // and no request is made. Event 69 re-runs this whole check.
        boolean enabled = SharedPrefsHelper.getBoolean2("polling_flower_switch", false);
        if (!enabled) {
            flowerView.setVisibility(View.GONE);
            return;
        }
        // The listener receives the flower view itself, so the request result can update that
        // exact view.
        GameApi.b(chatInfo.getAccId(), new SingleChatFlowerListener(this, flowerView));
    }

    private void checkFollowStatus() {
        // Without an accId it has to be resolved from the chat id first
        if (StringUtils2.isBlank(chatInfo.getAccId())) {
            InviteAccIdFetcher.fetchAccIdByInviteCode(chatInfo.getId(), new SingleChatAccIdCallback(this));
        } else {
            // The partner's accId is already known, so the accept status and the pupil task load
            // at once. Otherwise they wait on the accId lookup.
            loadAcceptStatus();
            setupPupilTask();
        }
    }

    final void loadCpRelation() {
        UserCardApi.requestUserCard(chatInfo.getAccId(), new SingleChatUserCardListener(this));
    }

    final void hideOrderBanner() {
        if (orderBannerView == null) {
            // The stub is inflated even when the banner is about to be hidden, so the message
            // list's layout rules have a real sibling to follow.
            orderBannerView = chatLayout.getOrderBannerViewStub().inflate();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatLayout.getMessageLayout().getLayoutParams();
        // The message list is re-anchored below the notice layout instead of the order banner, and
        // the banner is then hidden.
        lp.addRule(RelativeLayout.BELOW, View.NO_ID);
        lp.addRule(RelativeLayout.BELOW, R.id.chat_notice_layout);
        orderBannerView.setVisibility(View.GONE);
    }

    private void refreshChatView() {
        // These first three steps run for every conversation. setupTitleBar must come before
        // setupChatCover because it assigns the titleBar field that the cover code uses.
        setupTitleBar();
        setupInputLayout();
        setupMessageLayout();
        // Returns true for group ids, which skip every partner-specific load below. The intimacy
        // view is still attached at the end.
        boolean isSpecialMode = setupSpecialChatMode();
        if (!isSpecialMode) {
            // This block runs only for non-group conversations. Each call starts its own request,
            // and results arrive through callback objects, in no fixed order.
            setupChatCover();
            loadChatTips();
            checkFollowStatus();
            loadFriendInfo();
            refreshPlantFlower();
            loadCpInfo();
            setupGiftPanel();
            setupInputCallbacks();
            loadBannerConfig();
            RelationCache.loadChatCard();
            RelationCache.requestFreeRelation(chatInfo.getAccId(), chatInfo.getId(), XMParams.getAccountId(), anchorAccId);
            chatLayout.getTaskWomanGrowUpView().refresh();
            loadChatRecordState();
            loadWomanGrowUpTask();
            floatMsgView.bindConversation(chatInfo.getId());
            fetchChatSetting();
            dragTaskView.requestTask(chatInfo.getId(), chatInfo.getAccId(), "");
        }
        // Runs on both paths, so event 161 always has a view to draw into.
        initIntimacyLevelView();
    }

    private void setupInputLayout() {
        // Calling exitChat before initDefault and setChatInfo tears down the previous conversation
        // when onNewIntent reruns this method.
        chatLayout.exitChat();
        chatLayout.initDefault();
        chatLayout.setChatInfo(chatInfo, new SingleChatInputLayoutListener(this));
        chatLayout.getInputLayout().setTextType(0);
        chatLayout.getInputLayout().setAnchorInfo(isAnchorEnterAudioRoom, anchorAccId);
        // The keyboard observer is created only once per activity and survives later refreshes.
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardObserver(this);
            keyboardHelper.setKeyboardListener(this);
        }
        chatLayout.getInputLayout().getInputText().addTextChangedListener(new SingleChatTextWatcher(this));
        // Typing callbacks from the chat layout go through SingleChatTypingListener2, next to the
        // text watcher added on the input field.
        chatLayout.setTypingCallback(new SingleChatTypingListener2(this));
    }

    final void showFocusNotice() {
        CustomNoticeLayout noticeLayout = chatLayout.getNoticeLayout();
        // The shared notice layout becomes a text line with a follow button on the right: 10 dp
        // vertical padding, 22 dp side margins, and the image and extra icon hidden.
        noticeLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.color_FFECE8));
        noticeLayout.setShown(true);
        noticeLayout.setPadding(0, DensityUtils.dpIntToPx(10), 0, DensityUtils.dpIntToPx(10));
        if (noticeLayout.getContent().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) noticeLayout.getContent().getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(22);
        }
        noticeLayout.getContent().setText(ResourceUtils.getResourceString(R.string.im_str_focus_tips));
        noticeLayout.getContent().setTextSize(14);
        noticeLayout.getContent().setTextColor(ResourceUtils.getColor2(R.color.color_ED5252));
        noticeLayout.getContentExtra().setPadding(DensityUtils.dpIntToPx(12), DensityUtils.dpIntToPx(3), DensityUtils.dpIntToPx(12), DensityUtils.dpIntToPx(3));
        if (noticeLayout.getContentExtra().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) noticeLayout.getContentExtra().getLayoutParams()).rightMargin = DensityUtils.dpIntToPx(22);
        }
        noticeLayout.getImage().setVisibility(View.GONE);
        noticeLayout.getIvExtra().setVisibility(View.GONE);
        noticeLayout.getContentExtra().setVisibility(View.VISIBLE);
        noticeLayout.getContentExtra().setText(ResourceUtils.getResourceString(R.string.im_str_focus));
        noticeLayout.getContentExtra().setTextColor(ResourceUtils.getColor2(R.color.white));
        noticeLayout.getContentExtra().setTextSize(12);
        noticeLayout.getContentExtra().setBackgroundResource(R.drawable.ic_btn_notice_focus_shape);
        // The button's click handler is SingleChatAccountClickListener.
        noticeLayout.getContentExtra().setOnClickListener(new SingleChatAccountClickListener(this));
    }

    private void showImageNotice() {
        CustomNoticeLayout noticeLayout = chatLayout.getNoticeLayout();
        // The shared notice layout becomes a full-width image banner on a transparent background,
        // with the text and the extra icon hidden.
        noticeLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent));
        noticeLayout.setShown(true);
        noticeLayout.getContent().setVisibility(View.GONE);
        noticeLayout.getIvExtra().setVisibility(View.GONE);
        noticeLayout.getContentExtra().setVisibility(View.GONE);
        if (noticeLayout.getImage().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) noticeLayout.getImage().getLayoutParams();
            // The height keeps a 375:44 ratio with integer math. On a 1080 px wide screen, 1080 *
            // 44 / 375 = 47520 / 375, which truncates to 126 px.
            lp.width = ScreenUtils.getScreenWidth(currentActivity);
            lp.height = ScreenUtils.getScreenWidth(currentActivity) * 44 / 375;
        }
        noticeLayout.getImage().setVisibility(View.VISIBLE);
        // The URL is taken from RoomConfig's getInviteCode. Only a non-blank URL ending in ".webp"
        // goes to the WebP loader; blank and all other URLs go to loadFitImage.
        String imageUrl = RoomConfig.getInstance().getInviteCode();
        if (StringUtils2.isBlank(imageUrl) || !imageUrl.endsWith(".webp")) {
            ImageLoader.loadFitImage(currentActivity, noticeLayout.getImage(), imageUrl);
        } else {
            ImageLoader.loadWebp(noticeLayout.getImage(), imageUrl, true);
        }
        noticeLayout.getImage().setOnClickListener(new SingleChatLinkClickListener(this));
    }

    private void setupMessageLayout() {
        CustomMessageLayoutUI messageLayout = chatLayout.getMessageLayout();
        // Message text is 16 sp, white in right-side bubbles and dark grey in left-side ones.
        messageLayout.setChatContextFontSize(16);
        messageLayout.setRightChatContentFontColor(ResourceUtils.getColor2(R.color.white));
        messageLayout.setLeftChatContentFontColor(ResourceUtils.getColor2(R.color.color_333333));
        messageLayout.setOnChildViewClickListener(new SingleChatMessageClickListener(this));
        messageLayout.setOnItemClickListener(new SingleChatMessageItemListener(this));
        // The plant-flower icon's click listener is wired here with the message list's, so a
        // refresh wires it for group ids too.
        chatLayout.getPlantFlower().setOnClickListener(new SingleChatPartnerClickListener(this));
    }

    final void showNoticeByType() {
        int roomType = RoomConfig.getInstance().getChatType();
        // Each flag is true when its RoomConfig value is blank, so "!accetped" means a room id is
        // present and "!showed" means an image URL is present.
        boolean accetped = StringUtils2.isBlank(RoomConfig.getInstance().getRoomId());
        boolean showed = StringUtils2.isBlank(RoomConfig.getInstance().getInviteCode());
        // Type 1 or 2 with a room id shows the close or "more" text notice. Type 3 with a URL
        // shows the image notice, and type 0 checks block state instead. Any other combination
        // leaves the notice untouched.
        if (roomType == 1 && !accetped) {
            showCloseNotice();
        } else if (roomType == 2 && !accetped) {
            showMoreNotice();
        } else if (roomType == 3 && !showed) {
            showImageNotice();
        } else if (roomType == 0) {
            loadBlockState();
        }
    }

    final void setupPupilTask() {
        // The click listener is set before the relation request, so the view reacts even if the
        // request fails.
        pupilTaskView.setOnClickListener(new SingleChatHelpClickListener(this));
        PupilApi.loadRelation(chatInfo.getAccId(), new SingleChatPupilCallback(this));
    }

    private void showMoreNotice() {
        CustomNoticeLayout noticeLayout = chatLayout.getNoticeLayout();
        noticeLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.color_FFECE8));
        noticeLayout.setShown(true);
        // Same look as the close notice, but the icon shows "more" and the whole notice layout is
        // clickable, not just the icon.
        noticeLayout.setPadding(0, DensityUtils.dpIntToPx(3), 0, DensityUtils.dpIntToPx(3));
        if (noticeLayout.getContent().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) noticeLayout.getContent().getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(22);
        }
        // The room id value from RoomConfig is shown as the notice text.
        noticeLayout.getContent().setText(RoomConfig.getInstance().getRoomId());
        noticeLayout.getContent().setTextSize(12);
        noticeLayout.getContent().setTextColor(ResourceUtils.getColor2(R.color.color_ED5252));
        noticeLayout.getIvExtra().setVisibility(View.VISIBLE);
        noticeLayout.getContentExtra().setVisibility(View.GONE);
        noticeLayout.getImage().setVisibility(View.GONE);
        noticeLayout.getIvExtra().setImageResource(R.drawable.ic_notice_more);
        noticeLayout.setOnClickListener(new SingleChatInviteClickListener(this));
    }

    private void showCloseNotice() {
        CustomNoticeLayout noticeLayout = chatLayout.getNoticeLayout();
        noticeLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.color_FFECE8));
        noticeLayout.setShown(true);
        // Same look as the "more" notice, but only the close icon is clickable, through
        // SingleChatNoticeCloseListener.
        noticeLayout.setPadding(0, DensityUtils.dpIntToPx(3), 0, DensityUtils.dpIntToPx(3));
        if (noticeLayout.getContent().getLayoutParams() instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) noticeLayout.getContent().getLayoutParams()).leftMargin = DensityUtils.dpIntToPx(22);
        }
        noticeLayout.getContent().setText(RoomConfig.getInstance().getRoomId());
        noticeLayout.getContent().setTextSize(12);
        noticeLayout.getContent().setTextColor(ResourceUtils.getColor2(R.color.color_ED5252));
        noticeLayout.getIvExtra().setVisibility(View.VISIBLE);
        noticeLayout.getContentExtra().setVisibility(View.GONE);
        noticeLayout.getImage().setVisibility(View.GONE);
        noticeLayout.getIvExtra().setImageResource(R.drawable.ic_notice_close);
        noticeLayout.getIvExtra().setOnClickListener(new SingleChatNoticeCloseListener(this));
    }

    private void setupTitleBar() {
        titleBar = chatLayout.getTitleBar();
        titleBar.adjustTitleBarLayout();
        // Group ids get no right-hand button and a plain background. For other ids the button's
        // click goes to SingleChatTitleBarListener.
        if (ImUserRoles.isGroupChat(chatInfo.getId())) {
            titleBar.setRightImgBtnVisibility(View.GONE);
            titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
        } else {
            titleBar.setRightImgBtnVisibility(View.VISIBLE);
            titleBar.setRightBtnOnClickListener(new SingleChatTitleBarListener(this));
        }
        titleBar.setTitelTextColor(ResourceUtils.getColor2(R.color.color_222222));
        titleBar.setTitleTextSize(18);
        titleBar.setBottomDividerVisible(false);
    }

    private boolean setupSpecialChatMode() {
        // Both log keys are cleared first, so a key from a previous conversation never leaks into
        // this one.
        LogConstants.keyTwo = "";
        LogConstants.keyThree = "";
        boolean isSpecial = ImUserRoles.isGroupChat(chatInfo.getId());
        if (isSpecial) {
            if (ImUserRoles.isFamilyChat(chatInfo.getId())) {
                // A fresh random UUID with its four dashes removed, which leaves 32 hex
                // characters. keyTwo is set for family chats and keyThree for video-room chats.
                LogConstants.keyTwo = UUID.randomUUID().toString().replaceAll("-", "");
            } else if (ImUserRoles.isVideoRoomChat(chatInfo.getId())) {
                LogConstants.keyThree = UUID.randomUUID().toString().replaceAll("-", "");
            }
            // Group conversations get no input area, no novice container and no pupil task view.
            chatLayout.getInputLayout().setVisibility(View.GONE);
            chatLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
            noviceRewardsContainer.setVisibility(View.GONE);
            pupilTaskView.setVisibility(View.GONE);
            return true;
        } else {
            chatLayout.getInputLayout().setVisibility(View.VISIBLE);
            chatLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
            // For one-to-one chats, exactly one of the two side widgets is visible, chosen by
            // isFriend.
            if (isFriend) {
                noviceRewardsContainer.setVisibility(View.GONE);
                pupilTaskView.setVisibility(View.VISIBLE);
            } else {
                noviceRewardsContainer.setVisibility(View.VISIBLE);
                pupilTaskView.setVisibility(View.GONE);
            }
            return false;
        }
    }

    private void hideCpGuide() {
        if (chatLayout.getCpProGuideTextView().getVisibility() == View.VISIBLE) {
            chatLayout.getCpProGuideTextView().setVisibility(View.GONE);
            // The guide's progress is stored per conversation. Once the stored value is 4 it is
            // never overwritten; otherwise the indicator's current task day is saved, if an
            // indicator exists.
            int lastDay = SharedPrefsHelper.getInt2("key_show_cp_guide_" + chatInfo.getId(), 0);
            if (cpTaskIndicator != null && lastDay != 4) {
                SharedPrefsHelper.putInt2("key_show_cp_guide_" + chatInfo.getId(), cpTaskIndicator.getTaskDay());
            }
        }
    }

    final void setupChatCover() {
        // The cover from chatInfo wins; if it is blank, CoverCache is tried under the chat id.
        String coverUrl = StringUtils2.isBlank(chatInfo.getCover()) ? CoverCache.get(chatInfo.getId()) : chatInfo.getCover();
        if (StringUtils2.isBlank(coverUrl)) {
            // With no cover, dark back and more icons sit on the solid chat colour. With a cover,
            // light icons sit on a transparent bar over the blurred image.
            titleBar.setLeftImgBtnImg(R.drawable.ic_back_cover_black);
            titleBar.setRightImgBtn(R.drawable.im_ic_chat_more);
            titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.chat_background_color));
            titleBar.setCustomStatusBarColor(ResourceUtils.getColor2(R.color.chat_background_color));
        } else {
            titleBar.setLeftImgBtnImg(R.drawable.ic_back_cover);
            titleBar.setRightImgBtn(R.drawable.im_ic_chat_cover_more);
            titleBar.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent));
            titleBar.setCustomStatusBarColor(ResourceUtils.getColor2(R.color.transparent));
            if (!coverApplied) {
                // The blur is applied only while the shared coverApplied flag is false. The
                // adapter is then notified so message items redraw over the new background.
                ImageLoader.blurView(this, chatLayout, ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenHeight(this), coverUrl);
                chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
                coverApplied = true;
            }
        }
    }

    final void delayRefresh() {
        // The refresh runs 2000 ms later on the main thread; event 64 schedules it for every such
        // broadcast.
        ThreadUtils2.getMainHandler().postDelayed(new SingleChatDelayedRefresh(this), 2000);
    }

    final void loadAcceptStatus() {
        // The send count is loaded for the pair made of the logged-in account and the partner.
        RelationCache.loadSendCount(AccountManager.getInstance(AppGlobals.getContext()).getAccid(), chatInfo.getAccId(), new SingleChatInputModeListener(this));
    }

    final void showPlayGameOrders(List<PlayGameOrderBean> result) {
        if (orderBannerView == null) {
            // The banner stub is inflated on first use and reused after that.
            orderBannerView = chatLayout.getOrderBannerViewStub().inflate();
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) chatLayout.getMessageLayout().getLayoutParams();
        // The message list is anchored below the banner, so the list starts beneath it rather than
        // beneath the notice layout.
        lp.addRule(RelativeLayout.BELOW, View.NO_ID);
        lp.addRule(RelativeLayout.BELOW, R.id.stub_order_banner);
        if (orderBannerView.getVisibility() == View.GONE) {
            orderBannerView.setVisibility(View.VISIBLE);
        }
        ViewPager viewPager = orderBannerView.findViewById(R.id.vp_order_banner);
        // Each call installs a new adapter built from this result list, then clears the user card
        // from the message adapter.
        viewPager.setAdapter(new PlayGameOrderBannerAdapter(result));
        chatLayout.getMessageLayout().getAdapter().clearUserCard();
    }

    final void openUserDetail(boolean selfClick) {
        Bundle bundle = new Bundle();
        // selfClick chooses both values: type 1 with the logged-in account's id, or type 0 with
        // the partner's id.
        bundle.putInt(UserDetailActivity.tagTypeKey, selfClick ? 1 : 0);
        bundle.putString(UserDetailActivity.tagAccidKey, selfClick ? AccountManager.getInstance(AppGlobals.getContext()).getAccid() : chatInfo.getAccId());
        ActivityNavigator.start(this, UserDetailActivity.class, bundle);
        // Only opening the partner's profile also refreshes their IM profile through
        // SingleChatProfileCallback2.
        if (!selfClick) {
            ImProfileUtils.fetchUserProfileCallBack(chatInfo.getId(), new SingleChatProfileCallback2(this));
        }
    }

    final void loadOnlineStatus() {
        if (ImUserRoles.isGroupChat(chatInfo.getId())) {
            return;
        }
        RelationCache.loadIntimacyInfo(chatInfo.getAccId(), new IntimacyInfoCallback(this));
    }

    private void loadWomanGrowUpTask() {
        // Event 172 re-runs this request.
        PlayGameOrderApi.getOrdersByTaker(chatInfo.getId(), chatInfo.getAccId(), new PlayGameOrdersCallback(this));
    }

    final void applyChatBackground(String type, String url) {
        boolean needNotify = false;
        // A type other than "1", or a blank URL, clears the background to transparent. The adapter
        // is notified only if an image had been applied before.
        if (!TextUtils.equals(type, "1") || StringUtils2.isBlank(url)) {
            chatLayout.getChatBg().setImageResource(R.color.transparent);
            if (chatBackgroundApplied) {
                chatBackgroundApplied = false;
                needNotify = true;
            }
        } else {
            SVGAImageView svgaImageView = chatLayout.getChatBg();
            // The previous animation is stopped and the drawable cleared before loading, so the
            // old background never shows under the new one.
            svgaImageView.stopAnimation(false);
            svgaImageView.setImageDrawable(null);
            // The loader is chosen by URL format: SVGA, WebP, or any other image.
            if (StringUtils2.isSvga(url)) {
                SVGALoader.loadWithDefaultCache(url, new SvgaGiftLoadCallback(this, svgaImageView));
            } else if (StringUtils2.isWebp(url)) {
                ImageLoader.loadImageDefault(svgaImageView, url);
            } else {
                ImageLoader.loadFitImage(currentActivity, svgaImageView, url);
            }
            // The adapter is notified only when the applied state flips. Applying twice in a row
            // notifies on the first call only, because needNotify becomes !true = false on the
            // second.
            needNotify = !chatBackgroundApplied;
            chatBackgroundApplied = true;
        }
        if (needNotify) {
            chatLayout.getMessageLayout().getAdapter().notifyDataSetChanged();
        }
    }

    final void refreshTitle() {
        // Name precedence: the remark, then the chat name, then the raw chat id. The displayed
        // result is kept in titleText.
        if (StringUtils2.isBlank(chatInfo.getRemark())) {
            String displayName = TextUtils.isEmpty(chatInfo.getChatName()) ? chatInfo.getId() : chatInfo.getChatName();
            titleBar.setTitelText(displayName);
        } else {
            titleBar.setTitelText(chatInfo.getRemark());
        }
        titleText = titleBar.getTitle();
    }

    private void loadBlockState() {
        // Reached from showNoticeByType when the chat type is 0.
        RelationCache.queryUserState(chatInfo.getAccId(), new SingleChatStateListener(this));
    }

    private void loadChatTips() {
        // The profile result goes to SingleChatProfileCallback, which is separate from the one
        // openUserDetail uses.
        ImProfileUtils.fetchUserProfileCallBack(chatInfo.getId(), new SingleChatProfileCallback(this));
    }

    final void sendPkInvite(String accId) {
        // The invite goes from the logged-in account to the given accId, with the same "1"
        // argument that rejectInvite uses.
        GameRoundApi.sendInvite(AccountManager.getInstance(currentActivity).getAccid(), accId, "1", new InviteCallback(this));
    }

    private void setupInputCallbacks() {
        CustomInputLayout inputLayout = chatLayout.getInputLayout();
        // Gift sends and video calls from the input bar route to their own listener objects.
        inputLayout.setOnSendGiftCallbackListener(new SingleChatInputCallback2(this));
        inputLayout.setOnCallVideoListener(new SingleChatCallListener(this));
    }

    final void loadCpInfo() {
        // Event 63 re-runs this request.
        GameApi.a(chatInfo.getAccId(), new SingleChatCpTaskListener(this));
    }

    private void setupGiftPanel() {
        // The old panel is removed from rootView before a new one is created, so refreshes never
        // stack panels.
        if (giftPanel != null) {
            rootView.removeView(giftPanel);
        }
        giftPanel = GiftDisplayPanelWidget.create(rootView, 0);
        giftPanel.setPayFrom2("10009");
        // The receiver is built from the partner's accId, chat id, name and avatar.
        GiftDisplayInfo receiver = GiftDisplayInfo.create(chatInfo.getAccId(),
                chatInfo.getId(), chatInfo.getChatName(), chatInfo.getHeadUrl());
        giftPanel.setReceiveUser(receiver);
        giftPanel.setOnSendGiftStatusListener(new SingleChatGiftListener(this));
        giftPanel.setOnGiftClickListener(new SingleChatGiftPanelListener(this));
        // Reports a view with the values "161" and 3 each time a panel is set up.
        ViewReporter.reportSimple("161", 3);
    }

    public void sendTypingStart() {
        String chatId = chatInfo.getId();
        // Group ids never send typing signals; only one-to-one partners receive them.
        boolean isGroup = ImUserRoles.isGroupChat(chatId);
        if (!isGroup) {
            // At most one notification per second, and none right after a stop was sent
            long now = System.currentTimeMillis();
            // Worked example: a start sent at t=0 means another at t=500 is dropped. After a stop
            // at t=1200, a start at t=1300 has a 100 ms gap, which is 200 or less, so it is
            // dropped. At t=1500 the gap is 300 ms and 1500 ms have passed since the last start,
            // so it is sent.
            if (now - lastTypingTime < 1000L) {
                return;
            }
            long gap = now - lastTypingSentTime;
            if (gap <= 200L) {
                return;
            }
            // Only starts that are actually sent move the 1000 ms window forward.
            lastTypingTime = now;
            JSONObject extra = new JSONObject();
            try {
                extra.put("typingParam", "1");
            } catch (Exception e) { e.printStackTrace(); }
            // The CHAT_WRITING call goes to the partner's accId, carrying typingParam "1" in its
            // extra object.
            LongConnection.getInstance().sendCall(-1, "", "CHAT_WRITING",
                    chatInfo.getAccId(), "QTZB", null, extra);
        }
    }

    public void dismissLoadingDialog() {
        // Dismissing is skipped once the activity is finishing or destroyed. A dialog that was
        // never created, or is not showing, is ignored.
        if (!isFinishingOrDestroyed()) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }

    public String getChatId() {
        // Returns an empty string rather than null before chatInfo is set.
        return chatInfo != null ? chatInfo.getId() : "";
    }

    public void fetchChatSetting() {
        HashMap<String, String> params = new HashMap<>();
        // The request body is an empty parameter map; the result is handled by
        // SingleChatFamilyInfoCallback.
        HttpClient.postJsonRequest(UrlConfig.memberIsInFamilyCheckApi, params, new SingleChatFamilyInfoCallback(this));
    }

    public String getCurrentChatId() {
        return chatInfo != null ? chatInfo.getId() : "";
    }

    public void sendTypingStop() {
        // Stops are not throttled. Every call for a non-group id sends one.
        String chatId = chatInfo.getId();
        boolean isGroup = ImUserRoles.isGroupChat(chatId);
        if (!isGroup) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("typingParam", "0");
            } catch (Exception e) { e.printStackTrace(); }
            // The time is stamped before sending, so the 200 ms quiet window in sendTypingStart
            // begins at this stop.
            lastTypingSentTime = System.currentTimeMillis();
            LongConnection.getInstance().sendCall(-1, "", "CHAT_WRITING", chatInfo.getAccId(), "QTZB", null, extra);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only TaggedValue arguments are handled. The code selects the action, and the tag carries
        // that action's payload.
        if (!(arg instanceof TaggedValue)) return;
        TaggedValue value = (TaggedValue) arg;
        switch (value.getCode()) {
            case 19: {
                chatLayout.getNoticeLayout().setShown(false);
                break;
            }
            case 20: {
                chatLayout.getNoticeLayout().setShown(true);
                break;
            }
            case 37: {
                // After a refresh, only the last item is redrawn.
                chatLayout.getMessageLayout().refresh();
                CustomMessageListAdapter adapter = chatLayout.getMessageLayout().getAdapter();
                adapter.notifyItemChanged(adapter.getItemCount() - 1);
                break;
            }
            case 43: {
                String url = String.valueOf(value.getTag());
                ImageLoader.loadImageWithCallback(accostAnimView, url, 1, new SingleChatWebpCallback(this));
                break;
            }
            case 54: {
                Object tag = value.getTag();
                if (tag instanceof String) {
                    String callType = (String) tag;
                    // Tag type is checked first; anything other than a String call type is
                    // ignored. The channel name is the chat id and the token field carries the
                    // partner's accId.
                    CallConfigBean config = new CallConfigBean();
                    config.setChannelName(chatInfo.getId());
                    config.setCallType(callType);
                    config.setEngineType("normal");
                    config.setToken(chatInfo.getAccId());
                    VideoChatManager.getInstance().startOutgoingCall(this, config, null);
                }
                break;
            }
            case 58: {
                Object tag = value.getTag();
                if (tag instanceof String) {
                    String remark = (String) tag;
                    // The remark is stored on chatInfo. A blank remark leaves the current title
                    // text as it is.
                    chatInfo.setRemark(remark);
                    titleBar.setTitelText(StringUtils2.isBlank(remark) ? titleBar.getTitle() : remark);
                    titleText = titleBar.getTitle();
                }
                break;
            }
            case 59: {
                if (!isFriend) {
                    chatLayout.getVideoGuideView().showGuide(chatInfo);
                }
                break;
            }
            case 61: {
                Object tag = value.getTag();
                if (tag instanceof String) {
                    chatInfo.setCover((String) tag);
                    setupChatCover();
                }
                break;
            }
            case 62: {
                String cpValue = ResourceUtils.getResourceString(R.string.im_str_new_cp_task_desc);
                // The CP invitation dialog opens with the partner's details and a fixed
                // description string.
                CpInvitationDialog.show(this, chatInfo.getId(), chatInfo.getAccId(), chatInfo.getChatName(), cpValue, false);
                break;
            }
            case 63: {
                loadCpInfo();
                break;
            }
            case 64: {
                // The delayed refresh is scheduled before the tag is checked, so it happens for
                // every event 64.
                delayRefresh();
                Object tag = value.getTag();
                if (tag instanceof MessageInfo) {
                    MessageInfo msg = (MessageInfo) tag;
                    if (msg.getExtra() != null) {
                        String extra = msg.getExtra().toString();
                        chatLayout.showSuggestedWords(extra);
                    }
                    // Only custom elements whose send status is 37 are parsed for shake-game data.
                    if (msg.getTimElem() instanceof TIMCustomElem
                            && msg.getSendStatus() == 37) {
                        TIMCustomElem elem = (TIMCustomElem) msg.getTimElem();
                        JSONObject json = MessageSender.parseJsonObject(new String(elem.getData()));
                        if (json != null) {
                            // optString returns "" when the key is absent, so such a message
                            // clears any held shake-game id.
                            shakeGameId = json.optString("shake_game_id");
                            boolean isAgree = json.optBoolean("shake_game_is_agree");
                            // Agreement with a non-empty accId starts the game and marks the
                            // invite agreed, which keeps onPause from rejecting it.
                            if (isAgree) {
                                String pkId = json.optString("accId");
                                if (!TextUtils.isEmpty(pkId)) {
                                    PkUserDataBean pkData = new PkUserDataBean(pkId, true);
                                    GameSdk.INSTANCE.startGame(currentActivity, "sheep", pkData);
                                    shakeGameAgreed = true;
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 65: {
                Object tag = value.getTag();
                // Tag 1 opens the voice panel, 2 the more panel and 3 the emoji panel. Any other
                // value is ignored.
                int panelType = StringUtils2.toInt(tag);
                if (panelType == 1) {
                    chatLayout.getInputLayout().clickVoiceButton();
                } else if (panelType == 2) {
                    chatLayout.getInputLayout().clickMoreButton();
                } else if (panelType == 3) {
                    chatLayout.getInputLayout().clickEmojiButton();
                }
                break;
            }
            case 66: {
                Object tag = value.getTag();
                if (tag instanceof String) {
                    // A local tips message with the reward text is added to the chat manager and
                    // saved into this chat id's C2C conversation.
                    MessageParams params = new MessageParams();
                    params.setTips(ResourceUtils.formatString(R.string.im_str_get_reward, new Object[]{String.valueOf(tag)}));
                    params.setChildTipsType(1001);
                    MessageInfo msg = MessageConverter.buildTipsMessage(params);
                    msg.setStatus(256);
                    msg.setSendStatus(1001);
                    msg.setExtra(ResourceUtils.formatString(R.string.im_str_get_reward, new Object[]{String.valueOf(tag)}));
                    C2CChatManager.getInstance().addMessage(msg);
                    TIMManager.getInstance()
                            .getConversation(TIMConversationType.C2C, chatInfo.getId())
                            .saveMessage(msg.getTimMessage(), AccountManager.getInstance(AppGlobals.getContext()).getInviteCode(), true);
                }
                break;
            }
            case 67: {
                fetchChatConfig();
                break;
            }
            case 69: {
                refreshPlantFlower();
                break;
            }
            case 125: {
                // A known accId is invited at once; otherwise it is first resolved from the chat
                // id, and SingleChatStringCallback handles the result.
                String inviteCode = chatInfo.getAccId();
                if (!TextUtils.isEmpty(inviteCode)) {
                    sendPkInvite(inviteCode);
                } else {
                    InviteAccIdFetcher.fetchAccIdByInviteCode(chatInfo.getId(), new SingleChatStringCallback(this));
                }
                break;
            }
            case 138: {
                dismissLoadingDialog();
                break;
            }
            case 160: {
                // Reward dialogs are shown only while the screen is resumed; otherwise the event
                // is discarded.
                if (isResumed) {
                    Object tag = value.getTag();
                    if (tag instanceof IntimacyRewardBean) {
                        IntimacyRewardDialog.showReward(currentActivity, chatInfo.getId(), (IntimacyRewardBean) tag);
                    }
                }
                break;
            }
            case 161: {
                // Level updates follow the same rule as rewards and draw into the view attached by
                // the latest refresh.
                if (isResumed) {
                    Object tag = value.getTag();
                    if (tag instanceof IntimacyLevelUpdateBean) {
                        intimacyUpdateView.showLevelUpdate(chatInfo.getId(), (IntimacyLevelUpdateBean) tag);
                    }
                }
                break;
            }
            case 164: {
                Object tag = value.getTag();
                // Only a Boolean tag changes the grow-up task view's visibility.
                if (tag instanceof Boolean) {
                    chatLayout.getTaskWomanGrowUpView().setVisible((Boolean) tag);
                }
                break;
            }
            case 172: {
                loadWomanGrowUpTask();
                break;
            }
            case 193: {
                try {
                    Object tag = value.getTag();
                    if (tag instanceof String) {
                        // The tag is JSON naming two invite codes and a background URL. The
                        // background applies only when the pair is the logged-in account's invite
                        // code and this chat id, in either order. For example, with own code "A"
                        // and chat "B", {invitecode1:"B", invitecode2:"A"} matches.
                        JSONObject json = new JSONObject((String) tag);
                        String cover1 = json.optString("invitecode1");
                        String cover2 = json.optString("invitecode2");
                        String bgUrl = json.optString("chatBackground");
                        if ((TextUtils.equals(AccountManager.getInstance(currentActivity).getInviteCode(), cover1) && TextUtils.equals(chatInfo.getId(), cover2))
                                || (TextUtils.equals(AccountManager.getInstance(currentActivity).getInviteCode(), cover2) && TextUtils.equals(chatInfo.getId(), cover1))) {
                            applyChatBackground("1", bgUrl);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 199: {
                chatLayout.getInputLayout().hideSoftInput();
                break;
            }
            case 204: {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatMsgView.getLayoutParams();
                // Moves the floating message view to a 400 dp bottom margin. Event 205 sets it
                // back to 200 dp.
                lp.bottomMargin = DensityUtils.dpIntToPx(400);
                break;
            }
            case 205: {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floatMsgView.getLayoutParams();
                lp.bottomMargin = DensityUtils.dpIntToPx(200);
                break;
            }
            default:
                break;
        }
    }

    public void showLoadingDialog() {
        if (!isFinishingOrDestroyed()) {
            // The dialog is created on first use through ToastFactory and reused on later calls.
            // Nothing is shown once the activity is finishing or destroyed.
            if (loadingDialog == null) {
                loadingDialog = ToastFactory.createSharpToast(this);
                loadingDialog.show();
            }
            loadingDialog.show();
        }
    }
}

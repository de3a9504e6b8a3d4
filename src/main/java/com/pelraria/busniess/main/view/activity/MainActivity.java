/*
 * Hosts the app's bottom-tab home screen: a ViewPager of page objects (home, optional family and
 * live, messages, mine) kept in step with a MainTabBottomView. onCreate first routes any push,
 * wake-up, blind-date or splash payload; if that opened another screen, tab setup waits for an
 * idle handler, otherwise setupAndSelectTab builds the pagers, binds the tab listener, starts the
 * app-wide managers and picks a starting tab. The static currentTab key ties the pieces together:
 * the tab listener, the refresh runnable and the lifecycle callbacks all use it to find the active
 * pager in mapPages and its position in pages. EventDispatcher events and conversation coin-count
 * callbacks arrive through update and onCoinCountChanged until onDestroy unregisters them.
 */
package com.pelraria.busniess.main.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.report.sender.ViewReporter;
import com.pelraria.core.report.EventReporter;
import com.pelraria.update.manager.UpdateConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.chat.message.LocationReportApi;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.chat.message.TopMsgConfigApi;
import com.pelraria.busniess.community.api.DynamicApi2;
import com.pelraria.busniess.community.api.PublishApi;
import com.pelraria.community.publish.service.DynamicPublishConfig;
import com.pelraria.busniess.blindbox.repository.EffectsResourceCache;
import com.pelraria.friends.stats.FriendStatsManager;
import com.pelraria.blinddate.callback.LoadStateListener;
import com.pelraria.b.p.privacy.FamilyGroupLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.videochat.match.FreeCallCardManager;
import com.pelraria.videochat.match.RandomMatchManager;
import com.pelraria.order.floating.FloatingOrderManager;
import com.pelraria.mine.service.impl.AuctionDialogLauncher;
import com.pelraria.mine.service.impl.AuthManager;
import com.pelraria.mine.service.impl.LevelResourceCache;
import com.pelraria.mine.service.impl.RechargeTimesLoader;
import com.pelraria.mine.service.impl.UserProfileHelper;
import com.pelraria.feature.polling.config.PollingConfig;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveTagCache;
import com.pelraria.b.m.callbacks.RoomShareApi;
import com.pelraria.b.q.recommend.FamilyInviteManager;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.b.q.recommend.RecommendAnchorManager;
import com.pelraria.videochat.call.VideoChatManager;
import com.pelraria.util.share.AppNavigator;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.PlaceholderProvider;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.manager.FindMasterManager;
import com.pelraria.busniess.chatroom.manager.MiniChatRoomManager;
import com.pelraria.busniess.danmaku.DanmakuManager;
import com.pelraria.busniess.danmaku.FloatMsgManager;
import com.pelraria.busniess.im.bean.IntRange2;
import com.pelraria.busniess.im.conversation.ConversationManager;
import com.pelraria.busniess.im.utils.FileSizeUtils;
import com.pelraria.busniess.live.utils.LiveRoomLauncher;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.main.bean.BlindDateBean;
import com.pelraria.busniess.main.bean.BlindDateRecommendBean;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.busniess.main.view.pager.MainFamilyNewPager;
import com.pelraria.busniess.main.view.pager.MainLiveTabPager;
import com.pelraria.busniess.main.view.pager.MainMinePager;
import com.pelraria.busniess.main.view.pager.MainMsgPager;
import com.pelraria.busniess.main.view.pager.MainTabPager;
import com.pelraria.busniess.main.view.widget.MainTabBottomView;
import com.pelraria.busniess.newyear.NewYearsManager;
import com.pelraria.busniess.personalcenter.BindMobileActivity;
import com.pelraria.busniess.push.dispatch.PushRouter;
import com.pelraria.busniess.push.dispatch.PushSessionHelper;
import com.pelraria.busniess.youngster.YouthModeHelper;
import com.pelraria.common.adapter.MainPagerAdapter;
import com.pelraria.common.bean.ShareWakeUpData;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.launcher.CrashHelper;
import com.pelraria.skin.SkinManager;
import com.pelraria.cloud.upload.WakeUpRouter;
import com.pelraria.common.drawable.DateUtils;
import com.pelraria.common.drawable.ThreadUtils2;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends BaseActivity implements Observer, ConversationManager.CoinCountCallback {
    /**
     * Static, so the selected key outlives this instance; it is one of "_Main", "_Live",
     * "_FAMILY", "_Msg" or "_User", and both TabBottomListener and RefreshTabsRunnable read and
     * write it.
     */
    public static String currentTab = "_Main";
    private ViewPager viewPager;

    MainTabPager mainTabPager;
    MainTabBottomView tabBottomView;
    MainPagerAdapter pagerAdapter;

    private MainMsgPager familyMsgPager;
    private MainMinePager minePager;
    private MainFamilyNewPager familyPager;

    MainLiveTabPager livePager;
    /**
     * The order of this list is the ViewPager order, so positions come from pages.indexOf rather
     * than from fixed numbers.
     */
    private final ArrayList<BasePager> pages = new ArrayList<>();

    /**
     * Maps each tab key to its pager; a missing key means that tab is not currently shown, and
     * every lookup checks containsKey first.
     */
    final HashMap<String, BasePager> mapPages = new HashMap<>();
    /**
     * Set by dealIntent when a push bundle arrives without data, so setupAndSelectTab opens the
     * message tab instead of the configured default.
     */
    private boolean openMsgTab = false;
    private long lastBackPressTime;
    /**
     * True from onPause until 200 ms after onResume, and while it is set, back key-ups fall
     * through to the default handling.
     */
    boolean isPaused;

    /**
     * Keeps the push cid from being reported more than once per instance; it stays false while the
     * stored cid is empty, so event 49 can try again.
     */
    private boolean cidReported;
    /**
     * Kept until jumpToRecommendChat can open it, which needs the IM login, so event 109 can
     * finish a jump that dealIntent could not.
     */
    private BlindDateRecommendBean.RecommendChatBean blindDateRecommendChatGroup;

    /**
     * One shared object is overwritten and dispatched on every coin-count change, so listeners of
     * event 110 should read it at once rather than keep it.
     */
    final IntRange2 tabChangeEvent = new IntRange2();

    private final LoadStateListener loadStateListener = new PagerChangeListener(this);

    private enum DealIntentResult {
        NULL, JUMP_DETAIL
    }

    /**
     * Uses the new-user or old-user bind-phone config. It opens BindMobileActivity only when there
     * is no login info of type 1, that config is "3" and the stored time is not on the current
     * day. Stamping the time afterwards limits the prompt to once a day.
     */
    final void showBindPhoneIfNeeded() {
        AccountManager accountManager = AccountManager.getInstance(this);
        LoginInfo loginInfo = accountManager.getLoginInfo(1);
        String newPhoneConfig = SharedPrefsHelper.getString3("polling_bind_phone_config_new", "");
        String binphoneConfig = !accountManager.isNewUser()
                ? SharedPrefsHelper.getString3("polling_bind_phone_config_old", "")
                : newPhoneConfig;
        long lastTime = SharedPrefsHelper.getLong2("three_bind_config", 0L);
        if (loginInfo == null && TextUtils.equals("3", binphoneConfig) && !DateUtils.isSameDay(lastTime)) {
            Intent bindIntent = new Intent(MainActivity.this, BindMobileActivity.class);
            startActivity(bindIntent);
            SharedPrefsHelper.putLong2("three_bind_config", System.currentTimeMillis());
        }
    }

    final void reloadCurrentPage() {
        if (mapPages.containsKey(currentTab)) {
            mapPages.get(currentTab).refresh();
        }
    }

    /**
     * The stored time defaults to 0, so a user who has never denied passes the gate at once,
     * because the current time minus 0 is far above 172800000.
     */
    private void requestLocationPermission() {
        // Ask again only after 48 hours
        if (System.currentTimeMillis() - SharedPrefsHelper.getLong2("key_user_reject_location_permission_time", 0L)
                > 172800000L) {
            String[] permissions = {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
            PermissionManager.getInstance().requestPermissions(MainActivity.this, permissions,
                    new LocationPermissionListener(this));
        }
    }

    /**
     * Moves the ViewPager to the position of currentTab's pager without animation; if the key is
     * not registered, the index stays -1 and the pager is left where it is.
     */
    final void selectCurrentPage() {
        int index;
        if (mapPages.containsKey(currentTab)) {
            BasePager page = mapPages.get(currentTab);
            index = pages.indexOf(page);
        } else {
            index = -1;
        }
        if (index != -1) {
            viewPager.setCurrentItem(index, false);
        }
    }

    /**
     * Adds the family pager at runtime and appends it after the existing pages. It returns true
     * only when it created one, and the caller must then call notifyDataSetChanged.
     */
    final boolean addFamilyPager() {
        if (familyPager == null) {
            familyPager = new MainFamilyNewPager(this, true);
            pages.add(familyPager);
            mapPages.put("_FAMILY", familyPager);
            tabBottomView.setFamilyTabVisible(true);
            return true;
        }
        return false;
    }

    final boolean addLivePager() {
        if (livePager == null) {
            livePager = new MainLiveTabPager(this);
            pages.add(livePager);
            mapPages.put("_Live", livePager);
            tabBottomView.setLiveTabVisible(true);
            return true;
        }
        return false;
    }

    /**
     * Clears the pager's loaded state, unregisters it and nulls the field, so that a later
     * addFamilyPager builds a fresh one. It returns false when there was nothing to remove.
     */
    final boolean removeFamilyPager() {
        if (familyPager != null && pages.contains(familyPager)) {
            familyPager.clearLoaded();
            pages.remove(familyPager);
            mapPages.remove("_FAMILY");
            familyPager = null;
            tabBottomView.setFamilyTabVisible(false);
            return true;
        }
        return false;
    }

    final boolean removeLivePager() {
        if (livePager != null && pages.contains(livePager)) {
            livePager.clearLoaded();
            pages.remove(livePager);
            mapPages.remove("_Live");
            livePager = null;
            tabBottomView.setLiveTabVisible(false);
            return true;
        }
        return false;
    }

    /**
     * Reports with type 3 the same view ids that TabBottomListener reports with type 1 on clicks,
     * and includes live and family only when their tabs are enabled by the config.
     */
    private void reportTabsShown() {
        ViewReporter.reportSimple("155", 3);
        ViewReporter.reportSimple("158", 3);
        ViewReporter.reportSimple("159", 3);
        if (PollingConfig.isLiveOn()) {
            ViewReporter.reportSimple("156", 3);
        }
        if (PollingConfig.hasFamilyNavSite()) {
            ViewReporter.reportSimple("157", 3);
        }
    }

    /**
     * Must run after bindViews, because initPagers uses viewPager and tabBottomView. Any tab
     * restored from the bundle is then replaced by the message tab or by the configured default,
     * unless the default value is unknown, which returns early.
     */
    void setupAndSelectTab(Bundle bundle) {
        initPagers();
        bindTabClickListener();
        initManagers();
        requestLocationPermission();
        restoreTabFromState(bundle);
        if (openMsgTab) {
            tabBottomView.selectMsgTab();
        } else {
            // The default 1 applies when the pref is unset. For example, 2 maps to "_Live", then
            // to index 4, and the live tab is selected only if livePager exists; otherwise the tab
            // stays on "_Main" as set by initPagers.
            int tab = SharedPrefsHelper.getInt2("polling_default_navigation_bar", 1);
            String page;
            switch (tab) {
                case 1:
                    page = "_Main";
                    break;
                case 2:
                    page = "_Live";
                    break;
                case 3:
                    page = "_FAMILY";
                    break;
                case 4:
                    page = "_Msg";
                    break;
                case 5:
                    page = "_User";
                    break;
                default:
                    return;
            }
            switchToPage(page);
        }
    }

    private void restoreTabFromState(Bundle bundle) {
        if (bundle != null) {
            String savedTab = bundle.getString("current_tab_page");
            switchToPage(savedTab);
        }
    }

    /**
     * Translates a tab key to a fixed index and then to a tab-bar selection. Null or unknown keys
     * do nothing, and the family and live tabs are selected only when their pagers exist.
     */
    private void switchToPage(String whichPage) {
        // The adapter is null until initPagers runs, for example when onNewIntent arrives while
        // setup still waits in the idle handler.
        if (pagerAdapter == null) {
            return;
        }
        int tabIndex = -1;
        if (whichPage != null) {
            switch (whichPage) {
                case "_Msg":
                    tabIndex = 1;
                    break;
                case "_Live":
                    tabIndex = 4;
                    break;
                case "_Main":
                    tabIndex = 0;
                    break;
                case "_User":
                    tabIndex = 2;
                    break;
                case "_FAMILY":
                    tabIndex = 3;
                    break;
                default:
                    break;
            }
            switch (tabIndex) {
                case 0:
                    tabBottomView.selectHomeTab();
                    break;
                case 1:
                    tabBottomView.selectMsgTab();
                    break;
                case 2:
                    tabBottomView.selectMineTab();
                    break;
                case 3:
                    if (familyPager != null) {
                        tabBottomView.selectFamilyTab();
                    }
                    break;
                case 4:
                    if (livePager != null) {
                        tabBottomView.selectLiveTab();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void bindTabClickListener() {
        tabBottomView.setTabClickCallback(new TabBottomListener(this));
    }

    /**
     * Called from initManagers and again on event 49, so a cid that is saved later still gets
     * reported once.
     */
    private void reportPushCid() {
        if (!cidReported) {
            String cid = SharedPrefsHelper.getString3("push_cid", "");
            if (!TextUtils.isEmpty(cid)) {
                EventReporter.reportCid(cid);
                cidReported = true;
            }
        }
    }

    /**
     * Push, wake-up and blind-date bundles are handled in that order, and only the first one
     * present is used. A splash bundle is handled on its own and always forces JUMP_DETAIL. NULL
     * tells onCreate to build the tabs at once.
     */
    private DealIntentResult dealIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return DealIntentResult.NULL;
        }
        Bundle pushMsgBundle = intent.getBundleExtra("push_data");
        Bundle wakeUpMsgBundle = intent.getBundleExtra("wake_up_data");
        Bundle splashAdsBundle = intent.getBundleExtra("splash_data");
        Bundle channelBlindDateBundle = intent.getBundleExtra("channel_blind_date_data");
        DealIntentResult result = DealIntentResult.NULL;
        if (pushMsgBundle != null) {
            String pushData = pushMsgBundle.getString("push_getui_data", "");
            // A push with no data opens nothing and only asks for the message tab, so the result
            // stays NULL.
            if (TextUtils.isEmpty(pushData)) {
                openMsgTab = true;
            } else {
                PushRouter.dispatchPushData(MainActivity.this, pushData, false);
                result = DealIntentResult.JUMP_DETAIL;
            }
        } else if (wakeUpMsgBundle != null) {
            ShareWakeUpData data = (ShareWakeUpData) wakeUpMsgBundle.getSerializable("wake_data");
            int intentTag = wakeUpMsgBundle.getInt("intent_tag", 0);
            if (data != null && WakeUpRouter.dispatchRoute(MainActivity.this, intentTag, data.getParamsMap())) {
                result = DealIntentResult.JUMP_DETAIL;
            }
        } else if (channelBlindDateBundle != null) {
            BlindDateRecommendBean bean = (BlindDateRecommendBean) channelBlindDateBundle.getSerializable("channel_blind_date");
            if (bean != null) {
                BlindDateBean blindDateBean = bean.getRecomandLive();
                if (blindDateBean != null) {
                    if (TextUtils.equals("1", blindDateBean.getType())) {
                        if (LiveTypeUtils.isOpenType(blindDateBean.getLiveType())) {
                            LiveRoomLauncher.openLive(currentActivity, blindDateBean.getLiveId(), blindDateBean.getCover(), -1, "1");
                            result = DealIntentResult.JUMP_DETAIL;
                        } else if (LiveTypeUtils.isAudioType(blindDateBean.getLiveType())) {
                            ChatRoomAudioActivity.start(currentActivity, blindDateBean.getLiveId(), -1, "1");
                            result = DealIntentResult.JUMP_DETAIL;
                        }
                    } else if (TextUtils.equals("2", blindDateBean.getType())) {
                        // Type "2" keeps the chat group first, so that if the IM login is not
                        // ready, the group is still there for event 109.
                        this.blindDateRecommendChatGroup = bean.getRecomandChat();

                        result = jumpToRecommendChat();
                    }
                }
            }
        }
        // Opens the splash URL even when a push or wake-up route has already started a screen.
        if (splashAdsBundle != null) {
            AppNavigator.openH5Url(MainActivity.this, splashAdsBundle.getString("jump_url"));
            result = DealIntentResult.JUMP_DETAIL;
        }
        return result;
    }

    // Back has to be pressed twice within 2 seconds to leave
    private void handleBackPress() {
        // Example: a press at t=0 shows the toast and stamps 0. A press at t=1500 is within 2000
        // ms and goes to the detain check. A press at t=2500 is treated as a new first press.
        if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
            UserErrorToaster.showErrorToast(R.string.exit_app);
            lastBackPressTime = System.currentTimeMillis();
        } else if (familyMsgPager != null && FamilyInviteManager.getInstance().showDetainDialog(familyMsgPager.getFirstUnReadMsg())) {
            exitToBackground();
        }
    }

    private void exitToBackground() {
        // moveTaskToBack returns false when the task could not be moved, and only then is the
        // process ended.
        if (!moveTaskToBack(true)) {
            System.exit(0);
        }
    }

    private void refreshTabs() {
        // Posting to the tab view runs the refresh on the main thread after the current event has
        // finished.
        tabBottomView.post(new RefreshTabsRunnable(this));
    }

    /**
     * Several registrations here are undone in onDestroy: the update checker attach, the long
     * connection, the conversation and event-dispatcher listeners, the video-chat status listener
     * and the floating order view.
     */
    private void initManagers() {
        UpdateConfig.getInstance().attach(this);
        UpdateConfig.getInstance().check();
        YouthModeHelper.check(this);
        LongConnection.getInstance().start();
        FreeCallCardManager.getInstance().fetchFreeCallCount();
        AuctionDialogLauncher.showAuctionDialog(this);
        FamilyGroupLoader.fetchGroupList();
        FileSizeUtils.init();
        ConversationManager.getInstance().addListener(this);
        EventDispatcher.getInstance().addObserver(this);
        TopMsgConfigApi.fetchTopMsgGoldConfig();
        RoomShareApi.requestShareText();
        RechargeTimesLoader.loadRechargeTimes();
        LevelResourceCache.getInstance().checkAndDownload();
        reportPushCid();
        CrashHelper.syncUserId();
        LiveRoomApi.refreshStatus();
        DynamicPublishConfig.initCallback();
        DynamicApi2.fetchUnreadCount();
        PublishApi.loadPublishButtonStatus();
        VideoChatManager.getInstance().registerStatusListener();
        LocationReportApi.uploadLocation();
        DanmakuManager.getInstance().attachToMain(MainActivity.this);
        FloatMsgManager.getInstance().init(this);
        MiniChatRoomManager.getInstance().attachTo(this);

        FloatingOrderManager.getInstance().attachView(this);
        FloatingOrderManager.getInstance().reset();

        LiveTagCache.getInstance().loadTags(null);

        UserProfileHelper.loadUserFields(AccountManager.getInstance(AppGlobals.getContext()).getAccid(),
                "wealthLevel", "charmLevel");

        RecommendAnchorManager.getInstance().startListening();
        PlaceholderProvider.getInstance().preload();
        RelationCache.loadHousekeepers();
        UserProfileHelper.loadAuctionSigned("0", (RequestCallback) null);
        EffectsResourceCache.requestEffectsList();
        FindMasterManager.getInstance().initDragView(MainActivity.this);
        reportTabsShown();
    }

    private void initPagers() {
        mainTabPager = new MainTabPager(this);
        mainTabPager.setChangeCallback(loadStateListener);
        pages.add(mainTabPager);
        mapPages.put("_Main", mainTabPager);
        if (PollingConfig.hasFamilyNavSite()) {
            familyPager = new MainFamilyNewPager(this, true);
            pages.add(familyPager);
            mapPages.put("_FAMILY", familyPager);
            tabBottomView.setFamilyTabVisible(true);
        } else {
            tabBottomView.setFamilyTabVisible(false);
        }
        if (PollingConfig.isLiveOn()) {
            livePager = new MainLiveTabPager(this);
            pages.add(livePager);
            mapPages.put("_Live", livePager);
            tabBottomView.setLiveTabVisible(true);
        } else {
            tabBottomView.setLiveTabVisible(false);
        }
        familyMsgPager = new MainMsgPager(this);
        pages.add(familyMsgPager);
        mapPages.put("_Msg", familyMsgPager);
        minePager = new MainMinePager(this);
        pages.add(minePager);
        mapPages.put("_User", minePager);
        pagerAdapter = new MainPagerAdapter(pages);
        // With at most five pages, a limit of 4 keeps every page alive, so switching tabs never
        // rebuilds a page.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(pagerAdapter);
        // The static key may still hold a tab from an earlier instance, so it is reset to match
        // the first page in the list.
        currentTab = "_Main";
    }

    private void bindViews() {
        viewPager = (ViewPager) findViewById(R.id.vp_content_pager);
        tabBottomView = (MainTabBottomView) findViewById(R.id.tab_bar);
    }

    private DealIntentResult jumpToRecommendChat() {
        // The stored chat group is used only when TIMManager reports status 1.
        boolean loginStatus = TIMManager.getInstance().getLoginStatus() == 1;
        if (this.blindDateRecommendChatGroup != null && loginStatus) {
            ChatLauncher.openFamilyGroupChat(currentActivity, this.blindDateRecommendChatGroup.getGroupId(), this.blindDateRecommendChatGroup.getGroupName());
            // Clearing the field after opening stops a repeated event 109 from opening the same
            // group again.
            this.blindDateRecommendChatGroup = null;
            return DealIntentResult.JUMP_DETAIL;
        }
        return DealIntentResult.NULL;
    }

    @Override
    public void onCoinCountChanged(int currencyCnt, int beenCurrencyCnt) {
        // The callback may arrive off the main thread, so the view update and the event dispatch
        // are posted to the main thread.
        ThreadUtils2.runOnMainThread(new PageScrollRunnable(this, currencyCnt, beenCurrencyCnt));
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        // super gets null, so the framework restores no saved fragment state; paramBundle is used
        // only to restore the selected tab.
        super.onCreate(null);
        SkinManager.getInstance().applyLocalSkin();
        SkinManager.getInstance().loadThemeConfig();
        setContentView(R.layout.activity_main);
        setLightStatusBar(true);
        bindViews();
        DealIntentResult dealIntentResult = dealIntent();
        // When a target screen was opened, tab setup is moved to an idle handler; otherwise it
        // runs inside onCreate.
        if (dealIntentResult == DealIntentResult.JUMP_DETAIL) {
            // Build the tabs once the jump target has been started
            Looper.myQueue().addIdleHandler(new RestoreTabOnIdle(this, paramBundle));
        } else {
            setupAndSelectTab(paramBundle);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pager that is still registered has its loaded state cleared before the shared
        // managers are released.
        for (BasePager pager : pages) {
            pager.clearLoaded();
        }
        ConversationManager.getInstance().release();
        EventDispatcher.getInstance().deleteObserver(this);
        UpdateConfig.getInstance().detach();
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
        LongConnection.getInstance().release();
        VideoChatManager.getInstance().unregisterStatusListener();
        NewYearsManager.getInstance().reset();
        NoviceRewardsManager.getInstance().release();
        FloatingOrderManager.getInstance().destroy();
        ConversationManager.getInstance().removeListener(this);
        FindMasterManager.getInstance().dismissAll();
        SkinManager.getInstance().clearSkinIfDisabled();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // super is not called for the back key, so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isPaused) {
            handleBackPress();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra gives null, and switchToPage then does nothing.
        String switchToPage = intent.getStringExtra("to_switch_page");
        switchToPage(switchToPage);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapPages.containsKey(currentTab)) {
            // Tells the current pager it is being hidden, and onResume tells the same pager it is
            // shown again.
            mapPages.get(currentTab).setLoadedFalse(true);
        }
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapPages.containsKey(currentTab)) {
            mapPages.get(currentTab).setLoadedTrue(false);
        }
        // isPaused is cleared only after 200 ms, so a back key-up arriving right after resume
        // still goes to the default handling.
        tabBottomView.postDelayed(new ResumeFlagResetRunnable(this), 200L);
        ImLoginManager.getInstance().checkLoginStatus();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves the static tab key so that restoreTabFromState can select it again after the
        // activity is recreated.
        outState.putString("current_tab_page", currentTab);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void update(Observable observable, Object data) {
        // Payloads that are not TaggedValue are ignored, and codes not listed here do nothing.
        if ((data instanceof TaggedValue)) {
            switch (((TaggedValue) data).getCode()) {
                case 31:
                    tabBottomView.selectMsgTab();
                    break;
                case 5:
                    // Opens the login screen and resets the cached user, matching, push and
                    // recommendation state held by these managers.
                    LoginActivity.start(currentActivity);
                    FriendStatsManager.getInstance().reset();
                    AuthManager.getInstance().clearUserInfo();
                    RandomMatchManager.getInstance().clearUserImages();
                    PushSessionHelper.unbind(currentActivity);
                    FamilyInviteManager.getInstance().reset();
                    RecommendAnchorManager.getInstance().release();
                    break;
                case 109:
                    jumpToRecommendChat();
                    break;
                case 151:
                case 15:
                    // Re-checks the family and live tabs against the polling config, and then
                    // re-initialises the home pager's page id.
                    refreshTabs();
                    MainTabPager tab = mainTabPager;
                    tab.initPageId();
                    break;
                case 49:
                    reportPushCid();
                    break;
                case 76:
                    exitToBackground();
                    break;
                default:
                    break;
            }
        }
    }
}

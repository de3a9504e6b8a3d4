/*
 * Plays live rooms in a vertically paging RecyclerView, one room per page. onCreate reads the
 * launch extras and builds the views and pager. It loads rooms either from a single live_id or
 * from the list cached in MediaAndLiveCache. It also registers chat-room, keyboard, phone,
 * event-bus and long-connection listeners, and onDestroy removes them again. The helper callbacks
 * take this activity as a constructor argument, and event-bus messages go to the current playView,
 * while some codes also toggle paging or hide the loading cover.
 */
package com.pelraria.busniess.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.live.adapter.LivePlayAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.cutomviewpager.CustomRecyclerView;
import com.pelraria.busniess.live.cutomviewpager.OnPageChangeListener;
import com.pelraria.busniess.live.cutomviewpager.ViewPagerLayoutManager;
import com.pelraria.busniess.live.view.FamilyVideoRoomPlayView;
import com.pelraria.busniess.live.view.VideoPlayView;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.videochat.callback.CallStateListener;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.b.m.callbacks.MediaAndLiveCache;
import com.pelraria.live.callback.LivePlayerItem;
import com.pelraria.b.m.phone.PhoneCallStateListener;
import com.pelraria.b.m.redpacket.RedPacketInfoProvider;
import com.pelraria.b.m.parsers.LiveStatsReporter;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LivePlayActivity extends BaseActivity
        implements KeyboardObserver.KeyboardHeightListener,
        Observer,
        CoinRainCallback,
        RedPacketInfoProvider {
    /**
     * This class never assigns it, so every use here checks it for null or tests it with
     * instanceof first.
     */
    VideoPlayView playView;
    LivePlayAdapter playAdapter;
    ViewPagerLayoutManager layoutManager;
    CustomRecyclerView recyclerView;
    private View defaultCover;
    private ImageView closeButton;
    private ImageView loadingImage;
    private KeyboardObserver keyboardObserver;
    private int liveFrom;
    private RedPacketGameDialog redPacketGameDialog;
    /**
     * The same list reference is passed to LivePlayAdapter in initRecyclerView.
     */
    List<LiveInfo> liveInfos = new ArrayList<>();
    private PhoneCallStateListener phoneStateListener = new PhoneCallStateListener();
    boolean wasMicMuted;
    public String enterSource;
    /**
     * Starts at -1, which is below any valid adapter position.
     */
    int currentPosition = -1;
    boolean started = false;
    private OnPageChangeListener pageChangeListener =
            new LivePagerListener(this);
    /**
     * The long-connection listeners are kept in fields so onDestroy removes the same instances
     * that onCreate added.
     */
    private CallStateListener callStateListener =
            new LiveDataRefreshListener(this);
    private CallSignalListener callSignalListener =
            new LiveRankMessageListener(this);

    /**
     * The result is handled by LiveInfoFetchCallback, which also receives the list and the start
     * position position.
     */
    private void fetchLiveInfo(String liveId, int position, List<LiveInfo> list) {
        LiveRoomApi.fetchLiveWithPull(liveId, new LiveInfoFetchCallback(this, list, position));
    }

    /**
     * Changes each item in place, storing the mode LiveTypeUtils resolves for it as its item view
     * type; nothing is returned.
     */
    final void assignItemViewTypes(List<LiveInfo> list) {
        for (int i = 0; i < list.size(); i++) {
            LiveInfo liveInfo = list.get(i);
            liveInfo.setItemViewType(LiveTypeUtils.resolveLiveMode(liveInfo));
        }
    }

    /**
     * Returns the page view at an adapter position. It returns null when recyclerView is missing,
     * when that position has no bound holder, or when the lookup or the cast to LivePlayerItem
     * throws; a throw is logged.
     */
    final LivePlayerItem getItemView(int position) {
        if (recyclerView != null) {
            try {
                RecyclerView.ViewHolder viewHolderForAdapterPosition =
                        recyclerView.findViewHolderForAdapterPosition(position);
                if (viewHolderForAdapterPosition != null) {
                    return ((LivePlayerItem) viewHolderForAdapterPosition.itemView);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return null;
    }

    private void bindChatRoomListener() {
        // Each call binds a new LivePlayRoomListener to the shared ChatRoomState singleton.
        ChatRoomState.getInstance().bindChatListener(new LivePlayRoomListener(this));
    }

    /**
     * Shows a full-screen blurred copy of the live_cover image behind the loading animation, until
     * update hides both on code 167 or 168.
     */
    private void loadDefaultCover() {
        String stringExtra = getIntent().getStringExtra("live_cover");
        ImageLoader.blurView(
                this,
                defaultCover,
                ScreenUtils.getScreenWidth(this),
                ScreenUtils.getScreenHeight(this),
                stringExtra);
        ImageLoader.loadImageDefault(
                loadingImage, ResourceUtils2.getResourceUrl(R.drawable.ic_live_loading));
    }

    /**
     * There are two entry modes. With a live_id extra, that one room is fetched with an empty
     * list. Without one, the list comes from MediaAndLiveCache and live_data_position picks the
     * clicked room.
     */
    private void loadLiveData() {
        loadDefaultCover();
        LiveStatsReporter.setSource(liveFrom);
        String stringExtra = getIntent().getStringExtra("live_id");
        if (TextUtils.isEmpty(stringExtra)) {
            // Any exception in this block, such as an out-of-range index on an empty or short
            // cached list, skips the fetch and the cache clear and is only logged.
            try {
                List<LiveInfo> arrayList = new ArrayList<>();
                arrayList.addAll(MediaAndLiveCache.getInstance().getLiveList());
                // Index into the unfiltered cached list; the clicked item is read before filtering
                // so it can be found again by id afterwards.
                int intExtra = getIntent().getIntExtra("live_data_position", 0);
                LiveInfo liveInfo = arrayList.get(intExtra);
                // Keep only the live types the pager can show, then find the clicked item again
                for (int size = arrayList.size() - 1; size >= 0; size--) {
                    if (!LiveTypeUtils.isOpenType(arrayList.get(size).getLiveType())) {
                        arrayList.remove(size);
                    }
                }
                // Finds the clicked room again by id after filtering. For example, clicked index 3
                // with index 1 removed ends at 2. If the clicked room itself was filtered out, no
                // id matches and intExtra keeps its old value.
                for (int i = 0; i < arrayList.size(); i++) {
                    if (TextUtils.equals(liveInfo.getId(), arrayList.get(i).getId())) {
                        intExtra = i;
                        break;
                    }
                }
                LiveInfo liveInfo2 = arrayList.get(intExtra);
                // A linked-type room opens alone: the list is emptied and the start position reset
                // to 0.
                if (LiveTypeUtils.isLinkedType(liveInfo2.getLiveType())) {
                    arrayList.clear();
                    intExtra = 0;
                }
                fetchLiveInfo(liveInfo2.getId(), intExtra, arrayList);
                // Runs only after the request has been sent, so the cached list was already copied
                // into arrayList.
                MediaAndLiveCache.getInstance().clearLiveList();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } else {
            // The single requested room starts at position 0 with no preloaded list.
            fetchLiveInfo(stringExtra, 0, new ArrayList());
        }
    }

    /**
     * Asks for more rooms based on the current one, passing its id, its callback and liveFrom. It
     * does nothing without a current room or when that room is a linked type, which matches
     * loadLiveData opening linked rooms alone.
     */
    final void loadMoreLives() {
        if (playView != null && playView.getCurrentLiveInfo() != null) {
            if (LiveTypeUtils.isLinkedType(playView.getCurrentLiveInfo().getLiveType())) {
                return;
            }
            LiveRoomApi.fetchLiveList(playView.getCurrentLiveInfo().getId(),
                    playView.getCurrentLiveInfo().getCallback(), liveFrom,
                    new LiveListFetchCallback(this));
        }
    }

    private void registerPhoneListener() {
        // "phone" is the value of Context.TELEPHONY_SERVICE.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (telephonyManager != null) {
            // unregisterPhoneListener stops this by passing LISTEN_NONE with the same listener
            // instance.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void registerKeyboardObserver() {
        if (keyboardObserver == null) {
            keyboardObserver = new KeyboardObserver(this);
        }
        keyboardObserver.setKeyboardListener(this);
    }

    private void unregisterPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
        if (telephonyManager != null) {
            telephonyManager.listen(this.phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

    /**
     * Needs keyboardObserver to have been created by registerKeyboardObserver, which onCreate
     * calls.
     */
    private void unregisterKeyboardObserver() {
        keyboardObserver.setKeyboardListener(null);
    }

    /**
     * The vertical ViewPagerLayoutManager sends page changes to pageChangeListener. This must run
     * after initViews, which looks up recyclerView.
     */
    private void initRecyclerView() {
        layoutManager = new ViewPagerLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setPageChangeListener(pageChangeListener);
        playAdapter = new LivePlayAdapter(liveInfos);
        recyclerView.setAdapter(playAdapter);
    }

    /**
     * Stores the dialog so getDialog can return it later.
     */
    @Override
    public void onRainStart(RedPacketGameDialog redPacketGameDialog) {
        this.redPacketGameDialog = redPacketGameDialog;
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        if (playView != null) {
            playView.keyboardShowing = true;
            playView.onKeyboardShown(keyboardHeight);
        }
    }

    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        if (playView != null) {
            playView.keyboardShowing = false;
            playView.onKeyboardHidden(keyboardHeight);
        }
    }

    @Override
    public RedPacketGameDialog getDialog() {
        return redPacketGameDialog;
    }

    /**
     * Picks which id of the current room to return by checking ChatRoomState's room type in this
     * order. Without a current room, or when no type matches, it returns an empty string.
     */
    @Override
    public String getRainId() {
        LiveInfo currentLiveInfo;
        if (playView == null || (currentLiveInfo = playView.getCurrentLiveInfo()) == null) {
            return "";
        }
        if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
            return currentLiveInfo.getFamilyGroupId();
        }
        if (ChatRoomState.getInstance().isTypeTwoLive()) {
            return currentLiveInfo.getRoomId();
        }
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            return currentLiveInfo.getGroupId();
        }
        return "";
    }

    public boolean isStarted() {
        return started;
    }

    @Override
    public String getCurrentId() {
        return playView == null ? "" : playView.getCurrentId();
    }

    /**
     * Returns the group id of the current room whatever the room type, or an empty string when
     * there is no room.
     */
    @Override
    public String getRainRoomId() {
        LiveInfo currentLiveInfo;
        return (playView == null || (currentLiveInfo = playView.getCurrentLiveInfo()) == null)
                ? ""
                : currentLiveInfo.getGroupId();
    }

    @Override
    protected boolean shouldApplyStatusBarColor() {
        return false;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_play);
        liveFrom = getIntent().getIntExtra("live_from", 0);
        enterSource = getIntent().getStringExtra("live_enter_source");
        // Resets the report timestamp before anything loads.
        LiveStatReporter.setLastReportTime(0L);
        // Order matters: initRecyclerView needs the recyclerView found by initViews, and both run
        // before loadLiveData sends its request.
        initViews();
        initRecyclerView();
        loadLiveData();
        bindChatRoomListener();
        registerKeyboardObserver();
        registerPhoneListener();
        LongConnection.getInstance().connect();
        GiftListLoader.preloadGiftsAsync();
        // Registers this activity as an event-bus Observer; update receives the messages.
        EventDispatcher.getInstance().addObserver(this);
        LongConnection.getInstance().addMessageListener(callStateListener);
        LongConnection.getInstance().addStatusListener(callSignalListener);
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onDestroy() {
        // The long-connection listeners are removed before super.onDestroy, and everything else
        // after it.
        LongConnection.getInstance().removeMessageListener(callStateListener);
        LongConnection.getInstance().removeStatusListener(callSignalListener);
        super.onDestroy();
        if (playView != null) {
            playView.release();
        }
        // Chat-room state is reset only when the mic is not muted.
        if (!ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().resetState();
        }
        unregisterPhoneListener();
        unregisterKeyboardObserver();
        EventDispatcher.getInstance().deleteObserver(this);
        GiftPressAnimator.resetState();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Only a family video room intercepts back to ask for exit; any other
        // key or room takes default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || !(playView instanceof FamilyVideoRoomPlayView)) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        // Skips super.onKeyUp, so the default back handling does not run; the family room gets
        // requestExit instead.
        playView.requestExit();
        return false;
    }

    /**
     * Switches to another room without recreating the activity. A blank id, or the id of the room
     * already playing, returns early. Otherwise the enter source and stats source are updated and
     * the room is fetched through LiveInfoInsertCallback.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (playView != null && intent != null) {
            String stringExtra = intent.getStringExtra("live_id");
            if (StringUtils2.isBlank(stringExtra)) {
                return;
            }
            // The requested room is already playing
            if (TextUtils.equals(stringExtra, ChatRoomState.getInstance().getLiveId())) {
                return;
            }
            String stringExtra2 = intent.getStringExtra("live_enter_source");
            // A blank source in the new intent keeps the previous enterSource.
            if (!StringUtils2.isBlank(stringExtra2)) {
                enterSource = stringExtra2;
                playView.setEnterSource(enterSource);
            }
            // A missing live_from falls back to 0.
            LiveStatsReporter.setSource(intent.getIntExtra("live_from", 0));
            LiveRoomApi.fetchLiveWithPull(stringExtra, new LiveInfoInsertCallback(this, stringExtra));
        }
        // Reached after a fetch, or when playView or intent is null, but never after the two early
        // returns above.
        ChatRoomState.getInstance().setLoading(false);
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playView != null) {
            playView.onShow();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playView != null) {
            playView.onHide();
        }
    }

    /**
     * Finds the views, wires the close button, then sets ChatRoomState's loading flag.
     */
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.ivClose);
        loadingImage = (ImageView) findViewById(R.id.ivLoading);
        defaultCover = findViewById(R.id.viewDefaultCover);
        recyclerView = (CustomRecyclerView) findViewById(R.id.recyclerLiveData);
        closeButton.setOnClickListener(
                new LivePlayCloseListener(LivePlayActivity.this));
        // wasMicMuted is raised here; the room listener clears it after skipping one join notice.
        if (ChatRoomState.getInstance().isMicMuted()) {
            wasMicMuted = true;
        }
        // Loading is set to true only when the mic was already muted on entry, and to false
        // otherwise.
        ChatRoomState.getInstance().setLoading(wasMicMuted);
    }

    /**
     * Every bus message goes to the current playView first, then TaggedValue codes are checked.
     * Code 141 locks page scrolling and 142 unlocks it. Code 167 or 168 hides the close button,
     * loading image and cover, and 179 finishes the activity. Other codes and other objects get no
     * further handling.
     */
    @Override
    public void update(Observable observable, Object obj) {
        if (playView != null) {
            playView.onEventMessage(obj);
        }
        if (obj instanceof TaggedValue) {
            TaggedValue msgEvent = (TaggedValue) obj;
            switch (msgEvent.getCode()) {
                case 141:
                    layoutManager.setScrollEnabled(false);
                    return;
                case 142:
                    layoutManager.setScrollEnabled(true);
                    return;
                case 167:
                case 168:
                    // Guarded by loadingImage's visibility, so the teardown runs once; a later 167
                    // or 168 finds the image already gone and returns.
                    if (loadingImage.getVisibility() == View.VISIBLE) {
                        closeButton.setVisibility(View.GONE);
                        loadingImage.setVisibility(View.GONE);
                        defaultCover.setVisibility(View.GONE);
                        // Swaps the loading image for the trans_1px drawable and clears the
                        // blurred cover's image.
                        ImageLoader.loadImageDefault(
                                loadingImage, ResourceUtils2.getResourceUrl(R.drawable.trans_1px));
                        ImageLoader.clearView(defaultCover);
                        return;
                    }
                    return;
                case 179:
                    finish();
                    return;
            }
        }
    }
}

/*
 * Runs the broadcaster side of a live room with two views: a LivePreLayout for setup and a
 * PublishView that previews and publishes and receives every event-bus message. onCreate first
 * exits any current chat room. It then wires the layout and publish listeners, connects the long
 * connection, and registers for the event bus and status signals. onDestroy undoes these and
 * resets the shared ChatRoomState. The preview is resumed in onStart and, unless onStart just ran,
 * in onResume, tracked by justStarted.
 */
package com.pelraria.busniess.live.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.view.LivePreLayout;
import com.pelraria.busniess.live.view.PublishView;
import com.pelraria.busniess.noble.view.NobleEnterAnimPlayView;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.photo.dialog.SelectPicDialog;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.gift.cache.GiftListLoader;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

import java.util.Observable;
import java.util.Observer;

public class LivePushActivity extends BaseActivity
        implements KeyboardObserver.KeyboardHeightListener, Observer, CoinRainCallback {
    PublishView publishView;
    LivePreLayout livePreLayout;
    /**
     * Starts true and flips on each call to requestLocationPermission.
     */
    boolean locationToggle = true;
    private final int requestCode = 104;
    private KeyboardObserver keyboardObserver;
    private RedPacketGameDialog redPacketGameDialog;
    /**
     * True from onStart until the next onPause, so the onResume right after onStart skips a second
     * resumePreview.
     */
    private boolean justStarted;
    private SelectPicDialog selectPicDialog;
    NobleEnterAnimPlayView nobleAnimView;
    /**
     * Kept in a field so onDestroy removes the same instance it added.
     */
    private CallSignalListener callSignalListener = new LiveRankMessageListener2(this);

    private void initPreLayoutListener() {
        livePreLayout.setLivePreOnClickListener(new LivePreLayoutListener(this));
    }

    private void initPublishListener() {
        publishView.setOnStartPublishStateListener(new PublishViewListener(this));
    }

    private void bindChatRoomListener() {
        ChatRoomState.getInstance().bindChatListener(new LivePushRoomListener(this));
    }

    private void initViews() {
        publishView = findViewById(R.id.publish_view);
        livePreLayout = findViewById(R.id.live_pre_layout);
        nobleAnimView = findViewById(R.id.noblePlayAnim);
        publishView.attachPreviewAndBeauty();
        // Static flag set here and cleared in onDestroy.
        ChatRoomState.sessionActive = true;
        // INTENT_FROM defaults to 0 when absent.
        livePreLayout.onLiveStatusChanged(getIntent().getIntExtra("INTENT_FROM", 0));
        initPreLayoutListener();
        initPublishListener();
    }

    private void registerKeyboardObserver() {
        if (keyboardObserver == null) {
            keyboardObserver = new KeyboardObserver(this);
        }
        keyboardObserver.setKeyboardListener(this);
    }

    /**
     * Requests both coarse and fine location from currentActivity, and LiveLocationListener
     * handles the outcome. Each call flips locationToggle before the request.
     */
    final void requestLocationPermission() {
        locationToggle = !locationToggle;
        String[] strArr = {
                "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_FINE_LOCATION"
        };
        PermissionManager.getInstance()
                .requestPermissions(
                        currentActivity,
                        strArr,
                        new LiveLocationListener(this));
    }

    /**
     * Shows the permission action sheet only while currentActivity is still alive; otherwise it
     * returns without showing anything. LivePermissionListener handles the buttons.
     */
    final void showPermissionDialog() {
        if (ActivityUtils.isActivityGone(currentActivity)) {
            return;
        }
        DialogFactory.showActionSheetWithButtons(
                        currentActivity,
                        currentActivity.getString(R.string.video_chat_permission),
                        currentActivity.getString(R.string.cancel),
                        currentActivity.getString(R.string.video_chat_go_setting),
                        "dialog_from_video_chat",
                        new LivePermissionListener(
                                LivePushActivity.this))
                .show();
    }

    private void unregisterKeyboardObserver() {
        keyboardObserver.setKeyboardListener(null);
    }

    @Override
    public void onRainStart(RedPacketGameDialog redPacketGameDialog) {
        this.redPacketGameDialog = redPacketGameDialog;
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        // publishView is used without a null check because initViews sets it during onCreate.
        publishView.keyboardShowing = true;
        publishView.onKeyboardShown(keyboardHeight);
    }

    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        publishView.keyboardShowing = false;
        publishView.onKeyboardHidden(keyboardHeight);
    }

    @Override
    public RedPacketGameDialog getDialog() {
        return redPacketGameDialog;
    }

    @Override
    public void finish() {
        // Every finish, including one from a listener, calls setPaused on publishView first.
        publishView.setPaused();
        super.finish();
    }

    /**
     * Type two and type one rooms both return the room id; the family group id is used only for
     * the seven-or-eight type.
     */
    @Override
    public String getRainId() {
        LiveInfo currentLiveInfo;
        if (publishView == null || (currentLiveInfo = publishView.getCurrentLiveInfo()) == null) {
            return "";
        }
        if (ChatRoomState.getInstance().isTypeSevenOrEight()) {
            return currentLiveInfo.getFamilyGroupId();
        }
        if (ChatRoomState.getInstance().isTypeTwoLive()) {
            return currentLiveInfo.getRoomId();
        }
        if (ChatRoomState.getInstance().isTypeOneLive()) {
            return currentLiveInfo.getRoomId();
        }
        return "";
    }

    @Override
    public String getRainRoomId() {
        LiveInfo currentLiveInfo = publishView.getCurrentLiveInfo();
        // Returns the room id of the current live info, or an empty string when there is none.
        return currentLiveInfo != null ? currentLiveInfo.getRoomId() : "";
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results reach the picker only after initStreamer has created it; before that, only the
        // superclass sees them.
        if (selectPicDialog != null) {
            selectPicDialog.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_publish);
        // Leaves any chat room still entered before this activity sets up its own.
        ChatRoomState.getInstance().exitRoom();
        LiveStatReporter.setLastReportTime(0L);
        initViews();
        bindChatRoomListener();
        registerKeyboardObserver();
        LongConnection.getInstance().connect();
        GiftListLoader.preloadGiftsAsync();
        EventDispatcher.getInstance().addObserver(this);
        LongConnection.getInstance().addStatusListener(callSignalListener);
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onDestroy() {
        // All teardown runs after super.onDestroy, and ChatRoomState is reset unconditionally.
        super.onDestroy();
        ChatRoomState.sessionActive = false;
        nobleAnimView.resetAnimations();
        publishView.resetPresenter();
        publishView.release();
        livePreLayout.cancelPendingMessages();
        ChatRoomState.getInstance().resetState();
        unregisterKeyboardObserver();
        EventDispatcher.getInstance().deleteObserver(this);
        LongConnection.getInstance().removeStatusListener(callSignalListener);
        GiftPressAnimator.resetState();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent keyEvent) {
        // Only back (key code 4) with a current live info and live state 1 shows the close dialog;
        // returning false skips the default back handling.
        if (keyCode != 4
                || publishView.getCurrentLiveInfo() == null
                || publishView.getLiveState() != 1) {
            return super.onKeyUp(keyCode, keyEvent);
        }
        publishView.showCloseDialog();
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that an onResume without a preceding onStart resumes the preview itself.
        justStarted = false;
        publishView.onShow();
        // In live state 0, the pre-live layout is notified too, as it is in onResume.
        if (publishView.getLiveState() == 0) {
            livePreLayout.onBeautyPanelShown();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart has already resumed the preview when coming back from the background
        if (!justStarted) {
            publishView.resumePreview();
        }
        publishView.onHide();
        if (publishView.getLiveState() == 0) {
            livePreLayout.resumeIfPending();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set before resuming, so the next onResume sees it.
        justStarted = true;
        publishView.resumePreview();
    }

    /**
     * Goes full screen and opens a picture picker with both showWithOptions flags true, then hides
     * its take-photo option. LiveCoverPickListener handles the pick, and onActivityResult forwards
     * results to the picker.
     */
    public void initStreamer() {
        ScreenUtils.setFullScreen(this);
        selectPicDialog = new SelectPicDialog(this);
        selectPicDialog.setListener(new LiveCoverPickListener(this));
        selectPicDialog.showWithOptions(true, true);
        selectPicDialog.hideTakePhotoOption();
    }

    @Override
    public void update(Observable observable, Object obj) {
        // Every event-bus message goes straight to publishView, with no filtering here.
        publishView.onEventMessage(obj);
    }
}

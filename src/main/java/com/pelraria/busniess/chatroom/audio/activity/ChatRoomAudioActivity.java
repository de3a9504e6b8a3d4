/*
 * Runs the audio chat room screen and hands most room behavior to an AudioViewContainer that
 * onCreate inflates. The static start methods refuse entry while a session is active, close any
 * open LivePlayActivity, and launch this activity with the room id, a source tag and an integer
 * extra. onCreate decides whether the room held in ChatRoomState can be reused and resets shared
 * state. It then wires the container and registers AudioRoomListener on the long connection, which
 * onDestroy unregisters. Lifecycle, back, keyboard and red-packet callbacks go to the container,
 * so audioContainer must be set before any of them run.
 */
package com.pelraria.busniess.chatroom.audio.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveStatReporter;
import com.pelraria.b.m.redpacket.RedPacketInfoProvider;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.chatroom.audio.view.AudioViewContainer;
import com.pelraria.busniess.chatroom.manager.MiniChatRoomManager;
import com.pelraria.busniess.gift.fragment.GiftPressAnimator;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.pelraria.domain.ActivityStack;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.videochat.callback.CallStateListener;
import com.xyz.qingtian.R;

import java.util.List;

public class ChatRoomAudioActivity extends BaseActivity implements CoinRainCallback,
        KeyboardObserver.KeyboardHeightListener, RedPacketInfoProvider {
    AudioViewContainer audioContainer;
    /**
     * Created at construction with a reference back to this activity; the same instance must be
     * passed to both addMessageListener and removeMessageListener.
     */
    private CallStateListener listener = new AudioRoomListener(this);
    private RedPacketGameDialog redPacketDialog;
    private KeyboardObserver keyboardHelper;

    public static void start(Context context, String liveId, int scoreTimeState, String enterSource) {
        // While a session is active, the launch is refused with an error message, and nothing is
        // finished or started.
        if (ChatRoomState.sessionActive) {
            UserErrorToaster.showErrorMessage("请先结束直播");
            return;
        }
        List<Activity> activities = ActivityStack.getActivities();
        // Each LivePlayActivity anywhere in the stack is finished, not just the top one.
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) instanceof LivePlayActivity) {
                activities.get(i).finish();
            }
        }
        final Intent liveRoomIntent = new Intent(context, ChatRoomAudioActivity.class);
        liveRoomIntent.putExtra("live_id", liveId);
        liveRoomIntent.putExtra("from", scoreTimeState);
        liveRoomIntent.putExtra("enter_source", enterSource);
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            liveRoomIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(liveRoomIntent);
    }

    /**
     * Convenience overload that passes 0 for the integer extra.
     */
    public static void start(Context context, String liveId, String enterSource) {
        start(context, liveId, 0, enterSource);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent goes to the container and is not stored with setIntent, so getIntent
        // still returns the first launch intent.
        audioContainer.onNewIntent(intent);
        ChatRoomState.getInstance().setLoading(false);
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String liveId = getIntent().getStringExtra("live_id");
        getIntent().getIntExtra("from", 0);
        String enterSource = getIntent().getStringExtra("enter_source");
        LiveStatReporter.setLastReportTime(0L);
        initKeyboard();
        boolean reused = false;
        // When the muted flag is set and the requested id matches the room in ChatRoomState, that
        // room is reused. A different id first reports an enter event for the old family group and
        // then exits that room. Both branches clear the flag, and without the flag the previous
        // room is exited.
        if (ChatRoomState.getInstance().isMicMuted()) {
            if (!TextUtils.equals(liveId, ChatRoomState.getInstance().getLiveId())) {
                LiveStatReporter.reportEnter(ChatRoomState.getInstance().getFamilyGroupId2(), "2", -1, ChatRoomState.getInstance().isInFamily2() ? "1" : "0", enterSource);
                ChatRoomState.getInstance().exitRoom();
            } else {
                reused = true;
            }
            ChatRoomState.getInstance().setMicMuted(false);
        } else {
            ChatRoomState.getInstance().exitRoom();
        }
        ImLoginManager.getInstance().ensureLogin();

        MiniChatRoomManager.getInstance().release();
        // setLoading receives true only when the previous room was reused.
        ChatRoomState.getInstance().setLoading(reused);
        // setContentView must come before findViewById. The container must also exist before the
        // listener is added, because RoomStatusCallback reaches audioContainer through this
        // activity.
        setContentView(R.layout.activity_chat_room_audio);
        audioContainer = findViewById(R.id.chat_room_audio);
        audioContainer.onStart();
        audioContainer.refreshLiveData();
        LongConnection.getInstance().addMessageListener(listener);
        GiftPressAnimator.markPendingReset();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LongConnection.getInstance().removeMessageListener(listener);
        releaseKeyboard();
        // The container calls map across names: onDestroy calls its onPause, onPause its onStop,
        // and onResume its onStart. onCreate also calls onStart, so on first launch it runs twice.
        audioContainer.onPause();
        GiftPressAnimator.resetState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        audioContainer.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        audioContainer.onStart();
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        audioContainer.onBackPressed();
    }

    @Override
    protected boolean shouldApplyStatusBarStyle() {
        return false;
    }

    @Override
    public void finish() {
        // Leaving the room is tied to finish rather than onDestroy, so it runs as soon as finish
        // is called.
        super.finish();
        audioContainer.exitRoom(false);
    }

    /**
     * Red-packet values come straight from the container: room id is the group id, id is the family
     * group id, and the current id is the container's.
     */
    @Override
    public String getRainRoomId() {
        return audioContainer.getGroupId();
    }

    @Override
    public String getRainId() {
        return audioContainer.getFamilyGroupId();
    }

    @Override
    public String getCurrentId() {
        return audioContainer.getCurrentId();
    }

    @Override
    public RedPacketGameDialog getDialog() {
        // Returns the dialog last passed to onRainStart, or null before any rain has started.
        return redPacketDialog;
    }

    @Override
    public void onRainStart(RedPacketGameDialog dialog) {
        redPacketDialog = dialog;
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        audioContainer.showChatForKeyboard(keyboardHeight);
    }

    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        audioContainer.hideChatForKeyboard(keyboardHeight);
    }

    private void initKeyboard() {
        // The observer is created once and reused; releaseKeyboard only detaches the listener, so
        // a later initKeyboard reattaches the same observer.
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardObserver(this);
        }
        keyboardHelper.setKeyboardListener(this);
    }

    private void releaseKeyboard() {
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
        }
    }
}

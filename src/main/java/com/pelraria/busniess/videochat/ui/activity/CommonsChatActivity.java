/*
 * Base for the audio and video call screens, holding the call parameters from the intent and the
 * permission flow both share. launch picks the subclass from the call type, and onCreate reads the
 * parameters back. Subclasses ask for access through requestChatPermissions. On refusal,
 * ensurePermissions shows a dialog whose confirm path sets permissionPending and opens settings,
 * so the next onResume asks again.
 */
package com.pelraria.busniess.videochat.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.common.drawable.ActivityNavigator;
import com.pelraria.app.permission.PermissionManager;
import com.pelraria.dialog.DialogFactory;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.xyz.qingtian.R;

public abstract class CommonsChatActivity extends BaseActivity {
    /**
     * Deserialized from the "video_chat_key" extra in onCreate; it can be null, which the invite
     * code getters below check before use.
     */
    protected VideoChatParam chatParam;
    /**
     * Set by SettingsDialogListener just before settings open, and consumed once in onResume to
     * re-request permissions on return.
     */
    boolean permissionPending;
    private final int requestCode = 102;
    /**
     * Static and shared by both subclasses; set at the start of onCreate and cleared after
     * super.onDestroy.
     */
    public static boolean chatActive = false;

    @Override // com.pelraria.business.app.base.BaseActivity
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        chatActive = true;
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.chatParam = (VideoChatParam) getIntent().getSerializableExtra("video_chat_key");
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chatActive = false;
    }

    public String getReceiverInviteCode() {
        VideoChatParam videoChatParam = this.chatParam;
        return videoChatParam != null ? videoChatParam.getReceiverInViteCode() : "";
    }

    public String getCallerInviteCode() {
        VideoChatParam videoChatParam = this.chatParam;
        return videoChatParam != null ? videoChatParam.getCallerInViteCode() : "";
    }

    // Swallows the back key so a call can't be left that way
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        return i == KeyEvent.KEYCODE_BACK;
    }

    /**
     * videoChatParam must not be null, since getCallType is called on it. Call type "1" opens
     * VideoChatActivity and "2" opens AudioChatActivity. Any other value returns without starting
     * anything. The parameters travel under the same "video_chat_key" that onCreate reads.
     */
    public static void launch(Context context, VideoChatParam videoChatParam) {
        Class<?> cls;
        Bundle bundle = new Bundle();
        bundle.putSerializable("video_chat_key", videoChatParam);
        if ("1".equals(videoChatParam.getCallType())) {
            cls = VideoChatActivity.class;
        } else if (!"2".equals(videoChatParam.getCallType())) {
            return;
        } else {
            cls = AudioChatActivity.class;
        }
        ActivityNavigator.startActivity(context, cls, bundle);
    }

    public static boolean isChatActive() {
        return chatActive;
    }

    protected abstract void hangUp();

    protected abstract String[] getPermissions();

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before the request means a later resume, with no new trip to settings,
        // does not ask again.
        if (this.permissionPending) {
            this.permissionPending = false;
            requestChatPermissions();
        }
    }

    public void requestChatPermissions() {
        // A fresh listener per request sends the outcome to startCall or back to
        // ensurePermissions.
        PermissionManager.getInstance().requestPermissions(this, getPermissions(), new ChatPermissionListener(this));
    }

    protected abstract void startCall();

    final void ensurePermissions() {
        if (isFinishingOrDestroyed()) {
            return;
        }
        int i = R.string.video_chat_permission;
        // Confirm opens permission settings and cancel hangs up, both handled by
        // SettingsDialogListener with this activity.
        DialogFactory.showActionSheetWithButtons(this.currentActivity, getString(i), getString(R.string.cancel), getString(R.string.video_chat_go_setting), "dialog_from_video_chat", new SettingsDialogListener(this)).show();
    }
}

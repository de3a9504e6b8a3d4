/*
 * Process-wide singleton that decides whether a coin-rain broadcast may appear on the current top
 * activity and owns the RedPacketGameDialog that plays it. The public handle methods only post a
 * task to the main handler. Those tasks parse the JSON, check canShowForType or canShowForRoom,
 * write config and content, and call showCoinRain or showUserCoinRain. The showing flag is set
 * when a dialog opens and cleared by the dismiss listeners, which also notify the registered
 * CoinRainDismissCallbacks.
 */
package com.pelraria.coinrain;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.pelraria.domain.ActivityStack;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.family.activity.FamilyHomePageActivity;
import com.pelraria.busniess.hongbao.view.CoinRainCallback;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.live.activity.LivePlayActivity;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.pelraria.busniess.randommach.activity.RandomMatchChatActivity;
import com.pelraria.busniess.videochat.ui.activity.AudioChatActivity;
import com.pelraria.busniess.videochat.ui.activity.VideoChatActivity;
import com.pelraria.common.drawable.ThreadUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CoinRainManager {
    /**
     * The dialog this manager tracks; each successful show call replaces it with a new instance.
     */
    private RedPacketGameDialog dialog;

    private CoinRainManager() {
    }

    /**
     * Package-private and written by the dismiss listeners; a show call sets it to true.
     */
    boolean showing;

    private static CoinRainManager instance;

    public static synchronized CoinRainManager getInstance() {
        if (instance == null) {
            instance = new CoinRainManager();
        }
        return instance;
    }

    /**
     * Last accepted broadcast config as a JSON string, written by CoinRainConfigTask; it starts
     * out empty.
     */
    String config = "";
    /**
     * Last "content" text, written by both the config task and the user task.
     */
    String content = "";

    /**
     * Listeners are called in insertion order on each dismissal; a listener added twice is called
     * twice.
     */
    List<CoinRainDismissCallback> dismissListeners = new ArrayList<>();

    public String getConfig() {
        return config;
    }

    /**
     * A null listener is ignored; duplicates are not checked.
     */
    public void addDismissListener(CoinRainDismissCallback listener) {
        if (listener != null) {
            this.dismissListeners.add(listener);
        }
    }

    public interface CoinRainDismissCallback {
        void onDismissed();
    }

    /**
     * The JSON is read only when the posted task runs later on that handler, not at this call.
     */
    public void handleCoinNum(JSONObject json) {
        ThreadUtils2.getMainHandler().post(new CoinRainCoinNumTask(this, json));
    }

    public void handleCoinRain(JSONObject json, int mode) {
        ThreadUtils2.getMainHandler().post(new CoinRainConfigTask(this, json, mode));
    }

    public String getContent() {
        return content;
    }


    public void handleUserCoinRain(JSONObject json) {
        ThreadUtils2.getMainHandler().post(new CoinRainUserTask(this, json));
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * 显示金币雨弹窗
     */
    void showCoinRain(int mode, String logo, List<String> list) {
        // An empty item list opens nothing and leaves showing unchanged.
        if (list.isEmpty()) {
            return;
        }

        Activity top = ActivityStack.top();
        if (top == null || top.isFinishing()) {
            return;
        }

        // A still-visible earlier rain is dismissed before the field is overwritten.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new RedPacketGameDialog(top);
        showing = true;
        // mode is passed through from handleCoinRain, and the sender name is the default string
        // resource.
        dialog.setData(list, logo, ResourceUtils.getResourceString(R.string.coin_rain_default_name), "", mode);
        dialog.setOnDismissListener(new CoinRainPopupDismissListener(this));
        dialog.show();
        // Hands the dialog to the activity; CoinRainCoinNumTask later asks the same activity for a
        // dialog through getDialog.
        if (top instanceof CoinRainCallback) {
            ((CoinRainCallback) top).onRainStart(dialog);
        }
    }

    /**
     * Same flow as showCoinRain, but for a rain sent by a user: no logo, the formatted sender name
     * and avatar, mode 2, and the other dismiss listener class.
     */
    void showUserCoinRain(String userName, String headimg, List<String> list) {
        if (list.isEmpty()) {
            return;
        }

        Activity top = ActivityStack.top();
        if (top == null || top.isFinishing()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new RedPacketGameDialog(top);
        showing = true;
        dialog.setData(list, "", userName, headimg, 2);
        dialog.setOnDismissListener(new CoinRainDialogDismissListener(this));
        dialog.show();
        if (top instanceof CoinRainCallback) {
            ((CoinRainCallback) top).onRainStart(dialog);
        }
    }

    private boolean isFamilyRoom(@NonNull Activity top) {
        return top instanceof GroupFamilyChatActivity
                || top instanceof ChatRoomAudioActivity
                || top instanceof FamilyHomePageActivity;
    }

    /**
     * True only when the activity reports a non-empty rain room id equal to roomId; a non-callback
     * activity or an empty id gives false.
     */
    private boolean isSameRoom(@NonNull Activity top, String roomId) {
        if (top instanceof CoinRainCallback) {
            final String rainCode = ((CoinRainCallback) top).getRainRoomId();
            if (!TextUtils.isEmpty(rainCode)) {
                return TextUtils.equals(roomId, rainCode);
            }
        }
        return false;
    }

    /**
     * True only when the activity's non-empty rain id appears in the list exactly; for example,
     * rain id "34" matches ["12","34"].
     */
    private boolean isUserInList(@NonNull Activity t, List<String> list) {
        if (t instanceof CoinRainCallback) {
            final String rainId = ((CoinRainCallback) t).getRainId();
            if (!TextUtils.isEmpty(rainId)) {
                return list.contains(rainId);
            }
        }
        return false;
    }

    /**
     * Used for user-sent rain: audio, video and random-match chats never show it; elsewhere the
     * room id must match.
     */
    boolean canShowForRoom(String roomId) {
        Activity top = ActivityStack.top();
        if (top == null
                || top instanceof AudioChatActivity
                || top instanceof VideoChatActivity
                || top instanceof RandomMatchChatActivity) {
            return false;
        }
        return isSameRoom(top, roomId);
    }

    /**
     * Maps the broadcast type to where it may show: "1" on any screen that is allowed at all, "2"
     * group chat, "3" family screens, "6" live rooms. Types "4", "5" and "7" use the same places
     * as "3", "2" and "6" but also require the user to be in beauid, and any other type gives
     * false. For example, type "5" on a GroupChatActivity whose rain id is "7" shows only if
     * beauid holds "7".
     */
    boolean canShowForType(String type, List<String> beauid) {
        Activity top = ActivityStack.top();
        if (top == null
                || top instanceof AudioChatActivity
                || top instanceof VideoChatActivity
                || top instanceof RandomMatchChatActivity) {
            return false;
        }

        if (TextUtils.equals(type, "1")) {
            return true;
        }
        if (TextUtils.equals(type, "2")) {
            return isGroupChat(top);
        }
        if (TextUtils.equals(type, "3")) {
            return isFamilyRoom(top);
        }

        if (TextUtils.equals(type, "4")) {
            return isFamilyRoom(top) && isUserInList(top, beauid);
        }
        if (TextUtils.equals(type, "5")) {
            return isGroupChat(top) && isUserInList(top, beauid);
        }
        if (TextUtils.equals(type, "6")) {
            return isLiveRoom(top);
        }
        if (TextUtils.equals(type, "7")) {
            return isLiveRoom(top) && isUserInList(top, beauid);
        }
        return false;
    }

    private boolean isGroupChat(@NonNull Activity top) {
        return top instanceof GroupChatActivity;
    }

    private boolean isLiveRoom(@NonNull Activity top) {
        return top instanceof LivePlayActivity
                || top instanceof LivePushActivity;
    }
}

package com.pelraria.busniess.chatroom.audio.view;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.common.view.widget.dialog.YoungsterMethodDialog;
import com.pelraria.im.connect.LongConnection;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rooms tests' start: the app's own start and login (CoreTestLogin.startMain), then the seeded
 * owner's voice room, entered from the main screen through the app's room launcher
 * (ChatRoomAudioActivity.start) with the room the app's living check answers for the owner.
 */
public final class RoomsTestRoom {

    public Store store;
    public Store.User owner;
    public String liveId;
    public ActivityController<MainActivity> main;
    public ActivityController<ChatRoomAudioActivity> controller;
    AudioViewContainer container;

    /** Signs the seeded user with this phone in through the app's start and enters the room of 13800000001. */
    public RoomsTestRoom enter(String phone) throws Exception {
        return enter(phone, "13800000001");
    }

    /** As enter, into the room of the seeded user with ownerPhone (13800000002's is the party room, type 4). */
    public RoomsTestRoom enter(String phone, String ownerPhone) throws Exception {
        main = CoreTestLogin.startMain(phone);
        // The main screen's once-a-day youth-mode prompt: the user taps "got it".
        Dialog youth = ShadowDialog.getLatestDialog();
        if (youth instanceof YoungsterMethodDialog && youth.isShowing()) {
            youth.findViewById(R.id.tv_youngster_got_it).performClick();
        }
        store = StubServer.get().store();
        owner = store.findUser(ownerPhone);
        final String[] found = new String[1];
        LiveRoomApi.fetchTargetUser(owner.accid, (code, data) -> {
            try {
                found[0] = new JSONObject(data).optString("liveId");
            } catch (Exception e) {
                found[0] = "";
            }
        });
        until(() -> found[0] != null);
        liveId = found[0];
        assertTrue("the owner is not living", liveId != null && !liveId.isEmpty());
        ChatRoomAudioActivity.start(main.get(), liveId, "1");
        Intent room = CoreTestLogin.nextStartedActivity();
        assertNotNull("the launcher opened nothing", room);
        assertEquals(ChatRoomAudioActivity.class.getName(), room.getComponent().getClassName());
        // The main screen pauses as the room's screen comes up over it.
        main.pause();
        controller = Robolectric.buildActivity(ChatRoomAudioActivity.class, room).setup();
        container = controller.get().findViewById(R.id.chat_room_audio);
        until(() -> container.seatLayout != null && ownerSeatShown());
        // The room's pushes (PK, rains) come over the app's long connection, which the main screen opened.
        until(() -> LongConnection.getInstance().isConnected());
        return this;
    }

    /**
     * A user's tap on the row of this dialog that shows exactly this text (its nearest clickable
     * ancestor), 500 ms after the tap before (ClickThrottle drops faster ones, by the wall clock).
     */
    public void tapText(Dialog dialog, String text) throws InterruptedException {
        View decor = dialog.getWindow().getDecorView();
        TextView[] row = new TextView[1];
        until(() -> (row[0] = shownText(decor, text)) != null && text.contentEquals(row[0].getText()));
        if (row[0] == null) {
            throw new AssertionError("the dialog shows no " + text);
        }
        View clickable = row[0];
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        Thread.sleep(600);
        clickable.performClick();
    }

    /** The shown dialog of this type, or null. */
    public static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    /** The room's IM group, as the room's screen holds it (the app names the room by it). */
    public String groupId() {
        return container.getGroupId();
    }

    /** The owner's custom message (a room signal) arrives in the room's IM group. */
    public void fromOwner(JSONObject data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.setSender(owner.inviteCode);
        msg.addElement(elem);
        TIMManager.getInstance().deliverFromServer(TIMConversationType.Group, groupId(), msg,
                new TIMUserProfile(owner.inviteCode, owner.nickName, owner.headImg, 2));
    }

    /** The compere seat shows the owner's name. */
    boolean ownerSeatShown() {
        return shownText((View) container.seatLayout, owner.nickName) != null;
    }

    /** Runs the main looper, its clock 100 ms on each turn, until the condition holds (30 s at most). */
    public void until(BooleanSupplier condition) throws InterruptedException {
        until(condition, 300);
    }

    /** As until, for at most this many turns. */
    public void until(BooleanSupplier condition, int turns) throws InterruptedException {
        for (int i = 0; i < turns && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Leaves the room and the app as a user does: the room's screen closes, then the logout. */
    public void leave() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        CoreTestLogin.logout();
    }

    /** A request of another (seeded) user to the server, as that user's app sends it (its login token). */
    public static String peerPost(String phone, String path, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("lt", StubServer.get().store().findUser(phone).token());
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubServer.get().port() + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A finger put down and lifted at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first shown TextView under root whose text contains this text, or null. */
    public static TextView shownText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

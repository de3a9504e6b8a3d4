/*
 * Drives one end-to-end journey in Robolectric against the stub server, as a single test whose
 * steps depend on one another in order. Each step finds a view that is actually shown, taps it,
 * then polls with waitFor until the next state appears, so that asynchronous server replies have
 * time to land. The stub server's request log and store are the reference for what the app asked
 * for and which rooms exist. The @After hook signs the user out after the test, whether it passed
 * or failed.
 */
package com.pelraria;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.chat.SimpleChatView;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.live.pager.LiveTabRecommendPager;
import com.pelraria.busniess.live.view.LiveChatRoomRecommendView;
import com.pelraria.busniess.login.view.activity.LoginLastActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A user's way from the launcher, through views only: the agreement, the SMS login (an empty number
 * first, which the app answers itself), the main screen's party tab with the recommended rooms, a
 * tap on the voice room in its chat-room strip, and a chat text sent there.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserJourneyTest {

    /**
     * JUnit runs this after the test even when the test threw, so the next test starts signed out.
     */
    @After
    public void logout() {
        CoreTestLogin.logout();
    }

    /**
     * The 180000 ms limit covers every waitFor poll in the journey; JUnit fails the test if it
     * runs longer.
     */
    @Test(timeout = 180000)
    public void aUserSignsInOpensARecommendedRoomAndChats() throws Exception {
        LoginLastActivity sms = CoreTestLogin.smsLoginScreen();
        // The number field is still empty here, so both taps must be answered by the app alone.
        CoreTestLogin.tap(sms.findViewById(R.id.tv_get_smscode));
        CoreTestLogin.tap(sms.findViewById(R.id.tv_login));
        // The app reports the empty number with a toast; its text must match the string resource
        // exactly.
        assertEquals(sms.getString(R.string.please_enter_the_correct_phone_number), CoreTestLogin.toastText());
        String asked = StubServer.get().requests().toString();
        // The whole request log is rendered as one string; neither the SMS-send path nor the
        // SMS-login path may appear, which proves the empty number never reached the server.
        assertFalse("asked for no number: " + asked, asked.contains("/login/send_sms/") || asked.contains("loginwithmessage"));

        String phone = "13800000003";
        ((TextView) sms.findViewById(R.id.et_mobile)).setText(phone);
        CoreTestLogin.tap(sms.findViewById(R.id.tv_get_smscode));
        // The code is not typed in from a known value; the test waits until the stub server has
        // recorded one for this number, then reads it back from there.
        assertTrue("no SMS came", CoreTestLogin.waitFor(() -> StubServer.smsCode(phone) != null));
        ((TextView) sms.findViewById(R.id.et_sms_code)).setText(StubServer.smsCode(phone));
        CoreTestLogin.tap(sms.findViewById(R.id.tv_login));
        // nextScreen yields the intent the login started, and MainActivity is built from that
        // intent rather than launched directly.
        ActivityController<MainActivity> main = CoreTestLogin.show(MainActivity.class, CoreTestLogin.nextScreen());
        // The main screen's youth-mode prompt: the user taps "got it", then the party tab.
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_youngster_got_it));
        CoreTestLogin.tap(main.get().findViewById(R.id.rl_main_live));

        // The recommendation pager is looked up only among views shown in the main window, and
        // every later row lookup searches inside it.
        View list = CoreTestLogin.findShown(main.get().getWindow().getDecorView(), LiveTabRecommendPager.class, null);
        Store store = StubServer.get().store();
        // Each of the three owners must have an open room in the store, and its title must appear
        // as a measured, visible row; the 20000 limit gives the list longer to load than the
        // default wait.
        for (String owner : new String[]{"13800000001", "13800000002", "13800000004"}) {
            Store.Room room = store.roomOf(store.findUser(owner));
            assertTrue(owner + " has no open room", room != null && room.open);
            assertTrue(room.title + " is not shown", CoreTestLogin.waitFor(() -> row(list, room.title) != null, 20000));
        }

        Store.Room voice = store.roomOf(store.findUser("13800000001"));
        // The voice room is tapped inside the chat-room strip nested in the list, not among the
        // list's other rows.
        CoreTestLogin.tap(row(CoreTestLogin.findShown(list, LiveChatRoomRecommendView.class, null), voice.title));
        // The started intent is captured first, then main is paused so the room screen is built
        // while main no longer runs in front.
        Intent opened = CoreTestLogin.nextScreen();
        main.pause();
        ChatRoomAudioActivity room = CoreTestLogin.show(ChatRoomAudioActivity.class, opened).get();
        // The room screen must have been opened for the store's room, which is checked through the
        // live_id extra.
        assertEquals(voice.id, opened.getStringExtra("live_id"));
        View screen = room.getWindow().getDecorView();
        assertTrue("the room did not show", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownText(screen, voice.title) != null));

        // Tapping the input hint opens a dialog, and the latest dialog shown is taken as the
        // input.
        CoreTestLogin.tap(CoreTestLogin.findShown(screen, TextView.class, "聊点什么吧~"));
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_comment)).setText("大家好");
        CoreTestLogin.tap(input.findViewById(R.id.send_btn));
        View chat = CoreTestLogin.findShown(screen, SimpleChatView.class, null);
        assertTrue("the text is not in the chat", CoreTestLogin.waitFor(() -> RoomsTestRoom.shownText(chat, "大家好") != null));
        TextView shown = RoomsTestRoom.shownText(chat, "大家好");
        // The shown view's full text must also contain 晴天, and its height must be positive, which
        // means it was laid out rather than merely added.
        assertTrue(shown.getText() + " " + shown.getHeight(), shown.getText().toString().contains("晴天") && shown.getHeight() > 0);
    }

    /** The row of the list (or of a list in it) that shows this name on screen, measured; or null. */
    private static View row(View list, String name) {
        // Only a shown TextView carrying this exact text counts as the starting point.
        View row = CoreTestLogin.findShown(list, TextView.class, name);
        // Climbs from the text to the view whose parent is a RecyclerView, which is the whole row
        // item.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // A row with zero width or height, or with no part on screen, gives null, so waitFor keeps
        // polling until the row is really displayed.
        return row != null && row.getWidth() > 0 && row.getHeight() > 0 && row.getGlobalVisibleRect(new Rect()) ? row : null;
    }
}

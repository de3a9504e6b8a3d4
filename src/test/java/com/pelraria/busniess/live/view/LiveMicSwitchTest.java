/*
 * Checks the mic button of an audio room's bottom bar from login to the server's answer. The test
 * starts the main screen for a seeded account and looks up that account's room in the stub
 * server's store. It then builds the room screen from the intent the app started. Once the bar's
 * mic icon is shown, it taps the icon and waits until two things hold: the store marks seat 0
 * muted, and the bar's micOn flag is false. Only then does it check the icon's drawable.
 */
package com.pelraria.busniess.live.view;

import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.live.activity.LiveWatchTest;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mic switch of a room's bottom bar: the seated owner's tap closes the seat's speaker on the
 * server, and once it answers (MicSwitchCallback) the bar shows the mic closed.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveMicSwitchTest {

    @After
    public void logout() {
        // Runs after each test, so the next test's login does not start with this account still
        // signed in.
        CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theMicButtonClosesTheSeatsSpeaker() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000001").get();
        // The room is found through the same phone number that logged in. It is final because the
        // wait condition's lambda below reads its seatMuted array.
        final Store.Room room = StubServer.get().store().roomOf(StubServer.get().store().findUser("13800000001"));
        ChatRoomAudioActivity.start(main, room.id, "1");
        Intent intent = null;
        // Drains the started intents until the first one whose component is the room screen. Other
        // screens are skipped. If none matches, the loop ends when the queue is empty and intent
        // stays null.
        for (Intent next = CoreTestLogin.nextStartedActivity(); intent == null && next != null; next = CoreTestLogin.nextStartedActivity()) {
            // Intents without a component, such as system requests, can never match.
            intent = next.getComponent() != null && ChatRoomAudioActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        }
        ChatRoomAudioActivity activity = Robolectric.buildActivity(ChatRoomAudioActivity.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        // The tap below needs a shown icon. find runs twice because the lambda cannot keep its
        // first result.
        LiveWatchTest.waitFor(() -> LiveWatchTest.find(root, LiveInputLayout.class) != null
                && ((LiveInputLayout) LiveWatchTest.find(root, LiveInputLayout.class)).mikeIcon.isShown());
        final LiveInputLayout bar = (LiveInputLayout) LiveWatchTest.find(root, LiveInputLayout.class);

        bar.mikeIcon.performClick();
        // Waits on both sides: the store's seat state and the bar's own flag. The icon check only
        // holds after the bar has handled the reply.
        LiveWatchTest.waitFor(() -> room.seatMuted[0] && !bar.micOn);
        // getCreatedFromResId gives the resource the icon's drawable was loaded from, so this
        // checks the mic-off image rather than comparing drawable objects.
        assertEquals(R.drawable.ic_chat_room_input_mike_off, shadowOf(bar.mikeIcon.getDrawable()).getCreatedFromResId());
        assertTrue(room.seatMuted[0]);
    }
}

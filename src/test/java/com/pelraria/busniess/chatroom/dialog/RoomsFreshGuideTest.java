/*
 * Checks the new user's guide. User 13800000003 taps the main screen's family tab, and the test
 * waits for a FreshGuideDialog. Its go button must start ChatRoomAudioActivity with the live_id of
 * 13800000001's room in the stub store. Only the started Intent is inspected; the room's activity
 * is never built.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The new user's guide: the family tab of the main screen shows the guide with the room the
 * server recommends; its go button opens that voice room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsFreshGuideTest {

    @After
    public void tearDown() {
        // Logs out after each test, even a failed one, so the next start signs in afresh.
        CoreTestLogin.logout();
    }

    @Test(timeout = 240000)
    public void theGuidesGoOpensTheRecommendedRoom() throws Exception {
        ActivityController<MainActivity> main = CoreTestLogin.startMain("13800000003");
        Store store = StubServer.get().store();
        main.get().findViewById(R.id.rl_main_family).performClick();
        // Polls until the guide shows. The null check below then reports the case where it never
        // did.
        CoreTestLogin.waitFor(() -> RoomsTestRoom.shownDialog(FreshGuideDialog.class) != null);
        FreshGuideDialog guide = RoomsTestRoom.shownDialog(FreshGuideDialog.class);
        assertNotNull("no guide on the family tab", guide);

        guide.findViewById(R.id.svg_go).performClick();
        Intent room = CoreTestLogin.nextStartedActivity();
        assertNotNull("the guide opened nothing", room);
        assertEquals(ChatRoomAudioActivity.class.getName(), room.getComponent().getClassName());
        // The intent's live_id extra must equal the stored id of the seeded owner's room.
        assertEquals(store.roomOf(store.findUser("13800000001")).id, room.getStringExtra("live_id"));
    }
}

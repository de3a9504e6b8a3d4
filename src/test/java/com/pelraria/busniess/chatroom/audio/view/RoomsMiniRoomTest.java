/*
 * Tests the mini room. After entering as 13800000003, back finishes the room activity. The test
 * then walks its controller down by hand and resumes the main activity, and polls for a visible
 * MiniChatRoomView under the main window. It taps the close corner of the window's frame and
 * checks both the server audience and the view tree. shownMiniRoom is a depth-first search that
 * skips hidden subtrees.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.chatroom.view.DragMiniChatRoomView;
import com.pelraria.busniess.chatroom.view.MiniChatRoomView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The mini room: leaving the voice room with back keeps it as a mini window over the main
 * screen; its close button leaves the room on the server and the window goes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsMiniRoomTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theMiniRoomsCloseLeavesTheRoom() throws Exception {
        room.enter("13800000003");
        String me = AccountManager.getInstance(RuntimeEnvironment.getApplication()).getAccid();
        room.controller.get().onBackPressed();
        assertTrue("the room did not close", room.controller.get().isFinishing());
        // The finished activity is taken through pause, stop and destroy, and the main screen is
        // resumed, to reach the state a real close leaves behind.
        room.controller.pause().stop().destroy();
        room.controller = null;
        room.main.resume();

        MiniChatRoomView[] mini = new MiniChatRoomView[1];
        room.until(() -> (mini[0] = shownMiniRoom(room.main.get().getWindow().getDecorView())) != null);
        assertNotNull("no mini room over the main screen", mini[0]);
        // Back alone must not leave the room: the user is still in the server's audience while the
        // mini window shows.
        assertTrue("the room was left", room.store.roomOf(room.owner).audience.contains(me));

        // The window takes every touch itself (DragMiniChatRoomView); a user's tap on its close
        // corner, 500 ms after the tap before (ClickThrottle drops faster ones, by the wall clock).
        Thread.sleep(600);
        View frame = mini[0];
        // Climbs to the direct child of DragMiniChatRoomView; that frame's position and size
        // locate the close corner.
        while (!(frame.getParent() instanceof DragMiniChatRoomView)) {
            frame = (View) frame.getParent();
        }
        View shown = frame;
        // Width stays 0 until layout has run, and a tap computed before then would land on the
        // wrong spot.
        room.until(() -> shown.getWidth() > 0);
        // The point is in the parent's coordinates, 2 px inside the top-right corner; e.g. a frame
        // at x 40, y 300 with width 200 is tapped at (238, 302).
        RoomsTestRoom.tap((View) frame.getParent(), frame.getX() + frame.getWidth() - 2, frame.getY() + 2);
        room.until(() -> !room.store.roomOf(room.owner).audience.contains(me));
        assertFalse("the server still has the user in the room", room.store.roomOf(room.owner).audience.contains(me));
        assertTrue("the mini room still shows", shownMiniRoom(room.main.get().getWindow().getDecorView()) == null);
    }

    private static MiniChatRoomView shownMiniRoom(View view) {
        // A hidden view hides its whole subtree, so the search stops here even if a child is
        // itself VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof MiniChatRoomView) {
            return (MiniChatRoomView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                MiniChatRoomView found = shownMiniRoom(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

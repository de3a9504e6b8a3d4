/*
 * Checks two family-chat pushes for one user. After startConnected, the family group chat is built
 * from the intent ChatLauncher queued, then Pushes starts a treasure box and a quota rain in the
 * store. The box is taken with one click and judged by the user's gold in the store. The rain runs
 * with the Choreographer paused, so the test drives frames by idling the looper and tapping a grid
 * over the game field. tearDown unpauses the Choreographer first, so later tests get normal frames
 * even if this one fails.
 */
package com.pelraria.im.connect;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.Pushes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Rains and boxes over the long connection, in a family's chat: a treasure box the operator starts
 * floats there and its share is taken with a tap; in a quota rain the operator starts, the packets
 * tapped are counted by the server and its award shows in the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRainsTest {

    private ActivityController<MainActivity> main;
    private ActivityController<GroupFamilyChatActivity> chat;

    @After
    public void tearDown() {
        ShadowChoreographer.setPaused(false);
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void aTreasureBoxAndAQuotaRainInTheFamilyChat() throws Exception {
        // Logs in as 13800000002, whose familyId picks the family chat.
        main = PushTestSupport.startConnected("13800000002");
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000002");
        Store.Family family = store.family(me.familyId);
        main.pause();
        ChatLauncher.openFamilyGroupChat(main.get(), family.id, family.name);
        chat = Robolectric.buildActivity(GroupFamilyChatActivity.class, CoreTestLogin.nextStartedActivity()).setup();

        // Gold before the box; taking it must add exactly 30.
        long gold = me.gold;
        Pushes.treasureBox(store, family.id, 60, 2);
        View box = chat.get().findViewById(R.id.red_packet_float);
        assertTrue("no box", CoreTestLogin.waitFor(() -> box.getVisibility() == View.VISIBLE));
        box.performClick();
        // Reads me.gold from the store object the server updates, so no screen refresh is needed
        // for this check.
        assertTrue("box not taken", CoreTestLogin.waitFor(() -> me.gold == gold + 30));

        // The game's frames move only as the test turns the clock, so the player can tap the packets as they fall.
        ShadowChoreographer.setPaused(true);
        Pushes.coinRain(store, "quota_rain", 8);
        // The game dialog appears only once the rain push has arrived.
        assertTrue("no rain", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedPacketGameDialog));
        Dialog game = ShadowDialog.getLatestDialog();
        View field = game.findViewById(R.id.red_packet);
        // Baseline for the rain: any rise in gold after it counts as a catch.
        long before = me.gold;
        // At most 300 steps of 50 ms, about 15 s of game time; the loop stops early once the
        // dialog closes or gold changes.
        for (int step = 0; step < 300 && game.isShowing() && me.gold == before; step++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            // Taps at the centres of 40 px cells covering the field, starting at 20, after every
            // frame step.
            for (int x = 20; x < field.getWidth(); x += 40) {
                for (int y = 20; y < field.getHeight(); y += 40) {
                    tap(field, x, y);
                }
            }
        }
        // Checked once and not waited for, since the loop already ran until gold moved or the game
        // ended.
        assertTrue("nothing caught", me.gold > before);
        TextView result = game.findViewById(R.id.tv_congratulations);
        // The award text must equal the gold the server added, as a bare number.
        String coins = String.valueOf(me.gold - before);
        assertTrue("no award: " + result.getText(), CoreTestLogin.waitFor(() -> coins.contentEquals(result.getText())));
    }

    /**
     * Down and up at the same instant and point, dispatched straight to the view so its touch
     * handling sees a tap; both events are recycled afterwards.
     */
    private static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }
}

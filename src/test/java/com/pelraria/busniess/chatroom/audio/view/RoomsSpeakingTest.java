/*
 * Drives the room's speaking wave and its volume delivery with made-up RTC volume reports. report
 * reads the RtcEngine singleton and its handler list by reflection and calls
 * onAudioVolumeIndication on each handler. running reads the wave view's private flag. Between
 * steps, the tests turn the main looper with RoomsTestRoom.until. Each test writes user
 * 13800000003 into seat 2 of 13800000001's room in the stub store before entering, so the local
 * user speaks from that seat.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.view.View;

import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.randommach.view.CustomWaveView;
import com.pelraria.chatroom.callback.ChatRoomEventListener;
import com.pelraria.rtc.engine.VolumeInfo;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The speaking indicator: while the RTC engine reports the voice of the user on a seat, that
 * seat's wave runs; three seconds of silence stop it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsSpeakingTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void theSeatsWaveFollowsTheVolumeReports() throws Exception {
        Store store = StubServer.start().store();
        // Set before enter, so the room loads with the user already seated and the seat's wave
        // view exists.
        store.roomOf(store.findUser("13800000001")).seats[2] = store.findUser("13800000003").accid;
        room.enter("13800000003");
        View seat = (View) ((AudioSeatsLayoutNormal) room.container.seatLayout).getSeatView(2);
        CustomWaveView wave = seat.findViewById(R.id.wave_view);

        report(200);
        room.until(() -> running(wave));
        assertTrue("the seat shows no speaking wave", running(wave));
        // The reports go on, silent, for more than three seconds.
        for (int i = 0; i < 35 && running(wave); i++) {
            report(0);
            // The condition is always false, so exactly one turn (100 ms of looper clock) runs.
            room.until(() -> false, 1);
        }
        assertFalse("the wave still runs after the silence", running(wave));
    }

    @Test(timeout = 240000)
    public void aReportOfTwoSpeakersReachesTheRoomOnce() throws Exception {
        Store store = StubServer.start().store();
        Store.User owner = store.findUser("13800000001");
        store.roomOf(owner).seats[2] = store.findUser("13800000003").accid;
        room.enter("13800000003");
        RtcEngineManager manager = RtcEngineManager.getInstance();
        // The room's own listener is read from the manager's private callback field. The wrapper
        // below passes each delivery on to it, and the finally block puts it back.
        Field callback = RtcEngineManager.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ChatRoomEventListener roomListener = (ChatRoomEventListener) callback.get(manager);
        List<Integer> delivered = new ArrayList<>();
        manager.setCallback(new ChatRoomEventListener() {
            @Override
            public void onMessagesReceived(List<VolumeInfo> volumeInfos) {
                // Records the size of each delivery. One report with two speakers must give the
                // single entry 2.
                delivered.add(volumeInfos.size());
                roomListener.onMessagesReceived(volumeInfos);
            }
        });
        try {
            // One report in which the local user and the room's owner both speak.
            IRtcEngineEventHandler.AudioVolumeInfo other = new IRtcEngineEventHandler.AudioVolumeInfo();
            // The owner's RTC uid is the number in their inviteCode; parseInt throws if that code
            // is not numeric.
            other.uid = Integer.parseInt(owner.inviteCode);
            other.volume = 200;
            report(200, other);
            // Turns the looper at most 10 times, waiting for a second delivery. The expected
            // result is a single delivery, so the wait normally runs out before the check.
            room.until(() -> delivered.size() > 1, 10);
            assertEquals("the room got the report once, with both speakers", Collections.singletonList(2), delivered);
        } finally {
            // Restores the room's listener even on failure, so teardown and later reports reach
            // the room directly.
            manager.setCallback(roomListener);
        }
    }

    /**
     * The engine's volume report of the local user (uid 0), as the SDK gives it while they speak,
     * with any other speakers of the same report after it.
     */
    private static void report(int volume, IRtcEngineEventHandler.AudioVolumeInfo... others) throws Exception {
        // The local entry goes first with uid 0, the others follow in order. For example, one
        // other speaker gives a two-entry array: local, then owner.
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        local.volume = volume;
        IRtcEngineEventHandler.AudioVolumeInfo[] speakers = new IRtcEngineEventHandler.AudioVolumeInfo[others.length + 1];
        speakers[0] = local;
        System.arraycopy(others, 0, speakers, 1, others.length);
        // instance is read as a static field and handlers from that engine. The same volume is
        // passed as the report's total volume.
        Field instance = RtcEngine.class.getDeclaredField("instance");
        instance.setAccessible(true);
        Field handlers = RtcEngine.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        for (Object handler : (List<?>) handlers.get(instance.get(null))) {
            ((IRtcEngineEventHandler) handler).onAudioVolumeIndication(speakers, volume);
        }
    }

    private static boolean running(CustomWaveView wave) {
        try {
            // A missing or inaccessible field raises IllegalStateException instead of reading as
            // not running.
            Field running = CustomWaveView.class.getDeclaredField("running");
            running.setAccessible(true);
            return running.getBoolean(wave);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.pelraria.coinrain;

import com.pelraria.busniess.chatroom.audio.view.RoomsTestRoom;
import com.pelraria.busniess.hongbao.view.RedPacketGameDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;

/**
 * Coin rain: another listener of the voice room pays for a coin rain; the server pushes it over
 * the long connection and the rain game opens over the room.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoomsCoinRainTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() {
        room.leave();
    }

    @Test(timeout = 240000)
    public void aRainInTheRoomOpensTheRainGame() throws Exception {
        room.enter("13800000003");
        Map<String, String> rain = new HashMap<>();
        rain.put("roomid", room.groupId());
        rain.put("issueGold", "30");
        // 13800000002 listens in the seeded room too.
        RoomsTestRoom.peerPost("13800000002", "/usersystem/app/redEnvelopeRainPush.index", rain);
        room.until(() -> RoomsTestRoom.shownDialog(RedPacketGameDialog.class) != null);
        // The rain game shows who paid for it.
        assertNotNull("no rain of hers", RoomsTestRoom.shownText(RoomsTestRoom.shownDialog(RedPacketGameDialog.class).getWindow().getDecorView(),
                StubServer.get().store().findUser("13800000002").nickName));
    }
}

package com.pelraria.busniess.chatroom.audio.view;

import android.app.Activity;
import android.app.Application;

import com.pelraria.account.im.AccountManager;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.login.LoginListener;
import com.pelraria.login.account.request.SmsLoginRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The voice room's seats: the room fetched from the server fills the normal seat layout (the
 * compere seat holds the owner, the seven others stand empty).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsSeatsTest {

    @After
    public void tearDown() {
        com.pelraria.CoreTestLogin.logout();
    }

    @Test(timeout = 120000)
    public void theRoomFromTheServerFillsTheSeats() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        // The XM common SDK adds the login token to every request, as the app's early libraries do.
        com.pelraria.modules.xmcommon.init.XmCommonInitializer.preInit2(app);
        com.pelraria.CoreTestLogin.consentAndLogin("13911112233");
        String me = AccountManager.getInstance(app).getAccid();
        assertTrue(AccountManager.getInstance(app).isLoggedIn());

        // The owner's room, as the app asks whether a user is living.
        final String[] liveId = new String[1];
        LiveRoomApi.fetchTargetUser(server.store().findUser("13800000001").accid, (code, data) -> {
            try {
                liveId[0] = new JSONObject(data).optString("liveId");
            } catch (Exception e) {
                liveId[0] = "";
            }
        });
        waitFor(liveId);
        assertTrue(liveId[0] != null && !liveId[0].isEmpty());

        LiveInfo info = fetch(liveId[0]);
        assertNotNull(info);
        ChatRoomState.getInstance().setLiveInfo(info);
        assertEquals(8, ChatRoomState.getInstance().getSeatIds().size());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AudioSeatsLayoutNormal layout = new AudioSeatsLayoutNormal(activity);
        activity.setContentView(layout);
        layout.clearSeats();
        ShadowLooper.idleMainLooper();
        SeatView2 compere = layout.getSeatView(0);
        assertNotNull(compere.getData());
        assertEquals(server.store().findUser("13800000001").accid, compere.getData().getUser().getAccId());

        // The room has eight seats (the compere's and seven more); the seven stand empty.
        for (int i = 1; i < 8; i++) {
            assertNotNull(layout.getSeatView(i).getData());
            assertTrue(layout.getSeatView(i).getData().isNoUser());
        }
    }

    private static LiveInfo fetch(String liveId) throws InterruptedException {
        final LiveInfo[] info = new LiveInfo[1];
        final boolean[] done = new boolean[1];
        LiveRoomApi.fetchLiveWithPull(liveId, result -> {
            info[0] = result;
            done[0] = true;
        });
        waitFor(done);
        return info[0];
    }

    private static void waitFor(Object[] slot) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (slot[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    private static void waitFor(boolean[] done) throws InterruptedException {
        long end = System.currentTimeMillis() + 45000;
        while (!done[0] && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }
}

package com.pelraria.busniess.live.activity;

import android.app.Application;
import android.content.Intent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pelraria.account.im.AccountManager;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Broadcasting: the start button of the pre-live page opens the user's room on the server and
 * publishes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveBroadcastTest {

    @Test(timeout = 120000)
    public void startingABroadcastOpensTheRoomAndPublishes() throws Exception {
        StubServer server = StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Fresco.initialize(app);
        LiveWatchTest.login(app, "13911110002");
        final Store.User me = server.store().findUser(AccountManager.getInstance(app).getAccid());

        Intent intent = new Intent(app, LivePushActivity.class).putExtra("INTENT_FROM", 0);
        final LivePushActivity activity = Robolectric.buildActivity(LivePushActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_live_start).performClick();
        LiveWatchTest.waitFor(() -> server.store().roomOf(me) != null && activity.publishView.getLiveState() == 1);
        Store.Room room = server.store().roomOf(me);
        assertNotNull(room);
        assertTrue(room.open);
        assertEquals(room.id, activity.publishView.getCurrentLiveInfo().getId());
    }
}

/*
 * Logs in the profile owner on the Me tab, has a second seeded account look up the owner by accid
 * so that the server records a visit, then opens the visitor record screen. The visit first shows
 * as the anonymous placeholder with the unlock panel visible and no nickname. Once the long
 * connection is up, a paid level-4 noble order on the store brings the level to the app. The test
 * then waits for the nickname, a gone unlock panel and no placeholder.
 */
package com.pelraria.busniess.noble.activity;

import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.im.connect.LongConnection;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Pushes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My visitors, opened from the Me tab: who looked at my profile, names hidden until a noble level
 * of 4 (bought and paid, the server's NOBLE_OPEN push) opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class NobleVisitorRecordTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void visitorsAreListedAndNobleLevelFourShowsTheirNames() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000003");
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000003");
        Store.User visitor = store.findUser("13800000004");
        EconomyTestSupport.postAs(visitor.token(), "/usersystem/app/searchUserByIdForApp.index", "other_accid", me.accid);

        NobleVisitorRecordActivity activity = MeTestSupport.tapToOpen(main, R.id.ll_visitor_tip, NobleVisitorRecordActivity.class);
        View screen = activity.getWindow().getDecorView();
        // The list arrives after a request, so the test polls until the placeholder appears; only
        // then does the missing nickname show that names are hidden, rather than that nothing has
        // loaded yet.
        assertTrue("hidden visitor", MeTestSupport.waitFor(() -> MeTestSupport.findText(screen, "TA偷偷查看了你") != null));
        assertTrue(activity.findViewById(R.id.ll_noble_unlock).isShown());
        assertEquals(null, MeTestSupport.findText(screen, visitor.nickName));

        // The level comes over the long connection that the main screen opened.
        assertTrue("connected", MeTestSupport.waitFor(() -> LongConnection.getInstance().isConnected()));
        store.markPaid(Pushes.nobleOrder(store, me.accid, 4));
        assertTrue("visitor named", MeTestSupport.waitFor(() -> MeTestSupport.findText(screen, visitor.nickName) != null));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_noble_unlock).getVisibility());
        assertEquals(null, MeTestSupport.findText(screen, "TA偷偷查看了你"));
    }
}

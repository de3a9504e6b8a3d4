/*
 * Logs in one seeded account on the Me tab, has a second seeded account post a master notice
 * naming the first account's accid, then opens the user detail page from the Me avatar. It waits
 * for the apprentice's nickname inside the pupil task area, clicks that row, and takes the next
 * started intent to check the H5 screen and its url. tearDown logs out after each test, so every
 * test starts signed out.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.UserDetailActivity;
import com.pelraria.busniess.nativeh5.view.activity.CommonH5Activity;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The user page's pupil view: my own page (the Me page's avatar) shows the apprentice who took me
 * as master; a tap on them opens the pair's pupil task page with its level and the pupil's code.
 */
@RunWith(RobolectricTestRunner.class)
public class MePupilViewTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void myPageShowsMyApprenticeAndOpensTheirTask() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000002");
        Store store = StubServer.get().store();
        Store.User apprentice = store.findUser("13800000001");
        // The apprentice's app takes me as master.
        EconomyTestSupport.postAs(apprentice.token(), "/relation/master/send_master_notice",
                "master", store.findUser("13800000002").accid);

        UserDetailActivity page = MeTestSupport.tapToOpen(main, R.id.iv_mine_photo_id, UserDetailActivity.class);
        View pupils = page.findViewById(R.id.rl_pupil_task);
        assertTrue("apprentice shown", MeTestSupport.waitFor(() -> MeTestSupport.findText(pupils, apprentice.nickName) != null));
        View row = MeTestSupport.findText(pupils, apprentice.nickName);
        // The view found is the nickname text itself, and the click listener sits on one of its
        // ancestors, so the loop climbs parents until it reaches a view with a listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent opened = CoreTestLogin.nextStartedActivity();
        assertNotNull(opened);
        assertEquals(CommonH5Activity.class.getName(), opened.getComponent().getClassName());
        String url = opened.getStringExtra("url");
        // The url is the failure message, so a broken run shows which of the four expected parts
        // is missing.
        assertTrue(url, url.contains("/frequency?") && url.contains("wellnessLevel=1")
                && url.contains("code=" + apprentice.inviteCode) && url.contains("guardian=1"));
    }
}

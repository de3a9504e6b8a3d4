package com.pelraria.busniess.mine.view.headframe;

import android.content.Intent;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Head frames: the screen lists every frame and the user's own; the owned one picked and worn is
 * sent to the server and then shows round the avatar on the Me page.
 */
@RunWith(RobolectricTestRunner.class)
public class MeHeadFrameTest {

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void wornFrameReachesTheServerAndTheMePage() throws Exception {
        // The server's first user owns the newcomers' frame.
        MainActivity main = MeTestSupport.openMe("13800000001");
        View avatar = main.findViewById(R.id.iv_mine_photo_id);
        assertEquals(View.INVISIBLE, avatar.findViewById(R.id.iv_head_frame).getVisibility());

        // A registered screen that nothing in the app starts: opened by its name, as the host does.
        HeadFrameActivity activity = Robolectric.buildActivity(HeadFrameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HeadFrameActivity.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        AllHeadFramePager all = MeTestSupport.find(root, AllHeadFramePager.class);
        MineHeadFramePager mine = MeTestSupport.find(root, MineHeadFramePager.class);
        assertTrue("all frames", MeTestSupport.waitFor(() -> MeTestSupport.texts(all).contains("新人头像框")
                && MeTestSupport.texts(all).contains("贵族头像框")));
        assertTrue("my frames", MeTestSupport.waitFor(() -> MeTestSupport.findText(mine, "新人头像框") != null));
        assertTrue(!MeTestSupport.texts(mine).contains("贵族头像框"));

        View row = MeTestSupport.findText(mine, "新人头像框");
        while (row.getParent() != null && !row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        View wear = activity.findViewById(R.id.wear_status);
        assertEquals(View.VISIBLE, wear.getVisibility());
        wear.performClick();
        assertTrue("not worn", MeTestSupport.waitFor(() -> "佩戴成功".equals(MeTestSupport.lastToastText())));
        assertTrue(StubServer.get().requests().contains("/head-frame/headframeuser/user/alterheadstate"));
        activity.findViewById(R.id.imgBtn_titleBarWidget_leftImgBtn).performClick();
        assertTrue(activity.isFinishing());

        // Back on the Me page, shown again: the frame is round the avatar.
        main.findViewById(R.id.rl_main_tab).performClick();
        main.findViewById(R.id.rl_mine_tab).performClick();
        assertTrue("frame on the Me page", MeTestSupport.waitFor(
                () -> avatar.findViewById(R.id.iv_head_frame).getVisibility() == View.VISIBLE));
    }
}

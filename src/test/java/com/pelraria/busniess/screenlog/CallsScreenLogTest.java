/*
 * Signs in the IM test account, opens the messages tab and delivers one C2C text through the IM
 * manager so that a conversation row appears. The row found by its shown name is climbed until its
 * parent is the list, so the tap lands on the item view. count tallies how often a path occurs
 * among the stub server's recorded requests. Counts taken just before the tap let the test require
 * exactly one more click report and exactly one more batch report.
 */
package com.pelraria.busniess.screenlog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The screen log: the conversation rows the messages tab showed go up in one batch when the user
 * taps one, and the tap itself at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CallsScreenLogTest {

    @After
    public void tearDown() throws Exception {
        ImTestLogin.signOut();
    }

    private static int count(String path) {
        return Collections.frequency(StubServer.get().requests(), path);
    }

    @Test(timeout = 120000)
    public void shownRowsGoUpInOneBatchAndATapAtOnce() throws Exception {
        ImTestLogin.signIn("13800000003");
        MainActivity main = ImTestLogin.mainScreen();
        CoreTestLogin.tap(main.findViewById(R.id.rl_msg_tab));
        TIMMessage msg = new TIMMessage();
        msg.setSender("900071");
        TIMTextElem text = new TIMTextElem();
        text.setText("hello");
        msg.addElement(text);
        TIMManager.getInstance().deliverFromServer(TIMConversationType.C2C, "900071", msg, new TIMUserProfile("900071", "User 900071", "", 1));
        RecyclerView list = main.findViewById(R.id.conversation_list);
        View row = ImTestLogin.shownRow(list, "User 900071");
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }

        // The counts are read after the row is shown, so any reports already sent while the list
        // appeared don't count toward the single increase expected from the tap.
        int batches = count("/lightsweetlogs/batchscreen");
        int clicks = count("/lightsweetlogs/screenclick");
        CoreTestLogin.tap(row);
        assertTrue("click not sent", CoreTestLogin.waitFor(() -> count("/lightsweetlogs/screenclick") == clicks + 1));
        assertTrue("batch not sent", CoreTestLogin.waitFor(() -> count("/lightsweetlogs/batchscreen") == batches + 1));
    }
}

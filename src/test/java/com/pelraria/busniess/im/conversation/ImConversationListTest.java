/*
 * Checks how incoming messages reach the messages tab. A seeded user signs in and opens that tab.
 * The deliver helper then pushes text messages into the IM SDK with deliverFromServer, as though
 * the server had sent them. The test reads the conversation list and the unread badge. Two single
 * chats and one group get messages, and the badge must total only the single chats.
 */
package com.pelraria.busniess.im.conversation;

import android.widget.TextView;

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

import static org.junit.Assert.assertEquals;

/**
 * Conversations on the messages tab: messages that arrive from other users show as their
 * conversation rows, and the tab's unread badge counts the single chats only (not the family group).
 */
@RunWith(RobolectricTestRunner.class)
public class ImConversationListTest {

    @After
    public void tearDown() throws Exception {
        ImTestLogin.signOut();
    }

    /**
     * Each call delivers count separate texts, numbered from 0. The sender profile's nickname is
     * "User " plus the sender id, and that nickname is the text the rows are found by.
     */
    private static void deliver(TIMConversationType type, String peer, String sender, int count) {
        for (int i = 0; i < count; i++) {
            TIMMessage msg = new TIMMessage();
            msg.setSender(sender);
            TIMTextElem elem = new TIMTextElem();
            elem.setText("message " + i);
            msg.addElement(elem);
            TIMManager.getInstance().deliverFromServer(type, peer, msg, new TIMUserProfile(sender, "User " + sender, "", 1));
        }
    }

    @Test(timeout = 120000)
    public void arrivingMessagesShowAsConversationsAndSingleChatsCountUnread() throws Exception {
        ImTestLogin.signIn("13800000003");
        MainActivity main = ImTestLogin.mainScreen();
        CoreTestLogin.tap(main.findViewById(R.id.rl_msg_tab));
        // Two plus one single-chat messages make the expected badge of 3; the three group messages
        // must not add to it.
        deliver(TIMConversationType.C2C, "900061", "900061", 2);
        deliver(TIMConversationType.C2C, "900062", "900062", 1);
        deliver(TIMConversationType.Group, "@TGS#family61", "900063", 3);

        RecyclerView list = main.findViewById(R.id.conversation_list);
        ImTestLogin.shownRow(list, "User 900061");
        ImTestLogin.shownRow(list, "User 900062");
        TextView badge = main.findViewById(R.id.msg_total_unread);
        // With the group counted as well, the badge would read 6 rather than 3.
        assertEquals("3", badge.getText().toString());
    }
}

/*
 * Both tests sign in a seeded family member through ImTestLogin and open the family chat with
 * ChatLauncher. They then wait until the message list has an adapter, which the chat sets up only
 * after the chat-group service lets the member in. One test sends a text and checks the IM group's
 * last message and a shown row. The other advances the looper's clock 5 s, destroys the screen and
 * looks in the stub server's logs for the exit line with a watchtime of at least 5. The controller
 * field lets tearDown destroy a screen a test left open before signing out.
 */
package com.pelraria.busniess.im.activity;

import android.app.Application;
import android.widget.EditText;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.launcher.ChatLauncher;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * The family group chat: a member opens the family's chat (ChatLauncher), the chat-group service
 * lets them in, and a text they send goes to the family's IM group and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImFamilyChatTest {

    /**
     * Set once the chat is shown, and set back to null by a test that has already destroyed the
     * screen.
     */
    private ActivityController<GroupFamilyChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Runs the rest of the lifecycle only when the screen is still open, so a screen is
            // never destroyed twice.
            controller.pause().stop().destroy();
        }
        // Closes the long connection, releases IM and logs out, so the next test starts signed
        // out.
        ImTestLogin.signOut();
    }

    @Test(timeout = 120000)
    public void aMembersTextGoesToTheFamilyGroup() throws Exception {
        Store.User member = ImTestLogin.signIn("13800000003");
        // The family comes from the member's familyId; its id is both the chat's id and the IM
        // group id used below.
        Store.Family family = StubServer.get().store().family(member.familyId);
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openFamilyGroupChat(app, family.id, family.name);
        controller = CoreTestLogin.show(GroupFamilyChatActivity.class, CoreTestLogin.nextScreen());
        GroupFamilyChatActivity activity = controller.get();
        // the chat opens its input once the service has let the member in
        ImTestLogin.waitUntil(() -> activity.chatLayout.getMessageLayout().getAdapter() != null);

        // The text is put straight into the chat's input field, then the send button is tapped as
        // a user would.
        EditText input = activity.chatLayout.getInputLayout().getInputText();
        input.setText("hello family");
        CoreTestLogin.tap(activity.findViewById(R.id.send_btn));

        // The conversation is looked up by the family id that ChatLauncher was given, so it is the
        // group the text was sent to.
        final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, family.id);
        // Polls because sending is asynchronous; the text is read with ImSingleChatTest's helper.
        ImTestLogin.waitUntil(() -> group.getLastMsg() != null
                && ImSingleChatTest.textOf(group.getLastMsg()).contains("hello family"));
        // isSelf confirms that this user sent the last message, not another member.
        assertTrue(group.getLastMsg().isSelf());
        // Scrolls the message list until a row shows the text, so a long history does not hide it.
        ImTestLogin.shownRow(activity.chatLayout.getMessageLayout(), "hello family");
    }

    @Test(timeout = 120000)
    public void leavingTheFamilyChatReportsTheTimeSpent() throws Exception {
        Store.User member = ImTestLogin.signIn("13800000003");
        Store.Family family = StubServer.get().store().family(member.familyId);
        ChatLauncher.openFamilyGroupChat(RuntimeEnvironment.getApplication(), family.id, family.name);
        controller = CoreTestLogin.show(GroupFamilyChatActivity.class, CoreTestLogin.nextScreen());
        GroupFamilyChatActivity activity = controller.get();
        ImTestLogin.waitUntil(() -> activity.chatLayout.getMessageLayout().getAdapter() != null);
        // Moves the looper's clock 5 seconds forward while the chat stays open, which is the least
        // watchtime the assert below accepts.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<JSONObject> logs = StubServer.get().store().logs;
        // Only lines logged after this index are searched, so the join report or earlier
        // /groupchat lines cannot match.
        int before = logs.size();
        // Destroying the screen is what sends the exit report; nulling the controller stops
        // tearDown from destroying it again.
        controller.pause().stop().destroy();
        controller = null;

        ImTestLogin.waitUntil(() -> exitReport(logs, before, family.id) != null);
        String stay = exitReport(logs, before, family.id).optString("watchtime");
        // If watchtime is missing, optString gives an empty string and parseInt throws, which
        // fails the test.
        assertTrue("stay " + stay, Integer.parseInt(stay) >= 5);
    }

    /** The group-chat log line from index from on that the chat sends as the member leaves (userstatus 2). */
    private static JSONObject exitReport(List<JSONObject> logs, int from, String groupId) {
        for (int i = from; i < logs.size(); i++) {
            JSONObject line = logs.get(i);
            // A line matches only when all three hold: the path ends in /groupchat, userstatus is
            // "2" and roomid is this family's id.
            if (line.optString("path").endsWith("/groupchat") && "2".equals(line.optString("userstatus"))
                    && groupId.equals(line.optString("roomid"))) {
                return line;
            }
        }
        // Null while no exit line has arrived yet, so waitUntil keeps polling until its 30 s
        // limit.
        return null;
    }
}

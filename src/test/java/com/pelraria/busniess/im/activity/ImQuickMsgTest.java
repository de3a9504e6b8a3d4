/*
 * Drives the quick-reply feature end to end through the UI: a seeded user signs in, opens a 1:1
 * chat, and works the panel with CoreTestLogin taps and waits. The first test follows the typed
 * text from QuickMsgActivity back through the activity result into the panel's list, then asks the
 * server for it through TalkManager. The second test checks the voice switch. The controller field
 * carries the open chat from each test to tearDown, which closes it and signs out.
 */
package com.pelraria.busniess.im.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.pelraria.chat.message.TalkManager;
import com.pelraria.im.callback2.QuickMsgCallback;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick replies: in a 1:1 chat the quick-reply panel's "add" opens QuickMsgActivity; a text written
 * there passes the server's text check, is saved as one of the user's own quick messages and comes
 * back to the panel's list; voice input chosen after the panel was opened stays.
 */
@RunWith(RobolectricTestRunner.class)
public class ImQuickMsgTest {

    /**
     * Stays null when a test fails before the chat opens; tearDown checks for that before closing
     * it.
     */
    private ActivityController<SingleChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            // Walks the chat through the usual lifecycle exit before signing out, so the next test
            // starts with no chat open and no user signed in.
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 120000)
    public void aNewQuickReplyIsSavedAndListedInThePanel() throws Exception {
        ImTestLogin.signIn("13800000001");
        controller = ImTestLogin.openSingleChat(StubServer.get().store().findUser("13800000002"));
        SingleChatActivity chat = controller.get();
        CoreTestLogin.tap(chat.findViewById(R.id.ivQuickMsg));
        // The add entry exists only once the panel has loaded, so wait up to 5000 ms before
        // tapping it.
        CoreTestLogin.waitFor(() -> chat.findViewById(R.id.tv_add_quick) != null, 5000);
        CoreTestLogin.tap(chat.findViewById(R.id.tv_add_quick));

        // The chat's own start request is kept because receiveResult below must be given the same
        // intent to route the result back to it.
        Intent request = CoreTestLogin.nextScreen();
        QuickMsgActivity page = CoreTestLogin.show(QuickMsgActivity.class, request).get();
        EditText input = page.findViewById(R.id.msg_input);
        input.setText("see you at eight");
        CoreTestLogin.tap(page.findViewById(R.id.ll_widgetTitleBar_right));
        ImTestLogin.waitUntil(page::isFinishing);
        // The page finishes only after saving, and RESULT_OK shows the server accepted the text.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());

        RecyclerView panel = chat.findViewById(R.id.msg_list);
        // The count is read before the result is handed back, so reaching listed + 1 means exactly
        // one new row came from it.
        int listed = panel.getAdapter().getItemCount();
        // Android hands the page's result back to the panel that opened it.
        shadowOf(chat).receiveResult(request, Activity.RESULT_OK, shadowOf(page).getResultIntent());
        ImTestLogin.waitUntil(() -> panel.getAdapter().getItemCount() == listed + 1);

        // The server keeps it among the user's own quick messages.
        final List<QuickMsgInfo> saved = new ArrayList<>();
        // A fresh TalkManager reads the list from the server; only the list callback fills saved,
        // and the single-item and delete callbacks are ignored.
        new TalkManager().loadTalkList(new QuickMsgCallback() {
            @Override
            public void onQuickMsg(QuickMsgInfo info) {
            }

            @Override
            public void onQuickMsgDeleted(String id) {
            }

            @Override
            public void onQuickMsgList(List<QuickMsgInfo> list, int ownCount) {
                saved.addAll(list);
            }
        });
        // The callback arrives later, so this polls; it matches by text because the list may
        // already hold other quick messages.
        ImTestLogin.waitUntil(() -> saved.stream().anyMatch(info -> "see you at eight".equals(info.getText())));
    }

    @Test(timeout = 120000)
    public void voiceInputStaysAfterTheQuickReplyPanelWasOpened() throws Exception {
        // Recording and storage permissions are granted before anything opens, so the switch below
        // runs with them already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImTestLogin.signIn("13800000001");
        controller = ImTestLogin.openSingleChat(StubServer.get().store().findUser("13800000002"));
        SingleChatActivity chat = controller.get();
        CoreTestLogin.tap(chat.findViewById(R.id.ivQuickMsg));
        CoreTestLogin.tap(chat.findViewById(R.id.voice_input_switch));
        // After the switch, the hold-to-talk view must be on screen and the text input hidden.
        assertTrue("voice input", chat.findViewById(R.id.tv_voice).isShown());
        assertFalse(chat.findViewById(R.id.chat_message_input).isShown());
    }
}

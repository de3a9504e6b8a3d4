package com.pelraria.busniess.im.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.modules.message.QuickMsgInfo;
import com.pelraria.chat.message.TalkManager;
import com.pelraria.im.callback2.QuickMsgCallback;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Quick replies: a text written in QuickMsgActivity passes the server's text check, is saved as
 * one of the user's own quick messages and comes back to the chat as the page's result; the saved
 * list then holds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImQuickMsgTest {

    private ActivityController<QuickMsgActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 90000)
    public void aNewQuickReplyIsSavedAndReturned() throws Exception {
        ImTestLogin.signIn("13800000001");
        controller = Robolectric.buildActivity(QuickMsgActivity.class).setup();
        QuickMsgActivity activity = controller.get();
        EditText input = activity.findViewById(R.id.msg_input);
        input.setText("see you at eight");
        activity.findViewById(R.id.ll_widgetTitleBar_right).performClick();

        ImTestLogin.waitUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("see you at eight", ((QuickMsgInfo) result.getSerializableExtra("quickMsgInfo")).getText());

        final List<QuickMsgInfo> saved = new ArrayList<>();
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
        ImTestLogin.waitUntil(() -> !saved.isEmpty());
        boolean found = false;
        for (QuickMsgInfo info : saved) {
            found |= "see you at eight".equals(info.getText());
        }
        assertTrue(found);
    }
}

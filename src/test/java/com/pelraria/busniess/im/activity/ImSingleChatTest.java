package com.pelraria.busniess.im.activity;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 1:1 chat: ChatLauncher opens SingleChatActivity; a text typed and sent reaches the IM stand-in
 * in the partner's conversation and shows as a row of the message list; the partner's answer
 * shows there too. A hold-to-talk press that the permission dialog ended records nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class ImSingleChatTest {

    private ActivityController<SingleChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 120000)
    public void sentTextReachesImAndShowsInTheList() throws Exception {
        ImTestLogin.signIn("13800000001");
        Store.User peer = StubServer.get().store().findUser("13800000002");
        controller = ImTestLogin.openSingleChat(peer);
        SingleChatActivity activity = controller.get();

        EditText input = activity.chatLayout.getInputLayout().getInputText();
        input.setText("hello there");
        CoreTestLogin.tap(activity.findViewById(R.id.send_btn));

        final TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, peer.inviteCode);
        ImTestLogin.waitUntil(() -> conversation.getLastMsg() != null);
        TIMMessage sent = conversation.getLastMsg();
        assertTrue(sent.isSelf());
        assertTrue(textOf(sent).contains("hello there"));
        ImTestLogin.shownRow(activity.chatLayout.getMessageLayout(), "hello there");

        // the partner's answer arrives while the chat is open and shows in the same list
        deliverText(peer, "hi back", 2);
        ImTestLogin.shownRow(activity.chatLayout.getMessageLayout(), "hi back");
    }

    @Test(timeout = 120000)
    public void aVoicePressThatThePermissionDialogEndedRecordsNothing() throws Exception {
        // She opens the chat of a man who wrote to her: it opens on voice input, no permission asked yet.
        ImTestLogin.signIn("13800000001");
        Store.User peer = StubServer.get().store().findUser("13800000002");
        deliverText(peer, "hi", 1);
        controller = ImTestLogin.openSingleChat(peer);
        SingleChatActivity activity = controller.get();
        View voice = activity.findViewById(R.id.tv_voice);
        assertTrue(voice.isShown());

        // The first press asks for the permissions; their dialog ends the press, and the user grants them.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // The next press records: it shows the recording, not a failure.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull("the press shows no recording", CoreTestLogin.findShown(activity.getWindow().getDecorView(), TextView.class, "手指上滑，取消发送"));
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    /** A text from the peer (of the given gender) arrives in the 1:1 conversation. */
    private static void deliverText(Store.User peer, String text, int gender) {
        TIMMessage message = new TIMMessage();
        message.setSender(peer.inviteCode);
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(text);
        message.addElement(textElem);
        TIMManager.getInstance().deliverFromServer(TIMConversationType.C2C, peer.inviteCode, message,
                new TIMUserProfile(peer.inviteCode, peer.nickName, "", gender));
    }

    /** The texts of a message's elements (text elements and custom elements' data). */
    static String textOf(TIMMessage message) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < message.getElementCount(); i++) {
            TIMElem elem = message.getElement(i);
            if (elem instanceof TIMTextElem) {
                text.append(((TIMTextElem) elem).getText());
            } else if (elem instanceof TIMCustomElem) {
                text.append(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
            }
        }
        return text.toString();
    }
}

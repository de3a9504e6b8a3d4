package com.pelraria.busniess.im.conversation;

import android.app.Application;

import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.im.init.ImManagerProvider;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The chat's rules: how a received custom message is read (MessageConverter), and which
 * conversations count in the unread total of the messages tab (single chats only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImRulesTest {

    private static TIMMessage custom(String sender, String data) {
        TIMMessage msg = new TIMMessage();
        msg.setSender(sender);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data.getBytes(StandardCharsets.UTF_8));
        msg.addElement(elem);
        return msg;
    }

    private static MessageInfo parse(TIMMessage msg, boolean group) {
        List<MessageInfo> list = MessageConverter.parseMessages(msg, group);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    @Test
    public void customMessagesAreReadByTheirMsgType() {
        com.pelraria.cloud.setup.AppInitializer.initialize(RuntimeEnvironment.getApplication());

        // msgType 1: a text sent as a custom message; its content is the shown text
        MessageInfo text = parse(custom("900031", "{\"msgType\":1,\"content\":\"hello\"}"), false);
        assertEquals(2064, text.getStatus());
        assertEquals("hello", String.valueOf(text.getExtra()));
        assertFalse(text.isSelf());
        assertFalse(text.isCanceled());

        // msgType 7: a tip; its sub type stays in the send status, identityType 1 marks a manager tip
        MessageInfo tip = parse(custom("900031", "{\"msgType\":7,\"tips\":\"welcome\",\"childTipsType\":0,\"identityType\":1}"), true);
        assertEquals(2088, tip.getStatus());
        assertEquals(0, tip.getSendStatus());
        assertEquals("welcome", String.valueOf(tip.getExtra()));
        assertTrue(tip.isCanceled());

        // plain markers are not JSON
        assertEquals(257, parse(custom("900031", "group_create"), true).getStatus());

        // the peer's "typing" signal is no message at all
        assertTrue(MessageConverter.parseMessages(custom("900031", "{\"code\":14,\"title\":\"EIMAMSG_InputStatus_Ing\"}"), false).isEmpty());
    }

    @Test(timeout = 60000)
    public void unreadTotalCountsSingleChatsOnly() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        IMManager.init(app, 1400381698, new ImManagerProvider().createImManager());
        ShadowLooper.idleMainLooper();
        int before = ConversationManager.getInstance().getUnreadTotal();
        deliver(TIMConversationType.C2C, "900061", "900061", 2);
        deliver(TIMConversationType.C2C, "900062", "900062", 1);
        deliver(TIMConversationType.Group, "@TGS#family61", "900063", 3);
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && !listed("@TGS#family61", 3)) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(listed("900061", 2) && listed("900062", 1) && listed("@TGS#family61", 3));
        assertEquals(before + 3, ConversationManager.getInstance().getUnreadTotal());
    }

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

    private static boolean listed(String id, int unread) {
        for (ConversationInfo info : ConversationManager.getInstance().getCurrentData()) {
            if (id.equals(info.getId()) && info.getUnRead() == unread) {
                return true;
            }
        }
        return false;
    }
}

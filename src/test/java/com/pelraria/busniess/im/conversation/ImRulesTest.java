package com.pelraria.busniess.im.conversation;

import android.net.Uri;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.modules.message.MessageParams;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The chat's rules: how a received custom message or group tip is read (MessageConverter). */
@RunWith(RobolectricTestRunner.class)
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

    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test
    public void customMessagesAreReadByTheirMsgType() {
        CoreTestLogin.consent();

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

    @Test
    public void aSentImageIsReadBackWithItsTimeInSeconds() {
        CoreTestLogin.consent();
        MessageParams params = new MessageParams();
        params.setUri(Uri.fromFile(new File("photo.png")));
        MessageInfo sent = MessageConverter.buildImageMessage(params);
        // the image as read back from its own IM message, as a kept message is when the chat loads
        MessageInfo read = parse(sent.getTimMessage(), false);
        assertEquals(sent.getTimestamp(), read.getTimestamp(), 1);
    }

    @Test
    public void aGroupTipPutsTheSeparatorBetweenTheMembers() {
        CoreTestLogin.consent();
        TIMGroupTipsElem join = new TIMGroupTipsElem(TIMGroupTipsType.Join, "g1", "900031", null);
        join.getChangedGroupMemberInfo().put("900031", new TIMGroupMemberInfo("900031", ""));
        join.getChangedGroupMemberInfo().put("900032", new TIMGroupMemberInfo("900032", ""));
        TIMMessage msg = new TIMMessage();
        msg.setSender("900031");
        msg.addElement(join);
        String names = String.join("\uff0c", join.getChangedGroupMemberInfo().keySet());
        assertEquals("\"" + names + "\"加入了群聊", String.valueOf(parse(msg, true).getExtra()));
    }
}

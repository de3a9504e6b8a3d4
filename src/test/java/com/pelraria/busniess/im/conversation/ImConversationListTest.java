package com.pelraria.busniess.im.conversation;

import android.app.Application;

import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.busniess.im.modules.base.ConversationInfo;
import com.pelraria.im.init.ImManagerProvider;
import com.tencent.imsdk.TIMConversationType;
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

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Conversations: once IMManager has started the IM SDK with the app's listeners, a message that
 * arrives from another user shows as a conversation with its unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImConversationListTest {

    @Test(timeout = 60000)
    public void arrivingMessageShowsAsUnreadConversation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        IMManager.init(app, 1400381698, new ImManagerProvider().createImManager());
        ShadowLooper.idleMainLooper();
        int before = ConversationManager.getInstance().getUnreadTotal();
        for (String text : new String[]{"hi", "are you there"}) {
            TIMMessage msg = new TIMMessage();
            msg.setSender("900077");
            TIMTextElem elem = new TIMTextElem();
            elem.setText(text);
            msg.addElement(elem);
            TIMManager.getInstance().deliverFromServer(TIMConversationType.C2C, "900077", msg,
                    new TIMUserProfile("900077", "Lin", "", 2));
        }
        ConversationInfo found = null;
        long end = System.currentTimeMillis() + 20000;
        while (found == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            List<ConversationInfo> list = ConversationManager.getInstance().getCurrentData();
            for (ConversationInfo info : list) {
                if ("900077".equals(info.getId()) && info.getUnRead() == 2) {
                    found = info;
                }
            }
        }
        assertTrue("conversation listed", found != null);
        assertEquals(before + 2, ConversationManager.getInstance().getUnreadTotal());
    }
}

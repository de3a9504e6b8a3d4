package com.pelraria.busniess.chatroom.audio.view;

import android.app.Application;
import android.view.View;

import com.pelraria.busniess.gift.entity.GiftEntity;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.xyz.qingtian.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A gift in the room: the room's gift button opens the panel, a gift sent to the compere is paid
 * on the server and its gift notice shows in the room's chat.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomsGiftTest {

    private final RoomsTestRoom room = new RoomsTestRoom();

    @After
    public void tearDown() throws InterruptedException {
        room.leave();
    }

    @Test(timeout = 120000)
    public void aGiftSentInTheRoomIsPaidAndShownInTheChat() throws Exception {
        room.enter("13911115555");
        Store store = room.server.store();
        Store.User me = store.findUser("13911115555");
        me.gold = 1000;
        long beans = store.findUser("13800000001").beans;
        ArrayList<View> button = new ArrayList<>();
        room.container.inputLayout.findViewsWithText(button, "礼物", View.FIND_VIEWS_WITH_TEXT);
        room.tolerate(((View) button.get(0).getParent())::performClick);
        room.until(() -> room.container.giftPanel.getGiftTabWidgetPage().getCurGiftEntity() != null);
        GiftEntity gift = room.container.giftPanel.getGiftTabWidgetPage().getCurGiftEntity();
        assertNotNull(gift);
        long price = Long.parseLong(gift.getPrice());

        room.tolerate(room.container.giftPanel.getGiftTabWidgetPage().findViewById(R.id.btnGiving)::performClick);
        room.until(() -> giftNotice(room.container, gift.getCommodityId()) != null);

        assertEquals(1000 - price, me.gold);
        assertEquals(beans + price, store.findUser("13800000001").beans);
        JSONObject notice = giftNotice(room.container, gift.getCommodityId());
        assertNotNull(notice);
        assertEquals(room.owner, notice.optString("toAccId"));
    }

    private static JSONObject giftNotice(AudioViewContainer container, String giftId) {
        for (Object item : container.chatView.getMessageData()) {
            JSONObject json = ((MessageInfo) item).getContentJson();
            if (json != null && json.optInt("msgLiveType") == 3 && giftId.equals(json.optString("gift_id"))) {
                return json;
            }
        }
        return null;
    }
}

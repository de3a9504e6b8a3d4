/*
 * Checks gift pushes for one logged-in user. startConnected opens the main screen and the long
 * connection. The sender's store account then posts send_gift requests under its own token, and
 * each check polls the screen with CoreTestLogin.waitFor until the pushed effect shows. gifts
 * reads the server's gift list to find an id by its name, and texts gathers the text under the
 * float so its message can be matched. The chat part pauses main and builds the chat activity from
 * the intent ChatLauncher queued, before the second gift is sent.
 */
package com.pelraria.im.connect;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.busniess.danmaku.FloatMsgGiftItem;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.gift.view.SmallGiftView;
import com.pelraria.busniess.gift.widget.GiftDisplayPanelWidget;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.gift.cache.GiftEntityHelper;
import com.pelraria.launcher.ChatLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.Pushes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Gifts and announcements over the long connection: an announced gift another user sends floats
 * over the main tab and gives the receiver its title; a gift the operator adds reloads the gift
 * resources; a gift that arrives in the chat with its sender plays there.
 */
@RunWith(RobolectricTestRunner.class)
public class PushGiftsTest {

    /**
     * tearDown destroys only the chat controller; main stays as started.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<SingleChatActivity> chat;

    @After
    public void tearDown() {
        // Null when the test failed before the chat opened, so the guard keeps tearDown from
        // throwing over the real failure.
        if (chat != null) {
            chat.pause().stop().destroy();
        }
        // Runs after the chat is destroyed, so the chat goes away while the account is still
        // logged in.
        CoreTestLogin.logout();
    }

    /**
     * The 180 s timeout bounds every waitFor below together, and each push must cross the long
     * connection before its check passes.
     */
    @Test(timeout = 180000)
    public void announcedGiftFloatsOverTheMainTabAndAChatGiftPlaysInTheChat() throws Exception {
        // Logs in as 13800000002; the store users below are looked up by these same phone numbers.
        main = PushTestSupport.startConnected("13800000002");
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000002");
        Store.User sender = store.findUser("13800000001");
        // Sets the sender's gold in the store before the send, so the send_gift call below has a
        // balance to draw from.
        sender.gold = 5000;
        // Stays empty if no gift is named 跑车; the send then carries an empty id and the float wait
        // fails.
        String car = "";
        for (String[] gift : gifts(store)) {
            // If several gifts share the name, the last one wins, since the loop keeps overwriting
            // car.
            if ("跑车".equals(gift[1])) {
                car = gift[0];
            }
        }
        // Posted under the sender's token, not the logged-in user's, so the gift goes from
        // 13800000001 to me.
        EconomyTestSupport.postAs(sender.token(), "/shop/gift/send_gift", "to_accid", me.accid, "gift_id", car, "gift_num", "1");
        View content = main.get().findViewById(android.R.id.content);
        // The float holds for its stay and scrolls out in one run of the looper's animations: its item is left with the text.
        assertTrue("no float", CoreTestLogin.waitFor(() -> MeTestSupport.find(content, FloatMsgGiftItem.class) != null
                && texts(MeTestSupport.find(content, FloatMsgGiftItem.class)).contains("小雨送给阿杰 跑车x1")));
        // The receiver's IM profile, fetched by invite code, must gain the gift's name as its
        // TagName custom field.
        assertTrue(CoreTestLogin.waitFor(() -> "跑车".equals(ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(me.inviteCode), "TagName"))));

        // Pushes.addGift adds a new gift to the store and returns its id; getGiftById finding it
        // shows the app reloaded its gift cache.
        String star = Pushes.addGift(store, "流星", 66);
        assertTrue("resources not reloaded", CoreTestLogin.waitFor(() -> GiftEntityHelper.getGiftById(star) != null));

        // Main is paused before the chat starts, as Android would do when another activity comes
        // to the front.
        main.pause();
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openSingleChat(app, sender.inviteCode, sender.accid, sender.nickName);
        // openSingleChat only queues an intent; the chat activity is built and set up from that
        // intent, so it gets the sender's extras.
        chat = Robolectric.buildActivity(SingleChatActivity.class, CoreTestLogin.nextStartedActivity()).setup();
        EconomyTestSupport.postAs(sender.token(), "/shop/gift/send_gift", "to_accid", me.accid, "gift_id", star, "gift_num", "1");
        // The panel is looked up once; the lambda rereads its small-gift group on each poll.
        GiftDisplayPanelWidget panel = MeTestSupport.find(chat.get().getWindow().getDecorView(), GiftDisplayPanelWidget.class);
        // Passes only when slot 0 of the small-gift group shows the new gift's id; another gift in
        // that slot keeps the wait going.
        assertTrue("not played in the chat", CoreTestLogin.waitFor(() -> panel.getSmallGiftGroupView().getChildCount() > 0
                && star.equals(((SmallGiftView) panel.getSmallGiftGroupView().getChildAt(0)).getCurrentGiftId())));
    }

    /**
     * Fetches /gift/resources/get as 13800000001 and returns [giftId, giftName] pairs in server
     * order; a reply without data.resources throws JSONException.
     */
    private static List<String[]> gifts(Store store) throws Exception {
        List<String[]> list = new ArrayList<>();
        org.json.JSONObject reply = new org.json.JSONObject(EconomyTestSupport.postAs(store.findUser("13800000001").token(), "/gift/resources/get"));
        org.json.JSONArray all = reply.getJSONObject("data").getJSONArray("resources");
        for (int i = 0; i < all.length(); i++) {
            list.add(new String[]{all.getJSONObject(i).getString("giftId"), all.getJSONObject(i).getString("giftName")});
        }
        return list;
    }

    /** The texts under a view, shown or not (the float's texts turn visible as it slides in). */
    private static List<String> texts(View view) {
        // Depth-first walk: a TextView adds its text, a ViewGroup adds its children's texts in
        // order, and any other view adds nothing.
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}

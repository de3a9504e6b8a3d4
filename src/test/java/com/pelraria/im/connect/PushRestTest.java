/*
 * Checks three pushes for one user across two chats. The friend sends a gift and sets a chat
 * background through the server under her own token, and the open single chat must show the
 * intimacy dialog and load the background. Then the family chat is opened from the single chat,
 * and a seasonal widget push must make its float visible. Each chat is built from the intent
 * ChatLauncher queued, with the screen before it paused first. tearDown destroys the family chat
 * before the single chat, the reverse of their opening order.
 */
package com.pelraria.im.connect;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.dialog.IntimacyRewardDialog;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Pushes;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The other pushes: in the chat with a friend, the intimacy reward her gifts reach and the chat
 * background she sets show there; in the family's chat, the seasonal widget the operator starts.
 */
@RunWith(RobolectricTestRunner.class)
public class PushRestTest {

    private ActivityController<MainActivity> main;
    private ActivityController<SingleChatActivity> chat;
    private ActivityController<GroupFamilyChatActivity> familyChat;

    @After
    public void tearDown() {
        if (familyChat != null) {
            familyChat.pause().stop().destroy();
        }
        if (chat != null) {
            // The single chat was already paused before the family chat opened, so only stop and
            // destroy are left.
            chat.stop().destroy();
        }
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void intimacyRewardChatBackgroundAndSeasonalWidget() throws Exception {
        main = PushTestSupport.startConnected("13800000002");
        Store store = StubServer.get().store();
        Store.User me = store.findUser("13800000002");
        Store.User friend = store.findUser("13800000001");
        main.pause();
        ChatLauncher.openSingleChat(main.get(), friend.inviteCode, friend.accid, friend.nickName);
        // Built from the intent openSingleChat queued, so the chat gets the friend's extras.
        chat = Robolectric.buildActivity(SingleChatActivity.class, CoreTestLogin.nextStartedActivity()).setup();

        // Stays empty when no gift is named 爱心; otherwise the last match wins.
        String heart = "";
        JSONArray gifts = new JSONObject(EconomyTestSupport.postAs(friend.token(), "/gift/resources/get"))
                .getJSONObject("data").getJSONArray("resources");
        for (int i = 0; i < gifts.length(); i++) {
            if ("爱心".equals(gifts.getJSONObject(i).getString("giftName"))) {
                heart = gifts.getJSONObject(i).getString("giftId");
            }
        }
        EconomyTestSupport.postAs(friend.token(), "/shop/gift/send_gift", "to_accid", me.accid, "gift_id", heart, "gift_num", "1");
        // Needs both: the latest dialog must be an IntimacyRewardDialog, and it must be showing.
        assertTrue("no intimacy reward", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof IntimacyRewardDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        // The count is read from the dialog as shown, with its unit.
        assertEquals("52°C", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_intimacy_count)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        // The friend sets her own head image as my chat background with operate 1; it reaches my
        // chat only by push.
        EconomyTestSupport.postAs(friend.token(), "/index/routerjava/setUserBackgroundImg", "toAccid", me.accid,
                "operate", "1", "img", friend.headImg);
        // Her picture is loaded into the chat's background (the image request Glide keeps on the view).
        ImageView background = chat.get().findViewById(R.id.chat_bg);
        // Checks only that Glide holds a request on the view, not that the image finished loading.
        assertTrue("no chat background", CoreTestLogin.waitFor(() -> background.getTag(R.id.glide_tag) instanceof com.bumptech.glide.request.Request));

        // Paused before the family chat starts, as Android would pause it when a new activity
        // comes to the front.
        chat.pause();
        Store.Family family = store.family(me.familyId);
        ChatLauncher.openFamilyGroupChat(chat.get(), family.id, family.name);
        familyChat = Robolectric.buildActivity(GroupFamilyChatActivity.class, CoreTestLogin.nextStartedActivity()).setup();
        // Looked up before the push, so the view already exists while hidden and only its
        // visibility is awaited.
        View monster = familyChat.get().findViewById(R.id.monster_float);
        Pushes.seasonWidget(store, family.id, 1000, 600);
        assertTrue("no seasonal widget", CoreTestLogin.waitFor(() -> monster.getVisibility() == View.VISIBLE));
    }
}

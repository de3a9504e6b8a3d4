/*
 * Covers the blacklist from three sides against the stub server. In the first test, a user is
 * blocked from the chat's friend settings, listed in settings, and removed; a new screen then
 * shows the server list is empty. In the second, a chat with an unknown invite code makes the
 * friend settings stop loading and show the network-error toast. In the third, the test blocks and
 * unblocks through direct server posts and checks that a pulled refresh empties a list that is on
 * screen.
 */
package com.pelraria.busniess.mine.view.blacklist.activity;

import android.app.Dialog;
import android.view.View;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.gift.EconomyTestSupport;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.friendsetting.FriendSettingActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.busniess.mine.view.activity.SettingActivity;
import com.pelraria.common.view.xrecycleview.XRecyclerView;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.launcher.ChatLauncher;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Blacklist: a user blocked from the chat's friend settings is listed in the settings' blacklist,
 * and the remove button unblocks them on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class MeBlackListTest {

    /**
     * Logging out after each test keeps the next test's login fresh.
     */
    @After
    public void tearDown() {
        CoreTestLogin.logout();
    }

    @Test(timeout = 180000)
    public void listsTheBlockedUserAndRemovesThem() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000002");
        Store.User other = StubServer.get().store().findUser("13800000004");
        // Opens the chat directly with the other user's invite code, account id and nickname
        // rather than through the UI.
        ChatLauncher.openSingleChat(main, other.inviteCode, other.accid, other.nickName);
        SingleChatActivity chat = MeTestSupport.opened(SingleChatActivity.class);
        FriendSettingActivity friend = MeTestSupport.tapToOpen(chat, R.id.ll_widgetTitleBar_right, FriendSettingActivity.class);
        View root = friend.getWindow().getDecorView();
        // Waits until the friend settings show the nickname, meaning the profile has loaded,
        // before the block switch is tapped.
        assertTrue("profile", MeTestSupport.waitFor(() -> MeTestSupport.texts(root).contains(other.nickName)));
        MeTestSupport.tap(friend.findViewById(R.id.ivBlackSwitch));
        // Blocking asks for confirmation, confirmed by the dialog's right button.
        MeTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.text_right));
        // The block is done once the server has logged the add-blacklist request.
        assertTrue("not blocked", MeTestSupport.waitFor(() -> StubServer.get().requests().contains("/ugcqt/user/v1/add-blacklist")));

        SettingActivity settings = MeTestSupport.tapToOpen(main, R.id.rl_setting_id, SettingActivity.class);
        BlackListActivity activity = MeTestSupport.tapToOpen(settings, R.id.rl_black_list, BlackListActivity.class);
        View list = activity.findViewById(R.id.rv_black_list);
        assertTrue("not listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, other.nickName) != null));
        // With one blocked user, the first remove button in the list is that user's.
        MeTestSupport.tap(list.findViewById(R.id.tv_remove));
        assertTrue("still listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, other.nickName) == null));

        // A new screen loads from the server again, which shows the removal reached the server and
        // not only the local list.
        BlackListActivity again = MeTestSupport.tapToOpen(settings, R.id.rl_black_list, BlackListActivity.class);
        // The empty view shows once the server's (empty) page has come back.
        assertTrue("still blocked on the server", MeTestSupport.waitFor(
                () -> again.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE
                && MeTestSupport.findText(again.findViewById(R.id.rv_black_list), other.nickName) == null));
    }

    @Test(timeout = 180000)
    public void theSettingsOfAChatWhoseAccountIsGoneStopLoadingAndSaySo() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000002");
        // A chat known only by its invite code, of an account the server no longer has.
        ChatLauncher.openSingleChat(main, "99999999", null, "旧友");
        SingleChatActivity chat = MeTestSupport.opened(SingleChatActivity.class);
        FriendSettingActivity friend = MeTestSupport.tapToOpen(chat, R.id.ll_widgetTitleBar_right, FriendSettingActivity.class);
        // Taken right after the settings screen opens, the latest dialog is its loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue("no loading shown", loading instanceof LoadingDialog);
        // Both the dialog closing and the error toast are polled, because the failed lookup
        // answers asynchronously.
        assertTrue("still loading", MeTestSupport.waitFor(() -> !loading.isShowing()));
        assertTrue("no message", MeTestSupport.waitFor(
                () -> friend.getString(R.string.common_net_error).equals(MeTestSupport.lastToastText())));
    }

    @Test(timeout = 180000)
    public void aRefreshAfterTheLastUnblockElsewhereEmptiesTheList() throws Exception {
        MainActivity main = MeTestSupport.openMe("13800000003");
        Store.User me = StubServer.get().store().findUser("13800000003");
        Store.User other = StubServer.get().store().findUser("13800000004");
        // Blocks through the server with the user's token, so the list has an entry without going
        // through the chat UI.
        EconomyTestSupport.postAs(me.token(), "/ugcqt/user/v1/add-blacklist", "targetUserId", other.accid);
        SettingActivity settings = MeTestSupport.tapToOpen(main, R.id.rl_setting_id, SettingActivity.class);
        BlackListActivity activity = MeTestSupport.tapToOpen(settings, R.id.rl_black_list, BlackListActivity.class);
        XRecyclerView list = activity.findViewById(R.id.rv_black_list);
        assertTrue("not listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, other.nickName) != null));

        // Unblocked on another phone: the pulled refresh brings back an empty first page.
        EconomyTestSupport.postAs(me.token(), "/ugcqt/user/v1/remove-blacklist", "targetUserId", other.accid);
        // The list on screen is now stale. The refresh fetches the first page again, which comes
        // back empty and brings up the empty view.
        list.refresh();
        assertTrue("still listed", MeTestSupport.waitFor(() -> MeTestSupport.findText(list, other.nickName) == null
                && activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE));
    }
}

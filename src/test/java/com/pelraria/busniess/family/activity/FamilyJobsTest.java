/*
 * Drives the family features end to end under Robolectric. Each test starts the app signed in as a
 * seeded phone and walks the screens by tapping views found by id and text. It then checks the
 * outcome in the stub server's store rather than on screen. Navigation goes through
 * FamilyTestSupport, where settings opens the home page, the home page opens the square, and next
 * builds whichever activity the last tap started. Tests that make a seeded user create or join a
 * family rely on tearDown to undo it, so each test sees the seeded memberships again.
 */
package com.pelraria.busniess.family.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.banner.BannerView;
import com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.busniess.main.view.pager.MainFamilyPager;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.pelraria.busniess.family.activity.FamilyTestSupport.createFamily;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.family;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.leaveFamily;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.myHomePage;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.next;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.pickPicture;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.rowOf;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.settings;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.shown;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.shownInDialog;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.square;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The family jobs through their screens, from the app's own start, against the server stand-in.
 * The seeded 阿杰 (13800000002) owns 晴天家族, 晴天 (13800000003) is its member; 小雨 (13800000001)
 * and 大海 (13800000004) are in no family at the start of each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FamilyJobsTest {

    /**
     * Runs after every test, failed ones included, so the next test never inherits a family that
     * this one made or joined.
     */
    @After
    public void tearDown() throws Exception {
        // Ends the IM session that familyChat opens with ImTestLogin.signIn, so a later test does
        // not start already signed in.
        ImTestLogin.signOut();
        // Only the two phones that start in no family are made to create or join here. leaveFamily
        // dismisses the family when the user owns it, quits otherwise, and sends nothing when the
        // user's family no longer exists, as after the disband test.
        leaveFamily("13800000004");
        leaveFamily("13800000001");
    }

    /**
     * Three minutes, because creating a family includes picking, cropping and uploading an avatar
     * before the chat opens.
     */
    @Test(timeout = 180000)
    public void createFamilyUploadsTheAvatarAndOpensTheFamilyChat() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        CreateFamilyActivity create = createFamily(main, "山海家族");
        // The family is found by the id the server stored on the user, so the check reads server
        // state, not the screen.
        Store.Family made = family(user("13800000004").familyId);
        assertEquals("山海家族", made.name);
        // avatarUrl is the address the create screen got back from its upload; an equal cover
        // shows that this upload, and not some other picture, was sent with the creation.
        assertEquals(create.avatarUrl, made.cover);
    }

    @Test(timeout = 240000)
    public void ownerSetsACustomConditionAndApprovesAnApplicationInTheReviewList() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000001").get();
        createFamily(main, "审核家族");
        String familyId = user("13800000001").familyId;
        FamilySettingActivity settings = settings(main);
        // The helper returns only after the server's joinCondition reads "2", so the application
        // below already meets the custom condition.
        saveCustomCondition(settings, familyId, "3", "2");

        // 大海 applies from his app; with a condition set, he waits for review.
        Map<String, String> apply = new HashMap<>();
        apply.put("groupId", familyId);
        apply.put("joinReason", "想加入");
        // The application goes straight to the server as the applicant's app would send it, with
        // that user's token as "lt". The owner's screens stay where they are.
        FamilyTestSupport.peerPost("13800000004", "/xmjs-qtchat-family/familyMember/joinFamily", apply);
        Store.User applicant = user("13800000004");
        // The review list opens only after the application is on the server, so its first load
        // already holds the applicant.
        CoreTestLogin.tap(settings.findViewById(R.id.rl_review));
        ReviewFamilyListActivity review = next(ReviewFamilyListActivity.class);
        // shown polls until a name view carries the applicant's nickname. rowOf then climbs to
        // that list row, so the receive button tapped belongs to this applicant and not to another
        // row.
        View name = shown(review, R.id.tv_user_name, applicant.nickName);
        CoreTestLogin.tap(rowOf(name).findViewById(R.id.tv_receive));
        // Approval reaches the server asynchronously, so the member map is polled for the
        // applicant's accid instead of read once.
        assertTrue("joined", CoreTestLogin.waitFor(() -> family(familyId).members.containsKey(applicant.accid)));
    }

    @Test(timeout = 240000)
    public void ownerReopensACustomConditionSavedWithAPaddedZero() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000001").get();
        createFamily(main, "零级家族");
        String familyId = user("13800000001").familyId;
        FamilySettingActivity settings = settings(main);
        // Both fields get zero-padded zeros. The save must still be accepted, because the helper
        // waits for the server to record the custom condition.
        saveCustomCondition(settings, familyId, "00", "00");

        // Shown again, a level below 1 reads as 1.
        CoreTestLogin.tap(settings.findViewById(R.id.rl_condition));
        // A fresh FamilyConditionActivity is built from the next started intent, so the fields
        // hold what it loaded, not what was typed before.
        FamilyConditionActivity again = next(FamilyConditionActivity.class);
        assertEquals("1", ((EditText) again.findViewById(R.id.ed_money)).getText().toString());
        assertEquals("1", ((EditText) again.findViewById(R.id.ed_charm)).getText().toString());
    }

    @Test(timeout = 240000)
    public void ownerRenamesSetsTheNoticeAndDisbandsTheFamily() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        createFamily(main, "旧名家族");
        String familyId = user("13800000004").familyId;
        FamilySettingActivity settings = settings(main);
        // Name, notice and disband screens all save from the title bar's right button, after the
        // text is set in et_comment.
        CoreTestLogin.tap(settings.findViewById(R.id.rl_name));
        EditFamilyNameActivity rename = next(EditFamilyNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_comment)).setText("新名家族");
        CoreTestLogin.tap(rename.findViewById(R.id.ll_widgetTitleBar_right));
        // Each edit is polled on the server before the next screen opens, so the next save never
        // races the one before it.
        assertTrue("renamed", CoreTestLogin.waitFor(() -> "新名家族".equals(family(familyId).name)));

        CoreTestLogin.tap(settings.findViewById(R.id.rl_notice));
        EditFamilyNoticeActivity notice = next(EditFamilyNoticeActivity.class);
        ((EditText) notice.findViewById(R.id.et_comment)).setText("周五晚八点语音房见");
        CoreTestLogin.tap(notice.findViewById(R.id.ll_widgetTitleBar_right));
        assertTrue("notice", CoreTestLogin.waitFor(() -> "周五晚八点语音房见".equals(family(familyId).notice)));

        CoreTestLogin.tap(settings.findViewById(R.id.tv_commit));
        DisbandFamilyActivity disband = next(DisbandFamilyActivity.class);
        ((EditText) disband.findViewById(R.id.et_comment)).setText("不玩了");
        CoreTestLogin.tap(disband.findViewById(R.id.ll_widgetTitleBar_right));
        // Disbanding removes the family from the store, so the lookup turns null. tearDown then
        // finds no family for this user and posts nothing.
        assertTrue("disbanded", CoreTestLogin.waitFor(() -> family(familyId) == null));
    }

    @Test(timeout = 180000)
    public void aHeadImageThatCannotBeUploadedEndsTheLoadingWithAMessage() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        FamilySettingActivity settings = settings(main);
        // The upload credentials saved long ago have run out, and the network drops (the server's
        // port closes) before new ones come: the new head image cannot be uploaded.
        SharedPrefsHelper.putString3("tencent_upload_config_v2", "{\"bucket\":\"stubserver\",\"region\":\"local\",\"expiredTime\":1}");
        ((Runnable) System.getProperties().get("stubserver.owner")).run();
        // The finally restarts the server even when an assertion fails, so the tests after this
        // one still have it.
        try {
            pickPicture(settings, R.id.ll_select_pic);
            // The dialog is taken right after the pick, while the upload is still pending, because
            // a later call might return a different dialog.
            Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue("no loading shown", loading instanceof LoadingDialog);
            // Passes only once the loading dialog is dismissed; a failure path that left it
            // showing would time out here.
            assertTrue("still loading", CoreTestLogin.waitFor(() -> !loading.isShowing()));
            assertTrue("no message", CoreTestLogin.waitFor(() -> "图片上传失败".equals(CoreTestLogin.toastText())));
        } finally {
            // Brings the server back on its port after the owner runnable closed it above.
            StubServer.start();
        }
    }

    @Test(timeout = 180000)
    public void ownerListsTheMembersAndMakesOneAnElder() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        // The more button in the owner's settings opens the member list.
        CoreTestLogin.tap(settings(main).findViewById(R.id.im_more));
        FamilyMemberActivity members = next(FamilyMemberActivity.class);
        Store.User member = user("13800000003");
        // A tap on the member offers what the owner may do to them.
        CoreTestLogin.tap(rowOf(shown(members, R.id.tv_nick_name, member.nickName)));
        // shownInDialog polls the latest dialog until an option with this text appears, then taps
        // that option.
        CoreTestLogin.tap(shownInDialog(R.id.tv_manage_function, "设为长老"));
        String familyId = user("13800000002").familyId;
        // Polls until the member's entry in the server's member map, keyed by accid, reads "2".
        assertTrue("elder", CoreTestLogin.waitFor(() -> "2".equals(family(familyId).members.get(member.accid))));
    }

    @Test(timeout = 180000)
    public void ownerOffersTheFamilyToAMember() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        CoreTestLogin.tap(settings(main).findViewById(R.id.rl_transfer_family));
        // Transferring takes two confirmations: this one before the list opens, and a second one
        // after a member is chosen and finish is tapped.
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_got_it));
        TransferFamilyListActivity transfer = next(TransferFamilyListActivity.class);
        Store.User heir = user("13800000003");
        CoreTestLogin.tap(rowOf(shown(transfer, R.id.tv_user_name, heir.nickName)));
        CoreTestLogin.tap(transfer.findViewById(R.id.tv_finish));
        CoreTestLogin.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_got_it));
        String familyId = user("13800000002").familyId;
        // The owner only offers the family here, so the check is the server's heir field and not a
        // change of owner.
        assertTrue("offered", CoreTestLogin.waitFor(() -> heir.accid.equals(family(familyId).heir)));
    }

    @Test(timeout = 180000)
    public void ownerOpensTheFamilyVoiceRoom() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        FamilySettingActivity settings = settings(main);
        // The entry is tapped only once settings has loaded chatRoomItem, so the tap has room data
        // behind it.
        assertTrue("room entry", CoreTestLogin.waitFor(() -> settings.chatRoomItem != null));
        CoreTestLogin.tap(settings.findViewById(R.id.rl_create_chat_room));
        FamilyChatRoomCreateActivity page = next(FamilyChatRoomCreateActivity.class);
        ((EditText) page.findViewById(R.id.et_chat_room_name)).setText("晴天家族语音房");
        // Taps the rule agreement before the create button, so the create is not stopped by an
        // unticked rule.
        CoreTestLogin.tap(page.findViewById(R.id.iv_agree_rule));
        CoreTestLogin.tap(page.findViewById(R.id.tv_create_chat_room));

        Intent room = CoreTestLogin.nextScreen();
        // nextScreen gives null when nothing started. The latest toast goes into the message, so a
        // refusal shows its reason.
        assertNotNull("no room opened; toast: " + CoreTestLogin.toastText(), room);
        assertEquals(ChatRoomAudioActivity.class.getName(), room.getComponent().getClassName());
        Store.User owner = user("13800000002");
        // The room is found by the roomId the server set on the owner, and must carry the typed
        // title and the owner's family.
        Store.Room opened = FamilyTestSupport.room(owner.roomId);
        assertEquals("晴天家族语音房", opened.title);
        assertEquals(owner.familyId, opened.familyId);
    }

    @Test(timeout = 180000)
    public void ownerOpensTheFamilyVideoRoomPage() throws Exception {
        FamilySettingActivity settings = settings(CoreTestLogin.startMain("13800000002").get());
        assertTrue("room entry", CoreTestLogin.waitFor(() -> settings.videoRoomItem != null));
        CoreTestLogin.tap(settings.findViewById(R.id.rl_create_video_room));
        // The test passes if the next started screen builds as this class; next already fails on
        // anything else.
        next(FamilyVideoRoomCreateActivity.class);
    }

    @Test(timeout = 180000)
    public void ownerInvitesAFriendFromTheHomePage() throws Exception {
        MainActivity main = CoreTestLogin.startMain("13800000002").get();
        FamilyHomePageActivity home = myHomePage(main);
        // The member row ends with the invite slot.
        View slot = shown(home, R.id.tv_nick, home.getString(R.string.family_invite_friend));
        // The slot is a list row like the members, so its avatar is reached through rowOf.
        CoreTestLogin.tap(rowOf(slot).findViewById(R.id.iv_avatar));
        FamilyInviteActivity invite = next(FamilyInviteActivity.class);
        CoreTestLogin.tap(CoreTestLogin.findShown(invite.getWindow().getDecorView(), TextView.class,
                invite.getString(R.string.family_friend)));
        // The user of the first seeded phone must appear on the friend tab, because shown waits
        // for that nickname.
        String friend = user("13800000001").nickName;
        // The button is held so its text can be polled after the tap, as the row may rebind.
        View button = rowOf(shown(invite, R.id.conversation_nick, friend)).findViewById(R.id.tv_family_invite);
        CoreTestLogin.tap(button);
        String invited = invite.getString(R.string.family_invited);
        // contentEquals compares against the CharSequence from getText, whatever its concrete
        // type.
        assertTrue("invited", CoreTestLogin.waitFor(() -> invited.contentEquals(((TextView) button).getText())));
    }

    /** Opens the join condition from the family's settings, saves a custom one and waits for the server to hold it. */
    private static void saveCustomCondition(FamilySettingActivity settings, String familyId, String money, String charm)
            throws Exception {
        // Shared by the tests that need a custom condition. It leaves the settings screen open so
        // the caller can go on from it.
        CoreTestLogin.tap(settings.findViewById(R.id.rl_condition));
        FamilyConditionActivity condition = next(FamilyConditionActivity.class);
        // Custom must be chosen before the two fields are filled, so the values are saved as a
        // custom condition.
        CoreTestLogin.tap(condition.findViewById(R.id.ll_custom));
        ((EditText) condition.findViewById(R.id.ed_money)).setText(money);
        ((EditText) condition.findViewById(R.id.ed_charm)).setText(charm);
        CoreTestLogin.tap(condition.findViewById(R.id.ll_widgetTitleBar_right));
        // Returns only after the server holds the condition, so callers can act on it at once.
        assertTrue("custom condition", CoreTestLogin.waitFor(() -> "2".equals(family(familyId).joinCondition)));
    }

    /** The family chat a member enters from the family's home page, signed in to IM as the main screen does. */
    private static GroupFamilyChatActivity familyChat(String phone) throws Exception {
        // Signs in to IM before opening the home page, so the chat can be entered; tearDown signs
        // out.
        ImTestLogin.signIn(phone);
        FamilyHomePageActivity home = myHomePage(ImTestLogin.mainScreen());
        // On the user's own home page this button opens the family chat.
        CoreTestLogin.tap(home.findViewById(R.id.tv_join_in));
        GroupFamilyChatActivity chat = next(GroupFamilyChatActivity.class);
        // Waits for the title, which confirms the chat loaded the seeded family. This helper
        // therefore only suits that family's owner or member.
        shown(chat, R.id.tv_titleBarWidget_titelText, "晴天家族");
        return chat;
    }

    @Test(timeout = 180000)
    public void memberSignsInThroughTheFamilyTasks() throws Exception {
        GroupFamilyChatActivity chat = familyChat("13800000003");
        // The chat's task entry opens the member center on its task page.
        View task = chat.findViewById(R.id.rl_task);
        // The task entry becomes visible only after the chat has loaded; tapping it earlier would
        // hit a hidden view.
        assertTrue("task entry", CoreTestLogin.waitFor(() -> task.getVisibility() == View.VISIBLE));
        CoreTestLogin.tap(task);
        FamilyCenterPageActivity center = next(FamilyCenterPageActivity.class);
        View row = rowOf(shown(center, R.id.tv_task_name, "家族签到"));
        CoreTestLogin.tap(row.findViewById(R.id.do_task));
        Store.User me = user("13800000003");
        String familyId = me.familyId;
        // signed reads the server's own record through reflection, keyed by the member's accid.
        assertTrue("signed in", CoreTestLogin.waitFor(() -> FamilyTestSupport.signed(family(familyId), me.accid)));
    }

    @Test(timeout = 180000)
    public void ownerPutsAFamilyHeadFrameOn() throws Exception {
        GroupFamilyChatActivity chat = familyChat("13800000002");
        // The chat's title bar opens the member center; its manage tab, the family's frames.
        CoreTestLogin.tap(chat.findViewById(R.id.ll_widgetTitleBar_right2));
        FamilyCenterPageActivity center = next(FamilyCenterPageActivity.class);
        // The manage tab is found by its shown text; its page then has to show the cover item
        // before it is tapped.
        CoreTestLogin.tap(CoreTestLogin.findShown(center.getWindow().getDecorView(), TextView.class, "管理"));
        View cover = center.findViewById(R.id.rl_item_cover);
        assertTrue("manage page", CoreTestLogin.waitFor(() -> cover.isShown()));
        CoreTestLogin.tap(cover);
        FamilyHeadFrameActivity frames = next(FamilyHeadFrameActivity.class);
        shown(frames, R.id.tv_frame_des, "家族头像框");
        // Both tabs' lists load (a tab shown anew resets the pick) before the user picks.
        CoreTestLogin.waitFor(() -> false, 2000);
        CoreTestLogin.tap(rowOf(shown(frames, R.id.tv_frame_des, "家族头像框")));
        // The pick counts only once the screen's selectedFrame is non-empty; saving before that
        // would have nothing to put on.
        assertTrue("picked", CoreTestLogin.waitFor(() -> !frames.selectedFrame.isEmpty()));
        CoreTestLogin.tap(frames.findViewById(R.id.ll_widgetTitleBar_right));
        String familyId = user("13800000002").familyId;
        // frameWorn reads "" when none is worn, so a non-empty value means the save reached the
        // server.
        assertTrue("worn", CoreTestLogin.waitFor(() -> !FamilyTestSupport.frameWorn(family(familyId)).isEmpty()));
    }

    @Test(timeout = 180000)
    public void theSquareListsFamiliesAndAVisitorJoinsOneFromItsHomePage() throws Exception {
        // A user in no family visits the seeded family from the square.
        MainActivity main = CoreTestLogin.startMain("13800000004").get();
        FamilyPageActivity square = square(main);
        CoreTestLogin.tap(rowOf(shown(square, R.id.tvName, "晴天家族")));
        FamilyHomePageActivity home = next(FamilyHomePageActivity.class);
        shown(home, R.id.tv_family_name, "晴天家族");
        CoreTestLogin.tap(home.findViewById(R.id.tv_join_in));
        // Joining asks for a reason in a FamilyJoinDialog, so the test waits for that dialog type
        // before typing into it.
        assertTrue("asked why", CoreTestLogin.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.pelraria.family.dialog.FamilyJoinDialog));
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_reason)).setText("想一起玩");
        CoreTestLogin.tap(ask.findViewById(R.id.tv_got_it));
        Store.User me = user("13800000004");
        String familyId = user("13800000002").familyId;
        // Polls the owner's family on the server for the visitor's accid. tearDown later makes
        // this visitor quit.
        assertTrue("joined", CoreTestLogin.waitFor(() -> family(familyId).members.containsKey(me.accid)));
    }

    @Test(timeout = 180000)
    public void theSquareListsTheUsersOwnFamilyAsJoined() throws Exception {
        // The seeded member opens the square; their own family's row must read as joined.
        FamilyPageActivity square = square(CoreTestLogin.startMain("13800000003").get());
        View joins = rowOf(shown(square, R.id.tvName, "晴天家族")).findViewById(R.id.tv_joins);
        assertEquals("已加入", ((TextView) joins).getText().toString());
    }

    @Test(timeout = 180000)
    public void theSquaresBannerStopsTurningWhileTheDailyTabIsShownAndTurnsAgainBack() throws Exception {
        FamilyPageActivity square = square(CoreTestLogin.startMain("13800000004").get());
        // A row's parent is the list, so the banner is searched for inside the list.
        View list = (View) rowOf(shown(square, R.id.tvName, "晴天家族")).getParent();
        BannerView[] banner = new BannerView[1];
        // The one-slot array keeps the banner found inside the lambda, since a lambda cannot
        // assign a local variable.
        assertTrue("banner", CoreTestLogin.waitFor(() -> (banner[0] = CoreTestLogin.findShown(list, BannerView.class, null)) != null));
        // A fixed two-second pause; the condition never holds, so the banner has time to start
        // turning.
        CoreTestLogin.waitFor(() -> false, 2000);
        ViewPager pages = CoreTestLogin.findShown(banner[0], ViewPager.class, null);
        View tabs = list;
        // Climbs the ancestors until the MainFamilyPager, whose indicator holds the daily and
        // recommended tabs.
        while (!(tabs instanceof MainFamilyPager)) {
            tabs = (View) tabs.getParent();
        }
        View indicator = tabs.findViewById(R.id.magic_indicator);
        CoreTestLogin.tap(CoreTestLogin.findShown(indicator, TextView.class, "日榜"));
        // The banner's page is recorded after switching away; any change from it means the banner
        // kept turning.
        int away = pages.getCurrentItem();
        // For six seconds the page must stay the same, so waitFor has to return false.
        assertFalse("turned while away", CoreTestLogin.waitFor(() -> pages.getCurrentItem() != away, 6000));
        CoreTestLogin.tap(CoreTestLogin.findShown(indicator, TextView.class, "推荐"));
        // Back on the recommended tab, the page must change within ten seconds.
        assertTrue("turns again", CoreTestLogin.waitFor(() -> pages.getCurrentItem() != away, 10000));
    }

    @Test(timeout = 180000)
    public void searchFindsAFamilyByName() throws Exception {
        // Consents and signs in without starting the main screen; the search screen is then built
        // by itself.
        CoreTestLogin.consentAndLogin("13800000001");
        // No screen of the app opens the search; it is registered in the manifest and opened as such.
        SearchFamilyActivity search = CoreTestLogin.show(SearchFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchFamilyActivity.class)).get();
        EditText input = search.findViewById(R.id.et_comment);
        input.setText("晴天");
        // Only a key-down Enter is sent, and the result is awaited by the family name appearing in
        // a tvName view.
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        shown(search, R.id.tvName, "晴天家族");
    }
}

package com.pelraria.busniess.family.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.busniess.im.activity.GroupFamilyChatActivity;
import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static com.pelraria.busniess.family.activity.FamilyTestSupport.createFamily;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.family;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.nextStarted;
import static com.pelraria.busniess.family.activity.FamilyTestSupport.peerPost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The family jobs through their screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1600dp")
public class FamilyJobsTest {

    /** The first view with this id inside the view tree, or null. */
    static View find(View root, int id) {
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void createFamilyUploadsTheAvatarAndOpensTheFamilyChat() throws Exception {
        MeTestSupport.login("13911130001");
        CreateFamilyActivity activity = Robolectric.buildActivity(CreateFamilyActivity.class).setup().get();
        File picture = File.createTempFile("family", ".png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        activity.onPicked(0, picture.getAbsolutePath());
        assertTrue("avatar uploaded", MeTestSupport.waitFor(() -> activity.avatarUrl != null));
        ((EditText) activity.findViewById(R.id.et_comment)).setText("山海家族");
        activity.findViewById(R.id.tv_create).performClick();

        assertNotNull("family chat opened", nextStarted(GroupFamilyChatActivity.class));
        Store.User me = StubServer.get().store().findUser("13911130001");
        assertEquals("山海家族", family(me.familyId).name);
        assertEquals(activity.avatarUrl, family(me.familyId).cover);
    }

    @Test(timeout = 120000)
    public void ownerApprovesAnApplicationInTheReviewList() throws Exception {
        MeTestSupport.login("13911130003");
        String familyId = createFamily("13911130003", "审核家族");
        family(familyId).joinCondition = "1";
        peerLeavesFamily("13800000004");
        Map<String, String> apply = new HashMap<>();
        apply.put("groupId", familyId);
        apply.put("joinReason", "想加入");
        peerPost("13800000004", "/xmjs-qtchat-family/familyMember/joinFamily", apply);
        Store.User applicant = StubServer.get().store().findUser("13800000004");
        assertTrue(family(familyId).applicants.contains(applicant.accid));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewFamilyListActivity.class);
        intent.putExtra("key_vales", familyId);
        Activity review = Robolectric.buildActivity(ReviewFamilyListActivity.class, intent).setup().visible().get();
        View root = review.getWindow().getDecorView();
        assertTrue("applicant listed", MeTestSupport.waitFor(() -> {
            TextView name = (TextView) find(root, R.id.tv_user_name);
            return name != null && applicant.nickName.contentEquals(name.getText());
        }));
        find(root, R.id.tv_receive).performClick();
        assertTrue("joined", MeTestSupport.waitFor(() -> family(familyId).members.containsKey(applicant.accid)));
    }

    /** A seeded user joins the family (it takes anyone): the server call that user's app makes. */
    private static void peerJoins(String phone, String familyId) throws Exception {
        peerLeavesFamily(phone);
        Map<String, String> join = new HashMap<>();
        join.put("groupId", familyId);
        peerPost(phone, "/xmjs-qtchat-family/familyMember/joinFamily", join);
    }

    /** The seeded user leaves the family an earlier test put them in. */
    private static void peerLeavesFamily(String phone) throws Exception {
        Store.User user = StubServer.get().store().findUser(phone);
        if (!user.familyId.isEmpty()) {
            Map<String, String> quit = new HashMap<>();
            quit.put("groupId", user.familyId);
            peerPost(phone, "/xmjs-qtchat-family/familyMember/quitFamily", quit);
        }
    }

    @Test(timeout = 120000)
    public void ownerListsTheMembersAndMakesOneAnElder() throws Exception {
        MeTestSupport.login("13911130004");
        String familyId = createFamily("13911130004", "成员家族");
        peerJoins("13800000004", familyId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMemberActivity.class);
        intent.putExtra("key_group_id", familyId);
        intent.putExtra("key_is_my_family", true);
        View root = Robolectric.buildActivity(FamilyMemberActivity.class, intent).setup().visible().get().getWindow().getDecorView();
        Store.User peer = StubServer.get().store().findUser("13800000004");
        assertTrue("member listed", MeTestSupport.waitFor(() -> hasText(root, R.id.tv_nick_name, peer.nickName)));

        // A tap on the member offers what the owner may do to them.
        rowOf(withText(root, R.id.tv_nick_name, peer.nickName)).performClick();
        assertTrue("powers", MeTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && hasText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_manage_function, "设为长老")));
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_manage_function, "设为长老").performClick();
        assertTrue("elder", MeTestSupport.waitFor(() -> "2".equals(family(familyId).members.get(peer.accid))));
    }

    /** The list row (a RecyclerView's child) that holds this view. */
    static View rowOf(View view) {
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Whether a view of this id in the tree shows this text. */
    static boolean hasText(View root, int id, String text) {
        return withText(root, id, text) != null;
    }

    /** The view of this id in the tree that shows this text, or null. */
    static View withText(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), id, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test(timeout = 120000)
    public void ownerOffersTheFamilyToAMember() throws Exception {
        MeTestSupport.login("13911130005");
        String familyId = createFamily("13911130005", "转让家族");
        peerJoins("13800000004", familyId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransferFamilyListActivity.class);
        intent.putExtra("key_vales", familyId);
        intent.putExtra("key_vales_name", "转让家族");
        Activity page = Robolectric.buildActivity(TransferFamilyListActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        Store.User heir = StubServer.get().store().findUser("13800000004");
        assertTrue("candidate listed", MeTestSupport.waitFor(() -> hasText(root, R.id.tv_user_name, heir.nickName)));
        View row = find(root, R.id.tv_user_name);
        rowOf(row).performClick();
        page.findViewById(R.id.tv_finish).performClick();
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tip.findViewById(R.id.tv_got_it).performClick();
        assertTrue("offered", MeTestSupport.waitFor(() -> heir.accid.equals(family(familyId).heir)));
    }

    @Test(timeout = 120000)
    public void ownerRenamesAndDisbandsTheFamily() throws Exception {
        MeTestSupport.login("13911130006");
        String familyId = createFamily("13911130006", "旧名家族");
        Intent rename = new Intent(RuntimeEnvironment.getApplication(), EditFamilyNameActivity.class);
        rename.putExtra("key_vales", familyId);
        rename.putExtra("key_vales_string", "旧名家族");
        Activity edit = Robolectric.buildActivity(EditFamilyNameActivity.class, rename).setup().get();
        ((EditText) edit.findViewById(R.id.et_comment)).setText("新名家族");
        edit.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        assertTrue("renamed", MeTestSupport.waitFor(() -> "新名家族".equals(family(familyId).name)));

        Intent disband = new Intent(RuntimeEnvironment.getApplication(), DisbandFamilyActivity.class);
        disband.putExtra("key_vales", familyId);
        Activity form = Robolectric.buildActivity(DisbandFamilyActivity.class, disband).setup().get();
        ((EditText) form.findViewById(R.id.et_comment)).setText("不玩了");
        form.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        assertTrue("disbanded", MeTestSupport.waitFor(() -> family(familyId) == null));
    }

    @Test(timeout = 120000)
    public void searchFindsAFamilyByName() throws Exception {
        MeTestSupport.login("13911130007");
        Activity search = Robolectric.buildActivity(SearchFamilyActivity.class).setup().visible().get();
        EditText input = search.findViewById(R.id.et_comment);
        input.setText("晴天");
        input.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        View root = search.getWindow().getDecorView();
        assertTrue("found", MeTestSupport.waitFor(() -> hasText(root, R.id.tvName, "晴天家族")));
    }

    /**
     * Taps within half a second of the last one are dropped: a user's next tap comes later. (The
     * last one may also be another test's, on a clock that starts anew with each test.)
     */
    static void afterAPause() throws Exception {
        java.lang.reflect.Field lastTap = com.pelraria.common.drawable.ClickThrottle.class.getDeclaredField("lastPrimaryClick");
        lastTap.setAccessible(true);
        lastTap.setLong(null, 0L);
    }

    /** The family's home page data, as the app loads it. */
    private static com.pelraria.busniess.family.bean.FamilyHomePageBean homePage(String familyId) throws Exception {
        com.pelraria.busniess.family.bean.FamilyHomePageBean[] bean = new com.pelraria.busniess.family.bean.FamilyHomePageBean[1];
        com.pelraria.family.api.FamilyApi.requestGroupMembers(familyId, new com.pelraria.family.callback.FamilyHomePageCallback() {
            @Override
            public void onHomePageLoaded(com.pelraria.busniess.family.bean.FamilyHomePageBean loaded) {
                bean[0] = loaded;
            }

            @Override
            public void onHomePageFailed(String message) {
                throw new AssertionError(message);
            }
        });
        assertTrue("home page", MeTestSupport.waitFor(() -> bean[0] != null));
        return bean[0];
    }

    @Test(timeout = 120000)
    public void ownerSetsTheJoinConditionAndTheNotice() throws Exception {
        MeTestSupport.login("13911130010");
        String familyId = createFamily("13911130010", "条件家族");
        Intent condition = new Intent(RuntimeEnvironment.getApplication(), FamilyConditionActivity.class);
        condition.putExtra("key_vales", homePage(familyId));
        Activity form = Robolectric.buildActivity(FamilyConditionActivity.class, condition).setup().get();
        form.findViewById(R.id.ll_custom).performClick();
        ((EditText) form.findViewById(R.id.ed_money)).setText("3");
        ((EditText) form.findViewById(R.id.ed_charm)).setText("2");
        form.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        assertTrue("custom condition", MeTestSupport.waitFor(() -> "2".equals(family(familyId).joinCondition)));

        Intent notice = new Intent(RuntimeEnvironment.getApplication(), EditFamilyNoticeActivity.class);
        notice.putExtra("key_vales", familyId);
        Activity edit = Robolectric.buildActivity(EditFamilyNoticeActivity.class, notice).setup().get();
        ((EditText) edit.findViewById(R.id.et_comment)).setText("周五晚八点语音房见");
        edit.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        assertTrue("notice", MeTestSupport.waitFor(() -> "周五晚八点语音房见".equals(family(familyId).notice)));
    }

    @Test(timeout = 120000)
    public void ownerInvitesAFriend() throws Exception {
        MeTestSupport.login("13800000002");
        Store.User owner = StubServer.get().store().findUser("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyInviteActivity.class);
        intent.putExtra("key_group_id", owner.familyId);
        FamilyInviteActivity invite = Robolectric.buildActivity(FamilyInviteActivity.class, intent).setup().visible().get();
        invite.viewPager.setCurrentItem(1);
        View root = invite.getWindow().getDecorView();
        String friend = StubServer.get().store().findUser("13800000001").nickName;
        assertTrue("friend listed", MeTestSupport.waitFor(() -> hasText(root, R.id.conversation_nick, friend)));
        View button = rowOf(find(root, R.id.conversation_nick)).findViewById(R.id.tv_family_invite);
        button.performClick();
        String invited = invite.getString(R.string.family_invited);
        assertTrue("invited", MeTestSupport.waitFor(() -> invited.contentEquals(((TextView) button).getText())));
    }

    @Test(timeout = 120000)
    public void memberSignsInThroughTheFamilyTasks() throws Exception {
        MeTestSupport.login("13911130012");
        String familyId = StubServer.get().store().findUser("13800000002").familyId;
        com.pelraria.family.api.FamilyApi.joinGroup(familyId, "", "7", null);
        Store.User me = StubServer.get().store().findUser("13911130012");
        assertTrue("joined", MeTestSupport.waitFor(() -> family(familyId).members.containsKey(me.accid)));
        // The task tab of the member center, as FamilyCenterPageActivity shows it.
        androidx.fragment.app.FragmentActivity center = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        com.pelraria.busniess.family.page.FamilyTaskPager tasks = new com.pelraria.busniess.family.page.FamilyTaskPager(center, familyId);
        center.setContentView(tasks);
        tasks.setLoadedTrue(true);
        View root = center.getWindow().getDecorView();
        assertTrue("tasks listed", MeTestSupport.waitFor(() -> hasText(root, R.id.tv_task_name, "家族签到")));
        View row = rowOf(withText(root, R.id.tv_task_name, "家族签到"));
        afterAPause();
        row.findViewById(R.id.do_task).performClick();
        assertTrue("signed in", MeTestSupport.waitFor(() -> {
            java.lang.reflect.Method signed = Store.Family.class.getDeclaredMethod("signed", String.class);
            signed.setAccessible(true);
            return (Boolean) signed.invoke(family(familyId), me.accid);
        }));
    }

    @Test(timeout = 120000)
    public void ownerPutsAFamilyHeadFrameOn() throws Exception {
        MeTestSupport.login("13800000002");
        String familyId = StubServer.get().store().findUser("13800000002").familyId;
        // As the member center's manage tab opens it for the owner.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyHeadFrameActivity.class);
        intent.putExtra("key_group_info", homePage(familyId).getFamilyGroupInfo());
        Activity page = Robolectric.buildActivity(FamilyHeadFrameActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        assertTrue("owned frame listed", MeTestSupport.waitFor(() -> hasText(root, R.id.tv_frame_des, "家族头像框")));
        rowOf(withText(root, R.id.tv_frame_des, "家族头像框")).performClick();
        page.findViewById(R.id.ll_widgetTitleBar_right).performClick();
        java.lang.reflect.Field worn = Store.Family.class.getDeclaredField("frameWorn");
        worn.setAccessible(true);
        assertTrue("worn", MeTestSupport.waitFor(() -> !"".equals(worn.get(family(familyId)))));
    }

    @Test(timeout = 120000)
    public void ownerOpensTheFamilyVoiceRoom() throws Exception {
        MeTestSupport.login("13800000002");
        Store.User owner = StubServer.get().store().findUser("13800000002");
        // As the family settings open it for a family of type "2" (rooms of the family's own kind).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyChatRoomCreateActivity.class);
        intent.putExtra("key_family_cover", "http://127.0.0.1:18080/cover.png");
        intent.putExtra("key_family_group_id", owner.familyId);
        intent.putExtra("key_family_type", "2");
        Activity page = Robolectric.buildActivity(FamilyChatRoomCreateActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_chat_room_name)).setText("晴天家族语音房");
        page.findViewById(R.id.iv_agree_rule).performClick();
        page.findViewById(R.id.tv_create_chat_room).performClick();

        assertNotNull("room entered", nextStarted(com.pelraria.busniess.chatroom.audio.activity.ChatRoomAudioActivity.class));
        java.lang.reflect.Method room = Store.class.getDeclaredMethod("room", String.class);
        room.setAccessible(true);
        Store.Room opened = (Store.Room) room.invoke(StubServer.get().store(), owner.roomId);
        assertEquals("晴天家族语音房", opened.title);
        assertEquals(owner.familyId, opened.familyId);
    }

    /** The family's home page, as a tap elsewhere in the app opens it, once it shows the family. */
    private static View homePageOf(Intent started, String name) throws Exception {
        Activity home = Robolectric.buildActivity(FamilyHomePageActivity.class, started).setup().visible().get();
        View root = home.getWindow().getDecorView();
        assertTrue("home page", MeTestSupport.waitFor(() -> hasText(root, R.id.tv_family_name, name)));
        return root;
    }

    @Test(timeout = 120000)
    public void theSquareListsFamiliesAndAVisitorJoinsOneFromItsHomePage() throws Exception {
        MeTestSupport.login("13911130013");
        Activity square = Robolectric.buildActivity(FamilyPageActivity.class).setup().visible().get();
        View list = square.getWindow().getDecorView();
        assertTrue("families listed", MeTestSupport.waitFor(() -> hasText(list, R.id.tvName, "晴天家族")));
        rowOf(withText(list, R.id.tvName, "晴天家族")).performClick();

        View root = homePageOf(nextStarted(FamilyHomePageActivity.class), "晴天家族");
        afterAPause();
        root.findViewById(R.id.tv_join_in).performClick();
        assertTrue("asked why", MeTestSupport.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.pelraria.family.dialog.FamilyJoinDialog));
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.et_reason)).setText("想一起玩");
        afterAPause();
        ask.findViewById(R.id.tv_got_it).performClick();
        Store.User me = StubServer.get().store().findUser("13911130013");
        String familyId = StubServer.get().store().findUser("13800000002").familyId;
        assertTrue("joined", MeTestSupport.waitFor(() -> family(familyId).members.containsKey(me.accid)));
    }

    @Test(timeout = 120000)
    public void aMemberEntersTheFamilyChatFromTheHomePage() throws Exception {
        // Signed in to the app and to IM, as the app is once its main screen has started.
        Store.User owner = com.pelraria.busniess.im.ImTestLogin.signIn("13800000002");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyHomePageActivity.class);
        intent.putExtra("key_group_id", owner.familyId);
        View root = homePageOf(intent, "晴天家族");
        afterAPause();
        root.findViewById(R.id.tv_join_in).performClick();

        Intent started = nextStarted(GroupFamilyChatActivity.class);
        Activity chat = Robolectric.buildActivity(GroupFamilyChatActivity.class, started).setup().visible().get();
        View page = chat.getWindow().getDecorView();
        assertTrue("family chat", MeTestSupport.waitFor(() -> hasText(page, R.id.tv_titleBarWidget_titelText, "晴天家族")));
        com.pelraria.busniess.im.ImTestLogin.signOut();
    }
}

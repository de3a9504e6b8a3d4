package com.pelraria.busniess.im.activity;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The public group chat (the chat hall): from the messages tab's hall entry the square lists the
 * hall with its member count; a tap opens it, the user joins the IM group and the chat-group
 * service, and a text they send goes to the group and shows in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ImGroupChatTest {

    private ActivityController<GroupChatActivity> controller;

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        ImTestLogin.signOut();
    }

    @Test(timeout = 120000)
    public void aTextGoesToTheHallGroup() throws Exception {
        View hall = hallRow();
        assertEquals("2人", ((TextView) hall.findViewById(R.id.tvMemberNum)).getText().toString());
        CoreTestLogin.tap(hall);
        controller = CoreTestLogin.show(GroupChatActivity.class, CoreTestLogin.nextScreen());
        GroupChatActivity activity = controller.get();
        ImTestLogin.waitUntil(() -> activity.chatLayout.getMessageLayout().getAdapter() != null);

        EditText input = activity.chatLayout.getInputLayout().getInputText();
        input.setText("hello hall");
        CoreTestLogin.tap(activity.findViewById(R.id.send_btn));

        final TIMConversation group = TIMManager.getInstance().getConversation(TIMConversationType.Group, activity.chatInfo.getId());
        ImTestLogin.waitUntil(() -> group.getLastMsg() != null
                && ImSingleChatTest.textOf(group.getLastMsg()).contains("hello hall"));
        assertTrue(group.getLastMsg().isSelf());
        ImTestLogin.shownRow(activity.chatLayout.getMessageLayout(), "hello hall");
    }

    @Test(timeout = 120000)
    public void aTapOnTheHallsBannerOpensIt() throws Exception {
        CoreTestLogin.tap(hallRow());
        controller = CoreTestLogin.show(GroupChatActivity.class, CoreTestLogin.nextScreen());
        View banner = controller.get().dragBanner.findViewById(R.id.banner_view);
        ImTestLogin.waitUntil(() -> banner.isShown() && banner.getHeight() > 0);
        while (CoreTestLogin.nextStartedActivity() != null) {
            // screens started before the tap are passed over
        }

        // A finger's tap on the banner that moves a pixel, less than the touch slop, before it lifts.
        int[] at = new int[2];
        banner.getLocationOnScreen(at);
        float x = at[0] + banner.getWidth() / 2f, y = at[1] + banner.getHeight() / 2f;
        Thread.sleep(600);
        View root = controller.get().getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_MOVE, x + 1, y + 1, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 40, MotionEvent.ACTION_UP, x + 1, y + 1, 0));
        assertNotNull("the banner's room did not open", CoreTestLogin.nextScreen());
    }

    /** The chat hall's row in the square, reached as a signed-in user does: the message tab, then the square. */
    private static View hallRow() throws Exception {
        ImTestLogin.signIn("13800000002");
        MainActivity main = ImTestLogin.mainScreen();
        CoreTestLogin.tap(main.findViewById(R.id.rl_msg_tab));
        ImTestLogin.shownText(main, "晴天聊天大厅");
        CoreTestLogin.tap(main.findViewById(R.id.rl_public_group));
        RecyclerView rooms = CoreTestLogin.show(ChatGroupSquareActivity.class, CoreTestLogin.nextScreen()).get().recyclerView;
        return rooms.findContainingItemView(ImTestLogin.shownRow(rooms, "晴天聊天大厅"));
    }
}

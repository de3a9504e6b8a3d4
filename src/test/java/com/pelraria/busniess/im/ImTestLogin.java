package com.pelraria.busniess.im;

import android.app.Application;
import android.content.Intent;

import com.pelraria.account.im.AccountManager;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.business.app.account.bean.LoginInfo;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.im.layout.callback.IMManager;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.websocket.client.WebSocketManager;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.im.init.ImManagerProvider;
import com.pelraria.im.login.ImLoginManager;
import com.pelraria.modules.xmcommon.init.XmCommonInitializer;
import com.tencent.imsdk.TIMManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/**
 * For the IM tests: the server stand-in, one of its seeded users as the signed-in account (as a
 * login reply stores it), and the app's own IM start and login (user signature from the server).
 */
public final class ImTestLogin {

    private ImTestLogin() {
    }

    /** Signs the seeded user with this mobile in, to the app and to IM; returns the user. */
    public static Store.User signIn(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Screens of earlier tests in this sandbox stay registered on the app's event bus; the IM
        // tests start with none (a broken one would throw on every event the chat sends).
        EventDispatcher.getInstance().deleteObservers();
        Store store = StubServer.start().store();
        com.pelraria.cloud.setup.AppInitializer.initialize(app);
        XmCommonInitializer.preInit2(app);
        XmCommonInitializer.init2();
        Store.User user = store.findUser(mobile);
        Map<Integer, LoginInfo> logins = new HashMap<>();
        logins.put(0, new LoginInfo());
        AccountInfo account = new AccountInfo(logins, 0);
        account.setLoginToken(user.token());
        account.setInviteCode(user.inviteCode);
        account.setAccid(user.accid);
        account.setNickName(user.nickName);
        account.setSex(user.sex);
        account.setBrithday(user.birthday);
        account.setHeadImg(user.headImg);
        account.setOnLine(true);
        AccountManager.getInstance(app).updateAccount(account, null);
        IMManager.init(app, 1400381698, new ImManagerProvider().createImManager());
        ImLoginManager.getInstance().ensureLogin();
        waitUntil(() -> TIMManager.getInstance().getLoginStatus() == 1);
        return user;
    }

    /**
     * Puts the app back for the next tests of this sandbox: the long connection a chat screen
     * opened is closed (not released: a released one never reconnects in this JVM), IM and the
     * account are signed out, the event bus is emptied.
     */
    public static void signOut() throws Exception {
        WebSocketManager.getInstance().disconnect("type_call");
        ChatLayoutController.release();
        AccountManager.getInstance(RuntimeEnvironment.getApplication()).logoutSilently();
        EventDispatcher.getInstance().deleteObservers();
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(30);
        }
    }

    /** The public chat hall, as the messages tab's entry asks for it. */
    public static GroupChatRoomInfo chatHall() throws Exception {
        final GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        waitUntil(() -> hall[0] != null);
        return hall[0];
    }

    /** Opens the group's chat the way the app does (ChatLauncher) and builds the screen it starts. */
    public static ActivityController<GroupChatActivity> openGroupChat(GroupChatRoomInfo group) {
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openGroupChat(app, group.getGroupId(), group.getGroupName(), group.getId());
        Intent intent = org.robolectric.Shadows.shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(GroupChatActivity.class, intent).setup();
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    public static void waitUntil(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}

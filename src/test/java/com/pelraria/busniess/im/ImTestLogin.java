package com.pelraria.busniess.im;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.activity.SingleChatActivity;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.launcher.ChatLauncher;
import com.pelraria.websocket.client.WebSocketManager;
import com.tencent.imsdk.TIMManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * For the IM tests: the app's own start to its main screen for one of the server's seeded users;
 * the main screen signs in to IM (user signature from the server). Chats open through the app's
 * ChatLauncher, whose screen is then shown.
 */
public final class ImTestLogin {

    /** The main screen the last signIn opened. */
    private static ActivityController<MainActivity> main;

    private ImTestLogin() {
    }

    /** Signs the seeded user with this mobile in through the app's start; returns the user. */
    public static Store.User signIn(String mobile) throws Exception {
        main = CoreTestLogin.startMain(mobile);
        waitUntil(() -> TIMManager.getInstance().getLoginStatus() == 1);
        return StubServer.get().store().findUser(mobile);
    }

    /** The main screen the app opened at signIn. */
    public static MainActivity mainScreen() {
        return main.get();
    }

    /**
     * Puts the app back for the next tests of this sandbox: the long connection a chat screen
     * opened is closed, IM released, the app logged out.
     */
    public static void signOut() throws Exception {
        WebSocketManager.getInstance().disconnect("type_call");
        ChatLayoutController.release();
        CoreTestLogin.logout();
        CoreTestLogin.waitFor(() -> false, 300);
    }

    /** Opens the 1:1 chat with this user the way the app does (ChatLauncher) and shows it. */
    public static ActivityController<SingleChatActivity> openSingleChat(Store.User peer) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ChatLauncher.openSingleChat(app, peer.inviteCode, peer.accid, peer.nickName);
        return CoreTestLogin.show(SingleChatActivity.class, CoreTestLogin.nextScreen());
    }

    /** Waits (the clock moving) until the screen shows a text view with this text; returns it. */
    public static View shownText(Activity screen, String text) throws Exception {
        View[] found = new View[1];
        assertTrue("not shown: " + text, CoreTestLogin.waitFor(() -> (found[0] = CoreTestLogin.findShown(
                screen.getWindow().getDecorView(), TextView.class, text)) != null
                && found[0].getWidth() > 0 && found[0].getHeight() > 0));
        return found[0];
    }

    /**
     * Scrolls the list, as a user does, until one of its rows shows this text; returns that text
     * view.
     */
    public static View shownRow(RecyclerView list, String text) throws Exception {
        View[] found = new View[1];
        assertTrue("no row shows: " + text, CoreTestLogin.waitFor(() -> {
            for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
                list.scrollToPosition(position);
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                found[0] = CoreTestLogin.findShown(list, TextView.class, text);
                if (found[0] != null && found[0].getWidth() > 0 && found[0].getHeight() > 0) {
                    return true;
                }
            }
            return false;
        }));
        return found[0];
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper, its clock moving, until the condition holds (at most 30 s). */
    public static void waitUntil(Condition condition) throws Exception {
        if (!CoreTestLogin.waitFor(condition::holds, 30000)) {
            throw new AssertionError("condition not reached in time");
        }
    }
}

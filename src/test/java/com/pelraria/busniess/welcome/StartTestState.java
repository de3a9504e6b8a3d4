package com.pelraria.busniess.welcome;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.account.store.AccountPrefs;
import com.pelraria.b.p.privacy.FamilyGroupManager;
import com.pelraria.b.q.recommend.NoviceRewardsManager;
import com.pelraria.domain.ActivityStack;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.polling.PollingConfigManager;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.videochat.call.VideoChatManager;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Start's tests run the app's own Application, whose singletons live in static fields; Robolectric
 * keeps a class's statics from one test to the next in the same sandbox. Start's test classes carry
 * {@code @GraphicsMode(NATIVE)} (a sandbox of their own, so other parts' tests never see a
 * consented or logged-in app) and call {@link #reset()} first, so each begins as a fresh install.
 */
public final class StartTestState {

    private StartTestState() {
    }

    /**
     * Forgets the preferences file SharedPrefsHelper opened, the account AccountManager loaded
     * for an earlier test's Application and the screens its test left open.
     */
    public static void reset() {
        clear(SharedPrefsHelper.class, "prefs");
        clear(AccountPrefs.class, "prefs");
        clear(AccountManager.class, "instance");
        // The screens an earlier test left open (Robolectric destroys none): the launcher would
        // take a main screen among them for a running app.
        ActivityStack.getActivities().clear();
        // The novice guide's header view, still in an earlier test's main list.
        clear(NoviceRewardsManager.class, "instance");
        // The long connection an earlier main screen opened and released.
        clear(LongConnection.class, "instance");
        // The screens CoreTestLogin opened for a test whose teardown never reached logout (a
        // failed start): a rerun in this JVM would close them again after Robolectric reset
        // their looper.
        try {
            Field opened = CoreTestLogin.class.getDeclaredField("opened");
            opened.setAccessible(true);
            ((List<?>) opened.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        clear(CoreTestLogin.class, "leaving");
        // The family an earlier test's user was in (the square's my-family button opens it).
        clear(FamilyGroupManager.class, "instance");
        // The polling an earlier test started: a new start polls the server's switches again.
        clear(PollingConfigManager.class, "instance");
        // The call manager an earlier test's calls used: it keeps its last call's time.
        clear(VideoChatManager.class, "instance");
    }

    private static void clear(Class<?> type, String staticField) {
        try {
            Field field = type.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

package com.pelraria.busniess.mine;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelraria.CoreTestLogin;
import com.pelraria.account.im.AccountManager;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.xyz.qingtian.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Part me's tests: the app's own start (CoreTestLogin: consent on the launcher, the SMS login, the
 * main screen), the Me tab and the screens its rows open, and what the user reads off a screen.
 */
public final class MeTestSupport {

    private MeTestSupport() {
    }

    /** Consent given on the launcher, then the phone logs in with the SMS code the server made. */
    public static AccountManager login(String phone) throws Exception {
        CoreTestLogin.consentAndLogin(phone);
        return AccountManager.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Logged in, the main screen the app opens after it, with its Me tab tapped. */
    public static MainActivity openMe(String phone) throws Exception {
        MainActivity main = CoreTestLogin.startMain(phone).get();
        main.findViewById(R.id.rl_mine_tab).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the view of this id on a screen and builds the screen that the tap started. */
    public static <T extends Activity> T tapToOpen(Activity from, int viewId, Class<T> screen) throws Exception {
        tap(from.findViewById(viewId));
        return opened(screen);
    }

    /**
     * A user's tap: not within half a second of the one before, which the app's ClickThrottle
     * would drop as a double tap.
     */
    public static void tap(View view) throws Exception {
        Thread.sleep(550);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Builds the screen the app started next (the intent it made), which must be of this class;
     * the system's permission requests on the way are passed over.
     */
    public static <T extends Activity> T opened(Class<T> screen) {
        Intent next = CoreTestLogin.nextStartedActivity();
        while (next != null && next.getComponent() == null) {
            next = CoreTestLogin.nextStartedActivity();
        }
        assertNotNull("no screen opened", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** The texts of the text views under a view, the shown ones only. */
    public static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    /** The shown view under a view whose text is this one, or null. */
    public static View findText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this class under a view, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the last toast shown (the app's toasts carry their text in a custom view). */
    public static String lastToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() == null) {
            return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        }
        List<String> shown = texts(toast.getView());
        for (String text : shown) {
            if (!text.isEmpty()) {
                return text;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (CoreTestLogin.waitFor). */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        return CoreTestLogin.waitFor(condition);
    }
}

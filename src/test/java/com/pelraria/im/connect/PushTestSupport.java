package com.pelraria.im.connect;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.main.view.activity.MainActivity;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;

/** The push tests' start: the app's own start to its main screen, whose long connection is then open. */
final class PushTestSupport {

    private PushTestSupport() {
    }

    /** startMain, then the main screen's long connection (its first try has no address; the retry comes 5 s later). */
    static ActivityController<MainActivity> startConnected(String phone) throws Exception {
        ActivityController<MainActivity> main = CoreTestLogin.startMain(phone);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertTrue("long connection not open", CoreTestLogin.waitFor(() -> LongConnection.getInstance().isConnected()));
        return main;
    }
}

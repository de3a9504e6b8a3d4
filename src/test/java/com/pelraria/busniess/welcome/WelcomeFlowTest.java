/*
 * Drives the launcher, WelcomeActivity, under Robolectric with the app's real Application: the
 * first-run agreement dialog, the consent it stores, the second dialog that disagreeing brings up,
 * and the handoff to the login screen once permissions are answered. A third test logs in through
 * CoreTestLogin, denies location on the main screen and starts the app again to check it is not
 * asked a second time. Every test depends on StartTestState.reset to clear static singletons left
 * by earlier tests in this sandbox. Delayed posts only run when a test moves the paused main
 * looper forward with ShadowLooper.idleMainLooper.
 */
package com.pelraria.busniess.welcome;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.pelraria.CoreTestLogin;
import com.pelraria.b.p.dialog.AgreementAgainDialog;
import com.pelraria.b.p.dialog.AgreementDialog;
import com.pelraria.b.p.privacy.PrivacyStatusStorage;
import com.pelraria.busniess.login.view.activity.LoginActivity;
import com.pelraria.busniess.main.view.activity.MainActivity;
import com.pelraria.channel.XMParams;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher through the app's own Application: the agreement comes first, agreeing lets the app on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeFlowTest {

    @Before
    public void freshInstall() {
        // Clears what an earlier test in this sandbox left in static fields, so each test starts
        // from the state of a fresh install.
        StartTestState.reset();
    }

    @After
    public void forget() {
        // The next test's Application is created before its @Before runs.
        StartTestState.reset();
    }

    private WelcomeActivity openWelcome() {
        // setup() takes the activity through create, start and resume, but anything posted with a
        // delay stays queued until the looper is moved forward.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The agreement dialog is posted 300 ms after onCreate.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        return activity;
    }

    @Test
    public void firstRunShowsAgreementAndAgreeingStoresConsent() {
        // The test needs no stored consent at the start; if consent leaked in from an earlier
        // test, the agreement dialog would not be the one that appears.
        assertFalse(XMParams.isPrivacyAgreed());
        WelcomeActivity activity = openWelcome();
        // getLatestDialog returns the dialog that was shown most recently, so it has to be the
        // agreement dialog and not something shown later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AgreementDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.tv_agree).performClick();
        // Runs the work the click posted, which dismisses the dialog and writes the stores, before
        // the assertions read them.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        // The lookup defaults to true when the key is missing, so false shows that the agree
        // handler wrote the key.
        assertFalse(SharedPrefsHelper.getBoolean2("key_show_privacy_policy", true));
        assertTrue(PrivacyStatusStorage.isPolicyAgreed(activity));
        assertTrue(XMParams.isPrivacyAgreed());

        // Then the runtime permissions; the system answers, the splash shows (no ad while logged
        // out) and the launcher hands over to the login screen.
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertNotNull(request);
        // A new int array is all zeros, and PERMISSION_GRANTED is 0, so every requested permission
        // is answered as granted.
        int[] results = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        // Moving the clock 1300 ms lets the delayed splash steps run; getNextStartedActivity then
        // returns the intent the launcher started.
        ShadowLooper.idleMainLooper(1300, TimeUnit.MILLISECONDS);
        Intent next = shadow.getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The launcher has to finish itself after handing over, so it does not stay behind the
        // login screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disagreeingShowsTheSecondDialogAndAgreeingThereReturnsToTheFirst() {
        openWelcome();
        Dialog first = ShadowDialog.getLatestDialog();
        first.findViewById(R.id.tv_disagree).performClick();
        // Runs the dismissal and the showing of the second dialog, both posted by the click.
        ShadowLooper.idleMainLooper();

        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof AgreementAgainDialog);
        assertTrue(again.isShowing());
        assertFalse(first.isShowing());
        // Nothing was stored: the app stays closed to its main modules.
        assertFalse(XMParams.isPrivacyAgreed());

        again.findViewById(R.id.tv_agree).performClick();
        // The first dialog comes back only after a delay, so the clock is moved 400 ms instead of
        // just idling the looper.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertFalse(again.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test(timeout = 120000)
    public void aDeniedLocationIsNotAskedForAgainAtTheNextStart() throws Exception {
        // Logs in with this number and returns a controller for the main screen, which the test
        // later pauses, stops and destroys like a user leaving the app.
        ActivityController<MainActivity> first = CoreTestLogin.startMain("13800000001");
        MainActivity main = first.get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertNotNull("the main screen asked for no location", request);
        // Location has to be the first permission in the main screen's request.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, request.requestedPermissions[0]);
        int[] denied = new int[request.requestedPermissions.length];
        // PERMISSION_DENIED is -1, so filling every slot denies every permission in the request.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);

        // The user leaves the app and starts it again: the launcher hands on to a new main screen.
        first.pause().stop().destroy();
        // Starts the launcher again. The intent it hands on to is shown as the next main screen.
        Intent next = CoreTestLogin.launch(new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class));
        MainActivity again = CoreTestLogin.show(MainActivity.class, next).get();
        // Requested permissions are recorded for each activity, so null means the new main screen
        // asked for nothing.
        assertNull("asked for the location again right after a denial", shadowOf(again).getLastRequestedPermission());
        CoreTestLogin.logout();
    }
}

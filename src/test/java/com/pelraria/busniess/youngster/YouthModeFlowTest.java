package com.pelraria.busniess.youngster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.common.view.widget.dialog.YoungsterMethodDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The youth-mode prompt MainActivity starts with; its button opens the youth-mode settings. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouthModeFlowTest {

    @Before
    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test
    public void promptLeadsToTheYouthModeSettings() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        YouthModeHelper.check(activity);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof YoungsterMethodDialog);
        assertTrue(prompt.isShowing());
        // The day it was shown is recorded (the same-day check itself, DateUtils.isSameDay on
        // android.text.format.Time, reads 1970 under Robolectric, so it is not exercised here).
        assertTrue(com.pelraria.prefs.SharedPrefsHelper.getLong2("key_youngster_dialog_time", 0L) > 0);

        // ClickThrottle drops a tap within 500 ms (wall clock) of the one before, also an earlier test's.
        Thread.sleep(600);
        prompt.findViewById(R.id.tv_youngster_access_id).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(prompt.isShowing());
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(settings);
        assertEquals(YoungSterSetActivity.class.getName(), settings.getComponent().getClassName());
    }
}

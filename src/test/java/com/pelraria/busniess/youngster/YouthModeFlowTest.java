package com.pelraria.busniess.youngster;

import android.app.Dialog;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.welcome.StartTestState;
import com.pelraria.common.view.widget.dialog.YoungsterMethodDialog;
import com.xyz.qingtian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The youth-mode prompt MainActivity starts with; its button opens the youth-mode settings. The
 * main screen's banners turn meanwhile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YouthModeFlowTest {

    @After
    public void forget() {
        StartTestState.reset();
    }

    @Test(timeout = 120000)
    public void promptLeadsToTheYouthModeSettings() throws Exception {
        CoreTestLogin.startMain("13800000001");
        ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
        Dialog prompt = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof YoungsterMethodDialog)
                .findFirst().orElse(null);
        assertTrue(prompt instanceof YoungsterMethodDialog);
        assertTrue(prompt.isShowing());
        // The day it was shown is recorded (the same-day check itself, DateUtils.isSameDay on
        // android.text.format.Time, reads 1970 under Robolectric, so it is not exercised here).
        assertTrue(com.pelraria.prefs.SharedPrefsHelper.getLong2("key_youngster_dialog_time", 0L) > 0);

        CoreTestLogin.tap(prompt.findViewById(R.id.tv_youngster_access_id));
        assertFalse(prompt.isShowing());
        Intent settings = CoreTestLogin.nextStartedActivity();
        assertNotNull(settings);
        assertEquals(YoungSterSetActivity.class.getName(), settings.getComponent().getClassName());
    }
}

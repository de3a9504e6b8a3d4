package com.pelraria.busniess.realnameauth.activity;

import android.Manifest;

import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Real-name check: the server makes the order, then WeBank's ID-card scan (a stand-in that answers
 * "not available" here) refuses, and the screen says so.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRealNameTest {

    @Test(timeout = 90000)
    public void orderIsMadeAndTheUnavailableScanIsReported() throws Exception {
        MeTestSupport.login("13900000122");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class).setup().get();
        activity.findViewById(R.id.tv_next_step).performClick();
        assertTrue("scan not reported", MeTestSupport.waitFor(() -> "识别身份证失败".equals(MeTestSupport.lastToastText())));
    }
}

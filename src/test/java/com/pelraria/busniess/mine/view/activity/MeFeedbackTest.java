package com.pelraria.busniess.mine.view.activity;

import android.widget.EditText;

import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Feedback: the text is sent to the complaint endpoint (not to the push unbinding) and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class MeFeedbackTest {

    @Test(timeout = 90000)
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        MeTestSupport.login("13900000171");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("登录页面偶尔会卡住");
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        assertTrue("the screen did not close", MeTestSupport.waitFor(activity::isFinishing));
        assertTrue(StubServer.get().requests().contains("/complain/index"));
        assertFalse(StubServer.get().requests().contains("/push-api/getui/unbind"));
    }
}

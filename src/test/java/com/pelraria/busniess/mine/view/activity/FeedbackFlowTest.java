package com.pelraria.busniess.mine.view.activity;

import android.widget.EditText;

import com.pelraria.busniess.mine.MeTestSupport;
import com.xyz.qingtian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/** The feedback screen (H5 jump 13): the typed text goes to the server's complaint endpoint. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedbackFlowTest {

    @Test(timeout = 90000)
    public void typedFeedbackIsSubmitted() throws Exception {
        MeTestSupport.login("13800000002");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback_content)).setText("语音房里听不到声音");
        int before = StubServer.get().requests().size();
        activity.findViewById(R.id.tv_feedback_submit).performClick();
        assertTrue("no feedback request", MeTestSupport.waitFor(() -> StubServer.get().requests()
                .subList(before, StubServer.get().requests().size()).stream()
                .anyMatch(path -> path.endsWith("/complain/index"))));
    }
}

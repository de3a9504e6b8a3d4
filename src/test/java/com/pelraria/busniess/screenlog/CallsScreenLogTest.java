package com.pelraria.busniess.screenlog;

import android.app.Application;

import com.pelraria.busniess.mine.MeTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The screen log: what a list showed goes up in one batch, a tap at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CallsScreenLogTest {

    private static LogBaseEntity shown(String id, String type) {
        LogBaseEntity entity = new LogBaseEntity();
        entity.setId(id);
        entity.setPointIdType(type);
        entity.setAccid("100001");
        return entity;
    }

    private static int count(String path) {
        int n = 0;
        for (String request : StubServer.get().requests()) {
            if (request.equals(path)) {
                n++;
            }
        }
        return n;
    }

    @Test(timeout = 120000)
    public void shownItemsGoUpInOneBatchAndATapAtOnce() throws Exception {
        MeTestSupport.login("13911140001");
        int batches = count("/lightsweetlogs/batchscreen");
        ScreenLogManager hot = ScreenLogManager.getInstance("main_hot");
        hot.addEntity(shown("a", "main_hot"));
        hot.addEntity(shown("b", "main_hot"));
        hot.addEntity(shown("a", "main_hot"));
        hot.scheduleUpload();
        hot.scheduleUpload();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertTrue("batch sent", MeTestSupport.waitFor(() -> count("/lightsweetlogs/batchscreen") == batches + 1));
        // Sent entries are cleared: nothing more to upload.
        hot.upload();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(batches + 1, count("/lightsweetlogs/batchscreen"));

        int clicks = count("/lightsweetlogs/screenclick");
        hot.reportEntity(shown("c", "main_hot"));
        ScreenLogManager.getInstance("no_such_page").reportEntity(shown("d", "no_such_page"));
        assertTrue("click sent", MeTestSupport.waitFor(() -> count("/lightsweetlogs/screenclick") == clicks + 1));
    }
}

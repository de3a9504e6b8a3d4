package com.pelraria.videochat.call;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.ImTestLogin;
import com.pelraria.busniess.videochat.bean.VideoChatParam;
import com.pelraria.im.connect.LongConnection;

import org.robolectric.RuntimeEnvironment;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls tests' start and end: the main screen's long connection, the call pages the app starts. */
final class CallsTestSupport {

    private CallsTestSupport() {
    }

    /** The app's start to its main screen, whose long connection is then open; the user allows camera and microphone. */
    static Store.User startConnected(String phone) throws Exception {
        ImTestLogin.signIn(phone);
        return connected(phone);
    }

    static Store.User connected(String phone) throws Exception {
        assertTrue("long connection", CoreTestLogin.waitFor(() -> LongConnection.getInstance().isConnected()));
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return StubServer.get().store().findUser(phone);
    }

    /** The call screen the app starts next, of this type. */
    static Intent callPage(Class<?> type) throws Exception {
        Intent page = CoreTestLogin.nextScreen();
        assertEquals(type.getName(), page.getComponent().getClassName());
        return page;
    }

    static VideoChatParam callOf(Intent page) {
        return (VideoChatParam) page.getExtras().getSerializable("video_chat_key");
    }

    /** The peer gone, the call state and the long connection released, the user signed out. */
    static void finish(CallsTestPeer peer) throws Exception {
        if (peer != null) {
            peer.close();
        }
        VideoChatManager.getInstance().resetCallState();
        LongConnection.getInstance().release();
        ImTestLogin.signOut();
    }
}

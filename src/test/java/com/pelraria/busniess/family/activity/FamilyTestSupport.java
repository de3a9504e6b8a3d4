package com.pelraria.busniess.family.activity;

import android.app.Application;
import android.content.Intent;

import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyActionCallback;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Family tests: the server's family state, another user's requests, started screens. */
final class FamilyTestSupport {

    private FamilyTestSupport() {
    }

    /** The server's family by id. */
    static Store.Family family(String id) throws Exception {
        java.lang.reflect.Method find = Store.class.getDeclaredMethod("family", String.class);
        find.setAccessible(true);
        return (Store.Family) find.invoke(StubServer.get().store(), id);
    }

    /** The logged-in user creates a family through the app's API; its id. */
    static String createFamily(String phone, String name) throws Exception {
        String[] id = new String[1];
        FamilyApi.createGroup(name, "", new FamilyActionCallback() {
            @Override
            public void onActionDone(String groupId, String groupName) {
                id[0] = groupId;
            }

            @Override
            public void onActionFailed(String message) {
                throw new AssertionError(message);
            }
        });
        MeTestSupport.waitFor(() -> id[0] != null);
        return StubServer.get().store().findUser(phone).familyId;
    }

    /** A request of another (seeded) user to the server, as that user's app would send it. */
    static String peerPost(String phone, String path, Map<String, String> params) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("lt", StubServer.get().store().findUser(phone).token());
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + StubServer.get().port() + path).post(form.build()).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** The next screen the app started of this type (running the main looper while waiting). */
    static Intent nextStarted(Class<?> type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        MeTestSupport.waitFor(() -> {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }
}

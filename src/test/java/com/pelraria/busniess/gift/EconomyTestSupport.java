package com.pelraria.busniess.gift;

import com.pelraria.CoreTestLogin;
import com.pelraria.busniess.im.activity.GroupChatActivity;
import com.pelraria.busniess.im.group.GroupChatRoomInfo;
import com.pelraria.busniess.mine.MeTestSupport;
import com.pelraria.chat.message.GroupApi;
import com.pelraria.launcher.ChatLauncher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Economy tests: after the app's own start (CoreTestLogin), the server's public chat hall and the
 * requests of other users' apps.
 */
public final class EconomyTestSupport {

    private EconomyTestSupport() {
    }

    /** The public chat hall, as the app asks the server for it. */
    public static GroupChatRoomInfo hall() throws Exception {
        GroupChatRoomInfo[] hall = new GroupChatRoomInfo[1];
        GroupApi.fetchChatHallInfo(info -> hall[0] = info);
        assertTrue("chat hall", CoreTestLogin.waitFor(() -> hall[0] != null));
        return hall[0];
    }

    /** The chat hall opened from this screen through the app's chat launcher. */
    public static GroupChatActivity openHall(android.app.Activity from, GroupChatRoomInfo hall) {
        ChatLauncher.openGroupChat(from, hall.getGroupId(), hall.getGroupName(), hall.getId());
        return MeTestSupport.opened(GroupChatActivity.class);
    }

    /** The catalogue's blind box, as another user's app reads the catalogue. */
    public static String blindBoxId(String token) throws Exception {
        JSONArray catalogue = new JSONObject(postAs(token, "/gift/resources/get")).getJSONObject("data").getJSONArray("resources");
        String boxId = null;
        for (int i = 0; i < catalogue.length(); i++) {
            if ("6".equals(catalogue.getJSONObject(i).optString("gift_level"))) {
                boxId = catalogue.getJSONObject(i).getString("id");
            }
        }
        return boxId;
    }

    /** Calls the server's API as another (seeded) user, over plain HTTP with form parameters. */
    public static String postAs(String token, String path, String... keyValues) throws Exception {
        StringBuilder body = new StringBuilder("lt=").append(URLEncoder.encode(token, "UTF-8"));
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.append('&').append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + StubServer.get().port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}

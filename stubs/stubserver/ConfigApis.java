/*
 * Part of the backend stand-in (see StubServer): what the app asks for at start: the polling
 * configuration (the server's switches, Store.settings; the reply is the bare object), the long
 * connection's address, and the upload configuration (temporary credentials and the address
 * uploaded files are served from).
 */
package stubserver;

import java.util.UUID;

import org.json.JSONObject;

final class ConfigApis {

    private final Store store;

    ConfigApis(Routes routes, Store store) {
        this.store = store;
        routes.on("200", "/bdd-cloudcontrol/polling.config", this::polling);
        routes.on("200", "/im-gateway/getRemoteAddressV2", this::remoteAddress);
        routes.on("0", "/QtUpload/getTmpNew", this::uploadConfig);
    }

    private Object polling(Call call) throws Exception {
        return new Routes.Bare(new JSONObject(store.settings.toString()));
    }

    /** This server's own address: the long connection is its WebSocket at /play. */
    private Object remoteAddress(Call call) throws Exception {
        JSONObject data = new JSONObject();
        data.put("ip", "127.0.0.1");
        data.put("port", String.valueOf(call.server.port()));
        data.put("type", "webSocket");
        return data;
    }

    /**
     * Temporary upload credentials (fresh each time, valid 30 minutes) and the folders by kind;
     * urlHead is where this server serves what was uploaded (Store.putFileAt).
     */
    private Object uploadConfig(Call call) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        JSONObject config = new JSONObject();
        config.put("bucket", "stubserver");
        config.put("region", "local");
        config.put("urlHead", call.server.base() + "/files/");
        config.put("tmpSecretId", UUID.randomUUID().toString());
        config.put("tmpSecretKey", UUID.randomUUID().toString());
        config.put("sessionToken", UUID.randomUUID().toString());
        config.put("startTime", now);
        config.put("expiredTime", now + 1800);
        JSONObject path = new JSONObject();
        path.put("userimg", "userimg");
        path.put("feedback-img", "feedback-img");
        path.put("examine", "examine");
        path.put("feedback-file", "feedback-file");
        path.put("sc-ugc-res", "sc-ugc-res");
        config.put("path", path);
        return new Routes.Bare(config);
    }
}

/*
 * Part of the backend stand-in (see StubServer): the endpoint table, by path. Each endpoint
 * answers in the envelope its callers in the app read: {"code", "msg"/"message", "data"}, where
 * the success code differs by backend ("0" for the login/user/room hosts, "200" for family,
 * community, red packets and the gateway, "1" for the user-system lists). Where a failure has a
 * code of its own, the endpoint throws Call.Failure.
 */
package stubserver;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class Routes {

    /** A reply without the envelope: the object itself is the reply (polling and upload configuration). */
    static final class Bare {
        final JSONObject json;

        Bare(JSONObject json) {
            this.json = json;
        }
    }

    interface Endpoint {
        Object serve(Call call) throws Exception;
    }

    private static final class Route {
        final String okCode;
        final Endpoint endpoint;

        Route(String okCode, Endpoint endpoint) {
            this.okCode = okCode;
            this.endpoint = endpoint;
        }
    }

    private final Map<String, Route> table = new HashMap<>();
    private final StubServer server;
    /** Shared with the other endpoint groups that show rooms. */
    final RoomApis rooms;
    final Calls calls;
    final Pk pk;
    final PlayApis play;
    final CommunityApis community;

    Routes(StubServer server) {
        this.server = server;
        new AccountApis(this, server.store);
        new ConfigApis(this, server.store);
        new FeedApis(this, server.store);
        new SocialApis(this, server.store);
        rooms = new RoomApis(this, server.store);
        new EconomyApis(this, server.store);
        community = new CommunityApis(this, server.store);
        new FamilyApis(this, server.store);
        calls = new Calls(server, this);
        pk = new Pk(server, this);
        new MiscApis(this, server.store);
        new RedPacketApis(this, server.store);
        new ReviewApis(this, server.store);
        new MeApis(this, server.store);
        new KtvApis(this, server.store);
        new DropApis(this, server.store);
        new RoomManageApis(this, server.store);
        new IntimacyApis(this, server.store);
        new LiveExtrasApis(this, server.store);
        new MoreApis(this, server.store);
        new LiveMiscApis(this, server.store);
        play = new PlayApis(this, server.store);
        new AuctionApis(this, server.store);
        new SkillApis(this, server.store);
        new MasterApis(this, server.store);
        new CrossedApis(this, server.store);
        new ChatGroupApis(this, server.store);
    }

    void on(String okCode, String path, Endpoint endpoint) {
        table.put(path, new Route(okCode, endpoint));
    }

    /** The reply text, or null when no endpoint answers this path. */
    String serve(String path, Map<String, String> params) throws Exception {
        synchronized (server.requests) {
            server.requests.add(path);
        }
        Route route = find(path);
        if (route == null) {
            return null;
        }
        Call call = new Call(server, path, params);
        JSONObject reply = new JSONObject();
        try {
            Object data;
            synchronized (server.store) {
                data = route.endpoint.serve(call);
            }
            if (data instanceof Bare) {
                return ((Bare) data).json.toString();
            }
            reply.put("code", route.okCode);
            reply.put("msg", call.message);
            reply.put("message", call.message);
            if (data != null) {
                reply.put("data", data instanceof Store.Entity ? ((Store.Entity) data).json() : data);
            }
            for (Map.Entry<String, Object> extra : call.top.entrySet()) {
                reply.put(extra.getKey(), extra.getValue());
            }
        } catch (Call.Failure failure) {
            reply.put("code", failure.code);
            reply.put("msg", failure.getMessage());
            reply.put("message", failure.getMessage());
        }
        return reply.toString();
    }

    /** Exact path first; then the path without leading segments, for bases that carry a path of their own. */
    private Route find(String path) {
        String rest = path;
        while (true) {
            Route route = table.get(rest);
            if (route != null) {
                return route;
            }
            int next = rest.indexOf('/', 1);
            if (next < 0) {
                return null;
            }
            rest = rest.substring(next);
        }
    }

    static JSONArray array(Iterable<? extends Store.Entity> items) throws Exception {
        JSONArray array = new JSONArray();
        for (Store.Entity item : items) {
            array.put(item.json());
        }
        return array;
    }
}

/*
 * Part of the backend stand-in (see StubServer): the long connection, a WebSocket at /play whose
 * address the app takes from remoteAddressApi. The app sends binary frames holding one JSON
 * packet {requestFunction, accid, requestType, timestamp, common: {...}, body: {imBizType,
 * callType, channelId, targetAccid, ...}}; the server answers and pushes binary frames
 * {imBizType, data}. USER_AUTHENTICATE is valid when the packet's login token (common.lt) belongs
 * to its account; HEARTBEAT is answered; calls and matching (Calls) and PK (Pk) are handled
 * here; other signals that name a targetAccid go on to that user's connection; other parts of
 * the server push events to a user through push(): PAY_SUCCESS (an order marked paid),
 * UPDATE_HEADFRAME, sync_level, INTIMACY_LEVEL_UPDATE, order_form (a skill ordered),
 * QTSQ_POST_PUB_SUCCESS, QTSQ_FOLLOW_POST_PUB_NOTICE, QTSQ_NOTICE_MESSAGE_COUNT, LIVE_REDPACKET,
 * media_rain, and the others Pushes composes.
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.handler.codec.http.websocketx.BinaryWebSocketFrame;

import org.json.JSONObject;

final class LongLink {

    private final StubServer server;
    /** Channel -> account id, once authenticated. */
    private final Map<Channel, String> sessions = new ConcurrentHashMap<>();

    LongLink(StubServer server) {
        this.server = server;
    }

    void open(Channel channel) {
        sessions.remove(channel);
    }

    void closed(Channel channel) {
        String accid = sessions.remove(channel);
        if (accid != null && !sessions.containsValue(accid)) {
            synchronized (server.store) {
                Store.User user = server.store.userByAccid(accid);
                if (user != null) {
                    server.store.leaveRooms(user);
                    server.routes.calls.gone(accid);
                }
            }
        }
    }

    void receive(Channel channel, String frame) {
        try {
            JSONObject packet = new JSONObject(WireCodec.open(frame));
            JSONObject body = packet.optJSONObject("body");
            if (body == null) {
                body = new JSONObject();
            }
            JSONObject common = packet.optJSONObject("common");
            String type = body.optString("imBizType");
            if ("USER_AUTHENTICATE".equals(type)) {
                Store.User user;
                synchronized (server.store) {
                    user = server.store.userByToken(common == null ? "" : common.optString("lt"));
                    String claimed = packet.optString("accid");
                    if (user != null && !claimed.isEmpty() && !user.accid.equals(claimed)) {
                        user = null;
                    }
                    if (user != null) {
                        user.online = true;
                    }
                }
                if (user != null) {
                    sessions.put(channel, user.accid);
                }
                JSONObject data = new JSONObject();
                data.put("valid", user != null);
                send(channel, "USER_AUTHENTICATE", data);
                return;
            }
            String accid = sessions.get(channel);
            if (accid == null) {
                return;
            }
            if ("HEARTBEAT".equals(type)) {
                send(channel, "HEARTBEAT", new JSONObject());
                return;
            }
            synchronized (server.store) {
                if (server.routes.calls.signal(this, accid, type, body) || server.routes.pk.signal(this, accid, type, body)) {
                    return;
                }
            }
            if (!body.optString("targetAccid").isEmpty() && !"null".equals(body.optString("targetAccid"))) {
                JSONObject data = new JSONObject(body.toString());
                data.put("fromAccid", accid);
                Store.User from = server.store.userByAccid(accid);
                if (from != null) {
                    data.put("fromInviteCode", from.inviteCode);
                    data.put("fromUser", from.json());
                }
                push(body.optString("targetAccid"), type, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Sends {imBizType, data} to every connection of this user (account id or invite code); false if none. */
    boolean push(String user, String imBizType, JSONObject data) {
        Store.User target = server.store.findUser(user);
        if (target == null) {
            return false;
        }
        List<Channel> channels = new ArrayList<>();
        for (Map.Entry<Channel, String> session : sessions.entrySet()) {
            if (session.getValue().equals(target.accid)) {
                channels.add(session.getKey());
            }
        }
        for (Channel channel : channels) {
            send(channel, imBizType, data);
        }
        return !channels.isEmpty();
    }

    boolean connected(String accid) {
        return sessions.containsValue(accid);
    }

    private void send(Channel channel, String imBizType, JSONObject data) {
        try {
            JSONObject message = new JSONObject();
            message.put("imBizType", imBizType);
            message.put("data", data);
            channel.writeAndFlush(new BinaryWebSocketFrame(Unpooled.copiedBuffer(message.toString(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Part of the backend stand-in (see StubServer): 1:1 calls and random matching, over the long
 * connection (LongLink) and two HTTP endpoints. A call's channel learns its two sides from the
 * token requests (otheragoraToken: uid + channel) and START_CALL's chatInfo. Signals:
 * CHECK_ONLINE -> OTHER_SIDE_OK when the other side is connected; START_CALL -> CHAT_RECEIVE_MSG to
 * the receiver and START_CALL_SUCCESS to the caller; ANSWER_CALL and CALL_SETTLEMENT charge a
 * minute (MINUTE_SETTLEMENT to both: {code 1, data: {balanceFlag, less, add, time}}, balanceFlag
 * "1" when the minute was paid, "0" when the payer's gold is short); ACTIVE_HANG_UP ->
 * USER_HANG_UP to the other side and FINAL_SETTLEMENT to both; CHECK_AGORA_CHANNEL -> CHANNEL_NOT_EXIST once the call is over.
 * VIDEO_ENTER / AUDIO_ENTER put the user in the match pool; a man gets VIDEO_SUCCESS (AUDIO_...)
 * with a woman from the pool, or NOT_SUFFICIENT when his gold would not pay a minute.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class Calls {

    /** Gold a minute: video, audio. */
    static final long VIDEO_PRICE = 60;
    static final long AUDIO_PRICE = 30;

    private static final class Channel {
        final String id;
        final Set<String> sides = new LinkedHashSet<>();
        String caller;
        String receiver;
        boolean video = true;
        boolean payByReceiver;
        boolean answered;
        boolean over;
        int minutes;
        long paid;

        Channel(String id) {
            this.id = id;
        }

        long price() {
            return video ? VIDEO_PRICE : AUDIO_PRICE;
        }
    }

    private final StubServer server;
    private final Map<String, Channel> channels = new LinkedHashMap<>();
    /** Match pools: video and audio, account ids in the order they entered. */
    private final Map<String, Set<String>> pools = new LinkedHashMap<>();

    Calls(StubServer server, Routes routes) {
        this.server = server;
        pools.put("VIDEO", new LinkedHashSet<>());
        pools.put("AUDIO", new LinkedHashSet<>());
        routes.on("0", "/index/agora/otheragoraToken", this::token);
        routes.on("200", "/riskcontrol/avcall/callPreCheck", this::preCheck);
    }

    /** Callers hold the store's lock, the server's one lock. */
    private Channel channel(String id) {
        Channel channel = channels.get(id);
        if (channel == null) {
            channel = new Channel(id);
            channels.put(id, channel);
        }
        return channel;
    }

    /** A media token for uid (an invite code) in the channel; the uid becomes a side of it. */
    private Object token(Call call) throws Exception {
        call.user();
        Store.User side = server.store.findUser(call.p("uid"));
        if (!call.p("channel").isEmpty() && side != null) {
            channel(call.p("channel")).sides.add(side.accid);
        }
        JSONObject data = new JSONObject();
        data.put("token", UUID.randomUUID().toString().replace("-", ""));
        data.put("tokenshumei", UUID.randomUUID().toString().replace("-", ""));
        return data;
    }

    /**
     * 200 when the caller's gold pays a minute, 201 when not (210 for a random match, isMatch "2"),
     * 202 when the other side blocked the caller.
     */
    private Object preCheck(Call call) throws Exception {
        Store.User me = call.user();
        long price = "2".equals(call.any("calltype", "callType")) ? AUDIO_PRICE : VIDEO_PRICE;
        JSONObject data = new JSONObject();
        data.put("balance", me.gold >= price ? "1" : "0");
        data.put("sdk", "1");
        data.put("endTime", System.currentTimeMillis() / 1000 + 60);
        Channel channel = channels.get(call.p("channelId"));
        if (channel != null) {
            for (String accid : channel.sides) {
                Store.User other = server.store.userByAccid(accid);
                if (other != null && other != me && other.blocked.contains(me.accid)) {
                    throw Call.fail("202", "对方已将你拉黑");
                }
            }
        }
        if (me.gold < price && !"2".equals(call.p("usertype"))) {
            throw Call.fail("2".equals(call.p("isMatch")) ? "210" : "201", "金币不足，请充值");
        }
        return data;
    }

    /** Handles a call or match signal from this account; false when it is none of them. */
    boolean signal(LongLink link, String accid, String type, JSONObject body) throws Exception {
        String channelId = body.optString("channelId");
        switch (type) {
            case "CHECK_ONLINE": {
                Channel channel = channel(channelId);
                channel.sides.add(accid);
                for (String side : channel.sides) {
                    if (!side.equals(accid) && link.connected(side)) {
                        link.push(accid, "OTHER_SIDE_OK", new JSONObject().put("channelId", channelId));
                    }
                }
                return true;
            }
            case "START_CALL": {
                JSONObject info = body.optJSONObject("chatInfo");
                if (info == null) {
                    return true;
                }
                Channel channel = channel(channelId);
                Store.User receiver = server.store.findUser(info.optString("receiverAccid", info.optString("receiverInViteCode")));
                if (receiver == null || !link.connected(receiver.accid)) {
                    link.push(accid, "CHANNEL_NOT_EXIST", new JSONObject().put("channelId", channelId));
                    return true;
                }
                channel.caller = accid;
                channel.receiver = receiver.accid;
                channel.video = !"2".equals(info.optString("callType"));
                channel.payByReceiver = info.optBoolean("payByReceiver");
                channel.sides.add(accid);
                channel.sides.add(receiver.accid);
                link.push(receiver.accid, "CHAT_RECEIVE_MSG", new JSONObject().put("chatInfo", info).put("channelId", channelId));
                link.push(accid, "START_CALL_SUCCESS", new JSONObject().put("channelId", channelId).put("toastMsg", ""));
                return true;
            }
            case "ANSWER_CALL":
            case "CALL_SETTLEMENT": {
                Channel channel = channels.get(channelId);
                if (channel == null || channel.over || channel.caller == null) {
                    return true;
                }
                if ("ANSWER_CALL".equals(type)) {
                    if (channel.answered) {
                        return true;
                    }
                    channel.answered = true;
                    link.push(channel.caller, "OTHER_SIDE_OK", new JSONObject().put("channelId", channelId));
                }
                settle(link, channel, "MINUTE_SETTLEMENT");
                return true;
            }
            case "ACTIVE_HANG_UP": {
                Channel channel = channels.get(channelId);
                if (channel == null || channel.over) {
                    return true;
                }
                channel.over = true;
                for (String side : channel.sides) {
                    if (!side.equals(accid)) {
                        link.push(side, "USER_HANG_UP", new JSONObject().put("channelId", channelId));
                    }
                }
                if (channel.answered) {
                    JSONObject data = settlement(channel, "1");
                    for (String side : channel.sides) {
                        link.push(side, "FINAL_SETTLEMENT", data);
                    }
                }
                return true;
            }
            case "CHECK_AGORA_CHANNEL": {
                Channel channel = channels.get(channelId);
                if (channel == null || channel.over) {
                    link.push(accid, "CHANNEL_NOT_EXIST", new JSONObject().put("channelId", channelId));
                }
                return true;
            }
            case "VIDEO_ENTER":
            case "AUDIO_ENTER":
                enterPool(link, accid, type.substring(0, 5));
                return true;
            case "VIDEO_EXIT":
            case "AUDIO_EXIT":
                pools.get(type.substring(0, 5)).remove(accid);
                return true;
            default:
                return false;
        }
    }

    /** What the call on this channel cost so far (the hang-up's settlement). */
    Object cost(String channelId) throws Exception {
        Channel channel = channels.get(channelId);
        if (channel == null) {
            throw Call.fail("1", "通话不存在");
        }
        return settlement(channel, "1");
    }

    /** Charges the payer one minute: balanceFlag "1"; "0" (and no charge) when the gold is short. */
    private void settle(LongLink link, Channel channel, String type) throws Exception {
        Store store = server.store;
        String flag;
        {
            Store.User payer = store.userByAccid(channel.payByReceiver ? channel.receiver : channel.caller);
            Store.User earner = store.userByAccid(channel.payByReceiver ? channel.caller : channel.receiver);
            if (payer != null && earner != null && payer.gold >= channel.price()) {
                payer.gold -= channel.price();
                earner.beans += channel.price();
                store.addIntimacy(payer, earner, channel.price());
                channel.paid += channel.price();
                channel.minutes++;
                flag = "1";
            } else {
                flag = "0";
            }
        }
        JSONObject data = settlement(channel, flag);
        for (String side : channel.sides) {
            link.push(side, type, data);
        }
    }

    private static JSONObject settlement(Channel channel, String flag) throws Exception {
        JSONObject inner = new JSONObject();
        inner.put("balanceFlag", flag);
        inner.put("less", String.valueOf(channel.paid));
        inner.put("add", String.valueOf(channel.paid));
        inner.put("time", channel.minutes * 60);
        JSONObject data = new JSONObject();
        data.put("channelId", channel.id);
        data.put("code", 1);
        data.put("data", inner.toString());
        return data;
    }

    /** Puts the user in the pool and pairs a man with the woman who has waited longest. */
    private void enterPool(LongLink link, String accid, String kind) throws Exception {
        Set<String> pool = pools.get(kind);
        pool.add(accid);
        link.push(accid, kind + "_ENTER", new JSONObject());
        JSONArray images = new JSONArray();
        for (String other : pool) {
            Store.User user = server.store.userByAccid(other);
            if (user != null) {
                images.put(user.headImg);
            }
        }
        link.push(accid, kind + "_USERS", new JSONObject().put("image", images));
        Store.User me = server.store.userByAccid(accid);
        if (me == null || !"1".equals(me.sex)) {
            return;
        }
        if (me.gold < ("VIDEO".equals(kind) ? VIDEO_PRICE : AUDIO_PRICE)) {
            pool.remove(accid);
            link.push(accid, "NOT_SUFFICIENT", new JSONObject());
            return;
        }
        for (String other : pool) {
            Store.User woman = server.store.userByAccid(other);
            if (woman != null && "0".equals(woman.sex) && link.connected(other)) {
                pool.remove(accid);
                pool.remove(other);
                link.push(accid, kind + "_SUCCESS", new JSONObject().put("inviteCode", woman.inviteCode).put("accid", woman.accid));
                return;
            }
        }
    }

    /** The user left: out of every pool. */
    void gone(String accid) {
        for (Set<String> pool : pools.values()) {
            pool.remove(accid);
        }
    }
}

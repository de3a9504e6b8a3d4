/*
 * Part of the backend stand-in (see StubServer): coin rains and chat game rounds (success "1").
 * A user pays gold for a coin rain in a room; the gold is split into envelopes of COIN_EACH and
 * everyone connected who is in the room gets "media_rain" over the long connection with the
 * envelope ids; each envelope can be taken once. A game round is one user's invitation to
 * another to play, then accepted, turned down or called off.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlayApis {

    static final long COIN_EACH = 10;

    private static final class Envelope {
        final String batch;
        final long coins;
        String takenBy;
        /** Who made the rain ("" for the operator's). */
        String maker = "";

        Envelope(String batch, long coins) {
            this.batch = batch;
            this.coins = coins;
        }
    }

    private final Store store;
    private final Map<String, Envelope> envelopes = new LinkedHashMap<>();
    /** Game rounds: id -> {fromAccid, toAccid, gameId, state}. */
    private final Map<String, JSONObject> rounds = new LinkedHashMap<>();

    PlayApis(Routes routes, Store store) {
        this.store = store;
        routes.on("1", "/usersystem/app/redEnvelopeRainPush.index", this::rain);
        routes.on("1", "/usersystem/app/numOfRedPackeploy.index", this::left);
        routes.on("1", "/usersystem/app/redEnvelopeIssued.index", call -> new JSONObject().put("coin", String.valueOf(take(call))));
        routes.on("1", "/usersystem/app/redEnvelopeRainPool.index", this::pool);
        routes.on("1", "/live-udata/game/gameInvitation.serve", this::invite);
        routes.on("1", "/live-udata/game/gameCheck.serve", call -> answer(call, "accepted"));
        routes.on("1", "/live-udata/game/gameInvalid.serve", call -> answer(call, "rejected"));
        routes.on("1", "/live-udata/game/gameStart.serve", call -> answer(call, "cancelled"));
    }

    /** "-9" when the sender is not in the room or lacks the gold. */
    private Object rain(Call call) throws Exception {
        Store.User me = call.user();
        // The app names the room by its IM group ("room_" + id), and finds the rain's room by it.
        String group = call.p("roomid");
        Store.Room room = store.room(group.startsWith("room_") ? group.substring(5) : group);
        long gold = Math.max(0, call.i("issueGold", 0));
        if (room == null || !room.audience.contains(me.accid)) {
            throw Call.fail("-9", "请在房间内发金币雨");
        }
        if (gold < COIN_EACH || me.gold < gold) {
            throw Call.fail("-9", "金币不足");
        }
        me.gold -= gold;
        String batch = call.p("batchid").isEmpty() ? store.newId() : call.p("batchid");
        JSONArray ids = new JSONArray();
        for (long left = gold; left >= COIN_EACH; left -= COIN_EACH) {
            String id = store.newId();
            envelopes.put(id, new Envelope(batch, COIN_EACH));
            envelopes.get(id).maker = me.accid;
            ids.put(id);
        }
        JSONObject push = new JSONObject();
        push.put("sendUser", new JSONObject().put("roomId", "room_" + room.id).put("headImg", me.headImg).put("nickName", me.nickName));
        push.put("content", me.nickName + "下了一场金币雨");
        push.put("list", ids);
        push.put("batchid", batch);
        for (String accid : new ArrayList<>(room.audience)) {
            call.server.link.push(accid, "media_rain", push);
        }
        return null;
    }

    /** New envelopes of a batch (an operator's rain, Pushes.coinRain); their ids. */
    java.util.List<String> envelopes(String batch, int count) {
        java.util.List<String> ids = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            String id = store.newId();
            envelopes.put(id, new Envelope(batch, COIN_EACH));
            ids.add(id);
        }
        return ids;
    }

    /**
     * The envelopes a user caught in a rain game: the coins are told over the long connection,
     * quota_award for an operator's rain (quota "1"), rain_award for a user's rain, with who made it.
     */
    private Object pool(Call call) throws Exception {
        Store.User me = call.user();
        String first = call.p("redEnvelopeIds").replace("[", "").replace("]", "").replace("\"", "").split(",")[0].trim();
        Envelope envelope = envelopes.get(first);
        Store.User maker = envelope == null ? null : store.userByAccid(envelope.maker);
        long coins = take(call);
        JSONObject award = new JSONObject().put("coinNum", String.valueOf(coins));
        if ("1".equals(call.p("quota")) || maker == null) {
            store.push(me.accid, "quota_award", award);
        } else {
            store.push(me.accid, "rain_award", award.put("fromAccId", maker.accid).put("fromNickName", maker.nickName));
        }
        return null;
    }

    private Object left(Call call) throws Exception {
        JSONArray ids = new JSONArray();
        for (Map.Entry<String, Envelope> envelope : envelopes.entrySet()) {
            if (envelope.getValue().batch.equals(call.p("batchid")) && envelope.getValue().takenBy == null) {
                ids.put(envelope.getKey());
            }
        }
        return ids.toString();
    }

    /** Takes the envelopes named (redEnvelopeIds, comma separated) that are still there; their coins go to the caller. */
    private long take(Call call) throws Exception {
        Store.User me = call.user();
        long coins = 0;
        for (String id : call.p("redEnvelopeIds").replace("[", "").replace("]", "").replace("\"", "").split(",")) {
            Envelope envelope = envelopes.get(id.trim());
            if (envelope != null && envelope.takenBy == null) {
                envelope.takenBy = me.accid;
                coins += envelope.coins;
            }
        }
        me.gold += coins;
        return coins;
    }

    private Object invite(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("toAccid");
        if (other.blocked.contains(me.accid)) {
            throw Call.fail("202", "对方已将你拉黑");
        }
        String id = store.newId();
        rounds.put(id, new JSONObject().put("fromAccid", me.accid).put("toAccid", other.accid).put("gameId", call.p("gameId")).put("state", "invited"));
        return new JSONObject().put("gameRoundId", id);
    }

    /** The invited one accepts or turns down the round; the inviter calls it off. */
    private Object answer(Call call, String state) throws Exception {
        Store.User me = call.user();
        JSONObject round = rounds.get(call.p("gameRoundId"));
        if (round == null || !"invited".equals(round.optString("state"))) {
            throw Call.fail("2", "邀请已失效");
        }
        String allowed = "cancelled".equals(state) ? round.optString("fromAccid") : round.optString("toAccid");
        if (!allowed.equals(me.accid)) {
            throw Call.fail("403", "没有权限");
        }
        round.put("state", state);
        return new JSONObject().put("gameRoundId", call.p("gameRoundId"));
    }
}

/*
 * Part of the backend stand-in (see StubServer): red packets on the red-packet host (success
 * "200"), for rooms and for IM chats alike. Giving one takes allbonus gold from the sender and
 * splits it into num shares (type "2": random shares, otherwise equal); each user may take one
 * share once, after the delay (seconds) has passed. Grab states: "200" may open, "102" already
 * taken by this user, "103" all taken, "101" not yet open.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each handler registered in the constructor resolves the caller through Call, and all but give
 * look the packet up by redpacketId or treasureboxId, failing with "404" when Store holds none.
 * give checks and deducts the gold first, then computes every share into packet.shares before the
 * packet is stored and pushed to the room's other viewers. For example, 10 gold in 3 equal shares
 * gives 3, 3 and the remaining 4. open pays the share at the index equal to the number already
 * taken, so shares go out in the order they were computed. state gates both check and open, and
 * roomJson builds each answer.
 */
final class RedPacketApis {

    private final Store store;
    private final Random random = new Random();

    RedPacketApis(Routes routes, Store store) {
        this.store = store;
        routes.on("200", "/live-redpacket/redpacket/giveRedpacket", this::give);
        routes.on("200", "/live-redpacket/redpacket/grabRedpacket", this::check);
        routes.on("200", "/live-redpacket/redpacket/openRedpacket", this::open);
        routes.on("200", "/live-redpacket/treasurebox/openTreasurebox", this::open);
        routes.on("200", "/live-redpacket/redpacket/redpacketDetails", this::details);
        routes.on("200", "/live-redpacket/redpacket/roomRedpacketList", this::list);
    }

    private Store.RedPacket packet(Call call) throws Call.Failure {
        Store.RedPacket packet = store.redPackets.get(call.any("redpacketId", "treasureboxId"));
        if (packet == null) {
            throw Call.fail("404", "红包不存在");
        }
        return packet;
    }

    private Object give(Call call) throws Exception {
        Store.User me = call.user();
        long total = Math.max(0, call.i("allbonus", call.i("bonus", 0)));
        int num = Math.max(1, call.i("num", 1));
        if (total < num) {
            throw Call.fail("400", "每个红包至少1金币");
        }
        if (me.gold < total) {
            throw Call.fail("402", "金币不足，请充值");
        }
        me.gold -= total;
        Store.RedPacket packet = new Store.RedPacket(store.newId(), me.accid, total, call.p("bless"),
                call.any("receiver", "groupId", "liveId"), call.p("type"), call.i("delay", 0));
        packet.room = call.p("liveId");
        long left = total;
        for (int i = 0; i < num; i++) {
            long share;
            if (i == num - 1) {
                share = left;
            } else if ("2".equals(packet.type)) {
                long most = left - (num - 1 - i);
                long average = left / (num - i);
                share = Math.min(most, 1 + (long) (random.nextDouble() * Math.max(1, 2 * average - 1)));
            } else {
                share = total / num;
            }
            packet.shares.add(share);
            left -= share;
        }
        store.redPackets.put(packet.id, packet);
        Store.Room room = store.room(packet.room);
        if (room != null) {
            for (String accid : new java.util.ArrayList<>(room.audience)) {
                if (!accid.equals(me.accid)) {
                    store.push(accid, "LIVE_REDPACKET", roomJson(packet, null));
                }
            }
        }
        call.message = "红包已发出";
        return roomJson(packet, me);
    }

    /** RoomRedPacketBean: the packet, with what this viewer took from it. */
    private JSONObject roomJson(Store.RedPacket packet, Store.User viewer) throws Exception {
        Store.User sender = store.userByAccid(packet.sender);
        JSONObject o = new JSONObject();
        o.put("redpacketId", packet.id);
        o.put("accid", packet.sender);
        o.put("nickname", sender.nickName);
        o.put("headImg", sender.headImg);
        o.put("invitecode", sender.inviteCode);
        o.put("bless", packet.bless);
        o.put("bonus", String.valueOf(packet.total));
        o.put("isFinish", packet.taken.size() >= packet.shares.size() ? "1" : "0");
        o.put("nowTime", String.valueOf(System.currentTimeMillis()));
        o.put("openTime", String.valueOf(packet.created + packet.delay * 1000L));
        o.put("delay", String.valueOf(packet.delay));
        o.put("receiver", packet.receiver);
        o.put("type", packet.type);
        o.put("num", packet.shares.size());
        o.put("redpacketIdList", new JSONArray());
        Long mine = viewer == null ? null : packet.taken.get(viewer.accid);
        if (mine != null) {
            o.put("content", new JSONObject().put("bonus", String.valueOf(mine)).put("gift", new JSONArray()));
        }
        return o;
    }

    private String state(Store.RedPacket packet, Store.User me) {
        if (packet.taken.containsKey(me.accid)) {
            return "102";
        }
        if (packet.taken.size() >= packet.shares.size()) {
            return "103";
        }
        if (System.currentTimeMillis() < packet.created + packet.delay * 1000L) {
            return "101";
        }
        return "200";
    }

    /** Whether the caller may open it: the room bean with "type" = the grab state. */
    private Object check(Call call) throws Exception {
        Store.User me = call.user();
        Store.RedPacket packet = packet(call);
        JSONObject data = roomJson(packet, me);
        data.put("type", state(packet, me));
        return data;
    }

    /** Takes the caller's share into their gold; "type" is the grab state, "isFinish" once all are taken. */
    private Object open(Call call) throws Exception {
        Store.User me = call.user();
        Store.RedPacket packet = packet(call);
        String state = state(packet, me);
        if ("200".equals(state)) {
            long share = packet.shares.get(packet.taken.size());
            packet.taken.put(me.accid, share);
            packet.takenAt.put(me.accid, System.currentTimeMillis());
            me.gold += share;
        }
        JSONObject data = roomJson(packet, me);
        data.put("type", state);
        data.put("isFinish", packet.taken.size() >= packet.shares.size());
        return data;
    }

    /** RedPacketBean: who took what, the luckiest marked, and the caller's own share. */
    private Object details(Call call) throws Exception {
        Store.User me = call.user();
        Store.RedPacket packet = packet(call);
        Store.User sender = store.userByAccid(packet.sender);
        long best = 0;
        for (long share : packet.taken.values()) {
            best = Math.max(best, share);
        }
        JSONArray details = new JSONArray();
        int order = 0;
        int myOrder = 0;
        for (Map.Entry<String, Long> taken : packet.taken.entrySet()) {
            order++;
            Store.User user = store.userByAccid(taken.getKey());
            if (user == me) {
                myOrder = order;
            }
            details.put(new JSONObject().put("accid", taken.getKey()).put("nickname", user == null ? "" : user.nickName)
                    .put("headImg", user == null ? "" : user.headImg).put("bonus", taken.getValue())
                    .put("time", packet.takenAt.get(taken.getKey()))
                    .put("isLucky", "2".equals(packet.type) && taken.getValue() == best && packet.taken.size() == packet.shares.size()));
        }
        JSONObject data = new JSONObject();
        data.put("num", packet.shares.size());
        data.put("bonus", packet.total);
        data.put("details", details);
        data.put("isOverdue", false);
        data.put("type", packet.type);
        data.put("bless", packet.bless);
        data.put("recBonus", packet.taken.containsKey(me.accid) ? packet.taken.get(me.accid) : 0);
        data.put("recNum", myOrder);
        data.put("totalTime", 0);
        data.put("sender", new JSONObject().put("headImg", sender.headImg).put("nickname", sender.nickName));
        data.put("inquirer", new JSONObject().put("isSender", sender == me)
                .put("inquirerBonus", String.valueOf(packet.taken.containsKey(me.accid) ? packet.taken.get(me.accid) : 0))
                .put("inquirerIsSuccess", packet.taken.containsKey(me.accid)));
        return data;
    }

    /** The packets given to this receiver (a room or group) that still have shares. */
    private Object list(Call call) throws Exception {
        Store.User me = call.user();
        String receiver = call.any("receiver", "liveId", "groupId");
        List<JSONObject> open = new ArrayList<>();
        for (Store.RedPacket packet : store.redPackets.values()) {
            if (receiver.equals(packet.receiver) && packet.taken.size() < packet.shares.size()) {
                open.add(roomJson(packet, me));
            }
        }
        return new JSONObject().put("redpacketIdList", new JSONArray(open));
    }
}

/*
 * Part of the backend stand-in (see StubServer): airdrops and room tasks (success "0").
 * An airdrop is a bag bought with gold and dropped in a group; each member may open it once and
 * gets one gift of the bag into their package, until the bag's gifts run out. A room task asks
 * the user to stay in a room for a few minutes (done when the time has passed or the app reports
 * it done); its gold packet is then opened once with the task's token, and the next task begins.
 */
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class DropApis {

    /** Airdrop bags: name, gifts in it (count of each catalogue gift), lifetime in minutes. */
    static final int BAG_GIFTS = 10;
    static final int BAG_MINUTES = 30;
    /** The room task: seconds to stay, gold its packet pays. */
    static final int TASK_SECONDS = 300;
    static final int TASK_GOLD = 5;

    private final Store store;

    DropApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/gift/airdrop/get_total_list", call -> bags());
        routes.on("0", "/shop/airdrop/send", this::send);
        routes.on("0", "/shop/airdrop/open", this::open);
        routes.on("0", "/gift/airdrop/info", call -> new JSONObject().put("airdrop_info", node(drop(call), call.user())));
        routes.on("0", "/gift/airdrop/receive_list", this::receivers);
        routes.on("0", "/gift/airdrop/group_airdrops", this::groupDrops);
        routes.on("0", "/live_room/task/get_task", this::task);
        routes.on("0", "/live_room/task/check_status", call -> new JSONObject().put("status", String.valueOf(task(call.user(), call).status)));
        routes.on("0", "/live_room/task/complete_task", this::complete);
        routes.on("0", "/live_room/task/get_reward", this::complete);
        routes.on("0", "/live_room/task/open_packet", this::packet);
    }

    /** The bags: one per catalogue gift, BAG_GIFTS of it, at their price. */
    private Object bags() throws Exception {
        JSONArray bags = new JSONArray();
        for (Store.Gift gift : store.gifts.values()) {
            JSONObject bag = new JSONObject();
            bag.put("commodityId", gift.id);
            bag.put("commodityName", gift.name + "空投");
            bag.put("pack_name", gift.name + "空投");
            bag.put("price", String.valueOf(gift.price * BAG_GIFTS));
            bag.put("payType", "0");
            bag.put("tools", new JSONArray().put(new JSONObject().put("gift_id", gift.id).put("num", BAG_GIFTS)));
            bags.put(bag);
        }
        return new JSONObject().put("luxury_bags", bags).put("super_bags", new JSONArray());
    }

    private Store.Drop drop(Call call) throws Call.Failure {
        Store.Drop drop = store.drops.get(call.p("order_id"));
        if (drop == null) {
            throw Call.fail("1", "空投不存在");
        }
        return drop;
    }

    /** AirdropsNodeBean, status 1 while it can be opened. */
    private JSONObject node(Store.Drop drop, Store.User viewer) throws Exception {
        Store.User sender = store.userByAccid(drop.sender);
        long now = System.currentTimeMillis() / 1000;
        JSONObject o = new JSONObject();
        o.put("order_id", drop.id);
        o.put("sender", drop.sender);
        o.put("nickName", sender.nickName);
        o.put("headImg", sender.headImg);
        o.put("invitecode", sender.inviteCode);
        o.put("category", 1);
        o.put("join_type", drop.joinType);
        o.put("status", drop.left > 0 && now < drop.until ? 1 : 0);
        o.put("active_time", drop.created);
        o.put("invalid_time", drop.until);
        o.put("sys_time", now);
        o.put("is_received", drop.opened.containsKey(viewer.accid) ? 1 : 0);
        return o;
    }

    private Object send(Call call) throws Exception {
        Store.User me = call.user();
        Store.Gift gift = store.gifts.get(call.p("commodity_id"));
        if (gift == null) {
            throw Call.fail("1", "空投不存在");
        }
        long price = gift.price * BAG_GIFTS;
        if (me.gold < price) {
            throw Call.fail("2", "金币不足，请充值");
        }
        me.gold -= price;
        long now = System.currentTimeMillis() / 1000;
        Store.Drop drop = new Store.Drop("A" + store.newId(), me.accid, call.p("group_id"), gift.id, BAG_GIFTS, now, now + BAG_MINUTES * 60);
        drop.joinType = call.i("join_type", 0);
        store.drops.put(drop.id, drop);
        return node(drop, me);
    }

    private Object open(Call call) throws Exception {
        Store.User me = call.user();
        Store.Drop drop = drop(call);
        if (drop.opened.containsKey(me.accid)) {
            throw Call.fail("3", "你已经领过了");
        }
        if (drop.left <= 0 || System.currentTimeMillis() / 1000 >= drop.until) {
            throw Call.fail("4", "空投已被领完");
        }
        drop.left--;
        drop.opened.put(me.accid, System.currentTimeMillis() / 1000);
        me.pack.merge(drop.giftId, 1, Integer::sum);
        Store.Gift gift = store.gifts.get(drop.giftId);
        JSONObject reward = new JSONObject();
        reward.put("order_id", drop.id);
        reward.put("sender", drop.sender);
        reward.put("receiver", me.accid);
        reward.put("gift_id", gift.id);
        reward.put("gift_commodity_id", gift.id);
        reward.put("commodity_id", gift.id);
        reward.put("gift_name", gift.name);
        reward.put("gift_num", 1);
        reward.put("diamonds", String.valueOf(gift.price));
        reward.put("lucky_king", 0);
        reward.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        return new JSONObject().put("reward", reward).put("last_one", drop.left == 0 ? 1 : 0);
    }

    /** AirdropsDetailBean: the drop, who opened it, and the caller's own share. */
    private Object receivers(Call call) throws Exception {
        Store.User me = call.user();
        Store.Drop drop = drop(call);
        Store.User sender = store.userByAccid(drop.sender);
        Store.Gift gift = store.gifts.get(drop.giftId);
        JSONObject detail = new JSONObject();
        detail.put("order_id", drop.id);
        detail.put("sender", drop.sender);
        detail.put("nickName", sender.nickName);
        detail.put("headImg", sender.headImg);
        detail.put("diamonds", String.valueOf(gift.price * BAG_GIFTS));
        detail.put("category", 1);
        detail.put("status", drop.left > 0 ? 1 : 0);
        detail.put("tool_num", BAG_GIFTS);
        detail.put("use_time", drop.opened.size());
        JSONArray list = new JSONArray();
        JSONObject mine = null;
        for (Map.Entry<String, Long> opened : drop.opened.entrySet()) {
            Store.User user = store.userByAccid(opened.getKey());
            JSONObject item = new JSONObject();
            item.put("gift_id", gift.id);
            item.put("gift_commodity_id", gift.id);
            item.put("gift_name", gift.name);
            item.put("static_icon", gift.icon);
            item.put("nickName", user == null ? "" : user.nickName);
            item.put("headImg", user == null ? "" : user.headImg);
            // AirdropsAdapter shows receive_time as it comes
            item.put("receive_time", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(opened.getValue() * 1000)));
            list.put(item);
            if (user == me) {
                mine = item;
            }
        }
        JSONObject data = new JSONObject().put("airdrop_detail", detail).put("receive_list", list);
        if (mine != null) {
            data.put("my_receive", mine);
        }
        return data;
    }

    private Object groupDrops(Call call) throws Exception {
        Store.User me = call.user();
        long now = System.currentTimeMillis() / 1000;
        JSONArray list = new JSONArray();
        for (Store.Drop drop : store.drops.values()) {
            if (drop.group.equals(call.p("group_id")) && drop.left > 0 && now < drop.until) {
                list.put(node(drop, me));
            }
        }
        return new JSONObject().put("list", list);
    }

    /** The caller's task in this room (a new one when none): status 1 running, 2 done once its time has passed. */
    private Store.Task task(Store.User me, Call call) {
        String key = me.accid + "@" + call.any("room_id", "live_id");
        Store.Task task = store.tasks.get(key);
        if (task == null) {
            task = new Store.Task(store.newId(), UUID.randomUUID().toString().replace("-", ""));
            store.tasks.put(key, task);
        }
        if (task.status == 1 && System.currentTimeMillis() - task.started >= TASK_SECONDS * 1000L) {
            task.status = 2;
        }
        return task;
    }

    /** RoomTaskBean: stay TASK_SECONDS seconds in the room (type 1) for a packet of TASK_GOLD gold. */
    private Object task(Call call) throws Exception {
        Store.Task task = task(call.user(), call);
        JSONObject data = new JSONObject();
        data.put("task_id", task.id);
        data.put("token", task.token);
        data.put("req_num", TASK_SECONDS);
        data.put("pop_gold", String.valueOf(TASK_GOLD));
        data.put("status", task.status);
        data.put("type", 1);
        return data;
    }

    /** The app reports the task done (complete_task, get_reward): status 2. */
    private Object complete(Call call) throws Exception {
        Store.Task task = task(call.user(), call);
        task.status = 2;
        return new JSONObject().put("status", String.valueOf(task.status));
    }

    /**
     * The done task's gold packet (RoomRewardBean): the gold, a gift the gold nearly buys (the
     * dialog offers to send it), the room's owner and the next task (a fresh one).
     */
    private Object packet(Call call) throws Exception {
        Store.User me = call.user();
        Store.Task task = task(me, call);
        if (!task.token.equals(call.p("token")) || task.status != 2) {
            throw Call.fail("1", "任务未完成");
        }
        me.gold += TASK_GOLD;
        call.message = "获得" + TASK_GOLD + "金币";
        String roomId = call.any("room_id", "live_id");
        store.tasks.remove(me.accid + "@" + roomId);
        Store.Gift gift = null;
        for (Store.Gift each : store.gifts.values()) {
            if (gift == null || Math.abs(each.price - TASK_GOLD) < Math.abs(gift.price - TASK_GOLD)) {
                gift = each;
            }
        }
        Store.Room room = store.rooms.get(roomId);
        Store.User owner = room == null ? null : store.userByAccid(room.owner);
        JSONObject data = new JSONObject().put("roomId", roomId).put("gold", TASK_GOLD).put("next", task(call));
        data.put("gift", gift == null ? null : EconomyApis.giftJson(gift));
        return data.put("userInfo", owner == null ? null : owner.json());
    }
}

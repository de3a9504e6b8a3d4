/*
 * Part of the backend stand-in (see StubServer): masters and apprentices (user host, success
 * "0"). An apprentice binds a master by the master's accid (send_master_notice, which also leaves
 * the master a system notice); the relation is then found from either side (check_relation,
 * get_current_master, relation_brief_info). bind_reward is asked by the app for the one-time reward
 * of a new user's first auction room (AuctionRewardDialog): some gold and a gift into the package.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class MasterApis {

    /** The gold of the new user's auction reward. */
    static final long AUCTION_REWARD_GOLD = 10;

    private final Store store;

    MasterApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/relation/master/send_master_notice", this::bind);
        routes.on("0", "/relation/master/check_relation", this::check);
        routes.on("0", "/relation/master/get_current_master", this::current);
        routes.on("0", "/relation/master/relation_brief_info", this::brief);
        routes.on("0", "/relation/master/bind_reward", this::auctionReward);
    }

    private static JSONObject userJson(Store.User user) throws Exception {
        JSONObject o = new JSONObject();
        o.put("accid", user.accid);
        o.put("invitecode", user.inviteCode);
        o.put("nickName", user.nickName);
        o.put("headImg", user.headImg);
        return o;
    }

    private static long days(long since) {
        return (System.currentTimeMillis() / 1000 - since) / 86400;
    }

    /** The caller takes the user named by "master" as master (one master at a time). */
    private Object bind(Call call) throws Exception {
        Store.User me = call.user();
        Store.User master = call.target("master");
        if (master == me) {
            throw Call.fail("1", "不能拜自己为师");
        }
        if (me.accid.equals(store.masters.get(master.accid))) {
            throw Call.fail("1", "对方是你的徒弟");
        }
        if (store.masters.containsKey(me.accid)) {
            throw Call.fail("2", "你已经有师父了");
        }
        store.masters.put(me.accid, master.accid);
        store.masterSince.put(me.accid, System.currentTimeMillis() / 1000);
        store.notice(master, "收徒通知", me.nickName + "拜你为师");
        Pushes.masterTaken(store, me, master);
        call.message = "拜师成功";
        return null;
    }

    /** The relation between the caller and target_accid: status "1" when one is the other's master. */
    private Object check(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("target_accid", "targetAccid");
        JSONObject data = new JSONObject();
        String master = "";
        String student = "";
        if (other.accid.equals(store.masters.get(me.accid))) {
            master = other.accid;
            student = me.accid;
        } else if (me.accid.equals(store.masters.get(other.accid))) {
            master = me.accid;
            student = other.accid;
        }
        data.put("status", master.isEmpty() ? "0" : "1");
        data.put("master", master);
        data.put("student", student);
        Long since = master.isEmpty() ? null : store.masterSince.get(student);
        data.put("create_time", since == null ? "" : String.valueOf(since));
        return data;
    }

    /** The caller's master and for how long (status "0" and no master when there is none). */
    private Object current(Call call) throws Exception {
        Store.User me = call.user();
        Store.User master = store.userByAccid(store.masters.get(me.accid));
        JSONObject data = new JSONObject();
        if (master == null) {
            data.put("status", "0");
            return data;
        }
        long since = store.masterSince.get(me.accid);
        data.put("status", "1");
        data.put("bind_time", String.valueOf(since));
        data.put("bind_days", days(since));
        data.put("master", userJson(master));
        return data;
    }

    /** A user's master and apprentices (master_type 1 master, -1 apprentice); level by apprentice count. */
    private Object brief(Call call) throws Exception {
        Store.User user = call.any("user_accid", "accid").isEmpty() ? call.user() : call.target("user_accid", "accid");
        JSONArray relations = new JSONArray();
        Store.User master = store.userByAccid(store.masters.get(user.accid));
        if (master != null) {
            relations.put(bond(new JSONObject().put("master_type", "1").put("user", userJson(master)), user));
        }
        int apprentices = 0;
        for (java.util.Map.Entry<String, String> bond : store.masters.entrySet()) {
            Store.User student = store.userByAccid(bond.getKey());
            if (bond.getValue().equals(user.accid) && student != null) {
                relations.put(bond(new JSONObject().put("master_type", "-1").put("user", userJson(student)), student));
                apprentices++;
            }
        }
        JSONObject data = new JSONObject();
        data.put("master_level", String.valueOf(apprentices == 0 ? 0 : Math.min(4, 1 + apprentices / 3)));
        data.put("relation_num", String.valueOf(relations.length()));
        data.put("relation", relations);
        return data;
    }

    /** A relation's pupil task: its level (one more for each full week together, at most 4) and the pupil's code. */
    private JSONObject bond(JSONObject relation, Store.User student) throws Exception {
        Long since = store.masterSince.get(student.accid);
        relation.put("wellness_level", since == null ? 1 : Math.min(4, 1 + days(since) / 7));
        relation.put("guardianed_code", student.inviteCode);
        return relation;
    }

    /** Once per user: gold and the catalogue's cheapest gift into the package. */
    private Object auctionReward(Call call) throws Exception {
        Store.User me = call.user();
        if (me.own.containsKey("auctionReward")) {
            throw Call.fail("1", "奖励已领取");
        }
        me.own.put("auctionReward", call.any("tid", "liveId"));
        me.gold += AUCTION_REWARD_GOLD;
        Store.Gift cheapest = null;
        for (Store.Gift gift : store.gifts.values()) {
            if (gift.box.isEmpty() && (cheapest == null || gift.price < cheapest.price)) {
                cheapest = gift;
            }
        }
        JSONObject data = new JSONObject();
        data.put("gold", String.valueOf(AUCTION_REWARD_GOLD));
        if (cheapest != null) {
            me.pack.merge(cheapest.id, 1, Integer::sum);
            data.put("gift", new JSONObject().put("gift_id", cheapest.id).put("gift_num", "1")
                    .put("item_name", cheapest.name).put("static_icon", cheapest.icon));
        }
        return data;
    }
}

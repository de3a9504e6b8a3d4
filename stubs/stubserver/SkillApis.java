/*
 * Part of the backend stand-in (see StubServer): play-game orders on the user-data host (success
 * "1"). Some users offer skills (Store.Skill, a price a unit); a boss orders N units and the gold
 * is held; the taker accepts (1) or turns it down (2, gold back); the boss may ask for a refund
 * (3), which the taker grants (4, gold back) or refuses (5); a finished order (8) pays the taker.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SkillApis {

    private final Store store;

    SkillApis(Routes routes, Store store) {
        this.store = store;
        routes.on("1", "/live-udata/dispatch/skillQuery", this::skills);
        routes.on("1", "/live-udata/dispatch/createOrder", this::order);
        routes.on("1", "/live-udata/dispatch/queryOrder", this::takerOrders);
        routes.on("1", "/live-udata/dispatch/queryPendingOrder", this::pending);
        routes.on("1", "/live-udata/dispatch/queryMyOrder", this::myOrders);
        routes.on("1", "/live-udata/dispatch/queryMyOrderDetail", this::detail);
        routes.on("1", "/live-udata/dispatch/statusOrder", this::status);
        routes.on("1", "/live-udata/dispatch/refundOrder", this::askRefund);
        routes.on("1", "/live-udata/dispatch/statusRefundOrder", this::answerRefund);
    }

    private static JSONObject skillJson(Store.Skill skill) throws Exception {
        JSONObject o = new JSONObject();
        o.put("skillId", skill.id);
        o.put("skillName", skill.name);
        o.put("skillPicture", skill.picture);
        o.put("unitPrice", String.valueOf(skill.price));
        o.put("unit", skill.unit);
        o.put("incomeUnit", skill.unit);
        o.put("accid", skill.accid);
        return o;
    }

    /** PlayGameOrderBean. */
    private JSONObject orderJson(Store.SkillOrder order) throws Exception {
        Store.Skill skill = store.skills.get(order.skillId);
        Store.User boss = store.userByAccid(order.boss);
        Store.User taker = store.userByAccid(skill.accid);
        JSONObject o = skillJson(skill);
        o.put("orderId", order.id);
        o.put("accid", order.boss);
        o.put("nickName", boss.nickName);
        o.put("takerAccid", taker.accid);
        o.put("takerNickName", taker.nickName);
        o.put("skillNum", String.valueOf(order.units));
        o.put("lumpSum", String.valueOf(order.units * skill.price));
        o.put("remark", order.remark);
        o.put("status", order.status);
        o.put("refundOrderId", order.refundId);
        o.put("createdAt", order.created);
        o.put("expiredAt", order.created + 12 * 3600 * 1000L);
        o.put("currentTime", System.currentTimeMillis());
        return o;
    }

    private Object skills(Call call) throws Exception {
        Store.User user = call.target("otherAccid", "takerAccid", "accid");
        JSONArray list = new JSONArray();
        for (Store.Skill skill : store.skills.values()) {
            if (skill.accid.equals(user.accid)) {
                list.put(new JSONObject().put("id", skill.id).put("name", skill.name).put("picture", skill.picture)
                        .put("sort", list.length()).put("unitPrice", String.valueOf(skill.price)).put("unit", skill.unit));
            }
        }
        return new JSONObject().put("skills", list);
    }

    private Object order(Call call) throws Exception {
        Store.User me = call.user();
        Store.Skill skill = store.skills.get(call.p("skillid"));
        if (skill == null || !skill.accid.equals(call.target("takerAccid").accid)) {
            throw Call.fail("404", "技能不存在");
        }
        int units = Math.max(1, call.i("skillNum", 1));
        long cost = units * skill.price;
        if (me.gold < cost) {
            throw Call.fail("201", "金币不足，请充值");
        }
        me.gold -= cost;
        Store.SkillOrder order = new Store.SkillOrder("S" + store.newId(), skill.id, me.accid, units, call.p("remark"));
        store.skillOrders.put(order.id, order);
        store.push(skill.accid, "order_form", orderJson(order));
        Pushes.growthTips(store, store.userByAccid(skill.accid));
        return orderJson(order);
    }

    private Object takerOrders(Call call) throws Exception {
        Store.User taker = call.target("takerAccid", "takerInviteCode");
        List<Store.SkillOrder> found = new ArrayList<>();
        for (Store.SkillOrder order : store.skillOrders.values()) {
            Store.Skill skill = store.skills.get(order.skillId);
            if (skill != null && skill.accid.equals(taker.accid)) {
                found.add(order);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.SkillOrder order : found) {
            list.put(orderJson(order));
        }
        return list;
    }

    /**
     * The caller's orders in one status (default 0, waiting): type "2" (default) those of the
     * caller's skills, "1" those the caller placed. pendingOrderNum counts them.
     */
    private Object pending(Call call) throws Exception {
        Store.User me = call.user();
        boolean asBoss = "1".equals(call.p("type"));
        int status = call.i("status", 0);
        JSONArray list = new JSONArray();
        for (Store.SkillOrder order : store.skillOrders.values()) {
            Store.Skill skill = store.skills.get(order.skillId);
            String who = asBoss ? order.boss : skill == null ? "" : skill.accid;
            if (who.equals(me.accid) && order.status == status) {
                list.put(orderJson(order));
            }
        }
        return new JSONObject().put("pendingOrderNum", String.valueOf(list.length())).put("list", list);
    }

    /** type "1": the orders the caller placed; "2": those placed on the caller's skills. Newest first, 20 from callBack on. */
    private Object myOrders(Call call) throws Exception {
        Store.User me = call.user();
        boolean asBoss = "1".equals(call.p("type"));
        List<Store.SkillOrder> found = new ArrayList<>();
        for (Store.SkillOrder order : store.skillOrders.values()) {
            Store.Skill skill = store.skills.get(order.skillId);
            String who = asBoss ? order.boss : skill == null ? "" : skill.accid;
            if (who.equals(me.accid)) {
                found.add(0, order);
            }
        }
        int from = Math.max(0, call.i("callBack", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            list.put(orderJson(found.get(i)));
        }
        int next = from + list.length();
        return new JSONObject().put("list", list).put("callBack", next < found.size() ? String.valueOf(next) : "");
    }

    /** One order, for who placed it or whose skill it is for. */
    private Object detail(Call call) throws Exception {
        Store.User me = call.user();
        Store.SkillOrder order = store.skillOrders.get(call.p("orderId"));
        Store.Skill skill = order == null ? null : store.skills.get(order.skillId);
        if (order == null || skill == null) {
            throw Call.fail("404", "订单不存在");
        }
        if (!order.boss.equals(me.accid) && !skill.accid.equals(me.accid)) {
            throw Call.fail("403", "没有权限");
        }
        return orderJson(order);
    }

    private Store.SkillOrder order(Call call, boolean asTaker) throws Call.Failure {
        Store.SkillOrder order = store.skillOrders.get(call.p("orderId"));
        if (order == null) {
            throw Call.fail("404", "订单不存在");
        }
        Store.User me = call.user();
        String who = asTaker ? store.skills.get(order.skillId).accid : order.boss;
        if (!who.equals(me.accid)) {
            throw Call.fail("403", "没有权限");
        }
        return order;
    }

    /** The taker accepts (1), turns down (2) or finishes (8) the order. */
    private Object status(Call call) throws Exception {
        Store.SkillOrder order = order(call, true);
        int status = call.i("status", -1);
        if (status == 1 && order.status == 0) {
            order.status = 1;
        } else if (status == 2 && order.status == 0) {
            order.status = 2;
            refund(order);
        } else if (status == 8 && (order.status == 1 || order.status == 5)) {
            order.status = 8;
            Store.Skill skill = store.skills.get(order.skillId);
            store.userByAccid(skill.accid).beans += order.units * skill.price;
        } else {
            throw Call.fail("409", "订单状态已变化");
        }
        Pushes.growthTips(store, store.userByAccid(store.skills.get(order.skillId).accid));
        return true;
    }

    private void refund(Store.SkillOrder order) {
        Store.Skill skill = store.skills.get(order.skillId);
        store.userByAccid(order.boss).gold += order.units * skill.price;
    }

    private Object askRefund(Call call) throws Exception {
        Store.SkillOrder order = order(call, false);
        if (order.status != 0 && order.status != 1) {
            throw Call.fail("409", "订单状态已变化");
        }
        if (order.status == 0) {
            order.status = 4;
            refund(order);
        } else {
            order.status = 3;
            order.refundId = "R" + store.newId();
        }
        return true;
    }

    /** The taker grants (status "4") or refuses (anything else) the refund the boss asked for. */
    private Object answerRefund(Call call) throws Exception {
        Store.SkillOrder order = order(call, true);
        if (order.status != 3 || !order.refundId.equals(call.p("refundOrderId"))) {
            throw Call.fail("409", "没有待处理的退款");
        }
        if ("4".equals(call.p("status"))) {
            order.status = 4;
            refund(order);
        } else {
            order.status = 5;
        }
        return true;
    }
}

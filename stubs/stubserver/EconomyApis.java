/*
 * Part of the backend stand-in (see StubServer): gifts, balances and recharge on the gift and
 * shop hosts (success "0"). The catalogue is the Store's gifts; a gift costs the sender its price
 * in gold and gives the receiver as much in beans (income); a package gift is one the user got
 * for free and spends from the package. Recharge creates orders that stay unpaid: billing here
 * always answers unpaid, and only a test's own call (Store.markPaid) credits one.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class EconomyApis {

    /** The recharge packages: yuan and the gold they buy. */
    static final int[][] PRODUCTS = {{6, 60}, {30, 300}, {98, 980}, {298, 2980}};

    private final Store store;

    EconomyApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/gift/resources/get", call -> new JSONObject().put("resources", gifts(null)));
        routes.on("0", "/gift/index/getGiftList", call -> giftList("1"));
        routes.on("0", "/gift/index/vipGiftList", call -> giftList("2"));
        routes.on("0", "/gift/index/titleGiftList", call -> giftList("3"));
        routes.on("0", "/gift/index/getTabGiftList", call -> giftList("4"));
        routes.on("0", "/gift/index/packageGiftList", this::packageList);
        routes.on("0", "/gift/index/giftIsNew", this::newGifts);
        routes.on("0", "/heartbeat/index", call -> new JSONObject().put("list", new JSONArray()));
        routes.on("0", "/shop/gift/send_gift", call -> send(call, false, false));
        routes.on("0", "/shop/gift/send_package_gift", call -> send(call, true, false));
        routes.on("0", "/shop/gift/batch_send_gift", call -> send(call, false, true));
        routes.on("0", "/shop/gift/batch_send_package_gift", call -> send(call, true, true));
        routes.on("0", "/wallet/select_bonus/index", this::balance);
        routes.on("0", "/wallet/props/balance", this::props);
        routes.on("0", "/shop/index/recommend", this::products);
        routes.on("0", "/shop/index/first", this::firstCharge);
        routes.on("0", "/shop/order/order", this::order);
        routes.on("0", "/shop/state/get_info", call -> new JSONObject().put("recharge_times", paidOrders(call.user())));
        routes.on("0", "/gift/head_frame/get_list", this::frames);
        routes.on("0", "/gift/blind_box/get_info", this::boxInfo);
        routes.on("0", "/gift/blind_box/open_box", this::openBox);
        routes.on("0", "/gift/blind_box/box_receiver", this::boxReceivers);
        routes.on("0", "/gift/blind_box/group_box_list", this::groupBoxes);
        routes.on("0", "/gift/blind_box/group_box_info", this::groupBoxInfo);
        routes.on("0", "/gift/blind_box/box_res", call -> new JSONArray());
        routes.on("200", "/head-frame/headframeuser/user/getuserheadframe", this::ownFrames);
        routes.on("200", "/head-frame/headframeuser/user/getuserframestate", this::wornFrame);
        routes.on("200", "/head-frame/headframeuser/user/alterheadstate", this::wear);
    }

    /** What a blind-box gift may hold, and how likely each is (percent). */
    private Object boxInfo(Call call) throws Exception {
        Store.Gift box = store.gifts.get(call.p("gift_id"));
        if (box == null || box.box.isEmpty()) {
            throw Call.fail("1", "不是盲盒礼物");
        }
        JSONArray config = new JSONArray();
        for (java.util.Map.Entry<String, Integer> entry : box.box.entrySet()) {
            config.put(new JSONObject().put("commodity_id", entry.getKey()).put("rate", String.valueOf(entry.getValue())));
        }
        return new JSONObject().put("commodity_id", box.id).put("rule", "按概率开出其中一件礼物").put("box_config", config);
    }

    /**
     * Opens the caller's box of a blind-box send (order_id): reward = what it holds. Opened before:
     * code "103" with the same reward; not opened within a day: "104". The sender (not a
     * receiver) sees what every receiver got.
     */
    private Object openBox(Call call) throws Exception {
        Store.User me = call.user();
        Store.BoxOrder order = store.boxOrders.get(call.p("order_id"));
        if (order == null) {
            throw Call.fail("1", "订单不存在");
        }
        JSONArray reward = new JSONArray();
        String mine = order.contents.get(me.accid);
        if (mine == null) {
            for (java.util.Map.Entry<String, String> got : order.contents.entrySet()) {
                reward.put(new JSONObject().put("commodity_id", got.getValue()).put("gift_num", 1).put("receiver", got.getKey()));
            }
            return new JSONObject().put("reward", reward);
        }
        reward.put(new JSONObject().put("commodity_id", mine).put("gift_num", 1).put("receiver", me.accid));
        if (order.opened.contains(me.accid)) {
            failWithData(call, "103", "盲盒已经开启过了");
        } else if (order.expired()) {
            failWithData(call, "104", "盲盒已过期");
            return new JSONObject().put("reward", new JSONArray());
        } else {
            order.opened.add(me.accid);
        }
        return new JSONObject().put("reward", reward);
    }

    /** A failure code whose reply still carries data (the app reads both). */
    private static void failWithData(Call call, String code, String message) {
        call.top.put("code", code);
        call.top.put("msg", message);
        call.top.put("message", message);
    }

    /** The blind boxes sent in a group chat (groupId): one item per receiver, newest first; pageNum from 1. */
    private Object groupBoxes(Call call) throws Exception {
        List<JSONObject> items = new ArrayList<>();
        for (Store.BoxOrder order : store.boxOrders.values()) {
            if (order.groupId.isEmpty() || !order.groupId.equals(call.p("groupId"))) {
                continue;
            }
            Store.User sender = store.userByAccid(order.sender);
            for (String receiver : order.contents.keySet()) {
                JSONObject item = new JSONObject();
                item.put("id", order.id + "-" + receiver);
                item.put("order_id", order.id);
                item.put("sender", sender == null ? new JSONObject() : new JSONObject().put("accid", sender.accid)
                        .put("nickName", sender.nickName).put("headImg", sender.headImg).put("invitecode", sender.inviteCode)
                        .put("sex", sender.sex).put("age", String.valueOf(sender.age())));
                item.put("receiver", receiver);
                item.put("box_gift_id", order.giftId);
                item.put("box_num", "1");
                item.put("status", order.status(receiver));
                item.put("receive_time", String.valueOf(order.sent / 1000));
                items.add(0, item);
            }
        }
        int size = Math.max(1, call.i("pageSize", FeedApis.PAGE));
        int from = Math.max(0, call.i("pageNum", 1) - 1) * size;
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(items.size(), from + size); i++) {
            list.put(items.get(i));
        }
        return new JSONObject().put("list", list);
    }

    private Object groupBoxInfo(Call call) throws Exception {
        int total = 0;
        int unopened = 0;
        for (Store.BoxOrder order : store.boxOrders.values()) {
            if (!order.groupId.isEmpty() && order.groupId.equals(call.p("groupId"))) {
                for (String receiver : order.contents.keySet()) {
                    total++;
                    if (order.status(receiver) == 0) {
                        unopened++;
                    }
                }
            }
        }
        return new JSONObject().put("total", total).put("unopened", unopened);
    }

    private Object boxReceivers(Call call) throws Exception {
        Store.BoxOrder order = store.boxOrders.get(call.p("order_id"));
        if (order == null) {
            throw Call.fail("1", "订单不存在");
        }
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, String> got : order.contents.entrySet()) {
            Store.User user = store.userByAccid(got.getKey());
            if (user != null) {
                JSONObject item = user.json();
                item.put("receiver", user.accid);
                item.put("status", "1");
                item.put("gift_id", got.getValue());
                list.put(item);
            }
        }
        return new JSONObject().put("receivers", list);
    }

    /** The head frames there are (the catalogue; type "2" the families' ones), 20 a page from pageNum 1. */
    private Object frames(Call call) throws Exception {
        boolean family = "2".equals(call.p("type"));
        List<Store.Frame> kind = new ArrayList<>();
        for (Store.Frame frame : store.frames.values()) {
            if (frame.kind.equals(family ? "2" : "")) {
                kind.add(frame);
            }
        }
        JSONArray list = new JSONArray();
        for (Store.Frame frame : SocialApis.slice(call, kind)) {
            list.put(frameJson(frame, null));
        }
        return new JSONObject().put("list", list);
    }

    /** The family named by a frame call's group id (type "2"). */
    private Store.Family frameFamily(Call call, String key) throws Call.Failure {
        Store.Family family = store.family(call.p(key));
        if (family == null) {
            throw Call.fail("404", "家族不存在");
        }
        return family;
    }

    /** The owned ones of this kind ("1" cars, which carry their worn state as "state" too, as MineCarActivity reads it). */
    private JSONArray ownedFrames(java.util.Map<String, Long> owned, String worn, String kind) throws Exception {
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, Long> own : owned.entrySet()) {
            Store.Frame frame = store.frames.get(own.getKey());
            if (frame != null && frame.kind.equals(kind) && own.getValue() > System.currentTimeMillis()) {
                JSONObject item = frameJson(frame, own.getValue());
                item.put("wearState", frame.id.equals(worn) ? "1" : "0");
                if ("1".equals(kind)) {
                    item.put("state", frame.id.equals(worn) ? "1" : "0");
                }
                list.put(item);
            }
        }
        return list;
    }

    /**
     * HeadFrameBean: a frame, how one gets it (remarks) and, for one owned, the day it runs out
     * (method "1": valid until a date, as HeadFrameExpireText reads it).
     */
    static JSONObject frameJson(Store.Frame frame, Long until) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", frame.id);
        o.put("name", frame.name);
        o.put("style", frame.picture);
        o.put("pic", frame.picture);
        o.put("remarks", frame.method);
        o.put("method", "1");
        o.put("expiretime", until == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(new java.util.Date(until)));
        return o;
    }

    /**
     * The head frames the user owns and wears; type "1" asks for the user's cars; type "2" for a
     * family's frames (otherAccid = its group id).
     */
    private Object ownFrames(Call call) throws Exception {
        if ("2".equals(call.p("type"))) {
            Store.Family family = frameFamily(call, "otherAccid");
            return ownedFrames(family.frames, family.frameWorn, "2");
        }
        Store.User user = call.any("otherAccid").isEmpty() ? call.user() : call.target("otherAccid");
        boolean cars = "1".equals(call.p("type"));
        return ownedFrames(user.frames, cars ? user.carWorn : user.frameWorn, cars ? "1" : "");
    }

    /**
     * The frame (type "1": the car) worn now; none worn is an answer of its own (code "404"), as
     * the readers take a success to carry one.
     */
    private Object wornFrame(Call call) throws Exception {
        if ("2".equals(call.p("type"))) {
            Store.Family family = frameFamily(call, "aimaccid");
            Store.Frame frame = store.frames.get(family.frameWorn);
            if (frame == null) {
                throw Call.fail("404", "未佩戴头像框");
            }
            return frameJson(frame, family.frames.get(frame.id));
        }
        Store.User user = call.target("aimaccid", "accid");
        Store.Frame frame = store.frames.get("1".equals(call.p("type")) ? user.carWorn : user.frameWorn);
        if (frame == null) {
            throw Call.fail("404", "1".equals(call.p("type")) ? "未佩戴座驾" : "未佩戴头像框");
        }
        return frameJson(frame, user.frames.get(frame.id));
    }

    /**
     * A family's frame (type "2", viceid = its group id; its owner or vice owners only): wearState
     * names the frame to put on, dischargeState the one to take off.
     */
    private Object wearFamilyFrame(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = frameFamily(call, "viceid");
        String role = family.members.get(me.accid);
        if (!"4".equals(role) && !"3".equals(role)) {
            throw Call.fail("403", "没有权限");
        }
        String on = call.p("wearState");
        if (!on.isEmpty()) {
            Long until = family.frames.get(on);
            if (until == null || until < System.currentTimeMillis()) {
                throw Call.fail("404", "头像框不存在或已过期");
            }
            family.frameWorn = on;
        } else if (call.p("dischargeState").equals(family.frameWorn)) {
            family.frameWorn = "";
        }
        return null;
    }

    /**
     * Puts on or takes off one of the caller's head frames (type "0") or cars (type "1"), as for
     * a family's: wearState names the one to put on, dischargeState the one to take off.
     */
    private Object wear(Call call) throws Exception {
        if ("2".equals(call.p("type"))) {
            return wearFamilyFrame(call);
        }
        Store.User me = call.user();
        boolean car = "1".equals(call.p("type"));
        String on = call.p("wearState");
        String worn = car ? me.carWorn : me.frameWorn;
        if (!on.isEmpty()) {
            Long until = me.frames.get(on);
            Store.Frame frame = store.frames.get(on);
            if (until == null || until < System.currentTimeMillis() || !frame.kind.equals(car ? "1" : "")) {
                throw Call.fail("404", car ? "座驾不存在或已过期" : "头像框不存在或已过期");
            }
            worn = on;
        } else if (call.p("dischargeState").equals(worn)) {
            worn = "";
        }
        if (car) {
            me.carWorn = worn;
            return null;
        }
        me.frameWorn = worn;
        me.headFrame = worn.isEmpty() ? "" : store.frames.get(worn).picture;
        store.push(me.accid, "UPDATE_HEADFRAME", new JSONObject().put("accid", me.accid).put("headFrameUrl", me.headFrame));
        return null;
    }

    /** A gift as GiftEntityHelper.parseGiftEntity reads it. */
    static JSONObject giftJson(Store.Gift gift) throws Exception {
        JSONObject o = gift.json();
        o.put("commodityId", gift.id);
        o.put("commodityName", gift.name);
        o.put("gift_id", gift.id);
        o.put("item_name", gift.name);
        o.put("price", String.valueOf(gift.price));
        o.put("text_price", String.valueOf(gift.price));
        o.put("static_icon", gift.icon);
        o.put("payType", 0);
        o.put("gift_status", 1);
        o.put("is_animation", "0");
        o.put("gift_category", gift.tab);
        o.put("dPrice", String.valueOf(gift.price));
        o.put("gift_level", gift.box.isEmpty() ? gift.level : "6");
        o.put("text_remark", gift.remark);
        o.put("gift_type", "2".equals(gift.tab) ? 3 : 0);
        o.put("is_package", 0);
        return o;
    }

    private JSONArray gifts(String tab) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.Gift gift : store.gifts.values()) {
            if (tab == null || tab.equals(gift.tab) || "4".equals(tab)) {
                list.put(giftJson(gift));
            }
        }
        if (tab == null || "1".equals(tab) || "4".equals(tab)) {
            list.put(giftJson(store.packetEntry));
        }
        return list;
    }

    private Object giftList(String tab) throws Exception {
        JSONObject data = new JSONObject();
        data.put("gifts", gifts(tab));
        data.put("batch_sign", String.valueOf(store.gifts.size()));
        return data;
    }

    /** Gifts added to the catalogue in the last day. */
    private Object newGifts(Call call) throws Exception {
        JSONArray ids = new JSONArray();
        for (Store.Gift gift : store.gifts.values()) {
            if (System.currentTimeMillis() - gift.added < 24 * 3600 * 1000L) {
                ids.put(gift.id);
            }
        }
        return new JSONObject().put("is_new_ids", ids.toString());
    }

    private Object packageList(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, Integer> entry : me.pack.entrySet()) {
            Store.Gift gift = store.gifts.get(entry.getKey());
            if (gift != null && entry.getValue() > 0) {
                JSONObject item = giftJson(gift);
                item.put("num", entry.getValue());
                item.put("gm_gift_id", gift.id);
                item.put("is_package", 1);
                list.put(item);
            }
        }
        return list;
    }

    /**
     * Sends a gift to one user (to_accid) or to several (to_accids, comma separated); gift_num of
     * each. Gold (or the package) must cover all of them.
     */
    private Object send(Call call, boolean fromPackage, boolean batch) throws Exception {
        Store.User me = call.user();
        Store.Gift gift = store.gifts.get(call.any("gift_id", "gm_gift_id"));
        if (gift == null) {
            throw Call.fail("1", "礼物不存在");
        }
        int count = Math.max(1, call.i("gift_num", 1));
        List<Store.User> receivers = new ArrayList<>();
        for (String id : (batch ? call.p("to_accids") : call.p("to_accid")).split(",")) {
            Store.User user = store.findUser(id.trim());
            if (user != null && user != me) {
                receivers.add(user);
            }
        }
        if (receivers.isEmpty()) {
            throw Call.fail("1", "请选择送礼对象");
        }
        if (fromPackage) {
            Integer have = me.pack.get(gift.id);
            if (have == null || have < count * receivers.size()) {
                throw Call.fail("2", "背包礼物不足");
            }
            me.pack.put(gift.id, have - count * receivers.size());
        } else if (me.gold < gift.price * count * receivers.size()) {
            throw Call.fail("2", "金币不足，请充值");
        }
        Store.Room room = store.room(call.any("origin_roomid", "groupId"));
        JSONArray names = new JSONArray();
        for (Store.User receiver : receivers) {
            if (fromPackage) {
                receiver.beans += gift.price * count;
                receiver.received.merge(gift.id, count, Integer::sum);
                store.addIntimacy(me, receiver, gift.price * count);
            } else {
                store.sendGift(me, receiver, gift, count);
            }
            if (room != null && !room.familyId.isEmpty()) {
                Store.Family family = store.family(room.familyId);
                if (family != null && family.members.containsKey(me.accid)) {
                    family.contribute(me.accid, gift.price * count);
                    family.claimed.put(me.accid + ":gave", Store.Calendars.today());
                }
            }
            if (room != null) {
                room.giftGold.put(receiver.accid, room.seatGold(receiver.accid) + gift.price * count);
                room.heat += gift.price * count;
                call.server.routes.pk.gift(call.server.link, room, gift.price * count);
            }
            names.put(receiver.nickName);
        }
        Pushes.giftSent(store, me, gift, count, receivers, room, call.p("groupId"));
        JSONObject data = new JSONObject();
        String orderId = "G" + store.newId();
        if (!gift.box.isEmpty()) {
            Store.BoxOrder box = new Store.BoxOrder(orderId, me.accid, gift.id);
            box.groupId = room == null ? call.p("groupId") : "";
            JSONArray details = new JSONArray();
            for (Store.User receiver : receivers) {
                String content = store.openBox(gift);
                box.contents.put(receiver.accid, content);
                receiver.received.merge(content, 1, Integer::sum);
                Store.Gift got = store.gifts.get(content);
                if (got != null) {
                    JSONObject detail = giftJson(got);
                    detail.put("accid", receiver.accid);
                    detail.put("num", 1);
                    detail.put("item_name", got.name);
                    details.put(detail);
                }
            }
            store.boxOrders.put(orderId, box);
            data.put("box_detail", details);
        }
        data.put("order_id", orderId);
        data.put("single_price", gift.price);
        data.put("gold_balance", me.gold);
        data.put("users", names);
        return data;
    }

    private Object balance(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        data.put("gold_balance", me.gold);
        data.put("bonus_balance", me.beans / 100.0);
        return data;
    }

    private Object props(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        String prop = call.p("propid");
        data.put(prop.isEmpty() ? "freecallcard" : prop, me.props.containsKey(prop) ? me.props.get(prop) : 0);
        return data;
    }

    static JSONObject product(int index) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", String.valueOf(index + 1));
        o.put("type", "1");
        o.put("price", String.valueOf(PRODUCTS[index][0]));
        o.put("amount", String.valueOf(PRODUCTS[index][1]));
        o.put("gold", String.valueOf(PRODUCTS[index][1]));
        o.put("gift", "0");
        o.put("apple_id", "");
        o.put("huawei_id", "");
        // The first-charge offer shows this as the package's price.
        o.put("custom", new JSONObject().put("first_recharge", String.valueOf(PRODUCTS[index][0])));
        return o;
    }

    private Object products(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < PRODUCTS.length; i++) {
            list.put(product(i));
        }
        JSONObject data = new JSONObject();
        data.put("recommend", list.toString());
        data.put("wxPay", "1");
        return data;
    }

    private int paidOrders(Store.User user) {
        int paid = 0;
        for (Store.Order order : store.orders()) {
            if (order.paid && order.accid.equals(user.accid)) {
                paid++;
            }
        }
        return paid;
    }

    /** The first-recharge offer: open until the user has a paid order. */
    private Object firstCharge(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        data.put("is_first", paidOrders(me) == 0 ? "1" : "0");
        data.put("reward", new JSONArray());
        data.put("gold", product(0));
        data.put("last_payment", "");
        return data;
    }

    /** A recharge order for a package (id = its number); it stays unpaid. */
    private Object order(Call call) throws Exception {
        Store.User me = call.user();
        int index = call.i("id", 0) - 1;
        if (index < 0 || index >= PRODUCTS.length) {
            throw Call.fail("1", "商品不存在");
        }
        Store.Order order = store.createOrder(me, String.valueOf(PRODUCTS[index][0]), call.p("payment"), "gold:" + PRODUCTS[index][1]);
        return new JSONObject().put("order_id", order.id);
    }
}

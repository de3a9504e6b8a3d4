/*
 * Part of the backend stand-in (see StubServer): the rest of what rooms ask for. The blind-date
 * "lighting" round (the owner starts it; a seated user lights for another seat; the owner ends
 * it), tips a manager sends someone in the room (msgLiveType 22 over IM), a user's card with how
 * the caller relates to them, and the room's rank by the hour (by gift gold). Campaigns the
 * server has none of (lottery banners, treasure bowls, festival widgets, room backgrounds,
 * guides, the blind-date white list) answer empty.
 */
package stubserver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveMiscApis {

    private final Store store;

    LiveMiscApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/live-middle/live/lighting/start", call -> lighting(call, true));
        routes.on("0", "/live-middle/live/lighting/end", call -> lighting(call, false));
        routes.on("0", "/live-middle/live/lighting/choose", this::light);
        routes.on("0", "/live-middle/live/sendLiveTips", this::tips);
        routes.on("1", "/live-udata/data/userMatchInfo.serve", this::card);
        routes.on("0", "/live-middle/live/listPriority", this::priority);
        routes.on("0", "/live-middle/live/rank/hoursRankInfo", this::hourRank);
        routes.on("0", "/live-middle/live/archorResetOrLeave", call -> null);
        routes.on("0", "/apprenticeship_task/index/notify", Pushes::apprenticeTask);
        routes.on("0", "/apprenticeship_task/index/tips", Pushes::apprenticeTips);
        routes.on("0", "/v2/luck_draw_banner/index", call -> new JSONArray());
        routes.on("200", "/xmjs-qtchat-family/family/activity/treasure/bowl/getStatus", this::treasureBowl);
        routes.on("0", "/festival/halloween_day/widget_info", Pushes::widgetInfo);
        routes.on("1", "/live-udata/data/userLiveGuides.serve", this::guide);
        routes.on("0", "/index/whitelist/xiang_qin", call -> new JSONObject().put("access", new JSONArray()));
        routes.on("0", "/index/whitelist/live_access", call -> new JSONObject().put("access", new JSONArray(call.user().liveAccess)));
    }

    /**
     * A family's treasure bowl: the server runs no bowl events, so status is 0 (the badge stays
     * hidden); value is what the family's members have contributed so far.
     */
    private Object treasureBowl(Call call) throws Exception {
        Store.Family family = store.family(call.any("familyGroupId", "groupId"));
        long value = 0;
        if (family != null) {
            for (Long one : family.contributions.values()) {
                value += one;
            }
        }
        JSONObject data = new JSONObject();
        data.put("status", 0);
        data.put("value", value);
        data.put("total", value);
        data.put("jump_url", store.base() + "/h5/treasure_bowl");
        return data;
    }

    /**
     * The live tab's guide (LiveNavBean): the hottest open room of another user that the caller
     * is not in. Chat rooms and parties ("3", "4") show as the room (cover, title, its host's
     * fans, heat), the others as their host (with where they live and their job, when known).
     * Code "2" (no guide) when there is no such room.
     */
    private Object guide(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room best = null;
        for (Store.Room room : store.openRooms(null)) {
            if (!room.owner.equals(me.accid) && !room.audience.contains(me.accid)
                    && (best == null || room.heat + room.audience.size() > best.heat + best.audience.size())) {
                best = room;
            }
        }
        if (best == null) {
            throw Call.fail("2", "暂无推荐");
        }
        Store.User host = store.userByAccid(best.owner);
        JSONObject data = new JSONObject().put("liveId", best.id).put("liveType", best.type).put("accid", host.accid);
        if ("3".equals(best.type) || "4".equals(best.type)) {
            data.put("liveImg", best.cover).put("liveTitle", best.title);
            return data.put("fans", String.valueOf(store.fans(host).size())).put("hotVal", String.valueOf(best.heat));
        }
        data.put("headImg", host.headImg).put("nickName", host.nickName).put("age", String.valueOf(host.age())).put("gender", host.sex);
        if (!host.place.isEmpty()) {
            data.put("info1", new JSONObject().put("name", "所在地").put("val", host.place).put("unit", ""));
        }
        if (!host.job.isEmpty()) {
            data.put("info2", new JSONObject().put("name", "职业").put("val", host.job).put("unit", ""));
        }
        return data;
    }

    private Store.Room room(Call call) throws Call.Failure {
        Store.Room room = store.room(call.any("liveId", "id"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room;
    }

    private Object lighting(Call call, boolean on) throws Exception {
        Store.Room room = room(call);
        if ("1".equals(RoomApis.role(room, call.user()))) {
            throw Call.fail("403", "没有权限");
        }
        room.lighting = on;
        room.lights.clear();
        return null;
    }

    /** A seated user (targetAccid, at positionId) lights for another seat (targetPositionId). */
    private Object light(Call call) throws Exception {
        Store.Room room = room(call);
        if (!room.lighting) {
            throw Call.fail("2", "心动环节未开始");
        }
        Store.User user = call.target("targetAccid");
        if (Store.seatOf(room, user.accid) < 0) {
            throw Call.fail("6", "不在麦上");
        }
        room.lights.put(call.p("positionId"), call.p("targetPositionId"));
        return null;
    }

    private Object tips(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        if ("1".equals(RoomApis.role(room, me))) {
            throw Call.fail("403", "没有权限");
        }
        Store.User target = store.findUser(call.p("targetAccid"));
        JSONObject message = new JSONObject();
        message.put("msgType", 8);
        message.put("msgLiveType", 22);
        message.put("roomId", room.id);
        message.put("toAccId", target == null ? "" : target.accid);
        message.put("tips", call.p("tips"));
        message.put("isPop", "1");
        ImOut.toRoom(store, room, me, message, false, true);
        return null;
    }

    /** UserCardBean: the user, their follows and fans, and what the caller gave them. */
    private Object card(Call call) throws Exception {
        Store.User me = call.user();
        Store.User user = call.target("toAccid");
        JSONObject data = SocialApis.profileJson(user);
        data.put("otherAccid", user.accid);
        data.put("followNum", String.valueOf(store.following(user).size()));
        data.put("fansNum", String.valueOf(store.fans(user).size()));
        data.put("mutualStatus", SocialApis.relation(me, user));
        data.put("sendGoldCoin", String.valueOf(store.intimacy(me, user)));
        Store.Family family = store.family(user.familyId);
        data.put("groupName", family == null ? "" : family.name);
        data.put("groupHeadImage", family == null ? "" : family.cover);
        data.put("familyLiveInfos", new JSONArray());
        return data;
    }

    /** The target's role in the room, as text. */
    private Object priority(Call call) throws Exception {
        Store.Room room = room(call);
        return RoomApis.role(room, store.findUser(call.p("targetAccid")));
    }

    /** Where the room stands among open rooms by the gift gold it took, and the gold it takes to go up. */
    private Object hourRank(Call call) throws Exception {
        Store.Room room = room(call);
        List<Store.Room> open = store.openRooms(null);
        open.sort((a, b) -> Long.compare(gold(b), gold(a)));
        int rank = open.indexOf(room) + 1;
        long above = rank > 1 ? gold(open.get(rank - 2)) - gold(room) : 0;
        return new JSONObject().put("rank", rank).put("value", gold(room)).put("diff", Math.max(0, above));
    }

    private static long gold(Store.Room room) {
        long total = 0;
        for (long value : room.giftGold.values()) {
            total += value;
        }
        return total;
    }
}

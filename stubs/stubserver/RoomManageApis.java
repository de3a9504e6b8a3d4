/*
 * Part of the backend stand-in (see StubServer): running a room (success "0"): its admins, who
 * may speak in its chat, who may take a seat without asking, inviting someone to a seat (msgLiveType
 * 21 over IM), the speaking mode and sub type, closing it by force, and what a viewer's card shows.
 * Only the owner names admins; the owner and admins do the rest.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RoomManageApis {

    private final Store store;
    private final RoomApis rooms;

    RoomManageApis(Routes routes, Store store) {
        this.store = store;
        this.rooms = routes.rooms;
        routes.on("0", "/index/im/setImGroupAdmin", this::setAdmin);
        routes.on("0", "/index/im/getImGroupAdmin", this::admins);
        routes.on("0", "/index/im/banAccount", this::mute);
        routes.on("0", "/index/whitelist/white", this::allowSeat);
        routes.on("0", "/live-middle/live/mike/allowUpMike", this::allowSeat);
        routes.on("0", "/live-middle/live/mike/inviteMike", this::invite);
        routes.on("0", "/live-middle/live/saveSpeakType", this::speakType);
        routes.on("0", "/live-middle/live/saveSubLiveType", this::subType);
        routes.on("0", "/live-middle/live/forceEndLive", this::forceEnd);
        routes.on("0", "/live-middle/live/forbidenLive", this::forbidBroadcast);
        routes.on("0", "/live-middle/live/getUserCardPriority", this::cardPriority);
        routes.on("0", "/live-middle/live/getLiveStopData", this::stopData);
        routes.on("0", "/live-middle/live/listNextLive", this::next);
        routes.on("0", "/live-middle/live/user/userIsFresh", this::fresh);
        routes.on("0", "/index/tag/index", this::tagNames);
    }

    private Store.Room room(Call call) throws Call.Failure {
        Store.Room room = store.room(call.any("liveId", "room_id", "roomId", "id"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room;
    }

    private Store.Room managed(Call call) throws Call.Failure {
        Store.Room room = room(call);
        if ("1".equals(RoomApis.role(room, call.user()))) {
            throw Call.fail("403", "没有权限");
        }
        return room;
    }

    /** role "0" takes the admin away, any other value makes the user an admin. */
    private Object setAdmin(Call call) throws Exception {
        Store.Room room = room(call);
        if (!room.owner.equals(call.user().accid)) {
            throw Call.fail("403", "只有房主可以设置管理员");
        }
        Store.User user = call.target("invited_id", "targetAccid");
        if ("0".equals(call.p("role"))) {
            room.admins.remove(user.accid);
        } else {
            room.admins.add(user.accid);
        }
        return null;
    }

    private Object admins(Call call) throws Exception {
        Store.Room room = room(call);
        List<Store.User> list = new ArrayList<>();
        for (String accid : room.admins) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                list.add(user);
            }
        }
        return Routes.array(list);
    }

    /** islock "1" mutes the user in the room's chat, "0" lets them speak again. */
    private Object mute(Call call) throws Exception {
        Store.Room room = managed(call);
        Store.User user = call.target("to_invited_id", "targetAccid");
        if ("1".equals(call.p("islock"))) {
            room.muted.add(user.accid);
        } else {
            room.muted.remove(user.accid);
        }
        return null;
    }

    /** Lets the user take a seat without the owner's yes. */
    private Object allowSeat(Call call) throws Exception {
        Store.Room room = managed(call);
        room.seatAllowed.add(call.target("targetAccid").accid);
        call.message = "已允许上麦";
        return null;
    }

    private Object invite(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = managed(call);
        Store.User user = call.target("targetAccid");
        if (!room.audience.contains(user.accid)) {
            throw Call.fail("2", "对方不在房间内");
        }
        room.seatAllowed.add(user.accid);
        JSONObject message = new JSONObject();
        message.put("msgType", 8);
        message.put("msgLiveType", 21);
        message.put("roomId", room.id);
        message.put("toInviteCode", user.inviteCode);
        message.put("toAccId", user.accid);
        message.put("positionId", "");
        message.put("age", String.valueOf(me.age()));
        message.put("sex", me.sex);
        message.put("subLiveType", "0");
        ImOut.toRoom(store, room, me, message, false, true);
        return null;
    }

    private Object speakType(Call call) throws Exception {
        Store.Room room = managed(call);
        room.speakType = call.p("speakType");
        return new JSONObject().put("tips", "0".equals(room.speakType) ? "所有人都可以发言" : "已开启限制发言");
    }

    private Object subType(Call call) throws Exception {
        Store.Room room = managed(call);
        room.subType = call.p("subLiveType");
        return null;
    }

    private Object forceEnd(Call call) throws Exception {
        Store.Room room = managed(call);
        store.closeRoom(room);
        return null;
    }

    /** The user may not open a room of this type any more. */
    private Object forbidBroadcast(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room own = store.room(me.roomId);
        if (own == null || !own.owner.equals(me.accid)) {
            throw Call.fail("403", "没有权限");
        }
        Store.User user = call.target("forbiddenAccid");
        user.switches.put("broadcastForbidden", "1");
        Store.Room theirs = store.roomOf(user);
        if (theirs != null && theirs.owner.equals(user.accid)) {
            store.closeRoom(theirs);
        }
        return null;
    }

    /** UserCardPriorityBean: the roles of the clicker and the user clicked. */
    private Object cardPriority(Call call) throws Exception {
        Store.Room room = room(call);
        Store.User me = call.user();
        Store.User target = call.target("targetAccid");
        JSONObject data = new JSONObject();
        data.put("clickerRole", RoomApis.role(room, me));
        data.put("targetRole", RoomApis.role(room, target));
        data.put("onPosition", Store.seatOf(room, target.accid) >= 0);
        Store.Room own = store.room(target.roomId);
        data.put("createdLive", own != null && own.open);
        data.put("roleName", "3".equals(RoomApis.role(room, target)) ? "房主" : "2".equals(RoomApis.role(room, target)) ? "管理员" : "");
        Store.Family family = store.family(target.familyId);
        data.put("groupName", family == null ? "" : family.name);
        data.put("groupHeadImage", family == null ? "" : family.cover);
        data.put("familyLiveInfos", new JSONArray());
        return data;
    }

    /**
     * How the room did since it opened, as a JSON text. When liveId names a user instead of a
     * room (the profile page, the room card): the open room that user is in now, whether the
     * caller may go in, liveId "" when none.
     */
    private Object stopData(Call call) throws Exception {
        Store.User user = store.room(call.p("liveId")) == null ? store.findUser(call.p("liveId")) : null;
        if (user != null) {
            Store.User me = call.me();
            Store.Room in = store.roomOf(user);
            boolean banned = in != null && me != null && in.banned.contains(me.accid);
            JSONObject data = new JSONObject();
            data.put("liveId", in == null ? "" : in.id);
            data.put("liveType", in == null ? "" : in.type);
            data.put("canJoinLive", in != null && !banned);
            data.put("toast", in == null ? "TA当前不在房间" : banned ? "你已被移出该房间" : "");
            return data;
        }
        Store.Room room = room(call);
        long gold = 0;
        for (long each : room.giftGold.values()) {
            gold += each;
        }
        return new JSONObject().put("viewerNum", String.valueOf(room.visits)).put("hotValue", String.valueOf(room.heat))
                .put("giftGold", String.valueOf(gold)).put("duration", (System.currentTimeMillis() - room.created) / 1000).toString();
    }

    /** Other open rooms of the type, to swipe to. */
    private Object next(Call call) throws Exception {
        String current = call.p("liveId");
        String type = call.p("liveType");
        JSONArray list = new JSONArray();
        for (Store.Room room : store.openRooms(type.isEmpty() ? null : type)) {
            if (!room.id.equals(current)) {
                list.put(rooms.liveJson(room, call.me()));
            }
        }
        return new JSONObject().put("liveList", list);
    }

    /** A user is new for their first day. */
    private Object fresh(Call call) throws Exception {
        Store.User user = call.target("targetAccid");
        boolean fresh = System.currentTimeMillis() / 1000 - user.regTime < 24 * 3600;
        return new JSONObject().put("userIsFresh", fresh).put("isFresh", fresh ? "1" : "0");
    }

    private Object tagNames(Call call) throws Exception {
        JSONArray names = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Store.Room room : store.openRooms(null)) {
            if (!room.tag.isEmpty() && !seen.contains(room.tag)) {
                seen.add(room.tag);
                names.put(store.tagName(room.tag));
            }
        }
        return names;
    }
}

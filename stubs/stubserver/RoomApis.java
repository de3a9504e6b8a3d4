/*
 * Part of the backend stand-in (see StubServer): voice rooms (liveType "3" chat room, "4" party,
 * "5" family, "6" radio; seat 0 is the compere's) and live rooms ("1", "2", "7", "8") on the
 * room host (success "0"), and the room lists on the list host ("200"). A room is
 * opened by its owner (startLive), entered and left (joinLiveRoom / quitLiveRoom), and its seats
 * change through mikeProcessV2 (proType 0/12 take a seat, 4 leaves it, 11 takes someone off it,
 * 8 closes and 9 opens its speaker, 1 locks and 5 unlocks it, 14/15 camera on/off, 16/17 the
 * app in the background/foreground; other codes change no seat) or through applications the owner agrees to. Roles: "3" owner,
 * "2" admin, "1" audience. A seat change answers with the room message {msgType 8,
 * msgLiveType 3, seats} that the app itself passes to the room; changes the caller makes to
 * someone else, applications (msgLiveType 23, to the managers) and the viewer count (17) also go
 * to the room over IM (ImOut).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every handler resolves its room from liveId, id, roomId or groupId with any leading "room_"
 * stripped, failing with "1" when Store has no such room. Rights come from role: the owner's accid
 * gives "3", an admin "2", and anyone else or a null user "1"; manages means any role but "1".
 * Seat state lives in the Room's arrays (seats, seatLocked, seatMuted, seatCameraOff, seatAway),
 * indexed by the number after the room id and "-" in a positionId; seatJson and liveJson render
 * them. Viewer and room lists use pageStr as a start offset and return the next offset,
 * FeedApis.PAGE items at a time.
 */
final class RoomApis {

    private final Store store;

    RoomApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/live-middle/live/startLive", this::start);
        routes.on("0", "/live-middle/live/stopLive", this::stop);
        routes.on("0", "/live-middle/live/updateLiveInfo", this::update);
        routes.on("0", "/live-middle/live/joinLiveRoom", this::join);
        routes.on("0", "/live-middle/live/quitLiveRoom", this::quit);
        routes.on("0", "/live-middle/live/getLive", call -> new JSONObject().put("liveInfo", liveJson(room(call), call.me())));
        routes.on("0", "/live-middle/live/getLiveSimpleInfo", call -> liveJson(room(call), call.me()));
        routes.on("0", "/live-middle/liveRoom/getRoomDetail", this::detail);
        routes.on("0", "/live-middle/live/getUserRole", this::role);
        routes.on("0", "/live-middle/live/listViewer", this::viewers);
        routes.on("0", "/live-middle//live/mike/mikeProcessV2", this::seatAction);
        routes.on("0", "/live-middle//live/mike/getMikeInfo", this::seatOfUser);
        routes.on("0", "/live-middle/live/mike/applyMike", this::apply);
        routes.on("0", "/live-middle//live/mike/applyMikeList", this::applications);
        routes.on("0", "/live-middle/live/mike/agreeApplyMike", this::agree);
        routes.on("0", "/live-middle//live/mike/cancelApplyMike", this::cancelApply);
        routes.on("0", "/live-middle//live/mike/deleteApplyMike", this::cancelApply);
        routes.on("0", "/live-middle/live/kickLiveUser", this::kick);
        routes.on("0", "/live-middle/live/forbiddenLiveUser", call -> ban(call, true));
        routes.on("0", "/live-middle/live/cancelForbiddenLiveUser", call -> ban(call, false));
        routes.on("0", "/live-middle/live/listForbiddenUser", this::banned);
        routes.on("0", "/live-middle/live/blackLiveUser", call -> ban(call, "1".equals(call.p("type"))));
        routes.on("0", "/live-middle/live/listBlackLiveUser", this::banned);
        routes.on("0", "/live-middle/live/userIsLiving", this::userLiving);
        routes.on("0", "/live-middle/live/listRecomendLive", call -> lives(call, store.openRooms(null)));
        routes.on("0", "/live-middle/live/listFollowedLive", this::followedLives);
        routes.on("0", "/live-middle/live/user/myLivingFriends", this::followedLives);
        routes.on("200", "/live-list/list/lives", this::liveList);
        routes.on("200", "/live-list/list/follows", this::followList);
        routes.on("200", "/live-list/list/tags", this::tags);
    }

    private Store.Room room(Call call) throws Call.Failure {
        // A room's IM group is "room_" + its id (liveJson).
        Store.Room room = store.room(call.any("liveId", "id", "roomId", "groupId").replaceFirst("^room_", ""));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room;
    }

    static String role(Store.Room room, Store.User user) {
        if (user == null) {
            return "1";
        }
        return user.accid.equals(room.owner) ? "3" : room.admins.contains(user.accid) ? "2" : "1";
    }

    private boolean manages(Store.Room room, Store.User user) {
        return !"1".equals(role(room, user));
    }

    /** A seat as Seat.parserSeat reads it, with its user's fields when taken. */
    JSONObject seatJson(Store.Room room, int index) throws Exception {
        Store.User user = store.userByAccid(room.seats[index]);
        JSONObject seat = user == null ? new JSONObject() : user.json();
        seat.put("id", room.id + "-" + index);
        seat.put("liveId", room.id);
        seat.put("groupId", "room_" + room.id);
        seat.put("type", index == 0 ? 1 : 0);
        seat.put("locked", room.seatLocked[index] ? 1 : 0);
        seat.put("closedSpeak", room.seatMuted[index] ? 2 : 0);
        seat.put("closedVideo", room.seatCameraOff[index] ? 1 : 0);
        seat.put("videoLeave", room.seatAway[index] ? 1 : 0);
        seat.put("receiveGiftGold", String.valueOf(user == null ? 0 : room.seatGold(user.accid)));
        if (user == null) {
            seat.put("accid", "");
        }
        return seat;
    }

    JSONArray seatsJson(Store.Room room) throws Exception {
        JSONArray seats = new JSONArray();
        for (int i = 0; i < room.seats.length; i++) {
            seats.put(seatJson(room, i));
        }
        return seats;
    }

    /** The room as LiveJsonParser.parseLiveInfo reads it, for this viewer. */
    JSONObject liveJson(Store.Room room, Store.User viewer) throws Exception {
        Store.User owner = store.userByAccid(room.owner);
        JSONObject live = room.json();
        live.put("groupId", "room_" + room.id);
        live.put("liveIdentity", room.id);
        live.put("subLiveType", room.subType);
        live.put("status", room.open ? "1" : "2");
        live.put("nickName", owner.nickName);
        live.put("headImg", owner.headImg);
        live.put("invitecode", owner.inviteCode);
        live.put("charmLevel", String.valueOf(owner.charmLevel));
        live.put("wealthLevel", String.valueOf(owner.wealthLevel));
        live.put("role", role(room, viewer));
        live.put("viewerNum", String.valueOf(room.audience.size()));
        live.put("followed", store.follows(viewer, owner) ? "1" : "0");
        live.put("liveTag", room.tag);
        live.put("liveLocation", owner.place);
        live.put("speakType", room.speakType);
        live.put("freshTag", room.freshTag ? "1" : "0");
        live.put("userIsFresh", viewer != null && System.currentTimeMillis() / 1000 - viewer.regTime < 24 * 3600);
        live.put("upMikeType", room.applyToSeat ? "2" : "1");
        live.put("isPublicChat", "1");
        live.put("isPublicAudioLive", "1");
        live.put("createTime", String.valueOf(room.created / 1000));
        live.put("hotValue", String.valueOf(room.heat));
        live.put("familyGroupId", room.familyId);
        live.put("inFamily", !room.familyId.isEmpty() && viewer != null && room.familyId.equals(viewer.familyId));
        live.put("pkStatus", "0");
        boolean stream = room.open && !Store.Room.isVoice(room.type);
        live.put("pullUrl", stream ? store.base() + "/live/" + room.id + ".flv" : "");
        live.put("pushUrl", stream && room.owner.equals(viewer == null ? "" : viewer.accid)
                ? "rtmp://127.0.0.1/live/" + room.id : "");
        live.put("rtcToken", UUID.randomUUID().toString().replace("-", ""));
        live.put("livePositions", seatsJson(room));
        live.put("livePaster", room.paster);
        JSONArray faces = new JSONArray();
        for (String accid : room.seats) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                faces.put(user.headImg);
            }
        }
        live.put("livePosUserImgs", faces);
        return live;
    }

    /** A room message of this kind (ChatRoomMessageListener's msgLiveType). */
    private static JSONObject roomMessage(Store.Room room, int liveType) throws Exception {
        JSONObject message = new JSONObject();
        message.put("msgType", 8);
        message.put("msgLiveType", liveType);
        message.put("roomId", room.id);
        return message;
    }

    private void viewerCount(Store.Room room, Store.User actor) throws Exception {
        ImOut.toRoom(store, room, actor, roomMessage(room, 17).put("viewerSize", room.audience.size()), false, true);
    }

    /** The room message the app hands on to the room after a seat change. */
    private JSONObject seatMessage(Store.Room room, String proType, String positionId) throws Exception {
        JSONObject message = roomMessage(room, 3);
        message.put("proType", proType);
        message.put("positionId", positionId);
        message.put("seats", seatsJson(room));
        message.put("pkStatus", 1);
        return message;
    }

    /**
     * Opens the caller's room (or reopens it) with the title, type, cover and tag sent; a family
     * room (type "5", and the family video rooms "7" and "8") belongs to the owner's family. Data
     * is LiveStartBean: the room's ids, push address and RTC token, liveInfo (as getLive's) and
     * its seats.
     */
    private Object start(Call call) throws Exception {
        Store.User me = call.user();
        String type = call.any("liveType");
        Store.Room room = store.openRoom(me, type.isEmpty() ? "3" : type,
                call.any("title").isEmpty() ? me.nickName + "的房间" : call.p("title"));
        if (!call.p("tag").isEmpty()) {
            room.tag = call.p("tag");
        }
        if (!call.p("cover").isEmpty()) {
            room.cover = call.p("cover");
        }
        if (("5".equals(room.type) || "7".equals(room.type) || "8".equals(room.type)) && !me.familyId.isEmpty()) {
            room.familyId = me.familyId;
        }
        room.audience.add(me.accid);
        JSONObject live = liveJson(room, me);
        JSONObject data = new JSONObject();
        data.put("id", room.id);
        data.put("roomId", room.id);
        data.put("streamId", room.id);
        data.put("sdkAppId", "");
        data.put("groupId", live.getString("groupId"));
        data.put("userId", me.accid);
        data.put("nickName", me.nickName);
        data.put("headImg", me.headImg);
        data.put("title", room.title);
        data.put("cover", room.cover);
        data.put("pushUrl", live.getString("pushUrl"));
        data.put("rtcToken", live.getString("rtcToken"));
        data.put("viewerNum", String.valueOf(room.audience.size()));
        data.put("liveInfo", live);
        data.put("livePositions", live.get("livePositions"));
        return data;
    }

    private Object stop(Call call) throws Exception {
        Store.Room room = room(call);
        if (!room.owner.equals(call.user().accid)) {
            throw Call.fail("1", "只有房主可以关闭房间");
        }
        store.closeRoom(room);
        JSONObject data = new JSONObject();
        data.put("liveId", room.id);
        data.put("viewerNum", String.valueOf(room.visits));
        data.put("hotValue", String.valueOf(room.heat));
        return data;
    }

    private Object update(Call call) throws Exception {
        Store.Room room = room(call);
        if (!manages(room, call.user())) {
            throw Call.fail("1", "没有权限");
        }
        if (!call.p("title").isEmpty()) {
            room.title = call.p("title");
        }
        if (call.params.containsKey("notice")) {
            room.notice = call.p("notice");
        }
        if (!call.p("cover").isEmpty()) {
            room.cover = call.p("cover");
        }
        if (call.params.containsKey("upMikeType")) {
            room.applyToSeat = "2".equals(call.p("upMikeType"));
        }
        return liveJson(room, call.me());
    }

    private Object join(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        if (!room.open && !room.owner.equals(me.accid)) {
            throw Call.fail("2", "房间已关闭");
        }
        if (room.banned.contains(me.accid)) {
            throw Call.fail("3", "你已被禁止进入该房间");
        }
        store.enterRoom(room, me);
        viewerCount(room, me);
        return liveJson(room, me);
    }

    private Object quit(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        store.leaveRoom(room, me);
        viewerCount(room, me);
        return null;
    }

    private Object detail(Call call) throws Exception {
        Store.Room room = room(call);
        JSONObject data = liveJson(room, call.me());
        JSONObject lighting = new JSONObject();
        lighting.put("blindDateStatus", room.lighting ? "1" : "0");
        lighting.put("lightingStatus", room.lighting ? "1" : "0");
        JSONArray lights = new JSONArray();
        for (java.util.Map.Entry<String, String> light : room.lights.entrySet()) {
            lights.put(new JSONObject().put("positionId", light.getKey()).put("targetPositionId", light.getValue()));
        }
        lighting.put("lightList", lights);
        data.put("lightingInfo", lighting);
        JSONObject family = new JSONObject();
        Store.Family owned = store.family(room.familyId);
        JSONObject vo = new JSONObject();
        if (owned != null) {
            vo.put("familyGroupImg", owned.cover);
            vo.put("familyGroupName", owned.name);
            JSONArray heads = new JSONArray();
            for (String accid : owned.members.keySet()) {
                Store.User member = store.userByAccid(accid);
                if (member != null) {
                    heads.put(member.headImg);
                }
            }
            vo.put("memberHeadImgs", heads);
            vo.put("tags", new JSONArray());
            family.put("inviteText", "加入" + owned.name);
        } else {
            vo.put("memberHeadImgs", new JSONArray());
            vo.put("tags", new JSONArray());
            family.put("inviteText", "");
        }
        family.put("recomandFamilyVo", vo);
        data.put("familyRecomandWrapper", family);
        return data;
    }

    private Object role(Call call) throws Exception {
        Store.Room room = room(call);
        Store.User user = call.any("inviteCode").isEmpty() ? call.me() : store.findUser(call.p("inviteCode"));
        return new JSONObject().put("role", role(room, user));
    }

    /** Who is in the room, 20 a page ("pageStr" is where the next page starts); seated first. */
    private Object viewers(Call call) throws Exception {
        Store.Room room = room(call);
        List<Store.User> all = new ArrayList<>();
        for (String accid : room.audience) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                all.add(user);
            }
        }
        all.sort((a, b) -> Boolean.compare(Store.seatOf(room, b.accid) >= 0, Store.seatOf(room, a.accid) >= 0));
        int from = Math.max(0, call.i("pageStr", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(all.size(), from + FeedApis.PAGE); i++) {
            JSONObject user = all.get(i).json();
            user.put("role", role(room, all.get(i)));
            list.put(user);
        }
        JSONObject data = new JSONObject();
        data.put("pageStr", String.valueOf(from + list.length()));
        data.put("viewerList", list);
        data.put("viewerNum", String.valueOf(all.size()));
        return data;
    }

    private int seatIndex(Store.Room room, String positionId) {
        String prefix = room.id + "-";
        if (positionId.startsWith(prefix)) {
            try {
                int index = Integer.parseInt(positionId.substring(prefix.length()));
                return index >= 0 && index < room.seats.length ? index : -1;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return -1;
    }

    private Object seatAction(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        String proType = call.p("proType");
        int index = seatIndex(room, call.p("positionId"));
        Store.User target = call.p("targetAccid").isEmpty() ? me : store.findUser(call.p("targetAccid"));
        if (target == null) {
            throw Call.fail("1", "用户不存在");
        }
        if (target != me && !manages(room, me)) {
            throw Call.fail("1", "没有权限");
        }
        switch (proType) {
            case "0":
            case "12":
                if (room.applyToSeat && target == me && !manages(room, me) && !room.seatAllowed.contains(me.accid)) {
                    throw Call.fail("4", "请先申请上麦");
                }
                index = store.takeSeat(room, target, index);
                if (index < 0) {
                    throw Call.fail("5", "麦位已满或已锁定");
                }
                break;
            case "4":
            case "11":
                if (index < 0) {
                    index = Store.seatOf(room, target.accid);
                }
                if (index <= 0 || room.seats[index] == null) {
                    throw Call.fail("6", "不在麦上");
                }
                if (!room.seats[index].equals(me.accid) && !manages(room, me)) {
                    throw Call.fail("1", "没有权限");
                }
                room.seats[index] = null;
                break;
            case "8":
            case "9":
                if (index < 0) {
                    throw Call.fail("6", "麦位不存在");
                }
                if (!me.accid.equals(room.seats[index]) && !manages(room, me)) {
                    throw Call.fail("1", "没有权限");
                }
                room.seatMuted[index] = "8".equals(proType);
                break;
            case "1":
            case "5":
                if (index <= 0 || !manages(room, me)) {
                    throw Call.fail("1", "没有权限");
                }
                room.seatLocked[index] = "1".equals(proType);
                break;
            case "14":
            case "15":
            case "16":
            case "17":
                index = Store.seatOf(room, me.accid);
                if (index < 0) {
                    throw Call.fail("6", "不在麦上");
                }
                if ("14".equals(proType) || "15".equals(proType)) {
                    room.seatCameraOff[index] = "15".equals(proType);
                } else {
                    room.seatAway[index] = "16".equals(proType);
                }
                break;
            default:
                break;
        }
        JSONObject message = seatMessage(room, proType, index < 0 ? "" : room.id + "-" + index);
        // The app forwards sits, leaves, kicks and gifts itself (RoomActionCallback2); locks, speakers,
        // cameras and away states reach the whole room, the actor too, only from here.
        boolean appForwards = java.util.Arrays.asList("0", "4", "6", "7", "11", "12", "13").contains(proType);
        if (target != me || !appForwards) {
            ImOut.toRoom(store, room, me, new JSONObject(message.toString()), false, appForwards);
        }
        return message;
    }

    private Object seatOfUser(Call call) throws Exception {
        Store.Room room = room(call);
        Store.User user = call.any("inviteCode").isEmpty() ? call.user() : store.findUser(call.p("inviteCode"));
        int index = user == null ? -1 : Store.seatOf(room, user.accid);
        if (index < 0) {
            throw Call.fail("6", "不在麦上");
        }
        return seatJson(room, index);
    }

    private Object apply(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        if (Store.seatOf(room, me.accid) >= 0) {
            throw Call.fail("6", "已在麦上");
        }
        if (!room.micQueue.contains(me.accid)) {
            room.micQueue.add(me.accid);
        }
        JSONObject data = me.json();
        data.put("applyId", me.accid);
        data.put("positionId", call.p("positionId"));
        JSONObject message = roomMessage(room, 23);
        message.put("positionId", call.p("positionId"));
        message.put("applyId", me.accid);
        message.put("data", me.json());
        ImOut.toRoom(store, room, me, message, true, true);
        call.message = "已申请上麦";
        return data;
    }

    private Object applications(Call call) throws Exception {
        Store.Room room = room(call);
        JSONArray list = new JSONArray();
        for (String accid : room.micQueue) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                JSONObject item = user.json();
                item.put("applyId", accid);
                list.put(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("pageParams", "");
        data.put("list", list);
        data.put("status", room.micQueue.contains(call.user().accid) ? "1" : "0");
        return data;
    }

    private Object agree(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        if (!manages(room, me)) {
            throw Call.fail("1", "没有权限");
        }
        Store.User user = store.findUser(call.p("applyId"));
        if (user == null || !room.micQueue.remove(user.accid)) {
            throw Call.fail("7", "申请已失效");
        }
        int index = store.takeSeat(room, user, -1);
        if (index < 0) {
            throw Call.fail("5", "麦位已满");
        }
        ImOut.toRoom(store, room, me, seatMessage(room, "0", room.id + "-" + index), false, false);
        return null;
    }

    private Object cancelApply(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        Store.User user = call.any("applyId", "targetAccid").isEmpty() ? me : store.findUser(call.any("applyId", "targetAccid"));
        if (user != null && (user == me || manages(room, me))) {
            room.micQueue.remove(user.accid);
        }
        return null;
    }

    private Object kick(Call call) throws Exception {
        Store.Room room = room(call);
        if (!manages(room, call.user())) {
            throw Call.fail("1", "没有权限");
        }
        Store.User target = call.target("targetAccid", "accid");
        store.leaveRoom(room, target);
        return null;
    }

    private Object ban(Call call, boolean on) throws Exception {
        Store.Room room = room(call);
        if (!manages(room, call.user())) {
            throw Call.fail("1", "没有权限");
        }
        Store.User target = call.target("targetAccid", "accid");
        if (on) {
            room.banned.add(target.accid);
            store.leaveRoom(room, target);
        } else {
            room.banned.remove(target.accid);
        }
        return null;
    }

    private Object banned(Call call) throws Exception {
        Store.Room room = room(call);
        List<Store.User> list = new ArrayList<>();
        for (String accid : room.banned) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                list.add(user);
            }
        }
        return Routes.array(list);
    }

    /** The room the user is in (or owns and has open), if any. */
    private Object userLiving(Call call) throws Exception {
        Store.User user = call.target("targetAccid", "accid");
        Store.Room room = store.roomOf(user);
        JSONObject data = new JSONObject();
        data.put("isLiving", room != null ? "1" : "0");
        data.put("liveId", room == null ? "" : room.id);
        data.put("liveType", room == null ? "" : room.type);
        return data;
    }

    private Object lives(Call call, List<Store.Room> rooms) throws Exception {
        JSONArray list = new JSONArray();
        for (Store.Room room : rooms) {
            list.put(liveJson(room, call.me()));
        }
        return list;
    }

    private List<Store.Room> followedRooms(Store.User me) {
        List<Store.Room> rooms = new ArrayList<>();
        for (Store.Room room : store.openRooms(null)) {
            Store.User owner = store.userByAccid(room.owner);
            if (me != null && store.follows(me, owner)) {
                rooms.add(room);
            }
        }
        return rooms;
    }

    private Object followedLives(Call call) throws Exception {
        return lives(call, followedRooms(call.user()));
    }

    /** Open rooms of the type and tag asked for, hottest first, 20 a page. */
    private Object liveList(Call call) throws Exception {
        String type = call.p("liveType");
        String tag = call.p("tagId");
        List<Store.Room> rooms = new ArrayList<>();
        // Live type "0" is every type (the live tab's recommended lives).
        for (Store.Room room : store.openRooms(type.isEmpty() || "0".equals(type) ? null : type)) {
            if (tag.isEmpty() || "0".equals(tag) || tag.equals(room.tag)) {
                rooms.add(room);
            }
        }
        rooms.sort((a, b) -> Long.compare(b.heat + b.audience.size(), a.heat + a.audience.size()));
        return livePage(call, rooms);
    }

    private Object followList(Call call) throws Exception {
        return livePage(call, followedRooms(call.user()));
    }

    private JSONObject livePage(Call call, List<Store.Room> rooms) throws Exception {
        int from = Math.max(0, call.i("pageStr", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(rooms.size(), from + FeedApis.PAGE); i++) {
            list.put(liveJson(rooms.get(i), call.me()));
        }
        JSONObject data = new JSONObject();
        data.put("liveList", list);
        data.put("pageStr", String.valueOf(from + list.length()));
        data.put("callBack", new JSONObject().put("respbatchid", String.valueOf(System.currentTimeMillis())).put("respattr", ""));
        data.put("familyData", new JSONArray());
        data.put("familyDataIdx", 11);
        return data;
    }

    /** The tags the open rooms carry. */
    /** The open rooms' tags by live type: [{liveType, checkedId, tags: [{tagId, tagName}]}], as InviteCodeRoomCallback reads them. */
    private Object tags(Call call) throws Exception {
        Map<String, JSONObject> byType = new LinkedHashMap<>();
        List<String> seen = new ArrayList<>();
        for (Store.Room room : store.openRooms(null)) {
            if (!room.tag.isEmpty() && !seen.contains(room.type + ":" + room.tag)) {
                seen.add(room.type + ":" + room.tag);
                if (!byType.containsKey(room.type)) {
                    byType.put(room.type, new JSONObject().put("liveType", room.type).put("checkedId", room.tag).put("tags", new JSONArray()));
                }
                byType.get(room.type).getJSONArray("tags").put(new JSONObject().put("tagId", room.tag).put("tagName", store.tagName(room.tag)));
            }
        }
        return new JSONArray(byType.values());
    }
}

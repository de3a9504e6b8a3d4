/*
 * Part of the backend stand-in (see StubServer): what rooms show around them: following a
 * family from its room, a family's rooms, searching and listing users by city, inviting people
 * to a room, the room's paster and gift counters, the owner's last room settings.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class LiveExtrasApis {

    private final Store store;
    private final RoomApis rooms;

    LiveExtrasApis(Routes routes, Store store) {
        this.store = store;
        this.rooms = routes.rooms;
        routes.on("200", "/ugcqt/relationship/v1/follow-family", call -> followFamily(call, true));
        routes.on("200", "/ugcqt/relationship/v1/cancel-follow-family", call -> followFamily(call, false));
        routes.on("0", "/live-middle/live/getFamilyLiveInfo", this::familyLive);
        routes.on("0", "/live-middle/live/user/getFamilyAllLiveInfo", this::familyLive);
        routes.on("1", "/usersystem/app/cityList.index", call -> search(call, true));
        routes.on("1", "/usersystem/app/queryUserInfo.index", call -> search(call, false));
        routes.on("1", "/usersystem/app/homeMultipleSearch.index", call -> search(call, false));
        routes.on("0", "/invite/randomhost2/jsonrandomhost_s", this::inviteHost);
        routes.on("0", "/share_push_text/index", this::shareText);
        routes.on("200", "/live-list/list/chkLiveStatus", this::liveStatus);
        routes.on("0", "/live-middle/live/getRecentLiveInfo", this::recentSettings);
        routes.on("0", "/live-middle/live/clearLiveTotalCoins", this::clearCoins);
        routes.on("0", "/live-middle/live/clearPositionCoin", this::clearSeatCoins);
        routes.on("0", "/live-middle/live/saveLivePaster", this::savePaster);
        routes.on("0", "/live-middle/live/deleteLivePaster", this::deletePaster);
    }

    private Object followFamily(Call call, boolean on) throws Exception {
        Store.User me = call.user();
        Store.Family family = store.family(call.p("familyId"));
        if (family == null) {
            throw Call.fail("404", "家族不存在");
        }
        if (on) {
            family.followers.add(me.accid);
        } else {
            family.followers.remove(me.accid);
        }
        return null;
    }

    /** The family's open room (liveInfo) and its group. */
    private Object familyLive(Call call) throws Exception {
        Store.Family family = store.family(call.any("familyGroupId", "groupId", "familyId"));
        if (family == null) {
            throw Call.fail("1", "家族不存在");
        }
        JSONObject data = new JSONObject();
        JSONArray lives = new JSONArray();
        for (Store.Room room : store.openRooms(null)) {
            if (family.id.equals(room.familyId)) {
                JSONObject live = rooms.liveJson(room, call.me());
                lives.put(live);
                if (!data.has("liveInfo")) {
                    data.put("liveInfo", live);
                }
            }
        }
        data.put("liveInfos", lives);
        // The family's room slots as its settings read them (LiveJsonParser.parseChatRoomCreateInfo):
        // the voice room ("5") and the video room ("7"), each open or not; members may open them.
        JSONArray slots = new JSONArray();
        for (String type : new String[]{"5", "7"}) {
            boolean open = false;
            for (Store.Room room : store.openRooms(type)) {
                open |= family.id.equals(room.familyId);
            }
            slots.put(new JSONObject().put("liveType", type).put("createdLive", open)
                    .put("canCreate", call.me() != null && family.members.containsKey(call.me().accid)));
        }
        data.put("familyLiveInfos", slots);
        data.put("groupName", family.name);
        data.put("groupHeadImage", family.cover);
        data.put("groupIdentify", family.id);
        data.put("familyType", "2");
        data.put("familyGroupId", family.id);
        data.put("familyGroupName", family.name);
        return data;
    }

    /**
     * Users of the sex asked for: near the caller (same place first) for the city list, or whose
     * nickname, invite code or place holds the condition text; 20 a page from scrollId.
     */
    private Object search(Call call, boolean byCity) throws Exception {
        Store.User me = call.me();
        String text = call.any("condition").trim();
        String sex = call.any("sex", "gender");
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : store.allUsers()) {
            if (user == me || !user.profileDone() || (!sex.isEmpty() && !sex.equals(user.sex))) {
                continue;
            }
            if (byCity || text.isEmpty() || user.nickName.contains(text) || user.inviteCode.equals(text) || user.place.contains(text)) {
                found.add(user);
            }
        }
        String place = me == null ? "" : me.place;
        found.sort(Comparator.comparing((Store.User user) -> place.isEmpty() || !place.equals(user.place)).thenComparing(FeedApis.NEWEST));
        return FeedApis.page(call, found);
    }

    /** A host to invite into the caller's room: the followed user online who is in no room. */
    private Object inviteHost(Call call) throws Exception {
        Store.User me = call.user();
        for (Store.User user : store.following(me)) {
            if (user.online && store.roomOf(user) == null) {
                JSONObject data = new JSONObject();
                data.put("invitation_hosts", new JSONArray().put(user.accid));
                data.put("secret_query_str", "from=" + me.accid);
                return data;
            }
        }
        throw Call.fail("1", "暂时没有可邀请的人");
    }

    private Object shareText(Call call) throws Exception {
        Store.User me = call.me();
        Store.Room room = me == null ? null : store.roomOf(me);
        return new JSONObject().put("content", room == null ? "" : "我在" + room.title + "，快来一起聊天吧");
    }

    /** Whether the invited room is still open. */
    private Object liveStatus(Call call) throws Exception {
        Store.Room room = store.room(call.p("liveId"));
        boolean open = room != null && room.open;
        return new JSONObject().put("status", open).put("toast", open ? "" : "房间已关闭");
    }

    /** The caller's own room's title and tag, to start from. */
    private Object recentSettings(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = store.room(me.roomId);
        JSONObject data = new JSONObject();
        data.put("title", room == null ? "" : room.title);
        data.put("cover", room == null ? me.headImg : room.cover);
        data.put("tag", room == null ? "" : room.tag);
        data.put("notice", room == null ? "" : room.notice);
        data.put("liveType", call.p("liveType"));
        return data;
    }

    private Store.Room managed(Call call) throws Call.Failure {
        Store.Room room = store.room(call.any("liveId", "liveid"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        if ("1".equals(RoomApis.role(room, call.user()))) {
            throw Call.fail("403", "没有权限");
        }
        return room;
    }

    private Object clearCoins(Call call) throws Exception {
        managed(call).giftGold.clear();
        return null;
    }

    private Object clearSeatCoins(Call call) throws Exception {
        Store.Room room = managed(call);
        Store.User target = store.findUser(call.p("targetAccid"));
        if (target == null) {
            room.giftGold.clear();
        } else {
            room.giftGold.remove(target.accid);
        }
        return null;
    }

    /** The paster (a picture and a text shown over the caller's room). */
    private Object savePaster(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = store.room(me.roomId);
        if (room == null) {
            throw Call.fail("1", "请先开播");
        }
        room.paster = call.p("paster");
        room.pasterText = call.p("text");
        return null;
    }

    private Object deletePaster(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = store.room(me.roomId);
        if (room != null) {
            room.paster = "";
            room.pasterText = "";
        }
        return null;
    }
}

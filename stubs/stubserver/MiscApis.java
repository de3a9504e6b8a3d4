/*
 * Part of the backend stand-in (see StubServer): what the start and the main screen ask for
 * beside the feeds: the splash ad (this stand-in of an ad service has no ads), the caller's family
 * and levels, the blind-date room recommendations (the fullest open room), push binding, error
 * logs (kept), system notices (made by the server on its own events, e.g. the welcome after
 * registration, family answers), CP (couple) candidates and invitations, and the app update on offer.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class MiscApis {

    private final Store store;

    MiscApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/cloud/open_scree", call -> null);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/getMyFamilyAndOfficalFamily", this::myFamily);
        routes.on("0", "/index/wealthlevel/index", this::levels);
        routes.on("0", "/live-middle/live/recomand/datingRecomand", call -> recommendation(call, false));
        routes.on("0", "/live-middle/live/recomand/datingSuspendButtonRecomand", call -> recommendation(call, false));
        routes.on("0", "/live-middle/live/recomand/partRoomSuspendButtonRecomand", call -> recommendation(call, false));
        routes.on("0", "/live-middle/live/recomand/partLiveRoomGuid", call -> recommendation(call, true));
        routes.on("0", "/push-api/getui/binding", this::bindPush);
        routes.on("0", "/push-api/getui/unbind", this::unbindPush);
        routes.on("0", "/gamefunction_logs/qtzb/errorlog", this::errorLog);
        routes.on("0", "/sysnotice/index/getNoticesList", this::notices);
        routes.on("0", "/sysnotice/index/setNoticeRed", this::noticesRead);
        routes.on("0", "/sysnotice/im/after_register", call -> null);
        routes.on("1", "/usersystem/app/cpList.index", this::cpCandidates);
        routes.on("0", "/couple/index/invite", this::cpInvite);
        routes.on("0", "/couple/index/reject", this::cpReject);
        routes.on("0", "/couple/index/info", this::cpInfo);
        routes.on("0", "/usersystem/app/personalCard.index", this::card);
        routes.on("200", "/androidupdate/android", this::update);
    }

    /** The release on offer (Store.release, none at start) when it is newer than the app's appverint. */
    private Object update(Call call) throws Exception {
        JSONObject release = store.release;
        if (release.optInt("version_int") <= call.i("appverint", 0) || release.optString("download_url").isEmpty()) {
            return new JSONObject();
        }
        return new JSONObject(release.toString());
    }

    private Object myFamily(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        Store.Family family = store.family(me.familyId);
        if (family != null) {
            data.put("myFamily", new JSONObject().put("groupId", family.id).put("groupHeadImg", family.cover).put("groupName", family.name));
        }
        data.put("officalFamilys", new JSONArray());
        return data;
    }

    private Object levels(Call call) throws Exception {
        Store.User me = call.user();
        return new JSONObject().put("charmLevel", String.valueOf(me.charmLevel)).put("wealthLevel", String.valueOf(me.wealthLevel));
    }

    /** The open voice room with the most people (not the caller's own), as recomandLive. */
    private Object recommendation(Call call, boolean invite) throws Exception {
        Store.User me = call.me();
        Store.Room best = null;
        for (Store.Room room : store.openRooms(null)) {
            if (Store.Room.isVoice(room.type) && (me == null || !room.owner.equals(me.accid)) && (best == null || room.audience.size() > best.audience.size())) {
                best = room;
            }
        }
        if (best == null) {
            throw Call.fail("1", "暂无推荐");
        }
        Store.User owner = store.userByAccid(best.owner);
        JSONObject live = new JSONObject();
        live.put("liveId", best.id);
        live.put("liveType", best.type);
        live.put("subLiveType", "0");
        live.put("title", best.title);
        live.put("cover", best.cover);
        live.put("groupId", "room_" + best.id);
        live.put("groupName", best.title);
        live.put("mikeNum", String.valueOf(best.seatedCount()));
        JSONArray faces = new JSONArray();
        for (String accid : best.seats) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                faces.put(user.headImg);
            }
        }
        live.put("recomandImgs", faces);
        JSONObject data = new JSONObject();
        data.put("recomandLive", live);
        data.put("type", best.type);
        if (invite) {
            JSONObject host = owner.json();
            host.put("attributes", new JSONArray()
                    .put(new JSONObject().put("name", "城市").put("value", owner.place))
                    .put(new JSONObject().put("name", "年龄").put("value", String.valueOf(owner.age()))));
            data.put("inviteUserInfo", host);
            data.put("inviteText", owner.nickName + "邀请你进入" + best.title);
        }
        return data;
    }

    private Object bindPush(Call call) throws Exception {
        Store.User me = call.user();
        me.pushCid = call.any("cid", "clientid");
        return null;
    }

    private Object unbindPush(Call call) throws Exception {
        Store.User me = call.me();
        if (me != null) {
            me.pushCid = "";
        }
        return null;
    }

    private Object errorLog(Call call) throws Exception {
        store.errorLogs.add(new JSONObject(call.params));
        return null;
    }

    /** The caller's notices, newest first (page from 1, page_size). */
    private Object notices(Call call) throws Exception {
        Store.User me = call.user();
        List<JSONObject> all = new ArrayList<>(me.notices);
        java.util.Collections.reverse(all);
        int size = Math.max(1, call.i("page_size", 20));
        int page = Math.max(1, call.i("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.put(all.get(i));
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("has_more", page * size < all.size() ? 1 : 0);
        return data;
    }

    /** Marks the caller's notices read; the code says whether any was unread (1) or not (0). */
    private Object noticesRead(Call call) throws Exception {
        Store.User me = call.user();
        boolean unread = false;
        for (JSONObject notice : me.notices) {
            if ("0".equals(notice.optString("status"))) {
                unread = true;
                notice.put("status", "1");
            }
        }
        if (unread) {
            throw Call.fail("1", "有新通知");
        }
        return null;
    }

    /** People of the other sex with their albums, 20 a page ("callback" is where the next page starts). */
    private Object cpCandidates(Call call) throws Exception {
        Store.User me = call.user();
        List<Store.User> found = new ArrayList<>();
        for (Store.User user : store.allUsers()) {
            if (user != me && user.profileDone() && !user.sex.equals(me.sex)) {
                found.add(user);
            }
        }
        int from = Math.max(0, call.i("callback", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            JSONObject item = found.get(i).json();
            item.put("id", found.get(i).accid);
            item.put("userAlbumSize", String.valueOf(found.get(i).photos.size()));
            list.put(item);
        }
        JSONObject data = new JSONObject();
        data.put("list", list);
        data.put("callback", String.valueOf(from + list.length()));
        data.put("respbatchid", String.valueOf(System.currentTimeMillis()));
        return data;
    }

    private Object cpInvite(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("opposite");
        if (me.cpPartner.equals(other.accid)) {
            throw Call.fail("1", "你们已经是CP了");
        }
        if (other.cpInvites.contains(me.accid)) {
            throw Call.fail("2", "已经邀请过了");
        }
        if (me.cpInvites.remove(other.accid)) {
            store.pairCp(me, other);
            call.message = "你们成为CP了";
            return new JSONObject().put("status", "2");
        }
        other.cpInvites.add(me.accid);
        store.notice(other, "CP邀请", me.nickName + "邀请你成为CP");
        call.message = "邀请已发送";
        return new JSONObject().put("status", "1");
    }

    private Object cpReject(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("opposite");
        if (me.cpPartner.equals(other.accid)) {
            store.unpairCp(me, other);
            call.message = "已解除CP";
        } else if (me.cpInvites.remove(other.accid)) {
            store.notice(other, "CP邀请", me.nickName + "拒绝了你的CP邀请");
            call.message = "已拒绝";
        } else {
            throw Call.fail("1", "没有待处理的邀请");
        }
        return null;
    }

    private Object cpInfo(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("opposite");
        JSONObject data = new JSONObject();
        data.put("status", me.cpPartner.equals(other.accid) ? "2" : other.cpInvites.contains(me.accid) ? "1"
                : me.cpInvites.contains(other.accid) ? "3" : "0");
        data.put("me", me.json());
        data.put("opposite", other.json());
        return data;
    }

    /**
     * A user's card (otherAccid / opposite) with how the caller relates to them. With an
     * entrance_id it is the app's CP apply (CP cards, user page, accepting an invite): an invitation.
     */
    private Object card(Call call) throws Exception {
        if (!call.p("entrance_id").isEmpty()) {
            return cpInvite(call);
        }
        Store.User me = call.me();
        Store.User user = call.target("otherAccid", "opposite", "accid");
        JSONObject data = SocialApis.profileJson(user);
        data.put("followStatus", SocialApis.relation(me, user));
        data.put("cpAccid", user.cpPartner);
        Store.Family family = user.familyId.isEmpty() ? null : store.family(user.familyId);
        if (family != null) {
            // The card's family block (RoomCardFamilyInfoView): name, members and the user's role.
            data.put("familyInfo", new JSONObject().put("familyGroupId", family.id).put("groupHeadImg", family.cover)
                    .put("familyGroupName", family.name).put("memeberNum", String.valueOf(family.members.size()))
                    .put("role", family.members.get(user.accid)));
        }
        if (!call.p("otherAccid").isEmpty()) {
            // A room's user card (LiveRoomApi.fetchUserCard) reads code "1" and the card's "otherAccid"; the CP apply ("opposite") reads "0".
            call.top.put("code", "1");
            data.put("otherAccid", user.accid);
        }
        return data;
    }
}

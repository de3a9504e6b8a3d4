/*
 * Part of the backend stand-in (see StubServer): the chat-group service (xmjs-qt-chat, success
 * "200"): a family's group chat (groupId = the family's id; its members are the family's, others
 * join as visitors) and the public chat groups (Store.ChatGroup: the chat hall, joined as a
 * member). Who is in a group, its managers (a family's owner and vice owners, a group's owner),
 * what the viewer may do to a member (report; managers also mute for a day or for ever) and the
 * hall's entry on the messages tab. Messages themselves go over IM (the IM stand-in).
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChatGroupApis {

    /** Members a public group holds at most (joinGroup answers 10014 beyond). */
    static final int MEMBER_LIMIT = 500;
    /** How long a mute (code "2") lasts; code "3" is for ever. */
    static final long MUTE_MS = 24 * 3600 * 1000L;

    private final Store store;

    ChatGroupApis(Routes routes, Store store) {
        this.store = store;
        routes.on("200", "/xmjs-qt-chat/chatGroup/joinGroup", this::join);
        routes.on("200", "/xmjs-qt-chat/chatGroup/leaveGroup", this::leave);
        routes.on("200", "/xmjs-qt-chat/chatGroup/groupList", this::groups);
        routes.on("200", "/xmjs-qt-chat/chatGroup/getCurrentGroup", this::hall);
        routes.on("200", "/xmjs-qt-chat/chatGroup/getOneLevelChatGroup", this::hall);
        routes.on("200", "/xmjs-qtchat-family/family/recomand/familyChatRecomand", this::familyToVisit);
        routes.on("0", "/live-middle/live/recomand/liveTypeRecomand", this::roomOfSubType);
        routes.on("200", "/xmjs-qt-chat/chatUser/chatUserList", this::members);
        routes.on("200", "/xmjs-qt-chat/chatUser/getUserSimpleInfo", this::member);
        routes.on("200", "/xmjs-qt-chat/chatUser/getPriority", this::priority);
        routes.on("200", "/xmjs-qt-chat/chatUser/forbiddenSpeech", this::mute);
        routes.on("200", "/xmjs-qt-chat/chatUser/getUserNum", this::count);
        routes.on("200", "/xmjs-qtchat-family/familyMember/getFamilyRole", this::familyRole);
        routes.on("0", "/live-middle/live/recomand/familyChatNavigatorLiveRecomand", this::familyLives);
        routes.on("1", "/riskcontrol/audio/savePublicAudioIMCallback", call -> null);
    }

    /** The group named by groupId: a family (its group chat) or a public chat group. */
    private static final class Group {
        final Store.Family family;
        final Store.ChatGroup chat;

        Group(Store.Family family, Store.ChatGroup chat) {
            this.family = family;
            this.chat = chat;
        }

        String id() {
            return family != null ? family.id : chat.id;
        }

        String name() {
            return family != null ? family.name : chat.name;
        }

        String notice() {
            return family != null ? family.notice : chat.notice;
        }

        String headImg() {
            return family != null ? family.cover : chat.headImg;
        }

        /** Members in order: a family's by role (owner first), a group's as they joined. */
        List<String> members() {
            List<String> list = new ArrayList<>();
            if (chat != null) {
                list.addAll(chat.members);
                return list;
            }
            for (String role : new String[]{"4", "3", "2", "1"}) {
                for (java.util.Map.Entry<String, String> member : family.members.entrySet()) {
                    if (role.equals(member.getValue())) {
                        list.add(member.getKey());
                    }
                }
            }
            return list;
        }

        boolean member(String accid) {
            return family != null ? family.members.containsKey(accid) : chat.members.contains(accid);
        }

        boolean manager(String accid) {
            if (family != null) {
                String role = family.members.get(accid);
                return "4".equals(role) || "3".equals(role);
            }
            return chat.managers.contains(accid);
        }
    }

    private Group group(Call call, String... keys) throws Call.Failure {
        String id = call.any(keys.length == 0 ? new String[]{"groupId"} : keys);
        Store.Family family = store.family(id);
        if (family != null) {
            return new Group(family, null);
        }
        Store.ChatGroup chat = store.chatGroups.get(id);
        if (chat != null) {
            return new Group(null, chat);
        }
        throw Call.fail("404", "群聊不存在");
    }

    private Set<String> visitors(Store.Family family) {
        return store.familyVisitors.computeIfAbsent(family.id, key -> new LinkedHashSet<>());
    }

    private JSONObject memberJson(Group group, Store.User user) throws Exception {
        JSONObject o = new JSONObject();
        o.put("accid", user.accid);
        o.put("inviteCode", user.inviteCode);
        o.put("invitecode", user.inviteCode);
        o.put("nickName", user.nickName);
        o.put("headImg", user.headImg);
        o.put("sex", user.sex);
        o.put("age", String.valueOf(user.age()));
        o.put("userRole", group.manager(user.accid) ? "1" : "0");
        o.put("headFrame", user.headFrame);
        o.put("peerlevel", user.nobleLevel);
        o.put("isMember", group.member(user.accid));
        return o;
    }

    private JSONObject groupJson(Group group) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", group.id());
        o.put("groupId", group.id());
        o.put("groupName", group.name());
        o.put("fullGroupName", group.name());
        o.put("groupHeadImg", group.headImg());
        o.put("memberNum", group.members().size());
        o.put("notice", group.notice());
        return o;
    }

    /**
     * Enters the group's chat: a public group takes the caller in as a member (up to
     * MEMBER_LIMIT); a family's chat takes a non-member in as a visitor.
     */
    private Object join(Call call) throws Exception {
        Store.User me = call.user();
        Group group = group(call);
        if (group.chat != null && !group.chat.members.contains(me.accid)) {
            if (group.chat.members.size() >= MEMBER_LIMIT) {
                throw Call.fail("10014", "群成员已满");
            }
            group.chat.members.add(me.accid);
        }
        if (group.family != null && group.family.blocked.contains(me.accid)) {
            throw Call.fail("403", "你已被移出该群聊");
        }
        if (group.family != null && !group.member(me.accid)) {
            visitors(group.family).add(me.accid);
        }
        JSONObject data = new JSONObject();
        data.put("notice", group.notice());
        data.put("familyNotice", group.family != null ? group.family.notice : "");
        data.put("jumpUrl", "");
        data.put("isManager", group.manager(me.accid) ? "1" : "0");
        data.put("isMember", group.member(me.accid));
        data.put("familyType", "1");
        String publicChat = group.family != null ? group.family.settings.get("chat") : "1";
        data.put("isPublicChat", publicChat == null ? "1" : publicChat);
        data.put("userIsFresh", System.currentTimeMillis() / 1000 - me.regTime < 24 * 3600);
        data.put("currentTopMessage", JSONObject.NULL);
        return data;
    }

    private Object leave(Call call) throws Exception {
        Store.User me = call.user();
        Group group = group(call);
        if (group.chat != null) {
            group.chat.members.remove(me.accid);
            group.chat.managers.remove(me.accid);
        } else {
            visitors(group.family).remove(me.accid);
        }
        return null;
    }

    /** The groups the caller is a member of: their family's, then the public ones. */
    private Object groups(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        Store.Family family = store.family(me.familyId);
        if (family != null) {
            list.put(groupJson(new Group(family, null)));
        }
        for (Store.ChatGroup chat : store.chatGroups.values()) {
            if (chat.members.contains(me.accid)) {
                list.put(groupJson(new Group(null, chat)));
            }
        }
        return list;
    }

    /** The chat hall (the first public group) as the messages tab shows it. */
    private Object hall(Call call) throws Exception {
        Store.User me = call.user();
        if (store.chatGroups.isEmpty()) {
            return null;
        }
        return entry(new Group(null, store.chatGroups.values().iterator().next()), me);
    }

    /** The family group to visit (youth mode's entry): the caller's own family, else the largest one. */
    private Object familyToVisit(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = store.family(me.familyId);
        for (Store.Family other : store.families.values()) {
            if (store.family(me.familyId) == null && (family == null || other.members.size() > family.members.size())) {
                family = other;
            }
        }
        return family == null ? null : entry(new Group(family, null), me);
    }

    /** The fullest open room whose sub type the lookup type stands for ("1" for "5", "2" for "6"); liveId "" when none. */
    private Object roomOfSubType(Call call) throws Exception {
        String sub = "1".equals(call.p("type")) ? "5" : "6";
        Store.Room best = null;
        for (Store.Room room : store.openRooms(null)) {
            if (sub.equals(room.subType) && (best == null || room.audience.size() > best.audience.size())) {
                best = room;
            }
        }
        JSONObject vo = new JSONObject().put("liveId", best == null ? "" : best.id);
        if (best != null) {
            vo.put("cover", best.cover).put("liveType", best.type).put("subLiveType", best.subType)
                    .put("title", best.title).put("recomandLiveName", best.title);
        }
        return new JSONObject().put("recomandLiveVo", vo);
    }

    /** A group's entry on the messages tab: its info, whether the caller is in a family, and a few faces. */
    private JSONObject entry(Group group, Store.User me) throws Exception {
        JSONObject data = groupJson(group);
        data.put("familyMember", store.family(me.familyId) != null);
        JSONArray faces = new JSONArray();
        for (String accid : group.members()) {
            Store.User user = store.userByAccid(accid);
            if (user != null && faces.length() < 5) {
                faces.put(user.headImg);
            }
        }
        data.put("memberHeadImgs", faces);
        return data;
    }

    /** Members (type "1": managers only; nickName: those whose name holds it), 20 from pageParams on. */
    private Object members(Call call) throws Exception {
        Store.User me = call.user();
        Group group = group(call);
        String name = call.p("nickName").trim();
        List<Store.User> found = new ArrayList<>();
        for (String accid : group.members()) {
            Store.User user = store.userByAccid(accid);
            if (user == null || "1".equals(call.p("type")) && !group.manager(accid)
                    || "0".equals(call.p("isIncludeSelf")) && user == me
                    || !name.isEmpty() && !user.nickName.contains(name)) {
                continue;
            }
            found.add(user);
        }
        int from = Math.max(0, call.i("pageParams", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            list.put(memberJson(group, found.get(i)));
        }
        int next = from + list.length();
        return new JSONObject().put("list", list).put("pageParams", next < found.size() ? String.valueOf(next) : "");
    }

    private Object member(Call call) throws Exception {
        call.user();
        return memberJson(group(call), call.target("inviteCode", "accid"));
    }

    /** What the caller may do to the member: report ("1"); a manager also mutes ("2" a day, "3" for ever) a non-manager. */
    private Object priority(Call call) throws Exception {
        Store.User me = call.user();
        Group group = group(call);
        Store.User other = call.target("inviteCode", "accid");
        JSONArray list = new JSONArray();
        if (other == me) {
            return list;
        }
        list.put(new JSONObject().put("code", "1").put("priorityName", "举报"));
        if (group.manager(me.accid) && !group.manager(other.accid)) {
            list.put(new JSONObject().put("code", "2").put("priorityName", "禁言"));
            list.put(new JSONObject().put("code", "3").put("priorityName", "永久禁言"));
        }
        return list;
    }

    private Object mute(Call call) throws Exception {
        Store.User me = call.user();
        Group group = group(call);
        Store.User other = call.target("forbiddenAccid", "accid");
        if (!group.manager(me.accid) || group.manager(other.accid)) {
            throw Call.fail("403", "没有权限");
        }
        boolean forever = "3".equals(call.p("code"));
        if (group.family != null) {
            group.family.muted.add(other.accid);
        } else {
            group.chat.muted.put(other.accid, forever ? Long.MAX_VALUE : System.currentTimeMillis() + MUTE_MS);
        }
        return null;
    }

    private Object count(Call call) throws Exception {
        Group group = group(call);
        int members = group.members().size();
        int visitors = group.family != null ? visitors(group.family).size() : 0;
        return new JSONObject().put("num", members + visitors).put("userNum", members + visitors).put("memberNum", members);
    }

    /** The caller's role in the family ("0" not a member), whether signed in today, and the top contributor. */
    private Object familyRole(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = store.family(call.any("groupId", "familyId"));
        if (family == null) {
            throw Call.fail("404", "家族不存在");
        }
        String role = family.members.get(me.accid);
        JSONObject data = new JSONObject();
        data.put("role", role == null ? "0" : role);
        data.put("isManager", "4".equals(role) || "3".equals(role) ? "1" : "0");
        data.put("isSign", family.signed(me.accid) ? "1" : "0");
        Store.User top = null;
        for (String accid : family.members.keySet()) {
            Store.User user = store.userByAccid(accid);
            if (user != null && family.contribution(accid) > 0
                    && (top == null || family.contribution(accid) > family.contribution(top.accid))) {
                top = user;
            }
        }
        data.put("topRanking", top == null ? JSONObject.NULL : new JSONObject().put("accid", top.accid)
                .put("headImg", top.headImg).put("inviteCode", top.inviteCode).put("nickName", top.nickName));
        return data;
    }

    /** Rooms to show in a family's chat: the family's open rooms first, then the other open rooms. */
    private Object familyLives(Call call) throws Exception {
        String family = call.any("familyGroupId", "groupId");
        RoomApis rooms = call.server.routes.rooms;
        JSONArray list = new JSONArray();
        List<Store.Room> others = new ArrayList<>();
        for (Store.Room room : store.openRooms(null)) {
            if (!family.isEmpty() && family.equals(room.familyId)) {
                list.put(rooms.liveJson(room, call.me()));
            } else {
                others.add(room);
            }
        }
        for (Store.Room room : others) {
            list.put(rooms.liveJson(room, call.me()));
        }
        return list;
    }
}

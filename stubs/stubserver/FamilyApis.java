/*
 * Part of the backend stand-in (see StubServer): families on the family host (success "200").
 * A family is created by a user who is in none (roleCode "4" owner, "3" vice owner, "2" elder,
 * "1" member); others join at once when it takes anyone (joinCondition "0") or apply and wait for
 * the owner or a vice owner to verify them. The family's group id is its id.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class FamilyApis {

    private final Store store;

    FamilyApis(Routes routes, Store store) {
        this.store = store;
        routes.on("200", "/xmjs-qtchat-family/familyGroup/preValidateCreateGroup", this::canCreate);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/createFamilyGroup", this::create);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/getFamilyDetailInfo", this::detail);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/inFamilyGroup", call -> groupInfo(family(call), call.me()));
        routes.on("200", "/xmjs-qtchat-family/familyGroup/getTargetFamilyBaseInfo", this::baseInfo);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/searchFamilyGroup", this::search);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/updateFamilyGroup", this::update);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/dismissFamily", this::dismiss);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/changeFamily", this::transfer);
        routes.on("200", "/xmjs-qtchat-family/familyMember/preJoinValidate", this::canJoin);
        routes.on("200", "/xmjs-qtchat-family/familyMember/joinFamily", this::join);
        routes.on("200", "/xmjs-qtchat-family/familyMember/quitFamily", this::quit);
        routes.on("200", "/xmjs-qtchat-family/familyMember/listFamilyMembers", this::members);
        routes.on("200", "/xmjs-qtchat-family/familyMember/listWaitVerifyMembers", this::applicants);
        routes.on("200", "/xmjs-qtchat-family/familyMember/getWaitVerifySize", this::applicantCount);
        routes.on("200", "/xmjs-qtchat-family/familyMember/verifyMember", this::verify);
        routes.on("200", "/xmjs-qtchat-family/familyMember/rejectAll", this::rejectAll);
        routes.on("200", "/xmjs-qtchat-family/familyMember/signIn", this::signIn);
        routes.on("200", "/live-list/list/familyRecommend", this::familyRooms);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/getFamilyIntroduceCard", this::card);
        routes.on("200", "/xmjs-qtchat-family/priority/listPriorities", this::priorities);
        routes.on("200", "/xmjs-qtchat-family/priority/handlePriority", this::setRole);
        routes.on("200", "/xmjs-qtchat-family/familySetting/makePublicChatRoom", call -> setting(call, "chat", "1"));
        routes.on("200", "/xmjs-qtchat-family/familySetting/makePrivateChatRoom", call -> setting(call, "chat", "0"));
        routes.on("200", "/xmjs-qtchat-family/familySetting/makePublicAudioRoom", call -> setting(call, "audio", "1"));
        routes.on("200", "/xmjs-qtchat-family/familySetting/makePrivateAudioRoom", call -> setting(call, "audio", "0"));
        routes.on("200", "/xmjs-qtchat-family/familySetting/saveAudioRoomUpMikeType", call -> setting(call, "upMike", call.p("type")));
        routes.on("200", "/xmjs-qtchat-family/familyMember/listBlackMembers", this::mutedMembers);
        routes.on("200", "/xmjs-qtchat-family/contribute/getContribute", this::ranking);
        routes.on("200", "/ugcqt/family/v1/time-feed", this::feed);
        routes.on("200", "/ugcqt/family/new-post-flag", this::newPosts);
        routes.on("0", "/prestige/index/conf", this::prestige);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/getUserFamily", this::userFamily);
        routes.on("0", "/prestige/index/reward", this::stageReward);
        routes.on("0", "/live-middle/live/getLiveWarnTips", this::stageReward);
        routes.on("0", "/task_family/index/index", this::tasks);
        routes.on("0", "/task_family/reward/getTaskReward", this::taskReward);
        routes.on("200", "/xmjs-qtchat-family/familyGroup/handleFamilyChange", this::answerTransfer);
        routes.on("200", "/xmjs-qtchat-family/familyMember/listFamilyOwnerChangeMembers", this::heirs);
    }

    /**
     * The family's card (groupId) with a few members; with targetAccid / targetInviteCode it is
     * also an invitation to that user (a notice to them).
     */
    private Object card(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.me();
        Store.User target = store.findUser(call.any("targetInviteCode", "targetAccid"));
        if (target != null && me != null && family.members.containsKey(me.accid) && !family.members.containsKey(target.accid)) {
            store.notice(target, "家族邀请", me.nickName + "邀请你加入家族" + family.name);
        }
        JSONObject data = new JSONObject();
        data.put("familyGroupId", family.id);
        data.put("familyGroupImg", family.cover);
        data.put("familyGroupName", family.name);
        JSONArray members = new JSONArray();
        for (Store.User user : sortedMembers(family)) {
            if (members.length() < 5) {
                members.put(user.json());
            }
        }
        data.put("recomandMembers", members);
        return data;
    }

    /** The roles the caller may give the member: below the caller's own. */
    /**
     * Family operations by code: 1/2 make or revoke a vice owner, 3/4 an elder, 5/8 put out of the
     * family, 6 mute in the family chat, 7 open the profile (no request), 9 block from the chat
     * (and put out of it), 10 lift the block.
     */
    static final String[][] OPERATIONS = {{"1", "设为副族长"}, {"2", "取消副族长"}, {"3", "设为长老"},
            {"4", "取消长老"}, {"5", "移出家族"}, {"6", "禁言"}, {"7", "查看资料"}, {"8", "踢出家族"},
            {"9", "拉黑"}, {"10", "解除拉黑"}};

    /** The operations the caller may do on the member (targetAccid). */
    private List<String> operations(Store.Family family, Store.User me, Store.User user) {
        int mine = num(roleOf(family, me), 0);
        int theirs = num(roleOf(family, user), 0);
        List<String> codes = new ArrayList<>();
        if (me != user && mine == 4) {
            codes.add(theirs == 3 ? "2" : "1");
        }
        if (me != user && mine >= 3 && theirs < mine) {
            codes.add(theirs == 2 ? "4" : "3");
            codes.add("5");
        }
        if (me != user && mine >= 2 && theirs < mine) {
            codes.add("6");
        }
        codes.add("7");
        if (me != user && mine >= 3 && theirs < mine) {
            codes.add(family.blocked.contains(user.accid) ? "10" : "9");
        }
        return codes;
    }

    private Object priorities(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        Store.User user = call.any("targetAccid").isEmpty() ? me : call.target("targetAccid");
        List<String> codes = operations(family, me, user);
        JSONArray list = new JSONArray();
        for (String[] operation : OPERATIONS) {
            if (codes.contains(operation[0])) {
                list.put(new JSONObject().put("code", operation[0]).put("priorityName", operation[1]));
            }
        }
        return list;
    }

    /** Does one of the operations (priorityCode) on the member; data is the member after it. */
    private Object setRole(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        Store.User user = call.target("targetAccid");
        String code = call.p("priorityCode");
        List<String> allowed = operations(family, me, user);
        if ("8".equals(code) && allowed.contains("5")) {
            code = "5";
        }
        if (!allowed.contains(code)) {
            throw Call.fail("403", "没有权限");
        }
        boolean harsh = "5".equals(code) || "6".equals(code) || "9".equals(code);
        if (harsh && num(user.nobleLevel, 0) >= NOBLE_PROTECTED) {
            throw Call.fail("2", "对方是贵族，受特权保护");
        }
        switch (code) {
            case "1":
                family.members.put(user.accid, "3");
                break;
            case "3":
                family.members.put(user.accid, "2");
                break;
            case "2":
            case "4":
                family.members.put(user.accid, "1");
                break;
            case "5":
                store.leaveFamily(family, user);
                break;
            case "6":
                family.muted.add(user.accid);
                break;
            case "9":
                family.blocked.add(user.accid);
                store.familyVisitors.getOrDefault(family.id, new java.util.HashSet<>()).remove(user.accid);
                break;
            case "10":
                family.blocked.remove(user.accid);
                family.muted.remove(user.accid);
                break;
            default:
                break;
        }
        return memberInfo(family, user);
    }

    private Object setting(Call call, String name, String value) throws Exception {
        Store.Family family = family(call);
        if (!leads(family, call.user())) {
            throw Call.fail("403", "没有权限");
        }
        family.settings.put(name, value);
        return null;
    }

    /** The family chat's black list (operation 9; 10 lifts it). */
    private Object mutedMembers(Call call) throws Exception {
        Store.Family family = family(call);
        JSONArray list = new JSONArray();
        for (String accid : family.blocked) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                list.put(memberInfo(family, user));
            }
        }
        return new JSONObject().put("familyMemberInfos", list).put("pageParams", "");
    }

    /** Families by prestige, with whether they have an open room. */
    private Object ranking(Call call) throws Exception {
        List<Store.Family> all = new ArrayList<>(store.families.values());
        all.sort((a, b) -> Long.compare(b.prestige, a.prestige));
        JSONArray list = new JSONArray();
        for (Store.Family family : all) {
            Store.Room open = null;
            for (Store.Room room : store.openRooms(null)) {
                if (family.id.equals(room.familyId)) {
                    open = room;
                }
            }
            JSONObject item = new JSONObject();
            item.put("status", listStatus(family, call.me()));
            item.put("contributeValue", String.valueOf(family.prestige));
            item.put("familyGroupInfo", groupInfo(family, call.me()));
            item.put("audioBegging", open != null && "1".equals(open.type));
            item.put("videoBegging", open != null && "2".equals(open.type));
            item.put("recomandStatusVo", new JSONObject().put("recomandType", ""));
            item.put("liveId", open == null ? "" : open.id);
            list.put(item);
        }
        return list;
    }

    /** The viewer's relation to a family as the family lists read it: 3 a member, 2 waiting for review, 1 may apply. */
    private static int listStatus(Store.Family family, Store.User viewer) {
        return viewer != null && family.members.containsKey(viewer.accid) ? 3
                : viewer != null && family.applicants.contains(viewer.accid) ? 2 : 1;
    }

    /** Posts of the family's members, newest first, 20 a page. */
    private Object feed(Call call) throws Exception {
        Store.Family family = family(call);
        CommunityApis community = call.server.routes.community;
        List<Store.Post> posts = new ArrayList<>();
        for (Store.Post post : store.postsNewestFirst()) {
            if (family.members.containsKey(post.author)) {
                posts.add(post);
            }
        }
        int from = Math.max(0, call.i("callback", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(posts.size(), from + FeedApis.PAGE); i++) {
            list.put(community.postJson(posts.get(i), call.me()));
        }
        return new JSONObject().put("feedList", list).put("callback", String.valueOf(from + list.length()));
    }

    /** Whether a member posted since the caller last looked. */
    private Object newPosts(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        long seen = family.feedSeen.containsKey(me.accid) ? family.feedSeen.get(me.accid) : 0;
        boolean fresh = false;
        for (Store.Post post : store.postsNewestFirst()) {
            if (family.members.containsKey(post.author) && post.time > seen) {
                fresh = true;
            }
        }
        family.feedSeen.put(me.accid, System.currentTimeMillis());
        return new JSONObject().put("newPostFlag", fresh);
    }

    /** The family the user (targetAccid) is in; {} when none. */
    private Object userFamily(Call call) throws Exception {
        Store.User user = call.target("targetAccid", "accid");
        Store.Family family = store.family(user.familyId);
        if (family == null) {
            return new JSONObject();
        }
        JSONObject data = new JSONObject();
        data.put("groupId", family.id);
        data.put("groupName", family.name);
        data.put("groupHeadImg", family.cover);
        data.put("memberNums", family.members.size());
        data.put("status", 1);
        return data;
    }

    /** Nobles from this level on cannot be put out, muted or blocked. */
    static final int NOBLE_PROTECTED = 6;

    /** Prestige stages: the family's prestige and the member's contribution each needs. */
    static final int[][] STAGES = {{100, 10}, {500, 50}, {2000, 200}};

    /**
     * A prestige stage's reward (group_id, stage), once per member: gold, 10 per stage number.
     * The app asks it at getLiveWarnTips (FamilyApi.requestGroupStage); /prestige/index/reward
     * answers it too. Without a stage, prestige/index/reward answers the caller's video check
     * status (VerifyApi.fetchVideoAuthStatus asks it there).
     */
    private Object stageReward(Call call) throws Exception {
        Store.User me = call.user();
        if (call.p("stage").isEmpty()) {
            return new JSONObject().put("status", me.realPersonStatus);
        }
        Store.Family family = family(call);
        int stage = call.i("stage", 0);
        if (stage < 1 || stage > STAGES.length) {
            throw Call.fail("1", "阶段不存在");
        }
        String key = me.accid + ":stage:" + stage;
        if (family.claimed.containsKey(key)) {
            throw Call.fail("2", "奖励已领取");
        }
        if (family.prestige < STAGES[stage - 1][0] || family.contribution(me.accid) < STAGES[stage - 1][1]) {
            throw Call.fail("3", "还未达到领取条件");
        }
        family.claimed.put(key, "1");
        me.gold += 10L * stage;
        return new JSONObject().put("reward", new JSONArray().put(reward("金币", 10L * stage)));
    }

    private static JSONObject reward(String name, long num) throws Exception {
        return new JSONObject().put("icon", "").put("name", name).put("num", String.valueOf(num));
    }

    /**
     * The family's tasks for a member, from the family's state: signing in (daily), giving gifts
     * in the family's room (daily: 10 contribution), and the family reaching 5 members (once).
     * Status 0 to do, 1 reward to claim, 2 claimed; a claim adds contribution.
     */
    private Object tasks(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = family(call);
        if (!family.members.containsKey(me.accid)) {
            throw Call.fail("404", "你不是该家族成员");
        }
        JSONObject data = new JSONObject();
        data.put("familyTask", new JSONArray().put(taskJson(family, me, "members")));
        data.put("dailyTask", new JSONArray().put(taskJson(family, me, "sign")).put(taskJson(family, me, "gift")));
        data.put("advancedTask", new JSONArray());
        return data;
    }

    private static final String[] TASKS = {"sign", "gift", "members"};

    private boolean taskDone(Store.Family family, Store.User me, String task) {
        switch (task) {
            case "sign":
                return family.signed(me.accid);
            case "gift":
                return Store.Calendars.today().equals(family.claimed.get(me.accid + ":gave"));
            default:
                return family.members.size() >= 5;
        }
    }

    private boolean taskClaimed(Store.Family family, Store.User me, String task) {
        String claimed = family.claimed.get(me.accid + ":" + task);
        return claimed != null && ("members".equals(task) || Store.Calendars.today().equals(claimed));
    }

    private JSONObject taskJson(Store.Family family, Store.User me, String task) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", task);
        o.put("pid", family.id);
        o.put("task_type", 0);
        o.put("category", "members".equals(task) ? "家族任务" : "每日任务");
        o.put("icon", "");
        Store.Room room = store.familyRoom(family);
        o.put("url", "gift".equals(task) && room != null ? room.id : "");
        switch (task) {
            case "sign":
                o.put("title", "家族签到");
                o.put("des", "每天签到一次");
                o.put("go_where", 6);
                break;
            case "gift":
                o.put("title", "家族房送礼");
                o.put("des", "在家族语音房送出任意礼物");
                o.put("go_where", 3);
                break;
            default:
                o.put("title", "家族壮大");
                o.put("des", "家族成员达到5人");
                o.put("go_where", 5);
                break;
        }
        o.put("status", taskClaimed(family, me, task) ? 2 : taskDone(family, me, task) ? 1 : 0);
        o.put("reward_info", new JSONArray().put(reward("贡献值", taskValue(task))));
        return o;
    }

    private static long taskValue(String task) {
        return "members".equals(task) ? 50 : 10;
    }

    private Object taskReward(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = family(call);
        String task = call.any("tid", "taskId");
        if (!java.util.Arrays.asList(TASKS).contains(task)) {
            throw Call.fail("1", "任务不存在");
        }
        if (taskClaimed(family, me, task)) {
            throw Call.fail("2", "奖励已领取");
        }
        if (!taskDone(family, me, task)) {
            throw Call.fail("3", "任务还未完成");
        }
        family.claimed.put(me.accid + ":" + task, Store.Calendars.today());
        family.contribute(me.accid, taskValue(task));
        JSONObject data = new JSONObject();
        data.put("reward", new JSONArray().put(reward("贡献值", taskValue(task))));
        data.put("nextTask", taskJson(family, me, task));
        return data;
    }

    /** The prestige stages: the family's and the caller's contribution against each stage. */
    private Object prestige(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        JSONArray stages = new JSONArray();
        int[][] levels = STAGES;
        for (int i = 0; i < levels.length; i++) {
            stages.put(new JSONObject().put("stage", String.valueOf(i + 1)).put("family", levels[i][0]).put("person", levels[i][1])
                    .put("status", family.claimed.containsKey(me.accid + ":stage:" + (i + 1)) ? 2
                            : family.prestige >= levels[i][0] && family.contribution(me.accid) >= levels[i][1] ? 1 : 0));
        }
        JSONObject data = new JSONObject();
        data.put("current_family", family.prestige);
        data.put("current_person", family.contribution(me.accid));
        data.put("config", stages);
        return data;
    }

    private Store.Family family(Call call) throws Call.Failure {
        String id = call.any("groupId", "familyId", "group_id", "id");
        Store.Family family = store.family(id);
        // A family room's IM group stands for its family (a room's title bar joins by it).
        Store.Room room = family == null && id.startsWith("room_") ? store.room(id.substring(5)) : null;
        if (room != null && !room.familyId.isEmpty()) {
            family = store.family(room.familyId);
        }
        if (family == null) {
            throw Call.fail("404", "家族不存在");
        }
        return family;
    }

    private static String roleOf(Store.Family family, Store.User user) {
        String role = user == null ? null : family.members.get(user.accid);
        return role == null ? "0" : role;
    }

    private static int num(String text, int fallback) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static boolean leads(Store.Family family, Store.User user) {
        String role = roleOf(family, user);
        return "4".equals(role) || "3".equals(role);
    }

    /** FamilyApi.parseGroupInfo / parseGroupBasic. */
    private JSONObject groupInfo(Store.Family family, Store.User viewer) throws Exception {
        Store.User owner = store.userByAccid(family.owner);
        JSONObject o = family.json();
        o.put("groupId", family.id);
        o.put("groupName", family.name);
        o.put("groupHeadImg", family.cover);
        // The id the family's rooms are asked by (getFamilyAllLiveInfo); type "2": its voice room is live type "5".
        o.put("groupIdentify", family.id);
        o.put("familyType", "2");
        o.put("ownerInviteCode", owner == null ? "" : owner.inviteCode);
        o.put("memberNum", String.valueOf(family.members.size()));
        o.put("memberNums", String.valueOf(family.members.size()));
        o.put("joinGroupLimitType", family.joinCondition);
        o.put("canDirectJoin", "0".equals(family.joinCondition) ? "1" : "0");
        o.put("notVerify", "0".equals(family.joinCondition) ? "1" : "0");
        o.put("currentLevel", String.valueOf(1 + family.prestige / 1000));
        o.put("currentExp", String.valueOf(family.prestige % 1000));
        o.put("nextLevelExp", "1000");
        o.put("totalExp", String.valueOf(family.prestige));
        o.put("status", viewer != null && family.members.containsKey(viewer.accid) ? "1"
                : viewer != null && family.applicants.contains(viewer.accid) ? "2" : "0");
        o.put("isPublicChat", num(family.settings.get("chat"), 1));
        o.put("isPublicAudioLive", num(family.settings.get("audio"), 1));
        o.put("audioRoomUpMikeType", num(family.settings.get("upMike"), 1));
        o.put("tags", new JSONArray());
        return o;
    }

    /** FamilyApi.parseMemberInfo. */
    private JSONObject memberInfo(Store.Family family, Store.User user) throws Exception {
        JSONObject o = user.json();
        o.put("roleCode", roleOf(family, user));
        o.put("contributeValue", String.valueOf(family.contribution(user.accid)));
        o.put("status", "1");
        return o;
    }

    private Object canCreate(Call call) throws Exception {
        Store.User me = call.user();
        if (!me.familyId.isEmpty() && store.family(me.familyId) != null) {
            throw Call.fail("1001", "你已加入家族，不能再创建");
        }
        return null;
    }

    private Object create(Call call) throws Exception {
        canCreate(call);
        Store.User me = call.user();
        String name = call.p("groupName").trim();
        if (name.isEmpty()) {
            throw Call.fail("1002", "请输入家族名称");
        }
        for (Store.Family other : store.families.values()) {
            if (other.name.equals(name)) {
                throw Call.fail("1003", "家族名称已被使用");
            }
        }
        Store.Family family = store.createFamily(me, name);
        family.cover = call.p("groupHeadImage").isEmpty() ? me.headImg : call.p("groupHeadImage");
        call.message = "创建成功";
        return family.id;
    }

    private Object detail(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.me();
        JSONObject data = new JSONObject();
        data.put("familyGroupInfo", groupInfo(family, me));
        Store.User owner = store.userByAccid(family.owner);
        data.put("ownerInfo", owner == null ? new JSONObject() : memberInfo(family, owner));
        data.put("isSign", me != null && family.signed(me.accid) ? "1" : "0");
        data.put("totalRanking", String.valueOf(store.familyRank(family)));
        data.put("weekRanking", String.valueOf(store.familyRank(family)));
        data.put("dayRank", String.valueOf(store.familyRank(family)));
        // As the home page reads it: 3 a member (its chat and, for leaders, settings), 2 waiting for review.
        data.put("status", me != null && family.members.containsKey(me.accid) ? 3
                : me != null && family.applicants.contains(me.accid) ? 2 : 0);
        data.put("superAdmin", leads(family, me));
        data.put("inFamily", me != null && family.members.containsKey(me.accid));
        JSONArray members = new JSONArray();
        for (Store.User user : sortedMembers(family)) {
            members.put(memberInfo(family, user));
        }
        data.put("members", members);
        data.put("familyMemberAttrVo", new JSONObject().put("items", new JSONArray()));
        return data;
    }

    private List<Store.User> sortedMembers(Store.Family family) {
        List<Store.User> list = new ArrayList<>();
        for (String accid : family.members.keySet()) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                list.add(user);
            }
        }
        list.sort((a, b) -> roleOf(family, b).compareTo(roleOf(family, a)));
        return list;
    }

    private Object baseInfo(Call call) throws Exception {
        Store.Family family = family(call);
        JSONObject data = groupInfo(family, call.me());
        data.put("isPublicVideoMulty", "1");
        data.put("isMember", call.me() != null && family.members.containsKey(call.me().accid));
        return data;
    }

    /** Families whose name or id holds the text (all when empty), most prestige first, 20 a page. */
    private Object search(Call call) throws Exception {
        String text = call.p("text").trim();
        List<Store.Family> found = new ArrayList<>();
        for (Store.Family family : store.families.values()) {
            if (text.isEmpty() || family.name.contains(text) || family.id.equals(text)) {
                found.add(family);
            }
        }
        found.sort((a, b) -> Long.compare(b.prestige, a.prestige));
        int from = Math.max(0, call.i("pageParams", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            JSONObject item = new JSONObject();
            item.put("status", listStatus(found.get(i), call.me()));
            item.put("contributeValue", String.valueOf(found.get(i).prestige));
            item.put("familyGroupInfo", groupInfo(found.get(i), call.me()));
            list.put(item);
        }
        JSONObject data = new JSONObject();
        data.put("pageParams", String.valueOf(from + list.length()));
        data.put("list", list);
        return data;
    }

    private Object update(Call call) throws Exception {
        Store.Family family = family(call);
        if (!leads(family, call.user())) {
            throw Call.fail("403", "没有权限");
        }
        for (Map.Entry<String, String> field : call.params.entrySet()) {
            switch (field.getKey()) {
                case "groupName":
                    family.name = field.getValue();
                    break;
                case "notice":
                case "groupNotice":
                    family.notice = field.getValue();
                    break;
                case "groupHeadImage":
                case "groupHeadImg":
                    family.cover = field.getValue();
                    break;
                case "joinGroupLimitType":
                    family.joinCondition = field.getValue();
                    break;
                default:
                    break;
            }
        }
        return null;
    }

    private Object dismiss(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        if (!family.owner.equals(me.accid)) {
            throw Call.fail("403", "只有族长可以解散家族");
        }
        store.dismissFamily(family);
        return null;
    }

    /** Offers the family to another member (accids); it changes hands when they accept (handleFamilyChange). */
    private Object transfer(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        if (!family.owner.equals(me.accid)) {
            throw Call.fail("403", "只有族长可以转让家族");
        }
        Store.User heir = store.findUser(call.any("accids", "targetAccid"));
        if (heir == null || !family.members.containsKey(heir.accid) || heir == me) {
            throw Call.fail("404", "只能转让给家族成员");
        }
        family.heir = heir.accid;
        store.notice(heir, "家族", me.nickName + "想把家族" + family.name + "转让给你");
        return null;
    }

    /** The member offered the family accepts (type "1") or declines it. */
    private Object answerTransfer(Call call) throws Exception {
        Store.Family family = family(call);
        Store.User me = call.user();
        if (!me.accid.equals(family.heir)) {
            throw Call.fail("404", "没有待处理的转让");
        }
        Store.User owner = store.userByAccid(family.owner);
        family.heir = "";
        if ("1".equals(call.p("type"))) {
            family.members.put(family.owner, "1");
            family.members.put(me.accid, "4");
            family.owner = me.accid;
            if (owner != null) {
                store.notice(owner, "家族", me.nickName + "已接受家族转让");
            }
        } else if (owner != null) {
            store.notice(owner, "家族", me.nickName + "拒绝了家族转让");
        }
        return null;
    }

    /** The members the owner may hand the family to. */
    private Object heirs(Call call) throws Exception {
        Store.Family family = family(call);
        JSONArray list = new JSONArray();
        for (Store.User user : sortedMembers(family)) {
            if (!user.accid.equals(family.owner)) {
                JSONObject item = user.json();
                item.put("joinReason", "");
                list.put(item);
            }
        }
        return list;
    }

    private Object canJoin(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = family(call);
        if (family.members.containsKey(me.accid)) {
            throw Call.fail("1004", "你已是该家族成员");
        }
        if (!me.familyId.isEmpty() && store.family(me.familyId) != null) {
            throw Call.fail("1005", "你已加入其他家族");
        }
        return null;
    }

    /** Joins at once (status "1") when the family takes anyone, otherwise applies (status "2"). */
    private Object join(Call call) throws Exception {
        canJoin(call);
        Store.User me = call.user();
        Store.Family family = family(call);
        family.joinSources.put(me.accid, call.p("source"));
        JSONObject data = new JSONObject();
        if ("0".equals(family.joinCondition)) {
            store.joinFamily(family, me);
            data.put("status", "1");
            call.message = "加入成功";
        } else {
            family.applicants.add(me.accid);
            family.reasons.put(me.accid, call.p("joinReason"));
            data.put("status", "2");
            call.message = "申请已提交";
        }
        return data;
    }

    private Object quit(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = family(call);
        if (family.owner.equals(me.accid)) {
            throw Call.fail("403", "族长不能退出家族，请先转让或解散");
        }
        if (!family.members.containsKey(me.accid)) {
            throw Call.fail("404", "你不是该家族成员");
        }
        store.leaveFamily(family, me);
        return null;
    }

    /** Members grouped by role; type "10" with searchContent searches by nickname. */
    private Object members(Call call) throws Exception {
        Store.Family family = family(call);
        String key = call.p("searchContent");
        JSONArray owners = new JSONArray();
        JSONArray vice = new JSONArray();
        JSONArray elders = new JSONArray();
        JSONArray normal = new JSONArray();
        for (Store.User user : sortedMembers(family)) {
            if (!key.isEmpty() && !user.nickName.contains(key) && !user.inviteCode.equals(key)) {
                continue;
            }
            if ("0".equals(call.p("isIncludeSelf")) && call.me() == user) {
                continue;
            }
            JSONObject info = memberInfo(family, user);
            switch (roleOf(family, user)) {
                case "4":
                    owners.put(info);
                    break;
                case "3":
                    vice.put(info);
                    break;
                case "2":
                    elders.put(info);
                    break;
                default:
                    normal.put(info);
                    break;
            }
        }
        JSONObject data = new JSONObject();
        data.put("familyOwner", owners);
        data.put("vicefamilyOwners", vice);
        data.put("elders", elders);
        data.put("normalMembers", normal);
        data.put("visitorMembers", new JSONArray());
        data.put("pageParams", "");
        return data;
    }

    private Object applicants(Call call) throws Exception {
        Store.Family family = family(call);
        JSONArray list = new JSONArray();
        for (String accid : family.applicants) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                JSONObject item = user.json();
                item.put("joinReason", family.reasons.containsKey(accid) ? family.reasons.get(accid) : "");
                item.put("roleCode", "0");
                item.put("status", "0");
                list.put(item);
            }
        }
        JSONObject data = new JSONObject();
        data.put("familyMemberInfos", list);
        data.put("pageParams", "");
        return data;
    }

    private Object applicantCount(Call call) throws Exception {
        Store.Family family = family(call);
        JSONObject data = new JSONObject();
        data.put("waitVerifySize", family.applicants.size());
        data.put("content", family.applicants.isEmpty() ? "" : family.applicants.size() + "人申请加入家族");
        return data;
    }

    /** type "1" lets the applicant in, anything else turns them away. */
    private Object verify(Call call) throws Exception {
        Store.Family family = family(call);
        if (!leads(family, call.user())) {
            throw Call.fail("403", "没有权限");
        }
        Store.User user = store.findUser(call.p("verifyAccid"));
        if (user == null || !family.applicants.remove(user.accid)) {
            throw Call.fail("404", "申请不存在");
        }
        if ("1".equals(call.p("type"))) {
            if (!user.familyId.isEmpty() && store.family(user.familyId) != null) {
                throw Call.fail("1005", "对方已加入其他家族");
            }
            store.joinFamily(family, user);
            store.notice(user, "家族", "你已加入家族" + family.name);
            return memberInfo(family, user);
        }
        store.notice(user, "家族", family.name + "拒绝了你的加入申请");
        return null;
    }

    private Object rejectAll(Call call) throws Exception {
        Store.Family family = family(call);
        if (!leads(family, call.user())) {
            throw Call.fail("403", "没有权限");
        }
        family.applicants.clear();
        return null;
    }

    /** Once a day per member: adds to the member's contribution and the family's prestige. */
    private Object signIn(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family family = family(call);
        if (!family.members.containsKey(me.accid)) {
            throw Call.fail("404", "你不是该家族成员");
        }
        if (!family.signIn(me.accid)) {
            throw Call.fail("1006", "今天已经签到过了");
        }
        family.contribute(me.accid, 10);
        JSONObject data = new JSONObject();
        data.put("contributeValue", String.valueOf(family.contribution(me.accid)));
        data.put("msg", "签到成功，贡献值+10");
        return data;
    }

    /** Rooms of families, the caller's own family's first. */
    private Object familyRooms(Call call) throws Exception {
        JSONArray list = new JSONArray();
        RoomApis rooms = call.server.routes.rooms;
        for (Store.Room room : store.openRooms(null)) {
            if (!room.familyId.isEmpty()) {
                list.put(rooms.liveJson(room, call.me()));
            }
        }
        return new JSONObject().put("liveList", list);
    }
}

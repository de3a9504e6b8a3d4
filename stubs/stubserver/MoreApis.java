/*
 * Part of the backend stand-in (see StubServer): smaller things the app asks for: free-call
 * cards (no entrance ads in use), a call's cost when it ends, the media review of a call (passes), the
 * new-user gift (once per account), who may post, whether followed users posted since the caller
 * last looked, whether a user ever opened a room, a chat's background, and whether the caller
 * is in a family.
 */
package stubserver;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class MoreApis {

    /** The new-user gift: this many of the cheapest gift and this much gold. */
    static final int WELCOME_GIFTS = 3;
    static final int WELCOME_GOLD = 10;

    private final Store store;

    MoreApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/get_prop/index", call -> new JSONObject().put("num", prop(call.user(), "freecallcard")));
        routes.on("1", "/index/routerjava/propCardUse", this::props);
        routes.on("0", "/live/api/call_outlay", call -> call.server.routes.calls.cost(call.p("cName")));
        routes.on("1", "/riskcontrol/avcall/uploadVideoStream", call -> streamCheck(call, Calls.VIDEO_PRICE));
        routes.on("1", "/riskcontrol/avcall/uploadAudioStream", call -> streamCheck(call, Calls.AUDIO_PRICE));
        routes.on("1", "/riskcontrol/avcall/finishVideoStream", call -> null);
        routes.on("1", "/riskcontrol/avcall/finishAudioStream", call -> null);
        routes.on("0", "/index/isFinishNewGuide", this::welcomeGift);
        routes.on("0", "/index/getNewGift", this::claimWelcomeGift);
        routes.on("0", "/community/social_updates/get_switch", call -> new JSONObject().put("level", store.publishLevel));
        routes.on("200", "/ugcqt/user/v1/hash-new-follow-post", this::followedPosted);
        routes.on("200", "/ugcqt/user/v1/mark-new-follow-post", this::markFollowedSeen);
        routes.on("0", "/live-middle/live/userIsLived", this::everLived);
        routes.on("0", "/index/routerjava/setUserBackgroundImg", this::chatBackground);
        routes.on("200", "/xmjs-qtchat-family/familyMember/memberIsInFamily", this::inFamily);
        routes.on("0", "/index/usersig/getAuthSign", this::faceOrder);
        routes.on("0", "/index/usersig/putRealName", this::realName);
        routes.on("200", "/head-frame/headtitle/user/getusertitlestate", call -> new JSONObject().put("type", "0"));
        routes.on("0", "/Cloud_config/Active_center/info_status", call -> "0");
        routes.on("0", "/relation/user_relation/get_brief_info", call -> new JSONObject().put("top", new JSONArray()).put("count", 0));
        routes.on("0", "/goddess/tasks/get_level", call -> new JSONObject().put("is_reward", 0).put("is_set_coin", 0));
        routes.on("0", "/goddess/tasks/bonus_notice", call -> new JSONObject().put("bonus", 0));
        routes.on("1", "/growth_task/index/show", this::pendingOrders);
        routes.on("0", "/blind_data_task/index/index", call -> new JSONArray());
        routes.on("0", "/index/truthordare/index", call -> truths());
        routes.on("0", "/flower/flower/im", call -> null);
        routes.on("0", "/flower/flower/rewardDesc", call -> new JSONArray());
        routes.on("0", "/shop/gift/luckVerify", call -> null);
        routes.on("0", "/title/index/check_title", call -> new JSONObject().put("sign", UUID.randomUUID().toString().replace("-", "")));
        routes.on("0", "/Get_reward/getFreshReward", call -> new JSONObject().put("bonus", 0));
        routes.on("0", "/index/femaleFullInfoGuidance", this::profileTasks);
        routes.on("0", "/reward/getTaskReward", this::profileTaskReward);
        routes.on("0", "/live-udata/data/callGuide.serve", call -> null);
        routes.on("0", "/live-udata/data/callGuideStatus.serve", call -> null);
    }

    /** Profile tasks: each pays TASK_GOLD once when that part of the profile is done. */
    static final String[][] PROFILE_TASKS = {{"1", "上传头像"}, {"2", "完善个人资料"}, {"3", "录制语音签名"}, {"4", "上传相册照片"}};
    static final int TASK_GOLD = 5;

    static boolean done(Store.User user, String task) {
        switch (task) {
            case "1":
                return !user.headImg.isEmpty();
            case "2":
                return user.perfection() >= 60;
            case "3":
                return !user.voiceSign.isEmpty();
            default:
                return !user.photos.isEmpty();
        }
    }

    private Object profileTasks(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (String[] task : PROFILE_TASKS) {
            String status = "1".equals(me.own.get("task" + task[0])) ? "2" : done(me, task[0]) ? "1" : "0";
            list.put(new JSONObject().put("id", task[0]).put("title", task[1]).put("type", task[0]).put("num", "1")
                    .put("coin", String.valueOf(TASK_GOLD)).put("integral", "0").put("sort", task[0]).put("status", status).put("money", "0"));
        }
        return list;
    }

    private Object profileTaskReward(Call call) throws Exception {
        Store.User me = call.user();
        String task = call.p("tid");
        if (!done(me, task) || "1".equals(me.own.get("task" + task))) {
            throw Call.fail("1", "任务未完成或奖励已领取");
        }
        me.own.put("task" + task, "1");
        me.gold += TASK_GOLD;
        return new JSONObject().put("reward_type", 1).put("bonus", TASK_GOLD).put("integral", "0");
    }

    /** The skill orders waiting for the caller to accept them. */
    private Object pendingOrders(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (Store.SkillOrder order : store.skillOrders.values()) {
            Store.Skill skill = store.skills.get(order.skillId);
            if (skill != null && skill.accid.equals(me.accid) && order.status == 0) {
                list.put(new JSONObject().put("orderId", order.id).put("skillId", skill.id).put("skillName", skill.name)
                        .put("accid", order.boss).put("skillNum", String.valueOf(order.units)).put("status", order.status));
            }
        }
        return new JSONObject().put("pendingOrderNum", String.valueOf(list.length())).put("list", list);
    }

    /** The truth-or-dare questions the game draws from. */
    static final String[] TRUTHS = {"你最近一次心动是什么时候？", "你做过最勇敢的事是什么？", "你理想中的周末怎么过？", "说一个你的小秘密"};

    private Object truths() throws Exception {
        JSONArray list = new JSONArray();
        for (int i = 0; i < TRUTHS.length; i++) {
            list.put(new JSONObject().put("id", String.valueOf(i + 1)).put("seq", i + 1).put("topic", TRUTHS[i]).put("options", new JSONArray()));
        }
        return list;
    }

    /** A face-check order for the real-name check: its number and a sign for the check service stand-in. */
    private Object faceOrder(Call call) throws Exception {
        Store.User me = call.user();
        if (!call.p("idcard").isEmpty() && !validId(call.p("idcard"))) {
            throw Call.fail("1", "身份证号格式不正确");
        }
        me.own.put("faceOrder", "F" + store.newId());
        return new JSONObject().put("orderNo", me.own.get("faceOrder")).put("sign", UUID.randomUUID().toString().replace("-", ""));
    }

    static boolean validId(String id) {
        return id.matches("\\d{15}|\\d{17}[0-9Xx]");
    }

    /** The real name and ID card number: kept; the account counts as real-name checked. */
    private Object realName(Call call) throws Exception {
        Store.User me = call.user();
        if (call.p("name").trim().isEmpty() || !validId(call.p("idcard"))) {
            throw Call.fail("1", "请填写正确的姓名和身份证号");
        }
        me.own.put("realName", call.p("name").trim());
        me.own.put("idcard", call.p("idcard"));
        me.realNameStatus = "1";
        call.message = "认证成功";
        return null;
    }

    private static int prop(Store.User user, String id) {
        Integer count = user.props.get(id);
        return count == null ? 0 : count;
    }

    /** The entrance ads in use (PropsChecker: a non-empty list offers no card); as the splash ad, this stand-in has none. */
    private Object props(Call call) throws Exception {
        call.user();
        return new JSONObject().put("props", new JSONArray());
    }

    /** The review passes; the call's price a minute ("less") and what the receiver earns ("add"). */
    private Object streamCheck(Call call, long price) throws Exception {
        call.user();
        JSONObject data = new JSONObject();
        data.put("requestId", UUID.randomUUID().toString().replace("-", ""));
        data.put("less", String.valueOf(price));
        data.put("add", String.valueOf(price));
        return data;
    }

    /** GuideGiftBean list: what a new user gets, until they take it. */
    private Object welcomeGift(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray config = new JSONArray();
        if (!"1".equals(me.own.get("welcomeGift"))) {
            Store.Gift gift = store.cheapestGift();
            if (gift != null) {
                config.put(new JSONObject().put("icon", gift.icon).put("num", String.valueOf(WELCOME_GIFTS)).put("name", gift.name));
            }
            config.put(new JSONObject().put("icon", "").put("num", String.valueOf(WELCOME_GOLD)).put("name", "金币"));
        }
        return new JSONObject().put("config", config.toString());
    }

    private Object claimWelcomeGift(Call call) throws Exception {
        Store.User me = call.user();
        if ("1".equals(me.own.get("welcomeGift"))) {
            throw Call.fail("1", "已经领取过了");
        }
        me.own.put("welcomeGift", "1");
        Store.Gift gift = store.cheapestGift();
        if (gift != null) {
            me.pack.merge(gift.id, WELCOME_GIFTS, Integer::sum);
        }
        me.gold += WELCOME_GOLD;
        for (Store.Frame frame : store.frames.values()) {
            if (frame.method.startsWith("完成新人任务")) {
                store.giveFrame(me, frame, 7);
            }
        }
        call.message = "领取成功";
        return null;
    }

    private Object followedPosted(Call call) throws Exception {
        Store.User me = call.user();
        long seen = me.own.containsKey("followSeen") ? Long.parseLong(me.own.get("followSeen")) : 0;
        boolean fresh = false;
        for (Store.Post post : store.postsNewestFirst()) {
            if (me.following.contains(post.author) && post.time > seen) {
                fresh = true;
            }
        }
        return new JSONObject().put("hasRedPoint", fresh);
    }

    private Object markFollowedSeen(Call call) throws Exception {
        call.user().own.put("followSeen", String.valueOf(System.currentTimeMillis()));
        return null;
    }

    private Object everLived(Call call) throws Exception {
        Store.User user = call.target("other_accid", "accid");
        return new JSONObject().put("userIsLived", user.roomId.isEmpty() ? "0" : "1");
    }

    /** The background of the chat between the two (operate "0" takes it away). */
    private Object chatBackground(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("toAccid");
        store.chatBackgrounds.put(me.accid + ">" + other.accid, "0".equals(call.p("operate")) ? "" : call.p("img"));
        Pushes.chatBackground(store, me, other, store.chatBackgrounds.get(me.accid + ">" + other.accid));
        return null;
    }

    private Object inFamily(Call call) throws Exception {
        Store.User user = call.any("targetAccid", "accid").isEmpty() ? call.user() : call.target("targetAccid", "accid");
        Store.Family family = store.family(user.familyId);
        return new JSONObject().put("inFamily", family != null).put("familyGroupId", family == null ? "" : family.id);
    }
}

/*
 * Part of the backend stand-in (see StubServer): the long-connection pushes ({imBizType, data},
 * LongLink) that tell users of a change in the server's state, composed from the Store.
 *
 * Pushes that follow a request of the app:
 * - a gift sent (EconomyApis): GIFT_NOTIFY to each receiver (the gift message as the gift panel
 *   reads it); GIFT_TITLE_NOTIFY when the costliest gift a receiver got changes (that gift is the
 *   title); for gifts the catalogue marks announced (Gift.announced): FLOAT_MESSAGE,
 *   MSG_NOTIFY_BARRAGEV2 and MSG_NOTIFY_WALL to every connected user;
 * - an order marked paid (Store.markPaid): a noble order gives the level (NOBLE_OPEN to the buyer,
 *   MSG_NOTIFY_WALL and MSG_NOTIFY_BARRAGE to everyone connected), a pretty-number order the
 *   number (UPDATE_PRETTYNUMBER); the buyer's paid total reaching a super-R grade gives
 *   sync_superRGrade, push_superR and the housekeeper (housekeeper_info, the server's first
 *   account);
 * - a post (CommunityApis): text holding a word of Store.forbiddenWords is rejected
 *   (QTSQ_POST_MARCHINE_REJECT); a topic whose name holds one is withdrawn from the post, which is
 *   published (QTSQ_POST_MARCHINE_REVIEW); media the server does not hold fails it
 *   (QTSQ_POST_PUB_ERROR);
 * - a profile edit (AccountApis): a nickname holding a forbidden word is held for review and
 *   refused a moment later, any other new name or picture is approved (review_information);
 * - a chat background set (MoreApis): chat_background to both, chat_background_notice to the other;
 * - a family joined (Store.joinFamily): push_joinClub;
 * - intimacy reaching 52 or 2121 (Store.addIntimacy): INTIMACY_REWARD to both and the catalogue's
 *   cheapest gift into both packages;
 * - a profile task newly done by an edit (AccountApis): QTZB_TASK; skill orders waiting for their
 *   taker or no longer (SkillApis): QTZB_TASK_TIPS;
 * - a master taken (MasterApis): QTZB_MASTER_REWARD to the apprentice (the reward is bind_reward's);
 *   an apprentice's room task (two minutes in a room, apprenticeship_task/index/notify):
 *   QTZB_APPRENTICESHIP_TASK_TIPS, and the tips the task page reads;
 * - the coins of a rain taken (PlayApis): quota_award for an operator's quota rain, rain_award for
 *   a user's rain.
 *
 * The operator's calls, which no request of the app makes (a test calls them, as Store.markPaid):
 * nobleOrder and numberOrder (the orders the H5 shop pages make; they stay unpaid until markPaid),
 * coinRain (red_rain or quota_rain to everyone connected), treasureBox (LIVE_TREASUREBOX to a
 * room's audience or a group's members), seasonWidget (HALLOWEEN_DAY_WIDGET, and what
 * halloween_day/widget_info answers), addGift (UPDATE_GIFT_RES to everyone connected) and
 * reviewRemarks (remarks that passed the check earlier and now hold a forbidden word are withdrawn:
 * REMARK_WITHDRAW).
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Pushes {

    /** Noble levels the H5 shop sells, by level (1..7): price in yuan; and their names. */
    static final int[] NOBLE_PRICES = {0, 30, 98, 198, 498, 998, 1998, 4998};
    static final String[] NOBLE_NAMES = {"", "骑士", "男爵", "子爵", "伯爵", "侯爵", "公爵", "国王"};
    /** The paid total (yuan) from which each super-R grade (1, 2, 3) starts. */
    static final int[] SUPER_R = {0, 298, 1000, 5000};
    /** Intimacy values that earn a reward (IntimacyRewardDialog knows these two). */
    static final long[] INTIMACY_REWARDS = {52, 2121};
    /** How long a review takes before its result is pushed (ms). */
    static final long REVIEW_MS = 1500;

    private static final Timer LATER = new Timer("stubserver-review", true);

    private Pushes() {
    }

    // ---- gifts ----

    /** The gift panel source the receiver's screen has: a room's by its type, a group chat's, or a 1:1 chat's. */
    private static int source(Store.Room room, String groupId) {
        if (room != null) {
            switch (room.type) {
                case "3":
                    return 9;
                case "4":
                    return 11;
                case "5":
                    return 12;
                case "6":
                    return 14;
                default:
                    return 10;
            }
        }
        return groupId == null || groupId.isEmpty() ? 0 : 8;
    }

    /** A gift sent by from to each receiver (count each), in a room, a group chat or a 1:1 chat. */
    static void giftSent(Store store, Store.User from, Store.Gift gift, int count, List<Store.User> receivers,
                         Store.Room room, String groupId) throws Exception {
        String chatId = room != null ? room.id : groupId == null ? "" : groupId;
        for (Store.User to : receivers) {
            JSONObject notice = new JSONObject();
            notice.put("msgType", 11);
            notice.put("accId", from.accid);
            notice.put("fromAccId", from.accid);
            notice.put("fromInviteCode", from.inviteCode);
            notice.put("from_name", from.nickName);
            notice.put("from_head_url", from.headImg);
            notice.put("gift_id", gift.id);
            notice.put("gift_num", count);
            notice.put("gift_name", gift.name);
            notice.put("gift_url", gift.icon);
            notice.put("gift_svga_url", "");
            notice.put("gift_small_type", gift.box.isEmpty() ? "1" : "6");
            notice.put("gift_source", source(room, groupId));
            notice.put("gift_scene", 1);
            notice.put("gift_user_number", receivers.size());
            notice.put("gift_user_number_tag", "");
            notice.put("toAccId", to.accid);
            notice.put("toInviteCode", to.inviteCode);
            notice.put("toNickName", to.nickName);
            notice.put("gift_msg_desc", to.nickName);
            notice.put("toHeadImg", to.headImg);
            notice.put("chatId", chatId);
            store.push(to.accid, "GIFT_NOTIFY", notice);
            title(store, to);
            if (gift.announced) {
                announce(store, from, to, gift, count, room);
            }
        }
    }

    /** The user's title is the costliest gift received; pushed when it changes. */
    private static void title(Store store, Store.User user) throws Exception {
        Store.Gift best = null;
        for (String id : user.received.keySet()) {
            Store.Gift gift = store.gifts.get(id);
            if (gift != null && (best == null || gift.price > best.price)) {
                best = gift;
            }
        }
        if (best == null || best.id.equals(user.own.get("titleGift"))) {
            return;
        }
        user.own.put("titleGift", best.id);
        store.push(user.accid, "GIFT_TITLE_NOTIFY", new JSONObject().put("pic", best.icon)
                .put("title_gift_name", best.name).put("color", "#FF8D57FC").put("backImg", ""));
    }

    /** The float, barrage and TV-wall messages of an announced gift, to everyone connected. */
    private static void announce(Store store, Store.User from, Store.User to, Store.Gift gift, int count,
                                 Store.Room room) throws Exception {
        String text = from.nickName + "送给" + to.nickName + " " + gift.name + "x" + count;
        JSONObject floating = new JSONObject();
        floating.put("type", "7");
        floating.put("image", "");
        floating.put("head_img", from.headImg);
        floating.put("other_head_img", to.headImg);
        floating.put("expire_time", 60);
        floating.put("residence_time", 5);
        floating.put("placement", "1,2,3,4,5,6,7,8");
        floating.put("full_text", text);
        floating.put("content", new JSONArray()
                .put(new JSONObject().put("type", 1).put("text", from.nickName).put("color", "#FFE491"))
                .put(new JSONObject().put("type", 1).put("text", gift.name).put("color", "#FFE491")).toString());
        floating.put("ver", "[]");
        floating.put("qid", "[]");
        JSONObject params = new JSONObject();
        params.put("nickName", from.nickName);
        params.put("accid", from.accid);
        params.put("headImgUrl", from.headImg);
        params.put("fromNickname", from.nickName);
        params.put("toNickname", to.nickName);
        params.put("targetAccid", to.accid);
        params.put("targetNickName", to.nickName);
        params.put("giftName", gift.name);
        params.put("giftNum", String.valueOf(count));
        params.put("barrageSwitch", "0");
        params.put("targetBarrageSwitch", "0");
        params.put("liveId", room == null ? "" : room.id);
        JSONObject barrage = new JSONObject().put("type", "2").put("msg", text).put("expireTime", 60).put("params", params);
        JSONObject wall = new JSONObject().put("type", "2").put("msg", text).put("params", new JSONObject()
                .put("nickName", from.nickName).put("accid", from.accid).put("toNickName", to.nickName)
                .put("giftName", gift.name).put("giftNum", String.valueOf(count)).put("giftIcon", gift.icon));
        toEveryone(store, "FLOAT_MESSAGE", floating);
        toEveryone(store, "MSG_NOTIFY_BARRAGEV2", barrage);
        toEveryone(store, "MSG_NOTIFY_WALL", wall);
    }

    /** Pushes to every user with a long connection open. */
    private static void toEveryone(Store store, String type, JSONObject data) {
        LongLink link = store.server().link;
        for (Store.User user : store.allUsers()) {
            if (link != null && link.connected(user.accid)) {
                store.push(user.accid, type, data);
            }
        }
    }

    // ---- orders and levels ----

    /** Operator's call: the order the noble H5 page makes for this level (1..7); unpaid until markPaid. */
    public static String nobleOrder(Store store, String user, int level) {
        synchronized (store) {
            return store.createOrder(store.findUser(user), String.valueOf(NOBLE_PRICES[level]), "WXPAY", "noble:" + level).id;
        }
    }

    /** Operator's call: the order the shop H5 page makes for a pretty number; unpaid until markPaid. */
    public static String numberOrder(Store store, String user, String number) {
        synchronized (store) {
            return store.createOrder(store.findUser(user), String.valueOf(6 * number.length()), "WXPAY", "number:" + number).id;
        }
    }

    /** What a paid order gives besides gold (Store.markPaid). */
    static void paid(Store store, Store.User user, Store.Order order) throws Exception {
        if (order.item.startsWith("noble:")) {
            String level = order.item.substring(6);
            boolean renewal = level.equals(user.nobleLevel);
            user.nobleLevel = level;
            long until = Math.max(System.currentTimeMillis() / 1000, parse(user.own.get("nobleUntil"))) + 30 * 86400L;
            user.own.put("nobleUntil", String.valueOf(until));
            store.push(user.accid, "NOBLE_OPEN", new JSONObject().put("level", level).put("type", renewal ? "2" : "1")
                    .put("expireTime", String.valueOf(until)));
            String name = NOBLE_NAMES[Integer.parseInt(level)];
            JSONObject params = new JSONObject().put("levelName", name).put("level", level).put("nickName", user.nickName)
                    .put("accid", user.accid).put("headImgUrl", user.headImg).put("activityName", name)
                    .put("giftName", name).put("giftNum", "1").put("barrageSwitch", "0");
            toEveryone(store, "MSG_NOTIFY_WALL", new JSONObject().put("type", "1").put("params", params));
            toEveryone(store, "MSG_NOTIFY_BARRAGE", new JSONObject().put("type", "3")
                    .put("msg", user.nickName + "开通了" + name).put("expireTime", 60).put("params", params));
        } else if (order.item.startsWith("number:")) {
            user.own.put("beautnum", order.item.substring(7));
            store.push(user.accid, "UPDATE_PRETTYNUMBER", new JSONObject().put("number", order.item.substring(7)));
        }
        superR(store, user);
    }

    private static long parse(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The super-R grade follows what the user paid in all; a new grade comes with a housekeeper. */
    private static void superR(Store store, Store.User user) throws Exception {
        double total = 0;
        for (Store.Order order : store.orders()) {
            if (order.paid && order.accid.equals(user.accid)) {
                total += Double.parseDouble(order.amount);
            }
        }
        int grade = 0;
        for (int i = 1; i < SUPER_R.length; i++) {
            if (total >= SUPER_R[i]) {
                grade = i;
            }
        }
        if (grade <= parse(user.own.get("superRGrade"))) {
            return;
        }
        user.own.put("superRGrade", String.valueOf(grade));
        Store.User keeper = store.allUsers().iterator().next();
        store.push(user.accid, "sync_superRGrade", new JSONObject().put("superRGrade", String.valueOf(grade)));
        store.push(user.accid, "push_superR", new JSONObject().put("type", "1")
                .put("mainTitle", "恭喜成为超R" + grade + "级用户").put("subtitle", "累计充值" + Math.round(total) + "元")
                .put("mainTitleOfEquity", "专属管家").put("equitySubtitle", keeper.nickName + "将为你服务")
                .put("icon", keeper.headImg).put("buttonDess", "联系管家").put("buttonUrl", "")
                .put("houseInvitedId", keeper.inviteCode).put("houseAccid", keeper.accid).put("nickName", keeper.nickName));
        store.push(user.accid, "housekeeper_info", new JSONObject().put("houseNickName", keeper.nickName)
                .put("houseAccid", keeper.accid).put("houseInvitecode", keeper.inviteCode));
    }

    // ---- posts and reviews ----

    private static boolean forbidden(Store store, String text) {
        for (String word : store.forbiddenWords) {
            if (!word.isEmpty() && text.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The machine review of a post: the text it may publish, or null when the post is not
     * published (its text holds a forbidden word, or its media is not on the server).
     */
    static String reviewPost(Store store, Store.User author, String content, List<String> images, String video) throws Exception {
        List<String> media = new ArrayList<>(images);
        if (!video.isEmpty()) {
            media.add(video);
        }
        String files = store.base() + "/files/";
        for (String url : media) {
            if (url.startsWith(files) && store.file(url.substring(files.length())) == null) {
                store.push(author.accid, "QTSQ_POST_PUB_ERROR", new JSONObject().put("url", url));
                return null;
            }
        }
        if (!forbidden(store, content)) {
            return content;
        }
        store.push(author.accid, "QTSQ_POST_MARCHINE_REJECT", new JSONObject().put("content", content));
        return null;
    }

    /** The review of a published post's topic: a topic whose name holds a forbidden word is withdrawn from it. */
    static void reviewTopic(Store store, Store.Post post) throws Exception {
        String name = store.topics.get(post.topicId);
        if (name != null && forbidden(store, name)) {
            post.topicId = "";
            store.push(post.author, "QTSQ_POST_MARCHINE_REVIEW", new JSONObject().put("postId", post.id).put("topic", name));
        }
    }

    /**
     * A profile edit: a nickname holding a forbidden word is held for review (true: not taken; the
     * profile shows it under review, review_information status "0") and refused when the review
     * ends (status "2"); a name or picture taken is approved then (status "1").
     */
    static boolean nicknameHeld(Store store, Store.User user, String nick) {
        boolean held = forbidden(store, nick);
        if (held) {
            user.own.put("nicknameHeld", nick);
            pushReview(store, user, "0");
        }
        review(store, user, held);
        return held;
    }

    /** Pushes review_information when the review ends: a held nickname refused, anything else approved. */
    static void review(Store store, Store.User user, boolean held) {
        LATER.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (store) {
                    pushReview(store, user, held ? "2" : "1");
                    if (held) {
                        user.own.remove("nicknameHeld");
                    }
                }
            }
        }, REVIEW_MS);
    }

    private static void pushReview(Store store, Store.User user, String nicknameStatus) {
        try {
            JSONObject data = new JSONObject();
            data.put("headImg", user.headImg);
            data.put("nickName", user.nickName);
            data.put("avatarReview", user.headImg);
            data.put("avatarStatus", "1");
            data.put("nicknameReview", user.own.getOrDefault("nicknameHeld", user.nickName));
            data.put("nicknameStatus", nicknameStatus);
            store.push(user.accid, "review_information", data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The check of a remark (examineText type "2") passed: kept, so a later review may withdraw it. */
    static void remarkChecked(Store store, Store.User me, Call call) throws Exception {
        if (me == null || !"2".equals(call.p("type"))) {
            return;
        }
        String receiveInfo = call.p("receiveInfo");
        String receiver = receiveInfo.startsWith("{") ? new JSONObject(receiveInfo).optString("tokenId") : "";
        me.own.put("remark:" + receiver, call.p("text"));
    }

    /** Operator's call (a review after the machine's): remarks that now hold a forbidden word are withdrawn. */
    public static void reviewRemarks(Store store) throws Exception {
        synchronized (store) {
            for (Store.User user : store.allUsers()) {
                for (Map.Entry<String, String> own : new ArrayList<>(user.own.entrySet())) {
                    if (own.getKey().startsWith("remark:") && forbidden(store, own.getValue())) {
                        user.own.remove(own.getKey());
                        store.push(user.accid, "REMARK_WITHDRAW", new JSONObject().put("tokenId", user.inviteCode)
                                .put("receiveTokenId", own.getKey().substring(7)));
                    }
                }
            }
        }
    }

    // ---- relations ----

    /** The chat background one set for the chat with the other (MoreApis). */
    static void chatBackground(Store store, Store.User me, Store.User other, String background) throws Exception {
        JSONObject data = new JSONObject().put("invitecode1", me.inviteCode).put("invitecode2", other.inviteCode)
                .put("chatBackground", background);
        store.push(me.accid, "chat_background", data);
        store.push(other.accid, "chat_background", data);
        store.push(other.accid, "chat_background_notice", new JSONObject(data.toString()).put("nickName", me.nickName));
    }

    /** A family joined (Store.joinFamily): the welcome of its club. */
    static void joinedFamily(Store store, Store.Family family, Store.User user) {
        try {
            store.push(user.accid, "push_joinClub", new JSONObject().put("type", "1").put("houseInvitedId", family.name)
                    .put("buttonDess", "进入家族").put("buttonUrl", store.base() + "/h5/family?familyId=" + family.id));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Intimacy of the pair grew by value (Store.addIntimacy): a reward for each threshold passed. */
    static void intimacyAdded(Store store, Store.User a, Store.User b, long value) {
        long now = store.intimacy(a, b);
        for (long threshold : INTIMACY_REWARDS) {
            if (now - value < threshold && now >= threshold) {
                Store.Gift reward = store.cheapestGift();
                if (reward == null) {
                    return;
                }
                a.pack.merge(reward.id, 1, Integer::sum);
                b.pack.merge(reward.id, 1, Integer::sum);
                try {
                    JSONObject data = new JSONObject().put("intimacyVal", String.valueOf(threshold)).put("static_icon", reward.icon)
                            .put("from_inviteCode", a.inviteCode).put("to_inviteCode", b.inviteCode);
                    store.push(a.accid, "INTIMACY_REWARD", data);
                    store.push(b.accid, "INTIMACY_REWARD", data);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** A master taken (MasterApis.bind): the apprentice's reward dialog, opened through bind_reward. */
    static void masterTaken(Store store, Store.User apprentice, Store.User master) throws Exception {
        store.push(apprentice.accid, "QTZB_MASTER_REWARD", new JSONObject().put("tid", master.accid)
                .put("name", "拜" + master.nickName + "为师成功，领取拜师奖励"));
    }

    /** apprenticeship_task/index/notify: an apprentice's room task is done (type "9": two minutes in a room). */
    static Object apprenticeTask(Call call) throws Exception {
        Store.User me = call.user();
        if ("9".equals(call.p("type")) && call.store.masters.containsKey(me.accid)) {
            me.own.put("apprenticeTips", String.valueOf(parse(me.own.get("apprenticeTips")) + 1));
            call.store.push(me.accid, "QTZB_APPRENTICESHIP_TASK_TIPS", new JSONObject().put("show", true));
        }
        return null;
    }

    /** apprenticeship_task/index/tips: how many done tasks wait for the apprentice. */
    static Object apprenticeTips(Call call) throws Exception {
        return new JSONObject().put("tips", parse(call.user().own.get("apprenticeTips")));
    }

    /** The growth-task tip (the chat's task bar) shows while skill orders wait for the user to take them. */
    static void growthTips(Store store, Store.User user) throws Exception {
        boolean waiting = false;
        for (Store.SkillOrder order : store.skillOrders.values()) {
            Store.Skill skill = store.skills.get(order.skillId);
            waiting |= skill != null && skill.accid.equals(user.accid) && order.status == 0;
        }
        store.push(user.accid, "QTZB_TASK_TIPS", new JSONObject().put("show", waiting));
    }

    /** A profile task (MoreApis.PROFILE_TASKS) newly done by a profile edit: QTZB_TASK with its id. */
    static void profileTasks(Store store, Store.User user) throws Exception {
        for (String[] task : MoreApis.PROFILE_TASKS) {
            if (MoreApis.done(user, task[0]) && user.own.put("taskDone" + task[0], "1") == null) {
                store.push(user.accid, "QTZB_TASK", new JSONObject().put("tid", task[0]).put("title", task[1]).put("status", "1"));
            }
        }
    }

    // ---- the operator's events ----

    /** Operator's call: a coin rain ("red_rain" or "quota_rain") of this many envelopes to everyone connected. */
    public static void coinRain(Store store, String type, int envelopes) throws Exception {
        synchronized (store) {
            List<String> ids = store.server().routes.play.envelopes(store.newId(), envelopes);
            JSONObject data = new JSONObject();
            data.put("config", new JSONObject().put("type", "1").put("beauid", ""));
            data.put("content", "red_rain".equals(type) ? "红包雨来啦" : "金币雨来啦");
            data.put("logo", "");
            data.put("list", new JSONArray(ids));
            toEveryone(store, type, data);
        }
    }

    /**
     * Operator's call: a treasure box of gold in shares, in a room (to its audience) or a group
     * chat (to its members); its host is the room's or group's owner. Returns its id.
     */
    public static String treasureBox(Store store, String where, long gold, int shares) throws Exception {
        synchronized (store) {
            Store.Room room = store.room(where);
            Store.ChatGroup group = store.chatGroups.get(where);
            Store.Family family = store.family(where);
            List<String> people = new ArrayList<>();
            String host;
            if (room != null) {
                people.addAll(room.audience);
                host = room.owner;
            } else if (group != null) {
                people.addAll(group.members);
                host = group.members.iterator().next();
            } else {
                people.addAll(family.members.keySet());
                host = family.owner;
            }
            Store.RedPacket box = new Store.RedPacket(store.newId(), host, gold, "宝箱", where, "3", 0);
            box.room = room == null ? "" : room.id;
            for (int i = 0; i < shares; i++) {
                box.shares.add(i == shares - 1 ? gold - gold / shares * (shares - 1) : gold / shares);
            }
            store.redPackets.put(box.id, box);
            Store.User owner = store.userByAccid(host);
            JSONObject data = new JSONObject();
            data.put("treasureboxId", box.id);
            data.put("accid", host);
            data.put("nickname", owner.nickName);
            data.put("headImg", owner.headImg);
            data.put("invitecode", owner.inviteCode);
            data.put("bless", box.bless);
            data.put("bonus", String.valueOf(gold));
            data.put("isFinish", "0");
            data.put("nowTime", String.valueOf(System.currentTimeMillis()));
            data.put("openTime", String.valueOf(box.created));
            data.put("delay", "0");
            data.put("receiver", where);
            data.put("type", "200");
            data.put("showType", "2");
            data.put("num", shares);
            for (String accid : people) {
                store.push(accid, "LIVE_TREASUREBOX", data);
            }
            return box.id;
        }
    }

    /**
     * Operator's call: the seasonal widget (a monster of this much life, for ttl seconds) shown in a
     * family's or room's screens (targetId), pushed to its members or audience.
     */
    public static void seasonWidget(Store store, String targetId, int life, int ttl) throws Exception {
        synchronized (store) {
            JSONObject widget = new JSONObject().put("targetId", targetId).put("status", 1)
                    .put("info", new JSONObject().put("left", life).put("max", life).put("ttl", ttl))
                    .put("jump_url", store.base() + "/h5/halloween?targetId=" + targetId);
            store.widgets.put(targetId, widget);
            Store.Room room = store.room(targetId);
            Store.Family family = store.family(targetId);
            List<String> people = new ArrayList<>();
            if (room != null) {
                people.addAll(room.audience);
            }
            if (family != null) {
                people.addAll(family.members.keySet());
            }
            for (String accid : people) {
                store.push(accid, "HALLOWEEN_DAY_WIDGET", widget);
            }
        }
    }

    /** festival/halloween_day/widget_info: the widget running for targetId (status 0 when none). */
    static Object widgetInfo(Call call) throws Exception {
        JSONObject widget = call.store.widgets.get(call.p("targetId"));
        return widget == null ? new JSONObject().put("targetId", call.p("targetId")).put("status", 0) : widget;
    }

    /** Operator's call: a new gift in the catalogue, and every connected app told to reload the gift resources. */
    public static String addGift(Store store, String name, long price) throws Exception {
        synchronized (store) {
            Store.Gift gift = store.addGift(name, price, "1");
            toEveryone(store, "UPDATE_GIFT_RES", new JSONObject().put("url", store.base() + "/gift/resources/get"));
            return gift.id;
        }
    }
}

/*
 * Part of the backend stand-in (see StubServer): people and their ties. Profiles and fields on
 * the user-system host (success "1"); follows, fans, friends and the blacklist on the community
 * host ("200"; relation codes "0" none, "1" I follow, "2" follows me, "3" both); greetings and
 * banners on the user host ("0").
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SocialApis {

    private final Store store;

    SocialApis(Routes routes, Store store) {
        this.store = store;
        routes.on("1", "/usersystem/app/searchUserByIdForApp.index", this::profile);
        routes.on("1", "/usersystem/app/queryUserField.index", this::fields);
        routes.on("1", "/usersystem/app/searchUserStatusByIdForApp.index", this::status);
        routes.on("200", "/ugcqt/relationship/v1/follow", call -> follow(call, true));
        routes.on("200", "/ugcqt/relationship/v1/cancel-follow", call -> follow(call, false));
        routes.on("200", "/ugcqt/user/v2/follow-info", this::followInfo);
        routes.on("200", "/ugcqt/user/v1/user-relationship", this::relationship);
        routes.on("200", "/ugcqt/user/v1/list-fans", call -> people(call, store.fans(call.user())));
        routes.on("200", "/ugcqt/user/v1/list-follow", call -> people(call, store.following(call.user())));
        routes.on("200", "/ugcqt/user/v1/list-friends", call -> people(call, store.friends(call.user())));
        routes.on("200", "/ugcqt/user/v1/add-blacklist", call -> block(call, true));
        routes.on("200", "/ugcqt/user/v1/remove-blacklist", call -> block(call, false));
        routes.on("200", "/ugcqt/user/v1/blacklist-status", this::blockStatus);
        routes.on("200", "/ugcqt/user/v1/page-blacklist", this::blockList);
        routes.on("0", "/accost/index/setAccost", this::greet);
        routes.on("0", "/accost/index/bundleAccost", this::greetAll);
        routes.on("0", "/banner/index", call -> banners("1"));
        routes.on("0", "/banner/adv", call -> banners("3"));
        routes.on("0", "/banner/mypage", call -> banners("4"));
        routes.on("0", "/banner/family", call -> banners("5"));
        routes.on("0", "/banner/location", call -> banners(call.p("location")));
        routes.on("1", "/usersystem/app/searchAccessHis.index", this::visitors);
        routes.on("1", "/usersystem/app/chats.index", this::chatSuggestions);
        routes.on("0", "/index/robot/is_can_im", call -> null);
    }

    /** Who looked at the caller's profile, latest first. */
    private Object visitors(Call call) throws Exception {
        Store.User me = call.user();
        List<String> ids = new ArrayList<>(me.visitors);
        java.util.Collections.reverse(ids);
        JSONArray list = new JSONArray();
        for (String accid : ids) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                JSONObject item = user.json();
                item.put("callTime", "");
                item.put("myLabel", "");
                list.put(item);
            }
        }
        call.top.put("callBack", "");
        return list;
    }

    /** People to start a chat with: online users of the other sex the caller has not followed yet. */
    private Object chatSuggestions(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (Store.User user : store.allUsers()) {
            if (user != me && user.online && user.profileDone() && !user.sex.equals(me.sex) && !me.following.contains(user.accid)) {
                list.put(user.json());
            }
        }
        JSONObject data = new JSONObject();
        data.put("type", 1);
        data.put("typeTitle", "新朋友");
        data.put("typeDesc", "和她们打个招呼吧");
        data.put("typeButton", "一键打招呼");
        data.put("respbatchid", String.valueOf(System.currentTimeMillis()));
        data.put("list", list);
        return data;
    }

    /** UserProfileBean of the user asked for (other_accid), as the caller sees it. */
    private Object profile(Call call) throws Exception {
        Store.User user = call.target("other_accid", "accid");
        Store.User me = call.me();
        if (me != null && me != user) {
            user.visitors.remove(me.accid);
            user.visitors.add(me.accid);
        }
        JSONObject data = profileJson(user);
        data.put("distance", "");
        data.put("followStatus", relation(me, user));
        return data;
    }

    static JSONObject profileJson(Store.User user) throws Exception {
        JSONObject data = user.json();
        data.put("createTime", String.valueOf(user.regTime));
        data.put("progress", user.perfection());
        data.put("avatarStatus", "1");
        data.put("nicknameStatus", "1");
        data.put("avatarReview", user.headImg);
        data.put("nicknameReview", user.nickName);
        data.put("voiceSignature", user.voiceSign);
        data.put("voiceDuration", user.voiceSeconds);
        data.put("voiceStatus", user.voiceSign.isEmpty() ? "0" : "1");
        data.put("privateMsgSwitch", user.switches.containsKey("privateMsg") ? user.switches.get("privateMsg") : "1");
        data.put("guardSwitch", user.switches.containsKey("guard") ? user.switches.get("guard") : "1");
        data.put("giftwallSwitch", user.switches.containsKey("giftwall") ? user.switches.get("giftwall") : "1");
        data.put("barrageSwitch", user.switches.containsKey("barrage") ? user.switches.get("barrage") : "1");
        // The user page's mentoring card shows while "0" (the privacy switch saves it by this name).
        data.put("showMentoring", user.switches.containsKey("showMentoring") ? user.switches.get("showMentoring") : "0");
        return data;
    }

    /** The fields asked for ("field": comma list) of one account. */
    private Object fields(Call call) throws Exception {
        Store.User user = call.target("accid", "other_accid");
        JSONObject all = profileJson(user);
        JSONObject data = new JSONObject();
        for (String field : call.p("field").split(",")) {
            if (!field.trim().isEmpty()) {
                data.put(field.trim(), all.opt(field.trim()) == null ? "" : all.opt(field.trim()));
            }
        }
        return data;
    }

    /** Verification and media state of an account. */
    private Object status(Call call) throws Exception {
        Store.User user = call.target("other_accid", "accid");
        JSONObject data = new JSONObject();
        data.put("authStatus", user.realPersonStatus);
        data.put("authHeadImg", "1".equals(user.realPersonStatus) ? user.headImg : "");
        data.put("voiceSignature", user.voiceSign);
        data.put("voiceStatus", user.voiceSign.isEmpty() ? "0" : "1");
        data.put("verifiedStatus", user.realNameStatus);
        data.put("headImgSex", user.sex);
        data.put("accountStatus", "1");
        String video = user.extra.containsKey("videoUrl") ? user.extra.get("videoUrl") : "";
        data.put("videoStatus", video.isEmpty() ? "0" : "1");
        data.put("videoUrl", video);
        data.put("videoCover", user.extra.containsKey("videoCover") ? user.extra.get("videoCover") : "");
        return data;
    }

    /** "0" none, "1" who follows whom, "2" whom follows who, "3" both. */
    static String relation(Store.User who, Store.User whom) {
        if (who == null || whom == null) {
            return "0";
        }
        boolean out = who.following.contains(whom.accid);
        boolean in = whom.following.contains(who.accid);
        return out && in ? "3" : out ? "1" : in ? "2" : "0";
    }

    private Object follow(Call call, boolean on) throws Exception {
        Store.User me = call.user();
        JSONObject target = new JSONObject(call.p("targetUserStr").isEmpty() ? "{}" : call.p("targetUserStr"));
        Store.User whom = store.findUser(target.optString("userId", call.any("targetUserId", "accid")));
        if (whom == null || whom == me) {
            throw Call.fail("400", "用户不存在");
        }
        if (on && whom.blocked.contains(me.accid)) {
            throw Call.fail("8317", "已被拉黑");
        }
        store.follow(me, whom, on);
        call.message = on ? "关注成功" : "已取消关注";
        return relation(me, whom);
    }

    /** Counts for the caller, or the relation to queryUserId when one is named. */
    private Object followInfo(Call call) throws Exception {
        Store.User me = call.user();
        if (!call.p("queryUserId").isEmpty()) {
            return relation(me, call.target("queryUserId"));
        }
        JSONObject data = new JSONObject();
        data.put("followCount", String.valueOf(store.following(me).size()));
        data.put("fansCount", String.valueOf(store.fans(me).size()));
        data.put("friendCount", String.valueOf(store.friends(me).size()));
        data.put("accessCount", String.valueOf(me.visitors.size()));
        data.put("addGouest", String.valueOf(me.visitors.size()));
        return data;
    }

    private Object relationship(Call call) throws Exception {
        return relation(call.user(), call.target("queryUserId"));
    }

    /** A page of people (page from 1, pageSize), each with the caller's follow state toward them. */
    private Object people(Call call, List<Store.User> all) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (Store.User user : slice(call, all)) {
            JSONObject item = user.json();
            item.put("followStatus", "3".equals(relation(me, user)) ? 1 : 0);
            list.put(item);
        }
        return list;
    }

    static <T> List<T> slice(Call call, List<T> all) {
        int size = Math.max(1, call.i("pageSize", call.i("page_size", 20)));
        int page = Math.max(1, call.i("page", call.i("pageNo", 1)));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private Object block(Call call, boolean on) throws Exception {
        Store.User me = call.user();
        Store.User whom = call.target("targetUserId");
        if (on) {
            me.blocked.add(whom.accid);
            store.follow(me, whom, false);
            store.follow(whom, me, false);
        } else {
            me.blocked.remove(whom.accid);
        }
        return null;
    }

    private Object blockStatus(Call call) throws Exception {
        Store.User me = call.user();
        String ids = call.p("targetUserIdsStr");
        JSONArray list = new JSONArray();
        JSONArray asked = ids.startsWith("[") ? new JSONArray(ids) : new JSONArray();
        if (!ids.startsWith("[")) {
            for (String id : ids.split(",")) {
                asked.put(id.trim());
            }
        }
        for (int i = 0; i < asked.length(); i++) {
            Store.User user = store.findUser(asked.optString(i));
            JSONObject item = new JSONObject();
            item.put("uid", asked.optString(i));
            item.put("status", user != null && me.blocked.contains(user.accid) ? "1" : "0");
            list.put(item);
        }
        return list;
    }

    private Object blockList(Call call) throws Exception {
        Store.User me = call.user();
        List<Store.User> blocked = new ArrayList<>();
        for (String accid : me.blocked) {
            Store.User user = store.userByAccid(accid);
            if (user != null) {
                blocked.add(user);
            }
        }
        JSONObject data = new JSONObject();
        data.put("blackList", Routes.array(slice(call, blocked)));
        data.put("total", blocked.size());
        return data;
    }

    /**
     * A greeting: the cheapest gift of the catalogue goes with it (gold from the sender). "8317"
     * when the other has blocked the sender, "8318" when the balance is short.
     */
    private Object greet(Call call) throws Exception {
        Store.User me = call.user();
        Store.User whom = call.target("to_accid");
        if (whom.blocked.contains(me.accid)) {
            throw Call.fail("8317", "已被拉黑");
        }
        Store.Gift gift = store.cheapestGift();
        if (gift == null || !store.sendGift(me, whom, gift, 1)) {
            throw Call.fail("8318", "金币不足");
        }
        JSONObject data = new JSONObject();
        data.put("accost_text", greeting(me));
        data.put("good_id", gift.id);
        data.put("good_name", gift.name);
        data.put("static_icon", gift.icon);
        data.put("animation_icon", gift.icon);
        return data;
    }

    static String greeting(Store.User me) {
        return "你好，我是" + me.nickName + (me.place.isEmpty() ? "" : "，来自" + me.place) + "，交个朋友吧";
    }

    /** The greeting the app sends to everyone it recommends at once. */
    private Object greetAll(Call call) throws Exception {
        Store.User me = call.user();
        JSONObject data = new JSONObject();
        data.put("all_in", new JSONObject().put("text", greeting(me)));
        return data;
    }

    /** One banner (type "2": opens the room) for each open room, at the place asked for. */
    private Object banners(String location) throws Exception {
        JSONArray list = new JSONArray();
        int order = 1;
        for (Store.Room room : store.openRooms(null)) {
            JSONObject banner = new JSONObject();
            banner.put("id", room.id);
            banner.put("location", location);
            banner.put("type", "2");
            banner.put("order", String.valueOf(order++));
            banner.put("image", room.cover);
            banner.put("cover", room.cover);
            banner.put("value", room.id);
            banner.put("title", room.title);
            list.put(banner);
        }
        return list;
    }
}

/*
 * Part of the backend stand-in (see StubServer): smaller things the app asks for: free-call
 * cards and props, a call's cost when it ends, the media review of a call (passes), the
 * new-user gift (once per account), who may post, whether followed users posted since the caller
 * last looked, whether a user ever opened a room, a chat's background, and whether the caller
 * is in a family.
 */
package stubserver;

import java.util.Map;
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
        routes.on("0", "/community/social_updates/get_switch", call -> new JSONObject().put("level", "0"));
        routes.on("200", "/ugcqt/user/v1/hash-new-follow-post", this::followedPosted);
        routes.on("200", "/ugcqt/user/v1/mark-new-follow-post", this::markFollowedSeen);
        routes.on("0", "/live-middle/live/userIsLived", this::everLived);
        routes.on("0", "/index/routerjava/setUserBackgroundImg", this::chatBackground);
        routes.on("200", "/xmjs-qtchat-family/familyMember/memberIsInFamily", this::inFamily);
    }

    private static int prop(Store.User user, String id) {
        Integer count = user.props.get(id);
        return count == null ? 0 : count;
    }

    private Object props(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray props = new JSONArray();
        for (Map.Entry<String, Integer> prop : me.props.entrySet()) {
            props.put(new JSONObject().put("propid", prop.getKey()).put("num", prop.getValue()));
        }
        return new JSONObject().put("props", props);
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
        return null;
    }

    private Object inFamily(Call call) throws Exception {
        Store.User user = call.any("targetAccid", "accid").isEmpty() ? call.user() : call.target("targetAccid", "accid");
        Store.Family family = store.family(user.familyId);
        return new JSONObject().put("inFamily", family != null).put("familyGroupId", family == null ? "" : family.id);
    }
}

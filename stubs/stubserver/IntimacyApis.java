/*
 * Part of the backend stand-in (see StubServer): intimacy between two users (user-data host,
 * success "1"). It grows with the gold of the gifts they send each other and of their calls
 * (Store.addIntimacy); its level unlocks pictures, calls and chat backgrounds. A user's guardians
 * are the users closest to them; close friends are the caller's own.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class IntimacyApis {

    /** Intimacy needed for each level, and what a level unlocks. */
    static final long[] LEVELS = {0, 10, 100, 500, 2000};
    static final String[] LEVEL_NAMES = {"陌生人", "点头之交", "朋友", "好友", "知己"};

    private final Store store;

    IntimacyApis(Routes routes, Store store) {
        this.store = store;
        routes.on("1", "/live-udata/data/getIntimacy.serve", this::intimacy);
        routes.on("1", "/live-udata/data/getIntimacyList.serve", call -> close(call, call.user()));
        routes.on("1", "/live-udata/data/getGuardianList.serve", call -> close(call, call.target("toAccid", "accid")));
        routes.on("1", "/live-udata/data/getFreeRelation", this::freeRelation);
        routes.on("1", "/live-udata/data/messageChatCardCheck.serve", call -> new JSONObject().put("chatCard", false).put("isUseCount", false));
        routes.on("1", "/live-udata/data/getGuardian.serve", call -> null);
    }

    static int level(long intimacy) {
        int level = 0;
        for (int i = 0; i < LEVELS.length; i++) {
            if (intimacy >= LEVELS[i]) {
                level = i;
            }
        }
        return level;
    }

    private Object intimacy(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("toAccid");
        long value = store.intimacy(me, other);
        int level = level(value);
        JSONObject data = new JSONObject();
        data.put("intimacy", String.format(java.util.Locale.US, "%.2f", value / 1.0));
        data.put("level", String.valueOf(level));
        data.put("levelDesc", LEVEL_NAMES[level]);
        data.put("intimacyNextNeeded", level + 1 < LEVELS.length ? String.valueOf(LEVELS[level + 1] - value) : "0");
        data.put("nextLevelDesc", level + 1 < LEVELS.length ? LEVEL_NAMES[level + 1] : "");
        data.put("intimacyAddDesc", "互送礼物、通话可增加亲密度");
        data.put("unlockImg", level >= 1 ? "1" : "0");
        data.put("unlockCall", level >= 2 ? "1" : "0");
        data.put("unlockBackdrop", level >= 3 ? "1" : "0");
        data.put("unlockIntimacyGift", level >= 4 ? "1" : "0");
        data.put("videoIntimacy", String.valueOf(LEVELS[2]));
        data.put("audioIntimacy", String.valueOf(LEVELS[2]));
        data.put("videoCallDesc", "亲密度达到" + LEVELS[2] + "可视频通话");
        data.put("audioCallDesc", "亲密度达到" + LEVELS[2] + "可语音通话");
        String background = store.chatBackgrounds.get(me.accid + ">" + other.accid);
        data.put("toUserBgImgUrl", background == null || background.isEmpty() ? other.background : background);
        data.put("chatBackground", background == null ? "" : background);
        data.put("inviteNum", 0);
        data.put("inviteOnoff", false);
        JSONArray names = new JSONArray();
        JSONArray levels = new JSONArray();
        for (int i = 1; i < LEVELS.length; i++) {
            names.put(LEVEL_NAMES[i] + "：" + LEVELS[i]);
            levels.put(new JSONObject().put("level", String.valueOf(i)).put("desc", LEVEL_NAMES[i]));
        }
        data.put("intimacyDescList", names);
        data.put("intimacyLevelDescList", levels);
        return data;
    }

    /** The users closest to this one, closest first (CloseFriendBean), 20 a page from pageNo 1. */
    private Object close(Call call, Store.User user) throws Exception {
        List<Store.User> close = new ArrayList<>();
        for (Store.User other : store.allUsers()) {
            if (other != user && store.intimacy(user, other) > 0) {
                close.add(other);
            }
        }
        close.sort((a, b) -> Long.compare(store.intimacy(user, b), store.intimacy(user, a)));
        JSONArray list = new JSONArray();
        for (Store.User other : SocialApis.slice(call, close)) {
            JSONObject item = other.json();
            long value = store.intimacy(user, other);
            item.put("gender", other.sex);
            item.put("intimacy", String.valueOf(value));
            item.put("level", String.valueOf(level(value)));
            list.put(item);
        }
        return new JSONObject().put("guardians", list.toString());
    }

    /** Two users are free to chat once one follows the other back or they are close. */
    private Object freeRelation(Call call) throws Exception {
        Store.User me = call.user();
        Store.User other = call.target("toAccid", "toInviteCode");
        boolean free = "3".equals(SocialApis.relation(me, other)) || store.intimacy(me, other) >= LEVELS[1];
        return new JSONObject().put("freeRelation", free).put("relation", "3".equals(SocialApis.relation(me, other)) ? "1" : "0");
    }
}

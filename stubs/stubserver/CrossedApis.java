/*
 * Part of the backend stand-in (see StubServer): paths whose caller in the app asks for something
 * other than the path's name says (the UrlConfig field a caller uses names another service). The
 * server answers what the caller sends and reads, in the envelope that caller checks:
 * - familyGuideRecomandLive: a family to invite the caller to (FamilyInviteManager), "0";
 * - mike/forbidUpMike, without a room: the room labels (LiveRoomApi.fetchRoomList), "0";
 * - background_live/live_post/get_list: the room backgrounds (LiveRoomApi.fetchRankList), "0";
 *   RelationApi.fetchHousekeeperInfo asks the same path for a housekeeper and gets that list too;
 * - usersystem/app/followLs.index: users to follow (RecommendApi.loadChannelDynamics), "1";
 * - auction/bid without a room: whether the caller may hide the location and the stored choice
 *   (AccountApi; AuctionApis answers it), "1";
 * - messageChatCardPush.serve: a male user's one free chat card (AuctionDialogLauncher), "1";
 * - riskcontrol/common/queryChatRecords: 301 when the two have no chat yet, else 300 (RelationCache), "1";
 * - Upload_info/del_video with houseInvitecode: the housekeeper invitation is kept (RelationApi), "1".
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;

import org.json.JSONArray;
import org.json.JSONObject;

final class CrossedApis {

    /** Days a free chat card lasts. */
    static final int CHAT_CARD_DAYS = 7;

    private final Store store;

    CrossedApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/live-middle/live/user/familyGuideRecomandLive", this::familyGuide);
        routes.on("0", "/live-middle/live/mike/forbidUpMike", this::labels);
        routes.on("0", "/background_live/live_post/get_list", this::backgrounds);
        routes.on("0", "/user_info/audio_background/index", this::radioBackgrounds);
        routes.on("1", "/usersystem/app/followLs.index", this::toFollow);
        routes.on("1", "/live-udata/data/messageChatCardPush.serve", this::chatCard);
        routes.on("1", "/riskcontrol/common/queryChatRecords", this::chatRecords);
        routes.on("1", "/user_info/Upload_info/del_video", this::housekeeperInvite);
    }

    /**
     * The caller's own family (inFamily "1", so no invitation shows), or the family with the most
     * members the caller is not in, with its open room; no data when there is no family.
     */
    private Object familyGuide(Call call) throws Exception {
        Store.User me = call.user();
        Store.Family pick = store.family(me.familyId);
        boolean inFamily = pick != null;
        if (pick == null) {
            for (Store.Family family : store.families.values()) {
                if (pick == null || family.members.size() > pick.members.size()) {
                    pick = family;
                }
            }
        }
        if (pick == null) {
            return null;
        }
        Store.Room room = store.familyRoom(pick);
        JSONObject data = new JSONObject();
        data.put("familyGroupId", pick.id);
        data.put("familyGroupName", pick.name);
        data.put("familyGroupImg", pick.cover);
        data.put("inFamily", inFamily ? "1" : "0");
        data.put("liveId", room == null ? "" : room.id);
        data.put("type", room == null ? "2" : "1");
        data.put("recomandStrategy", "1");
        return data;
    }

    /** The tags of the open rooms (LiveLabelBean: id, name, seq, img). */
    private Object labels(Call call) throws Exception {
        JSONArray list = new JSONArray();
        List<String> seen = new ArrayList<>();
        for (Store.Room room : store.openRooms(null)) {
            if (!room.tag.isEmpty() && !seen.contains(room.tag)) {
                seen.add(room.tag);
                list.put(new JSONObject().put("id", room.tag).put("name", store.tagName(room.tag))
                        .put("seq", String.valueOf(seen.size())).put("img", ""));
            }
        }
        return list;
    }

    private Object backgrounds(Call call) throws Exception {
        JSONArray list = new JSONArray();
        int n = 0;
        for (String picture : store.roomBackgrounds.values()) {
            list.put(new JSONObject().put("background", picture).put("text", "背景" + (++n)).put("font", "#FFFFFF"));
        }
        return list;
    }

    /** RadioLiveBgBean: id, liststyle (thumbnail), style (the picture), spareint1 ("1" animated). */
    private Object radioBackgrounds(Call call) throws Exception {
        JSONArray list = new JSONArray();
        for (java.util.Map.Entry<String, String> background : store.roomBackgrounds.entrySet()) {
            list.put(new JSONObject().put("id", background.getKey()).put("liststyle", background.getValue())
                    .put("style", background.getValue()).put("spareint1", "0"));
        }
        return new JSONObject().put("list", list);
    }

    /** Users the caller does not follow yet (DynamicRecommendInfo), a page from "callback" on. */
    private Object toFollow(Call call) throws Exception {
        Store.User me = call.user();
        List<Store.User> users = new ArrayList<>();
        for (Store.User user : store.users.values()) {
            if (user != me && !store.follows(me, user) && !user.nickName.isEmpty()) {
                users.add(user);
            }
        }
        int from = Math.max(0, call.i("callback", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(users.size(), from + FeedApis.PAGE); i++) {
            Store.User user = users.get(i);
            list.put(new JSONObject().put("accid", user.accid).put("invitecode", user.inviteCode)
                    .put("nickName", user.nickName).put("headImg", user.headImg).put("isFollowed", false));
        }
        call.top.put("callback", String.valueOf(from + list.length()));
        return list;
    }

    /** bool: the caller is a noble (may hide the location); locationDisplay: the choice saved in the profile. */
    static Object locationSwitch(Call call) throws Exception {
        Store.User me = call.user();
        String shown = me.extra.get("locationDisplay");
        return new JSONObject().put("bool", !"0".equals(me.nobleLevel) && !me.nobleLevel.isEmpty())
                .put("locationDisplay", shown == null ? "0" : shown);
    }

    /** Once per male user: a free chat card (prop "freechatcard"); later asks get code "0" (nothing new). */
    private Object chatCard(Call call) throws Exception {
        Store.User me = call.user();
        if (!"1".equals(me.sex) || me.own.containsKey("chatCardPushed")) {
            call.top.put("code", "0");
            return null;
        }
        me.own.put("chatCardPushed", String.valueOf(System.currentTimeMillis()));
        me.props.merge("freechatcard", 1, Integer::sum);
        return new JSONObject().put("validDay", String.valueOf(CHAT_CARD_DAYS)).put("limitDesc", "仅限私聊使用");
    }

    /**
     * Whether fromaccid has chatted with toaccid: the messages live in the IM stand-in, which holds
     * the one session of this JVM, so this is known when that session is fromaccid's; res 301 means
     * no chat yet, 300 that there is one.
     */
    private Object chatRecords(Call call) throws Exception {
        Store.User from = call.target("fromaccid");
        Store.User to = call.target("toaccid");
        return new JSONObject().put("res", hasChat(from, to) ? 300 : 301);
    }

    private static boolean hasChat(Store.User from, Store.User to) {
        try {
            String session = TIMManager.getInstance().getLoginUser();
            if (session == null || !(session.equals(from.accid) || session.equals(from.inviteCode))) {
                return false;
            }
            for (TIMConversation conversation : TIMManager.getInstance().getConversationList()) {
                String peer = conversation.getPeer();
                if ((to.accid.equals(peer) || to.inviteCode.equals(peer)) && conversation.getLastMsg() != null) {
                    return true;
                }
            }
        } catch (LinkageError noSession) {
            return false;
        }
        return false;
    }

    /** The caller invites the user with houseInvitecode to be their housekeeper: kept, and a notice to them. */
    private Object housekeeperInvite(Call call) throws Exception {
        Store.User me = call.user();
        Store.User keeper = call.target("houseInvitecode");
        me.own.put("housekeeperInvited", keeper.accid);
        store.notice(keeper, "管家邀请", me.nickName + "邀请你成为TA的管家");
        return null;
    }
}

/*
 * Part of the backend stand-in (see StubServer): auctions in voice rooms (room host, success
 * "0"). A manager starts one for a relation (what the winner becomes to the one auctioned), a
 * duration and the gift bids are paid in; it can be paused, resumed, timed and extended. The
 * relations, durations and bid steps are the server's settings; the gifts are the catalogue's.
 */
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

final class AuctionApis {

    static final String[] RELATIONS = {"CP", "师徒", "闺蜜", "兄弟"};
    static final String[] DURATIONS = {"1天", "7天", "30天"};
    static final int[] STEPS = {1, 10, 52, 100};

    private final Store store;

    AuctionApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/live-middle/live/auction/relations", call -> relations());
        routes.on("0", "/gift/index/auctionGiftConfig", call -> gifts());
        routes.on("0", "/live-middle/live/auction/bidstrategy", call -> steps());
        routes.on("0", "/live-middle/live/auction/startAuction", this::start);
        routes.on("0", "/live-middle/live/auction/stop", this::pause);
        routes.on("0", "/live-middle/live/auction/saveAuctionDuration", this::duration);
        routes.on("0", "/live-middle/live/auction/delayTime", this::cancel);
        routes.on("0", "/live-middle/live/auction/auctionDurations", this::durations);
        routes.on("0", "/live-middle/live/auction/bid", this::bid);
        routes.on("0", "/live-middle/live/auction/ignoreBid", this::ignoreBid);
        routes.on("0", "/live-middle/live/auction/checkAuctionUpPosition", this::canSit);
        routes.on("0", "/live-middle/live/auction/getOneAuctionLive", this::oneLive);
        routes.on("0", "/live-middle/live/recomand/guideNewUserToAuction", this::guide);
        routes.on("0", "/live-middle/live/template/love/loveStart", this::loveStart);
        routes.on("0", "/live-middle/live/template/love/loveSelect", this::loveSelect);
        routes.on("0", "/live-middle/live/template/love/loveNextStage", this::loveNext);
        routes.on("0", "/live-middle/live/template/love/loveEnd", this::loveEnd);
    }

    private Object relations() throws Exception {
        // relations and durations are arrays; callers reading them with optString get their JSON text.
        JSONArray relations = new JSONArray();
        for (int i = 0; i < RELATIONS.length; i++) {
            relations.put(new JSONObject().put("type", String.valueOf(i + 1)).put("name", RELATIONS[i]));
        }
        JSONArray durations = new JSONArray();
        for (int i = 0; i < DURATIONS.length; i++) {
            durations.put(new JSONObject().put("type", String.valueOf(i + 1)).put("name", DURATIONS[i]));
        }
        return new JSONObject().put("relations", relations).put("durations", durations);
    }

    /** The durations to choose from (AuctionTimeBean: type, name, checked = the room's current one). */
    private Object durations(Call call) throws Exception {
        Store.Room room = store.room(call.p("liveId"));
        String current = room == null || room.auction == null ? "1" : room.auction.optString("durationType", "1");
        JSONArray list = new JSONArray();
        for (int i = 0; i < DURATIONS.length; i++) {
            list.put(new JSONObject().put("type", i + 1).put("name", DURATIONS[i])
                    .put("checked", String.valueOf(i + 1).equals(current)));
        }
        JSONObject data = (JSONObject) relations();
        return data.put("list", list);
    }

    private Object gifts() throws Exception {
        JSONArray gifts = new JSONArray();
        for (Store.Gift gift : store.gifts.values()) {
            gifts.put(new JSONObject().put("gift_id", gift.id).put("item_name", gift.name).put("static_icon", gift.icon)
                    .put("dPrice", String.valueOf(gift.price)));
        }
        return new JSONObject().put("gifts", gifts);
    }

    private Object steps() throws Exception {
        JSONArray list = new JSONArray();
        for (int step : STEPS) {
            list.put(new JSONObject().put("price", String.valueOf(step)).put("num", step));
        }
        return new JSONObject().put("list", list.toString());
    }

    private Store.Room managed(Call call) throws Call.Failure {
        Store.Room room = store.room(call.p("liveId"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        if ("1".equals(RoomApis.role(room, call.user()))) {
            throw Call.fail("403", "没有权限");
        }
        return room;
    }

    private Object start(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.seats.length < 2 || room.seats[1] == null) {
            throw Call.fail("2", "拍卖位上还没有人");
        }
        JSONObject auction = new JSONObject();
        auction.put("relationType", call.p("relationType"));
        auction.put("relationName", call.p("relationName"));
        auction.put("durationType", call.p("durationType"));
        auction.put("giftId", call.p("giftId"));
        auction.put("seller", room.seats[1]);
        auction.put("state", "1");
        auction.put("seconds", 300);
        auction.put("start", System.currentTimeMillis());
        room.auction = auction;
        return null;
    }

    /** type "1" pauses the running auction, "2" goes on with it. */
    private Object pause(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.auction == null) {
            throw Call.fail("3", "没有进行中的拍卖");
        }
        room.auction.put("state", "1".equals(call.p("type")) ? "2" : "1");
        return null;
    }

    private Object duration(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.auction == null) {
            throw Call.fail("3", "没有进行中的拍卖");
        }
        room.auction.put("seconds", Math.max(30, call.i("time", 300)));
        return null;
    }

    /** The room's only caller (AuctionApi.cancelAuction) ends the auction here, whatever the path's name says. */
    private Object cancel(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.auction == null) {
            throw Call.fail("3", "没有进行中的拍卖");
        }
        room.auction = null;
        call.message = "拍卖已取消";
        return null;
    }

    /**
     * A bid in the room's running auction (liveId; type = the gift bid, default the auction's
     * gift): its price in gold goes to the one auctioned; the highest total leads. Without a
     * room it is the noble location switch (me's AccountApi asks it here), code "1".
     */
    private Object bid(Call call) throws Exception {
        if (call.p("liveId").isEmpty()) {
            call.top.put("code", "1");
            return CrossedApis.locationSwitch(call);
        }
        Store.User me = call.user();
        Store.Room room = store.room(call.p("liveId"));
        if (room == null || room.auction == null || !"1".equals(room.auction.optString("state"))) {
            throw Call.fail("3", "没有进行中的拍卖");
        }
        Store.Gift gift = store.gifts.get(call.p("type").isEmpty() ? room.auction.optString("giftId") : call.p("type"));
        if (gift == null) {
            throw Call.fail("1", "礼物不存在");
        }
        Store.User seller = store.userByAccid(room.auction.optString("seller"));
        if (seller == null || seller == me) {
            throw Call.fail("1", "不能给自己出价");
        }
        if (!store.sendGift(me, seller, gift, 1)) {
            throw Call.fail("2", "金币不足，请充值");
        }
        JSONObject bids = room.auction.optJSONObject("bids");
        if (bids == null) {
            bids = new JSONObject();
            room.auction.put("bids", bids);
        }
        long total = bids.optLong(me.accid) + gift.price;
        bids.put(me.accid, total);
        if (total > room.auction.optLong("topAmount")) {
            room.auction.put("top", me.accid);
            room.auction.put("topAmount", total);
        }
        return new JSONObject().put("amount", total).put("top", room.auction.optString("top"));
    }

    /** A manager passes over a bidder (accid): the bid goes, the highest of the rest leads. */
    private Object ignoreBid(Call call) throws Exception {
        Store.Room room = managed(call);
        JSONObject bids = room.auction == null ? null : room.auction.optJSONObject("bids");
        if (bids == null || bids.remove(call.p("accid")) == null) {
            throw Call.fail("3", "没有该用户的出价");
        }
        String top = "";
        long topAmount = 0;
        for (java.util.Iterator<String> it = bids.keys(); it.hasNext(); ) {
            String accid = it.next();
            if (bids.optLong(accid) > topAmount) {
                top = accid;
                topAmount = bids.optLong(accid);
            }
        }
        room.auction.put("top", top).put("topAmount", topAmount);
        return null;
    }

    /**
     * The new user's guide (ABRecommend, pop type 0): the open voice room with the most listeners
     * and their avatars.
     */
    private Object guide(Call call) throws Exception {
        Store.Room best = null;
        for (Store.Room room : store.openRooms(null)) {
            if (Store.Room.isVoice(room.type) && (best == null || room.audience.size() > best.audience.size())) {
                best = room;
            }
        }
        if (best == null) {
            throw Call.fail("1", "暂无推荐房间");
        }
        JSONArray heads = new JSONArray();
        for (String accid : best.audience) {
            heads.put(store.userByAccid(accid).headImg);
        }
        JSONObject live = new JSONObject().put("liveId", best.id).put("liveType", Integer.parseInt(best.type))
                .put("subLiveType", best.subType).put("title", best.title).put("cover", best.cover);
        return new JSONObject().put("popType", 0).put("headImgList", heads).put("recomandLiveVo", live);
    }

    private Store.Room loveRoom(Call call) throws Call.Failure {
        Store.Room room = store.room(call.p("liveId"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room;
    }

    /** A manager starts the love game: stage 1, no picks. */
    private Object loveStart(Call call) throws Exception {
        Store.Room room = managed(call);
        room.loveStage = 1;
        room.lovePicks.clear();
        return null;
    }

    /** A player on a seat picks their heartbeat target (targetAccid, on a seat too). */
    private Object loveSelect(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = loveRoom(call);
        if (room.loveStage == 0) {
            throw Call.fail("3", "心动游戏还没开始");
        }
        Store.User target = call.target("targetAccid");
        if (Store.seatOf(room, me.accid) < 0 || Store.seatOf(room, target.accid) < 0 || target == me) {
            throw Call.fail("4", "只能选择麦上的其他嘉宾");
        }
        room.lovePicks.put(me.accid, target.accid);
        return null;
    }

    private Object loveNext(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.loveStage == 0) {
            throw Call.fail("3", "心动游戏还没开始");
        }
        room.loveStage++;
        return null;
    }

    private Object loveEnd(Call call) throws Exception {
        Store.Room room = managed(call);
        room.loveStage = 0;
        room.lovePicks.clear();
        return null;
    }

    /** Whether the auction seat is free for the caller ("1") or taken ("0"). */
    private Object canSit(Call call) throws Exception {
        Store.Room room = store.room(call.p("liveId"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room.seats.length > 1 && room.seats[1] == null ? "1" : "0";
    }

    /** An open room with an auction running, to go to. */
    private Object oneLive(Call call) throws Exception {
        for (Store.Room room : store.openRooms(null)) {
            if (room.auction != null && "1".equals(room.auction.optString("state"))) {
                return call.server.routes.rooms.liveJson(room, call.me());
            }
        }
        throw Call.fail("1", "暂无拍卖房间");
    }
}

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
        routes.on("0", "/live-middle/live/auction/delayTime", this::extend);
        routes.on("0", "/live-middle/live/auction/auctionDurations", call -> relations());
        routes.on("0", "/live-middle/live/auction/checkAuctionUpPosition", this::canSit);
        routes.on("0", "/live-middle/live/auction/getOneAuctionLive", this::oneLive);
        routes.on("0", "/live-middle/live/recomand/guideNewUserToAuction", this::oneLive);
        routes.on("0", "/live-middle/live/template/love/loveEnd", call -> null);
    }

    private Object relations() throws Exception {
        JSONArray relations = new JSONArray();
        for (int i = 0; i < RELATIONS.length; i++) {
            relations.put(new JSONObject().put("type", String.valueOf(i + 1)).put("name", RELATIONS[i]));
        }
        JSONArray durations = new JSONArray();
        for (int i = 0; i < DURATIONS.length; i++) {
            durations.put(new JSONObject().put("type", String.valueOf(i + 1)).put("name", DURATIONS[i]));
        }
        return new JSONObject().put("relations", relations.toString()).put("durations", durations.toString());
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

    private Object extend(Call call) throws Exception {
        Store.Room room = managed(call);
        if (room.auction == null) {
            throw Call.fail("3", "没有进行中的拍卖");
        }
        room.auction.put("seconds", room.auction.optInt("seconds") + 60);
        call.message = "已延时1分钟";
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

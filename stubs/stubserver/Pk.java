/*
 * Part of the backend stand-in (see StubServer): PK between two rooms' owners, over the long
 * connection (requestFunction QTZB_PK): invitePkRequest -> invitePkResponse to the inviter and
 * invitePkMessage to the invited; receivePkRequest -> startPkMessage to both; rejectPkRequest ->
 * rejectPkMessage; cancelPkInviteRequest -> cancelInviteMessage; startMatchRequest pairs two
 * rooms waiting for a match; quitPkRequest -> quitPkMessage to the other side. A PK lasts
 * DURATION; gifts to a side's room during it add to that side (pkRankChangeMessage). Replies
 * carry code "200".
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds three in-memory stores shared by the HTTP handlers registered in the constructor and by
 * signal: pending invitations keyed by the invited owner, room ids queued for a random match, and
 * running matches. Each Match is stored twice, under both rooms' ids, so either side finds it and
 * ending it removes both keys. A match is created only by start, which is reached from an accepted
 * invitation or from startMatchRequest finding a waiting open room of another connected owner.
 * start pushes each owner a startPkMessage whose two entries reuse one pair of random tokens per
 * recipient. Scores grow only through gift, and a match past its end time is removed only when a
 * later gift, stop or quit reaches it.
 */
final class Pk {

    static final long DURATION = 5 * 60 * 1000L;

    static final class Match {
        final String id;
        final Store.Room a;
        final Store.Room b;
        final long end;
        long scoreA;
        long scoreB;

        Match(String id, Store.Room a, Store.Room b, long end) {
            this.id = id;
            this.a = a;
            this.b = b;
            this.end = end;
        }
    }

    private final StubServer server;
    /** Invitations: invited owner -> inviting owner. */
    private final Map<String, String> invites = new LinkedHashMap<>();
    /** Rooms waiting for a random match. */
    private final Set<String> waiting = new LinkedHashSet<>();
    final Map<String, Match> matches = new LinkedHashMap<>();

    Pk(StubServer server, Routes routes) {
        this.server = server;
        routes.on("0", "/live-middle/live/mike/pkRecommandList", this::candidates);
        routes.on("0", "/live-middle/live/pk/rankingList", this::ranking);
        routes.on("0", "/live-middle/live/pk/stopPk", this::stop);
        routes.on("0", "/live-middle/live/user/saveUserAccpetPkStatus", this::acceptSetting);
        routes.on("0", "/live-middle/live/pk/changeOpponentVoice", call -> null);
    }

    /** Other open rooms whose owners are connected and take PKs. */
    private Object candidates(Call call) throws Exception {
        Store.User me = call.user();
        JSONArray list = new JSONArray();
        for (Store.Room room : server.store.openRooms(null)) {
            Store.User owner = server.store.userByAccid(room.owner);
            if (owner != me && server.link.connected(room.owner) && !"0".equals(owner.switches.get("acceptPk"))
                    && !matches.containsKey(room.id)) {
                JSONObject item = team(owner, room);
                item.put("channelName", room.id);
                list.put(item);
            }
        }
        return list;
    }

    /** The room's side of its running PK: the score. */
    private Object ranking(Call call) throws Exception {
        Store.Room room = server.store.room(call.p("liveId"));
        Match match = room == null ? null : matches.get(room.id);
        JSONArray list = new JSONArray();
        if (match != null) {
            list.put(new JSONObject().put("liveId", room.id).put("score", match.a == room ? match.scoreA : match.scoreB));
        }
        return list;
    }

    /** Ends the caller's PK (the caller owns one side). */
    private Object stop(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = server.store.room(me.roomId);
        Match match = room == null ? null : matches.remove(room.id);
        if (match != null) {
            Store.Room other = match.a == room ? match.b : match.a;
            matches.remove(other.id);
            server.link.push(other.owner, "quitPkMessage", ok().put("accid", me.accid));
        }
        return null;
    }

    private Object acceptSetting(Call call) throws Exception {
        Store.User me = call.user();
        me.switches.put("acceptPk", call.p("acceptPk"));
        return true;
    }

    private static JSONObject ok() throws Exception {
        return new JSONObject().put("code", "200");
    }

    /** A side as the other side sees it. */
    private JSONObject team(Store.User owner, Store.Room room) throws Exception {
        JSONObject o = owner.json();
        o.put("name", owner.accid);
        o.put("liveId", room == null ? "" : room.id);
        o.put("roomId", room == null ? "" : room.id);
        o.put("title", room == null ? "" : room.title);
        o.put("cover", room == null ? owner.headImg : room.cover);
        return o;
    }

    /** Handles a PK request from this owner; false when it is none. */
    boolean signal(LongLink link, String accid, String type, JSONObject body) throws Exception {
        Store store = server.store;
        Store.User me = store.userByAccid(accid);
        Store.Room room = store.room(body.optString("liveId"));
        switch (type) {
            case "invitePkRequest": {
                Store.User invited = store.findUser(body.optString("invitedAccid"));
                Store.Room theirs = invited == null ? null : store.room(invited.roomId);
                if (invited == null || theirs == null || !theirs.open || !link.connected(invited.accid)) {
                    link.push(accid, "invitePkResponse", new JSONObject().put("code", "1").put("msg", "对方不在线"));
                    return true;
                }
                invites.put(invited.accid, accid);
                link.push(accid, "invitePkResponse", ok().put("msg", "邀请已发送"));
                link.push(invited.accid, "invitePkMessage", ok().put("inviterAccid", accid).put("extraInfo", team(me, room).toString()));
                return true;
            }
            case "receivePkRequest": {
                String inviter = body.optString("inviterAccid");
                if (!inviter.equals(invites.remove(accid))) {
                    link.push(accid, "receivePkResponse", new JSONObject().put("code", "1").put("msg", "邀请已失效"));
                    return true;
                }
                Store.User other = store.userByAccid(inviter);
                link.push(accid, "receivePkResponse", ok());
                start(link, store.room(other.roomId), room);
                return true;
            }
            case "rejectPkRequest": {
                String inviter = body.optString("inviterAccid");
                if (inviter.equals(invites.remove(accid))) {
                    link.push(inviter, "rejectPkMessage", ok().put("extraInfo", team(me, room).toString()));
                }
                return true;
            }
            case "cancelPkInviteRequest": {
                String invited = body.optString("invitedAccid");
                if (accid.equals(invites.get(invited))) {
                    invites.remove(invited);
                    link.push(invited, "cancelInviteMessage", ok().put("inviterAccid", accid));
                }
                return true;
            }
            case "startMatchRequest": {
                link.push(accid, "startMatchResponse", ok());
                for (String other : waiting) {
                    Store.Room theirs = store.room(other);
                    if (theirs != null && theirs.open && room != null && !theirs.owner.equals(accid) && link.connected(theirs.owner)) {
                        waiting.remove(other);
                        start(link, theirs, room);
                        return true;
                    }
                }
                if (room != null) {
                    waiting.add(room.id);
                }
                return true;
            }
            case "cancelMatchRequest":
                if (room != null) {
                    waiting.remove(room.id);
                }
                return true;
            case "quitPkRequest": {
                Match match = room == null ? null : matches.remove(room.id);
                if (match != null) {
                    Store.Room other = match.a == room ? match.b : match.a;
                    matches.remove(other.id);
                    link.push(other.owner, "quitPkMessage", ok().put("accid", accid));
                }
                return true;
            }
            default:
                return false;
        }
    }

    private void start(LongLink link, Store.Room a, Store.Room b) throws Exception {
        if (a == null || b == null) {
            return;
        }
        Match match = new Match(server.store.newId(), a, b, System.currentTimeMillis() + DURATION);
        matches.put(a.id, match);
        matches.put(b.id, match);
        for (Store.Room side : new Store.Room[]{a, b}) {
            Store.Room other = side == a ? b : a;
            // Each side gets both entries, its own first; they share the channels and tokens of this side.
            JSONObject self = pkUser(side, side, other, null);
            JSONObject user = pkUser(other, side, other, self);
            JSONObject data = ok();
            data.put("pkStatus", 1);
            data.put("remainTime", DURATION);
            data.put("endTime", match.end);
            data.put("pkRoomId", match.id);
            data.put("type", 1);
            data.put("pkUserInfos", new JSONArray().put(self).put(user));
            link.push(side.owner, "startPkMessage", data);
        }
    }

    /** The PK entry of room's owner as the side "from" sees it (src = its own room, dest = "to"); tokens as in "like". */
    private JSONObject pkUser(Store.Room room, Store.Room from, Store.Room to, JSONObject like) throws Exception {
        Store.User owner = server.store.userByAccid(room.owner);
        JSONObject user = new JSONObject();
        user.put("accid", room.owner);
        user.put("liveId", room.id);
        user.put("roomId", room.id);
        user.put("destChannelName", to.id);
        user.put("destInviteCode", server.store.userByAccid(to.owner).inviteCode);
        user.put("destToken", like != null ? like.get("destToken") : java.util.UUID.randomUUID().toString().replace("-", ""));
        user.put("srcChannelName", from.id);
        user.put("srcToken", like != null ? like.get("srcToken") : java.util.UUID.randomUUID().toString().replace("-", ""));
        user.put("bonusDesc", "");
        user.put("winningStreakTimes", 0);
        user.put("extraInfo", new JSONObject().put("headImg", owner.headImg).put("nickName", owner.nickName).toString());
        return user;
    }

    /** A gift of this gold arrived in the room: counts for its side of a running PK. */
    void gift(LongLink link, Store.Room room, long gold) throws Exception {
        Match match = matches.get(room.id);
        if (match == null) {
            return;
        }
        if (System.currentTimeMillis() > match.end) {
            matches.remove(match.a.id);
            matches.remove(match.b.id);
            return;
        }
        if (match.a == room) {
            match.scoreA += gold;
        } else {
            match.scoreB += gold;
        }
        for (Store.Room side : new Store.Room[]{match.a, match.b}) {
            JSONObject data = ok();
            data.put("liveId", side.id);
            data.put("pkStatus", "1");
            data.put("totalPkValue", (int) (side == match.a ? match.scoreA : match.scoreB));
            data.put("totalGoldCoin", (int) (side == match.a ? match.scoreA : match.scoreB));
            data.put("rankList", new JSONArray());
            link.push(side.owner, "pkRankChangeMessage", data);
        }
    }
}

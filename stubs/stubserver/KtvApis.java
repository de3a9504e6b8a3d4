/*
 * Part of the backend stand-in (see StubServer): singing in voice rooms (room host, success "0").
 * The song library is the Store's songs (each with a short silent placeholder track and a lyric
 * made from its name); a room keeps the queue of chosen songs, the one playing first.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class KtvApis {

    private final Store store;

    KtvApis(Routes routes, Store store) {
        this.store = store;
        routes.on("0", "/live-middle/ktv/recommandSong", call -> songs(call, ""));
        routes.on("0", "/live-middle/ktv/searchSong", call -> songs(call, call.p("content").trim()));
        routes.on("0", "/live-middle/ktv/chooseSong", this::choose);
        routes.on("0", "/live-middle/ktv/mergeChooseSong", call -> new JSONObject().put("songDetail", resource(song(call))));
        routes.on("0", "/live-middle/ktv/chooseSongList", this::queue);
        routes.on("0", "/live-middle/ktv/checkMyChooseSong", this::hasMine);
        routes.on("0", "/live-middle/ktv/deleteChoseSong", this::delete);
        routes.on("0", "/live-middle/ktv/songSetTop", this::top);
        routes.on("0", "/live-middle/ktv/playSong", this::play);
        routes.on("0", "/live-middle/ktv/stopPlaySong", this::stop);
        routes.on("0", "/common/audio_room_music/user_report", this::wish);
        routes.on("0", "/live-middle/ktv/getSongDetail", call -> resource(song(call)));
        routes.on("0", "/live-middle/ktv/mySungSongs", this::mine);
        routes.on("0", "/live-middle/ktv/pauseSong", this::pause);
        // Earlier versions of KtvMusicApi asked these two under other services' paths:
        // getSongResource at pushHouseNewsNew.index, searchChosenSongs at riskcontrol's
        // withdrawMsgReport (there, a call without a room is the report itself, answered "1").
        routes.on("0", "/usersystem/app/pushHouseNewsNew.index", call -> resource(song(call)));
        routes.on("1", "/riskcontrol/common/withdrawMsgReport", this::searchQueue);
    }

    private Store.Room room(Call call) throws Call.Failure {
        Store.Room room = store.room(call.p("liveId"));
        if (room == null) {
            throw Call.fail("1", "房间不存在");
        }
        return room;
    }

    private Store.Song song(Call call) throws Call.Failure {
        Store.Song song = store.songs.get(call.p("songId"));
        if (song == null) {
            throw Call.fail("1", "歌曲不存在");
        }
        return song;
    }

    private static JSONObject songJson(Store.Song song) throws Exception {
        JSONObject o = new JSONObject();
        o.put("id", song.id);
        o.put("songId", song.id);
        o.put("name", song.name);
        o.put("singer", song.singer);
        o.put("poster", song.poster);
        o.put("original", 1);
        o.put("status", "0");
        return o;
    }

    /** KtvMusicResource: where to play it and its lyric. */
    private static JSONObject resource(Store.Song song) throws Exception {
        JSONObject o = new JSONObject();
        o.put("playUrl", song.track);
        o.put("lyric", song.lyric());
        o.put("xmlLyric", "");
        o.put("lyricType", "1");
        return o;
    }

    /** The library (names or singers holding the text), 20 a page ("pageParams" is where the next starts). */
    private Object songs(Call call, String text) throws Exception {
        List<Store.Song> found = new ArrayList<>();
        for (Store.Song song : store.songs.values()) {
            if (text.isEmpty() || song.name.contains(text) || song.singer.contains(text)) {
                found.add(song);
            }
        }
        int from = Math.max(0, call.i("pageParams", 0));
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(found.size(), from + FeedApis.PAGE); i++) {
            list.put(songJson(found.get(i)));
        }
        return new JSONObject().put("list", list).put("pageParams", String.valueOf(from + list.length()));
    }

    private Object choose(Call call) throws Exception {
        Store.User me = call.user();
        Store.Room room = room(call);
        Store.Song song = song(call);
        room.songQueue.add(new Store.Chosen(store.newId(), song.id, me.accid));
        return new JSONObject().put("songDetail", resource(song));
    }

    private Object searchQueue(Call call) throws Exception {
        if (call.p("liveId").isEmpty()) {
            store.reports.add(new JSONObject(call.params).put("kind", "withdraw"));
            return null;
        }
        call.top.put("code", "0");
        return queue(call);
    }

    /** The caller's own songs in the room's queue (the text in "content" filters them). */
    private Object mine(Call call) throws Exception {
        return queue(call, call.user().accid);
    }

    /** Stops the song playing (chooseId) without taking it off the queue; playSong goes on with it. */
    private Object pause(Call call) throws Exception {
        Store.Room room = room(call);
        own(room, call).playing = false;
        return null;
    }

    private Object queue(Call call) throws Exception {
        return queue(call, null);
    }

    private Object queue(Call call, String onlyOf) throws Exception {
        Store.Room room = room(call);
        String text = call.p("content").trim();
        JSONArray list = new JSONArray();
        for (Store.Chosen chosen : room.songQueue) {
            Store.Song song = store.songs.get(chosen.songId);
            Store.User user = store.userByAccid(chosen.accid);
            if (song == null || user == null || onlyOf != null && !onlyOf.equals(chosen.accid)
                    || !text.isEmpty() && !song.name.contains(text) && !song.singer.contains(text)) {
                continue;
            }
            JSONObject item = songJson(song);
            item.put("id", chosen.id);
            item.put("accid", user.accid);
            item.put("nickName", user.nickName);
            item.put("headImg", user.headImg);
            item.put("status", chosen.playing ? "1" : "0");
            list.put(item);
        }
        return new JSONObject().put("list", list).put("pageParams", "");
    }

    private Object hasMine(Call call) throws Exception {
        Store.User me = call.user();
        for (Store.Chosen chosen : room(call).songQueue) {
            if (chosen.accid.equals(me.accid)) {
                return true;
            }
        }
        return false;
    }

    private Store.Chosen chosen(Store.Room room, Call call) throws Call.Failure {
        for (Store.Chosen chosen : room.songQueue) {
            if (chosen.id.equals(call.p("chooseId"))) {
                return chosen;
            }
        }
        throw Call.fail("1", "点歌不存在");
    }

    /** Only who chose the song or a room manager may change it in the queue. */
    private Store.Chosen own(Store.Room room, Call call) throws Call.Failure {
        Store.Chosen chosen = chosen(room, call);
        Store.User me = call.user();
        if (!chosen.accid.equals(me.accid) && "1".equals(RoomApis.role(room, me))) {
            throw Call.fail("1", "没有权限");
        }
        return chosen;
    }

    private Object delete(Call call) throws Exception {
        Store.Room room = room(call);
        room.songQueue.remove(own(room, call));
        return null;
    }

    /** Moves the song to right after the one playing. */
    private Object top(Call call) throws Exception {
        Store.Room room = room(call);
        Store.Chosen chosen = own(room, call);
        room.songQueue.remove(chosen);
        int at = !room.songQueue.isEmpty() && room.songQueue.get(0).playing ? 1 : 0;
        room.songQueue.add(at, chosen);
        return null;
    }

    private Object play(Call call) throws Exception {
        Store.Room room = room(call);
        Store.Chosen chosen = own(room, call);
        for (Store.Chosen other : room.songQueue) {
            other.playing = false;
        }
        chosen.playing = true;
        room.songQueue.remove(chosen);
        room.songQueue.add(0, chosen);
        return null;
    }

    private Object stop(Call call) throws Exception {
        Store.Room room = room(call);
        room.songQueue.remove(own(room, call));
        return null;
    }

    /** A song a user wishes the library had: kept. */
    private Object wish(Call call) throws Exception {
        store.reports.add(new JSONObject(call.params).put("kind", "song"));
        return null;
    }
}

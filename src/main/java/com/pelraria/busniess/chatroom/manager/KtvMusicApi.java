/*
 * Static entry points for the KTV song features of a room. Each method puts its arguments into a
 * String map and posts it to a UrlConfig endpoint, with a per-request ResponseListener that turns
 * the reply into calls on the caller's callback. Every method except reportMusic uses
 * HttpClient.postJsonRequest and sends liveId. reportMusic sends song_name and singer through
 * postParamsNoRetry instead.
 */
package com.pelraria.busniess.chatroom.manager;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.CompleteCallback;
import com.pelraria.callback.RequestCallback;
import com.pelraria.callback.ValueCallback2;
import com.pelraria.net.HttpClient;
import com.pelraria.busniess.chatroom.bean.KtvMusic;
import com.pelraria.busniess.chatroom.bean.KtvMusicResource;
import com.pelraria.chatroom.callback.KtvPlayCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KtvMusicApi {
    /**
     * Posts only liveId to checkMyChosenSongApi. BooleanDataCallback builds the Boolean from the
     * reply.
     */
    public static void checkMyChosenSong(String liveId, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.checkMyChosenSongApi, params, new BooleanDataCallback(callback));
    }

    /**
     * Posts liveId, songId and lyricType to chooseSongApi and expects a KtvMusicResource back.
     * getSongResource sends these same three keys to songDetailApi.
     */
    public static void chooseSong(String liveId, String songId, String lyricType, RequestCallback<KtvMusicResource> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("lyricType", lyricType);
        HttpClient.postJsonRequest(UrlConfig.chooseSongApi, params, new MusicResourceCallback(callback));
    }

    /**
     * deleteChosenSong, setSongTop, changeOrderStatus, playSong and stopSong all take the same
     * liveId, chooseId and songId triple. They differ only in the endpoint and the response
     * handler, so the caller needs both ids for each of them.
     */
    public static void deleteChosenSong(String liveId, String chooseId, String songId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("chooseId", chooseId);
        params.put("songId", songId);
        HttpClient.postJsonRequest(UrlConfig.deleteChosenSongApi, params, new StatusResultCallback(callback));
    }

    /**
     * pageParams is passed through as an opaque string. The KtvMusic list comes back through
     * ValueCallback2.
     */
    public static void getChosenSongList(String liveId, String pageParams, ValueCallback2<List<KtvMusic>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("pageParams", pageParams);
        HttpClient.postJsonRequest(UrlConfig.chooseSongListApi, params, new MusicPlaylistCallback(callback));
    }

    public static void setSongTop(String liveId, String chooseId, String songId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("chooseId", chooseId);
        HttpClient.postJsonRequest(UrlConfig.songSetTopApi, params, new ToggleResultCallback(callback));
    }

    /**
     * Targets pauseSongApi with the same triple as playSong and stopSong, and SongPauseCallback
     * handles the result.
     */
    public static void changeOrderStatus(String liveId, String chooseId, String songId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("chooseId", chooseId);
        HttpClient.postJsonRequest(UrlConfig.pauseSongApi, params, new SongPauseCallback(callback));
    }

    public static void playSong(String liveId, String chooseId, String songId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("chooseId", chooseId);
        HttpClient.postJsonRequest(UrlConfig.playSongApi, params, new SongPlayCallback(callback));
    }

    public static void stopSong(String liveId, String chooseId, String songId, RequestCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("chooseId", chooseId);
        HttpClient.postJsonRequest(UrlConfig.stopSongApi, params, new ActionResultCallback(callback));
    }

    /**
     * Same liveId and pageParams shape as getChosenSongList, but posted to recommendSongApi.
     */
    public static void getRecommendSongs(String liveId, String pageParams, ValueCallback2<List<KtvMusic>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("pageParams", pageParams);
        HttpClient.postJsonRequest(UrlConfig.recommendSongApi, params, new MusicListCallback(callback));
    }

    /**
     * The only request without liveId. Its keys are snake_case, it goes through postParamsNoRetry,
     * and CodeResultCallback produces its Boolean.
     */
    public static void reportMusic(String songName, String singer, CompleteCallback<Boolean> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("song_name", songName);
        params.put("singer", singer);
        HttpClient.postParamsNoRetry(UrlConfig.musicReportApi, params, new CodeResultCallback(callback));
    }

    public static void getSongResource(String liveId, String songId, String lyricType, RequestCallback<KtvMusicResource> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("songId", songId);
        params.put("lyricType", lyricType);
        HttpClient.postJsonRequest(UrlConfig.songDetailApi, params, new MusicResourceDataCallback(callback));
    }

    /**
     * Sends the search text as content to mySungSongsApi, paged by pageParams.
     */
    public static void searchChosenSongs(String liveId, String content, String pageParams, ValueCallback2<List<KtvMusic>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("content", content);
        params.put("pageParams", pageParams);
        HttpClient.postJsonRequest(UrlConfig.mySungSongsApi, params, new MusicQueueCallback(callback));
    }

    /**
     * Same keys as searchChosenSongs, but posted to searchSongApi and parsed by
     * MusicRecommendCallback.
     */
    public static void searchSongs(String liveId, String content, String pageParams, ValueCallback2<List<KtvMusic>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        params.put("content", content);
        params.put("pageParams", pageParams);
        HttpClient.postJsonRequest(UrlConfig.searchSongApi, params, new MusicRecommendCallback(callback));
    }

    /**
     * The room detail reaches a KtvPlayCallback through KtvSeatStatusCallback rather than through
     * a RequestCallback.
     */
    public static void getRoomDetail(String liveId, KtvPlayCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId);
        HttpClient.postJsonRequest(UrlConfig.roomDetailApi, params, new KtvSeatStatusCallback(callback));
    }
}

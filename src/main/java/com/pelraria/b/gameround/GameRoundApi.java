/*
 * Sends game-round invitation actions to the server as JSON POST requests and reduces each reply
 * to a round id or an error. Each static method builds a new parameter map from the two account
 * ids and the game id, and all but the first also add the round id. It then gives the map to
 * HttpClient with an endpoint from UrlConfig and a listener that wraps the caller's
 * RequestCallback. That wrapping listener calls the caller back with either the returned round id
 * or an error.
 */
package com.pelraria.b.gameround;

import com.pelraria.app.UrlConfig;
import com.pelraria.callback.RequestCallback;
import com.pelraria.net.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class GameRoundApi {
    public static String roundId = "";

    /**
     * Only this method leaves out gameRoundId, because the round id arrives in its reply. The
     * other three methods need it as an argument.
     */
    public static void sendInvite(String fromAccid, String toAccid, String gameId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fromAccid", fromAccid);
        params.put("toAccid", toAccid);
        params.put("gameId", gameId);
        HttpClient.postJsonRequest(UrlConfig.gameInvitationApi, params, new RoundCreateCallback(callback));
    }

    public static void acceptInvite(String fromAccid, String toAccid, String gameId, String roundId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fromAccid", fromAccid);
        params.put("toAccid", toAccid);
        params.put("gameId", gameId);
        params.put("gameRoundId", roundId);
        HttpClient.postJsonRequest(UrlConfig.gameCheckApi, params, new RoundAcceptCallback(callback));
    }

    public static void rejectInvite(String fromAccid, String toAccid, String gameId, String roundId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fromAccid", fromAccid);
        params.put("toAccid", toAccid);
        params.put("gameId", gameId);
        params.put("gameRoundId", roundId);
        HttpClient.postJsonRequest(UrlConfig.gameInvalidApi, params, new RoundRejectCallback(callback));
    }

    public static void cancelInvite(String fromAccid, String toAccid, String gameId, String roundId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("fromAccid", fromAccid);
        params.put("toAccid", toAccid);
        params.put("gameId", gameId);
        params.put("gameRoundId", roundId);
        HttpClient.postJsonRequest(UrlConfig.gameStartApi, params, new RoundCancelCallback(callback));
    }
}

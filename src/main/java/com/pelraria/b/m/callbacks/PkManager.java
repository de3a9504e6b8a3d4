/*
 * Drives PK requests over the long connection and holds the state that the answers and pushed
 * signals update. Requests such as start match, invite, accept, reject, cancel and quit go out as
 * sendCall messages in the QTZB_PK module. Each carries pkType and the current liveId from
 * ChatRoomState, and all but quit carry an extraInfo block. Incoming messages are handled by a
 * PkMessageListener built with this manager, which setPkType registers on the connection, so
 * setPkType must be called before any signal arrives. The listener and the UI share the adapter of
 * the latest request, the PkListener, an integer state, the invite data, and the PK id, end time,
 * mode and times.
 */
package com.pelraria.b.m.callbacks;

import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.channel.XMParams;
import com.pelraria.business.app.account.bean.AccountInfo;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.im.connect.LongConnection;
import com.pelraria.videochat.callback.CallSignalListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Used as a shared instance through getInstance. Several fields are package-private, so classes in
 * this package, such as PkMessageListener, which receives this instance, can read and write them.
 */
public class PkManager {

    /**
     * The answers to this manager's own requests (PkMessageListener): onTimeout when the server
     * took a match request (startMatchResponse, matching has begun), onCancel when it took an
     * accepted invite (receivePkResponse, the link is being prepared), onResult with the outcome
     * of an invite (invitePkResponse, success for code "200").
     */
    public static class PkAdapter {

        public void onResult(boolean success, String message) {
        }

        public void onCancel() {
        }

        public void onTimeout() {
        }
    }

    private static PkManager instance;

    /**
     * Creates the instance on the first call. Being synchronized, two threads calling at once
     * cannot both create one.
     */
    public static synchronized PkManager getInstance() {
        if (instance == null) {
            instance = new PkManager();
        }
        return instance;
    }

    /**
     * These texts match the literals that the send methods pass to sendCall and the message types
     * named in the PkAdapter and PkListener comments, so changing one side alone changes what is
     * sent or expected.
     */
    private final String moduleName = "QTZB_PK";
    private final String cancelInviteMessageAction = "cancelInviteMessage";
    private final String cancelMatchAction = "cancelMatchRequest";
    private final String cancelPkInviteAction = "cancelPkInviteRequest";
    private final String invitePkAction = "invitePkRequest";
    private final String invitePkMessageAction = "invitePkMessage";
    private final String invitePkResponseAction = "invitePkResponse";
    private final String quitPkAction = "quitPkRequest";
    private final String quitPkMessageAction = "quitPkMessage";
    private final String receivePkAction = "receivePkRequest";
    private final String receivePkResponseAction = "receivePkResponse";
    private final String rejectPkAction = "rejectPkRequest";
    private final String rejectPkMessageAction = "rejectPkMessage";
    private final String startMatchAction = "startMatchRequest";
    private final String startMatchResponseAction = "startMatchResponse";
    private final String startPkAction = "startPkMessage";
    private final String pkRankChangeAction = "pkRankChangeMessage";
    private final String syncPkStatusAction = "syncPkStatusMessage";
    /**
     * Adapter of the most recent match, invite or accept request. Each of those calls replaces it,
     * which drops the earlier request's adapter.
     */
    PkAdapter matchCallback;
    long matchTime;
    int pkMode;
    /**
     * 1 after resetState or setStateIdle, 2 after setStateInviting, 3 after setStateAccepted, 5
     * after setStateRejected, 6 after setStateEnded. No method here sets 4.
     */
    private int state = 1;
    /**
     * Team last passed to invitePkWithPositions, or whatever setInviteBean stored.
     */
    private PkTeamInfo inviteBean;
    long inviteTime;
    long pkId;
    long pkEndTime;
    PkListener pkListener;
    /**
     * Sent with every request, and decides in fillExtraInfo whether the account's or the room's
     * name and image are sent. It stays "0" until setPkType changes it.
     */
    private String pkType = "0";
    String requestId;

    /**
     * The PK signals of the long connection (PkMessageListener): onInviteAccepted = an invite
     * arrived (invitePkMessage), onInviteReceived = our invite was refused (rejectPkMessage),
     * onPkError = the inviter withdrew the invite (cancelInviteMessage, its accid),
     * onInviteRejected = the other side quit (quitPkMessage, its accid), onRankUpdated = the PK
     * starts (startPkMessage, both sides), onPkReset = the scores changed (pkRankChangeMessage).
     */
    public interface PkListener {

        void onInviteAccepted(PkTeamInfo info);

        void onInviteReceived(PkTeamInfo info);

        void onInviteRejected(String type);

        void onPkError(String message);

        void onPkReset();

        void onRankUpdated(List<PkMatchInfo> infos);
    }

    public String getRequestId() {
        return this.requestId;
    }

    public int getState() {
        return this.state;
    }

    public long getPkId() {
        return this.pkId;
    }

    public long getPkEndTime() {
        return this.pkEndTime;
    }

    public int getPkMode() {
        return this.pkMode;
    }

    public long getMatchTime() {
        return this.matchTime;
    }

    public long getInviteTime() {
        return this.inviteTime;
    }

    public PkTeamInfo getInviteBean() {
        return this.inviteBean;
    }

    public void setPkType(String pkType) {
        this.pkType = pkType;
        // The status listener is registered here, so PK messages are handled only once this has
        // run. It is removed first so that a repeated call registers it again instead of adding it
        // beside an existing registration.
        LongConnection.getInstance().removeStatusListener(this.pkStatusListener);
        LongConnection.getInstance().addStatusListener(this.pkStatusListener);
    }

    public void setListener(PkListener listener) {
        this.pkListener = listener;
    }

    public void setPkMode(int pkMode) {
        this.pkMode = pkMode;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public void setPkEndTime(long pkEndTime) {
        this.pkEndTime = pkEndTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    public void setInviteTime(long time) {
        this.inviteTime = time;
    }

    public void setInviteBean(PkTeamInfo item) {
        this.inviteBean = item;
    }

    /**
     * Starts matching with an empty positionIds, and keeps callback as matchCallback for the
     * answer.
     */
    public void startMatch(PkAdapter callback) {
        startMatchWithPositions("", callback);
    }

    public void cancelMatch() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // State returns to 1 as soon as the request is sent, without waiting for an answer, and
        // matchCallback is kept.
        LongConnection.getInstance().sendCall("cancelMatchRequest", "QTZB_PK", json);
        resetState();
    }

    public void invitePk(PkTeamInfo item, PkAdapter callback) {
        invitePkWithPositions("", item, callback);
    }

    public void cancelPkInvite(String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            // name is sent as the invited account id, the same key that invitePkWithPositions
            // fills from team.getName().
            json.put("invitedAccid", name);
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LongConnection.getInstance().sendCall("cancelPkInviteRequest", "QTZB_PK", json);
        resetState();
    }

    public void resetState() {
        state = 1;
    }

    public void quitPk() {
        JSONObject json = new JSONObject();
        try {
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Quitting sends no extraInfo and, like the two cancel calls, resets state without waiting
        // for an answer.
        LongConnection.getInstance().sendCall("quitPkRequest", "QTZB_PK", json);
        resetState();
    }

    public void rejectPk(String name) {
        JSONObject json = new JSONObject();
        try {
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            json.put("inviterAccid", name);
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rejecting an invite leaves state and matchCallback unchanged, unlike the cancel and quit
        // calls.
        LongConnection.getInstance().sendCall("rejectPkRequest", "QTZB_PK", json);
    }

    /**
     * positions is sent as positionIds text. startMatch and invitePk pass the empty string.
     */
    public void startMatchWithPositions(String positions, PkAdapter adapter) {
        matchCallback = adapter;
        JSONObject json = new JSONObject();
        try {
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            json.put("pkType", this.pkType);
            json.put("positionIds", positions);
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LongConnection.getInstance().sendCall("startMatchRequest", "QTZB_PK", json);
    }

    public void invitePkWithPositions(String positions, PkTeamInfo team, PkAdapter callback) {
        matchCallback = callback;
        // Both fields are set before the JSON is built, so they hold even if building it fails.
        inviteBean = team;
        JSONObject json = new JSONObject();
        try {
            json.put("positionIds", positions);
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            // If team is null, the exception is caught below and the request still goes out
            // without invitedAccid or extraInfo.
            json.put("invitedAccid", team.getName());
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LongConnection.getInstance().sendCall("invitePkRequest", "QTZB_PK", json);
    }

    /**
     * Accepts the invite of the account accid. Like the other requests, it replaces matchCallback
     * and leaves state unchanged.
     */
    public void receivePk(String positions, String accid, PkAdapter callback) {
        matchCallback = callback;
        JSONObject json = new JSONObject();
        try {
            json.put("positionIds", positions);
            json.put("pkType", this.pkType);
            json.put("liveId", ChatRoomState.getInstance().getLiveId());
            json.put("inviterAccid", accid);
            fillExtraInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LongConnection.getInstance().sendCall("receivePkRequest", "QTZB_PK", json);
    }

    /**
     * Adds extraInfo with the account id, the invite code, a display name and an image. Any
     * failure is thrown to the caller, whose catch still sends the request with the fields put so
     * far and without extraInfo.
     */
    private void fillExtraInfo(JSONObject json) throws Exception {
        JSONObject extra = new JSONObject();
        extra.put("accid", XMParams.getAccountId());
        extra.put("inviteCode", XMParams.getInviteCode());
        String accname = "";
        String accimage = "";
        // pkType "0" sends the account profile, other types send the live room's title and cover
        if (TextUtils.equals("0", pkType)) {
            // If getAccountInfo returns null, the NullPointerException leaves the request without
            // extraInfo. A null live info has the same effect in the branch below.
            AccountInfo user = AccountManager.getInstance(AppGlobals.getContext()).getAccountInfo();
            accname = user.getNickName();
            accimage = user.getHeadImg();
        } else {
            accname = ChatRoomState.getInstance().getLiveInfo().getTitle();
            accimage = ChatRoomState.getInstance().getLiveInfo().getCover();
        }
        extra.put("nickName", accname);
        extra.put("headImg", accimage);
        json.put("extraInfo", extra);
    }

    /**
     * Drops both references only. The status listener stays registered on the long connection, and
     * state is not reset.
     */
    public void clearListeners() {
        pkListener = null;
        matchCallback = null;
    }

    /**
     * Built with this instance while the manager is constructed. It reaches the connection only
     * through setPkType.
     */
    private CallSignalListener pkStatusListener = new PkMessageListener(this);

    public void setStateIdle() {
        state = 1;
    }

    public void setStateInviting() {
        state = 2;
    }

    public void setStateAccepted() {
        state = 3;
    }

    public void setStateRejected() {
        state = 5;
    }

    public void setStateEnded() {
        state = 6;
    }
}

/*
 * Dispatches PK signaling messages by method name, updating the shared PkManager state or
 * notifying its listeners. Status sync and PK start copy pkStatus, remaining time and end time
 * into PkManager; the status sync also posts event 146 and relays the state to the room group as a
 * custom message, while PK start builds a list of PkMatchInfo entries for the pkListener. Match
 * responses go to matchCallback and invite, reject, cancel, quit and rank messages go to
 * pkListener; each listener is checked for null first, so a message arriving before it is set is
 * dropped.
 */
package com.pelraria.b.m.callbacks;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.busniess.live.bean.PkMatchInfo;
import com.pelraria.busniess.live.bean.PkTeamInfo;
import com.pelraria.videochat.callback.CallSignalListener;
import com.pelraria.im.group.LiveMessageHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class PkMessageListener implements CallSignalListener {

    final PkManager owner;

    PkMessageListener(PkManager owner) {
        this.owner = owner;
    }

    @Override
    public void onSignalReceived(JSONObject extraData, String method) {
        // Method names not listed below fall through with no effect.
        switch (method) {
            case "syncPkStatusMessage":
                // Only code "200" updates state; other codes are ignored.
                if (extraData != null && TextUtils.equals("200", extraData.optString("code"))) {
                    owner.pkMode = extraData.optInt("pkStatus");
                    // pkId receives the remaining time, which also drives both deadlines below.
                    owner.pkId = extraData.optLong("remainTime");
                    owner.pkEndTime = extraData.optLong("endTime");
                    // An absent or zero endTime is rebuilt from wall-clock time, e.g. remainTime
                    // 60000 with currentTimeMillis 1000000 gives pkEndTime 1060000.
                    if (owner.pkEndTime == 0) {
                        owner.pkEndTime = owner.pkId + System.currentTimeMillis();
                    }
                    // elapsedRealtime keeps this deadline independent of wall-clock changes.
                    owner.inviteTime = owner.pkId + SystemClock.elapsedRealtime();
                    EventDispatcher.getInstance().sendEvent(146);
                    try {
                        // Relays the new state to the room group; a failure to build or send is
                        // only logged, after the fields and event are already applied.
                        JSONObject pkMsgJson = new JSONObject();
                        pkMsgJson.put("msgType", 8);
                        pkMsgJson.put("msgLiveType", 40);
                        pkMsgJson.put("roomId", ChatRoomState.getInstance().getRoomId2());
                        pkMsgJson.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                        pkMsgJson.put("key_countdown_s", owner.pkId);
                        pkMsgJson.put("key_countdown_other_s", owner.matchTime);
                        pkMsgJson.put("key_pk_status", owner.pkMode);
                        pkMsgJson.put("key_countdown_end_time", owner.pkEndTime);
                        LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), pkMsgJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case "startMatchResponse":
                // The start-match response is delivered to matchCallback as onTimeout.
                if (owner.matchCallback != null) {
                    owner.matchCallback.onTimeout();
                }
                return;
            case "receivePkResponse":
                // The receive response is delivered to matchCallback as onCancel.
                if (owner.matchCallback != null) {
                    owner.matchCallback.onCancel();
                }
                return;
            case "invitePkResponse":
                if (owner.matchCallback != null && extraData != null) {
                    // Success means code "200"; the msg text is passed either way.
                    boolean success = TextUtils.equals("200", extraData.optString("code"));
                    owner.matchCallback.onResult(success, extraData.optString("msg"));
                }
                return;
            case "startPkMessage":
                // Requires a pkListener; without one even the PkManager fields stay unchanged,
                // unlike the status sync above.
                if (owner.pkListener != null && extraData != null && TextUtils.equals("200", extraData.optString("code"))) {
                    owner.pkMode = extraData.optInt("pkStatus");
                    owner.pkId = extraData.optLong("remainTime");
                    owner.pkEndTime = extraData.optLong("endTime");
                    if (owner.pkEndTime == 0) {
                        owner.pkEndTime = owner.pkId + System.currentTimeMillis();
                    }
                    owner.inviteTime = owner.pkId + SystemClock.elapsedRealtime();
                    // pkRoomId is kept as requestId.
                    owner.requestId = extraData.optString("pkRoomId");
                    List<PkMatchInfo> matchList = new ArrayList<>();
                    try {
                        // A missing pkUserInfos array throws at length(); the exception is logged
                        // and onRankUpdated still runs with the entries built so far, none in that
                        // case.
                        JSONArray pkUserInfos = extraData.optJSONArray("pkUserInfos");
                        // The PK type is the same for every entry and is stored as each entry's
                        // score.
                        int pkType = extraData.optInt("type");
                        for (int i = 0; i < pkUserInfos.length(); i++) {
                            JSONObject jsonObj = pkUserInfos.optJSONObject(i);
                            PkMatchInfo matchInfo = new PkMatchInfo();
                            matchInfo.setPkId(jsonObj.optString("accid"));
                            matchInfo.setRemark(jsonObj.optString("destChannelName"));
                            matchInfo.setSubtitle(jsonObj.optString("destInviteCode"));
                            matchInfo.setBadge(jsonObj.optString("destToken"));
                            matchInfo.setIcon(jsonObj.optString("srcChannelName"));
                            matchInfo.setTitle(jsonObj.optString("liveId"));
                            matchInfo.setCoverUrl(jsonObj.optString("roomId"));
                            matchInfo.setAvatarUrl(jsonObj.optString("srcToken"));
                            matchInfo.setMatchId(jsonObj.optString("bonusDesc"));
                            matchInfo.setDuration(jsonObj.optInt("winningStreakTimes"));
                            matchInfo.setScore(pkType);
                            // optString returns an empty string rather than null for a missing
                            // key, so an absent extraInfo reaches the parser and is logged by the
                            // inner catch.
                            String extraInfo = jsonObj.optString("extraInfo");
                            if (extraInfo != null) {
                                try {
                                    JSONObject extraJson = new JSONObject(extraInfo);
                                    // headImg goes to endTime and nickName to startTime, then each
                                    // is copied again: statusText gets nickName and nickname gets
                                    // headImg.
                                    matchInfo.setEndTime(extraJson.optString("headImg"));
                                    matchInfo.setStartTime(extraJson.optString("nickName"));
                                    matchInfo.setStatusText(matchInfo.getStartTime());
                                    matchInfo.setNickname(matchInfo.getEndTime());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Extra is set only when the key exists; a value that is not an object
                            // sets it to null.
                            if (jsonObj.has("mikeTokens")) {
                                matchInfo.setExtra(jsonObj.optJSONObject("mikeTokens"));
                            }
                            matchList.add(matchInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    owner.pkListener.onRankUpdated(matchList);
                }
                return;
            case "pkRankChangeMessage":
                if (owner.pkListener != null && extraData != null && TextUtils.equals("200", extraData.optString("code"))) {
                    // The raw payload is applied to ChatRoomState and then relayed whole to the
                    // group under key_pk_extraInfo before onPkReset fires.
                    ChatRoomState.getInstance().updatePkInfo(extraData);
                    try {
                        JSONObject pkMsgJson = new JSONObject();
                        pkMsgJson.put("msgType", 8);
                        pkMsgJson.put("msgLiveType", 41);
                        pkMsgJson.put("roomId", ChatRoomState.getInstance().getRoomId2());
                        pkMsgJson.put("fromInviteCode", AccountManager.getInstance(AppGlobals.getContext()).getInviteCode());
                        pkMsgJson.put("key_pk_extraInfo", extraData.toString());
                        LiveMessageHelper.sendCustomMessageNoCallback(ChatRoomState.getInstance().getGroupId2(), pkMsgJson);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    owner.pkListener.onPkReset();
                }
                return;
            case "cancelInviteMessage":
                if (owner.pkListener != null && extraData != null) {
                    String accId = extraData.optString("inviterAccid");
                    owner.pkListener.onPkError(accId);
                }
                return;
            case "rejectPkMessage":
                if (owner.pkListener != null && extraData != null) {
                    // Reject and invite both parse extraInfo with LiveRoomApi.parseMember; a parse
                    // failure is logged and the listener is not called.
                    String extraInfo = extraData.optString("extraInfo");
                    if (extraInfo != null) {
                        try {
                            PkTeamInfo teamInfo = LiveRoomApi.parseMember(new JSONObject(extraInfo));
                            owner.pkListener.onInviteReceived(teamInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            case "quitPkMessage":
                if (owner.pkListener != null && extraData != null) {
                    String accId = extraData.optString("accid");
                    owner.pkListener.onInviteRejected(accId);
                }
                return;
            case "invitePkMessage":
                if (owner.pkListener != null && extraData != null) {
                    String extraInfo = extraData.optString("extraInfo");
                    if (extraInfo != null) {
                        try {
                            PkTeamInfo teamInfo = LiveRoomApi.parseMember(new JSONObject(extraInfo));
                            // Invite adds viewerNum as cover URL and goldNum as title on top of
                            // the parsed member.
                            teamInfo.setCoverUrl(extraData.optString("viewerNum"));
                            teamInfo.setTitle(extraData.optString("goldNum"));
                            owner.pkListener.onInviteAccepted(teamInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
        }
    }

    /**
     * Ring events are ignored by this listener.
     */
    @Override
    public void onRingStart() {

    }

    @Override
    public void onRingEnd() {

    }
}

/*
 * Receives Tencent IM group events and messages for a chat room and turns them into calls on the
 * static ChatMessageHandler.callback. A ChatMessageHandler instance handles a few message kinds
 * itself. Group tips report only the current user's own join or quit. New messages are first
 * scanned for a deletion notice of the current group. They are then converted to MessageInfo
 * objects, and each one whose custom JSON has msgType 8 and the current room id is dispatched on
 * its msgLiveType, with some types also added to the message list. User identity comes from
 * AccountManager and XMParams, and room and seat state from the ChatRoomState singleton.
 */
package com.pelraria.busniess.chat;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelraria.app.AppGlobals;
import com.pelraria.channel.XMParams;
import com.pelraria.account.im.AccountManager;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.busniess.im.modules.message.MessageConverter;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.common.drawable.StringUtils2;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMGroupSystemElemType;
import com.tencent.imsdk.TIMGroupTipsElem;
import com.tencent.imsdk.TIMGroupTipsType;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

import org.json.JSONObject;

/**
 * The tips and destroy hooks call the BaseMessageListener implementation before their own work;
 * onNewMessages does not call super.
 */
class ChatRoomMessageListener extends BaseMessageListener {
    /**
     * Instance collaborator for live types 3 and 20 and for the after-listing notification. All
     * other output goes through the static ChatMessageHandler.callback, which every listener
     * instance shares.
     */
    final ChatMessageHandler handler;

    ChatRoomMessageListener(ChatMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onGroupTipsEvent(TIMGroupTipsElem tipsElem) {
        // The base handling runs first, whether or not a callback is registered.
        super.onGroupTipsEvent(tipsElem);
        // Without a registered callback the tip is dropped after the base handling.
        if (ChatMessageHandler.callback != null) {
            if (tipsElem.getTipsType() == TIMGroupTipsType.Join) {
                String opUser = tipsElem.getOpUser();
                // Only the current user's own join is forwarded. The tip's operator is compared
                // with the invite code from AccountManager, so joins by other members produce no
                // callback.
                if (TextUtils.equals(opUser, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                    ChatMessageHandler.callback.onSelfJoinedGroup(tipsElem.getGroupId(), opUser);
                }
            } else if (tipsElem.getTipsType() == TIMGroupTipsType.Quit) {
                // Same rule as the join branch: only a quit whose operator equals the current
                // user's invite code is reported. Other tip types fall through with no callback.
                String opUser2 = tipsElem.getOpUser();
                if (TextUtils.equals(opUser2, AccountManager.getInstance(AppGlobals.getContext()).getInviteCode())) {
                    ChatMessageHandler.callback.onSelfQuitGroup(tipsElem.getGroupId(), opUser2);
                }
            }
        }
    }

    @Override
    public void onNewMessages(List<TIMMessage> list) {
        try {
            // With no callback nothing in the batch is converted or dispatched.
            if (ChatMessageHandler.callback == null) {
                return;
            }
            // First pass looks only at element 0 of each message. A group-system deletion of the
            // room currently held in ChatRoomState stops the whole batch, so no live message in
            // the same batch is dispatched afterwards.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    TIMElem element = list.get(i).getElement(0);
                    if (element.getType() == TIMElemType.GroupSystem) {
                        TIMGroupSystemElem systemElem = (TIMGroupSystemElem) element;
                        if ((systemElem.getSubtype() == TIMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE) && ChatMessageHandler.callback != null && TextUtils.equals(ChatRoomState.getInstance().getGroupId2(), systemElem.getGroupId())) {
                            ChatMessageHandler.callback.onGroupDeleted();
                            return;
                        }
                    }
                }
            }
            // Converts the raw batch into MessageInfo objects. A null result ends handling for
            // this batch.
            List<MessageInfo> messages = MessageConverter.convertGroupMessages(list, true);
            if (messages == null) {
                return;
            }
            // Any exception thrown while handling one message reaches the outer catch, so the
            // remaining messages of the batch are skipped.
            int size = messages.size();
            for (int i = 0; i < size; i++) {
                MessageInfo message = messages.get(i);
                JSONObject customInfo = message.getCustomJson();
                // optInt yields 0 for a missing msgType, and such messages fail the room filter
                // below.
                int msgType = customInfo.optInt("msgType");
                // Sender fields prefer the plain key and fall back to the "from"-prefixed key when
                // blank. For example, {"fromNickName":"A"} gives nickName "A". These resolved
                // values are reused by types 21, 25 and 36.
                String accId = customInfo.optString("accId");
                if (StringUtils2.isBlank(accId)) {
                    accId = customInfo.optString("fromAccId");
                }
                String inviteCode = customInfo.optString("inviteCode");
                if (StringUtils2.isBlank(inviteCode)) {
                    inviteCode = customInfo.optString("fromInviteCode");
                }
                String nickName = customInfo.optString("nickName");
                if (StringUtils2.isBlank(nickName)) {
                    nickName = customInfo.optString("fromNickName");
                }
                String headImg = customInfo.optString("headImg");
                if (StringUtils2.isBlank(headImg)) {
                    headImg = customInfo.optString("fromHeadImg");
                }
                // Target fields are read without fallbacks. optString gives an empty string when a
                // key is absent, which the blank and equality checks below rely on.
                String toAccId = customInfo.optString("toAccId");
                String toInviteCode = customInfo.optString("toInviteCode");
                String toNickName = customInfo.optString("toNickName");
                customInfo.optString("toHeadImg");
                String msgText = customInfo.optString("msg_text");
                String roomId = customInfo.optString("roomId");
                // Only live messages (msgType 8) of the current room are handled
                if (!TextUtils.equals(roomId, ChatRoomState.getInstance().getRoomId2()) || msgType != 8) {
                    continue;
                }
                // A missing msgLiveType reads as 0, which no case matches, so such a message is
                // ignored.
                int msgLiveType = customInfo.optInt("msgLiveType");
                // The live type is stored on the MessageInfo through setUnreadNum before any
                // callback receives the message.
                message.setUnreadNum(msgLiveType);
                // Set for the types that are also added to the message list
                boolean showInList = false;
                // Types with no case, such as 30 or 58, hit the default and are neither dispatched
                // nor listed.
                switch (msgLiveType) {
                    case -1: {
                        // customInt 257 turns the switch on and 258 turns it off. Any other value,
                        // including a missing one (0), produces no callback.
                        int customInt = customInfo.optInt("customInt");
                        if (customInt == 257) {
                            ChatMessageHandler.callback.onSwitchChanged(true);
                        } else if (customInt == 258) {
                            ChatMessageHandler.callback.onSwitchChanged(false);
                        }
                        break;
                    }
                    case 3:
                        // The handler sees the message and its JSON before it is listed. This is
                        // the only type that both goes to the handler and is listed.
                        handler.handleMessageInfo(message, customInfo);
                        showInList = true;
                        break;
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 19:
                    case 26:
                    case 27:
                    case 33:
                    case 34:
                    case 50:
                    case 51:
                    case 1000:
                        // These types have no side effect of their own and are only listed.
                        showInList = true;
                        break;
                    case 8:
                        // The target here is compared with AccountManager's accid, unlike types 9,
                        // 22 and 54, which use XMParams.getAccountId(). The message is listed even
                        // when the target is someone else.
                        if (TextUtils.equals(toAccId, AccountManager.getInstance(AppGlobals.getContext()).getAccid())) {
                            int customInt = customInfo.optInt("customInt");
                            ChatMessageHandler.callback.onCustomIntReceived(toAccId, toNickName, customInt);
                        }
                        showInList = true;
                        break;
                    case 9:
                        // The role change applies only when toAccId matches XMParams.getAccountId().
                        // The message is listed either way.
                        if (TextUtils.equals(XMParams.getAccountId(), toAccId)) {
                            ChatMessageHandler.callback.onSelfRoleChanged(customInfo.optString("selfRole"));
                        }
                        showInList = true;
                        break;
                    case 10: {
                        // The key is spelled "archorRoomPoints" in the JSON. A blank value sends
                        // no update, and the message is not listed.
                        String roomPoints = customInfo.optString("archorRoomPoints");
                        if (!StringUtils2.isBlank(roomPoints)) {
                            ChatMessageHandler.callback.onRoomPointsChanged(roomPoints);
                        }
                        break;
                    }
                    case 11: {
                        String viewerList = customInfo.optString("viewerList");
                        // Blank lists and values beginning with "{}" are skipped. Any other text
                        // goes to Gson, so malformed JSON throws into the outer catch and ends the
                        // batch.
                        if (!StringUtils2.isBlank(viewerList) && !viewerList.startsWith("{}")) {
                            List<LiveUserInfoBean> viewers = new Gson().fromJson(viewerList, new TypeToken<List<LiveUserInfoBean>>() {
                            }.getType());
                            // A null parse result, for example from the literal "null", sends
                            // nothing.
                            if (viewers != null) {
                                ChatMessageHandler.callback.onViewerListChanged(viewers);
                            }
                        }
                        break;
                    }
                    case 12:
                        // Types 12 to 14 pass only the msg_text field. Types 15 and 16 carry no
                        // payload.
                        ChatMessageHandler.callback.onLiveType12(msgText);
                        break;
                    case 13:
                        ChatMessageHandler.callback.onLiveType13(msgText);
                        break;
                    case 14:
                        ChatMessageHandler.callback.onLiveType14(msgText);
                        break;
                    case 15:
                        ChatMessageHandler.callback.onLiveType15();
                        break;
                    case 16:
                        ChatMessageHandler.callback.onLiveType16();
                        break;
                    case 17:
                        // A missing viewerSize is sent as 0.
                        ChatMessageHandler.callback.onViewerSizeChanged(customInfo.optInt("viewerSize"));
                        break;
                    case 18: {
                        // Reads toAccId again. A blank target sends no callback.
                        String targetAccId = customInfo.optString("toAccId");
                        if (!StringUtils2.isBlank(targetAccId)) {
                            ChatMessageHandler.callback.onTargetUser(targetAccId);
                        }
                        break;
                    }
                    case 20:
                        // The handler gets only the JSON, and the message is not listed.
                        handler.handleCustomInfo(customInfo);
                        break;
                    case 21:
                        // The invite applies only when toInviteCode matches
                        // XMParams.getInviteCode(). Sender fields come from the values resolved
                        // above, including their fallbacks.
                        if (TextUtils.equals(XMParams.getInviteCode(), toInviteCode)) {
                            // The invitation details come from the message itself. The sender
                            // fields passed with them may come from the "from"-prefixed fallbacks.
                            String positionId = customInfo.optString("positionId");
                            String age = customInfo.optString("age");
                            String sex = customInfo.optString("sex");
                            String subLiveType = customInfo.optString("subLiveType");
                            ChatMessageHandler.callback.onSeatInvite(positionId, accId, nickName, inviteCode, headImg, age, sex, toInviteCode, subLiveType);
                        }
                        break;
                    case 22:
                        // The first flag is true for messages with no target. The second is true
                        // when the target matches XMParams.getAccountId().
                        ChatMessageHandler.callback.onTipsReceived(StringUtils2.isBlank(toAccId), TextUtils.equals(XMParams.getAccountId(), toAccId), customInfo.optString("tips"), customInfo.optString("isPop"));
                        break;
                    case 23: {
                        // The entity is always created. When "data" is missing or not an object,
                        // an empty UserInfoEntity is passed along with the position, room and
                        // apply ids.
                        UserInfoEntity userInfoEntity = new UserInfoEntity();
                        JSONObject data = customInfo.optJSONObject("data");
                        String positionId = customInfo.optString("positionId");
                        String applyId = customInfo.optString("applyId");
                        if (data != null) {
                            userInfoEntity.setAge(data.optString("age"));
                            userInfoEntity.setSex(data.optString("sex"));
                            userInfoEntity.setHeadImg(data.optString("headImg"));
                            userInfoEntity.setNickName(data.optString("nickName"));
                            userInfoEntity.setAccid(data.optString("accid"));
                        }
                        ChatMessageHandler.callback.onSeatApply(positionId, roomId, applyId, userInfoEntity);
                        break;
                    }
                    case 24: {
                        String positionId = customInfo.optString("positionId");
                        int closedVideo = customInfo.optInt("closedVideo");
                        String songId = customInfo.optString("songId");
                        String songName = customInfo.optString("songName");
                        String lyricType = customInfo.optString("lyricType");
                        // A non-empty song id or song name selects the song variant with lyric
                        // type. Otherwise only the seat, target and video flag are sent.
                        if (!TextUtils.isEmpty(songId) || !TextUtils.isEmpty(songName)) {
                            ChatMessageHandler.callback.onSeatSongUpdated(positionId, roomId, toAccId, closedVideo, songId, songName, lyricType);
                        } else {
                            ChatMessageHandler.callback.onSeatUpdated(positionId, roomId, toAccId, closedVideo);
                        }
                        break;
                    }
                    case 25: {
                        // A missing faceType or faceResult reads as 0.
                        SeriesFace seriesFace = new SeriesFace();
                        seriesFace.setFaceType(customInfo.optInt("faceType"));
                        seriesFace.setFaceResult(customInfo.optInt("faceResult"));
                        seriesFace.setUrl(customInfo.optString("faceUrl"));
                        if (!ChatRoomState.getInstance().isSeatFaceHidden()) {
                            // When seat faces are shown, the FaceFinishListener gets this
                            // listener, the face and the message, so follow-up after the face
                            // display goes through that listener rather than through showInList.
                            ChatMessageHandler.callback.showSeatFace(inviteCode, seriesFace, new FaceFinishListener(this, seriesFace, message));
                        } else {
                            // With seat faces hidden, only room faces are added to the list. The
                            // add happens directly, so handler.onMessageShown is not called for
                            // them, and other faces are dropped.
                            if (seriesFace.isRoomFace()) {
                                ChatMessageHandler.callback.addMessage(message);
                            }
                        }
                        break;
                    }
                    case 28:
                        ChatMessageHandler.callback.onLiveType28(customInfo);
                        break;
                    case 29:
                        ChatMessageHandler.callback.onNumChanged(customInfo.optInt("num"));
                        break;
                    case 31:
                        ChatMessageHandler.callback.onLiveType31(customInfo);
                        break;
                    case 32: {
                        String upMikeType = customInfo.optString("upMikeType");
                        ChatMessageHandler.callback.onUpMikeTypeChanged(upMikeType);
                        break;
                    }
                    case 35:
                        // Only the string "1" counts as public. A missing or other value sends
                        // false.
                        ChatMessageHandler.callback.onPublicChanged(TextUtils.equals("1", customInfo.optString("isPublic")));
                        break;
                    case 36: {
                        // The seat is found by the sender's resolved invite code. With no matching
                        // seat nothing is sent. As with type -1, only 257 and 258 are acted on.
                        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(inviteCode);
                        if (seat != null) {
                            int customInt = customInfo.optInt("customInt");
                            if (customInt == 257) {
                                ChatMessageHandler.callback.onSeatSwitchChanged(true, seat);
                            } else if (customInt == 258) {
                                ChatMessageHandler.callback.onSeatSwitchChanged(false, seat);
                            }
                        }
                        break;
                    }
                    case 37: {
                        String imMsgId = customInfo.optString("imMsgId");
                        ChatMessageHandler.callback.onMessageIdReceived(imMsgId);
                        break;
                    }
                    case 38:
                        try {
                            // A missing key gives an empty string, and text that is not a JSON
                            // object makes the constructor throw. The local catch keeps onPkInfo
                            // firing even when the state update fails.
                            String extraInfo = customInfo.optString("key_pk_extraInfo");
                            JSONObject extraJson = new JSONObject(extraInfo);
                            ChatRoomState.getInstance().updateLiveInfoFromJson(extraJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChatMessageHandler.callback.onPkInfo(customInfo);
                        break;
                    case 39:
                        ChatMessageHandler.callback.onLiveType39();
                        break;
                    case 40:
                        ChatMessageHandler.callback.onLiveType40(customInfo);
                        break;
                    case 41:
                        try {
                            // Same local catch as type 38. onPkStateChanged still fires after a
                            // failed parse, with PK info left as it was.
                            String extraInfo = customInfo.optString("key_pk_extraInfo");
                            JSONObject extraJson = new JSONObject(extraInfo);
                            ChatRoomState.getInstance().updatePkInfo(extraJson);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        ChatMessageHandler.callback.onPkStateChanged();
                        break;
                    case 42: {
                        String voiceStatus = customInfo.optString("key_pk_voiceStatus");
                        // The toast appears only for status "1". The status string is still stored
                        // as the PK user's desc for any value, and listeners are then told the PK
                        // state changed.
                        if (TextUtils.equals(voiceStatus, "1")) {
                            UserErrorToaster.showErrorMessage("主播已关闭对方声音");
                        }
                        // getOrCreatePkInfo supplies the PK info object to write into before the
                        // callback reads the state.
                        ChatRoomState.getInstance().getOrCreatePkInfo().getPkUserInfo().setDesc(voiceStatus);
                        ChatMessageHandler.callback.onPkStateChanged();
                        break;
                    }
                    case 43:
                        try {
                            // Defaults to an empty bean when "peerPosition" is absent. A parser
                            // failure is caught here, so the callback is skipped but later
                            // messages still run.
                            LiveUserInfoBean peerInfo = new LiveUserInfoBean();
                            JSONObject peerPosition = customInfo.optJSONObject("peerPosition");
                            if (peerPosition != null) {
                                peerInfo = LiveJsonParser.parseLiveUserInfo(peerPosition);
                            }
                            ChatMessageHandler.callback.onPeerPosition(peerInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 44:
                        ChatMessageHandler.callback.onLiveType44(customInfo);
                        break;
                    case 45: {
                        String speakType = customInfo.optString("speakType");
                        String tips = customInfo.optString("tips");
                        ChatMessageHandler.callback.onSpeakTypeChanged(speakType, tips);
                        break;
                    }
                    case 46: {
                        String audioBgUrl = customInfo.optString("audioBackground");
                        String audioBgVoiceStyle = customInfo.optString("audioBackVicestyle");
                        // A non-blank voice style wins over the background URL. The boolean tells
                        // the callback which of the two strings it received.
                        if (StringUtils2.isBlank(audioBgVoiceStyle)) {
                            ChatMessageHandler.callback.setAudioBackground(audioBgUrl, false);
                        } else {
                            ChatMessageHandler.callback.setAudioBackground(audioBgVoiceStyle, true);
                        }
                        break;
                    }
                    case 47: {
                        String subLiveType = customInfo.optString("subLiveType");
                        ChatMessageHandler.callback.onSubLiveTypeChanged(subLiveType);
                        break;
                    }
                    case 48:
                        ChatMessageHandler.callback.onAnchorToast(customInfo.optString("anchorAccid"), customInfo.optString("toast"));
                        break;
                    case 49: {
                        String hotValue = customInfo.optString("hotValue");
                        ChatMessageHandler.callback.onHotValueChanged(hotValue);
                        break;
                    }
                    case 52: {
                        String stickers = customInfo.optString("stickers");
                        ChatMessageHandler.callback.onStickersChanged(stickers);
                        break;
                    }
                    case 53: {
                        String coin = customInfo.optString("coin");
                        JSONObject naming = customInfo.optJSONObject("naming");
                        // namingUserBean stays null when "naming" is missing or not an object, and
                        // the callback receives null together with the coin string.
                        NamingUserBean namingUserBean = null;
                        if (naming != null) {
                            namingUserBean = LiveJsonParser.parseNamingUser(naming);
                        }
                        ChatMessageHandler.callback.onNamingChanged(coin, namingUserBean);
                        break;
                    }
                    case 54: {
                        JSONObject mikeTokens = customInfo.optJSONObject("mikeTokens");
                        if (mikeTokens != null) {
                            // Only the token keyed by XMParams.getAccountId() is forwarded. A missing
                            // map or entry sends nothing.
                            JSONObject myMikeToken = mikeTokens.optJSONObject(XMParams.getAccountId());
                            if (myMikeToken != null) {
                                ChatMessageHandler.callback.onMikeToken(myMikeToken);
                            }
                        }
                        break;
                    }
                    case 55:
                        ChatMessageHandler.callback.onLiveType55(customInfo);
                        break;
                    case 56: {
                        String liveTag = customInfo.optString("liveTag");
                        ChatMessageHandler.callback.onLiveTagChanged(liveTag);
                        break;
                    }
                    case 57: {
                        String bonusDesc = customInfo.optString("bonusDesc");
                        String bonusUrl = customInfo.optString("bonusUrl");
                        ChatMessageHandler.callback.onBonusInfo(bonusDesc, bonusUrl);
                        break;
                    }
                    case 59:
                        ChatMessageHandler.callback.onLiveType59(customInfo);
                        break;
                    case 60:
                        ChatMessageHandler.callback.onSongTotalChanged(customInfo.optInt("songTotal"));
                        break;
                    case 61:
                        ChatMessageHandler.callback.onLiveType61(customInfo);
                        break;
                    case 62:
                        ChatMessageHandler.callback.onLiveType62(customInfo);
                        break;
                    case 63: {
                        // The whole custom JSON is handed to AuctionInfo.parse, and its result is
                        // forwarded unchecked.
                        AuctionInfo auctionInfo = AuctionInfo.parse(customInfo);
                        ChatMessageHandler.callback.onAuctionInfo(auctionInfo);
                        break;
                    }
                    case 64: {
                        String toAccids = customInfo.optString("toAccids");
                        // With no toAccids, the tip goes to everyone. Otherwise it is shown only
                        // when the string contains the current XMParams account id, for example
                        // "a1,a2" with id "a2".
                        if (StringUtils2.isBlank(toAccids)) {
                            ChatMessageHandler.callback.showTips(customInfo.optString("tips"));
                        } else if (toAccids.contains(XMParams.getAccountId())) {
                            ChatMessageHandler.callback.showTips(customInfo.optString("tips"));
                        }
                        break;
                    }
                    case 65:
                    case 66:
                    case 67:
                    case 68:
                    case 69:
                        // Five related types share one callback that receives the full JSON. The
                        // callback has to read msgLiveType itself to tell them apart.
                        ChatMessageHandler.callback.onLiveType65To69(customInfo);
                        break;
                    case 70:
                        ChatMessageHandler.callback.onLiveType70(customInfo);
                        break;
                    case 71: {
                        String songStatus = customInfo.optString("status");
                        // Song state in ChatRoomState is refreshed before the callback gets the
                        // new status.
                        ChatRoomState.getInstance().refreshSongState();
                        ChatMessageHandler.callback.onSongStatusChanged(songStatus);
                        break;
                    }
                    case 72: {
                        String positionId = customInfo.optString("positionId");
                        String targetPositionId = customInfo.optString("targetPositionId");
                        // The seats are swapped in shared state first, and the seat now found
                        // under positionId is then reported, so the callback sees the state after
                        // the swap.
                        ChatRoomState.getInstance().swapSeats(positionId, targetPositionId);
                        ChatMessageHandler.callback.onSeatChanged(ChatRoomState.getInstance().getSeatById(positionId));
                        break;
                    }
                    case 73:
                        ChatMessageHandler.callback.onTotalCoinsChanged(customInfo.optString("totalCoins"));
                        break;
                    case 74:
                        ChatMessageHandler.callback.onPkTargetChanged(customInfo.optString("targetAccId"));
                        break;
                    default:
                        break;
                }
                // Only the types that set showInList reach this point as listed. The message is
                // added first, then the handler is told it was shown.
                if (showInList) {
                    ChatMessageHandler.callback.addMessage(message);
                    handler.onMessageShown(message);
                }
            }
        } catch (Exception e) {
            // Failures are reported through ReportSender with the exception message and also
            // printed. Messages after the failing one in this batch are not handled.
            ReportSender.sendReportWithContent(9, -1, e.getMessage(), "");
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the callback, if one is still set, is told this listener
        // is gone.
        super.onDestroy();
        if (ChatMessageHandler.callback != null) {
            ChatMessageHandler.callback.onListenerDestroyed();
        }
    }
}

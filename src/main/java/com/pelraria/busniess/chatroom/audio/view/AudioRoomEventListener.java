/*
 * Receives live-room events through its LiveEventAdapter overrides and applies them to one
 * AudioViewContainer: the container's activity, top title view, input layout, dialogs and current
 * seat layout. Most handlers call the superclass first and check ActivityUtils.isInvalid on the
 * container's activity before touching views. Room data lives in the ChatRoomState singleton, so
 * handlers often write the new value into its LiveInfo or PkRoomState and then refresh the views.
 * Events that only matter to one seat layout are routed by instanceof checks on seatLayout, so
 * they are dropped when another layout is showing. Voice settings go through RtcEngineManager, KTV
 * state through KtvMusicPlayer and PK timing through PkManager.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.ui.dialog.CommonDialog;
import com.pelraria.ui.dialog.DialogFactory;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.common.util.ActivityUtils;
import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.AudioPkChannelToken;
import com.pelraria.busniess.chatroom.bean.KtvUserPlayer;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.dialog.AuctionInviteDialog;
import com.pelraria.busniess.chatroom.manager.KtvMusicPlayer;
import com.pelraria.busniess.chatroom.manager.RtcEngineManager;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.busniess.live.dialog.WarningDialog;
import com.pelraria.live.type.SeatTypeHelper;
import com.pelraria.chat.message.ChatMessageSender;
import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.PkManager;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class AudioRoomEventListener extends LiveEventAdapter {
    /**
     * Every view, dialog and room action the handlers use is reached through this container; it is
     * set once in the constructor.
     */
    final AudioViewContainer container;

    AudioRoomEventListener(AudioViewContainer container) {
        this.container = container;
    }

    @Override
    public void onLiveType15() {
        super.onLiveType15();
        this.container.onLiveEnd();
    }

    @Override
    public void onLiveType16() {
        super.onLiveType16();
        // When the activity is already invalid there is nothing left to finish, so the room is
        // torn down directly; otherwise only the activity is finished.
        if (ActivityUtils.isInvalid(this.container.activity)) {
            this.container.onDestroyRoom();
        } else {
            this.container.activity.finish();
        }
    }

    @Override
    public void onNumChanged(int onlineNum) {
        super.onNumChanged(onlineNum);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        String role = ChatRoomState.getInstance().getRole2();
        // Only role codes "2", "3" and "5" count as being on the mic here; for any other role the
        // apply count on the input bar is left unchanged.
        boolean inMike = TextUtils.equals("2", role) || TextUtils.equals("3", role) || TextUtils.equals("5", role);
        if (this.container.inputLayout != null && inMike) {
            this.container.inputLayout.setApplyNum(onlineNum);
        }
        // The manage dialog's waiting list is refreshed only while it is on screen, whatever the
        // role.
        if (this.container.liveManageDialog != null && this.container.liveManageDialog.isShowing()) {
            this.container.liveManageDialog.refreshWaitingList();
        }
    }

    @Override
    public void onViewerSizeChanged(int onlineNum) {
        super.onViewerSizeChanged(onlineNum);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        // Negative counts are clamped, so -3 is shown as "0" and 12 as "12".
        this.container.topTitleView.setViewerNum(String.valueOf(Math.max(onlineNum, 0)));
    }

    @Override
    public void onPublicChanged(boolean showNamingList) {
        super.onPublicChanged(showNamingList);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        // The flag is stored as the string "1" or "0" so later reads of LiveInfo see the new
        // setting.
        if (liveInfo != null) {
            liveInfo.setIsPublicAudioLive(showNamingList ? "1" : "0");
        }
        if (this.container.redPacketDialog != null) {
            this.container.redPacketDialog.setPublic(showNamingList);
        }
        // Turning the list off clears the ranking title; turning it on leaves the title for a
        // later naming or contribute-name event to fill.
        if (!showNamingList) {
            this.container.topTitleView.setRankingTitle("");
        }
        // The named user is cleared on the normal layout in both cases; onNamingChanged sets it
        // again.
        if (this.container.seatLayout instanceof AudioSeatsLayoutNormal) {
            ((AudioSeatsLayoutNormal) this.container.seatLayout).setNamingUser((NamingUserBean) null);
        }
    }

    @Override
    public void onLiveTagChanged(String liveTag) {
        super.onLiveTagChanged(liveTag);
        // Blank tags are ignored, and nothing changes when there is no LiveInfo yet.
        if (!StringUtils2.isBlank(liveTag)) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                liveInfo.setLiveTag(liveTag);
                // The tag is stored before the special seat is handed back to the layout, so the
                // layout reads the new tag when it redraws that seat.
                Seat specialSeat = ChatRoomState.getInstance().findSpecialSeat();
                this.container.seatLayout.addSeats(new Seat[]{specialSeat});
            }
        }
    }

    @Override
    public void onSubLiveTypeChanged(String roomType) {
        super.onSubLiveTypeChanged(roomType);
        // Runs only when the sub type really differs from the stored one, so repeating the same
        // type does not rebuild the compere area or title.
        if (!TextUtils.equals(roomType, ChatRoomState.getInstance().getSubLiveType2())) {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo != null) {
                liveInfo.setSubLiveType(roomType);
            }
            this.container.onCompereChanged();
            this.container.topTitleView.setLiveInfo(liveInfo, false);
        }
    }

    @Override
    public void onLiveType12(String msg) {
        super.onLiveType12(msg);
        this.container.onLiveEnd();
    }

    @Override
    public void onLiveType13(String msg) {
        super.onLiveType13(msg);
        String liveType = ChatRoomState.getInstance().getLiveType2();
        // For live type "6" this event ends the live like the other end events; every other type
        // leaves the room and explains why in a dialog.
        if (TextUtils.equals("6", liveType)) {
            this.container.onLiveEnd();
            return;
        }
        // The room is left before the activity check, so the user is out of the room even when no
        // dialog can be shown.
        this.container.exitRoom(false);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        try {
            CommonDialog.Builder builder = DialogFactory.createCommonBuilder(this.container.activity);
            builder.setSpannableText(msg);
            // Button mode 2 with a non-cancelable dialog leaves the confirm button as the only way
            // out, and its listener handles the exit.
            builder.setButtonMode(2);
            builder.setCancelable2(false);
            builder.setConfirmText("确定");
            builder.setConfirmColor(Color.parseColor("#333333"));
            builder.setConfirmListener(new RoomExitConfirmListener(this));
            builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPeerPosition(LiveUserInfoBean userInfo) {
        super.onPeerPosition(userInfo);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        this.container.topTitleView.updateRankUser(userInfo);
    }

    @Override
    public void onViewerListChanged(List<LiveUserInfoBean> users) {
        super.onViewerListChanged(users);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        this.container.topTitleView.setRankUsers(users);
    }

    @Override
    public void onAuctionInfo(AuctionInfo auctionInfo) {
        super.onAuctionInfo(auctionInfo);
        // Only the two auction layouts take auction data; any other layout ignores it.
        if (this.container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            ((AudioSeatsLayoutMasterAuction) this.container.seatLayout).updateAuction(auctionInfo);
        } else if (this.container.seatLayout instanceof AudioSeatsLayoutRelationAuction) {
            ((AudioSeatsLayoutRelationAuction) this.container.seatLayout).updateAuction(auctionInfo);
        }
    }

    @Override
    public void onHotValueChanged(String heatValue) {
        super.onHotValueChanged(heatValue);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        this.container.topTitleView.setHotValue(heatValue);
    }

    @Override
    public void onPkTargetChanged(String accid) {
        super.onPkTargetChanged(accid);
        if (this.container.seatLayout instanceof AudioSeatsLayoutMasterAuction) {
            // The master-auction layout refreshes only when the PK target is the current account.
            if (TextUtils.equals(XMParams.getAccountId(), accid)) {
                ((AudioSeatsLayoutMasterAuction) this.container.seatLayout).refreshAuction();
            }
        }
    }

    /**
     * Not an override and does not call a superclass; it sets the title directly without checking
     * the activity.
     */
    public void onContributeNameChanged(String liveContributeName) {
        this.container.topTitleView.setRankingTitle(liveContributeName);
    }

    @Override
    public void onNamingChanged(String giftName, NamingUserBean namingUserBean) {
        super.onNamingChanged(giftName, namingUserBean);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        // Naming data goes to the seat layout only on the normal layout, while the gift name
        // always becomes the ranking title.
        if (this.container.seatLayout instanceof AudioSeatsLayoutNormal) {
            ((AudioSeatsLayoutNormal) this.container.seatLayout).setNamingUser(namingUserBean);
        }
        this.container.topTitleView.setRankingTitle(giftName);
    }

    @Override
    public void onTipsReceived(boolean roomIsNotice, boolean isKicked, String chatAccid, String uid) {
        super.onTipsReceived(roomIsNotice, isKicked, chatAccid, uid);
        // For uid "1" a kick opens a warning dialog and a notice alone shows nothing; for other
        // uids either flag shows chatAccid as an error toast.
        if (TextUtils.equals("1", uid)) {
            if (ActivityUtils.isInvalid(this.container.activity)) {
                return;
            }
            if (isKicked) {
                new WarningDialog(this.container.activity).showWarning(chatAccid);
            }
        } else if (roomIsNotice || isKicked) {
            UserErrorToaster.showErrorMessage(chatAccid);
        }
        // The love layout's status button is reset to state 0 after any of these tips, unless the
        // invalid-activity return above was taken.
        if (this.container.seatLayout instanceof AudioSeatsLayoutLove) {
            ((AudioSeatsLayoutLove) this.container.seatLayout).updateStatusButton(0);
        }
    }

    @Override
    public void addMessage(MessageInfo msgInfo) {
        super.addMessage(msgInfo);
        this.container.addMessage(msgInfo);
    }

    @Override
    public void showSeatFace(String giftName, SeriesFace giftFace, SeriesFaceManager.AnimationCallback animCallback) {
        super.showSeatFace(giftName, giftFace, animCallback);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        this.container.showSeriesFace(giftName, giftFace, animCallback);
    }

    @Override
    public void setAudioBackground(String speakType, boolean isSkit) {
        super.setAudioBackground(speakType, isSkit);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            // A skit type is stored as the vice style only, while any other type clears the vice
            // style and becomes the main background, so the two never stay set together.
            if (isSkit) {
                liveInfo.setAudioBackVicestyle(speakType);
            } else {
                liveInfo.setAudioBackVicestyle("");
                liveInfo.setAudioBackground(speakType);
            }
        }
        // Runs even without LiveInfo, in which case the background is redrawn from unchanged data.
        this.container.updateBackground();
    }

    @Override
    public void onAnchorToast(String failReason, String failCode) {
        super.onAnchorToast(failReason, failCode);
        // With no usable activity the room is destroyed and neither the finish nor the notice
        // below runs.
        if (ActivityUtils.isInvalid(this.container.activity)) {
            this.container.onDestroyRoom();
            return;
        }
        // Finishing does not return early, so a non-empty failCode still adds its notice to the
        // message list.
        if (TextUtils.equals(XMParams.getAccountId(), failReason)) {
            this.container.activity.finish();
        }
        if (!TextUtils.isEmpty(failCode)) {
            this.container.addMessage(LiveMessageHelper.buildLiveNotice(ChatRoomState.getInstance().getLiveInfo(), failCode));
        }
    }

    @Override
    public void onCustomIntReceived(String targetInviteCode, String failReason, int type) {
        super.onCustomIntReceived(targetInviteCode, failReason, type);
        // Type 1 shows the blacklisted text; any other type shows the manage toast.
        UserErrorToaster.showErrorToast(1 == type ? R.string.live_str_self_was_black : R.string.live_str_manage_toast_3);
        // The room is exited here only when the mic is muted; the activity is finished in either
        // case as long as it is still valid.
        if (ChatRoomState.getInstance().isMicMuted()) {
            ChatRoomState.getInstance().exitRoom();
        }
        if (!ActivityUtils.isInvalid(this.container.activity)) {
            this.container.activity.finish();
        }
    }

    @Override
    public void onSeatUpdated(String inviter, String message, String target, int type) {
        super.onSeatUpdated(inviter, message, target, type);
        this.container.onSeatRemoved(inviter, target);
    }

    @Override
    public void onSeatSongUpdated(String inviter, String message, String target, int type, String extra1, String extra2, String extra3) {
        super.onSeatSongUpdated(inviter, message, target, type, extra1, extra2, extra3);
        this.container.onSeatRemovedWithCallback(inviter, target, extra1, extra2, extra3);
    }

    @Override
    public void onSeatInvite(String dialogArg1, String dialogArg2, String dialogArg3, String extra1, String dialogArg4,
                                 String extra2, String extra3, String targetInviteCode, String extra4) {
        super.onSeatInvite(dialogArg1, dialogArg2, dialogArg3, extra1, dialogArg4, extra2, extra3, targetInviteCode, extra4);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        // The invite dialog is shown only to the user whose invite code matches the target;
        // everyone else ignores it.
        if (TextUtils.equals(XMParams.getInviteCode(), targetInviteCode)) {
            AuctionInviteDialog.show4(this.container.activity, "1", dialogArg1, dialogArg2, dialogArg3, dialogArg4);
        }
    }

    @Override
    public void onLiveType65To69(JSONObject object) {
        super.onLiveType65To69(object);
        if (this.container.seatLayout instanceof AudioSeatsLayoutLove) {
            ((AudioSeatsLayoutLove) this.container.seatLayout).updateFromJson(object);
        }
    }

    @Override
    public void onSeatsUpdated(boolean isSuccess, String inviteCode, String type, String invitecode, String operatorInviteCode) {
        super.onSeatsUpdated(isSuccess, inviteCode, type, invitecode, operatorInviteCode);
        // The seat position comes from the type string and decides both the layout refresh and the
        // audio branch below.
        int position = StringUtils2.toInt(type);
        // While the activity is valid only the seat layout is refreshed and onSeatAction is
        // called; the voice settings below run only when the activity is invalid.
        if (!ActivityUtils.isInvalid(this.container.activity)) {
            if (isSuccess) {
                // On success only the PK layout is cleared; other layouts keep their seats and
                // leave it to onSeatAction.
                if (this.container.seatLayout instanceof AudioSeatsLayoutPK) {
                    this.container.seatLayout.clearSeats();
                }
            } else if (this.container.seatLayout != null) {
                // On failure, layouts other than love and burst lamp are cleared; those two update
                // a single seat for a multi-seat or single-seat type with an invite code, and
                // clear otherwise.
                if (!(this.container.seatLayout instanceof AudioSeatsLayoutLove) && !(this.container.seatLayout instanceof AudioSeatsLayoutBurstLamp)) {
                    this.container.seatLayout.clearSeats();
                } else if (SeatTypeHelper.isMultiSeatType(position) && !StringUtils2.isBlank(invitecode)) {
                    Seat seat = ChatRoomState.getInstance().getSeatById(invitecode);
                    this.container.seatLayout.updateSeats(seat);
                } else if (!SeatTypeHelper.isSingleSeatType(position) || StringUtils2.isBlank(invitecode)) {
                    this.container.seatLayout.clearSeats();
                } else {
                    Seat seat2 = ChatRoomState.getInstance().getSeatById(invitecode);
                    this.container.seatLayout.addSeats(new Seat[]{seat2});
                }
            }
            this.container.onSeatAction(isSuccess, invitecode, position, operatorInviteCode);
            return;
        }
        // Sub live type "3" switches the handling below from muting and changing the host role to
        // just setting the playback volume to 0 or 100.
        String liveType = ChatRoomState.getInstance().getSubLiveType2();
        boolean resetPkAudio = false;
        // Position 0 targets the seat named by invitecode; positions 1, 5, 8 and 9 use the current
        // user's own seat; position 7 resets PK seat audio; other positions change nothing.
        if (position != 0) {
            if (position == 1 || position == 5) {
                Seat mySeat = ChatRoomState.getInstance().getMySeat();
                // Nothing is changed when the current user holds no seat.
                if (mySeat == null) {
                    return;
                }
                if (!TextUtils.equals("3", liveType)) {
                    RtcEngineManager.getInstance().muteLocalAudio(mySeat.isCloseSpeak());
                    RtcEngineManager.getInstance().setUserVolume2(100);
                    // A closed speaker gives host role 2 and an open one role 1, with volume fixed
                    // at 100 and the local mic muted to match.
                    RtcEngineManager.getInstance().setHostRole(mySeat.isCloseSpeak() ? 2 : 1);
                    return;
                } else {
                    RtcEngineManager.getInstance().setUserVolume2(mySeat.isCloseSpeak() ? 0 : 100);
                    // In-ear monitoring follows KtvMusicPlayer.isEarSound() for these positions
                    // and is switched off for the rest.
                    if (position == 9 || position == 5) {
                        RtcEngineManager.getInstance().setInEarMonitoring(KtvMusicPlayer.isEarSound());
                        return;
                    } else {
                        RtcEngineManager.getInstance().setInEarMonitoring(false);
                        return;
                    }
                }
            } else if (position != 7) {
                if (position == 8 || position == 9) {
                    Seat mySeat2 = ChatRoomState.getInstance().getMySeat();
                    if (mySeat2 == null) {
                        return;
                    }
                    if (!TextUtils.equals("3", liveType)) {
                        RtcEngineManager.getInstance().muteLocalAudio(mySeat2.isCloseSpeak());
                        RtcEngineManager.getInstance().setUserVolume2(100);
                        RtcEngineManager.getInstance().setHostRole(mySeat2.isCloseSpeak() ? 2 : 1);
                        return;
                    } else {
                        RtcEngineManager.getInstance().setUserVolume2(mySeat2.isCloseSpeak() ? 0 : 100);
                        if (position == 9 || position == 5) {
                            RtcEngineManager.getInstance().setInEarMonitoring(KtvMusicPlayer.isEarSound());
                            return;
                        } else {
                            RtcEngineManager.getInstance().setInEarMonitoring(false);
                            return;
                        }
                    }
                }
            } else if (!StringUtils2.isBlank(operatorInviteCode)) {
                // When an operator is given, PK seat audio is reset only if that operator is the
                // current user.
                if (TextUtils.equals(operatorInviteCode, XMParams.getInviteCode())) {
                    resetPkAudio = true;
                }
                if (resetPkAudio) {
                    this.container.resetPkSeatAudio();
                    return;
                }
                return;
            } else {
                // Without an operator the reset happens only when the current user is not seated.
                if (!ChatRoomState.getInstance().isSeated()) {
                    resetPkAudio = true;
                }
                if (resetPkAudio) {
                    this.container.resetPkSeatAudio();
                    return;
                }
                return;
            }
        } else {
            Seat seatById = ChatRoomState.getInstance().getSeatById(invitecode);
            // The seat must exist, hold a user and belong to the current invite code; any other
            // seat's change is ignored.
            if (seatById == null || seatById.isNoUser() || !TextUtils.equals(seatById.getUser().getInvitecode(), XMParams.getInviteCode())) {
                return;
            }
            if (!TextUtils.equals("3", liveType)) {
                RtcEngineManager.getInstance().muteLocalAudio(seatById.isCloseSpeak());
                RtcEngineManager.getInstance().setUserVolume2(100);
                RtcEngineManager.getInstance().setHostRole(seatById.isCloseSpeak() ? 2 : 1);
                return;
            }
            RtcEngineManager.getInstance().setUserVolume2(seatById.isCloseSpeak() ? 0 : 100);
            return;
        }
    }

    @Override
    public void onSelfRoleChanged(String role) {
        super.onSelfRoleChanged(role);
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            liveInfo.setRole(role);
        }
        // Only the radio layout refreshes its seat state and rank entry after a role change; the
        // role itself is stored for every layout.
        if (this.container.seatLayout instanceof AudioSeatsLayoutRadio) {
            this.container.inputLayout.refreshSeatState();
            this.container.topTitleView.updateRankNumEntry();
        }
    }

    @Override
    public void onTotalCoinsChanged(String value) {
        super.onTotalCoinsChanged(value);
        // The coin total is shown only on the radio layout.
        if (this.container.seatLayout instanceof AudioSeatsLayoutRadio) {
            this.container.topTitleView.setRadioGold(value);
        }
    }

    @Override
    public void onLiveType14(String accid) {
        super.onLiveType14(accid);
        this.container.onLiveEnd();
    }

    @Override
    public void onSongStatusChanged(String chatRoomStatus) {
        super.onSongStatusChanged(chatRoomStatus);
        if (this.container.seatLayout instanceof AudioSeatsLayoutBurstLamp) {
            ((AudioSeatsLayoutBurstLamp) this.container.seatLayout).setCurrentStatus(chatRoomStatus);
        }
    }

    @Override
    public void onLiveType70(JSONObject data) {
        super.onLiveType70(data);
        if (this.container.seatLayout instanceof AudioSeatsLayoutRelationAuction) {
            // optBoolean returns false when tempLeave is missing, so a missing flag counts as not
            // leaving.
            boolean tempLeave = data.optBoolean("tempLeave");
            ((AudioSeatsLayoutRelationAuction) this.container.seatLayout).setTempLeave(data, tempLeave);
        }
    }

    @Override
    public void onGroupDeleted() {
        super.onGroupDeleted();
        this.container.onLiveEnd();
    }

    @Override
    public void onUpMikeTypeChanged(String micType) {
        super.onUpMikeTypeChanged(micType);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            // The input bar is refreshed only when LiveInfo exists to hold the new mic type.
            liveInfo.setUpMikeType(micType);
            this.container.inputLayout.refreshSeatState();
        }
    }

    @Override
    public void onBonusInfo(String cpId, String cpXcId) {
        super.onBonusInfo(cpId, cpXcId);
        // The notice is stored even when the activity is invalid, so the PK layout has it when it
        // next shows the bonus.
        if (!StringUtils2.isBlank(cpId)) {
            ChatRoomState.getInstance().getOrCreatePkInfo().setNotice(cpId);
        }
        if (!ActivityUtils.isInvalid(this.container.activity) && (this.container.seatLayout instanceof AudioSeatsLayoutPK)) {
            ((AudioSeatsLayoutPK) this.container.seatLayout).showBonus();
        }
    }

    @Override
    public void onSpeakTypeChanged(String accid, String micType) {
        super.onSpeakTypeChanged(accid, micType);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
        if (liveInfo != null) {
            // The accid argument is what gets stored as the speak type, and micType is shown as a
            // toast.
            liveInfo.setSpeakType(accid);
        }
        UserErrorToaster.showErrorMessage(micType);
    }

    @Override
    public void onPkInfo(JSONObject data) {
        super.onPkInfo(data);
        // Users on the mic skip this handler entirely, so they get neither the notice nor the
        // stored PK state.
        if (ChatRoomState.getInstance().isOnMic()) {
            return;
        }
        MessageInfo msgInfo = LiveMessageHelper.buildLiveNotice(ChatRoomState.getInstance().getLiveInfo(), "我方语音房即将与" + ChatRoomState.getInstance().getOrCreatePkInfo().getOpponent().getAvatarUrl() + "语音房进行PK，战斗起来吧");
        this.container.addMessage(msgInfo);
        // The PK state is stored before the activity check so it survives even when no views are
        // updated.
        PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
        pkRoomState.setType(data.optString("key_pk_status"));
        pkRoomState.setDescription(data.optString("key_pk_room_id"));
        pkRoomState.setNotice(data.optString("bonusDesc"));
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        // The casts assume switchSeatLayout(1) leaves an AudioSeatsLayoutPK in seatLayout; any
        // other layout there would throw a ClassCastException.
        this.container.switchSeatLayout(1);
        ((AudioSeatsLayoutPK) this.container.seatLayout).handlePkMessage(data);
        ((AudioSeatsLayoutPK) this.container.seatLayout).playStartAnimation();
        this.container.pkTipsView.setVisibility(View.VISIBLE);
        this.container.tipsSent = false; // the next PK end posts its notice again
        this.container.updateBackground();
        this.container.refreshPkRoom();
    }

    @Override
    public void onLiveType44(JSONObject object) {
        super.onLiveType44(object);
        if (this.container.seatLayout instanceof AudioSeatsLayoutPK) {
            try {
                int pkState = object.optInt("pkStatus");
                long remainTime = object.optLong("remainTime");
                long pkEndTime = object.optLong("endTime");
                long punishTime = object.optLong("punishTime");
                // A missing end time is derived from the wall clock, for example now 1,000,000
                // with remainTime 30,000 gives 1,030,000, so remainTime is in milliseconds.
                if (pkEndTime == 0) {
                    pkEndTime = System.currentTimeMillis() + remainTime;
                }
                // The invite deadline uses elapsedRealtime, which keeps counting correctly when
                // the wall clock is changed.
                long inviteTime = SystemClock.elapsedRealtime() + remainTime;
                PkManager.getInstance().setMatchTime(punishTime);
                PkManager.getInstance().setInviteTime(inviteTime);
                PkManager.getInstance().setPkId(remainTime);
                PkManager.getInstance().setPkEndTime(pkEndTime);
                ((AudioSeatsLayoutPK) this.container.seatLayout).restoreCountDown();
                object.put("key_countdown_s", remainTime);
                object.put("key_countdown_other_s", 0);
                object.put("key_pk_status", pkState);
                object.put("key_countdown_end_time", pkEndTime);
                ((AudioSeatsLayoutPK) this.container.seatLayout).applyPkCountDown(object);
            } catch (Exception e) {
                // A JSON put failure is printed and the countdown is left as restored above.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLiveType39() {
        super.onLiveType39();
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        if (this.container.seatLayout instanceof AudioSeatsLayoutPK) {
            ((AudioSeatsLayoutPK) this.container.seatLayout).pausePk();
        }
    }

    @Override
    public void showTips(String hugChatRoomPid) {
        super.showTips(hugChatRoomPid);
        UserErrorToaster.showErrorMessage(hugChatRoomPid);
    }

    @Override
    public void onLiveType55(JSONObject jSONObject) {
        super.onLiveType55(jSONObject);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        JSONArray optJSONArray = jSONObject.optJSONArray("users");
        // A missing or empty users array leaves the layout untouched.
        if (optJSONArray != null && optJSONArray.length() > 0) {
            List<String> newArrayList = new ArrayList<>();
            for (int i = 0; i < optJSONArray.length(); i++) {
                JSONObject jSONObject2 = optJSONArray.optJSONObject(i);
                if (jSONObject2 != null) {
                    String optString = jSONObject2.optString("fromInviteCode");
                    Seat seatByInviteCode = ChatRoomState.getInstance().getSeatByInviteCode(optString);
                    if (seatByInviteCode != null) {
                        String optString2 = jSONObject2.optString("receiveGiftGoldNum");
                        // The gift gold prefers receiveGiftGoldNum and falls back to
                        // receiveGiftGold when that value is blank or "0".
                        if (StringUtils2.isBlank(optString2) || TextUtils.equals("0", optString2)) {
                            optString2 = jSONObject2.optString("receiveGiftGold");
                        }
                        seatByInviteCode.setReceiveGiftGold(optString2);
                        // Users without a seat are skipped, so the id list can be shorter than the
                        // array.
                        newArrayList.add(seatByInviteCode.getSeatId());
                    }
                }
            }
            this.container.seatLayout.setSeatUserIds(newArrayList);
        }
    }

    @Override
    public void onLiveType28(JSONObject object) {
        super.onLiveType28(object);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        String invitecode = object.optString("fromInviteCode");
        String value = object.optString("receiveGiftGoldNum");
        // Same fallback as onLiveType55: a blank or "0" receiveGiftGoldNum uses receiveGiftGold.
        if (StringUtils2.isBlank(value) || TextUtils.equals("0", value)) {
            value = object.optString("receiveGiftGold");
        }
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(invitecode);
        if (seat != null) {
            seat.setReceiveGiftGold(value);
            // Love and burst-lamp layouts get removeSeats with the updated seat, while other
            // layouts redraw it through addSeats.
            if ((this.container.seatLayout instanceof AudioSeatsLayoutLove) || (this.container.seatLayout instanceof AudioSeatsLayoutBurstLamp)) {
                this.container.seatLayout.removeSeats(seat);
            } else {
                this.container.seatLayout.addSeats(new Seat[]{seat});
            }
            // The KTV layout also gets the gold keyed by the seat user's account id.
            if (this.container.seatLayout instanceof AudioSeatsLayoutKTV) {
                ((AudioSeatsLayoutKTV) this.container.seatLayout).setReceiveGold(seat.getUser().getAccId(), value);
            }
        }
    }

    @Override
    public void onMikeToken(JSONObject object) {
        super.onMikeToken(object);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
        AudioPkChannelToken host = AudioPkChannelToken.parse(object);
        // A token that fails to parse is ignored and the PK room is not refreshed.
        if (host != null) {
            pkRoomState.setHost(host);
            this.container.refreshPkRoom();
        }
    }

    @Override
    public void onLiveType61(JSONObject object) {
        super.onLiveType61(object);
        JSONArray roleArr = object.optJSONArray("userPlayStatusList");
        if (roleArr != null) {
            List<KtvUserPlayer> list = new ArrayList<>();
            // Each entry is parsed in order, and the KTV player's whole user list is replaced
            // before the seats are cleared.
            for (int i = 0; i < roleArr.length(); i++) {
                JSONObject json = roleArr.optJSONObject(i);
                list.add(KtvUserPlayer.parser(json));
            }
            KtvMusicPlayer.getInstance().setUserPlayerList(list);
            this.container.seatLayout.clearSeats();
        }
    }

    @Override
    public void onLiveType62(JSONObject object) {
        super.onLiveType62(object);
        String account = object.optString("accid");
        // Only commands addressed to the current account reach the KTV layout.
        if (TextUtils.equals(XMParams.getAccountId(), account) && (this.container.seatLayout instanceof AudioSeatsLayoutKTV)) {
            ((AudioSeatsLayoutKTV) this.container.seatLayout).handleKtvCommand(object);
        }
    }

    @Override
    public void onLiveType59(JSONObject object) {
        super.onLiveType59(object);
        if (this.container.seatLayout instanceof AudioSeatsLayoutKTV) {
            ((AudioSeatsLayoutKTV) this.container.seatLayout).restoreKtvState(object, this.container.inputLayout);
        }
    }

    @Override
    public void onSelfJoinedGroup(String adminInviteC, String notice) {
        super.onSelfJoinedGroup(adminInviteC, notice);
        // The room owner gets no join message; other users always see it locally.
        if (!ChatRoomState.getInstance().isOwnRoom()) {
            MessageInfo msgInfo = LiveMessageHelper.buildJoinRoomMessage(ChatRoomState.getInstance().getLiveId(), ChatRoomState.getInstance().getRoomId2(), ChatRoomState.getInstance().getAccId2());
            this.container.addMessage(msgInfo);
            // Joining a different room resets both timestamps, so the next check treats the last
            // leave as long past.
            if (!TextUtils.equals(adminInviteC, ChatRoomState.currentRoomId)) {
                ChatRoomState.lastEnterTime = 0L;
                ChatRoomState.lastLeaveTime = 0L;
            }
            // The join message is broadcast only when more than 60000 ms of elapsedRealtime have
            // passed since the last leave, so a quick re-entry is not announced again.
            if (SystemClock.elapsedRealtime() - ChatRoomState.lastLeaveTime > 60000) {
                ChatMessageSender.sendGroupMessage(msgInfo, adminInviteC, new RoomMessageCallback(this, adminInviteC));
            }
        }
    }

    @Override
    public void onSongTotalChanged(int seatIndex) {
        super.onSongTotalChanged(seatIndex);
        if (ActivityUtils.isInvalid(this.container.activity)) {
            return;
        }
        // The count is stored in KtvMusicPlayer's static field before events 182 and 186 are sent,
        // so listeners read the new value.
        KtvMusicPlayer.seekState = seatIndex;
        this.container.inputLayout.updateSongCount(seatIndex);
        EventDispatcher.getInstance().sendEvent(182);
        EventDispatcher.getInstance().sendEvent(186);
    }

    @Override
    public void onSeatChanged(Seat seat) {
        super.onSeatChanged(seat);
        // Seat changes matter only to the burst-lamp layout.
        if (this.container.seatLayout instanceof AudioSeatsLayoutBurstLamp) {
            ((AudioSeatsLayoutBurstLamp) this.container.seatLayout).setBurstLamp(seat);
        }
    }
}

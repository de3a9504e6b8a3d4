/*
 * An abstract base for live-room event receivers. Every event method has an empty body, so a
 * subclass overrides only the events it handles and the rest are dropped. Events carry their data
 * as plain parameters, beans or raw JSONObjects. onMessage is the single method with a body,
 * forwarding to addMessage. The class declares no abstract method, but because it is abstract it
 * must still be subclassed, if only anonymously.
 */
package com.pelraria.live.callback;

import com.pelraria.busniess.chatroom.bean.AuctionInfo;
import com.pelraria.busniess.chatroom.bean.NamingUserBean;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.LiveUserInfoBean;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;

import java.util.List;

import org.json.JSONObject;

public abstract class LiveEventAdapter {

    public void onRoomEnter() {

    }

    public void onOnlineCountChanged(int count) {

    }

    public void onAuctionInfo(AuctionInfo auctionInfo) {

    }

    public void onSeatChanged(Seat seat) {

    }

    public void onMessageReceived(MessageInfo messageInfo) {

    }

    public void onUserInfoChanged(LiveUserInfoBean userInfo) {

    }

    public void onRoomNotice(String notice) {

    }

    public void onNamingUserChanged(String text, NamingUserBean namingUserBean) {

    }

    /**
     * The AnimationCallback is only handed over, and the empty default never invokes it; the same
     * holds for showSeatFace.
     */
    public void onSeriesFace(String accid, SeriesFace seriesFace, SeriesFaceManager.AnimationCallback callback) {

    }

    public void onUserEnter(String accid, String nickName) {

    }

    public void onGiftCombo(String accid, String giftId, int count) {

    }

    public void onVoiceMessage(String targetLiveId, String voiceUrl, String coverUrl, int duration) {

    }

    /**
     * Seven positional values, all strings except successFlag; they arrive as received, and this
     * class parses none of them.
     */
    public void onDailyStats(String dailyPushCount, String dailyOpenCount, String totalOpenCount, int successFlag, String type, String reserved, String extra) {

    }

    public void onUserCard(String accid, String nickName, String headImg, UserInfoEntity userInfo) {

    }

    /**
     * Nine strings in a fixed order; because they share one type, an override that swaps two
     * parameters still compiles, so match the names against the caller.
     */
    public void onLiveRoomReady(String liveRoomId, String seqId, String chatroomInfo, String uid, String token, String pushUrl, String rtcToken, String audioUrl, String srsToken) {

    }

    public void onUserJoinChanged(String uid, boolean join) {

    }

    public void onOnlineUsers(List<LiveUserInfoBean> users) {

    }

    public void onCustomMessage(JSONObject data) {

    }

    public void onMuteChanged(boolean muted) {

    }

    /**
     * Overloaded by onSeatUpdated(String, String, String, int) further down. A caller binds to one
     * overload by its argument types, so overriding the other overload does not receive these
     * calls.
     */
    public void onSeatUpdated(boolean isOwner, Seat seat) {

    }

    public void onFollowResult(boolean isFollow, String accid, String tip, String payload, String source) {

    }

    public void onPermissionChanged(boolean featureEnabled, boolean isAllow, String permissionType, String token) {

    }

    public void onRoomExit() {

    }

    public void onPopularityChanged(int popularity) {

    }

    public void onUserKicked(String accid) {

    }

    /**
     * Overloaded by the nine-string onSeatInvite below; overriding one overload does not catch
     * calls made to the other.
     */
    public void onSeatInvite(String accid, String seatId) {

    }

    public void onSystemMessage(JSONObject data) {

    }

    public void onFollowChanged(boolean followed) {

    }

    public void onLiveStart() {

    }

    public void onMicStateChanged(int state) {

    }

    public void onUserForbidden(String accid) {

    }

    public void onPkInvite(String accid, String roomId) {

    }

    public void onGiftMessage(JSONObject data) {

    }

    public void onLiveEnd() {

    }

    public void onUserUnforbidden(String accid) {

    }

    public void onPkResult(String winnerId, String result) {

    }

    public void onPkMessage(JSONObject data) {

    }

    public void onMicUp() {

    }

    public void onAdminSet(String accid) {

    }

    public void onLinkMicRequest(String accid, String liveId) {

    }

    public void onRankMessage(JSONObject data) {

    }

    public void onMicDown() {

    }

    public void onAdminRemoved(String accid) {

    }

    public void onLotteryMessage(JSONObject data) {

    }

    public void onUserFollowed(String accid) {

    }

    public void onRedPacketMessage(JSONObject data) {

    }

    public void onUserJoined(String accid) {

    }

    public void onActivityMessage(JSONObject data) {

    }

    public void onUserLeft(String accid) {

    }

    public void onTaskMessage(JSONObject data) {

    }

    public void onBarrage(String text) {

    }

    public void onNoticeMessage(JSONObject data) {

    }

    public void onSystemTip(String tip) {

    }

    public void onGameMessage(JSONObject data) {

    }

    public void onTitleChanged(String title) {

    }

    public void onBroadcastMessage(JSONObject data) {

    }

    public void onCoverChanged(String cover) {

    }

    public void onAnnouncementChanged(String announcement) {

    }

    public void onLiveError(String message) {

    }

    public void onRoomClosed(String reason) {

    }

    // The events below are the ones the room-message dispatcher (busniess.chat.ChatRoomMessageListener
    // and ChatMessageHandler) delivers, named and typed as it calls them.

    public void onSelfJoinedGroup(String groupId, String inviteCode) {

    }

    public void onSelfQuitGroup(String groupId, String inviteCode) {

    }

    public void onGroupDeleted() {

    }

    public void onSwitchChanged(boolean on) {

    }

    public void onCustomIntReceived(String toAccId, String toNickName, int customInt) {

    }

    public void onSelfRoleChanged(String role) {

    }

    public void onRoomPointsChanged(String roomPoints) {

    }

    public void onViewerListChanged(List<LiveUserInfoBean> viewers) {

    }

    /**
     * onLiveType12 to onLiveType16 are named by number; 12 to 14 carry message text, while 15 and
     * 16 carry nothing.
     */
    public void onLiveType12(String msgText) {

    }

    public void onLiveType13(String msgText) {

    }

    public void onLiveType14(String msgText) {

    }

    public void onLiveType15() {

    }

    public void onLiveType16() {

    }

    public void onViewerSizeChanged(int viewerSize) {

    }

    public void onTargetUser(String accId) {

    }

    /**
     * The nine-string overload of onSeatInvite. age is a string here, not a number, and all nine
     * values share one type, so argument order is the only guard.
     */
    public void onSeatInvite(String positionId, String accId, String nickName, String inviteCode, String headImg, String age, String sex, String toInviteCode, String subLiveType) {

    }

    public void onTipsReceived(boolean toAll, boolean toMe, String tips, String isPop) {

    }

    public void onSeatApply(String positionId, String roomId, String applyId, UserInfoEntity user) {

    }

    /**
     * Extends onSeatUpdated's four values with songId, songName and lyricType; closedVideo is an
     * int in both.
     */
    public void onSeatSongUpdated(String positionId, String roomId, String toAccId, int closedVideo, String songId, String songName, String lyricType) {

    }

    public void onSeatUpdated(String positionId, String roomId, String toAccId, int closedVideo) {

    }

    /**
     * Takes the same SeriesFace and AnimationCallback pair as onSeriesFace, but keyed by
     * inviteCode instead of accid.
     */
    public void showSeatFace(String inviteCode, SeriesFace seriesFace, SeriesFaceManager.AnimationCallback callback) {

    }

    public void addMessage(MessageInfo messageInfo) {

    }

    /**
     * Forwards to addMessage. A subclass that overrides onMessage without calling super.onMessage
     * leaves addMessage uncalled, while overriding addMessage alone still receives every onMessage
     * call.
     */
    public void onMessage(MessageInfo messageInfo) {
        addMessage(messageInfo);
    }

    public void onLiveType28(JSONObject data) {

    }

    public void onNumChanged(int num) {

    }

    public void onLiveType31(JSONObject data) {

    }

    public void onUpMikeTypeChanged(String upMikeType) {

    }

    public void onPublicChanged(boolean isPublic) {

    }

    public void onSeatSwitchChanged(boolean on, Seat seat) {

    }

    public void onMessageIdReceived(String imMsgId) {

    }

    public void onPkInfo(JSONObject data) {

    }

    public void onLiveType39() {

    }

    public void onLiveType40(JSONObject data) {

    }

    public void onPkStateChanged() {

    }

    public void onPeerPosition(LiveUserInfoBean peer) {

    }

    public void onLiveType44(JSONObject data) {

    }

    public void onSpeakTypeChanged(String speakType, String tips) {

    }

    /**
     * Named as a setter but, like the rest, an empty hook; the adapter stores no state, so nothing
     * can be read back.
     */
    public void setAudioBackground(String background, boolean isVoiceStyle) {

    }

    public void onSubLiveTypeChanged(String subLiveType) {

    }

    public void onAnchorToast(String anchorAccId, String toast) {

    }

    public void onHotValueChanged(String hotValue) {

    }

    public void onStickersChanged(String stickers) {

    }

    public void onNamingChanged(String coin, NamingUserBean namingUserBean) {

    }

    /**
     * The token arrives as a JSONObject, not a string, unlike the token parameters of
     * onLiveRoomReady and onPermissionChanged.
     */
    public void onMikeToken(JSONObject token) {

    }

    public void onLiveType55(JSONObject data) {

    }

    public void onLiveTagChanged(String liveTag) {

    }

    public void onBonusInfo(String bonusDesc, String bonusUrl) {

    }

    public void onLiveType59(JSONObject data) {

    }

    public void onSongTotalChanged(int songTotal) {

    }

    public void onLiveType61(JSONObject data) {

    }

    public void onLiveType62(JSONObject data) {

    }

    public void showTips(String tips) {

    }

    /**
     * Receives only the data object, with no separate type argument, so an override must tell
     * cases apart from the data itself.
     */
    public void onLiveType65To69(JSONObject data) {

    }

    public void onLiveType70(JSONObject data) {

    }

    public void onSongStatusChanged(String status) {

    }

    public void onTotalCoinsChanged(String totalCoins) {

    }

    public void onPkTargetChanged(String targetAccId) {

    }

    /**
     * An empty hook like the others; the adapter holds no resources, so the default has nothing to
     * release.
     */
    public void onListenerDestroyed() {

    }

    public void onPkStart() {

    }

    /**
     * hasPkSeats is the only flag; the four strings follow in room, type, position and invite-code
     * order.
     */
    public void onSeatsUpdated(boolean hasPkSeats, String roomId, String proType, String positionId, String inviteCode) {

    }
}

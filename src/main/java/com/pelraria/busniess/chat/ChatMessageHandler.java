/*
 * Routes chat-room events to one LiveEventAdapter kept in a static field, so all handler instances
 * share it and the latest setCallback or setListener call wins. attach registers the message
 * listener with ChatLayoutController and detach removes it and clears the callback. Seat payloads
 * are parsed into ChatRoomState before the callback hears of them, and a shown message can add a
 * gift tip and a marked copy.
 */
package com.pelraria.busniess.chat;

import com.pelraria.live.callback.LiveEventAdapter;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.im.group.LiveMessageHelper;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.im.layout.base.BaseMessageListener;
import com.pelraria.busniess.im.layout.callback.ChatLayoutController;
import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.live.bean.PkRoomState;
import com.pelraria.common.drawable.StringUtils2;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatMessageHandler {

    /**
     * The same final instance goes to addListener and removeListener, so attach and detach act on
     * one listener.
     */
    private final BaseMessageListener msgListener = new ChatRoomMessageListener(this);

    /**
     * Static, so shared by every handler: null until set, and null again after any detach.
     */
    static LiveEventAdapter callback;

    private void registerListener() {

        ChatLayoutController.addListener(msgListener);
    }

    public void attach() {
        registerListener();
    }

    public void detach() {
        ChatLayoutController.removeListener(msgListener);
        setCallback(null);
    }

    public void setCallback(LiveEventAdapter liveCallback) {
        callback = liveCallback;
    }

    /**
     * Same effect as setCallback; both write the shared static field.
     */
    public void setListener(LiveEventAdapter liveCallback) {
        callback = liveCallback;
    }

    public void handleSeatsUpdate(JSONObject jsonObject) {

        boolean isPkStatus = false;
        String accid = "";

        String proType = jsonObject.optString("proType");
        String positionId = jsonObject.optString("positionId");
        String roomId = jsonObject.optString("roomId");
        JSONArray jsonArray = jsonObject.optJSONArray("seats");
        JSONArray selfSeatArray = jsonObject.optJSONArray("selfSeats");
        JSONArray desSeatArray = jsonObject.optJSONArray("desSeats");
        CopyOnWriteArrayList<Seat> seatList = new CopyOnWriteArrayList<>();

        // Parsed seats reach LiveInfo only when the seats array and the live info both exist.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                seatList.add(Seat.parserSeat(jsonArray.optJSONObject(i)));
            }
            if (ChatRoomState.getInstance().getLiveInfo() != null) {
                ChatRoomState.getInstance().getLiveInfo().setSeats(seatList);
            }
        }

        // optInt yields 0 when pkStatus is absent, so a payload without it counts as PK status
        // like 0 or 3; pkStatus 1 leaves isPkStatus false.
        int pkStatus = jsonObject.optInt("pkStatus");
        if (pkStatus == 0 || pkStatus == 3) {
            isPkStatus = true;
        }

        if (isPkStatus && ChatRoomState.getInstance().getOrCreatePkInfo().isPkType() && callback != null) {

            callback.onPkStart();
        }

        // accid stays empty when the seat is not found or holds no user.
        Seat currentSeat = ChatRoomState.getInstance().getSeatById(positionId);
        if (null != currentSeat && !currentSeat.isNoUser()) {
            accid = currentSeat.getUser().getInvitecode();
        }

        // hasPkSeats needs both arrays and goes to onSeatsUpdated even when the PK status check
        // below skips parsing them.
        boolean hasPkSeats = selfSeatArray != null && desSeatArray != null;

        // Both PK sides are replaced only outside status 0 or 3; boss or birthday seats are forced
        // to seat type 2.
        if (hasPkSeats && !isPkStatus) {

            CopyOnWriteArrayList<Seat> selfSeats = new CopyOnWriteArrayList<>();
            CopyOnWriteArrayList<Seat> desSeats = new CopyOnWriteArrayList<>();

            for (int i = 0; i < selfSeatArray.length(); i++) {
                Seat seat = Seat.parserSeat(selfSeatArray.optJSONObject(i));
                if (seat.isBossSeat() || seat.isBirthday()) {
                    seat.setSeatType(2);
                }
                selfSeats.add(seat);
            }

            for (int i = 0; i < desSeatArray.length(); i++) {
                Seat seat = Seat.parserSeat(desSeatArray.optJSONObject(i));
                if (seat.isBossSeat() || seat.isBirthday()) {
                    seat.setSeatType(2);
                }
                desSeats.add(seat);
            }

            PkRoomState pkRoomState = ChatRoomState.getInstance().getOrCreatePkInfo();
            pkRoomState.setLeftSeats(selfSeats);
            pkRoomState.setRightSeats(desSeats);
        }

        // Runs after the seats are written to LiveInfo and the PK sides, so the refresh reads the
        // new data.
        ChatRoomState.getInstance().refreshSeatsFromLive(ChatRoomState.getInstance().getLiveInfo());
        if (callback != null) {

            callback.onSeatsUpdated(hasPkSeats, roomId, proType, positionId, accid);
        }
    }

    private void handleGiftTips(MessageInfo messageInfo) {
        JSONObject object = messageInfo.getCustomJson();
        int type = object.optInt("msgLiveType");
        // Only msgLiveType 3 with non-blank gift_extra_tips yields a tip: a msgType 8, msgLiveType
        // 26 message with sender fields copied and every '#' removed, so "#Lucky#" becomes
        // "Lucky".
        if (type == 3) {
            String content = object.optString("gift_extra_tips");
            if (!StringUtils2.isBlank(content)) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("msgType", 8);
                    jsonObject.put("msgLiveType", 26);
                    jsonObject.put("fromAccId", object.optString("fromAccId"));
                    jsonObject.put("fromInviteCode", object.optString("fromInviteCode"));
                    jsonObject.put("fromNickName", object.optString("fromNickName"));
                    jsonObject.put("content", content.replace("#", ""));
                    jsonObject.put("roomId", ChatRoomState.getInstance().getRoomId2());
                    MessageInfo tipMessage = LiveMessageHelper.buildMessageFromJson(jsonObject);
                    callback.onMessage(tipMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    final void handleRandomGift(MessageInfo info, JSONObject customJson) {
        // The original is marked local before copying; the copy gets unread number 58 and is sent
        // only if copy returns non-null and a callback is set.
        if (customJson.optBoolean("is_random_gift")) {
            info.setLocal(true);
            MessageInfo messageInfo = info.copy();
            if (messageInfo != null && callback != null) {
                messageInfo.setUnreadNum(58);
                callback.onMessage(messageInfo);
            }
        }
    }

    /**
     * A seat message (msgLiveType 3) updates the seats before it is listed.
     */
    public void handleMessageInfo(MessageInfo messageInfo, JSONObject customInfo) {
        handleSeatsUpdate(customInfo);
    }

    /**
     * msgLiveType 20 is handed to the callback as it came.
     */
    public void handleCustomInfo(JSONObject customInfo) {
        if (callback != null) {
            callback.onCustomMessage(customInfo);
        }
    }

    /**
     * After a message is listed, its gift tip and random-gift copy follow it.
     */
    public void onMessageShown(MessageInfo messageInfo) {
        handleGiftTips(messageInfo);
        handleRandomGift(messageInfo, messageInfo.getCustomJson());
    }

}

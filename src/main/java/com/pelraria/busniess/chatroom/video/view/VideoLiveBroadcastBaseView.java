/*
 * Keeps the seat list of a live video broadcast and mirrors it into the tourist seat view.
 * setLiveInfo copies the seats of a newly entered live. The update methods find a seat by seat id
 * or by its user's invite code, change that entry in seatList and redraw the same index, so the
 * list and the seat view must keep one order. Seat taps come back through
 * SeatUpdateCallback.onSeatUpdated, which throttles them and then opens a room card or dispatches
 * event 119. bindSeatView attaches RTC video views to seats, fetching the seat from the server
 * when no local entry holds the user.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.dialog.RoomCardDialog;
import com.pelraria.busniess.chatroom.video.view.mode.VideoAllTouristSeatView;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.face.SeriesFaceManager;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.chatroom.callback.SeatUpdateCallback;
import com.pelraria.channel.XMParams;
import com.pelraria.common.drawable.ClickThrottle;
import com.pelraria.common.drawable.ScreenUtils;
import com.pelraria.dialog.LoadingDialog;
import com.pelraria.dialog.ToastFactory;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.live.type.LiveTypeUtils;
import com.pelraria.model.PageItem;
import com.pelraria.report.sender.ReportSender;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public abstract class VideoLiveBroadcastBaseView extends VideoRoomLayout implements SeatUpdateCallback {

    /**
     * The constructor's context, used for the loading dialog and the room card dialog.
     */
    protected Context context;
    protected VideoAllTouristSeatView allTouristSeatView;
    protected ImageView bgImage; //背景图

    protected LiveInfo liveInfo; // 直播信息
    /**
     * Made on the first showLoading and reused afterwards.
     */
    private LoadingDialog loadingDialog;

    /**
     * Room mode, 1 until a subclass changes it.
     */
    protected int mode = 1;
    /**
     * Entries are changed in place by the update methods, and an entry's index is its position in
     * allTouristSeatView.
     */
    protected List<Seat> seatList = new ArrayList<>(); //全景麦位
    /**
     * "1" until setSelfRole replaces it.
     */
    protected String selfRole = "1";

    public VideoLiveBroadcastBaseView(Context context) {
        super(context);
        initView(context);
    }

    public VideoLiveBroadcastBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * initView runs inside the superclass constructor, so setup() runs before any subclass field
     * initializers; a subclass's setup cannot rely on its own initialized fields.
     */
    protected void initView(Context context) {
        this.context = context;
        RelativeLayout.inflate(context, R.layout.video_live_broadcast_view, this);
        allTouristSeatView = findViewById(R.id.all_tourist_seat);
        bgImage = findViewById(R.id.im_bg);
        ScreenUtils.fitStatusBar(context, findViewById(R.id.view_top));
        // This view receives seat taps as their SeatUpdateCallback.
        allTouristSeatView.setItemClickListener(this);

        setup();
    }

    public void setup() {

    }

    /**
     * Only the first seat with the same id is redrawn; an unknown id changes nothing.
     */
    public void refreshSeat(Seat seat) {
        for (int i = 0; i < seatList.size(); i++) {
            if (TextUtils.equals(seat.getSeatId(), seatList.get(i).getSeatId())) {
                allTouristSeatView.resetSeat(i);
                break;
            }
        }
    }

    /**
     * 设置直播信息
     */
    public void setLiveInfo(LiveInfo liveInfo) {
        // Only the first call or a different live id replaces liveInfo; a repeat of the same id is
        // ignored even if its seats changed.
        if (this.liveInfo == null || !TextUtils.equals(liveInfo.getId(), this.liveInfo.getId())) {
            this.liveInfo = liveInfo;
            CopyOnWriteArrayList<Seat> seats = this.liveInfo.getSeats();
            // An empty seat list leaves the previous seats and the view as they were.
            if (seats.size() > 0) {
                seatList.clear();
                this.seatList.addAll(seats);
                allTouristSeatView.setSeats(seatList);
            }
        }
    }

    /**
     * A seat whose data could not be fetched (SeatLoadCallback): the user is told which.
     */
    public void showError(String message) {
        UserErrorToaster.showErrorMessage(message);
    }

    /**
     * The room card that a seat tap opened has closed (ReloadCallback): its loading goes and the
     * seats draw again.
     */
    public void reloadSeats() {
        dismissLoading();
        refreshSeats();
    }

    /**
     * An RTC user left (the anchor's offline report, a user kicked in a family room): the seat
     * that showed the user's video draws again without it.
     */
    public void refreshSeat(int userId) {
        for (int i = 0; i < seatList.size(); i++) {
            Seat seat = seatList.get(i);
            // Invite codes are strings, so the numeric RTC user id is turned into text before
            // comparing; for example, user 123 matches invite code "123". Only the first match is
            // cleared.
            if (seat.getUser() != null && TextUtils.equals(userId + "", seat.getUser().getInvitecode())) {
                seat.setView(null);
                seat.setHasLocalVideo(false);
                allTouristSeatView.setSeat(i, seat);
                return;
            }
        }
    }

    public void setSeatsActive(boolean isNotificationEnable) {
        allTouristSeatView.setAnchorSeatsActive(isNotificationEnable);
    }

    @Override
    public void setSelfRole(String role) {
        this.selfRole = role;
    }

    /**
     * 绑定view到位置
     */
    public void bindSeatView(int userId, View view, boolean isLocal) {
        // Stays -1 when no seat's user has this id, which sends the call to the server lookup
        // below.
        int pos = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser() != null && TextUtils.equals(userId + "", seatList.get(i).getUser().getInvitecode())) {
                pos = i;
                seatList.get(pos).setView(view);
                break;
            }
        }
        if (pos != -1) {
            Seat seat = seatList.get(pos);
            seat.setHasLocalVideo(isLocal);
            allTouristSeatView.setSeat(pos, seat);
        } else {
            // No seat holds this user here, so the seat is fetched by group id and invite code.
            // SeatLoadCallback keeps the view, the local flag and the id for the response.
            LiveRoomApi.fetchSeatByInvite(liveInfo.getGroupId(), userId + "", new SeatLoadCallback(this, view, isLocal, userId));
        }
    }

    public void showLoading() {
        // The dialog is created once and shown again on later calls.
        if (loadingDialog == null) {
            loadingDialog = ToastFactory.createSharpToast(context);
            loadingDialog.show();
        }
        loadingDialog.show();
    }

    public void dismissLoading() {
        // Calls made before any showLoading, or while the dialog is hidden, do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sends a report with code 23, the screenshot path and a JSON description holding the live id.
     * If building the JSON fails, the report still goes out without a description.
     */
    public void sendLiveReport(String reportPic) {
        PageItem pageItem = new PageItem();
        pageItem.setCode(23);
        pageItem.setImagePath(reportPic);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("liveId", liveInfo.getId());
            pageItem.setDescription(jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        ReportSender.dispatchReport(pageItem);
    }

    public void showSeatFace(String senderAccid, SeriesFace face, SeriesFaceManager.AnimationCallback callback) {
        // The sender's seat comes from ChatRoomState and is then matched by id in the local list.
        // If either lookup fails, imageView stays null and SeriesFaceManager receives null.
        Seat seat = ChatRoomState.getInstance().getSeatByInviteCode(senderAccid);
        SVGAImageView imageView = null;
        if (seat != null) {
            int pos = -1;
            for (int i = 0; i < seatList.size(); i++) {
                if (TextUtils.equals(seat.getSeatId(), seatList.get(i).getSeatId())) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                imageView = allTouristSeatView.getSeatGifView(pos);
            }
        }
        SeriesFaceManager.getInstance().showFace(imageView, face, callback);
    }

    public void onSeatStatusChanged(int pos) {
    }

    @Override
    public void onSeatUpdated(int pos, Seat seat) {
        // Taps that ClickThrottle rejects are dropped before any dialog or event.
        if (!ClickThrottle.canClickSecondary()) {
            return;
        }
        handleSeatClick(seat);
    }

    public void onSeatDetached(int pos) {
    }

    public void setUserLeave(boolean isLeave, Seat mySeat) {
        for (int i = 0; i < seatList.size(); i++) {
            // Seats without a user are skipped before getUser is read. The matched entry keeps the
            // new leave flag, because updateSeat copies the other fields from mySeat but not this
            // one.
            if (!seatList.get(i).isNoUser() && TextUtils.equals(seatList.get(i).getUser().getInvitecode(), mySeat.getUser().getInvitecode())) {
                seatList.get(i).setUserLeave(isLeave);
                updateSeat(mySeat);
                return;
            }
        }
    }

    public void playSeatAnimation(Seat seat) {
        for (int i = 0; i < seatList.size(); i++) {
            if (TextUtils.equals(seat.getSeatId(), seatList.get(i).getSeatId())) {
                allTouristSeatView.playSeatAnimation(i);
                return;
            }
        }
    }

    /**
     * 刷新所有位置
     */
    public void refreshAllSeats() {
        allTouristSeatView.updateAllSeats();
    }

    /**
     * 刷新单个位置
     */
    public void updateSeat(Seat seat) {
        // Copies fields onto the existing entry instead of replacing it, so the list keeps the
        // same object and its attached view; an unknown seat id does nothing.
        int pos = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (TextUtils.equals(seat.getSeatId(), seatList.get(i).getSeatId())) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            Seat data = seatList.get(pos);
            data.setSeatId(seat.getSeatId());
            data.setSeatType(seat.getSeatType());
            data.setUser(seat.getUser());
            data.setClosedSpeak(seat.getClosedSpeak());
            data.setReceiveGiftGold(seat.getReceiveGiftGold());
            data.setClosedVideo(seat.getClosedVideo());
            // A seat left without a user also drops its video view and local-video flag, so no
            // stale picture stays on it.
            if (data.isNoUser()) {
                data.setHasLocalVideo(false);
                data.setView(null);
            }
            allTouristSeatView.setSeat(pos, data);
        }
    }

    public void refreshSeats() {
        // Rebinds every seat from the list, for example after a room card closes.
        allTouristSeatView.setSeats(seatList);
    }
    
    public void refreshFirstSeat(){
        // An empty list has no first seat, so nothing is redrawn.
        if(seatList.size() > 0) {
            allTouristSeatView.setSeat(0, seatList.get(0));
        }
    }

    public void clearSeatViews() {
        // Only seats holding a view are cleared and redrawn; their users stay assigned.
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getView() != null) {
                seatList.get(i).setView(null);
                seatList.get(i).setHasLocalVideo(false);
                allTouristSeatView.setSeat(i, seatList.get(i));
            }
        }
    }

    /**
     * Clears the first seat whose user has this id, removing its view, user and flag. When no seat
     * holds the user, for example after updateSeat already emptied it, the first user-less seat
     * that still holds a view is cleared instead.
     */
    public void clearSeatByInviteCode(int userId) {
        int pos = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser() != null && TextUtils.equals(seatList.get(i).getUser().getInvitecode(), userId + "")) {
                pos = i;
                seatList.get(i).setView(null);
                seatList.get(i).setUser(null);
                seatList.get(i).setHasLocalVideo(false);
                break;
            }
        }
        if (pos != -1) {
            allTouristSeatView.setSeat(pos, seatList.get(pos));
        } else {
            clearEmptySeatView();
        }
    }

    //清理第一个没有用户但仍持有画面的麦位
    private void clearEmptySeatView() {
        int pos = -1;
        for (int i = 0; i < seatList.size(); i++) {
            if (seatList.get(i).getUser() == null && seatList.get(i).getView() != null) {
                pos = i;
                seatList.get(pos).setView(null);
                seatList.get(pos).setUser(null);
                seatList.get(pos).setHasLocalVideo(false);
                break;
            }
        }
        if (pos != -1) {
            allTouristSeatView.setSeat(pos, seatList.get(pos));
        }
    }

    /**
     * The seat's index by id, or -1 when the list has no such seat.
     */
    public int indexOfSeat(Seat seat) {
        for (int i = 0; i < seatList.size(); i++) {
            if (TextUtils.equals(seatList.get(i).getSeatId(), seat.getSeatId())) {
                return i;
            }
        }
        return -1;
    }

    private void handleSeatClick(Seat seat) {
        // Taps on empty seats do nothing here.
        if (!seat.isNoUser()) {
            // The user's own seat, or any seat in a guest sub-type live, opens the room card;
            // other users' seats send event 119 with the account id.
            if (TextUtils.equals(seat.getUser().getInvitecode(), XMParams.getInviteCode()) || LiveTypeUtils.isGuestSubType(liveInfo.getSubLiveType())) {
                RoomCardDialog roomCardDialog = new RoomCardDialog(context);
                // Role 2 by default, 4 when the live type is a linked type.
                int roleType = 2;
                if (LiveTypeUtils.isLinkedType(liveInfo.getLiveType())) {
                    roleType = 4;
                }
                // The loading stays up until the card's ReloadCallback closes it.
                showLoading();
                roomCardDialog.show(liveInfo.getId(), seat.getUser().getAccId(), roleType, new ReloadCallback(this));
            } else {
                EventDispatcher.getInstance().sendEventWithData(119, seat.getUser().getAccId());
            }
        }
    }

}

/*
 * Lays out nine seat views (one host seat, compereSeat, plus seatView0 to seatView7) and keeps a
 * running/idle burst state shown on them. The seat methods walk the room's seat ids in position
 * order with a counter: position 0 goes to compereSeat and positions 1 to 8 go to seatView0 to
 * seatView7, which is the same order in which initViews fills seatViews. The burst state is held
 * in burstStatus and burstSeatMap. setCurrentStatus, setBurstLamp and onBurstStatusChanged change
 * that state and then push it to the ordinary seat views through refreshBurstSeats. initViews has
 * to run first, because it finds every view that the other methods use.
 */
package com.pelraria.busniess.chatroom.audio.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.utils.ExpressionAnimator;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.busniess.chatroom.view.SeatsLayout;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.busniess.chatroom.manager.ChatRoomRequestApi;
import com.pelraria.chatroom.callback.SeatContainer;
import com.pelraria.chatroom.callback.SeatView2;
import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.domain.EventDispatcher;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Description 爆灯座位布局
 *
 */
public class AudioSeatsLayoutBurstLamp extends SeatsLayout implements View.OnClickListener {
    /**
     * "1" means the burst is running (see isBurstRunning) and "0" means idle. Any other value
     * behaves like not running for the button, but it does not clear burstSeatMap.
     */
    String burstStatus = "0";
    /**
     * Always element 0 of seatViews, so any seatViews index is one more than the seatViewN number.
     */
    protected AudioBurstSeatViewCompere compereSeat;
    private ImageView burstStartStopView;
    /**
     * Maps a seat id to the id of the seat linked to it, as filled by setBurstLamp. It is cleared
     * when the status becomes "0" and loses single entries in onBurstStatusChanged.
     */
    final LinkedHashMap<String, String> burstSeatMap = new LinkedHashMap<>();

    public AudioSeatsLayoutBurstLamp(Context context) {
        super(context);
    }

    public AudioSeatsLayoutBurstLamp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudioSeatsLayoutBurstLamp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only AudioBurstSeatViewNormal views receive the status, the whole map and their own seat
     * data; the host view and any other view type are left unchanged.
     */
    final void refreshBurstSeats() {
        for (int i = 0; i < seatViews.size(); i++) {
            SeatView2 seatView = seatViews.get(i);
            if (seatView instanceof AudioBurstSeatViewCompere) {
                //不需要处理
            } else if (seatView instanceof AudioBurstSeatViewNormal) {
                ((AudioBurstSeatViewNormal) seatView).updateBurstState(burstStatus, burstSeatMap, seatView.getData());
            }
        }
    }

    /**
     * The button is shown only while the current user is on the mic, with the stop icon when
     * running and the start icon otherwise. When hidden it is reset to the start icon, so it
     * reappears in a neutral state.
     */
    private void updateBurstButton() {
        if (ChatRoomState.getInstance().isOnMic()) {
            burstStartStopView.setVisibility(View.VISIBLE);
            burstStartStopView.setImageResource(TextUtils.equals(burstStatus, "1") ? R.drawable.ic_audio_burst_stop : R.drawable.ic_audio_burst_start);
        } else {
            burstStartStopView.setVisibility(View.GONE);
            burstStartStopView.setImageResource(R.drawable.ic_audio_burst_start);
        }
    }

    /**
     * Runs after every status change, so a stale map cannot keep ordinary seats marked once the
     * burst is idle.
     */
    private void clearBurstWhenIdle() {
        if (TextUtils.equals(burstStatus, "0") && burstSeatMap.size() > 0) {
            burstSeatMap.clear();
        }
    }

    @Override
    public SeatView2 getSeatView(int index) {
        // Index 0 is the host seat. An index at or past the size gives null instead of throwing.
        return seatViews.size() > index ? seatViews.get(index) : null;
    }


    @Override
    public void clearSeats() {
        // An empty cache is refilled from getSeatsMap before mapping positions to views.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        Iterator<String> iterator = getPositionIterator();
        int i = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            Seat data = seatsById.get(key);
            // The counter still advances for a position without data, so the following positions
            // stay matched to their own views.
            if (data == null) {
                i++;
                continue;
            }
            // Example: the third id in position order (i = 2) binds to seatView1 with seat index
            // 1. The host seat is bound with -1. Positions past 8 are ignored.
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.bindSeat(-1, data);
                        compereSeat.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.bindSeat(0, data);
                        seatView0.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.bindSeat(1, data);
                        seatView1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.bindSeat(2, data);
                        seatView2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.bindSeat(3, data);
                        seatView3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    if (seatView4 != null) {
                        seatView4.bindSeat(4, data);
                        seatView4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    if (seatView5 != null) {
                        seatView5.bindSeat(5, data);
                        seatView5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    if (seatView6 != null) {
                        seatView6.bindSeat(6, data);
                        seatView6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    if (seatView7 != null) {
                        seatView7.bindSeat(7, data);
                        seatView7.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            i++;
        }
    }

    /**
     * The button is updated first. Only position 7 drops seatId from burstSeatMap before the
     * ordinary seats are redrawn from the map.
     */
    public void onBurstStatusChanged(int position, String seatId) {
        //响应爆灯状态改变
        updateBurstButton();
        if (position == 7) {
            burstSeatMap.remove(seatId);
        }
        refreshBurstSeats();
    }

    /**
     * 根据seatId动态更新Seat数据
     */
    @Override
    public void setSeat(Seat newSeat, boolean updateImg) {
        // Nothing is bound until both the local seat cache and the room state's seat ids are
        // present.
        if (seatsById.size() <= 0 || ChatRoomState.getInstance().getSeatIds().size() <= 0) {
            return;
        }
        int index = 0;
        Iterator<String> localIterator = getPositionIterator();
        while (localIterator.hasNext()) {
            String seatId = localIterator.next();
            // Unlike clearSeats, a null id here does not advance index.
            if (seatId == null) {
                continue;
            }
            Seat localSeat = seatsById.get(seatId);
            switch (index) {
                case 0:
                    // The same position-to-view mapping as clearSeats, but each view is handed
                    // both the new seat and the cached seat for its position, together with
                    // updateImg.
                    updateSeatView(newSeat, localSeat, compereSeat, updateImg);
                    break;
                case 1:
                    updateSeatView(newSeat, localSeat, seatView0, updateImg);
                    break;
                case 2:
                    updateSeatView(newSeat, localSeat, seatView1, updateImg);
                    break;
                case 3:
                    updateSeatView(newSeat, localSeat, seatView2, updateImg);
                    break;
                case 4:
                    updateSeatView(newSeat, localSeat, seatView3, updateImg);
                    break;
                case 5:
                    updateSeatView(newSeat, localSeat, seatView4, updateImg);
                    break;
                case 6:
                    updateSeatView(newSeat, localSeat, seatView5, updateImg);
                    break;
                case 7:
                    updateSeatView(newSeat, localSeat, seatView6, updateImg);
                    break;
                case 8:
                    updateSeatView(newSeat, localSeat, seatView7, updateImg);
                    break;
            }
            index++;
        }
    }

    /**
     * 更新整个麦上所有用户头像
     *
     * @param users
     */
    @Override
    public void setSeatUserIds(List<String> users) {
        // users holds seat ids, not user objects; they are matched against the position ids below.
        if (users == null || users.size() == 0) {
            return;
        }
        if (ChatRoomState.getInstance().getSeatIds().size() == 0) {
            return;
        }
        Iterator<String> iterator = getPositionIterator();
        int i = 0;
        while (iterator.hasNext()) {
            String seatId = iterator.next();
            // Only positions whose id appears in users are rebound. The data comes from seatsById,
            // not from the caller, and i advances for every position either way.
            if (users.contains(seatId)) {
                Seat data = seatsById.get(seatId);
                switch (i) {
                    case 0:
                        if (compereSeat != null) {
                            compereSeat.bindSeat(-1, data);
                            compereSeat.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        if (seatView0 != null) {
                            seatView0.bindSeat(0, data);
                            seatView0.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 2:
                        if (seatView1 != null) {
                            seatView1.bindSeat(1, data);
                            seatView1.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        if (seatView2 != null) {
                            seatView2.bindSeat(2, data);
                            seatView2.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 4:
                        if (seatView3 != null) {
                            seatView3.bindSeat(3, data);
                            seatView3.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 5:
                        if (seatView4 != null) {
                            seatView4.bindSeat(4, data);
                            seatView4.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 6:
                        if (seatView5 != null) {
                            seatView5.bindSeat(5, data);
                            seatView5.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 7:
                        if (seatView6 != null) {
                            seatView6.bindSeat(6, data);
                            seatView6.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 8:
                        if (seatView7 != null) {
                            seatView7.bindSeat(7, data);
                            seatView7.setVisibility(View.VISIBLE);
                        }
                        break;
                }
            }
            i++;
        }
    }


    @Override
    public void addSeats(Seat... seats) {
        // Only the seat ids of the passed seats are used. A list that ends up empty because every
        // element was null is dropped by the empty check in setSeatUserIds.
        if (seats == null || seats.length == 0) {
            return;
        }
        List<String> seatIds = new ArrayList<>();
        for (Seat it : seats) {
            if (it == null) {
                continue;
            }
            seatIds.add(it.getSeatId());
        }
        setSeatUserIds(seatIds);
    }

    @Override
    public void removeSeats(Seat... seats) {
        // Every position that has a cached Seat gets updateSeat with that cached data, whichever
        // seats are passed in.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        Iterator<String> iterator = getPositionIterator();
        int i = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            Seat data = seatsById.get(key);
            if (data == null) {
                i++;
                continue;
            }
            // The mapping is the same as in clearSeats; index 0 is the host seat.
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.updateSeat(data);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.updateSeat(data);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.updateSeat(data);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.updateSeat(data);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.updateSeat(data);
                    }
                    break;
                case 5:
                    if (seatView4 != null) {
                        seatView4.updateSeat(data);
                    }
                    break;
                case 6:
                    if (seatView5 != null) {
                        seatView5.updateSeat(data);
                    }
                    break;
                case 7:
                    if (seatView6 != null) {
                        seatView6.updateSeat(data);
                    }
                    break;
                case 8:
                    if (seatView7 != null) {
                        seatView7.updateSeat(data);
                    }
                    break;
            }
            i++;
        }

    }

    @Override
    public void updateSeats(Seat... seats) {
        // Like removeSeats, this refreshes every cached position from seatsById rather than from
        // the arguments, but it calls setSeat on each view.
        if (seatsById.size() == 0) {
            seatsById = getSeatsMap();
        }
        Iterator<String> iterator = getPositionIterator();
        int i = 0;
        while (iterator.hasNext()) {
            String key = iterator.next();
            Seat data = seatsById.get(key);
            if (data == null) {
                i++;
                continue;
            }
            switch (i) {
                case 0:
                    if (compereSeat != null) {
                        compereSeat.setSeat(data);
                    }
                    break;
                case 1:
                    if (seatView0 != null) {
                        seatView0.setSeat(data);
                    }
                    break;
                case 2:
                    if (seatView1 != null) {
                        seatView1.setSeat(data);
                    }
                    break;
                case 3:
                    if (seatView2 != null) {
                        seatView2.setSeat(data);
                    }
                    break;
                case 4:
                    if (seatView3 != null) {
                        seatView3.setSeat(data);
                    }
                    break;
                case 5:
                    if (seatView4 != null) {
                        seatView4.setSeat(data);
                    }
                    break;
                case 6:
                    if (seatView5 != null) {
                        seatView5.setSeat(data);
                    }
                    break;
                case 7:
                    if (seatView6 != null) {
                        seatView6.setSeat(data);
                    }
                    break;
                case 8:
                    if (seatView7 != null) {
                        seatView7.setSeat(data);
                    }
                    break;
            }
            i++;
        }
    }

    /**
     * 根据麦位号获取Seat实例
     *
     * @param index 麦位号
     */
    @Override
    public Seat getSeat(int index) {
        // Reads the data currently held by the view, not seatsById. Index 0 returns the host
        // seat's data.
        return seatViews.size() > index ? seatViews.get(index).getData() : null;
    }

    @Override
    public void resetRoom() {
        // The duration on the set applies to every child animator, so all views animate for 350
        // ms.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(350);
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatView = seatViews.get(i);
            ObjectAnimator tranAnim = ObjectAnimator.ofFloat(seatView, "translationY", -DensityUtils.dpIntToPx(50), 0F);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(seatView, "alpha", 0F, 1F);
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(seatView, "scaleX", 0.9F, 1F);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(seatView, "scaleY", 0.9F, 1F);
            // Each loop adds its four animators to the same set, so every seat slides down from 50
            // dp above, fades in and grows from 90% at the same moment.
            animatorSet.playTogether(tranAnim, alphaAnim, scaleXAnim, scaleYAnim);
        }
        animatorSet.start();
    }

    @Override
    public synchronized void destroy() {
        // Forwards destroy to every seat view, the host seat included.
        for (int i = 0; i < seatViews.size(); i++) {
            AbstractSeatView seatView = seatViews.get(i);
            seatView.destroy();
        }
    }


    @Override
    public ArrayList<int[]> getItemCenterPositions() {
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < seatViews.size(); i++) {
            SeatView2 seatView = seatViews.get(i);
            int[] iArr = new int[2];
            seatView.getAvatar().getLocationOnScreen(iArr);
            // Example: an avatar located at (100, 200) on screen and measured 80 by 80 gives (140,
            // 240). The sizes are measured sizes, so the views must already be measured. List
            // order follows seatViews, with the host first.
            iArr[0] = iArr[0] + (seatView.getAvatar().getMeasuredWidth() / 2);
            iArr[1] = iArr[1] + (seatView.getAvatar().getMeasuredHeight() / 2);
            arrayList.add(iArr);
        }
        return arrayList;
    }

    @Override
    public ArrayList<int[]> getItemPositions() {
        // Same order as getItemCenterPositions, but these are the avatars' top-left screen
        // corners.
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < seatViews.size(); i++) {
            int[] iArr = new int[2];
            seatViews.get(i).getAvatar().getLocationOnScreen(iArr);
            arrayList.add(iArr);
        }
        return arrayList;
    }

    @Override
    protected void initViews() {
        // The inflated layout must contain every id looked up below.
        LayoutInflater.from(getContext()).inflate(R.layout.chat_room_widget_seats_layout_burst_lamp, this, true);
        burstStartStopView = findViewById(R.id.iv_burst_start_stop);
        compereSeat = findViewById(R.id.seatCompere);
        seatView0 = findViewById(R.id.seat0);
        seatView1 = findViewById(R.id.seat1);
        seatView2 = findViewById(R.id.seat2);
        seatView3 = findViewById(R.id.seat3);
        seatView4 = findViewById(R.id.seat4);
        seatView5 = findViewById(R.id.seat5);
        seatView6 = findViewById(R.id.seat6);
        seatView7 = findViewById(R.id.seat7);
        // This add order defines the index rules used everywhere else: the host is at 0 and seatN
        // is at N + 1.
        seatViews.add(compereSeat);
        seatViews.add(seatView0);
        seatViews.add(seatView1);
        seatViews.add(seatView2);
        seatViews.add(seatView3);
        seatViews.add(seatView4);
        seatViews.add(seatView5);
        seatViews.add(seatView6);
        seatViews.add(seatView7);


        burstStartStopView.setOnClickListener(this);
        // Clicks on the ivRoleNum child inside a seat go to the child listener set on the next
        // line.
        setChildClickListeners(new int[]{R.id.ivRoleNum});
        setOnItemChildViewClickListener(new LightingRoleClickListener(this));
        // Seat loading starts here, and the button is set last because burstStartStopView must
        // already be found.
        loadSeats();

        updateBurstButton();
    }



    public boolean isBurstRunning() {
        return TextUtils.equals("1", burstStatus);
    }

    public void loadSeats() {
        // The seat data arrives through LightingInfoCallback for the current live id.
        LiveRoomApi.fetchLiveJson(ChatRoomState.getInstance().getLiveId(), new LightingInfoCallback(this));
    }

    public void requestBurstLamp() {
        // When getUpMikeType2 is "1", the choice depends only on whether seatView0 holds data.
        // Otherwise the live info is needed, and the method does nothing without it.
        if (TextUtils.equals("1", ChatRoomState.getInstance().getUpMikeType2())) {
            if (seatView0.getData() != null) {
                ChatRoomRequestApi.closeRoom(seatView0.getData().getSeatId(), null);
            } else {
                ChatRoomRequestApi.fetchRoomGifts("", null);
            }
        } else {
            LiveInfo liveInfo = ChatRoomState.getInstance().getLiveInfo();
            if (liveInfo == null) {
                return;
            }
            String role = ChatRoomState.getInstance().getRole2();
            // For live types "3", "4" and "5", roles "2" and "3" send event 124. For any other
            // live type, only role "2" does. Every remaining case fetches with ApplyCallback.
            if (TextUtils.equals("3", liveInfo.getLiveType())
                    || TextUtils.equals("5", liveInfo.getLiveType())
                    || TextUtils.equals("4", liveInfo.getLiveType())) {
                if (TextUtils.equals(role, "2") || TextUtils.equals(role, "3")) {
                    EventDispatcher.getInstance().sendEvent(124);
                } else {
                    LiveRoomApi.fetchUserByPosition(liveInfo.getId(), "", new ApplyCallback(this));
                }
            } else {
                if (TextUtils.equals(role, "2")) {
                    EventDispatcher.getInstance().sendEvent(124);
                } else {
                    LiveRoomApi.fetchUserByPosition(liveInfo.getId(), "", new ApplyCallback(this));
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (v.getId() == R.id.iv_burst_start_stop) {
            //开始/停止爆灯
            showLoading();
            String liveId = ChatRoomState.getInstance().getLiveId();
            if (TextUtils.equals(burstStatus, "1")) {
                //当前是运行时，主动停止
                LiveRoomApi.fetchHostFlag(liveId, new BurstLampRefreshCallback(this));
            } else {
                LiveRoomApi.fetchLiveEnded(liveId, new BurstLampCallback(this));
            }
        }
    }


    public void setBurstLamp(Seat seat) {
        // Both seat and the seat returned by findLinkedSeat are dereferenced, so both must be
        // non-null.
        Seat hostSeat = ChatRoomState.getInstance().findLinkedSeat(seat);
        burstSeatMap.put(seat.getSeatId(), hostSeat.getSeatId());
        int index = indexOfSeat(seat);
        // If the seat is not among the views, the map entry is still kept, but no animation plays.
        if (index != -1) {
            // Plays expression type 6 on that seat's cover animation view, passing the linked
            // seat's position.
            ExpressionAnimator.playExpression(getSeatView(index).getSeatCoverAnim(), 6, hostSeat.getPosition(), new LightingAnimListener(this));

        }
    }

    public void setCurrentStatus(String status) {
        // Order matters: the status is stored first, then the map is cleared if idle, then the
        // button and the seats are redrawn from the new state.
        this.burstStatus = status;
        clearBurstWhenIdle();
        updateBurstButton();
        refreshBurstSeats();
    }


    @Override
    public synchronized void setOnItemChildViewClickListener(SeatContainer.OnSeatItemClickListener seatItemClickListener) {
        // Only stores the listener; the child click ids are set separately through
        // setChildClickListeners.
        this.itemChildClickListener = seatItemClickListener;
    }

    @Override
    public synchronized void setOnItemClickListener(final SeatContainer.OnSeatClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        // Passing null removes the click listener from every seat avatar.
        if (itemClickListener == null) {
            for (int i = 0; i < seatViews.size(); i++) {
                seatViews.get(i).getAvatar().setOnClickListener(null);
            }
        } else {
            for (int i = 0; i < seatViews.size(); i++) {
                final AbstractSeatView seatView = seatViews.get(i);
                // Each listener captures its own seatViews index, where 0 is the host seat.
                final int finalI = i;
                seatView.getAvatar().setOnClickListener(new BurstLampSeatClickListener(this, seatView, itemClickListener, finalI));
            }
        }
    }
}

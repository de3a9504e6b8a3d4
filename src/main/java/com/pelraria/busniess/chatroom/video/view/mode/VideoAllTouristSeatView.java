/*
 * Video room seat panel: a vertical LinearLayout that inflates an anchor seat and six tourist
 * seats, sizes them from the screen width and keeps them in seatList, which every position-based
 * method indexes. The constructors compute seatWidth before calling initView. Subclasses override
 * initView to inflate their own layout and fill seatList. Position-based calls ignore positions at
 * or past the list size.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.chatroom.callback.SeatUpdateCallback;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.video.view.VideoRoomBaseSeatLayout;
import com.pelraria.busniess.chatroom.video.view.seatview.VideoAnchorSeatsLayout;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频房  游客麦位列表
 */
public class VideoAllTouristSeatView extends LinearLayout {
    protected VideoAnchorSeatsLayout anchorSeat;
    protected VideoRoomBaseSeatLayout seat1, seat2, seat3, seat4, seat5, seat6;
    /**
     * One third of the screen width, e.g. 360 px on a 1080 px screen; it is set before initView,
     * so overrides can use it or replace it.
     */
    protected int seatWidth;

    /**
     * anchorLeftMargin and anchorSize are in units of a 375-wide design and are scaled to the real
     * screen width in initView; anchorOffset is added as plain pixels.
     */
    protected int anchorLeftMargin = 12;

    protected int anchorSize = 100;

    protected int anchorOffset = 1;

    // 麦位列表
    protected List<VideoRoomBaseSeatLayout> seatList = new ArrayList<>();

    public VideoAllTouristSeatView(Context context) {
        super(context);
        this.seatWidth = (int)(ScreenUtils.getScreenWidth(AppGlobals.getContext()) / 3.0f);
        initView(context);
    }

    public VideoAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.seatWidth = (int) (ScreenUtils.getScreenWidth(AppGlobals.getContext()) / 3.0f);
        initView(context);
    }


    /**
     * Only plays the animation on every seat in seatList, anchor included; it binds no seat data.
     */
    public void updateAllSeats() {
        for (int i = 0; i < seatList.size(); i++) {
            playSeatAnimation(i);
        }
    }

    /**
     * 重置某一个麦位
     * @param position
     */
    public void resetSeat(int position) {
        // A negative position still throws, since only the upper bound is checked.
        if(seatList.size() > position) {
            seatList.get(position).resetSeat();
        }
    }

    /**
     * 设置某一麦位信息
     * @param position
     * @param seat
     */
    public void setSeat(int position, Seat seat) {
        if(seatList.size() > position) {
            seatList.get(position).bindSeat(position, seat);
        }
    }

    protected void initView(Context context) {
        inflate(context, R.layout.video_all_tourist_seat, this);
        setOrientation(VERTICAL);
        anchorSeat = findViewById(R.id.anchor_seat);
        seat1 = findViewById(R.id.tourist_seat1);
        seat2 = findViewById(R.id.tourist_seat2);
        seat3 = findViewById(R.id.tourist_seat3);
        seat4 = findViewById(R.id.tourist_seat4);
        seat5 = findViewById(R.id.tourist_seat5);
        seat6 = findViewById(R.id.tourist_seat6);
        seatList.add(seat1);
        seatList.add(seat2);
        seatList.add(seat3);
        seatList.add(seat4);
        seatList.add(seat5);
        seatList.add(seat6);
        for (int i = 0; i < seatList.size(); i++) {
            seatList.get(i).setViewWith(seatWidth);
            int seatHeight = (int) (seatWidth * 1.1693548f) + 1;
            seatList.get(i).setViewHeight(seatHeight);
            seatList.get(i).setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, seatHeight, 1));
        }

        // Inserting the anchor at index 0 after the tourist loop keeps it out of the tourist
        // sizing and moves the tourists to positions 1 to 6.
        seatList.add(0, anchorSeat);
        ViewGroup.LayoutParams lp = anchorSeat.getLayoutParams();
        // The cast assumes the anchor sits in a LinearLayout parent; on a 1080 px screen the
        // scaled leftMargin is 34 + 1 = 35, the width and height are 288, and topMargin is 34 - 2
        // = 32.
        LayoutParams  llp = (LayoutParams) lp;
        llp.leftMargin = (int) (anchorLeftMargin / 375f * ScreenUtils.getScreenWidth(AppGlobals.getContext()))+anchorOffset;
        llp.width = (int) (anchorSize / 375f * ScreenUtils.getScreenWidth(AppGlobals.getContext()));
        llp.height = (int) (anchorSize / 375f * ScreenUtils.getScreenWidth(AppGlobals.getContext()));
        llp.topMargin = (int) (anchorLeftMargin / 375f * ScreenUtils.getScreenWidth(AppGlobals.getContext()))-anchorOffset*2;
        anchorSeat.setTranslationY(anchorOffset*3);
        // Whatever the scaled layout size, the seat's own view size is fixed at 100 dp.
        anchorSeat.setViewWith(DensityUtils.dpIntToPx(100));
        anchorSeat.setViewHeight(DensityUtils.dpIntToPx(100));

    }

    public void setSeats(List<Seat> seats) {
        // setSeat's bound check drops any entries beyond seatList's size.
        for (int i = 0; i < seats.size(); i++) {
            setSeat(i, seats.get(i));
        }
    }

    // 设置主持麦位的离开按钮是否可见
    public void setAnchorSeatsActive(boolean leaveVisible) {
        for (int i = 0; i < seatList.size(); i++) {
            // Only entries of the anchor seat type are affected.
            if (seatList.get(i) instanceof VideoAnchorSeatsLayout) {
                ((VideoAnchorSeatsLayout) seatList.get(i)).setLeaveVisible(leaveVisible);
            }
        }
    }

    public SVGAImageView getSeatGifView(int position) {
        if(seatList.size() > position) {
            return seatList.get(position).getImGif();
        }
        // Out of range returns null, so callers must check for it.
        return null;
    }

    public void playSeatAnimation(int position) {
        if(seatList.size() > position) {
            seatList.get(position).playAnimation();
        }
    }

    public void pauseSeatAnimation(int position) {
        if(seatList.size() > position) {
            seatList.get(position).pauseAnimation();
        }
    }

    public void releaseSeatAnimation(int position) {
        if (seatList.size() > position) {
            seatList.get(position).releaseAnimation();
        }
    }

    /**
     * 设置麦位点击回调
     * @param seatUpdateCallback
     */
    public void setItemClickListener(SeatUpdateCallback seatUpdateCallback) {
        for (int i = 0; i < seatList.size(); i++) {
            seatList.get(i).setItemClickListener(seatUpdateCallback);
        }
    }
   
}

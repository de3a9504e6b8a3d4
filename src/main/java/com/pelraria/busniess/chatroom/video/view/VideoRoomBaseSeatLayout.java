package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.chatroom.callback.SeatUpdateCallback;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

/**
 * Base for seat layouts. Subclasses must bind a seat by position and expose its data and animation
 * view. The lifecycle hooks and updateAllSeats do nothing here.
 */
public abstract class VideoRoomBaseSeatLayout extends RelativeLayout {

    public int viewWidth;
    public int viewHeight;
    /**
     * Null until setItemClickListener is called, so subclasses must check it before reporting a
     * click.
     */
    public SeatUpdateCallback seatUpdateCallback;
    protected int seatType = 0;

    public VideoRoomBaseSeatLayout(Context context) {
        super(context);
    }

    public VideoRoomBaseSeatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRoomBaseSeatLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void bindSeat(int position, Seat seat);
    public abstract void setLiveInfo(LiveInfo liveInfo);
    public abstract Seat getData();
    public abstract SVGAImageView getImGif();
    
    public void updateAllSeats(){
        
    }
    
    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onDestroy() {
    }

    /**
     * The speaking wave around a seat; seats without one ignore these.
     */
    public void startWave() {
    }

    public void stopWave() {
    }

    public void queryFollowState() {
    }

    /**
     * Draws the seat again from the data it holds; a seat not bound yet stays as it is.
     */
    public void resetSeat() {
        Seat seat = getData();
        if (seat != null) {
            bindSeat(seat.getPosition(), seat);
        }
    }

    /**
     * The seat's animation (VideoLiveBroadcastBaseView.playSeatAnimation, the masks' refresh): a
     * seat lit by another plays its burst light, the others draw again.
     */
    public void playAnimation() {
        showBurstLightDialog();
    }

    /**
     * The burst light of a seat lit by another; only the burst-light seat has one.
     */
    public void showBurstLightDialog() {
        resetSeat();
    }

    /**
     * The seat's user speaks (a volume report of 10 or more): the speaking wave runs.
     */
    public void pauseAnimation() {
        startWave();
    }

    /**
     * Three seconds of silence: the speaking wave stops.
     */
    public void releaseAnimation() {
        stopWave();
    }

    public void setItemClickListener(SeatUpdateCallback l) {
        seatUpdateCallback = l;
    }

    /**
     * Only stores the value; no layout pass is requested.
     */
    public void setViewWith(int viewWith) {
        this.viewWidth = viewWith;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * seatType stays 0 until this is called.
     */
    public void setSeatType(int seatType) {
        this.seatType = seatType;
    }
}

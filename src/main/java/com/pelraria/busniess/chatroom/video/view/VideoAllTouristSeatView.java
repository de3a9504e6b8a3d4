/*
 * Lays out six video seat views from a fixed layout in a vertical column and keeps them in a list
 * in order. Every seat is sized from the screen width. Seat data is bound by list index, and one
 * click listener is shared by all seats.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.pelraria.business.AppContext;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.chatroom.callback.OnSeatItemClickListener;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoAllTouristSeatView extends LinearLayout {
    private VideoSeatsLayout seat1;
    private VideoSeatsLayout seat2;
    private VideoSeatsLayout seat3;
    private VideoSeatsLayout seat4;
    private List<VideoSeatsLayout> seats= new ArrayList<>();
    private VideoSeatsLayout seat5;
    private VideoSeatsLayout seat6;
    /**
     * A third of the screen width in pixels, truncated to int.
     */
    private int seatWidth;
    private int seatSpacing;

    public VideoAllTouristSeatView(Context context) {
        super(context);
        seatWidth = (int) (ScreenUtils.getScreenWidth(AppContext.getContext()) / 3F);
        seatSpacing=DensityUtils.dp2px(1);
        initViews(context);
    }

    public VideoAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        seatWidth = (int) (ScreenUtils.getScreenWidth(AppContext.getContext()) / 3F);
        seatSpacing=DensityUtils.dp2px(1);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.video_all_tourist_seat, this);
        setOrientation(LinearLayout.VERTICAL);
        seat1 = (VideoSeatsLayout) findViewById(R.id.tourist_seat1);
        seat2 = (VideoSeatsLayout) findViewById(R.id.tourist_seat2);
        seat3 = (VideoSeatsLayout) findViewById(R.id.tourist_seat3);
        seat4 = (VideoSeatsLayout) findViewById(R.id.tourist_seat4);
        seat5 = (VideoSeatsLayout) findViewById(R.id.tourist_seat5);
        seat6 = (VideoSeatsLayout) findViewById(R.id.tourist_seat6);
        seats.add(seat1);
        seats.add(seat2);
        seats.add(seat3);
        seats.add(seat4);
        seats.add(seat5);
        seats.add(seat6);
        for(int i=0;i<seats.size();i++){
            // Height is the seat width times 1.1693548, truncated, plus one pixel, with weight 1.
            // For a 1080px screen: 360 times 1.1693548 is 420.97, giving 420, so the height is
            // 421.
            seats.get(i).setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, (int) (seatWidth*1.1693548f)+1,1));
        }

    }

    /**
     * index must be 0 to 5, or the list lookup throws.
     */
    public SVGAImageView getSeatGif(int index) {
        return seats.get(index).getImGif();
    }

    public void setSeat(int i, Seat seat) {
        // Indices past the sixth seat are ignored.
        if (seats.size() > i) {
            seats.get(i).bindSeat(i, seat);
        }
    }

    /**
     * The parameter hides the seats field, so the loop walks the data list; entries past the sixth
     * are dropped by setSeat.
     */
    public void setSeats(List<Seat> seats) {
        for (int i = 0; i < seats.size(); i++) {
            Seat seat = seats.get(i);
            setSeat(i, seat);
        }
    }

    public void setItemClickListener(OnSeatItemClickListener itemClickListener) {
        for (int i=0;i<seats.size();i++){
            seats.get(i).setItemClickListener(itemClickListener);
        }
    }
}

/*
 * Six-seat tourist grid for the family video room; unlike the base panel it adds no anchor seat,
 * so seatList positions 0 to 5 map straight to the six tourist seats. It runs from the base
 * constructor after seatWidth has been set.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.xyz.qingtian.R;

/**
 * 家族视频房  游客麦位列表
 */
public class FamilyVideoAllTouristSeatView extends VideoAllTouristSeatView{

    public FamilyVideoAllTouristSeatView(Context context) {
        super(context);
    }

    public FamilyVideoAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.family_video_all_tourist_seat, this);
        setOrientation(VERTICAL);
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
            // Height is width times 1.1693548, truncated, plus one: on a 1080 px wide screen
            // seatWidth is 360 and the height is 420 + 1 = 421.
            int seatHeight = (int) (seatWidth * 1.1693548f) + 1;
            seatList.get(i).setViewHeight(seatHeight);
            seatList.get(i).setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, seatHeight, 1));
        }
    }
}

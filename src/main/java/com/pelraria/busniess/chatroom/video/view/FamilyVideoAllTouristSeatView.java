/*
 * Builds the family video room's tourist seat panel, inflating six seat views and placing them in
 * seatList in seat order 1 to 6. Each seat gets a fixed height worked out from seatWidth with the
 * same ratio FamilyVideoSeatsLayout uses for its own height.
 */
package com.pelraria.busniess.chatroom.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.xyz.qingtian.R;

/**
 * @Description 家族视频游客座布局
 */
public class FamilyVideoAllTouristSeatView extends VideoAllTouristSeatView {

    public FamilyVideoAllTouristSeatView(Context context) {
        super(context);
    }

    public FamilyVideoAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // Inflation has to come first so that the findViewById lookups below can locate the six
        // seats.
        inflate(context, R.layout.family_video_all_tourist_seat, this);
        setOrientation(LinearLayout.VERTICAL);
        touristSeat1 = (VideoRoomBaseSeatLayout) findViewById(R.id.tourist_seat1);
        touristSeat2 = (VideoRoomBaseSeatLayout) findViewById(R.id.tourist_seat2);
        touristSeat3 = (VideoRoomBaseSeatLayout)
                findViewById(R.id.tourist_seat3);
        touristSeat4 = (VideoRoomBaseSeatLayout) findViewById(R.id.tourist_seat4);
        touristSeat5 = (VideoRoomBaseSeatLayout) findViewById(R.id.tourist_seat5);
        touristSeat6 = (VideoRoomBaseSeatLayout) findViewById(R.id.tourist_seat6);

        seatList.add(touristSeat1);
        seatList.add(touristSeat2);
        seatList.add(touristSeat3);
        seatList.add(touristSeat4);
        seatList.add(touristSeat5);
        seatList.add(touristSeat6);
        for (int n = 0; n < seatList.size(); n++) {
            // Width wraps content and weight is 1. Height is seatWidth × 1.1693548, truncated,
            // plus 1. For example, seatWidth 360 gives 420.97, which truncates to 420, so the
            // height is 421.
            seatList.get(n).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) (seatWidth * 1.1693548f) + 1, 1.0f));
        }
    }
}

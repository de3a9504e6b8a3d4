/*
 * Same six-seat tourist grid as the family room, plus a burst-light icon tied to the first seat.
 * setSeat keeps the icon's visibility and image in step with the mic and lighting state.
 * BurstLightClickListener and the two light callbacks switch the status and share burstPending so
 * that only one request runs at a time.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.xyz.qingtian.R;

/**
 * 家族视频相亲 游客麦位列表 包含爆灯
 */
public class FamilyVideoBlindDateBurstLightAllTouristSeatView extends VideoAllTouristSeatView {
    /**
     * Assigned in initView, which runs inside the super constructor; this field must stay without
     * an initializer, since one would run afterwards and overwrite the view reference.
     */
    ImageView burstLightImage;
    boolean burstPending;

    public FamilyVideoBlindDateBurstLightAllTouristSeatView(Context context) {
        super(context);
    }

    public FamilyVideoBlindDateBurstLightAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSeat(int position, Seat seat) {
        super.setSeat(position, seat);
        // Only position 0, the first tourist seat here, refreshes the icon; status "1" shows the
        // stop image and anything else shows the start image.
        if (position == 0) {
            if (ChatRoomState.getInstance().isOnMic()) {
                burstLightImage.setVisibility(View.VISIBLE);
                burstLightImage.setImageResource(TextUtils.equals("1", ChatRoomState.getInstance().getLiveInfo().getLightingStatus()) ?
                        R.drawable.ic_audio_burst_stop : R.drawable.ic_audio_burst_start);
            } else {
                burstLightImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.family_video_burst_light_all_tourist_seat, this);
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
            int seatHeight = (int) (seatWidth * 1.1693548f) + 1;
            seatList.get(i).setViewHeight(seatHeight);
            seatList.get(i).setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, seatHeight, 1));
        }
        burstLightImage = findViewById(R.id.im_burst);
        // The listener holds this view so that its callbacks can update burstLightImage and clear
        // burstPending.
        burstLightImage.setOnClickListener(new BurstLightClickListener(this));
    }
}

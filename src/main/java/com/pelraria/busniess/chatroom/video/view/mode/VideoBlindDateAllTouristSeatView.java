/*
 * Blind-date seat panel with three seats: a host seat at index 0 and two guest seats, tagged with
 * seat types 1 to 3. It adds no separate anchor seat and sizes the host from a 134/375 share of
 * the screen. It replaces the base third-of-screen seatWidth with half the screen for the guests.
 */
package com.pelraria.busniess.chatroom.video.view.mode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.drawable.ScreenUtils;
import com.xyz.qingtian.R;

/**
 * 相亲游客麦位列表
 */
public class VideoBlindDateAllTouristSeatView extends VideoAllTouristSeatView{

    public VideoBlindDateAllTouristSeatView(Context context) {
        super(context);
    }

    public VideoBlindDateAllTouristSeatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        inflate(context, R.layout.video_bind_date_tourist_seat, this);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        seat1 = findViewById(R.id.tourist_seat1);
        seat2 = findViewById(R.id.tourist_seat2);
        seat3 = findViewById(R.id.tourist_seat3);
        seat1.setSeatType(1);
        seat2.setSeatType(2);
        seat3.setSeatType(3);
        seatList.add(seat1);
        seatList.add(seat2);
        seatList.add(seat3);
        //主持人占屏幕宽度的 134/375 再加 6dp
        int hostWidth = (int) (ScreenUtils.getScreenWidth(AppGlobals.getContext()) * 134 / 375f) + DensityUtils.dpIntToPx(6);
        // On a 1080 px screen where 6 dp is 18 px, hostWidth is 385 + 18 = 403 px and the height
        // becomes 466.
        seat1.setViewWith(hostWidth);
        //主持人宽高比 == 134/155
        seat1.setViewHeight((int) (seat1.viewWidth * 155 / 134f));
        seat1.setLayoutParams(new LayoutParams(seat1.viewWidth, seat1.viewHeight));
        //游客占屏幕宽度的一半
        seatWidth = (int) (ScreenUtils.getScreenWidth(AppGlobals.getContext()) / 2.0f);
        // Starts at 1 to skip the host; on a 1080 px screen each guest is 540 px wide and 635 px
        // tall, from the 220/187 ratio.
        for (int i = 1; i < seatList.size(); i++) {
            seatList.get(i).setViewWith(seatWidth);
            int seatHeight = (int) (seatWidth * 220 / 187f);
            seatList.get(i).setViewHeight(seatHeight);
            seatList.get(i).setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, seatHeight, 1));
        }
    }
}

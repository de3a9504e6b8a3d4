/*
 * Extends the family seat tile with burst-light icons. bindSeat runs the base binding and then
 * shows or hides the icons by seat position, occupancy, the room's lighting status and the seats
 * that ChatRoomState links to this seat and to the viewer's own seat. A tappable icon gets a
 * BurstLightClickListener, and sendBurstLightRequest calls LiveRoomApi.swapSeat.
 * showBurstLightDialog plays an expression on gifView using the linked seat's position.
 */
package com.pelraria.busniess.chatroom.video.view.seatview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelraria.b.m.callbacks.ChatRoomState;
import com.pelraria.b.m.callbacks.LiveRoomApi;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.busniess.chatroom.utils.ExpressionAnimator;
import com.xyz.qingtian.R;

public class VideoBindDateBurstLightSeatsLayout extends FamilyVideoSeatsLayout {

    //爆灯
    private ImageView burstLightView;
    //用户爆灯
    private ImageView myBurstLightView;

    public VideoBindDateBurstLightSeatsLayout(Context context) {
        super(context);
    }

    public VideoBindDateBurstLightSeatsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_blind_date_burst_light_seat_item;
    }

    @Override
    public void bindSeat(int position, Seat seat) {
        super.bindSeat(position, seat);

        if (seat.isNoUser()) {
            // The base class may show a mute icon; an empty seat hides it here.
            controlIcon.setVisibility(GONE);
        }

        // Seat 0 never has burst icons.
        if (position == 0) {
            burstLightView.setVisibility(GONE);
            myBurstLightView.setVisibility(GONE);
            return;
        }

        // An empty seat hides its burst views and returns here.
        if (seat.isNoUser()) {
            burstLightView.setOnClickListener(null);
            burstLightView.setVisibility(GONE);
            myBurstLightView.setVisibility(GONE);
            return;
        }

        // Assumes ChatRoomState has live info; a lighting status of "0" hides both icons.
        if (TextUtils.equals("0", ChatRoomState.getInstance().getLiveInfo().getLightingStatus())) {
            burstLightView.setVisibility(GONE);
            myBurstLightView.setVisibility(GONE);
            return;
        }
        burstLightView.setVisibility(VISIBLE);
        // The seat linked to this one, or null; its position picks the numbered icon.
        Seat luReadySeat = ChatRoomState.getInstance().findLinkedSeat(seat);
        //默认普通爆灯
        burstLightView.setOnClickListener(null);
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        // Viewer unseated or on seat type 1: burstLightView shows only the linked seat's number or
        // the normal icon and is not clickable.
        if (mySeat == null || mySeat.getSeatType() == 1) {
            myBurstLightView.setVisibility(GONE);
            if (luReadySeat != null) {
                updateBurstLight(luReadySeat);
            } else {
                burstLightView.setImageResource(R.drawable.burst_light_normal_icon);
            }
        } else {
            // A seated viewer without a link gets a clickable burst icon on other occupied seats
            // and none on their own; a linked viewer sees the numbered icons and the extra mark
            // only on the seat linked to them.
            Seat luones = ChatRoomState.getInstance().findLinkedSeat(mySeat);
            if (luones == null) {
                myBurstLightView.setVisibility(GONE);
                if (!TextUtils.equals(mySeat.getSeatId(), seat.getSeatId())) {
                    burstLightView.setImageResource(R.drawable.burst_light_icon);
                    burstLightView.setOnClickListener(new BurstLightClickListener(this));
                } else {
                    //是自己
                    burstLightView.setVisibility(GONE);
                }
            } else {
                if (luReadySeat != null) {
                    updateBurstLight(luReadySeat);
                } else {
                    burstLightView.setImageResource(R.drawable.burst_light_normal_icon);
                }
                if (TextUtils.equals(luones.getSeatId(), seat.getSeatId())) {
                    myBurstLightView.setVisibility(VISIBLE);
                } else {
                    myBurstLightView.setVisibility(GONE);
                }
            }

        }


    }

    /**
     * 更新爆灯的logo
     */
    private void updateBurstLight(Seat seat) {

        // Positions 1 to 5 choose burst_light_1 to burst_light_5, e.g. a linked seat at position 3
        // shows burst_light_3; any other position leaves the previous image.
        switch (seat.getPosition()) {
            case 1:
                burstLightView.setImageResource(R.drawable.burst_light_1);
                break;
            case 2:
                burstLightView.setImageResource(R.drawable.burst_light_2);
                break;
            case 3:
                burstLightView.setImageResource(R.drawable.burst_light_3);
                break;
            case 4:
                burstLightView.setImageResource(R.drawable.burst_light_4);
                break;
            case 5:
                burstLightView.setImageResource(R.drawable.burst_light_5);
                break;
            default:
                break;
        }

    }

    /**
     * Called from the super constructor; the two fields have no initializers, so the values set
     * here are not reset when this class's own initialization runs.
     */
    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        burstLightView = findViewById(R.id.im_burst_seat);
        myBurstLightView = findViewById(R.id.im_my_burst_seat);
    }

    @Override
    public void showBurstLightDialog() {
        // Plays nothing when this seat has no linked seat; otherwise passes expression 6 and the
        // linked seat's position, with a BurstLightFaceListener as callback.
        Seat luones = ChatRoomState.getInstance().findLinkedSeat(seat);
        if (luones != null) {
            ExpressionAnimator.playExpression(gifView, 6, luones.getPosition(), new BurstLightFaceListener(this));
        }
    }

    /**
     * Skipped when the viewer has no seat or this seat is empty; otherwise asks to swap using the
     * live id, this user's accId, the viewer's seat id and this seat's id.
     */
    final void sendBurstLightRequest() {
        Seat mySeat = ChatRoomState.getInstance().getMySeat();
        if (mySeat == null || seat.isNoUser()) {
            return;
        }
        LiveRoomApi.swapSeat(ChatRoomState.getInstance().getLiveId(), seat.getUser().getAccId(), mySeat.getSeatId(), seat.getSeatId(), new BurstLightCallback(this));
    }
}

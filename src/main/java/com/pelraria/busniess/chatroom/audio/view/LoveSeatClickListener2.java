package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.busniess.chatroom.bean.Seat;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * LoveSeatClickListener2 —— AudioSeatsLayoutLove 的麦位点击回调。
 * <p>
 * 阶段为 4 或 5 时，若点击的是自己已离开的麦位，则直接调用 applyLove 重新申请该麦位；其余情况转交给 layout.itemClickListener。
 */
class LoveSeatClickListener2 implements SeatContainer.OnSeatClickListener {

    final AudioSeatsLayoutLove layout;

    LoveSeatClickListener2(AudioSeatsLayoutLove layout) {
        this.layout = layout;
    }

    @Override
    public void onClick2(View v, int position, Seat data) {
        // isNoUser is checked before getUser(), so an empty seat never reaches the accId
        // comparison. Stages other than 4 and 5 always go to layout.itemClickListener.
        if ((layout.stage == 4 || layout.stage == 5) && data.isUserLeave()
                && !data.isNoUser()
                && TextUtils.equals(XMParams.getAccountId(), data.getUser().getAccId())) {
            layout.applyLove(data.getSeatId());
        } else {
            layout.itemClickListener.onClick2(v, position, data);
        }
    }
}

package com.pelraria.busniess.chatroom.audio.view;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.util.holder.TaggedValue;
import com.pelraria.channel.XMParams;
import com.pelraria.busniess.chatroom.view.AbstractSeatView;
import com.pelraria.chatroom.callback.SeatContainer;

/**
 * Auction-room seat click handler. During an auction it can divert the click into an event
 * instead.
 */
class RelationAuctionSeatClickListener implements View.OnClickListener {
    final AudioSeatsLayoutRelationAuction layout;
    final AbstractSeatView seatView;
    final SeatContainer.OnSeatClickListener seatListener;
    final int seatIndex;

    RelationAuctionSeatClickListener(AudioSeatsLayoutRelationAuction audioAuction, AbstractSeatView view, SeatContainer.OnSeatClickListener onSeatClickListener, int i) {
        this.layout = audioAuction;
        this.seatView = view;
        this.seatListener = onSeatClickListener;
        this.seatIndex = i;
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Diverts only when all three hold: the view is a relation seat, an auction is running,
        // and XMParams.getAccountId() differs from auctionAccId.
        if ((seatView instanceof AudioAuctionRelationSeatView) && layout.isAuctionRunning() && !TextUtils.equals(XMParams.getAccountId(), layout.auctionAccId)) {
            TaggedValue value = new TaggedValue();
            // Event code 45 carries auctionAccId as its tag. The normal seat click is then skipped.
            value.setCode(45);
            value.setTag(layout.auctionAccId);
            EventDispatcher.getInstance().dispatchEvent(value);
            return;
        }
        // The listener receives seatIndex minus one, as in SeatClickListener2.
        seatListener.onClick2(seatView, seatIndex - 1, seatView.getData());
    }
}

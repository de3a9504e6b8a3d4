package com.pelraria.busniess.chatroom.audio.view;

import android.widget.RelativeLayout;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.callbacks.ChatRoomState;

/**
 * Places the chat below the seats, or 138dp down in type-six rooms.
 */
class ContainerTopMarginTask implements Runnable {
    final AudioViewContainer container;
    final boolean requestLayout;

    ContainerTopMarginTask(AudioViewContainer container, boolean requestLayout) {
        this.container = container;
        this.requestLayout = requestLayout;
    }

    @Override
    public void run() {
        boolean value_ = ChatRoomState.getInstance().isTypeSixLive();
        // getBottom is 0 before the seats are laid out. The 450dp fallback then applies.
        container.topMargin = value_ ? DensityUtils.dpIntToPx(138) : container.seatsContainer.getBottom();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container.chatView.getLayoutParams();

        layoutParams.topMargin = container.topMargin > 0 ? container.topMargin : DensityUtils.dpIntToPx(450);
        // The seats are laid out again only when the caller asks for it.
        if (requestLayout) {
            container.seatsContainer.requestLayout();
        }
    }
}

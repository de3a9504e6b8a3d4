package com.pelraria.busniess.im.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelraria.common.drawable.DateUtils;

/**
 * Once a second while the first airdrop of AirdropsFloatView is not yet active: the remaining
 * time counts down on the open button; at zero the view refreshes, which turns the button into
 * "抢空投" and loads the receive animation.
 */
class AirdropsCountdownHandler extends Handler {
    final AirdropsFloatView view;

    AirdropsCountdownHandler(AirdropsFloatView view, Looper looper) {
        super(looper);
        this.view = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        view.remainSeconds--;
        if (view.remainSeconds > 0) {
            view.openText.setText(DateUtils.formatMinutesSeconds(view.remainSeconds));
            removeMessages(0);
            sendEmptyMessageDelayed(0, 1000);
        } else {
            view.refreshView();
        }
    }
}

/*
 * Drives the one-second countdown on a game order banner by reposting message 0 to itself. Each
 * tick writes the status label with the remaining time and decrements countdownSeconds. At zero it
 * sets the order status to 4, shows the ended text, restyles the details button and hides the
 * refuse button.
 */
package com.pelraria.busniess.im.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.pelraria.channel.XMParams;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DateUtils;
import com.xyz.qingtian.R;

class CountdownHandler extends Handler {
    final PlayGameOrderBanner banner;

    CountdownHandler(PlayGameOrderBanner banner, Looper looper) {
        super(looper);
        this.banner = banner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // The label shows the value before the decrement, so a start of 3 shows 3, 2 and 1, and
        // the fourth tick ends the countdown.
        if (banner.countdownSeconds > 0) {
            // The first label is used when the account id equals the order's accId. Otherwise the
            // second label is used.
            if (TextUtils.equals(XMParams.getAccountId(), banner.order.getAccId())) {
                banner.orderStatusView.setText(ResourceUtils.getFormattedString(R.string.game_play_order_str, new Object[]{"等待对方接单中", DateUtils.formatMinutesSeconds(banner.countdownSeconds)}));
            } else {
                banner.orderStatusView.setText(ResourceUtils.getFormattedString(R.string.game_play_order_str, new Object[]{"待接单", DateUtils.formatMinutesSeconds(banner.countdownSeconds)}));
            }
            banner.countdownSeconds--;
            // Pending ticks are removed before posting, so at most one stays queued even if the
            // handler was triggered twice.
            banner.countdownHandler.removeMessages(0);
            banner.countdownHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            // Clamps any negative count to 0 and stops further ticks.
            banner.countdownSeconds = 0;
            banner.countdownHandler.removeMessages(0);
            banner.order.setOrderStatus(4);
            banner.orderStatusView.setText("已结束");
            banner.detailsButton.setText("查看详情");
            banner.detailsButton.setTextColor(0xFF8D57FC);
            banner.detailsButton.setBackground(banner.outlineBg);
            banner.refusedButton.setVisibility(View.GONE);
        }
    }
}

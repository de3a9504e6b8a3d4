/*
 * Drives the per-second countdown of OrderDetailActivity through state that lives on the activity:
 * order, isTaker, countdownSeconds, orderDetailView and timerHandler. Each message rebuilds the
 * hint for status 0, 1 or 2, worded for the taker or for the other side, with the remaining time
 * coloured red, and then counts countdownSeconds down. At zero the order is moved on either
 * locally followed by refreshUi, or, for status 1, by reloading it through fetchOrder. The
 * callbacks in this package stop the countdown by clearing timerHandler before they change the
 * status.
 */
package com.pelraria.busniess.mine.order.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.pelraria.common.drawable.DateUtils;

/**
 * Ticks the order countdown once a second, shows the remaining time in the status hint
 * and moves the order on when the time is up.
 */
class CountdownHandler extends Handler {
    final OrderDetailActivity activity;

    /**
     * The looper decides which thread runs handleMessage, and that method sets text on a view, so
     * it has to be the main looper.
     */
    CountdownHandler(OrderDetailActivity oda, Looper looper) {
        super(looper);
        activity = oda;
    }

    /**
     * Each tick rebuilds the hint for the current status, then either queues the next tick or, at
     * zero, moves the order on. If isFinishingOrDestroyed is true, it returns before both, so the
     * countdown stops.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (activity.isFinishingOrDestroyed()) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder;
        ForegroundColorSpan foregroundColorSpan;
        String str;
        if (activity.order.getOrderStatus() == 0) {
            if (activity.isTaker) {
                // The red span starts at 5, the length of the prefix 若对方未在, and covers the time
                // text; a five-character time is coloured from index 5 to 10.
                String timeText = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder =  new SpannableStringBuilder("若对方未在" + timeText + "内接单，订单将自动取消");
                // Flag 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3A3A")), 5, timeText.length() + 5, 17);
            } else {
                str = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder = new SpannableStringBuilder("若在" + str + "内接单，订单将自动取消");
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE3A3A"));
                // The prefix 若在 has two characters, so the span starts at 2.
                spannableStringBuilder.setSpan(foregroundColorSpan, 2, str.length() + 2, 17);
            }
            activity.orderDetailView.setText(spannableStringBuilder);
        } else if (activity.order.getOrderStatus() == 1) {
            if (activity.isTaker) {
                str = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder = new SpannableStringBuilder("还剩" + str + "，对方同意或者超时未处理钱款将原路返回");
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE3A3A"));
            } else {
                str = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder = new SpannableStringBuilder("还剩" + str + "，超时未处理钱款将退还用户");
                foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FE3A3A"));
            }
            // Both wordings start with the two-character 还剩, so one span from 2 serves both
            // branches.
            spannableStringBuilder.setSpan(foregroundColorSpan, 2, str.length() + 2, 17);
            activity.orderDetailView.setText(spannableStringBuilder);
        } else if (activity.order.getOrderStatus() == 2) {
            if (activity.isTaker) {
                str = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder = new SpannableStringBuilder("订单有效期为" + str + "，请在有效时间内完成订单");
                // The prefix 订单有效期为 has six characters, so the span starts at 6.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3A3A")), 6, str.length() + 6, 17);
                activity.orderDetailView.setText(spannableStringBuilder);
            } else {
                str = "" + DateUtils.formatDuration(activity.countdownSeconds);
                spannableStringBuilder = new SpannableStringBuilder(str + "后，订单将自动完成，收入将自动打入你的轻甜账号");
                // Here the time text leads the sentence, so the span starts at 0.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FE3A3A")), 0, str.length() + 0, 17);
                activity.orderDetailView.setText(spannableStringBuilder);
            }
        }

        // Clearing first leaves at most one pending message on timerHandler, so repeated sends
        // cannot build up parallel tick chains.
        activity.timerHandler.removeCallbacksAndMessages(null);
        // The value is shown before it is decremented, so a start of 2 renders 2, 1 and then 0,
        // and the zero branch runs on that third tick, about two seconds later. Statuses other
        // than 0 to 2 keep ticking without a new hint and stop at zero.
        if (activity.countdownSeconds > 0) {
            activity.countdownSeconds--;
            activity.timerHandler.sendEmptyMessageDelayed(0, 1000);
        } else if (activity.order.getOrderStatus() == 0) {
            activity.order.setOrderStatus(5);
            activity.refreshUi();
        } else if (activity.order.getOrderStatus() == 1) {
            // Status 1 is not changed locally; the next state comes from the reloaded order.
            activity.showLoading();
            activity.fetchOrder();
        } else if (activity.order.getOrderStatus() == 2) {
            activity.order.setOrderStatus(4);
            activity.refreshUi();
        }
    }
}

/*
 * This handler runs the rank view's once-per-second countdown on the given looper, and each
 * message shows the remaining seconds and reschedules itself. At zero it clears the text, removes
 * pending messages, collapses the top rank layout and resets the arrow. It then shows the current
 * or previous rank if either has a type other than 3.
 */
package com.pelraria.busniess.live.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.pelraria.busniess.live.bean.LiveHoursRankBean;
import com.xyz.qingtian.R;

class RankCountdownHandler extends Handler {
    final HoursDayRankView  rankView;

    RankCountdownHandler(HoursDayRankView view, Looper looper) {
        super(looper);
        this.rankView = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.rankView.countdown > 0) {
            // The counter is shown before it is decremented. A start of 3 shows 3, 2 and 1, and
            // the layout collapses on the fourth tick.
            this.rankView.countDownText.setText("\u5c55\u793a\u5012\u8ba1\u65f6" + this.rankView.countdown + "s");
            this.rankView.countdown = this.rankView.countdown - 1;
            this.rankView.handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            this.rankView.countDownText.setText("");
            Handler handler = this.rankView.handler;
            LiveHoursRankBean liveHoursRankBean = null;
            // Passing null removes every pending message and callback on the view's handler.
            handler.removeCallbacksAndMessages(null);
            this.rankView.topRankLayout.setVisibility(View.GONE);
            this.rankView.expanded = false;
            this.rankView.arrowImage.setImageResource(R.drawable.live_rank_bottom_arrow);
            // HoursRankResponseCallback assigns type 3 when the hour list is non-empty, so only
            // beans of other types are shown here. The current rank is preferred over the previous
            // one.
            if (this.rankView.currentRank != null && this.rankView.currentRank.getRankType() != 3) {
                liveHoursRankBean = this.rankView.currentRank;
            } else if (this.rankView.previousRank != null && this.rankView.previousRank.getRankType() != 3) {
                liveHoursRankBean = this.rankView.previousRank;
            }
            if (liveHoursRankBean == null) return;
            HoursDayRankView.access$9500(this.rankView, liveHoursRankBean, true);
        }
    }
}

/*
 * Acts only on the head of floatView.packets, which is the entry refresh displays. A null head is
 * polled and the view refreshed, and an empty list hides the view.
 */
package com.pelraria.busniess.live.redpackage.view;

import android.text.TextUtils;
import android.view.View;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.common.drawable.ClickThrottle;

// RedPacketFloatView 点击事件 - 根据 showType 分发领取/开启/移除
class FloatViewClickListener implements View.OnClickListener {
    final RedPacketFloatView floatView;

    FloatViewClickListener(RedPacketFloatView view) {
        this.floatView = view;
    }

    @Override
    public void onClick(View v) {
        // Runs before the throttle check, so it sees every tap, including rejected ones.
        TrackMethodHook.onClick(v);
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        if (this.floatView.packets.size() > 0) {
            RoomRedPacketBean first = floatView.packets.getFirst();
            if (first == null) {
                this.floatView.packets.poll();
                this.floatView.refresh();
            } else {
                if (TextUtils.equals("1", first.getShowType())) {
                    this.floatView.grabPacket(first);
                } else if (TextUtils.equals("2", first.getShowType())) {
                    this.floatView.openPacket(first);
                } else {
                    // Unknown show types are removed by id, which refreshes the view to the next
                    // packet when a match is found.
                    this.floatView.removePacket(first.getRedpacketId());
                }
            }
        } else {
            this.floatView.hide();
        }
    }
}

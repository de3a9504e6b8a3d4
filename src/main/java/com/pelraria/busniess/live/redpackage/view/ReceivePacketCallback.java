/*
 * Completes RedPacketFloatView.openPacket. It re-enables the view and toasts a message chosen by
 * the reply's type. Except for type "108", it then broadcasts event 158 with the packet id, which
 * each registered float view's update handles by removing that packet.
 */
package com.pelraria.busniess.live.redpackage.view;

import android.text.TextUtils;

import com.pelraria.busniess.live.redpackage.bean.RoomRedPacketBean;
import com.pelraria.module.live.redpacket.api.RedPacketApi;
import com.pelraria.callback.RequestCallback;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.domain.EventDispatcher;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

// openTreasureBox 回调 - 成功后根据 type 提示并发出事件
class ReceivePacketCallback implements RequestCallback<RoomRedPacketBean> {
    final RedPacketFloatView floatView;
    final RoomRedPacketBean packet;

    ReceivePacketCallback(RedPacketFloatView view, RoomRedPacketBean bean) {
        this.floatView = view;
        this.packet = bean;
    }

    @Override
    public void onSuccess(RoomRedPacketBean roomRedPacketBean) {
        this.floatView.setClickable(true);
        if (roomRedPacketBean == null) {
            UserErrorToaster.showErrorMessage(ResourceUtils.getResourceString(R.string.bad_net_work));
            return;
        }
        // The tapped packet's id overwrites the reply's, so event 158 names the packet that was
        // tapped.
        roomRedPacketBean.setRedpacketId(this.packet.getRedpacketId());
        // Type "200" with a non-empty description shows that description minus its first
        // character, and also sends event 162 carrying the whole reply.
        if (TextUtils.equals(roomRedPacketBean.getType(), "200")
                && !TextUtils.isEmpty(RedPacketApi.buildDescription(roomRedPacketBean))) {
            UserErrorToaster.showErrorMessage(RedPacketApi.buildDescription(roomRedPacketBean).substring(1));
            EventDispatcher.getInstance().sendEventWithData(162, roomRedPacketBean);
        } else if (TextUtils.equals(roomRedPacketBean.getType(), "108")) {
            // Returning here skips event 158, so the packet stays in the list.
            UserErrorToaster.showErrorMessage("还没到领取时间，暂不可领哦~");
            return;
        } else {
            // Types "103" and "107" share one message, and every other type gets the other
            // message.
            UserErrorToaster.showErrorMessage(
                    (!TextUtils.equals(roomRedPacketBean.getType(), "103")
                            && !TextUtils.equals(roomRedPacketBean.getType(), "107"))
                            ? "抱歉，奖励已被领取完"
                            : "红包已领完");
        }
        EventDispatcher.getInstance().sendEventWithData(158, roomRedPacketBean.getRedpacketId());
    }

    @Override
    public void onError(int code, String msg) {
        this.floatView.setClickable(true);
        UserErrorToaster.showErrorMessage(TextUtils.isEmpty(msg)
                ? ResourceUtils.getResourceString(R.string.net_exception_please_try_again)
                : msg);
    }
}
